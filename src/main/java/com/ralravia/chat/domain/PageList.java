/*
 * Carries one page's items in datas, together with an offset string that a caller sends back to
 * ask for the following page.
 */
package com.ralravia.chat.domain;

import java.util.List;

/**
 * 一页数据；offset是下一页的起点
 */
public class PageList<T> {

	private String offset;
	private List<T> datas;

	public String getOffset() {
		return offset;
	}
	public void setOffset(String offset) {
		this.offset = offset;
	}
	public List<T> getDatas() {
		return datas;
	}
	public void setDatas(List<T> datas) {
		this.datas = datas;
	}
}
