/*
 * Serializable theme entry pairing a themeId with its display themeName through plain getters and
 * setters.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;

public class SceneryThemeObject implements Serializable {
	private String themeId;
	private String themeName;

	public String getThemeId() {
		return themeId;
	}

	public void setThemeId(String themeId) {
		this.themeId = themeId;
	}

	public String getThemeName() {
		return themeName;
	}

	public void setThemeName(String themeName) {
		this.themeName = themeName;
	}
}
