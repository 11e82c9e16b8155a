/*
 * Serializable price for one day, with date, amount, priceId, cash and isCashOrder as strings.
 * ScrollCalendarActivity keys its price map by getDate, shows getAmount in day cells and returns
 * the chosen object.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;

public class DailyPriceObj implements Serializable {
	/**
	 * Must use the yyyy-MM-dd form for the calendar's map lookup to find it.
	 */
	private String date;
	private String amount;
	private String priceId;
	private String cash;
	private String isCashOrder;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getPriceId() {
		return priceId;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public String getCash() {
		return cash;
	}

	public void setCash(String cash) {
		this.cash = cash;
	}

	public String getIsCashOrder() {
		return isCashOrder;
	}

	public void setIsCashOrder(String isCashOrder) {
		this.isCashOrder = isCashOrder;
	}
}
