/*
 * Follows a super-member upgrade from the Mine tab through the VIP screen's pay popup to the order
 * the stub server records, and checks the refusals along the way. TestHost supplies a certified or
 * new user whose record map is the server's state, so assertions on it see what requests changed.
 * The shadow application exposes the latest popup and the next started activity. A WeChat
 * payment's outcome is delivered by starting WXPayEntryActivity with the intent the app launched,
 * and after the cancelled payment nothing on the user may change.
 */
package com.bank.klxy.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.wxapi.WXPayEntryActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** VIP upgrade: MineFragment -> MyVIPActivity -> PopupVipPay -> UserUpgrade/upSuper -> pay SDK. */
@RunWith(RobolectricTestRunner.class)
public class VipUpgradeTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * The application shadow gives access to the latest PopupWindow and the next started activity,
     * which the tests use in place of reading the screen.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

    /** MyVIPActivity as the Mine tab's upgrade button opens it, with the intro loaded. */
    private MyVIPActivity openVipFromMine() {
        // Tab 3 is the Mine tab. The wait for the super price makes sure the config request has
        // answered before the upgrade button is pressed, because the VIP screen's price texts are
        // built from it.
        MainActivity main = screens.startMainOnTab(3);
        TestHost.waitFor(() -> XKSharePrefs.getConfig().getSuperPrice() != null);
        main.findViewById(R.id.btn_upgrade).performClick();
        MyVIPActivity vip = screens.startNext(MyVIPActivity.class);
        // The description starts empty and is filled once the intro loads, so a non-empty text
        // marks the screen as ready.
        TestHost.waitFor(() -> Screens.text(vip, R.id.tv_super_user_describe).length() > 0);
        return vip;
    }

    /**
     * A popup's views are not in the activity's view tree, so its text views are looked up from
     * the popup's content view.
     */
    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void superOrderIsCreatedThenTheCancelledWeChatPayLeavesTheUserUnupgraded() {
        Map<String, Object> user = TestHost.certifiedUser();
        MyVIPActivity vip = openVipFromMine();
        assertEquals("支付299.00元升级超级会员，享受更低费率和推广分润。", Screens.text(vip, R.id.tv_super_user_describe));
        assertEquals("￥299.00", Screens.text(vip, R.id.tv_s_price));

        vip.findViewById(R.id.btn_s_vip).performClick();
        PopupWindow popup = app.getLatestPopupWindow();
        assertEquals("升级超级会员", text(popup, R.id.tv_user_start));
        assertEquals("299.00", text(popup, R.id.tv_money));
        popup.getContentView().findViewById(R.id.ll_wechat).performClick();
        // Selecting the WeChat row before paying is what gives the order a pay_type of "2".
        popup.getContentView().findViewById(R.id.btn_pay).performClick();

        // WeChat answers by starting the app's pay entry screen; the stand-in answers "cancelled"
        Intent wechat = Screens.next(WXPayEntryActivity.class);
        // The order is checked before the cancellation is delivered. This shows the server created
        // it as unpaid, with status "0", before any payment result arrived.
        List<Map<String, Object>> orders = TestHost.records(user, "orders");
        assertEquals(1, orders.size());
        assertEquals("super", orders.get(0).get("level"));
        assertEquals("299.00", orders.get(0).get("money"));
        assertEquals("2", orders.get(0).get("pay_type"));
        assertEquals("0", orders.get(0).get("status"));

        screens.start(WXPayEntryActivity.class, wechat);
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        // After the cancellation the popup stays open and the button still offers the upgrade.
        // Both the cached entity and the server record keep is_super at "0".
        assertTrue(popup.isShowing());
        assertEquals("立即升级", Screens.text(vip, R.id.btn_s_vip));
        assertEquals("0", UserManager.getManager().getCachedUserEntity().getIs_super());
        assertEquals("0", user.get("is_super"));
    }

    @Test
    public void uncertifiedUserIsSentToCertificationBeforeUpgradeOrAgentApplication() {
        Map<String, Object> user = TestHost.loginAsNewUser("real_name", "张三");
        MyVIPActivity vip = screens.start(MyVIPActivity.class, null);
        for (int button : new int[]{R.id.btn_s_vip, R.id.btn_apply_for}) {
            vip.findViewById(button).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("请进行实名认证", ((TextView) dialog.findViewById(R.id.tv_msg_dialog_message)).getText().toString());
            dialog.dismiss();
        }
        // No popup and no started activity show that neither button got past the certification
        // dialog.
        assertNull(app.getLatestPopupWindow());
        assertNull(app.getNextStartedActivity());
        assertTrue(TestHost.records(user, "orders").isEmpty());
    }

    @Test
    public void serverRefusesToSellSuperMembershipTwice() {
        Map<String, Object> user = TestHost.certifiedUser();
        // upgraded meanwhile on another phone: this app's cached record still says not super
        user.put("is_super", "1");
        MyVIPActivity vip = screens.start(MyVIPActivity.class, null);
        vip.findViewById(R.id.btn_s_vip).performClick();
        app.getLatestPopupWindow().getContentView().findViewById(R.id.btn_pay).performClick();
        // The refusal has to be awaited because the duplicate check happens on the server, not
        // against the stale cached entity.
        TestHost.waitFor(() -> "您已是该等级会员，无需重复升级".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(TestHost.records(user, "orders").isEmpty());
    }
}
