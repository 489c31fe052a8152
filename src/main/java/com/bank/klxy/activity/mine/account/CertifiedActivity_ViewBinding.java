/*
 * Binds the verify button of a CertifiedActivity. A tap on it calls the activity's no-argument
 * onViewClicked through a debounced listener. unbind clears the field, then detaches and drops the
 * kept view.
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

public class CertifiedActivity_ViewBinding implements Unbinder {
  private CertifiedActivity target;

  private View btnVerifyView;

  @UiThread
  public CertifiedActivity_ViewBinding(CertifiedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifiedActivity_ViewBinding(final CertifiedActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_verify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, R.id.btn_verify, "field 'btnVerify'", Button.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because the handler takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifiedActivity target = this.target;
    // Throws on a second unbind instead of working on views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnVerify = null;

    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
  }
}
