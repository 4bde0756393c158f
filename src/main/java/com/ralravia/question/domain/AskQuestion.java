/*
 * Holds one question's title; toString returns the title, which ArrayAdapter rows and the tests
 * read.
 */
package com.ralravia.question.domain;

/**
 * 一个提问
 */
public class AskQuestion {

	private String title;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return title;
	}
}
