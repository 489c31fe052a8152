/*
 * Shows the user's credit cards that have repayment plans, loaded from "Plan/getDonePlanCardList",
 * with a footer and a title-bar button that both open the add-card flow. initViews builds the
 * footer and adapter, attaches pull-to-refresh, and starts the first load. Refresh and load-more
 * both call requestData, and a successful reply goes to setData. setData writes to the base-class
 * fields mMultiStateView, swipLayoutRes and baseQuickAdapter rather than to creditCardAdapter
 * directly. A CreditCardListEvent reloads the list.
 */
package com.bank.klxy.activity.service;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.service.CreditCardAdapter;
import com.bank.klxy.entity.CreditCardListEvent;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.enums.FromTypeEnum;
import com.bank.klxy.listener.RefreshPageListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.MultiStateView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class RepaymentListActitity extends BaseActivity {
    private CreditCardAdapter creditCardAdapter;
    /**
     * Backing list shared with creditCardAdapter, which reads from it until setData replaces the
     * data.
     */
    private List<CreditCardEntity> creditCardEntities = new ArrayList<>();
    private View footView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Replacing the stored intent makes later getIntent calls see the newest launch rather than
     * the one that first created this instance.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, RepaymentListActitity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // footView is created in initViews, so that method must have run before onStart. Each
        // start installs a fresh listener, replacing the previous one.
        footView.setOnClickListener(v -> {
            BuriedUtil.onEvent(this, "repayment_add_credit card");
            goRepaymentBindCard();
        });
    }

    @Override
    public void initViews() {
        footView = LayoutInflater.from(context).inflate(R.layout.layout_repayment_foot, null);
        // When the config's audit_version is "2", the title reads "credit card bookkeeping"
        // instead of "repayment" and the footer's open_text_foot view is hidden. Any other value,
        // including null, takes the else branch.
        if ("2".equals(XKSharePrefs.getConfig().getAudit_version())) {
            setTitle("信用卡记账");
            footView.findViewById(R.id.open_text_foot).setVisibility(View.GONE);
        } else {
            setTitle("还款");
        }
        setBack(true);

        setRightButton(R.mipmap.service_add, v -> goRepaymentBindCard());

        creditCardAdapter = new CreditCardAdapter(context, creditCardEntities);
        creditCardAdapter.setFrom(FromTypeEnum.REPAYMENT.getCode());

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(creditCardAdapter);
        // The footer is attached to the adapter after it is set on the RecyclerView, so it always
        // appears below the card rows.
        creditCardAdapter.addFooterView(footView);


        // 刷新
        attachRefreshPage(recyclerView, refreshLayout, creditCardAdapter, false, new RefreshPageListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {
                // Load-more sends the same request as refresh, with no page parameter, so it
                // fetches the whole list again rather than a next page.
                requestData();
            }
        });

        // Starts the first load. Its result arrives through the refresh listener above.
        loadOrRefresh();
    }


    private void goRepaymentBindCard() {
        // The trailing "2" is passed through unchanged to the add-card screen alongside the
        // REPAYMENT source code.
        AddCreditCardFirstActivity.newInstance(context, FromTypeEnum.REPAYMENT.getCode(), "2");
    }

    private void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("encryptionType", "2");
        params.put("token", UserSessionHolder.getHolder().getSession());
        // The session token identifies the user. The list element class comes from
        // getTargetDataClass below, so the response target is read as a list of CreditCardEntity.
        InterfaceManager.requestServer("Plan/getDonePlanCardList", params,
                new BaseResponse<List<CreditCardEntity>>() {
                    @Override
                    public Class getTargetDataClass() {
                        return CreditCardEntity.class;
                    }
                }, 1, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse response) {
                        List<CreditCardEntity> data = (List<CreditCardEntity>) response.getTarget();
                        // An empty list only adds a toast ("no data"). setData still runs, so the
                        // screen switches to content and any old rows are replaced by the empty
                        // list.
                        if (data.size() == 0) {
                            showToast("暂无数据");
                        }
                        setData(data);
                    }

                    @Override
                    public void onHttpError(String errorCode, String error) {
                        // Errors are handed to the base class with both the code and the message,
                        // and the list is left as it was.
                        setErrorState(errorCode, error);
                    }
                });
    }

    private void setData(List<CreditCardEntity> entities) {
        // If the state view is gone, nothing is updated, including the refresh spinner.
        if (mMultiStateView == null) {
            return;
        }
        mMultiStateView.setViewState(MultiStateView.VIEW_STATE_CONTENT);
        if (swipLayoutRes != null) {
            swipLayoutRes.setRefreshing(false);
        }

        // Replaces the adapter's data with the server list, so rows from an earlier load never
        // persist.
        baseQuickAdapter.setNewData(entities);
        baseQuickAdapter.notifyDataSetChanged();
    }

    /**
     * Any CreditCardListEvent, whatever its content, triggers a full reload.
     */
    @Subscribe
    public void onEvent(CreditCardListEvent event) {
        loadOrRefresh();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.actitity_repaymentlist;
    }

    @Override
    public void setupData() {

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
}
