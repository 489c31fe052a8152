/*
 * Event that carries the details shown after a plan is set: a reminder text, start and end times,
 * the two banks with their logos, a fee and an amount. All nine values come in through the
 * constructor and stay plain Strings, with no parsing or checks. Setters let each value be
 * replaced later.
 */
package com.bank.klxy.event;

import com.bank.klxy.entity.event.BaseEventEntity;

public class SetPlanSuccessEvent extends BaseEventEntity{
    private String remind_text;
    /**
     * Times are kept as text; any format comes from whoever builds the event.
     */
    private String begin_time;
    private String end_time;
    private String repay_bank;
    /**
     * fee and payment_money are text too, so no arithmetic happens here.
     */
    private String fee;
    private String payment_bank;
    private String payment_money;// 金额
    /**
     * The two logo fields pair with repay_bank and payment_bank by name only; nothing ties them
     * together.
     */
    private String repay_bank_logo;
    private String payment_bank_logo;

    /**
     * Nine String parameters of the same type must be passed in this exact order. Swapping
     * repay_bank and payment_bank, or the two logos, still compiles and silently mixes up the
     * banks, so callers should match each argument to its position.
     */
    public SetPlanSuccessEvent(String remind_text, String begin_time, String end_time, String repay_bank, String fee, String payment_bank, String payment_money, String repay_bank_logo, String payment_bank_logo) {
        this.remind_text = remind_text;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.repay_bank = repay_bank;
        this.fee = fee;
        this.payment_bank = payment_bank;
        this.payment_money = payment_money;
        this.repay_bank_logo = repay_bank_logo;
        this.payment_bank_logo = payment_bank_logo;
    }

    public String getRepay_bank_logo() {
        return repay_bank_logo;
    }

    public void setRepay_bank_logo(String repay_bank_logo) {
        this.repay_bank_logo = repay_bank_logo;
    }

    public String getPayment_bank_logo() {
        return payment_bank_logo;
    }

    public void setPayment_bank_logo(String payment_bank_logo) {
        this.payment_bank_logo = payment_bank_logo;
    }

    public String getRemind_text() {
        return remind_text;
    }

    public void setRemind_text(String remind_text) {
        this.remind_text = remind_text;
    }

    public String getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(String begin_time) {
        this.begin_time = begin_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getRepay_bank() {
        return repay_bank;
    }

    public void setRepay_bank(String repay_bank) {
        this.repay_bank = repay_bank;
    }

    public String getFee() {
        return fee;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPayment_bank() {
        return payment_bank;
    }

    public void setPayment_bank(String payment_bank) {
        this.payment_bank = payment_bank;
    }

    public String getPayment_money() {
        return payment_money;
    }

    public void setPayment_money(String payment_money) {
        this.payment_money = payment_money;
    }

}
