/*
 * Checks the main screen's browsing tabs against the running service: the hot-spot pages in a view
 * pager, the theme tab with its list and its pager of spots, and the city picker. Each test starts
 * from startMain and clicks a tab's title to switch to it. It then waits on adapter counts,
 * because the data arrives from the service asynchronously. Load failures are forced by pointing
 * the host at a closed port.
 */
package com.qualerel.xiaomiscenery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.xiaomiscenery.activity.MainActivity;
import com.qualerel.xiaomiscenery.entityscenery.Scenery;
import com.qualerel.xiaomiscenery.util.SystemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.net.ServerSocket;

/**
 * The main screen's tabs: hot spots and their pages, themes, and the city choice.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppTest {

	@Test
	public void anotherHotPageLoadsItsOwnSpots() {
		MainActivity main = startMain();
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		// Turning to page 2 loads that page's own spots from the service.
		pager.setCurrentItem(1);
		// the second page holds spots 9 to 12: two recommended, two in its grid
		waitUntil(() -> ((GridView) pager.getChildAt(1).findViewById(R.id.gv_all_scenery)).getCount() == 2);
		View page = pager.getChildAt(1);
		// The page indicator counts from 1.
		assertEquals("2", ((TextView) main.findViewById(R.id.tv_current_page)).getText().toString());
		assertEquals("太湖西山", ((Scenery) ((GridView) page.findViewById(R.id.gv_all_scenery)).getItemAtPosition(0)).getSceneryName());
		assertEquals(2, ((LinearLayout) page.findViewById(R.id.ll_recommend_scenery)).getChildCount());
	}

	@Test
	public void aPageThatFailsToLoadStopsItsSpinner() throws Exception {
		MainActivity main = startMain();
		// With the port just closed, the next page's load fails, and the spinner must still hide.
		try (ServerSocket closed = new ServerSocket(0)) {
			SystemConfig.NewHostName = "http://127.0.0.1:" + closed.getLocalPort();
		}
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
		waitUntil(() -> main.findViewById(R.id.loadingProgressbar).getVisibility() == View.GONE);

		// The real host is restored so that the theme tab can load before the host is broken again
		// for its second page.
		SystemConfig.NewHostName = service.url();
		click(main.findViewById(R.id.tv_scenery_theme));
		waitUntil(() -> count(main, R.id.gv_scenery_list) > 0);
		try (ServerSocket closed = new ServerSocket(0)) {
			SystemConfig.NewHostName = "http://127.0.0.1:" + closed.getLocalPort();
		}
		((ViewPager) main.findViewById(R.id.vp_scenery_list)).setCurrentItem(1);
		waitUntil(() -> main.findViewById(R.id.loadingProgressbar).getVisibility() == View.GONE);
	}

	@Test
	public void theThemeTabListsTheCitysThemesAndEachThemesSpots() {
		MainActivity main = startMain();
		click(main.findViewById(R.id.tv_scenery_theme));
		// There are four themes. The first theme's six spots fill two pages, so the right arrow
		// shows.
		waitUntil(() -> count(main, R.id.lv_scenery_theme_list) == 4 && count(main, R.id.gv_scenery_list) > 0);
		ListView themes = (ListView) main.findViewById(R.id.lv_scenery_theme_list);
		assertEquals(6, count(main, R.id.gv_scenery_list));
		assertEquals(2, ((ViewPager) main.findViewById(R.id.vp_scenery_list)).getAdapter().getCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_page_right).getVisibility());

		// The second theme has three spots, which fit on one page, so the right arrow becomes
		// INVISIBLE.
		clickItem(themes, 1);
		waitUntil(() -> count(main, R.id.gv_scenery_list) == 3);
		GridView grid = (GridView) main.findViewById(R.id.gv_scenery_list);
		assertEquals("虎丘", ((Scenery) grid.getItemAtPosition(0)).getSceneryName());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.iv_page_right).getVisibility());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theCityTabShowsProvincesAndTheChosenCitysHotSpots() {
		MainActivity main = startMain();
		click(main.findViewById(R.id.tv_city));
		ListView provinces = (ListView) main.findViewById(R.id.lv_province);
		assertEquals(2, provinces.getCount());
		assertEquals(3, count(main, R.id.gv_city));
		// laid out on the TV's 1280x720 screen (real fonts), a city's column is wide enough for its name
		View root = main.getWindow().getDecorView();
		// An exact 1280x720 measure and layout gives real column widths, which the test would
		// otherwise not have.
		root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1280, 720);
		GridView cities = (GridView) main.findViewById(R.id.gv_city);
		TextView firstCity = (TextView) cities.getChildAt(0);
		// measureText with the text view's own paint gives the width that the name needs.
		assertTrue(cities.getColumnWidth() >= firstCity.getPaint().measureText(firstCity.getText().toString()));
		// Picking the second province changes the contents of the same grid, so the cities
		// reference now counts 2.
		clickItem(provinces, 1);
		assertEquals("浙江", ((TextView) main.findViewById(R.id.tv_city_selected_title)).getText().toString());
		assertEquals(2, cities.getCount());

		clickItem(cities, 0);
		// For this city, the main screen shows an empty hot grid and two recommended spots.
		waitUntil(() -> count(main, R.id.gv_all_scenery) == 0 && main.findViewById(R.id.ll_recommend_scenery) != null
				&& ((LinearLayout) main.findViewById(R.id.ll_recommend_scenery)).getChildCount() == 2);
		assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_city)).getText().toString());
		// The chosen city's id is kept on the title activity.
		assertEquals("383", main.getTitleActivity().cityId);
	}
}
