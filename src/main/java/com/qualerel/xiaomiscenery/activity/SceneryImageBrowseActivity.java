/*
 * Full-screen image browser that shows one picture at a time from the imageList extra, with a
 * "current/total" counter. Left and right keys move the index within bounds; any other key, or a
 * move past either end, goes to the base activity's handling.
 */
package com.qualerel.xiaomiscenery.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.MyBaseActivity;
import com.qualerel.xiaomiscenery.entityscenery.ImageObject;

import java.util.ArrayList;

/**
 * 景点图片浏览：一次一张，左右键翻页，显示“第几张/共几张”
 */
public class SceneryImageBrowseActivity extends MyBaseActivity<Object, Object> {

	private ArrayList<ImageObject> imageList;
	private ImageView img_pic_info;
	private TextView tv_image_count;
	private int index = 0;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scenery_image_browse_activity);
		// showImage reads index 0 right away, so the launching intent must supply a non-empty
		// list.
		imageList = (ArrayList<ImageObject>) getIntent().getSerializableExtra("imageList");
		img_pic_info = (ImageView) findViewById(R.id.img_pic_info);
		tv_image_count = (TextView) findViewById(R.id.tv_image_count);
		showImage();
	}

	private void showImage() {
		imageLoader.displayImage(imageList.get(index).getImageUrl(), img_pic_info);
		// The counter is 1-based: index 0 of 5 images shows "1/5".
		tv_image_count.setText((index + 1) + "/" + imageList.size());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With 3 images and index 2, Right fails the bound check and falls through to super
		// instead of wrapping round.
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && index < imageList.size() - 1) {
			index++;
			showImage();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && index > 0) {
			index--;
			showImage();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
