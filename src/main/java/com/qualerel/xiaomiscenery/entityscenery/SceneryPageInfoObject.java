/*
 * Serializable paging info: the current page and totalPage, both stored as strings, with no
 * parsing here.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;

public class SceneryPageInfoObject implements Serializable {
	private String page;
	private String totalPage;

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(String totalPage) {
		this.totalPage = totalPage;
	}
}
