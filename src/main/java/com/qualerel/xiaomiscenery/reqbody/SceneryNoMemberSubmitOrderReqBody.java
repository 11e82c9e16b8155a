/*
 * Request body for submitting an order without a member account. It carries the booker's and
 * traveler's names and mobiles, and the chosen priceId, amount, tickets, travel date and scenery
 * id. It also holds refId, pToMember, clientIp, idCard and cashCoupon. Every field is a string
 * with a plain getter and setter and no validation, so any format checks fall to whoever fills it.
 */
package com.qualerel.xiaomiscenery.reqbody;

public class SceneryNoMemberSubmitOrderReqBody {
	private String bookMobile;
	private String bookMan;
	private String travelerName;
	private String travelerMobile;
	/**
	 * Names the chosen price; DailyPriceObj and PriceShowObject carry a field of the same name.
	 */
	private String priceId;
	/**
	 * Text like every other field here; this class does no arithmetic on it.
	 */
	private String amount;
	private String pToMember;
	private String refId;
	private String sceneryId;
	private String tickets;
	private String travelDate;
	private String clientIp;
	private String idCard;
	private String cashCoupon;

	public String getBookMobile() {
		return bookMobile;
	}

	public void setBookMobile(String bookMobile) {
		this.bookMobile = bookMobile;
	}

	public String getBookMan() {
		return bookMan;
	}

	public void setBookMan(String bookMan) {
		this.bookMan = bookMan;
	}

	public String getTravelerName() {
		return travelerName;
	}

	public void setTravelerName(String travelerName) {
		this.travelerName = travelerName;
	}

	public String getTravelerMobile() {
		return travelerMobile;
	}

	public void setTravelerMobile(String travelerMobile) {
		this.travelerMobile = travelerMobile;
	}

	public String getPriceId() {
		return priceId;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	/**
	 * Accessors keep the lower-case p after get/set, so under JavaBean naming they still map to
	 * the field pToMember.
	 */
	public String getpToMember() {
		return pToMember;
	}

	public void setpToMember(String pToMember) {
		this.pToMember = pToMember;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}

	public String getTickets() {
		return tickets;
	}

	public void setTickets(String tickets) {
		this.tickets = tickets;
	}

	public String getTravelDate() {
		return travelDate;
	}

	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}

	public String getClientIp() {
		return clientIp;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public String getIdCard() {
		return idCard;
	}

	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}

	public String getCashCoupon() {
		return cashCoupon;
	}

	public void setCashCoupon(String cashCoupon) {
		this.cashCoupon = cashCoupon;
	}
}
