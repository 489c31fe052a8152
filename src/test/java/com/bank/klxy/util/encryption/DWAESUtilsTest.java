package com.bank.klxy.util.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DWAESUtilsTest {

    private static final String PLAIN = "{\"mobile\":\"13800138000\"}";

    @After
    public void tearDown() {
        UserSessionHolder.getHolder().cleanSession();
    }

    /** ENCRYPT_INTERFACE request data is AES with the session key: it decrypts with that key only. */
    @Test
    public void requestDataEncryptedWithTheSessionKeyDecryptsOnlyWithThatKey() {
        UserSessionHolder.getHolder().setSession("s1", false, "session-key-1");
        String sent = InterfaceManager.encryptKey(PLAIN);

        assertNotEquals(PLAIN, sent);
        assertNotEquals(sent, InterfaceManager.encryptKey(PLAIN)); // random IV
        assertEquals(PLAIN, DWAESUtils.decrypt("session-key-1", sent));
        assertNull(DWAESUtils.decrypt("session-key-2", sent));
        assertNull(DWAESUtils.decrypt("session-key-1", "not base64 cipher"));
    }

    /**
     * A reply encrypted outside the app (openssl: key SHA-256("session-key-1"), IV 00..0f, the IV
     * prepended, Base64) decrypts to its text.
     */
    @Test
    public void fixedCipherTextFromTheServerSchemeDecrypts() {
        assertEquals(PLAIN, DWAESUtils.decrypt("session-key-1",
                "AAECAwQFBgcICQoLDA0OD/QGbXY+ePhM3Aj6lWhY8KiUwhWpm5l5xHcWQ4RQ0ISL"));
    }
}
