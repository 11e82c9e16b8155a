/*
 * Drives the top tab bar of MainActivity and picks the starting city from the device location. The
 * constructor wires the four tab buttons, starts Baidu location and shows a progress dialog. Each
 * location fix trims the city name, then loads the city list from SQLite, or downloads and stores
 * it when SQLite is empty, and matchingCityData looks up the city id. Once a city is settled,
 * setCityData labels the city button and opens the hot scenery tab, and the dialog and location
 * updates are stopped. cityId, cityName and cityList are shared by the location callback, the
 * download callback and the tab methods.
 */
package com.qualerel.xiaomiscenery.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.reflect.TypeToken;
import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.base.MyBaseActivity;
import com.qualerel.xiaomiscenery.base.TCListener;
import com.qualerel.xiaomiscenery.database.SqliteSceneryCity;
import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.entity.base.SceneryCityObject;
import com.qualerel.xiaomiscenery.reqbody.GetHaveSceneryCityListReqBody;
import com.qualerel.xiaomiscenery.resbody.GetHaveSceneryCityListResBody;
import com.qualerel.xiaomiscenery.util.SystemConfig;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Not a real Android Activity: it is built by hand from MainActivity and works on that activity's
 * views, dialogs and network helper.
 */
public class TitleActivity extends MyBaseActivity<Object, Object> implements View.OnClickListener, View.OnFocusChangeListener{
	/**
	 * Created in initCity and dismissed when city matching ends, when the user cancels after a
	 * failed download, or on the back key.
	 */
	public ProgressDialog progressDialog;
	/**
	 * Owner of the buttons, the main layout and TCRequest; every view lookup and resource read
	 * goes through it.
	 */
	private MainActivity activity;
	/**
	 * Each tab holder is replaced with a new instance on every switch to that tab, so the getters
	 * return the latest one, or null before the first switch.
	 */
	private HotSceneryActivity hotSceneryActivity;
	private SceneryThemeActivity themeActivity;
	private MyOrderActivity myOrderActivity;
	private ChangeCityActivity changeCityActivity;
	
	private Button btn_hot_scenery;
	private Button btn_scenery_theme;
	private Button btn_my_order;
	private Button btn_city;
	/**
	 * Last successful download response; it is only read to pull out cityList.
	 */
	private GetHaveSceneryCityListResBody sceneryCityListResBody;
	/**
	 * Null until the first location fix loads it from SQLite; it is then replaced by the
	 * downloaded list if SQLite was empty.
	 */
	private ArrayList<SceneryCityObject> cityList;
	//定义变量
	public  LocationClient mLocationClient = null;//声明LocationClient类
	//自定义的百度地位监听器
	public BDLocationListener myListener = new MyLocationListener();
	//城市名
	public String cityName;
	//城市Id
	public String cityId = "226";

	/**
	 * fontSizeDown (26) is larger than fontSizeUp (24). The selected tab uses fontSizeDown and the
	 * others use fontSizeUp.
	 */
	private static float fontSizeUp = 24f;
	private static float fontSizeDown = 26f;

	public TitleActivity(MainActivity activity){
		this.activity = activity;
		// Three tab buttons get both click and focus listeners; the city button gets only a click
		// listener, so onFocusChange never sees it.
		btn_hot_scenery = (Button) activity.findViewById(R.id.tv_hot_scenery);
		btn_hot_scenery.setOnClickListener(this);
		btn_hot_scenery.setOnFocusChangeListener(this);
		
		btn_scenery_theme = (Button) activity.findViewById(R.id.tv_scenery_theme);
		btn_scenery_theme.setOnClickListener(this);
		btn_scenery_theme.setOnFocusChangeListener(this);
		
		btn_my_order= (Button) activity.findViewById(R.id.tv_my_order);
		btn_my_order.setOnClickListener(this);
		btn_my_order.setOnFocusChangeListener(this);
		
		btn_city= (Button) activity.findViewById(R.id.tv_city);
		btn_city.setOnClickListener(this);
		//读取位置并设置缺省城市 是苏州
		mLocationClient = new LocationClient(activity.getApplicationContext()); // 声明LocationClient类
		// The listener must be registered before initCity starts the client, or the first fixes
		// would be missed.
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		// Location starts right away, so the hot scenery tab first appears when a location fix or
		// a failed download settles the city.
		initCity();

	}

	/**
	 * 定位
	 */
	private void initCity() {
		LocationClientOption option = new LocationClientOption();
		/**
		 * 设置定位模式
		 * Battery_Saving 低功耗
		 * Device_Sensors 仅设备(Gps)
		 * Hight_Accuracy 高精度
		 */
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度，默认值gcj02
		// Fixes repeat every 5000 ms until matchingCityData or the cancel path calls stop, so
		// onReceiveLocation can run more than once before then.
		option.setScanSpan(5000);// 设置发起定位请求的间隔时间为5000ms
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		option.setNeedDeviceDirect(true);// 返回的定位结果包含手机机头的方向

		mLocationClient.setLocOption(option);
		mLocationClient.start();
		// requestLocation runs only if the client reports it has started; otherwise the problem is
		// only logged and the dialog still appears.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.requestLocation();
		} else {
			Log.e("LocSDK3", "locClient is null or not started");
		}
		progressDialog = ProgressDialog.show(activity, "", "正在定位，请稍等...", true);
		// Cancelable, so the user can close the wait dialog with back even if no fix ever arrives.
		progressDialog.setCancelable(true);
	}



	/*
	 * 
	 * 处理点击事件
	 *
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_scenery_theme:
			setTheme();
			break;
		case R.id.tv_hot_scenery:
			setHotScenery(cityId);
			break;
		case R.id.tv_my_order:
			setOrder();
			break;
		case R.id.tv_city:
			setCity();
			break;
		}

	}

	/**
	 * Rebuilds the hot scenery view for the given city id, puts it alone in the main layout, and
	 * restyles the tabs: this button gets the 01 icon, fontSizeDown and title_selector, the others
	 * get 02 icons, fontSizeUp and title_no_selector.
	 */
	public void setHotScenery(String cityId){
		hotSceneryActivity = new HotSceneryActivity(activity,cityId);
		hotSceneryActivity.show();
		activity.getMainRelativeLayout().removeAllViews();
		activity.getMainRelativeLayout().addView(hotSceneryActivity);
		// Unlike setTheme and setOrder, this method also clears the city button's selected state.
		btn_hot_scenery.setSelected(true);
		btn_hot_scenery.setTextSize(fontSizeDown);
		btn_hot_scenery.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_hot01), null, null, null);
		btn_hot_scenery.setTextColor(activity.getResources().getColor(R.color.title_selector));
		
		btn_scenery_theme.setSelected(false);
		btn_scenery_theme.setTextSize(fontSizeUp);
		btn_scenery_theme.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_theme02), null, null, null);
		btn_scenery_theme.setTextColor(activity.getResources().getColor(R.color.title_no_selector));
		
		btn_my_order.setSelected(false);
		btn_my_order.setTextSize(fontSizeUp);
		btn_my_order.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_ordre02), null, null, null);
		btn_my_order.setTextColor(activity.getResources().getColor(R.color.title_no_selector));
		
		btn_city.setSelected(false);
		btn_city.setTextSize(fontSizeUp);
		// The city button keeps its right-hand drawable in every style, so both drawables are set
		// each time.
		btn_city.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_locate02), null, activity.getResources().getDrawable(R.drawable.btn_chengshi), null);
		btn_city.setTextColor(activity.getResources().getColor(R.color.title_no_selector));
	}
	/**
	 * Same swap and restyle pattern as setHotScenery with the theme button highlighted; the new
	 * view is built with the current cityId.
	 */
	public void setTheme(){
		themeActivity = new SceneryThemeActivity(activity,cityId);
		themeActivity.show();
		activity.getMainRelativeLayout().removeAllViews();
		activity.getMainRelativeLayout().addView(themeActivity);
		btn_scenery_theme.setSelected(true);
		btn_scenery_theme.setTextSize(fontSizeDown);
		btn_scenery_theme.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_theme01), null, null, null);
		btn_scenery_theme.setTextColor(activity.getResources().getColor(R.color.title_selector));
		
		btn_hot_scenery.setSelected(false);
		btn_hot_scenery.setTextSize(fontSizeUp);
		btn_hot_scenery.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_hot02), null, null, null);
		btn_hot_scenery.setTextColor(activity.getResources().getColor(R.color.title_no_selector));
		
		btn_my_order.setSelected(false);
		btn_my_order.setTextSize(fontSizeUp);
		btn_my_order.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_ordre02), null, null, null);
		btn_my_order.setTextColor(activity.getResources().getColor(R.color.title_no_selector));
		
		btn_city.setTextSize(fontSizeUp);
		btn_city.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_locate02), null, activity.getResources().getDrawable(R.drawable.btn_chengshi), null);
		btn_city.setTextColor(activity.getResources().getColor(R.color.title_no_selector));
	}
	/**
	 * Same pattern with the order button highlighted; the order view does not take a city id.
	 */
	public void setOrder(){
		myOrderActivity = new MyOrderActivity(activity);
		myOrderActivity.show();
		activity.getMainRelativeLayout().removeAllViews();
		activity.getMainRelativeLayout().addView(myOrderActivity);
		btn_my_order.setSelected(true);
		btn_my_order.setTextSize(fontSizeDown);
		btn_my_order.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_ordre01), null, null, null);
		btn_my_order.setTextColor(activity.getResources().getColor(R.color.title_selector));
		
		btn_hot_scenery.setSelected(false);
		btn_hot_scenery.setTextSize(fontSizeUp);
		btn_hot_scenery.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_hot02), null, null, null);
		btn_hot_scenery.setTextColor(activity.getResources().getColor(R.color.title_no_selector));
		
		btn_scenery_theme.setSelected(false);
		btn_scenery_theme.setTextSize(fontSizeUp);
		btn_scenery_theme.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_theme02), null, null, null);
		btn_scenery_theme.setTextColor(activity.getResources().getColor(R.color.title_no_selector));
		
		btn_city.setTextSize(fontSizeUp);
		btn_city.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_locate02), null, activity.getResources().getDrawable(R.drawable.btn_chengshi), null);
		btn_city.setTextColor(activity.getResources().getColor(R.color.title_no_selector));
	}

	/**
	 * Shows the city picker and highlights the city button only through icon, size and color; its
	 * selected flag is not changed here.
	 */
	public void setCity(){
		changeCityActivity = new ChangeCityActivity(activity);
		changeCityActivity.show();
		activity.getMainRelativeLayout().removeAllViews();
		activity.getMainRelativeLayout().addView(changeCityActivity);
		
		btn_my_order.setSelected(false);
		btn_my_order.setTextSize(fontSizeUp);
		btn_my_order.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_ordre02), null, null, null);
		btn_my_order.setTextColor(activity.getResources().getColor(R.color.title_no_selector));
		
		btn_hot_scenery.setSelected(false);
		btn_hot_scenery.setTextSize(fontSizeUp);
		btn_hot_scenery.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_hot02), null, null, null);
		btn_hot_scenery.setTextColor(activity.getResources().getColor(R.color.title_no_selector));
		
		btn_scenery_theme.setSelected(false);
		btn_scenery_theme.setTextSize(fontSizeUp);
		btn_scenery_theme.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_theme02), null, null, null);
		btn_scenery_theme.setTextColor(activity.getResources().getColor(R.color.title_no_selector));
		
		btn_city.setTextSize(fontSizeDown);
		btn_city.setCompoundDrawablesWithIntrinsicBounds(activity.getResources().getDrawable(R.drawable.menu_top_icon_locate01), null, activity.getResources().getDrawable(R.drawable.btn_chengshi), null);
		btn_city.setTextColor(activity.getResources().getColor(R.color.title_selector));
	}

	/********************************获取指定的activity begin************************************/
	public HotSceneryActivity getHotSceneryActivity(){
		return hotSceneryActivity;
	}
	public SceneryThemeActivity getThemeActivity(){
		return themeActivity;
	}
	public MyOrderActivity getMyOrderActivity(){
		return myOrderActivity;
	}
	public ChangeCityActivity getChangeCityActivity(){
		return changeCityActivity;
	}

	/********************************获取指定的activity end************************************/
	
	
	public void refreshCity(String  cityId,String cityName) {
		this.cityId = cityId;
		this.cityName = cityName;
		btn_city.setText(cityName);
		this.setHotScenery(cityId);
	}
	/**
	 * Requires cityList to be non-null. count ends equal to the index of the first row whose name
	 * equals cityName, or to the list size if no row matches. Example: with three rows and a match
	 * at index 1, count is 1 and cityId takes that row's id; with no match, or an empty list where
	 * 0 equals 0, the fallback runs.
	 */
	public void matchingCityData(){
		int count = 0;
		for (int i = 0; i < cityList.size(); i++) {
			SceneryCityObject object = cityList.get(i);
			String sqlCityName = object.getCityName();
			if (sqlCityName.equals(cityName)) {
				cityId = object.getCityId();
				break;
			}
			count++;
		}
		if (count == cityList.size()) {
			// 如果没有，在城市列表子界面 显示定位到苏州
			Toast.makeText(activity.getApplicationContext(), "对不起，初始化城市服务失败，默认进入苏州", Toast.LENGTH_LONG).show();
			// Only the name falls back; cityId keeps its current value, which is the initial one
			// unless an earlier match or refreshCity changed it.
			cityName = "苏州";
		}
		// These three steps end the startup flow; stopping the client halts the repeating fixes so
		// this method does not run again on the next one.
		setCityData();
		progressDialog.dismiss();
		this.mLocationClient.stop();
	}
	
	/**
	 * 下载城市列表
	 */
	@SuppressWarnings("unchecked")
	public void downloadCityData(){
		GetHaveSceneryCityListReqBody reqBody = new GetHaveSceneryCityListReqBody();
		// The request always asks from data version "0".
		reqBody.setDataVersion("0");
		// An anonymous TypeToken subclass keeps the full generic type, which erasure would lose,
		// so the response can be parsed as ResponseTObject of the city list body.
		Type clazz = new TypeToken<ResponseTObject<GetHaveSceneryCityListResBody>>() {}.getType(); 

		activity.TCRequest(SystemConfig.strNewSceneryParameter[27], reqBody, clazz, new TCListener() {

			@SuppressWarnings("unchecked")
			@Override
			public void onResponse(Object obj) {
				ResponseTObject<GetHaveSceneryCityListResBody> res = (ResponseTObject<GetHaveSceneryCityListResBody>) obj;
				sceneryCityListResBody = res.getResBodyTObject();
				cityList = sceneryCityListResBody.getSceneryCityList();
				// The list is stored before matching, so later fixes and later launches read it
				// from SQLite instead of downloading.
				saveObjToSqlite(activity ,cityList);
				matchingCityData();
			}

			@Override
			public void onResponseErr(ResponseHeaderObject header) {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				builder.setMessage("获取城市列表失败");
				builder.setTitle("提示");
				builder.setPositiveButton("继续", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// "继续" retries the whole download; each new failure shows another dialog,
						// so the loop lasts as long as the user keeps choosing it.
						downloadCityData();
					}
				});
				builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// Choosing "取消" falls back to 苏州 and the current cityId without matching,
						// and ends location as matchingCityData does.
						cityName = "苏州";
						activity.getTitleActivity().setCityData();
						progressDialog.dismiss();
						mLocationClient.stop();
					}
				});
				builder.create().show();
			}
		});
	}

	
	/*********************************Sqlite begin ***********************************/
	public void getCityListFromSqlite(Activity context){
		SqliteSceneryCity sqlite = new SqliteSceneryCity(activity.getApplicationContext());
		cityList = sqlite.getCityList();
		sqlite.close();
	}
	
	/**
	 * Writes the given list through a short-lived SqliteSceneryCity opened on the owner's
	 * application context and closes it afterwards.
	 */
	public void saveObjToSqlite(Activity context ,ArrayList<SceneryCityObject> list){
		SqliteSceneryCity sqlite = new SqliteSceneryCity(activity.getApplicationContext());
		sqlite.insertCityList(list);
		sqlite.close();
	}
	/********************************Sqlite end ************************************/
	
	
	
	
	  public void setCityData(){
		  	btn_city.setText(cityName);
		  	this.setHotScenery(cityId);
		  	
	  }
	  
	  
	  
	  
	  
	  
	  
	 public  class MyLocationListener implements BDLocationListener {

			@Override
			public void onReceiveLocation(BDLocation location) {
				// A null fix or a fix without a city name changes nothing and leaves the dialog up
				// until a later fix.
				if (location != null) {
					// The buffer collects fix details: time, type, position, radius and city, plus
					// speed and satellites for GPS or the address for network fixes.
					StringBuffer sb = new StringBuffer(256);
					sb.append("time : ");
					sb.append(location.getTime());
					sb.append("\nerror code : ");
					sb.append(location.getLocType());
					sb.append("\nlatitude : ");
					sb.append(location.getLatitude());
					sb.append("\nlontitude : ");
					sb.append(location.getLongitude());
					sb.append("\nradius : ");
					sb.append(location.getRadius());
					sb.append("\ncityCode : ");
					sb.append(location.getCityCode());
					sb.append("\ncityName : ");
					sb.append(location.getCity());
					if (location.getLocType() == BDLocation.TypeGpsLocation) {
						sb.append("\nspeed : ");
						sb.append(location.getSpeed());
						sb.append("\nsatellite : ");
						sb.append(location.getSatelliteNumber());
					} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
						sb.append("\naddr : ");
						sb.append(location.getAddrStr());
					}
					cityName = location.getCity();
					if (cityName != null) {
						// Cuts the name at the first "市" only when it is not the first character,
						// so "苏州市" becomes "苏州" to match the stored city names.
						if (cityName.indexOf("市") > 0) {
							cityName = cityName.substring(0, cityName.indexOf("市"));
						}
						getCityListFromSqlite(activity);
						// An empty local list triggers a download, whose callback matches later;
						// otherwise matching runs at once on the stored list.
						if (cityList.size() == 0) {
							downloadCityData();
						} else {
							matchingCityData();
						}

					}
				}

			}

			@Override
			public void onReceivePoi(BDLocation location) {
			}
		}
	 
	/**
	 * Back always consumes the event after closing any wait dialog; other keys go to the base
	 * class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	
		boolean isFinish = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			if (progressDialog!=null) {
				progressDialog.dismiss();
			}
			isFinish = true;
		}else{
			isFinish = super.onKeyDown(keyCode, event);
		}
		return isFinish;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
        case R.id.tv_scenery_theme:
        	btn_scenery_theme.setSelected(hasFocus);
            break;
        case R.id.tv_hot_scenery:
        	btn_hot_scenery.setSelected(hasFocus);
        	break;
        case R.id.tv_my_order:
        	btn_my_order.setSelected(hasFocus);
        	 break;
        default:
            break;
    }

		
	}
}
