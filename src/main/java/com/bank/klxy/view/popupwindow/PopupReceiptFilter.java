/*
 * Shows a full-screen receipt filter popup with a start date and an end date, each picked through
 * a DatePickerDialog, and a three-column grid of transaction statuses. A previous filter, if
 * passed in, seeds the selected status and dates. Picks are held in statusPosition, startTime and
 * endTime. Confirming checks the date order, posts a new PopupFilterEvent on the default EventBus
 * and dismisses; cancel or an outside tap dismisses without posting, so results reach subscribers
 * of that event rather than the caller.
 */
package com.bank.klxy.view.popupwindow;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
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
import android.widget.TextView;
import android.widget.Toast;

import com.bank.klxy.R;
import com.bank.klxy.adapter.ReceiptFilterAdapter;
import com.bank.klxy.entity.ReceiptStatusEntity;
import com.bank.klxy.entity.TimeBean;
import com.bank.klxy.event.PopupFilterEvent;
import com.bank.klxy.util.RecyclerItemClickListener;
import com.bank.klxy.view.recylerview.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopupReceiptFilter extends PopupWindow {

    private Context mContext;
    private View view;

    private TextView tvType;
    /**
     * Index into the status list of the chosen status, or -1 when none is chosen; this value is
     * sent as the event type.
     */
    private int statusPosition;
    private LinearLayout layoutBtn;
    private Button btnCancel;// 取消
    private Button btnDefine;// 确定

    /**
     * Shared by both date pickers: each click resets it to today or to the stored date, and
     * onDateSet reuses it to format the label.
     */
    private Calendar c;
    /**
     * Months are kept zero-based, as DatePicker and Calendar give them, so they can be passed
     * straight back to Calendar.set.
     */
    private TimeBean startTime;
    private TimeBean endTime;

    private DatePickerDialog dialog;

    private TextView tvTimeStart;

    private TextView tvTimeEnd;

    private RecyclerView recyclerView;
    private ReceiptFilterAdapter mAdapter;

    public PopupReceiptFilter(final Activity context, List<ReceiptStatusEntity> statusEntityList, PopupFilterEvent popupFilterEvent) {
        mContext = context;
        view = LayoutInflater.from(mContext).inflate(R.layout.popup_detail_filter, null);

        tvType = (TextView) view.findViewById(R.id.tv_type);
        tvType.setText("交易状态");

        // Defaults to no status; a restored index is range-checked against the adapter further
        // down.
        statusPosition = -1;
        if (popupFilterEvent != null) {
            statusPosition = popupFilterEvent.getType();
            startTime = popupFilterEvent.getStartTime();
            endTime = popupFilterEvent.getEndTime();
        }

        tvTimeStart = (TextView) findViewById(R.id.tv_time_start);
        if (startTime != null) {
            tvTimeStart.setText(startTime.getTime());
        }

        tvTimeStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                c = Calendar.getInstance();
                // 跳转到日期选择器
                if (startTime != null) {
                    // Reopening the picker starts it on the previously chosen start date rather
                    // than today.
                    c.set(startTime.getYear(), startTime.getMonthOfYear(), startTime.getDayOfMont());
                }
                dialog = new DatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
                                // The start date is not checked against the end date here, so
                                // toDefine repeats the order check to catch a start set after the
                                // end.
                                startTime = new TimeBean(year, month, dayOfMonth);
                                c.set(year, month, dayOfMonth);
                                tvTimeStart.setText((DateFormat.format("yyy-MM-dd", c)));
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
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
                // 跳转到日期选择器
                if (endTime != null) {
                    c.set(endTime.getYear(), endTime.getMonthOfYear(), endTime.getDayOfMont());
                }

                dialog = new DatePickerDialog(mContext,
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {

                                // Rejects an end date earlier than the start by comparing year,
                                // then month, then day. With equal year and month, an end day of 9
                                // against a start day of 10 is refused and the old end date stays,
                                // while equal days pass. With no start date, any end is accepted.
                                if (startTime != null && (year < startTime.getYear()
                                        || (year == startTime.getYear() && (month < startTime.getMonthOfYear()
                                        || (month == startTime.getMonthOfYear() && dayOfMonth < startTime.getDayOfMont()))))) {
                                    showToast("结束日期必须大于等于开始日期");
                                    return;
                                }

                                endTime = new TimeBean(year, month, dayOfMonth);
                                c.set(year, month, dayOfMonth);
                                tvTimeEnd.setText((DateFormat.format("yyy-MM-dd", c)));
                            }
                        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                dialog.show();
            }
        });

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

        //设置关联布局
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        // Three columns per row, filled top to bottom.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(mContext, 3);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // A null list becomes an empty one so the adapter always has a list. The grid then shows
        // nothing, and no restored index passes the check below.
        if (statusEntityList == null) {
            statusEntityList = new ArrayList<>();
        }

        mAdapter = new ReceiptFilterAdapter(statusEntityList);

        recyclerView.setAdapter(mAdapter);

        recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Tapping the selected item again is ignored, so once a status is chosen it cannot
                // be cleared back to -1 from the grid.
                if (position == mAdapter.getSelectPosition()) {
                    return;
                }
                statusPosition = position;
                mAdapter.setSelectPosition(statusPosition);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // A restored index beyond the current list, such as 4 with only 3 statuses, is reset to -1
        // instead of being selected.
        if (statusPosition != -1 && statusPosition < mAdapter.getItemCount()) {
            mAdapter.setSelectPosition(statusPosition);
        } else {
            statusPosition = -1;
        }

        this.setOutsideTouchable(true);
        // Only an ACTION_UP outside pop_layout's bounds dismisses. getLeft and the other edges are
        // relative to pop_layout's parent, which matches the touch coordinates when that parent is
        // the root view.
        this.view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    View layout = view.findViewById(R.id.pop_layout);
                    if (x < layout.getLeft() || x > layout.getRight() || y < layout.getTop() || y > layout.getBottom()) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        this.setContentView(view);
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupReceiptFilter.this.dismiss();
            }
        });
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.popup_transparency_40)));
        this.setAnimationStyle(R.style.take_top_photo_anim);
    }

    /**
     * Looks up views inside the inflated layout, since PopupWindow has no findViewById of its own.
     */
    private View findViewById(int viewId) {
        return view.findViewById(viewId);
    }

    private void showToast(String content) {
        Toast.makeText(mContext, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Both dates are optional, and the order check runs only when both are set, using the same
     * year-month-day comparison as the end picker. On success the current picks, including null
     * dates and a status of -1, go out in one PopupFilterEvent and the popup closes. On failure a
     * toast is shown and the popup stays open.
     */
    private void toDefine() {

        if (startTime != null && endTime != null) {
            if (endTime.getYear() < startTime.getYear()
                    || (endTime.getYear() == startTime.getYear() && (endTime.getMonthOfYear() < startTime.getMonthOfYear()
                    || (endTime.getMonthOfYear() == startTime.getMonthOfYear() && endTime.getDayOfMont() < startTime.getDayOfMont())))) {
                showToast("结束日期必须大于等于开始日期");
                return;
            }
        }

        int type = statusPosition;
        PopupFilterEvent popupFilterEvent = new PopupFilterEvent(startTime, endTime, type);
        EventBus.getDefault().post(popupFilterEvent);
        this.dismiss();
    }
}
