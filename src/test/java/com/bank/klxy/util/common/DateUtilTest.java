package com.bank.klxy.util.common;

import static org.junit.Assert.assertTrue;

import java.text.SimpleDateFormat;

import org.junit.Test;

public class DateUtilTest {

    /**
     * HomeFragment stores getDate() as the time the ad was shown and reads it back with
     * yyyy-MM-dd HH:mm:ss to count the hours since; the unpadded text must read back as now.
     */
    @Test
    public void currentTimeTextReadsBackAsNow() throws Exception {
        long before = System.currentTimeMillis() / 1000 * 1000;
        String text = DateUtil.getDate();
        long after = System.currentTimeMillis();
        long read = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
        assertTrue(text, read >= before && read <= after);
    }
}
