/*
 * Holds one bank list answer as two lists of plain value classes. The class has no setters or
 * constructor, so each field holds what deserialization put there and is null otherwise. The
 * nested classes are Serializable like the outer class, so the whole object graph can be
 * serialized together.
 */
package com.bank.klxy.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The data of Bank/selectCertifyBankList, selectCreditBankList and selectDebitBankList: all
 * banks and the hot ones. bank_initial is the A-Z index letter.
 */
public class BankCardData implements Serializable {
    private List<CommonBean> common;
    private List<HotBean> hot;

    public List<CommonBean> getCommon() {
        return common;
    }

    public List<HotBean> getHot() {
        return hot;
    }

    /**
     * CommonBean and HotBean have the same fields and getters but are separate types, so an
     * instance of one cannot be passed where the other is expected.
     */
    public static class CommonBean implements Serializable {
        private String bank_initial;
        private String bank_logo;
        private String bank_name;

        public String getBank_initial() {
            return bank_initial;
        }

        public String getBank_logo() {
            return bank_logo;
        }

        public String getBank_name() {
            return bank_name;
        }
    }

    public static class HotBean implements Serializable {
        private String bank_initial;
        private String bank_logo;
        private String bank_name;

        public String getBank_initial() {
            return bank_initial;
        }

        public String getBank_logo() {
            return bank_logo;
        }

        public String getBank_name() {
            return bank_name;
        }
    }
}
