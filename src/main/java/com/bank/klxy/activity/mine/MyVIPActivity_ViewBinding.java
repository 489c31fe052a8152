/*
 * Binds the views of MyVIPActivity's layout to its fields and wires one click handler, and unbind
 * undoes both. Each required view is looked up by ID in a source view, cast to the field's type
 * and assigned. A missing view or a view of the wrong type throws an exception that names the
 * field. unbind may run once after binding, and it clears the target, each field and the installed
 * click listener.
 */
package com.bank.klxy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;

public class MyVIPActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    private MyVIPActivity target;

    /**
     * Kept so unbind can remove the click listener from this view after the target's field has
     * been cleared.
     */
    private View btnApplyFor2View;

    @UiThread
    public MyVIPActivity_ViewBinding(MyVIPActivity target) {
        // Uses the window's decor view as the search root, so IDs are found anywhere in the
        // activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyVIPActivity_ViewBinding(final MyVIPActivity target, View source) {
        this.target = target;

        View view;
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'll_root'", AutoLinearLayout.class);
        target.imgBannerPic = Utils.findRequiredViewAsType(source, R.id.img_banner_pic, "field 'imgBannerPic'", SimpleDraweeView.class);
        target.imgVip = Utils.findRequiredViewAsType(source, R.id.img_vip, "field 'imgVip'", ImageView.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
        // Looked up as a plain View first because the same view is stored in the field and also
        // given the click listener below.
        view = Utils.findRequiredView(source, R.id.btn_apply_for2, "field 'btnApplyFor2' and method 'onViewClicked'");
        target.btnApplyFor2 = Utils.castView(view, R.id.btn_apply_for2, "field 'btnApplyFor2'", TextView.class);
        btnApplyFor2View = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks and forwards the rest, with
        // the clicked view, to the activity's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSPrice = Utils.findRequiredViewAsType(source, R.id.tv_s_price, "field 'tvSPrice'", TextView.class);
        target.btn_s_vip = Utils.findRequiredViewAsType(source, R.id.btn_s_vip, "field 'btn_s_vip'", TextView.class);
        target.tvRegisterUserDescribe = Utils.findRequiredViewAsType(source, R.id.tv_register_user_describe, "field 'tvRegisterUserDescribe'", TextView.class);
        target.tvSuperUserDescribe = Utils.findRequiredViewAsType(source, R.id.tv_super_user_describe, "field 'tvSuperUserDescribe'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyVIPActivity target = this.target;
        // A second call finds null here and throws instead of touching fields that are already
        // cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ll_root = null;
        target.imgBannerPic = null;
        target.imgVip = null;
        target.tvVip = null;
        target.tvFree = null;
        target.btnApplyFor2 = null;
        target.tvSPrice = null;
        target.btn_s_vip = null;
        target.tvRegisterUserDescribe = null;
        target.tvSuperUserDescribe = null;

        // The anonymous listener holds the activity, so removing it breaks that link from the
        // view.
        btnApplyFor2View.setOnClickListener(null);
        btnApplyFor2View = null;
    }
}
