package com.bank.klxy.entity;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Holds a date as three ints and formats it on demand.
 */
public class TimeBean implements Serializable {

    private int year;
    private int monthOfYear;
    private int dayOfMont;

    public TimeBean(int year, int monthOfYear, int dayOfMont) {
        this.year = year;
        this.monthOfYear = monthOfYear;
        this.dayOfMont = dayOfMont;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonthOfYear() {
        return monthOfYear;
    }

    public void setMonthOfYear(int monthOfYear) {
        this.monthOfYear = monthOfYear;
    }

    public int getDayOfMont() {
        return dayOfMont;
    }

    public void setDayOfMont(int dayOfMont) {
        this.dayOfMont = dayOfMont;
    }

    /**
     * Returns "" if the year or the day is 0. Calendar months are zero-based, so monthOfYear 0
     * is January, and Calendar is lenient, so out-of-range days roll over. For example (2020, 1,
     * 30) gives "2020-03-01".
     */
    public String getTime()
    {
        if (this.year != 0 && this.dayOfMont != 0) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(this.year,this.monthOfYear,this.dayOfMont);

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            return format.format(calendar.getTime());
        } else {
            return "";
        }
    }
}
