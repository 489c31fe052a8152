package com.welvonex.framework.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The loan list's filter tabs (LoansDaQuanActivity / FragmentLoansDaQuan need the lender server,
 * so the menu is built here the way they build it).
 */
@RunWith(RobolectricTestRunner.class)
public class DropDownMenuTest {

    @Test
    public void tabsOpenAndCloseTheirListAndKeepAPickedFilterHighlighted() {
        DropDownMenu menu = new DropDownMenu(RuntimeEnvironment.getApplication());
        List<View> popups = Arrays.<View>asList(new FrameLayout(RuntimeEnvironment.getApplication()),
                new FrameLayout(RuntimeEnvironment.getApplication()));
        View content = new View(RuntimeEnvironment.getApplication());
        menu.setDropDownMenu(Arrays.asList("额度", "期限"), popups, content);
        ViewGroup tabBar = (ViewGroup) menu.getChildAt(0);
        View mask = ((ViewGroup) menu.getChildAt(2)).getChildAt(1);
        TextView quota = (TextView) ((ViewGroup) tabBar.getChildAt(0)).getChildAt(0);

        tabBar.getChildAt(1).performClick();
        assertEquals(View.VISIBLE, popups.get(1).getVisibility());
        assertEquals(View.VISIBLE, mask.getVisibility());
        tabBar.getChildAt(0).performClick();
        assertEquals(View.GONE, popups.get(1).getVisibility());
        assertEquals(View.VISIBLE, popups.get(0).getVisibility());

        // A list entry other than the first closes the menu with true: the tab stays highlighted.
        menu.closeMenu(true);
        assertEquals(View.GONE, popups.get(0).getVisibility());
        assertEquals(View.GONE, mask.getVisibility());
        assertEquals(Color.parseColor("#078985"), quota.getCurrentTextColor());

        // Reopened and dismissed by the mask, it keeps that; the first entry ("不限") clears it.
        tabBar.getChildAt(0).performClick();
        mask.performClick();
        assertEquals(View.GONE, popups.get(0).getVisibility());
        assertEquals(Color.parseColor("#078985"), quota.getCurrentTextColor());
        tabBar.getChildAt(0).performClick();
        menu.closeMenu(false);
        assertEquals(Color.parseColor("#223a50"), quota.getCurrentTextColor());
    }
}
