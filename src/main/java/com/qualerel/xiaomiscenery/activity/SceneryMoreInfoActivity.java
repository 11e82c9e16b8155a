/*
 * Shows one scenery's detail screen as five tabbed panes: ticket list, booking notes, a web page
 * of details, visitor comments and traffic directions. onCreate reads the scenery, the starting
 * tab and an optional detail reply from the intent extras, then initView binds the views and loads
 * the starting pane. Each tab click in onClick restyles all five buttons and hides the other
 * panes. For most tabs it sends a request through TCRequest only when the tab's own pane is
 * hidden, and the callback fills the pane and shows it if that tab is still selected. The detail
 * reply is shared in sceneryDetailResBody: the prefetch, the traffic pane or the info pane stores
 * it, and later traffic or info calls reuse it instead of asking again.
 */
package com.qualerel.xiaomiscenery.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.MyBaseActivity;
import com.qualerel.xiaomiscenery.base.TCListener;
import com.qualerel.xiaomiscenery.customgridview.XMiWebView;
import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTBaseObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.entityscenery.BuyNotice;
import com.qualerel.xiaomiscenery.entityscenery.Comments;
import com.qualerel.xiaomiscenery.entityscenery.NoticeInfo;
import com.qualerel.xiaomiscenery.entityscenery.Scenery;
import com.qualerel.xiaomiscenery.entityscenery.Ticket;
import com.qualerel.xiaomiscenery.reqbody.GetBuyNoticeListReqBody;
import com.qualerel.xiaomiscenery.reqbody.GetNewCommentListReqBody;
import com.qualerel.xiaomiscenery.reqbody.GetSceneryDetailReqBody;
import com.qualerel.xiaomiscenery.reqbody.SceneryPriceSearchReqBody;
import com.qualerel.xiaomiscenery.resbody.GetBuyNoticeListResponseBody;
import com.qualerel.xiaomiscenery.resbody.GetNewCommentListResBody;
import com.qualerel.xiaomiscenery.resbody.GetSceneryDetailResBody;
import com.qualerel.xiaomiscenery.resbody.SceneryPriceSearchResBody;
import com.qualerel.xiaomiscenery.util.SystemConfig;
import com.qualerel.xiaomiscenery.util.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;

/*
 * 景区详情页：门票预订、预订须知、景点详情、游客点评、交通指南
 */
public class SceneryMoreInfoActivity extends MyBaseActivity<Object, Object>
		implements View.OnClickListener, View.OnFocusChangeListener {

	private static final String[] sortTypes = { "0", "1", "2" };
	/**
	 * The four comment type codes are the same literals onClick passes for the all, good, medium
	 * and bad filter buttons.
	 */
	private static final String[] commentTypes = { "0", "1", "2", "3" };
	/**
	 * Text size for the selected tab button (fontSizeDown, 26) and for the four unselected ones
	 * (fontSizeUp, 24); setTextSize(float) takes these as scaled pixels.
	 */
	private static float fontSizeDown = 26, fontSizeUp = 24;
	/**
	 * Starting tab from the intent: "1" opens ticket booking and any other value opens booking
	 * notes; it must not be null because initView calls equals on it.
	 */
	private String btnID;
	private Button btn_tickets_order, btn_order_notes, btn_scenery_info,
			btn_comments, btn_traffic_guide;
	private ProgressBar loadingProgressbar;// 加载进度条
	private LinearLayout ll_tickets_order, orderNotesLayout, visitorCommentsLayout;// 订票、预订须知、游客点评
	private ListView ticketsListView;// 门票列表
	private LinearLayout sceneryInfoLayout;
	private ScrollView sv_order_notes,  sv_traffic_guide;
	private XMiWebView webview;

	private TextView tv_traffic_guide;// 交通指南

	private CommentsAdapter commentsAdapter;

	private Button btn_comment_all, btn_good_comment, btn_medium_comment,
			btn_bad_comment;

	/**
	 * tv_comment_count:点评数 ，tv_recommend_count:推荐度 ， tv_manyidu景区景点评分
	 */
	private TextView tv_recommend_count, tv_comment_count, tv_manyidu;

	/**
	 * iv_comments_convenience_grade:交通，iv_comments_serve_grade服务评分，
	 * iv_comments_satisfaction_grade：景色评分
	 */
	private ImageView iv_comments_convenience_grade1,
			iv_comments_convenience_grade2, iv_comments_convenience_grade3,
			iv_comments_convenience_grade4, iv_comments_convenience_grade5;
	private ImageView iv_comments_serve_grade1, iv_comments_serve_grade2,
			iv_comments_serve_grade3, iv_comments_serve_grade4,
			iv_comments_serve_grade5;
	private ImageView iv_comments_satisfaction_grade1,
			iv_comments_satisfaction_grade2, iv_comments_satisfaction_grade3,
			iv_comments_satisfaction_grade4, iv_comments_satisfaction_grade5;
	private ArrayList<Comments> commentList = new ArrayList<Comments>();

	/**
	 * Resource ids paired by index with the ImageView array that follows; initView looks up each
	 * id into the matching slot.
	 */
	private int[] ivCommentSatisfactionGradeResId = { R.id.iv_comments_satisfaction_grade1,
			R.id.iv_comments_satisfaction_grade2,
			R.id.iv_comments_satisfaction_grade3,
			R.id.iv_comments_satisfaction_grade4,
			R.id.iv_comments_satisfaction_grade5 };
	/**
	 * Slots start null because the fields they copy are still null when the array is built;
	 * initView fills the array slots themselves, so star code must run after initView and go
	 * through the array.
	 */
	private ImageView[] ivCommentSatisfactionGrade = {
			iv_comments_satisfaction_grade1, iv_comments_satisfaction_grade2,
			iv_comments_satisfaction_grade3, iv_comments_satisfaction_grade4,
			iv_comments_satisfaction_grade5 };
	private int[] ivCommentServeGradeResId = { R.id.iv_comments_serve_grade1,
			R.id.iv_comments_serve_grade2, R.id.iv_comments_serve_grade3,
			R.id.iv_comments_serve_grade4, R.id.iv_comments_serve_grade5 };
	private ImageView[] ivCommentServeGrade = { iv_comments_serve_grade1,
			iv_comments_serve_grade2, iv_comments_serve_grade3,
			iv_comments_serve_grade4, iv_comments_serve_grade5 };
	private int[] ivCommentConvenienceGradeResId = {
			R.id.iv_comments_convenience_grade1,
			R.id.iv_comments_convenience_grade2,
			R.id.iv_comments_convenience_grade3,
			R.id.iv_comments_convenience_grade4,
			R.id.iv_comments_convenience_grade5 };
	private ImageView[] ivCommentConvenienceGrade = {
			iv_comments_convenience_grade1, iv_comments_convenience_grade2,
			iv_comments_convenience_grade3, iv_comments_convenience_grade4,
			iv_comments_convenience_grade5 };
	
	/**
	 * Required extra: its id is read in onCreate and by every request, and it is passed on to the
	 * order screen.
	 */
	private Scenery scenery;
	/**
	 * Latest price reply, written by the ticket request callback just before initTicketsView reads
	 * its ticket list.
	 */
	private SceneryPriceSearchResBody res;
	private GetBuyNoticeListResponseBody noticeRes;
	/**
	 * Shared detail reply from the intent, the prefetch or the first traffic or info request to
	 * return; once non-null, getTrafficGuide and getSceneryInfo use it without sending a request.
	 */
	private GetSceneryDetailResBody sceneryDetailResBody;
	private int commentPage;
	private int commentTotalPage;
	private String commentTypeNow;
	private String sortTypeNow;
	/**
	 * Copied from scenery in onCreate and sent by the three detail requests.
	 */
	private String sceneryId;
	private ListView lv_comments;
	private TextView tv_comments_empty;
	private String sceneryMenu;
	/**
	 * Address of the details page, taken from the detail reply's getnBigReasonUrl; null until a
	 * detail reply is available.
	 */
	private String url = null;

	/**
	 * Replaced by the list from each booking notes reply.
	 */
	private ArrayList<BuyNotice> buyNoticeList = new ArrayList<BuyNotice>();

	private boolean isSceneryInfo = true; // 用于判断 决定显示内容

	/**
	 * Rows of the ticket list: initTicketsView clears it and refills it with tickets that have no
	 * sale promotions, and both the adapter and the row click handler index into it.
	 */
	private ArrayList<Ticket> ticketsList = new ArrayList<Ticket>(); 
	private TicketsListViewAdapter ticketsListViewAdapter;
	// 支付方式：1在线支付
	private String PAY_MODE = "1";
	private String[] phone = { "国内 400-000-0000", "国外 86-000-0000-0000" };

	/**
	 * The extras must contain scenery, since getSceneryId is called on it; sceneryMenu is only
	 * passed on to the order screen.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.scenery_more_info_activity);

		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		btnID = bundle.getString("btnID");
		scenery = (Scenery) bundle.getSerializable("scenery");
		sceneryMenu = bundle.getString("sceneryMenu");
		sceneryDetailResBody = (GetSceneryDetailResBody) bundle
				.getSerializable("sceneryDetailResBody");
		sceneryId = scenery.getSceneryId();
		// Without a detail reply from the caller a prefetch starts now; it is asynchronous, so a
		// traffic or info pane opened before it returns sends its own detail request.
		if (sceneryDetailResBody == null) {
			getSceneryMoreInfo();
		}
		// initView runs after the extras are read because it branches on btnID and the first
		// request uses scenery.
		initView();
	}

	/**
	 * Binds every view, makes this activity the click and focus listener of the five tab buttons
	 * and the click listener of the four comment filters, then opens the starting tab.
	 */
	private void initView() {
		btn_tickets_order = (Button) findViewById(R.id.navigation_bar_tickets_order);
		btn_tickets_order.setOnClickListener(this);
		btn_tickets_order.setOnFocusChangeListener(this);

		btn_order_notes = (Button) findViewById(R.id.navigation_bar_order_notes);
		btn_order_notes.setOnClickListener(this);
		btn_order_notes.setOnFocusChangeListener(this);

		btn_scenery_info = (Button) findViewById(R.id.navigation_bar_scenery_info);
		btn_scenery_info.setOnClickListener(this);
		btn_scenery_info.setOnFocusChangeListener(this);

		btn_comments = (Button) findViewById(R.id.navigation_bar_comments);
		btn_comments.setOnClickListener(this);
		btn_comments.setOnFocusChangeListener(this);

		btn_traffic_guide = (Button) findViewById(R.id.navigation_bar_traffic_guide);
		btn_traffic_guide.setOnClickListener(this);
		btn_traffic_guide.setOnFocusChangeListener(this);

		loadingProgressbar = (ProgressBar) findViewById(R.id.loadingProgressbar);

		ll_tickets_order = (LinearLayout) findViewById(R.id.ll_tickets_order);
		orderNotesLayout = (LinearLayout) findViewById(R.id.ll_order_notes);
		ticketsListView = (ListView) findViewById(R.id.lv_tickets_type);
		// Removes the divider lines between ticket rows.
		ticketsListView.setDivider(null);
		
		sceneryInfoLayout = (LinearLayout) findViewById(R.id.ll_scenery_more_info);
		visitorCommentsLayout = (LinearLayout) findViewById(R.id.ll_visitor_comments);
		sv_order_notes = (ScrollView) findViewById(R.id.sv_order_notes);
		sv_traffic_guide = (ScrollView) findViewById(R.id.sv_traffic_guide);
		webview = (XMiWebView) findViewById(R.id.webview);

		ll_comment_baseinfo =  (LinearLayout) findViewById(R.id.ll_comment_baseinfo);
		tv_manyidu = (TextView) findViewById(R.id.tv_manyidu);
		tv_recommend_count = (TextView) findViewById(R.id.tv_recommend_count);
		tv_comment_count = (TextView) findViewById(R.id.tv_comment_count);
		
	
		btn_comment_all = (Button) findViewById(R.id.btn_comment_all);
		btn_comment_all.setOnClickListener(this);
		btn_good_comment = (Button) findViewById(R.id.btn_good_comment);
		btn_good_comment.setOnClickListener(this);
		btn_medium_comment = (Button) findViewById(R.id.btn_medium_comment);
		btn_medium_comment.setOnClickListener(this);
		btn_bad_comment = (Button) findViewById(R.id.btn_bad_comment);
		btn_bad_comment.setOnClickListener(this);

		// Fills the three star arrays by index from their resource id arrays, five stars in each.
		for (int i = 0; i < 5; i++) {// 找布局及评分
			ivCommentSatisfactionGrade[i] = (ImageView) findViewById(ivCommentSatisfactionGradeResId[i]);
			ivCommentServeGrade[i] = (ImageView) findViewById(ivCommentServeGradeResId[i]);
			ivCommentConvenienceGrade[i] = (ImageView) findViewById(ivCommentConvenienceGradeResId[i]);

		}

		tv_comments_empty = (TextView) findViewById(R.id.tv_comments_empty);
		lv_comments = (ListView) findViewById(R.id.lv_comments_list);
		
		if (btnID.equals("1"))// 判断加载何种信息
		{
			// Tickets tab: besides the styling its selected flag is set, so the price callback's
			// isSelected check makes the ticket pane visible.
			btn_tickets_order.setTextSize(fontSizeDown);
			btn_tickets_order.setSelected(true);
			btn_tickets_order.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_secleted));
			getTicketsOrderInfo();

		} else {

			// Notes tab: only size and color are set here, the button's selected flag is not.
			btn_order_notes.setTextSize(fontSizeDown);
			btn_order_notes.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_secleted));
			getBuyNoticeInfo();
			// Made visible right away; in this branch the notes button's selected flag stays
			// unset, so the reply's isSelected check would not show the pane.
			sv_order_notes.setVisibility(View.VISIBLE);
		}
		tv_traffic_guide = (TextView) findViewById(R.id.tv_traffic_guide);

	}

	/**
	 * Handles the five tab buttons and the four comment filters; each tab branch gives its own
	 * button the larger size, the selected flag and the selected color, resets the other four,
	 * loads its data and hides the other panes.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.navigation_bar_tickets_order:
			btn_tickets_order.setTextSize(fontSizeDown);
			btn_tickets_order.setSelected(true);
			btn_tickets_order.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_secleted));

			btn_order_notes.setTextSize(fontSizeUp);
			btn_order_notes.setSelected(false);
			btn_order_notes.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_scenery_info.setTextSize(fontSizeUp);
			btn_scenery_info.setSelected(false);
			btn_scenery_info.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_comments.setTextSize(fontSizeUp);
			btn_comments.setSelected(false);
			btn_comments.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_traffic_guide.setTextSize(fontSizeUp);
			btn_traffic_guide.setSelected(false);
			btn_traffic_guide.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			// A visible pane means its data is already shown, so no request goes out; since every
			// other tab hides this pane, going tickets, then notes, then tickets again sends the
			// price request a second time.
			if (ll_tickets_order.getVisibility() == View.GONE) {// 判断当前布局是否已填充如果没有填充则请求数据，填充布局，反之不
				getTicketsOrderInfo();
			}

			// The notes, info and traffic callbacks check their own button's selected flag, so a
			// late reply for one of those panes leaves it hidden after this.
			sceneryInfoLayout.setVisibility(View.GONE);
			visitorCommentsLayout.setVisibility(View.GONE);
			sv_traffic_guide.setVisibility(View.GONE);
			sv_order_notes.setVisibility(View.GONE);
			break;
		case R.id.navigation_bar_order_notes:
			btn_tickets_order.setTextSize(fontSizeUp);
			btn_tickets_order.setSelected(false);
			btn_tickets_order.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_order_notes.setTextSize(fontSizeDown);
			btn_order_notes.setSelected(true);
			btn_order_notes.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_secleted));

			btn_scenery_info.setTextSize(fontSizeUp);
			btn_scenery_info.setSelected(false);
			btn_scenery_info.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_comments.setTextSize(fontSizeUp);
			btn_comments.setSelected(false);
			btn_comments.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_traffic_guide.setTextSize(fontSizeUp);
			btn_traffic_guide.setSelected(false);
			btn_traffic_guide.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			if (sv_order_notes.getVisibility() == View.GONE) {
				getBuyNoticeInfo();
			}

			ll_tickets_order.setVisibility(View.GONE);
			sceneryInfoLayout.setVisibility(View.GONE);
			visitorCommentsLayout.setVisibility(View.GONE);
			sv_traffic_guide.setVisibility(View.GONE);
			break;
		case R.id.navigation_bar_scenery_info:
			
			isSceneryInfo = true;
			btn_tickets_order.setTextSize(fontSizeUp);
			btn_tickets_order.setSelected(false);
			btn_tickets_order.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_order_notes.setTextSize(fontSizeUp);
			btn_order_notes.setSelected(false);
			btn_order_notes.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_scenery_info.setTextSize(fontSizeDown);
			btn_scenery_info.setSelected(true);
			btn_scenery_info.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_secleted));

			btn_comments.setTextSize(fontSizeUp);
			btn_comments.setSelected(false);
			btn_comments.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_traffic_guide.setTextSize(fontSizeUp);
			btn_traffic_guide.setSelected(false);
			btn_traffic_guide.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			if (sceneryInfoLayout.getVisibility() == View.GONE) {
				getSceneryInfo();
			}

			ll_tickets_order.setVisibility(View.GONE);
			sv_order_notes.setVisibility(View.GONE);
			visitorCommentsLayout.setVisibility(View.GONE);
			sv_traffic_guide.setVisibility(View.GONE);
			break;
		case R.id.navigation_bar_comments:
			
			btn_tickets_order.setTextSize(fontSizeUp);
			btn_tickets_order.setSelected(false);
			btn_tickets_order.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_order_notes.setTextSize(fontSizeUp);
			btn_order_notes.setSelected(false);
			btn_order_notes.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_scenery_info.setTextSize(fontSizeUp);
			btn_scenery_info.setSelected(false);
			btn_scenery_info.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_comments.setTextSize(fontSizeDown);
			btn_comments.setSelected(true);
			btn_comments.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_secleted));

			btn_traffic_guide.setTextSize(fontSizeUp);
			btn_traffic_guide.setSelected(false);
			btn_traffic_guide.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			// Puts the same drawable on all fifteen star views before the comment request goes
			// out.
			for (int i = 0; i < 5; i++) {// 初始化评分星星
				ivCommentSatisfactionGrade[i]
						.setImageResource(R.drawable.xingxingliang);
				ivCommentServeGrade[i].setImageResource(R.drawable.xingxingliang);
				ivCommentConvenienceGrade[i]
						.setImageResource(R.drawable.xingxingliang);

			}

			// The comments tab has no visibility check, so every click requests the first page of
			// comments with type "0" again.
			getVisitorcomments("0");

			ll_tickets_order.setVisibility(View.GONE);
			sv_order_notes.setVisibility(View.GONE);
			sceneryInfoLayout.setVisibility(View.GONE);
			sv_traffic_guide.setVisibility(View.GONE);

			break;

		case R.id.navigation_bar_traffic_guide:// 交通指南
			isSceneryInfo = false;
			btn_tickets_order.setTextSize(fontSizeUp);
			btn_tickets_order.setSelected(false);
			btn_tickets_order.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_order_notes.setTextSize(fontSizeUp);
			btn_order_notes.setSelected(false);
			btn_order_notes.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_scenery_info.setTextSize(fontSizeUp);
			btn_scenery_info.setSelected(false);
			btn_scenery_info.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_comments.setTextSize(fontSizeUp);
			btn_comments.setSelected(false);
			btn_comments.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_release));

			btn_traffic_guide.setTextSize(fontSizeDown);
			btn_traffic_guide.setSelected(true);
			btn_traffic_guide.setTextColor(activity.getResources().getColor(
					R.color.scenery_info_btn_secleted));

			// The traffic text is set only when the pane is hidden; with a cached detail reply no
			// request is sent.
			if (sv_traffic_guide.getVisibility() == View.GONE) {
				getTrafficGuide();
			}

			ll_tickets_order.setVisibility(View.GONE);
			sv_order_notes.setVisibility(View.GONE);
			sceneryInfoLayout.setVisibility(View.GONE);
			visitorCommentsLayout.setVisibility(View.GONE);

			break;
		// Each filter button requests page one again with its own type code, from "0" to "3",
		// replacing the list adapter with the new result.
		case R.id.btn_comment_all:
			getVisitorcomments("0");
			break;
		case R.id.btn_good_comment:
			getVisitorcomments("1");
			break;
		case R.id.btn_medium_comment:
			getVisitorcomments("2");
			break;
		case R.id.btn_bad_comment:
			getVisitorcomments("3");
			break;

		default:
			break;
		}
	}

	/**
	 * Shows the spinner and requests prices for this scenery, with sale data asked for. The result
	 * is handled in initTicketsView. On error the spinner is hidden.
	 */
	private void getTicketsOrderInfo() {
		loadingProgressbar.setVisibility(View.VISIBLE);
		SceneryPriceSearchReqBody newSceneryPriceSearchReq = new SceneryPriceSearchReqBody();
		newSceneryPriceSearchReq.setSceneryId(scenery.getSceneryId());
		newSceneryPriceSearchReq.setIsGetSaleData("1");
		// The TypeToken gives TCRequest the full generic reply type, which the callback's cast
		// below relies on.
		Type clazz = new TypeToken<ResponseTObject<SceneryPriceSearchResBody>>() {
		}.getType();
		TCRequest(SystemConfig.strNewSceneryParameter[5],
				newSceneryPriceSearchReq, clazz, new TCListener() {

					@Override
					public void onResponseErr(
							ResponseHeaderObject responseStatObj) {
						loadingProgressbar.setVisibility(View.GONE);
					}

					@Override
					public void onResponse(Object tResultBaseObject) {
						ResponseTObject<SceneryPriceSearchResBody> de = (ResponseTObject<SceneryPriceSearchResBody>) tResultBaseObject;
						res = de.getResBodyTObject();
						// res has to be stored before initTicketsView runs, since that method
						// reads its ticket list.
						initTicketsView();
					}
				});

	}

	/**
	 * Builds the ticket list from the stored price reply: shows the pane only if the tickets tab
	 * is still selected, hides the spinner, filters out promoted tickets, then attaches a new
	 * adapter and row click handler.
	 */
	protected void initTicketsView() {
		if(btn_tickets_order.isSelected()){
			ll_tickets_order.setVisibility(View.VISIBLE);
		}
		loadingProgressbar.setVisibility(View.GONE);
		//由于返回的数据中包含了促销门票，这里要剔除掉
		ticketsList.clear();
		for(Ticket ticket : res.getTicketList()){
			// A ticket is kept only when its sale promotion list is empty; a reply with three
			// tickets, one of which carries a promotion, gives two rows.
			if(ticket.getSalePromoList().size() == 0){
				ticketsList.add(ticket);
			}
		}
		// A new adapter is made on each reply, so the list redraws from the refilled ticketsList.
		ticketsListViewAdapter = new TicketsListViewAdapter();
		ticketsListView.setAdapter(ticketsListViewAdapter);
		ticketsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// pos indexes the filtered ticketsList, which is the same list the adapter shows,
				// so row and ticket match.
				Ticket ticket = ticketsList.get(pos);
				// Pay mode "1" opens the phone dialog; any other mode starts OrderWriteActivity
				// with the menu, scenery and ticket as extras.
				if(PAY_MODE.equals(ticket.getPayMode())){
					showPhoneDialog();
				}else{
					Intent intent = new Intent();
					intent.putExtra("sceneryMenu", sceneryMenu);
					intent.putExtra("scenery", scenery);
					intent.putExtra("ticket", ticket);
					intent.setClass(SceneryMoreInfoActivity.this, OrderWriteActivity.class);
					startActivity(intent);
				}
			}

		});
	}

	/**
	 * Adapter over ticketsList; rows are recycled through convertView, but their child views are
	 * looked up again on every call.
	 */
	class TicketsListViewAdapter extends  BaseAdapter  {

		int positionIndex = 0;

		@Override
		public int getCount() {
			return ticketsList.size();
		}

		@Override
		public Object getItem(int position) {
			return ticketsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a row only when no recycled view is given; every field below is set on each
			// call, so a reused row never keeps another ticket's text.
			if (convertView == null) {
				convertView = layoutInflater.inflate(
						R.layout.tickets_type_child_item, null);

			}
			TextView ticketName = (TextView) convertView.findViewById(R.id.tv_ticket_name);
			// The ticket's first name goes through Tools.ToDBC before display and is cut with an
			// ellipsis at the end when it does not fit.
			String name = Tools.ToDBC(ticketsList.get(position).getFirstName());
			ticketName.setEllipsize(TextUtils.TruncateAt.END);
			ticketName.setText(name);
			
			TextView oldPrice = (TextView) convertView.findViewById(R.id.tv_old_price);
			// Both prices get a ¥ prefix: getAmount fills tv_old_price and getAmountAdvice fills
			// tv_tc_price.
			oldPrice.setText("¥"+ticketsList.get(position).getAmount());
			
			TextView tcPrice = (TextView) convertView.findViewById(R.id.tv_tc_price);
			tcPrice.setText("¥"+ticketsList.get(position).getAmountAdvice());
			
			TextView paymentMethod = (TextView) convertView.findViewById(R.id.tv_payment_method);
			// Same pay mode test as the row click, so a row labelled online payment is one that
			// opens the phone dialog.
			if(PAY_MODE.equals(ticketsList.get(position).getPayMode())){
				paymentMethod.setText("在线支付");
			}else{
				paymentMethod.setText("现场支付");
			}

			return convertView;
		}
	}

	/**
	 * Shows traffic directions from the shared detail reply, requesting it first while it is still
	 * null; both branches apply the same text rule.
	 */
	private void getTrafficGuide() {

		if (sceneryDetailResBody == null) {
			loadingProgressbar.setVisibility(View.VISIBLE);
			GetSceneryDetailReqBody sceneryDetailReqBody = new GetSceneryDetailReqBody();
			sceneryDetailReqBody.setSceneryId(sceneryId);
			Type clazz = new TypeToken<ResponseTObject<GetSceneryDetailResBody>>() {
			}.getType();
			TCRequest(SystemConfig.strNewSceneryParameter[7],
					sceneryDetailReqBody, clazz, new TCListener() {

						@Override
						public void onResponseErr(
								ResponseHeaderObject responseStatObj) {

						}

						@Override
						public void onResponse(Object tResultBaseObject) {
							ResponseTObject<GetSceneryDetailResBody> res = (ResponseTObject<GetSceneryDetailResBody>) tResultBaseObject;
							ResponseTBaseObject<GetSceneryDetailResBody> resBody = res
									.getResponse();
							// Storing the body here lets the info pane and later traffic clicks
							// use it without another request.
							sceneryDetailResBody = resBody.getBody();
							loadingProgressbar.setVisibility(View.GONE);
							// The pane is shown only if the user is still on the traffic tab when
							// the reply arrives.
							if (btn_traffic_guide.isSelected()) {
								sv_traffic_guide.setVisibility(View.VISIBLE);
								
							}
							// Traffic text of length 0 or 1 gets the fixed no-route message; a
							// one-character value such as "A" shows the message, while "Bus 5" is
							// shown as is.
							if(sceneryDetailResBody.getTraffic().length()>1)
								tv_traffic_guide.setText(sceneryDetailResBody
										.getTraffic());
							else
							{
								tv_traffic_guide.setText("对不起，暂时没有推荐路线！");
							}

						}

					});
		} else {
			// Cached path: nothing is requested, so the spinner is hidden and the text set at
			// once.
			loadingProgressbar.setVisibility(View.GONE);
			if (btn_traffic_guide.isSelected()) {
				sv_traffic_guide.setVisibility(View.VISIBLE);
			}
			if(sceneryDetailResBody.getTraffic().length()>1)
				tv_traffic_guide.setText(sceneryDetailResBody.getTraffic());
			else
			{
				tv_traffic_guide.setText("对不起，暂时没有推荐路线！");
			}

		}

	}

	/**
	 * Requests page 1 with page size 10 and sort id "11" for the given type code, then rebuilds
	 * the comment list, header and count from the reply.
	 */
	private void getVisitorcomments(String typeId) {
		loadingProgressbar.setVisibility(View.VISIBLE);
		GetNewCommentListReqBody newCommentListReqBody = new GetNewCommentListReqBody();
		newCommentListReqBody.setSceneryId(scenery.getSceneryId());
		newCommentListReqBody.setPage("1");
		newCommentListReqBody.setPageSize("10");
		newCommentListReqBody.setSortTypeId("11");
		newCommentListReqBody.setTypeId(typeId);
		Type clazz = new TypeToken<ResponseTObject<GetNewCommentListResBody>>() {
		}.getType();
		TCRequest(SystemConfig.strNewSceneryParameter[10],
				newCommentListReqBody, clazz, new TCListener() {

					@Override
					public void onResponseErr(
							ResponseHeaderObject responseStatObj) {

					}

					@Override
					public void onResponse(Object tResultBaseObject) {
						ResponseTObject<GetNewCommentListResBody> res = (ResponseTObject<GetNewCommentListResBody>) tResultBaseObject;

						ResponseTBaseObject<GetNewCommentListResBody> resBody = res
								.getResponse();
						GetNewCommentListResBody commentListResBody = resBody.getBody();

						// The new adapter holds this reply's body, so the list shows only the
						// latest filter's results.
						commentsAdapter = new CommentsAdapter(commentListResBody);
						lv_comments.setAdapter(commentsAdapter);
						setCommentsInfo(commentListResBody);
						loadingProgressbar.setVisibility(View.GONE);
						visitorCommentsLayout.setVisibility(View.VISIBLE);
						// The count is the size of the list returned for this page; a null or
						// empty list shows "0".
						if (commentListResBody.getCommentList() != null
								&& commentListResBody.getCommentList().size() >= 1)
							tv_comment_count.setText(String.valueOf(commentListResBody.getCommentList()
									.size()));
						else
							tv_comment_count.setText("0");

					}
				});

	}
	
	/**
	 * If the detail body is missing, url is set and loaded only when the asynchronous reply
	 * arrives; otherwise the loadUrl call below loads it right away.
	 */
	private void getSceneryInfo() {
		loadingProgressbar.setVisibility(View.VISIBLE);

		if (sceneryDetailResBody == null) {
			GetSceneryDetailReqBody sceneryDetailReqBody = new GetSceneryDetailReqBody();
			sceneryDetailReqBody.setSceneryId(sceneryId);
			Type clazz = new TypeToken<ResponseTObject<GetSceneryDetailResBody>>() {
			}.getType();
			TCRequest(SystemConfig.strNewSceneryParameter[7],
					sceneryDetailReqBody, clazz, new TCListener() {

						@Override
						public void onResponseErr(
								ResponseHeaderObject responseStatObj) {

						}

						@Override
						public void onResponse(Object tResultBaseObject) {
							ResponseTObject<GetSceneryDetailResBody> res = (ResponseTObject<GetSceneryDetailResBody>) tResultBaseObject;
							ResponseTBaseObject<GetSceneryDetailResBody> resBody = res
									.getResponse();
							// Storing the body here lets later traffic and info clicks skip the
							// detail request.
							sceneryDetailResBody = resBody.getBody();
							url = sceneryDetailResBody.getnBigReasonUrl();
							webview.loadUrl(url);

						}
					});
		} else {
			url = sceneryDetailResBody.getnBigReasonUrl();
			
		}

		// 如果访问的页面中有Javascript，则webview必须设置支持Javascript
		webview.getSettings().setLoadWithOverviewMode(true);
		webview.getSettings().setJavaScriptEnabled(true);
		// A new client replaces the previous one each time this method runs.
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 覆盖WebView默认通过系统浏览器打开网页的方式，设置WebView自己加载这个页面
				view.loadUrl(url);
				// Loading the link in the same view and returning true keeps navigation inside
				// this screen.
				return true;
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				// This is the only place in this method where the spinner is hidden again, and the
				// pane shows only if the details tab is still selected.
				loadingProgressbar.setVisibility(View.GONE);
				if (btn_scenery_info.isSelected()) {
					
					sceneryInfoLayout.setVisibility(View.VISIBLE);
				}
				super.onPageFinished(view, url);
			}
		});
		if (url != null) {
			webview.loadUrl(url);
		}
		webview.setOnCustomScroolChangeListener(new XMiWebView.ScrollInterface() {
			@Override
			public void onSChanged(int l, int t, int oldl, int oldt) {

				// Bottom test: content height times scale, minus the visible bottom edge (height
				// plus scrollY); with 1000 × 1.5 = 1500 and 800 + 699 = 1499 the gap is 1, under
				// 2, so the toast appears, and every further scroll event within that margin shows
				// it again.
				if (webview.getContentHeight() * webview.getScale()
						- (webview.getHeight() + webview.getScrollY()) < 2) {
					Toast.makeText(mContext, "已经滑动到底部!", Toast.LENGTH_LONG)
							.show();
				}

			}
		});
        
	}

	/**
	 * Fetches the booking notes and adds one inflated item per notice type to orderNotesLayout.
	 */
	private void getBuyNoticeInfo() {
		
		loadingProgressbar.setVisibility(View.VISIBLE);
		GetBuyNoticeListReqBody req = new GetBuyNoticeListReqBody();
		req.setSceneryId(scenery.getSceneryId());
		Type clazz = new TypeToken<ResponseTObject<GetBuyNoticeListResponseBody>>() {
		}.getType();
		TCRequest(SystemConfig.strNewSceneryParameter[41], req, clazz,
				new TCListener() {

					@Override
					public void onResponseErr(
							ResponseHeaderObject responseStatObj) {
					}

					@Override
					public void onResponse(Object de) {
						ResponseTObject<GetBuyNoticeListResponseBody> res = (ResponseTObject<GetBuyNoticeListResponseBody>) de;
						noticeRes = res.getResBodyTObject();
						buyNoticeList = noticeRes.getBuyNoticeList();
						// Old items are removed first, so a repeat request after switching tabs
						// does not add a second copy.
						orderNotesLayout.removeAllViews();
						for (int i = 0; i < buyNoticeList.size(); i++) {
							// Each notice is built in its own try block; an exception skips that
							// notice and the loop moves on to the next.
							try {
								LinearLayout view = getInfoItemsView(
										buyNoticeList.get(i).getTypeName(),
										getNoticeContent(buyNoticeList.get(i)));
								// A null view means an empty title or no notice lines, and such
								// notices are left out.
								if (view != null) {

									orderNotesLayout.addView(view);

								}
							} catch (Exception e) {
							}

						}
						// The pane is revealed here only when the notes button is selected; the
						// first load from initView has already made it visible.
						if (btn_order_notes.isSelected()) {
							sv_order_notes.setVisibility(View.VISIBLE);
						}
						loadingProgressbar.setVisibility(View.GONE);
					}
				});

	}

	/**
	 * Returns null for an empty title or content; otherwise it returns an inflated item whose name
	 * line shows the scenery name and whose title and body show the arguments.
	 */
	private LinearLayout getInfoItemsView(String title, String content) {
		LinearLayout linearLayout = null;
		if (title.length() == 0 || content.length() == 0)
			return null;
		else {

			linearLayout = (LinearLayout) layoutInflater.inflate(
					R.layout.scenery_introduce_item_layout, null);

			TextView nameTextView = (TextView) linearLayout
					.findViewById(R.id.tv_scenery_name);
			TextView titleTextView = (TextView) linearLayout
					.findViewById(R.id.tv_scenery_introduce_title);
			TextView contentTextView = (TextView) linearLayout
					.findViewById(R.id.tv_scenery_introduce_content);

			titleTextView.setText(title);
			contentTextView.setText(content);
			nameTextView.setText(scenery.getSceneryName());

		}
		return linearLayout;
	}

	/**
	 * Joins a notice's lines in sorted order as numbered blocks: lines named A and B with contents
	 * a and b give "1、A\na\n\n2、B\nb\n\n"; with no lines it returns the empty string, which
	 * getInfoItemsView turns into no item.
	 */
	private String getNoticeContent(BuyNotice buyNotice) {
		String s = "";
		ArrayList<NoticeInfo> infosList = buyNotice.getNoticeInfoList();
		NoticeInfo[] noticeInfos = sortIndexNoticeInfo(infosList);
		if (noticeInfos == null || noticeInfos.length == 0)
			return s;
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < noticeInfos.length; i++) {
			sb.append((i + 1) + "、" + noticeInfos[i].getName() + "\n"
					+ noticeInfos[i].getCont()+"\n\n");
		}
		s = sb.toString();
		return s;
	}

	/**
	 * Copies the list into an array and sorts it by getOrd parsed as an integer, largest first,
	 * swapping a parallel key array along with the items; an unparsable ord counts as 0, and a
	 * null or empty list gives null. For ords "2", "x", "5" the keys are 2, 0, 5: pass one swaps 2
	 * and 5, pass two swaps 0 and 2, giving 5, 2, 0.
	 */
	private NoticeInfo[] sortIndexNoticeInfo(ArrayList<NoticeInfo> arrayList) {
		NoticeInfo[] noticeInfos = null;
		if (arrayList == null || arrayList.size() == 0)
			return null;
		int size = arrayList.size();
		noticeInfos = new NoticeInfo[size];
		int[] indexs = new int[size];
		for (int i = 0; i < noticeInfos.length; i++) {
			noticeInfos[i] = arrayList.get(i);
			try {
				indexs[i] = Integer.parseInt(arrayList.get(i).getOrd());
			} catch (Exception e) {
				indexs[i] = 0;
			}
		}

		// Each pass i compares slot i with every later slot and swaps when the later key is
		// larger, so slot i ends with the largest remaining key.
		for (int i = 0; i < size - 1; i++) {
			for (int j = i + 1; j < size; j++) {
				if (indexs[i] < indexs[j]) {
					int t = indexs[i];
					indexs[i] = indexs[j];
					indexs[j] = t;
					NoticeInfo tempInfo = noticeInfos[i];
					noticeInfos[i] = noticeInfos[j];
					noticeInfos[j] = tempInfo;
				}
			}
		}
		return noticeInfos;
	}

	/**
	 * Fills the comment header: the rating text comes from the reply's getStarNum, while the
	 * recommendation text is a fixed string, not read from the reply.
	 */
	private void setCommentsInfo(GetNewCommentListResBody res) {

		tv_manyidu.setText(res.getStarNum());
		tv_recommend_count.setText("98.89%");

	}
	/**
	 * 游客点评列表适配器
	 */
	class CommentsAdapter extends BaseAdapter {

		/**
		 * Reply body this adapter reads on every call; each reply gets a new adapter rather than
		 * updating this one.
		 */
		private GetNewCommentListResBody commentListResBody;

		public CommentsAdapter(GetNewCommentListResBody res) {
			this.commentListResBody = res;
		}

		@Override
		public int getCount() {

			// A reply without a comment list shows no rows, as the response handler counts it.
			return commentListResBody.getCommentList() == null ? 0 : commentListResBody
					.getCommentList().size();
		}

		@Override
		public Object getItem(int position) {
			return commentListResBody.getCommentList().get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View contentView, ViewGroup parent) {
			ViewHolder viewHolder;
			// The first use of a row inflates it and keeps its TextViews in a ViewHolder stored as
			// the tag; a reused row takes the holder back from the tag, so no lookups repeat.
			if (contentView == null) {
				viewHolder = new ViewHolder();
				contentView = layoutInflater.inflate(
						R.layout.item_comment, null);
				viewHolder.tv_visitors_name = (TextView) contentView
						.findViewById(R.id.tv_visitors_name);
				viewHolder.tv_comment_time = (TextView) contentView
						.findViewById(R.id.tv_comment_time);
				viewHolder.tv_comment_grade = (TextView) contentView
						.findViewById(R.id.tv_comment_grade);
				viewHolder.tv_serve_grade = (TextView) contentView
						.findViewById(R.id.tv_serve_grade);
				viewHolder.tv_convenient_grade = (TextView) contentView
						.findViewById(R.id.tv_convenient_grade);
				viewHolder.tv_coupon_grade = (TextView) contentView
						.findViewById(R.id.tv_coupon_grade);
				viewHolder.tv_comment_content = (TextView) contentView
						.findViewById(R.id.tv_comment_content);
				contentView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) contentView.getTag();
			}
			ArrayList<Comments> commentsList = commentListResBody.getCommentList();
			viewHolder.tv_visitors_name.setText(commentsList.get(position)
					.getDpUser());
			viewHolder.tv_comment_time.setText(commentsList.get(position)
					.getAddtime());

			viewHolder.tv_comment_grade.setText(commentsList.get(position).getGrade());
			// The serve, convenience and coupon grades are fixed "5.0" texts; only the overall
			// grade comes from the comment itself.
			viewHolder.tv_serve_grade.setText("5.0");
			viewHolder.tv_convenient_grade.setText("5.0");
			viewHolder.tv_coupon_grade.setText("5.0");
			viewHolder.tv_comment_content.setText(commentsList.get(position)
					.getContent());
			return contentView;
		}
	}

	/**
	 * Holds one comment row's seven TextViews, kept in the row's tag by CommentsAdapter.
	 */
	static class ViewHolder {
		TextView tv_visitors_name, tv_comment_time, tv_comment_grade,
				tv_serve_grade, tv_convenient_grade, tv_coupon_grade,
				tv_comment_content;
	}

	private LinearLayout ll_comment_baseinfo;

	
	// 预先获取景点详情
	private void getSceneryMoreInfo() {
		// Prefetch called from onCreate only when no detail reply came in the extras; it stores
		// the reply and touches no view, so the traffic and info panes can later use it without a
		// request.
		GetSceneryDetailReqBody sceneryDetailReqBody = new GetSceneryDetailReqBody();
		sceneryDetailReqBody.setSceneryId(sceneryId);
		Type clazz = new TypeToken<ResponseTObject<GetSceneryDetailResBody>>() {
		}.getType();
		TCRequest(SystemConfig.strNewSceneryParameter[7],
				sceneryDetailReqBody, clazz, new TCListener() {

					@Override
					public void onResponseErr(
							ResponseHeaderObject responseStatObj) {

					}

					@Override
					public void onResponse(Object tResultBaseObject) {
						ResponseTObject<GetSceneryDetailResBody> res = (ResponseTObject<GetSceneryDetailResBody>) tResultBaseObject;
						ResponseTBaseObject<GetSceneryDetailResBody> resBody = res
								.getResponse();
						sceneryDetailResBody = resBody.getBody();

					}
				});

	}
	

	/**
	 * Keeps the selected flag of four tab buttons equal to their focus; the comments button is not
	 * listed, so its flag changes only in onClick, and losing focus clears a flag that the reply
	 * callbacks read as the tab having been left.
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		switch (v.getId()) {
		case R.id.navigation_bar_tickets_order:// 门票预订

			btn_tickets_order.setSelected(hasFocus);
			break;

		case R.id.navigation_bar_order_notes:// 预订须知
			btn_order_notes.setSelected(hasFocus);

			break;

		case R.id.navigation_bar_scenery_info:// 景点详情
			btn_scenery_info.setSelected(hasFocus);

			break;

		case R.id.navigation_bar_traffic_guide:// 交通指南
			btn_traffic_guide.setSelected(hasFocus);

			break;
		}
	}
	
	/**
	 * 显示在线支付提示对话框
	 */
	private void showPhoneDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提示");
		builder.setMessage("暂不支持在线支付，请拨打示例客服电话400-000-0000进行预定");
		// Both buttons only dismiss the dialog; nothing is dialed or ordered from here.
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
