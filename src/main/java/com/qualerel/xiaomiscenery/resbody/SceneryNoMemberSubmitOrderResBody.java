/*
 * Holds the result of submitting an order, such as order and serial numbers, member id, and share
 * and success texts, all as Strings set and read through plain accessors. Unlike the order-detail
 * body, it does not implement Serializable and has no toString override.
 */
package com.qualerel.xiaomiscenery.resbody;

public class SceneryNoMemberSubmitOrderResBody {
	private String orderId; // 订单号
	private String serialId; // 订单流水号
	private String memberId; // 用户id
	private String bindType;
	/**
	 * isRepeat and repeatTips are separate fields; setting one does not set the other, so a
	 * producer must fill both.
	 */
	private String isRepeat; // 是否重复领券
	private String repeatTips;//已领取文案
	private String wcdThemeId; //主题id
	private String shareContent;//分享文案
	private String isYiYuan;
	private String successTip; //成功提示语
	/**
	 * Kept as a String like the detail body's qrNumber, with no conversion or check.
	 */
	private String qrNumber;//二维码信息
	
	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getSerialId() {
		return serialId;
	}

	public void setSerialId(String serialId) {
		this.serialId = serialId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getBindType() {
		return bindType;
	}

	public void setBindType(String bindType) {
		this.bindType = bindType;
	}

	public String getIsRepeat() {
		return isRepeat;
	}

	public void setIsRepeat(String isRepeat) {
		this.isRepeat = isRepeat;
	}

	public String getWcdThemeId() {
		return wcdThemeId;
	}

	public void setWcdThemeId(String wcdThemeId) {
		this.wcdThemeId = wcdThemeId;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getIsYiYuan() {
		return isYiYuan;
	}

	public void setIsYiYuan(String isYiYuan) {
		this.isYiYuan = isYiYuan;
	}

	public String getSuccessTip() {
		return successTip;
	}

	public void setSuccessTip(String successTip) {
		this.successTip = successTip;
	}

	public String getRepeatTips() {
		return repeatTips;
	}

	public void setRepeatTips(String repeatTips) {
		this.repeatTips = repeatTips;
	}

	public String getQrNumber() {
		return qrNumber;
	}

	/**
	 * Accepts any value including null and replaces the previous one.
	 */
	public void setQrNumber(String qrNumber) {
		this.qrNumber = qrNumber;
	}
}
