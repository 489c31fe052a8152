/*
 * Serializable pair of profit amounts, one for today and one accumulated, both Strings that read
 * null until set. The accumulated field being declared after its accessors makes no difference in
 * Java.
 */
package com.bank.klxy.entity.popularize;

import java.io.Serializable;

public class ProfitGroupEntity implements Serializable {

    private String today_profit;

    public String getToday_profit() {
        return today_profit;
    }

    public void setToday_profit(String today_profit) {
        this.today_profit = today_profit;
    }

    public String getAccumulate_profit() {
        return accumulate_profit;
    }

    public void setAccumulate_profit(String accumulate_profit) {
        this.accumulate_profit = accumulate_profit;
    }

    private String accumulate_profit;
}
