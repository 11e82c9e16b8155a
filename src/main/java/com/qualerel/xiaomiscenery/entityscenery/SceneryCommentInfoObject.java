/*
 * Holds a score, the total, good, middle and bad comment counts, and four further values named
 * jiaoTong, sheShi, weiSheng and xingJiaBi, all as strings.
 */
package com.qualerel.xiaomiscenery.entityscenery;

public class SceneryCommentInfoObject {
	
	/**
	 * score is text, so callers parse it and must allow for null or non-numeric values.
	 */
	private String score;
	/**
	 * These four counts repeat the fields of commentNum; nothing keeps totalNum equal to the sum
	 * of the other three.
	 */
	private String totalNum;
	private String goodNum;
	private String midNum;
	private String badNum;
	/**
	 * These four values are plain strings, set and read independently of score.
	 */
	private String jiaoTong;
	private String sheShi;
	private String weiSheng;
	private String xingJiaBi;
	public String getJiaoTong() {
		return jiaoTong;
	}
	public void setJiaoTong(String jiaoTong) {
		this.jiaoTong = jiaoTong;
	}
	public String getSheShi() {
		return sheShi;
	}
	public void setSheShi(String sheShi) {
		this.sheShi = sheShi;
	}
	public String getWeiSheng() {
		return weiSheng;
	}
	public void setWeiSheng(String weiSheng) {
		this.weiSheng = weiSheng;
	}
	public String getXingJiaBi() {
		return xingJiaBi;
	}
	public void setXingJiaBi(String xingJiaBi) {
		this.xingJiaBi = xingJiaBi;
	}
	public String getScore() {
		return score;
	}
	public void setScore(String score) {
		this.score = score;
	}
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
