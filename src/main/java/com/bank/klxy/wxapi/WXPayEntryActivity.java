package com.bank.klxy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bank.klxy.view.IConstant;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调: WeChat starts this with the pay result. The result is broadcast as ACTION_NAME with
 * the int extra "code" (0 paid, -1 failed, -2 cancelled) and the String extra "error", which
 * PopupVipPay receives; then this closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public static final String ACTION_NAME = "com.bank.klxy.wxapi.WXPayEntryActivity.PAY_RESULT";

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, IConstant.APP_ID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Intent intent = new Intent(ACTION_NAME);
        intent.setPackage(getPackageName());
        intent.putExtra("code", resp.errCode);
        intent.putExtra("error", resp.errStr);
        sendBroadcast(intent);
        finish();
    }
}
