/*
 * Holds one bank's name, initial and logo for an indexed A-Z list. getTarget supplies the bank
 * name to the index library's BaseIndexPinyinBean, while setInitials writes the row's group letter
 * directly through setBaseIndexTag.
 */
package com.bank.klxy.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A bank row of BankCardListActivity's A-Z list, grouped under its initials.
 */
public class BankCardDataBean extends BaseIndexPinyinBean {
    /**
     * Stored apart from the index tag, so setting it does not change the group the row appears
     * under.
     */
    private String bankInitial;
    private String bankName;
    private String bankLogo;

    public BankCardDataBean() {
    }

    public BankCardDataBean(String bankInitial, String bankName, String bankLogo) {
        this.bankInitial = bankInitial;
        this.bankName = bankName;
        this.bankLogo = bankLogo;
    }

    /**
     * The index letter the row is grouped under.
     */
    public void setInitials(String initials) {
        setBaseIndexTag(initials);
    }

    @Override
    public String getTarget() {
        return bankName;
    }

    public String getBankInitial() {
        return bankInitial;
    }

    public void setBankInitial(String bankInitial) {
        this.bankInitial = bankInitial;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankLogo() {
        return bankLogo;
    }

    public void setBankLogo(String bankLogo) {
        this.bankLogo = bankLogo;
    }
}
