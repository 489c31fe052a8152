/*
 * Binds the views of an AddCreditCardSecondActivity layout into that activity's fields, and sends
 * clicks on seven of them to its single onViewClicked method. The constructor looks up each view
 * by resource id under a root view and casts it to the field's type. For each clickable view it
 * also keeps the view in a private field, so that unbind can detach the listener later. unbind is
 * meant to run once after binding: it nulls the activity's eleven fields and the seven kept views,
 * and a second call throws.
 */
package com.bank.klxy.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class AddCreditCardSecondActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null here marks the bindings as cleared.
     */
    private AddCreditCardSecondActivity target;

    /**
     * The clickable views are kept apart from the activity's fields. unbind nulls those fields
     * first and still needs these references to remove the listeners.
     */
    private View etStateDateView;
    private View etRepayDateView;
    private View etValidThruView;
    private View btnGthValidThruView;
    private View btnGthCvnView;
    private View btnSureView;
    private View linearStateView;

    @UiThread
    public AddCreditCardSecondActivity_ViewBinding(final AddCreditCardSecondActivity addCreditCardSecondActivity) {
        // Uses the window's decor view as the search root, so the whole content tree is searched.
        // It must run after the activity's content view is set, or every required lookup fails.
        this(addCreditCardSecondActivity, addCreditCardSecondActivity.getWindow().getDecorView());
    }

    @UiThread
    public AddCreditCardSecondActivity_ViewBinding(final AddCreditCardSecondActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, with the quoted field description
        // in its message, when the id is missing or the view has the wrong type.
        target.etCreditLine = Utils.findRequiredViewAsType(source, R.id.et_credit_line, "field 'etCreditLine'", EditText.class);
        // Clickable views are found and cast in two steps, so that the same View object becomes
        // both the activity's field and the host of the listener.
        view = Utils.findRequiredView(source, R.id.et_state_date, "field 'etStateDate' and method 'onViewClicked'");
        target.etStateDate = Utils.castView(view, R.id.et_state_date, "field 'etStateDate'", EditText.class);
        etStateDateView = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // re-enable post has run. A quick double tap on any of these views therefore reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All seven listeners pass the clicked view to one shared method, so onViewClicked
                // has to tell the sources apart by v.getId().
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_repay_date, "field 'etRepayDate' and method 'onViewClicked'");
        target.etRepayDate = Utils.castView(view, R.id.et_repay_date, "field 'etRepayDate'", EditText.class);
        etRepayDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.et_valid_thru, "field 'etValidThru' and method 'onViewClicked'");
        target.etValidThru = Utils.castView(view, R.id.et_valid_thru, "field 'etValidThru'", EditText.class);
        etValidThruView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_gth_valid_thru, "field 'btnGthValidThru' and method 'onViewClicked'");
        target.btnGthValidThru = Utils.castView(view, R.id.btn_gth_valid_thru, "field 'btnGthValidThru'", ImageView.class);
        btnGthValidThruView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // etCvn2 gets a plain typed lookup and no listener, unlike btnGthCvn next to it.
        target.etCvn2 = Utils.findRequiredViewAsType(source, R.id.et_cvn2, "field 'etCvn2'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_gth_cvn, "field 'btnGthCvn' and method 'onViewClicked'");
        target.btnGthCvn = Utils.castView(view, R.id.btn_gth_cvn, "field 'btnGthCvn'", ImageView.class);
        btnGthCvnView = view;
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
        // bankCardName is only bound; clicks on it are not routed anywhere here.
        target.bankCardName = Utils.findRequiredViewAsType(source, R.id.bankCardName, "field 'bankCardName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.linear_state, "field 'linearState' and method 'onViewClicked'");
        target.linearState = Utils.castView(view, R.id.linear_state, "field 'linearState'", LinearLayout.class);
        linearStateView = view;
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
        AddCreditCardSecondActivity target = this.target;
        // A second unbind fails fast here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means that a call which throws below still leaves the binding
        // marked as cleared.
        this.target = null;

        target.etCreditLine = null;
        target.etStateDate = null;
        target.etRepayDate = null;
        target.etValidThru = null;
        target.btnGthValidThru = null;
        target.etCvn2 = null;
        target.btnGthCvn = null;
        target.etBindMobile = null;
        target.btnSure = null;
        target.bankCardName = null;
        target.linearState = null;

        // Removing each listener drops the anonymous class, which holds the captured activity, so
        // the views no longer keep the activity reachable.
        etStateDateView.setOnClickListener(null);
        etStateDateView = null;
        etRepayDateView.setOnClickListener(null);
        etRepayDateView = null;
        etValidThruView.setOnClickListener(null);
        etValidThruView = null;
        btnGthValidThruView.setOnClickListener(null);
        btnGthValidThruView = null;
        btnGthCvnView.setOnClickListener(null);
        btnGthCvnView = null;
        btnSureView.setOnClickListener(null);
        btnSureView = null;
        linearStateView.setOnClickListener(null);
        linearStateView = null;
    }
}
