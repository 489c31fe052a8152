package com.welvonex.framework.util.coder;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CoderTest {

    /** The lender re-login password: hex of MD5(stored password + challenge), as RetrofitManager sends it. */
    @Test
    public void lenderLoginPasswordIsHexMd5OfPasswordAndChallenge() {
        assertEquals("6360f29a23f652a941837b8fec62401b", HexUtil.bytesToHexString(Coder.encryptMD5("abc123" + "challenge")));
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", HexUtil.bytesToHexString(Coder.encryptMD5("中文")));
        assertEquals("000f10ff", HexUtil.bytesToHexString(new byte[]{0, 15, 16, -1}));
    }
}
