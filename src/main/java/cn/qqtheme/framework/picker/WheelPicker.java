package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Base of the wheel pickers: a dialog at the bottom of the screen with "取消" and "确定" over the
 * wheels the subclass builds in initWheelView. "确定" closes it and hands getCurrentItem() to the
 * OnWheelListener.
 *
 * @param <T> what a submit hands over: the selected indexes, or a Date
 */
public abstract class WheelPicker<T> {

    /**
     * 屏幕高度（像素），子类据此设置文字大小
     */
    public static int screenHeight;

    protected Activity activity;

    private LinearLayout wheelView;
    private Dialog dialog;
    private OnWheelListener<T> onWheelListener;

    public interface OnWheelListener<T> {
        void onSubmit(T result);
    }

    public WheelPicker(Activity activity) {
        init(activity);
    }

    public WheelPicker(boolean ext, Activity activity) {
        init(activity, ext);
    }

    public WheelPicker(boolean ext1, boolean ext2, Activity activity) {
        init(activity, ext1, ext2);
    }

    /**
     * The wheels are built here, in the constructor, so a subclass can fill and select them
     * before showAtBottom. The flags are passed to initWheelView as given.
     */
    private void init(Activity activity, Boolean... exts) {
        this.activity = activity;
        screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
        wheelView = initWheelView(exts);
    }

    /**
     * 创建滚轮视图，exts 为构造时传入的附加开关
     */
    protected abstract LinearLayout initWheelView(Boolean... exts);

    /**
     * 当前选中的结果，确定时交给 OnWheelListener
     */
    protected abstract T getCurrentItem();

    public abstract void setCyclic(boolean cyclic);

    public abstract void setScrollingDuration(int duration);

    public void setOnWheelListener(OnWheelListener<T> onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    /**
     * 在屏幕底部弹出
     */
    public void showAtBottom() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(makeContentView());
            dialog.setCanceledOnTouchOutside(true);
            Window window = dialog.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    private View makeContentView() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout topBar = new LinearLayout(activity);
        topBar.setOrientation(LinearLayout.HORIZONTAL);
        topBar.setBackgroundColor(Color.parseColor("#f5f5f5"));

        TextView tvCancel = makeButton("取消", Color.parseColor("#666666"));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        topBar.addView(tvCancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        topBar.addView(new View(activity), new LinearLayout.LayoutParams(0, 0, 1f));

        TextView tvSubmit = makeButton("确定", Color.parseColor("#078985"));
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is taken before the dialog closes, and the listener runs last.
                T result = getCurrentItem();
                dismiss();
                if (onWheelListener != null) {
                    onWheelListener.onSubmit(result);
                }
            }
        });
        topBar.addView(tvSubmit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(topBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));

        // The wheels keep their own height, whatever layout params the subclass gave them.
        root.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private TextView makeButton(String text, int color) {
        TextView tv = new TextView(activity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setGravity(Gravity.CENTER);
        tv.setPadding(dp(16), 0, dp(16), 0);
        return tv;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
