/*
 * Serializable group of notices under one type name, holding a list of NoticeInfo entries.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.util.ArrayList;

import java.io.Serializable;

public class BuyNotice implements Serializable {
	private String typeName;
	/**
	 * Stays null until set; nothing here creates the list.
	 */
	private ArrayList<NoticeInfo> noticeInfoList;

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public ArrayList<NoticeInfo> getNoticeInfoList() {
		return noticeInfoList;
	}

	public void setNoticeInfoList(ArrayList<NoticeInfo> noticeInfoList) {
		this.noticeInfoList = noticeInfoList;
	}
}
