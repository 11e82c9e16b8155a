/*
 * Serializable image entry holding one URL, which SceneryImageBrowseActivity hands to the image
 * loader.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;

public class ImageObject implements Serializable {
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
