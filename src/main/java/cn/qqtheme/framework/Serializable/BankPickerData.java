/*
 * Holds one bank's code, name and branch number as strings; the class has setters but no getters,
 * and implementing Serializable lets a filled object be written to an object stream as a whole.
 */
package cn.qqtheme.framework.Serializable;

import java.io.Serializable;

/**
 * One bank of the fixed picker table built by HFT_bank_data.
 */
public class BankPickerData implements Serializable {

    private String bank_code;
    private String bank_name;
    private String branch_no;

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public void setBranch_no(String branch_no) {
        this.branch_no = branch_no;
    }
}
