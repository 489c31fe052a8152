/*
 * Carries one policy's display values as plain Strings. The seven-argument constructor fills every
 * field, and each field has a getter and setter that do no parsing or checking. Because it extends
 * BaseEventEntity, an instance can be passed wherever that type is expected. Any state or
 * behaviour it inherits comes from that base class.
 */
package com.bank.klxy.entity;

import com.bank.klxy.entity.event.BaseEventEntity;

public class PolicyEntity extends BaseEventEntity{

    private String user_name;
    private String guaranteed_amount;
    private String insurance_amount;
    private String guarantee_object;
    private String begin_time;
    private String end_time;
    private String hotline;

    /**
     * Arguments are stored by position without copying or validation. The implicit super() call
     * needs BaseEventEntity to have an accessible no-argument constructor. This class declares no
     * no-argument constructor of its own.
     */
    public PolicyEntity(String user_name, String guaranteed_amount, String insurance_amount, String guarantee_object, String begin_time, String end_time, String hotline) {
        this.user_name = user_name;
        this.guaranteed_amount = guaranteed_amount;
        this.insurance_amount = insurance_amount;
        this.guarantee_object = guarantee_object;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.hotline = hotline;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getGuaranteed_amount() {
        return guaranteed_amount;
    }

    public void setGuaranteed_amount(String guaranteed_amount) {
        this.guaranteed_amount = guaranteed_amount;
    }

    public String getInsurance_amount() {
        return insurance_amount;
    }

    public void setInsurance_amount(String insurance_amount) {
        this.insurance_amount = insurance_amount;
    }

    public String getGuarantee_object() {
        return guarantee_object;
    }

    public void setGuarantee_object(String guarantee_object) {
        this.guarantee_object = guarantee_object;
    }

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

    public String getHotline() {
        return hotline;
    }

    public void setHotline(String hotline) {
        this.hotline = hotline;
    }
}
