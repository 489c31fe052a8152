package cn.qqtheme.framework.picker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.activity.service.AddCreditCardSecondActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The statement/repayment day pickers (OptionPicker) and the expiry picker (DateTimePicker) as the
 * add-credit-card screen uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDatePickersTest {

    private ActivityController<AddCreditCardSecondActivity> controller;
    private AddCreditCardSecondActivity activity;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCreditCardSecondActivity.class)
                .putExtra("cardno", "6222021234567890").putExtra("bankName", "招商银行").putExtra("is_send_code", "0");
        controller = Robolectric.buildActivity(AddCreditCardSecondActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void dayPickersOfferEachDayOfTheMonthAndWarnWhenTooClose() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        List<WheelViewRegionId> wheels = open(R.id.et_state_date);
        assertEquals(today - 1, wheels.get(0).getCurrentItem());
        submit();
        assertEquals("每月" + today + "日", text(R.id.et_state_date));

        open(R.id.et_state_date).get(0).setCurrentItem(14);
        submit();
        open(R.id.et_repay_date).get(0).setCurrentItem(30);
        submit();
        assertEquals("每月15日", text(R.id.et_state_date));
        assertEquals("每月31日", text(R.id.et_repay_date));
        assertEquals(0, ShadowToast.shownToastCount());

        open(R.id.et_repay_date).get(0).setCurrentItem(16);
        submit();
        assertEquals("每月17日", text(R.id.et_repay_date));
        assertEquals("账单日与还款日至少相差3天", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiryPickerTakesThisMonthOrLaterAsMonthSlashYear() {
        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        // Opens on this month, which is still valid.
        open(R.id.et_valid_thru);
        submit();
        assertEquals(String.format("%02d/%02d", now.get(Calendar.MONTH) + 1, year % 100), text(R.id.et_valid_thru));

        // Years run from 20 before this one: index 22 is two years ahead, 19 is last year.
        List<WheelViewRegionId> wheels = open(R.id.et_valid_thru);
        wheels.get(0).setCurrentItem(22);
        wheels.get(1).setCurrentItem(2);
        submit();
        assertEquals(String.format("03/%02d", (year + 2) % 100), text(R.id.et_valid_thru));

        open(R.id.et_valid_thru).get(0).setCurrentItem(19);
        submit();
        assertEquals("有效期小于当前日期", ShadowToast.getTextOfLatestToast());
        assertEquals(String.format("03/%02d", (year + 2) % 100), text(R.id.et_valid_thru));
    }

    private List<WheelViewRegionId> open(int fieldId) {
        activity.findViewById(fieldId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<WheelViewRegionId> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelViewRegionId.class, wheels);
        return wheels;
    }

    private void submit() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<TextView> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), TextView.class, texts);
        for (TextView tv : texts) {
            if ("确定".contentEquals(tv.getText())) {
                tv.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static <T extends View> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }
}
