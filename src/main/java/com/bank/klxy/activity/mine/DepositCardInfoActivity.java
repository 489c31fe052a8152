/*
 * Shows a debit card's logo, bank name and masked number, and lets the user unbind the card after
 * confirming. The card arrives as a CreditCardEntity under "depositCardEntity", together with an
 * int origin code. Confirming calls summit, which sends Bank/deleteCard. On success it posts a
 * DepositCardListEvent and closes the screen; on error it shows the message and stays open.
 */
package com.bank.klxy.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.event.DepositCardListEvent;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.Utils;
import com.bank.klxy.view.CustomTextView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.HashMap;
import java.util.Map;

public class DepositCardInfoActivity extends BaseActivity {

    @BindView(R.id.dv_avatar)
    SimpleDraweeView dvAvatar;
    @BindView(R.id.tv_bankname)
    TextView tvBankname;
    @BindView(R.id.tv_bankname_no)
    TextView tvBanknameNo;
    @BindView(R.id.rl_info)
    AutoRelativeLayout rlInfo;
    @BindView(R.id.ll_root)
    AutoRelativeLayout llRoot;
    @BindView(R.id.tv_jb)
    CustomTextView tvJb;
    private CreditCardEntity depositCardEntity;
    private int from = -1;

    /**
     * The "depositCardEntity" and "fromCode" keys must match the ones initIntent reads.
     */
    public static void newInstance(Context context, CreditCardEntity depositCardEntity, int fromCode) {
        Intent intent = new Intent(context, DepositCardInfoActivity.class);
        intent.putExtra("fromCode", fromCode);
        intent.putExtra("depositCardEntity", depositCardEntity);
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_depositcardinfo;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        depositCardEntity = (CreditCardEntity) getIntent().getSerializableExtra("depositCardEntity");
        // Stays -1 when no "fromCode" extra is present.
        from = getIntent().getIntExtra("fromCode", -1);
    }

    @Override
    public void initViews() {
        setTitle("储蓄卡");
        setBack(true);
        // The logo is chosen from the bank name by Utils.setBankLogo, unlike the credit card
        // screen, which loads a logo URL.
        Utils.setBankLogo(dvAvatar, depositCardEntity.getBank_name(), context);
        tvBankname.setText(depositCardEntity.getBank_name());
        // For example, the number "1234" is shown as "**** **** **** 1234".
        tvBanknameNo.setText("**** **** **** " + depositCardEntity.getBank_card_no());
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

    /**
     * Opens a confirmation dialog; only its confirm button calls summit, and cancel does nothing.
     */
    @OnClick(R.id.tv_jb)
    public void onViewClicked() {
        showMsgDialog("确认解绑", "解绑", new SheetCommonListener() {
            @Override
            public void onItemClick(View v) {
                summit();
            }

            @Override
            public void onCancelClick() {

            }
        });
    }

    /**
     * Sends the unbind request for this card's bank_id with the session token and encryptionType
     * "2".
     */
    private void summit() {
        showProgressDialog("解绑中");
        Map<String, String> param = new HashMap<>();
        param.put("token", UserSessionHolder.getHolder().getSession());
        param.put("encryptionType", "2");
        param.put("bank_id", depositCardEntity.getBank_id());
        // from is sent only when it is positive, so the default -1, or 0, leaves the parameter
        // out.
        if (from > 0) {
            param.put("from", String.valueOf(from));
        }
        InterfaceManager.requestServer("Bank/deleteCard", param, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {

            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                showToast("解绑成功");
                // The event lets any DepositCardListEvent subscriber react to the removed card
                // before this screen closes.
                postEvent(new DepositCardListEvent());
                finish();
            }

            @Override
            public void onHttpError(String errCode, String errMsg) {
                dismissProgressDialog();
                // On failure the progress dialog is dismissed and the server's message is shown,
                // and the screen stays open.
                showToast(errMsg);
            }
        });
    }
}
