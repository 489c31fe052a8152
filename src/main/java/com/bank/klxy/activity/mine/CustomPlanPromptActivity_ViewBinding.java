/*
 * Connects CustomPlanPromptActivity's six view fields to its layout and sends tv_complete clicks
 * to complete(); unbind clears all of it. tv_complete is bound only to the method, with no field,
 * so this class keeps the view itself in completeView to remove the listener later.
 */
package com.bank.klxy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class CustomPlanPromptActivity_ViewBinding implements Unbinder {
  private CustomPlanPromptActivity target;

  private View completeView;

  @UiThread
  public CustomPlanPromptActivity_ViewBinding(CustomPlanPromptActivity target) {
    // Searches from the decor view, so views anywhere in the activity window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomPlanPromptActivity_ViewBinding(final CustomPlanPromptActivity target, View source) {
    this.target = target;

    View view;
    target.log = Utils.findRequiredViewAsType(source, R.id.log, "field 'log'", ImageView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivFees = Utils.findRequiredViewAsType(source, R.id.iv_fees, "field 'ivFees'", ImageView.class);
    target.tvFeesName = Utils.findRequiredViewAsType(source, R.id.tv_fees_name, "field 'tvFeesName'", TextView.class);
    target.tvPrincipalMoney = Utils.findRequiredViewAsType(source, R.id.tv_principal_money, "field 'tvPrincipalMoney'", TextView.class);
    // If the view is missing, the exception message names the complete method it was needed for.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'complete'");
    completeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.complete();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomPlanPromptActivity target = this.target;
    // A second unbind call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.log = null;
    target.tvSuccess = null;
    target.tvTime = null;
    target.ivFees = null;
    target.tvFeesName = null;
    target.tvPrincipalMoney = null;

    // Clearing the listener drops the view's reference back to the activity.
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
