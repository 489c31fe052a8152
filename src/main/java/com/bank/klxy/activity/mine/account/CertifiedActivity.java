/*
 * Shows the certification-failure layout under the title 实名认证 with a back control, and closes
 * itself when its verify button is tapped.
 */
package com.bank.klxy.activity.mine.account;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;

public class CertifiedActivity extends BaseActivity {

  @BindView(R.id.btn_verify) Button btnVerify;

  public static void newInstance(Context context){
    Intent intent=new Intent(context,CertifiedActivity.class);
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
    // Uses the failure layout. Its btn_verify is the only view this class binds.
    return R.layout.activity_certification_failure;
  }

  @Override
  public void initViews() {
    setTitle("实名认证");
    setBack(true);
  }

  @Override
  public void setupData() {

  }

  @Override
  public void initEvents() {

  }

  @OnClick(R.id.btn_verify)
  public void onViewClicked() {
    // Finishing returns to whichever activity started this one.
    finish();
  }
}
