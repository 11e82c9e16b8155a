/*
 * Request bean for one order's details, holding memberId, bookMobile, orderSerialId and ruleType
 * as strings with getters and setters. Every field starts null, and no value is checked.
 */
package com.qualerel.xiaomiscenery.reqbody;

public class GetOrderDetailReqBody {
	private String memberId;
	private String bookMobile;
	private String orderSerialId;

	private String ruleType;

	public String getOrderSerialId() {
		return orderSerialId;
	}

	public void setOrderSerialId(String orderSerialId) {
		this.orderSerialId = orderSerialId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getBookMobile() {
		return bookMobile;
	}

	public void setBookMobile(String bookMobile) {
		this.bookMobile = bookMobile;
	}

	public String getRuleType() {
		return ruleType;
	}

	public void setRuleType(String ruleType) {
		this.ruleType = ruleType;
	}

}
