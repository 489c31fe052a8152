/*
 * Connects EarningInfoActivity's annotated fields and its back handler to views found under a
 * source view, and undoes that in unbind. The constructor looks up each required view by id, casts
 * it to the field's type and stores it on the activity. It then wires rl_back to toBack through a
 * debouncing listener. unbind clears every field and that listener, and it can succeed only once
 * per binding.
 */
package com.bank.klxy.activity.popularize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class EarningInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. It is set in the constructor and cleared in unbind, where null marks
     * bindings that were already cleared.
     */
    private EarningInfoActivity target;

    /**
     * Keeps the rl_back view so unbind can detach its click listener.
     */
    private View view2131624326;

    @UiThread
    public EarningInfoActivity_ViewBinding(EarningInfoActivity target) {
        // Without an explicit source, the activity window's decor view is searched, and it
        // contains the content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EarningInfoActivity_ViewBinding(final EarningInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is not found or the view has another type. The
        // quoted text names the field in that error.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", AutoRelativeLayout.class);
        target.tvAccumulateProfit = Utils.findRequiredViewAsType(source, R.id.tv_accumulate_profit, "field 'tvAccumulateProfit'", TextView.class);
        target.tvTodayProfit = Utils.findRequiredViewAsType(source, R.id.tv_today_profit, "field 'tvTodayProfit'", TextView.class);
        target.tvYesterdayProfit = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_profit, "field 'tvYesterdayProfit'", TextView.class);
        target.tvTodayUpgradeNum = Utils.findRequiredViewAsType(source, R.id.tv_today_upgrade_num, "field 'tvTodayUpgradeNum'", TextView.class);
        target.tvAccumulateUpgradeNum = Utils.findRequiredViewAsType(source, R.id.tv_accumulate_upgrade_num, "field 'tvAccumulateUpgradeNum'", TextView.class);
        target.tvTodayUpgradeProfit = Utils.findRequiredViewAsType(source, R.id.tv_today_upgrade_profit, "field 'tvTodayUpgradeProfit'", TextView.class);
        target.tvAccumulateUpgradeProfit = Utils.findRequiredViewAsType(source, R.id.tv_accumulate_upgrade_profit, "field 'tvAccumulateUpgradeProfit'", TextView.class);
        target.tvTodayPlanProfit = Utils.findRequiredViewAsType(source, R.id.tv_today_plan_profit, "field 'tvTodayPlanProfit'", TextView.class);
        target.tvAccumulatePlanProfit = Utils.findRequiredViewAsType(source, R.id.tv_accumulate_plan_profit, "field 'tvAccumulatePlanProfit'", TextView.class);
        target.tvJrsjjl = Utils.findRequiredViewAsType(source, R.id.tv_jrsjjl, "field 'tvJrsjjl'", TextView.class);
        target.tvJrsjjl2 = Utils.findRequiredViewAsType(source, R.id.tv_jrsjjl2, "field 'tvJrsjjl2'", TextView.class);
        target.rlPopularize = Utils.findRequiredViewAsType(source, R.id.rl_popularize, "field 'rlPopularize'", RelativeLayout.class);
        target.tv_inviter_num = Utils.findRequiredViewAsType(source, R.id.tv_inviter_num, "field 'tv_inviter_num'", TextView.class);
        target.inviter_parent_num = Utils.findRequiredViewAsType(source, R.id.inviter_parent_num, "field 'inviter_parent_num'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "method 'toBack'");
        view2131624326 = view;
        // A DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast
        // double tap does not call toBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EarningInfoActivity target = this.target;
        // A second unbind finds target null and throws, so each binding must be unbound exactly
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_root = null;
        target.tvAccumulateProfit = null;
        target.tvTodayProfit = null;
        target.tvYesterdayProfit = null;
        target.tvTodayUpgradeNum = null;
        target.tvAccumulateUpgradeNum = null;
        target.tvTodayUpgradeProfit = null;
        target.tvAccumulateUpgradeProfit = null;
        target.tvTodayPlanProfit = null;
        target.tvAccumulatePlanProfit = null;
        target.tvJrsjjl = null;
        target.tvJrsjjl2 = null;
        target.rlPopularize = null;
        target.tv_inviter_num = null;
        target.inviter_parent_num = null;

        // Removing the listener drops the reference to the activity that the anonymous listener
        // captured through target.
        view2131624326.setOnClickListener(null);
        view2131624326 = null;
    }
}
