// Stand-in for DialogUI 1.x (dou361) com.dou361.dialogui.bean.BuildBean.
package com.dou361.dialogui.bean;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

/**
 * What DialogUIUtils.showCustomAlert builds: a title-less dialog around a custom view.
 */
public class BuildBean {
    private final Context context;
    private final View contentView;
    private final int gravity;
    private final boolean cancelable;
    private final boolean outsideTouchable;

    public BuildBean(Context context, View contentView, int gravity, boolean cancelable, boolean outsideTouchable) {
        this.context = context;
        this.contentView = contentView;
        this.gravity = gravity;
        this.cancelable = cancelable;
        this.outsideTouchable = outsideTouchable;
    }

    /**
     * Shows the dialog and returns it.
     */
    public Dialog show() {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(gravity);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.show();
        return dialog;
    }
}
