/*
 * Stores PartitionDetailsActivity's WebView, found by id in a view tree, in the activity's webView
 * field, and nulls that field when unbound.
 */
package com.bank.klxy.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;

/**
 * Butter Knife binding for PartitionDetailsActivity: looks up its annotated views.
 */
public class PartitionDetailsActivity_ViewBinding implements Unbinder {
    private PartitionDetailsActivity target;

    @UiThread
    public PartitionDetailsActivity_ViewBinding(PartitionDetailsActivity target) {
        // Takes the decor view as the search root; the layout holding the WebView must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PartitionDetailsActivity_ViewBinding(PartitionDetailsActivity target, View source) {
        this.target = target;

        // Throws at construction if R.id.webView is missing or is not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PartitionDetailsActivity target = this.target;
        // Calling unbind after the binding was cleared throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
