/*
 * Shows one list of bank entries and plan entries, chosen by inputType, and sends plan actions to
 * the endpoints named by its constants. initViews wires the RecyclerView, the adapter and the
 * refresh layout, and both refresh and load-more call requestData. requestData posts to
 * PlanList/allPlanList and flattens the reply into MultipleItem rows. Plan actions arrive as
 * PlanControlEvent; the instance whose inputType matches sends each one through controlPlan, whose
 * result either reloads this list or posts a PlanRefreshEvent that makes every subscribed instance
 * reload. setInputType belongs before the views are built, since the adapter and the load-more
 * flag take the value then.
 */
package com.bank.klxy.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.adapter.PlanAdapter;
import com.bank.klxy.adapter.common.MultipleItem;
import com.bank.klxy.entity.AllPlanEntity;
import com.bank.klxy.entity.PlanStatusEntity;
import com.bank.klxy.entity.base.IPageMethod;
import com.bank.klxy.event.PlanControlEvent;
import com.bank.klxy.event.PlanRefreshEvent;
import com.bank.klxy.fragment.base.AppBaseFragment;
import com.bank.klxy.listener.RefreshPageListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.BankRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlanFragment extends AppBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BankRefreshLayout bankRefreshLayout;

    /**
     * Selects the list: inputType 0, 1 or 2 maps to server type 1, 2 or 3 in requestData. It stays
     * 0 until setInputType is called.
     */
    private int inputType;
    private PlanAdapter mAdapter;
    /**
     * Replaced by a new list on every successful load rather than cleared in place.
     */
    private List<MultipleItem> mList = new ArrayList<>();
    /**
     * In initViews, "2" chooses the bill empty-state text; any other value, including null before
     * initIntent runs, chooses the plan text.
     */
    private String mAudit_version;

    public static PlanFragment newInstance() {
        return new PlanFragment();
    }

    @Override
    public void initIntent() {
        mAudit_version = XKSharePrefs.getConfig().getAudit_version();
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initEvents() {
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets inputType as it stands now; later changes reach it only through
        // setInputType.
        mAdapter = new PlanAdapter(getActivity(), mList, inputType);
        recyclerView.setAdapter(mAdapter);
        // Load-more is flagged off for inputType 0, the only case where requestData sends no page
        // parameters. Refresh and load-more share requestData; only the page parameters from
        // mPageEntity can differ between them.
        attachRefreshPage(recyclerView, bankRefreshLayout, mAdapter, inputType != 0, new RefreshPageListener() {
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
        if ("2".equals(mAudit_version)) {
            configEmptyState("暂无账单", R.mipmap.no_data);
        } else {
            configEmptyState("暂无计划", R.mipmap.no_data);
        }
    }

    /**
     * Each call sends encryptionType 2, the session token and a type, but an inputType outside 0
     * to 2 sends no type at all. Example: inputType 1 sends type 2 plus the parameters mPageEntity
     * appends.
     */
    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("encryptionType", "2");
        switch (inputType) {
            case 0:
                map.put("type", "1");
                break;
            case 1:
                map.put("type", "2");
                mPageEntity.appendPageParams(map);
                break;
            case 2:
                map.put("type", "3");
                mPageEntity.appendPageParams(map);
                break;
        }
        map.put("token", UserSessionHolder.getHolder().getSession());
        InterfaceManager.requestServer("PlanList/allPlanList", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return AllPlanEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                AllPlanEntity target = (AllPlanEntity) response.getTarget();

                // Rows are rebuilt from scratch, bank entries first and then plans, each wrapped
                // with null in the other slot. Example: 2 banks and 3 plans give 5 rows, with the
                // banks at positions 0 and 1. A null target or null lists still hand an empty or
                // partial list to setSuccessState.
                mList = new ArrayList<>();

                if (target != null) {
                    List<AllPlanEntity.BankListEntity> bank_list = target.getBank_list();
                    List<AllPlanEntity.PlanListEntity> plan_list = target.getPlan_list();
                    if (bank_list != null) {
                        for (AllPlanEntity.BankListEntity entity : bank_list) {
                            MultipleItem item = new MultipleItem(entity, null);
                            mList.add(item);
                        }
                    }
                    if (plan_list != null) {
                        for (AllPlanEntity.PlanListEntity entity : plan_list) {
                            MultipleItem item = new MultipleItem(null, entity);
                            mList.add(item);
                        }
                    }
                }
                setSuccessState(mList);
            }
            @Override
            public void onHttpError(String errorCode, String errorMessage) {
                // On failure the refresh spinner is stopped here, then the error state is set.
                bankRefreshLayout.setRefreshing(false);
                setErrorState(errorCode, errorMessage);
            }
        });
    }

    /**
     * Endpoint paths, passed as the method argument of controlPlan.
     */
    public static final String deletePlan = "Plan/deletePlan";

    public static final String continueExec = "Plan/continueExec";

    public static final String planEnd = "PlanDone/planEnd";

    public static final String planRestart = "PlanDone/planRestart";

    public static final String planStop = "PlanDone/planStop";

    /**
     * Sends the plan action for a plan list (this fragment, or a card's plans in
     * OneRepaymentPlanActivity); reload reloads that list.
     */
    public static void controlPlan(final IPageMethod page, final Runnable reload, String plan_no, String method) {
        // A missing plan number or endpoint returns silently, before any dialog is shown, so there
        // is nothing to dismiss.
        if (TextUtils.isEmpty(plan_no) || TextUtils.isEmpty(method)) return;
        // The dialog is dismissed on both the success path and the error path below.
        page.showProgressDialog();
        Map<String, String> map = new HashMap<>();
        map.put("encryptionType", "2");
        map.put("plan_no", plan_no);
        map.put("token", UserSessionHolder.getHolder().getSession());
        InterfaceManager.requestServer(method, map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return PlanStatusEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                page.dismissProgressDialog();
                try {
                    PlanStatusEntity target = (PlanStatusEntity) response.getTarget();
                    // A reply with no status, or of another type (caught below), just reloads the
                    // list and shows no toast.
                    if (target == null || target.getStatus() == null) {
                        reload.run();
                        return;
                    }
                    String status = target.getStatus();
                    page.showToast(target.getDescribe());
                    // Status 4 or 7 reloads only the calling list through reload. Any other status
                    // is broadcast as PlanRefreshEvent, so every subscribed PlanFragment reloads,
                    // and no local reload runs.
                    if (status.equals("4") || target.getStatus().equals("7")) {
                        reload.run();
                    } else {
                        EventBus.getDefault().post(new PlanRefreshEvent(target.getStatus()));
                    }
                } catch (ClassCastException e) {
                    reload.run();
                }
            }

            @Override
            public void onHttpError(String errorCode, String errorMessage) {
                // On failure the list is left as it is; only the server message is shown.
                page.dismissProgressDialog();
                page.showToast(errorMessage);
            }
        });
    }

    @Subscribe
    public void onEvent(PlanControlEvent event) {
        // Only the instance whose inputType matches the event acts, so one action sends one
        // request even when several instances are subscribed.
        if (event == null || event.getInputType() != inputType) return;
        controlPlan(this, new Runnable() {
            @Override
            public void run() {
                loadOrRefresh();
            }
        }, event.getPlan_no(), event.getMethod());
    }

    @Subscribe
    public void onEvent(PlanRefreshEvent event) {
        // Reloads for any status, in every subscribed instance, regardless of inputType.
        loadOrRefresh();
    }

    /**
     * Updates the adapter only if it already exists; the load-more flag set in initViews does not
     * change.
     */
    public void setInputType(int inputType) {
        this.inputType = inputType;
        if (mAdapter != null) {
            mAdapter.setInputType(inputType);
        }

    }

    /**
     * This layout must contain the recyclerView and refreshLayout ids that
     * PlanFragment_ViewBinding looks up.
     */
    @Override
    public int bringContentViewId() {
        return R.layout.layout_list;
    }


}
