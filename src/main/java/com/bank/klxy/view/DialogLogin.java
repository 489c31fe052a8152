/*
 * Untitled dialog on a white background that shows a message in the progress layout and resists
 * closing: touches outside are ignored, and back does nothing unless setBackPressEnabled(true) was
 * called.
 */
package com.bank.klxy.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.bank.klxy.R;

public class DialogLogin extends Dialog {
    private TextView messageView;
    /**
     * False by default, so back and other keys leave the dialog open until code dismisses it.
     */
    private boolean backPressEnabled = false;
    private Context context;

    public DialogLogin(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public DialogLogin(Context c, String message) {
        super(c);
        this.context = c;
        init();
        if (message != null) {
            messageView.setText(message);
        }
    }

    public DialogLogin(Context c, String message, boolean blk) {
        super(c);
        this.context = c;
        init();
        if (message != null) {
            messageView.setText(message);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When back press is enabled, any key-down dismisses the dialog before default key handling runs.
        if (backPressEnabled) {
            dismiss();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Called from each constructor before any message is set, because messageView can only be
     * found after setContentView.
     */
    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(R.color.white);
        setContentView(R.layout.dialog_progress);
        messageView = (TextView) findViewById(R.id.dialog_msg);
        setCanceledOnTouchOutside(false);
    }

    public void setMessage(String message) {
        if (message != null) {
            messageView.setText(message);
        }
    }

    public void setBackPressEnabled(boolean backPressEnabled) {
        this.backPressEnabled = backPressEnabled;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Hiding fully dismisses the dialog instead of keeping it around for a later show.
     */
    @Override
    public void hide() {
        super.dismiss();
    }

    @Override
    public void onBackPressed() {
        // While back press is disabled the call is swallowed, so the dialog stays up.
        if (backPressEnabled) {
            super.onBackPressed();
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
