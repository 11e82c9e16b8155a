package com.qualerel.xiaomiscenery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.qualerel.xiaomiscenery.activity.MainActivity;
import com.qualerel.xiaomiscenery.util.SystemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startLocatesTheCityAndAsksForTheCityList() throws Exception {
		System.setProperty(LocationClient.CITY_PROPERTY, "苏州市");
		try (ServerSocket closed = new ServerSocket(0)) {
			SystemConfig.NewHostName = "http://127.0.0.1:" + closed.getLocalPort();
		}
		Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog dialog = null;
		for (long end = System.currentTimeMillis() + 10000; dialog == null && System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			dialog = ShadowAlertDialog.getLatestAlertDialog();
			Thread.sleep(20);
		}
		assertNotNull(dialog);
		assertEquals("获取城市列表失败", shadowOf(dialog).getMessage().toString());
	}
}
