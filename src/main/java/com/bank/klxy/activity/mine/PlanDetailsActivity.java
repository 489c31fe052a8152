/*
 * Shows the detail rows of one repayment plan under a header that holds the plan number and its
 * status text. newInstance passes the plan number and description as extras, and initIntent reads
 * them. initViews builds the header, divider and adapter before starting the first load. Refresh
 * and load-more both call requestData, which posts the plan number and session token to the detail
 * endpoint. The parsed list goes to setSuccessState, while a failure shows a toast and then the
 * error state.
 */
package com.bank.klxy.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.PlanDetailsAdapter;
import com.bank.klxy.entity.PlanDetailEntity;
import com.bank.klxy.listener.RefreshPageListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.view.BankRefreshLayout;
import com.bank.klxy.view.recylerview.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlanDetailsActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BankRefreshLayout bankRefreshLayout;

    /**
     * Set to an empty string in initIntent when the extra is absent.
     */
    private String plan_no;
    /**
     * Shown as is in the header. It is null when the extra is missing, and TextView then shows
     * empty text.
     */
    private String planDescribe;
    private PlanDetailsAdapter mAdapter;
    private List<PlanDetailEntity> mList = new ArrayList<>();
    private View headerView;

    public static void newInstance(Context context, String plan_no, String planDescribe) {
        Intent intent = new Intent(context, PlanDetailsActivity.class);
        intent.putExtra("plan_no", plan_no);
        intent.putExtra("plan_describe", planDescribe);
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
        plan_no = getIntent().getStringExtra("plan_no");
        planDescribe = getIntent().getStringExtra("plan_describe");
        if (plan_no == null) plan_no = "";
    }

    @Override
    public void initEvents() {
    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("还款计划");
        // Inflated with no parent because the adapter attaches it as a list header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_plan_details, null);
        TextView tp = (TextView) headerView.findViewById(R.id.tv_plan_no);
        tp.setText("计划单号：" + plan_no);
        TextView ts = (TextView) headerView.findViewById(R.id.tv_status);
        ts.setText(planDescribe);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Draws a size-1 divider in bg_gray between rows, inset by the content_left and
        // content_right dimensions.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .margin((int) getApplicationContext().getResources().getDimension(R.dimen.content_left),
                        (int) getApplicationContext().getResources().getDimension(R.dimen.content_right))
                .colorResId(R.color.bg_gray).size(1).build());
        mAdapter = new PlanDetailsAdapter(mList);
        // The header sits above the rows and is not part of mList, so data loads do not replace
        // it.
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);
        attachRefreshPage(recyclerView, bankRefreshLayout, mAdapter, false, new RefreshPageListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        loadOrRefresh();
    }

    @Override
    public void setupData() {
    }

    /**
     * 获取计划详情列表
     */
    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("encryptionType", "2");
        // The null check repeats initIntent's default, so the map never holds a null value.
        map.put("plan_no", plan_no == null ? "" : plan_no);
        map.put("token", UserSessionHolder.getHolder().getSession());
        // Unlike the bank plan list, no page parameters are added to this request.
        InterfaceManager.requestServer("PlanList/detailList", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return PlanDetailEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                List<PlanDetailEntity> lists = (List<PlanDetailEntity>) response.getTarget();
                // The response list goes to setSuccessState unwrapped, since PlanDetailsAdapter
                // takes PlanDetailEntity rows directly.
                setSuccessState(lists);
            }

            @Override
            public void onHttpError(String code, String msg) {
                // The message appears both as a toast and in the error state.
                showToast(msg);
                setErrorState(code, msg);
            }
        });
    }
}
