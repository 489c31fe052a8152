/*
 * Plain serializable holder for one card's identifiers, read and written directly through public
 * fields.
 */
package com.bank.klxy.entity;

import java.io.Serializable;

public class AddCreditCardReturnEntity implements Serializable {
    public String bank_id;
    public String bank_name;
    public String bank_card_no;
    public String type;
}
