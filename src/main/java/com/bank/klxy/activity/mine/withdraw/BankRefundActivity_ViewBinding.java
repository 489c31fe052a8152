/*
 * Assigns the activity's recyclerView field from its layout when constructed and nulls it in
 * unbind. Its own reference to the activity is dropped first, so a second unbind throws instead of
 * running again.
 */
package com.bank.klxy.activity.mine.withdraw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;

/**
 * Butter Knife binding for BankRefundActivity: looks up its annotated views.
 */
public class BankRefundActivity_ViewBinding implements Unbinder {
    private BankRefundActivity target;

    @UiThread
    public BankRefundActivity_ViewBinding(BankRefundActivity target) {
        // Searches from the decor view, so the activity's content view has to be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BankRefundActivity_ViewBinding(BankRefundActivity target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BankRefundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
