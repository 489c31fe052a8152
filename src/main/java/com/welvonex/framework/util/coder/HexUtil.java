package com.welvonex.framework.util.coder;

public class HexUtil {

    /**
     * The bytes as lower-case hex, two characters each.
     */
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
