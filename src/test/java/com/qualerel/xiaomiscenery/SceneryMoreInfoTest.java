/*
 * Tests the more-info screen reached from a spot's details: the tickets tab with its list and the
 * two ways a ticket opens, the booking notes grouped by type, the info page in the web view, the
 * comments with their four filters, and the route text or its fallback. openMoreInfo waits for the
 * related spots before clicking, so the details answer has reached the screen that the button
 * opens. Each tab's content appears only after its own answer, so most checks wait for visibility
 * or a count.
 */
package com.qualerel.xiaomiscenery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.xiaomiscenery.activity.MainActivity;
import com.qualerel.xiaomiscenery.activity.OrderWriteActivity;
import com.qualerel.xiaomiscenery.activity.SceneryInfoActivity;
import com.qualerel.xiaomiscenery.activity.SceneryMoreInfoActivity;
import com.qualerel.xiaomiscenery.entityscenery.Ticket;
import com.qualerel.xiaomiscenery.customgridview.XMiWebView;
import com.qualerel.xiaomiscenery.util.SystemConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.ServerSocket;

/**
 * A spot's more-info screen: tickets, booking notes, info page, comments and route.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneryMoreInfoTest extends AppTest {

	/** From the hot grid's spot at position, its details, then the details' button. */
	static SceneryMoreInfoActivity openMoreInfo(int position, int buttonId) {
		SceneryInfoActivity info = SceneryInfoTest.openDetails(startMain(), position);
		// the related spots follow the detail answer, which the button hands on
		waitUntil(() -> ((LinearLayout) info.findViewById(R.id.ll_relevant_scenery)).getChildCount() > 0);
		click(info.findViewById(buttonId));
		return next(info, SceneryMoreInfoActivity.class);
	}

	/**
	 * Reads the text of the TextView with the given id as a String.
	 */
	private static String text(SceneryMoreInfoActivity more, int id) {
		return ((TextView) more.findViewById(id)).getText().toString();
	}

	@Test
	public void theTicketsTabLeavesOutPromotionsAndOpensTheOrderFormOrThePhoneDialog() {
		SceneryMoreInfoActivity more = openMoreInfo(0, R.id.btn_order);
		waitUntil(() -> more.findViewById(R.id.ll_tickets_order).getVisibility() == View.VISIBLE);
		ListView tickets = (ListView) more.findViewById(R.id.lv_tickets_type);
		// Three tickets are listed; promotions in the answer are left out of the list.
		assertEquals(3, tickets.getCount());
		// another tab and back asks again, and lists the same 3
		click(more.findViewById(R.id.navigation_bar_order_notes));
		click(more.findViewById(R.id.navigation_bar_tickets_order));
		waitUntil(() -> more.findViewById(R.id.ll_tickets_order).getVisibility() == View.VISIBLE);
		assertEquals(3, tickets.getCount());
		// getView builds the third row directly, so its texts can be read without laying out the
		// list.
		View online = tickets.getAdapter().getView(2, null, tickets);
		assertEquals("狮子林网上特惠票", ((TextView) online.findViewById(R.id.tv_ticket_name)).getText().toString());
		assertEquals("在线支付", ((TextView) online.findViewById(R.id.tv_payment_method)).getText().toString());

		// A ticket paid online opens a dialog telling the user to call; no order form starts.
		clickItem(tickets, 2);
		assertEquals("暂不支持在线支付，请拨打示例客服电话400-000-0000进行预定",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// A ticket paid on site starts OrderWriteActivity with the chosen Ticket as the "ticket"
		// extra.
		clickItem(tickets, 0);
		Intent order = shadowOf(more).getNextStartedActivity();
		assertEquals(OrderWriteActivity.class.getName(), order.getComponent().getClassName());
		assertEquals("狮子林成人票", ((Ticket) order.getSerializableExtra("ticket")).getFirstName());
	}

	@Test
	public void theNotesTabListsEachNoticeTypeInItsOrder() {
		SceneryMoreInfoActivity more = openMoreInfo(0, R.id.btn_more_info);
		LinearLayout notes = (LinearLayout) more.findViewById(R.id.ll_order_notes);
		waitUntil(() -> notes.getChildCount() > 0);
		// the third type has no notices and is left out
		assertEquals(2, notes.getChildCount());
		assertEquals(View.VISIBLE, more.findViewById(R.id.sv_order_notes).getVisibility());
		assertEquals("预订说明", ((TextView) notes.getChildAt(0).findViewById(R.id.tv_scenery_introduce_title)).getText().toString());
		// Each notice becomes a numbered title line and a text line, followed by a blank line.
		assertEquals("1、预订时间\n请至少提前一天预订。\n\n2、退改规则\n出行前一天可免费取消。\n\n3、付款方式\n景区现场付款。\n\n",
				((TextView) notes.getChildAt(0).findViewById(R.id.tv_scenery_introduce_content)).getText().toString());
	}

	@Test
	public void theInfoTabLoadsTheSpotsPage() {
		SceneryMoreInfoActivity more = openMoreInfo(0, R.id.btn_more_info);
		click(more.findViewById(R.id.navigation_bar_scenery_info));
		XMiWebView webview = (XMiWebView) more.findViewById(R.id.webview);
		// The page address is the service host followed by /info/ and an HTML file name.
		assertEquals(service.url() + "/info/1003.html", shadowOf(webview).getLastLoadedUrl());
		// Robolectric does not finish loading the page, so the test calls onPageFinished itself;
		// only then is the info panel shown.
		shadowOf(webview).getWebViewClient().onPageFinished(webview, shadowOf(webview).getLastLoadedUrl());
		assertEquals(View.VISIBLE, more.findViewById(R.id.ll_scenery_more_info).getVisibility());
	}

	@Test
	public void theInfoTabLoadsTheSpotsPageOnceTheDetailsArrive() throws Exception {
		// more info asked for before the details came: the spot and the button, no details
		MainActivity main = startMain();
		clickItem((GridView) main.findViewById(R.id.gv_all_scenery), 0);
		// The intent for the details screen, with the btnID extra added, is reused to start the
		// more-info screen directly.
		Intent intent = shadowOf(main).getNextStartedActivity().putExtra("btnID", "2");
		// the screen's own early request for the details fails; the tab then asks again
		try (ServerSocket closed = new ServerSocket(0)) {
			SystemConfig.NewHostName = "http://127.0.0.1:" + closed.getLocalPort();
		}
		SceneryMoreInfoActivity more = Robolectric.buildActivity(SceneryMoreInfoActivity.class, intent).setup().get();
		// The looper runs for one second so the early request can fail before the host is set
		// back.
		for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
		}
		SystemConfig.NewHostName = service.url();
		click(more.findViewById(R.id.navigation_bar_scenery_info));
		XMiWebView webview = (XMiWebView) more.findViewById(R.id.webview);
		// The tab asks for the details again against the restored host and then loads the page.
		waitUntil(() -> (service.url() + "/info/1003.html").equals(shadowOf(webview).getLastLoadedUrl()));
	}

	@Test
	public void theCommentsTabFiltersByItsFourButtons() {
		SceneryMoreInfoActivity more = openMoreInfo(0, R.id.btn_more_info);
		click(more.findViewById(R.id.navigation_bar_comments));
		waitUntil(() -> more.findViewById(R.id.ll_visitor_comments).getVisibility() == View.VISIBLE);
		ListView comments = (ListView) more.findViewById(R.id.lv_comments_list);
		assertEquals(5, comments.getCount());
		assertEquals("5", text(more, R.id.tv_comment_count));
		// The count and the satisfaction value come from the answer for all comments.
		assertEquals("3.6", text(more, R.id.tv_manyidu));
		// each answer changes the count, so the test waits for it before the next click
		int[][] filters = { { R.id.btn_good_comment, 3 }, { R.id.btn_medium_comment, 1 }, { R.id.btn_comment_all, 5 },
				{ R.id.btn_bad_comment, 1 } };
		// The filters' counts, 3, 1 and 1, add up to the 5 shown by All.
		for (int[] filter : filters) {
			click(more.findViewById(filter[0]));
			waitUntil(() -> String.valueOf(filter[1]).equals(text(more, R.id.tv_comment_count)));
			assertEquals(filter[1], ((ListView) more.findViewById(R.id.lv_comments_list)).getCount());
		}
		comments = (ListView) more.findViewById(R.id.lv_comments_list);
		View bad = comments.getAdapter().getView(0, null, comments);
		// After the bad-comment filter, the first row is that filter's one comment.
		assertEquals("排队太久，体验不好。", ((TextView) bad.findViewById(R.id.tv_comment_content)).getText().toString());
	}

	@Test
	public void theRouteTabShowsTheTrafficText() {
		SceneryMoreInfoActivity more = openMoreInfo(0, R.id.btn_more_info);
		click(more.findViewById(R.id.navigation_bar_traffic_guide));
		assertEquals(View.VISIBLE, more.findViewById(R.id.sv_traffic_guide).getVisibility());
		assertEquals("乘游2路公交车至狮子林站下车。", text(more, R.id.tv_traffic_guide));
	}

	@Test
	public void theRouteTabShowsTheFallbackWithoutTrafficText() {
		SceneryMoreInfoActivity more = openMoreInfo(1, R.id.btn_more_info);
		click(more.findViewById(R.id.navigation_bar_traffic_guide));
		// The spot at position 1 has no route text, so the fallback message is shown.
		assertEquals("对不起，暂时没有推荐路线！", text(more, R.id.tv_traffic_guide));
	}
}
