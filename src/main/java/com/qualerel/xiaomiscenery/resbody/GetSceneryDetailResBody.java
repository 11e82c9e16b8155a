/*
 * Serializable response bean for one scenery's detail. It holds a SceneryWeatherBean, id, name,
 * address, city, grade, brief, several price strings, traffic, eating and shopping text, theme id
 * and name, view count, needTodo, nBigReasonUrl, a list of CoordInfoObj and wcdThemeId. Field
 * declarations are spread between accessors, but each field has exactly one getter and one setter.
 * Coordinates and prices are strings as well, and every field starts null.
 */
package com.qualerel.xiaomiscenery.resbody;

import com.qualerel.xiaomiscenery.entityscenery.CoordInfoObj;
import com.qualerel.xiaomiscenery.entityscenery.SceneryWeatherBean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization of a filled instance also needs SceneryWeatherBean and CoordInfoObj to be
 * serializable, because weatherInfo and coordInfoList are written with it.
 */
public class GetSceneryDetailResBody implements Serializable {


	private SceneryWeatherBean weatherInfo;
	private String sceneryId;

	public SceneryWeatherBean getWeatherInfo() {
		return weatherInfo;
	}

	public void setWeatherInfo(SceneryWeatherBean weatherInfo) {
		this.weatherInfo = weatherInfo;
	}

	/**
	 * longitude and latitude are strings, so any numeric use has to parse them and handle null or
	 * malformed text.
	 */
	private String longitude;
	private String latitude;

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}

	private String sceneryName;
	private String address;
	private String cityId;
	private String cityName;
	private String grade;
	private String brief;
	/**
	 * tcPrice, facePrice and ticketPrice further down are separate price strings. This class
	 * neither parses them nor relates one to another.
	 */
	private String tcPrice;
	private String facePrice;

	private String traffic;
	private String eating;
	private String shopping;

	private String ticketPrice;
	/**
	 * themeID uses a capital ID, so its accessors are getThemeID and setThemeID, while wcdThemeId
	 * below uses Id.
	 */
	private String themeID;
	private String themeName;
	private String viewcount;


	private String needTodo;
	private String nBigReasonUrl;

	/**
	 * coordInfoList is null until set, and its getter returns the stored list, not a copy.
	 */
	private ArrayList<CoordInfoObj> coordInfoList;



	public String getSceneryName() {
		return sceneryName;
	}

	public void setSceneryName(String sceneryName) {
		this.sceneryName = sceneryName;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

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

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getBrief() {
		return brief;
	}

	public void setBrief(String brief) {
		this.brief = brief;
	}

	public String getTcPrice() {
		return tcPrice;
	}

	public void setTcPrice(String tcPrice) {
		this.tcPrice = tcPrice;
	}

	public String getFacePrice() {
		return facePrice;
	}

	public void setFacePrice(String facePrice) {
		this.facePrice = facePrice;
	}

	public String getTraffic() {
		return traffic;
	}

	public void setTraffic(String traffic) {
		this.traffic = traffic;
	}

	public String getEating() {
		return eating;
	}

	public void setEating(String eating) {
		this.eating = eating;
	}

	public String getShopping() {
		return shopping;
	}

	public void setShopping(String shopping) {
		this.shopping = shopping;
	}

	public String getTicketPrice() {
		return ticketPrice;
	}

	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}

	public String getThemeID() {
		return themeID;
	}

	public void setThemeID(String themeID) {
		this.themeID = themeID;
	}

	public String getThemeName() {
		return themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}

	public String getViewcount() {
		return viewcount;
	}

	public void setViewcount(String viewcount) {
		this.viewcount = viewcount;
	}



	public String getNeedTodo() {
		return needTodo;
	}

	/**
	 * The parameter is named mNeedTodo, so it does not shadow the field, which is assigned without
	 * this.
	 */
	public void setNeedTodo(String mNeedTodo) {
		needTodo = mNeedTodo;
	}

	/**
	 * Accessors for nBigReasonUrl keep the lowercase n after get and set, so bean tools see the
	 * property as nBigReasonUrl.
	 */
	public String getnBigReasonUrl() {
		return nBigReasonUrl;
	}

	public void setnBigReasonUrl(String nBigReasonUrl) {
		this.nBigReasonUrl = nBigReasonUrl;
	}

	public ArrayList<CoordInfoObj> getCoordInfoList() {
		return coordInfoList;
	}

	public void setCoordInfoList(ArrayList<CoordInfoObj> coordInfoList) {
		this.coordInfoList = coordInfoList;
	}



	private String wcdThemeId;

	public String getWcdThemeId() {
		return wcdThemeId;
	}

	public void setWcdThemeId(String wcdThemeId) {
		this.wcdThemeId = wcdThemeId;
	}
}
