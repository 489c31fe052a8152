/*
 * Exercises identity certification against a stub server held by a CardsHost that is created
 * before each test. The flow covers the first form, the bank and region pickers, and the SMS code
 * dialog that appears when the bank's mobile differs from the account's. It also covers the photo
 * screen reached by cancelling that dialog, and the review that CardsHost settles when reviewDue
 * is called. Tests read host.user to see what the server stored, and host.code to read the code it
 * sent for an order number. As the assertions show, certify_status is "0" before submission, "1"
 * under review, "2" once passed, "3" when refused and "4" after a resubmission.
 */
package com.bank.klxy.activity.mine.account;

import static com.bank.klxy.CardsHost.DEBIT_NO;
import static com.bank.klxy.CardsHost.ID_CARD;
import static com.bank.klxy.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bank.klxy.CardsHost;
import com.bank.klxy.MainActivity;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.common.BankCardListActivity;
import com.bank.klxy.activity.service.BankCardsActivity;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.ImageUtilsActivity;
import com.bank.klxy.view.dialog.CertificationCodeDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Identity certification: the form, the bank and region pickers, the SMS code, the review. */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * A new CardsHost for each test, so no user, review or card state carries from one test to the
     * next.
     */
    private CardsHost host;

    @Before
    public void setUp() {
        host = new CardsHost();
    }

    /** Fills the form as the user does: bank from the picker, the region's first entries. */
    private CertificationFirstActivity fillForm(CertificationFirstActivity form, String idCard, String mobile) {
        type(form, R.id.et_account_name, "张三");
        type(form, R.id.et_idcard, idCard);
        type(form, R.id.et_bank_card_no, DEBIT_NO);
        type(form, R.id.et_subbranch, "北京朝阳支行");
        type(form, R.id.et_bank_mobile, mobile);
        form.findViewById(R.id.btn_bank_name).performClick();
        BankCardListActivity banks = screens.startNext(BankCardListActivity.class);
        Screens.tap(banks.findViewById(R.id.rv), "建设银行");
        // Checking that the list is finishing confirms the tap was taken as a selection before the
        // form is used again.
        assertTrue(banks.isFinishing());
        Screens.pick(form.findViewById(R.id.btn_location));
        return form;
    }

    @Test
    public void homeCardsEntryLeadsThroughCertificationBySmsToTheCardsOnceReviewed() {
        MainActivity main = screens.startMainOnTab(0);
        main.findViewById(R.id.linear_home_bank).performClick();
        // An uncertified user who opens the cards entry gets a dialog, and its certify button
        // leads to the form.
        Screens.tapDialog("立即认证");
        CertificationFirstActivity form = fillForm(screens.startNext(CertificationFirstActivity.class), ID_CARD, "13700137000");
        assertEquals("北京市北京市东城区", Screens.text(form, R.id.tv_city));

        // the bank's mobile is not the account's: the server asks for the code it sends there
        form.findViewById(R.id.btn_next).performClick();
        // The code dialog is a fragment found by its "cardCodeDialog" tag. It must be polled for,
        // because it is shown only after the server's reply.
        TestHost.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("cardCodeDialog") != null);
        CertificationCodeDialog dialog = (CertificationCodeDialog) form.getSupportFragmentManager().findFragmentByTag("cardCodeDialog");
        View view = dialog.getView();
        view.findViewById(R.id.tv_get_code).performClick();
        // The dialog's bean gets its order number only when the send-code request answers, and
        // host.code looks the sent code up by that number.
        TestHost.waitFor(() -> dialog.getBean().getOrder_no() != null);
        ((EditText) view.findViewById(R.id.et_code)).setText(host.code(dialog.getBean().getOrder_no()));
        view.findViewById(R.id.btn_yes).performClick();
        TestHost.waitFor(form::isFinishing);
        assertEquals("提交成功，请等待审核，预计30秒内", ShadowToast.getTextOfLatestToast());
        // Status "1" in the cached entity means the app already treats the submission as under
        // review.
        assertEquals("1", UserManager.getManager().getCachedUserEntity().getCertify_status());
        Map<String, Object> user = host.user;
        // The area name joins the province, city and district of area "110101", the entries
        // fillForm picked.
        assertEquals(Store.entry("certify_status", "1", "real_name", "张三", "bank_name", "建设银行",
                "bind_mobile", "13700137000", "area_id", "110101", "area_name", "北京市北京市东城区"),
                Store.entry("certify_status", user.get("certify_status"), "real_name", user.get("real_name"),
                        "bank_name", user.get("bank_name"), "bind_mobile", user.get("bind_mobile"),
                        "area_id", user.get("area_id"), "area_name", user.get("area_name")));

        // while under review the entry only says so; once reviewed it opens the cards
        main.findViewById(R.id.linear_home_bank).performClick();
        TestHost.waitFor(() -> "实名认证审核中".equals(ShadowToast.getTextOfLatestToast()));
        // reviewDue settles the pending review on the server. The next click refreshes the user,
        // whose cached status is then awaited as "2".
        host.reviewDue();
        main.findViewById(R.id.linear_home_bank).performClick();
        TestHost.waitFor(() -> "2".equals(UserManager.getManager().getCachedUserEntity().getCertify_status()));
        screens.startNext(BankCardsActivity.class);
        // Passing review leaves exactly one bound card, of type "1", carrying the debit card
        // number that was certified.
        List<Map<String, Object>> cards = (List<Map<String, Object>>) user.get("cards");
        assertEquals(1, cards.size());
        assertEquals(Store.entry("type", "1", "bank_name", "建设银行", "bank_card_full_no", DEBIT_NO),
                Store.entry("type", cards.get(0).get("type"), "bank_name", cards.get(0).get("bank_name"),
                        "bank_card_full_no", cards.get(0).get("bank_card_full_no")));

        // the Mine tab's certification row says it passed and opens the certification screen
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        Screens.click(main.findViewById(R.id.ll_attestation));
        // The dialog must show both the passed message and the ID number, so the wait also covers
        // the request that supplies the ID.
        TestHost.waitFor(() -> Screens.dialogText("认证已通过") != null && Screens.dialogText(ID_CARD) != null);
        Screens.tapDialog("知道了");
        CertificationSuccessActivity success = screens.startNext(CertificationSuccessActivity.class);
        // Labels are read in layout order from the parent of the account-name view. The region and
        // email rows show no value after their labels.
        assertEquals(Arrays.asList("持卡人  张三", "身份证号  " + ID_CARD, "银行卡号  " + DEBIT_NO, "发卡银行  建设银行",
                "开户支行  北京朝阳支行", "所在地区", "预留手机号  13700137000", "邮箱"),
                TestHost.texts((View) success.findViewById(R.id.tv_account_name).getParent()));
    }

    @Test
    public void formChecksBlockTheRequestUntilEachFieldIsRight() {
        // Each click stops at the first field that fails, so filling in one field brings up the
        // next field's message.
        CertificationFirstActivity form = screens.start(CertificationFirstActivity.class, null);
        Screens.click(form.findViewById(R.id.btn_next));
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_account_name, "张三");
        // This ID number has 17 characters, and the form refuses it before any request is made.
        type(form, R.id.et_idcard, "11010519491231002");
        Screens.click(form.findViewById(R.id.btn_next));
        assertEquals("身份证输入有误", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_idcard, ID_CARD);
        // A 15-digit card number is refused locally in the same way.
        type(form, R.id.et_bank_card_no, "622202100000000");
        Screens.click(form.findViewById(R.id.btn_next));
        assertEquals("银行卡号输入有误", ShadowToast.getTextOfLatestToast());
        type(form, R.id.et_bank_card_no, DEBIT_NO);
        Screens.click(form.findViewById(R.id.btn_next));
        assertEquals("请选择发卡银行", ShadowToast.getTextOfLatestToast());
        // A status still at "0" shows that none of these checks let a request reach the server.
        assertEquals("0", host.user.get("certify_status"));
    }

    @Test
    public void refusedReviewShowsTheReasonAndResubmitsTheFormFilledIn() {
        // the account's own mobile needs no code; the ID's check character is wrong
        CertificationFirstActivity form = fillForm(screens.start(CertificationFirstActivity.class, null), "110105194912310021", (String) host.user.get("mobile"));
        Screens.click(form.findViewById(R.id.btn_next));
        TestHost.waitFor(form::isFinishing);
        // The review refuses this ID number, so the Mine row's dialog shows the refusal reason and
        // the status becomes "3".
        host.reviewDue();

        MainActivity main = screens.startMainOnTab(3);
        Screens.click(main.findViewById(R.id.ll_attestation));
        TestHost.waitFor(() -> Screens.dialogText("身份证号码有误，请核对后重新认证") != null);
        assertEquals("3", host.user.get("certify_status"));
        Screens.tapDialog("重新认证");
        CertificationFirstActivity again = screens.startNext(CertificationFirstActivity.class);
        // The reopened form is prefilled from the refused submission, region text included, so
        // only the ID number needs changing.
        assertEquals("110105194912310021", Screens.text(again, R.id.et_idcard));
        assertEquals("北京市北京市东城区", Screens.text(again, R.id.tv_city));
        type(again, R.id.et_idcard, ID_CARD);
        Screens.click(again.findViewById(R.id.btn_next));
        TestHost.waitFor(again::isFinishing);
        // A resubmission lands on status "4" rather than "1" and stores the corrected ID number.
        assertEquals(Store.entry("certify_status", "4", "id_card", ID_CARD, "bank_name", "建设银行", "area_id", "110101"),
                Store.entry("certify_status", host.user.get("certify_status"), "id_card", host.user.get("id_card"),
                        "bank_name", host.user.get("bank_name"), "area_id", host.user.get("area_id")));
    }

    @Test
    public void codeDialogWantsACodeAskedForAndTheRightOne() {
        CertificationFirstActivity form = fillForm(screens.start(CertificationFirstActivity.class, null), ID_CARD, "13700137000");
        Screens.click(form.findViewById(R.id.btn_next));
        TestHost.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("cardCodeDialog") != null);
        CertificationCodeDialog dialog = (CertificationCodeDialog) form.getSupportFragmentManager().findFragmentByTag("cardCodeDialog");
        View view = dialog.getView();
        Screens.click(view.findViewById(R.id.btn_yes));
        // Confirming before any code was requested is refused on the dialog itself.
        assertEquals("请获取验证码!", ShadowToast.getTextOfLatestToast());

        Screens.click(view.findViewById(R.id.tv_get_code));
        TestHost.waitFor(() -> dialog.getBean().getOrder_no() != null);
        String code = host.code(dialog.getBean().getOrder_no());
        ((EditText) view.findViewById(R.id.et_code)).setText(code.equals("000000") ? "111111" : "000000");
        Screens.click(view.findViewById(R.id.btn_yes));
        // the refusal shows nothing: the progress closes and the form stays
        TestHost.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("0", host.user.get("certify_status"));
        assertFalse(form.isFinishing());
    }

    @Test
    public void cancellingTheCodeLeadsToThePhotosWhichStandInForIt() {
        // the start loads the settings, among them where pictures are uploaded
        screens.startMainOnTab(0);
        TestHost.waitFor(() -> XKSharePrefs.getConfig().getImage_hostname() != null);
        CertificationFirstActivity form = fillForm(screens.start(CertificationFirstActivity.class, null), ID_CARD, "13700137000");
        Screens.click(form.findViewById(R.id.btn_next));
        TestHost.waitFor(() -> form.getSupportFragmentManager().findFragmentByTag("cardCodeDialog") != null);
        CertificationCodeDialog dialog = (CertificationCodeDialog) form.getSupportFragmentManager().findFragmentByTag("cardCodeDialog");
        // closed while a code is being sent: its answer shows nothing
        dialog.getView().findViewById(R.id.tv_get_code).performClick();
        dialog.getView().findViewById(R.id.btn_no).performClick();
        // Runs the dismissal at once so the dialog is gone before the still-pending code answer is
        // delivered.
        form.getSupportFragmentManager().executePendingTransactions();
        // settle lets the outstanding send-code reply arrive, so the toast check that follows has
        // something to test.
        TestHost.settle();
        assertNotEquals("获取验证码成功", ShadowToast.getTextOfLatestToast());
        // Dismissing the code dialog moves the user on to the photo screen.
        CertificationSecondActivity photos = screens.startNext(CertificationSecondActivity.class);
        Screens.click(photos.findViewById(R.id.btn_sure));
        // With no photo taken, submitting names the ID card's front side first.
        assertEquals("请拍摄身份证正面", ShadowToast.getTextOfLatestToast());

        // each picture is taken, uploaded to the server, and shown from there
        for (int id : new int[]{R.id.imv_idcard_face, R.id.imv_idcard_back, R.id.imv_idcard_hand}) {
            ImageView photo = photos.findViewById(id);
            // The placeholder drawable is kept so that a different drawable object proves the
            // uploaded picture was displayed.
            Drawable placeholder = photo.getDrawable();
            Screens.click(photo);
            Screens.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.item_popupwindows_camera));
            screens.startNext(ImageUtilsActivity.class);
            // The photo shows once its upload has been answered, so each picture is awaited before
            // the next is taken.
            TestHost.waitFor(() -> photo.getDrawable() != placeholder);
        }
        Screens.click(photos.findViewById(R.id.btn_sure));
        TestHost.waitFor(photos::isFinishing);
        assertEquals("提交认证成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", host.user.get("certify_status"));
        // The stored hand-held photo must point under the stub server's uploads path, which shows
        // the picture was uploaded there.
        assertTrue(((String) host.user.get("hand_id_card_photo")).startsWith(screens.store.url("/uploads/")));
    }
}
