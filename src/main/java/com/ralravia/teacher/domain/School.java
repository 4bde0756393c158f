/*
 * Holds a school's id, name, email, website and location as a plain bean with two constructors and
 * direct getters and setters.
 */
package com.ralravia.teacher.domain;

public class School {

	/**
	 * Starts at 0 when the object is built with the empty constructor.
	 */
	private long S_School_ID; // 学校ID
	private String S_School_name; // 学校名
	private String S_School_email; // 学校邮箱
	private String S_School_domain; // 学校网站
	private String S_School_location; // 学校位置

	/**
	 * Kept because declaring the five-argument constructor removes the default no-argument one.
	 */
	public School() {
		super();
	}

	/**
	 * The parameters start with a lower-case s and the fields with an upper-case S, so the
	 * unqualified assignments reach the fields without this.
	 */
	public School(long s_School_ID, String s_School_name, String s_School_email,
			String s_School_domain, String s_School_location) {
		super();
		S_School_ID = s_School_ID;
		S_School_name = s_School_name;
		S_School_email = s_School_email;
		S_School_domain = s_School_domain;
		S_School_location = s_School_location;
	}

	public long getS_School_ID() {
		return S_School_ID;
	}

	public void setS_School_ID(long s_School_ID) {
		S_School_ID = s_School_ID;
	}

	public String getS_School_name() {
		return S_School_name;
	}

	public void setS_School_name(String s_School_name) {
		S_School_name = s_School_name;
	}

	public String getS_School_email() {
		return S_School_email;
	}

	public void setS_School_email(String s_School_email) {
		S_School_email = s_School_email;
	}

	public String getS_School_domain() {
		return S_School_domain;
	}

	public void setS_School_domain(String s_School_domain) {
		S_School_domain = s_School_domain;
	}

	public String getS_School_location() {
		return S_School_location;
	}

	public void setS_School_location(String s_School_location) {
		S_School_location = s_School_location;
	}
	
	

}
