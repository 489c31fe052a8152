/*
 * Read-only promotion answer that nests a ProfitGroupEntity and a list of EarningEntity lines.
 * Either may be null when absent from the data, so readers check before use.
 */
package com.bank.klxy.entity.popularize;

import java.io.Serializable;
import java.util.List;

/**
 * The data of Spread/show.
 */
public class PopularizeEntity implements Serializable {
    private String banner_pic;
    private String banner_content;
    private ProfitGroupEntity profit_group;
    private List<EarningEntity> profit_head;

    public String getBanner_pic() {
        return banner_pic;
    }

    public String getBanner_content() {
        return banner_content;
    }

    public ProfitGroupEntity getProfit_group() {
        return profit_group;
    }

    public List<EarningEntity> getProfit_head() {
        return profit_head;
    }
}
