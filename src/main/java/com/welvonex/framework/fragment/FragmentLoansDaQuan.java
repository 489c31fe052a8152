/*
 * Shows a filterable, paged list of loan products inside a DropDownMenu whose tabs choose loan
 * type, quota, term and sort order. onActivityCreated builds the menu once per view through
 * initView, which fills the option lists, wires each tab's ListView and the content list, then
 * requests page one. Every filter click, retry and pull-to-refresh calls getLoanProList, which
 * resets to page one and replaces mLoanList, while load-more calls getNextData, which appends the
 * next page. Both requests build their body from the shared selection fields through getCondition
 * and finish in chgView, which pushes mLoanList into the AdapterIndexLoan.
 */
package com.welvonex.framework.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvonex.framework.R;
import com.welvonex.framework.activity.LoanApplyDetailActivity;
import com.welvonex.framework.adapter.AdapterIndexLoan;
import com.welvonex.framework.adapter.ListDropDownAdapter;
import com.welvonex.framework.enums.LoanDetailSourceEnum;
import com.welvonex.framework.enums.LoanQuotaEnum;
import com.welvonex.framework.enums.LoanSortEnum;
import com.welvonex.framework.enums.LoanTermEnum;
import com.welvonex.framework.finals.FinalPage;
import com.welvonex.framework.interfaces.AppReqInterfaces;
import com.welvonex.framework.model.KeyValEntity;
import com.welvonex.framework.model.LoanClassifyListEntity;
import com.welvonex.framework.model.LoanInfoIndexEntity;
import com.welvonex.framework.model.LoanInfoIndexListEntity;
import com.welvonex.framework.netmanager.RetrofitManager;
import com.welvonex.framework.toast.ToastAlert;
import com.welvonex.framework.util.AppUtil;
import com.welvonex.framework.util.ApplicationUtil;
import com.welvonex.framework.util.DialogUtil;
import com.welvonex.framework.util.JsonUtils;
import com.welvonex.framework.util.LoginUtils;
import com.welvonex.framework.util.ScreenUtil;
import com.welvonex.framework.widget.DropDownMenu;
import com.welvonex.framework.widget.LineLoading;
import com.welvonex.framework.widget.MyRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款大全
 */

public class FragmentLoansDaQuan extends BaseFragment {
    /**
     * Hosts the tab headers, the popup view for each tab and the content view, all handed over in
     * one setDropDownMenu call.
     */
    private DropDownMenu dropDownMenu;
    /**
     * One adapter per tab; each click handler marks the tapped row through its adapter's
     * setCheckItem, and onDestroyView nulls them so a rebuilt view creates fresh ones.
     */
    private ListDropDownAdapter typeAdapter;
    private ListDropDownAdapter quotaAdapter;
    private ListDropDownAdapter termAdapter;
    private ListDropDownAdapter sortAdapter;
    /**
     * Shows the empty-result and network-error states over the list; tapping it reruns
     * getLoanProList.
     */
    private LineLoading lineLoading;
    private ListView lvData;
    private MyRefreshLayout refreshLayout;

    /**
     * initView runs once per created view. onDestroyView clears popupViews and the adapters so the
     * next view is built from scratch.
     */
    private boolean pIsCreated = false;
    /**
     * Query timestamp taken from the last first-page response's query_param; it starts at 0 and is
     * sent with every later request, first-page or next-page.
     */
    private long timestamp;
    /**
     * Tab titles with the loan-type tab (headers1) or without it (headers2); the chosen array must
     * match the order views go into popupViews: type first when present, then quota, term and
     * sort.
     */
    private String headers1[] = new String[]{"贷款类型", "可贷额度", "借款期限", "排序"};
    private String headers2[] = new String[]{"可贷额度", "借款期限", "排序"};

    /**
     * Popup content views, one per header title, in the same order as the chosen header array.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Option lists for the four tabs; a click reads the option at the tapped position, so each
     * list must stay aligned with the rows its adapter shows.
     */
    private List<KeyValEntity> searchLoanTypeData;
    private List<KeyValEntity> searchLoanQuotaData;
    private List<KeyValEntity> searchLoanTermData;
    private List<KeyValEntity> searchLoanSortData;
    /**
     * Current selection per tab, or null before any pick; getCondition and setLoanAllSel treat
     * null or an id of 0 or less as no filter.
     */
    private KeyValEntity selLoanTypeData;
    private KeyValEntity selLoanQuotaData;
    private KeyValEntity selLoanTermData;
    private KeyValEntity selLoanSortData;
    /**
     * Rows shown by adapter: replaced only by a non-empty first page and extended by each next
     * page.
     */
    private List<LoanInfoIndexEntity> mLoanList = new ArrayList<>();
    /**
     * 1-based page index; reset by getLoanProList, raised by getNextData and lowered again when
     * that request fails.
     */
    private int page = 1;
    private AdapterIndexLoan adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_loans_da_quan, container, false);
        return mView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ApplicationUtil.initSystemBar(mContext, mView);
        // The flag keeps initView from running twice on the same view, which would add a second
        // set of tab views to popupViews and send another request.
        if (!pIsCreated) {
            initView();
            pIsCreated = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing this state lets the next onActivityCreated rebuild everything for the new view;
        // searchLoanTypeData is dropped so the 不限 entry inserted at index 0 is not added a second
        // time, while the quota, term and sort lists are kept and reused.
        pIsCreated = false;
        popupViews.clear();
        searchLoanTypeData = null;
        selLoanTypeData = selLoanQuotaData = selLoanTermData = selLoanSortData = null;
        typeAdapter = quotaAdapter = termAdapter = sortAdapter = null;
        adapter = null;
    }

    private void initView() {
        dropDownMenu = (DropDownMenu) mView.findViewById(R.id.dropDownMenu);
        // The tab and list views must exist before the first request, because its callback writes
        // to lineLoading, refreshLayout and lvData, which initTopSelViews assigns.
        initTopSelViews();
        getLoanProList();
    }

    private void initTopSelViews() {
        initTopSelData();
        //init type top
        final ListView typeListView = new ListView(mContext);
        typeListView.setDividerHeight(0);
        typeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Option list and adapter rows share positions, so position indexes
                // searchLoanTypeData directly; position 0 is the 不限 entry with id 0, which
                // getCondition leaves out of the request.
                selLoanTypeData = searchLoanTypeData.get(position);
                getLoanProList();

                typeAdapter.setCheckItem(position);
                // Position 0 closes the menu with false and every other row with true; the same
                // pattern repeats in the other three tabs.
                if (position == 0) {
                    dropDownMenu.closeMenu(false);
                } else {
                    dropDownMenu.closeMenu(true);
                }
            }
        });

        // The type tab appears only when more than one classification exists; with 0 or 1 the menu
        // uses the three-title set and typeListView is never added. Example: 3 classifications
        // become 4 rows after 不限 is inserted, and headers1 with four titles is used.
        String[] headers = headers2;
        if (searchLoanTypeData != null && searchLoanTypeData.size() > 1) {
            searchLoanTypeData.add(0, new KeyValEntity("不限", 0));
            popupViews.add(typeListView);
            headers = headers1;
        }
        // After onDestroyView the adapter is null, so a new one is built and attached to the new
        // ListView; otherwise the existing adapter only receives the current data.
        if (typeAdapter == null) {
            typeAdapter = new ListDropDownAdapter(mContext, searchLoanTypeData);
            typeListView.setAdapter(typeAdapter);
        } else {
            typeAdapter.notifyDataSetChanged(searchLoanTypeData);
        }
        //init quota top
        final ListView quotaView = new ListView(mContext);
        quotaView.setDividerHeight(0);
        quotaView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the same list the quota adapter shows; an entry with an id of 0 or less
                // adds no loan_credit key.
                selLoanQuotaData = searchLoanQuotaData.get(position);
                getLoanProList();

                quotaAdapter.setCheckItem(position);
                if (position == 0) {
                    dropDownMenu.closeMenu(false);
                } else {
                    dropDownMenu.closeMenu(true);
                }
            }
        });
        if (quotaAdapter == null) {
            quotaAdapter = new ListDropDownAdapter(mContext, searchLoanQuotaData);
            quotaView.setAdapter(quotaAdapter);
        } else {
            quotaAdapter.notifyDataSetChanged(searchLoanQuotaData);
        }
        //init term top
        final ListView termView = new ListView(mContext);
        termView.setDividerHeight(0);
        termView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selLoanTermData = searchLoanTermData.get(position);
                getLoanProList();

                termAdapter.setCheckItem(position);
                if (position == 0) {
                    dropDownMenu.closeMenu(false);
                } else {
                    dropDownMenu.closeMenu(true);
                }
            }
        });
        if (termAdapter == null) {
            termAdapter = new ListDropDownAdapter(mContext, searchLoanTermData);
            termView.setAdapter(termAdapter);
        } else {
            termAdapter.notifyDataSetChanged(searchLoanTermData);
        }
        //init sort top
        final ListView sortView = new ListView(mContext);
        sortView.setDividerHeight(0);
        sortView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selLoanSortData = searchLoanSortData.get(position);
                getLoanProList();

                sortAdapter.setCheckItem(position);
                if (position == 0) {
                    dropDownMenu.closeMenu(false);
                } else {
                    dropDownMenu.closeMenu(true);
                }
            }
        });
        if (sortAdapter == null) {
            sortAdapter = new ListDropDownAdapter(mContext, searchLoanSortData);
            sortView.setAdapter(sortAdapter);
        } else {
            sortAdapter.notifyDataSetChanged(searchLoanSortData);
        }


        // These three always follow the optional type view, keeping popupViews in the same order
        // as the header titles.
        popupViews.add(quotaView);
        popupViews.add(termView);
        popupViews.add(sortView);


        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_loan_dq_content, null);

        //init list
        lineLoading = (LineLoading) contentView.findViewById(R.id.lineLoading);
        lvData = (ListView) contentView.findViewById(R.id.lvData);
        refreshLayout = (MyRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        // A header row and a 100dp empty footer pad the list; lvData's click handler skips any row
        // that carries no tagged loan entity.
        View header = View.inflate(mContext, R.layout.header_include_one_textview, null);
        lvData.addHeaderView(header);

        TextView textView = new TextView(mContext);
        textView.setHeight(ScreenUtil.dp2px(100F));
        lvData.addFooterView(textView);

        //init context view
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

        lineLoading.setLineLoadingClick(new LineLoading.LineLoadingClick() {
            @Override
            public void onClick() {
                getLoanProList();
            }
        });
        refreshLayout = (MyRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        // Load-more stays off until a first-page response returns a full page.
        refreshLayout.setIsOkLoading(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Disables the swipe while the first page reloads.
                refreshLayout.setEnabled(false);
                getLoanProList();
            }
        });
        refreshLayout.setOnLoadListener(new MyRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                getNextData();
            }
        });

        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The loan entity comes from the row view's tag, not from position, so rows
                // without one, like the header and footer added here, return early.
                LoanInfoIndexEntity loanEntity = (LoanInfoIndexEntity) view.getTag(R.id.tag_data);
                if (loanEntity == null) return;

                // Order matters: a signed-out user gets the login dialog before the
                // full-applicants check is reached.
                if (!LoginUtils.isLogin()) {
                    DialogUtil.openLoginDialog(mContext);
                    return;
                }

                if (loanEntity.apply_is_full == 1) {//申请人已满 1-是 0-否
                    ToastAlert.showToast(mContext, "申请人数已满");
                    return;
                }

                LoanApplyDetailActivity.startAction(mContext, loanEntity.loan_pro_id, LoanDetailSourceEnum.FromLoanDQPage.getCode());
            }
        });
    }

    //region 初始化列表头数据

    /**
     * 初始化列表头数据
     */
    private void initTopSelData() {
        // Each list is built only while null, so repeated calls reuse it; searchLoanTypeData is
        // rebuilt after onDestroyView because it alone is cleared there.
        if (searchLoanTypeData == null) {
            searchLoanTypeData = new ArrayList<>();
            // A null or empty classification list leaves searchLoanTypeData empty, which hides the
            // type tab.
            List<LoanClassifyListEntity.LoanClassifyEntity> loanClassifyList = AppUtil.getLoanClassifyList(mContext);
            if (loanClassifyList != null && loanClassifyList.size() > 0) {
                for (LoanClassifyListEntity.LoanClassifyEntity classifyEntity : loanClassifyList) {
                    KeyValEntity keyValEntity = new KeyValEntity(classifyEntity.loan_classify_name, classifyEntity.loan_classify_id);
                    searchLoanTypeData.add(keyValEntity);
                }
            }
        }

        if (searchLoanQuotaData == null) {
            searchLoanQuotaData = new ArrayList<>();
            for (LoanQuotaEnum loanQuotaEnum : LoanQuotaEnum.values()) {
                // The None constant is skipped in each enum loop, so only the other constants
                // become options, in enum declaration order.
                if (loanQuotaEnum != LoanQuotaEnum.None) {
                    KeyValEntity keyValEntity = new KeyValEntity(loanQuotaEnum.getDesc(), loanQuotaEnum.getCode());
                    searchLoanQuotaData.add(keyValEntity);
                }
            }
        }

        if (searchLoanTermData == null) {
            searchLoanTermData = new ArrayList<>();
            for (LoanTermEnum loanTermEnum : LoanTermEnum.values()) {
                if (loanTermEnum != LoanTermEnum.None) {
                    KeyValEntity keyValEntity = new KeyValEntity(loanTermEnum.getDesc(), loanTermEnum.getCode());
                    searchLoanTermData.add(keyValEntity);
                }
            }
        }

        if (searchLoanSortData == null) {
            searchLoanSortData = new ArrayList<>();
            for (LoanSortEnum loanSortEnum : LoanSortEnum.values()) {
                if (loanSortEnum != LoanSortEnum.None) {
                    KeyValEntity keyValEntity = new KeyValEntity(loanSortEnum.getDesc(), loanSortEnum.getCode());
                    searchLoanSortData.add(keyValEntity);
                }
            }
        }
    }
    //endregion

    //region 设置请求贷款列表条件
    private void getCondition(JSONObject jsonObject) throws JSONException {
        // Each key is added only for a selection with a positive id; for example a type pick of 不限
        // (id 0) sends no loan_classify_id key at all.
        if (selLoanTypeData != null && selLoanTypeData.getId() > 0) {
            jsonObject.put("loan_classify_id", selLoanTypeData.getId());
        }
        if (selLoanQuotaData != null && selLoanQuotaData.getId() > 0) {
            jsonObject.put("loan_credit", selLoanQuotaData.getId());
        }
        if (selLoanTermData != null && selLoanTermData.getId() > 0) {
            jsonObject.put("loan_deadline", selLoanTermData.getId());
        }
        if (selLoanSortData != null && selLoanSortData.getId() > 0) {
            jsonObject.put("order_type", selLoanSortData.getId());
        }
    }
    //endregion

    //region 获取贷款产品列表
    private void getLoanProList() {
        // A fresh query always starts at page 1 and replaces the list instead of appending to it.
        page = 1;
        JSONObject jsonObject = new JSONObject();
        try {
            JsonUtils.addQueryParam(jsonObject, page, FinalPage.page_size_30, timestamp);
            getCondition(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitManager.post("ykwy_getLoanProList", jsonObject, new AppReqInterfaces() {
            @Override
            public void onSuccess(Object response) {
                LoanInfoIndexListEntity loanInfoIndexListEntity = (LoanInfoIndexListEntity) response;
                // The timestamp returned with the first page is stored and sent back with every
                // later page request.
                if (loanInfoIndexListEntity.query_param != null) {
                    timestamp = loanInfoIndexListEntity.query_param.timestamp;
                }

                if (loanInfoIndexListEntity.loan_pro_list == null || loanInfoIndexListEntity.loan_pro_list.size() == 0) {
                    lineLoading.setImgAndError("暂无合适的产品", "逛逛其他地方先，玩命补货中…", R.drawable.img_no_product, false);
                } else {
                    lineLoading.setError(null);
                    mLoanList = loanInfoIndexListEntity.loan_pro_list;
                }
                // A response whose size equals FinalPage.page_size_30 enables load-more; a shorter
                // or null list disables it.
                if (loanInfoIndexListEntity.loan_pro_list != null && loanInfoIndexListEntity.loan_pro_list.size() == FinalPage.page_size_30) {
                    refreshLayout.setIsOkLoading(true);
                } else {
                    refreshLayout.setIsOkLoading(false);
                }
                // The swipe indicator is stopped before chgView redraws the list.
                refreshLayout.stopRefresh(handler);

                chgView();
            }

            @Override
            public void onFail(int code, String message) {
                // On failure the current list is redrawn and lineLoading shows the returned
                // message with the no-network image.
                chgView();
                refreshLayout.stopRefresh(handler);
                lineLoading.setImgAndError(message, R.drawable.img_no_net, true);
            }
        }, LoanInfoIndexListEntity.class);
    }
    //endregion

    //region 加载下一页数据
    private void getNextData() {
        // Raised before the request so the body asks for the next page; onFail lowers it again so
        // a later load-more asks for the same page.
        page++;

        JSONObject jsonObject = new JSONObject();
        try {
            JsonUtils.addQueryParam(jsonObject, page, FinalPage.page_size_30, timestamp);
            getCondition(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitManager.post("ykwy_getLoanProList", jsonObject, new AppReqInterfaces() {
            @Override
            public void onSuccess(Object response) {
                LoanInfoIndexListEntity loanInfoIndexListEntity = (LoanInfoIndexListEntity) response;
                // Same full-page rule as the first page decides whether another load-more is
                // offered.
                if (loanInfoIndexListEntity.loan_pro_list != null && loanInfoIndexListEntity.loan_pro_list.size() == FinalPage.page_size_30) {
                    refreshLayout.setIsOkLoading(true);
                } else {
                    refreshLayout.setIsOkLoading(false);
                }
                // New rows are appended to mLoanList; an empty page adds nothing but still ends
                // the loading state.
                if (loanInfoIndexListEntity.loan_pro_list != null && loanInfoIndexListEntity.loan_pro_list.size() > 0) {
                    mLoanList.addAll(loanInfoIndexListEntity.loan_pro_list);
                }
                refreshLayout.setLoading(handler, false);

                chgView();
            }

            @Override
            public void onFail(int code, String message) {
                // Rolling back keeps page equal to the last page actually loaded: after page 2
                // loaded, a failed page 3 leaves page at 2.
                page--;
                refreshLayout.setLoading(handler, false);
                ToastAlert.showToast(mContext, message);
            }
        }, LoanInfoIndexListEntity.class);
    }
    //endregion

    //region 设置下拉列表头为已选状态
    private void setLoanAllSel(AdapterIndexLoan adapter) {
        // Each flag is true only for a selection with a positive id, the same test getCondition
        // uses; the fourth flag is always passed as false.
        boolean isLoanQuotaAllSel = selLoanQuotaData != null && selLoanQuotaData.getId() > 0;
        boolean isLoanTermAllSel = selLoanTermData != null && selLoanTermData.getId() > 0;
        boolean isLoanSortAllSel = selLoanSortData != null && selLoanSortData.getId() > 0;
        boolean isLoanInterestAllSel = false;
        adapter.setLoanAllSel(isLoanQuotaAllSel, isLoanTermAllSel, isLoanSortAllSel, isLoanInterestAllSel);
    }
    //endregion

    private void chgView() {
        // The first call after initView creates the adapter and attaches it to lvData; later calls
        // hand it the current mLoanList, which may be a new list object after a first-page load.
        // Either way the selection flags are reapplied.
        if (adapter == null) {
            adapter = new AdapterIndexLoan(mContext, mLoanList);
            lvData.setAdapter(adapter);
            setLoanAllSel(adapter);
        } else {
            adapter.notifyDataSetChanged(mLoanList);
            setLoanAllSel(adapter);
        }
    }
}
