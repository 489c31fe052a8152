package com.bank.klxy.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.TestHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Job 31, agent application: MyVIPActivity -> ApplyForActivity (region picker) -> Agent/apply. */
@RunWith(RobolectricTestRunner.class)
public class AgentApplyTest {

    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // the region picker reads assets/region.json in an AsyncTask
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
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

    private ApplyForActivity openFromVip() {
        MyVIPActivity vip = start(MyVIPActivity.class, null);
        vip.findViewById(R.id.btn_apply_for).performClick();
        return start(ApplyForActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Opens the region picker and takes its first entries: 北京市 北京市 东城区. */
    private static void pickRegion(Activity activity) {
        activity.findViewById(R.id.tv_area_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<TextView> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        for (TextView text : texts) {
            if ("确定".contentEquals(text.getText())) {
                text.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void collect(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void fillValidForm(ApplyForActivity apply) {
        type(apply, R.id.tv_wx, "zhangsan_wx");
        type(apply, R.id.tv_qq, "12345678");
        pickRegion(apply);
        type(apply, R.id.tv_corporate, "上海某某科技有限公司");
    }

    @Test
    public void certifiedUserAppliesAndTheServerKeepsTheApplication() {
        Map<String, Object> user = VipUpgradeTest.userWithCertifyStatus("2");
        ApplyForActivity apply = openFromVip();
        assertEquals("运营商", VipUpgradeTest.text(apply, R.id.tv_type));
        assertEquals("张三", VipUpgradeTest.text(apply, R.id.tv_name));
        assertEquals(user.get("mobile"), VipUpgradeTest.text(apply, R.id.tv_mobile));

        fillValidForm(apply);
        assertEquals("北京市北京市东城区", VipUpgradeTest.text(apply, R.id.tv_area_id));
        apply.findViewById(R.id.btn_apply).performClick();
        TestHost.waitFor(apply::isFinishing);

        assertEquals("申请提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> kept = applications(user).get(0);
        assertEquals("张三", kept.get("name"));
        assertEquals("zhangsan_wx", kept.get("wx"));
        assertEquals("12345678", kept.get("qq"));
        assertEquals("110000", kept.get("province_id"));
        assertEquals("110100", kept.get("city_id"));
        assertEquals("110101", kept.get("area_id"));
        assertEquals("上海某某科技有限公司", kept.get("corporate"));
        assertEquals("0", kept.get("status"));
    }

    @Test
    public void eachWrongOrMissingFieldStopsTheApplicationWithItsMessage() {
        Map<String, Object> user = VipUpgradeTest.userWithCertifyStatus("2");
        ApplyForActivity apply = openFromVip();
        String[][] steps = {{"", "", "微信号输入有误"}, {"zhangsan_wx", "01234", "qq号输入有误"}, {"zhangsan_wx", "12345678", "请选择所在地区"}};
        for (String[] step : steps) {
            type(apply, R.id.tv_wx, step[0]);
            type(apply, R.id.tv_qq, step[1]);
            apply.findViewById(R.id.btn_apply).performClick();
            // Butter Knife takes the next click only once the main looper has run
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        pickRegion(apply);
        apply.findViewById(R.id.btn_apply).performClick();
        assertEquals("公司名称输入有误", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        assertTrue(applications(user).isEmpty());
    }

    @Test
    public void secondApplicationWhileTheFirstIsUnderReviewIsRefused() {
        Map<String, Object> user = VipUpgradeTest.userWithCertifyStatus("2");
        ApplyForActivity first = openFromVip();
        fillValidForm(first);
        first.findViewById(R.id.btn_apply).performClick();
        TestHost.waitFor(first::isFinishing);

        ApplyForActivity second = openFromVip();
        fillValidForm(second);
        second.findViewById(R.id.btn_apply).performClick();
        TestHost.waitFor(() -> "您已提交过申请，请耐心等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        assertEquals(1, applications(user).size());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> applications(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.getOrDefault("agent_applies", new ArrayList<>());
    }
}
