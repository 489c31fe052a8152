/*
 * Serializable wrapper pairing two counts, kept as text, with a list of card entries. It stores
 * and returns exactly the references it is given.
 */
package com.bank.klxy.entity;

import com.bank.klxy.entity.service.CreditCardEntity;

import java.io.Serializable;
import java.util.List;

public class BankCardListEntity implements Serializable {
    private String credit_count;
    private String debit_count;

    /**
     * Null until setList runs. The getter hands back the same list object that was set, not a
     * copy.
     */
    private List<CreditCardEntity> list;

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

    public List<CreditCardEntity> getList() {
        return list;
    }

    public void setList(List<CreditCardEntity> list) {
        this.list = list;
    }
}
