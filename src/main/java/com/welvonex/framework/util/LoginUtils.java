/*
 * Tracks login through the default PreferenceManager: isLogin checks the stored login tag with
 * StringUtils.isNotNullOrEmpty, and userExit sets that tag and the other stored session values to
 * empty strings.
 */
package com.welvonex.framework.util;

import com.welvonex.framework.preferences.PreferenceManager;

public class LoginUtils {
    public static boolean isLogin() {
        return StringUtils.isNotNullOrEmpty(PreferenceManager.getDefault().getLoginTag());
    }

    public static void userExit() {
        PreferenceManager.getDefault().setSessionId("");
        PreferenceManager.getDefault().setLoginPass("");
        PreferenceManager.getDefault().setToken("");
        PreferenceManager.getDefault().setLoginTag("");
        PreferenceManager.getDefault().setUserAccount("");
        PreferenceManager.getDefault().setCreditDialogTag("");
        PreferenceManager.getDefault().setIsProhibitedCreditDialog("");
        PreferenceManager.getDefault().setIsAlreadyShowMainPageLabel("");
        // The credit helper status is reset to true instead of being blanked.
        PreferenceManager.getDefault().setCreditHelperShowStatus(true);

    }
}
