/*
 * Shows messages through one shared Toast that is reused while it is recent, so quick calls in a
 * row replace the shown text instead of queueing new toasts; each call restarts a timer on a
 * shared Handler that drops the Toast reference after two or three seconds, so a later call builds
 * a fresh one.
 */
package com.welvonex.framework.toast;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

/**
 * 自定义Toast
 */

public class ToastAlert {

    private static Toast mToast;
    private static Handler mHandler = new Handler();

    private ToastAlert()
    {
        /* cannot be instantiated */
    }

    public static void showToast(final Context context, final CharSequence text, final int duration)
    {
        // Delay before the cached Toast is dropped: 2000 ms for LENGTH_SHORT and for any other
        // value below 3000, and 3000 ms for LENGTH_LONG or any value of 3000 or more.
        int delay = 2000;
        if (duration == Toast.LENGTH_SHORT)
        {
            delay = 2000;
        }
        else if (duration == Toast.LENGTH_LONG || duration >= 3000)
        {
            delay = 3000;
        }

        if (mToast == null)
        {
            mToast = Toast.makeText(context, text, duration);
        }
        else
        {
            mToast.setText(text);
            mToast.setDuration(duration);
        }
        // Cancels any reset still pending from an earlier call, so only the newest call's timer
        // clears mToast.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                mToast = null;
            }
        }, delay);
        mToast.show();
    }

    public static void showToast(final Context context, final String text)
    {
        showToast(context, text, Toast.LENGTH_SHORT);
    }
}
