/*
 * Tracks paging state for list requests: nextPape is the index sent out, currentPage the index
 * reported back, and pageSize the count per page. appendPageParams writes the outgoing values into
 * a request map, nextPage advances, and reset returns to page one.
 */
package com.bank.klxy.entity.base;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PageEntity<T> implements Serializable {

	public static final int PAGE_SIZE = 10;
	private int currentPage = 1;// 接口的返回字段
	private boolean hasNone;// 是否有更多数据
	private int nextPape = 1;// 接口传递给服务端的字段

	private int pageSize = PAGE_SIZE;
	private List<T> pageDatas;

	private List<T> allDatas = new ArrayList<T>();

	public int getCurrentPage() {
		return currentPage;
	}

	public String getStringCurrentPage(){
		return String.valueOf(currentPage);
	}

	public String getNextPageAsString() {
		return String.valueOf(nextPape);
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public boolean isHasNone() {
		return hasNone;
	}

	public void setHasNone(boolean hasNone) {
		this.hasNone = hasNone;
	}

	public int getNextPape() {
		return nextPape;
	}

	public void setNextPape(int nextPape) {
		this.nextPape = nextPape;
	}

	public List<T> getPageDatas() {
		return pageDatas;
	}

	public void setPageDatas(List<T> pageDatas) {
		this.pageDatas = pageDatas;
	}

	public int getPageSize() {
		return pageSize;
	}

	public String getStringPageSize() {
		return String.valueOf(pageSize);
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	/**
	 * True when the requested and returned indexes match; after reset both are 1, so a fresh load
	 * counts as a refresh.
	 */
	public boolean isRefreshPage() {
		return nextPape == currentPage;
	}

	/**
	 * Writes string values, for example pageCount "10" and pageIndex "1" by default, or pageIndex
	 * "2" after one nextPage() call.
	 */
	public void appendPageParams(Map params) {
		params.put("pageCount", getStringPageSize());
		params.put("pageIndex", getNextPageAsString());
	}

	public boolean isFirstPage() {
		return nextPape == 1;
	}

	public int nextPage() {
		nextPape = nextPape + 1;
		return nextPape;
	}

	/**
	 * Leaves pageSize, hasNone and both data lists untouched.
	 */
	public void reset() {
		currentPage = 1;
		nextPape = 1;
	}

}
