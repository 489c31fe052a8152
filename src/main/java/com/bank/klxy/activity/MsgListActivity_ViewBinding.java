/*
 * Looks up MsgListActivity's list and refresh layout in a view tree, stores them in its fields,
 * and clears those fields again when unbind is called.
 */
package com.bank.klxy.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.bank.klxy.view.BankRefreshLayout;

/**
 * Butter Knife binding for MsgListActivity: looks up its annotated views.
 */
public class MsgListActivity_ViewBinding implements Unbinder {
    private MsgListActivity target;

    @UiThread
    public MsgListActivity_ViewBinding(MsgListActivity target) {
        // Searches from the decor view, so it only works after the activity's layout has been
        // inflated.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MsgListActivity_ViewBinding(MsgListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        // Both lookups must succeed; a missing id or wrong view class fails the binding at
        // construction.
        target.bankRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'bankRefreshLayout'", BankRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MsgListActivity target = this.target;
        // Clearing target before the fields makes any later unbind throw instead of nulling twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.bankRefreshLayout = null;
    }
}
