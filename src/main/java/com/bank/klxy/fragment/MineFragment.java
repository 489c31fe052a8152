/*
 * Shows the signed-in user's profile screen: avatar, mobile number, balance, membership badge, and
 * the support phone and hours. The data comes from the user cached by UserManager and the config
 * in XKSharePrefs. setData is the one place that copies that cache into the views. It runs from
 * initViews, onResume, the visible-hint callback and a UserDataEvent, and again after each server
 * fetch started by login or pull-to-refresh. Most click handlers pass through isAttestation first;
 * it reads the cached certification status and either allows the action or shows a dialog instead.
 * The logout event clears the text views and resets the badge.
 */
package com.bank.klxy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.mine.AccountRepaymentPlanActivity;
import com.bank.klxy.activity.mine.FriendListActivity;
import com.bank.klxy.activity.mine.MyServiceActivity;
import com.bank.klxy.activity.mine.MyVIPActivity;
import com.bank.klxy.activity.mine.SetActivity;
import com.bank.klxy.activity.mine.account.CertificationFirstActivity;
import com.bank.klxy.activity.mine.account.CertificationSuccessActivity;
import com.bank.klxy.activity.mine.receipt.RecordReceiptActivity;
import com.bank.klxy.activity.mine.withdraw.AccountDetailsActivity;
import com.bank.klxy.activity.mine.withdraw.WithdrawActivity;
import com.bank.klxy.activity.popularize.EarningInfoActivity;
import com.bank.klxy.activity.service.BankCardsActivity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.event.LoginOutSuccessEvent;
import com.bank.klxy.event.LoginSuccessEvent;
import com.bank.klxy.event.UserDataEvent;
import com.bank.klxy.fragment.base.AppBaseFragment;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.util.common.ImageUtil;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.AttestationDialog;
import com.bank.klxy.view.popupwindow.PopupQRCode;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import org.greenrobot.eventbus.Subscribe;

/**
 * Implements OnRefreshListener so the SwipeRefreshLayout wired in initViews calls onRefresh when
 * the user pulls down.
 */
public class MineFragment extends AppBaseFragment implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rl_set)
    AutoRelativeLayout rlSet;
    @BindView(R.id.dv_avatar)
    SimpleDraweeView dvAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.btn_vip)
    ImageView btnVip;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_value)
    TextView tvMoneyValue;
    @BindView(R.id.tv_mx)
    TextView tvMx;
    @BindView(R.id.tv_tx)
    TextView tvTx;
    @BindView(R.id.ll_attestation)
    AutoLinearLayout llAttestation;
    @BindView(R.id.ll_two)
    AutoLinearLayout llTwo;
    @BindView(R.id.ll_refund)
    AutoLinearLayout llRefund;
    @BindView(R.id.ll_earnings)
    AutoLinearLayout llEarnings;
    @BindView(R.id.ll_gathering)
    AutoLinearLayout llGathering;
    @BindView(R.id.ll_friend)
    AutoLinearLayout llFriend;
    @BindView(R.id.rl_guide)
    AutoRelativeLayout rlGuide;
    @BindView(R.id.tv_guide)
    TextView tvGuide;
    @BindView(R.id.rl_phone)
    AutoRelativeLayout rlPhone;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_upgrade)
    ImageView btnUpgrade;
    @BindView(R.id.ll_bankcard)
    AutoLinearLayout llBankcard;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rl_code)
    AutoRelativeLayout rlCode;
    /**
     * Holds the most recent QR popup built by the rlCode click handler; each qualifying click
     * replaces it with a new instance.
     */
    private PopupQRCode qrCode_popup;

    /**
     * initViews relabels this text view and hides the two views below it when the config's audit
     * version is "2".
     */
    @BindView(R.id.open_text_refund)
    TextView open_text_refund;
    @BindView(R.id.open_linear_vip)
    AutoLinearLayout open_linear_vip;
    @BindView(R.id.open_rl_account)
    AutoRelativeLayout open_rl_account;

    @Override
    public int bringContentViewId() {
        // The layout the base fragment inflates; each required @BindView id above must be present
        // in it or the ButterKnife bind fails.
        return R.layout.fragment_mine;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This hint can arrive before the view is created, when tvName is still null, so the
        // refresh is skipped then; initViews and onResume cover that first display.
        if(isVisibleToUser && tvName != null){
            setData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the cache on every resume, so changes made on screens opened from here appear
        // when the user comes back.
        setData();
    }

    @Override
    public void initViews() {

        // With audit version "2", the section in llTwo, the QR code row, the VIP and account areas
        // and the upgrade button are hidden, the refund label is changed and the guide text is
        // emptied. hideByAuditStatus repeats only the llTwo part of this.
        if ("2".equals(XKSharePrefs.getConfig().getAudit_version())) {
            llTwo.setVisibility(View.GONE);
            open_text_refund.setText("账单");
            rlCode.setVisibility(View.GONE);
            open_linear_vip.setVisibility(View.GONE);
            open_rl_account.setVisibility(View.GONE);
            btnUpgrade.setVisibility(View.GONE);
            tvGuide.setText("");
        }

        // Pull-to-refresh calls onRefresh, which fetches the user again from the server.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(
                android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_green_light);

        // First fill of the views from whatever the cache already holds; setData returns early if
        // no mobile number is cached.
        setData();
    }

    @Override
    public void onStart() {
        super.onStart();

        // These listeners are set in onStart, so each start installs fresh instances;
        // setOnClickListener keeps only the last listener per view, so they do not stack up.
        rlCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged before the gate, so the click is counted even when
                // isAttestation blocks it.
                BuriedUtil.onEvent(getContext(), "personal_code");
                // isAttestation has already shown its own dialog for statuses 0, 1, 3 and 4 when
                // it returns false.
                if(!isAttestation()){
                    return;
                }
                UserInfoEntity cachedUserEntity = UserManager.getManager().getCachedUserEntity();
                String certify_status = cachedUserEntity.getCertify_status();
                // Only status "2" gets the QR popup; the else branch covers any other status that
                // isAttestation let through, meaning values outside 0 to 4.
                if(certify_status != null && "2".equals(certify_status)){
                    // The popup is built from the cached mobile number and share code and centred
                    // over the tapped view.
                    qrCode_popup =  new PopupQRCode(getActivity(),cachedUserEntity.getMobile(),cachedUserEntity.getShare_code());
                    qrCode_popup.showAtLocation(v, Gravity.CENTER,0,0);

                }else {
                    showMsgDialog("完成实名认证即享专属二维码!", "立即认证", new SheetCommonListener() {
                        @Override
                        public void onItemClick(View view) {
                            MyVIPActivity.newInstance(getActivity());
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                }
            }
        });

        btnUpgrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedUtil.onEvent(getContext(), "personal_update");
                MyVIPActivity.newInstance(context);
            }
        });
        llAttestation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedUtil.onEvent(getContext(), "personal_attestation");
                // Always fetches a fresh user from the server rather than trusting the cache, so
                // the dialog reflects the latest certification state.
                UserManager.getManager().getUserFromServer(new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse response) {
                        dismissProgressDialog();
                        // The response is stored first and then read back through the cache, so
                        // the switch below sees the same entity the rest of the fragment will use.
                        UserManager.getManager().setUserInfo((UserInfoEntity) response.getTarget());
                        UserInfoEntity cachedUserEntity = UserManager.getManager().getCachedUserEntity();
                        // Status values other than "0" to "4" match no case, so the tap then has
                        // no visible result.
                        switch (cachedUserEntity.getCertify_status()) {
                            case "0": // 0=初始状态
                                CertificationFirstActivity.newInstance(context);
                                break;
                            case "1"://1=待审核
                                // Statuses "1" and "4" build the same pending dialog with the
                                // user's real name and mobile; only "2" attaches an action,
                                // opening CertificationSuccessActivity.
                                AttestationDialog dialog = new AttestationDialog(context, cachedUserEntity.getReal_name(), cachedUserEntity.getMobile(), new SheetCommonListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onItemClick(View view) {

                                    }
                                });
                                dialog.setText_message("认证中", Color.parseColor("#FE8854"));
                                dialog.setButtonText("", "知道了");
                                dialog.setButtonText(Color.parseColor("#1D8FE1"));
                                dialog.show();
                                break;
                            case "2"://2=审核通过
                                AttestationDialog dialog2 = new AttestationDialog(context, cachedUserEntity.getReal_name(), cachedUserEntity.getMobile(), new SheetCommonListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onItemClick(View view) {
                                        CertificationSuccessActivity.newInstance(context);
                                    }
                                });
                                dialog2.setText_message("认证已通过", Color.parseColor("#1D8FE1"));
                                dialog2.setButtonText("", "知道了");
                                dialog2.setButtonText(Color.parseColor("#1D8FE1"));
                                dialog2.show();
                                break;
                            case "3"://3=审核拒绝
                                // The rejected state uses the constructor that takes a boolean
                                // instead of name and mobile, and it shows two buttons instead of
                                // one.
                                AttestationDialog dialog3 = new AttestationDialog(context, true, new SheetCommonListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onItemClick(View view) {

                                    }
                                });
                                dialog3.setText_message("认证失败", Color.parseColor("#FF0000"));
                                dialog3.setButtonText("取消", "重新认证");
                                dialog3.setButtonText(Color.parseColor("#1D8FE1"));
                                dialog3.show();
                                break;
                            case "4":
                                AttestationDialog dialog4 = new AttestationDialog(context, cachedUserEntity.getReal_name(), cachedUserEntity.getMobile(), new SheetCommonListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onItemClick(View view) {

                                    }
                                });
                                dialog4.setText_message("认证中", Color.parseColor("#FE8854"));
                                dialog4.setButtonText("", "知道了");
                                dialog4.setButtonText(Color.parseColor("#1D8FE1"));
                                dialog4.show();
                                break;
                        }
                    }

                    @Override
                    public void onHttpError(String errorEvent, String message) {
                        // A failed fetch only shows the server's message and leaves the cache
                        // unchanged.
                        showToast(message);
                    }
                });

            }
        });
        llBankcard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedUtil.onEvent(getContext(), "personal_bank_card");
                // The bank card list opens only when isAttestation returns true, that is for
                // status "2" or an unlisted status.
                if (isAttestation()) {
                    BankCardsActivity.newInstance(context);
                }
            }
        });
        rlGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedUtil.onEvent(getContext(), "help_suggestion");
                MyServiceActivity.newInstance(context);
            }
        });
        rlPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedUtil.onEvent(getContext(), "personal_service");
                // serviceTel is final because the dial listener below reads it after this method
                // returns.
                final String serviceTel = XKSharePrefs.getConfig().getServiceTel();
                int blue = Color.parseColor("#1D8FE1");
                // formatted for display only; the raw number is dialled
                String displayTel = serviceTel;
                // A 10-character number is grouped 3-3-4 for display; for example "0123456789"
                // becomes "012", "345" and "6789", giving "012-345-6789". Any other length, or an
                // empty value, is shown as it is.
                if (!TextUtils.isEmpty(serviceTel) && serviceTel.length() == 10) {
                    String one = serviceTel.substring(0, 3);
                    String two = serviceTel.substring(3, 6);
                    String three = serviceTel.substring(serviceTel.length() - 4, serviceTel.length());
                    displayTel = one + "-" + two + "-" + three;
                }

                showMsgDialog(displayTel, "呼叫", blue, blue, new SheetCommonListener() {
                    @Override
                    public void onItemClick(View view) {
                        // ACTION_DIAL opens the dialer with the unformatted number filled in but
                        // does not place the call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + serviceTel);
                        intent.setData(data);
                        context.startActivity(intent);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });

            }
        });
    }

    @Override
    public void setupData() {

    }


    /**
     * ButterKnife routes clicks on these seven ids here. Settings and the receipt record open
     * directly; the other five screens open only if isAttestation returns true.
     */
    @OnClick({R.id.rl_set, R.id.tv_mx, R.id.tv_tx, R.id.ll_refund, R.id.ll_earnings, R.id.ll_gathering, R.id.ll_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_set:
                SetActivity.newInstance(context);
                break;
            case R.id.tv_mx:
                if (isAttestation()) {
                    AccountDetailsActivity.newInstance(getActivity());
                }
                break;
            case R.id.tv_tx:
                if (isAttestation()) {
                    WithdrawActivity.newInstance(getActivity());
                }
                break;
            case R.id.ll_refund:
                if (isAttestation()) {
                    AccountRepaymentPlanActivity.newInstance(context, "1");
                }
                break;
            case R.id.ll_earnings:
                if (isAttestation()) {
                    EarningInfoActivity.newInstance(context);
                }
                break;
            case R.id.ll_gathering:
                // The receipt record screen is the one item in this switch, besides settings, that
                // opens without the certification check.
                RecordReceiptActivity.newInstance(context);

                break;
            case R.id.ll_friend:
                if (isAttestation()) {
                    FriendListActivity.newInstance(context);
                }
                break;
        }
    }
    /**
     * Copies the cached user and the config into the views. It runs from many lifecycle and event
     * paths, so it must stay idempotent.
     */
    private void setData() {
        UserInfoEntity cachedUserEntity = UserManager.getManager().getCachedUserEntity();
        // A null mobile means no user data is cached, for example before login, so the views are
        // left as they are.
        if(cachedUserEntity.getMobile() == null){
            return;
        }

        ImageUtil.displayImage(cachedUserEntity.getAvatar_url(), dvAvatar);
        tvName.setText(cachedUserEntity.getMobile());
        tvMoneyValue.setText(cachedUserEntity.getAmount());
        String serviceTel = XKSharePrefs.getConfig().getServiceTel();
        // Same 3-3-4 grouping as the phone dialog, applied here to the label shown on the page.
        if (!TextUtils.isEmpty(serviceTel) && serviceTel.length() == 10) {
            String one = serviceTel.substring(0, 3);
            String two = serviceTel.substring(3, 6);
            String three = serviceTel.substring(serviceTel.length() - 4, serviceTel.length());
            serviceTel = one + "-" + two + "-" + three;
        }
        tvPhone.setText(serviceTel);
        tvTime.setText(XKSharePrefs.getConfig().getServiceWorktime());
        //1=是超级会员，0=非超级会员
        if ("1".equals(cachedUserEntity.getIs_super())) {
            btnVip.setBackgroundResource(R.mipmap.mine_super);
        } else if ("2".equals(cachedUserEntity.getCertify_status())) {
            btnVip.setBackgroundResource(R.mipmap.mine_regular);
        } else if ("0".equals(cachedUserEntity.getCertify_status())) {
            btnVip.setBackgroundResource(R.mipmap.mine_registered);
        }
        switch (cachedUserEntity.getCertify_status()) {
            case "0": // 0=初始状态

                break;
            case "1"://1=待审核

                break;
            case "2"://2=审核通过

                break;
            case "3"://3=审核拒绝

                break;
            case "4":

                break;
        }
    }

    /**
     * Clears the user-specific texts and falls back to the registered badge when a logout event
     * arrives; the avatar and work hours are not touched here.
     */
    private void setLoginOut() {
        tvName.setText("");
        tvMoneyValue.setText("");
        tvPhone.setText("");
        btnVip.setBackgroundResource(R.mipmap.mine_registered);
    }


    /**
     * After login the cache may still hold old or empty data, so the user is fetched from the
     * server before the views are filled.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        UserManager.getManager().getUserFromServer(new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                UserInfoEntity userInfoEntity = (UserInfoEntity) response.getTarget();
                // A null target keeps the existing cache, but setData still runs and redraws from
                // it.
                if(userInfoEntity !=null){
                    UserManager.getManager().setUserInfo(userInfoEntity);
                }
                setData();
            }

            @Override
            public void onHttpError(String errorEvent, String message) {

            }
        });
    }

    @Subscribe
    public void onEvent(LoginOutSuccessEvent event) {
        // Logout is handled locally without a server call.
        setLoginOut();
    }

    @Subscribe
    public void onEvent(UserDataEvent event) {
        // Another part of the app posts this event after changing the cached user, so the page is
        // redrawn from the cache.
        setData();
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once instead of when the response arrives, so the gesture
        // gives no loading feedback while the request runs.
        refreshLayout.setRefreshing(false);
        UserManager.getManager().getUserFromServer(new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                UserInfoEntity userInfoEntity = (UserInfoEntity) response.getTarget();
                if(userInfoEntity !=null){
                    UserManager.getManager().setUserInfo(userInfoEntity);
                }
                setData();
            }

            @Override
            public void onHttpError(String errorEvent, String message) {

            }
        });
    }

    /**
     * 是否认证了
     *
     * @return true:yes, false:no
     */
    private boolean isAttestation() {
        // Reads only the cached status, with no server call, so its decision can lag behind the
        // server until a refresh or login updates the cache.
        UserInfoEntity cachedUserEntity = UserManager.getManager().getCachedUserEntity();
        switch (cachedUserEntity.getCertify_status()) {
            case "0": // 0=初始状态
                // Status "0" offers a shortcut into the first certification step.
                showMsgDialog("请进行实名认证", "立即认证", new SheetCommonListener() {
                    @Override
                    public void onItemClick(View view) {
                        CertificationFirstActivity.newInstance(context);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                return false;
            case "1"://1=待审核
                AttestationDialog dialog = new AttestationDialog(context, cachedUserEntity.getReal_name(), cachedUserEntity.getMobile(), new SheetCommonListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onItemClick(View view) {

                    }
                });
                // Unlike the attestation row's dialogs, these use the text_red colour resource and
                // leave the button colour at its default.
                dialog.setText_message("认证中", getResources().getColor(R.color.text_red));
                dialog.setButtonText("", "知道了");
                dialog.show();
                return false;
            case "2"://2=审核通过
                // "2" is the only listed status that allows the action.
                return true;
            case "3"://3=审核拒绝
                AttestationDialog dialog3 = new AttestationDialog(context, true, new SheetCommonListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onItemClick(View view) {

                    }
                });
                dialog3.setText_message("认证失败", getResources().getColor(R.color.text_red));
                dialog3.setButtonText("取消", "重新认证");
                dialog3.show();
                return false;
            case "4":
                AttestationDialog dialog4 = new AttestationDialog(context, cachedUserEntity.getReal_name(), cachedUserEntity.getMobile(), new SheetCommonListener() {
                    @Override
                    public void onCancelClick() {

                    }

                    @Override
                    public void onItemClick(View view) {

                    }
                });
                dialog4.setText_message("认证中", getResources().getColor(R.color.text_red));
                dialog4.setButtonText("", "知道了");
                dialog4.show();
                return false;
        }
        // Any status outside "0" to "4" reaches here and is treated as allowed.
        return true;
    }

    /**
     * Hides only the llTwo section; the rest of the audit-mode hiding happens in initViews.
     */
    public void hideByAuditStatus() {
        llTwo.setVisibility(View.GONE);
    }

}
