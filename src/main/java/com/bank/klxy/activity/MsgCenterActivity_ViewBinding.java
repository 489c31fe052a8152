/*
 * Connects MsgCenterActivity's annotated view fields to views in its layout. Each field is looked
 * up by resource id and cast to its declared type, and the one-argument constructor searches the
 * window's decor view. unbind() clears all nine fields and may be called only once.
 */
package com.bank.klxy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class MsgCenterActivity_ViewBinding implements Unbinder {
  private MsgCenterActivity target;

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MsgCenterActivity_ViewBinding(MsgCenterActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name appears in
    // that error message.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.notificationMsg = Utils.findRequiredViewAsType(source, R.id.linear_notification_msg, "field 'notificationMsg'", LinearLayout.class);
    target.notificationTitle = Utils.findRequiredViewAsType(source, R.id.notification_title, "field 'notificationTitle'", TextView.class);
    target.notificationContent = Utils.findRequiredViewAsType(source, R.id.notification_content, "field 'notificationContent'", TextView.class);
    target.notificationNum = Utils.findRequiredViewAsType(source, R.id.notification_num, "field 'notificationNum'", TextView.class);
    target.systemMsg = Utils.findRequiredViewAsType(source, R.id.linear_system_msg, "field 'systemMsg'", LinearLayout.class);
    target.systemTitle = Utils.findRequiredViewAsType(source, R.id.system_title, "field 'systemTitle'", TextView.class);
    target.systemContent = Utils.findRequiredViewAsType(source, R.id.system_content, "field 'systemContent'", TextView.class);
    target.systemNum = Utils.findRequiredViewAsType(source, R.id.system_num, "field 'systemNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgCenterActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.notificationMsg = null;
    target.notificationTitle = null;
    target.notificationContent = null;
    target.notificationNum = null;
    target.systemMsg = null;
    target.systemTitle = null;
    target.systemContent = null;
    target.systemNum = null;
  }
}
