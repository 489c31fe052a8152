/*
 * Shows the signed-in user's certification details. setupData posts the session token to
 * User/certifyInfo and, on success, appends the returned name, ID number, bank card number, bank,
 * subbranch and bound mobile to the labels. The city and email labels and the four image views are
 * bound but never filled here. Apart from the layout id and setupData, the lifecycle hooks
 * inherited from BaseActivity do nothing. Tapping the insurance row is the only interaction.
 */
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
import com.bank.klxy.entity.mine.CertifyInfoEntity;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;

import java.util.HashMap;
import java.util.Map;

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
   * Starts the screen without extras. initIntent reads nothing.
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

  /**
   * Adds the user's certification (User/certifyInfo) after each label.
   */
  @Override
  public void setupData() {
    Map<String, String> map = new HashMap<>();
    map.put("token", UserSessionHolder.getHolder().getSession());
    // This request sends "2" here and 1 as the fourth argument below, where the login request
    // sends "0" and 0. How they are used is up to InterfaceManager.
    map.put("encryptionType", "2");
    InterfaceManager.requestServer("User/certifyInfo", map, new BaseResponse() {
      @Override
      public Class getTargetDataClass() {
        return CertifyInfoEntity.class;
      }
    }, 1, false, new IListener() {
      @Override
      public void onHttpSuccess(BaseResponse response) {
        CertifyInfoEntity entity = (CertifyInfoEntity) response.getTarget();
        // append keeps the layout's own text and adds two spaces and the value after it.
        // Concatenation turns a null field into the text "null".
        tvAccountName.append("  " + entity.getReal_name());
        tvIdcard.append("  " + entity.getId_card());
        tvBankCardNo.append("  " + entity.getBank_card_no());
        tvBankName.append("  " + entity.getBank_name());
        tvSubbranch.append("  " + entity.getSubbranch());
        tvBankMobile.append("  " + entity.getBind_mobile());
      }

      @Override
      public void onHttpError(String errCode, String errMsg) {
        // On error the labels keep only their layout text, and the server message is shown as a
        // toast.
        showToast(errMsg);
      }
    });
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
