/*
 * Gives two fixed int codes: REPAYMENT is 1 and RECEIPT is 2.
 */
package com.bank.klxy.enums;

public enum FromTypeEnum {
    REPAYMENT(1), RECEIPT(2);
    /**
     * Set once by the constructor, since there is no setter.
     */
    private int code;

    FromTypeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
