/*
 * Binds OneRepaymentPlanActivity's list and refresh layout by ID and clears them on unbind. A
 * missing view or a view of the wrong type throws an exception that names the field.
 */
package com.bank.klxy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.bank.klxy.view.BankRefreshLayout;

public class OneRepaymentPlanActivity_ViewBinding implements Unbinder {
    private OneRepaymentPlanActivity target;

    @UiThread
    public OneRepaymentPlanActivity_ViewBinding(OneRepaymentPlanActivity target) {
        // Searches the whole window through its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OneRepaymentPlanActivity_ViewBinding(OneRepaymentPlanActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.bankRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'bankRefreshLayout'", BankRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OneRepaymentPlanActivity target = this.target;
        // Guards against a second unbind, since the first call sets the target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.bankRefreshLayout = null;
    }
}
