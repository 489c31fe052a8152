/*
 * Binds a RepaymentPlanActivity's views into its fields, and wires the two radio buttons so their
 * clicks reach the activity's onViewClicked. The two radio views are also kept in fields of their
 * own so unbind can detach the click listeners after clearing the activity's fields. A binding can
 * be cleared only once.
 */
package com.bank.klxy.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;

public class RepaymentPlanActivity_ViewBinding implements Unbinder {
  private RepaymentPlanActivity target;

  /**
   * Kept so unbind can remove the click listener even after the activity's field has been nulled.
   */
  private View footBarNearView;

  private View footBarMyView;

  @UiThread
  public RepaymentPlanActivity_ViewBinding(RepaymentPlanActivity target) {
    // The decor view covers the whole window, so the activity's content must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentPlanActivity_ViewBinding(final RepaymentPlanActivity target, View source) {
    this.target = target;

    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", AutoLinearLayout.class);
    target.dvAvatar = Utils.findRequiredViewAsType(source, R.id.dv_avatar, "field 'dvAvatar'", SimpleDraweeView.class);
    target.tvPlanNo = Utils.findRequiredViewAsType(source, R.id.tv_plan_no, "field 'tvPlanNo'", TextView.class);
    target.tv_bankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tv_bankname'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
    target.tvBond = Utils.findRequiredViewAsType(source, R.id.tv_bond, "field 'tvBond'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    View view;
    // The view is fetched untyped first so the same instance can be cast into the field and also
    // receive the listener.
    view = Utils.findRequiredView(source, R.id.foot_bar_near, "field 'footBarNear' and method 'onViewClicked'");
    target.footBarNear = Utils.castView(view, R.id.foot_bar_near, "field 'footBarNear'", RadioButton.class);
    footBarNearView = view;
    // The debouncing listener drops a repeated click that comes in before the previous one is
    // finished, then forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.foot_bar_my, "field 'footBarMy' and method 'onViewClicked'");
    target.footBarMy = Utils.castView(view, R.id.foot_bar_my, "field 'footBarMy'", RadioButton.class);
    footBarMyView = view;
    // Uses the same handler as the other button. onViewClicked tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.group = Utils.findRequiredViewAsType(source, R.id.group, "field 'group'", RadioGroup.class);
    target.lvReimbursement = Utils.findRequiredViewAsType(source, R.id.lv_reimbursement, "field 'lvReimbursement'", RecyclerView.class);
    target.lvConsume = Utils.findRequiredViewAsType(source, R.id.lv_consume, "field 'lvConsume'", RecyclerView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentPlanActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_root = null;
    target.dvAvatar = null;
    target.tvPlanNo = null;
    target.tv_bankname = null;
    target.tvTime = null;
    target.tvTotalMoney = null;
    target.tvBond = null;
    target.tvFee = null;
    target.footBarNear = null;
    target.footBarMy = null;
    target.group = null;
    target.lvReimbursement = null;
    target.lvConsume = null;
    target.btnSubmit = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // listener closures. The saved views are then dropped too.
    footBarNearView.setOnClickListener(null);
    footBarNearView = null;
    footBarMyView.setOnClickListener(null);
    footBarMyView = null;
  }
}
