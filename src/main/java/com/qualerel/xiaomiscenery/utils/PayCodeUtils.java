/*
 * Draws a URL as a square black-and-white QR bitmap whose side is a third of the screen's shorter
 * side. Returns null when encoding fails.
 */
package com.qualerel.xiaomiscenery.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 支付码：把支付链接画成二维码图片
 */
public class PayCodeUtils {

	public static Bitmap createPayCode(String url, Context context) {
		// A third of the shorter screen side.
		int size = Math.min(context.getResources().getDisplayMetrics().widthPixels,
				context.getResources().getDisplayMetrics().heightPixels) / 3;
		try {
			BitMatrix matrix = new QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, size, size);
			// The array holds one ARGB int per pixel in row-major order at index y*size+x. For
			// example, on a 1080x1920 screen size is 360, and pixel (2,1) is entry 362.
			int[] pixels = new int[size * size];
			for (int y = 0; y < size; y++) {
				for (int x = 0; x < size; x++) {
					pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
				}
			}
			return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
		} catch (WriterException e) {
			e.printStackTrace();
			return null;
		}
	}
}
