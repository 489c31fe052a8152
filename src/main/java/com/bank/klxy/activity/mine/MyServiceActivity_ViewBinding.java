/*
 * Binds MyServiceActivity's list, banner and swipe layout fields to their layout views. It also
 * routes clicks on the empty-data image, the service button and the feedback button to the
 * activity's onViewClicked. The three click targets are kept in fields only so unbind can remove
 * their listeners. unbind nulls the three bound fields and clears those listeners. It succeeds
 * only once.
 */
package com.bank.klxy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class MyServiceActivity_ViewBinding implements Unbinder {
  private MyServiceActivity target;

  private View view2131624337;

  private View view2131624338;

  private View view2131624339;

  @UiThread
  public MyServiceActivity_ViewBinding(MyServiceActivity target) {
    // With no explicit root, lookup starts at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyServiceActivity_ViewBinding(final MyServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if the id is missing or the view is not of the given
    // class.
    target.rvlist = Utils.findRequiredViewAsType(source, R.id.recyclerview_service, "field 'rvlist'", RecyclerView.class);
    target.imvService = Utils.findRequiredViewAsType(source, R.id.imv_service, "field 'imvService'", SimpleDraweeView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.refresh_service, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // These three views are bound for clicks only; no activity field receives them, but a missing
    // id still throws.
    view = Utils.findRequiredView(source, R.id.im_null_data, "method 'onViewClicked'");
    view2131624337 = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_service, "method 'onViewClicked'");
    view2131624338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_feedback, "method 'onViewClicked'");
    view2131624339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes any second unbind throw IllegalStateException.
    MyServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvlist = null;
    target.imvService = null;
    target.swipeLayout = null;

    // Clearing each listener drops the anonymous listener's reference to the activity.
    view2131624337.setOnClickListener(null);
    view2131624337 = null;
    view2131624338.setOnClickListener(null);
    view2131624338 = null;
    view2131624339.setOnClickListener(null);
    view2131624339 = null;
  }
}
