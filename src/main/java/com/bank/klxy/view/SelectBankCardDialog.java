/*
 * Dialog that lists the bank cards the server allows for a given plan, with a divider between rows
 * and a progress bar shown until loading ends. initView sets up the list and starts the request,
 * and the loaded cards then replace the list. Tapping a card passes it to the
 * SelectBankCardListener and closes the dialog. A failed request closes the dialog and shows the
 * server message. The plan number and the listener come from newInstance.
 */
package com.bank.klxy.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.adapter.SelectBankCardAdapter;
import com.bank.klxy.entity.BankCardListData;
import com.bank.klxy.listener.SelectBankCardListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.view.dialog.BaseDialogFragment;
import com.bank.klxy.view.recylerview.HorizontalDividerItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectBankCardDialog extends BaseDialogFragment {
    private SelectBankCardAdapter selectBankCardAdapter;
    /**
     * Starts empty so the adapter has a list before the request returns; it is replaced by the
     * loaded list.
     */
    private List<BankCardListData> bankCardListData = new ArrayList<>();
    private RecyclerView recyclerView;
    private ProgressBar pb_load;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_select_bankcard;
    }

    private String plan_no;
    private SelectBankCardListener onClickListener;

    public static SelectBankCardDialog newInstance(String plan_no,SelectBankCardListener onClickListener) {
        SelectBankCardDialog dialog = new SelectBankCardDialog();
        dialog.setPlan_no(plan_no);
        dialog.setOnClickListener(onClickListener);
        return dialog;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_list);
        pb_load = (ProgressBar) findViewById(R.id.pb_load);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .colorResId(R.color.bg_gray)
                .margin((int) getActivity().getResources().getDimension(R.dimen.content_left), (int) getActivity().getResources().getDimension(R.dimen.content_right))
                .size(1).build());
        selectBankCardAdapter = new SelectBankCardAdapter(getContext(), bankCardListData);
        recyclerView.setAdapter(selectBankCardAdapter);
        selectBankCardAdapter.setOnItemClickListener(
                new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Reads from the field, which is reassigned to the loaded list below, so
                        // the position matches the adapter's data. This needs the listener passed
                        // to newInstance to be non-null.
                        onClickListener.onItemBankCardClick(bankCardListData.get(position));
                        dismiss();
                    }
                }
        );
        // Runs after the adapter is attached, so the results have a list to fill.
        requestData();
    }

    private void requestData() {
        Map<String, String> params = new HashMap<>();
        params.put("encryptionType", "2");
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("plan_no", plan_no);

        BaseResponse baseResponse = new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return BankCardListData.class;
            }
        };
        InterfaceManager.requestServer("Plan/bankCardSelectPayList", params, baseResponse, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                pb_load.setVisibility(View.GONE);
                // The response target is cast to a list of cards and kept in the field that item
                // clicks read. A null result leaves the adapter with its earlier empty list, so no
                // card can be tapped.
                bankCardListData = (List<BankCardListData>) response.getTarget();
                if (bankCardListData != null) {
                    selectBankCardAdapter.setNewData(bankCardListData);
                    selectBankCardAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onHttpError(String statusCode, String resultMsg) {
                pb_load.setVisibility(View.GONE);
                // The dialog closes first; the toast is skipped when the dialog has already been
                // detached from its activity.
                dismiss();
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showToast(resultMsg);
                }
            }
        });
    }

    public void setPlan_no(String plan_no) {
        this.plan_no = plan_no;
    }

    public void setOnClickListener(SelectBankCardListener onClickListener) {
        this.onClickListener = onClickListener;
    }
}
