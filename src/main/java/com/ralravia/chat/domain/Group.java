/*
 * Plain bean holding one group name; ChatApplication keeps a list of these for the signed-in user.
 */
package com.ralravia.chat.domain;

/**
 * 用户所在的群组
 */
public class Group {

	private String name;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
}
