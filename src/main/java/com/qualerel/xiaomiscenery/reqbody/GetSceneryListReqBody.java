/*
 * Serializable request bean for a scenery list search, with eighteen string fields covering
 * paging, location, name, keyword, price range, theme, grade, sort order, pay type and other
 * filters. Seventeen fields have a getter and a setter, while cs has neither, so it keeps "2"
 * unless it is read or written through field access such as serialization or reflection. themeId
 * starts as an empty string and cs as "2", and every other field starts null.
 */
package com.qualerel.xiaomiscenery.reqbody;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so the JVM computes one from the class
 * structure, and adding or removing members changes it.
 */
public class GetSceneryListReqBody implements Serializable {


	private String cityId;

	/**
	 * page and pageSize are strings, so the caller formats page numbers and sizes.
	 */
	private String page;

	private String pageSize;

	private String sceneryName;

	private String provinceId;

	/**
	 * priceBegin and priceEnd hold a price range as strings. Nothing here checks that either one
	 * parses or that the beginning is not above the end.
	 */
	private String priceBegin;

	/**
	 * themeId starts as an empty string rather than null, so a null check on getThemeId sees a
	 * value even when it was never set.
	 */
	private String themeId="";
	private String sortType;

	private String gradeId;

	private String priceEnd;

	private String keyWord;

	private String payType;

	private String isSearchByTimeNow;

	private String countyId;

	private String siftST;

	private String sceneryType;

	private String imageType;

	private String cs="2";



	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getSceneryName() {
		return sceneryName;
	}

	public void setSceneryName(String sceneryName) {
		this.sceneryName = sceneryName;
	}

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public String getThemeId() {
		return themeId;
	}

	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}

	public String getSortType() {
		return sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public String getGradeId() {
		return gradeId;
	}

	public void setGradeId(String gradeId) {
		this.gradeId = gradeId;
	}

	public String getPriceBegin() {
		return priceBegin;
	}

	public void setPriceBegin(String priceBegin) {
		this.priceBegin = priceBegin;
	}

	public String getPriceEnd() {
		return priceEnd;
	}

	public void setPriceEnd(String priceEnd) {
		this.priceEnd = priceEnd;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getIsSearchByTimeNow() {
		return isSearchByTimeNow;
	}

	public void setIsSearchByTimeNow(String isSearchByTimeNow) {
		this.isSearchByTimeNow = isSearchByTimeNow;
	}

	public String getCountyId() {
		return countyId;
	}

	public void setCountyId(String countyId) {
		this.countyId = countyId;
	}

	public String getSiftST() {
		return siftST;
	}

	public void setSiftST(String siftST) {
		this.siftST = siftST;
	}

	public String getSceneryType() {
		return sceneryType;
	}

	public void setSceneryType(String sceneryType) {
		this.sceneryType = sceneryType;
	}

	public String getImageType() {
		return imageType;
	}

	public void setImageType(String imageType) {
		this.imageType = imageType;
	}
}
