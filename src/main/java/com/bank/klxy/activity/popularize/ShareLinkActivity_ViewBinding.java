/*
 * Binds ShareLinkActivity's image and share button in the given root, or in the window's decor
 * view, and sends debounced share-button clicks to its no-argument onViewClicked. unbind clears
 * the fields and the listener, and throws if it is called a second time.
 */
package com.bank.klxy.activity.popularize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class ShareLinkActivity_ViewBinding implements Unbinder {

    private ShareLinkActivity target;

    /**
     * Held only so unbind can detach the click listener it set.
     */
    private View btnShareView;

    @UiThread
    public ShareLinkActivity_ViewBinding(ShareLinkActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareLinkActivity_ViewBinding(final ShareLinkActivity target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
        btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareLinkActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the fields is what makes a repeat unbind throw rather than clear
        // the fields twice.
        this.target = null;

        target.img = null;
        target.btnShare = null;

        btnShareView.setOnClickListener(null);
        btnShareView = null;

    }
}
