/*
 * Groups two lists, one of card summaries and one of plan summaries, into one serializable object
 * that is built through its two-argument constructor. The nested static classes hold only text
 * values, set positionally by their constructors and read back through getters. The outer holder
 * keeps the list references it is given, so any later change a caller makes to a passed list shows
 * through the getters. Only the plan class's bank name and card number getters replace null with
 * an empty string, and every other getter can return null.
 */
package com.bank.klxy.entity;

import java.io.Serializable;
import java.util.List;

public class AllPlanEntity implements Serializable {
    /**
     * Each list is printed through its own toString, so every element appears in its nested
     * class's format, and a null list prints as the word null.
     */
    @Override
    public String toString() {
        return "AllPlanEntity{" +
                "bank_list=" + bank_list +
                ", Plan_list=" + Plan_list +
                '}';
    }

    /**
     * Both references are stored as given, with no copy and no null check, so a null argument
     * makes the matching getter return null.
     */
    public AllPlanEntity(List<BankListEntity> bank_list, List<PlanListEntity> plan_list) {
        this.bank_list = bank_list;
        // The field name differs from the parameter only in the case of its first letter, so this
        // assignment reaches the field without a this prefix.
        Plan_list = plan_list;
    }

    public List<BankListEntity> getBank_list() {
        return bank_list;
    }

    public void setBank_list(List<BankListEntity> bank_list) {
        this.bank_list = bank_list;
    }

    /**
     * Returns the capitalised Plan_list field. The getter and setter names use lowercase, so
     * bean-style tools see the property as plan_list.
     */
    public List<PlanListEntity> getPlan_list() {
        return Plan_list;
    }

    public void setPlan_list(List<PlanListEntity> plan_list) {
        Plan_list = plan_list;
    }

    /**
     * No default list is created for either field, so both stay null if null was passed or a
     * setter later stores null.
     */
    private List<BankListEntity>bank_list;
    private List<PlanListEntity>Plan_list;

    /**
     * One plan row. Every value, including amounts and times, is kept as text exactly as passed,
     * with no parsing or formatting.
     */
    public static class PlanListEntity{
        /**
         * All sixteen arguments are positional strings, so swapping two neighbours such as
         * begin_time and end_time still compiles and silently stores the wrong values. The
         * repay_money field has no parameter here.
         */
        public PlanListEntity(String plan_id, String plan_no, String bank_name, String bank_card_no, String begin_time, String end_time, String reserved_money, String status, String create_time, String fee, String version, String Describe, String eardly_end_status, String total_money, String payment_money,String bankLogo) {
            this.plan_id = plan_id;
            this.plan_no = plan_no;
            this.bank_name = bank_name;
            this.bank_card_no = bank_card_no;
            this.begin_time = begin_time;
            this.end_time = end_time;
            this.reserved_money = reserved_money;
            this.status = status;
            this.create_time = create_time;
            this.fee = fee;
            this.version = version;
            // The capitalised parameter Describe feeds the lowercase describe field. That is why
            // this line needs no this prefix.
            describe = Describe;
            this.eardly_end_status = eardly_end_status;
            this.total_money = total_money;
            this.payment_money = payment_money;
            this.bank_logo = bankLogo;
        }

        public String getBank_logo() {
            return bank_logo;
        }

        public void setBank_logo(String bank_logo) {
            this.bank_logo = bank_logo;
        }

        private String plan_id;
        private String plan_no;
        private String bank_name;
        private String bank_card_no;
        private String begin_time;
        private String end_time;
        private String reserved_money;
        private String status;
        private String create_time ;
        private String fee;
        private String version;
        private String describe;
        private String eardly_end_status;
        private String total_money;
        private String payment_money;
        /**
         * Neither the constructor nor toString touches this field, so it holds a value only after
         * setRepay_money runs.
         */
        private String repay_money;
        private String bank_logo;

        public String getPlan_id() {
            return plan_id;
        }

        public void setPlan_id(String plan_id) {
            this.plan_id = plan_id;
        }

        public String getPlan_no() {
            return plan_no;
        }

        public void setPlan_no(String plan_no) {
            this.plan_no = plan_no;
        }

        /**
         * Returns an empty string instead of null, so callers can concatenate or compare the name
         * without a null check. The stored field itself stays null, and toString still prints
         * null.
         */
        public String getBank_name() {
            if (bank_name==null){
                return "";
            }
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        /**
         * Same null-to-empty rule as the bank name getter. An unset card number reads as an empty
         * string here but as null in toString.
         */
        public String getBank_card_no() {
            if (bank_card_no==null){
                return "";
            }
            return bank_card_no;
        }

        public void setBank_card_no(String bank_card_no) {
            this.bank_card_no = bank_card_no;
        }

        /**
         * Unlike the two getters above, this one and every remaining getter in the class return
         * null when the field was never set.
         */
        public String getBegin_time() {
            return begin_time;
        }

        public void setBegin_time(String begin_time) {
            this.begin_time = begin_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getFee() {
            return fee;
        }

        public void setFee(String fee) {
            this.fee = fee;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getEardly_end_status() {
            return eardly_end_status;
        }

        public void setEardly_end_status(String eardly_end_status) {
            this.eardly_end_status = eardly_end_status;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getPayment_money() {
            return payment_money;
        }

        public void setPayment_money(String payment_money) {
            this.payment_money = payment_money;
        }

        public String getReserved_money() {
            return reserved_money;
        }

        public void setReserved_money(String reserved_money) {
            this.reserved_money = reserved_money;
        }

        public String getRepay_money() {
            return repay_money;
        }

        public void setRepay_money(String repay_money) {
            this.repay_money = repay_money;
        }

        @Override
        public String toString() {
            // Reads the fields directly rather than through the getters, so a null bank name or
            // card number prints as null here. The repay_money field is left out of the output.
            return "PlanListEntity{" +
                    "plan_id='" + plan_id + '\'' +
                    ", plan_no='" + plan_no + '\'' +
                    ", bank_name='" + bank_name + '\'' +
                    ", bank_card_no='" + bank_card_no + '\'' +
                    ", begin_time='" + begin_time + '\'' +
                    ", end_time='" + end_time + '\'' +
                    ", reserved_money='" + reserved_money + '\'' +
                    ", status='" + status + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", fee='" + fee + '\'' +
                    ", version='" + version + '\'' +
                    ", describe='" + describe + '\'' +
                    ", eardly_end_status='" + eardly_end_status + '\'' +
                    ", total_money='" + total_money + '\'' +
                    ", payment_money='" + payment_money + '\'' +
                    ", bank_logo='" + bank_logo + '\'' +
                    '}';
        }
    }

    /**
     * One card row whose ten text fields are all set by its constructor. None of its getters
     * replaces null with an empty string, unlike two getters in the plan class.
     */
    public static class BankListEntity{


        /**
         * Ten positional strings. bank_card_no and bank_card_full_no arrive as separate arguments,
         * so nothing here ties one value to the other.
         */
        public BankListEntity(String bank_id, String bank_name, String bank_card_no, String credit_line, String state_date, String repay_date, String create_time, String account_name, String bank_card_full_no,String bankLogo) {
            this.bank_id = bank_id;
            this.bank_name = bank_name;
            this.bank_card_no = bank_card_no;
            this.credit_line = credit_line;
            this.state_date = state_date;
            this.repay_date = repay_date;
            this.create_time = create_time;
            this.account_name = account_name;
            this.bank_card_full_no = bank_card_full_no;
            // The camel-case parameter bankLogo is stored in the snake-case bank_logo field.
            this.bank_logo = bankLogo;
        }

        public String getBank_logo() {
            return bank_logo;
        }

        public void setBank_logo(String bank_logo) {
            this.bank_logo = bank_logo;
        }

        public String getBank_card_full_no() {
            return bank_card_full_no;
        }

        public void setBank_card_full_no(String bank_card_full_no) {
            this.bank_card_full_no = bank_card_full_no;
        }

        private String bank_id;
        private String bank_name;
        private String bank_card_no;
        private String credit_line;//信用卡额度
        private String state_date;//对单日
        private String repay_date;//还款日
        private String create_time;
        private String account_name;
        private String bank_card_full_no;
        private String bank_logo;

        public String getBank_id() {
            return bank_id;
        }

        public void setBank_id(String bank_id) {
            this.bank_id = bank_id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public String getBank_card_no() {
            return bank_card_no;
        }

        public void setBank_card_no(String bank_card_no) {
            this.bank_card_no = bank_card_no;
        }

        public String getCredit_line() {
            return credit_line;
        }

        public void setCredit_line(String credit_line) {
            this.credit_line = credit_line;
        }

        public String getState_date() {
            return state_date;
        }

        public void setState_date(String state_date) {
            this.state_date = state_date;
        }

        public String getRepay_date() {
            return repay_date;
        }

        public void setRepay_date(String repay_date) {
            this.repay_date = repay_date;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getAccount_name() {
            return account_name;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        /**
         * Prints all ten fields, each quoted, in the order they are declared.
         */
        @Override
        public String toString() {
            return "BankListEntity{" +
                    "bank_id='" + bank_id + '\'' +
                    ", bank_name='" + bank_name + '\'' +
                    ", bank_card_no='" + bank_card_no + '\'' +
                    ", credit_line='" + credit_line + '\'' +
                    ", state_date='" + state_date + '\'' +
                    ", repay_date='" + repay_date + '\'' +
                    ", create_time='" + create_time + '\'' +
                    ", account_name='" + account_name + '\'' +
                    ", bank_card_full_no='" + bank_card_full_no + '\'' +
                    ", bank_logo='" + bank_logo + '\'' +
                    '}';
        }
    }
}
