/*
 * Shows a paged, pull-to-refresh list of WeChat copywriting entries fetched from the server.
 * initViews sets up a single-column list with thin dividers, then hands the list, refresh layout
 * and adapter to the base class's attachRefreshPage. Refresh and load-more both call requestData,
 * which adds the base class's paging parameters and passes results to setSuccessState or
 * setErrorState. loadOrRefresh starts the first load once all of this is attached.
 */
package com.bank.klxy.activity.popularize;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.WeChatCopywriterAdapter;
import com.bank.klxy.entity.WeChatCopywriterEntity;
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

/**
 * 微信文案列表
 */

public class WeChatCopywriterActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BankRefreshLayout bankRefreshLayout;

    private WeChatCopywriterAdapter weChatCopywriterAdapter;
    /**
     * Backing list given to the adapter when it is built; it starts empty.
     */
    private List<WeChatCopywriterEntity> weChatCopywriterEntities = new ArrayList<>();

    /**
     * Opens the page with an intent that carries no extras; the entries shown come from the
     * server.
     */
    public static void newInstance(Context context, List<WeChatCopywriterEntity> list) {
        Intent intent = new Intent(context, WeChatCopywriterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.layout_list;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        setTitle("详情");
        setBack(true);

        //设置适配器
        weChatCopywriterAdapter = new WeChatCopywriterAdapter(context,weChatCopywriterEntities);
        // StaggeredGridLayoutManager(1, 1) means one span with vertical orientation, so the
        // entries are laid out as a plain vertical list.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, 1));
        // Dividers one unit thick in the commonText2 colour go between rows.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context).colorResId(R.color.commonText2).size(1).build());
        recyclerView.setAdapter(weChatCopywriterAdapter);
        //设置刷新
        attachRefreshPage(recyclerView, bankRefreshLayout, weChatCopywriterAdapter, true, new RefreshPageListener() {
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
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    private void requestData() {
        Map<String,String> params = new HashMap<>();
        params.put("encryptionType","0");
        params.put("token", UserSessionHolder.getHolder().getSession());
        // The parameters from mPageEntity decide which page is requested, so refresh and load-more
        // differ only through that state.
        mPageEntity.appendPageParams(params);
        InterfaceManager.requestServer("Article/wechatList",params,
                new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return WeChatCopywriterEntity.class;
                    }
                },0,false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        List<WeChatCopywriterEntity> list = (List<WeChatCopywriterEntity>)baseResponse.getTarget();
                        // The page goes to the base class, and the adapter is not touched here
                        // again after it is built.
                        setSuccessState(list);
                    }

                    @Override
                    public void onHttpError(String code, String message) {
                        setErrorState(code,message);
                    }
                });

    }

}
