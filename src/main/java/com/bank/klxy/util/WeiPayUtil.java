/*
 * Parses the wx_data JSON, fills a WeChat PayReq field by field from it, registers the app id and
 * sends the request through the WeChat API.
 */
package com.bank.klxy.util;

import android.app.Activity;
import android.widget.Toast;

import com.bank.klxy.view.IConstant;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付: sends the server's pay order (wx_data, JSON with appid, partnerid, prepayid, package,
 * noncestr, timestamp and sign) to WeChat. The result comes back to wxapi.WXPayEntryActivity.
 */
public class WeiPayUtil {

    private Activity mActivity;
    private String wxData;

    public WeiPayUtil(Activity mActivity, String wxData) {
        this.mActivity = mActivity;
        this.wxData = wxData;
    }

    public void execute() {
        JSONObject json;
        try {
            json = new JSONObject(wxData);
        } catch (JSONException e) {
            Toast.makeText(mActivity, "支付参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(mActivity, IConstant.APP_ID);
        // The app must be registered with the API before sendReq.
        api.registerApp(IConstant.APP_ID);
        PayReq req = new PayReq();
        // optString gives "" for a missing key, so an incomplete order still sends a request with
        // empty fields rather than failing here.
        req.appId = json.optString("appid");
        req.partnerId = json.optString("partnerid");
        req.prepayId = json.optString("prepayid");
        req.packageValue = json.optString("package");
        req.nonceStr = json.optString("noncestr");
        req.timeStamp = json.optString("timestamp");
        req.sign = json.optString("sign");
        api.sendReq(req);
    }
}
