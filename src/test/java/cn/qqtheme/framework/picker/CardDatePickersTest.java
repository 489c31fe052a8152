/*
 * Opens AddCreditCardSecondActivity for a card number and bank with is_send_code "0", and drives
 * its pickers through Screens: open taps a field and collects the wheels of the picker it shows,
 * submit taps 确定, and text reads the field back. On the day pickers, wheel index i stands for day
 * i+1, the statement picker opens on today, and a choice is shown as "每月N日". A repayment day too
 * close to the statement day is still written but toasts a warning. The expiry picker shows
 * "MM/yy", and a date before this month toasts and leaves the field unchanged.
 */
package cn.qqtheme.framework.picker;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.activity.service.AddCreditCardSecondActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

/**
 * The statement/repayment day pickers (OptionPicker) and the expiry picker (DateTimePicker) as the
 * add-credit-card screen uses them.
 */
@RunWith(RobolectricTestRunner.class)
public class CardDatePickersTest {
    @Rule
    public final Screens screens = new Screens();
    /**
     * Started afresh in setUp for each test.
     */
    private AddCreditCardSecondActivity activity;

    @Before
    public void setUp() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCreditCardSecondActivity.class)
                .putExtra("cardno", "6222021234567890").putExtra("bankName", "招商银行").putExtra("is_send_code", "0");
        activity = screens.start(AddCreditCardSecondActivity.class, intent);
    }

    @Test
    public void dayPickersOfferEachDayOfTheMonthAndWarnWhenTooClose() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        List<WheelViewRegionId> wheels = open(R.id.et_state_date);
        // Index 0 is day 1, so today's day sits at today - 1.
        assertEquals(today - 1, wheels.get(0).getCurrentItem());
        submit();
        assertEquals("每月" + today + "日", text(R.id.et_state_date));

        // Index 14 is day 15 and index 30 is day 31; 16 days apart, so no toast.
        open(R.id.et_state_date).get(0).setCurrentItem(14);
        submit();
        open(R.id.et_repay_date).get(0).setCurrentItem(30);
        submit();
        assertEquals("每月15日", text(R.id.et_state_date));
        assertEquals("每月31日", text(R.id.et_repay_date));
        assertEquals(0, ShadowToast.shownToastCount());

        // Index 16 is day 17, only two days after day 15, which is under the three-day gap the
        // toast names; the field is still updated.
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
        // Month is zero-based, hence +1, and year % 100 gives two digits, so 2025 shows as "25".
        assertEquals(String.format("%02d/%02d", now.get(Calendar.MONTH) + 1, year % 100), text(R.id.et_valid_thru));

        // Years run from 20 before this one: index 22 is two years ahead, 19 is last year.
        List<WheelViewRegionId> wheels = open(R.id.et_valid_thru);
        wheels.get(0).setCurrentItem(22);
        // The second wheel picks the month; index 2 is March, shown as "03".
        wheels.get(1).setCurrentItem(2);
        submit();
        assertEquals(String.format("03/%02d", (year + 2) % 100), text(R.id.et_valid_thru));

        // Only the year wheel moves, to last year.
        open(R.id.et_valid_thru).get(0).setCurrentItem(19);
        submit();
        assertEquals("有效期小于当前日期", ShadowToast.getTextOfLatestToast());
        // The rejected date leaves the previously accepted value in the field.
        assertEquals(String.format("03/%02d", (year + 2) % 100), text(R.id.et_valid_thru));
    }

    /**
     * Wheels come back in view-tree order, depth first, so index 0 is the first wheel in the
     * picker.
     */
    private List<WheelViewRegionId> open(int fieldId) {
        return Screens.wheels(activity.findViewById(fieldId));
    }

    private static void submit() {
        Screens.confirmPicker();
    }

    private String text(int id) {
        return Screens.text(activity, id);
    }
}
