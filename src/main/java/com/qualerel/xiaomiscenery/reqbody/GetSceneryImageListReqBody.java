/*
 * Request body asking for one scenery's images, with sceneryId, appSysType and imageType as
 * strings. It sets no defaults, so any field left unset stays null.
 */
package com.qualerel.xiaomiscenery.reqbody;

public class GetSceneryImageListReqBody {
	private String sceneryId;
	private String appSysType;
	private String imageType;

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}

	public String getAppSysType() {
		return appSysType;
	}

	public void setAppSysType(String appSysType) {
		this.appSysType = appSysType;
	}

	public String getImageType() {
		return imageType;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
}
