package cn.qqtheme.framework.helper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date parts for the pickers: the current year, month and day as ints, and fields of a given
 * Date as zero-padded strings ("MM" gives "03").
 */
public class DateUtils {

    public static int getYearsDate() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 当前月份，1-12
     */
    public static int getMonthDate() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDayDate() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 账单日、还款日选择器的默认日期：今天是几号（1-31）。调用处用 getHourDate() - 1 作为
     * OptionPicker.optionPicker() 的下标
     */
    public static int getHourDate() {
        return getDayDate();
    }

    public static String getyyyy(Date date) {
        return format("yyyy", date);
    }

    public static String getMM(Date date) {
        return format("MM", date);
    }

    public static String getdd(Date date) {
        return format("dd", date);
    }

    public static int getIntdd(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param seconds 秒级时间戳
     */
    public static String getyyyyMMdd(long seconds) {
        return format("yyyyMMdd", new Date(seconds * 1000));
    }

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }
}
