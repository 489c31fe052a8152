/*
 * Shows a paged loan product list under a drop-down menu with three or four filter tabs. onCreate
 * builds the back bar, the filter lists and the content list, then fetches page one. Each filter
 * pick stores the chosen KeyValEntity and fetches page one again, and pull-down refresh does the
 * same, while the load listener fetches the next page. getCondition turns the stored picks into
 * request fields, and both fetch paths share page, timestamp and mLoanList, which chgView pushes
 * into the adapter. A caller can preselect a loan type through the selLoanTypeOutSide extra.
 */
package com.welvonex.framework.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.welvonex.framework.R;
import com.welvonex.framework.adapter.AdapterIndexLoan;
import com.welvonex.framework.adapter.ListDropDownAdapter;
import com.welvonex.framework.enums.LoanDetailSourceEnum;
import com.welvonex.framework.enums.LoanQuotaEnum;
import com.welvonex.framework.enums.LoanSortEnum;
import com.welvonex.framework.enums.LoanTermEnum;
import com.welvonex.framework.enums.LoanTypeEnum;
import com.welvonex.framework.finals.FinalPage;
import com.welvonex.framework.interfaces.AppReqInterfaces;
import com.welvonex.framework.interfaces.OnBackBarActionClickListener;
import com.welvonex.framework.model.KeyValEntity;
import com.welvonex.framework.model.LoanClassifyListEntity;
import com.welvonex.framework.model.LoanInfoIndexEntity;
import com.welvonex.framework.model.LoanInfoIndexListEntity;
import com.welvonex.framework.netmanager.RetrofitManager;
import com.welvonex.framework.toast.ToastAlert;
import com.welvonex.framework.util.AppUtil;
import com.welvonex.framework.util.DialogUtil;
import com.welvonex.framework.util.JsonUtils;
import com.welvonex.framework.util.LoginUtils;
import com.welvonex.framework.util.ScreenUtil;
import com.welvonex.framework.widget.AppBackBar;
import com.welvonex.framework.widget.DropDownMenu;
import com.welvonex.framework.widget.LineLoading;
import com.welvonex.framework.widget.MyRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 贷款界面--大全
 */
public class LoansDaQuanActivity extends BaseActivity {

    private DropDownMenu dropDownMenu;
    /**
     * Tab titles used when the loan-type list has more than one entry; each title pairs by index
     * with the view at the same index of popupViews.
     */
    private String[] headers1 = {"贷款类型", "可贷额度", "借款期限", "排序"};
    /**
     * Tab titles used when the type tab is left out, so the first popup view must then be the
     * quota list.
     */
    private String[] headers2 = {"可贷额度", "借款期限", "排序"};
    /**
     * Filled in tab order by initTopSelViews: the type list (only with headers1), then quota, term
     * and sort.
     */
    private List<View> popupViews = new ArrayList<>();

    private ListDropDownAdapter typeAdapter;
    private ListDropDownAdapter quotaAdapter;
    private ListDropDownAdapter termAdapter;
    private ListDropDownAdapter sortAdapter;

    /**
     * Option lists for the tabs, built lazily by initTopSelData; the type list gets a leading 不限
     * entry with id 0 only when its tab is shown.
     */
    private List<KeyValEntity> searchLoanTypeData;
    private List<KeyValEntity> searchLoanQuotaData;
    private List<KeyValEntity> searchLoanTermData;
    private List<KeyValEntity> searchLoanSortData;

    /**
     * Current pick per tab, null until chosen; getCondition sends a field only when the pick's id
     * is above 0.
     */
    private KeyValEntity selLoanTypeData;
    private KeyValEntity selLoanQuotaData;
    private KeyValEntity selLoanTermData;
    private KeyValEntity selLoanSortData;

    private LineLoading lineLoading;

    private ListView lvData;
    private MyRefreshLayout refreshLayout;

    private AdapterIndexLoan adapter;
    /**
     * Rows bound to the adapter; replaced by a non-empty first page and extended by each later
     * page.
     */
    private List<LoanInfoIndexEntity> mLoanList = new ArrayList<>();

    /**
     * Taken from query_param of a first-page response and sent back with every later request.
     */
    private long timestamp;//时间戳
    /**
     * Page of the latest request; getLoanProList resets it to 1, getNextData raises it and lowers
     * it again on failure.
     */
    private int page = 1;//接口调用需要从第一页开始查询

    //启动方法
    public static void startAction(Context context) {
        // Without the extra, initTopSelViews reads the default 0 and applies no preselected type.
        context.startActivity(new Intent(context, LoansDaQuanActivity.class));
    }

    //启动方法（带参数）
    public static void startAction(Context context, int selLoanTypeOutSide) {
        Intent intent = new Intent(context, LoansDaQuanActivity.class);
        // Only a value above 0 is applied; it is turned into a type through LoanTypeEnum.valueOf.
        intent.putExtra("selLoanTypeOutSide", selLoanTypeOutSide);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loans_da_quan);
        initView();
    }

    private void initView() {
        AppBackBar appBackBar = (AppBackBar) findViewById(R.id.line_top);//顶部带返回的控件
        appBackBar.setOnBackBarActionClickListener(new OnBackBarActionClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }

            @Override
            public void onTextClick() {
            }
        });
        dropDownMenu = (DropDownMenu) findViewById(R.id.dropDownMenu);

        initTopSelViews();

        // Runs after initTopSelViews, which may set selLoanTypeData from the intent, so the first
        // request already carries that type.
        getLoanProList();
    }

    /**
     * 顶部弹出筛选列表
     */
    private void initTopSelViews() {

        initTopSelData();

        final ListView lvLoanType = new ListView(mContext);
        lvLoanType.setDividerHeight(0);
        lvLoanType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The pick is stored before the fetch because getCondition reads it while building
                // the request.
                selLoanTypeData = searchLoanTypeData.get(position);
                getLoanProList();

                typeAdapter.setCheckItem(position);
                // The first row closes the menu with false and any other row with true.
                if (position == 0)
                    dropDownMenu.closeMenu(false);
                else
                    dropDownMenu.closeMenu(true);
            }
        });

        String[] headers;
        // The type tab appears only with at least two categories. Example: three categories become
        // four entries once 不限 is inserted, giving headers1 and the type list as the first popup;
        // zero or one category leaves three tabs.
        if (searchLoanTypeData != null && searchLoanTypeData.size() > 1) {
            searchLoanTypeData.add(0, new KeyValEntity("不限", 0));

            popupViews.add(lvLoanType);

            headers = headers1;
        } else {
            headers = headers2;
        }

        // The adapter is created even when the type list view is not added to the menu.
        if (typeAdapter == null) {
            typeAdapter = new ListDropDownAdapter(mContext, searchLoanTypeData);
            lvLoanType.setAdapter(typeAdapter);
        } else {//刷新数据
            typeAdapter.notifyDataSetChanged(searchLoanTypeData);
        }

        final ListView lvLoanQuota = new ListView(mContext);
        lvLoanQuota.setDividerHeight(0);
        lvLoanQuota.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Same steps as the type list, but index 0 here is the first non-None
                // LoanQuotaEnum value, not an inserted 不限 row.
                selLoanQuotaData = searchLoanQuotaData.get(position);
                getLoanProList();

                quotaAdapter.setCheckItem(position);
                if (position == 0)
                    dropDownMenu.closeMenu(false);
                else
                    dropDownMenu.closeMenu(true);
            }
        });

        if (quotaAdapter == null) {
            quotaAdapter = new ListDropDownAdapter(mContext, searchLoanQuotaData);
            lvLoanQuota.setAdapter(quotaAdapter);
        } else {//刷新数据
            quotaAdapter.notifyDataSetChanged(searchLoanQuotaData);
        }

        final ListView lvLoanTerm = new ListView(mContext);
        lvLoanTerm.setDividerHeight(0);
        lvLoanTerm.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selLoanTermData = searchLoanTermData.get(position);
                getLoanProList();

                termAdapter.setCheckItem(position);
                if (position == 0)
                    dropDownMenu.closeMenu(false);
                else
                    dropDownMenu.closeMenu(true);
            }
        });

        if (termAdapter == null) {
            termAdapter = new ListDropDownAdapter(mContext, searchLoanTermData);
            lvLoanTerm.setAdapter(termAdapter);
        } else {//刷新数据
            termAdapter.notifyDataSetChanged(searchLoanTermData);
        }

        final ListView lvLoanSort = new ListView(mContext);
        lvLoanSort.setDividerHeight(0);
        lvLoanSort.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selLoanSortData = searchLoanSortData.get(position);
                getLoanProList();

                sortAdapter.setCheckItem(position);
                if (position == 0)
                    dropDownMenu.closeMenu(false);
                else
                    dropDownMenu.closeMenu(true);
            }
        });

        if (sortAdapter == null) {
            sortAdapter = new ListDropDownAdapter(mContext, searchLoanSortData);
            lvLoanSort.setAdapter(sortAdapter);
        } else {//刷新数据
            sortAdapter.notifyDataSetChanged(searchLoanSortData);
        }

        // Appended after the optional type list, so their order matches the last three titles of
        // either header array.
        popupViews.add(lvLoanQuota);
        popupViews.add(lvLoanTerm);
        popupViews.add(lvLoanSort);

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_loan_dq_content, null);
        lineLoading = (LineLoading) contentView.findViewById(R.id.lineLoading);
        lvData = (ListView) contentView.findViewById(R.id.lvData);
        refreshLayout = (MyRefreshLayout) contentView.findViewById(R.id.refreshLayout);

        //添加头布局
        View headerTVDesc = View.inflate(mContext, R.layout.header_include_one_textview, null);
        // Header and footer are added before chgView gives lvData an adapter; on older Android
        // versions addHeaderView must come before setAdapter.
        lvData.addHeaderView(headerTVDesc);
        //添加底部空白高度控件
        TextView tvEmpty = new TextView(mContext);
        // A blank 100dp footer adds space after the last row.
        tvEmpty.setHeight(ScreenUtil.dp2px(100f));
        lvData.addFooterView(tvEmpty);

        // Titles and popup views must have the same length here: 4 with the type tab, 3 without.
        dropDownMenu.setDropDownMenu(Arrays.asList(headers), popupViews, contentView);

        //点击重新加载
        lineLoading.setLineLoadingClick(new LineLoading.LineLoadingClick() {
            @Override
            public void onClick() {
                // Tapping the loading or error view fetches page one again with the current
                // filters.
                getLoanProList();
            }
        });

        refreshLayout = (MyRefreshLayout) contentView.findViewById(R.id.refreshLayout);
        // Load-more starts off; a response sets it on only when a full page of page_size_30 rows
        // came back.
        refreshLayout.setIsOkLoading(false);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is switched off while the reload runs; getLoanProList restarts at page
                // 1.
                refreshLayout.setEnabled(false);
                getLoanProList();
            }
        });

        refreshLayout.setOnLoadListener(new MyRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                //加载更多
                getNextData();
            }
        });

        lvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's entity comes from the view tag rather than the position, so the header
                // and footer, which get no tag here, give null and are ignored.
                LoanInfoIndexEntity model = (LoanInfoIndexEntity) view.getTag(R.id.tag_data);
                if (model == null) {
                    return;
                }
                // The login check comes first, so a logged-out user sees the login dialog even for
                // a full product.
                if (!LoginUtils.isLogin()) {
                    DialogUtil.openLoginDialog(mContext);
                    return;
                }
                //申请人数已满
                if (model.apply_is_full == 1) {
                    ToastAlert.showToast(mContext, "申请人数已满");
                    return;
                }
                //打开产品详情
                LoanApplyDetailActivity.startAction(mContext,
                        model.loan_pro_id, LoanDetailSourceEnum.FromLoanDQPage.getCode());
            }
        });

        //引入页面时带参数
        int selLoanTypeOutSide = getIntent().getIntExtra("selLoanTypeOutSide", 0);
        // The code becomes selLoanTypeData and is also used as the checked row index, so code N
        // highlights row N of the type list, where row 0 is 不限 when the type tab is shown.
        if (selLoanTypeOutSide > 0) {
            selLoanTypeData = new KeyValEntity(LoanTypeEnum.valueOf(selLoanTypeOutSide).getDesc(), LoanTypeEnum.valueOf(selLoanTypeOutSide).getCode());
            if (typeAdapter != null) {
                typeAdapter.setCheckItem(selLoanTypeOutSide);
                //贷款类型标签显示所选类型
                dropDownMenu.setTabSelTypeOnPointOne(true);
                //刷新贷款类型列表
                typeAdapter.notifyDataSetChanged(searchLoanTypeData);
            }
        }

    }

    private void initTopSelData() {

        // Each list is built only while null, so a second call keeps the existing lists and any
        // inserted 不限 row.
        if (searchLoanTypeData == null) {
            searchLoanTypeData = new ArrayList<>();
            // A null or empty category list leaves the type list empty, which hides the type tab.
            List<LoanClassifyListEntity.LoanClassifyEntity> loanClassifyList = AppUtil.getLoanClassifyList(mContext);
            if (loanClassifyList != null && loanClassifyList.size() > 0) {
                for (LoanClassifyListEntity.LoanClassifyEntity dbModel : loanClassifyList) {
                    KeyValEntity keyValEntity = new KeyValEntity(dbModel.loan_classify_name, dbModel.loan_classify_id);
                    searchLoanTypeData.add(keyValEntity);
                }
            }
        }

        if (searchLoanQuotaData == null) {
            searchLoanQuotaData = new ArrayList<>();
            for (LoanQuotaEnum lqe : LoanQuotaEnum.values()) {
                // None is skipped for quota, term and sort, so these lists hold only the other
                // enum values, in declaration order.
                if (lqe != LoanQuotaEnum.None) {
                    KeyValEntity keyValEntity = new KeyValEntity(lqe.getDesc(), lqe.getCode());
                    searchLoanQuotaData.add(keyValEntity);
                }
            }
        }

        if (searchLoanTermData == null) {
            searchLoanTermData = new ArrayList<>();
            for (LoanTermEnum lte : LoanTermEnum.values()) {
                if (lte != LoanTermEnum.None) {
                    KeyValEntity keyValEntity = new KeyValEntity(lte.getDesc(), lte.getCode());
                    searchLoanTermData.add(keyValEntity);
                }
            }
        }

        if (searchLoanSortData == null) {
            searchLoanSortData = new ArrayList<>();
            for (LoanSortEnum lse : LoanSortEnum.values()) {
                if (lse != LoanSortEnum.None) {
                    KeyValEntity keyValEntity = new KeyValEntity(lse.getDesc(), lse.getCode());
                    searchLoanSortData.add(keyValEntity);
                }
            }
        }
    }

    /**
     * Adds one field per pick whose id is above 0; a null pick or id 0 (such as 不限) is omitted.
     * Example: type id 3 and sort id 2 give loan_classify_id 3 and order_type 2, with no
     * loan_credit or loan_deadline.
     */
    private void getCondition(JSONObject dataObj) throws JSONException {
        if (selLoanTypeData != null && selLoanTypeData.getId() > 0)
            dataObj.put("loan_classify_id", selLoanTypeData.getId());//借贷类型
        if (selLoanQuotaData != null && selLoanQuotaData.getId() > 0)
            dataObj.put("loan_credit", selLoanQuotaData.getId());//借贷额度
        if (selLoanTermData != null && selLoanTermData.getId() > 0)
            dataObj.put("loan_deadline", selLoanTermData.getId());//借贷期限
        if (selLoanSortData != null && selLoanSortData.getId() > 0)
            dataObj.put("order_type", selLoanSortData.getId());//排序
    }

    /**
     * 获取贷款产品（第一页信息）
     */
    private void getLoanProList() {
        // Starts over at page 1, so a filter change or refresh replaces the rows instead of
        // appending.
        page = 1;
        JSONObject dataObj = new JSONObject();
        // A JSONException is only printed, and the request is still sent with the fields added so
        // far.
        try {
            JsonUtils.addQueryParam(dataObj, page, FinalPage.page_size_30, timestamp);
            getCondition(dataObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RetrofitManager.post("ykwy_getLoanProList", dataObj, new AppReqInterfaces() {
            @Override
            public void onSuccess(Object obj) {
                LoanInfoIndexListEntity responseModel = (LoanInfoIndexListEntity) obj;
                if (responseModel.query_param != null) {
                    // getNextData reuses this value, so later pages go out with the timestamp from
                    // this response.
                    timestamp = responseModel.query_param.timestamp;
                }
                if (responseModel.loan_pro_list == null || responseModel.loan_pro_list.size() == 0) {
                    // An empty or null list shows the no-product image and text.
                    lineLoading.setImgAndError("暂无合适的产品", "逛逛其他地方先，玩命补货中…", R.drawable.img_no_product, false);
                } else {
                    lineLoading.setError(null);
                    mLoanList = responseModel.loan_pro_list;
                }
                // Exactly page_size_30 rows means another page may exist; fewer, including 0 or
                // null, turns load-more off.
                if (responseModel.loan_pro_list != null && responseModel.loan_pro_list.size() == FinalPage.page_size_30) {
                    refreshLayout.setIsOkLoading(true);
                } else {
                    refreshLayout.setIsOkLoading(false);
                }
                //停止刷新
                refreshLayout.stopRefresh(handler);
                chgView();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure the current rows are redrawn and the refresh stopped before the error
                // view shows the server message with the no-network image.
                chgView();
                //停止刷新
                refreshLayout.stopRefresh(handler);
                lineLoading.setImgAndError(errorMsg, R.drawable.img_no_net, true);
            }
        }, LoanInfoIndexListEntity.class);
    }

    /**
     * 加载更多
     */
    private void getNextData() {
        // Raised before the request so the query asks for the next page. Example: if page 2 fails,
        // onFail sets it back to 1 and the next load asks for page 2 again.
        ++page;
        JSONObject dataObj = new JSONObject();
        try {
            // Sends the first page's timestamp and the same filters, so this page continues the
            // first page's query.
            JsonUtils.addQueryParam(dataObj, page, FinalPage.page_size_30, timestamp);

            getCondition(dataObj);
        } catch (Exception e) {
            e.printStackTrace();
        }

        RetrofitManager.post("ykwy_getLoanProList", dataObj, new AppReqInterfaces() {
            @Override
            public void onSuccess(Object obj) {
                LoanInfoIndexListEntity responseModel = (LoanInfoIndexListEntity) obj;
                // Same full-page test as page one: fewer than page_size_30 rows stops further
                // loads.
                if (responseModel.loan_pro_list != null && responseModel.loan_pro_list.size() == FinalPage.page_size_30) {
                    refreshLayout.setIsOkLoading(true);
                } else {
                    refreshLayout.setIsOkLoading(false);
                }
                if (responseModel.loan_pro_list != null && responseModel.loan_pro_list.size() > 0) {
                    // Rows are appended to mLoanList, which chgView then hands to the existing
                    // adapter.
                    mLoanList.addAll(responseModel.loan_pro_list);
                }
                refreshLayout.setLoading(handler, false);
                chgView();
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Stepping back keeps page equal to the last page that loaded, so the next load
                // asks for the same page again.
                --page;
                refreshLayout.setLoading(handler, false);
                ToastAlert.showToast(mContext, errorMsg);
            }
        }, LoanInfoIndexListEntity.class);
    }

    /**
     * 设置是否选中
     *
     * @param loan .贷款信息适配器adapter
     */
    private void setLoanAllSel(AdapterIndexLoan loan) {
        // Three flags mark whether quota, term or sort holds a pick with id above 0; the type pick
        // is not checked and the last argument is always false.
        boolean isSetHeight = false;
        boolean isSetSelFull = false;
        boolean isSetErectFull = false;
        if (selLoanQuotaData != null && selLoanQuotaData.getId() > 0) {
            isSetHeight = true;
        }

        if (selLoanTermData != null && selLoanTermData.getId() > 0) {
            isSetSelFull = true;
        }

        if (selLoanSortData != null && selLoanSortData.getId() > 0) {
            isSetErectFull = true;
        }

        loan.setLoanAllSel(isSetHeight, isSetSelFull, isSetErectFull, false);
    }

    /**
     * 刷新贷款产品列表
     */
    private void chgView() {
        // The first call creates the adapter over mLoanList and attaches it after the header and
        // footer were added; later calls pass the current list to the same adapter.
        if (adapter == null) {
            adapter = new AdapterIndexLoan(mContext, mLoanList);
            lvData.setAdapter(adapter);
            // Called on every update so the flags follow the current picks.
            setLoanAllSel(adapter);
        } else {//刷新数据
            adapter.notifyDataSetChanged(mLoanList);
            setLoanAllSel(adapter);
        }
    }
}
