package com.qualerel.xiaomiscenery.base;

/**
 * Loading tip types of a request: whether a failure is shown, and whether the loading dialog can be
 * cancelled.
 */
public class BaseActivityDataBundle {
	/** 显示提示，可取消 */
	public static final String TypeNormal = "1";
	/** 不显示提示，只回调UI处理，可取消 */
	public static final String TypeNoTips = "2";
	/** 显示提示，不可取消 */
	public static final String TypeNormalAndNoCancel = "3";
	/** 不显示提示，不可取消 */
	public static final String TypeNoTipsAndNoCancel = "4";
}
