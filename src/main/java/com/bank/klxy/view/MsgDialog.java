/*
 * Builds a title-less dialog on a transparent window from view_msg_dialog, fills in its message
 * and confirm text, and routes both buttons to one SheetCommonListener. Each button dismisses
 * first and then calls the listener, so the callback runs with the dialog already closed. The two
 * setters only recolour views that the constructor found.
 */
package com.bank.klxy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.listener.SheetCommonListener;

/**
 * 通用提示框：一段提示文字，"取消" 和确认两个按钮。
 * Callers pass the message first and the confirm button's text second, e.g.
 * showMsgDialog("确定退出?", "确定", listener).
 */
public class MsgDialog extends Dialog {
    private TextView tvMessage;
    private TextView btnYes;

    /**
     * listener must not be null, because both click handlers call it without a check.
     */
    public MsgDialog(Context context, String message, String yesText, final SheetCommonListener listener) {
        super(context);
        // requestWindowFeature has to come before setContentView; Android throws if it is
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.transparent);
        setContentView(R.layout.view_msg_dialog);
        tvMessage = (TextView) findViewById(R.id.tv_msg_dialog_message);
        btnYes = (TextView) findViewById(R.id.btn_msg_dialog_yes);
        tvMessage.setText(message);
        btnYes.setText(yesText);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onItemClick(v);
            }
        });
        findViewById(R.id.btn_msg_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onCancelClick();
            }
        });
    }

    /**
     * 提示文字颜色（颜色值）
     */
    public void setMessageColors(int color) {
        tvMessage.setTextColor(color);
    }

    /**
     * 确认按钮文字颜色（颜色值）
     */
    public void setYesBtn(int color) {
        btnYes.setTextColor(color);
    }
}
