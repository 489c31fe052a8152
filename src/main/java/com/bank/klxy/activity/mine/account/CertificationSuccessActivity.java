package com.bank.klxy.activity.mine.account;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.mine.PolicyActivity;

/**
 * Shows certification details. Binding needs every listed id in activity_certification_success,
 * and only ll_insurance reacts to clicks.
 */
public class CertificationSuccessActivity extends BaseActivity {

  @BindView(R.id.tv_account_name) TextView tvAccountName;
  @BindView(R.id.tv_idcard) TextView tvIdcard;
  @BindView(R.id.tv_bank_card_no) TextView tvBankCardNo;
  @BindView(R.id.tv_bank_name) TextView tvBankName;
  @BindView(R.id.btn_bank_name) LinearLayout btnBankName;
  @BindView(R.id.tv_subbranch) TextView tvSubbranch;
  @BindView(R.id.tv_city) TextView tvCity;
  @BindView(R.id.btn_location) LinearLayout btnLocation;
  @BindView(R.id.tv_bank_mobile) TextView tvBankMobile;
  @BindView(R.id.tv_email) TextView tvEmail;
  @BindView(R.id.imv_idcard_face) ImageView imvIdcardFace;
  @BindView(R.id.imv_idcard_back) ImageView imvIdcardBack;
  @BindView(R.id.imv_idcard_hand) ImageView imvIdcardHand;
  @BindView(R.id.imv_bank_card_photo) ImageView imvBankCardPhoto;
  @BindView(R.id.ll_insurance) LinearLayout llInsurance;
  @BindView(R.id.btn_verify) Button btnVerify;

  /**
   * Starts the activity with no extras, so initIntent has nothing to read.
   */
  public static void newInstance(Context context) {
    Intent intent = new Intent(context, CertificationSuccessActivity.class);
    context.startActivity(intent);
  }


  @Override
  public void initConstants() {

  }

  @Override
  public void initIntent() {

  }

  @Override
  public int bringContentViewId() {
    return R.layout.activity_certification_success;
  }

  @Override
  public void initViews() {

  }

  @Override
  public void setupData() {

  }

  @Override
  public void initEvents() {

  }

  /**
   * A tap on the insurance row opens the user's policy.
   */
  @OnClick(R.id.ll_insurance)
  public void onViewClicked() {
    PolicyActivity.newInstance(this);
  }
}
