/*
 * Runs the app's home screen: it loads the home page data (carousel, ad popup, upgrade notices), a
 * paged list of repayment plans and the unread-message counts, and it routes taps on the entry
 * buttons through login and real-name certification checks. Becoming visible or resuming calls
 * requestData, whose response goes through setData to the ad dialog, the banner and the marquee.
 * refresh resets paging and calls refreshplanData; the adapter's load-more calls loadMoreplanData
 * for later pages, and both feed setPlanData, which alone advances mNextRequestPage.
 * mAudit_version is read in initIntent, and the value "2" swaps labels and hides sections in
 * initViews, refresh and setData. The entry taps fetch the user again and then branch on
 * certify_status.
 */
package com.bank.klxy.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.MsgCenterActivity;
import com.bank.klxy.activity.common.WebActivity;
import com.bank.klxy.activity.mine.AccountRepaymentPlanActivity;
import com.bank.klxy.activity.mine.account.CertificationFirstActivity;
import com.bank.klxy.activity.mine.account.LoginActivity;
import com.bank.klxy.activity.mine.receipt.ReceiptActivity;
import com.bank.klxy.activity.service.BankCardsActivity;
import com.bank.klxy.activity.service.RepaymentListActitity;
import com.bank.klxy.adapter.HomePlanAdapter;
import com.bank.klxy.entity.AllPlanEntity;
import com.bank.klxy.entity.service.HomeAdEntity;
import com.bank.klxy.entity.service.HomeEntity;
import com.bank.klxy.entity.service.MsgEntity;
import com.bank.klxy.entity.service.MsgItemEntity;
import com.bank.klxy.entity.service.PlatUpgradeEntity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.fragment.base.AppBaseFragment;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.util.common.DateUtil;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.AttestationDialog;
import com.bank.klxy.view.NetworkImageHolderView;
import com.bank.klxy.view.dialog.AdvertisementDialog;
import com.bank.klxy.view.dialog.BaseDialogFragment;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gongwen.marqueen.SimpleMF;
import com.gongwen.marqueen.SimpleMarqueeView;
import com.gongwen.marqueen.util.OnItemClickListener;
import com.orhanobut.hawk.Hawk;
import com.zhy.autolayout.AutoRelativeLayout;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment whose views are bound by ButterKnife; a bound field is usable only after the base class
 * has inflated layout_home_head and bound the views.
 */
public class HomeFragment extends AppBaseFragment {
    @BindView(R.id.layout_ad)
    RelativeLayout mLayoutAD;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.autoview_master)
    ConvenientBanner autoview_master;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.marqueeView)
    SimpleMarqueeView marqueeView;
    @BindView(R.id.image_white)
    ImageView mImageWhite;
    @BindView(R.id.image_red)
    ImageView mImageRed;
    @BindView(R.id.ll_repayment)
    LinearLayout ll_repayment;
    @BindView(R.id.ll_take_cash)
    LinearLayout ll_take_cash;
    @BindView(R.id.linear_home_bank)
    LinearLayout home_bank;
    @BindView(R.id.linear_pending_plan)
    LinearLayout pending_plan;
    @BindView(R.id.linear_completed_plan)
    LinearLayout completed_plan;
    @BindView(R.id.rl_established_plan)
    RelativeLayout established_plan;
    @BindView(R.id.rl_msg)
    AutoRelativeLayout rl_msg;
    @BindView(R.id.ll_marqueeView)
    LinearLayout ll_marqueeView;
    @BindView(R.id.open_text)
    TextView open_text;
    @BindView(R.id.open_image)
    ImageView open_image;
    @BindView(R.id.open_pending_plan)
    TextView open_pending_plan;
    @BindView(R.id.open_completed_plan)
    TextView open_completed_plan;
    @BindView(R.id.open_established_plan)
    TextView open_established_plan;
    private HomePlanAdapter mAdapter;
    /**
     * Plans requested per page. A page with fewer items than this is treated as the last one.
     */
    private static final int PAGE_SIZE = 3;
    /**
     * One-based page index sent as pageIndex. refresh resets it to 1 and setPlanData increments it
     * after each non-empty page.
     */
    private int mNextRequestPage = 1;
    /**
     * Hawk key under which the time the ad popup last showed is stored, as a "yyyy-MM-dd HH:mm:ss"
     * string.
     */
    public static final String ADV_TIME = "adv_time";
    /**
     * Empty view for the plan list. refresh inflates it again on each call so its texts and click
     * handler match the current audit mode.
     */
    private View mView;
    /**
     * Marquee lines taken from mPlat_upgrade. The list is cleared before each refill so repeated
     * home responses do not pile up lines.
     */
    List<String> cslist = new ArrayList<>();
    private List<HomeAdEntity> carousel = new ArrayList<>();
    private List<PlatUpgradeEntity> plat_doplan = new ArrayList<>();
    private List<MsgItemEntity> msgItemEntities = new ArrayList<>();
    /**
     * Last plan page received. Both plan requests overwrite it, so it holds only the most recent
     * page, not the whole list.
     */
    private List<AllPlanEntity.PlanListEntity> mPlanListEntity;
    /**
     * Latest HomePage/allInfo result. setData and initShowDialog read it.
     */
    private HomeEntity homeEntity;
    /**
     * Click handler for marquee items. Its body is empty, so a tap on a notice does nothing.
     */
    private OnItemClickListener<TextView, String> onSimpleItemClickListener = new OnItemClickListener<TextView, String>() {
        @Override
        public void onItemClickListener(TextView mView, String mData, int mPosition) {
        }
    };
    private TextView mTv_creation_time;
    private TextView mTv_plan_details;
    private String mIs_unread_msg;
    /**
     * Audit flag from the stored config. "2" selects the alternative labels and hides the
     * take-cash entry, the ad layout and the marquee.
     */
    private String mAudit_version;

    @Override
    public int bringContentViewId() {
        return R.layout.layout_home_head;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The home data and both message types are requested again each time the fragment becomes
        // visible to the user. onResume repeats the same requests.
        if (isVisibleToUser) {
            requestData();
            setShowSystemMsg("1");
            setShowSystemMsg("2");
        }
    }

    /**
     * Resets the message badge to the plain icon. Only a message response with a positive unread
     * count turns it red again.
     */
    private void setDefaultView() {
        mImageRed.setVisibility(View.GONE);
        mImageWhite.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        requestData();
        setShowSystemMsg("1");
        setShowSystemMsg("2");
        // The badge is reset and the plan list refreshed on each resume, so state from before the
        // pause does not stay on screen.
        setDefaultView();
        refresh();
    }

    @Override
    public void initIntent() {
        mAudit_version = XKSharePrefs.getConfig().getAudit_version();

    }

    @Override
    public void initViews() {
        // Nested scrolling is turned off so the list scrolls with the page that contains it
        // instead of on its own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        // With audit version "2" the screen shows bill wording and hides take-cash and the ad
        // layout; any other value, null included, keeps the repayment wording.
        if ("2".equals(mAudit_version)) {
            ll_take_cash.setVisibility(View.GONE);
            open_text.setText("信用卡记账");
            mLayoutAD.setVisibility(View.GONE);
            open_image.setVisibility(View.VISIBLE);
            open_pending_plan.setText("未出账单");
            open_completed_plan.setText("历史账单");
            open_established_plan.setText("已出账单");
        } else {
            open_text.setText("智能还款");
            open_pending_plan.setText("待定计划");
            open_completed_plan.setText("完成计划");
            open_established_plan.setText("还款计划");
        }
        // The adapter must exist before refresh runs, because refresh calls setEmptyView and
        // setEnableLoadMore on mAdapter.
        initAdapter();
        initRefreshLayout();
        // Shows the spinner at once; the plan callbacks clear it when a response arrives.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void setupData() {

    }

    /**
     * A pull-to-refresh gesture runs the same full reset as onResume.
     */
    private void initRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Starts the plan list again from page 1. It builds a new empty view, turns load-more off so
     * no page-2 request can race the reload, and then requests page 1.
     */
    private void refresh() {
        mView = getLayoutInflater().inflate(R.layout.adapter_plan, (ViewGroup) recyclerView.getParent(), false);
        mView.findViewById(R.id.linear_doing).setVisibility(View.GONE);
        // In audit mode the empty view hides the plan status and open controls and shows fixed
        // sample bill text instead.
        if ("2".equals(mAudit_version)) {
            mView.findViewById(R.id.tv_plan_status).setVisibility(View.GONE);
            mView.findViewById(R.id.open_linear).setVisibility(View.GONE);
            mView.findViewById(R.id.open_view).setVisibility(View.GONE);
            mTv_creation_time = (TextView) mView.findViewById(R.id.tv_creation_time);
            mTv_plan_details = (TextView) mView.findViewById(R.id.tv_plan_details);
            mTv_creation_time.setText("账单日期：2018-12-07 15：23：21");
            mTv_plan_details.setText("账单明细 >");
        }
        mView.findViewById(R.id.img_plan_logo).setVisibility(View.VISIBLE);
        mView.findViewById(R.id.iv_bank_log).setBackgroundResource(R.mipmap.bank_cmb);
        // The details link in the empty view only shows a toast, because there is no plan or bill
        // behind it.
        mView.findViewById(R.id.tv_plan_details).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(mAudit_version)) {
                    showToast("暂无已出账单");
                } else {
                    showToast("暂无还款计划");
                }
            }
        });
        mAdapter.setEmptyView(mView);
        // Paging is reset before the request so that setPlanData treats the response as page 1 and
        // advances mNextRequestPage to 2.
        mNextRequestPage = 1;
        mAdapter.setEnableLoadMore(false);
        refreshplanData();

    }

    /**
     * Requests page mNextRequestPage of PlanList/allPlanList with PAGE_SIZE items. Only a
     * non-empty result goes through setPlanData and turns load-more back on.
     */
    private void refreshplanData() {
        Map<String, String> headers = new HashMap<>();
        headers.put("encryptionType", "2");
        headers.put("type", "2");
        headers.put("token", UserSessionHolder.getHolder().getSession());
        headers.put("pageCount", String.valueOf(PAGE_SIZE));
        headers.put("pageIndex", String.valueOf(mNextRequestPage));
        // Paging values and the session token are sent through the map the request helper
        // receives. The target class tells BaseResponse to parse the body as AllPlanEntity.
        InterfaceManager.requestServer("PlanList/allPlanList", headers, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return AllPlanEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse baseResponse) {
                // The spinner is cleared first so it stops even when the parsed target is null.
                mSwipeRefreshLayout.setRefreshing(false);
                AllPlanEntity mAllPlanEntity = (AllPlanEntity) baseResponse.getTarget();
                if (mAllPlanEntity != null) {
                    mPlanListEntity = mAllPlanEntity.getPlan_list();
                    // Example: with PAGE_SIZE 3, a page of 3 plans replaces the list,
                    // mNextRequestPage becomes 2 and the footer allows another load. A page of 2
                    // plans also replaces the list but ends loading.
                    if (mPlanListEntity != null && mPlanListEntity.size() > 0) {
                        setPlanData(true, mPlanListEntity);
                        // Load-more is re-enabled only after setPlanData has set the footer state,
                        // so the first page alone decides whether more pages are offered.
                        mAdapter.setEnableLoadMore(true);
                        mSwipeRefreshLayout.setRefreshing(false);
                    } else {
                        // A null or empty page passes to setNewData, so the adapter shows the
                        // empty view built in refresh; load-more stays off from refresh.
                        mAdapter.setNewData(mPlanListEntity);
                    }

                }

            }

            @Override
            public void onHttpError(String errorCode, String errorMessage) {
                // After a failure, load-more is enabled while mNextRequestPage is still 1. The
                // next load-more then asks for page 1, and loadMoreplanData replaces the list
                // because isFresh is true.
                mAdapter.setEnableLoadMore(true);
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Creates the list adapter with the current mPlanListEntity and connects scrolling to the end
     * of the list to loadMoreplanData.
     */
    private void initAdapter() {
        mAdapter = new HomePlanAdapter(context, mPlanListEntity);
        // Selects a built-in load animation of the adapter library by its numeric constant.
        mAdapter.openLoadAnimation(2);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMoreplanData();

            }
        });
    }

    /**
     * Uses the same request as refreshplanData with the current mNextRequestPage. An empty result
     * ends load-more and a null target marks the footer as failed.
     */
    private void loadMoreplanData() {
        Map<String, String> headers = new HashMap<>();
        headers.put("encryptionType", "2");
        headers.put("type", "2");
        headers.put("token", UserSessionHolder.getHolder().getSession());
        headers.put("pageCount", String.valueOf(PAGE_SIZE));
        headers.put("pageIndex", String.valueOf(mNextRequestPage));
        InterfaceManager.requestServer("PlanList/allPlanList", headers, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return AllPlanEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse baseResponse) {
                AllPlanEntity mAllPlanEntity = (AllPlanEntity) baseResponse.getTarget();
                if (mAllPlanEntity != null) {
                    mPlanListEntity = mAllPlanEntity.getPlan_list();
                    if (mPlanListEntity != null && mPlanListEntity.size() > 0) {
                        // isFresh can be true here only if no page has been accepted since the
                        // last refresh, for example after refreshplanData failed.
                        boolean isFresh = mNextRequestPage == 1;
                        setPlanData(isFresh, mPlanListEntity);

                    } else {
                        // An empty page means the previous page was the last one, so the footer
                        // switches to its end state.
                        mAdapter.loadMoreEnd();
                    }

                } else {
                    mAdapter.loadMoreFail();
                }

            }

            @Override
            public void onHttpError(String errorCode, String errorMessage) {
                mAdapter.loadMoreFail();
            }
        });
    }

    /**
     * Puts one page into the adapter and sets the footer state. The page counter advances before
     * anything else, so the next request asks for the following page even when this page is short.
     */
    private void setPlanData(boolean isFresh, List<AllPlanEntity.PlanListEntity> planListEntity) {
        mNextRequestPage++;
        int size = planListEntity == null ? 0 : planListEntity.size();
        if (isFresh) {
            // A fresh page replaces the whole adapter list; a later page is appended, and only
            // when it has items.
            mAdapter.setNewData(planListEntity);
        } else {
            if (size > 0) {
                mAdapter.addData(planListEntity);
            }
        }
        // Example: on page 2, a page of 2 items is fewer than PAGE_SIZE 3, so loadMoreEnd(false)
        // runs. A full page of 3 calls loadMoreComplete and allows another request. isFresh is
        // passed on as the end-footer flag.
        if (size < PAGE_SIZE) {
            mAdapter.loadMoreEnd(isFresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * Requests the message list for one message type. The callers use types "1" and "2", and
     * either response can turn the badge red.
     */
    private void setShowSystemMsg(String type) {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", UserSessionHolder.getHolder().getSession());
        headers.put("encryptionType", "2");
        headers.put("type", type);
        // Paging values come from mPageEntity of the base class, so both message types are
        // requested with the same page settings.
        mPageEntity.appendPageParams(headers);
        InterfaceManager.requestServer("Message/requestMessageList", headers, new BaseResponse() {

            @Override
            public Class getTargetDataClass() {
                return MsgEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse baseResponse) {
                MsgEntity mMsgEntity = (MsgEntity) baseResponse.getTarget();
                if (mMsgEntity != null) {
                    // The unread value and item list are stored from whichever type's response
                    // arrives last.
                    mIs_unread_msg = mMsgEntity.getIs_unread_msg();
                    msgItemEntities = mMsgEntity.getList();
                    // is_unread_msg must be a decimal integer string. Any other value is treated
                    // as no unread messages.
                    int unReadMsg = 0;
                    try {
                        unReadMsg = Integer.valueOf(mIs_unread_msg);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The badge only moves to red here. Going back to white is left to
                    // setDefaultView in onResume.
                    if (unReadMsg > 0) {
                        mImageRed.setVisibility(View.VISIBLE);
                        mImageWhite.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onHttpError(String errorCode, String errorMessage) {

            }
        });
    }

    @Override
    public void initEvents() {
        // Opening the message center needs a session; without one, the login screen opens instead.
        rl_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UserSessionHolder.getHolder().hasLogin()) {
                    MsgCenterActivity.newInstance(context);
                } else {
                    showMsgDialog();
                }
            }
        });
    }

    /**
     * Click handlers are set on every start; each setOnClickListener call replaces the earlier
     * handler, so handlers do not pile up.
     */
    @Override
    public void onStart() {
        super.onStart();
        ll_take_cash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userTakeCash();
            }
        });

        ll_repayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userRepayment(0);
            }
        });

        // The bank-card entry logs its own event and then goes through the same login and
        // certification checks as the other entries.
        home_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedUtil.onEvent(getContext(), "personal_bank_card");
                userRepayment(1);
            }
        });
        pending_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userRepayment(2);
            }
        });
        completed_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userRepayment(3);
            }
        });
        established_plan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userRepayment(4);
            }
        });

    }

    //还款
    private void userRepayment(final int arg) {
        // Fetches the user from the server before each navigation so the certification status is
        // current. arg picks the target: 0 repayment list, 1 bank cards, 2 to 4 the plan screen
        // with filters "0", "2" and "1".
        if (UserSessionHolder.getHolder().hasLogin()) {
            showProgressDialog();
            UserManager.getManager().getUserFromServer(new IListener() {
                @Override
                public void onHttpSuccess(BaseResponse baseResponse) {
                    dismissProgressDialog();
                    UserInfoEntity userEntity = (UserInfoEntity) baseResponse.getTarget();
                    if (userEntity != null) {
                        UserManager.getManager().setUserInfo(userEntity);
                    }
                    // The cached user is read even when the server returned no user, so the
                    // previous cached status decides in that case.
                    UserInfoEntity userInfoEntity = UserManager.getManager().getCachedUserEntity();
                    // Status "0" prompts for certification, "1" and "4" show the under-review
                    // toast, "2" navigates, and "3" shows the failure dialog. Any other value does
                    // nothing.
                    switch (userInfoEntity.getCertify_status()) {
                        case "0":
                            showAttestationDialog();
                            break;
                        case "1":
                            showToast("实名认证审核中");
                            break;
                        case "2":
                            if (arg == 0) {
                                RepaymentListActitity.newInstance(context);
                            } else if (arg == 1) {
                                BankCardsActivity.newInstance(context);
                            } else if (arg == 2) {
                                AccountRepaymentPlanActivity.newInstance(context, "0");
                            } else if (arg == 3) {
                                AccountRepaymentPlanActivity.newInstance(context, "2");
                            } else if (arg == 4) {
                                AccountRepaymentPlanActivity.newInstance(context, "1");
                            }
                            break;
                        case "3":
                            // The failure dialog is given empty listeners, so its buttons do
                            // nothing more here.
                            AttestationDialog dialog = new AttestationDialog(context, true, new SheetCommonListener() {
                                @Override
                                public void onItemClick(View view) {
                                }

                                @Override
                                public void onCancelClick() {
                                }
                            });
                            dialog.setText_message("认证失败", getResources().getColor(R.color.text_red));
                            dialog.setButtonText("取消", "重新认证");
                            dialog.show();
                            break;
                        case "4":
                            showToast("实名认证审核中");
                            break;

                    }

                }

                @Override
                public void onHttpError(String errorCode, String errorMessage) {
                    dismissProgressDialog();
                    showToast(errorMessage);
                }
            });
        } else {
            showMsgDialog();
        }
        // This event is logged on every tap, before the user response arrives and also when the
        // user is not logged in.
        BuriedUtil.onEvent(getContext(), "home_repayment");

    }

    //    提现
    private void userTakeCash() {
        // Uses the same login and certification checks as userRepayment, but status "2" opens the
        // receipt screen, and no event is logged.
        if (UserSessionHolder.getHolder().hasLogin()) {
            showProgressDialog();
            UserManager.getManager().getUserFromServer(new IListener() {
                @Override
                public void onHttpSuccess(BaseResponse baseResponse) {
                    dismissProgressDialog();
                    UserInfoEntity userEntity = (UserInfoEntity) baseResponse.getTarget();
                    if (userEntity != null) {
                        UserManager.getManager().setUserInfo(userEntity);
                    }
                    UserInfoEntity userInfoEntity = UserManager.getManager().getCachedUserEntity();
                    switch (userInfoEntity.getCertify_status()) {
                        case "0":
                            showAttestationDialog();
                            break;
                        case "1":
                            showToast("实名认证审核中");
                            break;
                        case "2":
                            ReceiptActivity.newInstance(context);
                            break;
                        case "3":
                            AttestationDialog dialog = new AttestationDialog(context, true, new SheetCommonListener() {
                                @Override
                                public void onItemClick(View view) {
                                }

                                @Override
                                public void onCancelClick() {
                                }
                            });
                            dialog.setText_message("认证失败", getResources().getColor(R.color.text_red));
                            dialog.setButtonText("取消", "重新认证");
                            dialog.show();
                            break;
                        case "4":
                            showToast("实名认证审核中");
                            break;

                    }

                }

                @Override
                public void onHttpError(String errorCode, String errorMessage) {
                    dismissProgressDialog();
                    showToast(errorMessage);
                }
            });
        } else {
            showMsgDialog();
        }
    }

    /**
     * Loads the home page aggregate. A null target is reported through setErrorState with code
     * "-3", and any other result is stored and then rendered by setData.
     */
    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("encryptionType", "0");
        // This request sends encryptionType "0" and passes 0 to the helper, where the plan and
        // message requests use "2" and 1.
        InterfaceManager.requestServer("HomePage/allInfo", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return HomeEntity.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse baseResponse) {
                homeEntity = (HomeEntity) baseResponse.getTarget();
                if (null == homeEntity) {
                    setErrorState("-3", "服务器异常");
                    return;
                }
                // carousel is assigned even when the response has none; initAdBanners hides the
                // banner for a null or empty list.
                carousel = homeEntity.getCarousel();
                // mPlat_upgrade is refreshed only when plat_doplan is present; otherwise the
                // marquee keeps the previous notices.
                if (null != homeEntity.plat_doplan) {
                    plat_doplan = homeEntity.plat_doplan;
                    mPlat_upgrade = homeEntity.getPlat_upgrade();
                }
                setData();
            }

            @Override
            public void onHttpError(String errorCode, String errorMessage) {
                setErrorState(errorCode, errorMessage);
            }
        });
    }

    /**
     * Upgrade notices shown in the marquee. It starts empty, so the marquee stays hidden until a
     * home response fills it.
     */
    private List<PlatUpgradeEntity> mPlat_upgrade = new ArrayList<>();

    /**
     * Returns the whole hours from endTime to startTime, both in "yyyy-MM-dd HH:mm:ss". An empty
     * or unparseable input gives 0, and the result is negative when startTime is earlier.
     */
    private int timeDifferenceValue(String startTime, String endTime) {
        int minValue = 0;
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return minValue;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            java.util.Date sdate = simpleDateFormat.parse(startTime);
            Date edate = simpleDateFormat.parse(endTime);

            // Start minus end: with the current time as start and the last show time as end, the
            // result is the time elapsed since the last show.
            long between = (sdate.getTime() - edate.getTime());// 得出的时间间隔是毫秒

            long day = between / (24 * 60 * 60 * 1000);// 计算差多少天

            long dayHour = between / (60 * 60 * 1000);// 计算差多少小时

            long hour = dayHour - day * 24;// 根据毫秒求出剩余的小时数

            long min = between / (60 * 1000);
            long second = between / 1000;
            // Example: 30 h 40 min apart gives 110,400,000 ms, so day 1, dayHour 30, hour 6, and
            // the result 1*24+6 = 30. The partial hour is dropped by integer division.
            minValue = (int) (day * 24 + hour);// 计算出两个时间差值得到小时数
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return minValue;
    }

    /**
     * Renders the home response in a fixed order: the ad popup check, then the carousel, then the
     * marquee, which audit version "2" hides.
     */
    private void setData() {
        if (null != homeEntity) {
            if (!TextUtils.isEmpty(homeEntity.getApply_image())) {
            }
        }
        initShowDialog();
        initAdBanners();
        if ("2".equals(mAudit_version)) {
            ll_marqueeView.setVisibility(View.GONE);
        } else {
            initMarqueeView();
        }
    }

    //广告弹窗展示 首页
    private void initShowDialog() {
        // Without home data there is no interval or image to use, so no popup is shown.
        if (null == homeEntity) {
            return;
        }
        // The ad shows when no time is stored under ADV_TIME yet, or when at least adv_time hours
        // have passed since the stored time, the time it last showed. A non-numeric adv_time
        // leaves show false.
        boolean show = false;
        String lastAdShownTime = Hawk.get(ADV_TIME);
        String systemTime = DateUtil.getDate();
        // With no stored time, isEmpty gives 0 here, and the null check below still lets the ad
        // show.
        int timeValue = timeDifferenceValue(systemTime, lastAdShownTime);
        try {
            int adIntervalHours = Integer.valueOf(homeEntity.getAdv_time());
            // Example: adv_time "24" with the last show 30 hours ago gives 30-24 = 6 >= 0, so the
            // ad shows. After 20 hours it gives -4 and stays hidden.
            show = lastAdShownTime == null || timeValue - adIntervalHours >= 0 ? true : show;
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Besides the timing check, the ad also needs adv_on to equal "0".
        if (null != homeEntity.getAdv_on() && homeEntity.getAdv_on().equals("0") && show) {
            AdvertisementDialog dialog = AdvertisementDialog.newInstance(homeEntity.getAdv_url(), homeEntity.getAdv_image(), new BaseDialogFragment.OnDialogListener<String>() {
                @Override
                public void onItemClick(String url) {
                    WebActivity.newIntent(getContext(), url, "广告");
                }

                @Override
                public void onCancelClick() {
                }
            });
            dialog.show(getActivity().getSupportFragmentManager(), "AdvertisementDialog");
            // The current time is saved only when the dialog is actually shown, so the interval
            // counts from the last real display.
            Hawk.put(ADV_TIME, systemTime);
        }
    }

    /**
     * Fills the carousel with the image URL of each entry. It hides the banner when there are no
     * entries, and the banner turns pages every 5000 ms.
     */
    private void initAdBanners() {
        if (carousel == null || carousel.size() == 0) {
            autoview_master.setVisibility(View.GONE);
            return;
        }
        autoview_master.setVisibility(View.VISIBLE);
        List<String> list = new ArrayList<>();
        for (int i = 0; i < carousel.size(); i++) {
            list.add(carousel.get(i).getImage_url());
        }
        if (list.size() == 0) {
            autoview_master.setVisibility(View.INVISIBLE);
            return;
        }
        autoview_master.setVisibility(View.VISIBLE);
        autoview_master.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, list)
                .startTurning(5000)
                .setPointViewVisible(true)
                .setPageIndicator(new int[]{R.drawable.point_half_transparent, R.drawable.point_white})
                //设置指示器的位置，居中
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // The tapped position indexes carousel, which lines up with list because
                        // each entry added exactly one URL. An entry without a link opens nothing.
                        if (carousel.get(position).getLink_url() != null && carousel.get(position).getLink_url().length() > 0) {
                            WebActivity.newIntent(context, carousel.get(position).getLink_url(), "考拉信用卡管家");
                        }
                    }
                });
        // The indicator dots set on in the chain above are turned off again when there is only one
        // image.
        if (list.size() == 1) {
            autoview_master.setPointViewVisible(false);
        } else {
            autoview_master.setPointViewVisible(true);

        }
    }

    /**
     * Shows one flipping line for each upgrade notice, or hides the marquee row when there are
     * none.
     */
    private void initMarqueeView() {
        if (mPlat_upgrade.size() == 0)
            this.ll_marqueeView.setVisibility(View.GONE);
        else {
            cslist.clear();
            this.ll_marqueeView.setVisibility(View.VISIBLE);
            for (int i = 0; i < mPlat_upgrade.size(); i++) {
                cslist.add(mPlat_upgrade.get(i).getContent());
            }
            SimpleMF<String> marqueeFactory1 = new SimpleMF<>(getActivity());
            marqueeFactory1.setData(cslist);
            marqueeView.setMarqueeFactory(marqueeFactory1);
            marqueeView.setInAndOutAnim(R.anim.in_bottom, R.anim.out_top);
            marqueeView.startFlipping();
            marqueeView.setOnItemClickListener(onSimpleItemClickListener);
        }
    }

    /**
     * This no-argument overload only opens the login screen. The three-argument showMsgDialog used
     * elsewhere comes from the base class.
     */
    private void showMsgDialog() {
        LoginActivity.launch(context);
    }


    /**
     * Returns true only for certify_status "2" or an unknown status. For "0", "1", "3" and "4" it
     * shows a prompt or status dialog and returns false.
     */
    private boolean isAttestation() {
        UserInfoEntity userEntity = UserManager.getManager().getCachedUserEntity();
        // Statuses "1" and "4" show the same under-review dialog with the user's real name and
        // mobile number.
        switch (userEntity.getCertify_status()) {
            case "0":
                showMsgDialog("请进行实名认证", "立即认证", new SheetCommonListener() {
                    @Override
                    public void onItemClick(View view) {
                        //立即认证
                        CertificationFirstActivity.newInstance(context);
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                return false;
            case "1":
                AttestationDialog dialog = new AttestationDialog(context, userEntity.getReal_name(), userEntity.getMobile(), new SheetCommonListener() {

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onItemClick(View view) {
                    }
                });
                dialog.setText_message("认证中", getResources().getColor(R.color.text_red));
                dialog.setButtonText("", "知道了");
                dialog.show();
                return false;
            case "2":
                return true;
            case "3":
                AttestationDialog dialogs = new AttestationDialog(context, true, new SheetCommonListener() {
                    @Override
                    public void onItemClick(View view) {
                    }

                    @Override
                    public void onCancelClick() {
                    }
                });
                dialogs.setText_message("认证失败", getResources().getColor(R.color.text_red));
                dialogs.setButtonText("取消", "重新认证");
                dialogs.show();
                return false;
            case "4":
                AttestationDialog dialog1 = new AttestationDialog(context, userEntity.getReal_name(), userEntity.getMobile(), new SheetCommonListener() {

                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onItemClick(View view) {
                    }
                });
                dialog1.setText_message("认证中", getResources().getColor(R.color.text_red));
                dialog1.setButtonText("", "知道了");
                dialog1.show();
                return false;
            default:
                return true;
        }
    }


    /**
     * The marquee flips only while the fragment is shown. The null checks cover calls made before
     * the views are bound.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (null != marqueeView) {
                marqueeView.startFlipping();
            }
        } else {
            if (null != marqueeView) {
                marqueeView.stopFlipping();
            }
        }
    }

    /**
     * Asks the user to certify; confirming opens the first certification step.
     */
    private void showAttestationDialog() {
        showMsgDialog("请进行实名认证", "立即认证", new SheetCommonListener() {
            @Override
            public void onItemClick(View view) {
                //立即认证
                CertificationFirstActivity.newInstance(context);
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    /**
     * Hides the take-cash entry. It does not change the other audit-mode elements set up in
     * initViews.
     */
    public void hideByAuditStatus() {
        ll_take_cash.setVisibility(View.GONE);
    }
}
