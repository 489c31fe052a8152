/*
 * Shows short toast messages from the app context, keeping one shared Toast so a new message
 * replaces the text of the previous one instead of queueing another.
 */
package com.bank.klxy.util.common;

import android.widget.Toast;

import com.bank.klxy.config.CoreApp;

/**
 * description 气泡显示
 */
public class Toasts {

    private static Toast mToast;

    public static void showToast(String text){
        // Created only on the first call; later calls just swap the text.
        if(mToast == null){
            mToast = Toast.makeText(CoreApp.ctx, text, Toast.LENGTH_SHORT);
        }else{
            mToast.setText(text);
        }
        mToast.show();
    }

    public static void showToast(int text){
        if(mToast == null){
            mToast = Toast.makeText(CoreApp.ctx, text, Toast.LENGTH_SHORT);
        }else{
            mToast.setText(text);
        }
        mToast.show();
    }
}
