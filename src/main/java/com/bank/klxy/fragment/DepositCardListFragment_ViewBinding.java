/*
 * Connects DepositCardListFragment's recyclerView and bankRefreshLayout fields to views found by
 * id in the given root, failing when a view is missing or has the wrong type. unbind sets both
 * fields back to null.
 */
package com.bank.klxy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.bank.klxy.view.BankRefreshLayout;

public class DepositCardListFragment_ViewBinding implements Unbinder {
	private DepositCardListFragment target;

	@UiThread
	public DepositCardListFragment_ViewBinding(DepositCardListFragment target, View source) {
		this.target = target;

		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.bankRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'bankRefreshLayout'", BankRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		DepositCardListFragment target = this.target;
		// A second unbind call throws, because the first one sets target to null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.bankRefreshLayout = null;
	}
}
