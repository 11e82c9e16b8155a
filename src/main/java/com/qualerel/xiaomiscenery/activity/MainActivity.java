package com.qualerel.xiaomiscenery.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.MyBaseActivity;

/**
 * 首页：标题栏四个按钮，下方显示当前页面（热门景点、景点主题、我的订单、城市选择）
 */
public class MainActivity extends MyBaseActivity<Object, Object> {

	/**
	 * Built in onCreate, so onNewIntent and onKeyDown rely on onCreate having run first.
	 */
	private TitleActivity titleActivity;
	private RelativeLayout mainRelativeLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		mainRelativeLayout = (RelativeLayout) findViewById(R.id.rl_background);
		// Locates the city, then shows its hot sceneries.
		titleActivity = new TitleActivity(this);
	}

	/**
	 * OrderSuccessActivity comes back here with "returnId": "1" home, "2" my orders.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Any other or missing returnId leaves the screen as it is.
		String returnId = intent.getStringExtra("returnId");
		if ("1".equals(returnId)) {
			titleActivity.setCityData();
		} else if ("2".equals(returnId)) {
			titleActivity.setOrder();
		}
	}

	/**
	 * The main screen's keys go to TitleActivity: Back dismisses the locating dialog.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return titleActivity.onKeyDown(keyCode, event);
	}

	/**
	 * Null until onCreate has set the content view.
	 */
	public RelativeLayout getMainRelativeLayout() {
		return mainRelativeLayout;
	}

	public TitleActivity getTitleActivity() {
		return titleActivity;
	}
}
