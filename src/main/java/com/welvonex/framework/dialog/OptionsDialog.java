/*
 * A centred, 300dp-wide confirm dialog with a title, a message and two buttons. It reports the
 * choice through a single callback: true for the right button, false for the left. Builder or
 * newInstance store the texts and callback in plain fields before the fragment is shown.
 * onCreateDialog and initView then read those fields to build the view. Either button fires the
 * callback, if one was set, and then dismisses. A dialog rebuilt from saved state dismisses itself
 * during onCreate.
 */
package com.welvonex.framework.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.welvonex.framework.R;
import com.welvonex.framework.interfaces.AppInterfaces;
import com.welvonex.framework.util.ScreenUtil;

public class OptionsDialog extends BaseDialogFragment {
    private String mTitle;
    private String mContent;
    private String mLeftBtnText;
    private String mRightBtnText;
    /**
     * Receives true when the right button is tapped and false when the left button is tapped. It
     * may be null, in which case the buttons only dismiss.
     */
    private AppInterfaces.ObjReturnMet mObjReturnMet;

    /**
     * Controls both outside-touch dismissal and back-button cancel. When it is false, only the two
     * buttons can close the dialog.
     */
    private boolean isCanceledOnTouchOutside;

    /**
     * Fills the fields directly rather than through arguments, so these values exist only for this
     * instance.
     */
    private void initialize(AppInterfaces.ObjReturnMet objReturnMet, String title, String content, String leftBtnText, String rightBtnText, boolean canceledOnTouchOutside) {
        mObjReturnMet = objReturnMet;
        mTitle = title;
        mContent = content;
        mLeftBtnText = leftBtnText;
        mRightBtnText = rightBtnText;
        isCanceledOnTouchOutside = canceledOnTouchOutside;
    }

    public static OptionsDialog newInstance(AppInterfaces.ObjReturnMet objReturnMet, String title, String content, String leftBtnText, String rightBtnText, boolean canceledOnTouchOutside) {
        OptionsDialog fragment = new OptionsDialog();
        fragment.initialize(objReturnMet, title, content, leftBtnText, rightBtnText, canceledOnTouchOutside);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The texts and callback live only in fields, so a dialog restored by the system would be
        // blank and reach no callback: it closes instead.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The custom style is passed to the dialog, and the system title bar is removed. The
        // layout's own title view shows mTitle instead.
        Dialog dialog = new Dialog(getActivity(), R.style.my_dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setCancelable sets the fragment-level back-button behaviour from the same flag as
        // outside touches.
        setCancelable(isCanceledOnTouchOutside);
        dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
        dialog.setContentView(initView());
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The size and gravity are set in onResume, once the dialog window exists. The width is
        // 300dp converted to pixels, and the height wraps the content.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ScreenUtil.dp2px(300), ViewGroup.LayoutParams.WRAP_CONTENT);//宽高可设置具体大小
            dialogWindow.setGravity(Gravity.CENTER);
        }
    }

    private View initView() {
        // Inflated with a null parent, because the dialog's window becomes the parent when
        // setContentView is called.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_options, null);
        TextView tv_title = view.findViewById(R.id.tv_title);
        TextView tv_content = view.findViewById(R.id.tv_content);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        TextView tv_ok = view.findViewById(R.id.tv_ok);

        tv_title.setText(mTitle);
        tv_content.setText(mContent);
        tv_cancel.setText(mLeftBtnText);
        tv_ok.setText(mRightBtnText);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mObjReturnMet != null) {
                    mObjReturnMet.callback(true);
                }
                // Both buttons use dismissAllowingStateLoss, so a tap that lands after the
                // activity has saved its state still closes the dialog without throwing.
                dismissAllowingStateLoss();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mObjReturnMet != null) {
                    mObjReturnMet.callback(false);
                }
                dismissAllowingStateLoss();
            }
        });

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Collects the same six values as newInstance with chained setters. Any setter not called
     * leaves null text, no callback, or false for the cancel flag.
     */
    public static class Builder {
        private String mTitle;
        private String mContent;
        private String mLeftBtnText;
        private String mRightBtnText;
        private boolean isCanceledOnTouchOutside;
        private AppInterfaces.ObjReturnMet mObjReturnMet;

        public Builder setObjReturnMet(AppInterfaces.ObjReturnMet objReturnMet) {
            mObjReturnMet = objReturnMet;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setContent(String content) {
            mContent = content;
            return this;
        }

        public Builder setLeftBtnText(String leftBtnText) {
            mLeftBtnText = leftBtnText;
            return this;
        }

        public Builder setRightBtnText(String rightBtnText) {
            mRightBtnText = rightBtnText;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            isCanceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public OptionsDialog build() {
            // Each call to build creates a new dialog instance from the values held at that
            // moment.
            return OptionsDialog.newInstance(mObjReturnMet, mTitle, mContent, mLeftBtnText, mRightBtnText, isCanceledOnTouchOutside);
        }
    }

}
