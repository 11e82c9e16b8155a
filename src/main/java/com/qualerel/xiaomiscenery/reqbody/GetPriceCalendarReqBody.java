/*
 * Request bean for a price calendar with seven string fields: sceneryId, priceId, isGetSaleData,
 * monthCount, travelDate, canUseDay and dayCount. The no-argument constructor leaves all of them
 * null, so a caller sets only the fields a given request needs.
 */
package com.qualerel.xiaomiscenery.reqbody;

public class GetPriceCalendarReqBody {

	private String sceneryId;
	private String priceId;
	/**
	 * isGetSaleData is a string, not a boolean, so its flag value is whatever text the caller
	 * stores.
	 */
	private String isGetSaleData;
	/**
	 * monthCount and dayCount are counts kept as strings, and this class neither parses them nor
	 * checks their range.
	 */
	private String monthCount;
	/**
	 * travelDate is plain text with no format check here.
	 */
	private String travelDate;
	private String canUseDay;
	private String dayCount;


	
	public GetPriceCalendarReqBody() {
		super();
	}

	public String getPriceId() {
		return priceId;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public String getTravelDate() {
		return travelDate;
	}

	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}

	public String getMonthCount() {
		return monthCount;
	}

	public void setMonthCount(String monthCount) {
		this.monthCount = monthCount;
	}

	public String getIsGetSaleData() {
		return isGetSaleData;
	}

	public void setIsGetSaleData(String isGetSaleData) {
		this.isGetSaleData = isGetSaleData;
	}

	public String getCanUseDay() {
		return canUseDay;
	}

	public void setCanUseDay(String canUseDay) {
		this.canUseDay = canUseDay;
	}

	public String getDayCount() {
		return dayCount;
	}

	public void setDayCount(String dayCount) {
		this.dayCount = dayCount;
	}



}
