/*
 * Robolectric test of the bank picker's index bar. It starts BankCardListActivity, waits until
 * both the list and the bar are laid out, and presses the bar at the height of one letter. It then
 * checks that the floating hint shows that letter and that the list has scrolled so the first
 * visible row holds a bank under that letter.
 */
package com.bank.klxy.activity.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

import com.bank.klxy.CardsHost;
import com.bank.klxy.R;
import com.bank.klxy.Screens;
import com.bank.klxy.TestHost;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The bank picker's index bar: a letter brings its first bank to the top, below the hot banks. */
@RunWith(RobolectricTestRunner.class)
public class BankCardListActivityTest {
    @Rule
    public final Screens screens = new Screens();
    private CardsHost host;

    @Before
    public void setUp() {
        host = new CardsHost();
    }

    @Test
    public void letterScrollsToTheFirstBankOfThatLetter() {
        BankCardListActivity banks = screens.start(BankCardListActivity.class, null);
        RecyclerView list = banks.findViewById(R.id.rv);
        IndexBar bar = banks.findViewById(R.id.indexBar);
        // The touch height below is computed from the bar's height, so the bar must be laid out
        // first; at zero height the press would land on its top padding. More than one item means
        // the banks have actually loaded.
        TestHost.waitFor(() -> list.getAdapter().getItemCount() > 1 && bar.getHeight() > 0);

        // the bar: * (hot banks) B G H J M N P X Y Z; J is the fifth of eleven
        float y = bar.getPaddingTop() + (bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom()) * 4.5f / 11;
        long now = SystemClock.uptimeMillis();
        // The bar's inner height is split into eleven equal slots, and 4.5/11 puts the press in
        // the middle of the fifth slot, clear of its edges. A single ACTION_DOWN at the bar's
        // horizontal centre is enough to select the letter and show the hint.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        assertEquals("J", Screens.text(banks, R.id.tvSideBarHint));
        // The scroll happens after the touch, so this waits until the first visible position has
        // moved off 0 and that row has a bound view holder to search.
        TestHost.waitFor(() -> {
            int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
            return first > 0 && list.findViewHolderForAdapterPosition(first) != null;
        });
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        // The first visible row after the jump must contain the expected bank's name.
        assertNotNull("建设银行 first", TestHost.find(list.findViewHolderForAdapterPosition(first).itemView, "建设银行"));
    }
}
