/*
 * getStr maps a type number to the first entry of one of four public string arrays. For example,
 * getStr(2) returns login[0], and any type outside 0 to 3 returns an empty string.
 */
package com.qualerel.xiaomiscenery.base;

public class ProcessPromotInfo {

	
	
	public static String[] strNormal = {"努力加载中"};
	
	public static String[] strHotel = {"正在为您从全国30000多家酒店中精选符合条件的酒店，请稍等"};
	
	public static String[] login = {"正在登录请稍等"};
	
	public static String[] registration = {"正在注册请稍等"};
	
	// 0:普通 1:酒店 2:登录 3:注册
	public static String getStr(int type){
		String str = "";
		if(type == 0){
			str = strNormal[0];	
		}else if(type == 1){
			str = strHotel[0];		
		}else if(type == 2){
			str = login[0];	
		}else if(type == 3){
			str = registration[0];
		}
		return str;
	}
	
}
