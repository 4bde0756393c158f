/*
 * Holds one answer's text; toString returns the content so list adapters can display it directly.
 */
package com.ralravia.question.domain;

/**
 * 我的一条回答
 */
public class Answer {

	private String content;

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String toString() {
		return content;
	}
}
