/*
 * Wraps one paged server reply: an error code string plus a payload of type L, which the
 * subclasses set to a PageList subclass.
 */
package com.ralravia.chat.domain;

/**
 * 分页接口的返回：error为"0"时friendPager是这一页
 */
public class Page<L> {

	private String error;
	private L friendPager;

	public String getError() {
		return error;
	}
	public void setError(String error) {
		this.error = error;
	}
	public L getFriendPager() {
		return friendPager;
	}
	public void setFriendPager(L friendPager) {
		this.friendPager = friendPager;
	}
}
