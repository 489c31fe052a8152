/*
 * Lists the user's withdrawal records page by page and lets the user narrow the list by date range
 * and status. initViews sets up the title bar, an empty adapter and the refresh wiring, then asks
 * for the first load. Pull-to-refresh and load-more both go through requestData to recordReceipt,
 * which builds the request from the current filter, the session token and the paging state. Each
 * successful reply supplies both the page of records and the status options for the filter popup,
 * so filtering is unavailable until one load succeeds. A PopupFilterEvent delivered to onEvent
 * replaces the filter and reloads.
 */
package com.bank.klxy.activity.mine.receipt;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.RecordReceiptAdapter;
import com.bank.klxy.entity.ReceiptDetailEntity;
import com.bank.klxy.entity.ReceiptStatusEntity;
import com.bank.klxy.entity.RecordReceiptEntity;
import com.bank.klxy.event.PopupFilterEvent;
import com.bank.klxy.listener.RefreshPageListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.RecyclerItemClickListener;
import com.bank.klxy.view.BankRefreshLayout;
import com.bank.klxy.view.popupwindow.PoPupDetails;
import com.bank.klxy.view.popupwindow.PopupReceiptFilter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * @descripsion 提现记录
 */

public class RecordReceiptActivity extends BaseActivity {
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.refreshLayout)
  BankRefreshLayout bankRefreshLayout;
  private RecordReceiptAdapter mAdapter;
  /**
   * Set from the status list of the latest successful reply; it stays null until then, and the
   * filter button checks for that.
   */
  private List<ReceiptStatusEntity> mFliterList;
  /**
   * The filter applied to requests; null means no filter. It is also passed back to the popup so
   * the popup can show the current choice.
   */
  private PopupFilterEvent filterModel;
  private PopupReceiptFilter popupWindos;

  public static void newInstance(Context context) {
    Intent intent = new Intent(context, RecordReceiptActivity.class);
    context.startActivity(intent);
  }

  @Override
  public void initIntent() {

  }

  @Override
  public int bringContentViewId() {
    return R.layout.layout_list;
  }

  @Override
  public void initConstants() {

  }

  @Override
  public void initViews() {
    setBack(true);
    setTitle("取现记录");
    setRightButton("筛选", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showPopupWind();
      }
    });
    recyclerView.setLayoutManager(new LinearLayoutManager(context));
    List<ReceiptDetailEntity> mlist = new ArrayList<>();
    // Starts empty; rows arrive through setSuccessState after each request.
    mAdapter = new RecordReceiptAdapter(mlist);
    recyclerView.setAdapter(mAdapter);
    recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(mContext, new RecyclerItemClickListener.OnItemClickListener() {

      @Override
      public void onItemClick(View view, int position) {
        // The position comes from the touch listener, so it indexes the adapter's current items.
        ReceiptDetailEntity entity = mAdapter.getItem(position);
        // Each field goes on its own line, and each card number is shown in parentheses after its
        // bank name.
        String orderDetails = "订单编号：" + entity.getDeduct_order_no() + "\n订单金额：" + entity.getMoney()
          + "\n到账金额：" + entity.getWithdraw_money()
          + "\n付款银行：" + entity.getCredit_bank_name() + "(" + entity.getCredit_card_no()
          + ")\n收款银行：" + entity.getDebit_bank_name() + "(" + entity.getDebit_card_no()
          + ")\n订单状态：" + entity.getStatus_describe()
          + "\n创建时间：" + entity.getCreate_time();
        PoPupDetails window = new PoPupDetails(RecordReceiptActivity.this, "订单详情", orderDetails);
        window.showAtLocation(view, Gravity.CENTER, 0, 0);

      }

      @Override
      public void onLongClick(View view, int position) {

      }
    }));
    // Refresh and load-more share one request; which page is fetched depends on the paging
    // parameters appended in recordReceipt.
    attachRefreshPage(recyclerView, bankRefreshLayout, mAdapter, true, new RefreshPageListener() {
      @Override
      public void onRefresh() {
        requestData();
      }

      @Override
      public void onLoadMore() {
        requestData();
      }
    });
    // Called last, once the adapter and the refresh hooks exist.
    loadOrRefresh();
  }

  @Override
  public void initEvents() {

  }

  private void requestData() {
    recordReceipt();
  }

  @Override
  public void setupData() {

  }

  private void recordReceipt() {
    // A raw map, so values of any type can be put: dates go in as whatever getTime returns, and
    // the other values as strings.
    Map param = new HashMap<>();
    param.put("encryptionType", "2");
    if (filterModel != null) {
      if (filterModel.getStartTime() != null) {
        param.put("start_date", filterModel.getStartTime().getTime());
      }
      if (filterModel.getEndTime() != null) {
        param.put("end_date", filterModel.getEndTime().getTime());
      }
      // A type of -1 means no status filter, and the key is left out; a type of 3, for example, is
      // sent as the string "3".
      if (filterModel.getType() != -1) {
        param.put("status", filterModel.getType() + "");
      }
    }
    param.put("token", UserSessionHolder.getHolder().getSession());
    // 分页参数
    mPageEntity.appendPageParams(param);
    InterfaceManager.requestServer("CollectOrder/detailList", param, new BaseResponse() {

      @Override
      public Class getTargetDataClass() {
        return RecordReceiptEntity.class;
      }
    }, 1, false, new IListener() {
      @Override
      public void onHttpSuccess(BaseResponse response) {
        RecordReceiptEntity data = (RecordReceiptEntity) response.getTarget();
        if (data != null) {
          // A reply without a detail list leaves the list state as it was, but its status list is
          // still taken.
          if (data.getDetail_list() != null) {
            setSuccessState(data.getDetail_list());
          }
          // Overwritten on each success, so the filter options follow the latest reply and become
          // null if that reply has none.
          mFliterList = data.getStatus_list();

        }
      }

      @Override
      public void onHttpError(String result, String message) {
        showToast(message);
        // Shows the message as a toast and also hands it to the list's error state.
        setErrorState(result, message);

      }
    });

  }

  @Subscribe
  public void onEvent(PopupFilterEvent model) {
    // A null event clears the filter without reloading; a non-null event replaces the filter and
    // reloads.
    filterModel = model;
    if (filterModel != null) {
      loadOrRefresh();
    }
  }

  private void showPopupWind() {
    // Before the first successful load there are no status options to offer.
    if (mFliterList == null) {
      showToast("数据获取失败请稍后...");
      return;
    }
    popupWindos = new PopupReceiptFilter(this, mFliterList, filterModel);
    // Drops down below the toolbar, which the right-hand filter button sits in.
    popupWindos.showAsDropDown(toolbar);
  }

}
