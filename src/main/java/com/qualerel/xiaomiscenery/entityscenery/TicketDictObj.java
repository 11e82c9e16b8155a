/*
 * Serializable holder for per-price ticket settings: a price id, a name, minimum and maximum
 * counts, post money, post/show/limit values and a sale promotion list, each kept as a string or
 * list and exposed through plain getters and setters with no parsing or checks.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;
import java.util.ArrayList;

public class TicketDictObj implements Serializable {

	private String isPost;

	private String fName;

	private String minT;

	private String maxT;

	private String postMoney;

	private String priceId;

	private String haveShow;

	/**
	 * Stored by reference and null until set; serialising this object also requires every
	 * SalePromo element to be serializable.
	 */
	private ArrayList<SalePromo> salePromoList;

	private String limitWrite;
	
	public String getIsPost() {
		return isPost;
	}

	public void setIsPost(String isPost) {
		this.isPost = isPost;
	}

	public String getMaxT() {
		return maxT;
	}

	public void setMaxT(String maxT) {
		this.maxT = maxT;
	}

	public String getMinT() {
		return minT;
	}

	public void setMinT(String minT) {
		this.minT = minT;
	}

	public String getPriceId() {
		return priceId;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public String getfName() {
		return fName;
	}

	public void setfName(String fName) {
		this.fName = fName;
	}

	public String getHaveShow() {
		return haveShow;
	}

	public void setHaveShow(String haveShow) {
		this.haveShow = haveShow;
	}

	public ArrayList<SalePromo> getSalePromoList() {
		return salePromoList;
	}

	public void setSalePromoList(ArrayList<SalePromo> salePromoList) {
		this.salePromoList = salePromoList;
	}

	public String getPostMoney() {
		return postMoney;
	}

	public void setPostMoney(String postMoney) {
		this.postMoney = postMoney;
	}

	public String getLimitWrite() {
		return limitWrite;
	}

	public void setLimitWrite(String limitWrite) {
		this.limitWrite = limitWrite;
	}

}
