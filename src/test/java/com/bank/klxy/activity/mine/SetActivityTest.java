/*
 * Robolectric tests of settings reached from the Mine tab, against the stub server. One test takes
 * a new avatar through the camera item, checks that the server stored a JPEG under its uploads and
 * that the cached user carries the new URL, then opens About. The others open the insurance policy
 * as a certified user and as an uncertified one.
 */
package com.bank.klxy.activity.mine;

import static com.bank.klxy.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.mine.account.CertificationSuccessActivity;
import com.bank.klxy.activity.other.AboutActivity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.ImageUtilsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

/** Settings from the Mine tab: a new avatar through the image host, about, the policy. */
@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void newAvatarIsTakenUploadedAndSaved() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        MainActivity main = screens.startMainOnTab(3);
        // The upload goes to the image host named in the server config, so the test waits until
        // the config has loaded it.
        TestHost.waitFor(() -> XKSharePrefs.getConfig().getImage_hostname() != null);
        main.findViewById(R.id.rl_set).performClick();
        SetActivity set = screens.startNext(SetActivity.class);

        click(set, R.id.dv_avatar);
        // The avatar view opens a popup window, and its camera item starts ImageUtilsActivity.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_camera).performClick();
        screens.startNext(ImageUtilsActivity.class);
        // Taking the picture, uploading and saving the profile all finish asynchronously, ending
        // with this toast.
        TestHost.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));

        String url = (String) user.get("avatar_url");
        assertTrue(url, url.startsWith(screens.store.url("/uploads/")));
        // The part after the last slash is the key under which the stub server kept the uploaded
        // bytes.
        byte[] jpeg = screens.store.uploads.get(url.substring(url.lastIndexOf('/') + 1));
        // FF D8 is the JPEG start-of-image marker, so the upload really was a JPEG.
        assertEquals((byte) 0xFF, jpeg[0]);
        assertEquals((byte) 0xD8, jpeg[1]);
        // The cached user must carry the same URL the server saved.
        assertEquals(url, UserManager.getManager().getCachedUserEntity().getAvatar_url());

        click(set, R.id.rl_about);
        Screens.next(AboutActivity.class);
    }

    @Test
    public void certifiedUserOpensThePolicyFromTheInsuranceRow() {
        Map<String, Object> user = TestHost.loginAsNewUser();
        // The user record is made certified under the store's lock, with the name and creation
        // time the policy screen shows.
        synchronized (screens.store) {
            user.put("certify_status", "2");
            user.put("real_name", "张三");
            user.put("create_time", "2018-12-20 10:00:00");
        }
        click(screens.start(CertificationSuccessActivity.class, null), R.id.ll_insurance);
        PolicyActivity policy = screens.startNext(PolicyActivity.class);

        TestHost.waitFor(() -> TestHost.visibleTexts(policy).contains("张三"));
        // The policy runs from the day of create_time to the day before its anniversary, and shows
        // the amounts and service number.
        assertTrue(TestHost.visibleTexts(policy).containsAll(Arrays.asList(
                "50000.00", "5000.00", "2018-12-20", "2019-12-19", "4008001234")));
    }

    @Test
    public void uncertifiedUserGetsNoPolicy() {
        TestHost.loginAsNewUser();
        PolicyActivity policy = screens.start(PolicyActivity.class, null);

        // Without certification the screen only offers the prompt to finish certification.
        TestHost.waitFor(() -> TestHost.visibleTexts(policy).contains("完成实名认证后即可领取保单"));
    }
}
