/*
 * Shows the user's withdrawable balance, lets them pick a bank card and type an amount, and
 * submits a withdrawal. The constructor reads the cached balance into moneyStr. initViews loads
 * the fee from config, adds a TextWatcher that trims input to two decimals and previews the amount
 * minus the fee, then initDraw preloads the first card from Bank/drawSelectList. Tapping the bank
 * row fetches the same list and opens a PopupWithdraw, and onEvent replaces the chosen card
 * whenever a WithEvent is delivered. Confirm checks the card, the amount and the balance in that
 * order before posting Bank/withdraw, and closes the screen on a successful reply.
 */
package com.bank.klxy.activity.mine.withdraw;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.WithdrawBankEntity;
import com.bank.klxy.entity.WithdrawEntity;
import com.bank.klxy.event.LoginSuccessEvent;
import com.bank.klxy.event.WithEvent;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.manager.UserManager;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BankUtils;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.popupwindow.PopupWithdraw;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提现activity
 */
public class WithdrawActivity extends BaseActivity {

    @BindView(R.id.iv_bank_log)
    ImageView ivBankLog;
    @BindView(R.id.tv_bank_name)
    TextView tvBankName;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_withdraw_money)
    TextView tvWithdrawMoney;

    /**
     * Withdrawable balance as text, read in the constructor and set to "0" in initViews if empty.
     * It fills the field on "withdraw all" and is the upper limit checked in withdrawToBank.
     */
    private String moneyStr;
    /**
     * Card the withdrawal goes to. It stays null until initDraw gets a non-empty list or a
     * WithEvent arrives. While it is null, confirm passes an empty bank id and withdrawToBank
     * stops at the card check.
     */
    private WithdrawBankEntity entity;
    @BindView(R.id.layout_content_money)
    RelativeLayout layoutContentMoney;
    @BindView(R.id.tv_actual_money)
    TextView tvActualMoney;
    @BindView(R.id.tv_draw_intro)
    TextView tv_draw_intro;

    /**
     * Set to true just before restrictText rewrites the field, so the nested afterTextChanged
     * fired by that setText skips its work. Every pass ends by resetting it to false.
     */
    private boolean textChange;
    /**
     * Fee subtracted for the actual-amount preview. It stays 0 when the config value cannot be
     * parsed.
     */
    private float draw_fee;
    private DecimalFormat format;

    public WithdrawActivity() {
        // Runs before any view exists and relies on getCachedUserEntity() returning a non-null
        // user.
        moneyStr = UserManager.getManager().getCachedUserEntity().getAmount();
    }

    /**
     * No extras are put in the intent, which matches the empty initIntent.
     */
    public static void newInstance(Context context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        context.startActivity(intent);
    }


    @OnClick({R.id.layout_bank, R.id.tv_withdraw, R.id.btn_confirm})
    void toClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bank:
                // 提现选择的银行卡
                drawSelectList();
                break;
            case R.id.tv_withdraw:
                // 全部提现
                etMoney.setText(moneyStr);
                break;
            case R.id.btn_confirm:
                // 提现
                withdrawToBank(entity == null ? "" : entity.getBank_id(), getMoneyText());
                break;
        }
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public void initIntent() {

    }

    @Override
    public void initViews() {
        tv_draw_intro.setText(XKSharePrefs.getConfig().getDraw_intro());
        // Must be created before the watcher is added, because afterTextChanged calls
        // format.format.
        format = new DecimalFormat("0.00");

        //获取 用户提现手续费，
        try {
            // Float.valueOf throws on null or non-numeric text. Both cases are caught and leave
            // draw_fee at 0.
            draw_fee = Float.valueOf(XKSharePrefs.getConfig().draw_fee);
        } catch (RuntimeException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        setBack(true);
        setTitle("提现");
        setRightButton("提现记录", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecordWithdrawActivity.newInstance(WithdrawActivity.this);
            }
        });
        // Defaulting to "0" keeps both the label and the Float.valueOf comparison in
        // withdrawToBank away from empty text.
        if (TextUtils.isEmpty(moneyStr)) {
            moneyStr = "0";
        }
        tvWithdrawMoney.setText(String.format(getResources().getString(R.string.withdraw_money), moneyStr));
        // Number keyboard with a decimal point and no sign flag, so a minus sign cannot be typed.
        etMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etMoney.setFocusable(true);
        etMoney.setFocusableInTouchMode(true);

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!textChange) {
                    restrictText();

                    // Empty text or exactly "0" shows 0 without parsing. Otherwise the fee is
                    // subtracted: with a fee of 2, "10.5" gives 8.5, shown as "8.50".
                    if (TextUtils.isEmpty(getMoneyText()) || getMoneyText().equals("0")) {
                        tvActualMoney.setText("0");
                    } else {
                        try {
                            float result = Float.valueOf(getMoneyText()) - draw_fee;
                            // A negative result only triggers a toast; the preview still shows it,
                            // for example "1" with a fee of 2 shows "-1.00".
                            if (result < 0) {
                                showToast("提现金额小于手续费");
                            }
                            tvActualMoney.setText(format.format(result));

                        } catch (RuntimeException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                textChange = false;
            }
        });
        // Runs last, after the labels and the watcher are in place, so a card loaded here needs no
        // further setup.
        initDraw();
    }

    @Override
    public void setupData() {

    }

    /**
     * Preloads the default card. It sends the same request as drawSelectList, but shows no
     * progress dialog and takes the first entry. An empty list leaves entity null and the bank row
     * unchanged.
     */
    private void initDraw() {
        Map<String, String> params = new HashMap<>();
        params.put("encryptionType", "2");
        params.put("token", UserSessionHolder.getHolder().getSession());
        // Adds the parameters held by mPageEntity to the request map before sending.
        mPageEntity.appendPageParams(params);
        InterfaceManager.requestServer("Bank/drawSelectList", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return WithdrawBankEntity.class;
            }
        }, 1, true, new IListener() {

            @Override
            public void onHttpSuccess(BaseResponse response) {
                List<WithdrawBankEntity> bankEntityList = (List<WithdrawBankEntity>) response.getTarget();
                if (bankEntityList != null && bankEntityList.size() > 0) {
                    entity = bankEntityList.get(0);
                    Drawable drawable = BankUtils.bankNameToLog(WithdrawActivity.this, entity.getBank_name());
                    ivBankLog.setImageDrawable(drawable);
                    tvBankName.setText(entity.getBank_name() + "(" + entity.getBank_card_no() + ")");
                }
            }

            @Override
            public void onHttpError(String status, String message) {
                dismissProgressDialog();
                showToast(message);
            }
        });
    }

    /**
     * Replaces the selected card and redraws the logo and the "name(card no)" label the same way
     * initDraw does. The event's entity is used directly, so it must be non-null.
     */
    @Subscribe
    public void onEvent(WithEvent event) {
        entity = event.getEntity();
        Drawable drawable = BankUtils.bankNameToLog(WithdrawActivity.this, entity.getBank_name());
        ivBankLog.setImageDrawable(drawable);
        tvBankName.setText(entity.getBank_name() + "(" + entity.getBank_card_no() + ")");
    }

    /***********************************************************************************************
     *   * 请求网络
     **********************************************************************************************/

    /**
     * 提现提交
     */
    private void withdrawToBank(String bankId, String money) {
        // Checks run in order: card, amount, balance. Each failure shows a message and returns
        // before any request is made.
        if (TextUtils.isEmpty(bankId)) {
            showToast("请选择提现银行");
            return;
        }
        if (TextUtils.isEmpty(money)) {
            showToast("请输入提现金额");
            return;
        }
        // Both strings are parsed as floats. With a balance of "100.00", an amount of "100.01"
        // opens the over-limit dialog and nothing is sent.
        if (Float.valueOf(money) > Float.valueOf(moneyStr)) {
            showMsgDialog("金额已超出可提现金额", "返回", false, new SheetCommonListener() {
                @Override
                public void onItemClick(View v) {

                }

                @Override
                public void onCancelClick() {

                }
            });
            return;
        }
        // The dialog is shown only after validation passes, and both callbacks dismiss it.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("encryptionType", "2");
        params.put("money", money + "");
        params.put("bank_id", bankId + "");
        params.put("token", UserSessionHolder.getHolder().getSession());
        InterfaceManager.requestServer("Bank/withdraw", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return WithdrawEntity.class;
            }
        }, 1, false, new IListener() {

            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                // This local entity shadows the selected-card field; it holds the withdrawal
                // reply.
                WithdrawEntity entity = (WithdrawEntity) response.getTarget();
                if (entity != null) {
                    // A LoginSuccessEvent is posted and the screen closes only when the reply has
                    // a target. Otherwise the response message is shown and the user stays here.
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    showToast(entity.getReturn_msg());
                    finish();
                } else {
                    showToast(response.getMsg());
                }
            }

            @Override
            public void onHttpError(String status, String message) {
                dismissProgressDialog();
                showToast(message);
            }
        });
    }

    /**
     * 提现请求银行卡列表
     */
    private void drawSelectList() {
        // Sends the same request as initDraw but shows a progress dialog. A non-empty list opens
        // the card popup; an empty one asks the user to add a debit card.
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("encryptionType", "2");
        params.put("token", UserSessionHolder.getHolder().getSession());
        mPageEntity.appendPageParams(params);
        InterfaceManager.requestServer("Bank/drawSelectList", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return WithdrawBankEntity.class;
            }
        }, 1, true, new IListener() {

            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                List<WithdrawBankEntity> bankEntityList = (List<WithdrawBankEntity>) response.getTarget();
                if (bankEntityList != null && bankEntityList.size() > 0) {
                    showPopupWind(bankEntityList);
                } else {
                    showToast("请先添加存蓄卡!");
                }
            }

            @Override
            public void onHttpError(String status, String message) {
                dismissProgressDialog();
                showToast(message);
            }
        });
    }

    private void showPopupWind(List<WithdrawBankEntity> bankEntityList) {
        // The popup is anchored on layoutContentMoney with NO_GRAVITY at offset 0,0.
        PopupWithdraw popupWithdraw = new PopupWithdraw(WithdrawActivity.this, bankEntityList);
        popupWithdraw.showAtLocation(layoutContentMoney, Gravity.NO_GRAVITY, 0, 0);
    }


    private void restrictText() {
        String editTextString = etMoney.getText().toString();
        if (!TextUtils.isEmpty(editTextString)) {
            // 判断是否有 “.” 小数
            if (editTextString.contains(".")) {
                // 获得 “.” 的index
                int index = editTextString.indexOf(".");
                int textLen = editTextString.length() - 1;
                // textLen is the index of the last character, so textLen - index counts the digits
                // after the point. For "12.345", index is 2 and textLen is 5, so 5 - 2 = 3 > 2 and
                // the text becomes "12.34". Everything past the second decimal digit is removed.
                if (textLen - index > 2) {
                    editTextString = editTextString.substring(0, index + 3);
                    textChange = true;
                    etMoney.setText(editTextString);
                    etMoney.setSelection(editTextString.length());
                }
            }
            // trim().substring(0) is the whole trimmed text, so this matches only a lone ".". The
            // text becomes "0." and the cursor goes to index 2, the end of that text.
            if (editTextString.toString().trim().substring(0).equals(".")) {
                editTextString = "0" + editTextString;
                etMoney.setText(editTextString);
                etMoney.setSelection(2);
            }
        }
    }

    /**
     * A trailing point is removed: "12." gives "12", and "." gives "". withdrawToBank treats "" as
     * no amount entered.
     */
    public String getMoneyText() {
        String result = etMoney.getText().toString();
        if (result.endsWith(".")) {
            return result.substring(0, result.length() - 1);
        } else {
            return result;
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void initConstants() {
    }

}
