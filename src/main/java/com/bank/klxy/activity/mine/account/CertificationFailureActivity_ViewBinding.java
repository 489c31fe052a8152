/*
 * Finds the btn_verify Button in CertificationFailureActivity's layout, stores it in the
 * activity's field and sends its clicks to onViewClicked, which takes no view argument. unbind
 * reverses this and throws if it is called a second time.
 */
package com.bank.klxy.activity.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class CertificationFailureActivity_ViewBinding implements Unbinder {
  private CertificationFailureActivity target;

  private View btnVerifyView;

  @UiThread
  public CertificationFailureActivity_ViewBinding(CertificationFailureActivity target) {
    // Searches for the id starting from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificationFailureActivity_ViewBinding(final CertificationFailureActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    btnVerifyView = view;
    // The tapped view p0 is ignored, because the handler takes no parameter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificationFailureActivity target = this.target;
    // target also serves as the flag that the bindings are still active, so clearing it makes any
    // later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVerify = null;

    // Detaching the listener drops its reference to the activity.
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
  }
}
