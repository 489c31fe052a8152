/*
 * Shows the signed-in user's referral earnings. When the views are set up, it requests a profit
 * summary from the server using the session token. On success it writes each amount and count into
 * its bound text views with a unit suffix. Three help icons each open an explanation popup centred
 * on the tapped icon, and the referral row opens the friend list.
 */
package com.bank.klxy.activity.popularize;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.mine.FriendListActivity;
import com.bank.klxy.entity.popularize.ProfitDetailEntity;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.view.popupwindow.EarningInfoExplain;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class EarningInfoActivity extends BaseActivity {

    @BindView(R.id.ll_root)
    AutoRelativeLayout ll_root;

    @BindView(R.id.tv_accumulate_profit)
    TextView tvAccumulateProfit;
    @BindView(R.id.tv_today_profit)
    TextView tvTodayProfit;
    @BindView(R.id.tv_yesterday_profit)
    TextView tvYesterdayProfit;
    @BindView(R.id.tv_today_upgrade_num)
    TextView tvTodayUpgradeNum;
    @BindView(R.id.tv_accumulate_upgrade_num)
    TextView tvAccumulateUpgradeNum;
    @BindView(R.id.tv_today_upgrade_profit)
    TextView tvTodayUpgradeProfit;
    @BindView(R.id.tv_accumulate_upgrade_profit)
    TextView tvAccumulateUpgradeProfit;
    @BindView(R.id.tv_today_plan_profit)
    TextView tvTodayPlanProfit;
    @BindView(R.id.tv_accumulate_plan_profit)
    TextView tvAccumulatePlanProfit;
    @BindView(R.id.tv_jrsjjl)
    TextView tvJrsjjl;
    @BindView(R.id.tv_jrsjjl2)
    TextView tvJrsjjl2;

    @BindView(R.id.rl_popularize)
    RelativeLayout rlPopularize;

    @BindView(R.id.tv_inviter_num)
    TextView tv_inviter_num;

    @BindView(R.id.inviter_parent_num)
    TextView inviter_parent_num;

    private ImageView mImageRun,mImageOrdinary,mImageReward;

    /**
     * Starts the screen with no extras, and initIntent reads none, so a Context is all a caller
     * has to supply.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, EarningInfoActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {
    }

    /**
     * Bound to the rl_back view, so tapping it closes this screen.
     */
    @OnClick(R.id.rl_back)
    void toBack() {
        finish();
    }

    @Override
    public void initViews() {

        // 设置 分润详情图标点击事件
        mImageRun = (ImageView) findViewById(R.id.image_Run);
        // Each help icon builds a new popup on every tap, with a fixed title and text, and shows
        // it centred in the tapped view's window at offset 0,0.
        mImageRun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EarningInfoExplain mRunPopup = new EarningInfoExplain(EarningInfoActivity.this,"什么是好友还款分润","推荐的好友每进行还款,您都将获取相应分润");
                mRunPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
        mImageOrdinary = (ImageView) findViewById(R.id.image_ordinary);
        mImageOrdinary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EarningInfoExplain mOrdinaryPopup = new EarningInfoExplain(EarningInfoActivity.this,"什么是好友取现分润","推荐的好友每进行取现,您都将获取相应分润");
                mOrdinaryPopup.showAtLocation(view, Gravity.CENTER, 0, 0);
            }
        });
        mImageReward = (ImageView) findViewById(R.id.image_reward);
        mImageReward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EarningInfoExplain mRewardPopup = new EarningInfoExplain(EarningInfoActivity.this,"什么是升级奖励","推荐的好友开通超级会员，您将获取相应奖励。");
                mRewardPopup.showAtLocation(view,Gravity.CENTER , 0, 0);
            }
        });

        hideTitleBar();
        // With the base title bar hidden, the status bar is set not to use a dark font.
        mImmersionBar.statusBarDarkFont(false).init();

        // requestData is private and called only here, so the figures load once per initViews call
        // and stay as they are until the screen is set up again.
        requestData();

        rlPopularize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(EarningInfoActivity.this, FriendListActivity.class));
            }
        });
    }

    private void requestData() {
        // Puts ll_root into its loading state before the request. The success path calls
        // setSuccessState to leave it, while the error path only shows a toast.
        attachLoadState(ll_root);
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        // The session token and encryptionType "2" are the only parameters. The poster list
        // request sends "0" for the same key.
        map.put("encryptionType", "2");

        InterfaceManager.requestServer("Spread/profitDetail", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                // Tells the response which entity to parse the data into, which is why
                // onHttpSuccess can cast getTarget to ProfitDetailEntity.
                return ProfitDetailEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                ProfitDetailEntity target = (ProfitDetailEntity) response.getTarget();
                setData(target);
                setSuccessState();
            }

            @Override
            public void onHttpError(String code, String message) {
                // Code and message are joined with no separator, so code "500" and message "error"
                // show as "500error".
                showToast(code + message);
            }
        });

    }

    /**
     * The lint warning about concatenated setText text is suppressed because every value here is
     * joined with a unit. A null entity returns at once and leaves the views unchanged, yet
     * onHttpSuccess still calls setSuccessState afterwards.
     */
    @SuppressLint("SetTextI18n")
    private void setData(ProfitDetailEntity entity) {
        if (entity == null) {
            return;
        }
        // Money values get the 元 suffix and counts get the 个 suffix, so a today profit of 12.5
        // shows as "12.5元". If a getter returns a null reference, Java string concatenation shows
        // it as "null元".
        tvAccumulateProfit.setText(entity.getAccumulate_profit() + "元");
        tvTodayProfit.setText(entity.getToday_profit() + "元");
        tvYesterdayProfit.setText(entity.getYesterday_profit() + "元");
        tvTodayUpgradeNum.setText(entity.getToday_invite_num() + "个");
        tvAccumulateUpgradeNum.setText(entity.getAccumulate_invite_num() + "个");
        tvTodayUpgradeProfit.setText(entity.getToday_invite_profit() + "元");
        tvAccumulateUpgradeProfit.setText(entity.getAccumulate_invite_profit() + "元");
        tvTodayPlanProfit.setText(entity.getToday_repay_profit() + "元");
        tvAccumulatePlanProfit.setText(entity.getAccumulate_repay_profit() + "元");
        tvJrsjjl.setText(entity.getToday_collect_profit() + "元");
        tvJrsjjl2.setText(entity.getAccumulate_collect_profit() + "元");
        // The empty-string prefix turns the value into a String, so setText takes it as text. An
        // int passed directly would pick the setText overload that treats it as a string resource
        // id.
        tv_inviter_num.setText(""+entity.getInviter_num());
        inviter_parent_num.setText(""+entity.getInviter_parent_num());
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_syxq_earninginfo;
    }

    @Override
    public void initConstants() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void setupData() {
    }

}
