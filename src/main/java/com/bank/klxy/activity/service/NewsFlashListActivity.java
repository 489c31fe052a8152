/*
 * Shows a paged list of card news items fetched from the Article/moreCardMsgList endpoint.
 * initViews sets up the RecyclerView with its adapter and divider, then hands them to
 * attachRefreshPage with a listener whose pull-to-refresh and load-more both call requestData.
 * requestData adds paging parameters from mPageEntity. Its result goes to setSuccessState or
 * setErrorState, which decide how the page is shown.
 */
package com.bank.klxy.activity.service;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.service.NewsFlashAdapter;
import com.bank.klxy.entity.service.NewsFlashEntity;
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
 * 用卡快讯
 */

public class NewsFlashListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BankRefreshLayout bankRefreshLayout;

    private NewsFlashAdapter newsFlashAdapter;
    /**
     * Starts empty and is the list the adapter is built with; each successful response reassigns
     * the field to the page just received.
     */
    private List<NewsFlashEntity> newsFlashEntities = new ArrayList<>();

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, NewsFlashListActivity.class);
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
        setTitle("用卡快讯");
        setBack(true);
        newsFlashAdapter = new NewsFlashAdapter(context, newsFlashEntities);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Dividers are 1 unit thick and gray, inset by the content margins on the left and right.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .margin((int) getResources().getDimension(R.dimen.content_left), (int) getResources().getDimension(R.dimen.content_right))
                .colorResId(R.color.bg_gray).size(1).build());
        recyclerView.setAdapter(newsFlashAdapter);

        attachRefreshPage(recyclerView, bankRefreshLayout, newsFlashAdapter, true, new RefreshPageListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        // Starts the first load once the refresh wiring is in place.
        loadOrRefresh();
    }

    /**
     * Refresh and load-more send the same request; which page is asked for depends only on what
     * mPageEntity appends.
     */
    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("encryptionType", "0");
        // Session token of the current user, taken from the shared holder.
        map.put("token", UserSessionHolder.getHolder().getSession());
        mPageEntity.appendPageParams(map);

        InterfaceManager.requestServer("Article/moreCardMsgList", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return NewsFlashEntity.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                // Unchecked cast: the target is taken to be a list of NewsFlashEntity.
                newsFlashEntities = (List<NewsFlashEntity>) response.getTarget();
                setSuccessState(newsFlashEntities);
            }

            @Override
            public void onHttpError(String resultCode, String message) {
                setErrorState(resultCode, message);
            }
        });
    }

    @Override
    public void setupData() {

    }

    @Override
    public void initEvents() {

    }
}
