/*
 * Holds the total, good, middle and bad comment counts as strings, as read through
 * ResponseCommentObject.getSceneryCommentInfo.
 */
package com.qualerel.xiaomiscenery.entity.resbody;

public class commentNum {
	
	/**
	 * Counts are strings, so callers parse them and handle null; nothing checks that good, mid and
	 * bad add up to totalNum.
	 */
	private String totalNum;
	private String goodNum;
	private String midNum;
	private String badNum;
	public String getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	public String getGoodNum() {
		return goodNum;
	}
	public void setGoodNum(String goodNum) {
		this.goodNum = goodNum;
	}
	public String getMidNum() {
		return midNum;
	}
	public void setMidNum(String midNum) {
		this.midNum = midNum;
	}
	public String getBadNum() {
		return badNum;
	}
	public void setBadNum(String badNum) {
		this.badNum = badNum;
	}

	
	

}
