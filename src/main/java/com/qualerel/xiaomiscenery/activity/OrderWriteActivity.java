/*
 * Order-entry screen for one scenic-spot ticket. It reads the scenery, ticket and menu label from
 * the launching intent and displays them. The ticket count, unit price and total are kept in
 * fields that the count watcher and setTotalPrice keep in step. Unless the ticket is flagged "1"
 * for proxy ordering, it requests a price calendar starting tomorrow and applies its first day
 * through setDatePrice; the date button opens ScrollCalendarActivity, whose result goes through
 * the same method. Submitting runs judgeInput, then builds a no-member order request, and setData
 * turns the reply into a saved local record plus a success screen, or a failure screen.
 */
package com.qualerel.xiaomiscenery.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.BaseActivityDataBundle;
import com.qualerel.xiaomiscenery.base.ImageLoader;
import com.qualerel.xiaomiscenery.base.MyBaseActivity;
import com.qualerel.xiaomiscenery.base.OrderFailureBundle;
import com.qualerel.xiaomiscenery.base.OrderSuccessBundle;
import com.qualerel.xiaomiscenery.calendarview.PriceShowObject;
import com.qualerel.xiaomiscenery.database.SqliteSceneryOrderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTBaseObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.entityscenery.DailyPriceObj;
import com.qualerel.xiaomiscenery.entityscenery.Scenery;
import com.qualerel.xiaomiscenery.entityscenery.Ticket;
import com.qualerel.xiaomiscenery.entityscenery.TicketDictObj;
import com.qualerel.xiaomiscenery.reqbody.GetPriceCalendarReqBody;
import com.qualerel.xiaomiscenery.reqbody.GetSubmitOrderReqBody;
import com.qualerel.xiaomiscenery.reqbody.SceneryNoMemberSubmitOrderReqBody;
import com.qualerel.xiaomiscenery.resbody.GetPriceCalendarResBody;
import com.qualerel.xiaomiscenery.resbody.GetSceneryOrderDetailResBody;
import com.qualerel.xiaomiscenery.resbody.SceneryNoMemberSubmitOrderResBody;
import com.qualerel.xiaomiscenery.scrollcalendar.ScrollCalendarActivity;
import com.qualerel.xiaomiscenery.util.DateTools;
import com.qualerel.xiaomiscenery.util.IDCardValidator;
import com.qualerel.xiaomiscenery.util.SystemConfig;
import com.qualerel.xiaomiscenery.util.Tools;
import com.qualerel.xiaomiscenery.util.Utilities;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OrderWriteActivity extends
		MyBaseActivity<Object, Object> implements View.OnClickListener {
	private EditText et_tickets_num;// 用户选择的门票数量
	private EditText phoneNumber;// 手机号码
	private EditText visitorName;// 姓名
	private TextView tvMoreInfo;
	private TextView tvSceneryMenu;
	private TextView tvSceneryTheme;
	private TextView tvSceneryName;
	private TextView scenery_ticket_name;

	/**
	 * Both come from the intent extras; setDatePrice later rewrites the ticket's advised amount
	 * and first name, so later intents carry the updated values.
	 */
	private Scenery scenery;
	private Ticket ticket;
	/**
	 * Stays null until a daily price has been applied; while it is null, submitOrder uses the
	 * ticket's own price id.
	 */
	private PriceShowObject curPriceObj;
	private ImageView iv_scenery_pic;
	private TextView scenery_tcprice;
	private TextView tv_description;
	private Button btnDateSelect;
	private Button btnSubmitOrder;
	private String sceneryMenu;

	/**
	 * Holds the travel date; it starts as now and is replaced by the first calendar day or by the
	 * date picked in ScrollCalendarActivity.
	 */
	private Calendar calendar = Calendar.getInstance();
	private SimpleDateFormat sdfDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd");

	/**
	 * Snapshot of the form taken by submitOrder and read by notMemberSubmitOrder and setData.
	 */
	private String phoneString;
	private String name;
	private String sceneryId;
	private String travelDateString;
	private String priceId;
	/**
	 * Unit price; totalPrice is ticketsNum times this value.
	 */
	private double price;
	/**
	 * Purchase limits, taken from the ticket in initView and replaced by resetUITicket when a
	 * daily price is applied.
	 */
	private int maxNum;
	private int minNum;
	private int ticketsNum;
	private double totalPrice;

	private GetSubmitOrderReqBody submitReqBody = new GetSubmitOrderReqBody();

	/**
	 * Request code sent to ScrollCalendarActivity; onActivityResult acts on the result code below
	 * and ignores the request code.
	 */
	private final int SCENERY_DAILY_PRICE_REQCODE = 99;
	private final int SCENERY_DAILY_PRICE_RESULTCODE = 100;
	/**
	 * Preferences file that keeps the last successful buyer name and phone, used to prefill the
	 * form.
	 */
	private SharedPreferences sp;
	private LinearLayout ll_identitycard_info;
	private EditText etIdentitycardNo;
	private boolean isIdentityCard =false;
	private SceneryNoMemberSubmitOrderReqBody submitReqBodyWithoutLogin;
	/**
	 * Word inserted into every name and phone validation message.
	 */
	private String eaterOrPlayerStr ="预订人";
	private ImageLoader imageLoader=ImageLoader.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_write_activity);

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Expects "scenery", "ticket" and "sceneryMenu" extras; without a ticket the flag checks
		// below fail with a null dereference.
		this.scenery = (Scenery) bundle.getSerializable("scenery");
		this.sceneryMenu = bundle.getString("sceneryMenu");
		this.ticket = (Ticket) bundle.getSerializable("ticket");
		// Only "1" requires the ID field; a ticket without the flag needs none.
		if("1".equals(ticket.getIdentiyCard())){ //1表示需要身份证
			isIdentityCard=true;
		}
		initView();
		// 默认不代理购票时，门票加载时间价格日历
		if (!"1".equals(ticket.getIfTikcetOrder())) {
			// The reply arrives in setDataMore. When the flag is "1" this request is skipped, so
			// the date label and curPriceObj stay unset until a date is picked.
			getSceneryDailyPriceList(ticket.getPriceId(), scenery.getSceneryId());
		}
	}

	private void initView() {
		this.tvSceneryMenu = (TextView) findViewById(R.id.tv_main_menu);
		this.tvSceneryMenu.setText(this.sceneryMenu + ">");

		this.tvSceneryTheme = (TextView) findViewById(R.id.tv_scenery_theme);
		this.tvSceneryTheme.setText(this.scenery.getThemeName() + ">");

		this.tvSceneryName = (TextView) findViewById(R.id.tv_scenery_name);
		this.tvSceneryName.setText(this.scenery.getSceneryName() + "  | ");
		this.tvSceneryName.setTextColor(activity.getResources().getColor(
				R.color.title_selector));

		this.tvMoreInfo = (TextView) findViewById(R.id.tv_more_info);
		this.tvMoreInfo.setText("订单填写");

		this.iv_scenery_pic = (ImageView) findViewById(R.id.iv_order_scenery_pic);
		// Example: a 1080-pixel-wide screen with a spacing of 30 gives (1080 - 30) / 3.5 = 300, so
		// the picture is 300 by 150.
		int itemWidth = getItemModuleWidth();
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(
				itemWidth, itemWidth / 2);
		this.iv_scenery_pic.setLayoutParams(layoutParam);
		imageLoader.displayImage(scenery.getImgPath(), iv_scenery_pic);// 设置图片
		
		this.scenery_ticket_name = (TextView) findViewById(R.id.tv_order_scenery_ticket_name);
		this.scenery_ticket_name.setText(this.ticket.getFirstName());
		

		// 身份证操作
		ll_identitycard_info = (LinearLayout) findViewById(R.id.ll_identitycard_info);
		// The ID number row is shown only for tickets that need an ID; judgeInput checks the field
		// under the same flag.
		if(isIdentityCard){
			ll_identitycard_info.setVisibility(View.VISIBLE);
		}else{
			ll_identitycard_info.setVisibility(View.GONE);
		}
		etIdentitycardNo = (EditText) findViewById(R.id.et_order_identitycard_no);

		this.scenery_tcprice = (TextView) findViewById(R.id.tv_order_scenery_tcprice);
		// Shows the raw advised amount; setDatePrice replaces it with the formatted daily price.
		this.scenery_tcprice.setText("¥" + ticket.getAmountAdvice());

		tv_description = (TextView) findViewById(R.id.tv_order_description);
		String description = this.ticket.getPriceRemark();
		if (null != description && !description.trim().equals("")) {
			tv_description.setText(this.ticket.getPriceRemark());
		} else {
			tv_description.setText("无");
		}

		btnDateSelect = (Button) findViewById(R.id.btn_order_date_select);
		btnSubmitOrder = (Button) findViewById(R.id.btn_submit_order);
		et_tickets_num = (EditText) findViewById(R.id.et_order_tickets_num);
		// The watcher is attached before the initial setText below, so that text also passes
		// through it; with a minimum of 0 the watcher turns the 0 into 1.
		et_tickets_num.addTextChangedListener(watcher);
		phoneNumber = (EditText) findViewById(R.id.et_order_phone_number);
		visitorName = (EditText) findViewById(R.id.et_order_visitor_name);

		btnDateSelect.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Passes the current travel date as "reqDate", together with the scenery and
				// ticket, so the calendar screen can show the same order context.
				intent.setClass(mContext, ScrollCalendarActivity.class);
				intent.putExtra("sceneryMenu", sceneryMenu);
				intent.putExtra("scenery", scenery);
				intent.putExtra("ticket", ticket);
				intent.putExtra("title", "日期选择");
				intent.putExtra("reqDate", calendar);
				intent.putExtra("sceneryDailyPriceReqCode",
						SCENERY_DAILY_PRICE_REQCODE);
				startActivityForResult(intent, SCENERY_DAILY_PRICE_REQCODE);
			}
		});

		try {
			// A maximum of 0 is read as 99, and unparseable limits fall back to at most 1 and at
			// least 0.
			this.maxNum = Integer.parseInt(this.ticket.getMaxTicket());
			this.minNum = Integer.parseInt(this.ticket.getMinTicket());
			if (maxNum == 0) {
				maxNum = 99;
			}
		} catch (Exception e) {
			this.maxNum = 1;
			this.minNum = 0;
			e.printStackTrace();
		}

		// The form starts at the minimum count, and setTotalPrice shows the matching total on the
		// submit button.
		this.ticketsNum = this.minNum;

		et_tickets_num.setText(ticketsNum + "");
		setTotalPrice();
		// Puts the cursor after the digits so typing continues at the end.
		Selection.setSelection(et_tickets_num.getText(), et_tickets_num
				.getText().length());

		btnSubmitOrder.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Nothing is sent unless every check in judgeInput passes; each failed check shows
				// its own toast.
				if (judgeInput()) {
					submitOrder();
				}
			}
		});

		// The form is prefilled only when both a name and a phone were saved; setData stores them
		// after a successful order.
		sp = getSharedPreferences("myPreferences_1", MODE_PRIVATE);
		String bookName = sp.getString("orderName", "");
		String bookMobile = sp.getString("orderPhone", "");
		if (!bookName.equals("") && !bookMobile.equals("")) {
			this.visitorName.setText(bookName);
			this.phoneNumber.setText(bookMobile);
		}
	}

	/**
	 * 判断所有的输入合法性，合法为true
	 * 
	 * @return
	 */
	private boolean judgeInput() {
		// Checks run in a fixed order: date, maximum, missing count, minimum, then name and phone,
		// then the ID number. Only the first failure is reported.
		boolean valid = false;
		// The date label is filled by setDatePrice, so an empty label means no daily price has
		// been applied yet.
		if (btnDateSelect.getText().length() == 0) {
			showToast("您还没有选择出行日期，请选择出行日期", false);
		} else if (ticketsNum > maxNum) {
			showToast("很抱歉每人最多可购买" + maxNum + "张", false);
		} else if (minNum == 0 && ticketsNum == 0) {
			showToast("您还没有选择预订门票的张数", false);
		} else if (minNum > 0 && ticketsNum < minNum) {
			showToast("亲，至少要预订" + minNum + "张", false);
		} else if (judgeGetTicketInfo()) {
			if(isIdentityCard) {
				if(etIdentitycardNo.getText().toString().length() == 0){
					showToast("请输入身份证号码",false);
					return valid;
				}
				// The number is lowercased before validation, so an uppercase final letter is
				// checked in lowercase form.
				if(!new IDCardValidator().IDCardValidate(etIdentitycardNo.getText().toString().toLowerCase())) {
					showToast("您输入的身份证号码信息有误，请检查重新输入",true);
					return valid;
				}
			}
			valid = true;
		}
		return valid;
	}

	private boolean judgeGetTicketInfo() {
		boolean valid = false;

		// Name checks come before phone checks; an empty name is reported before its character
		// check runs.
		if (visitorName.getText().toString().length() == 0) {
			showToast("您的"+eaterOrPlayerStr+"姓名未输入", false);
		} else if (!isValidString(visitorName.getText().toString())) {
			showToast("您的"+eaterOrPlayerStr+"姓名不能含有特殊字符",
					false);
		} else if (phoneNumber.getText().toString().length() == 0) {
			showToast("您的"+eaterOrPlayerStr+"手机号码未输入", false);
		} else if (!isMobileNum(phoneNumber.getText().toString())) {
			showToast("您的"+eaterOrPlayerStr+"手机号码格式输入错误", false);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * 选择离开后弹出的提示框
	 */
	private void showCancleDialog() {
		// Confirming closes the screen without saving anything; the other button only closes the
		// dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("订单就要完成了，你确定要离开吗？");
		builder.setTitle("提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				finish();
			}
		});
		builder.setNegativeButton("继续填写",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	public void onBackPressed() {
		// Back never leaves directly; the user must confirm in the dialog.
		showCancleDialog();
	}

	/**
	 * Reads the count from the field; non-numeric text resets the field to "0" and returns 0.
	 */
	protected int getNum() {
		int ticketNum = 0;
		try {
			String numText = et_tickets_num.getText().toString();
			ticketNum = Integer.parseInt(numText); // 获取选择数量
		} catch (NumberFormatException e) {
			et_tickets_num.setText("0");
			et_tickets_num.setSelection(et_tickets_num.getText().length());
		}
		return ticketNum;
	}

	private void setTotalPrice() {
		// An unparseable price counts as 0, as setDatePrice shows it.
		try {
			price = Double.parseDouble(this.ticket.getAmountAdvice());
		} catch (Exception e) {
			price = 0;
		}
		// Example: 3 tickets at 45.5 give 136.5, shown in the submit button label.
		totalPrice = this.ticketsNum * price;
		btnSubmitOrder.setText("总价 ¥ " + Tools.getSceneryPriceString(totalPrice)
				+ " ,确认并提交订单");
	}

	protected void submitOrder() {

		/**
		 * 此处提交对数据
		 */
		phoneString = phoneNumber.getText().toString();
		name = visitorName.getText().toString();
		sceneryId = this.scenery.getSceneryId();
		// The travel date is formatted as year-month-day from the calendar field.
		travelDateString = sdfDateFormat.format(calendar.getTime());
		priceId = ticket.getPriceId();
		// A daily price id, once applied, takes precedence over the ticket's own price id.
		if(this.curPriceObj != null) {
			priceId = curPriceObj.getPriceId();
		}

		notMemberSubmitOrder();
	}

	private void notMemberSubmitOrder() {
		// A new request body is built on every submit.
		submitReqBodyWithoutLogin = new SceneryNoMemberSubmitOrderReqBody();

		submitReqBodyWithoutLogin.setBookMobile(phoneString);
		submitReqBodyWithoutLogin.setBookMan(name);
		// The booker and the traveller get the same name and phone.
		submitReqBodyWithoutLogin.setTravelerName(name);
		submitReqBodyWithoutLogin.setTravelerMobile(phoneString);
		submitReqBodyWithoutLogin.setPriceId(priceId);
		// The amount sent is the unit price; the ticket count goes separately in the tickets
		// field.
		submitReqBodyWithoutLogin.setAmount(Tools.getSceneryPriceString(price));

		submitReqBodyWithoutLogin.setpToMember("0");

		submitReqBodyWithoutLogin.setRefId(SystemConfig.REFID);
		submitReqBodyWithoutLogin.setSceneryId(sceneryId);
		// The count is read from the field text rather than from ticketsNum.
		submitReqBodyWithoutLogin.setTickets(et_tickets_num.getText()
				.toString());
		submitReqBodyWithoutLogin.setTravelDate(travelDateString);
		submitReqBodyWithoutLogin.setClientIp(SystemConfig.IP);

		// The ID number is attached only for tickets that need one.
		if(isIdentityCard){
			submitReqBodyWithoutLogin.setIdCard(etIdentitycardNo.getText().toString());
		}
		submitReqBodyWithoutLogin.setCashCoupon("0");
		Type submitType = new TypeToken<ResponseTObject<SceneryNoMemberSubmitOrderResBody>>() {
		}.getType();

		// Entry 11 of the parameter table selects the submit call; setData and setErrData
		// recognise its reply by the first element of that entry.
		getData(SystemConfig.strNewSceneryParameter[11],
				submitReqBodyWithoutLogin, submitType,
				R.string.loading_public_order_submit,
				BaseActivityDataBundle.TypeNormal);
	}

	/**
	 * 判断手机号码格式是否正确
	 * 
	 * @param mobiles
	 * @return 是否制定格式
	 */
	public static boolean isMobileNum(String mobiles) {
		// Accepts eleven digits starting with 13, 15 followed by any digit but 4, or 18 followed
		// by 0 or 5 to 9. For example, 13812345678 matches, while 15412345678 and 18112345678 do
		// not.
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/**
	 * 判断身份证是否正确
	 * 
	 * @param str
	 * @return 是否制定格式
	 */
	public static boolean isIdCard(String str) {
		// Accepts only 15 or 18 digits, so a number ending in a letter fails.
		Pattern p = Pattern.compile("(^\\d{18}$)|(^\\d{15}$)");
		Matcher m = p.matcher(str);
		return m.matches();
	}

	TextWatcher watcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try {
				// Parses the whole text on every change and enforces the limits at once.
				ticketsNum = Integer.parseInt(s.toString());
				// Zero or a negative count is replaced by 1, whatever the minimum is.
				if (ticketsNum <= 0) {
					ticketsNum = 1;
					et_tickets_num.setText(ticketsNum + "");
				} else if (ticketsNum > maxNum) {
					showToast("亲，最多只能预订" + maxNum + "张", false);
					// Integer division drops the last digit. For example, with a maximum of 20,
					// typing 25 becomes 2.
					ticketsNum = ticketsNum / 10;
					et_tickets_num.setText(ticketsNum + "");
				}
			} catch (Exception e) {
				// Empty or non-numeric text sets the count to 0 without changing the field, so the
				// total shows 0 until a number is entered.
				ticketsNum = 0;
			}
			et_tickets_num.setSelection(et_tickets_num.getText().toString()
					.length());
			// The total is recomputed after every edit, so the submit label always follows the
			// field.
			setTotalPrice();
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	};

	protected int getItemModuleWidth() {
		// The screen width is read from Utilities.dm; the value is the usable width divided by
		// 3.5, truncated to whole pixels.
		int itemWidth = (int) (((Utilities.dm.widthPixels - (int) getResources()
				.getDimension(R.dimen.moduleverticalSpacing)) / 3.5));
		return itemWidth;
	}

	/**
	 * 获取价格日历
	 */
	private void getSceneryDailyPriceList(String priceId, String sceneryId) {
		Calendar startDate = Calendar.getInstance();
		// Calendar is lenient, so adding one to the day rolls across month ends; for example,
		// January 31 becomes February 1.
		startDate.set(Calendar.DAY_OF_MONTH,
				startDate.get(Calendar.DAY_OF_MONTH) + 1);
		GetPriceCalendarReqBody dailyPriceListReqBody = new GetPriceCalendarReqBody();
		dailyPriceListReqBody.setPriceId(priceId);
		// The scenery id in the body is taken from the scenery field.
		dailyPriceListReqBody.setSceneryId(scenery.getSceneryId());
		dailyPriceListReqBody.setTravelDate(sdfDateFormat.format(startDate
				.getTime()));
		// Requests three months of prices, including sale data and only usable days.
		dailyPriceListReqBody.setMonthCount("3");
		dailyPriceListReqBody.setIsGetSaleData("1");
		dailyPriceListReqBody.setCanUseDay("1");
		Type calendarType = new TypeToken<ResponseTObject<GetPriceCalendarResBody>>() {
		}.getType();
		// No loading dialog is shown; the reply is handled in setDataMore under entry 1 of the
		// parameter table.
		getDataNoDialog(SystemConfig.strNewSceneryParameter[1],
				dailyPriceListReqBody, calendarType);
	}

	/**
	 * Local copy of a new order, filled by setDataFormat and inserted into SQLite after a
	 * successful submit.
	 */
	private GetSceneryOrderDetailResBody detailData = new GetSceneryOrderDetailResBody();
	
	/**
	 * Builds the record from the server ids and the current form, status "N" and a creation date
	 * of today.
	 */
	private void setDataFormat(String orderId, String serialID) {
		detailData.setOrderId(orderId);
		detailData.setOrderSerialId(serialID);
		detailData.setSceneryId(scenery.getSceneryId());
		detailData.setCreateTime(sdfDateFormat.format(Calendar.getInstance().getTime()));
		detailData.setOrderStatus("N");
		detailData.setSceneryName(scenery.getSceneryName());
		detailData.setTicketTypeName(ticket.getFirstName());
		// Count and amount come from ticketsNum and totalPrice, which is the full order total,
		// unlike the unit price sent in the request.
		detailData.setTickets(ticketsNum+"");
		detailData.setTravelDate(sdfDateFormat.format(calendar.getTime()));
		detailData.setTravelMan(visitorName.getText().toString());
		detailData.setTravelMobile(phoneNumber.getText().toString());
		detailData.setBookMan(visitorName.getText().toString());
		detailData.setBookMobile(phoneNumber.getText().toString());
		detailData.setAmount(Tools.getSceneryPriceString(totalPrice));
		detailData.setReturnCashMoney("");
		detailData.setIfCanCancel("1");
		detailData.setOrderStatusDesc("预订成功");
		detailData.setGetTicketMode(ticket.getGetTicketMode());
		detailData.setIfNeedPay(ticket.getPayMode());
		// Pay mode "1" is recorded as online payment; any other value is recorded as pickup at the
		// scenic spot.
		if(ticket.getPayMode().equals("1")) {
			detailData.setPaymentType("在线支付");
		}else {
			detailData.setPaymentType("景点自取");
		}
		// The ID number is stored empty even for tickets that required one.
		detailData.setIdCardNo("");
		detailData.setPayMethod(ticket.getPayMode());
		detailData.setPayResult("");
		detailData.setPriceId(priceId);
		detailData.setAddress("");
		detailData.setPostMoney("");
	}

	@Override
	public void setData(Object obj, String strParam) {
		super.setData(obj, strParam);
		// Only the submit reply is handled here; the price calendar reply goes to setDataMore.
		if (strParam.equals(SystemConfig.strNewSceneryParameter[11][0])) {
			@SuppressWarnings("unchecked")
			ResponseTObject<SceneryNoMemberSubmitOrderResBody> de = (ResponseTObject<SceneryNoMemberSubmitOrderResBody>) obj;
			if (de != null) {
				ResponseTBaseObject<SceneryNoMemberSubmitOrderResBody> resBody = de
						.getResponse();

				ResponseHeaderObject header = de.getResHeaderObject();
				// Success requires response type "0" and code "0000"; any other header leads to
				// the failure screen with the header's description.
				if (header.getRspType().equals("0")
						&& header.getRspCode().equals("0000")) {
					final SceneryNoMemberSubmitOrderResBody submitOrderResBody = resBody
							.getBody();
					// The record must be filled before it is inserted below.
					setDataFormat(submitOrderResBody.getOrderId(), submitOrderResBody.getSerialId());
					SharedPreferences.Editor editor = sp.edit();
					editor.putString("orderName", visitorName.getText()
							.toString());
					editor.putString("orderPhone", phoneNumber.getText()
							.toString());
					editor.putString("orderIdCard","");

					// commit writes synchronously, so the saved name and phone are in place before
					// the next screen starts.
					editor.commit();
					SqliteSceneryOrderObject sqliteSceneryOrderObject = new SqliteSceneryOrderObject(
							mContext);
					// The database is opened, written once and closed within this branch.
					sqliteSceneryOrderObject.open();
					sqliteSceneryOrderObject.insertData(detailData);
					sqliteSceneryOrderObject.close();

					OrderSuccessBundle orderdata = new OrderSuccessBundle();
					orderdata
							.setOrderType(OrderSuccessBundle.SceneryOrder);
					orderdata.setOrderId(submitOrderResBody.getOrderId());
					orderdata.setOrderSerialId(submitOrderResBody.getSerialId());
					orderdata.setPhoneNumber(phoneNumber.getText().toString());
					orderdata.setHotelname(scenery.getSceneryName() + "("
							+ ticket.getFirstName() + ")");//重新设置景点名称，格式：景点名（票种）
					orderdata.setPayPrice(Tools.getSceneryPriceString(totalPrice));//景点订单总价
					orderdata.setTickets(ticketsNum+"");//门票张数
					// The service flag comes from the applied daily price; without one it is not
					// set.
					if(curPriceObj != null){
						orderdata.setIsServiceMac(curPriceObj.getIsServiceMac());
					}
					orderdata.setTravelDate(travelDateString);
					orderdata.setIsYiYuan(submitOrderResBody.getIsYiYuan());
					orderdata.setSuccessTip(submitOrderResBody.getSuccessTip());
					orderdata.setWcdThemeId(submitOrderResBody.getWcdThemeId());
					orderdata.setQrNumber(submitOrderResBody.getQrNumber());
					Intent intent = new Intent(this,
							OrderSuccessActivity.class);
					intent.putExtra("scenery", scenery);
					intent.putExtra("orderdata", orderdata);
					intent.putExtra("ticket", ticket);
					intent.putExtra("sceneryMenu", sceneryMenu);
					startActivity(intent);
					// The form is finished on both outcomes, so returning does not reopen it.
					finish();
				} else {
					Intent intent = new Intent(this,
							OrderFailureActivity.class);
					OrderFailureBundle orderdata = new OrderFailureBundle();
					orderdata.setOrderType(OrderFailureBundle.SceneryOrder);
					orderdata.setOrderContent(header.getRspDesc());
					intent.putExtra("data", orderdata);
					startActivity(intent);
					finish();
				}
			}
		}
	}

	@Override
	public void setDataMore(Object obj, String strParam) {
		super.setDataMore(obj, strParam);
		// Handles the price calendar reply requested in onCreate.
		if (SystemConfig.strNewSceneryParameter[1][0].equals(strParam)) {
			@SuppressWarnings("unchecked")
			ResponseTObject<GetPriceCalendarResBody> de = (ResponseTObject<GetPriceCalendarResBody>) obj;
			if (de != null) {
				ResponseTBaseObject<GetPriceCalendarResBody> resBody = de
						.getResponse();
				GetPriceCalendarResBody dailyPriceListResBody = resBody.getBody();
				ArrayList<DailyPriceObj> dailyPriceArrayList = dailyPriceListResBody
						.getDailyPriceList();
				// An empty or missing list leaves the date, price and limits unchanged.
				if ((dailyPriceArrayList != null)
						&& dailyPriceArrayList.size() != 0) {
					// The first returned day becomes the default travel date.
					DailyPriceObj dailyPriceObj = dailyPriceArrayList.get(0);
					// Starts as now and keeps that value if the day's date fails to parse.
					Date firstDate = new Date();
					try {
						try {
							firstDate = sdfDateFormat.parse(dailyPriceObj.getDate());
						} catch (ParseException e) {
							e.printStackTrace();
						}
					} catch (android.net.ParseException e) {
						e.printStackTrace();
					}
					this.calendar.setTime(firstDate);
					// Applies the day's price and limits, using the dictionary list and service
					// flag from the same reply.
					setDatePrice(dailyPriceObj, dailyPriceListResBody
							.getTicketDictList(), dailyPriceListResBody
							.getIsServiceMac());
				}
			}
		}
	}

	/**
	 * 校验字符串只含汉字、字母、数字、下划线和空白
	 * 
	 * @param str
	 * @return 校验通过返回true，否则返回false
	 */
	public static boolean isValidString(String str) {
		// Allows common CJK characters, letters, digits, underscore and whitespace. An empty
		// string matches, so emptiness is checked separately.
		Pattern pattern = Pattern.compile("^[\\u4e00-\\u9fa5\\w\\s]*$");
		Matcher m = pattern.matcher(str);
		return m.matches();
	}

	private void setDatePrice(DailyPriceObj selectDailyPriceObj,
			ArrayList<TicketDictObj> ticketList, String isServiceMac) {
		// Shows a toast and keeps the previous price and limits when the day or the ticket list is
		// missing.
		if ((ticketList == null) || (selectDailyPriceObj == null)) {
			Utilities.showToast("该景点在此时间段无法预订，请更换时间预订！",
					getApplicationContext());
			return;
		}
		// A new price object replaces any earlier one each time a day is applied.
		curPriceObj = new PriceShowObject();
		curPriceObj.setPrice(selectDailyPriceObj.getAmount());
		curPriceObj.setPriceId(selectDailyPriceObj.getPriceId());
		curPriceObj.setCashCoupon(selectDailyPriceObj.getCash());
		curPriceObj.setIsCashOrder(selectDailyPriceObj.getIsCashOrder());
		curPriceObj.setIsServiceMac(isServiceMac);
		
		TicketDictObj ticketDictObj = new TicketDictObj();
		// Looks for the first dictionary entry with the same price id as the chosen day.
		for (int i = 0; i < ticketList.size(); i++) {
			if (selectDailyPriceObj.getPriceId().equals(
					ticketList.get(i).getPriceId())) {
				ticketDictObj = ticketList.get(i);
				break;
			}
		}
		// If no entry matched, the empty object is passed on, and unparseable limits fall back to
		// a range of 1 to 1.
		resetUITicket(ticketDictObj);
		// A null or empty name is stored as empty, so the ticket keeps its old name below.
		if (ticketDictObj.getfName() == null || "".equals(ticketDictObj.getfName())) {
			curPriceObj.setTicketName("");
		} else {
			curPriceObj.setTicketName(ticketDictObj.getfName());
		}
		String tmpStr = sdfDateFormat.format(calendar.getTime());
		curPriceObj.setTime(tmpStr);
		
		// The label is non-empty from here on, which lets judgeInput's date check pass.
		btnDateSelect.setText(getDateFormat(calendar));
		// The ticket now carries the day's price, so setTotalPrice and later screens use it.
		ticket.setAmountAdvice(curPriceObj.getPrice());
		if (curPriceObj.getTicketName() != null
				&& ("".equals(curPriceObj.getTicketName()) == false)) {// 回调门票类别进行更换
			ticket.setFirstName(curPriceObj.getTicketName());
		}
		// An unparseable price shows the raw text with a toast and counts as 0.
		try {
			price = Double.parseDouble(this.ticket.getAmountAdvice());
			scenery_tcprice.setText("¥" + Tools.getSceneryPriceString(price));
		} catch (Exception e) {
			showToast("票价有误", false);
			scenery_tcprice.setText("¥" + this.ticket.getAmountAdvice());
			price = 0;
		}
		scenery_ticket_name.setText(ticket.getFirstName());
		// Recomputes the total with the new price and the count clamped by resetUITicket.
		setTotalPrice();
	}

	/**
	 * The first format adds the day of the week and is used for dates two or more days ahead.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd EE");
	private SimpleDateFormat ymdFormat = new SimpleDateFormat("yyyy-MM-dd");

	public String getDateFormat(Calendar cal) {
		Calendar today = DateTools.getCalendar();
		Calendar calendar = DateTools.getCalendar(cal);

		// The day count comes from DateTools.getBetween between today and the given date.
		int day = DateTools.getBetween(today, calendar);

		String date;
		// A count below 1 is labelled today and a count of 1 tomorrow; for example, a count of 5
		// shows the date with its weekday.
		if (day < 1) {
			date = ymdFormat.format(calendar.getTime()) + " 今天";
		} else if (day >= 1 && day < 2) {
			date = ymdFormat.format(calendar.getTime()) + " 明天";
		} else {
			date = dateFormat.format(calendar.getTime());
		}

		return date;
	}

	/**
	 * 重新设置门票日历-最大-最小购买数
	 * 
	 * @param obj
	 */
	private void resetUITicket(TicketDictObj obj) {
		try {
			// Unlike initView, a minimum of 0 here becomes 1, and parse failures give 1 and 1.
			this.maxNum = Integer.parseInt(obj.getMaxT());
			this.minNum = Integer.parseInt(obj.getMinT());
			if (maxNum == 0) {
				maxNum = 99;
			}
			if (minNum == 0) {
				minNum = 1;
			}
		} catch (Exception e) {
			this.maxNum = 1;
			this.minNum = 1;
		}
		// The current count is clamped into the new range, so 8 tickets against a maximum of 5
		// become 5.
		if (this.ticketsNum > maxNum) {
			ticketsNum = maxNum;
		}
		if (this.ticketsNum < minNum) {
			ticketsNum = minNum;
		}
		// Writing the clamped count back also runs the count watcher.
		et_tickets_num.setText(ticketsNum + "");
	}

	@Override
	public void setErrData(ResponseHeaderObject header, String strParam) {
		super.setErrData(header, strParam);
		// Errors are handled only for parameter entries 0 and 11; other requests fall through to
		// the base handling.
		if (strParam.equals(SystemConfig.strNewSceneryParameter[0][0])
				|| strParam
						.equals(SystemConfig.strNewSceneryParameter[11][0])

		) {
			// A header without a message has no text of its own to show.
			if (header.getMessage() != null) {
				Utilities.showToast(header.getMessage(), getApplicationContext());
			}
			// Opens the failure screen without data and leaves this form open.
			Intent intent = new Intent(this, OrderFailureActivity.class);
			startActivity(intent);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 如果为返回数据，则设置为相应的数据
		if (data != null) {
			// Only the calendar's result code is handled; other results are ignored.
			switch (resultCode) {
			case SCENERY_DAILY_PRICE_RESULTCODE:
				DailyPriceObj selectDailyPriceObj = (DailyPriceObj) data
						.getExtras().getSerializable("dailyPriceObj");
				@SuppressWarnings("unchecked")
				ArrayList<TicketDictObj> ticketList = (ArrayList<TicketDictObj>) data
						.getExtras().getSerializable("ticketList");
				String isServiceMac = data.getExtras().getString("isServiceMac");
				// The returned date replaces the field only with its day and ticket list, which
				// setDatePrice needs; else it keeps the previous date, price and limits. The label
				// set here is then overwritten by setDatePrice with the today/tomorrow form.
				if (selectDailyPriceObj != null && ticketList != null) {
					calendar = (Calendar) data.getSerializableExtra("selectedDate");
					btnDateSelect.setText(sdfDateFormat.format(calendar.getTime()));
				}
				// Runs even when the day or the list is missing, in which case setDatePrice shows
				// its unavailable message and changes nothing.
				setDatePrice(selectDailyPriceObj, ticketList,isServiceMac);
				break;
			}
		}
	}
}
