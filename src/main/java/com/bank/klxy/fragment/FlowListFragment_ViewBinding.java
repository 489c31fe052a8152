/*
 * Connects a FlowListFragment's recyclerView and bankRefreshLayout fields to views found by id in
 * a given root view, and clears them again through ButterKnife's Unbinder contract. The
 * constructor must run first, and unbind may run only once.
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

public class FlowListFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind. Nulling it there lets a second unbind call be detected.
   */
  private FlowListFragment target;

  @UiThread
  public FlowListFragment_ViewBinding(FlowListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bankRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'bankRefreshLayout'", BankRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FlowListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bankRefreshLayout = null;
  }
}
