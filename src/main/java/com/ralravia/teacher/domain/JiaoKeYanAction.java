/*
 * Plain data holder whose fields fall into several groups: a state code and an app code, a
 * software entry with id, name and time, a user name, an SR entry, homework and lesson-prep
 * entries with id, title and time, and a C entry with id, name, time and user id. It holds only
 * getters and setters and has no logic. Every field stays at 0 or null until it is set.
 */
package com.ralravia.teacher.domain;

public class JiaoKeYanAction {

	/**
	 * Both int fields read as 0 when never set.
	 */
	private int M_State;
	private int m_App;
	private String softid;
	private String SoftName;
	private String SoftTime;
	private String username;
	private String SR_ID;
	private String SR_title;
	private String SR_adddate;
	private String D_Homework_id;
	private String D_Lessonpre_id;
	private String D_Lessonpre_addtime;
	private String D_Homework_title;
	/**
	 * This title uses the spelling Lessionpre, unlike the id and addtime fields, and its accessors
	 * keep that spelling.
	 */
	private String D_Lessionpre_title;
	private String D_Homework_addtime;
	private String D_Homework_use_id;
	private String C_ID;
	private String c_name;
	private String C_Datetime;
	private String C_use_id;	
	
	
	public String getD_Lessonpre_id() {
		return D_Lessonpre_id;
	}
	/**
	 * The parameter differs from the field only in the case of its first letter, so the bare
	 * assignment reaches the field without this.
	 */
	public void setD_Lessonpre_id(String d_Lessonpre_id) {
		D_Lessonpre_id = d_Lessonpre_id;
	}
	public String getD_Lessionpre_title() {
		return D_Lessionpre_title;
	}
	public void setD_Lessionpre_title(String d_Lessionpre_title) {
		D_Lessionpre_title = d_Lessionpre_title;
	}
	public String getD_Lessonpre_addtime() {
		return D_Lessonpre_addtime;
	}
	public void setD_Lessonpre_addtime(String d_Lessonpre_addtime) {
		D_Lessonpre_addtime = d_Lessonpre_addtime;
	}
	public int getM_State() {
		return M_State;
	}
	public void setM_State(int m_State) {
		M_State = m_State;
	}
	public int getM_App() {
		return m_App;
	}
	public void setM_App(int m_App) {
		// Here the parameter and field names match exactly, so this. is needed to reach the field.
		this.m_App = m_App;
	}
	public String getSoftid() {
		return softid;
	}
	public void setSoftid(String softid) {
		this.softid = softid;
	}
	public String getSoftName() {
		return SoftName;
	}
	public void setSoftName(String softName) {
		SoftName = softName;
	}
	public String getSoftTime() {
		return SoftTime;
	}
	public void setSoftTime(String softTime) {
		SoftTime = softTime;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getSR_ID() {
		return SR_ID;
	}
	public void setSR_ID(String sR_ID) {
		SR_ID = sR_ID;
	}
	public String getSR_title() {
		return SR_title;
	}
	public void setSR_title(String sR_title) {
		SR_title = sR_title;
	}
	public String getSR_adddate() {
		return SR_adddate;
	}
	public void setSR_adddate(String sR_adddate) {
		SR_adddate = sR_adddate;
	}
	public String getD_Homework_id() {
		return D_Homework_id;
	}
	public void setD_Homework_id(String d_Homework_id) {
		D_Homework_id = d_Homework_id;
	}
	public String getD_Homework_title() {
		return D_Homework_title;
	}
	public void setD_Homework_title(String d_Homework_title) {
		D_Homework_title = d_Homework_title;
	}
	public String getD_Homework_addtime() {
		return D_Homework_addtime;
	}
	public void setD_Homework_addtime(String d_Homework_addtime) {
		D_Homework_addtime = d_Homework_addtime;
	}
	public String getD_Homework_use_id() {
		return D_Homework_use_id;
	}
	public void setD_Homework_use_id(String d_Homework_use_id) {
		D_Homework_use_id = d_Homework_use_id;
	}
	public String getC_ID() {
		return C_ID;
	}
	public void setC_ID(String c_ID) {
		C_ID = c_ID;
	}
	public String getC_name() {
		return c_name;
	}
	public void setC_name(String c_name) {
		this.c_name = c_name;
	}
	public String getC_Datetime() {
		return C_Datetime;
	}
	public void setC_Datetime(String c_Datetime) {
		C_Datetime = c_Datetime;
	}
	public String getC_use_id() {
		return C_use_id;
	}
	public void setC_use_id(String c_use_id) {
		C_use_id = c_use_id;
	}
	
	
}
