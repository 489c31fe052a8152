/*
 * Shows the saved debit cards with a footer tile that opens AddDepositCardActivity. The list is
 * fed through the base class's pull-to-refresh into requestData. initViews wires the adapter,
 * footer and refresh callbacks and then starts the first load. Each successful response replaces
 * the base adapter's data through setData, and failures go to setErrorState. The from value given
 * through setFrom travels into the adapter, the request parameters, the footer's add-card screen
 * and the posted counts.
 */
package com.bank.klxy.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.mine.account.CertificationFirstActivity;
import com.bank.klxy.activity.mine.account.LoginActivity;
import com.bank.klxy.activity.mine.receipt.ReceiptActivity;
import com.bank.klxy.activity.service.AddDepositCardActivity;
import com.bank.klxy.adapter.DepositCardAdapter;
import com.bank.klxy.entity.BankCardListEntity;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.event.CardNumEvent;
import com.bank.klxy.event.DepositCardListEvent;
import com.bank.klxy.fragment.base.AppBaseFragment;
import com.bank.klxy.listener.RefreshPageListener;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.view.AttestationDialog;
import com.bank.klxy.view.BankRefreshLayout;
import com.bank.klxy.view.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Lists the user's debit cards (query type "1") from Bank/bankCardList. It posts the card counts
 * of each answer (CardNumEvent, as CreditCardListFragment does) and reloads on a DepositCardListEvent.
 */
public class DepositCardListFragment extends AppBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView          recyclerView;
    @BindView(R.id.refreshLayout)
    BankRefreshLayout     bankRefreshLayout;
    private DepositCardAdapter        depositCardAdapter;
    /**
     * Starts as an empty list, so the adapter is built with a non-null list. Responses are not
     * stored back into this field.
     */
    private List<CreditCardEntity>    depositCardEntities = new ArrayList<>();
    private View                      footView;
    /**
     * Only positive values are sent as the "from" request parameter, so the default of -1 leaves
     * it out.
     */
    private int                       from                = -1;

    /**
     * Call before initViews so the adapter gets the value. Requests and footer clicks read the
     * field again each time.
     */
    public void setFrom(int from) {
        this.from = from;
    }

    public static DepositCardListFragment newInstance() {
        return new DepositCardListFragment();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.layout_list;
    }

    @Override
    public void initConstants() {
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initIntent() {
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initViews() {
        depositCardAdapter = new DepositCardAdapter(context, depositCardEntities);
        // The adapter receives from only here, so a later setFrom does not reach it.
        depositCardAdapter.setFrom(from);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(depositCardAdapter);
        footView = LayoutInflater.from(context).inflate(R.layout.layout_cardlist_foot, null);
        footView.findViewById(R.id.img_card).setBackgroundResource(R.mipmap.service_add);
        // The footer listener is set once, and the lambda reads the from field when tapped, not
        // when created.
        footView.findViewById(R.id.img_card).setOnClickListener(v -> AddDepositCardActivity.newInstance(context, from));
        depositCardAdapter.addFooterView(footView);
        //下拉刷新
        attachRefreshPage(recyclerView, bankRefreshLayout, depositCardAdapter, false, new RefreshPageListener() {

            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        // Starts the first load through the base class's refresh machinery.
        loadOrRefresh();
    }

    private void requestData() {
        Map<String, String> fParams = new HashMap<>();
        fParams.put("encryptionType", "2");
        // "1" selects debit cards, where the credit list sends "2".
        fParams.put("type", "1");
        fParams.put("token", UserSessionHolder.getHolder().getSession());
        // For example, with from set to 3 the request carries from="3".
        if (from > 0) fParams.put("from", String.valueOf(from));
        //查询类型 “1”储蓄卡 “2”信用卡
        InterfaceManager.requestServer("Bank/bankCardList", fParams, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return BankCardListEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                BankCardListEntity entity = (BankCardListEntity) response.getTarget();
                // The list is kept in a local variable and passed straight to setData.
                List<CreditCardEntity> creditCardEntities = entity.getList();
                postEvent(new CardNumEvent(entity.getCredit_count(), entity.getDebit_count(), from));
                int size = creditCardEntities.size();
                setData(creditCardEntities);
            }

            @Override
            public void onHttpError(String errCode, String errDesc) {
                setErrorState(errCode, errDesc);
            }
        });
    }

    /**
     * Drops the response when the state view is null. Otherwise it shows content even for an empty
     * list, stops the spinner and replaces the base adapter's data.
     */
    private void setData(List<CreditCardEntity> entities) {
        if (mMultiStateView == null) {
            return;
        }
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (null != swipLayoutRes) swipLayoutRes.setRefreshing(false);
        baseQuickAdapter.setNewData(entities);
        baseQuickAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEvent(DepositCardListEvent event) {
        loadOrRefresh();
    }

    /**
     * Unlike the credit list's version, this one shows a progress dialog before fetching the
     * profile and dismisses it in both the success and error callbacks. The branching on certify
     * status is otherwise the same.
     */
    private void userTakeCash() {
        if (UserSessionHolder.getHolder().hasLogin()) {
            showProgressDialog();
            //获取用户信息
            UserManager.getManager().getUserFromServer(new IListener() {
                @Override
                public void onHttpSuccess(BaseResponse response) {
                    dismissProgressDialog();
                    UserInfoEntity userInfoEntity = (UserInfoEntity) response.getTarget();
                    // A null target keeps the earlier cached profile, which the switch then reads.
                    if (userInfoEntity != null)
                        UserManager.getManager().setUserInfo(userInfoEntity);
                    switch (UserManager.getManager().getCachedUserEntity().getCertify_status()) {
                        case "0": //未认证
                            showAttestationDialog();
                            break;
                        case "1": //审核中
                            showToast("实名认证审核中");
                            break;
                        case "2": //已认证
                            ReceiptActivity.newInstance(context);
                            break;
                        case "3": //失败
                            // Both listener methods are empty, so the dialog's buttons trigger no
                            // action here.
                            AttestationDialog attestationDialog = new AttestationDialog(context, true, new SheetCommonListener() {
                                @Override
                                public void onItemClick(View view) {
                                }

                                @Override
                                public void onCancelClick() {
                                }
                            });
                            attestationDialog.setText_message("认证失败", getResources().getColor(R.color.text_red));
                            attestationDialog.setButtonText("取消", "重新认证");
                            attestationDialog.show();
                            break;
                        case "4": //重新认证 审核中
                            showToast("实名认证审核中");
                            break;
                    }
                }

                @Override
                public void onHttpError(String errCode, String errDesc) {
                    dismissProgressDialog();
                    showToast(errDesc);
                }
            });
        } else {
            showMsgDialog();
        }
    }

    /**
     * Only the confirm action does something, opening CertificationFirstActivity.
     */
    private void showAttestationDialog() {
        showMsgDialog("请进行实名认证", "立即认证", new SheetCommonListener() {
            @Override
            public void onItemClick(View view) {
                CertificationFirstActivity.newInstance(context);
            }

            @Override
            public void onCancelClick() {
            }
        });
    }

    /**
     * Unlike the three-argument showMsgDialog, this overload shows no dialog. It opens
     * LoginActivity.
     */
    private void showMsgDialog() {
        LoginActivity.launch(context);
    }
}
