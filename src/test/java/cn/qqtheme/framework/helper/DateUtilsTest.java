/*
 * Starts RepaymentInfoActivity with no active network and a card whose statement day is 5 and
 * repayment day 20, then walks all 35 cells of its date grid adapter. For each cell it derives the
 * expected "dd" and "yyyyMMdd" from the cell's millisecond timestamp with Calendar in the default
 * time zone. It checks the cell text, and DateUtils.getyyyyMMdd on that timestamp in seconds. It
 * also checks that getView reuses the view passed back in, and a fixed timestamp checks the
 * formatter apart from today's date.
 */
package cn.qqtheme.framework.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.activity.service.RepaymentInfoActivity;
import com.bank.klxy.adapter.service.DateTimeAdapter;
import com.bank.klxy.entity.service.CreditCardEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The plan dates of RepaymentInfoActivity: the grid shows each day as "dd", and a picked day is
 * sent as getyyyyMMdd(timestamp in seconds).
 */
@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    @Rule
    public final Screens screens = new Screens();

    @Test
    public void planGridShowsDaysAsDdAndSendsThemAsYyyyMMdd() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        CreditCardEntity card = new CreditCardEntity();
        card.setState_date("5");
        card.setRepay_date("20");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RepaymentInfoActivity.class)
                .putExtra("creditCardEntity", card);
        GridView grid = (GridView) screens.start(RepaymentInfoActivity.class, intent).findViewById(R.id.gv_data);
        DateTimeAdapter adapter = (DateTimeAdapter) grid.getAdapter();

        // The test expects exactly 35 cells for this card.
        assertEquals(35, adapter.getCount());
        View row = null;
        for (int i = 0; i < 35; i++) {
            Calendar day = Calendar.getInstance();
            day.setTimeInMillis(adapter.getItem(i).getTimeStamp());
            String dd = String.format("%02d", day.get(Calendar.DAY_OF_MONTH));
            // Calendar.MONTH counts from 0, hence the +1: 15 Nov 2023 has MONTH 10 and yields
            // "20231115".
            String yyyyMMdd = String.format("%04d%02d%s", day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, dd);
            View next = adapter.getView(i, row, grid);
            // The first call passes no view, so a row is inflated; later calls pass it back and
            // must get that same row.
            if (row != null) {
                assertSame(row, next);
            }
            row = next;
            assertEquals(dd, ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
            // Timestamps are in milliseconds while getyyyyMMdd takes seconds, hence the division
            // by 1000.
            assertEquals(yyyyMMdd, DateUtils.getyyyyMMdd(adapter.getItem(i).getTimeStamp() / 1000));
        }
        // Noon UTC on 15 Nov 2023, the same day in any time zone from -11 to +11 hours.
        assertEquals("20231115", DateUtils.getyyyyMMdd(1700049600L));
    }
}
