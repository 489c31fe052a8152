/*
 * Static read/write helpers over SharedPreferences. Most values go to the "QQCredit_SP" file, but
 * setInt and getInt use a file named after the package, so ints written there cannot be read with
 * the other getters. String sets are saved as JSON array text, and a Config object is read as Gson
 * JSON under the "config" key. Every write uses commit, which saves to disk synchronously before
 * returning.
 */
package com.bank.klxy.util.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.bank.klxy.config.MyApplication;
import com.bank.klxy.entity.other.Config;
import com.google.gson.Gson;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;

/**
 * describe:Sp读取，存储相关工具类
 */
public class XKSharePrefs {
    public static final String QQCREDIT_SP = "QQCredit_SP";
    public static final String key = "key";
    public static final String token = "token";
    public static final Gson gson = new Gson();

    /**
     * 读取
     */
    public static Set<String> getPublicListValue(Context pContext, String name) {
        // Mode 0 is MODE_PRIVATE.
        SharedPreferences localSharedPreferences = pContext.getSharedPreferences(QQCREDIT_SP, 0);
        String strName = localSharedPreferences.getString(name, null);
        // Returns null only when the key was never written; a stored empty array gives an empty
        // set.
        if (strName == null)
            return null;
        Set<String> value = new HashSet<>();
        // If the stored text is not a JSON array, the exception is swallowed and an empty set is
        // returned. Duplicate entries collapse and order is lost.
        try {
            JSONArray array = new JSONArray(strName);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    value.add(array.getString(i));
                }
            }
        } catch (Exception ex) {
        }
        return value;
    }

    /**
     * 存储
     */
    public static void setPublicListValue(Context pContext, String name, Set<String> values) {
        SharedPreferences.Editor localEditor = pContext.getSharedPreferences(QQCREDIT_SP, 0).edit();
        JSONArray array = new JSONArray();
        try {
            // A null or empty set is stored as "[]", so a later read returns an empty set, not
            // null.
            if (values != null && values.size() > 0) {
                for (String s : values) {
                    array.put(s);
                }
            }
        } catch (Exception ex) {
        }
        localEditor.putString(name, array.toString());
        localEditor.commit();
    }

    public static Config getConfig() {
        SharedPreferences localSharedPreferences = MyApplication.getApplication().getSharedPreferences(
                QQCREDIT_SP, 0);
        // Gson returns null for an empty string, so a missing key leads to a fresh Config at 252.
        String strName = localSharedPreferences.getString("config", "");
        Config c = gson.fromJson(strName,Config.class);
        if(c==null){
            return new Config();
        }
        return c;
    }

    public static void setSting(java.lang.String s, java.lang.String s1) {
        SharedPreferences.Editor editor = MyApplication.getApplication().getSharedPreferences(
                QQCREDIT_SP, 0).edit();
        editor.putString(s, s1);
        editor.commit();
    }

    public static java.lang.String getString(java.lang.String s, java.lang.String s1) {
        SharedPreferences localSharedPreferences = MyApplication.getApplication().getSharedPreferences(QQCREDIT_SP, 0);
        return localSharedPreferences.getString(s, s1);
    }

    public static void setInt(java.lang.String s, int i) {
        // This is the package-named file, not QQCREDIT_SP.
        SharedPreferences.Editor editor = MyApplication.getApplication().getSharedPreferences(
                MyApplication.getApplication().getPackageName(), 0).edit();
        editor.putInt(s, i);
        editor.commit();
    }

    public static int getInt(java.lang.String s, int j) {
        SharedPreferences localSharedPreferences = MyApplication.getApplication().getSharedPreferences(MyApplication.getApplication().getPackageName(), 0);
        return localSharedPreferences.getInt(s, j);
    }

    public static void setTOKEN(java.lang.String s) {
        SharedPreferences.Editor editor = MyApplication.getApplication().getSharedPreferences(
                QQCREDIT_SP, 0).edit();
        editor.putString(token, s);
        editor.commit();
    }

    public static java.lang.String getTOKEN() {
        SharedPreferences localSharedPreferences = MyApplication.getApplication().getSharedPreferences(QQCREDIT_SP, 0);
        // Returns an empty string when no token has been saved.
        return localSharedPreferences.getString(token, "");
    }

    public static void setIsOnePpen() {
        SharedPreferences.Editor editor = MyApplication.getApplication().getSharedPreferences(
                QQCREDIT_SP, 0).edit();
        // This only ever writes false. Together with the true default in getIsOnePpen, the getter
        // reads true until this is first called and false after that.
        editor.putBoolean("IsOnePpen", false);
        editor.commit();

    }

    public static boolean getIsOnePpen() {
        SharedPreferences localSharedPreferences = MyApplication.getApplication().getSharedPreferences(QQCREDIT_SP, 0);
        return localSharedPreferences.getBoolean("IsOnePpen", true);

    }

    public static void setKEY(java.lang.String s) {
        SharedPreferences.Editor editor = MyApplication.getApplication().getSharedPreferences(
                QQCREDIT_SP, 0).edit();
        editor.putString(key, s);
        editor.commit();
    }

    public static java.lang.String getKEY() {
        SharedPreferences localSharedPreferences = MyApplication.getApplication().getSharedPreferences(QQCREDIT_SP, 0);
        // Returns an empty string when absent, the same as getTOKEN.
        return localSharedPreferences.getString(key, "");
    }

    public static void setBoolean(java.lang.String s, boolean b) {
        SharedPreferences.Editor editor = MyApplication.getApplication().getSharedPreferences(
                QQCREDIT_SP, 0).edit();
        editor.putBoolean(s, b);
        editor.commit();
    }

    public static boolean getBoolean(java.lang.String s, boolean b) {
        SharedPreferences localSharedPreferences = MyApplication.getApplication().getSharedPreferences(QQCREDIT_SP, 0);
        return localSharedPreferences.getBoolean(s, b);
    }
}
