/*
 * Paged list of messages for one type, "1" (system notices) or "2" (notifications), chosen by the
 * "type" extra. The base class's refresh and paging helper calls requestData on pull-to-refresh
 * and on load-more. Each response goes to setSuccessState. An UpdataMsgEvent from EventBus reloads
 * the list.
 */
package com.bank.klxy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.service.MsgAdapter;
import com.bank.klxy.entity.service.MsgEntity;
import com.bank.klxy.entity.service.MsgItemEntity;
import com.bank.klxy.event.UpdataMsgEvent;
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

public class MsgListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.refreshLayout)
    BankRefreshLayout bankRefreshLayout;
    private String inputType;

    private List<MsgItemEntity> msgItemEntities = new ArrayList<>();

    private MsgAdapter msgAdapter;

    /**
     * type must be "1" or "2"; it sets the title and empty state, and it is sent to the server
     * unchanged.
     */
    public static void newInstance(Context context, String  type) {
        Intent intent = new Intent(context, MsgListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }



    @Override
    public void initIntent() {
        inputType = getIntent().getStringExtra("type");
    }

    @Override
    public void initViews() {
        if ("2".equals(inputType)){
            setTitle("通知消息");
        }else if ("1".equals(inputType)){
            setTitle("系统公告");
        }
        setBack(true);
        //布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        //定义适配器
        msgAdapter = new MsgAdapter(context, msgItemEntities);
        recyclerView.setAdapter(msgAdapter);
        // Refresh and load-more both call requestData; the page to fetch comes from mPageEntity,
        // which the base class updates.
        attachRefreshPage(recyclerView, bankRefreshLayout, msgAdapter, true, new RefreshPageListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });

        // Starts the first load, then sets the empty-state text; the request is asynchronous, so
        // the text is ready before any result arrives.
        loadOrRefresh();
        // inputType must be a numeric string here. For 1 or 2 an empty-state message is set; other
        // numbers keep the default.
        switch (Integer.valueOf(inputType)) {
            case 1:
                configEmptyState("暂无公告", R.mipmap.no_news);
                break;
            case 2:
                configEmptyState("暂无消息", R.mipmap.no_news);
                break;
            default:
                break;
        }
    }

    //消息列表
    private void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("type", inputType);
        mPageEntity.appendPageParams(params);
        InterfaceManager.requestServer("Message/requestMessageList", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return MsgEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                MsgEntity entity = (MsgEntity) response.getTarget();
                if (entity != null) {
                    // Replaces the field with the server's page. The adapter keeps the list it was
                    // built with, so the display is updated through setSuccessState.
                    msgItemEntities = entity.getList();
                    setSuccessState(msgItemEntities);
                }
            }

            @Override
            public void onHttpError(String errorNo, String strMsg) {
                setErrorState(errorNo, strMsg);
            }
        });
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
    public int bringContentViewId() {
        return R.layout.layout_list;
    }

    /**
     * Runs when an UpdataMsgEvent is posted on EventBus and starts the list loading again from
     * loadOrRefresh.
     */
    @Subscribe
    public void onEvent(UpdataMsgEvent event) {
        loadOrRefresh();
    }
}
