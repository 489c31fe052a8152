/*
 * Binds RecordWithdrawActivity's recyclerView and bankRefreshLayout by view id. The lookup throws,
 * naming the field, when an id is missing. The one-argument constructor searches the window's
 * decor view. unbind nulls both fields.
 */
package com.bank.klxy.activity.mine.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.bank.klxy.view.BankRefreshLayout;

public class RecordWithdrawActivity_ViewBinding implements Unbinder {
  private RecordWithdrawActivity target;

  @UiThread
  public RecordWithdrawActivity_ViewBinding(RecordWithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordWithdrawActivity_ViewBinding(RecordWithdrawActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.bankRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'bankRefreshLayout'", BankRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordWithdrawActivity target = this.target;
    // Unbinding is one-shot; calling it a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.bankRefreshLayout = null;
  }
}
