/*
 * ZUtils.isHide reads the JSON saved under "config". It is false with nothing saved, true when
 * audit_version is "2" and false again when it is "1", so each call uses the saved value at that
 * moment.
 */
package com.bank.klxy.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bank.klxy.util.common.XKSharePrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZUtilsTest {

    /** The System/config data saved under "config" hides the extra entries only in review ("2"). */
    @Test
    public void extrasAreHiddenOnlyWhileTheSavedConfigSaysInReview() {
        assertFalse(ZUtils.isHide());
        XKSharePrefs.setSting("config", "{\"audit_version\":\"2\"}");
        assertTrue(ZUtils.isHide());
        XKSharePrefs.setSting("config", "{\"audit_version\":\"1\"}");
        assertFalse(ZUtils.isHide());
    }
}
