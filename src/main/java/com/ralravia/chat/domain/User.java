/*
 * Holds the signed-in user's profile as a mutable bean; ChatApplication stores it, and request
 * code reads its id to fill uid parameters.
 */
package com.ralravia.chat.domain;

/**
 * 登录用户
 */
public class User {

	/**
	 * Sent as the uid query parameter, for example when PublishWorkActivity builds its publish
	 * request.
	 */
	private int id;
	private String name;
	// 教研员、教师或学生
	private String role_name;
	// 所在学校，可为空
	private String unit_name;
	private int usertype;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getRole_name() {
		return role_name;
	}
	public void setRole_name(String role_name) {
		this.role_name = role_name;
	}
	public String getUnit_name() {
		return unit_name;
	}
	public void setUnit_name(String unit_name) {
		this.unit_name = unit_name;
	}
	public int getUsertype() {
		return usertype;
	}
	public void setUsertype(int usertype) {
		this.usertype = usertype;
	}
}
