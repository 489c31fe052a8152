/*
 * Static helpers that parse date strings, format epoch milliseconds, and describe times relative
 * to now with Chinese phrases. Three thread-local SimpleDateFormat instances serve GetTime2Now and
 * toDate, so each thread gets its own mutable formatter. The other methods build a fresh formatter
 * on every call. Most parse failures become fallback values such as null, 0, -1, false or ""
 * instead of exceptions. string2Time instead declares ParseException.
 */
package com.bank.klxy.util.common;

import android.text.TextUtils;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class DateUtil {

    /**
     * Day-only pattern that GetTime2Now uses to test whether two instants fall on the same
     * calendar day by comparing their formatted text.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater2 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    /**
     * Short display pattern that GetTime2Now returns for times it will not express as minutes or
     * hours ago.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater3 = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("MM-dd HH:mm");
        }
    };

    /**
     * Full timestamp pattern that toDate uses to parse the input of GetTime2Now.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormater
            = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
    };

    /**
     * Input is "yyyy-MM-dd HH:mm:ss"; unparseable text gives "Unknown". Hours and minutes are
     * truncated millisecond quotients. Example: now 10:30, input 10:05 gives hour 0 and minute 25,
     * so "25分钟前"; input 08:10 gives hour 2, so "2小时前".
     */
    public static String GetTime2Now(String time) {
        Date datetime = toDate(time);
        if (datetime == null) return "Unknown";
        Calendar calendar = Calendar.getInstance();
        if (dateFormater2.get().format(calendar.getTime()).equals(dateFormater2.get().format(datetime))) {
            int hour = (int) ((calendar.getTimeInMillis() - datetime.getTime()) / 3600000);
            if (hour == 0) {
                int minute = (int) ((calendar.getTimeInMillis() - datetime.getTime()) / 60000);
                // A minute count of zero or less also covers inputs up to an hour in the future,
                // which all read as "刚刚".
                if (minute <= 0) {
                    return "刚刚";
                } else {
                    long d = Math.max((calendar.getTimeInMillis() - datetime.getTime()) / 60000, 1);
                    return d + "分钟前";
                }
            }
            // A same-day time more than an hour ahead gives a negative hour and falls back to the
            // month-day display.
            if (hour < 0) return dateFormater3.get().format(datetime);
            StringBuffer sb = new StringBuffer();
            sb.append(hour);
            sb.append("小时前");
            return sb.toString();
        } else {
            int gap = (int) (datetime.getTime() / 86400000 - calendar.getTimeInMillis() / 86400000);
            // On a different calendar day, the same minute and hour rules hold for gaps under 24
            // hours. Example: now 01:00, input 23:30 the day before gives hour 1, so "1小时前".
            // Longer gaps, and future times, use the month-day display.
            int hour = (int) ((calendar.getTimeInMillis() - datetime.getTime()) / 3600000);
            if (hour == 0) {
                int minute = (int) ((calendar.getTimeInMillis() - datetime.getTime()) / 60000);
                if (minute <= 0) {
                    return "刚刚";
                } else {
                    long d = Math.max((calendar.getTimeInMillis() - datetime.getTime()) / 60000, 1);
                    return d + "分钟前";
                }
            } else if (hour > 0 && hour <= 23) {
                StringBuffer sb = new StringBuffer();
                sb.append(hour);
                sb.append("小时前");
                return sb.toString();
            } else {
                return dateFormater3.get().format(datetime);
            }
        }
    }

    /**
     * 将字符串转位日期类型
     *
     * @param sdate
     * @return
     */
    private static Date toDate(String sdate) {
        try {
            return dateFormater.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }


    /**
     * 获取现在时间
     *
     * @return 返回时间字符串，格式为 年-月-日 时:分:秒（不补零）
     */

    public static String getDate() {
        Calendar c = Calendar.getInstance();
        String year = String.valueOf(c.get(Calendar.YEAR));
        String month = String.valueOf(c.get(Calendar.MONTH) + 1);
        String day = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        String hour = String.valueOf(c.get(Calendar.HOUR_OF_DAY));
        String mins = String.valueOf(c.get(Calendar.MINUTE));
        String second = String.valueOf(c.get(Calendar.SECOND));
        StringBuffer sbBuffer = new StringBuffer();
        sbBuffer.append(year + "-" + month + "-" + day + " " + hour
                + ":" + mins + ":" + second);
        return sbBuffer.toString();
    }


    /**
     * 获取系统时间
     *
     * @param frmt
     * @return
     */

    public static String getCurrentDate(String frmt) {
        Date currentTime = new Date(System.currentTimeMillis());
        // A new formatter is built on every call, so any pattern is accepted here; the constructor
        // throws IllegalArgumentException for a malformed one.
        return new SimpleDateFormat(frmt).format(currentTime);
    }

    /**
     * 获取时间戳
     */

    public static long getCurrentDate() {
        // Epoch milliseconds; the remaining-day and later-than-now checks below use this as "now".
        return System.currentTimeMillis();
    }


    /**
     * 时间戳转成字符串，格式为空时使用 yyyy-MM-dd HH:mm:ss
     *
     * @param time
     * @param frmt
     * @return
     */
    public static String getDate4Long(long time, String frmt) {
        SimpleDateFormat formatter = null;
        try {
            Date date = new Date(time);
            // Null or empty patterns fall back to the full timestamp pattern; any exception, such
            // as a bad pattern, is printed and null returned.
            if (TextUtils.isEmpty(frmt))
                formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            else
                formatter = new SimpleDateFormat(frmt);
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 字符串（yyyy-MM-dd HH:mm:ss）转成时间戳
     *
     * @param date_str
     * @return
     */
    public static long date2TimeStamp(String date_str) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // A failure returns 0, which cannot be told apart from the epoch instant itself.
            return sdf.parse(date_str).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 字符串转成时间戳
     *
     * @param scheduleTime
     * @param strFMT
     * @return
     */

    public static long getLongTime4String(String scheduleTime, String strFMT) {
        // The formatter is built outside the try, so a malformed pattern throws. Only a
        // ParseException on the time string is turned into 0.
        SimpleDateFormat sdf = new SimpleDateFormat(strFMT);
        long streamLong;
        try {
            streamLong = sdf.parse(scheduleTime).getTime();
            return streamLong;
        } catch (ParseException e) {
        }
        return 0;
    }

    /**
     * 获取系统当前时间偏移 offsetDay 天后的时间字符串
     */
    public static String getOffsetDayForString(String frmt, int offsetDay) {
        SimpleDateFormat formatter = null;
        String afterDate = null;
        try {
            // The 60L literal makes the product a long. Example: offsetDay 30 adds 2,592,000,000
            // ms, which exceeds the int maximum of 2,147,483,647.
            Date date = new Date(System.currentTimeMillis() + 60L * 60 * 24 * 1000 * offsetDay);
            formatter = new SimpleDateFormat(frmt);
            afterDate = formatter.format(date);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return afterDate;
    }

    /**
     * 获取本月有多少天
     *
     * @param year
     * @param month
     * @return
     */
    public static int getDayOfMonth(int year, int month) {
        // Builds text such as "<year>-2" with an unpadded month, which the "yyyy-MM" pattern
        // accepts. getActualMaximum then gives 28 or 29 for February depending on leap years; a
        // parse failure falls back to 31.
        String strTmp = "";
        strTmp += year;
        strTmp += "-" + month;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        Calendar cal = new GregorianCalendar();
        try {
            cal.setTime(sdf.parse(strTmp));
            return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
            return 31;
        }
    }

    /**
     * 将指定的时间字符串转换为时间戳。
     *
     * @param dateString
     * @return
     * @throws ParseException
     */
    public static Timestamp string2Time(String dateString) throws ParseException {
        DateFormat dataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);// 定义格式，不显示毫秒
        // Non-lenient parsing makes out-of-range fields such as month 13 fail instead of rolling
        // into the next year; the ParseException reaches the caller.
        dataFormat.setLenient(false);
        Date date = dataFormat.parse(dateString);
        return new Timestamp(date.getTime());
    }


    /**
     * 转换时间格式
     *
     * @param src_fmt
     * @param in_time
     * @param tar_fmt
     * @return
     */
    public static String changeTimeFormat(String src_fmt, String in_time, String tar_fmt) {
        try {
            // Both formatters use Locale.ENGLISH, so month and weekday names in either pattern are
            // read and written in English; parse failure gives null.
            DateFormat formatter = new SimpleDateFormat(src_fmt, Locale.ENGLISH);
            Date date = formatter.parse(in_time);
            SimpleDateFormat sf = new SimpleDateFormat(tar_fmt, Locale.ENGLISH);
            return sf.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 得到剩余天数，已过期返回 -1
     *
     * @return
     */
    public static int calculateResidueDay(String time_fmt, String in_time) {
        // Null inputs, parse failures and less than a full day remaining all return 0, so 0 alone
        // does not mean "expires today". Example: 36 hours left gives 129,600,000 ms, which
        // getLong2Day turns into 1; an expiry at or before now gives -1.
        if (in_time == null || time_fmt == null) return 0;
        try {
            DateFormat formatter = new SimpleDateFormat(time_fmt, Locale.ENGLISH);
            formatter.setLenient(false);
            Date date = formatter.parse(in_time);
            long expireTime = date.getTime();
            long currentTime = getCurrentDate();
            if (expireTime > currentTime) {
                long temp = expireTime - currentTime;
                return getLong2Day(temp);
            } else
                return -1;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 得到剩余天数，已过期但不足一天时返回 0，超过一天返回 -1
     *
     * @param time_fmt
     * @param in_time
     * @return
     */
    public static int calculateResidueDay2(String time_fmt, String in_time) {
        if (in_time == null || time_fmt == null) return 0;
        try {
            DateFormat formatter = new SimpleDateFormat(time_fmt, Locale.ENGLISH);
            formatter.setLenient(false);
            Date date = formatter.parse(in_time);
            long expireTime = date.getTime();
            long currentTime = getCurrentDate();
            if (expireTime > currentTime) {
                long temp = expireTime - currentTime;
                return getLong2Day(temp);
            } else if (expireTime + 1000*60*60*24 > currentTime) {
                return 0;
            }else {
                return -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

    }

    /**
     * 判断时间是否晚于当前时间
     *
     * @return
     */
    public static boolean getTimeDifference(String time_fmt, String in_time) {
        // True only when the parsed time is strictly after now; null inputs, parse failures and
        // equal times give false.
        if (in_time == null || time_fmt == null) return false;
        try {
            DateFormat formatter = new SimpleDateFormat(time_fmt, Locale.ENGLISH);
            formatter.setLenient(false);
            Date date = formatter.parse(in_time);
            long expireTime = date.getTime();
            long currentTime = getCurrentDate();
            if (expireTime > currentTime) {
                return true;
            } else
                return false;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * 毫秒数换算成天数
     *
     * @param timeLong
     * @return
     */
    public static int getLong2Day(long timeLong) {
        // Truncating division with a strict comparison: exactly 86,400,000 ms gives 0, 1.5 days
        // gives 1, and negative input gives 0.
        if (timeLong > 1000 * 60 * 60 * 24) {
            long temp = timeLong / (1000 * 60 * 60 * 24);
            return (int) temp;
        }
        return 0;
    }


    /**
     * 计算年龄
     *
     * @param birthday
     * @param dataFormat eg:yyyy-MM-dd
     * @return
     */
    public static int getAge(String birthday, String dataFormat) {
        try {
            // Empty inputs or a birthday that fails the pattern give 0. Example: birthday in month
            // 6 on day 15, today month 6 day 14, gives one - two - 1.
            if (TextUtils.isEmpty(birthday) || TextUtils.isEmpty(dataFormat))
                return 0;
            Calendar cal = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat(dataFormat, Locale.ENGLISH);
            // The current date must be read before cal.setTime overwrites the calendar. One year
            // is taken off when this year's birthday has not yet come.
            int one = cal.get(Calendar.YEAR);
            int nowMonth = cal.get(Calendar.MONTH);
            int nowDay = cal.get(Calendar.DAY_OF_MONTH);
            Date date = sdf.parse(birthday);
            cal.setTime(date);
            int two = cal.get(Calendar.YEAR);
            int birthMonth = cal.get(Calendar.MONTH);
            if (nowMonth < birthMonth || (nowMonth == birthMonth && nowDay < cal.get(Calendar.DAY_OF_MONTH)))
                return one - two - 1;
            return one - two;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * Input is epoch milliseconds as text; non-numeric text throws NumberFormatException. "kk" is
     * the 1–24 hour field, so midnight prints as 24:mm rather than 00:mm.
     */
    public static String getTimestampForData(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm");
        return sdf.format(new Date(Long.parseLong(dateTime)));
    }

    /**
     * Same as above with seconds; getFriendTime2 reparses this output.
     */
    public static String getTimestampForData2(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd kk:mm:ss");
        return sdf.format(new Date(Long.parseLong(dateTime)));
    }

    public static String getTimestampForData3(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd kk:mm");
        return sdf.format(new Date(Long.parseLong(dateTime)));
    }

    /**
     * Same epoch-millisecond input and 1–24 hour field, with Chinese month and day markers.
     */
    public static String getTimestampForData4(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 kk:mm:ss");
        return sdf.format(new Date(Long.parseLong(dateTime)));
    }

    public static String getTimestampForData5(String dateTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
        return sdf.format(new Date(Long.parseLong(dateTime)));
    }

    /**
     * 获取日期相对今天的描述
     *
     * @param date      "yyyy-MM-dd"格式的日期
     */
    public static String getFriendTime(String date) {
        // Today and the input are both reduced to midnight through the same day pattern, so their
        // difference is a whole number of days in milliseconds. +1 day gives "明天", +2 gives "后天",
        // 0 gives "今天". Any other date returns the input unchanged, and an unparseable one returns
        // "".
        String format = "yyyy-MM-dd";
        SimpleDateFormat outputType = new SimpleDateFormat(format);
        String zhuntime = getCurrentDate(format);
        Date zhundate = null;
        try {
            zhundate = outputType.parse(zhuntime);
            Date otherdate = outputType.parse(date);
            long time = otherdate.getTime() - zhundate.getTime();
            if (time == 24 * 60 * 60 * 1000) {
                return "明天";
            } else if (time == 24 * 60 * 60 * 1000 * 2) {
                return "后天";
            } else if (time == 0) {
                return "今天";
            }
            return date;
        } catch (ParseException e) {
        }

        return "";
    }

    /*
     * 时间戳转成描述：今天显示时分，今年显示月日，否则显示年月日
     * */
    public static String getFriendTime2(String date) {
        String format = "yyyy-MM-dd";
        //今天
        SimpleDateFormat outputType = new SimpleDateFormat(format);
        String zhuntime = getCurrentDate(format);
        Date zhundate = null;
        try {
            //获取当前年月日
            zhundate = outputType.parse(zhuntime);
            //传过来的日期
            Date otherdate = outputType.parse(getTimestampForData2(date));
            long time = zhundate.getTime() - otherdate.getTime();

            if (time == 0) {
                return "今天 " + new SimpleDateFormat("kk:mm").format(new Date(Long.parseLong(date)));
            }
            //获取当前年
            SimpleDateFormat year = new SimpleDateFormat("yyyy");
            // Both strings are parsed with "yyyy", which reads just the leading year, so equal
            // results mean the same calendar year.
            Date zhundateyear = year.parse(getCurrentDate("yyyy"));
            Date otherdateyear = year.parse(getTimestampForData2(date));
            if ((zhundateyear.getTime() - otherdateyear.getTime()) == 0) {
                return new SimpleDateFormat("MM-dd").format(new Date(Long.parseLong(date)));

            } else {
                return new SimpleDateFormat("yyyy-MM-dd").format(new Date(Long.parseLong(date)));

            }

        } catch (ParseException e) {
        }

        return "";
    }

    /**
     * 获得时间比较
     *
     * @param data_1
     * @param data_2
     * @return true of false
     */
    public static boolean compare_date(String data_1, String data_2) {

        boolean flag = true;
        // HH is the 24-hour field. True is returned only when
        // the first time is strictly later; equal times or a failure return false.
        SimpleDateFormat outputType = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date data1_Date = outputType.parse(data_1);
            Date data2_Date = outputType.parse(data_2);
            if (data1_Date.getTime() > data2_Date.getTime()) {
                return flag;
            } else if (data1_Date.getTime() < data2_Date.getTime()) {
                flag = false;
                return flag;
            } else {
                flag = false;
                return flag;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * 2个时间相差
     *
     * @param endDate
     * @param startDate
     * @return
     */
    public static String getTimeDifferenceValue(String endDate, String startDate) {
        // Empty input or a parse failure returns null. Each unit is the truncated quotient for
        // that unit minus the larger units already counted. Example: a gap of 90,061,000 ms gives
        // "1天1小时1分1秒". Since Java division truncates toward zero, an end before the start gives
        // negative parts such as "-1天-1小时-1分-1秒".
        if (TextUtils.isEmpty(endDate) || TextUtils.isEmpty(startDate))
            return null;

        String day = null;
        String hour = null;
        String min = null;
        String sc = null;

        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date end = format.parse(endDate);
            Date start = format.parse(startDate);
            long goal = end.getTime() - start.getTime();
            day = goal / (1000 * 60 * 60 * 24) + "天";
            hour = (goal / (1000 * 60 * 60) - 24 * (goal / (1000 * 60 * 60 * 24))) + "小时";
            min = (goal / (1000 * 60) - 24 * 60 * (goal / (1000 * 60 * 60 * 24)) - 60 * (goal / (1000 * 60 * 60) - 24 * (goal / (1000 * 60 * 60 * 24))))
                    + "分";
            sc = (goal / 1000 - 24 * 60 * 60 * (goal / (1000 * 60 * 60 * 24)) - 60 * 60 * (goal / (1000 * 60 * 60) - 24 * (goal / (1000 * 60 * 60 * 24))) - 60 * (goal / (1000 * 60) - 24
                    * 60 * (goal / (1000 * 60 * 60 * 24)) - 60 * (goal / (1000 * 60 * 60) - 24 * (goal / (1000 * 60 * 60 * 24))))) + "秒";
            return day + hour + min + sc;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 今天显示“今天”，昨天显示“昨天”，其他日期显示为“MM-dd”
     *
     * @param date ，格式“2016-02-01”
     * @return
     */
    public static String getFriendDay(String date) {
        // A difference of 0 gives "今天" and exactly one day back gives "昨天". Any other parseable
        // date, including future ones, returns the month and day parts split from the input as
        // written, so unpadded input stays unpadded. Input that does not split into three parts,
        // or fails to parse, gives "".
        String format = "yyyy-MM-dd";
        SimpleDateFormat outputType = new SimpleDateFormat(format);
        String zhuntime = getCurrentDate(format);
        Date zhundate = null;
        try {
            Date otherdate = outputType.parse(date);
            zhundate = outputType.parse(zhuntime);

            long time = zhundate.getTime() - otherdate.getTime();
            if (time == 0) {
                return "今天";

            } else if (time == 1000 * 60 * 60 * 24) {
                return "昨天";

            } else {
                String[] s = date.split("-");
                if (s.length == 3) {
                    return s[1] + "-" + s[2];
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return "";
    }
}
