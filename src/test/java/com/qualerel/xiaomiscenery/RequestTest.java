/*
 * Exercises the request layer under Robolectric: when a cached JSON file may be read or must be
 * rewritten, per-request tags, what the details screen caches and fetches again, and how refused
 * answers, lost connections, partial answers and a cancelled loading dialog reach each screen.
 * Each test points the static SystemConfig.NewHostName at the shared service, a second
 * TicketService that it later stops, a small HttpServer, or a port that was opened and then
 * closed. SystemConfig.mNetWorkState is static and some tests change it, so wifi() sets it back to
 * 1 after every test.
 */
package com.qualerel.xiaomiscenery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.qualerel.xiaomiscenery.activity.MainActivity;
import com.qualerel.xiaomiscenery.activity.OrderFailureActivity;
import com.qualerel.xiaomiscenery.activity.OrderWriteActivity;
import com.qualerel.xiaomiscenery.activity.SceneryInfoActivity;
import com.qualerel.xiaomiscenery.base.OrderSuccessBundle;
import com.qualerel.xiaomiscenery.entityscenery.Scenery;
import com.qualerel.xiaomiscenery.helper.ConfigCache;
import com.qualerel.xiaomiscenery.helper.ConnectivityManager;
import com.qualerel.xiaomiscenery.reqbody.CancelOrderReqBody;
import com.qualerel.xiaomiscenery.util.FileTools;
import com.qualerel.xiaomiscenery.util.SystemConfig;
import com.qualerel.xiaomiscenery.util.Utilities;
import com.squareup.okhttp.OkHttpClient;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import ticketservice.TicketService;

/**
 * The request layer under every screen: the file cache rules and the error paths.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestTest extends AppTest {

	/**
	 * One minute in milliseconds, used to back-date cache files: 30 * MINUTE is 1,800,000 ms.
	 */
	private static final long MINUTE = 60 * 1000;

	/**
	 * Runs after every test, so a network state set by one test cannot leak into the next.
	 */
	@After
	public void wifi() {
		SystemConfig.mNetWorkState = 1;
	}

	@Test
	public void theCacheIsReadWhileFreshAndSavedWhenStaleForEachNetworkState() throws Exception {
		// Sends the file cache to a folder under the system temp directory; the path ends in a
		// separator so it has the form of a directory prefix.
		Utilities.JSON_FILE_ROOT = new File(System.getProperty("java.io.tmpdir"), "cache-rules").getPath() + File.separator;
		FileTools.saveToSD("answer", "{}");
		File file = new File(Utilities.JSON_FILE_ROOT, "answer");
		// state, age in minutes, can read, can save
		Object[][] cases = { { 0, 30, true, false }, { 0, 90, false, true }, { 1, 4, true, false }, { 1, 6, false, true },
				{ 2, 30, true, false }, { 2, 90, false, true }, { 3, 600, true, true } };
		// Each row sets the network state, back-dates the file, then checks both rules. For state
		// 1 the limit lies between 4 and 6 minutes; for states 0 and 2 it lies between 30 and 90;
		// state 3 allows both reading and saving even at 600 minutes.
		for (Object[] c : cases) {
			SystemConfig.mNetWorkState = (Integer) c[0];
			// Example: {1, 6, false, true} sets the file's time to now minus 360,000 ms, past the
			// state-1 limit, so the file may not be read and may be saved again.
			file.setLastModified(System.currentTimeMillis() - (Integer) c[1] * MINUTE);
			String name = "state " + c[0] + ", " + c[1] + " minutes";
			assertEquals(name, c[2], ConfigCache.canReadFileCache("answer"));
			assertEquals(name, c[3], ConfigCache.canSaveFileCache("answer"));
		}
		// A name with no file cannot be read but may be saved; an empty name allows neither.
		assertFalse(ConfigCache.canReadFileCache("missing"));
		assertTrue(ConfigCache.canSaveFileCache("missing"));
		assertFalse(ConfigCache.canReadFileCache(""));
		assertFalse(ConfigCache.canSaveFileCache(""));
	}

	@Test
	public void requestsSentTogetherAreKeptApart() {
		startMain();
		ConnectivityManager connectivity = ConnectivityManager.getInstance();
		// CommonBase keys each call by its tag: equal tags would drop one of the answers
		assertNotEquals(connectivity.createRequest(service.url(), "{}", null).tag(),
				connectivity.createRequest(service.url(), "{}", null).tag());
	}

	@Test
	public void aCachedAnswerIsReadBackWhileFreshAndFetchedAgainWhenStale() throws Exception {
		// The details intent is captured once and reused, so each new SceneryInfoActivity below
		// asks for the same spot.
		MainActivity main = startMain();
		Intent details = openDetailsIntent(main);
		SceneryInfoActivity info = Robolectric.buildActivity(SceneryInfoActivity.class, details).setup().get();
		// The picture button becomes visible only once the pictures' answer has been handled, so
		// it marks the end of the first fetch.
		waitUntil(() -> info.findViewById(R.id.btn_scenery_info_image_tip).getVisibility() == View.VISIBLE);
		// the city list, the spot's detail and its pictures are cached rows
		File[] files = new File(Utilities.JSON_FILE_ROOT).listFiles();
		assertEquals(3, files.length);

		// with the service gone, the pictures still come, from the file
		try (ServerSocket closed = new ServerSocket(0)) {
			// The socket closes at the end of the try block, leaving a local port where nothing
			// listens, so every request to it is refused.
			SystemConfig.NewHostName = "http://127.0.0.1:" + closed.getLocalPort();
		}
		// This second screen can show the picture button only by reading the cached files, because
		// the refused requests return no data.
		SceneryInfoActivity offline = Robolectric.buildActivity(SceneryInfoActivity.class, details).setup().get();
		waitUntil(() -> offline.findViewById(R.id.btn_scenery_info_image_tip).getVisibility() == View.VISIBLE);

		// stale on WIFI after five minutes: asked again, and saved again
		SystemConfig.NewHostName = service.url();
		// Ten minutes is past the state-1 limit checked in the first test, and @After left the
		// state at 1, so every file now counts as stale.
		for (File file : files) {
			file.setLastModified(System.currentTimeMillis() - 10 * MINUTE);
		}
		// Each back-dated file is nine minutes older than this mark, so a file is newer only if it
		// was saved again.
		long before = System.currentTimeMillis() - MINUTE;
		Robolectric.buildActivity(SceneryInfoActivity.class, details).setup();
		// Only two of the three files are rewritten; the third keeps its back-dated time, because
		// this screen does not ask for it again.
		waitUntil(() -> countNewer(files, before) == 2);
	}

	/**
	 * Counts files changed strictly after time; the result is a long, so the comparison with 2
	 * above promotes the int.
	 */
	private static long countNewer(File[] files, long time) {
		long count = 0;
		for (File file : files) {
			count += file.lastModified() > time ? 1 : 0;
		}
		return count;
	}

	/**
	 * Clicks the first spot in the hot grid and returns the intent that Robolectric recorded,
	 * without starting the activity.
	 */
	private static Intent openDetailsIntent(MainActivity main) {
		clickItem((GridView) main.findViewById(R.id.gv_all_scenery), 0);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void aRefusedAnswerIsNotCached() throws Exception {
		// The screen is built straight from an intent, without startMain, so no city list is
		// cached and the cache folder can be expected to be empty.
		Scenery gone = new Scenery();
		gone.setSceneryId("9999");
		gone.setSceneryName("已下架景点");
		gone.setSummary("");
		gone.setPoint("0");
		Intent intent = new Intent().putExtra("scenery", gone).putExtra("sceneryMenu", "热门景点");
		SceneryInfoActivity info = Robolectric.buildActivity(SceneryInfoActivity.class, intent).setup().get();
		// There is no view change to wait for, so the main looper runs for one second, idling
		// every 10 ms, while the request fails.
		for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The picture button stays hidden and no file is written, so a refused answer leaves no
		// cache behind.
		assertEquals(View.GONE, info.findViewById(R.id.btn_scenery_info_image_tip).getVisibility());
		assertEquals(0, new File(Utilities.JSON_FILE_ROOT).listFiles().length);
	}

	/** An order made on the device, shown in my orders with the service's details. */
	private static OrderSuccessBundle showOrderInMyOrders(String mobile) {
		// Books one ticket with the given mobile number and takes the OrderSuccessBundle that the
		// success screen gets under "orderdata".
		OrderWriteActivity form = BookingTest.openForm(0);
		OrderSuccessBundle order = (OrderSuccessBundle) BookingTest.submit(form, "1", mobile).getSerializableExtra("orderdata");
		MainActivity main = mainController.get();
		click(main.findViewById(R.id.tv_my_order));
		// The order detail panel appears only after the service has answered the my-orders
		// request.
		waitUntil(() -> main.findViewById(R.id.ll_order_detail).getVisibility() == View.VISIBLE);
		return order;
	}

	private static String cancelInMyOrders() {
		MainActivity main = mainController.get();
		// Cancelling asks for confirmation first; the positive button sends the cancel request.
		click(main.findViewById(R.id.tv_cancle_order));
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The toast record is cleared after the click, so the wait below ends on a toast raised by
		// the cancel answer.
		ShadowToast.reset();
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void aRefusedAnswersHeaderReachesTheScreensListener() throws Exception {
		OrderSuccessBundle order = showOrderInMyOrders("13800000011");
		// cancelled meanwhile from elsewhere, with a request signed as the app signs it
		CancelOrderReqBody body = new CancelOrderReqBody();
		body.setOrderId(order.getOrderId());
		body.setBookMobile("13800000011");
		ConnectivityManager connectivity = ConnectivityManager.getInstance();
		// Row 15 of strNewSceneryParameter gives the request name ([15][0]) and the path under the
		// host ([15][1]), so this call is built and signed as the app builds it.
		String json = connectivity.convertObjectToJson(SystemConfig.strNewSceneryParameter[15][0], body);
		new OkHttpClient().newCall(connectivity.createRequest(service.url() + SystemConfig.strNewSceneryParameter[15][1], json,
				connectivity.createRequestHeaders(json))).execute();

		// The order is already cancelled at the service, so the app's own cancel comes back
		// refused and its header's message reaches the screen as a toast.
		assertEquals("该订单不可以取消", cancelInMyOrders());
	}

	@Test
	public void aConnectionFailureReachesTheScreensListener() throws Exception {
		// A service on its own port, so stopping it leaves the shared service running for other
		// tests.
		TicketService other = TicketService.start(0);
		SystemConfig.NewHostName = other.url();
		showOrderInMyOrders("13800000012");
		// The order is shown while this service runs; stopping it makes the next request fail to
		// connect.
		other.stop();
		assertEquals("连接服务器失败。", cancelInMyOrders());
	}

	@Test
	public void aFailedOrderDetailStopsTheSpinnerAndSaysWhy() throws Exception {
		TicketService other = TicketService.start(0);
		SystemConfig.NewHostName = other.url();
		BookingTest.submit(BookingTest.openForm(0), "1", "13800000015");
		// The order is placed before the service stops, so only the my-orders detail request
		// fails.
		other.stop();
		MainActivity main = mainController.get();
		ShadowToast.reset();
		click(main.findViewById(R.id.tv_my_order));
		waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("连接服务器失败。", ShadowToast.getTextOfLatestToast());
		// The failure both shows its toast and hides the progress bar; a spinner left visible
		// would fail here.
		assertEquals(View.GONE, main.findViewById(R.id.loadingProgressbar).getVisibility());
	}

	@Test
	public void aFailedRequestInDialogModeShowsItsMessage() throws Exception {
		TicketService other = TicketService.start(0);
		SystemConfig.NewHostName = other.url();
		OrderWriteActivity form = BookingTest.openForm(0);
		// The form opens while the service runs, and the service is stopped before submitting, so
		// only the order request fails.
		other.stop();
		Intent failure = BookingTest.submit(form, "1", "13800000013");
		assertEquals(OrderFailureActivity.class.getName(), failure.getComponent().getClassName());
		// In dialog mode the same message goes to a toast and to an alert dialog, while the
		// loading dialog is dismissed.
		assertEquals("连接服务器失败。", ShadowToast.getTextOfLatestToast());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("连接服务器失败。", shadowOf(dialog).getMessage().toString());
		assertFalse(form.getDialog().isShowing());
	}

	@Test
	public void anAnswerWithoutHeaderOrMessageOpensTheFailureScreen() throws Exception {
		OrderWriteActivity form = BookingTest.openForm(0);
		// A one-element array so the handler lambda, which needs an effectively final variable,
		// sees the answer change between the two submits.
		String[] answer = { "{\"response\":{\"body\":{}}}" };
		HttpServer partial = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		partial.createContext("/", exchange -> {
			byte[] bytes = answer[0].getBytes(StandardCharsets.UTF_8);
			// The length is that of the UTF-8 bytes, not of the string, so the declared length
			// matches what is written.
			exchange.sendResponseHeaders(200, bytes.length);
			exchange.getResponseBody().write(bytes);
			exchange.close();
		});
		partial.start();
		SystemConfig.NewHostName = "http://127.0.0.1:" + partial.getAddress().getPort();
		try {
			Intent failure = BookingTest.submit(form, "1", "13800000016");
			assertEquals(OrderFailureActivity.class.getName(), failure.getComponent().getClassName());
			// An answer with a body but no header opens the failure screen, with the network
			// message in its dialog.
			assertEquals("网络环境异常，请检查网络", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			// a header without its message
			answer[0] = "{\"response\":{\"header\":{\"rspType\":\"1\",\"rspCode\":\"3001\"}}}";
			failure = BookingTest.submit(form, "1", "13800000016");
			assertEquals(OrderFailureActivity.class.getName(), failure.getComponent().getClassName());
			// A header with rspType and rspCode but no message gives the generic server-error
			// toast.
			assertTrue(ShadowToast.showedToast("服务器异常，请稍后再试！"));
		} finally {
			// The server is stopped even when an assertion fails, so its port is released.
			partial.stop(0);
		}
	}

	@Test
	public void cancellingTheLoadingDialogCancelsItsRequest() throws Exception {
		OrderWriteActivity form = BookingTest.openForm(0);
		// The socket accepts the connection but never answers, so the order request stays pending
		// until the dialog is cancelled.
		try (ServerSocket silent = new ServerSocket(0)) {
			SystemConfig.NewHostName = "http://127.0.0.1:" + silent.getLocalPort();
			BookingTest.type(form, R.id.et_order_visitor_name, "张三");
			BookingTest.type(form, R.id.et_order_phone_number, "13800000014");
			click(form.findViewById(R.id.btn_submit_order));
			assertTrue(form.getDialog().isShowing());
			// If the app never connects, accept throws after 5 seconds and fails the test instead
			// of hanging.
			silent.setSoTimeout(5000);
			try (Socket request = silent.accept()) {
				// Cancelling the loading dialog must cancel its request; idling the looper runs
				// the cancel listener.
				form.getDialog().cancel();
				shadowOf(Looper.getMainLooper()).idle();
				// Reading until -1 ends only when the app closes the connection; if it stays open,
				// the 5-second timeout throws and fails the test.
				request.setSoTimeout(5000);
				// the app closes the connection; the request goes unanswered
				while (request.getInputStream().read() != -1) {
				}
			}
		}
		// The cancel leads to the failure screen with the cancelled-operation toast.
		waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
		assertEquals(OrderFailureActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
		assertEquals("你已取消操作！", ShadowToast.getTextOfLatestToast());
	}
}
