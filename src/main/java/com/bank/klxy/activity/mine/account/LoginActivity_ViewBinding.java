/*
 * Binds seven views of a LoginActivity to its fields. Only the reset-password button also gets a
 * debounced listener, which calls onViewClicked with the tapped view. The login, register and
 * close controls are bound as fields only, because the activity attaches their listeners itself.
 * unbind nulls all seven fields, detaches that one listener and may run only once.
 */
package com.bank.klxy.activity.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.bank.klxy.view.CustomTextView;
import com.zhy.autolayout.AutoRelativeLayout;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnRepalcePasswordView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each typed lookup throws if the id is missing from the layout or the view has a different
    // class.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", AutoRelativeLayout.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Looked up without casting first, so the raw View can be kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_repalce_password, "field 'btnRepalcePassword' and method 'onViewClicked'");
    target.btnRepalcePassword = Utils.castView(view, R.id.btn_repalce_password, "field 'btnRepalcePassword'", Button.class);
    btnRepalcePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is attached here. LoginActivity.onStart sets the login and register handlers.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", CustomTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.imgLogo = null;
    target.etPhone = null;
    target.etPassword = null;
    target.btnRepalcePassword = null;
    target.btnLogin = null;
    target.tvRegister = null;

    // Only this view carries a listener added by this binding, so it is the only one detached.
    btnRepalcePasswordView.setOnClickListener(null);
    btnRepalcePasswordView = null;
  }
}
