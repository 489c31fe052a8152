/*
 * Lists channels in a full-screen popup using the same adapter as the bind-card dialog. Taps
 * arrive through a RecyclerItemClickListener touch listener rather than the adapter's own click
 * listener. Each tap resets the caller's imagePassageButton to down_arrow_green, and a tap on a
 * valid row also posts a SelectChannelEvent carrying that item and dismisses. A touch released
 * outside layout_content also dismisses and resets the arrow.
 */
package com.bank.klxy.view.popupwindow;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.adapter.service.AddCreditCardDialogAdapter;
import com.bank.klxy.entity.BindCardChannelEntity;
import com.bank.klxy.event.SelectChannelEvent;
import com.bank.klxy.util.RecyclerItemClickListener;
import com.bank.klxy.view.recylerview.HorizontalDividerItemDecoration;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlanCreditCardDialog extends PopupWindow{
    private View view;
    private RecyclerView recyclerView;
    private AddCreditCardDialogAdapter adapter;

    /**
     * imagePassageButton belongs to the caller, and this popup only ever sets it back to the down
     * arrow. It is not restored on other ways of dismissing.
     */
    public PlanCreditCardDialog(final Activity mContext, final TextView view, final ImageView imagePassageButton, List<BindCardChannelEntity> list){
        this.view = LayoutInflater.from(mContext).inflate(R.layout.dialog_plan_creditcard,null);
        recyclerView = (RecyclerView)this.view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(mContext)
                        .margin((int) mContext.getResources().getDimension(R.dimen.content_left), (int) mContext.getResources().getDimension(R.dimen.content_right)).size(1)
                        .build());
        adapter = new AddCreditCardDialogAdapter(list);
        recyclerView.setAdapter(adapter);
        // The touch-based listener reports the view and the position of the tapped row.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The arrow is reset before the bounds check, so it changes even for a position
                // the check rejects, and in that case the popup stays open.
                imagePassageButton.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.down_arrow_green));
                // Only positions 0..itemCount-1 post the event and close the popup.
                if(position>-1&&position< adapter.getItemCount()){
                    SelectChannelEvent selectChannelEvent = new SelectChannelEvent(adapter.getItem(position));
                    EventBus.getDefault().post(selectChannelEvent);
                    dismiss();
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        setOutsideTouchable(true);
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layout = PlanCreditCardDialog.this.view.findViewById(R.id.layout_content);
                    if(x<layout.getLeft()||x>layout.getRight()||y<layout.getTop()||y>layout.getBottom()) {
                        dismiss();
                        // On an outside touch, the arrow is reset after dismiss. On a row tap it
                        // is reset before.
                        imagePassageButton.setImageDrawable(mContext.getResources().getDrawable(R.mipmap.down_arrow_green));
                    }
                }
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
        // Focusable so Back and other key events go to the popup.
        setFocusable(true);
    }
}
