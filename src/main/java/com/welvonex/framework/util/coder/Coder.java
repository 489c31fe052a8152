/*
 * Computes MD5 digests of text.
 */
package com.welvonex.framework.util.coder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Coder {

    /**
     * The MD5 digest of the text's UTF-8 bytes.
     */
    public static byte[] encryptMD5(String data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // Both MD5 and UTF-8 are required on every Java platform, so these checked exceptions
            // are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
