/*
 * Robolectric tests of the agent application flow, from the VIP screen's apply button through the
 * form to the stub server's agent_applies records. Each test opens a fresh form through
 * openFromVip. It fills the form by typing and by confirming the region picker on its first
 * entries, then submits. The tests then check the toasts, whether the activity finishes, and what
 * the server kept for the certified user.
 */
package com.bank.klxy.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/** Agent application: MyVIPActivity -> ApplyForActivity (region picker) -> Agent/apply. */
@RunWith(RobolectricTestRunner.class)
public class AgentApplyTest {

    @Rule
    public final Screens screens = new Screens();

    /**
     * The click on the VIP screen starts the form, and startNext returns the activity that click
     * launched, so every call gives a new ApplyForActivity.
     */
    private ApplyForActivity openFromVip() {
        Screens.click(screens.start(MyVIPActivity.class, null), R.id.btn_apply_for);
        return screens.startNext(ApplyForActivity.class);
    }

    private static void fillValidForm(ApplyForActivity apply) {
        Screens.type(apply, R.id.tv_wx, "zhangsan_wx");
        Screens.type(apply, R.id.tv_qq, "12345678");
        // Confirming the picker without turning any wheel takes the first province, city and
        // district. The success test expects those, both as text and as ids.
        Screens.pick(apply.findViewById(R.id.tv_area_id));
        Screens.type(apply, R.id.tv_corporate, "上海某某科技有限公司");
    }

    @Test
    public void certifiedUserAppliesAndTheServerKeepsTheApplication() {
        Map<String, Object> user = TestHost.certifiedUser();
        ApplyForActivity apply = openFromVip();
        assertEquals("运营商", Screens.text(apply, R.id.tv_type));
        assertEquals("张三", Screens.text(apply, R.id.tv_name));
        assertEquals(user.get("mobile"), Screens.text(apply, R.id.tv_mobile));

        fillValidForm(apply);
        assertEquals("北京市北京市东城区", Screens.text(apply, R.id.tv_area_id));
        apply.findViewById(R.id.btn_apply).performClick();
        // Submission goes through the stub server, so the test waits for the screen to finish
        // instead of checking right after the click.
        TestHost.waitFor(apply::isFinishing);

        assertEquals("申请提交成功", ShadowToast.getTextOfLatestToast());
        // The application list belongs to the certified user's record. Only one submission
        // happened, so index 0 is it.
        Map<String, Object> kept = applications(user).get(0);
        assertEquals("张三", kept.get("name"));
        assertEquals("zhangsan_wx", kept.get("wx"));
        assertEquals("12345678", kept.get("qq"));
        // These three ids are the ones the picker gave for the default first-entry pick checked
        // above.
        assertEquals("110000", kept.get("province_id"));
        assertEquals("110100", kept.get("city_id"));
        assertEquals("110101", kept.get("area_id"));
        assertEquals("上海某某科技有限公司", kept.get("corporate"));
        assertEquals("0", kept.get("status"));
    }

    @Test
    public void eachWrongOrMissingFieldStopsTheApplicationWithItsMessage() {
        Map<String, Object> user = TestHost.certifiedUser();
        ApplyForActivity apply = openFromVip();
        // Each row is: WeChat text, QQ text, expected toast. The checks run in field order, so
        // each row makes exactly one earlier field wrong or missing. An empty WeChat id fails
        // first. A QQ number with a leading zero fails next. With both valid, the missing region
        // is reported.
        String[][] steps = {{"", "", "微信号输入有误"}, {"zhangsan_wx", "01234", "qq号输入有误"}, {"zhangsan_wx", "12345678", "请选择所在地区"}};
        for (String[] step : steps) {
            Screens.type(apply, R.id.tv_wx, step[0]);
            Screens.type(apply, R.id.tv_qq, step[1]);
            // Butter Knife takes the next click only once the main looper has run
            Screens.click(apply, R.id.btn_apply);
            assertEquals(step[2], ShadowToast.getTextOfLatestToast());
        }
        // With WeChat, QQ and region all valid and the company name never typed, only the company
        // check is left to fail.
        Screens.pick(apply.findViewById(R.id.tv_area_id));
        apply.findViewById(R.id.btn_apply).performClick();
        assertEquals("公司名称输入有误", ShadowToast.getTextOfLatestToast());
        assertFalse(apply.isFinishing());
        // No failed validation at any step may reach the server.
        assertTrue(applications(user).isEmpty());
    }

    @Test
    public void secondApplicationWhileTheFirstIsUnderReviewIsRefused() {
        Map<String, Object> user = TestHost.certifiedUser();
        ApplyForActivity first = openFromVip();
        fillValidForm(first);
        first.findViewById(R.id.btn_apply).performClick();
        TestHost.waitFor(first::isFinishing);

        ApplyForActivity second = openFromVip();
        fillValidForm(second);
        second.findViewById(R.id.btn_apply).performClick();
        // The refusal comes back from the server asynchronously, so the test waits on the toast
        // text instead of reading it at once.
        TestHost.waitFor(() -> "您已提交过申请，请耐心等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        // The refused second attempt must not add a record; the first application stays the only
        // one.
        assertEquals(1, applications(user).size());
    }

    private static List<Map<String, Object>> applications(Map<String, Object> user) {
        return TestHost.records(user, "agent_applies");
    }
}
