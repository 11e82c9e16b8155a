/*
 * Response body holding one scenery's image list. Both ArrayList and ImageObject are Serializable,
 * so the list can travel as an intent extra such as SceneryImageBrowseActivity's imageList.
 */
package com.qualerel.xiaomiscenery.resbody;

import com.qualerel.xiaomiscenery.entityscenery.ImageObject;

import java.util.ArrayList;

public class GetSceneryImageListResBody {
	private ArrayList<ImageObject> sceneryImageList;

	public ArrayList<ImageObject> getSceneryImageList() {
		return sceneryImageList;
	}

	public void setSceneryImageList(ArrayList<ImageObject> sceneryImageList) {
		this.sceneryImageList = sceneryImageList;
	}
}
