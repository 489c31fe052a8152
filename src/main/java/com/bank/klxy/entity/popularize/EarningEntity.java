package com.bank.klxy.entity.popularize;

import java.io.Serializable;

/**
 * One line of the promotion tab's marquee (PopularizeEntity.profit_head).
 */
public class EarningEntity implements Serializable {
    private String flow_type_str;

    public String getFlow_type_str() {
        return flow_type_str;
    }
}
