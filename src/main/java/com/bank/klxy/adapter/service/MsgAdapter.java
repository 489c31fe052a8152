/*
 * Shows messages as rows with title, time and content. Rows that have a message id get a long
 * press that asks for confirmation through the host activity's dialog and then deletes the message
 * on the server. While the delete runs, a progress dialog is shown. On success the adapter posts
 * UpdataMsgEvent instead of changing its own data, and on error it shows the server's message as a
 * toast. The context is cast to BaseActivity on every path, so it must be one.
 */
package com.bank.klxy.adapter.service;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.service.MsgItemEntity;
import com.bank.klxy.event.UpdataMsgEvent;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgAdapter extends BaseQuickAdapter<MsgItemEntity, BaseViewHolder> {

    private Context context;

    /**
     * context must be a BaseActivity, because the long press and both request callbacks cast it.
     */
    public MsgAdapter(Context context,@Nullable List<MsgItemEntity> data) {
        super(R.layout.item_msg, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final MsgItemEntity mode) {
        holder.setText(R.id.tv_title,mode.getTitle());
        holder.setText(R.id.tv_create_time,mode.getCreate_time());
        holder.setText(R.id.tv_content,mode.getContent());
        TextView tv_content = (TextView) holder.convertView.findViewById(R.id.tv_content);
        // Rows without an id get their listener cleared, so a recycled row cannot delete the
        // message it showed before.
        if(!TextUtils.isEmpty(mode.getMessage_id())){
            holder.getView(R.id.rl_content).setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ((BaseActivity)context).showMsgDialog("是否删除消息", "删除消息", new SheetCommonListener() {
                        @Override
                        public void onItemClick(View view) {
                            // The delete runs only after the user confirms; cancelling does
                            // nothing.
                            deleteMsg(mode.getMessage_id());
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });

                    // Returning false reports the long press as not consumed.
                    return false;
                }
            });
        } else {
            holder.getView(R.id.rl_content).setOnLongClickListener(null);
        }
    }

    /**
     * Sends a delete request with the session token, encryptionType "2" and the message id. The
     * progress dialog opened here is closed in both the success and the error callback.
     */
    private void deleteMsg(String message_id){
        ((BaseActivity)context).showProgressDialog("删除中");
        Map<String,String> map = new HashMap<>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType", "2");
        map.put("message_id", message_id);

        InterfaceManager
                .requestServer("Message/deleteMsg", map, new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return CommonResponse.class;
                    }
                }, 1, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        ((BaseActivity)context).dismissProgressDialog();
                        ((BaseActivity)context).postEvent(new UpdataMsgEvent());
                    }

                    @Override
                    public void onHttpError(String errCode, String info) {
                        ((BaseActivity)context).dismissProgressDialog();
                        ((BaseActivity)context).showToast(info);
                    }
                });
    }

    /**
     * Builds the same parameters as deleteMsg for Message/setRead. Both callbacks are empty, so
     * the outcome is ignored and the row is not redrawn.
     */
    private void setRead(String message_id){
        Map<String,String> map = new HashMap<>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        map.put("encryptionType", "2");
        map.put("message_id", message_id);

        InterfaceManager
                .requestServer("Message/setRead", map, new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return CommonResponse.class;
                    }
                }, 1, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {

                    }

                    @Override
                    public void onHttpError(String errCode, String info) {

                    }
                });
    }
}
