/*
 * Shows one loan product's details and, for the BusinessBackstage cooperation type, lets the user
 * pick an amount and term, recomputes fees and repayment as they type, then submits a loan
 * application. onCreate calls initView, which resolves the product id from the launch intent, and
 * then getLoanProDetail, whose success callback stores the product in the shared field data and
 * calls setData. setData fills the views, attaches the amount and term watchers, and seeds the
 * computed figures. Every calculator reads data and the two edit fields, so none of them may run
 * before data has loaded.
 */
package com.welvonex.framework.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.welvonex.framework.R;
import com.welvonex.framework.enums.CooperationTypeEnum;
import com.welvonex.framework.enums.InterestRateEnum;
import com.welvonex.framework.enums.LoanDeadlineTypeEnum;
import com.welvonex.framework.enums.LoanDetailSourceEnum;
import com.welvonex.framework.fragment.BlurDialog;
import com.welvonex.framework.interfaces.AppInterfaces;
import com.welvonex.framework.interfaces.AppReqInterfaces;
import com.welvonex.framework.model.LoanDetailEntity;
import com.welvonex.framework.model.LoanInfoIndexEntity;
import com.welvonex.framework.net.model.ReturnEntity;
import com.welvonex.framework.netmanager.RetrofitManager;
import com.welvonex.framework.toast.ToastAlert;
import com.welvonex.framework.util.AppUtil;
import com.welvonex.framework.util.DialogUtil;
import com.welvonex.framework.util.KeyBoardUtils;
import com.welvonex.framework.util.LoginUtils;
import com.welvonex.framework.util.ScreenUtil;
import com.welvonex.framework.util.StringUtils;
import com.welvonex.framework.widget.LineLoading;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONObject;

public class LoanApplyDetailActivity extends BaseActivity implements View.OnClickListener {
    private TextView tvProductName;//产品名称
    private TextView tvProductFeatures;//产品特色
    private ViewFlipper vfCircle;//标签切换
    private LineLoading lineLoading;
    private TextView tvTip1;
    private TextView tvTip1Arc;
    private TextView tvTip2;
    private TextView tvTip2Arc;
    private String loan_pro_id;
    private TextView tvRepaymentTip;
    private TextView tvRateTip;
    private TextView tvRepayment;//最多还款
    private TextView tvRate;//利息及费用
    private TextView tvProductSlogan;//产品描述
    private int source;//申请来源
    private TextView tvBefore;//贷前是否回访
    private EditText editLoanMoney;//借款金额
    private EditText editLoanDay;//借款期限
    private TextView tvRunCity;//城市
    private TextView tvConditionContent;//申请条件
    private LinearLayout layoutConditions;
    private TextView tvRequiredContent;//资料要求
    private LinearLayout layoutRequiredMaterial;
    private TextView tvProcessContent;//流程要求
    private LinearLayout layoutProcess;
    /**
     * Holds the last interest-only figure built by calculateRateValue; it keeps "浮动" until a fixed
     * figure has been computed.
     */
    private String rateFeeStr = "浮动";//利率费用（元）
    private CooperationTypeEnum typeEnum;//合作方类型
    private Typeface typeFace;
    /**
     * Kept in fen: the yuan entered by the user times 100, so it can be compared directly with
     * loan_min_credit and loan_max_credit.
     */
    private long apply_loan_amount;//申请借款金额（分）
    /**
     * Counted in days or months, following data.loan_deadline_type.
     */
    private int apply_loan_days;//申请借款期限（天/月）
    private RelativeLayout rlMoney;
    private RelativeLayout rlDay;

    /**
     * The new-task flag allows a non-Activity context to start this screen; the id and source
     * extras are read back in initView.
     */
    public static void startAction(Context context, String loan_pro_id, int source) {
        Intent intent = new Intent(context, LoanApplyDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("loan_pro_id", loan_pro_id);
        intent.putExtra("source", source);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_apply_detail);
        initView();
        // The fetch needs loan_pro_id, which initView has just read from the intent.
        getLoanProDetail();
    }

    private void initView() {
        tvProductName = findViewById(R.id.tv_product_name);
        tvProductFeatures = findViewById(R.id.tv_product_features);
        tvRunCity = findViewById(R.id.tv_run_city);
        vfCircle = findViewById(R.id.vf_circle);
        lineLoading = findViewById(R.id.lineLoading);
        tvTip1 = findViewById(R.id.tv_tip1);
        tvTip1Arc = findViewById(R.id.tv_tip1_arc);
        editLoanMoney = findViewById(R.id.edit_loan_money);
        rlMoney = findViewById(R.id.rl_money);
        tvTip2 = findViewById(R.id.tv_tip2);
        tvTip2Arc = findViewById(R.id.tv_tip2_arc);
        editLoanDay = findViewById(R.id.edit_loan_day);
        rlDay = findViewById(R.id.rl_day);
        tvRepaymentTip = findViewById(R.id.tv_repayment_tip);
        tvRepayment = findViewById(R.id.tv_repayment);
        tvRateTip = findViewById(R.id.tv_rate_tip);
        tvRate = findViewById(R.id.tv_rate);
        tvBefore = findViewById(R.id.tv_before);
        tvProductSlogan = findViewById(R.id.tv_product_slogan);
        tvConditionContent = findViewById(R.id.tv_condition_content);
        layoutConditions = findViewById(R.id.layout_conditions);
        tvRequiredContent = findViewById(R.id.tv_required_content);
        layoutRequiredMaterial = findViewById(R.id.layout_required_material);
        tvProcessContent = findViewById(R.id.tv_process_content);
        layoutProcess = findViewById(R.id.layout_process);

        TextView tvApplyLoan = findViewById(R.id.tv_apply_loan);
        tvApplyLoan.setOnClickListener(this);

        // One custom font is shared by the tip values, both edit fields and the computed figures;
        // calculateRate applies it later to tvRate and tvRepayment.
        typeFace = Typeface.createFromAsset(getAssets(), "fonts/WenYue-HouXianDaiTi-NC-W4-75.otf");
        tvTip1Arc.setTypeface(typeFace);
        tvTip2Arc.setTypeface(typeFace);
        editLoanMoney.setTypeface(typeFace);
        editLoanDay.setTypeface(typeFace);
        // Flipping stays off until setData finds a non-empty operating area.
        vfCircle.stopFlipping();

        loan_pro_id = getIntent().getStringExtra("loan_pro_id");
        // A caller that passes no source falls back to the FromOtherPage code; this value is sent
        // as apply_source when the user applies.
        source = getIntent().getIntExtra("source", LoanDetailSourceEnum.FromOtherPage.getCode());
        //获取产品链接的URI
        Uri mData = getIntent().getData();
        // A launch URI, such as a push or web link, overrides the extra id, but only when its
        // loan_pro_id query parameter is non-empty.
        if (mData != null) {
            String loan_pro_id_ = mData.getQueryParameter("loan_pro_id");//从URI获取镶嵌在url里的参数
            if (StringUtils.isNotNullOrEmpty(loan_pro_id_)) {
                loan_pro_id = loan_pro_id_;
                Log.d("mypush", "loan_pro_id:" + loan_pro_id);
            }
        }
        // The loading view's retry tap runs the same detail request again.
        lineLoading.setLineLoadingClick(new LineLoading.LineLoadingClick() {
            @Override
            public void onClick() {
                getLoanProDetail();
            }
        });
    }

    /**
     * 借款金额监听
     */
    private void moneyWatcher() {
        // Only BusinessBackstage products have editable ranges; every other type returns without
        // adding a watcher.
        if (data == null) {
            return;
        }
        CooperationTypeEnum typeEnum = CooperationTypeEnum.valueOf(data.cooperation_type);
        if (typeEnum != CooperationTypeEnum.BusinessBackstage) {
            return;
        }
        // The bounds are converted from fen to yuan to match what the user types, and the callback
        // recomputes the fee and repayment text after each change.
        AppUtil.setEditTextRegion(editLoanMoney, data.loan_min_credit / 100, data.loan_max_credit / 100, new
                AppInterfaces.ObjReturnMet3() {
                    @Override
                    public void callback() {
                        long loan_credit = 0;
                        if (StringUtils.isNotNullOrEmpty(editLoanMoney.getText())) {
                            // An empty field counts as 0 yuan, so the repayment shows just the
                            // fees.
                            loan_credit = Long.parseLong(editLoanMoney.getText().toString().trim());
                        }
                        tvRate.setText(calculateRate());
                        tvRepayment.setText(calculateRepayment(loan_credit));
                    }
                }, "贷款额度");
    }

    /**
     * 期限监听
     */
    private void dateWatcher() {
        if (data == null) {
            return;
        }
        CooperationTypeEnum typeEnum = CooperationTypeEnum.valueOf(data.cooperation_type);
        if (typeEnum != CooperationTypeEnum.BusinessBackstage) {
            return;
        }
        // The term bounds are passed unconverted because the term is already in days or months;
        // the callback still reads the amount field, since repayment depends on both values.
        AppUtil.setEditTextRegion(editLoanDay, data.loan_min_deadline, data.loan_max_deadline, new AppInterfaces
                .ObjReturnMet3() {
            @Override
            public void callback() {
                long loan_credit = 0;
                if (StringUtils.isNotNullOrEmpty(editLoanMoney.getText())) {
                    loan_credit = Long.parseLong(editLoanMoney.getText().toString().trim());
                }
                tvRate.setText(calculateRate());
                tvRepayment.setText(calculateRepayment(loan_credit));
            }
        }, "贷款期限");
    }

    /**
     * 获取产品详情
     */
    private void getLoanProDetail() {
        // A failing put is only logged, and the request still goes out with whatever the object
        // holds.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loan_pro_id", loan_pro_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        RetrofitManager.post("qwd_getLoanProDetail", jsonObject, new AppReqInterfaces() {
                    @Override
                    public void onSuccess(Object returnObj) {
                        // A response without loan_pro is shown as the no-data state, with the
                        // retry image, instead of calling setData.
                        data = ((LoanDetailEntity) returnObj).loan_pro;
                        if (data == null) {
                            lineLoading.setImgAndError("暂无数据", R.drawable.img_no_net, true);
                            return;
                        }
                        setData();
                        // The error is cleared only after setData has filled the views.
                        lineLoading.setError(null);
                    }

                    @Override
                    public void onFail(int failCode, String msg) {
                        lineLoading.setImgAndError(msg, R.drawable.img_no_net, true);
                    }
                }
                , LoanDetailEntity.class);

    }

    /**
     * 设置数据
     */
    private void setData() {
        if (data == null) {
            return;
        }
        if (StringUtils.isNotNullOrEmpty(data.loan_pro_slogan)) {
            tvProductSlogan.setText(data.loan_pro_slogan);
            tvProductSlogan.setVisibility(View.VISIBLE);
        } else {
            tvProductSlogan.setVisibility(View.GONE);
        }
        if (StringUtils.isNullOrEmpty(data.run_address_name)) {
            tvRunCity.setVisibility(View.GONE);
        } else {
            tvRunCity.setVisibility(View.VISIBLE);
            tvRunCity.setText(String.format("经营区域：%s", data.run_address_name));
            // The flipper only starts when there is an operating area to show.
            vfCircle.startFlipping();
        }
        tvProductName.setText(data.loan_pro_name);
        tvProductFeatures.setVisibility(View.VISIBLE);
        // be_staged equal to 1 means instalment repayment; any other value is shown as repayment
        // at maturity.
        if (data.be_staged == 1) {
            tvProductFeatures.setText("分期还款");
        } else {
            tvProductFeatures.setText("到期还款");
        }
        typeEnum = CooperationTypeEnum.valueOf(data.cooperation_type);
        // For non-BusinessBackstage products both fields show the server's display strings, lose
        // their background and focus so they cannot be edited, and are laid out at a 3:7 weight.
        if (typeEnum != CooperationTypeEnum.BusinessBackstage) {
            tvTip1.setText("额度(元)");
            editLoanMoney.setText(data.loan_credit_str);
            editLoanMoney.setBackground(null);
            editLoanMoney.setFocusable(false);
            tvTip2.setText(String.format("期限(%s)", LoanDeadlineTypeEnum.valueOf(data.loan_deadline_type).getDesc()));
            editLoanDay.setText(String.valueOf(data.loan_deadline_str));
            editLoanDay.setBackground(null);
            editLoanDay.setFocusable(false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3f);
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 7f);
            rlMoney.setLayoutParams(layoutParams);
            rlDay.setLayoutParams(layoutParams2);
            editLoanMoney.setPadding(0, ScreenUtil.dp2px(8), 0, ScreenUtil.dp2px(8));
            editLoanDay.setPadding(0, ScreenUtil.dp2px(8), 0, ScreenUtil.dp2px(8));
        } else {
            tvTip1.setText("额度(元): ");
            tvTip1Arc.setText(String.format("%s", (data.loan_credit_str)));
            tvTip2.setText(String.format("期限(%s): ", LoanDeadlineTypeEnum.valueOf(data.loan_deadline_type).getDesc
                    ()));
            tvTip2Arc.setText(String.format("%s", data.loan_deadline_str));
            // Defaults to the maximum amount, with fen turned into yuan (for example 500000
            // becomes 5000), and puts the cursor at the end of the text.
            editLoanMoney.setText(String.format("%s", data.loan_max_credit / 100));//默认为最大借款金额
            editLoanMoney.setSelection(editLoanMoney.getText().length());
            editLoanDay.setText(String.format("%s", data.loan_max_deadline));//默认为最大借款期限
            editLoanDay.setSelection(editLoanDay.getText().length());
            //不可编辑
            if (data.loan_max_deadline == data.loan_min_deadline) {
                editLoanDay.setFocusable(false);
            }
            if (data.loan_max_credit == data.loan_min_credit) {
                editLoanMoney.setFocusable(false);
            }
        }

        // The watchers are attached only after the default text is set; both return early unless
        // the type is BusinessBackstage.
        moneyWatcher();
        dateWatcher();

        //是否可提供贷前访
        tvBefore.setText(data.pre_loan_visit == 1 ? "有" : "无");
        //最多还款
        if (typeEnum == CooperationTypeEnum.BusinessBackstage) {
            tvRepaymentTip.setText("还款金额(元)");
            // The first repayment figure uses the default maximum amount in yuan plus the fees
            // from calculateRate.
            tvRepayment.setText(calculateRepayment(data.loan_max_credit / 100));
        } else {
            tvRepaymentTip.setText(String.format("参考%s", InterestRateEnum.valueOf(data.loan_rate_type).getDesc()));
            // Other types show a reference rate instead of a repayment sum: "浮动" when the annual
            // rate is above 36, a single percentage when loan_rate equals min_loan_rate, or a
            // range such as "1.5%-2%".
            if (data.loan_year_rate > 36f) {
                tvRepayment.setText("浮动");
            } else {
                tvRepayment.setTypeface(typeFace);
                if (data.loan_rate == data.min_loan_rate) {
                    tvRepayment.setText(String.format("%s%%", data.loan_rate));
                } else {
                    tvRepayment.setText(String.format("%s%%-%s%%", data.min_loan_rate, data.loan_rate));
                }
            }
        }

        //利息及费用
        tvRateTip.setText("利息及费用(元)");
        tvRate.setText(calculateRate());


        //申请条件
        if (data.loan_condition != null && data.loan_condition.size() > 0) {
            tvConditionContent.setText(listToString(data.loan_condition));
        } else {
            layoutConditions.setVisibility(View.GONE);
        }
        //资料要求
        if (data.loan_need_data != null && data.loan_need_data.size() > 0) {
            tvRequiredContent.setText(listToString(data.loan_need_data));
        } else {
            layoutRequiredMaterial.setVisibility(View.GONE);
        }
        //流程要求
        if (data.loan_process != null && data.loan_process.size() > 0) {
            tvProcessContent.setText(listToString2(data.loan_process));
        } else {
            layoutProcess.setVisibility(View.GONE);
        }
    }

    private LoanInfoIndexEntity data;

    /**
     * List转String
     */
    private String listToString(List<String> list) {
        // Numbers each item and ends it with a newline, so ["A","B"] becomes "1. A\n2. B\n"; null
        // or empty gives "".
        String result = "";//每一项后面已经包含了\n
        if (list == null || list.size() == 0) {
            return result;
        }
        for (int i = 0; i < list.size(); i++) {
            result += (i + 1) + ". " + list.get(i) + "\n";
        }
        return result;
    }

    /**
     * List转String
     */
    private String listToString2(List<String> list) {
        // Joins the steps with " → " and then removes the trailing three-character separator, so
        // ["A","B"] becomes "A → B".
        if (list == null || list.size() == 0) {
            return "";
        }
        String result = "";
        for (int i = 0; i < list.size(); i++) {
            result += list.get(i) + " → ";
        }
        return result.substring(0, result.length() - 3);
    }

    /**
     * 去申请
     */
    private void onApplyClicked() {
        // The login check comes before any validation, so a guest sees the login dialog even when
        // the inputs are invalid.
        if (!LoginUtils.isLogin()) {
            DialogUtil.openLoginDialog(mContext);
            return;
        }
        if (data == null) {
            return;
        }
        if (typeEnum == CooperationTypeEnum.BusinessBackstage) {
            if (StringUtils.isNullOrEmpty(editLoanMoney.getText().toString())) {
                ToastAlert.showToast(mContext, "借款金额不能为空！");
                return;
            }
            // The yuan typed by the user become fen before the range check; for example 3000
            // becomes 300000, which must lie between loan_min_credit and loan_max_credit.
            apply_loan_amount = Long.parseLong(editLoanMoney.getText().toString()) * 100;//转换成分

            if (apply_loan_amount < data.loan_min_credit || apply_loan_amount > data.loan_max_credit) {
                ToastAlert.showToast(mContext, String.format("请重新填写借款金额，借款金额为%s元", data.loan_credit_str));
                return;
            }

            if (StringUtils.isNullOrEmpty(editLoanDay.getText().toString())) {
                ToastAlert.showToast(mContext, "借款期限不能为空！");
                return;
            }
            apply_loan_days = Integer.parseInt(editLoanDay.getText().toString());
            // The term range is inclusive on both ends, and the toast repeats the server's
            // allowed-term text with its unit.
            if (apply_loan_days < data.loan_min_deadline || apply_loan_days > data.loan_max_deadline) {
                ToastAlert.showToast(mContext, String.format("请重新填写借款期限，借款期限为%s%s", data.loan_deadline_str,
                        LoanDeadlineTypeEnum.valueOf(data.loan_deadline_type).getDesc()));
                return;
            }
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("loan_pro_id", data.loan_pro_id);
            // Only BusinessBackstage applications send the chosen amount, term and source; the
            // other types send just the product id.
            if (typeEnum == CooperationTypeEnum.BusinessBackstage) {
                jsonObject.put("apply_loan_amount", apply_loan_amount);
                jsonObject.put("apply_loan_days", apply_loan_days);
                jsonObject.put("apply_source", source);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        showLoadDialog("申请中…");
        RetrofitManager.post("qwd_applyLoan", jsonObject, new AppReqInterfaces() {
                    @Override
                    public void onSuccess(Object returnObj) {
                        closeLoadDialog();
                        // The result hook runs first, and then any cooperation_url from the
                        // response opens in UWebActivity; an empty url opens nothing.
                        callActivityInterface();
                        String url = ((ReturnEntity) returnObj).cooperation_url;
                        if (StringUtils.isNotNullOrEmpty(url)) {
                            UWebActivity.startAction(mContext, url);
                        }
                    }

                    @Override
                    public void onFail(int failCode, String msg) {
                        closeLoadDialog();
                        ToastAlert.showToast(mContext, msg);
                    }
                }
                , ReturnEntity.class);
    }

    /**
     * 利息费用的值
     */
    private String calculateRateValue() {
        // Interest only, without fees, for the detail dialog. It returns "浮动" when the annual rate
        // is above 36 or when the rate is a range.
        if (data.loan_year_rate > 36f || data.loan_rate != data.min_loan_rate) {
            return "浮动";
        }

        float floatRate = calculationRate();

        if (CooperationTypeEnum.BusinessBackstage == CooperationTypeEnum.valueOf(data.cooperation_type)) {
            //（借款金额（元）×浮动月利率×借款期限（月））
            int loan_credit = 0;
            int loan_deadline = 0;
            if (StringUtils.isNotNullOrEmpty(editLoanMoney.getText())) {
                loan_credit = Integer.parseInt(editLoanMoney.getText().toString().trim());
            }
            if (StringUtils.isNotNullOrEmpty(editLoanDay.getText())) {
                loan_deadline = Integer.parseInt(editLoanDay.getText().toString().trim());
            }
            // Amount in yuan × per-period rate × term, rounded half-up to 2 decimals; for example
            // 10000 × 0.01 × 6 gives 600.00.
            rateFeeStr = "" + new BigDecimal(loan_credit * floatRate * loan_deadline).setScale(2,
                    BigDecimal.ROUND_HALF_UP);
        } else {
            // For fixed-offer types a figure is only possible when both the term and the amount
            // have a single value; otherwise the interest floats.
            if (data.loan_min_deadline != data.loan_max_deadline || data.loan_min_credit != data.loan_max_credit) {
                return "浮动";
            }
            //借款金额（元）×浮动月利率×借款期限（月）
            rateFeeStr = "" + new BigDecimal(data.loan_max_credit / 100 * floatRate * data.loan_max_deadline).setScale
                    (2,
                            BigDecimal.ROUND_HALF_UP);
        }
        return rateFeeStr;
    }

    /**
     * 利息及费用
     */
    private String calculateRate() {
        // A service fee rate or agency fee of -1 also gives "浮动", in addition to the rate
        // conditions used by calculateRateValue.
        if (data.loan_year_rate > 36f || data.loan_rate != data.min_loan_rate || data.agency_fee == -1 || data
                .service_fee_rate == -1) {
            return "浮动";
        }

        float floatRate = calculationRate();

        float monthlyRate;
        if (CooperationTypeEnum.BusinessBackstage == CooperationTypeEnum.valueOf(data.cooperation_type)) {
            //（借款金额（元）×浮动月利率×借款期限（月）+服务费+渠道费
            int loan_credit = 0;
            int loan_deadline = 0;
            if (StringUtils.isNotNullOrEmpty(editLoanMoney.getText())) {
                loan_credit = Integer.parseInt(editLoanMoney.getText().toString().trim());
            }
            if (StringUtils.isNotNullOrEmpty(editLoanDay.getText())) {
                loan_deadline = Integer.parseInt(editLoanDay.getText().toString().trim());
            }
            //服务费率为空和服务费为空，显示浮动，两个字段有一空则不显示
            monthlyRate = loan_credit * floatRate * loan_deadline + (data.service_fee_rate / 100) * loan_credit +
                    (data.agency_fee / 100);
        } else {
            if (data.loan_min_deadline != data.loan_max_deadline || data.loan_min_credit != data.loan_max_credit) {
                return "浮动";
            }
            //借款金额（元）×浮动月利率×借款期限（月）+服务费+渠道费
            float result = data.loan_max_credit / 100 * floatRate * data.loan_max_deadline +
                    (data.service_fee_rate / 100) * data.loan_max_credit / 100;
            float result2 = data.agency_fee / 100;
            monthlyRate = result + result2;
        }
        BigDecimal decimal = new BigDecimal(monthlyRate).setScale(2, BigDecimal.ROUND_HALF_UP);
        // Switches the figure views to the custom font once a numeric result exists.
        tvRepayment.setTypeface(typeFace);
        tvRate.setTypeface(typeFace);
        return String.valueOf(decimal);
    }

    /**
     * 按期限类型换算利率
     */
    private float calculationRate() {
        // Turns loan_rate, a percentage in the unit given by loan_rate_type, into a rate per term
        // unit. A day term uses a 360-day year and a 30-day month, and a month term uses 12 months
        // per year and 30 days per month; for example an annual 12 on a month term gives 12/100/12
        // = 0.01. Any other combination leaves 0.
        float floatRate = 0;
        if (LoanDeadlineTypeEnum.valueOf(data.loan_deadline_type) == LoanDeadlineTypeEnum.day) {//天
            switch (InterestRateEnum.valueOf(data.loan_rate_type)) {
                case AnnualRates://年利率
                    floatRate = data.loan_rate / 100 / 360;
                    break;
                case MonthlyRates://月利率
                    floatRate = data.loan_rate / 100 / 30;
                    break;
                case DailyRates://日利率
                    floatRate = data.loan_rate / 100;
                    break;
            }
        } else if (LoanDeadlineTypeEnum.valueOf(data.loan_deadline_type) == LoanDeadlineTypeEnum.month) {//月
            switch (InterestRateEnum.valueOf(data.loan_rate_type)) {
                case AnnualRates://年利率
                    floatRate = data.loan_rate / 100 / 12;
                    break;
                case MonthlyRates://月利率
                    floatRate = data.loan_rate / 100;
                    break;
                case DailyRates://日利率
                    floatRate = data.loan_rate / 100 * 30;
                    break;
            }
        }
        return floatRate;
    }

    /**
     * 还款金额
     */
    private String calculateRepayment(float price) {
        // Adds the fee total to the principal and rounds half-up to 2 decimals, so 10000 plus
        // "750.00" gives "10750.0"; whenever the fees float, the repayment also floats.
        String rate = calculateRate();
        if (!"浮动".equals(rate)) {
            price += Float.parseFloat(rate);
            price = new BigDecimal(price).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            return String.valueOf(price);
        }
        return "浮动";
    }

    /**
     * 服务费
     */
    private String calculateServiceFee() {
        // A service fee rate of -1 means negotiable, so no figure is computed.
        if (data.service_fee_rate == -1) {
            return "面议";
        }
        float serviceFee;
        if (CooperationTypeEnum.BusinessBackstage == CooperationTypeEnum.valueOf(data.cooperation_type)) {
            // This parses the amount field directly; showRateDetail only calls it after checking
            // that the field is non-empty and in range.
            int loan_credit = Integer.parseInt(editLoanMoney.getText().toString().trim());
            serviceFee = (data.service_fee_rate / 100) * loan_credit;
        } else {
            serviceFee = (data.service_fee_rate / 100) * data.loan_max_credit / 100;
        }
        return String.valueOf(new BigDecimal(serviceFee).setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    @Override
    protected void refreshMet() {
        // Refresh hook; it reloads the details and then runs setData again.
        getLoanProDetail();
    }

    /**
     * Closes the keyboard before finishing, so it does not stay open over the previous screen.
     */
    public void closeActivity(View v) {
        KeyBoardUtils.closeKeyboard(this);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply_loan://申请贷款
                onApplyClicked();
                break;
        }
    }

    /**
     * 查看详情
     */
    public void showRateDetail(View v) {
        if (data == null) {
            return;
        }
        // Runs the same amount and term checks as onApplyClicked before any figure is built, so
        // the fee calculators can parse the fields.
        if (typeEnum == CooperationTypeEnum.BusinessBackstage) {
            if (StringUtils.isNullOrEmpty(editLoanMoney.getText().toString())) {
                ToastAlert.showToast(mContext, "借款金额不能为空！");
                return;
            }
            apply_loan_amount = Long.parseLong(editLoanMoney.getText().toString()) * 100;//转换成分

            if (apply_loan_amount < data.loan_min_credit || apply_loan_amount > data.loan_max_credit) {
                ToastAlert.showToast(mContext, String.format("请重新填写借款金额，借款金额为%s元", data.loan_credit_str));
                return;
            }

            if (StringUtils.isNullOrEmpty(editLoanDay.getText().toString())) {
                ToastAlert.showToast(mContext, "借款期限不能为空！");
                return;
            }
            apply_loan_days = Integer.parseInt(editLoanDay.getText().toString());
            if (apply_loan_days < data.loan_min_deadline || apply_loan_days > data.loan_max_deadline) {
                ToastAlert.showToast(mContext, String.format("请重新填写借款期限，借款期限为%s%s", data.loan_deadline_str,
                        LoanDeadlineTypeEnum.valueOf(data.loan_deadline_type).getDesc()));
                return;
            }
        }
        // Passes the raw rate fields along with three computed strings (interest only, service
        // fee, and total fees) to the blur dialog, which is shown under the tag "blur".
        BlurDialog blurDialog = new BlurDialog();
        Bundle bundle = new Bundle();
        bundle.putFloat("loan_year_rate", data.loan_year_rate);
        bundle.putFloat("min_loan_rate", data.min_loan_rate);
        bundle.putFloat("loan_rate", data.loan_rate);
        bundle.putInt("loan_rate_type", data.loan_rate_type);
        bundle.putString("rate_fee", calculateRateValue());
        bundle.putFloat("agency_fee", data.agency_fee);
        bundle.putFloat("service_fee_rate", data.service_fee_rate);
        bundle.putString("service_fee", calculateServiceFee());
        bundle.putString("total_rate_fee", calculateRate());
        blurDialog.setArguments(bundle);
        blurDialog.show(getSupportFragmentManager(), "blur");
    }
}
