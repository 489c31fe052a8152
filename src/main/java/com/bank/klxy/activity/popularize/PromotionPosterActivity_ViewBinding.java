/*
 * Assigns the activity's refreshLayout field from its layout when constructed and nulls it again
 * in unbind. The binding keeps the activity only until that call, and calling unbind again throws.
 */
package com.bank.klxy.activity.popularize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;

/**
 * Butter Knife binding for PromotionPosterActivity: looks up its annotated views.
 */
public class PromotionPosterActivity_ViewBinding implements Unbinder {
    private PromotionPosterActivity target;

    @UiThread
    public PromotionPosterActivity_ViewBinding(PromotionPosterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PromotionPosterActivity_ViewBinding(PromotionPosterActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Reading target into a local before nulling the field lets the method still clear the
        // activity's view while marking the binding as spent.
        PromotionPosterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
    }
}
