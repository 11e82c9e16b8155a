/*
 * Request bean for a page of comments, with sceneryId, page, pageSize, TagTypeId, SortTypeId and
 * typeId, all strings that start null.
 */
package com.qualerel.xiaomiscenery.reqbody;

public class GetNewCommentListReqBody {

	private String sceneryId;

	/**
	 * page and pageSize are strings, so the caller formats the numbers itself.
	 */
	private String page;

	private String pageSize;

	/**
	 * TagTypeId and SortTypeId start with a capital letter, so their lowercase setter parameters
	 * do not shadow them and are assigned without this.
	 */
	private String TagTypeId;

	private String SortTypeId;

	private String typeId;

	public String getSceneryId() {
		return sceneryId;
	}

	public void setSceneryId(String sceneryId) {
		this.sceneryId = sceneryId;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPageSize() {
		return pageSize;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public String getTagTypeId() {
		return TagTypeId;
	}

	public void setTagTypeId(String tagTypeId) {
		TagTypeId = tagTypeId;
	}

	public String getSortTypeId() {
		return SortTypeId;
	}

	public void setSortTypeId(String sortTypeId) {
		SortTypeId = sortTypeId;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

}
