/*
 * Lazily creates one shared store over a private SharedPreferences file and reads and writes plain
 * strings and booleans by fixed keys. Each getter reads straight from the preferences, so a value
 * set by any caller is seen by all others at once. Each setter commits its change asynchronously.
 * Several values, such as the token or the public key parts, only have setters here.
 */
package com.welvonex.framework.preferences;

import android.content.SharedPreferences;

import com.welvonex.framework.application.QDFApplication;

/**
 * The loans module's stored values, kept in the SharedPreferences file "welvonex_prefs". Unset
 * strings read as null.
 */
public class PreferenceManager {

    private static PreferenceManager instance;

    private SharedPreferences sp;

    private PreferenceManager() {
        // Mode 0 is Context.MODE_PRIVATE. The application context lets the singleton live as long
        // as the process without holding an activity.
        sp = QDFApplication.getAppContext().getSharedPreferences("welvonex_prefs", 0);
    }

    /**
     * Synchronized so that two threads calling this for the first time cannot each build an
     * instance.
     */
    public static synchronized PreferenceManager getDefault() {
        if (instance == null) {
            instance = new PreferenceManager();
        }
        return instance;
    }

    private String get(String key) {
        // A key that was never written returns null rather than an empty string.
        return sp.getString(key, null);
    }

    private void put(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the new value. A null value removes the key, and
        // later reads return null again.
        sp.edit().putString(key, value).apply();
    }

    private void put(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public String getSessionId() {
        return get("sessionId");
    }

    public void setSessionId(String sessionId) {
        put("sessionId", sessionId);
    }

    public String getChallenge() {
        return get("challenge");
    }

    public void setChallenge(String challenge) {
        put("challenge", challenge);
    }

    public void setToken(String token) {
        put("token", token);
    }

    public void setPubkeyExp(String pubkeyExp) {
        put("pubkeyExp", pubkeyExp);
    }

    public void setPubkeyModulus(String pubkeyModulus) {
        put("pubkeyModulus", pubkeyModulus);
    }

    public String getUserAccount() {
        return get("userAccount");
    }

    public void setUserAccount(String userAccount) {
        put("userAccount", userAccount);
    }

    public String getUserPhone() {
        return get("userPhone");
    }

    public void setUserPhone(String userPhone) {
        put("userPhone", userPhone);
    }

    public String getLoginPass() {
        return get("loginPass");
    }

    public void setLoginPass(String loginPass) {
        put("loginPass", loginPass);
    }

    public String getLoginTag() {
        return get("loginTag");
    }

    public void setLoginTag(String loginTag) {
        put("loginTag", loginTag);
    }

    public void setUserLoginType(String userLoginType) {
        put("userLoginType", userLoginType);
    }

    public String getLoanClassifyMD5() {
        return get("loanClassifyMD5");
    }

    public void setLoanClassifyMD5(String loanClassifyMD5) {
        put("loanClassifyMD5", loanClassifyMD5);
    }

    public void setCreditDialogTag(String creditDialogTag) {
        put("creditDialogTag", creditDialogTag);
    }

    public void setIsProhibitedCreditDialog(String isProhibitedCreditDialog) {
        put("isProhibitedCreditDialog", isProhibitedCreditDialog);
    }

    public void setIsAlreadyShowMainPageLabel(String isAlreadyShowMainPageLabel) {
        put("isAlreadyShowMainPageLabel", isAlreadyShowMainPageLabel);
    }

    public void setCreditHelperShowStatus(boolean creditHelperShowStatus) {
        put("creditHelperShowStatus", creditHelperShowStatus);
    }

    /**
     * Whether the loans entry is shown; true until the lender's global info says otherwise.
     */
    public boolean getRecommentEntryShowStatus() {
        // With no stored value the entry counts as shown, so a fresh install shows it until false
        // is written.
        return sp.getBoolean("recommentEntryShowStatus", true);
    }

    public void setRecommentEntryShowStatus(boolean recommentEntryShowStatus) {
        put("recommentEntryShowStatus", recommentEntryShowStatus);
    }
}
