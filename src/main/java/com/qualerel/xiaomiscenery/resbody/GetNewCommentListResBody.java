/*
 * Response bean for a page of comments, holding a list of Comments, a SceneryCommentInfoObject, a
 * SceneryPageInfoObject for paging, and starNum as a string.
 */
package com.qualerel.xiaomiscenery.resbody;

import com.qualerel.xiaomiscenery.entityscenery.Comments;
import com.qualerel.xiaomiscenery.entityscenery.SceneryCommentInfoObject;
import com.qualerel.xiaomiscenery.entityscenery.SceneryPageInfoObject;

import java.util.ArrayList;

public class GetNewCommentListResBody {

	/**
	 * commentList is null until set, and its getter returns the stored list, not a copy.
	 */
	private ArrayList<Comments> commentList;

	private SceneryCommentInfoObject sceneryCommentInfo;

	private SceneryPageInfoObject pageInfo;

	/**
	 * starNum is text, so any numeric use needs the caller to parse it and to handle null or
	 * non-numeric values.
	 */
	private String starNum;


	public ArrayList<Comments> getCommentList() {
		return commentList;
	}

	public void setCommentList(ArrayList<Comments> commentList) {
		this.commentList = commentList;
	}

	public SceneryCommentInfoObject getSceneryCommentInfo() {
		return sceneryCommentInfo;
	}

	public void setSceneryCommentInfo(
			SceneryCommentInfoObject sceneryCommentInfo) {
		this.sceneryCommentInfo = sceneryCommentInfo;
	}

	public SceneryPageInfoObject getPageInfo() {
		return pageInfo;
	}

	public void setPageInfo(SceneryPageInfoObject pageInfo) {
		this.pageInfo = pageInfo;
	}

	public String getStarNum() {
		return starNum;
	}

	public void setStarNum(String starNum) {
		this.starNum = starNum;
	}


}
