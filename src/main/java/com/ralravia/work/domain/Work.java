/*
 * One homework with an id, a title and a raw time string; toString returns the title so that list
 * rows show it.
 */
package com.ralravia.work.domain;

/**
 * 一份作业
 */
public class Work {

	private int id;
	private String title;
	private String addtime;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	@Override
	public String toString() {
		return title;
	}
}
