/*
 * Serializable data holder for one ticket offer: two name fields, amount and price text, order
 * limits, a date range, a set of string-valued flags, and lists of SalePromo and
 * SecKillPriceObject entries. Every field is private and reached only through a plain getter and
 * setter pair that stores or returns the value as given, with no parsing, checks or defaults, so
 * any field not set stays null.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every field below, including both lists, and succeeds only if the
 * SalePromo and SecKillPriceObject elements are themselves serializable; otherwise writeObject
 * throws NotSerializableException.
 */
public class Ticket implements Serializable{

	private String firstName;

	/**
	 * Capitalised unlike the other fields; getSecondName and setSecondName still read and write it
	 * directly.
	 */
	private String SecondName;

	/**
	 * Amount, price and money values are kept as text, so any caller doing arithmetic or
	 * comparison must parse them and handle null or non-numeric strings itself.
	 */
	private String amount;

	private String amountAdvice;

	/**
	 * Because the field name itself starts with get, its bean accessors come out as
	 * getGetTicketMode and setGetTicketMode.
	 */
	private String getTicketMode;

	private String payMode;

	private String priceRemark;

	/**
	 * minTicket and maxTicket are independent strings; nothing here checks that the minimum is not
	 * above the maximum.
	 */
	private String minTicket;

	private String maxTicket;

	private String maxCashMoney;

	private String typeId;

	private String typeName;

	private String realName;

	private String identiyCard;

	/**
	 * Both dates are stored in whatever string format they were set with; no parsing and no check
	 * that beginDate precedes endDate happens here.
	 */
	private String beginDate;

	private String endDate;

	/**
	 * These yes/no-named fields are strings rather than booleans, so their meaning rests on the
	 * literal values callers store, and null only means never set.
	 */
	private String isCashOrder;

	private String ifTikcetOrder;

	private String isCashThree;

	private String needEmail;

	private String isWap;

	private String isMemberDay;

	private ArrayList<SalePromo> salePromoList;

	private String tagST;

	private String isPost;

	private ArrayList<SecKillPriceObject> secKillPriceList;

	private String priceId;

	private String isHighCashback;
	
	private String wcdThemeId;

	public String getPriceId() {
		return priceId;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getSecondName() {
		return SecondName;
	}

	public void setSecondName(String SecondName) {
		this.SecondName = SecondName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getAmountAdvice() {
		return amountAdvice;
	}

	public void setAmountAdvice(String amountAdvice) {
		this.amountAdvice = amountAdvice;
	}

	public String getGetTicketMode() {
		return getTicketMode;
	}

	public void setGetTicketMode(String getTicketMode) {
		this.getTicketMode = getTicketMode;
	}

	public String getPayMode() {
		return payMode;
	}

	public void setPayMode(String payMode) {
		this.payMode = payMode;
	}

	public String getPriceRemark() {
		return priceRemark;
	}

	public void setPriceRemark(String priceRemark) {
		this.priceRemark = priceRemark;
	}

	public String getMinTicket() {
		return minTicket;
	}

	public void setMinTicket(String minTicket) {
		this.minTicket = minTicket;
	}

	public String getMaxTicket() {
		return maxTicket;
	}

	public void setMaxTicket(String maxTicket) {
		this.maxTicket = maxTicket;
	}

	public String getMaxCashMoney() {
		return maxCashMoney;
	}

	public void setMaxCashMoney(String maxCashMoney) {
		this.maxCashMoney = maxCashMoney;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getIdentiyCard() {
		return identiyCard;
	}

	public void setIdentiyCard(String identiyCard) {
		this.identiyCard = identiyCard;
	}

	public String getBeginDate() {
		return beginDate;
	}

	public void setBeginDate(String beginDate) {
		this.beginDate = beginDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getIsCashOrder() {
		return isCashOrder;
	}

	public void setIsCashOrder(String isCashOrder) {
		this.isCashOrder = isCashOrder;
	}

	public String getIfTikcetOrder() {
		return ifTikcetOrder;
	}

	public void setIfTikcetOrder(String ifTikcetOrder) {
		this.ifTikcetOrder = ifTikcetOrder;
	}

	public String getIsCashThree() {
		return isCashThree;
	}

	public void setIsCashThree(String isCashThree) {
		this.isCashThree = isCashThree;
	}

	public String getNeedEmail() {
		return needEmail;
	}

	public void setNeedEmail(String needEmail) {
		this.needEmail = needEmail;
	}

	public String getIsWap() {
		return isWap;
	}

	public void setIsWap(String isWap) {
		this.isWap = isWap;
	}

	public String getIsMemberDay() {
		return isMemberDay;
	}

	public void setIsMemberDay(String isMemberDay) {
		this.isMemberDay = isMemberDay;
	}

	public ArrayList<SalePromo> getSalePromoList() {
		return salePromoList;
	}

	/**
	 * Keeps the caller's list object itself, not a copy, so later changes to that list show
	 * through getSalePromoList; the same holds for setSecKillPriceList.
	 */
	public void setSalePromoList(ArrayList<SalePromo> salePromoList) {
		this.salePromoList = salePromoList;
	}

	public String getTagST() {
		return tagST;
	}

	public void setTagST(String tagST) {
		this.tagST = tagST;
	}

	public String getIsPost() {
		return isPost;
	}

	public void setIsPost(String isPost) {
		this.isPost = isPost;
	}

	public ArrayList<SecKillPriceObject> getSecKillPriceList() {
		return secKillPriceList;
	}

	public void setSecKillPriceList(ArrayList<SecKillPriceObject> secKillPriceList) {
		this.secKillPriceList = secKillPriceList;
	}

	public String getIsHighCashback() {
		return isHighCashback;
	}

	public void setIsHighCashback(String isHighCashback) {
		this.isHighCashback = isHighCashback;
	}

	public String getWcdThemeId() {
		return wcdThemeId;
	}

	public void setWcdThemeId(String wcdThemeId) {
		this.wcdThemeId = wcdThemeId;
	}

}
