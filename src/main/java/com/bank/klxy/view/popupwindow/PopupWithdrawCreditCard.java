/*
 * Shows a full-screen list of receipt credit-card entries with an add-card button. Tapping an
 * in-range row posts a WithReceiptCreditEvent holding that entry on the EventBus and dismisses the
 * popup. The add-card button starts AddCreditCardFirstActivity with the RECEIPT code and leaves
 * the popup open. The constructor sets up the dividers, translucent background and animation.
 * Releasing a touch outside layout_content also closes it.
 */
package com.bank.klxy.view.popupwindow;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.activity.service.AddCreditCardFirstActivity;
import com.bank.klxy.adapter.ReceiptCreditBankAdapter;
import com.bank.klxy.entity.WithdrawBankEntity;
import com.bank.klxy.enums.FromTypeEnum;
import com.bank.klxy.event.WithReceiptCreditEvent;
import com.bank.klxy.util.RecyclerItemClickListener;
import com.bank.klxy.view.recylerview.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择收款信用卡
 */
public class PopupWithdrawCreditCard extends PopupWindow {

    private View view;
    private RecyclerView recyclerView;
    /**
     * A TextView used as the add-card button.
     */
    private TextView btn_add_card;
    private ReceiptCreditBankAdapter adapter;

    public PopupWithdrawCreditCard(Activity mContext, List<WithdrawBankEntity> datas) {

        view = LayoutInflater.from(mContext).inflate(R.layout.popup_bank_credit, null);
        btn_add_card = (TextView) view.findViewById(R.id.btn_add_card);
        btn_add_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is not dismissed here, so it is still showing when the user comes back
                // from the add-card screen.
                AddCreditCardFirstActivity.newInstance(mContext, FromTypeEnum.RECEIPT.getCode(), "3");
            }
        });

        recyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        // Each divider is 1 pixel high, inset by the content_left and content_right dimensions.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext).margin((int) mContext.getResources().getDimension(R.dimen.content_left), (int) mContext.getResources().getDimension(R.dimen.content_right)).size(1).build());

        // The adapter is built once from datas in this constructor.
        adapter = new ReceiptCreditBankAdapter(datas);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // Out-of-range positions, such as -1, post nothing and keep the popup open.
                if (position > -1 && position < adapter.getItemCount()) {
                    WithReceiptCreditEvent event = new WithReceiptCreditEvent(adapter.getItem(position));
                    EventBus.getDefault().post(event);
                    // Dismissing comes after posting, so subscribers always receive the selected
                    // entry first.
                    PopupWithdrawCreditCard.this.dismiss();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // 设置弹出窗体的View
        setContentView(view);
        // 设置弹出窗体的宽
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {

                dismiss();
            }
        });
        // With the background drawable set below, focus and outside touch let taps outside the
        // window and the back key reach the popup.
        setFocusable(true);
        setOutsideTouchable(true);
        // 设置弹出窗体的半透明背景
        setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.popup_transparency_40)));
        // 设置弹出窗体动画效果
        setAnimationStyle(R.style.take_photo_anim);

        // 点击内容区域以外时关闭
        view.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touch coordinates are compared with layout_content's left, top, right and
                // bottom, which are measured in its parent's coordinates.
                int x = (int) event.getX();
                int y = (int) event.getY();
                // Only the release is tested, so a gesture that starts outside the content but
                // ends inside it keeps the popup open.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layoutContent = PopupWithdrawCreditCard.this.view.findViewById(R.id.layout_content);
                    if (x < layoutContent.getLeft() || x > layoutContent.getRight() || y < layoutContent.getTop() || y > layoutContent.getBottom()) {
                        PopupWithdrawCreditCard.this.dismiss();
                    }
                }
                // Consuming every event, including ACTION_DOWN, keeps the rest of the gesture
                // coming to this listener.
                return true;
            }
        });
    }
}
