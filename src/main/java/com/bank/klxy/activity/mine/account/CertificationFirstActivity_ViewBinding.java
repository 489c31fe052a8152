/*
 * Binds CertificationFirstActivity's @BindView fields to views in its layout and routes btn_next
 * clicks to onViewClicked. unbind() clears those fields again. The one-argument constructor binds
 * against the window's decor view. The two-argument one finds each view by id and throws if a
 * required view is missing or has the wrong type.
 */
package com.bank.klxy.activity.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class CertificationFirstActivity_ViewBinding implements Unbinder {
  private CertificationFirstActivity target;

  /**
   * Holds btn_next so unbind can remove the click listener it set.
   */
  private View view2131624199;

  @UiThread
  public CertificationFirstActivity_ViewBinding(CertificationFirstActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationFirstActivity_ViewBinding(final CertificationFirstActivity target,
      View source) {
    this.target = target;

    View view;
    // etBankName is not bound here; the activity looks it up itself.
    target.layoutView = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'layoutView'", AutoRelativeLayout.class);
    target.etAccountName = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'etAccountName'", EditText.class);
    target.etIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'etIdcard'", EditText.class);
    target.etBankCardNo = Utils.findRequiredViewAsType(source, R.id.et_bank_card_no, "field 'etBankCardNo'", EditText.class);
    target.btnBankName = Utils.findRequiredViewAsType(source, R.id.btn_bank_name, "field 'btnBankName'", LinearLayout.class);
    target.etSubbranch = Utils.findRequiredViewAsType(source, R.id.et_subbranch, "field 'etSubbranch'", EditText.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'btnLocation'", LinearLayout.class);
    target.etBankMobile = Utils.findRequiredViewAsType(source, R.id.et_bank_mobile, "field 'etBankMobile'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    view2131624199 = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a double tap
    // on btn_next does not submit twice.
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
    CertificationFirstActivity target = this.target;
    // unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutView = null;
    target.etAccountName = null;
    target.etIdcard = null;
    target.etBankCardNo = null;
    target.btnBankName = null;
    target.etSubbranch = null;
    target.tvCity = null;
    target.btnLocation = null;
    target.etBankMobile = null;
    target.btnNext = null;

    // The listener is removed before the reference is dropped, so btn_next no longer calls back
    // into the activity.
    view2131624199.setOnClickListener(null);
    view2131624199 = null;
  }
}
