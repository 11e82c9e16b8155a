/*
 * Request bean with one sceneryId. It starts as "3440" instead of null, so an instance never
 * passed to setSceneryId still holds that value.
 */
package com.qualerel.xiaomiscenery.reqbody;

public class GetSceneryDetailReqBody {

	private String sceneryId="3440";

	public GetSceneryDetailReqBody() {
		super();
	}

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}
}
