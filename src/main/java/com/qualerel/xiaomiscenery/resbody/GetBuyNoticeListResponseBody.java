/*
 * Serializable response bean holding a list of BuyNotice items plus three strings: bookInfo,
 * openTimeDesc and bookLimit. Each field is null until its setter runs, and the list getter
 * returns the stored ArrayList itself.
 */
package com.qualerel.xiaomiscenery.resbody;

import com.qualerel.xiaomiscenery.entityscenery.BuyNotice;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of an instance whose list holds elements requires BuyNotice to be
 * serializable as well, or it fails with NotSerializableException.
 */
public class GetBuyNoticeListResponseBody implements Serializable {
	private ArrayList<BuyNotice> buyNoticeList;
	private String bookInfo;
	private String openTimeDesc;
	private String bookLimit;

	public ArrayList<BuyNotice> getBuyNoticeList() {
		return buyNoticeList;
	}

	public void setBuyNoticeList(ArrayList<BuyNotice> buyNoticeList) {
		this.buyNoticeList = buyNoticeList;
	}

	public String getBookInfo() {
		return bookInfo;
	}

	public void setBookInfo(String bookInfo) {
		this.bookInfo = bookInfo;
	}

	public String getOpenTimeDesc() {
		return openTimeDesc;
	}

	public void setOpenTimeDesc(String openTimeDesc) {
		this.openTimeDesc = openTimeDesc;
	}

	public String getBookLimit() {
		return bookLimit;
	}

	public void setBookLimit(String bookLimit) {
		this.bookLimit = bookLimit;
	}
}
