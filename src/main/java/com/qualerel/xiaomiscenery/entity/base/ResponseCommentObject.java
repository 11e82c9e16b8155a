/*
 * Groups one comment response: page information, the comment counts as a commentNum, and the list
 * of commentcontent entries, each set and read through plain accessors.
 */
package com.qualerel.xiaomiscenery.entity.base;

import com.qualerel.xiaomiscenery.entity.resbody.PageInformation;
import com.qualerel.xiaomiscenery.entity.resbody.commentNum;
import com.qualerel.xiaomiscenery.entity.resbody.commentcontent;

import java.util.ArrayList;

public class ResponseCommentObject {
	
	private PageInformation pageInfo;
	private commentNum sceneryCommentInfo;
	private ArrayList<commentcontent>commentList;
	
	public PageInformation getPageInfo() {
		return pageInfo;
	}
	public void setPageInfo(PageInformation pageInfo) {
		this.pageInfo = pageInfo;
	}
	public commentNum getSceneryCommentInfo() {
		return sceneryCommentInfo;
	}
	public void setSceneryCommentInfo(commentNum sceneryCommentInfo) {
		this.sceneryCommentInfo = sceneryCommentInfo;
	}
	public ArrayList<commentcontent> getCommentList() {
		return commentList;
	}
	/**
	 * Stores the list passed in, not a copy, so later changes to that list show through
	 * getCommentList.
	 */
	public void setCommentList(ArrayList<commentcontent> commentList) {
		this.commentList = commentList;
	}


}
