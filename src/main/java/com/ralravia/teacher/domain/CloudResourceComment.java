/*
 * One comment with an author, content and a raw time string; toString returns the content, which
 * ArrayAdapter shows on the first line of each row.
 */
package com.ralravia.teacher.domain;

/**
 * 云资源的一条评论；addtime形如"Date(毫秒数)"
 */
public class CloudResourceComment {

	private String author;
	private String content;
	/**
	 * Turned into a display date only by CloudResourceCommentsAdapter.formatTime.
	 */
	private String addtime;

	public String getAuthor() {
		return author;
	}
	public void setAuthor(String author) {
		this.author = author;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getAddtime() {
		return addtime;
	}
	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	@Override
	public String toString() {
		return content;
	}
}
