package com.welvonex.framework.model;

/**
 * One option of a loan-list filter: the text shown and the id sent (0 or less means no filter).
 */
public class KeyValEntity {
    private String val;
    private int id;

    public KeyValEntity(String val, int id) {
        this.val = val;
        this.id = id;
    }

    public String getVal() {
        return val;
    }

    public int getId() {
        return id;
    }
}
