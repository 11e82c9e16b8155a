/*
 * Pages a list of SceneryView objects set through setViews, building each page's rootView the
 * first time it is shown and reusing it afterwards.
 */
package com.qualerel.xiaomiscenery.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 热门景点的分页：每页一个 SceneryView，第一次显示时才建立
 */
public class SceneryViewPagerAdapter extends PagerAdapter {

	/**
	 * Starts empty, so getCount is 0 until setViews supplies the pages.
	 */
	private ArrayList<SceneryView> views = new ArrayList<SceneryView>();

	public void setViews(ArrayList<SceneryView> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SceneryView sceneryView = views.get(position);
		if (sceneryView.rootView == null) {
			// Passes the page position in, so each SceneryView knows which page it fills.
			sceneryView.initView(position);
		}
		container.addView(sceneryView.rootView);
		return sceneryView.rootView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaches only; the rootView stays on its SceneryView for the next instantiate.
		container.removeView((View) object);
	}
}
