/*
 * Builds one page of a themed scenery grid for MainActivity and fills it from a paged list
 * request. The constructor stores the page position and theme id and creates the adapter and a
 * Handler; update(position) posts sceneryRunnable, which, when needRefresh is set, clears the grid
 * and calls getMoreSceneryList for page position + 1, then inflates the view through initView if
 * none exists. The response callback replaces the shared sceneryArrayList that the adapter and
 * click listener read, and resets needRefresh.
 */
package com.qualerel.xiaomiscenery.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.activity.MainActivity;
import com.qualerel.xiaomiscenery.activity.SceneryInfoActivity;
import com.qualerel.xiaomiscenery.base.ImageLoader;
import com.qualerel.xiaomiscenery.base.TCListener;
import com.qualerel.xiaomiscenery.entity.base.ResponseHeaderObject;
import com.qualerel.xiaomiscenery.entity.base.ResponseTObject;
import com.qualerel.xiaomiscenery.entityscenery.Scenery;
import com.qualerel.xiaomiscenery.reqbody.GetSceneryListReqBody;
import com.qualerel.xiaomiscenery.resbody.GetSceneryListResBody;
import com.qualerel.xiaomiscenery.util.SystemConfig;
import com.qualerel.xiaomiscenery.util.Utilities;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class SceneryThemeView {
	private GridView gv_scenery_list;
	private int PAGE_SIZE = 6;
	private int position = 0;
	private MainActivity activity;
	private GridViewAdapter gridViewAdapter;
	public ArrayList<Scenery> sceneryArrayList = new ArrayList<Scenery>();
	public boolean needRefresh = true;
	private Handler sceneryHandler;
	private String sceneryThemeId;
	public View view;

	public SceneryThemeView(MainActivity activity, int position,
			String sceneryThemeId) {
		this.position = position;
		this.activity = activity;
		this.sceneryThemeId = sceneryThemeId;
		gridViewAdapter = new GridViewAdapter();
		// Handler() binds to the calling thread's Looper, so the constructor must run on a Looper
		// thread, and posted runnables then run on that thread.
		sceneryHandler = new Handler();
	}

	public void initView() {
		// Only position 0 schedules its own load here; other positions load only when update is
		// called. The posted runnable runs after this method returns, so it sees view already set
		// and does not inflate again.
		if (position == 0) {
			update(position);
		}
		view = LayoutInflater.from(activity).inflate(
				R.layout.scenery_theme_fragment, null, false);
		gv_scenery_list = (GridView) view.findViewById(R.id.gv_scenery_list);
		// The computed value is a row height, stored on the adapter before setAdapter so every
		// item view gets it.
		int moduleHeight = getItemModuleWidth(gv_scenery_list);
		gridViewAdapter.itemHeight = moduleHeight;
		setGridViewParams(moduleHeight, gv_scenery_list);
		gv_scenery_list.setAdapter(gridViewAdapter);
		gv_scenery_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(activity, SceneryInfoActivity.class);
				intent.putExtra("sceneryMenu", "景点主题");
				// Reads the shared list at click time, so the item sent is whatever the latest
				// response put at that index.
				intent.putExtra("scenery", sceneryArrayList.get(position));
				activity.startActivity(intent);
			}
		});
	}

	protected void getMoreSceneryList(String cityId, String sceneryThemeId,
			int page) {
		activity.getTitleActivity().getThemeActivity().showProgress();
		GetSceneryListReqBody req = new GetSceneryListReqBody();
		req.setCityId(cityId);
		req.setThemeId(sceneryThemeId);
		req.setPayType("0");
		req.setPage(String.valueOf(page));
		req.setImageType("6");
		req.setSceneryType("20301");
		req.setPageSize(PAGE_SIZE + "");
		Type clazz = new TypeToken<ResponseTObject<GetSceneryListResBody>>() {
		}.getType();
		String[] str;
		if (position == 1) {
			str = SystemConfig.strNewSceneryParameter[51];
		} else {
			str = SystemConfig.strNewSceneryParameter[4];
		}
		activity.TCRequest(str, req, clazz, new TCListener() {
			@Override
			public void onResponseErr(ResponseHeaderObject header) {
				activity.getTitleActivity().getThemeActivity().hideProgress();
			}

			@Override
			public void onResponse(Object obj) {
				activity.getTitleActivity().getThemeActivity().hideProgress();
				ResponseTObject<GetSceneryListResBody> res;
				res = (ResponseTObject<GetSceneryListResBody>) obj;
				// needRefresh stays true only if the returned page text equals position; since the
				// request asked for page position + 1, a response reporting that page, e.g. "1"
				// for position 0, sets it false and later update calls skip the reload.
				if (res.getResBodyTObject().getPageInfo().getPage()
						.equals(String.valueOf(position))) {
					needRefresh = true;
				} else {
					needRefresh = false;
				}
				// The field is replaced even when the new list is empty; only a non-empty list
				// triggers notifyDataSetChanged.
				sceneryArrayList = res.getResBodyTObject().getScenerys();
				if (sceneryArrayList.size() != 0) {
					gridViewAdapter.refresh(sceneryArrayList);
				}
			}
		});
	}

	Runnable sceneryRunnable = new Runnable() {
		@Override
		public void run() {
			if (needRefresh) {
				// Clearing and notifying first empties the grid while the request is in flight.
				sceneryArrayList.clear();
				gridViewAdapter.notifyDataSetChanged();
				getMoreSceneryList(activity.getTitleActivity().cityId,
						sceneryThemeId, position + 1);
			}
			// Lets update run before initView: the view is then inflated after the request has
			// been sent.
			if (view == null)
				initView();
		}
	};

	public void update(int position) {
		this.position = position;
		sceneryHandler.post(sceneryRunnable);
	}

	class GridViewAdapter extends BaseAdapter {
		public int itemHeight;
		public int itemWidth;

		@Override
		public int getCount() {
			return sceneryArrayList.size();
		}

		@Override
		public Object getItem(int position) {
			return sceneryArrayList.get(position);
		}

		/**
		 * Reassigns the outer sceneryArrayList, which getCount, getView and the click listener all
		 * read.
		 */
		public void refresh(ArrayList<Scenery> list) {
			sceneryArrayList = list;
			notifyDataSetChanged();
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View content, ViewGroup parent) {
			View view = LayoutInflater.from(activity).inflate(
					R.layout.scenery_item, null);
			AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
					AbsListView.LayoutParams.WRAP_CONTENT, itemHeight);
			view.setLayoutParams(layoutParams);

			ImageLoader imageLoader = ImageLoader.getInstance();
			ImageView scenery_image = (ImageView) view
					.findViewById(R.id.iv_scenery_pic);
			String url = sceneryArrayList.get(position).getImgPath();
			imageLoader.displayImage(url, scenery_image);
			TextView scenery_name = (TextView) view
					.findViewById(R.id.tv_scenery_name);
			scenery_name.setText(sceneryArrayList.get(position).getSceneryName());
			TextView old_price = (TextView) view
					.findViewById(R.id.tv_scenery_old_price);
			old_price.setText("¥"
					+ sceneryArrayList.get(position).getFacePrice()
					+ "");
			// setFlags replaces the paint's whole flag set, leaving only strike-through and
			// anti-aliasing.
			old_price.getPaint().setFlags(
					Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
			TextView tc_price = (TextView) view
					.findViewById(R.id.tv_scenery_tc_price);
			tc_price.setText("¥" + sceneryArrayList.get(position).getTcPrice()
					+ "");
			return view;
		}

	}

	protected int getItemModuleWidth(View view) {
		// Returns a row height from the screen height: e.g. heightPixels 1920, no padding,
		// modulehorizontalSpacing 10 and thememoduleverticalSpacing 20 give (1920 - 20 - 20) / 3 =
		// 626, truncated by integer division.
		int remainWidth = Utilities.dm.heightPixels
				- (view.getPaddingBottom() + view.getPaddingTop())
				- (int) view.getResources().getDimension(
						R.dimen.modulehorizontalSpacing)
				* 2
				- (int) activity.getResources().getDimension(
						R.dimen.thememoduleverticalSpacing);
		int itemHeight = remainWidth / 3;
		return itemHeight;
	}

	public void setGridViewParams(int itemHeight, GridView view) {
		// Three rows plus six modulSpacing gaps, e.g. 626 * 3 + 5 * 6 = 1908; the value is written
		// into the grid's existing layout params object, which must be non-null.
		int gridviewHeight = itemHeight
				* 3
				+ (int) activity.getResources().getDimension(
						R.dimen.modulSpacing) * 6;
		view.getLayoutParams().height = gridviewHeight;
	}
}
