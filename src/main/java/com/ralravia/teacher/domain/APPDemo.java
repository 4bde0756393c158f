/*
 * Immutable pair of an app id and name; toString gives the name, which is what grid cells and
 * tests read.
 */
package com.ralravia.teacher.domain;

/**
 * 应用市场里的一个App
 */
public class APPDemo {

	private int appID;
	private String name;

	public APPDemo(int appID, String name) {
		this.appID = appID;
		this.name = name;
	}

	public int getAppID() {
		return appID;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
