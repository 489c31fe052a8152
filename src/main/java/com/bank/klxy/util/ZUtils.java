package com.bank.klxy.util;

import com.bank.klxy.util.common.XKSharePrefs;

public class ZUtils {

    /**
     * True while the saved System/config says the app is in review (audit_version "2"), when the
     * extra entries are hidden.
     */
    public static boolean isHide() {
        return "2".equals(XKSharePrefs.getConfig().getAudit_version());
    }
}
