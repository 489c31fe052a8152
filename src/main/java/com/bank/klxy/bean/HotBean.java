package com.bank.klxy.bean;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * A hot bank, or the header item of BankCardListActivity's list that holds the hot banks under a
 * title ("热门银行").
 */
public class HotBean extends BaseIndexPinyinBean {
    private String bank_initial;
    private String bank_logo;
    private String bank_name;
    private List<HotBean> hotBankList;
    private String title;

    public HotBean(String bank_initial, String bank_logo, String bank_name) {
        this.bank_initial = bank_initial;
        this.bank_logo = bank_logo;
        this.bank_name = bank_name;
    }

    public HotBean(String bank_name, String bank_logo) {
        this.bank_name = bank_name;
        this.bank_logo = bank_logo;
    }

    public HotBean(List<HotBean> hotBankList, String title, String initials) {
        this.hotBankList = hotBankList;
        this.title = title;
        setInitials(initials);
    }

    /**
     * The index letter the item is grouped under ("*" for the header).
     */
    public void setInitials(String initials) {
        setBaseIndexTag(initials);
    }

    @Override
    public String getTarget() {
        return title != null ? title : bank_name;
    }

    /**
     * The header shows its title above the hot banks.
     */
    @Override
    public String getSuspensionTag() {
        return title != null ? title : super.getSuspensionTag();
    }

    public String getBank_logo() {
        return bank_logo;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setHotBankList(List<HotBean> hotBankList) {
        this.hotBankList = hotBankList;
    }
}
