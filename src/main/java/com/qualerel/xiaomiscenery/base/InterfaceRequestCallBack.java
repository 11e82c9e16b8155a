/*
 * Receives the outcome of each CommonBase request; CommonBase calls these on the main looper
 * through its Handler.
 */
package com.qualerel.xiaomiscenery.base;

import com.qualerel.xiaomiscenery.entity.base.RequestFailedEvent;
import com.qualerel.xiaomiscenery.entity.base.ResponseEvent;

public interface InterfaceRequestCallBack {
	/**
	 * 请求成功回调
	 * 
	 * @param event
	 */
	void onRequestSuccess(ResponseEvent event);

	/**
	 * 请求失败回调
	 * 
	 * @param event
	 */
	void onRequestFailed(RequestFailedEvent event);
}
