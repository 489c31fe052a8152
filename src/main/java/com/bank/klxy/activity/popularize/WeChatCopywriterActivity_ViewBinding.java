/*
 * Finds WeChatCopywriterActivity's RecyclerView and BankRefreshLayout in the given root, or in the
 * window's decor view, and stores them in its fields. unbind clears the fields and throws if it is
 * called a second time.
 */
package com.bank.klxy.activity.popularize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.bank.klxy.view.BankRefreshLayout;

public class WeChatCopywriterActivity_ViewBinding implements Unbinder {
    private WeChatCopywriterActivity target;


    @UiThread
    public WeChatCopywriterActivity_ViewBinding(WeChatCopywriterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WeChatCopywriterActivity_ViewBinding(WeChatCopywriterActivity target, View source) {
        this.target = target;

        // Each lookup throws with the field name in its message if the id is missing from the
        // layout.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.bankRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'bankRefreshLayout'", BankRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeChatCopywriterActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.bankRefreshLayout = null;
    }
}
