/*
 * Drives the get-code countdown in CodeDialog on SetActivity, using the main looper's virtual
 * clock. showDialog opens a dialog and idles the looper so its setup runs. idleFor advances
 * virtual time by whole seconds so the once-a-second ticks fire.
 */
package com.bank.klxy.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.activity.mine.SetActivity;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.view.CodeDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The "获取验证码" countdown of the SMS code dialog. Its code request fails at once here (no
 * network), which does not stop the countdown.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownTextViewTest {
    @Rule
    public final Screens screens = new Screens();
    private SetActivity activity;

    @Before
    public void setUp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed before the activity starts.
        shadowOf(cm).setActiveNetworkInfo(null);
        activity = screens.start(SetActivity.class, null);
    }

    private CodeDialog showDialog() {
        CodeDialog dialog = new CodeDialog(activity, "channel-1", 2, new SheetCommonListener() {
            @Override
            public void onItemClick(View v) {
            }

            @Override
            public void onCancelClick() {
            }
        });
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    private void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void countsDownBlocksClicksAndComesBack() {
        CodeDialog dialog = showDialog();
        TextView getCode = (TextView) dialog.findViewById(R.id.tv_get_code);
        assertEquals("获取验证码", getCode.getText().toString());

        getCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap starts the count at 60s.
        assertEquals("60s", getCode.getText().toString());

        idleFor(10);
        // Ten virtual seconds later the label reads 60 - 10 = 50s.
        assertEquals("50s", getCode.getText().toString());
        getCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A tap during the count is ignored, and the label keeps 50s.
        assertEquals("50s", getCode.getText().toString());

        // 51 seconds covers the 50 remaining plus one more, so the count is over and the original
        // label is back.
        idleFor(51);
        assertEquals("获取验证码", getCode.getText().toString());
        getCode.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Once the label is restored, a tap starts a new count from 60s.
        assertEquals("60s", getCode.getText().toString());
    }

    @Test
    public void reopenedDialogGoesOnWithTheRunningCountdown() {
        CodeDialog first = showDialog();
        first.findViewById(R.id.tv_get_code).performClick();
        idleFor(20);
        first.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        CodeDialog second = showDialog();
        idleFor(1);
        assertEquals("39s", ((TextView) second.findViewById(R.id.tv_get_code)).getText().toString());
    }
}
