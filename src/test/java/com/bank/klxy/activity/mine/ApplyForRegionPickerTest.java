package com.bank.klxy.activity.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bank.klxy.R;

import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.picker.WheelViewRegionId;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * CityPickerRegionId as the agent application screen uses it: assets/region.json read into three
 * cascading wheels, and the picked regions' ids kept for the request.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForRegionPickerTest {

    private ActivityController<ApplyForActivity> controller;
    private ApplyForActivity activity;

    @Before
    public void setUp() {
        // The region file is read on the calling thread; its result still arrives as a post.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(ApplyForActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void provinceCityDistrictCascadeAndGiveTheirIds() {
        List<WheelViewRegionId> wheels = open();
        wheels.get(0).setCurrentItem(2);
        // 江苏省 lists 南京市, 无锡市, 苏州市; 无锡市 lists 锡山区, 惠山区, 滨湖区.
        wheels.get(1).setCurrentItem(1);
        wheels.get(2).setCurrentItem(2);
        submit();

        assertEquals("江苏省无锡市滨湖区", ((TextView) activity.findViewById(R.id.tv_area_id)).getText().toString());
        assertEquals("320000", activity.province_id);
        assertEquals("320200", activity.city_id);
        assertEquals("320211", activity.area_id);

        // A second pick opens on the first entries again.
        open();
        submit();
        assertEquals("北京市北京市东城区", ((TextView) activity.findViewById(R.id.tv_area_id)).getText().toString());
        assertEquals("110101", activity.area_id);
    }

    private List<WheelViewRegionId> open() {
        activity.findViewById(R.id.tv_area_id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<WheelViewRegionId> wheels = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WheelViewRegionId.class, wheels);
        return wheels;
    }

    private void submit() {
        List<TextView> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, texts);
        for (TextView tv : texts) {
            if ("确定".contentEquals(tv.getText())) {
                tv.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> out) {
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
