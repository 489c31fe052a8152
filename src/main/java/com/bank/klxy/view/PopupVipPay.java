/*
 * Full-screen popup for buying a membership upgrade with Alipay or WeChat Pay, shown over
 * MyVIPActivity. The constructor builds the layout, shows the payment rows the saved config
 * allows, and shows the price for the upgrade kind chosen by payAct; it also registers a receiver
 * for WeChat results. Tapping pay calls getUpCommon, which asks the server for payment data and
 * passes it to httpSuccess. Alipay reports back through a callback and WeChat through the
 * broadcast, and both success paths end in initsuccess. Dismissing the popup unregisters the
 * receiver.
 */
package com.bank.klxy.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bank.klxy.R;
import com.bank.klxy.activity.common.WebActivity;
import com.bank.klxy.activity.mine.MyVIPActivity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.entity.vipPay.WeiPayData;
import com.bank.klxy.event.LoginSuccessEvent;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.HttpUrlTool;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.AliPayUtil;
import com.bank.klxy.util.Utils;
import com.bank.klxy.util.WeiPayUtil;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.wxapi.WXPayEntryActivity;

import java.util.HashMap;
import java.util.Map;

public class PopupVipPay extends PopupWindow {

    /**
     * Host activity, used for progress dialogs, toasts, resources and event posting, and for
     * refreshing the VIP view after a successful upgrade.
     */
    private MyVIPActivity mContext;
    /**
     * Selected payment method, sent to the server as the "type" parameter. "1" takes the Alipay
     * branch in httpSuccess and "2" the WeChat branch; it stays "1" until a row is tapped.
     */
    private String payType = "1";
    private TextView mTvSuperMembers;
    /**
     * True for the common upgrade, which uses the upCommon endpoint, the common price and the
     * is_common flag. False for the super upgrade, which uses upSuper, the super price and
     * is_super.
     */
    private boolean payAct = true;
    private final LinearLayout mLl_wechat;
    private final LinearLayout mLl_alipay;
    /**
     * Config value that decides which payment rows appear; it is read once, at construction.
     */
    private final String mPayTypeHide;
    private AliPayUtil aliPayUtil;
    private ImageView imvWechat;
    private ImageView imvAlipay;

    public PopupVipPay(Activity context, boolean payAct) {
        // The cast requires the caller to be a MyVIPActivity; any other Activity throws
        // ClassCastException here.
        mContext = (MyVIPActivity) context;
        this.payAct = payAct;
        aliPayUtil = new AliPayUtil(context);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_vip_pay, null);
        // Registered here and unregistered in the dismiss listener below, so the receiver is
        // active from construction until the popup is dismissed.
        context.registerReceiver(weiPayReceiver, new IntentFilter(WXPayEntryActivity.ACTION_NAME));
        mPayTypeHide = XKSharePrefs.getConfig().getPayTypeHide();
        imvWechat = (ImageView) view.findViewById(R.id.imv_wechat);
        imvAlipay = (ImageView) view.findViewById(R.id.imv_alipay);
        View view_pay = view.findViewById(R.id.view_pay);

        view.findViewById(R.id.btn_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.btn_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_pay();
            }
        });

        mLl_wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
        mLl_alipay = (LinearLayout) view.findViewById(R.id.ll_alipay);

        // "0" shows both rows. "1" hides the WeChat row and the divider view, and "2" hides the
        // Alipay row and the divider. Any other value leaves the visibility set in the layout.
        if ("0".equals(mPayTypeHide)){
            mLl_wechat.setVisibility(View.VISIBLE);
            mLl_alipay.setVisibility(View.VISIBLE);
        }else if ("1".equals(mPayTypeHide)){
            view_pay.setVisibility(View.GONE);
            mLl_wechat.setVisibility(View.GONE);
            mLl_alipay.setVisibility(View.VISIBLE);
        }else if ("2".equals(mPayTypeHide)){
            view_pay.setVisibility(View.GONE);
            mLl_wechat.setVisibility(View.VISIBLE);
            mLl_alipay.setVisibility(View.GONE);
        }

        mLl_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a row updates both check icons, so exactly one method appears chosen.
                payType = "2";
                imvWechat.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.registered_choose));
                imvAlipay.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.registered_no_choose));
            }
        });

        mLl_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payType = "1";
                imvAlipay.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.registered_choose));
                imvWechat.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.registered_no_choose));
            }
        });


        TextView tv_user_start = (TextView) view.findViewById(R.id.tv_user_start);
        TextView tv_money = (TextView) view.findViewById(R.id.tv_money);
        // The price text comes straight from config strings, with no formatting.
        if (payAct) {
            tv_money.setText(XKSharePrefs.getConfig().getCommonPrice());
            tv_user_start.setText("升级高级会员");
        } else {
            tv_money.setText(XKSharePrefs.getConfig().getSuperPrice());
            tv_user_start.setText("升级超级会员");

        }

        mTvSuperMembers = (TextView) view.findViewById(R.id.tv_super_members);
        mTvSuperMembers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.newIntent(context, HttpUrlTool.serviceUrl+"/html/SupermemberAgreement.html", "超级会员协议");
            }
        });

        setContentView(view);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setAnimationStyle(R.style.take_photo_anim);

        // A PopupWindow keeps only one dismiss listener, so this one replaces the listener set
        // above. Its unregister call pairs with the registerReceiver call in the constructor;
        // after it runs, the receiver no longer gets WeChat results.
        setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                context.unregisterReceiver(weiPayReceiver);
            }
        });
    }

    private void btn_pay() {
        getUpCommon();
    }

    public void getUpCommon() {
        // The progress dialog is closed in both callbacks below.
        mContext.showProgressDialog();
        Map<String, String> params = new HashMap<>();
        // The session token identifies the user; every parameter travels as a string.
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("type", payType);
        BaseResponse baseResponse = new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return WeiPayData.class;
            }
        };
        // The endpoint is picked by payAct. The response body is parsed into WeiPayData, which
        // carries the data for both payment providers.
        InterfaceManager.requestServer(payAct ? "UserUpgrade/upCommon" : "UserUpgrade/upSuper", params,
                baseResponse, 1, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse response) {
                        mContext.dismissProgressDialog();
                        WeiPayData weiPayData = (WeiPayData) response.getTarget();
                        httpSuccess(weiPayData);
                    }

                    @Override
                    public void onHttpError(String statusCode, String resultMsg) {
                        mContext.dismissProgressDialog();
                        mContext.showToast(resultMsg);

                    }
                });
    }

    /**
     * Handles results broadcast under WXPayEntryActivity.ACTION_NAME. The "code" extra defaults to
     * -10 when absent, which matches no branch, so such intents are ignored. Code 0 completes the
     * upgrade, -1 shows the "error" extra and -2 shows a cancellation toast.
     */
    private BroadcastReceiver weiPayReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int code = intent.getIntExtra("code", -10);
                String error = intent.getStringExtra("error");
                if (code == 0) {
                    //充值成功
                    initsuccess();

                } else if (code == -1) {
                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                } else if (code == -2) {
                    Toast.makeText(mContext, "支付已取消", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * 调取微信支付、支付宝支付
     */
    private void httpSuccess(WeiPayData weiPayData) {
        // Alipay's result comes back through the callback registered here. Only its onSuccess
        // leads to initsuccess; failure and in-progress reports do nothing.
        if ("1".equals(payType)) {
            aliPayUtil.pay(weiPayData.getAlipay_data());
            aliPayUtil.setAliPayCallback(new AliPayUtil.AliPayCallback() {
                @Override
                public void onSuccess() {
                    initsuccess();
                }

                @Override
                public void onFailed() {
                }

                @Override
                public void onProcess() {

                }
            });
        } else {
            // The WeChat result does not come back here; it arrives later as a broadcast handled
            // by weiPayReceiver.
            WeiPayUtil weipayUtil = new WeiPayUtil(mContext,weiPayData.getWx_data());
            weipayUtil.execute();
        }
    }

    private void initsuccess() {
        Utils.shortToast("升级成功");
        // Updates the locally cached user rather than reloading it from the server. It sets the
        // flag for whichever upgrade payAct selected, then saves the user so later reads see the
        // new membership.
        UserInfoEntity cachedUserEntity = UserManager.getManager().getCachedUserEntity();
        if (payAct) {
            cachedUserEntity.setIs_common("1");
        } else {
            cachedUserEntity.setIs_super("1");
        }
        UserManager.getManager().setUserInfo(cachedUserEntity);
        // The event lets other screens refresh their user state, and notifyVipView refreshes the
        // host before the popup closes. The dismiss call also unregisters the receiver.
        mContext.postEvent(new LoginSuccessEvent());
        mContext.notifyVipView();
        dismiss();
    }

}
