package com.welvonex.framework.interfaces;

import android.widget.AbsListView;

/**
 * Parameters mirror AbsListView.OnScrollListener.onScroll, so an implementation can forward those
 * values unchanged.
 */
public interface ListViewOnScrollInterface {
	/**
	 * 监听listview滑动事件的接口
	 * @param view
	 *            ListView
	 * @param firstVisibleItem
	 *            当前可见的第一个 Item
	 * @param visibleItemCount
	 *            当前可见的 Item 的项数
	 * @param totalItemCount
	 *            数据加载到 ListView 中的 Item 项数
	 */
	public abstract void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount);
}
