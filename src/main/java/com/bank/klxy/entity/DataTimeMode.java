/*
 * Mutable holder for one cell of the grid. Every field has a getter and setter, and each starts at
 * Java's default (null text, a timestamp of 0, all flags false) until a caller sets it.
 */
package com.bank.klxy.entity;

/**
 * One day of the repayment date grid (DateTimeAdapter): time is the day-of-month text, timeStamp
 * the day in milliseconds.
 */
public class DataTimeMode {
    private String time;
    private long timeStamp;
    /**
     * canChoose and choose are independent flags. Nothing here keeps choose from being set on a
     * cell whose canChoose is false, so the caller must keep the two consistent.
     */
    private boolean canChoose;
    private boolean choose;
    private boolean firstDay;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public boolean isCanChoose() {
        return canChoose;
    }

    public void setCanChoose(boolean canChoose) {
        this.canChoose = canChoose;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isFirstDay() {
        return firstDay;
    }

    public void setFirstDay(boolean firstDay) {
        this.firstDay = firstDay;
    }
}
