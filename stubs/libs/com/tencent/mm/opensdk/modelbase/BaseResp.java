// Stand-in for the WeChat OpenSDK com.tencent.mm.opensdk.modelbase.BaseResp.
package com.tencent.mm.opensdk.modelbase;

/**
 * WeChat's answer to a request: errCode 0 ok, -1 failed, -2 cancelled by the user.
 */
public class BaseResp {
    public int errCode;
    public String errStr;
}
