package com.bank.klxy.net;

import static org.junit.Assert.assertEquals;

import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HttpUrlToolTest {

    @Test
    public void serviceUrlIsKeptAsTheSettingAndPrefixesEveryAction() {
        // Hawk must be initialised before initServiceUrl can write to it.
        Hawk.init(RuntimeEnvironment.getApplication()).build();

        HttpUrlTool.initServiceUrl("http://127.0.0.1:8123");

        assertEquals("http://127.0.0.1:8123/?act=ApiV4/", HttpUrlTool.servicePrefixUrl);
        assertEquals("http://127.0.0.1:8123", Hawk.get(HttpUrlTool.HAWK_KEY_SERVICE_URL));
    }
}
