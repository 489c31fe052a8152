/*
 * Shows the promotion page. It posts a request with the session token in three cases: when views
 * are set up, whenever the fragment is reported visible, and after a login event. On success it
 * fills a banner image, a scrolling marquee of earnings lines and two profit figures, and moves
 * the load-state overlay from loading to success; on failure it moves the overlay to error. The
 * banner, poster and invite controls get their listeners in onStart. The poster and invite taps
 * first refresh the user profile from the server, then branch on the cached certification status
 * to open the poster screen or share popup, or to show a prompt or status dialog. popularizeEntity
 * and plat_upgrade hold the last response and are read by the click handlers and by the marquee
 * builder.
 */
package com.bank.klxy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.common.PartitionDetailsActivity;
import com.bank.klxy.activity.mine.account.CertificationFirstActivity;
import com.bank.klxy.activity.popularize.EarningInfoActivity;
import com.bank.klxy.activity.popularize.PromotionPosterActivity;
import com.bank.klxy.adapter.ComplexViewMF;
import com.bank.klxy.entity.ComplexItemEntity;
import com.bank.klxy.entity.popularize.EarningEntity;
import com.bank.klxy.entity.popularize.PopularizeEntity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.event.LoginSuccessEvent;
import com.bank.klxy.fragment.base.AppBaseFragment;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.util.Utils;
import com.bank.klxy.util.common.ImageUtil;
import com.bank.klxy.view.AttestationDialog;
import com.bank.klxy.view.PopupShare;
import com.facebook.drawee.view.SimpleDraweeView;
import com.gongwen.marqueen.MarqueeFactory;
import com.gongwen.marqueen.MarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能:推广
 */
public class PopularizeFragment extends AppBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.marqueeView)
    MarqueeView<AutoLinearLayout, ComplexItemEntity> marqueeView;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_root)
    AutoLinearLayout ll_root;
    @BindView(R.id.img_banner_pic)
    SimpleDraweeView imgBannerPic;
    @BindView(R.id.linear_syxq)
    LinearLayout linearSyxq;
    @BindView(R.id.tv_today_profit)
    TextView tvTodayProfit;
    @BindView(R.id.tv_yesterday_profit)
    TextView tvYesterdayProfit;
    @BindView(R.id.rl_promotion_poster)
    RelativeLayout rlPromotionPoster;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.btn_send_invitations)
    Button btn_send_invitations;

    /**
     * Earnings lines from the last successful response. Each load replaces this by reference.
     * initMarqueeView reads it and hides the marquee when it is empty.
     */
    private List<EarningEntity> plat_upgrade = new ArrayList<>();

    /**
     * Last parsed response. It is null before the first success and null again after a success
     * whose target was null; the banner click handler returns early while it is null.
     */
    private PopularizeEntity popularizeEntity;

    /**
     * Popup from the latest showPopupShare call, so the back-key handler dismisses that same
     * instance.
     */
    private PopupShare popup;


    /**
     * Reloads on each switch to visible, on top of the load done in initViews; becoming invisible
     * triggers nothing here.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            requestData();
        }
    }

    @Override
    public int bringContentViewId() {
        return R.layout.fragment_popularize;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        // Pull-to-refresh goes to onRefresh. The overlay is attached to ll_root and set to loading
        // before the first request, so requestData can later switch it to success or error.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        attachLoadState(ll_root);
        setLoadingState();
        //请求数据
        requestData();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {
    }

    /**
     * The listeners are assigned here rather than in initEvents, so they are set again, replacing
     * the old ones, each time the fragment starts.
     */
    @Override
    public void onStart() {
        super.onStart();
        imgBannerPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuriedUtil.onEvent(getContext(), "spread_banner");
                // Before any successful load there is no banner content to open, so the tap is
                // only tracked.
                if (popularizeEntity == null) {
                    return;
                }
                PartitionDetailsActivity.newIntent2(context, popularizeEntity.getBanner_content(), "会员权益说明");
            }
        });
        rlPromotionPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog stays up until the profile request returns, and is dismissed
                // on both success and error.
                showProgressDialog();
                UserManager.getManager().getUserFromServer(new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse response) {
                        dismissProgressDialog();
                        // A null target leaves the previously cached profile in place, so the
                        // switch below uses that older status.
                        if (response.getTarget() != null) {
                            UserManager.getManager().setUserInfo((UserInfoEntity) response.getTarget());
                        }
                        // Status 2 opens the poster screen. Statuses 1 and 4 only show the
                        // in-review toast, 0 prompts for certification, 3 shows the failure
                        // dialog, and any other value does nothing.
                        switch (UserManager.getManager().getCachedUserEntity().getCertify_status()) {
                            case "0": //未认证
                                showMsgDialog("完成实名认证即可分享!", "立即认证", new SheetCommonListener() {
                                    @Override
                                    public void onItemClick(View view) {
                                        CertificationFirstActivity.newInstance(context);
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                });
                                break;
                            case "1":
                                //审核中
                                showToast("实名认证审核中");
                                break;
                            case "2":
                                //已认证
                                startActivity(new Intent(context, PromotionPosterActivity.class));
                                break;
                            case "3": {
                                //认证失败
                                AttestationDialog dialog = new AttestationDialog(context, true, new SheetCommonListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onItemClick(View view) {

                                    }
                                });
                                // Failure dialog with a cancel label and a retry label; both
                                // listener callbacks passed above are empty.
                                dialog.setText_message("认证失败", Color.parseColor("#FF0000"));

                                dialog.setButtonText("取消", "重新认证");
                                dialog.setButtonText(Color.parseColor("#24D1D8"));
                                dialog.show();

                            }
                            break;
                            case "4":
                                showToast("实名认证审核中");
                                break;
                            default:

                                break;
                        }
                    }

                    @Override
                    public void onHttpError(String resultHead, String errMsg) {
                        dismissProgressDialog();
                        showToast(errMsg);
                    }
                });
                // The tap is tracked as soon as the request is sent, not when it returns.
                BuriedUtil.onEvent(getContext(), "spread_code");
            }
        });
        // Uses the same profile refresh and status switch as the poster tap, with two differences.
        // Status 2 opens the share popup instead of the poster screen. Statuses 1 and 4 show a
        // dialog carrying the user's real name and mobile instead of a toast. This switch has no
        // default, so unknown statuses do nothing.
        btn_send_invitations.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog();
                UserManager.getManager().getUserFromServer(new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse response) {
                        dismissProgressDialog();
                        if (response.getTarget() != null) {
                            UserManager.getManager().setUserInfo((UserInfoEntity) response.getTarget());
                        }
                        // The cached entity is read once, so the dialogs below show the name and
                        // mobile from the same profile the status came from.
                        UserInfoEntity entity = UserManager.getManager().getCachedUserEntity();
                        switch (entity.getCertify_status()) {
                            case "0": //未认证
                                showMsgDialog("完成实名认证即可分享!", "立即认证", new SheetCommonListener() {
                                    @Override
                                    public void onItemClick(View view) {
                                        CertificationFirstActivity.newInstance(context);
                                    }

                                    @Override
                                    public void onCancelClick() {

                                    }
                                });
                                break;
                            case "1": {
                                AttestationDialog dialog = new AttestationDialog(context, entity.getReal_name(), entity.getMobile(), new SheetCommonListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onItemClick(View view) {
                                    }
                                });
                                dialog.setText_message("认证中", Color.parseColor("#FE8854"));
                                dialog.setButtonText("", "知道了");
                                dialog.setButtonText(Color.parseColor("#24D1D8"));
                                dialog.show();
                            }
                            break;
                            case "2":
                                //已认证
                                showPopupShare();
                                break;
                            case "3": {
                                //认证失败
                                AttestationDialog dialog = new AttestationDialog(context, true, new SheetCommonListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onItemClick(View view) {

                                    }
                                });
                                dialog.setText_message("认证失败", Color.parseColor("#FF0000"));
                                dialog.setButtonText("取消", "重新认证");
                                dialog.setButtonText(Color.parseColor("#24D1D8"));
                                dialog.show();
                            }
                            break;
                            case "4": {
                                //审核中
                                AttestationDialog dialog = new AttestationDialog(context, entity.getReal_name(), entity.getMobile(), new SheetCommonListener() {
                                    @Override
                                    public void onCancelClick() {

                                    }

                                    @Override
                                    public void onItemClick(View view) {
                                    }
                                });
                                dialog.setText_message("认证中", Color.parseColor("#FE8854"));
                                dialog.setButtonText("", "知道了");
                                dialog.setButtonText(Color.parseColor("#24D1D8"));
                                dialog.show();
                            }
                            break;
                        }
                    }

                    @Override
                    public void onHttpError(String resultHead, String errMsg) {
                        dismissProgressDialog();
                        showToast(errMsg);
                    }
                });
            }
        });
    }

    private void showPopupShare() {
        // A new popup is built on every call, centered over the activity's decor view, and reports
        // share outcomes to shareListener.
        popup = new PopupShare(getActivity(), shareListener, 0);
        popup.setFocusable(true);
        popup.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        // The back key dismisses the popup and consumes the event; other keys fall through to
        // normal handling.
        popup.getContentView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    popup.dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Wired by the generated view binding; a tap on the earnings row opens the earnings detail
     * screen.
     */
    @OnClick(R.id.linear_syxq)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linear_syxq:
                EarningInfoActivity.newInstance(context);
                break;
        }
    }

    private void requestData() {
        // The request sends the current session token and encryptionType 2 to Spread/show. The
        // response body is parsed into PopularizeEntity, as getTargetDataClass asks.
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("token", UserSessionHolder.getHolder().getSession());
        paramsMap.put("encryptionType", "2");
        InterfaceManager.requestServer("Spread/show", paramsMap, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return PopularizeEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                popularizeEntity = (PopularizeEntity) response.getTarget();
                // A null target still reaches setData and setSuccessState. The overlay therefore
                // leaves the loading state, and setData returns without touching the views, so the
                // previous content stays.
                if (popularizeEntity != null) {
                    plat_upgrade.clear();
                    plat_upgrade = popularizeEntity.getProfit_head();
                    popularizeEntity.getProfit_group();
                }
                setData(popularizeEntity);
                setSuccessState();
            }

            @Override
            public void onHttpError(String resultHead, String errMsg) {
                // The result head and message go straight to the error overlay; popularizeEntity
                // keeps its earlier value.
                setErrorState(resultHead, errMsg);
            }
        });
    }

    private void setData(PopularizeEntity popularizeEntity) {
        // Nothing is rendered for a null entity, so a response without a target leaves the views
        // as they were.
        if (popularizeEntity == null) {
            return;
        }
        //加载banner图
        ImageUtil.displayImage(popularizeEntity.getBanner_pic(), imgBannerPic);
        initMarqueeView();
        if (popularizeEntity.getProfit_group() != null){
            tvTodayProfit.setText(popularizeEntity.getProfit_group().getToday_profit());
            // The view named for yesterday's profit is given the accumulated profit value.
            tvYesterdayProfit.setText(popularizeEntity.getProfit_group().getAccumulate_profit());
        }
    }


    List<ComplexItemEntity> complexDatas = new ArrayList<>();

    /**
     * Rebuilds the marquee from plat_upgrade on every successful load. It installs a new factory
     * each time and restarts flipping.
     */
    private void initMarqueeView() {
        if (plat_upgrade.size() == 0) {
            marqueeView.setVisibility(View.GONE);
        } else {
            marqueeView.setVisibility(View.VISIBLE);
            // Cleared first so a reload replaces the previous items instead of appending to them.
            complexDatas.clear();
            // 每两条收益合为一个滚动项
            for (int i = 0; i < plat_upgrade.size(); i++) {
                 // Entries are paired. With 5 entries, i=0 pairs 0 and 1, then the extra i++ plus
                 // the loop step move i to 2; i=2 pairs 2 and 3; i=4 is last, so it becomes a
                 // single-line item, giving 3 marquee items. An even count yields pairs only.
                 if (i < plat_upgrade.size() - 1){
                     ComplexItemEntity entity = new ComplexItemEntity(plat_upgrade.get(i).getFlow_type_str(), plat_upgrade.get(i + 1).getFlow_type_str());
                     complexDatas.add(entity);
                     i++;
                 }else {
                     ComplexItemEntity entity = new ComplexItemEntity(plat_upgrade.get(i).getFlow_type_str());
                     complexDatas.add(entity);
                 }
            }

            MarqueeFactory<AutoLinearLayout, ComplexItemEntity> marqueeFactory = new ComplexViewMF(getActivity());
            marqueeFactory.setData(complexDatas);

            marqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
            marqueeView.setMarqueeFactory(marqueeFactory);
            marqueeView.startFlipping();

            marqueeView.setOnItemClickListener(new OnItemClickListener<AutoLinearLayout, ComplexItemEntity>() {
                @Override
                public void onItemClickListener(final AutoLinearLayout TextView, final ComplexItemEntity data, int p) {
                }
            });
        }

    }


    /**
     * Share callbacks: only success shows a toast to the user; error and cancel are only logged.
     */
    private UMShareListener shareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(context, "分享成功", Toast.LENGTH_LONG).show();
            Utils.logE("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Utils.logE("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Utils.logE("分享取消");
        }
    };

    /**
     * Only hides the refresh spinner; a pull does not request new data.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * The marquee stops flipping while the fragment is hidden and restarts when it is shown again.
     * The null checks cover calls made while the bound views are absent.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (marqueeView != null) {
                marqueeView.startFlipping();
            }
        } else {
            if (marqueeView != null) {
                marqueeView.stopFlipping();
            }
        }
    }

    /**
     * An EventBus subscriber that reloads after a login event, so the request carries the session
     * token held at that moment.
     */
    @Subscribe
    public void onEvent(LoginSuccessEvent event) {
        requestData();
    }
    /**
     * Returns true only for positive odd numbers. Java's % keeps the sign of the dividend, so
     * isOdd(-3) computes -1 and returns false.
     */
    public boolean isOdd(int num) {
        return (num % 2 == 1);
    }
}
