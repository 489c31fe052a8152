/*
 * Event object extending BaseEventEntity that carries a card id and a content text. The only
 * constructor sets both together, and the setters can change either afterwards.
 */
package com.bank.klxy.entity;

import com.bank.klxy.entity.event.BaseEventEntity;

public class FilterBankEntity extends BaseEventEntity {

    private String bank_id;
    private String bank_card_content;

    public FilterBankEntity(String bank_id, String bank_card_content) {
        this.bank_id = bank_id;
        this.bank_card_content = bank_card_content;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_card_content() {
        return bank_card_content;
    }

    public void setBank_card_content(String bank_card_content) {
        this.bank_card_content = bank_card_content;
    }
}
