/*
 * Holds one news item: id, level, title, time as text, content and a list of attached files. The
 * empty constructor leaves every field at 0 or null, while the full one sets all six at once; the
 * accessors read and replace fields directly.
 */
package com.ralravia.teacher.domain;

import java.util.ArrayList;

public class NewsInfomation {

	private long n_id;
	private int n_level;
	private String n_title;
	private String n_time;
	private String n_content;
	/**
	 * The list is stored by reference in both the constructor and the setter, so a caller's later
	 * changes show through getN_file.
	 */
	private ArrayList<NewsInfomationFile> n_file;

	/**
	 * Needed next to the full constructor, since declaring that one removes the default
	 * no-argument constructor.
	 */
	public NewsInfomation() {
		super();
	}

	public NewsInfomation(long n_id, int n_level, String n_title,
			String n_time, String n_content,
			ArrayList<NewsInfomationFile> n_file) {
		super();
		this.n_id = n_id;
		this.n_level = n_level;
		this.n_title = n_title;
		this.n_time = n_time;
		this.n_content = n_content;
		this.n_file = n_file;
	}

	public long getN_id() {
		return n_id;
	}

	public void setN_id(long n_id) {
		this.n_id = n_id;
	}

	public int getN_level() {
		return n_level;
	}

	public void setN_level(int n_level) {
		this.n_level = n_level;
	}

	public String getN_title() {
		return n_title;
	}

	public void setN_title(String n_title) {
		this.n_title = n_title;
	}

	public String getN_time() {
		return n_time;
	}

	public void setN_time(String n_time) {
		this.n_time = n_time;
	}

	public String getN_content() {
		return n_content;
	}

	public void setN_content(String n_content) {
		this.n_content = n_content;
	}

	public ArrayList<NewsInfomationFile> getN_file() {
		return n_file;
	}

	public void setN_file(ArrayList<NewsInfomationFile> n_file) {
		this.n_file = n_file;
	}

}
