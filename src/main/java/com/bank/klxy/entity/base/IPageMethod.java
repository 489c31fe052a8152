/*
 * Declares the setup hooks and UI helpers that a page implements. These cover reading the intent,
 * setting up views and events, loading data, toasts, hiding the keyboard, a progress dialog and a
 * confirm dialog with several button layouts. The interface fixes no call order; implementers
 * decide it.
 */
package com.bank.klxy.entity.base;

import android.content.DialogInterface;

public interface IPageMethod {
	void initIntent();

	void initViews();

	void initEvents();

	void setupData();
	
	void initConstants();

	/**
	 * Returns an int that the implementer picks as its content view id.
	 */
	int bringContentViewId();

	void showToast(int string_id);

	void showToast(String msg);

	// 隐藏软键盘
	public void hiddenKeyboard();

	// 显示进度条对话框
	public void showProgressDialog();

	// 显示进度条对话框
	public void showProgressDialog(String message);

	// 隐藏进度条对话框
	public void dismissProgressDialog();

	void showQueryDialog(String message,
			DialogInterface.OnClickListener positiveClick,
			DialogInterface.OnClickListener negativeClick);

	void showQueryDialog(String message, String positiveName,
			DialogInterface.OnClickListener positiveClick, String negativeName,
			DialogInterface.OnClickListener negativeClick,
			String neutralButtonName);

	/**
	 * Single-button variant that takes only a positive button name and its listener.
	 */
	void showQueryDialog(String message, String positiveName,
						 DialogInterface.OnClickListener positiveClick);

	/**
	 * 带是否可以关闭参数的提示
	 * @param message
	 * @param positiveName
	 * @param positiveClick
	 * @param negativeName
	 * @param negativeClick
	 * @param neutralButtonName
	 * @param cancelable
	 */
	void showQueryDialog(String message, String positiveName,
										DialogInterface.OnClickListener positiveClick, String negativeName,
										DialogInterface.OnClickListener negativeClick,
										String neutralButtonName,boolean cancelable);

	void dissmissQueryDialog();
}
