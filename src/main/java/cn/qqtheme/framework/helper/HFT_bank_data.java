/*
 * Supplies fixed bank choices for pickers: a list of 21 BankPickerData records, each holding a
 * bank name, branch number and bank code, plus two plain lists of the same 21 names in the same
 * order. The record list lives in one static field, which bankPlckerList clears and refills
 * through addDataChangjie on every call. The name lists are built new on each call.
 */
package cn.qqtheme.framework.helper;

import cn.qqtheme.framework.Serializable.BankPickerData;

import java.util.ArrayList;

public class HFT_bank_data {

    /**
     * Shared by every call to bankPlckerList, so each call hands back this same list object, and a
     * list a caller got earlier is cleared and refilled by the next call.
     */
    private static ArrayList<BankPickerData> banks = new ArrayList<>();

    public static ArrayList<BankPickerData> bankPlckerList() {
        // Clearing first keeps repeated calls from piling up duplicates, so the list always holds
        // exactly the 21 entries below.
        banks.clear();
        // Argument order is name, branch number, code, so "102100099996" becomes branch_no and
        // "102" becomes bank_code.
        addDataChangjie("工商银行", "102100099996", "102", "ICBC");
        addDataChangjie("农业银行", "103100000026", "103", "ABC");
        addDataChangjie("交通银行", "301290000007","301", "BCOM");
        addDataChangjie("中信银行", "302100011000", "302", "CITIC");
        addDataChangjie("光大银行", "303100000006","303", "CEB");
        addDataChangjie("华夏银行", "304100040000", "304", "HXB");
        addDataChangjie("平安银行", "307584007998","307", "PAB");
        addDataChangjie("招商银行", "308584000013","308", "CMB");
        addDataChangjie("兴业银行", "309391000011", "309", "CIB");
        addDataChangjie("建设银行", "105100000017", "105", "CCB");
        addDataChangjie("中国银行", "104100000004","104", "BOC");
        addDataChangjie("民生银行", "305100000013", "305", "CMBC");
        addDataChangjie("邮政储蓄", "403100000004", "403", "PSBC");
        addDataChangjie("国家开发银行", "201100000017", "201", "CDB");
        addDataChangjie("中国进出口银行", "202100000003", "202", "EXIMBANK");
        addDataChangjie("中国农业发展银行", "203100000027", "203", "ADBC");
        addDataChangjie("广发银行", "306581000003", "306", "CGB");
        addDataChangjie("浦发银行", "310290000013", "310", "SPDB");
        addDataChangjie("恒生银行", "989584002409", "504", "HANGSENG");
        addDataChangjie("深圳发展银行", "307584007998", "783", "SDB");
        addDataChangjie("北京银行", "313100000013", "317", "BOB");

        return banks;
    }

    /**
     * Takes branch number, code and name in that order, unlike addDataChangjie, which takes the
     * name first.
     */
    private static void addData(String branchNo, String bankCode, String bankName) {
        BankPickerData bankData =new BankPickerData();
        bankData.setBank_code(bankCode);
        bankData.setBank_name(bankName);
        bankData.setBranch_no(branchNo);
        banks.add(bankData);
    }

    /**
     * The fourth argument is not written to the record, so only name, branch number and code reach
     * the list.
     */
    private static void addDataChangjie(String banName,String branNo, String banCode, String ebankName) {
        BankPickerData bankData =new BankPickerData();
        bankData.setBank_code(banCode);
        bankData.setBank_name(banName);
        bankData.setBranch_no(branNo);
        banks.add(bankData);
    }

    /**
     * Returns a new list on each call in the same order as bankPlckerList, so an index into one
     * list picks the same bank in the other.
     */
    public static ArrayList<String> bankNameHFTList() {
        ArrayList<String> optionName = new ArrayList<>();
        optionName.add("工商银行");
        optionName.add("农业银行");
        optionName.add("交通银行");
        optionName.add("中信银行");
        optionName.add("光大银行");
        optionName.add("华夏银行");
        optionName.add("平安银行");
        optionName.add("招商银行");
        optionName.add("兴业银行");
        optionName.add("建设银行");
        optionName.add("中国银行");
        optionName.add("民生银行");
        optionName.add("邮政储蓄");
        optionName.add("国家开发银行");
        optionName.add("中国进出口银行");
        optionName.add("中国农业发展银行");
        optionName.add("广发银行");
        optionName.add("浦发银行");
        optionName.add("恒生银行");
        optionName.add("深圳发展银行");
        optionName.add("北京银行");

        return optionName;
    }
    /**
     * Holds the same 21 names in the same order as bankNameHFTList, each in a new list per call.
     */
    public static ArrayList<String> bankNameHeLiBaoList() {
        ArrayList<String> optionName = new ArrayList<>();
        optionName.add("工商银行");
        optionName.add("农业银行");
        optionName.add("交通银行");
        optionName.add("中信银行");
        optionName.add("光大银行");
        optionName.add("华夏银行");
        optionName.add("平安银行");
        optionName.add("招商银行");
        optionName.add("兴业银行");
        optionName.add("建设银行");
        optionName.add("中国银行");
        optionName.add("民生银行");
        optionName.add("邮政储蓄");
        optionName.add("国家开发银行");
        optionName.add("中国进出口银行");
        optionName.add("中国农业发展银行");
        optionName.add("广发银行");
        optionName.add("浦发银行");
        optionName.add("恒生银行");
        optionName.add("深圳发展银行");
        optionName.add("北京银行");

        return optionName;
    }
}
