/*
 * Shows one bank's repayment plans in a refreshable, paged list and reacts to plan events
 * delivered to its EventBus subscriber methods. newInstance starts the activity with a bank ID,
 * initIntent reads it back, and initViews builds the list and starts the first load. Refresh and
 * load-more both call requestData. requestData sends the bank ID, session token and page
 * parameters to the plan-list endpoint, then passes the wrapped results to setSuccessState or the
 * error to setErrorState. A PlanControlEvent carrying this screen's inputType runs a plan action
 * and then reloads, while any PlanRefreshEvent reloads directly.
 */
package com.bank.klxy.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.PlanAdapter;
import com.bank.klxy.adapter.common.MultipleItem;
import com.bank.klxy.entity.AllPlanEntity;
import com.bank.klxy.event.PlanControlEvent;
import com.bank.klxy.event.PlanRefreshEvent;
import com.bank.klxy.fragment.PlanFragment;
import com.bank.klxy.listener.RefreshPageListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.view.BankRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class OneRepaymentPlanActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BankRefreshLayout bankRefreshLayout;

    private PlanAdapter mAdapter;
    /**
     * Backing list given to PlanAdapter. The request callback builds its own list and does not
     * fill this one.
     */
    private List<MultipleItem> mList = new ArrayList<>();
    /**
     * Never null after initIntent, because a missing extra becomes an empty string. It is sent as
     * the bank_id parameter.
     */
    private String bank_id;
    /**
     * Passed to PlanAdapter, whose buttons post their plan actions with it (see onEvent).
     */
    private int inputType = 99;

    /**
     * The bank ID travels under the extra key bank_id, which initIntent reads back.
     */
    public static void newInstance(Context context, String bankId) {
        Intent intent = new Intent(context, OneRepaymentPlanActivity.class);
        intent.putExtra("bank_id", bankId);
        context.startActivity(intent);
    }

    @Override
    public void initConstants() {
    }

    @Override
    public int bringContentViewId() {
        return R.layout.layout_list;
    }

    @Override
    public void initIntent() {
        bank_id = getIntent().getStringExtra("bank_id");
        if (bank_id == null) bank_id = "";
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("还款计划");
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new PlanAdapter(this, mList, inputType);
        recyclerView.setAdapter(mAdapter);
        attachRefreshPage(recyclerView, bankRefreshLayout, mAdapter, true, new RefreshPageListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        // Starts the first load only after the adapter and refresh listener are in place.
        loadOrRefresh();
    }

    @Override
    public void setupData() {

    }

    /**
     * 获取还款列表
     */
    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("encryptionType", "2");
        map.put("bank_id", bank_id);
        map.put("token", UserSessionHolder.getHolder().getSession());
        // Adds the page parameters held by mPageEntity to the same request map.
        mPageEntity.appendPageParams(map);
        InterfaceManager.requestServer("PlanList/bankPlanList", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return AllPlanEntity.PlanListEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                List<AllPlanEntity.PlanListEntity> list = (List<AllPlanEntity.PlanListEntity>) response.getTarget();
                // A new local list that shadows the field. Each plan is wrapped in a MultipleItem
                // with a null first argument, and a null response list yields an empty list rather
                // than an error.
                List<MultipleItem> mList = new ArrayList<>();
                if (list != null) {
                    for (AllPlanEntity.PlanListEntity bank : list) {
                        mList.add(new MultipleItem(null, bank));
                    }
                }
                setSuccessState(mList);
            }

            @Override
            public void onHttpError(String code, String msg) {
                setErrorState(code, msg);
            }
        });
    }

    /**
     * Runs the plan actions of this list's buttons (inputType 99) as PlanFragment does for its own.
     */
    @Subscribe
    public void onEvent(PlanControlEvent event) {
        // Events whose inputType is not 99 are ignored here.
        if (event.getInputType() != inputType) return;
        // The callback reloads the list through loadOrRefresh. controlPlan receives it together
        // with the plan number and the requested method from the event.
        PlanFragment.controlPlan(this, new Runnable() {
            @Override
            public void run() {
                loadOrRefresh();
            }
        }, event.getPlan_no(), event.getMethod());
    }

    @Subscribe
    public void onEvent(PlanRefreshEvent event) {
        // Every PlanRefreshEvent reloads the list, with no filter on where it came from.
        loadOrRefresh();
    }
}
