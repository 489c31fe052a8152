/*
 * Shows a full-screen popup that lists bind-card channels in a RecyclerView. Tapping a row posts a
 * SelectChannelEvent on the default EventBus, copies that channel's binding and SMS flags into
 * fields, and then dismisses the popup. When the caller passed fromCode 3, those flags choose a
 * follow-up step: either a CodeDialog built with the channel and bank id, or a custom alert whose
 * confirm button opens a CodeDialog built with the channel and 2. A touch released outside the
 * layout_content view also dismisses the popup.
 */
package com.bank.klxy.view.popupwindow;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bank.klxy.R;
import com.bank.klxy.adapter.service.AddCreditCardDialogAdapter;
import com.bank.klxy.entity.BindCardChannelEntity;
import com.bank.klxy.entity.BindCardChannelListEntity;
import com.bank.klxy.event.SelectChannelEvent;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.view.CodeDialog;
import com.bank.klxy.view.dialog.PromptDialog;
import com.bank.klxy.view.recylerview.HorizontalDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddCreditCardDialog extends PopupWindow{
    /**
     * These channel fields are empty (null or 0) until the first row tap, and each later tap
     * overwrites them, so the follow-up dialogs always see the most recently tapped channel.
     */
    private String mChannel;
    private String mIs_bind;
    private String mIs_send_code;
    private int mIs_reg_send_code;
    private String mBank_id;
    /**
     * Replaced on every tap that opens a code dialog, and left at package visibility.
     */
    CodeDialog codeDialog;
    private PromptDialog dialog;

    private View view;
    private RecyclerView recyclerView;
    private AddCreditCardDialogAdapter adapter;

    /**
     * Only fromCode 3 opens a follow-up dialog. cardChannelListEntity is read only when a row is
     * tapped, to get the bank id, so it must be non-null by then.
     */
    public AddCreditCardDialog(final Activity mContext, final TextView view, List<BindCardChannelEntity> list, final int fromCode, final BindCardChannelListEntity cardChannelListEntity){
        this.view = LayoutInflater.from(mContext).inflate(R.layout.dialog_add_creditcard,null);
        recyclerView = (RecyclerView)this.view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Draws 1-pixel dividers between rows, inset on each side by the content_left and
        // content_right dimensions.
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mContext)
                        .margin((int) mContext.getResources().getDimension(R.dimen.content_left), (int) mContext.getResources().getDimension(R.dimen.content_right)).size(1)
                        .build());

        adapter = new AddCreditCardDialogAdapter(list);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Drops any position outside 0..itemCount-1, such as -1, so a click that arrives
                // after the data has shrunk cannot index past the list.
                if(position>-1&&position<adapter.getItemCount()){
                    BindCardChannelEntity bankCardEntity = (BindCardChannelEntity)adapter.getData().get(position);
                    SelectChannelEvent selectChannelEvent = new SelectChannelEvent(bankCardEntity);
                    // The event is posted before the flags are checked, so subscribers receive the
                    // selection whatever fromCode is.
                    EventBus.getDefault().post(selectChannelEvent);
                    mIs_bind = bankCardEntity.getIs_bind();
                    mIs_reg_send_code = bankCardEntity.getIs_reg_send_code();
                    mIs_send_code = bankCardEntity.getIs_send_code();
                    mChannel = bankCardEntity.getChannel();
                    mBank_id = cardChannelListEntity.getBank_id();
                    if(fromCode==3){
                        //mIs_send_code为是否需要获取手机验证码/银行卡通道注册短信 (0:否;1:是);
                        if("1".equals(mIs_send_code)&&"0".equals(mIs_bind)){
                            codeDialog = new CodeDialog(mContext, mChannel, mBank_id, new SheetCommonListener() {
                                @Override
                                public void onCancelClick() {
                                }

                                @Override
                                public void onItemClick(View view) {
                                    // Runs when the code dialog reports success through
                                    // onItemClick. The cancel callback above does nothing.
                                    Toast.makeText(mContext, "通道绑定成功", Toast.LENGTH_SHORT).show();
                                }
                            });
                            codeDialog.show();
                        }else if("2".equals(mIs_bind) && mIs_reg_send_code==1){
                            //mIs_reg_send_code  是否需要支付通道注册短信 (0:否;1:是);
                            final View inflate = View.inflate(mContext, R.layout.custom_dialog_layout, null);
                            // The alert is centred, and its btn_ok closes it before the code
                            // dialog opens, so the two are never on screen together.
                            final Dialog dialogs = DialogUIUtils.showCustomAlert(mContext, inflate, Gravity.CENTER, true, false).show();
                            inflate.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    DialogUIUtils.dismiss(dialogs);
                                    // This code dialog receives the literal 2 in place of the bank
                                    // id, and both of its callbacks are empty.
                                    codeDialog = new CodeDialog(mContext, mChannel, 2, new SheetCommonListener() {
                                        @Override
                                        public void onCancelClick() {
                                        }

                                        @Override
                                        public void onItemClick(View view) {
                                        }
                                    });
                                    codeDialog.show();
                                }
                            });
                        }
                    }
                    // Runs in the same tap for every valid row: right after any follow-up dialog
                    // has been shown, or straight away when fromCode is not 3 or neither flag case
                    // matches.
                    dismiss();
                }
            }
        });
        setOutsideTouchable(true);
        // On ACTION_UP, compares the touch point, which is relative to this root view, with
        // layout_content's bounds, which are relative to its own parent. The two match only when
        // layout_content sits directly in the root. For example, with layout_content spanning x
        // 40..680, a release at x 20 dismisses and one at x 100 does not.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layout = AddCreditCardDialog.this. view.findViewById(R.id.layout_content);
                    if(x<layout.getLeft()||x>layout.getRight()||y<layout.getTop()||y>layout.getBottom()) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch that reaches the root, so nothing passes
                // through to views underneath.
                return true;
            }
        });
        setContentView(this.view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                dismiss();
            }
        });
        // Focusable so the popup receives key events such as Back, and touches stay inside it
        // rather than reaching the activity.
        setFocusable(true);
        // The full-screen window draws the transparent_30 colour behind layout_content.
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.transparent_30)));
    }
}
