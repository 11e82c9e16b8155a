/*
 * Drives the booking flow end to end against the running ticket service. Each test opens an order
 * form from a spot's more-info screen, or builds a screen straight from an intent, then types into
 * the fields and checks the toasts, the started intents, the price calendar's result and the
 * orders saved in the device database. The helpers chain together: openForm waits on the more-info
 * screen, clicks a ticket and builds the form that was started, while submit fills the form in,
 * submits it and returns the next started intent. Tests that need the service unreachable point
 * NewHostName at a port that has just been closed.
 */
package com.qualerel.xiaomiscenery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.xiaomiscenery.activity.MainActivity;
import com.qualerel.xiaomiscenery.activity.OrderFailureActivity;
import com.qualerel.xiaomiscenery.activity.OrderSuccessActivity;
import com.qualerel.xiaomiscenery.activity.OrderWriteActivity;
import com.qualerel.xiaomiscenery.activity.SceneryInfoActivity;
import com.qualerel.xiaomiscenery.activity.SceneryMoreInfoActivity;
import com.qualerel.xiaomiscenery.activity.SceneryOnlinePayActivity;
import com.qualerel.xiaomiscenery.base.OrderSuccessBundle;
import com.qualerel.xiaomiscenery.database.SqliteSceneryOrderObject;
import com.qualerel.xiaomiscenery.entityscenery.DailyPriceObj;
import com.qualerel.xiaomiscenery.entityscenery.Ticket;
import com.qualerel.xiaomiscenery.resbody.GetSceneryOrderDetailResBody;
import com.qualerel.xiaomiscenery.scrollcalendar.ScrollCalendarActivity;
import com.qualerel.xiaomiscenery.util.SystemConfig;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Booking: the order form, the price calendar, submitting, the success and failure screens and
 * my orders.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTest extends AppTest {

	/**
	 * This is the date part of the form's date button; the first test expects a relative-day word
	 * to follow it.
	 */
	private static final SimpleDateFormat DAY = new SimpleDateFormat("yyyy-MM-dd");

	/** The order form for a ticket of the more-info screen, once its first calendar day shows. */
	static OrderWriteActivity openForm(SceneryMoreInfoActivity more, int ticket) {
		// Waits for the ticket panel to show, so that the ticket list has rows to click.
		waitUntil(() -> more.findViewById(R.id.ll_tickets_order).getVisibility() == View.VISIBLE);
		clickItem((ListView) more.findViewById(R.id.lv_tickets_type), ticket);
		// next asserts that the form is the activity started, then builds the form from the
		// clicked ticket's intent.
		OrderWriteActivity form = next(more, OrderWriteActivity.class);
		// The date button stays empty until the price calendar's first day has arrived from the
		// service.
		waitUntil(() -> text(form, R.id.btn_order_date_select).length() > 0);
		return form;
	}

	/** 狮子林's ticket form: 0 adult (¥36, no own limit), 1 child (¥18, 1 to 5). */
	static OrderWriteActivity openForm(int ticket) {
		return openForm(SceneryMoreInfoTest.openMoreInfo(0, R.id.btn_order), ticket);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * setText fires the form's text watchers just as typing would, and the tests below rely on
	 * this for the count limits and the recomputed total.
	 */
	static void type(Activity activity, int id, String text) {
		((TextView) activity.findViewById(id)).setText(text);
	}

	static String submitAndToast(OrderWriteActivity form) {
		click(form.findViewById(R.id.btn_submit_order));
		// Each failed check shows a toast, so the latest toast names the first check that failed.
		return ShadowToast.getTextOfLatestToast();
	}

	static Intent submit(OrderWriteActivity form, String tickets, String mobile) {
		type(form, R.id.et_order_tickets_num, tickets);
		type(form, R.id.et_order_visitor_name, "张三");
		type(form, R.id.et_order_phone_number, mobile);
		click(form.findViewById(R.id.btn_submit_order));
		// Submitting goes through the service, so the helper waits. peek leaves the started intent
		// in place for the get below.
		waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
		return shadowOf(form).getNextStartedActivity();
	}

	static Calendar tomorrow() {
		Calendar day = Calendar.getInstance();
		// The form's first calendar day is expected to be tomorrow, so the tests build their
		// expected dates from this.
		day.add(Calendar.DAY_OF_MONTH, 1);
		return day;
	}

	@Test
	public void theFormStartsOnTheFirstCalendarDayAndTotalsTheTickets() {
		OrderWriteActivity form = openForm(0);
		assertEquals(DAY.format(tomorrow().getTime()) + " 明天", text(form, R.id.btn_order_date_select));
		assertEquals("¥36", text(form, R.id.tv_order_scenery_tcprice));
		// The total is price times count: 36 × 1 = 36, and after typing 3 it is 36 × 3 = 108.
		assertEquals("总价 ¥ 36 ,确认并提交订单", text(form, R.id.btn_submit_order));
		type(form, R.id.et_order_tickets_num, "3");
		assertEquals("总价 ¥ 108 ,确认并提交订单", text(form, R.id.btn_submit_order));
	}

	@Test
	public void aTicketWithoutRemarkOrIdCardFlagOpensTheForm() {
		SceneryMoreInfoActivity more = SceneryMoreInfoTest.openMoreInfo(0, R.id.btn_order);
		waitUntil(() -> more.findViewById(R.id.ll_tickets_order).getVisibility() == View.VISIBLE);
		clickItem((ListView) more.findViewById(R.id.lv_tickets_type), 0);
		Intent intent = shadowOf(more).getNextStartedActivity();
		Ticket ticket = (Ticket) intent.getSerializableExtra("ticket");
		// Both fields are cleared on the deserialised ticket before the form is built from the
		// same intent, which brings out the form's fallbacks: the placeholder description and a
		// hidden ID card section.
		ticket.setPriceRemark(null);
		ticket.setIdentiyCard(null);
		OrderWriteActivity form = Robolectric.buildActivity(OrderWriteActivity.class, intent).setup().get();
		assertEquals("无", text(form, R.id.tv_order_description));
		assertEquals(View.GONE, form.findViewById(R.id.ll_identitycard_info).getVisibility());
	}

	@Test
	public void theTicketCountStaysWithinTheTicketsLimits() {
		OrderWriteActivity form = openForm(1);
		// The child ticket allows 1 to 5, so 0 is raised to 1, and 55 is cut to 5 with a toast,
		// making the total 18 × 5 = 90.
		type(form, R.id.et_order_tickets_num, "0");
		assertEquals("1", text(form, R.id.et_order_tickets_num));
		type(form, R.id.et_order_tickets_num, "55");
		assertEquals("亲，最多只能预订5张", ShadowToast.getTextOfLatestToast());
		assertEquals("5", text(form, R.id.et_order_tickets_num));
		assertEquals("总价 ¥ 90 ,确认并提交订单", text(form, R.id.btn_submit_order));
	}

	@Test
	public void theFormChecksNameAndMobileBeforeSubmitting() {
		OrderWriteActivity form = openForm(0);
		// The checks run in order: name, name characters, mobile, mobile format. Each correction
		// brings out the next failure.
		assertEquals("您的预订人姓名未输入", submitAndToast(form));
		type(form, R.id.et_order_visitor_name, "张三#");
		assertEquals("您的预订人姓名不能含有特殊字符", submitAndToast(form));
		type(form, R.id.et_order_visitor_name, "张三");
		assertEquals("您的预订人手机号码未输入", submitAndToast(form));
		// The number has eleven digits but is still rejected, so the format check looks at more
		// than the length.
		type(form, R.id.et_order_phone_number, "12345678901");
		assertEquals("您的预订人手机号码格式输入错误", submitAndToast(form));
		// None of the failed checks started an activity.
		assertEquals(null, shadowOf(form).peekNextStartedActivity());
	}

	@Test
	public void withoutACalendarDayTheFormAsksForTheDate() throws Exception {
		SceneryMoreInfoActivity more = SceneryMoreInfoTest.openMoreInfo(0, R.id.btn_order);
		waitUntil(() -> more.findViewById(R.id.ll_tickets_order).getVisibility() == View.VISIBLE);
		// Closing the socket frees a port that nothing listens on, so every request after this
		// point fails to connect.
		try (ServerSocket closed = new ServerSocket(0)) {
			SystemConfig.NewHostName = "http://127.0.0.1:" + closed.getLocalPort();
		}
		// The form opens while the host is unreachable, so its calendar gets no first day and the
		// date stays empty.
		clickItem((ListView) more.findViewById(R.id.lv_tickets_type), 0);
		OrderWriteActivity form = next(more, OrderWriteActivity.class);
		assertEquals("您还没有选择出行日期，请选择出行日期", submitAndToast(form));
	}

	@Test
	public void aTicketThatNeedsAnIdCardChecksIt() {
		MainActivity main = startMain();
		// On the second hot page, the test expects the second spot's ticket to show the ID card
		// section.
		ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		pager.setCurrentItem(1);
		waitUntil(() -> ((GridView) pager.getChildAt(1).findViewById(R.id.gv_all_scenery)).getCount() == 2);
		clickItem((GridView) pager.getChildAt(1).findViewById(R.id.gv_all_scenery), 1);
		SceneryInfoActivity info = next(main, SceneryInfoActivity.class);
		click(info.findViewById(R.id.btn_order));
		OrderWriteActivity form = openForm(next(info, SceneryMoreInfoActivity.class), 0);
		assertEquals(View.VISIBLE, form.findViewById(R.id.ll_identitycard_info).getVisibility());
		type(form, R.id.et_order_visitor_name, "张三");
		type(form, R.id.et_order_phone_number, "13800000001");
		assertEquals("请输入身份证号码", submitAndToast(form));
		// This number fails the form's check. The next one differs only in its last character and
		// passes.
		type(form, R.id.et_order_identitycard_no, "110105194912310021");
		assertEquals("您输入的身份证号码信息有误，请检查重新输入", submitAndToast(form));
		type(form, R.id.et_order_identitycard_no, "11010519491231002X");
		Intent success = submit(form, "1", "13800000001");
		assertEquals(OrderSuccessActivity.class.getName(), success.getComponent().getClassName());
	}

	@Test
	public void aDayPickedOnThePriceCalendarSetsTheFormsDateAndPrice() {
		OrderWriteActivity form = openForm(1);
		click(form.findViewById(R.id.btn_order_date_select));
		// The request intent is kept so that the calendar's result can be handed back to the form
		// as the system would route it.
		Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
		ScrollCalendarActivity calendar = next(form, ScrollCalendarActivity.class);
		List<TextView> days = calendarDays(calendar);
		Calendar picked = tomorrow();
		// Adding 9 days to tomorrow gives the date the test expects in the tenth clickable cell,
		// index 9.
		picked.add(Calendar.DAY_OF_MONTH, 9);
		// Each day cell shows its day of the month and its price on two lines.
		assertEquals(picked.get(Calendar.DAY_OF_MONTH) + "\n¥18", days.get(9).getText().toString());
		click(days.get(9));
		// 100 is the result code that the form is handed back with the calendar's choice.
		assertEquals(100, shadowOf(calendar).getResultCode());
		assertTrue(calendar.isFinishing());

		shadowOf(form).receiveResult(request, 100, shadowOf(calendar).getResultIntent());
		// After a pick, the button shows the date followed by the short weekday, no longer the
		// relative-day word.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd EE").format(picked.getTime()), text(form, R.id.btn_order_date_select));
		assertEquals("¥18", text(form, R.id.tv_order_scenery_tcprice));
	}

	@Test
	public void aCalendarDayWithoutTicketsKeepsTheDateAndOneWithoutAReadablePriceTotalsZero() {
		OrderWriteActivity form = openForm(1);
		String firstDay = text(form, R.id.btn_order_date_select);
		click(form.findViewById(R.id.btn_order_date_select));
		Intent request = shadowOf(form).peekNextStartedActivityForResult().intent;
		ScrollCalendarActivity calendar = next(form, ScrollCalendarActivity.class);
		List<TextView> days = calendarDays(calendar);
		click(days.get(9));
		Intent result = shadowOf(calendar).getResultIntent();

		// The copy drops the ticket list, so it describes a day with no tickets, and the form
		// keeps its earlier date.
		Intent withoutTickets = new Intent(result);
		withoutTickets.removeExtra("ticketList");
		shadowOf(form).receiveResult(request, 100, withoutTickets);
		assertEquals("该景点在此时间段无法预订，请更换时间预订！", ShadowToast.getTextOfLatestToast());
		assertEquals(firstDay, text(form, R.id.btn_order_date_select));

		((DailyPriceObj) result.getSerializableExtra("dailyPriceObj")).setAmount("待定");
		// The original result is now sent with an amount that isn't a number, so the form shows an
		// error toast and totals 0.
		shadowOf(form).receiveResult(request, 100, result);
		assertEquals("票价有误", ShadowToast.getTextOfLatestToast());
		assertEquals("总价 ¥ 0 ,确认并提交订单", text(form, R.id.btn_submit_order));
	}

	/** The calendar's days, once its three months show. */
	private static List<TextView> calendarDays(ScrollCalendarActivity calendar) {
		ViewGroup months = (ViewGroup) calendar.findViewById(R.id.calendar_view);
		// Once all three months show, every day cell exists to collect.
		waitUntil(() -> months.getChildCount() == 3);
		List<TextView> days = new ArrayList<TextView>();
		collectDays(months, days);
		return days;
	}

	private static void collectDays(View view, List<TextView> days) {
		// Only clickable text views are collected. The walk is depth-first, so the list follows
		// layout order.
		if (view instanceof TextView && view.isClickable()) {
			days.add((TextView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectDays(((ViewGroup) view).getChildAt(i), days);
			}
		}
	}

	@Test
	public void aSubmittedOrderOpensTheSuccessScreenAndIsStoredOnTheDevice() {
		OrderWriteActivity form = openForm(0);
		// Two adult tickets at 36 each give a paid price of 72.
		Intent intent = submit(form, "2", "13800000002");
		assertEquals(OrderSuccessActivity.class.getName(), intent.getComponent().getClassName());
		OrderSuccessBundle orderdata = (OrderSuccessBundle) intent.getSerializableExtra("orderdata");
		assertEquals("72", orderdata.getPayPrice());
		// Submitting also saves the order on the device; reading it back by serial id checks the
		// saved name, count and status.
		SqliteSceneryOrderObject sqlite = new SqliteSceneryOrderObject(RuntimeEnvironment.getApplication());
		GetSceneryOrderDetailResBody stored = sqlite.getSaveData(orderdata.getOrderSerialId());
		sqlite.close();
		assertEquals("狮子林", stored.getSceneryName());
		assertEquals("2", stored.getTickets());
		assertEquals("预订成功", stored.getOrderStatusDesc());
	}

	@Test
	public void aRefusedOrderOpensTheFailureScreenWithTheServicesReason() {
		OrderWriteActivity form = openForm(0);
		// Thirty tickets break the service's 1 to 20 range, so the service refuses the order and
		// its reason reaches a toast.
		Intent intent = submit(form, "30", "13800000003");
		assertEquals(OrderFailureActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("门票张数须在1到20张之间", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theSuccessScreenGoesHomeOrToMyOrders() {
		OrderWriteActivity form = openForm(0);
		// The intent returned by submit is used directly to build the success screen.
		OrderSuccessActivity success = Robolectric.buildActivity(OrderSuccessActivity.class, submit(form, "1", "13800000004"))
				.setup().get();
		assertEquals("狮子林(狮子林成人票)", text(success, R.id.tv_order_success_ticketname));
		assertEquals("¥36", text(success, R.id.tv_order_success_totalprice));

		click(success.findViewById(R.id.btn_goto_myorder));
		// mainController's activity receives the started intent as a new intent, so the main
		// screen that is already open switches to my orders.
		mainController.newIntent(shadowOf(success).getNextStartedActivity());
		MainActivity main = mainController.get();
		waitUntil(() -> count(main, R.id.lv_order_list) == 1);

		click(success.findViewById(R.id.btn_return_main));
		mainController.newIntent(shadowOf(success).getNextStartedActivity());
		// After going home, the orders list's view is no longer in the layout.
		assertEquals(null, main.findViewById(R.id.lv_order_list));
		waitUntil(() -> count(main, R.id.gv_all_scenery) > 0);
	}

	@Test
	public void myOrdersShowsTheServicesDetailsAndCancelsAfterConfirming() {
		OrderWriteActivity form = openForm(0);
		OrderSuccessBundle order = (OrderSuccessBundle) submit(form, "1", "13800000005").getSerializableExtra("orderdata");
		// The order submitted above is the one that my orders is expected to show.
		MainActivity main = mainController.get();
		click(main.findViewById(R.id.tv_my_order));
		waitUntil(() -> main.findViewById(R.id.ll_order_detail).getVisibility() == View.VISIBLE);
		assertEquals(order.getOrderSerialId(), text(main, R.id.tv_order_SerialId));
		assertEquals("预订成功", text(main, R.id.tv_order_status));
		assertEquals("苏州市姑苏区园林路23号", text(main, R.id.tv_order_scenery_address));

		click(main.findViewById(R.id.tv_cancle_order));
		// Cancelling asks first; clicking the positive button sends the cancellation.
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你确定要取消此订单吗？", shadowOf(confirm).getMessage().toString());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil(() -> "已取消".equals(text(main, R.id.tv_order_status)));
		assertEquals("取消订单成功！", ShadowToast.getTextOfLatestToast());
		// After cancelling, the button is disabled, and the saved copy shows the cancelled status
		// with its can-cancel flag set to "0".
		assertTrue(!main.findViewById(R.id.tv_cancle_order).isEnabled());
		SqliteSceneryOrderObject sqlite = new SqliteSceneryOrderObject(RuntimeEnvironment.getApplication());
		assertEquals("已取消", sqlite.getSaveData(order.getOrderSerialId()).getOrderStatusDesc());
		assertEquals("0", sqlite.getSaveData(order.getOrderSerialId()).getIfCanCancel());
		sqlite.close();

		// opened again, the service's answer shows the order as cancelled and it can't be again
		click(main.findViewById(R.id.tv_my_order));
		waitUntil(() -> main.findViewById(R.id.ll_order_detail).getVisibility() == View.VISIBLE);
		// When the order is reopened, the button reads cancelled, and clicking it only shows a
		// toast saying the order can't be cancelled.
		assertEquals("已取消", text(main, R.id.tv_cancle_order));
		click(main.findViewById(R.id.tv_cancle_order));
		assertEquals("对不起，该订单不可以取消。", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void theFailureScreenDialsTheServiceLineOrBooksAgain() {
		// Built without an intent, the screen still shows the failure message from resources.
		OrderFailureActivity failure = Robolectric.buildActivity(OrderFailureActivity.class).setup().get();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.order_submit_failure), text(failure, R.id.tv_order_failure_tips));
		click(failure.findViewById(R.id.ll_order_failure_dialTC));
		Intent dial = shadowOf(failure).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		// Booking again only finishes the failure screen.
		click(failure.findViewById(R.id.tv_order_submit_again));
		assertTrue(failure.isFinishing());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void theOnlinePayScreenShowsItsUrlAsAQrCode() throws Exception {
		String url = service.url() + "/pay/ST1001";
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SceneryOnlinePayActivity.class).putExtra("url", url);
		SceneryOnlinePayActivity pay = Robolectric.buildActivity(SceneryOnlinePayActivity.class, intent).setup().get();
		Bitmap code = ((BitmapDrawable) ((ImageView) pay.findViewById(R.id.iv_pay_code)).getDrawable()).getBitmap();
		int[] pixels = new int[code.getWidth() * code.getHeight()];
		code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
		// The QR code is read back with the same library that drew it, so the round trip checks
		// the encoded text.
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)));
		assertEquals(url, new QRCodeReader().decode(image).getText());
	}
}
