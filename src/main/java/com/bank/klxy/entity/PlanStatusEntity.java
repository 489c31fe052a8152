package com.bank.klxy.entity;

import java.io.Serializable;

/**
 * The data of Plan/deletePlan and PlanDone/planStop, planRestart, planEnd: the plan's new status
 * and its text.
 */
public class PlanStatusEntity implements Serializable {
    private String status;
    private String describe;

    public String getStatus() {
        return status;
    }

    public String getDescribe() {
        return describe;
    }
}
