/*
 * Binds the views of MineFragment's layout into its fields and sends clicks on seven of them to
 * its onViewClicked method. The constructor looks up each view by id in the source view, casts it
 * to the field's type and assigns it on the target. For each clickable view it also keeps its own
 * reference and installs a debouncing listener. unbind is meant to run once: it nulls every bound
 * field on the target, detaches the seven listeners and drops its own references, and a second
 * call throws IllegalStateException.
 */
package com.bank.klxy.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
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

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards; that null is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Each ...ClickView field keeps the clicked view apart from the target's field, so unbind can
   * still remove its listener after the target's fields have been set to null.
   */
  private View rlSetClickView;

  private View tvTxClickView;

  private View tvMxClickView;

  private View llRefundClickView;

  private View llGatheringClickView;

  private View llEarningsClickView;

  private View llFriendClickView;

  /**
   * Every lookup is required, so the layout must contain all twenty-six ids bound here. If source
   * lacks an id, or its view is not of the expected class, the lookup throws and the binding
   * fails.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for the clickable views: the raw view is fetched first so the same instance can be
    // cast into the field and also given a listener.
    View view;
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", AutoRelativeLayout.class);
    // The description names both the field and the handler; it appears only in the exception
    // message when the id is missing or the view has the wrong type.
    view = Utils.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, R.id.rl_set, "field 'rlSet'", AutoRelativeLayout.class);
    rlSetClickView = view;
    // The debouncing listener ignores clicks that follow the previous one too closely, so a quick
    // double tap calls onViewClicked once. The handler receives the clicked view and must tell the
    // seven sources apart itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a handler are only looked up and cast; nothing else keeps a reference to them.
    target.dvAvatar = Utils.findRequiredViewAsType(source, R.id.dv_avatar, "field 'dvAvatar'", SimpleDraweeView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.btnVip = Utils.findRequiredViewAsType(source, R.id.btn_vip, "field 'btnVip'", ImageView.class);
    target.btnUpgrade = Utils.findRequiredViewAsType(source, R.id.btn_upgrade, "field 'btnUpgrade'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyValue = Utils.findRequiredViewAsType(source, R.id.tv_money_value, "field 'tvMoneyValue'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_tx, "field 'tvTx' and method 'onViewClicked'");
    target.tvTx = Utils.castView(view, R.id.tv_tx, "field 'tvTx'", TextView.class);
    tvTxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mx, "field 'tvMx' and method 'onViewClicked'");
    target.tvMx = Utils.castView(view, R.id.tv_mx, "field 'tvMx'", TextView.class);
    tvMxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llAttestation = Utils.findRequiredViewAsType(source, R.id.ll_attestation, "field 'llAttestation'", AutoLinearLayout.class);
    target.llBankcard = Utils.findRequiredViewAsType(source, R.id.ll_bankcard, "field 'llBankcard'", AutoLinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_refund, "field 'llRefund' and method 'onViewClicked'");
    target.llRefund = Utils.castView(view, R.id.ll_refund, "field 'llRefund'", AutoLinearLayout.class);
    llRefundClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gathering, "field 'llGathering' and method 'onViewClicked'");
    target.llGathering = Utils.castView(view, R.id.ll_gathering, "field 'llGathering'", AutoLinearLayout.class);
    llGatheringClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_earnings, "field 'llEarnings' and method 'onViewClicked'");
    target.llEarnings = Utils.castView(view, R.id.ll_earnings, "field 'llEarnings'", AutoLinearLayout.class);
    llEarningsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_friend, "field 'llFriend' and method 'onViewClicked'");
    target.llFriend = Utils.castView(view, R.id.ll_friend, "field 'llFriend'", AutoLinearLayout.class);
    llFriendClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", TextView.class);
    target.rlGuide = Utils.findRequiredViewAsType(source, R.id.rl_guide, "field 'rlGuide'", AutoRelativeLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", AutoRelativeLayout.class);
    target.llTwo = Utils.findRequiredViewAsType(source, R.id.ll_two, "field 'llTwo'", AutoLinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.open_text_refund = Utils.findRequiredViewAsType(source, R.id.open_text_refund, "field 'open_text_refund'", TextView.class);
    target.open_linear_vip = Utils.findRequiredViewAsType(source, R.id.open_linear_vip, "field 'open_linear_vip'", AutoLinearLayout.class);
    target.open_rl_account = Utils.findRequiredViewAsType(source, R.id.open_rl_account, "field 'open_rl_account'", AutoRelativeLayout.class);
  }

  /**
   * The target is read into a local before the field is cleared, so the check and the clearing
   * below use one value.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // A null target means unbind already ran; the second call fails fast instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these are nulled, the fragment no longer keeps its views reachable; code in the
    // fragment that reads these fields after unbind gets null.
    target.rlCode = null;
    target.rlSet = null;
    target.dvAvatar = null;
    target.tvName = null;
    target.btnVip = null;
    target.btnUpgrade = null;
    target.tvMoney = null;
    target.tvMoneyValue = null;
    target.tvTx = null;
    target.tvMx = null;
    target.llAttestation = null;
    target.llBankcard = null;
    target.llRefund = null;
    target.llGathering = null;
    target.llEarnings = null;
    target.llFriend = null;
    target.tvGuide = null;
    target.rlGuide = null;
    target.tvPhone = null;
    target.tvTime = null;
    target.rlPhone = null;
    target.llTwo = null;
    target.refreshLayout = null;
    target.open_text_refund = null;
    target.open_linear_vip = null;
    target.open_rl_account = null;

    // Listeners are removed before the references are dropped, so a view that is still retained no
    // longer calls back into the fragment through the anonymous listener, which holds the target.
    rlSetClickView.setOnClickListener(null);
    rlSetClickView = null;
    tvTxClickView.setOnClickListener(null);
    tvTxClickView = null;
    tvMxClickView.setOnClickListener(null);
    tvMxClickView = null;
    llRefundClickView.setOnClickListener(null);
    llRefundClickView = null;
    llGatheringClickView.setOnClickListener(null);
    llGatheringClickView = null;
    llEarningsClickView.setOnClickListener(null);
    llEarningsClickView = null;
    llFriendClickView.setOnClickListener(null);
    llFriendClickView = null;
  }
}
