/*
 * Request bean carrying only a sceneryId string, which is null until set.
 */
package com.qualerel.xiaomiscenery.reqbody;

public class GetBuyNoticeListReqBody {

	private String sceneryId;

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}
}
