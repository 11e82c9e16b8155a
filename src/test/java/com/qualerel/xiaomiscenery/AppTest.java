package com.qualerel.xiaomiscenery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.location.LocationClient;
import com.qualerel.xiaomiscenery.activity.MainActivity;
import com.qualerel.xiaomiscenery.util.SystemConfig;
import com.qualerel.xiaomiscenery.util.Utilities;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import ticketservice.TicketService;

/**
 * Runs the app against the ticket-service stand-in, the way a user drives it: clicks, key presses,
 * and the activities the app starts.
 */
public abstract class AppTest {

	/**
	 * Started once for all tests, on a free port (0), and reused.
	 */
	protected static TicketService service;
	/** The app's main screen, as the system holds it (it takes new intents). */
	protected static ActivityController<MainActivity> mainController;

	/**
	 * Restores the service URL before each test, since some tests point it at a closed port.
	 */
	@Before
	public void pointAtService() throws IOException {
		if (service == null) {
			// Port 0 lets the system pick a free port.
			service = TicketService.start(0);
		}
		SystemConfig.NewHostName = service.url();
		// A new app data folder each test: the file root is taken again from it.
		Utilities.FILE_ROOT = "";
		// The located city the tests expect for the main screen's hot spots.
		System.setProperty(LocationClient.CITY_PROPERTY, "苏州市");
	}

	/** Runs the main looper until done holds, for at most 10 seconds. */
	protected static void waitUntil(BooleanSupplier done) {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		fail("timed out");
	}

	/** Opens the app and waits for the located city's hot spots. */
	protected static MainActivity startMain() {
		mainController = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = mainController.get();
		// Ready only when the hot-spot view exists and its grid has items.
		waitUntil(() -> main.getTitleActivity().getHotSceneryActivity() != null
				&& count(main, R.id.gv_all_scenery) > 0);
		return main;
	}

	protected static int count(Activity activity, int adapterViewId) {
		AdapterView<?> view = (AdapterView<?>) activity.findViewById(adapterViewId);
		// A missing view or an adapter not yet set counts as 0.
		return view == null || view.getAdapter() == null ? 0 : view.getAdapter().getCount();
	}

	protected static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static void clickItem(AdapterView<?> view, int position) {
		// The item's view comes from the adapter, and the id passed is its position.
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Opens the activity that from asked for last, with the intent it gave. */
	protected static <A extends Activity> A next(Activity from, Class<A> type) {
		// Takes the intent off the started list, so a second call sees the next one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// The new activity gets exactly the intent the app built.
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
