/*
 * Lists promotion posters from the server in a three-column grid with pull-to-refresh and paged
 * loading. Refresh and load-more both call requestData, which sends the session token plus the
 * current page parameters. requestData hands the returned list, or the error, to the base class's
 * paging state. Tapping a poster opens its detail screen, and the title-bar button passes the
 * whole loaded list to the WeChat copy screen.
 */
package com.bank.klxy.activity.popularize;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.PromotionPosterAdapter;
import com.bank.klxy.entity.WeChatCopywriterEntity;
import com.bank.klxy.listener.RefreshPageListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromotionPosterActivity extends BaseActivity {
    private PromotionPosterAdapter mPromotionPosterAdapter;
    private RecyclerView mRv;
    /**
     * The list the adapter is built on. It starts empty, before any response has arrived.
     */
    private List<WeChatCopywriterEntity> weChatCopywriterEntities = new ArrayList<>();
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;

    @Override
    public void initViews() {
        setTitle("专属定制推广海报");
        setBack(true);
        setRightButton("微信文案", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever the adapter holds at the moment of the tap. That covers only the
                // pages loaded so far and can be empty before the first response.
                WeChatCopywriterActivity.newInstance(context, mPromotionPosterAdapter.getData());
            }
        });

        mRv = (RecyclerView) findViewById(R.id.rv);
        mRv.setLayoutManager(new GridLayoutManager(this, 3));
        mPromotionPosterAdapter = new PromotionPosterAdapter(context, weChatCopywriterEntities);
        mRv.setAdapter(mPromotionPosterAdapter);


        // Both callbacks send the same request. It differs only in the page parameters that
        // mPageEntity adds.
        attachRefreshPage(mRv, refreshLayout, mPromotionPosterAdapter, true, new RefreshPageListener() {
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

        //列表项点击事件
        mPromotionPosterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list, which is the list the grid displays.
                List<WeChatCopywriterEntity> data = adapter.getData();
                // Items without any image are ignored, because get(0) on an empty image list
                // throws. Only the first image URL and the item's text are passed on.
                if (data.get(position).getImages() == null || data.get(position).getImages().isEmpty()) {
                    return;
                }
                PromotionPosterDetailsActivity.newInstance(context, data.get(position).getImages().get(0).getImage_url(), data.get(position).getContent());
            }
        });


    }

    private void requestData() {
        Map<String, String> map = new HashMap<>();
        map.put("encryptionType", "0");
        map.put("token", UserSessionHolder.getHolder().getSession());
        // Adds the paging parameters held by mPageEntity, which is what makes a load-more request
        // differ from a refresh.
        mPageEntity.appendPageParams(map);

        InterfaceManager.requestServer("Article/wechatList", map, new BaseResponse() {

            @Override
            public Class getTargetDataClass() {
                return WeChatCopywriterEntity.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                // The response target is read as a list of posters, one per grid cell.
                List<WeChatCopywriterEntity> target = (List<WeChatCopywriterEntity>) response.getTarget();
                // Hands this page's list to the base class's paging state. A failure instead goes
                // to setErrorState with the server's code and message.
                setSuccessState(target);
            }

            @Override
            public void onHttpError(String code, String message) {
                setErrorState(code, message);
            }
        });
    }

    @Override
    public void initIntent() {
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

    @Override
    public int bringContentViewId() {
        return R.layout.activity_promotion_poster;
    }
}
