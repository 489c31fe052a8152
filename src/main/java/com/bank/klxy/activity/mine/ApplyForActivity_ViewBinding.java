/*
 * Connects ApplyForActivity's annotated fields and click handler to views under a given root. The
 * constructor looks up each view by id, casts it to EditText and stores it on the target, and
 * wraps onViewClicked in a debouncing click listener for the area field and the apply button.
 * unbind reverses this by clearing the fields and listeners, and it may run only once.
 */
package com.bank.klxy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class ApplyForActivity_ViewBinding implements Unbinder {
  private ApplyForActivity target;

  /**
   * Holds the area field view so unbind can detach its click listener.
   */
  private View view2131624230;

  private View view2131624233;

  @UiThread
  public ApplyForActivity_ViewBinding(ApplyForActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForActivity_ViewBinding(final ApplyForActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tv_area_id, "field 'tv_area_id' and method 'onViewClicked'");
    target.tv_area_id = Utils.castView(view, R.id.tv_area_id, "field 'tv_area_id'", EditText.class);
    view2131624230 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", EditText.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", EditText.class);
    target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", EditText.class);
    target.tvQq = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'tvQq'", EditText.class);
    target.tvCorporate = Utils.findRequiredViewAsType(source, R.id.tv_corporate, "field 'tvCorporate'", EditText.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tvRemark'", EditText.class);
    // The apply button has no field on the target; it is kept only to wire and later detach its
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    view2131624233 = view;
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
    ApplyForActivity target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_area_id = null;
    target.tvType = null;
    target.tvName = null;
    target.tvMobile = null;
    target.tvWx = null;
    target.tvQq = null;
    target.tvCorporate = null;
    target.tvRemark = null;

    // Removing the listeners drops the anonymous listeners that hold the activity.
    view2131624230.setOnClickListener(null);
    view2131624230 = null;
    view2131624233.setOnClickListener(null);
    view2131624233 = null;
  }
}
