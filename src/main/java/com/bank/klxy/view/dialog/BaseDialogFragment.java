/*
 * Base class for dialogs built from a layout resource, shared by the other dialogs here that use
 * the support DialogFragment. onCreateView inflates getLayoutId() into rootView and then calls
 * initView(), so subclass view lookups through findViewById work from initView onward. onCreate
 * sets a no-title style. onStart marks the dialog non-cancelable and gives its window a
 * transparent background with zero padding. Subclass factories fill the shared onDialogListener
 * field.
 */
package com.bank.klxy.view.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bank.klxy.R;

public abstract class BaseDialogFragment extends DialogFragment {
    protected OnDialogListener onDialogListener;
    private View rootView;

    protected abstract int getLayoutId();

    protected abstract void initView();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the DialogFragment places the returned view in its dialog
        // itself.
        rootView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置dialog无标题样式
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            //返回键不可取消
            this.setCancelable(false);
            // On API 19 and below, progress and date picker dialogs get a transparent drawable
            // here; the line after this block then sets a transparent background on every dialog.
            if (Build.VERSION.SDK_INT <= 19) {
                if (dialog instanceof ProgressDialog || dialog instanceof DatePickerDialog) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
            }
            Window window = getDialog().getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            //去掉窗口内边距
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    /**
     * rootView is only set in onCreateView, so calling this before then throws a
     * NullPointerException.
     */
    protected View findViewById(int resId) {
        return rootView.findViewById(resId);
    }

    /**
     * T is the type of the item handed back on confirm; subclasses use the raw type and pass a
     * String or a CertifyInfoEntity.
     */
    public interface OnDialogListener<T> {
        void onItemClick(T entity);

        void onCancelClick();
    }
}
