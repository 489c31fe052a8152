/*
 * Binds PolicyActivity's container and its seven text views by ID and clears them on unbind. Each
 * lookup searches the source view and throws with the field's name if the view is missing or not
 * of the expected type. unbind may run only once, because a second call finds target already null
 * and throws.
 */
package com.bank.klxy.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;
import com.zhy.autolayout.AutoLinearLayout;

public class PolicyActivity_ViewBinding implements Unbinder {
    private PolicyActivity target;

    @UiThread
    public PolicyActivity_ViewBinding(PolicyActivity target) {
        // Uses the window's decor view, so the IDs are searched across the whole activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PolicyActivity_ViewBinding(PolicyActivity target, View source) {
        this.target = target;

        // The field ll_root is filled from R.id.ll_content, matching the activity's BindView
        // annotation.
        target.ll_root = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_root'", AutoLinearLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvQuota = Utils.findRequiredViewAsType(source, R.id.tv_quota, "field 'tvQuota'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvServicePhone = Utils.findRequiredViewAsType(source, R.id.tv_service_phone, "field 'tvServicePhone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PolicyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Setting target to null first is what makes a repeat unbind throw above.
        this.target = null;

        // Every bound field is nulled, so the activity holds no view references after unbind.
        target.ll_root = null;
        target.tvName = null;
        target.tvQuota = null;
        target.tvMoney = null;
        target.tvRange = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.tvServicePhone = null;
    }
}
