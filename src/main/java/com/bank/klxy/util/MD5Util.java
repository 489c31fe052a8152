package com.bank.klxy.util;

public class MD5Util {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String textToLowerMD5U32(String text) {
        return com.bank.klxy.util.encryption.MD5Util.getMD5(text);
    }
}
