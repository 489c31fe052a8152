/*
 * Builds three side-by-side wheels in initWheelView, which WheelPicker calls from its constructor,
 * so setMode and setSelectedDate work right after construction. A listener on the year and month
 * wheels calls updateDays, which rebuilds the day wheel to the picked month's length.
 * getCurrentItem turns the three wheel indexes back into a Date through startYear. setMode only
 * hides the day wheel and makes getCurrentItem use day 1.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Date picker with year, month and day wheels; Mode.YEAR_MONTH hides the day wheel. Years run
 * from 20 years before to 20 years after the current one. A submit hands over the picked date
 * (the first of the month in YEAR_MONTH mode).
 */
public class DateTimePicker extends WheelPicker<Date> {

    public enum Mode {
        YEAR_MONTH_DAY, YEAR_MONTH
    }

    /**
     * Read only by getCurrentItem; setMode also changes the day wheel's visibility.
     */
    private Mode mode = Mode.YEAR_MONTH_DAY;
    /**
     * Year shown at index 0 of the year wheel, so year = startYear + index in updateDays and
     * getCurrentItem.
     */
    private int startYear;
    private WheelViewRegionId yearView;
    private WheelViewRegionId monthView;
    private WheelViewRegionId dayView;

    public DateTimePicker(Activity activity) {
        super(activity);
    }

    @Override
    protected LinearLayout initWheelView(Boolean... exts) {
        LinearLayout wheel = new LinearLayout(activity);
        wheel.setOrientation(LinearLayout.HORIZONTAL);
        wheel.setBackgroundColor(Color.WHITE);

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        startYear = thisYear - 20;
        ArrayList<String> years = new ArrayList<>();
        // Runs from thisYear - 20 to thisYear + 20 inclusive, giving 41 entries with the current
        // year at index 20.
        for (int year = startYear; year <= thisYear + 20; year++) {
            years.add(year + "年");
        }
        ArrayList<String> months = new ArrayList<>();
        for (int month = 1; month <= 12; month++) {
            months.add(String.format("%02d月", month));
        }

        yearView = new WheelViewRegionId(activity);
        // Length 5 fits a four-digit year plus 年 and sets this wheel's preferred width.
        yearView.setAdapter(new WheelViewRegionId.WheelArrayAdapter<>(years, 5));
        yearView.setCurrentItem(thisYear - startYear);
        monthView = new WheelViewRegionId(activity);
        // Length 3 fits two digits plus 月; the month wheel starts at index 0, the first month.
        monthView.setAdapter(new WheelViewRegionId.WheelArrayAdapter<>(months, 3));
        dayView = new WheelViewRegionId(activity);
        // Must follow the creation of all three wheels, since updateDays reads the year and month
        // indexes and the day wheel's current index.
        updateDays();

        // The day wheel follows the length of the picked month.
        WheelViewRegionId.OnWheelChangedListener listener = new WheelViewRegionId.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelViewRegionId wheel, int oldValue, int newValue) {
                updateDays();
            }
        };
        yearView.addChangingListener(listener);
        monthView.addChangingListener(listener);

        // Width 0 with weight 1 splits the row equally; when the day wheel is GONE, the other two
        // share its space.
        wheel.addView(yearView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        wheel.addView(monthView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        wheel.addView(dayView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        return wheel;
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Calendar months are 0-based like the wheel index, so the index passes through unchanged;
        // clear() drops the current time, and for a February index in a leap year getActualMaximum
        // gives 29.
        calendar.set(startYear + yearView.getCurrentItem(), monthView.getCurrentItem(), 1);
        int dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        ArrayList<String> days = new ArrayList<>();
        for (int day = 1; day <= dayCount; day++) {
            days.add(String.format("%02d日", day));
        }
        // Keeps the picked day where it still exists: day 31 (index 30) followed by a switch to a
        // 30-day month becomes index 29.
        int selected = Math.min(dayView.getCurrentItem(), dayCount - 1);
        dayView.setAdapter(new WheelViewRegionId.WheelArrayAdapter<>(days, 3));
        dayView.setCurrentItem(selected);
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // Hides the day wheel in YEAR_MONTH mode and shows it again in YEAR_MONTH_DAY mode.
        dayView.setVisibility(mode == Mode.YEAR_MONTH ? View.GONE : View.VISIBLE);
    }

    /**
     * @param month 1-12
     */
    public void setSelectedDate(int year, int month, int day) {
        // Year and month are set first so the listener rebuilds the day list before the day is
        // chosen; a year outside the 41 entries, or a day past the month's end, is ignored by a
        // non-cyclic wheel.
        yearView.setCurrentItem(year - startYear);
        monthView.setCurrentItem(month - 1);
        dayView.setCurrentItem(day - 1);
    }

    @Override
    protected Date getCurrentItem() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // YEAR_MONTH mode ignores the hidden day wheel and always uses the first of the month.
        int day = mode == Mode.YEAR_MONTH ? 1 : dayView.getCurrentItem() + 1;
        // Because clear() ran first, the Date is midnight in the default time zone.
        calendar.set(startYear + yearView.getCurrentItem(), monthView.getCurrentItem(), day);
        return calendar.getTime();
    }

    @Override
    public void setCyclic(boolean cyclic) {
        yearView.setCyclic(cyclic);
        monthView.setCyclic(cyclic);
        dayView.setCyclic(cyclic);
    }

    @Override
    public void setScrollingDuration(int duration) {
        yearView.setScrollingDuration(duration);
        monthView.setScrollingDuration(duration);
        dayView.setScrollingDuration(duration);
    }
}
