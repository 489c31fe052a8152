/*
 * Lists the bind-card channels for one credit card, fetched from BindCard/getChannel, with the
 * card and a fromCode read from the intent. Tapping a channel branches on its is_bind flag. "1"
 * shows a toast. "0" opens a CodeDialog for that channel and bank id. "2" with is_reg_send_code 1
 * first asks for verification, then opens a CodeDialog in mode 2. initConstants starts the request
 * before initViews creates the adapter, and the response later replaces the adapter's data through
 * setNewData.
 */
package com.bank.klxy.activity.mine.withdraw;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.service.BankCardsActivity;
import com.bank.klxy.adapter.service.BankRefundAdapter;
import com.bank.klxy.entity.BindCardChannelEntity;
import com.bank.klxy.entity.BindCardChannelListEntity;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.view.CodeDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @类名 {@link BankRefundActivity }还款银行列表
 */
public class BankRefundActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Comes from the "creditCardEntity" serializable extra. Its bank name and full card number are
     * request parameters, so it must be present before getChannel runs.
     */
    private CreditCardEntity mCreditCardEntity;
    /**
     * "1" or "2" selects the page title and is sent to the server as "from".
     */
    private String mFromCode;
    /**
     * The last successful response. Its single bank_id is used for whichever channel is tapped.
     */
    private BindCardChannelListEntity mBindCardChannelListEntity;
    /**
     * Starts null; the adapter is built with it and later gets the fetched list through
     * setNewData.
     */
    private List<BindCardChannelEntity> mChannel_list;
    private String mChannel;
    private CodeDialog codeDialog;
    /**
     * mBank_id, mIs_bind, mIs_reg_send_code and mChannel describe the most recently tapped channel
     * and feed the dialogs.
     */
    private String mBank_id;
    private String mIs_bind;
    private int mIs_reg_send_code;
    private BankRefundAdapter bankRefundAdapter;
    private List<CreditCardEntity> creditCardEntities = new ArrayList<>();
    private String mIs_repay;
    private String mIs_collect;


    @Override
    public void initConstants() {
        Intent intent = getIntent();
        mCreditCardEntity = (CreditCardEntity) intent.getSerializableExtra("creditCardEntity");
        mFromCode = intent.getStringExtra("fromCode");
        // Only starts the request here; the response arrives later in the listener.
        getChannel(mFromCode);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_bankrefund_list;
    }

    @Override
    public void initViews() {
        // Any other fromCode leaves the title unset.
        if ("1".equals(mFromCode)) {
            setTitle("智能还款");
        } else if ("2".equals(mFromCode)) {
            setTitle("无卡取现");
        }
        setBack(true);
        // The adapter may start with a null list. Rows appear once getChannel's response calls
        // setNewData.
        bankRefundAdapter = new BankRefundAdapter(mChannel_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(bankRefundAdapter);
        bankRefundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List data = baseQuickAdapter.getData();
                // The tapped row is read from the adapter's own data, so position i matches what
                // is on screen.
                BindCardChannelEntity bindCardChannelEntity = (BindCardChannelEntity) data.get(i);
                mIs_bind = bindCardChannelEntity.getIs_bind();
                mIs_reg_send_code = bindCardChannelEntity.getIs_reg_send_code();
                mChannel = bindCardChannelEntity.getChannel();
                // The bank id comes from the whole response, not from the channel, so every
                // channel shares it.
                mBank_id = mBindCardChannelListEntity.getBank_id();
                if ("1".equals(mIs_bind)) {
                    showToast("该通道已开通");
                } else if ("0".equals(mIs_bind)) {
                    // When the dialog confirms, the handler opens BankCardsActivity, finishes this
                    // page, then requests the channel list again.
                    codeDialog = new CodeDialog(context, mChannel, mBank_id, new SheetCommonListener() {
                        @Override
                        public void onItemClick(View v) {
                            startActivity(new Intent(BankRefundActivity.this, BankCardsActivity.class));
                            finish();
                            getChannel(mFromCode);
                        }

                        @Override
                        public void onCancelClick() {

                        }
                    });
                    codeDialog.show();
                } else if ("2".equals(mIs_bind)) {
                    // A "2" channel whose is_reg_send_code is anything but 1 gets no response to
                    // the tap.
                    if (mIs_reg_send_code == 1)
                        showMsgDialog("该通道需先进行认证校验 再进行绑定开通", "立即认证", new SheetCommonListener() {
                            @Override
                            public void onItemClick(View v) {
                                showCodeDialog();
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                }
            }
        });
    }

    private void showCodeDialog() {
        // Passes the constant 2 where the other dialog passes a bank id. Both callbacks are empty,
        // so closing the dialog triggers nothing here.
        codeDialog = new CodeDialog(context, mChannel, 2, new SheetCommonListener() {
            @Override
            public void onItemClick(View v) {
            }

            @Override
            public void onCancelClick() {

            }
        });
        codeDialog.show();
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    /**
     * The request carries the user's token, the card's bank name and full number, fixed scene_type
     * "1" and type "2", and fromCode as "from".
     */
    private void getChannel(String fromCode) {
        showProgressDialog();
        Map<String, String> param = new HashMap<>();
        param.put("token", UserSessionHolder.getHolder().getSession());
        param.put("encryptionType", "2");
        param.put("bank_name", mCreditCardEntity.getBank_name());
        param.put("bank_card_no", mCreditCardEntity.getBank_card_full_no());
        param.put("scene_type", "1");
        param.put("type", "2");
        param.put("from", fromCode);
        InterfaceManager.requestServer("BindCard/getChannel", param, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return BindCardChannelListEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse baseResponse) {
                dismissProgressDialog();
                mBindCardChannelListEntity = (BindCardChannelListEntity) baseResponse.getTarget();
                // A null target leaves the current list untouched; only the progress dialog is
                // dismissed.
                if (mBindCardChannelListEntity != null) {
                    mChannel_list = mBindCardChannelListEntity.getChannel_list();
                    bankRefundAdapter.setNewData(mChannel_list);
                }
            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
                // On error, the list keeps whatever it showed before and only a toast explains the
                // failure.
                dismissProgressDialog();
                showToast(errorMsg);
            }
        });
    }
}
