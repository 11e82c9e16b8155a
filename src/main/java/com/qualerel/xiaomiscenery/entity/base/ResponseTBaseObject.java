/*
 * Generic response envelope pairing a ResponseHeaderObject with a body whose type T the caller
 * picks.
 */
package com.qualerel.xiaomiscenery.entity.base;

public class ResponseTBaseObject<T> {

	private ResponseHeaderObject header;
	private T body;

	public ResponseHeaderObject getHeader() {
		return header;
	}

	public void setHeader(ResponseHeaderObject header) {
		this.header = header;
	}

	public T getBody() {
		return body;
	}

	public void setBody(T body) {
		this.body = body;
	}
}
