package com.bank.klxy.util;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 埋点: records a user action under an event id with Umeng analytics.
 */
public class BuriedUtil {

    public static void onEvent(Context context, String eventId) {
        MobclickAgent.onEvent(context, eventId);
    }
}
