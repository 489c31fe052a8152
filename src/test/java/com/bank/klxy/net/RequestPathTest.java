/*
 * Sends real requests through InterfaceManager.requestServer to the stub server from
 * TestHost.connect. The listener stores the outcome in success or error. request blocks until one
 * of them is set, so each test reads its result right after the call. JUnit creates a new instance
 * for each test method, so both fields start null.
 */
package com.bank.klxy.net;

import static org.junit.Assert.assertEquals;

import com.bank.klxy.TestHost;
import com.bank.klxy.entity.other.Config;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import stubserver.StubServer;

/** The path every job takes: InterfaceManager, OkGo, the server, JsonCallback, BaseResponse. */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {
    private StubServer server;
    private BaseResponse success;
    private String[] error;

    @Before
    public void setUp() {
        server = TestHost.connect();
    }

    private void request(String action, Class<?> target) {
        Map<String, String> params = new HashMap<>();
        params.put("encryptionType", "0");
        InterfaceManager.requestServer(action, params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return target;
            }
        }, InterfaceManager.ENCRYPT_NO, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                success = response;
            }

            @Override
            public void onHttpError(String resultCode, String msg) {
                error = new String[]{resultCode, msg};
            }
        });
        // Either callback ends the wait. If neither is ever called, the wait decides how long the
        // test hangs or fails.
        TestHost.waitFor(() -> success != null || error != null);
    }

    @Test
    public void configReachesTheListenerAsTheServerSentIt() {
        request("System/config", Config.class);

        Config config = (Config) success.getTarget();
        // Both expected values come from the stub store's own config map, so the check compares
        // what was sent with what was parsed.
        assertEquals(server.getStore().config.get("serviceTel"), config.getServiceTel());
        assertEquals(server.getStore().config.get("share_url"), config.getShare_url());
    }

    @Test
    public void nonZeroResultCodeReachesOnHttpErrorWithItsMessage() {
        request("System/noSuchAction", Config.class);

        // An unknown action makes the stub server answer with result code "1", and that code and
        // the message reach onHttpError unchanged.
        assertEquals("1", error[0]);
        assertEquals("未知接口: System/noSuchAction", error[1]);
    }
}
