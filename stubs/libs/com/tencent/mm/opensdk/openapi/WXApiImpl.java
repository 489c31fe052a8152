// Stand-in for the WeChat OpenSDK: the IWXAPI that WXAPIFactory makes.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * There is no WeChat here. A request is answered the way WeChat answers: by starting the app's
 * <package>.wxapi.WXPayEntryActivity with the response, which handleIntent then hands to the
 * activity's onResp. Every request is answered unpaid, as cancelled by the user. Nothing is sent
 * anywhere.
 */
class WXApiImpl implements IWXAPI {
    private static final String EXTRA_ERR_CODE = "_wxapi_resp_errcode";
    private static final String EXTRA_ERR_STR = "_wxapi_resp_errstr";

    // The answer every request gets (-2: cancelled by the user).
    private static final int ERR_CODE = -2;
    private static final String ERR_STR = "用户取消";

    private final Context context;

    WXApiImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXPayEntryActivity");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(EXTRA_ERR_CODE, ERR_CODE);
        intent.putExtra(EXTRA_ERR_STR, ERR_STR);
        context.startActivity(intent);
        return true;
    }

    /**
     * Returns false when the intent carries no response.
     */
    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        BaseResp resp = new BaseResp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, -1);
        resp.errStr = intent.getStringExtra(EXTRA_ERR_STR);
        handler.onResp(resp);
        return true;
    }
}
