/*
 * One city together with the province it belongs to: city id, name, cityPY and cityPYS, province
 * id, name, proPY and proPYS, and count, all as strings. ChangeCityActivity shows getProName for
 * province rows and getCityName for city cells. When a city is picked, it passes getCityId and
 * getCityName on.
 */
package com.qualerel.xiaomiscenery.entity.base;

public class SceneryCityObject {
	private String cityId;
	private String cityName;
	private String cityPY;
	private String cityPYS;
	private String proId;
	/**
	 * Grouping key: ChangeCityActivity matches cities to a province by exact string equality on
	 * this value.
	 */
	private String proName;
	private String proPY;
	private String proPYS;
	private String count;

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getCityPY() {
		return cityPY;
	}

	public void setCityPY(String cityPY) {
		this.cityPY = cityPY;
	}

	public String getCityPYS() {
		return cityPYS;
	}

	public void setCityPYS(String cityPYS) {
		this.cityPYS = cityPYS;
	}

	public String getProId() {
		return proId;
	}

	public void setProId(String proId) {
		this.proId = proId;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProPY() {
		return proPY;
	}

	public void setProPY(String proPY) {
		this.proPY = proPY;
	}

	public String getProPYS() {
		return proPYS;
	}

	public void setProPYS(String proPYS) {
		this.proPYS = proPYS;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
