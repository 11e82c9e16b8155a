/*
 * Carries a list of scenery themes together with a total count, filled and read through plain
 * setters and getters.
 */
package com.qualerel.xiaomiscenery.resbody;

import com.qualerel.xiaomiscenery.entityscenery.SceneryThemeObject;

import java.util.ArrayList;

public class GetSceneryThemeListResBody {
	private ArrayList<SceneryThemeObject> sceneryThemeList;
	/**
	 * The total is a String kept apart from the list; nothing here ties it to the list's size.
	 */
	private String totalCount;

	public ArrayList<SceneryThemeObject> getSceneryThemeList() {
		return sceneryThemeList;
	}

	public void setSceneryThemeList(ArrayList<SceneryThemeObject> sceneryThemeList) {
		this.sceneryThemeList = sceneryThemeList;
	}

	public String getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(String totalCount) {
		this.totalCount = totalCount;
	}

}
