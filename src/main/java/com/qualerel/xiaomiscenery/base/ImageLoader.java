package com.qualerel.xiaomiscenery.base;

import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * 图片下载，交给 Picasso 加载并缓存
 */
public class ImageLoader {

	private static ImageLoader instance;

	/**
	 * Created lazily; synchronized so two first callers cannot create two instances.
	 */
	public static synchronized ImageLoader getInstance() {
		if (instance == null) {
			instance = new ImageLoader();
		}
		return instance;
	}

	public void displayImage(String url, ImageView imageView) {
		// Picasso refuses an empty path; null simply shows no picture.
		Picasso.with(imageView.getContext()).load(TextUtils.isEmpty(url) ? null : url).into(imageView);
	}
}
