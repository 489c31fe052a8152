/*
 * Binds the views of an AddDepositCardActivity layout into that activity's twelve fields. Clicks
 * on three of them, the bank name value, the location button and the confirm button, go to its
 * onViewClicked, which switches on those same three ids. unbind is meant to run once: it nulls the
 * activity's fields, removes the three listeners, and throws if called again.
 */
package com.bank.klxy.activity.service;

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
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class AddDepositCardActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null here means the bindings are already
     * cleared.
     */
    private AddDepositCardActivity target;

    /**
     * These three views are kept so that unbind can detach their listeners after it has nulled the
     * activity's fields.
     */
    private View tvBanknameValueView;
    private View btnLocationView;
    private View btnSureView;

    @UiThread
    public AddDepositCardActivity_ViewBinding(final AddDepositCardActivity addDepositCardActivity) {
        // Searches the whole decor view, so it must run after the content view is set, or the
        // required lookups fail.
        this(addDepositCardActivity, addDepositCardActivity.getWindow().getDecorView());
    }

    @UiThread
    public AddDepositCardActivity_ViewBinding(final AddDepositCardActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException, naming the quoted field, when the id
        // is absent or the view has the wrong type.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", AutoLinearLayout.class);
        target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tvAccountName'", TextView.class);
        target.etSfzNo = Utils.findRequiredViewAsType(source, R.id.et_sfz_no, "field 'etSfzNo'", EditText.class);
        target.etCreditNo = Utils.findRequiredViewAsType(source, R.id.et_credit_no, "field 'etCreditNo'", EditText.class);
        target.tvBankname = Utils.findRequiredViewAsType(source, R.id.tv_bankname, "field 'tvBankname'", TextView.class);
        // These clickable ids match the @OnClick list on the activity's onViewClicked. Adding a
        // clickable view needs both a case in that switch and a block like this one.
        view = Utils.findRequiredView(source, R.id.tv_bankname_value, "field 'tvBanknameValue' and method 'onViewClicked'");
        target.tvBanknameValue = Utils.castView(view, R.id.tv_bankname_value, "field 'tvBanknameValue'", TextView.class);
        tvBanknameValueView = view;
        // The debouncing listener drops a click that arrives before the previous one's re-enable
        // post has run, which keeps a double tap on confirm from opening the code dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rlBankname = Utils.findRequiredViewAsType(source, R.id.rl_bankname, "field 'rlBankname'", AutoRelativeLayout.class);
        target.etBreachBank = Utils.findRequiredViewAsType(source, R.id.et_breach_bank, "field 'etBreachBank'", EditText.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_location, "field 'btnLocation' and method 'onViewClicked'");
        target.btnLocation = Utils.castView(view, R.id.btn_location, "field 'btnLocation'", LinearLayout.class);
        btnLocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.etBindMobile = Utils.findRequiredViewAsType(source, R.id.et_bind_mobile, "field 'etBindMobile'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_sure, "field 'btnSure' and method 'onViewClicked'");
        target.btnSure = Utils.castView(view, R.id.btn_sure, "field 'btnSure'", Button.class);
        btnSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddDepositCardActivity target = this.target;
        // A second unbind throws here before any field is changed.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_root = null;
        target.tvAccountName = null;
        target.etSfzNo = null;
        target.etCreditNo = null;
        target.tvBankname = null;
        target.tvBanknameValue = null;
        target.rlBankname = null;
        target.etBreachBank = null;
        target.tvCity = null;
        target.btnLocation = null;
        target.etBindMobile = null;
        target.btnSure = null;

        // Removing the listeners releases the anonymous classes, which hold the captured activity.
        tvBanknameValueView.setOnClickListener(null);
        tvBanknameValueView = null;
        btnLocationView.setOnClickListener(null);
        btnLocationView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
    }
}
