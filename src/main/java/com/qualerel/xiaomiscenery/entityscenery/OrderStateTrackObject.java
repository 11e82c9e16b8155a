/*
 * Serializable pair of a status description and its creation time, both kept as strings.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;

public class OrderStateTrackObject implements Serializable{
	
	private String codeDesc;
	/**
	 * The time is stored as text with no format enforced here.
	 */
	private String createTime;
	public String getCodeDesc() {
		return codeDesc;
	}
	public void setCodeDesc(String codeDesc) {
		this.codeDesc = codeDesc;
	}
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	

}
