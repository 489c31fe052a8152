/*
 * Shows a help screen with a banner, a list of questions from the Article/FAQList request,
 * swipe-to-refresh, a dial-out button for the configured service number and a link to the feedback
 * screen. initViews creates the adapter, and setupData then issues the first list request, whose
 * success replaces the adapter data and the banner image. Tapping a question fetches that
 * article's content and opens it in WebActivity. The serviceData field is overwritten by both the
 * list reply and each article reply, so the banner click reads whichever arrived last.
 */
package com.bank.klxy.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.common.WebActivity;
import com.bank.klxy.adapter.ServiceListAdapter;
import com.bank.klxy.entity.mine.ServiceData;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.util.Utils;
import com.bank.klxy.util.common.ImageUtil;
import com.bank.klxy.util.common.XKSharePrefs;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyServiceActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerview_service)
    RecyclerView rvlist;
    @BindView(R.id.imv_service)
    SimpleDraweeView imvService;
    @BindView(R.id.refresh_service)
    SwipeRefreshLayout swipeLayout;
    /**
     * Handed to the adapter at creation; later loads replace the adapter's data through setNewData
     * instead of filling this list.
     */
    private List<ServiceData.DataBean> list = new ArrayList<>();
    private ServiceListAdapter adapter;
    /**
     * Last parsed reply, from either the question list or a single article; the banner click reads
     * its FAQ URL.
     */
    private ServiceData serviceData;
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 1;
    private String serviceTel = "";

    public static void newInstance(Context context){
        context.startActivity(new Intent(context, MyServiceActivity.class));
    }

    /**
     * Sends the session token with encryptionType "0". On success the list and banner are
     * replaced, and any exception while applying them, such as a null target, is only printed,
     * leaving the previous content shown. On failure the base class error state is used.
     */
    protected void initData() {
        final Map<String, String> map = new HashMap<>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType", "0");
        InterfaceManager.requestServer("Article/FAQList",map,new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return ServiceData.class;
            }
        }, 0, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                try {
                    serviceData = (ServiceData) response.getTarget();
                    adapter.setNewData(serviceData.getList());
                    ImageUtil.displayImage(serviceData.getFqa_banner(), imvService);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onHttpError(String resultCode, String message) {
                setErrorState(resultCode, message);
            }
        });
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once instead of when the reply arrives, so a pull only starts
        // a new request.
        swipeLayout.setRefreshing(false);
        initData();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_my_service;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        setTitle("帮助与反馈");
        setBack(true);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorSchemeResources(android.R.color.holo_blue_light,
                android.R.color.holo_red_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_green_light);
        // The adapter must exist before setupData calls initData, because the success callback
        // calls adapter.setNewData on it.
        initListView();

    }
    private void initListView(){
        adapter = new ServiceListAdapter(list);
        rvlist.setAdapter(adapter);
        rvlist.setLayoutManager(new LinearLayoutManager(this));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final Map<String, String> map = new HashMap<>();
                map.put("token", UserSessionHolder.getHolder().getSession());
                map.put("encryptionType", "0");
                // The outer class name is needed because the callback parameter named adapter
                // hides the field; the id comes from the adapter's current data at the tapped
                // position.
                map.put("article_id", MyServiceActivity.this.adapter.getData().get(position).getArticle_id());
                // The article reply is parsed into the same ServiceData type and stored in the
                // shared field before its content string is opened in WebActivity.
                InterfaceManager.requestServer("Article/getContent",map,new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return ServiceData.class;
                    }
                }, 0, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse response) {
                        try{
                            serviceData = (ServiceData) response.getTarget();
                            WebActivity.newIntent2(context, serviceData.getContent(),"热门问题");
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onHttpError(String resultCode, String message) {
                        setErrorState(resultCode, message);
                    }
                });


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
        initData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Set again on every onStart; setOnClickListener replaces the earlier listener, so only
        // one is active. The event is logged before the banner action runs.
        imvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuriedUtil.onEvent(MyServiceActivity.this,"help_banner");
                imv_service();
            }
        });
    }

    private void imv_service() {
        // Nothing happens until a reply has been stored and its FAQ URL passes Utils.noNull.
        if (serviceData != null){
            if (Utils.noNull(serviceData.getFqaUrl())){
                WebActivity.newIntent(this, serviceData.getFqaUrl(), "常见问题");
            }
        }
    }

    @OnClick({R.id.im_null_data, R.id.btn_service, R.id.btn_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_service:
                btnService();
                break;
            case R.id.btn_feedback:
                SuggestActivity.newInstance(this);
                break;
            default:
                break;
        }
    }

    private void btnService() {
        // This local hides the field of the same name and is captured by the dial callback below.
        final String serviceTel = XKSharePrefs.getConfig().getServiceTel();
        int redColor = Color.parseColor("#1D8FE1");
        String displayTel;
        // Ten-digit numbers are shown as xxx-xxx-xxxx
        if (serviceTel != null && serviceTel.length() == 10) {
            // For a ten-character value such as 4001234567, this builds 400-123-4567; the last
            // group is substring(6, 10).
            displayTel = serviceTel.substring(0, 3) + "-" + serviceTel.substring(3, 6) + "-"
                    + serviceTel.substring(serviceTel.length() - 4, serviceTel.length());
        } else {
            // Null and any other length are shown exactly as stored.
            displayTel = serviceTel;
        }
        // The message and both colors passed here use the same parsed #1D8FE1 value.
        showMsgDialog(displayTel, "呼叫", redColor, redColor, new SheetCommonListener() {
            @Override
            public void onItemClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; it uses the raw stored number, not displayTel.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + serviceTel);
                intent.setData(data);
                context.startActivity(intent);
            }

            @Override
            public void onCancelClick() {

            }
        });
    }
}
