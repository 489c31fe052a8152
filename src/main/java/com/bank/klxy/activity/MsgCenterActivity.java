/*
 * Message center showing two groups, system ("1") and notification ("2"), each with its newest
 * title and an unread badge. Every time the screen resumes it requests both lists from
 * "Message/requestMessageList" and fills each group from its response. Tapping a group opens
 * MsgListActivity for that type and calls "Message/setRead" for it, which hides the group's badge
 * once the server answers. The "all messages" button opens MsgActivity.
 */
package com.bank.klxy.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.mine.MsgActivity;
import com.bank.klxy.entity.MsgReadEntity;
import com.bank.klxy.entity.service.MsgEntity;
import com.bank.klxy.entity.service.MsgItemEntity;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgCenterActivity extends BaseActivity {
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.linear_notification_msg)
    LinearLayout notificationMsg;
    @BindView(R.id.notification_title)
    TextView notificationTitle;
    @BindView(R.id.notification_content)
    TextView notificationContent;
    @BindView(R.id.notification_num)
    TextView notificationNum;

    @BindView(R.id.linear_system_msg)
    LinearLayout systemMsg;
    @BindView(R.id.system_title)
    TextView systemTitle;
    @BindView(R.id.system_content)
    TextView systemContent;
    @BindView(R.id.system_num)
    TextView systemNum;

    /**
     * Replaced by each list response; since both types write it, it holds whichever response
     * arrived last.
     */
    private List<MsgItemEntity> msgItemEntities = new ArrayList<>();
    private String mSystemTitle;
    private String mNotificationTitle;

    public static void newInstance(Context context) {
        Intent intent = new Intent(context, MsgCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run asynchronously, so the two badges are hidden right away and only
        // reappear once a response reports unread messages.
        setData("1");
        setData("2");
        notificationNum.setVisibility(View.GONE);
        systemNum.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        setTitle("消息中心");
        setBack(true);
        setRightButton("全部消息", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgActivity.newInstance(context);
            }
        });
         //下拉刷新
        refreshLayout.setOnRefreshListener(this);
        //设置刷新控件颜色
        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);

        //跳转通知消息
        notificationMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list before the read call, so the list screen does not wait for the
                // server.
                MsgListActivity.newInstance(context, "2");
                setRead("2");
            }
        });
        //跳转系统消息
        systemMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgListActivity.newInstance(context, "1");
                setRead("1");
            }
        });


    }


    private void setRead(final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        // message_id "0" together with a type marks the whole group as read, not one message.
        params.put("message_id", "0");
        params.put("type", type);
        InterfaceManager.requestServer("Message/setRead", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return MsgReadEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                MsgReadEntity entity = (MsgReadEntity) response.getTarget();
                if (entity != null) {
                    if ("2".equals(type)) {
                        notificationNum.setVisibility(View.GONE);
                    }
                    if ("1".equals(type)) {
                        systemNum.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onHttpError(String errorNo, String strMsg) {
                setErrorState(errorNo, strMsg);
            }
        });
    }

    //消息列表
    private void setData(final String type) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("type", type);
        // Adds paging parameters from the shared page state kept by the base class; both types use
        // the same state.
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
                    msgItemEntities = entity.getList();
                    String badge = entity.getIs_unread_msg();
                    // Hands the list to the base class's success handling before filling in the
                    // group, and it does this for both types.
                    setSuccessState(msgItemEntities);
                    if ("2".equals(type)) {
                        setNotificationMsg(msgItemEntities, badge);
                    }
                    if ("1".equals(type)) {
                        setSystemMsg(msgItemEntities, badge);
                    }
                }
            }

            @Override
            public void onHttpError(String errorNo, String strMsg) {
                setErrorState(errorNo, strMsg);

            }
        });
    }

    //获取消息的标题和未读消息数
    private void setSystemMsg(List<MsgItemEntity> msgItemEntities, String badge) {
        for (int i = 0; i < msgItemEntities.size(); i++) {
            // Every pass reads item 0, so the content shows the first item's title. An empty list
            // leaves the previous text, and a null title is skipped.
            String systemMsg_title = msgItemEntities.get(0).getTitle();
            mSystemTitle = systemMsg_title;
            if (mSystemTitle != null) {
                systemContent.setText(mSystemTitle);
            }
        }

        // badge is parsed as an integer: "3" shows a badge reading "3", while "0" or any value
        // that is not a count hides it.
        int num = String.valueOf(badge).matches("\\d+") ? Integer.valueOf(badge) : 0;
        if (num > 0) {
            systemNum.setVisibility(View.VISIBLE);//设置为可见
            systemNum.setText(badge);

        } else {
            systemNum.setVisibility(View.GONE);
        }

    }

    //获取消息内容和未读消息数
    private void setNotificationMsg(List<MsgItemEntity> msgItemEntities, String badge) {
        for (int i = 0; i < msgItemEntities.size(); i++) {
            // Same pattern as the system group: the first item's title is shown, and an empty list
            // or a null title leaves the current text.
            String notification_title = msgItemEntities.get(0).getTitle();
            mNotificationTitle = notification_title;
            if (mNotificationTitle != null) {
                notificationContent.setText(mNotificationTitle);
            }
        }
        // Same parse as above; a null badge becomes the string "null", fails the digit check and
        // hides the badge.
        int num = String.valueOf(badge).matches("\\d+") ? Integer.valueOf(badge) : 0;
        if (num > 0) {
            notificationNum.setVisibility(View.VISIBLE);//设置为可见
            notificationNum.setText(badge);

        } else {
            notificationNum.setVisibility(View.GONE);
        }
    }

    /**
     * This is the pull-to-refresh listener set in initViews; it only stops the spinner, and the
     * lists reload on the next onResume.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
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
        return R.layout.msgcenter_activity;
    }
}
