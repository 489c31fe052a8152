package com.bank.klxy.util.encryption;

import com.welvonex.framework.util.coder.Coder;
import com.welvonex.framework.util.coder.HexUtil;

public class MD5Util {

    /**
     * MD5 of the UTF-8 text as 32 lower-case hex digits.
     */
    public static String getMD5(String text) {
        return HexUtil.bytesToHexString(Coder.encryptMD5(text));
    }
}
