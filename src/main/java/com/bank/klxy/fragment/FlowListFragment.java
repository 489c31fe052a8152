/*
 * Lists the user's money-flow records from User/flowList, grouped into one expandable header per
 * day. Tapping an entry row opens a popup with its details. Each request combines the latest
 * PopupFilterEvent (start date, end date, flow type), the type chosen through setRequsetType, the
 * session token and the base class's page parameters. toExpandableItem groups each response into
 * headers, passes the result to setSuccessState and expands all groups.
 */
package com.bank.klxy.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.adapter.FlowAdapter;
import com.bank.klxy.entity.FlowEntity;
import com.bank.klxy.entity.other.FlowExpandableItem;
import com.bank.klxy.event.PopupFilterEvent;
import com.bank.klxy.fragment.base.AppBaseFragment;
import com.bank.klxy.listener.RefreshPageListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.RecyclerItemClickListener;
import com.bank.klxy.view.BankRefreshLayout;
import com.bank.klxy.view.popupwindow.PoPupDetails;
import com.bank.klxy.view.recylerview.HorizontalDividerItemDecoration;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FlowListFragment extends AppBaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BankRefreshLayout     bankRefreshLayout;
    private FlowAdapter mAdapter;
    /**
     * Null until the first PopupFilterEvent arrives. After that, its values are sent on every
     * later request, including plain pull-to-refresh.
     */
    private PopupFilterEvent filterModel;
    private List<MultiItemEntity> mList = new ArrayList<>();
    /**
     * 0 sends type "1" and 1 sends type "2". Any other value sends no type. The default is 0.
     */
    private int inputType;

    public static FlowListFragment newInstance() {
        return new FlowListFragment();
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

        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .margin((int) getContext().getResources().getDimension(R.dimen.content_left), (int) getContext().getResources().getDimension(R.dimen.content_right))
                .colorResId(R.color.bg_gray)
                .size(1)
                .build());
        // mList stays empty. Each response's rows reach the adapter through setSuccessState in
        // toExpandableItem.
        mAdapter = new FlowAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter.expandAll();
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                MultiItemEntity multiItemEntity = mAdapter.getItem(position);
                // Type 2 rows are FlowEntity entries and type 1 rows are day headers, so tapping a
                // header does nothing here.
                if (multiItemEntity.getItemType() == 2) {
                    FlowEntity entity = (FlowEntity) multiItemEntity;
                    String details = "交易详情：" + entity.getRemark() + "\n交易类型：" + entity.getFlow_name() + "\n交易时间：" + entity.getCreate_time() + "\n交易金额：￥" + entity.getMoney();
                    PoPupDetails popupDetails = new PoPupDetails(getActivity(), "交易详情", details);
                    popupDetails.showAtLocation(view, Gravity.CENTER, 0, 0);
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        // Both callbacks call requestData. Which page is fetched depends on the base class's
        // mPageEntity, whose parameters are appended at the end of requestData.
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
        loadOrRefresh();
        // Sets the text and image shown when a load returns no records.
        configEmptyState("暂无记录", R.mipmap.no_data);
    }

    private void requestData() {
        // Declared as a raw Map because the date values go in as whatever getTime returns, while
        // the other values are strings.
        Map fParams = new HashMap<>();
        fParams.put("encryptionType", "2");
        // A NullPointerException inside the filter block is swallowed. The request then goes ahead
        // with whichever filter parameters were already added.
        try {
            if (filterModel != null) {
                if (filterModel.getStartTime() != null)
                    fParams.put("start_date", filterModel.getStartTime().getTime());
                if (filterModel.getEndTime() != null)
                    fParams.put("end_date", filterModel.getEndTime().getTime());
                // -1 means no flow-type filter.
                if (filterModel.getType() != -1) {
                    fParams.put("flow_type", filterModel.getType() + "");
                }
            }
        } catch (NullPointerException ee) {

        }

        switch (inputType) {
            case 0:
                fParams.put("type", "1");
                break;
            case 1:
                fParams.put("type", "2");
                break;
        }
        fParams.put("token", UserSessionHolder.getHolder().getSession());
        // Adds the base class's paging parameters, so refresh and load-more differ only in
        // mPageEntity's state.
        mPageEntity.appendPageParams(fParams);

        InterfaceManager.requestServer("User/flowList", fParams, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return FlowEntity.class;
            }
        }, 1, false, new IListener() {

            @Override
            public void onHttpSuccess(BaseResponse response) {
                // The target is used as a list of FlowEntity, even though getTargetDataClass names
                // the single class.
                List<FlowEntity> list = (List<FlowEntity>) response.getTarget();
                toExpandableItem(list);
            }

            @Override
            public void onHttpError(String errCode, String errDesc) {
                setErrorState(errCode, errDesc);
            }
        });
    }

    @Subscribe
    public void onEvent(PopupFilterEvent model) {
        // A null event is ignored and keeps the earlier filter. A non-null one replaces it and
        // triggers a reload.
        filterModel = model;
        if (filterModel != null) {
            loadOrRefresh();
        }
    }

    // Groups flow entries under one header item per calendar day
    private void toExpandableItem(List<FlowEntity> list) {
        List<MultiItemEntity> itemModels = new ArrayList<>();
        // parse reads only the leading yyyy-MM-dd part and ignores the rest. For example, "D
        // 14:30:00" and a header time "D" for the same day D give equal Dates, so the entry joins
        // that header.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        for (MultiItemEntity entity1 : list) {
            boolean addedToDay = false;
            // Each entry is checked against every header built so far. Headers keep the order of
            // each day's first entry, and entries keep response order within a day.
            for (MultiItemEntity entity2 : itemModels) {
                if (entity2.getItemType() == 1) {
                    FlowExpandableItem expandableItem = (FlowExpandableItem) entity2;
                    try {
                        Date d1 = sdf.parse(((FlowEntity) entity1).getCreate_time());
                        Date d2 = sdf.parse(expandableItem.getTime());
                        if (d1.getTime() == d2.getTime()) {
                            addedToDay = true;
                            expandableItem.addSubItem((FlowEntity) entity1);
                            break;
                        }
                    } catch (Exception e) {
                        // When parsing fails, the entry matches no header and falls through to
                        // start a new one.
                        e.printStackTrace();
                    }

                }
            }
            if (!addedToDay) {
                // The header's label is the text before the first space of create_time, which is
                // the day part when that field holds a date and a time.
                FlowExpandableItem expandableItem = new FlowExpandableItem(((FlowEntity) entity1).getCreate_time().split(" ")[0]);
                expandableItem.addSubItem((FlowEntity) entity1);
                itemModels.add(expandableItem);
            }
        }
        // Passes only the grouped list from this response to the base class, then expands every
        // header so all entries are visible.
        setSuccessState(itemModels);
        mAdapter.expandAll();
    }

    /**
     * Call before loading. Each request reads the value to choose the type parameter.
     */
    public void setRequsetType(int requsetType) {
        this.inputType = requsetType;
    }
}
