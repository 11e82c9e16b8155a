package com.qualerel.xiaomiscenery;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.qualerel.xiaomiscenery.activity.MainActivity;
import com.qualerel.xiaomiscenery.util.SystemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import ticketservice.TicketService;

/**
 * Starts the app as a TV would: starts the ticket-service stand-in, sets the located city, opens
 * MainActivity, lets it run until the city's hot spots show, then prints what the main screen and its dialog show and saves a screenshot under target/.
 * Run with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		// Port 0 lets the system pick a free port.
		TicketService service = TicketService.start(0);
		System.out.println("== ticket service stand-in at " + service.url());
		System.setProperty("xiaomiscenery.host", service.url());
		SystemConfig.NewHostName = service.url();
		// -Dcity picks the located city; without it, 苏州市.
		System.setProperty(LocationClient.CITY_PROPERTY, System.getProperty("city", "苏州市"));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Runs the main looper, its clock moving so that Picasso's pictures arrive, until the page
		// shows its spots (or a dialog asks), at most 20 s.
		for (long end = System.currentTimeMillis() + 20000; System.currentTimeMillis() < end;) {
			// idleFor moves the looper's clock, and the real sleep gives the network threads time
			// to answer.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(100);
			GridView grid = (GridView) activity.findViewById(R.id.gv_all_scenery);
			// && binds tighter than ||, so the wait ends when the grid has items or any dialog
			// exists.
			if (grid != null && grid.getCount() > 0 || ShadowAlertDialog.getLatestAlertDialog() != null) {
				// 4 s more for the spots' pictures
				for (int i = 0; i < 40; i++) {
					Thread.sleep(100);
					shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
				}
				break;
			}
		}
		System.out.println("== located city: " + activity.getTitleActivity().cityName);
		System.out.println("== main screen");
		print(activity.getWindow().getDecorView());
		Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			print(dialog.getWindow().getDecorView());
		}
		View root = activity.getWindow().getDecorView();
		// Measured and laid out by hand at the bitmap's size, so the draw fills all 1280x720
		// pixels.
		root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1280, 720);
		Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		root.draw(canvas);
		if (dialog != null && dialog.isShowing()) {
			View dialogView = dialog.getWindow().getDecorView();
			// The dialog is at most 800x600 and centred. A dialog 600 wide is drawn from x = (1280
			// - 600) / 2 = 340.
			dialogView.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.AT_MOST));
			dialogView.layout(0, 0, dialogView.getMeasuredWidth(), dialogView.getMeasuredHeight());
			canvas.translate((1280 - dialogView.getMeasuredWidth()) / 2f, (720 - dialogView.getMeasuredHeight()) / 2f);
			dialogView.draw(canvas);
		}
		// The path is relative to the working directory. FileOutputStream throws if target/ does
		// not exist.
		File file = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("== screenshot: " + file.getAbsolutePath());
	}

	private static void print(View view) {
		// A hidden view's subtree is skipped, so only what shows is printed.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			// Newlines become spaces so each text prints on one line.
			System.out.println(((TextView) view).getText().toString().replace('\n', ' '));
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}
