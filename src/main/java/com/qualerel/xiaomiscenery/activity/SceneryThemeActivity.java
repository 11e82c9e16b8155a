/*
 * Provides a panel that loads a city's scenery themes into a list and shows the sceneries of the
 * selected theme as pages in a ViewPager. The constructor inflates the layout and starts the theme
 * request at once, but leaves the panel hidden until show() is called. A successful theme response
 * selects the first theme, which starts the scenery request. The scenery response builds one
 * SceneryThemeView per reported page. The static select_item is shared by every instance and read
 * by the list adapter to highlight the chosen row.
 */
package com.qualerel.xiaomiscenery.activity;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.TCListener;
import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.entityscenery.Scenery;
import com.qualerel.xiaomiscenery.entityscenery.SceneryThemeObject;
import com.qualerel.xiaomiscenery.fragment.SceneryThemeView;
import com.qualerel.xiaomiscenery.reqbody.GetSceneryListReqBody;
import com.qualerel.xiaomiscenery.reqbody.GetSceneryThemeListReqBody;
import com.qualerel.xiaomiscenery.resbody.GetSceneryListResBody;
import com.qualerel.xiaomiscenery.resbody.GetSceneryThemeListResBody;
import com.qualerel.xiaomiscenery.util.SystemConfig;
import com.qualerel.xiaomiscenery.util.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SceneryThemeActivity extends LinearLayout {
	private String cityId;/**城市ID*/
	private ArrayList<SceneryThemeObject> themeArrayList;/**主题列表*/
	private MainActivity activity ;
	private LayoutInflater layoutInflater;
	private ViewGroup sceneryThemeLayout;
	private ProgressBar loadingProgressbar;
	/**
	 * The larger size, 28, is applied to the selected theme row and 24 to all other rows.
	 */
	private final float themeFontSizeDown = 28.0f;
	private final float themeFontSizeUp = 24.0f;
	/**
	 * Stays -1 until theme data arrives, then becomes 0. Because it is static, every instance of
	 * this panel reads and writes the same value.
	 */
	public static int select_item = -1;
	private SceneryThemeAdapter sceneryThemeAdapter;
	private LinearLayout ll_scenery_theme_list;
	private ListView lv_theme_list;
	private ViewPager viewPager;
	/**
	 * Sent to the server as the string "6" by getSceneryList.
	 */
	private int PAGE_SIZE = 6;
	private String page = "0";
	/**
	 * Kept as a server string and parsed with Integer.parseInt on every use, so a non-numeric
	 * value would throw NumberFormatException.
	 */
	private String totalPage = "0";
	private ArrayList<Scenery> sceneryArrayList;/**景点列表*/
	private ImageView iv_page_left;/**指示箭头 向左翻*/
	private ImageView iv_page_right;/**指示箭头 向右翻*/
	private ArrayList<SceneryThemeView> views = new ArrayList<SceneryThemeView>();
	private SceneryThemeViewPagerAdapter sceneryThemeViewPagerAdapter;
	/**
	 * initView() sends the theme request before the panel is hidden, so the data may arrive while
	 * the panel is still invisible.
	 */
	public SceneryThemeActivity(MainActivity activity, String cityId) {
		super(activity);
		themeArrayList = new ArrayList<SceneryThemeObject>();
		sceneryArrayList = new ArrayList<Scenery>();
		this.activity = activity;
		this.cityId = cityId;
		initView();
		setVisibility(View.GONE);
	}
	
	/**显示*/
	public void show(){
		setVisibility(View.VISIBLE);
	}
	
	/**隐藏*/
	public void hide(){
		setVisibility(View.GONE);
	}
	
	/**隐藏进度*/
	public void hideProgress(){
		loadingProgressbar.setVisibility(View.GONE);
	}
	
	/**显示进度*/
	public void showProgress(){
		loadingProgressbar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * 初始化Layout
	 */
	private void initView(){
		layoutInflater = LayoutInflater.from(activity);
		// Passing this as the root attaches the inflated views to this LinearLayout, which is why
		// findViewById on this finds the progress bar on the next line.
		sceneryThemeLayout = (ViewGroup)layoutInflater.inflate(R.layout.scenery_theme_activity, this );
		loadingProgressbar = (ProgressBar)findViewById(R.id.loadingProgressbar);
		ll_scenery_theme_list = (LinearLayout)sceneryThemeLayout.findViewById(R.id.ll_scenery_theme_list);
		// Kept hidden until a non-empty theme list arrives.
		ll_scenery_theme_list.setVisibility(View.GONE);
		lv_theme_list = (ListView)sceneryThemeLayout.findViewById(R.id.lv_scenery_theme_list);
		viewPager = (ViewPager)sceneryThemeLayout.findViewById(R.id.vp_scenery_list);
		iv_page_left = (ImageView)sceneryThemeLayout.findViewById(R.id.iv_page_left);
		iv_page_right = (ImageView)sceneryThemeLayout.findViewById(R.id.iv_page_right);
		getSceneryThemeList(cityId);
	}
	
	protected int getItemModuleWidth(View convertView){
		// Divides the screen height, less the vertical paddings, twice the horizontal spacing and
		// one vertical spacing, by 3 with integer division. For example, height 1080, paddings
		// 20+20, spacing 30 and vertical spacing 40 give (1080-140)/3 = 313.
		int listItemWidth = (Utilities.dm.heightPixels 
				- (convertView.getPaddingBottom()+
						convertView.getPaddingTop() + (int)convertView.getResources().getDimension(R.dimen.modulehorizontalSpacing)*2 +
				(int)getResources().getDimension(R.dimen.thememoduleverticalSpacing)  ) )/3;
		return listItemWidth;
	}
	
	/**
	 * 主题适配器
	 */
	class SceneryThemeAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return themeArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return themeArrayList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(activity).inflate(R.layout.scenery_theme_item, parent, false);
			TextView themeName = (TextView)view.findViewById(R.id.tv_theme_name);
			themeName.setText(themeArrayList.get(position).getThemeName());
			try{
				// Only the row at select_item gets the selected state, the small_pic colour and
				// the larger size; every other row is drawn white at the smaller size.
				if(select_item == position ){
					themeName.setSelected(true);
					themeName.setTextColor(getResources().getColor(R.color.small_pic));
					themeName.setTextSize(themeFontSizeDown);
				}else{
					themeName.setSelected(false);
					themeName.setTextColor(getResources().getColor(R.color.white));
					themeName.setTextSize(themeFontSizeUp);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			return view;
		}
	}
	
	/**获取主题列表*/
	private void getSceneryThemeList(final String cityId){
		GetSceneryThemeListReqBody reqBody = new GetSceneryThemeListReqBody();
		reqBody.setCityId(cityId);
		Type clazz = new TypeToken<ResponseTObject<GetSceneryThemeListResBody>>() {}.getType();
		activity.TCRequest(SystemConfig.strNewSceneryParameter[21], reqBody, clazz, new TCListener() {

			// Errors are ignored here, so the theme list simply stays hidden.
			@Override
			public void onResponseErr(ResponseHeaderObject resHeader) {
				
			}

			@Override
			public void onResponse(Object response) {
				@SuppressWarnings("unchecked")
				ResponseTObject<GetSceneryThemeListResBody> res = (ResponseTObject<GetSceneryThemeListResBody>) response;
				GetSceneryThemeListResBody resBody = res.getResBodyTObject();
				// Replaces the field the adapter reads from. An empty list changes nothing else on
				// screen.
				themeArrayList = resBody.getSceneryThemeList();
				if(themeArrayList.size()> 0){
					ll_scenery_theme_list.setVisibility(View.VISIBLE);
					setThemeData();
				}
			}
		});
	}

	/**
	 * 主题列表数据
	 */
	protected void setThemeData() {
		sceneryThemeAdapter = new SceneryThemeAdapter();
		lv_theme_list.setAdapter(sceneryThemeAdapter);
		// This method runs only for a non-empty list, so index 0 exists. The first theme is
		// highlighted and its sceneries are requested at once.
		select_item = 0;
		lv_theme_list.setSelection(0);
		sceneryThemeAdapter.notifyDataSetChanged();
		getSceneryList(themeArrayList.get(0).getThemeId());
		lv_theme_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Updates the shared selection and redraws the rows to move the highlight before
				// loading the clicked theme's sceneries.
				select_item = position;
				sceneryThemeAdapter.notifyDataSetChanged();
				getSceneryList(themeArrayList.get(position).getThemeId());
			}
		});
	}
	
	
	/**获取景点列表*/
	protected void getSceneryList(final String sceneryThemeId){
		// Arrows and pager are hidden while the request is in flight, and they stay hidden if it
		// fails.
		iv_page_left.setVisibility(View.INVISIBLE);
		iv_page_right.setVisibility(View.INVISIBLE);
		viewPager.setVisibility(View.INVISIBLE);
		GetSceneryListReqBody req = new GetSceneryListReqBody();
		req.setCityId(cityId);
		req.setThemeId(sceneryThemeId);
		req.setPayType("0");
		// Only page 1 is requested; the totalPage in the response decides how many pager pages are
		// built.
		req.setPage("1");
		req.setImageType("6");
		req.setSceneryType("20301");
		req.setPageSize(""+PAGE_SIZE);
		Type clazz = new TypeToken<ResponseTObject<GetSceneryListResBody>>() {}.getType();
		activity.TCRequest(SystemConfig.strNewSceneryParameter[4], req, clazz, new TCListener() {


			@Override
			public void onResponseErr(ResponseHeaderObject resHeader) {
			}

			@Override
			public void onResponse(Object response) {
				@SuppressWarnings({ "unchecked", "rawtypes" })
				ResponseTObject<GetSceneryListResBody> res = (ResponseTObject) response;
				// The returned sceneries only decide whether the pager is shown; they are not
				// handed to the page views built below.
				sceneryArrayList = res.getResBodyTObject().getScenerys();
				page = res.getResBodyTObject().getPageInfo().getPage();
				totalPage = res.getResBodyTObject().getPageInfo().getTotalPage();
				// The left arrow stays invisible because the pager starts at page 0.
				if(Integer.parseInt(totalPage)>1)iv_page_right.setVisibility(View.VISIBLE);
				// An empty result leaves the previous theme's pages hidden.
				if(sceneryArrayList.size() != 0){
					viewPager.setVisibility(View.VISIBLE);
					views.clear();
					// Each page view receives its own index and the theme id, and the list is
					// rebuilt from scratch for every theme request.
					for(int i=0; i<Integer.parseInt(totalPage); i++){
						SceneryThemeView themeView = new SceneryThemeView(activity, i, sceneryThemeId);
						views.add(themeView);
					}
					sceneryThemeViewPagerAdapter = new SceneryThemeViewPagerAdapter(views);
					viewPager.setAdapter(sceneryThemeViewPagerAdapter);
					viewPager.setCurrentItem(0);
					// Keeps one page on each side of the current page alive.
					viewPager.setOffscreenPageLimit(1);
					viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
						
						@Override
						public void onPageSelected(int position) {
							// A page loads through update(position) when it holds no sceneries or
							// has needRefresh set.
							if(views.get(position).sceneryArrayList.size()<1 || views.get(position).needRefresh){
								views.get(position).update(position);
							}
							// With totalPage 3, page 0 shows only the right arrow, page 2 shows
							// only the left arrow and page 1 shows both. With a single page,
							// neither arrow is shown.
							if(position==0 && Integer.parseInt(totalPage)>1){
								iv_page_left.setVisibility(View.INVISIBLE);
								iv_page_right.setVisibility(View.VISIBLE);
							}else if(Integer.parseInt(totalPage)==1){
								iv_page_left.setVisibility(View.INVISIBLE);
								iv_page_right.setVisibility(View.INVISIBLE);
							}else if(position==Integer.parseInt(totalPage)-1 && Integer.parseInt(totalPage)>1){
								iv_page_right.setVisibility(View.INVISIBLE);
								iv_page_left.setVisibility(View.VISIBLE);
							}else{
								iv_page_left.setVisibility(View.VISIBLE);
								iv_page_right.setVisibility(View.VISIBLE);
							}
						}
						
						@Override
						public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
							
						}
						
						@Override
						public void onPageScrollStateChanged(int state) {
						}
					});
					// Refreshes the newly set adapter so the pager picks up the rebuilt views
					// list.
					sceneryThemeViewPagerAdapter.notifyDataSetChanged();
				}
			}
		});
	}
}
