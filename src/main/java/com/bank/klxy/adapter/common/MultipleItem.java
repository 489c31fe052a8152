/*
 * Wraps one row of a multi-type list that holds either a bank entry or a plan entry, and reports
 * the row's type through getItemType so the list library can choose a layout. The type is either
 * passed in directly or derived from which entity is present.
 */
package com.bank.klxy.adapter.common;

import com.bank.klxy.entity.AllPlanEntity;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 多type类型，RecyclerView
 */

public class MultipleItem implements MultiItemEntity {
    /**
     * Set only by the constructors; the setters below never change it, so swapping entities
     * afterwards keeps the original layout type.
     */
    private int itemType;//类型
    private AllPlanEntity.BankListEntity bankListEntity;
    private AllPlanEntity.PlanListEntity planListEntity;

    public static final int BANK_LAYOUT = 1;
    public static final int PLAN_LAYOUT = 2;
    //自定义支持几种type，数字给一个递增数即可
    public MultipleItem(AllPlanEntity.BankListEntity bankListEntity, AllPlanEntity.PlanListEntity planListEntity, int itemType) {
        this.itemType = itemType;
        this.bankListEntity = bankListEntity;
        this.planListEntity = planListEntity;
    }


    /**
     * A non-null bank entry always wins, even if a plan is also given; with both null the row
     * becomes PLAN_LAYOUT.
     */
    public MultipleItem(AllPlanEntity.BankListEntity bankListEntity, AllPlanEntity.PlanListEntity planListEntity) {
        this.bankListEntity = bankListEntity;
        this.planListEntity = planListEntity;
        if (bankListEntity != null){
            itemType = BANK_LAYOUT;
        }else {
            itemType = PLAN_LAYOUT;
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public AllPlanEntity.BankListEntity getBankListEntity() {
        return bankListEntity;
    }

    public void setBankListEntity(AllPlanEntity.BankListEntity bankListEntity) {
        this.bankListEntity = bankListEntity;
    }

    public AllPlanEntity.PlanListEntity getPlanListEntity() {
        return planListEntity;
    }

    public void setPlanListEntity(AllPlanEntity.PlanListEntity planListEntity) {
        this.planListEntity = planListEntity;
    }
}
