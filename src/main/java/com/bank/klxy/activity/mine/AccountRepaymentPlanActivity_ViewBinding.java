/*
 * Binds an AccountRepaymentPlanActivity's tab strip and pager fields from its layout when
 * constructed, and sets both back to null in unbind. The binding holds the activity until unbind
 * runs, and unbind works only once: a second call throws.
 */
package com.bank.klxy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * Butter Knife binding for AccountRepaymentPlanActivity: looks up its annotated views.
 */
public class AccountRepaymentPlanActivity_ViewBinding implements Unbinder {
    private AccountRepaymentPlanActivity target;

    @UiThread
    public AccountRepaymentPlanActivity_ViewBinding(AccountRepaymentPlanActivity target) {
        // The one-argument form searches the window's decor view, so the activity's content view
        // must already be set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountRepaymentPlanActivity_ViewBinding(AccountRepaymentPlanActivity target, View source) {
        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        AccountRepaymentPlanActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that a repeated unbind stops at the check above.
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
