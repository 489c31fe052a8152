/*
 * A horizontal row with a single-line EditText that fills the width and a hidden text action on
 * its right. The constructor reads hint and inputType from the layout attributes. With no
 * inputType set, the field takes numbers only. The right text stays hidden until setRightReturnMet
 * or setRightText makes it visible. setRightClickable switches it between enabled teal and
 * disabled grey, and a click calls the callback only while it is enabled. Every text change,
 * including changes made with setEditText, is passed to the OnChangeListener.
 */
package com.welvonex.framework.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonex.framework.interfaces.AppInterfaces;

/**
 * Large input row: an EditText with an optional text action on the right (e.g. "获取验证码").
 * The layout may give android:hint and android:inputType (default: numbers). The right action
 * appears once setRightReturnMet or setRightText is called.
 */
public class EditViewLayoutBig extends LinearLayout {

    /**
     * getText(0) reads the hint and getInt(1, ...) reads inputType, so the order of this array
     * must stay as it is.
     */
    private static final int[] ATTRS = {android.R.attr.hint, android.R.attr.inputType};

    private EditText editText;
    private TextView tvRight;
    private AppInterfaces.ObjReturnMet3 rightReturnMet;
    private OnChangeListener onChangeListener;

    public interface OnChangeListener {
        void OnTxtChangeListener(String text);
    }

    public EditViewLayoutBig(Context context) {
        this(context, null);
    }

    public EditViewLayoutBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        editText.setTextColor(Color.parseColor("#223a50"));
        editText.setPadding(0, dp(14), 0, dp(14));
        // With attrs null, as in the one-argument constructor, this gives no hint and the default
        // input type.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        editText.setHint(a.getText(0));
        editText.setInputType(a.getInt(1, InputType.TYPE_CLASS_NUMBER));
        // A TypedArray comes from a shared pool and must be recycled after use.
        a.recycle();
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        tvRight = new TextView(context);
        tvRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvRight.setPadding(dp(12), dp(8), 0, dp(8));
        tvRight.setVisibility(GONE);
        addView(tvRight, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Sets the first state to enabled, and with it the teal colour that a disabled countdown
        // will later replace.
        setRightClickable(true);

        tvRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // performClick reaches here even while disabled, so the state is checked again.
                if (tvRight.isEnabled() && rightReturnMet != null) {
                    rightReturnMet.callback();
                }
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (onChangeListener != null) {
                    // The listener receives the whole current text after each edit, not the part
                    // that changed.
                    onChangeListener.OnTxtChangeListener(s.toString());
                }
            }
        });
    }

    public String getEditText() {
        return editText.getText().toString();
    }

    public void setEditText(String text) {
        // setText fires afterTextChanged, so an OnChangeListener that is already set is also told
        // about this change.
        editText.setText(text);
        // Moves the cursor after the last character, so typing continues at the end.
        editText.setSelection(editText.getText().length());
    }

    /**
     * 输入框获取焦点，光标移到末尾
     */
    public void setFocus() {
        editText.requestFocus();
        editText.setSelection(editText.getText().length());
    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * 右侧文字的点击回调，如获取验证码
     */
    public void setRightReturnMet(AppInterfaces.ObjReturnMet3 rightReturnMet) {
        this.rightReturnMet = rightReturnMet;
        // The default label applies only if no text was set earlier, so a setRightText call made
        // before this one keeps its label.
        if (TextUtils.isEmpty(tvRight.getText())) {
            tvRight.setText("获取验证码");
        }
        tvRight.setVisibility(VISIBLE);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
        tvRight.setVisibility(VISIBLE);
    }

    /**
     * false 时右侧文字变灰且不响应点击（倒计时中）
     */
    public void setRightClickable(boolean clickable) {
        // Disabling also stops touch clicks from reaching the listener. The check inside the
        // listener covers clicks started from code.
        tvRight.setEnabled(clickable);
        tvRight.setTextColor(clickable ? Color.parseColor("#078985") : Color.parseColor("#999999"));
    }

    private int dp(float dp) {
        // The cast truncates. For example, 14dp at density 1.5 gives 21px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
