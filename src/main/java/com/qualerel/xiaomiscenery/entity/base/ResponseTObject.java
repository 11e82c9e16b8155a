/*
 * Wraps a ResponseTBaseObject and exposes its header and body directly, returning null for both
 * when no response has been set.
 */
package com.qualerel.xiaomiscenery.entity.base;

public class ResponseTObject<T> {
	
	ResponseTBaseObject<T> response;

	public ResponseTBaseObject<T> getResponse() {
		return response;
	}

	public void setResponse(ResponseTBaseObject<T> response) {
		this.response = response;
	}

	public ResponseHeaderObject getResHeaderObject() {
		return  response == null ? null: response.getHeader();
	}

	public T getResBodyTObject() {
		return response == null ? null: response.getBody();
	}


}
