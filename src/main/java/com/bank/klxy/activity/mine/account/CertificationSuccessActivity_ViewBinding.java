/*
 * Binds sixteen views of a CertificationSuccessActivity to its fields. Fifteen are plain typed
 * lookups. Only the insurance row also gets a debounced click listener, which calls the activity's
 * no-argument onViewClicked. unbind nulls every bound field, detaches that single listener, and
 * then refuses to run a second time.
 */
package com.bank.klxy.activity.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class CertificationSuccessActivity_ViewBinding implements Unbinder {
  private CertificationSuccessActivity target;

  private View llInsuranceView;

  @UiThread
  public CertificationSuccessActivity_ViewBinding(CertificationSuccessActivity target) {
    // Roots the lookups at the decor view. Every id must exist in the layout already set on the
    // activity, or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationSuccessActivity_ViewBinding(final CertificationSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. It is used for every view that only
    // needs a field.
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
    target.tvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tvIdcard'", TextView.class);
    target.tvBankCardNo = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_no, "field 'tvBankCardNo'", TextView.class);
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
    target.btnBankName = Utils.findRequiredViewAsType(source, R.id.btn_bank_name, "field 'btnBankName'", LinearLayout.class);
    target.tvSubbranch = Utils.findRequiredViewAsType(source, R.id.tv_subbranch, "field 'tvSubbranch'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.btnLocation = Utils.findRequiredViewAsType(source, R.id.btn_location, "field 'btnLocation'", LinearLayout.class);
    target.tvBankMobile = Utils.findRequiredViewAsType(source, R.id.tv_bank_mobile, "field 'tvBankMobile'", TextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    target.imvIdcardFace = Utils.findRequiredViewAsType(source, R.id.imv_idcard_face, "field 'imvIdcardFace'", ImageView.class);
    target.imvIdcardBack = Utils.findRequiredViewAsType(source, R.id.imv_idcard_back, "field 'imvIdcardBack'", ImageView.class);
    target.imvIdcardHand = Utils.findRequiredViewAsType(source, R.id.imv_idcard_hand, "field 'imvIdcardHand'", ImageView.class);
    target.imvBankCardPhoto = Utils.findRequiredViewAsType(source, R.id.imv_bank_card_photo, "field 'imvBankCardPhoto'", ImageView.class);
    // The insurance row is looked up in two steps so that its raw View can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.ll_insurance, "field 'llInsurance' and method 'onViewClicked'");
    target.llInsurance = Utils.castView(view, R.id.ll_insurance, "field 'llInsurance'", LinearLayout.class);
    llInsuranceView = view;
    // The tapped view is not passed on, because the activity's handler takes no arguments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // btnVerify is bound as a field only and gets no click handler here.
    target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btn_verify, "field 'btnVerify'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationSuccessActivity target = this.target;
    // A second call throws here, so fields and the listener are cleared at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAccountName = null;
    target.tvIdcard = null;
    target.tvBankCardNo = null;
    target.tvBankName = null;
    target.btnBankName = null;
    target.tvSubbranch = null;
    target.tvCity = null;
    target.btnLocation = null;
    target.tvBankMobile = null;
    target.tvEmail = null;
    target.imvIdcardFace = null;
    target.imvIdcardBack = null;
    target.imvIdcardHand = null;
    target.imvBankCardPhoto = null;
    target.llInsurance = null;
    target.btnVerify = null;

    // llInsuranceView is the only view that carries a listener, so it is the only one detached.
    llInsuranceView.setOnClickListener(null);
    llInsuranceView = null;
  }
}
