/*
 * Holds process-wide paths, screen metrics and small UI helpers. CheckFileRoot must run before
 * FileTools is used, because both roots start empty and FileTools resolves its files against
 * JSON_FILE_ROOT. The dial dialog's positive button hands off to Tools.dailTcPhone.
 */
package com.qualerel.xiaomiscenery.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.io.File;
import java.lang.reflect.Field;

public class Utilities {

	/** 屏幕尺寸，第一个页面读取后缓存 */
	public static DisplayMetrics dm;

	public static String FILE_ROOT = "";
	public static String JSON_FILE_ROOT = "";

	public static final String DATABASE_NAME = "sceneryspread.db";
	public static final int DATABASE_VERSION = 1;

	/**
	 * 在应用的文件目录下建立文件根目录和接口缓存目录
	 */
	public static void CheckFileRoot(Application application) {
		FILE_ROOT = application.getFilesDir().getAbsolutePath() + File.separator;
		JSON_FILE_ROOT = FILE_ROOT + "json" + File.separator;
		// mkdirs also creates any missing parent and leaves an existing folder as it is.
		new File(JSON_FILE_ROOT).mkdirs();
	}

	public static void showToast(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 提示对话框，可拨打客服电话
	 */
	public static void displayDialPhoneDialog(final Activity activity, String strMessage) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("提示");
		builder.setMessage(strMessage);
		builder.setPositiveButton("拨打客服电话", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				Tools.dailTcPhone(activity);
			}
		});
		builder.setNegativeButton("取消", null);
		builder.create().show();
	}

	/**
	 * 读取对象自己声明的字段值
	 */
	public static Object getFieldValueObj(Object obj, String fieldName) {
		try {
			// getDeclaredField sees only fields declared on the object's runtime class, so a field
			// inherited from a superclass ends in the catch and yields null.
			Field field = obj.getClass().getDeclaredField(fieldName);
			field.setAccessible(true);
			return field.get(obj);
		} catch (Exception e) {
			return null;
		}
	}
}
