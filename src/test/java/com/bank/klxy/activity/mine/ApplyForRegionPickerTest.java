package com.bank.klxy.activity.mine;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.Screens;

import cn.qqtheme.framework.picker.WheelViewRegionId;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * CityPickerRegionId as the agent application screen uses it: assets/region.json read into three
 * cascading wheels, and the picked regions' ids kept for the request.
 */
@RunWith(RobolectricTestRunner.class)
public class ApplyForRegionPickerTest {
    @Rule
    public final Screens screens = new Screens();
    private ApplyForActivity activity;

    @Before
    public void setUp() {
        activity = screens.start(ApplyForActivity.class, null);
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
        return Screens.wheels(activity.findViewById(R.id.tv_area_id));
    }

    private static void submit() {
        Screens.confirmPicker();
    }
}
