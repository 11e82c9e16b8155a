package com.qualerel.xiaomiscenery.entity.base;

import java.util.HashMap;
import java.util.Map;

/**
 * The request envelope: a header naming the service and a body with the request's values.
 */
public class RequestObject {

	private HashMap<String, String> header = new HashMap<String, String>();
	private HashMap<String, Object> body = new HashMap<String, Object>();

	/**
	 * A second call replaces the service name. The header holds only this one key.
	 */
	public void PartParameter(String serviceName) {
		header.put("serviceName", serviceName);
	}

	public void appendMaptoBody(Map<String, ?> map) {
		// Keys already in the body are overwritten by the map's values.
		body.putAll(map);
	}
}
