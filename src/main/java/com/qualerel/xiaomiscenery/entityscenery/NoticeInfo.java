/*
 * Serializable notice entry with name, cont and ord strings, grouped into lists by BuyNotice.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;

public class NoticeInfo implements Serializable {
	private String name;
	private String cont;
	/**
	 * Kept as a string; nothing here sorts by it.
	 */
	private String ord;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCont() {
		return cont;
	}

	public void setCont(String cont) {
		this.cont = cont;
	}

	public String getOrd() {
		return ord;
	}

	public void setOrd(String ord) {
		this.ord = ord;
	}
}
