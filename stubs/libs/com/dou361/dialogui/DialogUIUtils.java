// Stand-in for DialogUI 1.x (dou361) com.dou361.dialogui.DialogUIUtils.
package com.dou361.dialogui;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.dou361.dialogui.bean.BuildBean;

public class DialogUIUtils {

    /**
     * A dialog holding contentView at the given gravity; it appears on the returned bean's show().
     */
    public static BuildBean showCustomAlert(Context context, View contentView, int gravity, boolean cancelable, boolean outsideTouchable) {
        return new BuildBean(context, contentView, gravity, cancelable, outsideTouchable);
    }

    /**
     * Dismisses every dialog given; null entries are skipped.
     */
    public static void dismiss(DialogInterface... dialogs) {
        for (DialogInterface dialog : dialogs) {
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }
}
