/*
 * Logs a user in with phone number and password. The phone field is prefilled with the number from
 * the last successful login. Tapping login checks the input locally, disables the button and posts
 * the credentials to Login/login. On success the returned token and key become the session, the
 * user profile is fetched, the number is saved for next time, a LoginSuccessEvent is posted, and
 * MainActivity replaces this screen. When the screen was opened as part of logging out, closing it
 * by back or the close control also launches MainActivity with launchClearTop.
 */
package com.bank.klxy.activity.mine.account;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.user.LoginData;
import com.bank.klxy.event.LoginSuccessEvent;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.util.SoftHideKeyBoardUtil;
import com.bank.klxy.util.common.StringUtils;
import com.bank.klxy.util.common.Toasts;
import com.bank.klxy.view.CustomTextView;
import com.orhanobut.hawk.Hawk;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity {

  private static final String INPUT_TYPE = "INPUT_TYPE";
  private static final String EXTRA_PHONE_NUMBER = "EXTRA_PHONE_NUMBER";

  @BindView(R.id.rl_back) AutoRelativeLayout rlBack;
  @BindView(R.id.img_logo) ImageView imgLogo;
  @BindView(R.id.et_phone) EditText etPhone;
  @BindView(R.id.et_password) EditText etPassword;
  @BindView(R.id.btn_repalce_password) Button btnRepalcePassword;
  @BindView(R.id.btn_login) Button btnLogin;
  @BindView(R.id.tv_register) CustomTextView tvRegister;
  /**
   * Only launch(Context, boolean) sets this flag. initIntent reads it.
   */
  private boolean isLoginOut;

  public static void launch(Context context) {
    // Passing a null account skips both extras, so this starts a plain login screen.
    launch(context, null, 0);
  }

  public static void launch(Context context, boolean isLoginOut) {
    Intent intent = new Intent(context, LoginActivity.class);
    intent.putExtra("isLoginOut", isLoginOut);
    context.startActivity(intent);
  }

  /**
   * The input type is stored only when an account is given. A null account adds no extras at all.
   */
  public static void launch(Context context, String phoneAccount, int inputType) {
    Intent intent = new Intent(context, LoginActivity.class);
    if (phoneAccount != null) {
      intent.putExtra(EXTRA_PHONE_NUMBER, phoneAccount);
      intent.putExtra(INPUT_TYPE, inputType);
    }
    context.startActivity(intent);
  }

  @Override
  public void initIntent() {
    // Defaults to false when the extra is absent, which is the case for both other launch
    // overloads.
    isLoginOut = getIntent().getBooleanExtra("isLoginOut", false);
  }

  @Override
  public void initViews() {
    hideTitleBar();
    // Reads the number that onLoginSuccess saves. A missing or empty value leaves the field as the
    // layout set it.
    String lastPhoneNum = Hawk.get("HAWK_KEY_LAST_PHONE_NUMBER_ACCOUNT");
    if (!TextUtils.isEmpty(lastPhoneNum)) {
      etPhone.setText(lastPhoneNum);
    }
    // 键盘处理
    SoftHideKeyBoardUtil.assistActivity(this);
  }


  private void submitLogin() {
    // validate
    if (!StringUtils.isMobileNumber(etPhone.getText().toString())) {
      showToast("请输入正确的手机号码");
      return;
    }
    // Only the length is checked. For example, "abcde" (5 characters) is rejected and "abcdef"
    // passes.
    if (etPassword.getText().toString().length() < 6) {
      showToast("请输入不少于6位数的密码");
      return;
    }
    // The button stays disabled while the request runs. onHttpError enables it again. Success
    // leaves it disabled, because the activity then finishes.
    btnLogin.setEnabled(false);
    requestLogin(etPhone.getText().toString(), etPassword.getText().toString());
  }


  private void requestLogin(String account, String password) {
    hiddenKeyboard();
    showProgressDialog("正在登录……");
    Map<String, String> params = new HashMap<>();
    // 手机号
    params.put("account", account);
    // 密码
    params.put("password", password);
    params.put("encryptionType", "0");

    InterfaceManager.requestServer("Login/login", params, new BaseResponse() {
      @Override
      public Class getTargetDataClass() {
        return LoginData.class;
      }
    }, 0, false, new IListener() {
      @Override
      public void onHttpSuccess(BaseResponse response) {
        dismissProgressDialog();
        Toasts.showToast("登录成功");
        LoginData data = (LoginData) response.getTarget();
        onLoginSuccess(data);
      }

      @Override
      public void onHttpError(String errorCode, String errorMsg) {
        dismissProgressDialog();
        btnLogin.setEnabled(true);
        Toasts.showToast(errorMsg);
      }
    });
  }

  private void onLoginSuccess(LoginData data) {
    // The session is set before the profile fetch and the event below are started.
    UserSessionHolder.getHolder().setSession(data.getToken(), false, data.getKey());
    UserManager.getManager().getUserFromServer(false);
    // This key is the one initViews reads on the next visit.
    Hawk.put("HAWK_KEY_LAST_PHONE_NUMBER_ACCOUNT", etPhone.getText().toString());
    postEvent(new LoginSuccessEvent());
    Intent intent = new Intent(this, MainActivity.class);
    startActivity(intent);
    // Removes the login screen, so pressing back in MainActivity does not come back here.
    finish();
  }

  @OnClick({R.id.btn_repalce_password})
  public void onViewClicked(View view) {
    // Only the reset-password button is bound to this handler. Login, register and close get their
    // listeners in onStart.
    switch (view.getId()) {
      case R.id.btn_repalce_password:
        ResetPasswordActivity.newInstance(context);
        break;

      default:
        break;
    }
  }

  @Override
  public void initConstants() {

  }

  @Override
  public int bringContentViewId() {
    return R.layout.activity_login;
  }

  @Override
  public void setupData() {

  }

  @Override
  public void initEvents() {

  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs on every onStart. setOnClickListener replaces the previous listener, so returning to
    // the screen does not stack handlers.
    btnLogin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        BuriedUtil.onEvent(LoginActivity.this, "login_page_login");
        submitLogin();
      }
    });
    tvRegister.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        BuriedUtil.onEvent(LoginActivity.this, "login_page_register");
        RegisterActivity.newInstance(context);
      }
    });
    rlBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        BuriedUtil.onEvent(LoginActivity.this, "login_page_close");
        // During logout, closing the screen opens MainActivity with launchClearTop. Otherwise it
        // just finishes and returns to the caller.
        if (isLoginOut) {
          MainActivity.launchClearTop(context);
        }else {
          finish();
        }
      }
    });
  }


  @Override
  public void onBackPressed() {
    // MainActivity is launched first, then super.onBackPressed finishes this screen as usual.
    if (isLoginOut) {
      MainActivity.launchClearTop(context);
    }
    super.onBackPressed();
  }
}
