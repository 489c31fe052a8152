/*
 * Full-screen dialog fragment showing a loan's cost breakdown: interest rate, interest amount,
 * service fee, handling fee and total, all read from its arguments bundle. onCreateView inflates
 * the layout once and binds the text views, then onActivityCreated fills them through initView, so
 * the arguments must be set before the dialog is shown. onStart removes background dimming and
 * stretches the window to the screen width. The close icon dismisses it; taps outside do not,
 * though the back key still can.
 */
package com.welvonex.framework.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.BaseDialogFragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvonex.framework.R;
import com.welvonex.framework.enums.InterestRateEnum;
import com.welvonex.framework.util.DisplayUtil;
import com.welvonex.framework.widget.AppTitleBar;

public class BlurDialog extends BaseDialogFragment {

    /**
     * Cached inflated layout; if onCreateView runs again, the same view is returned instead of
     * inflating a new one.
     */
    private View view;
    private AppTitleBar appTitleBar;
    private TextView tvRate;
    private TextView tvRateMoney;
    private TextView tvServiceMoney;
    private TextView tvPoundageMoney;
    private TextView tvTotalMoney;
    private TextView tvRateMargin;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.blur_dialog);

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the text views bound there are non-null when initView writes
        // to them.
        initView();
    }


    private void initView() {

        // A missing key yields 0 for the float and int reads and null for the string reads.
        float loanYearRate = getArguments().getFloat("loan_year_rate");
        float minLoanRate = getArguments().getFloat("min_loan_rate");
        float loanRate = getArguments().getFloat("loan_rate");
        int loanRateType = getArguments().getInt("loan_rate_type");

        String rateFee = getArguments().getString("rate_fee");
        float agencyFee = getArguments().getFloat("agency_fee");
        float serviceFeeRate = getArguments().getFloat("service_fee_rate");
        String serviceFee = getArguments().getString("service_fee");
        String totalRateFee = getArguments().getString("total_rate_fee");


        // Annual rates above 36 show no reference rate and a floating amount; a rate of exactly 36
        // takes the else branch.
        if (loanYearRate > 36) {
            tvRate.setText("利率利息");
            tvRateMoney.setText("浮动");
        } else {
            // Equal minimum and maximum show a single rate, e.g. 4.35 gives "4.35%"; otherwise a
            // range is shown, e.g. 3.5 and 4.35 give "3.5%-4.35%". The %% prints a literal percent
            // sign.
            if (minLoanRate == loanRate) {
                tvRate.setText(String.format("利率利息 (参考%s %s%%)", InterestRateEnum.valueOf(loanRateType).getDesc(), loanRate));
            } else {
                tvRate.setText(String.format("利率利息 (参考%s %s%%-%s%%)", InterestRateEnum.valueOf(loanRateType).getDesc(), minLoanRate, loanRate));
            }

            // rate_fee is shown as-is with a yuan suffix unless it is the literal floating marker.
            tvRateMoney.setText("浮动".equals(rateFee) ? "浮动" : String.format("%s 元", rateFee));
        }

        // getContext() is needed for the dp conversion; when it is null, the subtitle and margin
        // are left untouched.
        if (getContext() != null) {

            // -1 is the value rendered below as 面议. If either fee has it, the note is added and
            // tvRateMargin is pushed down by 32dp; otherwise the subtitle is blanked and the
            // margin is reset to zero.
            if (agencyFee == -1 || serviceFeeRate == -1) {//规则1：仅在服务费(和手续费)有任意一项值为面议时，在App弹窗中显示此说明。
                appTitleBar.setSubTitle("您当前申请的产品，利息与费用由商家自由制定，根据商家的调整可能会有所不同。");
                // Copying the current layout params keeps the width and height while the margins
                // are replaced.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tvRateMargin.getLayoutParams());
                layoutParams.setMargins(0, DisplayUtil.dip2px(getContext(), 32), 0, 0);
                tvRateMargin.setLayoutParams(layoutParams);
            } else {
                appTitleBar.setSubTitle("");
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(tvRateMargin.getLayoutParams());
                layoutParams.setMargins(0, 0, 0, 0);
                tvRateMargin.setLayoutParams(layoutParams);
            }
        }

        // agency_fee is divided by 100 before display, e.g. 12345 shows as "123.45 元"; service_fee
        // is a ready-made string and is shown without scaling.
        tvServiceMoney.setText(agencyFee == -1 ? "面议" : String.format("%s 元", agencyFee / 100d));
        tvPoundageMoney.setText(serviceFeeRate == -1 ? "面议" : serviceFee + " 元");

        // total_rate_fee follows the same floating-marker rule as rate_fee.
        tvTotalMoney.setText("浮动".equals(totalRateFee) ? "浮动" : (totalRateFee + " 元"));
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        // Inflated only on the first call; later calls reuse the cached view and rebind the same
        // widgets.
        if (view == null) {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_blur, container, false);
        }
        if (window != null) {
            // Sets full size early; onStart later resets the width to the display's pixel width.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);//自定义dialog大小
        }

        setCancelable(true); //设置dialog可取消
        // Because setCancelable is true, the back key still cancels the dialog, but a tap outside
        // it does not.
        dialog.setCanceledOnTouchOutside(false);//触摸空白处不关闭窗体

        appTitleBar = (AppTitleBar) view.findViewById(R.id.app_title_bar);
        tvRate = (TextView) view.findViewById(R.id.tv_rate);
        tvRateMoney = (TextView) view.findViewById(R.id.tv_rate_money);
        tvServiceMoney = (TextView) view.findViewById(R.id.tv_service_money);
        tvPoundageMoney = (TextView) view.findViewById(R.id.tv_poundage_money);
        tvTotalMoney = (TextView) view.findViewById(R.id.tv_total_money);
        tvRateMargin = (TextView) view.findViewById(R.id.tv_rate_margin);

        ImageView imgClose = (ImageView) view.findViewById(R.id.img_close);
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // A dim amount of zero leaves the content behind the dialog undimmed.
            params.dimAmount = 0.0f;
            window.setAttributes(params);
        }

        DisplayMetrics dm = new DisplayMetrics();
        // Fills dm with the default display's metrics so that the dialog width matches the full
        // screen width in pixels.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(dm.widthPixels, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
