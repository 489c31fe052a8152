package com.bank.klxy.entity.vipPay;

import java.io.Serializable;

/**
 * The data of UserUpgrade/upCommon and upSuper: alipay_data is the Alipay order string, wx_data the
 * WeChat pay request as JSON text for WeiPayUtil.
 */
public class WeiPayData implements Serializable {
    private String alipay_data;
    private String wx_data;

    public String getAlipay_data() {
        return alipay_data;
    }

    public String getWx_data() {
        return wx_data;
    }
}
