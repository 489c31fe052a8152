/*
 * Connects WithdrawActivity to its layout. The constructor looks up each view field by id, fails
 * if a view is missing or has the wrong type, and routes clicks on the bank row, the withdraw-all
 * text and the confirm button to toClick. unbind undoes all of this and can run only once per
 * binding.
 */
package com.bank.klxy.activity.mine.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class WithdrawActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind, which is how a second unbind call is detected.
     */
    private WithdrawActivity target;

    /**
     * Kept so unbind can remove the click listeners from these views.
     */
    private View view2131624464;
    private View view2131624468;
    private View view2131624471;

    @UiThread
    public WithdrawActivity_ViewBinding(WithdrawActivity target) {
        // Uses the decor view as the search root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not of the given type, and the
        // error names the field.
        target.ivBankLog = Utils.findRequiredViewAsType(source, R.id.iv_bank_log, "field 'ivBankLog'", ImageView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
        target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money, "field 'tvWithdrawMoney'", TextView.class);
        target.layoutContentMoney = Utils.findRequiredViewAsType(source, R.id.layout_content_money, "field 'layoutContentMoney'", RelativeLayout.class);
        target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
        target.tv_draw_intro = Utils.findRequiredViewAsType(source, R.id.tv_draw_intro, "field 'tv_draw_intro'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_bank, "method 'toClick'");
        view2131624464 = view;
        // DebouncingOnClickListener ignores further clicks that arrive before the current one is
        // reset, so a quick double tap on confirm reaches toClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'toClick'");
        view2131624468 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'toClick'");
        view2131624471 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.toClick(clicked);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WithdrawActivity target = this.target;
        // A second unbind call throws here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on the activity's view fields are null.
        target.ivBankLog = null;
        target.tvBankName = null;
        target.etMoney = null;
        target.tvWithdrawMoney = null;
        target.layoutContentMoney = null;
        target.tvActualMoney = null;
        target.tv_draw_intro = null;

        // Clearing the listeners means the views no longer hold a reference to the activity
        // through them.
        view2131624464.setOnClickListener(null);
        view2131624464 = null;
        view2131624468.setOnClickListener(null);
        view2131624468 = null;
        view2131624471.setOnClickListener(null);
        view2131624471 = null;
    }
}
