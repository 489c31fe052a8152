/*
 * Shows the membership upgrade screen. The cached user profile sets the ordinary and super tier
 * buttons, and the UserUpgrade/intro reply fills the banner, tier descriptions and member rules.
 * Each action that applies or upgrades first passes through isAttestation. It reads the cached
 * certification status and either permits the action or shows a dialog. upGradeEntity is shared
 * between the request callback and the learn-more tap, which ignores taps until a reply is stored.
 * mUserInfoEntity is reloaded from UserManager by notifyVipView and isAttestation, and the onStart
 * click handler reads it.
 */
package com.bank.klxy.activity.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.common.PartitionDetailsActivity;
import com.bank.klxy.activity.mine.account.CertificationFirstActivity;
import com.bank.klxy.entity.mine.UpGradeEntity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.util.common.ImageUtil;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.AttestationDialog;
import com.bank.klxy.view.PopupVipPay;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.HashMap;
import java.util.Map;

public class MyVIPActivity extends BaseActivity {

    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.btn_apply_for2)
    TextView btnApplyFor2;
    @BindView(R.id.btn_s_vip)
    TextView btn_s_vip;
    @BindView(R.id.img_banner_pic)
    SimpleDraweeView imgBannerPic;
    @BindView(R.id.img_vip)
    ImageView imgVip;
    @BindView(R.id.tv_s_price)
    TextView tvSPrice;
    @BindView(R.id.ll_root)
    AutoLinearLayout ll_root;
    @BindView(R.id.tv_register_user_describe)
    TextView tvRegisterUserDescribe;
    @BindView(R.id.tv_super_user_describe)
    TextView tvSuperUserDescribe;
    private View mRlLearnMore;       //"了解更多"
    private UpGradeEntity upGradeEntity;//会员升级

    /**
     * Snapshot of the cached profile; reloaded by notifyVipView and isAttestation, never fetched
     * from the server here.
     */
    private UserInfoEntity mUserInfoEntity;
    @BindView(R.id.tv_free)
    TextView tvFree;

    public static void newInstance(Context context) {
        context.startActivity(new Intent(context, MyVIPActivity.class));
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_new_vip;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        setTitle("会员升级");
        setBack(true);
        // rl_learn_more is looked up by hand rather than through a bound field.
        mRlLearnMore = findViewById(R.id.rl_learn_more);

        mImmersionBar.statusBarDarkFont(false).init();
        // The loading state covers ll_root until requestData's callback switches it to success or
        // error.
        attachLoadState(ll_root);
        setLoadingState();

        // The request is asynchronous, so the price and tier views below are first drawn from
        // cached data; setData may later overwrite tvVip and imgVip for super members.
        requestData();
        tvSPrice.setText("￥" + XKSharePrefs.getConfig().getSuperPrice());
        notifyVipView();

        mRlLearnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps before the intro reply, or after a null reply, are ignored because the
                // rules text comes from upGradeEntity.
                if (upGradeEntity == null) {
                    return;
                }
                PartitionDetailsActivity.newIntent2(context, upGradeEntity.getMember_rules(),"会员权益说明");
            }
        });
        findViewById(R.id.btn_apply_for).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_apply_for();
            }
        });
    }



    /**
     * 根据缓存的用户信息设置会员状态
     */
    public void notifyVipView(){
        // Needs a cached user to exist; certify_status "2" is the only value that shows the
        // ordinary tier as upgraded.
        mUserInfoEntity = UserManager.getManager().getCachedUserEntity();
        if ("2".equals(mUserInfoEntity.getCertify_status())) {
            setUpgradeVIP();
        } else {
            setNotUpgradeVIP();
        }

        // is_super "0" shows the price and the yellow button; any other value, null included,
        // shows the gray upgraded button and hides the price.
        if ("0".equals(mUserInfoEntity.getIs_super())) {
            tvSPrice.setVisibility(View.VISIBLE);
            btn_s_vip.setBackgroundResource(R.drawable.bg_yellow_fillet);
            btn_s_vip.setTextColor(getApplicationContext().getResources().getColor(R.color.member));
        } else {
            btn_s_vip.setBackgroundResource(R.drawable.bg_blue_gray);
            btn_s_vip.setText("已升级");
            tvSPrice.setVisibility(View.GONE);
            btn_s_vip.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
        }

    }

    /**
     * 没有升级的会员
     */
    private void setNotUpgradeVIP() {
        btnApplyFor2.setText("立即升级");
        tvFree.setVisibility(View.VISIBLE);
        tvFree.setText("免费");
        btnApplyFor2.setTextColor(getApplicationContext().getResources().getColor(R.color.white));
        btnApplyFor2.setBackground(getResources().getDrawable(R.drawable.bg_yellow_fillet));
        imgVip.setBackgroundResource(R.mipmap.member_ordinary);
        tvVip.setText("注册用户");
    }

    /**
     * 已升级的会员
     */
    private void setUpgradeVIP() {
        btnApplyFor2.setText("已升级");
        tvFree.setVisibility(View.GONE);
        btnApplyFor2.setTextColor(getApplicationContext().getResources().getColor(R.color.colorWhite));
        btnApplyFor2.setBackground(getResources().getDrawable(R.drawable.bg_blue_gray));
        imgVip.setBackgroundResource(R.mipmap.member_ordinary);
        tvVip.setText("普通会员");
        // Removing the listener makes the upgraded button inert, though onStart installs a new one
        // on the next start.
        btnApplyFor2.setOnClickListener(null);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onStart() {
        super.onStart();

        //  普通会员
        btnApplyFor2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing certification only restyles the button through setUpgradeVIP; no request
                // is sent.
                if (isAttestation()) {
                    // For a super member the button is made inert by removing its listener.
                    if ("1".equals(mUserInfoEntity.getIs_super())) {
                        btnApplyFor2.setOnClickListener(null);

                    } else {

                        setUpgradeVIP();
                    }
                }
            }
        });

//      超级会员
        btn_s_vip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is logged on every tap, before certification is checked.
                BuriedUtil.onEvent( MyVIPActivity.this,"update_super_member");
                btn_s_vip(view);
            }
        });

    }

    @OnClick(R.id.btn_pay_vip)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay_vip:
                break;
        }
    }

    /**
     * 升级普通会员
     */
    private void btn_pay_vip(View v) {
        if (isAttestation()) {
            // The pay popup opens only for an attested user whose cached is_super and is_common
            // are both "0"; this path passes true where the super path passes false.
            if (!"0".equals(UserManager.getManager().getCachedUserEntity().getIs_super())) {
                return;
            }
            if ("0".equals(UserManager.getManager().getCachedUserEntity().getIs_common())) {
                new PopupVipPay(this, true).showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        }
    }

//    升级超级会员
    private void btn_s_vip(View v) {
        // Opens the popup only for an attested user with cached is_super "0"; other taps end after
        // any dialog isAttestation showed.
        if (isAttestation()) {
            if ("0".equals(UserManager.getManager().getCachedUserEntity().getIs_super())) {
                new PopupVipPay(this, false).showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        }

    }


    private void btn_apply_for() {
        // The application screen opens only after certification passes.
        if (isAttestation()) {
            ApplyForActivity.newInstance(MyVIPActivity.this);
        }
    }

    //会员升级的数据展示
    private void requestData() {
        final Map<String, String> map = new HashMap<>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType", "0");
        InterfaceManager.requestServer("UserUpgrade/intro", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return UpGradeEntity.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                // A null target still reaches the success state, leaving the banner and
                // descriptions unset and the learn-more tap inert.
                upGradeEntity = (UpGradeEntity) response.getTarget();
                if (upGradeEntity != null) {
                    setData();
                }
                setSuccessState();
            }

            @Override
            public void onHttpError(String resultCode, String message) {
                setErrorState(resultCode, message);
            }
        });
    }

    private void setData() {
        ImageUtil.displayImage(upGradeEntity.getUpgrade_banner(), imgBannerPic);
        // Runs after the reply, so for super members it overrides the tier label and icon that
        // notifyVipView set from the cache.
        if ("1".equals(UserManager.getManager().getCachedUserEntity().getIs_super())) {
            tvVip.setText("超级会员");
            imgVip.setBackgroundResource(R.mipmap.member_super);
            tvVip.setTextColor(getApplicationContext().getResources().getColor(R.color.member_title));
        }
        tvRegisterUserDescribe.setText(upGradeEntity.getCommon_user_describe());
        tvSuperUserDescribe.setText(upGradeEntity.getSuper_user_describe());
    }

    /**
     * Returns true for status "2" and for any unlisted value. "0" offers to open the certification
     * screen, "1" and "4" show the same in-progress dialog, and "3" shows a failure dialog, each
     * returning false. A null status throws NullPointerException from the string switch, so the
     * cached profile must carry one.
     */
    private boolean isAttestation() {
        boolean flag = false;
        mUserInfoEntity = UserManager.getManager().getCachedUserEntity();
        switch (mUserInfoEntity.getCertify_status()) {
            case "0":
                showMsgDialog("请进行实名认证", "立即认证", new SheetCommonListener() {
                    @Override
                    public void onItemClick(View view) {
                        CertificationFirstActivity.newInstance(MyVIPActivity.this.context);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                flag = false;
                break;
            case "1":
                // The in-progress dialog shows the user's real name and mobile, and its button
                // callbacks are empty, so it only informs.
                AttestationDialog pendingDialog = new AttestationDialog(context, mUserInfoEntity.getReal_name(), mUserInfoEntity.getMobile(), new SheetCommonListener() {
                    @Override
                    public void onItemClick(View view) {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                pendingDialog.setText_message("认证中", getResources().getColor(R.color.text_red));
                pendingDialog.setButtonText("", "知道了");
                pendingDialog.show();
                flag = false;
                break;
            case "2":
                flag = true;
                break;
            case "3":
                // This uses the constructor taking a boolean instead of name and mobile; its
                // callbacks are empty too.
                AttestationDialog failedDialog = new AttestationDialog(context, true, new SheetCommonListener() {
                    @Override
                    public void onItemClick(View view) {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                failedDialog.setText_message("认证失败", getResources().getColor(R.color.text_red));
                failedDialog.setButtonText("取消", "重新认证");
                failedDialog.show();
                flag = false;
                break;
            case "4":
                AttestationDialog reviewDialog = new AttestationDialog(context, mUserInfoEntity.getReal_name(), mUserInfoEntity.getMobile(), new SheetCommonListener() {
                    @Override
                    public void onItemClick(View view) {

                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                reviewDialog.setText_message("认证中", getResources().getColor(R.color.text_red));
                reviewDialog.setButtonText("", "知道了");
                reviewDialog.show();
                flag = false;
                break;
            default:
                flag = true;
                break;
        }
        return flag;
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
