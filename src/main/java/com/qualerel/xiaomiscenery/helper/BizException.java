package com.qualerel.xiaomiscenery.helper;

/**
 * A request failure with its code and the message shown to the user.
 */
public class BizException extends Exception {

	private int errCode;
	private String errMessage;

	/**
	 * When no code is given, the code is 0.
	 */
	public BizException(String msg, Exception cause) {
		this(0, msg, cause);
	}

	public BizException(int code, String msg, Exception cause) {
		super(msg, cause);
		errCode = code;
		// The same text that getMessage() returns.
		errMessage = msg;
	}

	public int getErrCode() {
		return errCode;
	}

	public String getErrMessage() {
		return errMessage;
	}
}
