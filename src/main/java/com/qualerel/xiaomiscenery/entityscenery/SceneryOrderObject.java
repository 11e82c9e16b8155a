/*
 * Serializable record of one order: the scenery and serial id it belongs to, its status, type and
 * description, creation and travel dates, total amount, tickets, booking mobile number, a QR code
 * flag and a post money amount. All values are strings and unset ones are null; no accessor
 * derives or checks anything.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;

public class SceneryOrderObject implements Serializable{
	
	/**
	 * sceneryId and sceneryName repeat the matching Scenery fields by value; nothing here links
	 * this object to a Scenery instance.
	 */
	private String sceneryId;
	private String orderSerialId;
	private String orderStatus;
	private String createTime;
	private String orderType;
	private String orderTypeDesc;
	private String sceneryName;
	private String travelDate;
	/**
	 * totalAmount and postMoney are amounts held as text; this class does not add one to the
	 * other, so parse both before any sum.
	 */
	private String totalAmount;
	private String tickets;
	private String bookMobile;
	/**
	 * isQrCode is a string flag, not a boolean.
	 */
	private String isQrCode;
	private String postMoney;
	
	public String getPostMoney() {
		return postMoney;
	}
	public void setPostMoney(String postMoney) {
		this.postMoney = postMoney;
	}
	public String getIsQrCode() {
		return isQrCode;
	}
	public void setIsQrCode(String isQrCode) {
		this.isQrCode = isQrCode;
	}
	public String getSceneryId() {
		return sceneryId;
	}
	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}
	public String getOrderSerialId() {
		return orderSerialId;
	}
	public void setOrderSerialId(String orderSerialId) {
		this.orderSerialId = orderSerialId;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getOrderType() {
		return orderType;
	}
	public void setOrderType(String orderType) {
		this.orderType = orderType;
	}
	public String getOrderTypeDesc() {
		return orderTypeDesc;
	}
	public void setOrderTypeDesc(String orderTypeDesc) {
		this.orderTypeDesc = orderTypeDesc;
	}
	public String getSceneryName() {
		return sceneryName;
	}
	public void setSceneryName(String sceneryName) {
		this.sceneryName = sceneryName;
	}
	public String getTravelDate() {
		return travelDate;
	}
	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}
	public String getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	public String getTickets() {
		return tickets;
	}
	public void setTickets(String tickets) {
		this.tickets = tickets;
	}
	public String getBookMobile() {
		return bookMobile;
	}
	public void setBookMobile(String bookMobile) {
		this.bookMobile = bookMobile;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}


}
