/*
 * Looks up three views of ShareQRcodeActivity, the explanation text, the QR image and the button,
 * and stores them in its fields; no click handlers are attached here. unbind nulls the fields and
 * throws if it is called a second time.
 */
package com.bank.klxy.activity.popularize;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bank.klxy.R;

public class ShareQRcodeActivity_ViewBinding implements Unbinder {

    private ShareQRcodeActivity target;

    @UiThread
    public ShareQRcodeActivity_ViewBinding(ShareQRcodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShareQRcodeActivity_ViewBinding(ShareQRcodeActivity target, View source) {
        this.target = target;

        target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
        target.imageQRcode = Utils.findRequiredViewAsType(source, R.id.image_qrcode, "field 'imageQRcode'", ImageView.class);
        // The field mButton is bound to the view with id btn_next; a missing id makes the lookup
        // throw.
        target.mButton = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'mButton'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareQRcodeActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvExplain = null;
        target.imageQRcode = null;
        target.mButton = null;

    }
}
