/*
 * Runs the second step of adding a credit card. It takes card and bank details from intent extras
 * written by newInstance and collects the credit line, statement day, repayment day, expiry, CVN2
 * and bound mobile number through pickers and text fields. It validates them in order and posts
 * them to "BindCard/addCreditCard". When is_send_code is not "0", it first collects a verification
 * code through CardCodeDialog. On success it broadcasts list-refresh events and, depending on the
 * scene extra, opens another screen and finishes.
 */
package com.bank.klxy.activity.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.helper.DateUtils;
import cn.qqtheme.framework.picker.DateTimePicker;
import cn.qqtheme.framework.picker.OptionPicker;
import cn.qqtheme.framework.picker.WheelPicker;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.mine.receipt.ReceiptActivity;
import com.bank.klxy.bean.CreditCardBean;
import com.bank.klxy.entity.AddCreditCardReturnEntity;
import com.bank.klxy.entity.CreditCardListEvent;
import com.bank.klxy.entity.WithdrawBankEntity;
import com.bank.klxy.entity.event.RefreshReceipActivityEvent;
import com.bank.klxy.event.WithReceiptCreditEvent;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.common.MyActivityManager;
import com.bank.klxy.util.common.StringUtils;
import com.bank.klxy.util.common.Toasts;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.CardCodeDialog;
import com.bank.klxy.view.dialog.BaseDialogFragment;
import com.bank.klxy.view.popupwindow.AddCreditCardState;
import com.bank.klxy.view.popupwindow.PopupAddCard;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class AddCreditCardSecondActivity extends BaseActivity {
    @BindView(R.id.bankCardName)
    TextView bankCardName;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.btn_gth_valid_thru)
    ImageView btnGthValidThru;
    @BindView(R.id.btn_gth_cvn)
    ImageView btnGthCvn;
    @BindView(R.id.et_credit_line)
    EditText etCreditLine;
    @BindView(R.id.et_state_date)
    EditText etStateDate;
    @BindView(R.id.et_repay_date)
    EditText etRepayDate;
    @BindView(R.id.et_valid_thru)
    EditText etValidThru;
    @BindView(R.id.et_cvn2)
    EditText etCvn2;
    @BindView(R.id.et_bind_mobile)
    EditText etBindMobile;
    private CardCodeDialog cardCodeDialog;

    /**
     * Holds the most recently opened help popup. Each help-button click replaces it with a new
     * instance.
     */
    PopupAddCard main_popup;
    @BindView(R.id.linear_state)
    LinearLayout linearState;
    private String mScene;
    private String name;
    private String channel;
    private String bank_id;
    private String cardno;
    private String is_send_code;
    private String mBindcard_intro;
    /**
     * Holds the bean used by addCreditCard. For is_send_code "0" it is the bean built from the
     * form; otherwise it is the bean returned by the code dialog, which supplies verify_code and
     * order_no.
     */
    private CreditCardBean cardBean;
    private String bankName;
    /**
     * A value of zero, the default when the extra is absent, means no "from" parameter is sent.
     */
    private int mFromCode;

    String order_no;

    /**
     * Both day fields start empty, so the picker callbacks skip the day-gap check until both days
     * have been chosen.
     */
    String repayDate = "";
    String stateDate = "";
    /**
     * Holds the expiry as month followed by the two-digit year, with no separator. It is set only
     * by the expiry picker and stays null until a valid date is chosen.
     */
    String validThru;


    /**
     * The extra keys written here must match the ones initIntent reads. fromCode is stored as an
     * int and every other value as a string.
     */
    public static void newInstance(Context context, String cardno, String is_send_code, String name, String channel, String bank_id, String bankName, int fromCode, String scene) {
        Intent intent = new Intent(context, AddCreditCardSecondActivity.class);
        intent.putExtra("cardno", cardno);
        intent.putExtra("is_send_code", is_send_code);
        intent.putExtra("name", name);
        intent.putExtra("channel", channel);
        intent.putExtra("bank_id", bank_id);
        intent.putExtra("bankName", bankName);
        intent.putExtra("fromCode", fromCode);
        intent.putExtra("scene", scene);
        context.startActivity(intent);
    }

    private String string;

    /**
     * Runs the checks in a fixed order and stops at the first failure with a toast. On success it
     * builds the card bean and either submits it directly or opens the code dialog.
     */
    private void showCodeDialog() {
        if (TextUtils.isEmpty(etCreditLine.getText().toString())) {
            showToast("请输入信用额度");
            return;
        }
        if (TextUtils.isEmpty(etStateDate.getText().toString())) {
            showToast("请输入账单日期");
            return;
        }
        if (TextUtils.isEmpty(etRepayDate.getText().toString())) {
            showToast("请输入还款日期");
            return;
        }
        try {
            // Rejects days two or fewer apart by absolute difference. For example, statement day 5
            // and repayment day 7 give 2 and fail, while 5 and 8 give 3 and pass. If either day
            // string does not parse, the exception is caught and the check is skipped.
            if (Math.abs(Integer.parseInt(repayDate) - Integer.parseInt(stateDate)) <= 2) {
                showToast("账单日与还款日至少相差3天");
                return;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(etValidThru.getText().toString())) {
            showToast("请输入有效期");
            return;
        }
        if (TextUtils.isEmpty(etCvn2.getText().toString())) {
            showToast("请输入Cvn");
            return;
        }
         if (TextUtils.isEmpty(etBindMobile.getText().toString().trim())) {
            showToast("请输入手机号");
            return;
        }
        if (!StringUtils.isMobileNumber(etBindMobile.getText().toString().trim())) {
            showToast("您的手机号码格式不正确");
            return;
        }

        // Builds the bean from the raw field text and the picker-derived validThru, stateDate and
        // repayDate. This bean is handed to the dialog through setBean.
        CreditCardBean creditCardBean = new CreditCardBean(channel, bank_id, name, cardno, etCreditLine.getText().toString(),
                validThru, etCvn2.getText().toString(), stateDate, repayDate, etBindMobile.getText().toString(), bankName);

        if ("0".equals(is_send_code)) {
            cardBean = creditCardBean;
            addCreditCard();
        } else {
            cardCodeDialog = CardCodeDialog.newInstance(true, new BaseDialogFragment.OnDialogListener<CreditCardBean>() {

                @Override
                public void onItemClick(CreditCardBean creditCardBean) {
                    cardBean = creditCardBean;
                    // An empty code from the dialog only shows a toast, and no request is sent.
                    if (TextUtils.isEmpty(cardBean.getCodeStr())) {
                        showToast("请输入验证码!");
                    } else {
                        addCreditCard();
                    }
                }

                @Override
                public void onCancelClick() {
                }

            });
            cardCodeDialog.setBean(creditCardBean);
            cardCodeDialog.show(getSupportFragmentManager(), "cardCodeDialog");

        }

    }

    /**
     * Apart from verify_code and order_no, it re-reads the form fields at send time, trimmed,
     * instead of taking them from cardBean. The progress dialog opened here is dismissed in both
     * the success and the error callback.
     */
    private void addCreditCard() {
        showProgressDialog("提交数据中");
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("channel", channel);
        params.put("bank_id", bank_id);
        params.put("account_name", name);
        params.put("bank_card_no", cardno);
        params.put("credit_line", etCreditLine.getText().toString().trim());
        params.put("valid_thru", validThru);
        params.put("cvn2", etCvn2.getText().toString().trim());
        params.put("state_date", stateDate);
        params.put("repay_date", repayDate);
        params.put("bind_mobile", etBindMobile.getText().toString().trim());
        params.put("bank_name", bankName);
        // For example, fromCode 2 sends from=2, while the default of 0 omits the key.
        if (mFromCode > 0) {
            params.put("from", String.valueOf(mFromCode));
        }

        // verify_code and order_no come from the dialog's bean and are sent whenever is_send_code
        // is not "0".
        if (!"0".equals(is_send_code)) {
            params.put("verify_code", cardBean.getCodeStr());
            params.put("order_no", cardBean.getOrder_no());
        }

        // The response's data is parsed into an AddCreditCardReturnEntity, which the success
        // callback reads back through getTarget.
        InterfaceManager.requestServer("BindCard/addCreditCard", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return AddCreditCardReturnEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                dismissProgressDialog();
                showToast("添加成功");
                // The list-refresh event is posted before the response is read. The second event
                // sits in its own try block, so a missing or unexpected target does not stop the
                // scene-based navigation below.
                postEvent(new CreditCardListEvent());

                try {
                    AddCreditCardReturnEntity returnEntity = (AddCreditCardReturnEntity) response.getTarget();
                    postEvent(new WithReceiptCreditEvent(new WithdrawBankEntity(returnEntity.bank_id, returnEntity.bank_name, returnEntity.bank_card_no)));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Scenes "1", "2" and "3" each open a different screen and finish this one. Any
                // other value, including null when no scene extra was given, leaves this activity
                // open after the success toast.
                if ("1".equals(mScene)) {
                    startActivity(new Intent(AddCreditCardSecondActivity.this, BankCardsActivity.class));
                    finish();
                } else if ("2".equals(mScene)) {
                    startActivity(new Intent(AddCreditCardSecondActivity.this, RepaymentListActitity.class));
                    finish();
                } else if ("3".equals(mScene)) {
                    startActivity(new Intent(AddCreditCardSecondActivity.this, ReceiptActivity.class));
                    // Only scene "3" also posts a refresh event straight through the default
                    // EventBus.
                    EventBus.getDefault().post(new RefreshReceipActivityEvent());
                    finish();
                }

            }

            @Override
            public void onHttpError(String errorCode, String errorMsg) {
                // On failure the server's message is shown and the form stays filled, so the user
                // can submit again.
                dismissProgressDialog();
                showToast(errorMsg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_addcreditcardsecond;
    }

    @Override
    public void initIntent() {
        cardno = getIntent().getStringExtra("cardno");
        is_send_code = getIntent().getStringExtra("is_send_code");
        name = getIntent().getStringExtra("name");
        channel = getIntent().getStringExtra("channel");
        bank_id = getIntent().getStringExtra("bank_id");
        bankName = getIntent().getStringExtra("bankName");
        mFromCode = getIntent().getIntExtra("fromCode", 0);
        mScene = getIntent().getStringExtra("scene");
        // Runs after the extras are read and loads the bind-card intro text that the linear_state
        // popup displays.
        moreInit();
    }

    @Override
    public void initViews() {
        setTitle("添加信用卡");
        setBack(true);
        MyActivityManager.getMyActivityManager().addActivity(this);
    }

    @Override
    public void initConstants() {
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setupData() {
        // The header shows the bank name followed by the last four card digits in parentheses.
        String cardNumber = getCardTailNum(cardno);
        bankCardName.setText(bankName + "信用卡" + "(" + cardNumber + ")");
    }

    /**
     * Walks the last four indices backward and then reverses the result. For "6225881234567890",
     * indices 15 to 12 append "0987", which reverses to "7890". A null input yields an empty
     * string, and the input must have at least four characters.
     */
    public static String getCardTailNum(String bankCardNum) {
        StringBuffer cardNo = new StringBuffer();
        if(bankCardNum != null){
            int _len = bankCardNum.length();
            for(int i=_len-1;i>=_len-4;i--){
                cardNo.append(bankCardNum.charAt(i));
            }
            cardNo.reverse();
        }
        return cardNo.toString();
    }

    @Override
    public void initEvents() {
    }

    /**
     * A single handler serves all seven bound ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_sure, R.id.et_state_date, R.id.et_repay_date, R.id.et_valid_thru, R.id.btn_gth_valid_thru, R.id.btn_gth_cvn, R.id.linear_state})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_valid_thru:
                hiddenKeyboard();
                DateTimePicker picker1 = new DateTimePicker(this);
                picker1.setMode(DateTimePicker.Mode.YEAR_MONTH);
                // The expiry picker opens on the current year and month.
                picker1.setSelectedDate(DateUtils.getYearsDate(), DateUtils.getMonthDate(), DateUtils.getDayDate());
                picker1.setOnWheelListener(new WheelPicker.OnWheelListener<Date>() {
                    @Override
                    public void onSubmit(Date datatime) {
                        String year = DateUtils.getyyyy(datatime);
                        String month = DateUtils.getMM(datatime);
                        int monthJudge = DateUtils.getMonthDate();
                        int yearJudge = DateUtils.getYearsDate();

                        // Accepts any later year, or the current year when the chosen month is not
                        // earlier than the current month. For example, with the current month at
                        // 6, month 6 of the same year is accepted and month 5 is rejected, leaving
                        // validThru unchanged.
                        if (Integer.valueOf(year) > yearJudge || ((Integer.valueOf(year) == yearJudge) && (Integer.valueOf(month) >= monthJudge))) {
                            // The field shows the month, a slash and the last two digits of the
                            // year. validThru keeps the same digits without the slash: month 08 of
                            // a year ending in 27 shows "08/27" and stores "0827".
                            etValidThru.setText(month + "/" + year.substring(2, year.length()));
                            validThru = month + year.substring(2, year.length());
                        } else {
                            Toasts.showToast("有效期小于当前日期");
                        }
                    }
                });
                picker1.showAtBottom();
                break;
            case R.id.et_state_date:
                hiddenKeyboard();
                final OptionPicker picker2 = new OptionPicker(this);
                picker2.setOptions(OptionPicker.optionPicker());
                picker2.setSelectedOption(DateUtils.getHourDate() - 1);
                picker2.setOnWheelListener(new WheelPicker.OnWheelListener<int[]>() {
                    @Override
                    public void onSubmit(int[] item) {
                        // The label is looked up again from the same option list by the chosen
                        // index. The first run of digits in it becomes the day, so every option
                        // label must contain a digit or group() throws.
                        String dayLabel = OptionPicker.optionPicker().get(item[0]);
                        etStateDate.setText(dayLabel);
                        Pattern pattern = Pattern.compile("\\d+");
                        // take the day number out of the option label
                        Matcher matcher = pattern.matcher(dayLabel);
                        matcher.find();
                        String dayNumber = matcher.group();
                        stateDate = dayNumber;
                        // This only warns. The submission is actually blocked by the same gap
                        // check in showCodeDialog.
                        if (repayDate.length() > 0 &&
                                stateDate.length() > 0 &&
                                Math.abs(Integer.parseInt(repayDate) - Integer.parseInt(stateDate)) <= 2) {
                            showToast("账单日与还款日至少相差3天");
                        }
                    }
                });
                picker2.showAtBottom();
                break;
            case R.id.et_repay_date:
                hiddenKeyboard();
                final OptionPicker picker3 = new OptionPicker(this);
                picker3.setOptions(OptionPicker.optionPicker());
                picker3.setSelectedOption(DateUtils.getHourDate() - 1);
                picker3.setOnWheelListener(new WheelPicker.OnWheelListener<int[]>() {
                    @Override
                    public void onSubmit(int[] item) {
                        String dayLabel = OptionPicker.optionPicker().get(item[0]);
                        etRepayDate.setText(dayLabel);
                        Pattern pattern = Pattern.compile("\\d+");
                        // take the day number out of the option label
                        Matcher matcher = pattern.matcher(dayLabel);
                        matcher.find();
                        String dayNumber = matcher.group();
                        // Mirrors the statement-day callback, but stores into repayDate. The same
                        // warning-only gap check follows.
                        repayDate = dayNumber;
                        if (repayDate.length() > 0 &&
                                stateDate.length() > 0 &&
                                Math.abs(Integer.parseInt(repayDate) - Integer.parseInt(stateDate)) <= 2) {
                            showToast("账单日与还款日至少相差3天");
                        }
                    }
                });

                picker3.showAtBottom();
                break;
            case R.id.btn_sure:
                showCodeDialog();
                break;
            case R.id.btn_gth_valid_thru:
                // The expiry help button opens PopupAddCard with 1, and the CVN button below opens
                // it with 2.
                main_popup = new PopupAddCard(this, 1, true);
                main_popup.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.btn_gth_cvn:
                main_popup = new PopupAddCard(this, 2, true);
                main_popup.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
            case R.id.linear_state:
                // Shows the intro text read in moreInit, which may be whatever the config holds
                // when the screen opened.
                AddCreditCardState addCreditCardState = new AddCreditCardState(this,mBindcard_intro);
                addCreditCardState.showAtLocation(view, Gravity.CENTER, 0, 0);
                break;
        }

    }

    private void moreInit() {
        // The intro is read once, when the intent is processed, and not re-read on later clicks.
        mBindcard_intro = XKSharePrefs.getConfig().getBindcard_intro();
    }
}
