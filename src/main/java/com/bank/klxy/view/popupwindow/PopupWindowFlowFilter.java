/*
 * Shows a full-screen filter popup where the user picks a start date, an end date and one flow
 * type from a three-column grid, then publishes that choice on the EventBus. The constructor seeds
 * statusPosition, startTime and endTime from a previous PopupFilterEvent. The two date dialogs and
 * the grid's item clicks then update these shared fields. toDefine, run by the confirm button,
 * rechecks the date order, posts a new PopupFilterEvent built from the fields and dismisses.
 * Releasing a touch outside the content layout also dismisses the popup.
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
import com.bank.klxy.adapter.FilterTypeAdapter;
import com.bank.klxy.entity.FlowTypeEntity;
import com.bank.klxy.entity.TimeBean;
import com.bank.klxy.event.PopupFilterEvent;
import com.bank.klxy.util.RecyclerItemClickListener;
import com.bank.klxy.view.recylerview.DividerGridItemDecoration;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PopupWindowFlowFilter extends PopupWindow {

	private Context mContext;
	private View view;
	private TextView tvTimeStart, tvTimeEnd;
	private Button btnCancel, btnDefine;
	private RecyclerView recyclerView;
	private FilterTypeAdapter mAdapter;
	private DatePickerDialog dialog;
	private Calendar c;
	private LinearLayout layoutBtn;
	/**
	 * Index of the selected grid item, or -1 when no type is chosen; toDefine posts it unchanged
	 * as the event type.
	 */
	private int statusPosition;
	/**
	 * Stays null until a date is picked or one comes from the incoming event, and toDefine may
	 * post it as null.
	 */
	private TimeBean startTime;
	private TimeBean endTime;

	public PopupWindowFlowFilter(Activity mContext, List<FlowTypeEntity> data, PopupFilterEvent bean) {

		this.mContext = mContext;
		view = LayoutInflater.from(mContext).inflate(R.layout.popup_detail_filter, null);
		statusPosition = -1;
		if (bean != null) {
			statusPosition = bean.getType();
			startTime = bean.getStartTime();
			endTime = bean.getEndTime();
		}

		// This calls the private helper below, which searches the inflated popup layout.
		tvTimeStart = (TextView) findViewById(R.id.tv_time_start);
		if (startTime != null) {
			tvTimeStart.setText(startTime.getTime());
		}
		tvTimeStart.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// A fresh Calendar is made on each click, so the dialog opens on today unless a
				// start date exists; the shared field c is reused in onDateSet to format the
				// label.
				c = Calendar.getInstance();
				if (startTime != null) {
					c.set(startTime.getYear(), startTime.getMonthOfYear(), startTime.getDayOfMont());
				}
				dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

						// The month is kept exactly as DatePicker reports it, the same base
						// Calendar uses, so it can be passed straight back to c.set when the
						// dialog reopens.
						startTime = new TimeBean(year, monthOfYear, dayOfMonth);
						c.set(year, monthOfYear, dayOfMonth);
						tvTimeStart.setText(DateFormat.format("yyy-MM-dd", c));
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
			public void onClick(View arg0) {

				c = Calendar.getInstance();
				if (endTime != null) {
					c.set(endTime.getYear(), endTime.getMonthOfYear(), endTime.getDayOfMont());
				}
				dialog = new DatePickerDialog(mContext, new DatePickerDialog.OnDateSetListener() {

					@Override
					public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

						// The key year*10000+month*100+day orders dates because month and day stay
						// below 100. For example, month 4 day 9 gives Y*10000+409, which is above
						// Y*10000+330 for month 3 day 30, so that end date is accepted.
						boolean flag = true;
						// 按年月日整体比较结束日期与开始日期
						if (startTime != null && year * 10000 + monthOfYear * 100 + dayOfMonth
								< startTime.getYear() * 10000 + startTime.getMonthOfYear() * 100 + startTime.getDayOfMont()) {
							flag = false;
						}
						// On rejection, endTime and the label keep their previous values.
						if (flag) {
							endTime = new TimeBean(year, monthOfYear, dayOfMonth);
							c.set(year, monthOfYear, dayOfMonth);
							tvTimeEnd.setText(DateFormat.format("yyy-MM-dd", c));
						} else {
							showToast("结束日期必须大于等于开始日期");
						}
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
				dialog.show();
			}
		});

		btnCancel = (Button) findViewById(R.id.btn_cancel);
		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dismiss();
			}
		});
		btnDefine = (Button) findViewById(R.id.btn_define);
		btnDefine.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				toDefine();
			}
		});

		recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		// Three columns, scrolling vertically.
		GridLayoutManager mStaggeredLayoutManager = new GridLayoutManager(mContext, 3);
		mStaggeredLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
		recyclerView.setLayoutManager(mStaggeredLayoutManager);

		// A null list becomes an empty one, so the adapter and the range check below work with a
		// count of 0.
		if (data == null) {
			data = new ArrayList<FlowTypeEntity>();
		}
		mAdapter = new FilterTypeAdapter(data);
		recyclerView.setAdapter(mAdapter);
		recyclerView.addItemDecoration(new DividerGridItemDecoration(mContext));
		recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {

			@Override
			public void onItemClick(View view, int position) {

				// Tapping the item that is already selected changes nothing; there is no way to
				// deselect a type.
				if (position != mAdapter.getSelectPosition()) {
					statusPosition = position;
					mAdapter.setSelectPosition(statusPosition);
				}
			}

			@Override
			public void onLongClick(View view, int position) {

			}
		}));

		// The earlier selection is restored only if its index still fits the list; otherwise it is
		// cleared to -1 so toDefine posts no out-of-range type.
		if (statusPosition != -1 && statusPosition < mAdapter.getItemCount()) {
			mAdapter.setSelectPosition(statusPosition);
		} else {
			statusPosition = -1;
		}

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
		setFocusable(true);
		setOutsideTouchable(true);
		// 设置弹出窗体的半透明背景
		setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(R.color.popup_transparency_40)));
		// 设置弹出窗体动画效果
		setAnimationStyle(R.style.take_top_photo_anim);

		// 点击内容区域以外时关闭
		view.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				int x = (int) event.getX();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					View layoutContent = PopupWindowFlowFilter.this.view.findViewById(R.id.pop_layout);
					if (x < layoutContent.getLeft() || x > layoutContent.getRight() || y < layoutContent.getTop() || y > layoutContent.getBottom()) {
						PopupWindowFlowFilter.this.dismiss();
					}
				}
				// Returning true consumes every touch on the root, including ACTION_DOWN, so the
				// root keeps getting the gesture through to ACTION_UP.
				return true;
			}
		});
	}

	private View findViewById(int id) {

		return view.findViewById(id);
	}

	private void showToast (String msg) {
		Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
	}


	/**
	 * The order is checked again because the start dialog does no check, so a start date picked
	 * after the end date can pass the end dialog's rule. If either date is missing, the check is
	 * skipped.
	 */
	private void toDefine() {

		boolean flag = true;
		// 按年月日整体比较结束日期与开始日期
		if (startTime != null && endTime != null && endTime.getYear() * 10000 + endTime.getMonthOfYear() * 100 + endTime.getDayOfMont()
				< startTime.getYear() * 10000 + startTime.getMonthOfYear() * 100 + startTime.getDayOfMont()) {
			flag = false;
		}
		if (!flag) {
			showToast("结束日期必须大于等于开始日期");
			return;
		}
		// This may be -1 when no type was selected.
		int type = statusPosition;

		PopupFilterEvent event = new PopupFilterEvent(startTime, endTime, type);
		EventBus.getDefault().post(event);
		dismiss();
	}

}
