/*
 * Shows one full-width wheel of texts. Options must be set through setOptions before
 * setSelectedOption, since the wheel ignores selection while it has no items. getCurrentItem
 * returns the picked index wrapped in a one-element array, matching WheelPicker<int[]>, so callers
 * map it back to their list.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Single-wheel picker over a list of texts; a submit hands over {selected index}.
 */
public class OptionPicker extends WheelPicker<int[]> {

    private WheelViewRegionId optionView;

    public OptionPicker(Activity activity) {
        super(activity);
    }

    /**
     * 账单日、还款日选项：每月1日 … 每月31日，下标 i 为 i + 1 号
     */
    public static ArrayList<String> optionPicker() {
        ArrayList<String> options = new ArrayList<>();
        for (int day = 1; day <= 31; day++) {
            options.add("每月" + day + "日");
        }
        return options;
    }

    @Override
    protected LinearLayout initWheelView(Boolean... exts) {
        LinearLayout wheel = new LinearLayout(activity);
        wheel.setOrientation(LinearLayout.HORIZONTAL);
        wheel.setBackgroundColor(Color.WHITE);
        optionView = new WheelViewRegionId(activity);
        // Fills the whole width because the wheel's own preferred width, ten text sizes, is
        // overridden by MATCH_PARENT here.
        wheel.addView(optionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        return wheel;
    }

    public void setOptions(ArrayList<String> options) {
        // Replacing the adapter keeps the wheel's current index, so after a change of options a
        // caller that wants another index has to select it again.
        optionView.setAdapter(new WheelViewRegionId.WheelArrayAdapter<>(options, 10));
    }

    public void setSelectedOption(int option) {
        // An index outside the options is ignored unless the wheel is cyclic.
        optionView.setCurrentItem(option);
    }

    @Override
    protected int[] getCurrentItem() {
        // Only the index is handed over, not the option text.
        return new int[]{optionView.getCurrentItem()};
    }

    @Override
    public void setCyclic(boolean cyclic) {
        optionView.setCyclic(cyclic);
    }

    @Override
    public void setScrollingDuration(int duration) {
        optionView.setScrollingDuration(duration);
    }
}
