/*
 * A prompt with an optional title and message and up to two buttons. The factories store the texts
 * and a cancelable flag. initView then hides the title or message when it is empty. It hides the
 * cancel button when cancelStr is null or the dialog is cancelable, and hides the confirm button
 * when defineStr is null. Neither button dismisses the dialog; both only notify the listener, so
 * the caller must dismiss it.
 */
package com.bank.klxy.view.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bank.klxy.R;

public class PromptDialog extends BaseDialogFragment {

    private String titleStr;
    private String msgStr;
    private String cancelStr;
    private String defineStr;
    /**
     * This field is set through the overridden setCancelable below and decides whether the cancel
     * button is shown.
     */
    private boolean cancelable;

    TextView tvCancel;
    TextView tvDefine;
    TextView tvTitle;
    TextView tvMsg;

    public static PromptDialog newInstance(String titleStr, String msgStr, OnDialogListener onDialogListener) {
        // Both button texts are passed as "" rather than null, and the dialog is not cancelable.
        // Both buttons are therefore shown, with empty text.
        return newInstance(false, titleStr, msgStr, "", "", onDialogListener);
    }

    public static PromptDialog newInstance(String titleStr, String msgStr, String cancelStr, String defineStr, OnDialogListener onDialogListener) {
        return newInstance(false, titleStr, msgStr, cancelStr, defineStr, onDialogListener);
    }

    public static PromptDialog newInstance(boolean cancelable, String titleStr, String msgStr, String cancelStr, String defineStr, OnDialogListener onDialogListener) {
        PromptDialog fragment = new PromptDialog();
        fragment.setCancelable(cancelable);
        fragment.setTitleStr(titleStr);
        fragment.setMsgStr(msgStr);
        fragment.setCancelStr(cancelStr);
        fragment.setDefineStr(defineStr);
        fragment.onDialogListener = onDialogListener;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_prompt;
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        if (TextUtils.isEmpty(titleStr)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(titleStr);
        }
        tvMsg = (TextView) findViewById(R.id.tv_msg);
        if (TextUtils.isEmpty(msgStr)) {
            tvMsg.setVisibility(View.GONE);
        } else {
            tvMsg.setText(msgStr);
        }
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        // Only null hides this button; an empty string still shows it. A cancelable dialog never
        // shows it, whatever the text.
        if (cancelStr == null || cancelable) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setText(cancelStr);
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDialogListener != null) {
                        onDialogListener.onCancelClick();
                    }
                }
            });
        }
        tvDefine = (TextView) findViewById(R.id.tv_define);
        // As with cancel, only null hides this button, so "" shows an empty but clickable button.
        if (defineStr == null) {
            tvDefine.setVisibility(View.GONE);
        } else {
            tvDefine.setText(defineStr);
            tvDefine.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDialogListener != null) {
                        // The confirm click always passes "" as the item, because the prompt has
                        // no data to return.
                        onDialogListener.onItemClick("");
                    }
                }
            });
        }
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public void setMsgStr(String msgStr) {
        this.msgStr = msgStr;
    }

    public void setCancelStr(String cancelStr) {
        this.cancelStr = cancelStr;
    }

    public void setDefineStr(String defineStr) {
        this.defineStr = defineStr;
    }

    @Override
    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }
}
