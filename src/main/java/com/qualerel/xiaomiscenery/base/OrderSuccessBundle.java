/*
 * Serializable holder for the details of a completed order. Every field except bPay is a String,
 * including prices, coordinates, ticket counts and dates, so any parsing is left to the code that
 * reads them. Getters and setters store and return references without checks. Fields that were
 * never set stay null, except bPay, which starts false, and sPayType, which starts as "0".
 */
package com.qualerel.xiaomiscenery.base;

import java.io.Serializable;

public class OrderSuccessBundle implements Serializable
{
	/**
	 * Type codes run from "1" to "4". Unlike OrderFailureBundle there is no fifth code, and
	 * setOrderType still accepts any string.
	 */
	public static String HotelOrder = "1";
	
	public static String SceneryOrder = "2";
	
	public static String FlightOrder = "3";

	public static String TravelOrder = "4";
	
	/**货币**/
	private String currency;
	
	/**订单编号**/
	private String orderId;
	
	/**订单类型(1：酒店订单，2：景区门票订单，3:...)**/
	private String orderType;
	
	/**
	 * Kept separate from payPrice. The two are set and read independently, and nothing here
	 * relates them.
	 */
	private String order_price;
	
	/**支付金额**/
	private String payPrice;
	
	/**酒店名**/
	private String hotelname;
	
	private String phoneNumber; //电话
	
	/**纬度**/
	private String latitude;
	
	/**经度**/
	private String longitude;
	
	/**
	 * bPay and sPayType have initial values, so their getters return false and "0" even when
	 * nothing was set.
	 */
	private boolean bPay = false;
	
	/**用户选择的付款方式**/
	private String sPayType = "0";
	
	//补充景区下单的属性
	/**景区酒店id**/
	private String hotelId ;
	/**景区下单的票总数*/
	private String tickets;
	/**是否支持移动电子码*/
	private String isServiceMac;
	/**流水号*/
	private String orderSerialId;
	
	/**出行时间**/
	private String travelDate;
	
	/**对于景区是否支持易园**/
	private String isYiYuan;
	
	/**景区门票类型**/
	private String wcdThemeId;
	
	
	/**景区限时免票流程中的专属提示**/
	private String successTip;
	
	/**景区限时免票剩余票数**/
	private String qrNumber;
	
	public String getCurrency() {
		return currency;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public String getOrderId()
	{
		return orderId;
	}

	public void setOrderId(String orderId)
	{
		this.orderId = orderId;
	}
    

	public String getOrderType() {
		return orderType;
	}

	/**
	 * 订单类型(1:酒店订单,2:景区门票订单,3:)
	 * @param orderType
	 */
	public void setOrderType(String orderType)
	{
		this.orderType = orderType;
	}
	
	
	public String getOrder_price() {
		return order_price;
	}

	public void setOrder_price(String order_price) {
		this.order_price = order_price;
	}
	
	public String getHotelname() {
		return hotelname;
	}

	public void setHotelname(String hotelname) {
		this.hotelname = hotelname;
	}
    
	public String getPayPrice() {
		return payPrice;
	}

	public void setPayPrice(String payPrice) {
		this.payPrice = payPrice;
	}
	
	

	/**
	 * Coordinates are stored as strings exactly as they were set; no range or format is checked.
	 */
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public boolean isbPay() {
		return bPay;
	}

	public void setbPay(boolean bPay) {
		this.bPay = bPay;
	}
	
	public String getsPayType() {
		return sPayType;
	}

	public void setsPayType(String sPayType) {
		this.sPayType = sPayType;
	}
	
	public String getHotelId() {
		return hotelId;
	}

	public void setHotelId(String hotelId) {
		this.hotelId = hotelId;
	}

	/**
	 * The ticket total is kept as text, so callers must convert it before doing arithmetic.
	 */
	public String getTickets() {
		return tickets;
	}

	public void setTickets(String tickets) {
		this.tickets = tickets;
	}
	
	public String getIsServiceMac() {
		return isServiceMac;
	}

	public void setIsServiceMac(String isServiceMac) {
		this.isServiceMac = isServiceMac;
	}

	public String getOrderSerialId() {
		return orderSerialId;
	}

	public void setOrderSerialId(String orderSerialId) {
		this.orderSerialId = orderSerialId;
	}
	
	/**出行时间**/
	public String getTravelDate() {
		return travelDate;
	}

	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}
	
	/**对于景区是否支持易园**/
	public String getIsYiYuan() {
		return isYiYuan;
	}

	public void setIsYiYuan(String isYiYuan) {
		this.isYiYuan = isYiYuan;
	}
	
	/**景区门票类型**/
	public String getWcdThemeId() {
		return wcdThemeId;
	}

	public void setWcdThemeId(String wcdThemeId) {
		this.wcdThemeId = wcdThemeId;
	}

	public String getSuccessTip() {
		return successTip;
	}

	public void setSuccessTip(String successTip) {
		this.successTip = successTip;
	}
	
	/**
	 * The remaining count is kept as a string and is null until it is set.
	 */
	public String getQrNumber() {
		return qrNumber;
	}

	public void setQrNumber(String qrNumber) {
		this.qrNumber = qrNumber;
	}
}
