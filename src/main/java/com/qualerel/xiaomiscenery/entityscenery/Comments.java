/*
 * Serializable record of one comment: dpUser, addtime, grade and content, each kept as a string.
 */
package com.qualerel.xiaomiscenery.entityscenery;

import java.io.Serializable;

public class Comments implements Serializable {
	private String dpUser;
	private String addtime;
	/**
	 * Held as text; no range or format is checked here.
	 */
	private String grade;
	private String content;

	public String getDpUser() {
		return dpUser;
	}

	public void setDpUser(String dpUser) {
		this.dpUser = dpUser;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
