/*
 * Shows the user's credit cards, fetched from Bank/bankCardList with type "2", as a list that ends
 * in a footer tile leading to the add-credit-card flow. initViews builds the adapter and footer,
 * points both pull-to-refresh callbacks at requestData, and starts the first load. A successful
 * answer first posts a CardNumEvent with both card counts and then hands the card list to setData.
 * Errors go to setErrorState. A CreditCardListEvent on the event bus triggers the same reload, and
 * the from value set through setFrom is passed to the adapter, the request, the event and the
 * add-card screen.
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
import com.bank.klxy.activity.service.AddCreditCardFirstActivity;
import com.bank.klxy.adapter.service.CreditCardAdapter;
import com.bank.klxy.entity.BankCardListEntity;
import com.bank.klxy.entity.CreditCardListEvent;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.event.CardNumEvent;
import com.bank.klxy.fragment.base.AppBaseFragment;
import com.bank.klxy.listener.RefreshPageListener;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.view.AttestationDialog;
import com.bank.klxy.view.BankRefreshLayout;
import com.bank.klxy.view.MultiStateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class CreditCardListFragment extends AppBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView           recyclerView;
    @BindView(R.id.refreshLayout)
    BankRefreshLayout      bankRefreshLayout;
    private CreditCardAdapter      creditCardAdapter;
    /**
     * Starts unset and is replaced by the list from each successful response.
     */
    private List<CreditCardEntity> creditCardEntities;
    private View                   footView;
    /**
     * Only positive values are sent as the "from" request parameter, so the default of -1 leaves
     * it out.
     */
    private int                    from  = -1;
    private int                    scene = 1;

    public static CreditCardListFragment newInstance() {
        return new CreditCardListFragment();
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
        creditCardAdapter = new CreditCardAdapter(context, creditCardEntities, true);
        // The adapter receives from only here, so a setFrom call made after initViews reaches
        // requests and events but not the adapter.
        creditCardAdapter.setFrom(from);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(creditCardAdapter);
        //添加尾部
        footView = LayoutInflater.from(context).inflate(R.layout.layout_cardlist_foot, null);
        // The footer layout is the same one the debit list inflates; only its image differs here.
        footView.findViewById(R.id.img_card).setBackgroundResource(R.mipmap.mine_add_creditcard);
        // The footer's click handler is attached in onStart, not here.
        creditCardAdapter.addFooterView(footView);
        //下拉刷新
        attachRefreshPage(recyclerView, bankRefreshLayout, creditCardAdapter, false, new RefreshPageListener() {

            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        // Starts the first load through the base class's refresh machinery rather than calling
        // requestData directly.
        loadOrRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // footView is assigned only in initViews, so that must have run before onStart. The
        // listener is set again on each start and reads from at click time.
        footView.findViewById(R.id.img_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedUtil.onEvent(getContext(), "personal_add_credit_card");
                AddCreditCardFirstActivity.newInstance(context, from, "1");
            }
        });
    }

    /**
     * Builds the request on every refresh from the current session token and from, so a changed
     * login or from takes effect on the next pull.
     */
    private void requestData() {
        Map<String, String> fParams = new HashMap<>();
        fParams.put("encryptionType", "2");
        fParams.put("type", "2");
        fParams.put("token", UserSessionHolder.getHolder().getSession());
        // For example, with from set to 3 the request carries from="3". With the default -1 the
        // key is absent.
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
                // The cast matches the class declared by getTargetDataClass above.
                BankCardListEntity entity = (BankCardListEntity) response.getTarget();
                creditCardEntities = entity.getList();
                // The counts are posted before the list is shown, and on every successful reload.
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
     * Drops the response when the base class's state view is null. Otherwise it forces the content
     * state even for an empty list, stops the refresh spinner and replaces the base adapter's
     * data.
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
    public void onEvent(CreditCardListEvent event) {
        loadOrRefresh();
    }

    /**
     * When logged in, fetches the user profile and caches it only if the response has a target. It
     * then branches on the cached certify status, so a null target falls back to the earlier
     * cache. Status values other than "0" to "4" do nothing. When not logged in, it opens the
     * login screen.
     */
    private void userTakeCash() {
        if (UserSessionHolder.getHolder().hasLogin()) {
            //获取用户信息
            UserManager.getManager().getUserFromServer(new IListener() {
                @Override
                public void onHttpSuccess(BaseResponse response) {
                    UserInfoEntity userInfoEntity = (UserInfoEntity) response.getTarget();
                    if (userInfoEntity != null) UserManager.getManager().setUserInfo(userInfoEntity);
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
                            AttestationDialog attestationDialog = new AttestationDialog(context, true, new SheetCommonListener() {
                                @Override
                                public void onItemClick(View view) {
                                }

                                @Override
                                public void onCancelClick() {
                                }
                            });
                            // The message is drawn in the text_red colour, and the two button
                            // labels are set before the dialog is shown.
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
                    showToast(errDesc);
                }
            });
        } else {
            showMsgDialog();
        }
    }

    /**
     * Uses the three-argument showMsgDialog. Only the confirm action does something, opening
     * CertificationFirstActivity, and cancel just closes.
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
     * Unlike the three-argument showMsgDialog, this overload shows no dialog. It goes straight to
     * LoginActivity.
     */
    private void showMsgDialog() {
        LoginActivity.launch(context);
    }

    /**
     * Call before the views are built so the adapter sees the value. requestData reads it again on
     * each request.
     */
    public void setFrom(int from) {
        this.from = from;
    }
}
