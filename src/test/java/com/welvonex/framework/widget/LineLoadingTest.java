package com.welvonex.framework.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.welvonex.framework.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The loan list's loading placeholder as LoansDaQuanActivity drives it: a failed request shows a
 * tappable error that reloads, an empty result a plain message, and data hides it.
 */
@RunWith(RobolectricTestRunner.class)
public class LineLoadingTest {

    @Test
    public void onlyTheFailureMessageReloadsWhenTapped() {
        LineLoading loading = new LineLoading(RuntimeEnvironment.getApplication());
        final int[] reloads = {0};
        loading.setLineLoadingClick(new LineLoading.LineLoadingClick() {
            @Override
            public void onClick() {
                reloads[0]++;
            }
        });
        TextView title = (TextView) loading.getChildAt(2);

        loading.setImgAndError("暂无合适的产品", "逛逛其他地方先，玩命补货中…", R.drawable.img_no_product, false);
        loading.performClick();
        assertEquals(0, reloads[0]);
        assertEquals("暂无合适的产品", title.getText().toString());

        loading.setImgAndError("网络连接异常，请检查您的网络状态", R.drawable.img_no_net, true);
        loading.performClick();
        assertEquals(1, reloads[0]);
        assertEquals("加载中…", title.getText().toString());
        // While loading again, taps do nothing.
        loading.performClick();
        assertEquals(1, reloads[0]);

        loading.setError(null);
        assertEquals(View.GONE, loading.getVisibility());
    }
}
