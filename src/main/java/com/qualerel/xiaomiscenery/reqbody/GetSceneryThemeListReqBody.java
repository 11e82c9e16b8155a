/*
 * Request body carrying only the cityId whose themes are requested.
 */
package com.qualerel.xiaomiscenery.reqbody;

public class GetSceneryThemeListReqBody {
	private String cityId;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}
}
