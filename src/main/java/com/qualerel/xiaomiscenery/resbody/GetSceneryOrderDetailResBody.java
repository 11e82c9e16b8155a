/*
 * Holds the detail of one scenery ticket order as a plain data holder that a caller fills field by
 * field through setters and reads back through getters. Every scalar value, including counts,
 * money amounts, dates and yes/no flags, is kept as a String with no parsing, checking or
 * conversion, so readers get whatever format the producer supplied. Nested rule, receive-info and
 * list objects are held by reference. The class implements Serializable and overrides toString to
 * print part of its state; no method depends on another or on call order.
 */
package com.qualerel.xiaomiscenery.resbody;

import com.qualerel.xiaomiscenery.entityscenery.InsurantModelObj;
import com.qualerel.xiaomiscenery.entityscenery.ModifyRule;
import com.qualerel.xiaomiscenery.entityscenery.OrderStateTrackObject;
import com.qualerel.xiaomiscenery.entityscenery.RealNameModelObj;
import com.qualerel.xiaomiscenery.entityscenery.ReceiveInfo;
import com.qualerel.xiaomiscenery.entityscenery.RefundRule;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Because the class implements Serializable, default Java serialization writes every non-static,
 * non-transient field. Each nested object referenced here (ReceiveInfo, ModifyRule, RefundRule and
 * the elements of the three lists) must itself be serializable at runtime, or writing an instance
 * with that field set throws NotSerializableException.
 */
public class GetSceneryOrderDetailResBody implements Serializable{
	/**
	 * Fixed serialization version stamp, compared when an instance is read back; a mismatch with
	 * the writer's value causes InvalidClassException, so changing it breaks reading of instances
	 * written before the change. While it stays the same, adding a field is tolerated by default
	 * serialization, and the new field reads back at its default.
	 */
	private static final long serialVersionUID = 7526472295622776147L;
	/**
	 * This field starts as a single space, while every other field starts as null, so an instance
	 * never given a value still returns non-null text from getBeforeTime. A check with isEmpty
	 * treats it as present; a check that trims whitespace does not.
	 */
	private String beforeTime = " "; // 平台当前时间
	private String orderId; // 订单号
	private String orderSerialId; // 订单流水号
	private String sceneryName; // 景点名称
	/**
	 * Like the amount and cash fields below, the ticket count is a String that this class never
	 * parses, so code doing arithmetic on it must convert it and handle null or non-numeric text
	 * itself.
	 */
	private String tickets; // 票数
	private String ticketTypeName; // 票种
	private String amount; // 订单金额
	private String travelDate; // 出游日期
	private String returnCashMoney; // 返现金额
	private String sendCashTicket; // 返现赠送门票张数
	private String getTicketMode; // 取票方式
	private String paymentType; // 付款类型
	private String orderStatus; // 订单状态
	private String orderStatusDesc; // 订单状态描述
	private String shortNumber; // 验证码或验证链接地址
	private String idCardNo; // 证件号码
	private String payState; // 付款状态
	private String platId;
	private String payMethod; // 支付方式
	private String payResult; // 支付结果
	private String createTime; // 订单创建时间
	private String memberId; // 用户id
	private String bookMan; // 预订人姓名
	private String sceneryId; // 景点id
	private String priceId; // 价格id
	private String bookMobile; // 预订人手机号
	private String travelMan; // 联系人姓名
	private String travelMobile; // 联系人手机号
	private String address; // 地址
	/**
	 * These if/is flags are free-form Strings, not booleans. The class accepts any text or null
	 * and defines no true or false values, so readers must agree on the encoding with whoever
	 * fills them.
	 */
	private String ifCanCancel; // 是否可以取消订单
	private String ifNeedPay; // 是否需要支付
	private String ifCanDianPing; // 是否可以点评
	private String isProcess;
	private String ifIntelligent;
	private String commentBonus; // 点评可以获得的代金券额度
	private String introduction; // 小秘书描述
	private String copywriter; // 订单文案
	/**
	 * The image is held as Base64 text and may be long; toString prints it in full along with the
	 * other fields up to isUp.
	 */
	private String base64TwoCodeImg; // 二维码的base64编码
	private String isCashOrder; // 是否返现订单
	private String returnCashMoneyAll; // 赠送的所有返现金额
	private String isYuyueOrder; // 景区预约标志位
	private String soeTravelBeginDate;// 游玩开始时间
	private String soeTravelEndDate;// 游玩截止时间
	private String isActOrder;// 是不是活动单
	private String actTimeBegin; //活动开始时间
	private String actTimeEnd; //活动结束时间
	private String isUp;
	private String openTimeDesc; // 开放时间描述文案
	private String noticeContent;//申请发票文案
	/**
	 * This nested object is kept by reference: the getter and setter pass the same instance in and
	 * out, so a change made through any holder is seen by all of them.
	 */
	private ReceiveInfo receiveInfo;
	private String isCommentCashOverdue;//是否返现过期
	/**
	 * List fields store and return the exact ArrayList passed in, with no copy. A caller that
	 * later adds to or clears its own list changes this object too, and a null list stays null
	 * rather than becoming empty.
	 */
	private ArrayList<RealNameModelObj> realNameModel;
	private ArrayList<InsurantModelObj> insurantModel;
	private String limitNum;
	private String shareWriteBefore; //分享状态 
	private String shareWriteAfter;// 分享飘红状态 
	private String shareWriteMoney; //分享赠送金额
	private String limitWrite;
	private String isServiceMac;//是否显示配送产品 
	private String postMoney; //配送费用
	private String wcdThemeId; //主题id
	private String isYiYuan;
	private String wcdThemeCommentId;//点评赠送换购券主题id
	private String successTip; //成功提示语
	private String moreReturnTips;//多重优惠提示
	/**
	 * This list follows the same sharing rule as the other lists; its entries keep whatever order
	 * the producer gave, since nothing here sorts them.
	 */
	private ArrayList<OrderStateTrackObject> orderStateTrackList;
	/**
	 * The rule objects are shared references like the lists. The String flags isCanModify and
	 * isCanRefund below are separate fields, and nothing here keeps them consistent with these
	 * rules.
	 */
	private ModifyRule modifyRule;
	private RefundRule refundRule;
	private String isCanModify;/* 可否修改 */
	private String isCanRefund;/* 可否退款 */
	private String isInsurance;
	private String cashDate;
	private String isXProduct; // 是否为x类型产品
	private String sceneryTypeID;// 景区类型id
	private String sceneryTypeName;// 景区显示的类型名称
	private String getTicketStyle;//取票方式
	/**
	 * The show flag and the QR content are independent fields; neither setter touches the other,
	 * so a reader should check both.
	 */
	private String isShowQR;// 是否显示二维码
	private String qrNumber;// 二维码信息
	
	/**
	 * Returns the stored list itself, or null if the setter was never called.
	 */
	public ArrayList<OrderStateTrackObject> getOrderStateTrackList() {
		return orderStateTrackList;
	}
	public void setOrderStateTrackList(
			ArrayList<OrderStateTrackObject> orderStateTrackList) {
		this.orderStateTrackList = orderStateTrackList;
	}
	public String getCashDate() {
		return cashDate;
	}
	public void setCashDate(String cashDate) {
		this.cashDate = cashDate;
	}
	public String getIsInsurance() {
		return isInsurance;
	}
	public void setIsInsurance(String isInsurance) {
		this.isInsurance = isInsurance;
	}
	public String getIsCanRefund() {
		return isCanRefund;
	}
	public void setIsCanRefund(String isCanRefund) {
		this.isCanRefund = isCanRefund;
	}
	public String getIsCanModify() {
		return isCanModify;
	}
	public void setIsCanModify(String isCanModify) {
		this.isCanModify = isCanModify;
	}
	public RefundRule getRefundRule() {
		return refundRule;
	}
	public void setRefundRule(RefundRule refundRule) {
		this.refundRule = refundRule;
	}
	public ModifyRule getModifyRule() {
		return modifyRule;
	}
	public void setModifyRule(ModifyRule modifyRule) {
		this.modifyRule = modifyRule;
	}
	public String getIsXProduct() {
		return isXProduct;
	}

	public void setIsXProduct(String isXProduct) {
		this.isXProduct = isXProduct;
	}

	public String getSceneryTypeID() {
		return sceneryTypeID;
	}

	public void setSceneryTypeID(String sceneryTypeID) {
		this.sceneryTypeID = sceneryTypeID;
	}

	public String getSceneryTypeName() {
		return sceneryTypeName;
	}

	public void setSceneryTypeName(String sceneryTypeName) {
		this.sceneryTypeName = sceneryTypeName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderSerialId() {
		return orderSerialId;
	}

	public void setOrderSerialId(String orderSerialId) {
		this.orderSerialId = orderSerialId;
	}

	public String getSceneryName() {
		return sceneryName;
	}

	public void setSceneryName(String sceneryName) {
		this.sceneryName = sceneryName;
	}

	public String getTickets() {
		return tickets;
	}

	public void setTickets(String tickets) {
		this.tickets = tickets;
	}

	public String getTicketTypeName() {
		return ticketTypeName;
	}

	public void setTicketTypeName(String ticketTypeName) {
		this.ticketTypeName = ticketTypeName;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getTravelDate() {
		return travelDate;
	}

	public void setTravelDate(String travelDate) {
		this.travelDate = travelDate;
	}

	public String getReturnCashMoney() {
		return returnCashMoney;
	}

	public void setReturnCashMoney(String returnCashMoney) {
		this.returnCashMoney = returnCashMoney;
	}

	public String getSendCashTicket() {
		return sendCashTicket;
	}

	public void setSendCashTicket(String sendCashTicket) {
		this.sendCashTicket = sendCashTicket;
	}

	public String getGetTicketMode() {
		return getTicketMode;
	}

	public void setGetTicketMode(String getTicketMode) {
		this.getTicketMode = getTicketMode;
	}

	public String getPaymentType() {
		return paymentType;
	}

	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderStatusDesc() {
		return orderStatusDesc;
	}

	public void setOrderStatusDesc(String orderStatusDesc) {
		this.orderStatusDesc = orderStatusDesc;
	}

	public String getIfCanCancel() {
		return ifCanCancel;
	}

	public void setIfCanCancel(String ifCanCancel) {
		this.ifCanCancel = ifCanCancel;
	}

	public String getIfNeedPay() {
		return ifNeedPay;
	}

	public void setIfNeedPay(String ifNeedPay) {
		this.ifNeedPay = ifNeedPay;
	}

	public String getShortNumber() {
		return shortNumber;
	}

	public void setShortNumber(String shortNumber) {
		this.shortNumber = shortNumber;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getPayState() {
		return payState;
	}

	public void setPayState(String payState) {
		this.payState = payState;
	}

	public String getPlatId() {
		return platId;
	}

	public void setPlatId(String platId) {
		this.platId = platId;
	}

	public String getPayMethod() {
		return payMethod;
	}

	public void setPayMethod(String payMethod) {
		this.payMethod = payMethod;
	}

	public String getPayResult() {
		return payResult;
	}

	public void setPayResult(String payResult) {
		this.payResult = payResult;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getBookMan() {
		return bookMan;
	}

	public void setBookMan(String bookMan) {
		this.bookMan = bookMan;
	}

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}

	public String getPriceId() {
		return priceId;
	}

	public void setPriceId(String priceId) {
		this.priceId = priceId;
	}

	public String getBookMobile() {
		return bookMobile;
	}

	public void setBookMobile(String bookMobile) {
		this.bookMobile = bookMobile;
	}

	public String getTravelMan() {
		return travelMan;
	}

	public void setTravelMan(String travelMan) {
		this.travelMan = travelMan;
	}

	public String getTravelMobile() {
		return travelMobile;
	}

	public void setTravelMobile(String travelMobile) {
		this.travelMobile = travelMobile;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * Returns the single-space default rather than null until setBeforeTime is called.
	 */
	public String getBeforeTime() {
		return beforeTime;
	}

	/**
	 * Accepts null, which replaces the space default, so after setBeforeTime(null) the getter
	 * returns null.
	 */
	public void setBeforeTime(String beforeTime) {
		this.beforeTime = beforeTime;
	}

	public String getIfCanDianPing() {
		return ifCanDianPing;
	}

	public void setIfCanDianPing(String ifCanDianPing) {
		this.ifCanDianPing = ifCanDianPing;
	}

	public String getIsProcess() {
		return isProcess;
	}

	public void setIsProcess(String isProcess) {
		this.isProcess = isProcess;
	}

	public String getCommentBonus() {
		return commentBonus;
	}

	public void setCommentBonus(String commentBonus) {
		this.commentBonus = commentBonus;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getCopywriter() {
		return copywriter;
	}

	public void setCopywriter(String copywriter) {
		this.copywriter = copywriter;
	}

	public String getBase64TwoCodeImg() {
		return base64TwoCodeImg;
	}

	public void setBase64TwoCodeImg(String base64TwoCodeImg) {
		this.base64TwoCodeImg = base64TwoCodeImg;
	}

	public String getIsCashOrder() {
		return isCashOrder;
	}

	public void setIsCashOrder(String isCashOrder) {
		this.isCashOrder = isCashOrder;
	}

	public String getReturnCashMoneyAll() {
		return returnCashMoneyAll;
	}

	public void setReturnCashMoneyAll(String returnCashMoneyAll) {
		this.returnCashMoneyAll = returnCashMoneyAll;
	}

	public String getIsYuyueOrder() {
		return isYuyueOrder;
	}

	public void setIsYuyueOrder(String isYuyueOrder) {
		this.isYuyueOrder = isYuyueOrder;
	}

	public String getSoeTravelBeginDate() {
		return soeTravelBeginDate;
	}

	public void setSoeTravelBeginDate(String soeTravelBeginDate) {
		this.soeTravelBeginDate = soeTravelBeginDate;
	}

	public String getSoeTravelEndDate() {
		return soeTravelEndDate;
	}

	public void setSoeTravelEndDate(String soeTravelEndDate) {
		this.soeTravelEndDate = soeTravelEndDate;
	}

	public String getIsActOrder() {
		return isActOrder;
	}

	public void setIsActOrder(String isActOrder) {
		this.isActOrder = isActOrder;
	}

	public String getActTimeBegin() {
		return actTimeBegin;
	}

	public void setActTimeBegin(String actTimeBegin) {
		this.actTimeBegin = actTimeBegin;
	}

	public String getActTimeEnd() {
		return actTimeEnd;
	}

	public void setActTimeEnd(String actTimeEnd) {
		this.actTimeEnd = actTimeEnd;
	}

	public String getIsUp() {
		return isUp;
	}

	public void setIsUp(String isUp) {
		this.isUp = isUp;
	}
	
	/**
	 * Builds the text by concatenation in a fixed order, and null fields print as the word null.
	 * For a fresh instance it starts with "GetNewSceneryOrderDetailResBody [beforeTime= ,
	 * orderId=null". It covers only the fields from beforeTime through isUp, so openTimeDesc,
	 * receiveInfo, the lists, the rules and later fields never appear. Values such as idCardNo and
	 * bookMobile are printed as stored. The leading label is a literal, so renaming the class does
	 * not change it.
	 */
	@Override
	public String toString() {
		return "GetNewSceneryOrderDetailResBody [beforeTime=" + beforeTime
				+ ", orderId=" + orderId + ", orderSerialId=" + orderSerialId
				+ ", sceneryName=" + sceneryName + ", tickets=" + tickets
				+ ", ticketTypeName=" + ticketTypeName + ", amount=" + amount
				+ ", travelDate=" + travelDate + ", returnCashMoney="
				+ returnCashMoney + ", sendCashTicket=" + sendCashTicket
				+ ", getTicketMode=" + getTicketMode + ", paymentType="
				+ paymentType + ", orderStatus=" + orderStatus
				+ ", orderStatusDesc=" + orderStatusDesc + ", shortNumber="
				+ shortNumber + ", idCardNo=" + idCardNo + ", payState="
				+ payState + ", platId=" + platId + ", payMethod=" + payMethod
				+ ", payResult=" + payResult + ", createTime=" + createTime
				+ ", memberId=" + memberId + ", bookMan=" + bookMan
				+ ", sceneryId=" + sceneryId + ", priceId=" + priceId
				+ ", bookMobile=" + bookMobile + ", travelMan=" + travelMan
				+ ", travelMobile=" + travelMobile + ", address=" + address
				+ ", ifCanCancel=" + ifCanCancel + ", ifNeedPay=" + ifNeedPay
				+ ", ifCanDianPing=" + ifCanDianPing + ", isProcess="
				+ isProcess + ", commentBonus=" + commentBonus
				+ ", introduction=" + introduction + ", copywriter="
				+ copywriter + ", base64TwoCodeImg=" + base64TwoCodeImg
				+ ", isCashOrder=" + isCashOrder + ", returnCashMoneyAll="
				+ returnCashMoneyAll + ", isYuyueOrder=" + isYuyueOrder
				+ ", soeTravelBeginDate=" + soeTravelBeginDate
				+ ", soeTravelEndDate=" + soeTravelEndDate + ", isActOrder="
				+ isActOrder + ", actTimeBegin=" + actTimeBegin
				+ ", actTimeEnd=" + actTimeEnd + ", isUp=" + isUp + "]";
	}
	public String getOpenTimeDesc() {
		return openTimeDesc;
	}

	public void setOpenTimeDesc(String openTimeDesc) {
		this.openTimeDesc = openTimeDesc;
	}

	public String getNoticeContent() {
		return noticeContent;
	}

	public void setNoticeContent(String noticeContent) {
		this.noticeContent = noticeContent;
	}

	/**
	 * Returns the shared ReceiveInfo reference, or null if none was set.
	 */
	public ReceiveInfo getReceiveInfo() {
		return receiveInfo;
	}

	public void setReceiveInfo(ReceiveInfo receiveInfo) {
		this.receiveInfo = receiveInfo;
	}

	public String getIsCommentCashOverdue() {
		return isCommentCashOverdue;
	}

	public void setIsCommentCashOverdue(String isCommentCashOverdue) {
		this.isCommentCashOverdue = isCommentCashOverdue;
	}

	public String getLimitNum() {
		return limitNum;
	}

	public void setLimitNum(String limitNum) {
		this.limitNum = limitNum;
	}

	public String getLimitWrite() {
		return limitWrite;
	}

	public void setLimitWrite(String limitWrite) {
		this.limitWrite = limitWrite;
	}

	public String getShareWriteBefore() {
		return shareWriteBefore;
	}

	public void setShareWriteBefore(String shareWriteBefore) {
		this.shareWriteBefore = shareWriteBefore;
	}

	public String getShareWriteAfter() {
		return shareWriteAfter;
	}

	public void setShareWriteAfter(String shareWriteAfter) {
		this.shareWriteAfter = shareWriteAfter;
	}

	public String getShareWriteMoney() {
		return shareWriteMoney;
	}

	public void setShareWriteMoney(String shareWriteMoney) {
		this.shareWriteMoney = shareWriteMoney;
	}

	public String getIsServiceMac() {
		return isServiceMac;
	}

	public void setIsServiceMac(String isServiceMac) {
		this.isServiceMac = isServiceMac;
	}

	public String getPostMoney() {
		return postMoney;
	}

	public void setPostMoney(String postMoney) {
		this.postMoney = postMoney;
	}

	/**
	 * Returns the stored list itself; code that iterates it should allow for null.
	 */
	public ArrayList<RealNameModelObj> getRealNameModel() {
		return realNameModel;
	}

	public void setRealNameModel(ArrayList<RealNameModelObj> realNameModel) {
		this.realNameModel = realNameModel;
	}

	public ArrayList<InsurantModelObj> getInsurantModel() {
		return insurantModel;
	}

	/**
	 * Stores the given list as is; passing null clears the field.
	 */
	public void setInsurantModel(ArrayList<InsurantModelObj> insurantModel) {
		this.insurantModel = insurantModel;
	}

	public String getWcdThemeId() {
		return wcdThemeId;
	}

	public void setWcdThemeId(String wcdThemeId) {
		this.wcdThemeId = wcdThemeId;
	}

	public String getIsYiYuan() {
		return isYiYuan;
	}

	public void setIsYiYuan(String isYiYuan) {
		this.isYiYuan = isYiYuan;
	}

	public String getWcdThemeCommentId() {
		return wcdThemeCommentId;
	}

	public void setWcdThemeCommentId(String wcdThemeCommentId) {
		this.wcdThemeCommentId = wcdThemeCommentId;
	}

	public String getSuccessTip() {
		return successTip;
	}

	public void setSuccessTip(String successTip) {
		this.successTip = successTip;
	}

	public String getMoreReturnTips() {
		return moreReturnTips;
	}

	public void setMoreReturnTips(String moreReturnTips) {
		this.moreReturnTips = moreReturnTips;
	}

	public String getIfIntelligent() {
		return ifIntelligent;
	}

	public void setIfIntelligent(String ifIntelligent) {
		this.ifIntelligent = ifIntelligent;
	}

	/**
	 * getTicketStyle and getTicketMode are separate fields with the same description. This class
	 * does not link them, so each is set and read on its own.
	 */
	public String getGetTicketStyle() {
		return getTicketStyle;
	}

	public void setGetTicketStyle(String getTicketStyle) {
		this.getTicketStyle = getTicketStyle;
	}

	public String getQrNumber() {
		return qrNumber;
	}

	public void setQrNumber(String qrNumber) {
		this.qrNumber = qrNumber;
	}

	public String getIsShowQR() {
		return isShowQR;
	}

	/**
	 * Setting this flag does not fill qrNumber; the producer must set both.
	 */
	public void setIsShowQR(String isShowQR) {
		this.isShowQR = isShowQR;
	}
	
	
}
