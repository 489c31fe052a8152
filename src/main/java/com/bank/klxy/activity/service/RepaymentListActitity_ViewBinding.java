/*
 * Assigns the activity's recyclerView and refreshLayout fields from its layout when constructed,
 * throwing if either id is missing, and nulls both in unbind.
 */
package com.bank.klxy.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;

/**
 * Butter Knife binding for RepaymentListActitity: looks up its annotated views.
 */
public class RepaymentListActitity_ViewBinding implements Unbinder {
    private RepaymentListActitity target;

    @UiThread
    public RepaymentListActitity_ViewBinding(RepaymentListActitity target) {
        // Searches the decor view, so the content view must be set before this binding is created.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepaymentListActitity_ViewBinding(RepaymentListActitity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RepaymentListActitity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind fails at the check above instead of
        // touching the activity again.
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
