/*
 * A text view that counts down, for example the wait before a new verification code can be
 * requested. startCountDown converts the time to milliseconds and runs a CountDownTimer that ticks
 * once per interval unit, showing prefix + remaining + suffix and restoring the normal text at the
 * end. With close-keep enabled, the end time is also saved in SharedPreferences under a key built
 * from the context class and view id, so when the view is attached again, onAttachedToWindow
 * resumes the remaining time. Detaching cancels the timer but keeps the saved deadline. Clicks
 * pass through a wrapper that drops them while counting unless clickable is set.
 */
package com.bank.klxy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 倒计时文字（获取验证码）。startCountDown 开始倒计时：显示 前缀 + 剩余时间 + 后缀，结束后恢复
 * normalText。setCloseKeepCountDown(true) 时关闭页面后再打开会接着上次的倒计时。
 */
public class CountDownTextView extends AppCompatTextView {

    /**
     * This one preferences file holds the saved deadlines of every instance.
     */
    private static final String PREFS_NAME = "CountDownTextView";

    private String mNormalText = "";
    private String mCountDownPrefix = "";
    private String mCountDownSuffix = "";
    private boolean mCloseKeepCountDown = false;
    private boolean mCountDownClickable = false;
    private boolean mShowFormatTime = false;
    /**
     * This unit is used for the time passed to startCountDown, for the tick length and for the
     * values given to tick listeners.
     */
    private TimeUnit mIntervalUnit = TimeUnit.SECONDS;

    private OnCountDownStartListener mOnCountDownStartListener;
    private OnCountDownTickListener mOnCountDownTickListener;
    private OnCountDownFinishListener mOnCountDownFinishListener;
    private OnClickListener mOnClickListener;

    private CountDownTimer mCountDownTimer;
    /**
     * This flag is true from count() until onFinish or detach. It gates clicks, setNormalText and
     * resuming.
     */
    private boolean mCounting = false;

    public interface OnCountDownStartListener {
        void onStart();
    }

    public interface OnCountDownTickListener {
        /**
         * @param untilFinished 剩余时间，单位为 setIntervalUnit 设置的单位
         */
        void onTick(long untilFinished);
    }

    public interface OnCountDownFinishListener {
        void onFinish();
    }

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView setNormalText(String normalText) {
        mNormalText = normalText;
        if (!mCounting) {
            setText(normalText);
        }
        return this;
    }

    public CountDownTextView setCountDownText(String prefix, String suffix) {
        mCountDownPrefix = prefix;
        mCountDownSuffix = suffix;
        return this;
    }

    /**
     * 关闭页面后是否保持倒计时，再次打开时继续
     */
    public CountDownTextView setCloseKeepCountDown(boolean closeKeepCountDown) {
        mCloseKeepCountDown = closeKeepCountDown;
        return this;
    }

    /**
     * 倒计时期间是否可以点击
     */
    public CountDownTextView setCountDownClickable(boolean countDownClickable) {
        mCountDownClickable = countDownClickable;
        return this;
    }

    /**
     * 是否把剩余时间显示成 时:分:秒 格式
     */
    public CountDownTextView setShowFormatTime(boolean showFormatTime) {
        mShowFormatTime = showFormatTime;
        return this;
    }

    public CountDownTextView setIntervalUnit(TimeUnit timeUnit) {
        mIntervalUnit = timeUnit;
        return this;
    }

    public CountDownTextView setOnCountDownStartListener(OnCountDownStartListener listener) {
        mOnCountDownStartListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownTickListener(OnCountDownTickListener listener) {
        mOnCountDownTickListener = listener;
        return this;
    }

    public CountDownTextView setOnCountDownFinishListener(OnCountDownFinishListener listener) {
        mOnCountDownFinishListener = listener;
        return this;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mOnClickListener = l;
        // The real listener is stored and wrapped, so the counting check runs on every click
        // without the caller's help.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCounting && !mCountDownClickable) {
                    return;
                }
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * 开始倒计时，time 的单位为 setIntervalUnit 设置的单位
     */
    public void startCountDown(long time) {
        if (mOnCountDownStartListener != null) {
            mOnCountDownStartListener.onStart();
        }
        // For example, 60 with SECONDS gives 60000 ms.
        long millis = mIntervalUnit.toMillis(time);
        if (mCloseKeepCountDown) {
            // Two deadlines are saved: one on the boot clock, which ignores changes to the wall
            // time, and one on the wall clock, which carries over a reboot.
            getPrefs().edit().putLong(prefsKey(), SystemClock.elapsedRealtime() + millis)
                    .putLong(prefsKey() + "_wall", System.currentTimeMillis() + millis).apply();
        }
        count(millis);
    }

    private void count(long millis) {
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCounting = true;
        // The tick interval is one unit, so 60000 ms in SECONDS ticks roughly every 1000 ms.
        mCountDownTimer = new CountDownTimer(millis, mIntervalUnit.toMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                // 向上取整，60 秒的倒计时从 60 开始显示
                long left = (millisUntilFinished + mIntervalUnit.toMillis(1) - 1) / mIntervalUnit.toMillis(1);
                // Ticks go to the listener in whole units, matching what is shown.
                setText(mCountDownPrefix + formatTime(left) + mCountDownSuffix);
                if (mOnCountDownTickListener != null) {
                    mOnCountDownTickListener.onTick(left);
                }
            }

            @Override
            public void onFinish() {
                // The flag is cleared before the finish listener runs, so that listener can start
                // a new count.
                mCounting = false;
                setEnabled(true);
                setText(mNormalText);
                // The saved deadlines are removed so a later attach does not resume a finished
                // count.
                if (mCloseKeepCountDown) {
                    getPrefs().edit().remove(prefsKey()).remove(prefsKey() + "_wall").apply();
                }
                if (mOnCountDownFinishListener != null) {
                    mOnCountDownFinishListener.onFinish();
                }
            }
        }.start();
    }

    private String formatTime(long left) {
        if (!mShowFormatTime) {
            return String.valueOf(left);
        }
        // The remaining value is converted to seconds before splitting. For example, 3725 seconds
        // shows as 01:02:05.
        long seconds = mIntervalUnit.toSeconds(left);
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    private SharedPreferences getPrefs() {
        return getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private String prefsKey() {
        // The key depends on the host's class and the view's id, so instances need distinct ids
        // within one screen.
        return getContext().getClass().getName() + "_" + getId();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 接着上次未结束的倒计时
        if (mCloseKeepCountDown && !mCounting) {
            // The boot clock starts again at a reboot, so the wall clock's remainder bounds it.
            long left = Math.min(getPrefs().getLong(prefsKey(), 0) - SystemClock.elapsedRealtime(),
                    getPrefs().getLong(prefsKey() + "_wall", 0) - System.currentTimeMillis());
            // With nothing saved, both reads give 0, so left is negative and no count starts.
            if (left > 0) {
                count(left);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Only the running timer stops here. The saved deadline stays, so close-keep can resume on
        // the next attach.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
            mCounting = false;
        }
    }
}
