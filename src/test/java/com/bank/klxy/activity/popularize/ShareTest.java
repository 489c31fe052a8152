/*
 * Follows the invitation button on tab 2 of the main screen through each entry of its share panel
 * in a single test. The WeChat entry closes the panel and shows no success toast. The QR entry
 * leads to the QR screen and then to the code card; both QR images must encode share_url plus the
 * user's share_code, and the card's save shows its toast once storage is granted. The link entry
 * opens the link page, whose own share button brings the panel back with its invite section gone.
 */
package com.bank.klxy.activity.popularize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Inviting friends: sharing the link, the link's page, the QR code and the code card. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void invitationsGoByShareLinkPageQrCodeAndCodeCard() {
        Map<String, Object> user = TestHost.certifiedUser();
        // This is the expected invitation link, and every QR image must decode to it.
        String link = screens.store.config.get("share_url") + (String) user.get("share_code");
        View page = screens.startMainOnTab(2).findViewById(R.id.view_pager);
        View invite = page.findViewById(R.id.btn_send_invitations);

        invite.performClick();
        PopupWindow panel = Screens.popupAfter(null);
        // the share stand-in reaches no WeChat: nothing is shared, no success is shown
        panel.getContentView().findViewById(R.id.tv_share_wechat).performClick();
        assertFalse(panel.isShowing());
        assertFalse(ShadowToast.showedToast("分享成功"));

        invite.performClick();
        // Each time the panel is reopened, the last panel is passed to popupAfter and its result
        // becomes the current panel.
        panel = Screens.popupAfter(panel);
        panel.getContentView().findViewById(R.id.tv_share_qrcode).performClick();
        ShareQRcodeActivity qr = screens.startNext(ShareQRcodeActivity.class);
        assertEquals("好友扫描二维码即可注册，您的推广码：" + user.get("share_code"),
                ((TextView) qr.findViewById(R.id.tv_explain)).getText().toString());
        assertEquals(link, TestHost.qrText((ImageView) qr.findViewById(R.id.image_qrcode)));
        qr.findViewById(R.id.btn_next).performClick();
        ShareCodeActivity card = screens.startNext(ShareCodeActivity.class);
        assertEquals(link, TestHost.qrText((ImageView) card.findViewById(R.id.imv_share_code)));
        // the user has allowed storage
        shadowOf(card.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.findViewById(R.id.btn_save).performClick();
        assertEquals("图片已保存到相册", ShadowToast.getTextOfLatestToast());

        invite.performClick();
        panel = Screens.popupAfter(panel);
        panel.getContentView().findViewById(R.id.tv_share_link).performClick();
        ShareLinkActivity linkPage = screens.startNext(ShareLinkActivity.class);
        linkPage.findViewById(R.id.btn_share).performClick();
        panel = Screens.popupAfter(panel);
        // When opened from the link page, the same panel comes up with ll_invite set to GONE.
        assertEquals(View.GONE, panel.getContentView().findViewById(R.id.ll_invite).getVisibility());
    }
}
