/*
 * Serializable summary of profit figures in which head counts are ints and money amounts are
 * Strings. The figures fall into overall, invite, repay and collect groups, each with a today
 * value and an accumulated value. Because of the type split, a count that was never set reads as
 * 0, while an amount that was never set reads as null. The class only stores and returns values.
 */
package com.bank.klxy.entity.popularize;

import java.io.Serializable;

public class ProfitDetailEntity implements Serializable {
    /**
     * Ints default to 0, so a missing count cannot be told apart from a true zero.
     */
    private int inviter_num;
    private int inviter_parent_num;
    /**
     * Amounts stay as text, so "12.50" keeps its two decimals and callers do any arithmetic.
     */
    private String yesterday_profit;
    private String accumulate_profit;
    private String today_profit;

    /**
     * In the invite group, each count pairs with a profit string for the same period.
     */
    private int today_invite_num;
    private String today_invite_profit;
    private int accumulate_invite_num;
    private String accumulate_invite_profit;

    /**
     * These accessors read today_repay_profit, which is declared just below; Java resolves fields
     * across the whole class, so the order does no harm.
     */
    public String getToday_repay_profit() {
        return today_repay_profit;
    }

    public void setToday_repay_profit(String today_repay_profit) {
        this.today_repay_profit = today_repay_profit;
    }

    private String today_repay_profit;
    private String accumulate_repay_profit;

    /**
     * Collect group, with today and accumulated values; no code sums these into today_profit or
     * accumulate_profit.
     */
    public String getToday_collect_profit() {
        return today_collect_profit;
    }

    public void setToday_collect_profit(String today_collect_profit) {
        this.today_collect_profit = today_collect_profit;
    }

    public String getAccumulate_collect_profit() {
        return accumulate_collect_profit;
    }

    public void setAccumulate_collect_profit(String accumulate_collect_profit) {
        this.accumulate_collect_profit = accumulate_collect_profit;
    }

    private String today_collect_profit;
    private String accumulate_collect_profit;

    public String getToday_profit() {
        return today_profit;
    }

    public void setToday_profit(String today_profit) {
        this.today_profit = today_profit;
    }

    public String getYesterday_profit() {
        return yesterday_profit;
    }

    public void setYesterday_profit(String yesterday_profit) {
        this.yesterday_profit = yesterday_profit;
    }

    public String getAccumulate_profit() {
        return accumulate_profit;
    }

    public void setAccumulate_profit(String accumulate_profit) {
        this.accumulate_profit = accumulate_profit;
    }

    /**
     * inviter_num and inviter_parent_num are independent ints, and nothing here keeps one in
     * relation to the other.
     */
    public int getInviter_num() {
        return inviter_num;
    }

    public void setInviter_num(int inviter_num) {
        this.inviter_num = inviter_num;
    }

    public int getInviter_parent_num() {
        return inviter_parent_num;
    }

    public void setInviter_parent_num(int inviter_parent_num) {
        this.inviter_parent_num = inviter_parent_num;
    }

    public int getToday_invite_num() {
        return today_invite_num;
    }

    public void setToday_invite_num(int today_invite_num) {
        this.today_invite_num = today_invite_num;
    }

    public String getToday_invite_profit() {
        return today_invite_profit;
    }

    public void setToday_invite_profit(String today_invite_profit) {
        this.today_invite_profit = today_invite_profit;
    }

    public int getAccumulate_invite_num() {
        return accumulate_invite_num;
    }

    public void setAccumulate_invite_num(int accumulate_invite_num) {
        this.accumulate_invite_num = accumulate_invite_num;
    }

    public String getAccumulate_invite_profit() {
        return accumulate_invite_profit;
    }

    public void setAccumulate_invite_profit(String accumulate_invite_profit) {
        this.accumulate_invite_profit = accumulate_invite_profit;
    }

    /**
     * Last accessor pair; like the others, these setters store values as given with no range or
     * null checks.
     */
    public String getAccumulate_repay_profit() {
        return accumulate_repay_profit;
    }

    public void setAccumulate_repay_profit(String accumulate_repay_profit) {
        this.accumulate_repay_profit = accumulate_repay_profit;
    }
}
