package com.alipay.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.mine.MyVIPActivity;
import com.bank.klxy.manager.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * The paid branch of the VIP upgrade: the Alipay stand-in set to answer "paid" (9000),
 * which only a test in its package can do.
 */
@RunWith(RobolectricTestRunner.class)
public class PaidUpgradeTest {
    @Rule
    public final Screens screens = new Screens();

    @Before
    public void setUp() {
        PayTask.resultStatus = "9000";
    }

    @After
    public void tearDown() {
        PayTask.resultStatus = "6001";
    }

    @Test
    @SuppressWarnings("unchecked")
    public void alipayPaidUpgradesTheUserOnThePhoneOnly() {
        Map<String, Object> user = TestHost.loginAsNewUser("certify_status", "2");
        MyVIPActivity vip = screens.start(MyVIPActivity.class, null);

        vip.findViewById(R.id.btn_s_vip).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.btn_pay).performClick();
        TestHost.waitFor(() -> "升级成功".equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(popup.isShowing());
        assertEquals("已升级", ((TextView) vip.findViewById(R.id.btn_s_vip)).getText().toString());
        assertEquals("1", UserManager.getManager().getCachedUserEntity().getIs_super());
        // The app tells the server nothing after paying (Alipay would notify the real backend),
        // so the stand-in keeps the order unpaid and the user's record as it was.
        List<Map<String, Object>> orders = (List<Map<String, Object>>) user.get("orders");
        assertEquals("1", orders.get(0).get("pay_type"));
        assertEquals("0", orders.get(0).get("status"));
        assertEquals("0", user.get("is_super"));
    }
}
