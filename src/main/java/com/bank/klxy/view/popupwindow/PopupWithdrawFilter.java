/*
 * A full-screen popup for filtering withdrawal records by a start and end date, one of four flow
 * states and one bank card picked from a two-column grid. The constructor restores the choices
 * carried by a previous WithdrawFilterEvent. It then wires date pickers that write startTime and
 * endTime, and grid taps that write selectPosition. On confirm, toDefine checks the date order,
 * builds a new event from these fields, posts it on the default EventBus and dismisses. Cancel, or
 * a tap outside the inner layout, only dismisses.
 */
package com.bank.klxy.view.popupwindow;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bank.klxy.R;
import com.bank.klxy.adapter.BankFilterAdapter;
import com.bank.klxy.entity.FilterBankEntity;
import com.bank.klxy.entity.TimeBean;
import com.bank.klxy.event.WithdrawFilterEvent;
import com.bank.klxy.util.RecyclerItemClickListener;
import com.bank.klxy.view.recylerview.DividerGridItemDecoration;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopupWithdrawFilter extends PopupWindow {

    private Context mContext;
    private LinearLayout layoutBtn;
    private View view;
    private DatePickerDialog dialog;
    /**
     * Shared by both date fields and recreated on every tap, so it first seeds the picker's
     * initial date and then formats the picked date for display.
     */
    private Calendar c;
    private TextView tvTimeStart, tvTimeEnd;
    private Button btnDefine, btnCancel;
    /**
     * Null until restored or picked; a null bound is passed on as-is and skips the date-order
     * check in toDefine.
     */
    private TimeBean startTime, endTime;
    private RecyclerView recyclerView;
    private BankFilterAdapter mAdapter;
    private RadioGroup layoutRadioGroup;
    private RadioButton rbtAll, rbtSuccess, rbtError, rbtLoad;
    private ProgressBar progressBar;
    /**
     * Minus one means no card is chosen, which makes toDefine send a null entity.
     */
    private int selectPosition = -1;

    public PopupWithdrawFilter(Activity mContext, List<FilterBankEntity> entities, WithdrawFilterEvent event) {
        this.mContext = mContext;
        view = LayoutInflater.from(this.mContext).inflate(R.layout.popup_withdraw_filter, null);
        // Defaults used when no previous event is given: flow type 0, which checks the all button,
        // and no bank card.
        int selectFlowType = 0;
        int selectBankCard = -1;

        if (event != null) {
            selectFlowType = event.getFlowType();
            // The saved start and end times and the flow type are always restored. The bank card
            // is restored only when the previous event carries a bank card entity.
            startTime = event.getStartTime();
            endTime = event.getEndTime();
            if (event.getEntity() != null) {
                // Every entry is compared by bank card content, so if several match, the last
                // index wins; no match leaves minus one.
                for (int i = 0; i < entities.size(); i++) {
                    if (entities.get(i).getBank_card_content().equals(event.getEntity().getBank_card_content())) {
                        selectBankCard = i;
                    }
                }

            }
        }

        // This is the private helper below, so it searches the inflated popup layout rather than
        // an activity.
        tvTimeStart = (TextView) findViewById(R.id.tv_time_start);
        if (startTime != null) {
            tvTimeStart.setText(startTime.getTime());
        }
        tvTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c = Calendar.getInstance();
                if (startTime != null) {
                    // TimeBean keeps the zero-based month that DatePicker reports, so the stored
                    // values can be handed straight back to Calendar.
                    c.set(startTime.getYear(), startTime.getMonthOfYear(), startTime.getDayOfMont());
                }
                dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // The start date is not checked against the end date here, so a start
                        // later than the current end is accepted and only rejected by toDefine.
                        startTime = new TimeBean(year, monthOfYear, dayOfMonth);
                        c.set(year, monthOfYear, dayOfMonth);
                        tvTimeStart.setText(android.text.format.DateFormat.format("yyy-MM-dd", c));
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                dialog.show();
            }
        });

        tvTimeEnd = (TextView) findViewById(R.id.tv_time_end);
        if (endTime != null) {
            tvTimeEnd.setText(endTime.getTime());
        }
        tvTimeEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c = Calendar.getInstance();
                if (endTime != null) {
                    c.set(endTime.getYear(), endTime.getMonthOfYear(), endTime.getDayOfMont());
                }
                dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        boolean isOk = true;
                        if (startTime != null) {
                            // Compares year, then month, then day, and equal dates pass; for
                            // example, in the same year start month 3 day 10 against end month 3
                            // day 9 fails, while end month 4 day 1 passes.
                            isOk = year > startTime.getYear()
                                    || (year == startTime.getYear() && (monthOfYear > startTime.getMonthOfYear()
                                    || (monthOfYear == startTime.getMonthOfYear() && dayOfMonth >= startTime.getDayOfMont())));
                        }
                        if (isOk) {
                            endTime = new TimeBean(year, monthOfYear, dayOfMonth);
                            c.set(year, monthOfYear, dayOfMonth);
                            tvTimeEnd.setText(android.text.format.DateFormat.format("yyy-MM-dd", c));
                        } else {
                            // On rejection endTime and the shown text keep their previous values.
                            showToast("结束日期必须大于等于开始日期");
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DATE));
                dialog.show();
            }
        });

        layoutRadioGroup = (RadioGroup) findViewById(R.id.layout_radioGroup);
        rbtAll = (RadioButton) findViewById(R.id.rbt_all);
        rbtSuccess = (RadioButton) findViewById(R.id.rbt_success);
        rbtLoad = (RadioButton) findViewById(R.id.rbt_load);
        rbtError = (RadioButton) findViewById(R.id.rbt_error);
        // Uses the same numbering that viewIdToPosition produces, so a restored flow type checks
        // the button it came from; any other value leaves no button checked.
        switch (selectFlowType) {
            case 0:
                rbtAll.setChecked(true);
                break;
            case 1:
                rbtSuccess.setChecked(true);
                break;
            case 2:
                rbtLoad.setChecked(true);
                break;
            case 3:
                rbtError.setChecked(true);
                break;
        }

        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnDefine = (Button) findViewById(R.id.btn_define);
        btnDefine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDefine();
            }
        });

        progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Two columns laid out vertically, so cards fill rows of two.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 2);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new BankFilterAdapter(entities);
        mAdapter.setEnableLoadMore(false);
        // Both the field and the adapter get the restored index, keeping what is highlighted and
        // what toDefine sends in step.
        if (selectBankCard != -1) {
            selectPosition = selectBankCard;
            mAdapter.setSelectPosition(selectBankCard);
        }
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A tap on the already-selected card does nothing, so a card cannot be deselected,
                // only replaced by tapping another.
                if (position != mAdapter.getSelectPosition()) {
                    // A tap in this popup or a restored bank card sets selectPosition, and toDefine
                    // reads selectPosition rather than the adapter's selection.
                    selectPosition = position;
                    mAdapter.setSelectPosition(selectPosition);
                }
            }

            @Override
            public void onLongClick(View view, int position) {
            }
        }));


        //设置弹出窗体的View
        this.setContentView(view);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setOutsideTouchable(true);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体可获取焦点
        this.setFocusable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupWithdrawFilter.this.dismiss();
            }
        });
        // A translucent colour fills the full-screen window behind the filter content.
        this.setBackgroundDrawable(
                new ColorDrawable(mContext.getResources().getColor(R.color.popup_transparency_40))
        );
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.take_top_photo_anim);

        this.setOutsideTouchable(true);
        // Because the popup fills the screen, taps outside the filter land on the root view; on
        // release, a point outside the bounds of pop_layout dismisses. Returning true consumes
        // every touch that reaches the root.
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View pop_layout = PopupWithdrawFilter.this.view.findViewById(R.id.pop_layout);
                    if (x < pop_layout.getLeft() || x > pop_layout.getRight() || y < pop_layout.getTop() || y > pop_layout.getBottom()) {
                        PopupWithdrawFilter.this.dismiss();
                    }
                }
                return true;
            }
        });
    }

    private View findViewById(int id) { // 在弹窗布局中查找控件
        return this.view.findViewById(id);
    }


    private void showToast(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * 点击确定筛选
     */
    private void toDefine() {
        boolean isOk = true;
        // The order is checked only when both dates are set; if either is missing, the event is
        // posted with that bound null.
        if (startTime != null && endTime != null) {
            // Same year, month, day comparison as in the end-date picker, repeated because a start
            // date picked after the end date is never checked there.
            isOk = endTime.getYear() > startTime.getYear()
                    || (endTime.getYear() == startTime.getYear() && (endTime.getMonthOfYear() > startTime.getMonthOfYear()
                    || (endTime.getMonthOfYear() == startTime.getMonthOfYear() && endTime.getDayOfMont() >= startTime.getDayOfMont())));
        }
        if (isOk) {
            // The flow type comes from whichever radio button is checked, and the card from the
            // adapter item at selectPosition, or null when none was chosen.
            WithdrawFilterEvent event = new WithdrawFilterEvent(startTime, endTime, viewIdToPosition(layoutRadioGroup.getCheckedRadioButtonId()),
                    selectPosition == -1 ? null : mAdapter.getItem(selectPosition));
            // Subscribers receive the event before the popup is dismissed; a rejected date order
            // neither posts nor dismisses.
            EventBus.getDefault().post(event);
            dismiss();
        } else {
            showToast("结束日期必须大于等于开始日期");
        }
    }

    /**
     * 从view的id转换为该流程所对应的position
     */
    private int viewIdToPosition(int viewId) {
        // Minus one is returned for any unmatched id, including the minus one that
        // getCheckedRadioButtonId gives when no button is checked.
        int position = -1;
        switch (viewId) {
            //全部订单
            case R.id.rbt_all:
                position = 0;
                break;
            //提交成功
            case R.id.rbt_success:
                position = 1;
                break;
            //提交中
            case R.id.rbt_load:
                position = 2;
                break;
            //提交失败
            case R.id.rbt_error:
                position = 3;
                break;
        }
        return position;
    }
}
