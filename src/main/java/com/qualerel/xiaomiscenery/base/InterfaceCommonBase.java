/*
 * Declares what a data-loading screen provides. It has getData and getDataNoDialog overloads that
 * take the parameter array, request object and result Type. Setters receive a parsed result or an
 * error header, each tagged with strParam. Further methods cover the progress dialog, reading a
 * BaseActivityDataBundle and dialing a phone number.
 */
package com.qualerel.xiaomiscenery.base;

import android.app.Dialog;

import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;

import java.lang.reflect.Type;

/**
 * 网络请求类封装
 */
public interface InterfaceCommonBase<T, T1> {
	void setProcessContentText(String message, String tag);// 设置提示信息

	void setData(T m, String strParam);

	void setDataMore(T m, String strParam);
	
	void setErrData(ResponseHeaderObject headerObj, String strParam);
	
	void setErrData(T m, String strParam, String errorMessage);

	void setErrDataMore(ResponseHeaderObject headerObj, String strParam);

	Dialog getDialog();

	void getFromBundle(BaseActivityDataBundle bundle);

	void showMyProcess();

	void cancelMyProcess();

	void getData(String[] strParameter, T1 obj,Type type);

	void getDataNoDialog(String[] strParameter, T1 obj,Type type);

	void getData(String[] strParameter, T1 obj, Type type,
			int iProID, String showTipType);


	void getDataNoDialog(String[] strParameter, T1 obj,Type type, 
			 String showTipType);

	// 打电话
	void openDialActivity(String phoneString);

	/**
	 * 弹出拨打电话dialog
	 * 
	 * @param phoneNumber
	 */
	void displayDialPhoneDialog(String phoneNumber);


}
