/*
 * Looks up the phone, code and password fields of a ResetPasswordActivity and its two buttons,
 * then sends clicks on both buttons to the activity's onViewClicked, which has to tell them apart
 * by the clicked view. unbind nulls those fields and detaches both listeners. It may run only
 * once, because a second call throws.
 */
package com.bank.klxy.activity.mine.account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;

/**
 * Butter Knife binding for ResetPasswordActivity: looks up its annotated views and wires the two buttons to onViewClicked.
 */
public class ResetPasswordActivity_ViewBinding implements Unbinder {
    private ResetPasswordActivity target;

    /**
     * Kept so unbind can still detach the listeners after the activity's own button fields have
     * been nulled.
     */
    private View btnVerificationCodeClickView;
    private View btnSureClickView;

    @UiThread
    public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
        this.target = target;

        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.btnVerificationCode = Utils.findRequiredViewAsType(source, R.id.btn_verification_code, "field 'btnVerificationCode'", Button.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnVerificationCodeClickView = target.btnVerificationCode;
        // Butter Knife's DebouncingOnClickListener ignores further clicks until the main thread
        // has handled the current one, so a rapid double tap runs onViewClicked once.
        btnVerificationCodeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Same handler as the code button, so onViewClicked must switch on the view id to act
        // differently.
        btnSureClickView = target.btnSure;
        btnSureClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        ResetPasswordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.tvCode = null;
        target.etCode = null;
        target.btnVerificationCode = null;
        target.etPassword = null;
        target.btnSure = null;

        // Listeners are cleared through the kept views because target's button fields were just
        // set to null.
        btnVerificationCodeClickView.setOnClickListener(null);
        btnVerificationCodeClickView = null;

        btnSureClickView.setOnClickListener(null);
        btnSureClickView = null;
    }
}
