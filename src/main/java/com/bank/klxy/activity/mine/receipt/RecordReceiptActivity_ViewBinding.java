/*
 * Binds RecordReceiptActivity's list and refresh layout fields from a root view and clears them on
 * unbind. No click handlers are set here. unbind works once and throws if called again; after it,
 * the activity no longer holds the two views.
 */
package com.bank.klxy.activity.mine.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.bank.klxy.view.BankRefreshLayout;

public class RecordReceiptActivity_ViewBinding implements Unbinder {
  private RecordReceiptActivity target;

  @UiThread
  public RecordReceiptActivity_ViewBinding(RecordReceiptActivity target) {
    // Uses the window's decor view, so both ids must be in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordReceiptActivity_ViewBinding(RecordReceiptActivity target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at bind time, with a message naming the field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bankRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'bankRefreshLayout'", BankRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordReceiptActivity target = this.target;
    // A second unbind is refused instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bankRefreshLayout = null;
  }
}
