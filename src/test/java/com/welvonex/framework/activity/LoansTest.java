/*
 * End-to-end Robolectric tests of the loans module against the stub lender server, whose state
 * lives in the shared Store. Tests reach screens through the Found tab or start them directly,
 * drive filters, sort, SMS login and apply by taps, and read results from the list rows, toasts,
 * dialogs and the applications recorded in the store. setUp logs the module out. tearDown first
 * settles pending answers, then undoes the login, phone and entry-hide changes some tests make, so
 * each test starts from the same state.
 */
package com.welvonex.framework.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bank.klxy.MainActivity;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.bank.klxy.activity.other.LogoActivity;
import com.pixplicity.easyprefs.library.Prefs;
import com.welvonex.framework.R;
import com.welvonex.framework.model.LoanInfoIndexEntity;
import com.welvonex.framework.preferences.PreferenceManager;
import com.welvonex.framework.util.LoginUtils;
import com.welvonex.framework.widget.EditViewLayoutBig;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import stubserver.Store;

/** Loans: Found tab -> LoansDaQuanActivity -> LoginPhoneCodeActivity -> LoanApplyDetailActivity. */
@RunWith(RobolectricTestRunner.class)
public class LoansTest {

    @Rule
    public final Screens screens = new Screens();
    /**
     * The application shadow's started-activity queue lets a test check that a tap opened nothing.
     */
    private final ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
    private Store store;

    @Before
    public void setUp() {
        // The store comes from the Screens rule, so the server answers and these checks read the
        // same data.
        store = screens.store;
        // the loans module's login lives in its own preferences, kept for the whole process, and
        // so does the md5 of the loan classes it has (their file is not kept)
        LoginUtils.userExit();
        PreferenceManager.getDefault().setLoanClassifyMD5("");
    }

    @After
    public void tearDown() {
        // no lender answer may come after these resets
        TestHost.settle();
        LoginUtils.userExit();
        PreferenceManager.getDefault().setUserPhone("");
        // These two lines undo lenderCanHideTheLoansEntry: the server flag goes back to 0 and the
        // stored entry status back to shown.
        store.lenderGlobalInfo.put("recomment_entry_hide", 0);
        PreferenceManager.getDefault().setRecommentEntryShowStatus(true);
    }

    private MainActivity foundTab() {
        // Tab 1 is the Found tab. Its tv_loans view may not exist yet when the activity starts, so
        // the helper waits for it.
        MainActivity main = screens.startMainOnTab(1);
        TestHost.waitFor(() -> main.findViewById(com.bank.klxy.R.id.tv_loans) != null);
        return main;
    }

    private LoansDaQuanActivity loansList() {
        LoansDaQuanActivity loans = screens.start(LoansDaQuanActivity.class, null);
        // At least one row means the list's first answer has arrived.
        TestHost.waitFor(() -> names(loans).size() > 0);
        return loans;
    }

    /** The products the list shows, in its order (each row's product is its tag_data tag). */
    private static List<String> names(Activity loans) {
        ListView list = loans.findViewById(R.id.lvData);
        List<String> names = new ArrayList<>();
        // The ListView has header views, so product rows come from the wrapped adapter. Before any
        // data there is no adapter, and the result is an empty list.
        ListAdapter rows = list.getAdapter() == null ? null : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (int i = 0; rows != null && i < rows.getCount(); i++) {
            // Each row view is built afresh with getView, and its product is read from the
            // tag_data tag.
            names.add(((LoanInfoIndexEntity) rows.getView(i, null, list).getTag(R.id.tag_data)).loan_pro_name);
        }
        return names;
    }

    /** The user as an earlier phone-code login left them: the app's stored account and password. */
    private void loggedInBefore(String phone, String appPassword, String serverPassword) {
        synchronized (store) {
            // The server keeps serverPassword for this phone, while the app keeps appPassword.
            // When the two differ, the app's automatic re-login fails.
            store.lenderUsers.put(phone, Store.entry("id", phone, "random_pswd", serverPassword));
        }
        PreferenceManager.getDefault().setUserAccount(phone);
        PreferenceManager.getDefault().setLoginPass(appPassword);
        PreferenceManager.getDefault().setLoginTag("loginTrue");
    }

    private LoanApplyDetailActivity detail(String loanProId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoanApplyDetailActivity.class);
        intent.putExtra("loan_pro_id", loanProId);
        // Source 4 is what the apply request should carry as apply_source, checked in
        // appliesAfterLoggingInAgainAutomaticallyOnCode15.
        intent.putExtra("source", 4);
        LoanApplyDetailActivity detail = screens.start(LoanApplyDetailActivity.class, intent);
        // An empty product name means the detail answer has not come yet.
        TestHost.waitFor(() -> Screens.text(detail, R.id.tv_product_name).length() > 0);
        return detail;
    }

    private List<Map<String, Object>> applicationsOf(String phone) {
        List<Map<String, Object>> found = new ArrayList<>();
        synchronized (store) {
            for (Map<String, Object> application : store.loanApplications) {
                if (phone.equals(application.get("phone"))) {
                    found.add(application);
                }
            }
        }
        return found;
    }

    @Test
    public void userFiltersLoansLogsInWithAnSmsCodeAndApplies() {
        MainActivity main = foundTab();
        main.findViewById(com.bank.klxy.R.id.tv_loans).performClick();
        LoansDaQuanActivity loans = screens.startNext(LoansDaQuanActivity.class);
        // The unfiltered list holds four products in this order.
        TestHost.waitFor(() -> names(loans).size() == 4);
        assertEquals(Arrays.asList("闪电借", "安心贷", "薪金贷", "急用钱"), names(loans));

        // Only 薪金贷 has a quota above 50001 yuan.
        Screens.tap(loans, "可贷额度");
        Screens.tap(loans, "50001元以上");
        TestHost.waitFor(() -> names(loans).size() == 1);
        assertEquals("薪金贷", names(loans).get(0));

        // not logged in with the lender yet: the dialog leads to the phone-code login
        Screens.tap(loans, "薪金贷");
        // Confirming the not-logged-in dialog opens the phone-code login.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        LoginPhoneCodeActivity login = screens.startNext(LoginPhoneCodeActivity.class);
        ((EditViewLayoutBig) login.findViewById(R.id.edit_Phone)).setEditText("13612340001");
        EditViewLayoutBig code = login.findViewById(R.id.edit_Code);
        // Child 1 of the code row is the get-code action. It sends a code the stub server stores
        // under lender/<phone>, which is then typed in.
        code.getChildAt(1).performClick();
        TestHost.waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        code.setEditText(store.codes.get("lender/13612340001"));
        login.findViewById(R.id.tv_login).performClick();
        TestHost.waitFor(login::isFinishing);
        assertEquals("登陆成功!", ShadowToast.getTextOfLatestToast());

        // Now logged in, the same tap opens the product's detail instead of the dialog.
        Screens.tap(loans, "薪金贷");
        LoanApplyDetailActivity detail = screens.startNext(LoanApplyDetailActivity.class);
        TestHost.waitFor(() -> "薪金贷".equals(Screens.text(detail, R.id.tv_product_name)));
        assertEquals("分期还款", Screens.text(detail, R.id.tv_product_features));
        // The amount field shows the product's range until a value is typed.
        assertEquals("20000-100000", Screens.text(detail, R.id.edit_loan_money));
        assertEquals("参考年利率", Screens.text(detail, R.id.tv_repayment_tip));
        assertEquals("9.6%-14.4%", Screens.text(detail, R.id.tv_repayment));

        detail.findViewById(R.id.tv_apply_loan).performClick();
        // Applying opens the product's page in UWebActivity and records an application for product
        // 3 with the server.
        assertEquals(store.url("/html/loan3.html"), Screens.next(UWebActivity.class).getStringExtra("url"));
        Map<String, Object> application = applicationsOf("13612340001").get(0);
        assertEquals("3", application.get("loan_pro_id"));
    }

    @Test
    public void filtersAndSortChooseAndOrderTheProducts() {
        LoansDaQuanActivity loans = loansList();
        Screens.tap(loans, "借款期限");
        Screens.tap(loans, "1个月内");
        TestHost.waitFor(() -> names(loans).size() == 2);
        assertEquals(Arrays.asList("闪电借", "急用钱"), names(loans));

        Screens.tap(loans, "借款期限");
        Screens.tap(loans, "不限");
        // the unfiltered list, before the sort asks for it again (else the two answers may cross)
        TestHost.waitFor(() -> names(loans).size() == 4);
        Screens.tap(loans, "排序");
        Screens.tap(loans, "贷款利率");
        // Waiting for the first row to change tells the sorted answer from the unsorted one, which
        // has 闪电借 first.
        TestHost.waitFor(() -> names(loans).size() == 4 && !"闪电借".equals(names(loans).get(0)));
        assertEquals(Arrays.asList("薪金贷", "闪电借", "安心贷", "急用钱"), names(loans));
    }

    @Test
    public void loanTypesLoadedAtTheStartFilterTheListAndTheDetailsShowTheRates() {
        loggedInBefore("13612340007", "pw7", "pw7");
        Prefs.putBoolean("isLoadAnimaStart", true);
        // LogoActivity is started so the loan types load at app start; the 贷款类型 filter then offers
        // them.
        screens.start(LogoActivity.class, null);
        LoansDaQuanActivity loans = loansList();
        Screens.tap(loans, "贷款类型");
        Screens.tap(loans, "分期借贷");
        TestHost.waitFor(() -> names(loans).size() == 2);
        assertEquals(Arrays.asList("安心贷", "薪金贷"), names(loans));

        Screens.tap(loans, "安心贷");
        LoanApplyDetailActivity detail = screens.startNext(LoanApplyDetailActivity.class);
        TestHost.waitFor(() -> "安心贷".equals(Screens.text(detail, R.id.tv_product_name)));
        Screens.tap(detail, "查看详情");
        // The fee dialog adds 3600.00 interest, 0.0 service fee and 400.00 handling fee to 4000.00
        // in total.
        assertEquals(Arrays.asList("费用说明", "费用明细", "利率利息 (参考月利率 1.5%)", "3600.00 元", "服务费", "0.0 元",
                "手续费", "400.00 元", "合计", "4000.00 元"), TestHost.texts(Screens.dialogWith("合计").getWindow().getDecorView()));
        // The back button finishes the detail screen.
        Screens.click(detail, R.id.img_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void negotiableFeeIsNotedUnderTheFeeTitle() {
        loggedInBefore("13612340008", "pw8", "pw8");
        // Index 1 is the product that detail("2") opens below. The finally block puts its fee back
        // to 0.0 so later tests see the usual fee rows.
        Map<String, Object> product = store.loanProducts.get(1);
        synchronized (store) {
            // An agency fee of -1.0 makes the fee dialog open with the negotiable-fee note under
            // its title.
            product.put("agency_fee", -1.0);
        }
        try {
            Screens.tap(detail("2"), "查看详情");
            assertEquals(Arrays.asList("费用说明", "您当前申请的产品，利息与费用由商家自由制定，根据商家的调整可能会有所不同。"),
                    TestHost.texts(Screens.dialogWith("合计").getWindow().getDecorView()).subList(0, 2));
        } finally {
            synchronized (store) {
                product.put("agency_fee", 0.0);
            }
        }
    }

    @Test
    public void aFullProductIsNotOpened() {
        loggedInBefore("13612340002", "pw", "pw");
        LoansDaQuanActivity loans = loansList();
        Screens.tap(loans, "借款期限");
        Screens.tap(loans, "1个月内");
        TestHost.waitFor(() -> names(loans).size() == 2);
        Screens.tap(loans, "急用钱");
        // 急用钱 is full, so the tap gives only a toast and starts no screen.
        assertEquals("申请人数已满", ShadowToast.getTextOfLatestToast());
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void wrongSmsCodeOrBadInputLeavesTheUserLoggedOut() {
        LoginPhoneCodeActivity login = screens.start(LoginPhoneCodeActivity.class, null);
        EditViewLayoutBig phone = login.findViewById(R.id.edit_Phone);
        EditViewLayoutBig code = login.findViewById(R.id.edit_Code);
        phone.setEditText("1361234");
        code.getChildAt(1).performClick();
        // A 7-digit phone is rejected before any code is asked for.
        assertEquals(" 请填写11位正确手机号码", ShadowToast.getTextOfLatestToast());

        phone.setEditText("13612340003");
        code.setEditText("12345");
        login.findViewById(R.id.tv_login).performClick();
        // A 5-digit code is rejected at once, with no request, since the toast is read without
        // waiting.
        assertEquals("请正确输入验证码！", ShadowToast.getTextOfLatestToast());

        code.getChildAt(1).performClick();
        TestHost.waitFor(() -> store.codes.containsKey("lender/13612340003"));
        // The code sent is read from the store, so the one typed is sure to differ from it.
        String wrong = "000000".equals(store.codes.get("lender/13612340003")) ? "111111" : "000000";
        code.setEditText(wrong);
        login.findViewById(R.id.tv_login).performClick();
        TestHost.waitFor(() -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(LoginUtils.isLogin());
    }

    @Test
    public void appliesAfterLoggingInAgainAutomaticallyOnCode15() {
        loggedInBefore("13612340004", "pw4", "pw4");
        // a new lender session is not logged in: the apply answers 15, and the app logs in with
        // its stored password (md5 with the session's challenge), then applies again
        LoanApplyDetailActivity detail = detail("2");
        assertEquals("安心贷", Screens.text(detail, R.id.tv_product_name));
        // tv_rate shows the 4000.00 fee total and tv_repayment 24000.0.
        assertEquals("4000.00", Screens.text(detail, R.id.tv_rate));
        assertEquals("24000.0", Screens.text(detail, R.id.tv_repayment));
        detail.findViewById(R.id.tv_apply_loan).performClick();
        TestHost.waitFor(() -> !applicationsOf("13612340004").isEmpty());

        Map<String, Object> application = applicationsOf("13612340004").get(0);
        // The default amount of 20000 yuan goes out as 2000000, in hundredths of a yuan, with 12
        // as the term.
        assertEquals(2000000L, application.get("apply_loan_amount"));
        assertEquals(12L, application.get("apply_loan_days"));
        assertEquals(4L, application.get("apply_source"));
        // The re-login happened without opening any screen.
        assertNull(app.getNextStartedActivity());
    }

    @Test
    public void failedAutomaticLoginOnCode15OpensThePhoneCodeLogin() {
        // logged in on another phone since: the password this app keeps no longer matches
        loggedInBefore("13612340005", "old", "new");
        LoanApplyDetailActivity detail = detail("2");
        detail.findViewById(R.id.tv_apply_loan).performClick();
        // Screens.next expects the phone-code login to be the next screen started, and the apply
        // is never recorded.
        Screens.next(LoginPhoneCodeActivity.class);
        assertTrue(applicationsOf("13612340005").isEmpty());
    }

    @Test
    public void amountOutsideTheProductsRangeIsNotSent() {
        loggedInBefore("13612340006", "pw6", "pw6");
        LoanApplyDetailActivity detail = detail("2");
        ((TextView) detail.findViewById(R.id.edit_loan_money)).setText("30000");
        // 30000 is above the product's maximum, so the field is set back to 20000 with a toast.
        assertEquals("20000", Screens.text(detail, R.id.edit_loan_money));
        assertEquals("可输入的最大值为：20000", ShadowToast.getTextOfLatestToast());

        ((TextView) detail.findViewById(R.id.edit_loan_money)).setText("500");
        detail.findViewById(R.id.tv_apply_loan).performClick();
        // 500 is below the 1000 minimum and is refused on apply, so no application reaches the
        // server.
        assertEquals("请重新填写借款金额，借款金额为1000-20000元", ShadowToast.getTextOfLatestToast());
        assertTrue(applicationsOf("13612340006").isEmpty());
    }

    @Test
    public void lenderCanHideTheLoansEntry() {
        // The server flag is set before LogoActivity reads the global info, which then stores the
        // entry as hidden.
        store.lenderGlobalInfo.put("recomment_entry_hide", 1);
        Prefs.putBoolean("isLoadAnimaStart", true);
        screens.start(LogoActivity.class, null);
        TestHost.waitFor(() -> !PreferenceManager.getDefault().getRecommentEntryShowStatus());
        MainActivity main = foundTab();
        assertEquals(View.GONE, main.findViewById(com.bank.klxy.R.id.tv_loans).getVisibility());
    }
}
