/*
 * Price calendar for one ticket of one scenery. onCreate reads the scenery, ticket, optional
 * requested date and title from the intent, then requests daily prices from tomorrow for
 * MONTH_COUNT months. The response becomes a map keyed by yyyy-MM-dd date, drawn month by month as
 * rows of seven day cells. Only in-month days that have a price are focusable and clickable. A
 * click returns the day's price object, the ticket list, isServiceMac and the date as the activity
 * result, then closes the screen.
 */
package com.qualerel.xiaomiscenery.scrollcalendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.MyBaseActivity;
import com.qualerel.xiaomiscenery.base.TCListener;
import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.entityscenery.DailyPriceObj;
import com.qualerel.xiaomiscenery.entityscenery.Scenery;
import com.qualerel.xiaomiscenery.entityscenery.Ticket;
import com.qualerel.xiaomiscenery.reqbody.GetPriceCalendarReqBody;
import com.qualerel.xiaomiscenery.resbody.GetPriceCalendarResBody;
import com.qualerel.xiaomiscenery.util.DateTools;
import com.qualerel.xiaomiscenery.util.SystemConfig;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 价格日历：按月列出可预订的日期及价格，选中一天后把日期、价格和购买限制返回订单填写页
 */
public class ScrollCalendarActivity extends MyBaseActivity<Object, Object> {

	/**
	 * Result code set with the chosen day's data, by which the starting screen recognises this
	 * result.
	 */
	private static final int SCENERY_DAILY_PRICE_RESULTCODE = 100;
	/**
	 * Sent to the server as text and also parsed to decide how many month blocks to draw, so the
	 * two always agree.
	 */
	private static final String MONTH_COUNT = "3";

	private Scenery scenery;
	private Ticket ticket;
	private Calendar reqDate;
	private LinearLayout calendarView;
	/**
	 * One pattern serves both the request's travel date and the map keys, so a server date must
	 * use this same form to be found.
	 */
	private SimpleDateFormat sdfDateFormat = new SimpleDateFormat("yyyy-MM-dd");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_picker);
		// The launching intent must carry extras; scenery and ticket are read from them with no
		// fallback.
		Bundle bundle = getIntent().getExtras();
		scenery = (Scenery) bundle.getSerializable("scenery");
		ticket = (Ticket) bundle.getSerializable("ticket");
		// May be absent, in which case no cell takes initial focus.
		reqDate = (Calendar) bundle.getSerializable("reqDate");
		((TextView) findViewById(R.id.calendar_picker_title)).setText(bundle.getString("title"));
		calendarView = (LinearLayout) findViewById(R.id.calendar_view);
		getDailyPriceList();
	}

	/**
	 * 获取价格日历，从明天起三个月
	 */
	private void getDailyPriceList() {
		Calendar startDate = DateTools.getCalendar();
		// The request starts tomorrow: run on the 10th, travelDate is the 11th.
		startDate.add(Calendar.DAY_OF_MONTH, 1);
		GetPriceCalendarReqBody reqBody = new GetPriceCalendarReqBody();
		reqBody.setPriceId(ticket.getPriceId());
		reqBody.setSceneryId(scenery.getSceneryId());
		reqBody.setTravelDate(sdfDateFormat.format(startDate.getTime()));
		reqBody.setMonthCount(MONTH_COUNT);
		reqBody.setIsGetSaleData("1");
		reqBody.setCanUseDay("1");
		// The TypeToken keeps the generic type, so the JSON parser can build
		// ResponseTObject<GetPriceCalendarResBody> rather than a raw object.
		Type calendarType = new TypeToken<ResponseTObject<GetPriceCalendarResBody>>() {
		}.getType();
		TCRequest(SystemConfig.strNewSceneryParameter[1], reqBody, calendarType, new TCListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onResponse(Object obj) {
				// The cast matches calendarType given to the request.
				showMonths(((ResponseTObject<GetPriceCalendarResBody>) obj).getResBodyTObject(), startDate);
			}

			@Override
			public void onResponseErr(ResponseHeaderObject header) {
			}
		});
	}

	private void showMonths(final GetPriceCalendarResBody resBody, Calendar startDate) {
		// If two entries share a date, the later one overwrites the earlier.
		HashMap<String, DailyPriceObj> prices = new HashMap<String, DailyPriceObj>();
		// A null list leaves the map empty, so every day is drawn inactive.
		if (resBody.getDailyPriceList() != null) {
			for (DailyPriceObj obj : resBody.getDailyPriceList()) {
				prices.put(obj.getDate(), obj);
			}
		}
		SimpleDateFormat monthFormat = new SimpleDateFormat(getString(R.string.month_name_format));
		Calendar month = DateTools.getCalendar(startDate);
		// The grid starts at the 1st of startDate's month, so days before tomorrow in that month
		// are drawn too, priced only if the server returned them.
		month.set(Calendar.DAY_OF_MONTH, 1);
		for (int m = 0; m < Integer.parseInt(MONTH_COUNT); m++) {
			View monthView = getLayoutInflater().inflate(R.layout.month, calendarView, false);
			((TextView) monthView.findViewById(R.id.title)).setText(monthFormat.format(month.getTime()));
			LinearLayout grid = (LinearLayout) monthView.findViewById(R.id.calendar_grid);
			// DAY_OF_WEEK counts Sunday as 1, so if the 1st is a Wednesday (4) the next step moves
			// back 3 days.
			Calendar day = (Calendar) month.clone();
			// The first row starts on the Sunday on or before the 1st.
			day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
			// Leading days pass through before(month); each pass adds a whole week. A 30-day month
			// starting on Wednesday gives 3 + 30 = 33 cells. That is 5 rows, after which day is
			// the 3rd of the next month and the loop stops.
			while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH) || day.before(month)) {
				LinearLayout row = new LinearLayout(this);
				for (int i = 0; i < 7; i++) {
					// Zero width with weight 1 splits each row evenly into seven columns.
					row.addView(createDayCell(day, month, prices, resBody),
							new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
					// day is mutated in place, which is why createDayCell clones what it keeps.
					day.add(Calendar.DAY_OF_MONTH, 1);
				}
				grid.addView(row);
			}
			calendarView.addView(monthView);
			// month stays on the 1st, so this moves to the first of the next month.
			month.add(Calendar.MONTH, 1);
		}
	}

	/**
	 * 日期格子：有价格的日期显示价格并可选择
	 */
	private TextView createDayCell(Calendar day, Calendar month, HashMap<String, DailyPriceObj> prices,
			final GetPriceCalendarResBody resBody) {
		TextView cell = new TextView(this);
		cell.setGravity(Gravity.CENTER);
		cell.setPadding(0, 10, 0, 10);
		// Days of a neighbouring month get an empty cell that only keeps the columns aligned.
		if (day.get(Calendar.MONTH) != month.get(Calendar.MONTH)) {
			return cell;
		}
		// Cloned because the caller keeps advancing day; without it every listener would hold the
		// last date drawn.
		final Calendar selectedDate = (Calendar) day.clone();
		final DailyPriceObj dailyPriceObj = prices.get(sdfDateFormat.format(day.getTime()));
		// Unpriced days show only their number in the inactive colour and are neither focusable
		// nor clickable.
		if (dailyPriceObj == null) {
			cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
			cell.setTextColor(getResources().getColor(R.color.calendar_text_inactive));
			return cell;
		}
		// The 5th with amount "120" shows "5" on one line and "¥120" below it.
		cell.setText(day.get(Calendar.DAY_OF_MONTH) + "\n¥" + dailyPriceObj.getAmount());
		cell.setTextColor(getResources().getColor(R.color.white));
		cell.setBackgroundResource(R.drawable.calendar_item_sel_bg);
		cell.setFocusable(true);
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("dailyPriceObj", dailyPriceObj);
				intent.putExtra("ticketList", resBody.getTicketDictList());
				intent.putExtra("isServiceMac", resBody.getIsServiceMac());
				intent.putExtra("selectedDate", selectedDate);
				setResult(SCENERY_DAILY_PRICE_RESULTCODE, intent);
				finish();
			}
		});
		// Gives initial focus to the priced cell that DateTools.getBetween reports as zero apart
		// from reqDate.
		if (reqDate != null && DateTools.getBetween(reqDate, selectedDate) == 0) {
			cell.requestFocus();
		}
		return cell;
	}
}
