/*
 * Connects ShareCodeActivity's views to its fields and sends clicks on the save and share buttons
 * to the activity's single onViewClicked(View), which tells the buttons apart by the view it
 * receives. The one-argument constructor uses the window's decor view as the root in which views
 * are looked up. unbind reverses all of this and may run only once, because a second call throws.
 */
package com.bank.klxy.activity.popularize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.zhy.autolayout.AutoLinearLayout;

public class ShareCodeActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private ShareCodeActivity target;

    /**
     * Button views kept only so unbind can remove the listeners set on them.
     */
    private View btnSaveView;
    private View btnShareView;

    @UiThread
    public ShareCodeActivity_ViewBinding(ShareCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareCodeActivity_ViewBinding(final ShareCodeActivity target, View source) {
        this.target = target;

        // Each lookup throws with the field name in its message if the id is missing from the
        // layout, so every bound view must exist in it.
        target.layout_content = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layout_content'", RelativeLayout.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
        target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", Button.class);
        btnSaveView = view;
        // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on save
        // leads to one handler call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onViewClicked'");
        target.btnShare = Utils.castView(view, R.id.btn_share, "field 'btnShare'", Button.class);
        btnShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", AutoLinearLayout.class);
        target.imv_share_code = Utils.findRequiredViewAsType(source, R.id.imv_share_code, "field 'imv_share_code'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareCodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before anything else is what makes a second unbind throw instead of
        // running again.
        this.target = null;

        target.layout_content = null;
        target.img = null;
        target.btnSave = null;
        target.btnShare = null;
        target.llBottom = null;
        target.imv_share_code = null;

        // Removing the listeners stops the button views from keeping the activity reachable
        // through the anonymous listeners.
        btnSaveView.setOnClickListener(null);
        btnSaveView = null;

        btnShareView.setOnClickListener(null);
        btnShareView = null;


    }
}
