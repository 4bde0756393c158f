/*
 * Identifies one student's submission by user_id and wid, the pair StudentWorkActivity takes as
 * extras; toString gives the name for grid cells.
 */
package com.ralravia.work.domain;

/**
 * 一个学生对一份作业（wid）的答案
 */
public class StudentWork {

	private int user_id;
	private int wid;
	private String name;

	public int getUser_id() {
		return user_id;
	}
	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}
	public int getWid() {
		return wid;
	}
	public void setWid(int wid) {
		this.wid = wid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return name;
	}
}
