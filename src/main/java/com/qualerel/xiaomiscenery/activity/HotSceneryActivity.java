/*
 * Shows a city's scenery list as a paged ViewPager. It inflates the layout, then sends one list
 * request for the given city. The reply sets the page counters and appends one empty SceneryView
 * per page the server reports. Each view loads its own data the first time its page is selected,
 * or when it is flagged for refresh.
 */
package com.qualerel.xiaomiscenery.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.TCListener;
import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.reqbody.GetSceneryListReqBody;
import com.qualerel.xiaomiscenery.resbody.GetSceneryListResBody;
import com.qualerel.xiaomiscenery.util.SystemConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HotSceneryActivity extends LinearLayout {

	private MainActivity activity;
	private LayoutInflater layoutInflater;
	private ViewGroup hotScenerylayout;
	private String cityId;
	private ProgressBar loadingProgressbar;
	private SceneryViewPagerAdapter sceneryViewPagerAdapter;
	private ViewPager viewPager;
	private TextView  tv_total_page, tv_current_page;
	private RelativeLayout rl_page_info;
	/**
	 * Handed to the adapter in initView; the response callback appends to it and then calls
	 * notifyDataSetChanged so the pager shows the new pages.
	 */
	private ArrayList<SceneryView> views = new ArrayList<SceneryView>();
	/**
	 * Sent as the request's page size, as the string "8".
	 */
	private int PAGE_SIZE = 8;
	private String page = "0";
	/**
	 * Kept as the server's strings; totalPage is parsed to an int to decide how many page views to
	 * create.
	 */
	private String totalPage = "0";
	
	public HotSceneryActivity(MainActivity acti, String cityId) {
		super(acti);
		activity = acti;
		this.cityId = cityId;
		initView();
		
		setVisibility(View.VISIBLE);
	}

	/**
	 * 初始化页面
	 */
	private void initView() {
		layoutInflater = LayoutInflater.from(activity);
		hotScenerylayout = (ViewGroup) layoutInflater.inflate(R.layout.hot_scenery_activity,
				this);
		loadingProgressbar = (ProgressBar) findViewById(R.id.loadingProgressbar);
		tv_total_page = (TextView) findViewById(R.id.tv_total_page);
		tv_current_page = (TextView) findViewById(R.id.tv_current_page);
		rl_page_info = (RelativeLayout) findViewById(R.id.rl_page_info);
		viewPager = (ViewPager) hotScenerylayout
				.findViewById(R.id.viewpager);

		// The views list is still empty here; pages appear only when this request's response
		// arrives.
		getSceneryList(cityId);
		
		sceneryViewPagerAdapter = new SceneryViewPagerAdapter();
		sceneryViewPagerAdapter.setViews(views);

		viewPager.setAdapter(sceneryViewPagerAdapter);
		viewPager.setCurrentItem(0);
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// The pager position is zero-based but shown one-based, so position 0 displays
				// "1".
				tv_current_page.setText(position+1+"");
				
				//该页还没有数据或需要刷新时才去服务器请求，避免重复请求数据
				if (views.get(position).allSceneryList.size() < 1
						|| views.get(position).needRefresh) {
					// The zero-based position is passed on, so the page view can ask for the
					// matching page.
					views.get(position).update(position);
				}	
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			
			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
	}
	
	/**
	 * 隐藏加载进度
	 */
	public void hideProgress() {
		// Besides hiding the spinner, this also reveals the page counter bar.
		loadingProgressbar.setVisibility(View.GONE);
		rl_page_info.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 显示加载进度
	 */
	public void showProgress() {
		loadingProgressbar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 查询搜索景区接口
	 *
	 */
	public void getSceneryList(String cityId) {
		GetSceneryListReqBody req = new GetSceneryListReqBody();
		req.setCityId(cityId);
		req.setPayType("2");
     	// Always asks for the first page; the other pages are fetched by the SceneryViews
     	// themselves.
     	req.setPage("1");
		req.setImageType("6");
		req.setPageSize(PAGE_SIZE+"");

		
		Type clazz = new TypeToken<ResponseTObject<GetSceneryListResBody>>() {}.getType();

		activity.TCRequest(SystemConfig.strNewSceneryParameter[4], req, clazz,
				new TCListener() {
					
					@Override
					public void onResponse(Object obj) {
						@SuppressWarnings("unchecked")
						ResponseTObject<GetSceneryListResBody> res = (ResponseTObject<GetSceneryListResBody>) obj;
						loadingProgressbar.setVisibility(View.GONE);

						// Both values come from the reply's pageInfo and are shown as text, for
						// example "1" and "/3".
						page = res.getResBodyTObject().getPageInfo().getPage();
						totalPage = res.getResBodyTObject().getPageInfo().getTotalPage();

						tv_current_page.setText(page);
						tv_total_page.setText("/"+totalPage);
						rl_page_info.setVisibility(View.VISIBLE);
						
						// One empty view per server page: a totalPage of "3" appends three
						// SceneryViews, which hold no data until their page is selected.
						for (int i = 0; i < Integer.parseInt(totalPage); i++) {
							SceneryView sceneryView = new SceneryView(activity);
							views.add(sceneryView);
						}
						sceneryViewPagerAdapter.notifyDataSetChanged();					
					}
					
					@Override
					public void onResponseErr(ResponseHeaderObject obj) {
						// On error only the spinner is hidden; no page views are added, so the
						// pager stays empty.
						loadingProgressbar.setVisibility(View.GONE);
					}
				});
	}
	
	/**
	 * 显示该页面
	 */
	public void show() {
		setVisibility(View.VISIBLE);
	}
	
	/**
	 * 隐藏该页面
	 */
	public void hide() {
		setVisibility(View.GONE);
	}
 
}
