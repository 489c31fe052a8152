/*
 * Refresh and load-more callbacks, which MsgListFragment routes to one request.
 */
package com.bank.klxy.listener;

public interface RefreshPageListener {

    void onRefresh();

    void onLoadMore();
}
