/*
 * Serializable record of one scenic spot: identity and name, location text and coordinates,
 * prices, grade, summary and image path, booking and promotion flags, and a list of large images.
 * Every scalar is a String, so prices, counts, coordinates and flags all need parsing by callers,
 * and any field left unset reads as null. Plain getters and setters are the whole interface; no
 * member derives one value from another.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;
import java.util.ArrayList;

public class Scenery  implements Serializable{
	
	         private String sceneryId;
	         private String sceneryName;
	         private String address;
	         /**
	          * tcPrice and facePrice are two separate price strings; nothing here relates them or
	          * checks one against the other.
	          */
	         private String tcPrice;
	         private String facePrice;
	         private String imgPath;
	         private String grade;
	         private String summary;
	         private String commentCount;
	         /**
	          * The field and its accessors are spelled distantce; any code that reaches it by name
	          * must use this spelling.
	          */
	         private String distantce;
	         /**
	          * Longitude and latitude are separate strings with no range or format check, so a
	          * caller building a coordinate must parse both and handle null.
	          */
	         private String longitude;
	         private String latitude;
        	 /**
        	  * canBookNow, isBook, isHui, isWap, isTuan and isMemberDay are flag-like strings, not
        	  * booleans; this class does not say which values mean true.
        	  */
        	 private String canBookNow;
		     /**
		      * cityName, proName and countyName are kept apart from address; nothing here builds
		      * one from the others.
		      */
		     private String cityName;
		     private String proName;
		     private String countyName;
		     private String tagST;
		     private String isHui;
		     private String isBook;
		     private String ticketPriceInfo;
		     /**
		      * bookNum and point are numeric-looking strings too; parse them before comparing or
		      * summing.
		      */
		     private String bookNum;
		     private String cutNow;
		     private String isWap;
		     private String isTuan;
		     private String isMemberDay;
		     private String point;
		     private String themeName;
		     private String quickIn;
		     
		     /**
		      * Serializing a Scenery also serializes this list, so every ImageObject in it must be
		      * serializable; a null list is allowed.
		      */
		     private ArrayList<ImageObject> bigImageList;

		public String getQuickIn() {
			return quickIn;
		}
		public void setQuickIn(String quickIn) {
			this.quickIn = quickIn;
		}
		public String getThemeName() {
			return themeName;
		}
		public void setThemeName(String themeName) {
			this.themeName = themeName;
		}
		public String getPoint() {
			return point;
		}
		public void setPoint(String point) {
			this.point = point;
		}
		public String getBookNum() {
			return bookNum;
		}
		public void setBookNum(String bookNum) {
			this.bookNum = bookNum;
		}
		public String getCutNow() {
			return cutNow;
		}
		public void setCutNow(String cutNow) {
			this.cutNow = cutNow;
		}
		public String getIsWap() {
			return isWap;
		}
		public void setIsWap(String isWap) {
			this.isWap = isWap;
		}
		public String getIsTuan() {
			return isTuan;
		}
		public void setIsTuan(String isTuan) {
			this.isTuan = isTuan;
		}
		public String getIsMemberDay() {
			return isMemberDay;
		}
		public void setIsMemberDay(String isMemberDay) {
			this.isMemberDay = isMemberDay;
		}
		public String getSceneryId() {
			return sceneryId;
		}
		public void setSceneryId(String sceneryId) {
			this.sceneryId = sceneryId;
		}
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
		public String getFacePrice() {
			return facePrice;
		}
		public void setFacePrice(String facePrice) {
			this.facePrice = facePrice;
		}
		public String getTcPrice() {
			return tcPrice;
		}
		public void setTcPrice(String tcPrice) {
			this.tcPrice = tcPrice;
		}
		public String getImgPath() {
			return imgPath;
		}
		public void setImgPath(String imgPath) {
			this.imgPath = imgPath;
		}
		public String getGrade() {
			return grade;
		}
		public void setGrade(String grade) {
			this.grade = grade;
		}
		public String getSummary() {
			return summary;
		}
		public void setSummary(String summary) {
			this.summary = summary;
		}
		public String getCommentCount() {
			return commentCount;
		}
		public void setCommentCount(String commentCount) {
			this.commentCount = commentCount;
		}
		public String getDistantce() {
			return distantce;
		}
		public void setDistantce(String distantce) {
			this.distantce = distantce;
		}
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
		public String getCanBookNow() {
			return canBookNow;
		}
		public void setCanBookNow(String canBookNow) {
			this.canBookNow = canBookNow;
		}
		public String getCountyName() {
			return countyName;
		}
		public void setCountyName(String countyName) {
			this.countyName = countyName;
		}
		public String getProName() {
			return proName;
		}
		public void setProName(String proName) {
			this.proName = proName;
		}
		public String getCityName() {
			return cityName;
		}
		public void setCityName(String cityName) {
			this.cityName = cityName;
		}
		public String getIsBook() {
			return isBook;
		}
		public void setIsBook(String isBook) {
			this.isBook = isBook;
		}

		public String getTicketPriceInfo() {
			return ticketPriceInfo;
		}
		public void setTicketPriceInfo(String ticketPriceInfo) {
			this.ticketPriceInfo = ticketPriceInfo;
		}

		public String getTagST() {
			return tagST;
		}
		public void setTagST(String tagST) {
			this.tagST = tagST;
		}
		public String getIsHui() {
			return isHui;
		}
		public void setIsHui(String isHui) {
			this.isHui = isHui;
		}
		public ArrayList<ImageObject> getBigImageList() {
			return bigImageList;
		}
		/**
		 * Stores the caller's list itself, so later changes to it show through getBigImageList.
		 */
		public void setBigImageList(ArrayList<ImageObject> bigImageList) {
			this.bigImageList = bigImageList;
		}
	
	         
	        

}
