/*
 * Binds the views of a repayment-info layout into fields of a RepaymentInfoActivity, and later
 * releases them. The one-argument constructor uses the activity's window decor view as the search
 * root and hands off to the two-argument constructor. That constructor looks up each id and casts
 * the view to the field's type. unbind nulls those same fields and can succeed only once per
 * binding.
 */
package com.bank.klxy.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.bank.klxy.view.CustomTextView;
import com.bank.klxy.view.CustomViewGridView;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Holds the activity only while bound, so unbind can tell a live binding from one that has already
 * been cleared.
 */
public class RepaymentInfoActivity_ViewBinding implements Unbinder {
  private RepaymentInfoActivity target;

  @UiThread
  public RepaymentInfoActivity_ViewBinding(RepaymentInfoActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepaymentInfoActivity_ViewBinding(RepaymentInfoActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent under source or the view is not of the
    // requested class, so a layout missing any of these ids fails here rather than later on a null
    // field.
    target.dvAvatar = Utils.findRequiredViewAsType(source, R.id.dv_avatar, "field 'dvAvatar'", SimpleDraweeView.class);
    target.tv_bankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tv_bankname'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tvCreditLine = Utils.findRequiredViewAsType(source, R.id.tv_credit_line, "field 'tvCreditLine'", TextView.class);
    target.tvStateDate = Utils.findRequiredViewAsType(source, R.id.tv_state_date, "field 'tvStateDate'", TextView.class);
    target.tvRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tvRepayDate'", TextView.class);
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etCost = Utils.findRequiredViewAsType(source, R.id.et_cost, "field 'etCost'", EditText.class);
    target.gvData = Utils.findRequiredViewAsType(source, R.id.gv_data, "field 'gvData'", CustomViewGridView.class);
    target.tvSubmitplan = Utils.findRequiredViewAsType(source, R.id.tv_submitplan, "field 'tvSubmitplan'", CustomTextView.class);
    // tvPassageName is bound as an EditText, so the layout's view for this id must be an EditText
    // or the cast check throws.
    target.tvPassageName = Utils.findRequiredViewAsType(source, R.id.tv_passage_name, "field 'tvPassageName'", EditText.class);
    target.linearPassage = Utils.findRequiredViewAsType(source, R.id.linear_passage, "field 'linearPassage'", LinearLayout.class);
    target.tv_mRate_describe = Utils.findRequiredViewAsType(source, R.id.tv_mRate_describe, "field 'tv_mRate_describe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RepaymentInfoActivity target = this.target;
    // A second call throws instead of doing nothing, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a later call hits the check above
    // even though the fields are nulled through the local copy.
    this.target = null;

    target.dvAvatar = null;
    target.tv_bankname = null;
    target.tv_name = null;
    target.tvCreditLine = null;
    target.tvStateDate = null;
    target.tvRepayDate = null;
    target.etMoney = null;
    target.etCost = null;
    target.gvData = null;
    target.tvSubmitplan = null;
    target.tvPassageName = null;
    target.linearPassage = null;
    target.tv_mRate_describe = null;
  }
}
