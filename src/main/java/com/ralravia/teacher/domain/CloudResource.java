/*
 * Holds one cloud resource's detail as a mutable bean, with string metadata, an array of
 * attachment addresses and a list of comments that CloudResourceCommentsAdapter can display.
 */
package com.ralravia.teacher.domain;

import java.util.ArrayList;

/**
 * 一条云资源；file是附件的完整地址，comments按时间从新到旧
 */
public class CloudResource {

	private String title;
	private String author;
	private String unit;
	private String grade;
	private String subject;
	private String addtime;
	private String content;
	/**
	 * The getter and setter hand over the same array reference, so a change made through either
	 * one is visible here.
	 */
	private String[] file;
	/**
	 * The list given to setComments is stored by reference, so an adapter built on it shares the
	 * very same list.
	 */
	private ArrayList<CloudResourceComment> comments;

	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getGrade() {
		return grade;
	}
	public void setGrade(String grade) {
		this.grade = grade;
	}
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String[] getFile() {
		return file;
	}
	public void setFile(String[] file) {
		this.file = file;
	}
	public ArrayList<CloudResourceComment> getComments() {
		return comments;
	}
	public void setComments(ArrayList<CloudResourceComment> comments) {
		this.comments = comments;
	}
}
