/*
 * Lists team members fetched page by page from User/userTeam, with pull-to-refresh, load-more and
 * an empty state. The request type comes from inputType, which a caller sets through
 * setRequsetType. Each non-null response feeds its list to the base class and broadcasts the
 * response's two inviter counts in a MyFriendEvent.
 */
package com.bank.klxy.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.adapter.MyFriendAdapter;
import com.bank.klxy.entity.MyFriendEntity;
import com.bank.klxy.entity.MyFriendListEntity;
import com.bank.klxy.event.MyFriendEvent;
import com.bank.klxy.fragment.base.AppBaseFragment;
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

public class FriendListFragment extends AppBaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    BankRefreshLayout bankRefreshLayout;

    /**
     * 0 sends type 1 and 1 sends type 2. Any other value sends no type key, and the default is 0.
     */
    private int inputType;

    private MyFriendAdapter myFriendAdapter;
    private List<MyFriendListEntity> myFriendListEntities = new ArrayList<>();
    private MyFriendEntity myFriendEntity;

    /**
     * Returns a bare instance. The request type must be set separately with setRequsetType.
     */
    public static FriendListFragment newInstance() {
        return new FriendListFragment();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.layout_list;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initViews() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(context)
                .colorResId(R.color.bg_gray)
                .margin((int) getContext().getResources().getDimension(R.dimen.content_left), (int) getContext().getResources().getDimension(R.dimen.content_right))
                .size(1).build());

        myFriendAdapter = new MyFriendAdapter(myFriendListEntities);
        recyclerView.setAdapter(myFriendAdapter);

        // Refresh and load-more share requestData. Only the page parameters appended from
        // mPageEntity tell them apart.
        attachRefreshPage(recyclerView, bankRefreshLayout, myFriendAdapter, true, new RefreshPageListener() {
            @Override
            public void onRefresh() {
                requestData();
            }

            @Override
            public void onLoadMore() {
                requestData();
            }
        });
        // Loading begins as soon as the views exist, and the empty-state message and icon are set
        // just after.
        loadOrRefresh();
        configEmptyState("暂无好友!",R.mipmap.no_friends);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    private void requestData(){
        Map<String, String> map = new HashMap<>();
        map.put("encryptionType", "2");
        // Example: setRequsetType(1) makes this put type=2. With inputType 5 the switch matches
        // nothing, and the request goes out without a type.
        switch (inputType){
            case 0:
                map.put("type", "1");
                break;
            case 1:
                map.put("type", "2");
                break;
        }
        map.put("token", UserSessionHolder.getHolder().getSession());
        mPageEntity.appendPageParams(map);
        InterfaceManager.requestServer("User/userTeam", map, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return MyFriendEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                myFriendEntity= (MyFriendEntity) response.getTarget();
                // A null target leaves the state untouched, setting neither success nor error. A
                // non-null one passes its list, even an empty one, to setSuccessState.
                if(myFriendEntity!=null){
                    List<MyFriendListEntity> list = myFriendEntity.getList();
                    setSuccessState(list);
                    // The inviter counts go out as an event to any subscriber, while the list
                    // itself is handled only here.
                    postEvent(new MyFriendEvent(myFriendEntity.getInviter_num(), myFriendEntity.getInviter_parent_num()));
                }
            }

            @Override
            public void onHttpError(String code, String errorMsg) {
                setErrorState(code,errorMsg);
            }
        });
    }
    /**
     * Only stores the value, which takes effect on the next requestData call.
     */
    public void setRequsetType(int input) {
        this.inputType = input;
    }
}
