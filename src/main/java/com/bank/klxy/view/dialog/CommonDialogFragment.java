/*
 * Shows a Dialog built by the caller inside a platform android.app.DialogFragment, rather than the
 * support-library class used by BaseDialogFragment. The OnCallDialog callback builds the dialog
 * from the host activity, and the fragment only hosts it. In onStart the dimming behind the window
 * is removed. When the dialog is cancelled by back or an outside tap, provided it is cancelable,
 * the optional cancel listener is told.
 */
package com.bank.klxy.view.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.bank.klxy.R;

public class CommonDialogFragment extends DialogFragment {

    private OnDialogCancelListener mCancelListener;
    private OnCallDialog mOnCallDialog;

    /**
     * @param onCallDialog 由调用者只需要将Dialog返回，不需要做其他操作。
     */
    public static CommonDialogFragment newInstance(OnCallDialog onCallDialog, boolean cancelable) {
        return newInstance(onCallDialog, cancelable, null);
    }

    public static CommonDialogFragment newInstance(OnCallDialog onCallDialog, boolean cancelable, OnDialogCancelListener onDialogCancelListener) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        fragment.setCancelable(cancelable);
        fragment.mCancelListener = onDialogCancelListener;
        fragment.mOnCallDialog = onCallDialog;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a callback the framework's default, empty Dialog is shown.
        if (mOnCallDialog == null) {
            return super.onCreateDialog(savedInstanceState);
        }
        return mOnCallDialog.getDialog(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Only on API 19 and below do progress and date picker dialogs get the
            // popup_transparency_40 background.
            if (Build.VERSION.SDK_INT <= 19) {
                if (dialog instanceof ProgressDialog || dialog instanceof DatePickerDialog) {
                    getDialog().getWindow().setBackgroundDrawableResource(R.color.popup_transparency_40);
                }
            }
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // A dim amount of 0 leaves the content behind the dialog undimmed.
            params.dimAmount = 0.0f;
            window.setAttributes(params);
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mCancelListener != null) {
            mCancelListener.onCancel();
        }
    }

    public interface OnCallDialog {
        Dialog getDialog(Context context);
    }

    public interface OnDialogCancelListener {
        void onCancel();
    }
}
