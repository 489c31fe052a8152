/*
 * Shows paged withdrawal records from Bank/withdrawDetail in a refreshable list, with the empty
 * state set to "暂无记录". Pull-to-refresh and load-more both send the same request, and mPageEntity's
 * page parameters decide which page is sent. The toolbar button fetches the bank list from
 * Bank/selectWithdrawBankList and opens a PopupWithdrawFilter built with the current filter. A
 * WithdrawFilterEvent delivered to onEvent replaces the filter and reloads the list.
 */
package com.bank.klxy.activity.mine.withdraw;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.RecordWithdrawAdapter;
import com.bank.klxy.entity.FilterBankEntity;
import com.bank.klxy.entity.RecordWithdrawEntity;
import com.bank.klxy.event.WithdrawFilterEvent;
import com.bank.klxy.listener.RefreshPageListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.view.BankRefreshLayout;
import com.bank.klxy.view.popupwindow.PopupWithdrawFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @类名 {@link RecordWithdrawActivity}提现记录页
 */
public class RecordWithdrawActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BankRefreshLayout bankRefreshLayout;
    /**
     * Shared with the adapter. Results reach it through setSuccessState rather than direct edits
     * here.
     */
    private List<RecordWithdrawEntity> mList = new ArrayList<>();
    private RecordWithdrawAdapter mAdapter;
    private PopupWithdrawFilter popupWithdrawFilter;
    /**
     * Null until the first filter event. After that, every request carries its dates, status and
     * bank id.
     */
    private WithdrawFilterEvent filterModel;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, RecordWithdrawActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initIntent() {

    }

    @Override
    public int bringContentViewId() {
        return R.layout.layout_list;
    }

    @Override
    public void initViews() {
        setBack(true);
        setTitle("提现记录");
        setRightButton("筛选", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new RecordWithdrawAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        // Refresh and load-more both call requestData; the difference lies only in the page
        // parameters that mPageEntity appends.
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
        // The first page is requested as soon as paging is attached, with no filter.
        loadOrRefresh();
        configEmptyState("暂无记录", R.mipmap.no_data);
    }

    private void requestData() {
        withdrawDetail();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void setupData() {

    }

    @Subscribe
    public void onEvent(WithdrawFilterEvent filterModel) {
        // Each event fully replaces the previous filter and restarts loading, so choices are never
        // merged.
        this.filterModel = filterModel;
        loadOrRefresh();
    }


    private void withdrawDetail() {
        // raw map: the dates are sent as long values
        Map param = new HashMap<>();
        param.put("encryptionType", "2");
        // Keys are added in order inside the try. If a NullPointerException occurs, for example
        // from a null getEntity(), it is caught and the remaining filter keys are skipped.
        // Example: a filter with a start time and a flow type but no bank entity sends start_date
        // and status, omits bank_id, and the request still goes out.
        try {
            if (filterModel != null) {
                if (filterModel.getStartTime() != null) {
                    // Sent as the long value from getTime(), not as a formatted date string.
                    param.put("start_date", filterModel.getStartTime().getTime());
                }
                if (filterModel.getEndTime() != null) {
                    param.put("end_date", filterModel.getEndTime().getTime());
                }
                param.put("status", filterModel.getFlowType() + "");
                param.put("bank_id", filterModel == null ? "" : filterModel.getEntity().getBank_id());
            }
        } catch (NullPointerException e) {

        }
        // Token and page parameters are added after the try, so they are sent even when reading
        // the filter fails partway.
        param.put("token", UserSessionHolder.getHolder().getSession());
        mPageEntity.appendPageParams(param);
        InterfaceManager.requestServer("Bank/withdrawDetail", param, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return RecordWithdrawEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse baseResponse) {
                List<RecordWithdrawEntity> arrayTarget = (List<RecordWithdrawEntity>) baseResponse.getTarget();
                // Success and error both go through the base class's paging state, which decides
                // whether to replace or append rows.
                setSuccessState(arrayTarget);
            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
                showToast(errorMsg);
                setErrorState(errorCode, errorMsg);
            }
        });
    }

    private void showFilter() {
        drawFilterBankList();
    }

    private void drawFilterBankList() {
        showProgressDialog();
        Map<String, String> param = new HashMap<>();
        param.put("encryptionType", "2");
        param.put("token", UserSessionHolder.getHolder().getSession());
        InterfaceManager.requestServer("Bank/selectWithdrawBankList", param, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return FilterBankEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse baseResponse) {
                dismissProgressDialog();
                List<FilterBankEntity> arrayTarget = (List<FilterBankEntity>) baseResponse.getTarget();
                // A null list dismisses the dialog without opening a popup.
                if (arrayTarget != null) {
                    showPopupWind(arrayTarget);
                }
            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
                dismissProgressDialog();
                showToast(errorMsg);
            }
        });
    }


    /**
     * A new popup is built each time with the current filter, so it reflects the last applied
     * choice.
     */
    private void showPopupWind(List<FilterBankEntity> entities) {
        popupWithdrawFilter = new PopupWithdrawFilter(this, entities, filterModel);
        popupWithdrawFilter.showAsDropDown(toolbar);
    }

}
