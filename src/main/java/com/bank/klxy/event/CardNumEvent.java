/*
 * Event that carries a credit card count, a debit card count and an int origin code, all set by
 * the constructor and changeable later through setters.
 */
package com.bank.klxy.event;

import com.bank.klxy.entity.event.BaseEventEntity;

public class CardNumEvent extends BaseEventEntity {
    /**
     * Counts are Strings, so "3" is passed as text and not checked as a number.
     */
    private String credit_count; // 信用卡数量
    private String debit_count; // 借记卡数量
    /**
     * Any int is accepted; nothing here limits it to a set of values.
     */
    private int from;

    public CardNumEvent(String credit_count, String debit_count, int from) {
        this.credit_count = credit_count;
        this.debit_count = debit_count;
        this.from = from;
    }

    public String getCredit_count() {
        return credit_count;
    }

    public void setCredit_count(String credit_count) {
        this.credit_count = credit_count;
    }

    public String getDebit_count() {
        return debit_count;
    }

    public void setDebit_count(String debit_count) {
        this.debit_count = debit_count;
    }

    public int getFrom() {
        return from;
    }

    public void setFrom(int from) {
        this.from = from;
    }
}
