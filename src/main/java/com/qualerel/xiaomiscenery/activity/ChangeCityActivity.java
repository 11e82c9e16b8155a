/*
 * Builds the city picker panel, which starts hidden until show() is called. On construction it
 * inflates its layout and reads the province and city lists from the local city database once.
 * Choosing a province filters the full city list into the shared cityList that the grid's adapter
 * reads. Choosing a city passes its id and name to the title bar's refreshCity.
 */
package com.qualerel.xiaomiscenery.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qualerel.xiaomiscenery.R;
import com.qualerel.xiaomiscenery.database.SqliteSceneryCity;
import com.qualerel.xiaomiscenery.entity.base.SceneryCityObject;

import java.util.ArrayList;

/**
 * 城市选择：左边省份，右边所选省份的城市，选中城市后显示该城市的热门景点
 */
public class ChangeCityActivity extends LinearLayout {

	private MainActivity activity;
	private ListView lv_province;
	private GridView gv_city;
	private TextView tv_city_selected_title;
	private ArrayList<SceneryCityObject> provinceList;
	private ArrayList<SceneryCityObject> allCityList;
	private ArrayList<SceneryCityObject> cityList = new ArrayList<SceneryCityObject>();
	/**
	 * This adapter wraps the same cityList instance, so showCities must clear and refill that list
	 * in place; assigning a new list would leave the grid showing the old one.
	 */
	private NameAdapter cityAdapter = new NameAdapter(cityList, false);

	public ChangeCityActivity(MainActivity acti) {
		super(acti);
		activity = acti;
		initView();
		setVisibility(View.GONE);
	}

	private void initView() {
		LayoutInflater.from(activity).inflate(R.layout.city_activity, this);
		lv_province = (ListView) findViewById(R.id.lv_province);
		gv_city = (GridView) findViewById(R.id.gv_city);
		tv_city_selected_title = (TextView) findViewById(R.id.tv_city_selected_title);

		SqliteSceneryCity sqlite = new SqliteSceneryCity(activity.getApplicationContext());
		provinceList = sqlite.getProvinceList();
		allCityList = sqlite.getCityList();
		// Both lists are read before closing, and the database is not opened again, so all later
		// filtering works on these in-memory lists.
		sqlite.close();

		lv_province.setAdapter(new NameAdapter(provinceList, true));
		lv_province.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions match provinceList because the province adapter is built on that same
				// list.
				showCities(provinceList.get(position).getProName());
			}
		});
		gv_city.setAdapter(cityAdapter);
		gv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid positions index cityList directly, since cityAdapter reads that list.
				SceneryCityObject city = cityList.get(position);
				activity.getTitleActivity().refreshCity(city.getCityId(), city.getCityName());
			}
		});
		// Guards an empty province table, where get(0) would throw; the grid then stays empty.
		if (provinceList.size() > 0) {
			showCities(provinceList.get(0).getProName());
		}
	}

	/**
	 * 显示该省份的城市
	 */
	private void showCities(String proName) {
		tv_city_selected_title.setText(proName);
		cityList.clear();
		for (SceneryCityObject city : allCityList) {
			// Null-aware match: a null province name matches only cities whose province name is
			// also null, and "A" matches only cities whose getProName equals "A".
			if (proName == null ? city.getProName() == null : proName.equals(city.getProName())) {
				cityList.add(city);
			}
		}
		// Must follow the refill, or the grid keeps drawing the old rows and counts.
		cityAdapter.notifyDataSetChanged();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	/**
	 * 省份或城市名称列表
	 */
	class NameAdapter extends BaseAdapter {
		private ArrayList<SceneryCityObject> list;
		/**
		 * True shows getProName on each row (province list); false shows getCityName (city grid).
		 */
		private boolean showProvince;

		NameAdapter(ArrayList<SceneryCityObject> list, boolean showProvince) {
			this.list = list;
			this.showProvince = showProvince;
		}

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Reuses a recycled row when the list hands one back, and only inflates when there is
			// none.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.city_item, parent, false);
			}
			SceneryCityObject object = list.get(position);
			((TextView) convertView.findViewById(R.id.tv_name))
					.setText(showProvince ? object.getProName() : object.getCityName());
			return convertView;
		}
	}
}
