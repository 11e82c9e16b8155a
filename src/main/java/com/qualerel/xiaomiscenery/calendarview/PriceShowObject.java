/*
 * Plain holder for one price choice: the price and its priceId, cashCoupon, the isCashOrder and
 * isServiceMac values, ticket name and time. All of these are strings with getters and setters and
 * no checks.
 */
package com.qualerel.xiaomiscenery.calendarview;

public class PriceShowObject {
	/**
	 * Kept as text; nothing in this class parses or compares amounts.
	 */
	private String price;
	private String priceId;
	private String cashCoupon;
	private String isCashOrder;
	private String isServiceMac;
	private String ticketName;
	private String time;

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPriceId() {
		return priceId;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public String getCashCoupon() {
		return cashCoupon;
	}

	public void setCashCoupon(String cashCoupon) {
		this.cashCoupon = cashCoupon;
	}

	public String getIsCashOrder() {
		return isCashOrder;
	}

	public void setIsCashOrder(String isCashOrder) {
		this.isCashOrder = isCashOrder;
	}

	public String getIsServiceMac() {
		return isServiceMac;
	}

	public void setIsServiceMac(String isServiceMac) {
		this.isServiceMac = isServiceMac;
	}

	public String getTicketName() {
		return ticketName;
	}

	public void setTicketName(String ticketName) {
		this.ticketName = ticketName;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
