/*
 * Assigns the activity's webView field from its layout when constructed and sets it back to null
 * in unbind. The target reference is cleared at the same time, so unbind works once and throws on
 * any later call.
 */
package com.bank.klxy.activity.popularize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;

/**
 * Butter Knife binding for ImageViewActivity: looks up its annotated views.
 */
public class ImageViewActivity_ViewBinding implements Unbinder {
    private ImageViewActivity target;

    @UiThread
    public ImageViewActivity_ViewBinding(ImageViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageViewActivity_ViewBinding(ImageViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id or if that view is
        // not a WebView.
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        ImageViewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;
    }
}
