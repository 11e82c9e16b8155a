/*
 * Tests the app's start: the located city's hot spots and page counters, the city list stored in
 * SQLite, Back leaving the main screen open, a located city without spots falling back to the
 * default city with a toast, and a failed city list download whose retry dialog can go on with the
 * default city. Most tests start through startMain; the download failure builds MainActivity
 * directly so it can reach an unreachable host first.
 */
package com.qualerel.xiaomiscenery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.qualerel.xiaomiscenery.activity.MainActivity;
import com.qualerel.xiaomiscenery.database.SqliteSceneryCity;
import com.qualerel.xiaomiscenery.util.SystemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	@Test
	public void startShowsTheLocatedCitysHotSpotsAndStoresTheCityList() {
		MainActivity main = startMain();
		assertEquals("苏州", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
		// The default city's id is 226, and the fallback tests below expect the same id.
		assertEquals("226", main.getTitleActivity().cityId);
		// 2 recommended spots beside a grid of the page's other 6, on page 1 of 2
		assertEquals(6, count(main, R.id.gv_all_scenery));
		assertEquals("1", ((TextView) main.findViewById(R.id.tv_current_page)).getText().toString());
		assertEquals("/2", ((TextView) main.findViewById(R.id.tv_total_page)).getText().toString());
		// The city list answer is stored in SQLite; reading it back checks that 5 cities were
		// saved.
		SqliteSceneryCity sqlite = new SqliteSceneryCity(RuntimeEnvironment.getApplication());
		assertEquals(5, sqlite.getCityList().size());
		sqlite.close();
	}

	@Test
	public void backOnTheMainScreenLeavesItOpen() {
		MainActivity main = startMain();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// Pressing and releasing Back on the main screen does not finish it.
		assertFalse(main.isFinishing());
	}

	@Test
	public void aLocatedCityWithoutSpotsFallsBackToSuzhou() {
		// The location property is read at start, so it must be set before startMain.
		System.setProperty(LocationClient.CITY_PROPERTY, "拉萨市");
		MainActivity main = startMain();
		assertEquals("对不起，初始化城市服务失败，默认进入苏州", ShadowToast.getTextOfLatestToast());
		assertEquals("苏州", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
		assertEquals("226", main.getTitleActivity().cityId);
	}

	@Test
	public void aFailedCityListDownloadAsksToRetryOrGoesOnWithSuzhou() throws Exception {
		try (ServerSocket closed = new ServerSocket(0)) {
			// A closed port, so the city list download is refused.
			SystemConfig.NewHostName = "http://127.0.0.1:" + closed.getLocalPort();
		}
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(dialog);
		assertEquals("获取城市列表失败", shadowOf(dialog).getMessage().toString());
		// The negative button goes on with the default city instead of retrying.
		click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
		// the default city's spots, under its name, with the locating dialog gone
		assertEquals("苏州", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
		assertEquals("226", main.getTitleActivity().cityId);
		// No progress dialog may still be showing once the default city loads.
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			assertFalse(shown instanceof ProgressDialog && shown.isShowing());
		}
	}
}
