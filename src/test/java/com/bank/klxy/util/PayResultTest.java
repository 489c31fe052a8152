/*
 * Checks that PayResult splits an Alipay reply of semicolon-separated key={value} pairs into its
 * status and result, and that empty or null input leaves the status null.
 */
package com.bank.klxy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayResultTest {

    /** AliPayUtil decides success ("9000"), pending ("8000") or failure from the parsed status. */
    @Test
    public void alipayResultStringIsSplitIntoStatusAndResult() {
        // The result value holds braces of its own, so only the outer pair may be stripped.
        PayResult paid = new PayResult("resultStatus={9000};memo={处理成功};result={{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"},\"sign\":\"x\"}}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("{\"alipay_trade_app_pay_response\":{\"code\":\"10000\"},\"sign\":\"x\"}", paid.getResult());

        // Empty braces give an empty result, not null.
        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户中途取消};result={}");
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("", cancelled.getResult());

        // Both empty and null input give no status rather than an exception.
        assertNull(new PayResult("").getResultStatus());
        assertNull(new PayResult(null).getResultStatus());
    }
}
