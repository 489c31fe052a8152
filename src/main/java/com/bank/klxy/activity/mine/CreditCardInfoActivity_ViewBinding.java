/*
 * Connects CreditCardInfoActivity's annotated view fields and its onViewClicked handler to views
 * in its layout, and undoes this in unbind. The constructor looks up each required view by id and
 * fails with the quoted field description if the view is missing or of the wrong type. img_hint
 * and rl_history get debouncing click listeners that forward to onViewClicked. Those two views are
 * also kept here so unbind can remove their listeners.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class CreditCardInfoActivity_ViewBinding implements Unbinder {
  private CreditCardInfoActivity target;

  /**
   * These are kept only so that unbind can clear their click listeners.
   */
  private View imgHintView;
  private View rlHistoryView;

  @UiThread
  public CreditCardInfoActivity_ViewBinding(CreditCardInfoActivity target) {
    // Searches from the window's decor view, so any view in the whole activity window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreditCardInfoActivity_ViewBinding(final CreditCardInfoActivity target, View source) {
    this.target = target;

    View view;
    target.dvAvatar = Utils.findRequiredViewAsType(source, R.id.dv_avatar, "field 'dvAvatar'", SimpleDraweeView.class);
    target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvCreditLine = Utils.findRequiredViewAsType(source, R.id.tv_credit_line, "field 'tvCreditLine'", TextView.class);
    target.tvStateDate = Utils.findRequiredViewAsType(source, R.id.tv_state_date, "field 'tvStateDate'", TextView.class);
    target.tvRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'tvRepayDate'", TextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", AutoLinearLayout.class);
    // One lookup serves both the field and the click method, so the failure message names both.
    view = Utils.findRequiredView(source, R.id.img_hint, "field 'imgHint' and method 'onViewClicked'");
    target.imgHint = Utils.castView(view, R.id.img_hint, "field 'imgHint'", ImageView.class);
    imgHintView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_history, "field 'rlHistory' and method 'onViewClicked'");
    target.rlHistory = Utils.castView(view, R.id.rl_history, "field 'rlHistory'", AutoRelativeLayout.class);
    rlHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceipt = Utils.findRequiredViewAsType(source, R.id.tv_receipt, "field 'tvReceipt'", TextView.class);
    target.view_repayment = Utils.findRequiredViewAsType(source, R.id.view_repayment, "field 'view_repayment'", AutoLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreditCardInfoActivity target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dvAvatar = null;
    target.tvBankname = null;
    target.tvName = null;
    target.tvCreditLine = null;
    target.tvStateDate = null;
    target.tvRepayDate = null;
    target.llRoot = null;
    target.imgHint = null;
    target.rlHistory = null;
    target.tvReceipt = null;
    target.view_repayment = null;

    // Removing the listeners means the views no longer hold a reference back to the activity.
    imgHintView.setOnClickListener(null);
    imgHintView = null;
    rlHistoryView.setOnClickListener(null);
    rlHistoryView = null;
  }
}
