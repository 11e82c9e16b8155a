/*
 * Serializable holder of an action with start and end times, a nowTime value, an id, total and
 * used counts, and endDeskWork, all as strings.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;

public class SecKillPriceObject implements Serializable{
	
	private String actionStartTime;
	private String actionEndTime;
	/**
	 * nowTime is stored with the start and end times, so checking whether the action is running
	 * means parsing all three; this class does no such check.
	 */
	private String nowTime;
	private String sKId;
	private String totalNum;
	/**
	 * No field holds totalNum minus useNum; a caller wanting it parses both, e.g. "100" and "37"
	 * give 63.
	 */
	private String useNum;
	private String endDeskWork;
	
	
	
	public String getActionStartTime() {
		return actionStartTime;
	}
	public void setActionStartTime(String actionStartTime) {
		this.actionStartTime = actionStartTime;
	}
	public String getActionEndTime() {
		return actionEndTime;
	}
	public void setActionEndTime(String actionEndTime) {
		this.actionEndTime = actionEndTime;
	}
	public String getNowTime() {
		return nowTime;
	}
	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}
	public String getsKId() {
		return sKId;
	}
	public void setsKId(String sKId) {
		this.sKId = sKId;
	}
	public String getTotalNum() {
		return totalNum;
	}
	public void setTotalNum(String totalNum) {
		this.totalNum = totalNum;
	}
	public String getUseNum() {
		return useNum;
	}
	public void setUseNum(String useNum) {
		this.useNum = useNum;
	}
	public String getEndDeskWork() {
		return endDeskWork;
	}
	public void setEndDeskWork(String endDeskWork) {
		this.endDeskWork = endDeskWork;
	}

	

}
