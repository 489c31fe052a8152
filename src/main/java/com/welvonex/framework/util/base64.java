package com.welvonex.framework.util;

import android.util.Base64;

/**
 * Base64 encoder for BmFiToBase64.ReadFile: one line, no line breaks.
 */
public class base64 {

    public byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }
}
