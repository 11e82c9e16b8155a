/*
 * Pages a fixed list of SceneryThemeView objects; each page's view is built the first time it is
 * instantiated and then kept on the SceneryThemeView for reuse.
 */
package com.qualerel.xiaomiscenery.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.qualerel.xiaomiscenery.fragment.SceneryThemeView;

import java.util.ArrayList;

/**
 * 主题景点的分页：每页一个 SceneryThemeView，第一次显示时才建立
 */
public class SceneryThemeViewPagerAdapter extends PagerAdapter {

	private ArrayList<SceneryThemeView> views;

	public SceneryThemeViewPagerAdapter(ArrayList<SceneryThemeView> views) {
		this.views = views;
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page's view itself, so identity is the right test.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		SceneryThemeView themeView = views.get(position);
		// Builds the view only once; a page revisited after destroyItem reuses the view that is
		// already built.
		if (themeView.view == null) {
			themeView.initView();
		}
		container.addView(themeView.view);
		return themeView.view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only detaches the view from the pager; it stays stored in its SceneryThemeView.
		container.removeView((View) object);
	}
}
