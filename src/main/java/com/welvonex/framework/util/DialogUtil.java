/*
 * Builds a two-button login prompt on top of the calling activity and opens the phone-code login
 * page when the user confirms.
 */
package com.welvonex.framework.util;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.welvonex.framework.activity.LoginPhoneCodeActivity;
import com.welvonex.framework.dialog.OptionsDialog;
import com.welvonex.framework.interfaces.AppInterfaces;

public class DialogUtil {

    /**
     * Asks the user to log in; the confirm button opens LoginPhoneCodeActivity. context must be a
     * FragmentActivity, which hosts the dialog.
     */
    public static void openLoginDialog(final Context context) {
        OptionsDialog dialog = new OptionsDialog.Builder()
                .setTitle("提示")
                .setContent("您还未登录，请先登录")
                .setLeftBtnText("取消")
                .setRightBtnText("去登录")
                .setCanceledOnTouchOutside(true)
                .setObjReturnMet(new AppInterfaces.ObjReturnMet() {
                    @Override
                    public void callback(Object obj) {
                        // The dialog reports its button as a Boolean. Only true leads to login,
                        // and any other result just dismisses.
                        if ((Boolean) obj) {
                            LoginPhoneCodeActivity.startAction(context);
                        }
                    }
                })
                .build();
        // The cast needs an activity that supports fragments. Any other Context throws
        // ClassCastException here.
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "LoginDialog");
    }
}
