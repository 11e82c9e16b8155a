/*
 * Request bean with three strings, sceneryId, bSelfTrip and isGetSaleData, all null after the
 * no-argument constructor.
 */
package com.qualerel.xiaomiscenery.reqbody;

public class SceneryPriceSearchReqBody {
	private String sceneryId;           
	private String bSelfTrip;
	private String isGetSaleData;

	public SceneryPriceSearchReqBody() {
		super();
	}

	public String getSceneryId() {
		return sceneryId;
	}
	/**
	 * Accessors for bSelfTrip keep the lowercase b as getbSelfTrip and setbSelfTrip, so bean tools
	 * that derive property names from accessors see bSelfTrip.
	 */
	public String getbSelfTrip() {
		return bSelfTrip;
	}
	public void setbSelfTrip(String bSelfTrip) {
		this.bSelfTrip = bSelfTrip;
	}
	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}
	public String getIsGetSaleData() {
		return isGetSaleData;
	}

	public void setIsGetSaleData(String isGetSaleData) {
		this.isGetSaleData = isGetSaleData;
	}

}
