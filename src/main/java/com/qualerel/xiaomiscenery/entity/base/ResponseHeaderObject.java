/*
 * Header part of a response, holding the type, code, description and message as plain strings.
 */
package com.qualerel.xiaomiscenery.entity.base;

public class ResponseHeaderObject {
	private String rspType;
	private String rspCode;
	private String rspDesc;
	private String message;

	public String getRspType() {
		return rspType;
	}

	public void setRspType(String rspType) {
		this.rspType = rspType;
	}

	public String getRspCode() {
		return rspCode;
	}

	public void setRspCode(String rspCode) {
		this.rspCode = rspCode;
	}

	public String getRspDesc() {
		return rspDesc;
	}

	public void setRspDesc(String rspDesc) {
		this.rspDesc = rspDesc;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
