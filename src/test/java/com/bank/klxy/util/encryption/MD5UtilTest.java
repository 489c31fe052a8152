package com.bank.klxy.util.encryption;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MD5UtilTest {

    /** The MD5 request mode and the image host password: 32 lower-case hex digits of the UTF-8 text. */
    @Test
    public void md5IsLowerCaseHexOfTheUtf8Text() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5Util.getMD5("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5Util.getMD5(""));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5Util.getMD5("中文"));
    }
}
