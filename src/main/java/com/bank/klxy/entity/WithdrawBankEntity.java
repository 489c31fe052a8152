package com.bank.klxy.entity;

import java.io.Serializable;

/**
 * A card of Bank/drawSelectList and CollectOrder/bankCardSelectList. bank_card_no is the last four
 * digits, bank_card_full_no the whole number; is_new_bind is 1 for a bound card.
 */
public class WithdrawBankEntity implements Serializable {
    private String bank_id;
    private String bank_name;
    private String bank_card_no;
    private String bank_card_full_no;
    private String bank_logo;
    private int is_new_bind;

    public WithdrawBankEntity(String bank_id, String bank_name, String bank_card_no) {
        this.bank_id = bank_id;
        this.bank_name = bank_name;
        this.bank_card_no = bank_card_no;
    }

    public String getBank_id() {
        return bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public String getBank_card_no() {
        return bank_card_no;
    }

    public String getBank_card_full_no() {
        return bank_card_full_no;
    }

    public String getBank_logo() {
        return bank_logo;
    }

    public int getIs_new_bind() {
        return is_new_bind;
    }
}
