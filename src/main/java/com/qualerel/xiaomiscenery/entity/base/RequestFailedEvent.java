/*
 * Carries the details of a failed request as a mutable, serializable holder: an IOException, a
 * string parameter, a load type, an optional typed response and an error message. Nothing is
 * validated, so unset fields stay null and loadType stays 0.
 */
package com.qualerel.xiaomiscenery.entity.base;

import java.io.IOException;
import java.io.Serializable;

public class RequestFailedEvent<T> implements Serializable{
	
	private IOException ioException;
	private String strParam;
	private int loadType;
	/**
	 * Serializing this event also serializes this value, so it must hold a serializable object or
	 * null.
	 */
	private T  responseTObject;
	private String errorMessage;
	public IOException getIoException() {
		return ioException;
	}
	public void setIoException(IOException ioException) {
		this.ioException = ioException;
	}
	public String getStrParam() {
		return strParam;
	}
	public void setStrParam(String strParam) {
		this.strParam = strParam;
	}
	public int getLoadType() {
		return loadType;
	}
	public void setLoadType(int loadType) {
		this.loadType = loadType;
	}
	public T getResponseTObject() {
		return responseTObject;
	}
	public void setResponseTObject(T responseTObject) {
		this.responseTObject = responseTObject;
	}
	public String getErrorMessage() {
		return errorMessage;
	}
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}



}
