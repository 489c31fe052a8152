/*
 * Binds NewsFlashListActivity's recycler view and refresh layout by id. Binding fails at once if
 * either view is missing or of the wrong type, and unbind clears both fields again.
 */
package com.bank.klxy.activity.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.bank.klxy.view.BankRefreshLayout;

public class NewsFlashListActivity_ViewBinding implements Unbinder {
    private NewsFlashListActivity target;

    @UiThread
    public NewsFlashListActivity_ViewBinding(NewsFlashListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsFlashListActivity_ViewBinding(NewsFlashListActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.bankRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'bankRefreshLayout'", BankRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsFlashListActivity target = this.target;
        // Nulling target first makes a repeated unbind throw rather than clear the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.bankRefreshLayout = null;
    }
}
