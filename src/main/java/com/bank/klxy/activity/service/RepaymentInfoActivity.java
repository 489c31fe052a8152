/*
 * Lets the user build a repayment plan for one credit card: the card passed in the launch intent
 * fills the header, a 35-day grid marks which days may carry repayments, and the user enters a
 * total amount and picks a payment channel. The channel list comes from BindCard/getChannel, whose
 * first priority entry presets channel, is_send_code and mIs_bind; a pick made in
 * AddCreditCardDialog arrives as a SelectChannelEvent and overwrites the same fields. Each amount
 * edit and each channel pick posts the chosen dates and channel to Plan/getFee and writes the
 * returned fee into etCost. Submitting checks amount, dates and channel, then opens a verification
 * dialog or sends Plan/createPlan with the fee last shown. initGvData reads bill_day and
 * reimbursementl_day, so the grid matches the card only after initIntent has parsed them.
 */
package com.bank.klxy.activity.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.qqtheme.framework.helper.DateUtils;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.activity.common.WebActivity;
import com.bank.klxy.activity.mine.CustomPlanPromptActivity;
import com.bank.klxy.adapter.service.DateTimeAdapter;
import com.bank.klxy.entity.BindCardChannelEntity;
import com.bank.klxy.entity.BindCardChannelListEntity;
import com.bank.klxy.entity.DataTimeMode;
import com.bank.klxy.entity.RefundPlanEntity;
import com.bank.klxy.entity.service.CreditCardEntity;
import com.bank.klxy.event.RefreshChannelEvent;
import com.bank.klxy.event.SelectChannelEvent;
import com.bank.klxy.event.SetPlanSuccessEvent;
import com.bank.klxy.listener.SheetCommonListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.HttpUrlTool;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.BuriedUtil;
import com.bank.klxy.util.Utils;
import com.bank.klxy.util.common.Toasts;
import com.bank.klxy.view.CodeDialog;
import com.bank.klxy.view.CustomTextView;
import com.bank.klxy.view.CustomViewGridView;
import com.bank.klxy.view.popupwindow.AddCreditCardDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 类描述：制定还款计划
 */

public class RepaymentInfoActivity extends BaseActivity {
    @BindView(R.id.dv_avatar)
    SimpleDraweeView dvAvatar;
    @BindView(R.id.tv_bankname)
    TextView tv_bankname;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_credit_line)
    TextView tvCreditLine;
    @BindView(R.id.tv_state_date)
    TextView tvStateDate;
    @BindView(R.id.tv_repay_date)
    TextView tvRepayDate;
    @BindView(R.id.tv_mRate_describe)
    TextView tv_mRate_describe;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.et_cost)
    EditText etCost;
    @BindView(R.id.gv_data)
    CustomViewGridView gvData;
    @BindView(R.id.tv_submitplan)
    CustomTextView tvSubmitplan;
    @BindView(R.id.tv_passage_name)
    EditText tvPassageName;
    @BindView(R.id.linear_passage)
    LinearLayout linearPassage;
    /**
     * Built by initGvData; the amount watcher and the submit button both read its data list, so
     * both expect the grid to exist.
     */
    DateTimeAdapter adapter;
    List<DataTimeMode> dataList = new ArrayList<>();
    /**
     * Day of month of the statement; the 2 and 13 here are replaced in initIntent by the card's
     * values before the grid is built.
     */
    private int bill_day = 2;
    private int reimbursementl_day = 13;
    private RefundPlanEntity refundPlanEntity;
    private String select_date;
    private String channel;
    /**
     * Stays "0" until a channel is applied, so without a channel the submit button never takes the
     * verification-code branch.
     */
    private String is_send_code = "0";
    private BindCardChannelEntity bindCardChannelEntity;
    CodeDialog codeDialog;

    private CreditCardEntity creditCardEntity;
    private String mBank_card_full_no;
    private String mBank_id;
    private String mChannel_description;

    /**
     * Starts this screen; initIntent reads the card back under the same "creditCardEntity" key, so
     * both sides must keep that key in step.
     */
    public static void newInstance(Context context, CreditCardEntity creditCardEntity) {
        Intent intent = new Intent(context, RepaymentInfoActivity.class);
        intent.putExtra("creditCardEntity", creditCardEntity);
        context.startActivity(intent);
    }

    /**
     * Null until the first getChannel response arrives; it is the list handed to the channel
     * dialog.
     */
    private List<BindCardChannelEntity> mChannel_list;
    /**
     * JSON array text of the dates used for the fee request; unlike the submit list it leaves out
     * the plan's first day.
     */
    private String mSelect_date_one;
    private String mIs_bind;

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        creditCardEntity = (CreditCardEntity) getIntent().getSerializableExtra("creditCardEntity");
        // Both day fields are parsed as integers, so the card must carry plain numeric day strings
        // or parseInt throws here.
        bill_day = Integer.parseInt(creditCardEntity.getState_date());
        reimbursementl_day = Integer.parseInt(creditCardEntity.getRepay_date());
        mBank_id = creditCardEntity.getBank_id();
        mBank_card_full_no = creditCardEntity.getBank_card_full_no();
        mBank_name = creditCardEntity.getBank_name();
        // Called after the bank name and full card number are stored, because getChannel puts both
        // fields into its request.
        getChannel();
        // The placeholder label doubles as the "no channel yet" marker: the submit button compares
        // the field text with this exact string.
        tvPassageName.setText("通道");
    }

    private String mRate_describe;

    /**
     * Loads the channels usable for this card and presets the first one flagged as priority; it
     * runs on open, on each click of the channel row, after the code dialog confirms, and on
     * RefreshChannelEvent.
     */
    private void getChannel() {
        showProgressDialog();
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("bank_name", mBank_name);
        params.put("bank_card_no", mBank_card_full_no);
        params.put("scene_type", "2");
        params.put("type", "2");
        params.put("from", "1");
        InterfaceManager.requestServer("BindCard/getChannel", params, new BaseResponse() {
            @Override
            public Class<?> getTargetDataClass() {
                return BindCardChannelListEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse mHttpResponse) {
                dismissProgressDialog();
                mBindCardChannelListEntity = (BindCardChannelListEntity) mHttpResponse.getTarget();
                if (mBindCardChannelListEntity != null) {
                    tv_mRate_describe.setVisibility(View.VISIBLE);
                    mChannel_list = mBindCardChannelListEntity.getChannel_list();
                    // Re-registers the row click so later dialogs get the freshly loaded list
                    // instead of the one captured when initViews ran.
                    setPlanCreditCardDialog(mChannel_list);
                    if (mChannel_list.size() > 0) {
                        // Only the first entry with is_priority "1" sets channel, mIs_bind,
                        // is_send_code and the label; if none has it, the current selection
                        // is kept.
                        for (BindCardChannelEntity bindCardChannelEntity : mChannel_list) {
                            if ("1".equals(bindCardChannelEntity.getIs_priority())) {
                                mChannel_name = bindCardChannelEntity.getChannel_name();
                                mRate_describe = bindCardChannelEntity.getRate_describe();
                                mIs_priority = bindCardChannelEntity.getIs_priority();
                                mIs_bind = bindCardChannelEntity.getIs_bind();
                                channel = bindCardChannelEntity.getChannel();
                                is_send_code = bindCardChannelEntity.getIs_send_code();
                                tv_mRate_describe.setText(mRate_describe);
                                tvPassageName.setText(mChannel_name);
                                tvPassageName.setTextColor(Color.parseColor("#333333"));
                                break;
                            }
                        }
                    }
                }
            }

            @Override
            public void onHttpError(String errorVo, String message) {
                dismissProgressDialog();
                showToast(message);
            }
        });
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_repaymentinfo;
    }

    /**
     * Fills the header from creditCardEntity, so it depends on initIntent having read the card
     * first.
     */
    @Override
    public void initViews() {
        setTitle("制定计划");
        setBack(true);
        setRightButton("规则说明", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebActivity.newIntent(context, HttpUrlTool.serviceUrl + "/html/planRule.html", "规则说明");
            }
        });
        Picasso.with(mContext).load(creditCardEntity.getBank_logo()).into(dvAvatar);
        tv_bankname.setText(creditCardEntity.getBank_name());
        // Name and card number are joined with "|尾号" between them into one label.
        tv_name.setText(creditCardEntity.getAccount_name() + "|尾号" +
                creditCardEntity.getBank_card_no());
        tvCreditLine.setText(creditCardEntity.getCredit_line());
        tvStateDate.setText(creditCardEntity.getState_date() + "日");
        tvRepayDate.setText(creditCardEntity.getRepay_date() + "日");
        //选择通道
        setPlanCreditCardDialog(mChannel_list);
    }

    /**
     * The listener keeps the list passed here; until the first response arrives that list is null,
     * and getChannel calls this again with the loaded one.
     */
    private void setPlanCreditCardDialog(List<BindCardChannelEntity> list) {
        linearPassage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each opening also starts a new channel request; its answer re-registers this
                // listener and may reset the selection to the priority channel.
                getChannel();
                hiddenKeyboard();
                // The dialog gets the label field and the whole response entity as well as the
                // list; the choice comes back through SelectChannelEvent, handled below.
                AddCreditCardDialog dialog = new AddCreditCardDialog(RepaymentInfoActivity.this, tvPassageName, list, 1, mBindCardChannelListEntity);
                dialog.showAtLocation(v, Gravity.CENTER, 0, 0);
            }
        });
    }

    private String mBank_name;
    private BindCardChannelListEntity mBindCardChannelListEntity;
    private String mIs_priority;
    private String mChannel_name;

    @Override
    public void initEvents() {
        /**
         * 金额输入变化时重新计算手续费
         */
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Recomputes the fee after every edit, so typing a four-digit amount sends up to four
            // fee requests, each with the amount text as typed at that moment.
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the amount resets the fee display to "0.00" without asking the server.
                if (s.length() == 0) {
                    etMoney.setHint("0.00");
                    etCost.setText("0.00");
                } else {
                    List<String> selectedDates = new ArrayList<>();
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        // Only cells both selected and selectable count; the first-day cell is not
                        // selectable and so never enters the fee request.
                        if (adapter.getData().get(i).isChoose() && adapter.getData().get(i).isCanChoose()) {
                            // Timestamps are in milliseconds; dividing by 1000 passes seconds to
                            // DateUtils.getyyyyMMdd.
                            selectedDates.add(DateUtils.getyyyyMMdd(adapter.getData().get(i).getTimeStamp() / 1000));
                        }
                    }
                    // With no selected day the fee request is skipped and etCost keeps its
                    // previous value.
                    if (selectedDates.size() == 0) {
                        Utils.longToast("请选择计划日期");
                        return;
                    }
                    // Saved in a field because getFee reads it, including later calls from a
                    // channel pick.
                    mSelect_date_one = new JSONArray(selectedDates).toString();

                    //获取手续费
                    getFee(channel);
                }
            }
        });
    }

    @Override
    public void setupData() {
        initGvData();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered on every onStart; setOnClickListener replaces the earlier listener, so only
        // one is active.
        tvSubmitplan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BuriedUtil.onEvent(RepaymentInfoActivity.this, "plan_submit");
                // An amount of only spaces is rejected, but the text sent later is the untrimmed
                // field value.
                if (etMoney.getText().toString().trim().length() == 0) {
                    Utils.longToast("还款金额输入有误");
                    return;
                }
                List<String> selectedDates = new ArrayList<>();
                for (int i = 0; i < adapter.getData().size(); i++) {
                    // Unlike the fee request, the first-day cell is always included, so it is sent
                    // even though the user cannot deselect it.
                    if ((adapter.getData().get(i).isChoose() && adapter.getData().get(i).isCanChoose()) || (adapter.getData().get(i).isFirstDay())) {
                        selectedDates.add(DateUtils.getyyyyMMdd(adapter.getData().get(i).getTimeStamp() / 1000));
                    }
                }
                if (selectedDates.size() == 0) {
                    Utils.longToast("请选择计划日期");
                    return;
                }

                // A label still equal to the placeholder means neither getChannel nor the dialog
                // has applied a channel.
                if (tvPassageName.getText().toString().equals("通道")) {
                    Utils.longToast("请选择通道");
                    return;
                }
                // is_send_code follows the selected channel, whether picked in the dialog or
                // automatically as priority. This branch is checked before is_bind "2".
                if ("1".equals(is_send_code) && "0".equals(mIs_bind)) {   //发送验证码

                    // The dialog gets the channel and the card's bank id; no plan is created on
                    // this path.
                    codeDialog = new CodeDialog(context, channel, mBank_id, new SheetCommonListener() {
                        @Override
                        public void onCancelClick() {
                        }

                        // After the dialog's confirm action the channel list is reloaded, which
                        // can update is_bind and also reapplies the priority channel.
                        @Override
                        public void onItemClick(View v) {
                            //刷新数据
                            getChannel();
                        }
                    });
                    codeDialog.show();
                } else if ("2".equals(mIs_bind)) {
                    comfirmDialog();// 提示先进行认证
                } else {
                    createPlan(new JSONArray(selectedDates).toString(), channel);  //不需要验证码
                }

            }
        });
    }

    /**
     * Shown for channels whose is_bind is "2"; confirming opens the code dialog in the second form
     * below.
     */
    private void comfirmDialog() {
        showMsgDialog("该通道需先进行认证校验 再进行绑定开通", "立即认证", new SheetCommonListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onItemClick(View v) {
                showCodeDialog();
            }
        });
    }

    /**
     * This form passes the number 2 in place of a bank id, and its confirm callback triggers
     * nothing here.
     */
    private void showCodeDialog() {
        codeDialog = new CodeDialog(context, channel, 2, new SheetCommonListener() {
            @Override
            public void onCancelClick() {
            }

            @Override
            public void onItemClick(View v) {

            }
        });
        codeDialog.show();
    }

    /**
     * 生成从今天起35天的计划日期，并标出可选日期和计划第一天
     */
    private void initGvData() {
        // Cleared first so a rebuild replaces the 35 days instead of appending to them.
        dataList.clear();
        //获取当前时间
        Long longTime = new Date().getTime();
        for (int i = 0; i < 35; i++) {
            DataTimeMode dataTimeMode = new DataTimeMode();
            // Cell i holds now plus i times 86,400,000 ms, so each cell keeps today's time of day
            // and only the date moves forward.
            dataTimeMode.setTimeStamp(longTime);
            dataTimeMode.setTime(DateUtils.getdd(new Date(longTime)));
            // Cell 0 is today: it is added without flags, so today can never be the first day or a
            // selectable day.
            if (i == 0) { //当前时间
                dataList.add(dataTimeMode);
                longTime = longTime + 24 * 60 * 60 * 1000;
            } else {
                /**
                 * 账单日<还款日(账单日小于还款日)
                 */
                if (reimbursementl_day - bill_day > 0) {
                    //当前时间>=还款日
                    if (DateUtils.getIntdd(new Date()) >= reimbursementl_day) {
                        /**
                         * 下个月账单日与还款日之间
                         */
                        if (DateUtils.getIntdd(new Date(longTime)) > bill_day && DateUtils.getIntdd(new Date(longTime)) < reimbursementl_day
                                && !DateUtils.getMM(new Date()).equals(DateUtils.getMM(new Date(longTime)))) {
                            //账单日后一天
                            if (DateUtils.getIntdd(new Date(longTime)) == (bill_day + 1) && DateUtils.getIntdd(new Date(longTime)) < reimbursementl_day
                                    && !DateUtils.getMM(new Date()).equals(DateUtils.getMM(new Date(longTime)))) {
                                // Case statement day before repayment day and today already past
                                // repayment: only next-month days strictly between them qualify.
                                // With statement day 2, repayment day 13, today the 20th, next
                                // month's day 3 is the first day and days 4 to 12 are selectable.
                                dataTimeMode.setFirstDay(true);
                            } else {
                                dataTimeMode.setCanChoose(true);
                            }
                        }
                        /**
                         * 下个月账单日后一天
                         */
                        else if (DateUtils.getIntdd(new Date(longTime)) == (bill_day + 1) && DateUtils.getIntdd(new Date(longTime)) < reimbursementl_day
                                && !DateUtils.getMM(new Date()).equals(DateUtils.getMM(new Date(longTime)))) {
                            // The condition matches the first branch, so that branch already flags
                            // the day after the statement day.
                            dataTimeMode.setFirstDay(true);
                        }
                    }
                    /**
                     * 当前时间<还款日
                     */
                    else {
                        /**
                         * 当前月
                         */
                        if (DateUtils.getIntdd(new Date(longTime)) > bill_day && DateUtils.getIntdd(new Date(longTime)) < reimbursementl_day
                                && DateUtils.getMM(new Date()).equals(DateUtils.getMM(new Date(longTime)))) {

                            //明天
                            if (DateUtils.getIntdd(new Date(longTime)) == (DateUtils.getIntdd(new Date()) + 1) && DateUtils.getIntdd(new Date(longTime)) < reimbursementl_day
                                    && DateUtils.getMM(new Date()).equals(DateUtils.getMM(new Date(longTime)))) {
                                // Case today before repayment day: only current-month days
                                // strictly between both dates qualify, and tomorrow becomes the
                                // first day. With statement day 2, repayment day 13, today the
                                // 5th, day 6 is the first day and days 7 to 12 selectable.
                                dataTimeMode.setFirstDay(true);
                            } else {
                                dataTimeMode.setCanChoose(true);
                            }
                        }
                    }

                    // Applies to any current-month cell; with statement day 2, repayment day 13,
                    // today the 1st, tomorrow (day 2) is not after the statement day, so day 3
                    // becomes the first day here while also staying selectable.
                    if (DateUtils.getIntdd(new Date(longTime)) == (bill_day + 1) && DateUtils.getIntdd(new Date(longTime)) < reimbursementl_day
                            && DateUtils.getMM(new Date()).equals(DateUtils.getMM(new Date(longTime)))) {
                        dataTimeMode.setFirstDay(true);
                    }

                }
                /**
                 * 账单日>还款日(账单日大于还款日)
                 */
                if (reimbursementl_day - bill_day < 0) {
                    //当前时间<=还款日
                    if (DateUtils.getIntdd(new Date()) <= reimbursementl_day) {
                        /**
                         * 当前月
                         */
                        if (DateUtils.getIntdd(new Date(longTime)) < reimbursementl_day && DateUtils.getMM(new Date()).equals(DateUtils.getMM(new Date(longTime)))) {
                            //明天
                            if (DateUtils.getIntdd(new Date(longTime)) == (DateUtils.getIntdd(new Date()) + 1) && DateUtils.getMM(new Date()).equals(DateUtils.getMM(new Date(longTime)))) {
                                // Case statement day after repayment day and today on or before
                                // repayment: only current-month days below the repayment day
                                // count. With statement day 20, repayment day 8, today the 3rd,
                                // day 4 is the first day and days 5 to 7 are selectable; on the
                                // 8th itself nothing qualifies.
                                dataTimeMode.setFirstDay(true);
                            } else {
                                dataTimeMode.setCanChoose(true);
                            }
                        }
                    }
                    /**
                     * 当前时间>还款日
                     */
                    else {
                        // Case today past the repayment day: current-month days after the
                        // statement day, or other-month days before the repayment day. With
                        // statement day 20, repayment day 8, today the 15th, day 21 is the first
                        // day, days 22 to month end and next month's 1 to 7 are selectable.
                        if ((DateUtils.getIntdd(new Date(longTime)) > bill_day && DateUtils.getMM(new Date()).equals(DateUtils.getMM(new Date(longTime)))) ||
                                (DateUtils.getIntdd(new Date(longTime)) < reimbursementl_day && !DateUtils.getMM(new Date()).equals(DateUtils.getMM(new Date(longTime))))) {
                            // Month strings are parsed as numbers so adjacent months can be told
                            // apart from ones two months away.
                            double mm1 = 0;
                            double mm2 = 0;
                            double difference = 0;
                            try {
                                Utils.logE(DateUtils.getMM(new Date(longTime)));
                                Utils.logE(DateUtils.getMM(new Date()));
                                mm1 = new Double(DateUtils.getMM(new Date(longTime)));
                                mm2 = new Double(DateUtils.getMM(new Date()));
                                // A difference of 0 or 1 means the same or next month; December
                                // against January gives 11 and is handled by the second branch.
                                difference = Math.abs(new Double(DateUtils.getMM(new Date(longTime))) - new Double(DateUtils.getMM(new Date())));
                                //相邻月份
                                if (difference <= 1) {
                                    // Only a current-month day after the statement day can be the
                                    // first day here; if today is already past that day, as on the
                                    // 25th with statement day 20, the grid gets no first day.
                                    if (DateUtils.getIntdd(new Date(longTime)) == bill_day + 1 && DateUtils.getMM(new Date()).equals(DateUtils.getMM(new Date(longTime)))) {
                                        dataTimeMode.setFirstDay(true);
                                    } else {
                                        dataTimeMode.setCanChoose(true);
                                    }
                                } else if ((mm1 == 12 || mm2 == 12) && difference == 11) {
                                    //跨年的相邻月份
                                    if (DateUtils.getIntdd(new Date(longTime)) == bill_day + 1 && DateUtils.getMM(new Date()).equals(DateUtils.getMM(new Date(longTime)))) {
                                        // A window starting in a month's last days can reach two
                                        // months ahead, for example a difference of 2, and such
                                        // days get neither flag.
                                        dataTimeMode.setFirstDay(true);
                                    } else {
                                        dataTimeMode.setCanChoose(true);
                                    }
                                }
                            } catch (Exception e) {
                                // If a month string does not parse, the cell is left unflagged and
                                // building continues.
                                e.printStackTrace();
                            }

                        }
                    }

                }
                //与今天的间隔按时间戳换算落在2月（约一个月以后）的日期不可选
                Long timeOffset = longTime - new Date().getTime();
                // timeOffset is a duration of about i days, so the Date built from it is that many
                // days after the epoch; near 32 days it falls in February, which clears roughly
                // the last few cells and none before them.
                String time2 = DateUtils.getMM(new Date(timeOffset));
                if ("02".equals(time2)) {
                    // Only the selectable flag is cleared; a first-day flag on the same cell is
                    // left in place.
                    dataTimeMode.setCanChoose(false);
                }
                dataList.add(dataTimeMode);
                longTime = longTime + 24 * 60 * 60 * 1000;
            }
        }

        // Every selectable day starts selected, so the user deselects rather than picks.
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isCanChoose()) {
                dataList.get(i).setChoose(true);
            }
        }

        adapter = new DateTimeAdapter(dataList, this);
        gvData.setAdapter(adapter);
        //点击事件
        gvData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The first day cannot be toggled; its cell is recoloured directly in the tapped
                // view instead of through the adapter.
                if (adapter.getData().get(position).isFirstDay()) {
                    Toasts.showToast("还款计划第一天，不可更改哦!");
                    TextView textView = (TextView) view.findViewById(R.id.tv_time);
                    textView.setBackgroundColor(activity.getResources().getColor(R.color.main_color));
                    textView.setTextColor(activity.getResources().getColor(R.color.white));
                } else {
                    // Any other cell toggles, including ones that are not selectable, but such
                    // cells are filtered out wherever the dates are collected.
                    adapter.getData().get(position).setChoose(!adapter.getData().get(position).isChoose());
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 获取手续费
     */

    private void getFee(String channel) {
        // Sends the amount, bank id, saved dates and the given channel; mSelect_date_one stays
        // null until the amount watcher has run with at least one selected day.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("total_money", etMoney.getText().toString());
        params.put("bank_id", mBank_id);
        params.put("select_date", mSelect_date_one);
        params.put("channel", channel);
        InterfaceManager.requestServer("Plan/getFee", params, new BaseResponse() {
            @Override
            public Class<?> getTargetDataClass() {
                return CommonResponse.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse mHttpResponse) {
                try {
                    // The reply data is parsed as raw JSON instead of through CommonResponse.
                    JSONObject jsonObject = new JSONObject(mHttpResponse.getData());
                    // Without a "fee" key, or on a parse error, etCost keeps its previous value,
                    // and that stale value is what createPlan later sends.
                    if (jsonObject.has("fee")) {
                        String fee = jsonObject.getString("fee");
                        if (fee != null) {
                            etCost.setText(jsonObject.getString("fee"));

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onHttpError(String errorVo, String message) {
                // Errors only show a toast; no progress dialog is open on this path.
                Toasts.showToast(message);
            }
        });
    }

    /**
     * 创建还款计划
     *
     * @param select_date
     */
    private void createPlan(final String select_date, String channel) {
        // select_date is final so the success callback can pass the same date list on to the plan
        // screen.
        hiddenKeyboard();
        showProgressDialog("提交计划中");
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        params.put("total_money", etMoney.getText().toString());
        params.put("bank_id", mBank_id);
        params.put("select_date", select_date);
        // The fee comes from the display field, so the plan carries whatever fee getFee last
        // wrote, or the "0.00" set for an empty amount.
        params.put("fee", etCost.getText().toString().trim());
        params.put("channel", channel);
        InterfaceManager.requestServer("Plan/createPlan", params, new BaseResponse() {
            @Override
            public Class<?> getTargetDataClass() {
                return RefundPlanEntity.class;
            }
        }, 1, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse mHttpResponse) {
                dismissProgressDialog();
                RefundPlanEntity refundPlanEntity = (RefundPlanEntity) mHttpResponse.getTarget();
                // A response without a plan entity is treated as a failure and its message shown,
                // leaving the user on this screen.
                if (refundPlanEntity != null) {
                    RepaymentPlanActivity.newInstance(RepaymentInfoActivity.this, etMoney.getText().toString(), select_date, creditCardEntity, refundPlanEntity);
                    // Finishing removes this screen, so going back from the plan screen does not
                    // return to the form.
                    finish();
                } else {
                    showToast(mHttpResponse.getMsg());
                }
            }

            @Override
            public void onHttpError(String errorVo, String message) {
                dismissProgressDialog();
                Toasts.showToast(message);
            }
        });
    }


    /**
     * Delivered through EventBus; opens the prompt screen with the event's data and closes this
     * one.
     */
    @Subscribe
    public void onEvent(SetPlanSuccessEvent setPlanSuccessEvent) {
        CustomPlanPromptActivity.newInstance(this, setPlanSuccessEvent);
        finish();
    }

    @Subscribe
    public void onEvent(SelectChannelEvent event) {
        // A channel picked in the dialog overrides the priority channel chosen in getChannel.
        bindCardChannelEntity = event.getBindCardChannelEntity();
        channel = bindCardChannelEntity.getChannel();
        is_send_code = bindCardChannelEntity.getIs_send_code();
        mIs_bind = bindCardChannelEntity.getIs_bind();
        mChannel_name = bindCardChannelEntity.getChannel_name();
        mRate_describe = bindCardChannelEntity.getRate_describe();
        tv_mRate_describe.setText(mRate_describe);
        tvPassageName.setText(mChannel_name);
        tvPassageName.setTextColor(Color.parseColor("#333333"));
        // The fee is recalculated for the new channel with the dates saved by the last amount
        // edit.
        getFee(channel);
    }

    /**
     * Reloading through getChannel can replace a dialog-picked channel with the priority one
     * again.
     */
    @Subscribe
    public void onEvent(RefreshChannelEvent refreshChannelEvent) {   //刷新数据
        getChannel();
    }

}
