/*
 * Serializable holder that pairs a result object of type T with the string parameter and load type
 * it was produced for; loadType is 0 until set.
 */
package com.qualerel.xiaomiscenery.entity.base;

import java.io.Serializable;

public class ResponseEvent<T> implements Serializable{

	private T obj;
	private String strParam;
	private int loadType;
	public T getObj() {
		return obj;
	}
	public void setObj(T obj) {
		this.obj = obj;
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


}
