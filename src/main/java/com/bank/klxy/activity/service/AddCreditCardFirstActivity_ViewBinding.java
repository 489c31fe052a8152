/*
 * Binds the views of the first add-credit-card screen into fields of the given activity and sends
 * clicks on six of them to that activity's single onViewClicked handler. The constructor looks up
 * every view, and any missing or wrongly typed id throws at bind time. unbind clears the
 * activity's fields, removes the six listeners and drops the target. A second call throws, so each
 * binding can be released only once.
 */
package com.bank.klxy.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AddCreditCardFirstActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value marks the binding as already released, and
   * unbind checks for that before doing anything else.
   */
  private AddCreditCardFirstActivity target;

  /**
   * These six views are kept only so that unbind can remove the click listeners that the
   * constructor attached to them.
   */
  private View rlKftView;
  private View rlCjtView;
  private View btnNextView;
  private View mTvBankUseValueView;
  private View mRLBankPassageView;
  private View tvBanknameValueView;

  @UiThread
  public AddCreditCardFirstActivity_ViewBinding(AddCreditCardFirstActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the whole
    // window. The content view must already be set, or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCreditCardFirstActivity_ViewBinding(final AddCreditCardFirstActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field when the id is absent or the
    // view has another type. Renaming or retyping any of these layout ids therefore breaks binding
    // rather than leaving a null field.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.etSfzNo = Utils.findRequiredViewAsType(source, R.id.et_sfz_no, "field 'etSfzNo'", EditText.class);
    target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
    target.rlBankname = Utils.findRequiredViewAsType(source, R.id.rl_bankname, "field 'rlBankname'", AutoRelativeLayout.class);
    target.etCreditNo = Utils.findRequiredViewAsType(source, R.id.et_credit_no, "field 'etCreditNo'", EditText.class);
    target.tvKft = Utils.findRequiredViewAsType(source, R.id.tv_kft, "field 'tvKft'", TextView.class);
    target.imgKft = Utils.findRequiredViewAsType(source, R.id.img_kft, "field 'imgKft'", ImageView.class);
    // A clickable view is found and cast in two separate steps. The same instance is both stored
    // on the activity and kept in rlKftView for later listener removal.
    view = Utils.findRequiredView(source, R.id.rl_kft, "field 'rlKft' and method 'onViewClicked'");
    target.rlKft = Utils.castView(view, R.id.rl_kft, "field 'rlKft'", AutoRelativeLayout.class);
    rlKftView = view;
    // The anonymous listener captures the final target. Every clickable view here routes to the
    // same onViewClicked, which must tell them apart by the id of the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCjt = Utils.findRequiredViewAsType(source, R.id.tv_cjt, "field 'tvCjt'", TextView.class);
    target.imgCjt = Utils.findRequiredViewAsType(source, R.id.img_cjt, "field 'imgCjt'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_cjt, "field 'rlCjt' and method 'onViewClicked'");
    target.rlCjt = Utils.castView(view, R.id.rl_cjt, "field 'rlCjt'", AutoRelativeLayout.class);
    rlCjtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", AutoLinearLayout.class);
    target.mRLBankUse = Utils.findRequiredViewAsType(source, R.id.rl_bank_use, "field 'mRLBankUse'", AutoRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_bankuse_value, "field 'mTvBankUseValue' and method 'onViewClicked'");
    target.mTvBankUseValue = Utils.castView(view, R.id.tv_bankuse_value, "field 'mTvBankUseValue'", TextView.class);
    mTvBankUseValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bank_passage, "field 'mRLBankPassage' and method 'onViewClicked'");
    target.mRLBankPassage = Utils.castView(view, R.id.rl_bank_passage, "field 'mRLBankPassage'", AutoRelativeLayout.class);
    mRLBankPassageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvBankPassageValue = Utils.findRequiredViewAsType(source, R.id.tv_bankpassage_value, "field 'mTvBankPassageValue'", TextView.class);
    target.mTvBankPassage = Utils.findRequiredViewAsType(source, R.id.tv_bankpassage, "field 'mTvBankPassage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bankname_value, "field 'tvBanknameValue' and method 'onViewClicked'");
    target.tvBanknameValue = Utils.castView(view, R.id.tv_bankname_value, "field 'tvBanknameValue'", TextView.class);
    tvBanknameValueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRateDescribe = Utils.findRequiredViewAsType(source, R.id.tv_mRate_describe, "field 'tvRateDescribe'", TextView.class);
    // open_style_view is bound as a plain View, so no cast or type check is applied to it.
    target.open_style_view = Utils.findRequiredView(source, R.id.open_style_view, "field 'open_style_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCreditCardFirstActivity target = this.target;
    // A second unbind reaches this line with target already null and throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the activity's views are nulled, so the binding no longer
    // reaches the activity even if a later step throws.
    this.target = null;

    target.tvAccountName = null;
    target.etSfzNo = null;
    target.tvBankname = null;
    target.rlBankname = null;
    target.etCreditNo = null;
    target.tvKft = null;
    target.imgKft = null;
    target.rlKft = null;
    target.tvCjt = null;
    target.imgCjt = null;
    target.rlCjt = null;
    target.btnNext = null;
    target.ll_root = null;
    target.mRLBankUse = null;
    target.mTvBankUseValue = null;
    target.mRLBankPassage = null;
    target.mTvBankPassageValue = null;
    target.mTvBankPassage = null;
    target.tvBanknameValue = null;
    target.tvRateDescribe = null;
    target.open_style_view = null;

    // Removing the listeners drops each view's reference to the anonymous listener, and with it
    // the captured activity.
    rlKftView.setOnClickListener(null);
    rlKftView = null;
    rlCjtView.setOnClickListener(null);
    rlCjtView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    mTvBankUseValueView.setOnClickListener(null);
    mTvBankUseValueView = null;
    mRLBankPassageView.setOnClickListener(null);
    mRLBankPassageView = null;
    tvBanknameValueView.setOnClickListener(null);
    tvBanknameValueView = null;
  }
}
