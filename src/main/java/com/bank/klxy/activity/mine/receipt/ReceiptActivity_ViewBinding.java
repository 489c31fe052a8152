/*
 * Attaches ReceiptActivity's views and click handlers to the fields of a given activity, and later
 * detaches them. The constructor looks up each view by id inside a root view and stores it on the
 * target. For the two selection rows and the confirm button it also installs a listener that
 * forwards to target.initClick, and it keeps those three views in private fields so unbind can
 * remove the listeners. unbind works only once and clears every bound field, so the activity no
 * longer holds the views.
 */
package com.bank.klxy.activity.mine.receipt;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class ReceiptActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so that a second unbind call can be detected; null means the bindings are
   * already cleared.
   */
  private ReceiptActivity target;

  /**
   * These three fields keep the clickable views so unbind can detach their listeners; the confirm
   * button is held only here and never on the target.
   */
  private View view2131624372;

  private View view2131624377;

  private View view2131624387;

  @UiThread
  public ReceiptActivity_ViewBinding(ReceiptActivity target) {
    // Uses the window's decor view as the search root, so every id must be found somewhere in the
    // activity's whole view hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiptActivity_ViewBinding(final ReceiptActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so a layout change shows up when the activity is bound
    // rather than later as a null.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_receipt_money, "field 'etMoney'", EditText.class);
    target.tv_remain_money = Utils.findRequiredViewAsType(source, R.id.tv_remain_money, "field 'tv_remain_money'",TextView.class);
    target.layoutMoney = Utils.findRequiredView(source, R.id.layout_money, "field 'layoutMoney'");
    target.credit_bank_img = Utils.findRequiredViewAsType(source, R.id.credit_bank_img, "field 'credit_bank_img'", ImageView.class);
    target.credit_bank_name = Utils.findRequiredViewAsType(source, R.id.credit_bank_name, "field 'credit_bank_name'", TextView.class);
    target.debit_bank_img = Utils.findRequiredViewAsType(source, R.id.debit_bank_img, "field 'debit_bank_img'", ImageView.class);
    target.debit_bank_name = Utils.findRequiredViewAsType(source, R.id.debit_bank_name, "field 'debit_bank_name'", TextView.class);
    target.add_credit_tip = Utils.findRequiredViewAsType(source, R.id.add_credit_tip, "field 'add_credit_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_credit_sel, "field 'rl_credit_sel' and method 'initClick'");
    target.rl_credit_sel = Utils.castView(view, R.id.rl_credit_sel, "field 'rl_credit_sel'", RelativeLayout.class);
    view2131624372 = view;
    // The debouncing listener lets the first of several rapid taps through and drops the rest, so
    // initClick does not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_credit_passage, "field 'rlCreditPassage' and method 'initClick'");
    target.rlCreditPassage = Utils.castView(view, R.id.rl_credit_passage, "field 'rlCreditPassage'", RelativeLayout.class);
    view2131624377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClick(p0);
      }
    });
    target.addPassageTip = Utils.findRequiredViewAsType(source, R.id.add_passage_tip, "field 'addPassageTip'", TextView.class);
    target.mTvDZCash = Utils.findRequiredViewAsType(source, R.id.tv_dz_cash, "field 'mTvDZCash'", TextView.class);
    target.tv_mRate_describe = Utils.findRequiredViewAsType(source, R.id.tv_mRate_describe, "field 'tv_mRate_describe'", TextView.class);
    // The confirm button is looked up only for its click handler; no field on the target receives
    // it.
    view = Utils.findRequiredView(source, R.id.btn_determine, "method 'initClick'");
    view2131624387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.initClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceiptActivity target = this.target;
    // Guards against a double unbind, which would otherwise dereference the view fields nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etMoney = null;
    target.tv_remain_money = null;
    target.layoutMoney = null;
    target.credit_bank_img = null;
    target.credit_bank_name = null;
    target.debit_bank_img = null;
    target.debit_bank_name = null;
    target.add_credit_tip = null;
    target.rl_credit_sel = null;
    target.rlCreditPassage = null;
    target.addPassageTip = null;
    target.mTvDZCash= null;
    target.tv_mRate_describe = null;

    // Removing the listeners drops the anonymous listener classes' references to the target
    // activity.
    view2131624372.setOnClickListener(null);
    view2131624372 = null;
    view2131624377.setOnClickListener(null);
    view2131624377 = null;
    view2131624387.setOnClickListener(null);
    view2131624387 = null;
  }
}
