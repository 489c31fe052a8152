package com.bank.klxy.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.TestHost;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.util.common.GsonUitl;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.wxapi.WXPayEntryActivity;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.Json;
import stubserver.Store;

/** Job 30, VIP upgrade: MineFragment -> MyVIPActivity -> PopupVipPay -> UserUpgrade/upSuper -> pay SDK. */
@RunWith(RobolectricTestRunner.class)
public class VipUpgradeTest {

    private final List<ActivityController<?>> started = new ArrayList<>();
    private ShadowApplication app;

    @Before
    public void setUp() {
        TestHost.connect();
        app = shadowOf(RuntimeEnvironment.getApplication());
        Prefs.putBoolean("isLoadAnimaStart", true);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    /** A new logged-in user whose record (server and app) has this certify status and a real name. */
    static Map<String, Object> userWithCertifyStatus(String status) {
        Map<String, Object> user = TestHost.loginAsNewUser();
        user.put("certify_status", status);
        user.put("real_name", "张三");
        UserManager.getManager().setUserInfo(GsonUitl.fromJson(Json.write(Store.profile(user)), UserInfoEntity.class));
        return user;
    }

    /** MyVIPActivity as the Mine tab's upgrade button opens it, with the intro loaded. */
    private MyVIPActivity openVipFromMine() {
        MainActivity main = start(MainActivity.class, null);
        TestHost.waitFor(() -> XKSharePrefs.getConfig().getSuperPrice() != null);
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        main.findViewById(R.id.btn_upgrade).performClick();
        MyVIPActivity vip = start(MyVIPActivity.class, app.getNextStartedActivity());
        TestHost.waitFor(() -> text(vip, R.id.tv_super_user_describe).length() > 0);
        return vip;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(PopupWindow popup, int id) {
        return ((TextView) popup.getContentView().findViewById(id)).getText().toString();
    }

    @Test
    public void superOrderIsCreatedThenTheCancelledWeChatPayLeavesTheUserUnupgraded() {
        Map<String, Object> user = userWithCertifyStatus("2");
        MyVIPActivity vip = openVipFromMine();
        assertEquals("支付299.00元升级超级会员，享受更低费率和推广分润。", text(vip, R.id.tv_super_user_describe));
        assertEquals("￥299.00", text(vip, R.id.tv_s_price));

        vip.findViewById(R.id.btn_s_vip).performClick();
        PopupWindow popup = app.getLatestPopupWindow();
        assertEquals("升级超级会员", text(popup, R.id.tv_user_start));
        assertEquals("299.00", text(popup, R.id.tv_money));
        popup.getContentView().findViewById(R.id.ll_wechat).performClick();
        popup.getContentView().findViewById(R.id.btn_pay).performClick();

        // WeChat answers by starting the app's pay entry screen; the stand-in answers "cancelled"
        TestHost.waitFor(() -> app.peekNextStartedActivity() != null);
        Intent wechat = app.getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), wechat.getComponent().getClassName());
        List<Map<String, Object>> orders = orders(user);
        assertEquals(1, orders.size());
        assertEquals("super", orders.get(0).get("level"));
        assertEquals("299.00", orders.get(0).get("money"));
        assertEquals("2", orders.get(0).get("pay_type"));
        assertEquals("0", orders.get(0).get("status"));

        start(WXPayEntryActivity.class, wechat);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        assertEquals("立即升级", text(vip, R.id.btn_s_vip));
        assertEquals("0", UserManager.getManager().getCachedUserEntity().getIs_super());
        assertEquals("0", user.get("is_super"));
    }

    @Test
    public void uncertifiedUserIsSentToCertificationBeforeUpgradeOrAgentApplication() {
        Map<String, Object> user = userWithCertifyStatus("0");
        MyVIPActivity vip = start(MyVIPActivity.class, null);
        for (int button : new int[]{R.id.btn_s_vip, R.id.btn_apply_for}) {
            vip.findViewById(button).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("请进行实名认证", ((TextView) dialog.findViewById(R.id.tv_msg_dialog_message)).getText().toString());
            dialog.dismiss();
        }
        assertNull(app.getLatestPopupWindow());
        assertNull(app.getNextStartedActivity());
        assertTrue(orders(user).isEmpty());
    }

    @Test
    public void serverRefusesToSellSuperMembershipTwice() {
        Map<String, Object> user = userWithCertifyStatus("2");
        // upgraded meanwhile on another phone: this app's cached record still says not super
        user.put("is_super", "1");
        MyVIPActivity vip = start(MyVIPActivity.class, null);
        vip.findViewById(R.id.btn_s_vip).performClick();
        app.getLatestPopupWindow().getContentView().findViewById(R.id.btn_pay).performClick();
        TestHost.waitFor(() -> "您已是该等级会员，无需重复升级".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(orders(user).isEmpty());
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> orders(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.getOrDefault("orders", new ArrayList<>());
    }
}
