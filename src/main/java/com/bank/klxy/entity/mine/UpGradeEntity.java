/*
 * Serializable holder of six text values: member rules, a banner value and one description per
 * kind of user named in the fields. Nothing is parsed or checked, and each getter returns whatever
 * was last set, or null.
 */
package com.bank.klxy.entity.mine;

import java.io.Serializable;

public class UpGradeEntity implements Serializable{
    private String member_rules;
    private String upgrade_banner;
    /**
     * The four *_describe fields each hold one text for the kind of user named in the field.
     */
    private String register_user_describe;
    private String common_user_describe;
    private String super_user_describe;
    private String agent_describe;

    public String getMember_rules() {
        return member_rules;
    }

    /**
     * Setters store the reference as given, so null or empty text passes through.
     */
    public void setMember_rules(String member_rules) {
        this.member_rules = member_rules;
    }

    public String getUpgrade_banner() {
        return upgrade_banner;
    }

    public void setUpgrade_banner(String upgrade_banner) {
        this.upgrade_banner = upgrade_banner;
    }

    public String getRegister_user_describe() {
        return register_user_describe;
    }

    public void setRegister_user_describe(String register_user_describe) {
        this.register_user_describe = register_user_describe;
    }

    public String getCommon_user_describe() {
        return common_user_describe;
    }

    public void setCommon_user_describe(String common_user_describe) {
        this.common_user_describe = common_user_describe;
    }

    public String getSuper_user_describe() {
        return super_user_describe;
    }

    public void setSuper_user_describe(String super_user_describe) {
        this.super_user_describe = super_user_describe;
    }

    public String getAgent_describe() {
        return agent_describe;
    }

    public void setAgent_describe(String agent_describe) {
        this.agent_describe = agent_describe;
    }
}
