/*
 * Tests the spot details screen opened from the hot grid: its name, grade stars, address and
 * description; the related spots that load after it and open their own details; and the picture
 * browser, whose index moves with the left and right keys. openDetails is static so other tests
 * can reach the details screen the same way.
 */
package com.qualerel.xiaomiscenery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualerel.xiaomiscenery.activity.MainActivity;
import com.qualerel.xiaomiscenery.activity.SceneryImageBrowseActivity;
import com.qualerel.xiaomiscenery.activity.SceneryInfoActivity;
import com.qualerel.xiaomiscenery.entityscenery.Scenery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A spot's details, its related spots and its pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneryInfoTest extends AppTest {

	/** Opens the details of the hot grid's spot at position (狮子林 is the first). */
	static SceneryInfoActivity openDetails(MainActivity main, int position) {
		// Clicking a grid item starts SceneryInfoActivity, and next builds the activity from that
		// started intent.
		clickItem((GridView) main.findViewById(R.id.gv_all_scenery), position);
		return next(main, SceneryInfoActivity.class);
	}

	@Test
	public void detailsShowTheSpotAndItsRelatedSpotsWhichOpenTheirOwnDetails() {
		SceneryInfoActivity info = openDetails(startMain(), 0);
		assertEquals("狮子林", ((TextView) info.findViewById(R.id.tv_scenery_info_name)).getText().toString());
		assertEquals("4.5", ((TextView) info.findViewById(R.id.tv_scenery_info_grade)).getText().toString());
		assertEquals("苏州市姑苏区园林路23号", ((TextView) info.findViewById(R.id.tv_scenery_info_address)).getText().toString());
		assertEquals("园内假山群峰起伏，洞壑盘旋。", ((TextView) info.findViewById(R.id.tv_scenery_info_description)).getText().toString());
		// A 4.5 grade gives the fourth star R.drawable.xingxingliang and the fifth
		// R.drawable.xingxingan.
		assertEquals(R.drawable.xingxingliang, shadowOf(((ImageView) info.findViewById(R.id.iv_scenery_info_grade4)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.xingxingan, shadowOf(((ImageView) info.findViewById(R.id.iv_scenery_info_grade5)).getDrawable()).getCreatedFromResId());

		// the other six gardens of 苏州
		LinearLayout related = (LinearLayout) info.findViewById(R.id.ll_relevant_scenery);
		// The related spots arrive in a later answer, so the test waits until all six rows are
		// added.
		waitUntil(() -> related.getChildCount() == 6);
		assertEquals(View.VISIBLE, info.findViewById(R.id.rl_scenery_info_bottom).getVisibility());
		// The first related row opens a new details screen for a different spot than the one
		// shown.
		click(related.getChildAt(0));
		SceneryInfoActivity other = next(info, SceneryInfoActivity.class);
		assertEquals("拙政园", ((TextView) other.findViewById(R.id.tv_scenery_info_name)).getText().toString());
	}

	@Test
	public void thePictureBrowserShowsTheSpotsPicturesOneAtATime() {
		SceneryInfoActivity info = openDetails(startMain(), 5);
		assertEquals("虎丘", ((Scenery) info.getIntent().getSerializableExtra("scenery")).getSceneryName());
		waitUntil(() -> info.findViewById(R.id.btn_scenery_info_image_tip).getVisibility() == View.VISIBLE);
		click(info.findViewById(R.id.btn_scenery_info_image_tip));
		SceneryImageBrowseActivity browser = next(info, SceneryImageBrowseActivity.class);
		TextView count = (TextView) browser.findViewById(R.id.tv_image_count);
		// The counter reads current/total, starting at the first of two pictures.
		assertEquals("1/2", count.getText().toString());
		browser.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals("2/2", count.getText().toString());
		// A right key on the last picture leaves it at 2/2 instead of wrapping to the first.
		browser.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
		assertEquals("2/2", count.getText().toString());
		browser.onKeyDown(KeyEvent.KEYCODE_DPAD_LEFT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT));
		assertEquals("1/2", count.getText().toString());
	}
}
