/*
 * Callback the UI implements to react to a dialog button, named by one of three button-type
 * constants.
 */
package com.qualerel.xiaomiscenery.base;

/**
 * UI提示信息 更新状态
 */
public interface HotelShowInfoDialogListener {
	// 按钮类型
	String BTN_CANCEL = "BTN_CANCEL";
	String BTN_LEFT = "BTN_LEFT";
	String BTN_RIGHT = "BTN_RIGHT";
	/**
	 * 更新视图提示
	 */
	void refreshUI(String buttonType);
}
