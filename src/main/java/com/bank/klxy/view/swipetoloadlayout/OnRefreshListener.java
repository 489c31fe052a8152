/*
 * The single callback that SwipeToLoadLayout fires when a pull is released past the refresh
 * height.
 */
package com.bank.klxy.view.swipetoloadlayout;

/**
 * SwipeToLoadLayout 下拉刷新回调
 */
public interface OnRefreshListener {
    void onloadRefresh();
}
