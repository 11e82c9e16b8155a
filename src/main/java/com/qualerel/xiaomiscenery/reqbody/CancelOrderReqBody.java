/*
 * Plain request bean with five string fields: orderId, bookMobile, refId, memberId and cancelType,
 * each with a getter and a setter. Every field starts null, and nothing here checks or converts
 * the values it stores.
 */
package com.qualerel.xiaomiscenery.reqbody;

public class CancelOrderReqBody {
	private String orderId;

	private String bookMobile;

	private String refId;

	private String memberId;

	private String cancelType;

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getCancelType() {
		return cancelType;
	}

	public void setCancelType(String cancelType) {
		this.cancelType = cancelType;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getBookMobile() {
		return bookMobile;
	}

	public void setBookMobile(String bookMobile) {
		this.bookMobile = bookMobile;
	}

	public String getRefId() {
		return refId;
	}

	public void setRefId(String refId) {
		this.refId = refId;
	}

}
