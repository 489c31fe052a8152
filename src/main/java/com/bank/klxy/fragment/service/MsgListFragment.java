/*
 * Shows messages or announcements in a pull-to-refresh RecyclerView, with the choice made by
 * inputType. initViews builds the adapter over msgItemEntities, routes both refresh and load-more
 * to requestData, and starts the first load. requestData posts the token, category and paging
 * entries to Message/requestMessageList and passes the returned list to setSuccessState, or the
 * error to setErrorState. Any unread items also post MsgRedPointEvent.
 */
package com.bank.klxy.fragment.service;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.adapter.service.MsgAdapter;
import com.bank.klxy.entity.service.MsgEntity;
import com.bank.klxy.entity.service.MsgItemEntity;
import com.bank.klxy.event.MsgRedPointEvent;
import com.bank.klxy.event.UpdataMsgEvent;
import com.bank.klxy.fragment.base.AppBaseFragment;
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

public class MsgListFragment extends AppBaseFragment{

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BankRefreshLayout bankRefreshLayout;

    private List<MsgItemEntity> msgItemEntities = new ArrayList<>();
    private MsgAdapter msgAdapter;

    /**
     * 0, the default, selects server type "2" and the "no messages yet" empty text; 1 selects type
     * "1" and "no announcements yet". Any other value sends no type and sets no empty state. Set
     * it through setRequsetType before the views are initialised, because initViews reads it only
     * once.
     */
    private int inputType;

    public static MsgListFragment newInstance() {
        return new MsgListFragment();
    }


    @Override
    public int bringContentViewId() {
        return R.layout.layout_list;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        msgAdapter = new MsgAdapter(context,msgItemEntities);
        recyclerView.setAdapter(msgAdapter);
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
        loadOrRefresh();
        switch (inputType){
            case 0:
                configEmptyState("暂无消息", R.mipmap.no_news);
                break;
            case 1:
                configEmptyState("暂无公告", R.mipmap.no_news);
                break;
        }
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
    /**
     * 请求数据
     */
    private void requestData(){
        Map<String,String> map = new HashMap<>();
        // The session token is read on every request, so a changed session is picked up by the
        // next refresh.
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType","2");
        switch (inputType){
            case 0:
                map.put("type","2");
                break;
            case 1:
                map.put("type","1");
                break;
        }
        // Refresh and load-more both reach this same request, and whatever paging entries
        // mPageEntity appends go into the same map as the other parameters.
        mPageEntity.appendPageParams(map);
        InterfaceManager.requestServer("Message/requestMessageList", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return MsgEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                MsgEntity msgEntity = (MsgEntity) response.getTarget();
                // A null target leaves the list and the page state untouched.
                if(null!=msgEntity){
                    List<MsgItemEntity> entities = msgEntity.getList();
                    setSuccessState(entities);
                    // is_unread_msg is the count of unread messages of the type; any unread one
                    // raises the red-point event.
                    if(String.valueOf(msgEntity.getIs_unread_msg()).matches("\\d+") && Integer.valueOf(msgEntity.getIs_unread_msg()) > 0){
                        // The digit check rejects anything that is not plain digits before
                        // parsing. For example, "3" posts the event, while "0", "-1" or a null
                        // value (which becomes "null") do not.
                        postEvent(new MsgRedPointEvent());
                    }
                }
            }

            @Override
            public void onHttpError(String code, String message) {
                setErrorState(code,message);
            }
        });
    }

    /**
     * 设置请求类型
     * @param inputType
     */
    public void setRequsetType(int inputType){
        this.inputType = inputType;
    }

    /**
     * 更新数据
     * @param updataMsgEvent
     */
    @Subscribe
    public void onEvent(UpdataMsgEvent updataMsgEvent){
        // Any UpdataMsgEvent triggers a new request with the current inputType and page entries.
        requestData();
    }
}
