/*
 * Small helpers shared across screens: hashing through MD5, folding full-width characters,
 * formatting prices, checking the network, looking up the device's IPv4 address, and dialling the
 * service line from an activity.
 */
package com.qualerel.xiaomiscenery.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.Uri;

import com.qualerel.xiaomiscenery.R;

import java.math.BigDecimal;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class Tools {

	public static String GetMD5(String text) {
		return MD5.getMD5(text);
	}

	/**
	 * 全角转半角
	 */
	public static String ToDBC(String input) {
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == 12288) {
				c[i] = ' ';
			} else if (c[i] > 65280 && c[i] < 65375) {
				// Each full-width character is shifted down by 65248, e.g. 65313 becomes 65.
				// Character 12288 becomes a plain space, and all other characters stay as they
				// are.
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/**
	 * 价格文字，去掉多余的小数位，如 20.0 为 "20"，12.50 为 "12.5"
	 */
	public static String getSceneryPriceString(double price) {
		// BigDecimal.valueOf starts from the double's shortest decimal text, so 12.50 gives 12.5
		// rather than a long binary expansion. toPlainString keeps 20 from printing as 2E+1.
		return BigDecimal.valueOf(price).stripTrailingZeros().toPlainString();
	}

	public static boolean isNetworkConnected(Context context) {
		android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// If the connectivity service is missing, the device counts as offline instead of
		// throwing.
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 本机第一个非回环的IPv4地址，没有时为""
	 */
	public static String getPsdnIp() {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress address : Collections.list(ni.getInetAddresses())) {
					if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
						return address.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// Any error while listing interfaces falls through to the empty string.
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 拨打客服电话
	 */
	public static void dailTcPhone(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_DIAL,
				Uri.parse("tel:" + activity.getString(R.string.phone_number)));
		activity.startActivity(intent);
	}
}
