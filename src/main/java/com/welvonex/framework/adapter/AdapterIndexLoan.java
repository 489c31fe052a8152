/*
 * Adapts a list of loan products into list rows, each showing a logo, name, credit, term and rate
 * line, an optional label, a "full" mask and an optional checkbox. Callers set display flags with
 * setLoanAllSel, setFeaturesHint and openSelModel, and getView reads them on every bind. None of
 * these setters redraws the list, so a notifyDataSetChanged call must follow before the change
 * shows. Checkbox taps go through onClick, which flips isSel on the entity object itself and
 * redraws. The selection therefore lives in the caller's list items and not in the adapter.
 */
package com.welvonex.framework.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welvonex.framework.R;
import com.welvonex.framework.enums.InterestRateEnum;
import com.welvonex.framework.enums.LoanDeadlineTypeEnum;
import com.welvonex.framework.model.LoanInfoIndexEntity;
import com.welvonex.framework.util.StringUtils;
import com.welvonex.framework.widget.GlideBorderTransform;
import com.welvonex.framework.widget.MyImageView;

import java.util.List;

public class AdapterIndexLoan extends BaseAdapter implements View.OnClickListener {
    private List<LoanInfoIndexEntity> mList;
    private Context mContext;
    /**
     * Highlight flags for the credit, term and rate lines. true draws that line in main_color;
     * false draws it in support_text_color.
     */
    private boolean isSelQuota;
    private boolean isSelTerm;
    private boolean isSelRate;
    private boolean isFeaturesHide;//隐藏 产品特点
    private boolean isOpenSelModel; // 是否开启选择模式

    public AdapterIndexLoan(Context context, List<LoanInfoIndexEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * The three-argument form always hides the product label. Use the four-argument overload to
     * keep the label visible.
     */
    public void setLoanAllSel(boolean isSelQuota, boolean isSelTerm, boolean isSelRate) {
        this.isFeaturesHide = true;
        this.isSelQuota = isSelQuota;
        this.isSelTerm = isSelTerm;
        this.isSelRate = isSelRate;
    }

    public void setLoanAllSel(boolean isSelQuota, boolean isSelTerm, boolean isSelRate, boolean isFeaturesHide) {
        this.isFeaturesHide = isFeaturesHide;
        this.isSelQuota = isSelQuota;
        this.isSelTerm = isSelTerm;
        this.isSelRate = isSelRate;
    }

    public void setFeaturesHint(boolean isFeaturesHide) {
        this.isFeaturesHide = isFeaturesHide;
    }

    public void openSelModel(boolean isOpenSelModel) {
        this.isOpenSelModel = isOpenSelModel;
    }

    @Override
    public int getCount() {
        // A null list shows as an empty list and does not throw.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply the positions, so an id is not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Passing the parent with attach=false gives the row its layout params from the
            // ListView without adding it to the ListView directly.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_index_adapter_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.img_logo = convertView.findViewById(R.id.img_logo);
            viewHolder.tv_name = convertView.findViewById(R.id.tv_name);
            viewHolder.tv_features = convertView.findViewById(R.id.tv_features);
            viewHolder.tv_loan_credit = convertView.findViewById(R.id.tv_loan_credit);
            viewHolder.tv_loan_deadline = convertView.findViewById(R.id.tv_loan_deadline);
            viewHolder.tv_interest_rate = convertView.findViewById(R.id.tv_interest_rate);
            viewHolder.img_mask = convertView.findViewById(R.id.img_mask);
            viewHolder.ll_content = convertView.findViewById(R.id.ll_content);
            viewHolder.img_sel = convertView.findViewById(R.id.img_sel);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Both the holder and a keyed tag on the row keep the bound entity. The keyed tag lets
        // other code get the item from the row view without knowing ViewHolder.
        viewHolder.data = mList.get(position);

        LoanInfoIndexEntity entity = mList.get(position);
        convertView.setTag(R.id.tag_data, entity);

        // Caches both original and transformed images on disk and shows the loading placeholder
        // until the logo arrives. The border transform receives 66 as its size argument.
        RequestOptions glideOption = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideBorderTransform(mContext, 66, true))
                .placeholder(R.drawable.icon_loading_default);
        // Loading into a recycled ImageView replaces Glide's earlier request for that view, so a
        // reused row does not end up showing the previous product's logo.
        Glide.with(mContext).load(entity.loan_pro_logo_url).apply(glideOption).into(viewHolder.img_logo);
        viewHolder.tv_name.setText(entity.loan_pro_name);
        viewHolder.tv_loan_credit.setText(String.format("可贷额度 (元)：%s", entity.loan_credit_str));
        // loan_deadline_type is parsed as an integer code and looked up in LoanDeadlineTypeEnum to
        // get the unit text shown in brackets.
        viewHolder.tv_loan_deadline.setText(String.format("借款期限 (%s)：%s",
                LoanDeadlineTypeEnum.valueOf(Integer.valueOf(entity.loan_deadline_type)).getDesc(), entity.loan_deadline_str));
        // Equal rates print a single value, for example 12 gives "…：12%". Otherwise the line shows
        // a range, for example min 8 and rate 12 give "…：8%~12%". The %% in the format prints a
        // literal percent sign.
        if (entity.loan_rate == entity.min_loan_rate) {
            viewHolder.tv_interest_rate.setText(String.format("参考%s：%s%%",
                    InterestRateEnum.valueOf(Integer.valueOf(entity.loan_rate_type)).getDesc(),
                    entity.loan_rate));
        } else {
            viewHolder.tv_interest_rate.setText(String.format("参考%s：%s%%~%s%%",
                    InterestRateEnum.valueOf(Integer.valueOf(entity.loan_rate_type)).getDesc(),
                    entity.min_loan_rate,
                    entity.loan_rate));
        }
        // An annual rate above 36 replaces whatever rate text was set just above with "浮动利率".
        // Exactly 36 still shows the numbers.
        if (entity.loan_year_rate > 36) {
            viewHolder.tv_interest_rate.setText("浮动利率");
        }

        //设置选中字段的样式
        if (isSelQuota) {
            // Each flag sets a colour in both branches because rows are recycled. A row reused
            // from a highlighted state would otherwise keep the old colour.
            viewHolder.tv_loan_credit.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            viewHolder.tv_loan_credit.setTextColor(ContextCompat.getColor(mContext, R.color.support_text_color));
        }
        if (isSelTerm) {
            viewHolder.tv_loan_deadline.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            viewHolder.tv_loan_deadline.setTextColor(ContextCompat.getColor(mContext, R.color.support_text_color));
        }
        if (isSelRate) {
            viewHolder.tv_interest_rate.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            viewHolder.tv_interest_rate.setTextColor(ContextCompat.getColor(mContext, R.color.support_text_color));
        }
        //标签样式
        if (!isFeaturesHide && StringUtils.isNotNullOrEmpty(entity.hot_label)) {
            viewHolder.tv_features.setText(entity.hot_label);
            viewHolder.tv_features.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_features.setVisibility(View.GONE);
        }
        //判断是否额度已满
        if (entity.apply_is_full == 1) {
            viewHolder.ll_content.setAlpha(0.3f);
            viewHolder.img_mask.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ll_content.setAlpha(1.0f);
            viewHolder.img_mask.setVisibility(View.GONE);
        }

        // 选择控件
        viewHolder.img_sel.setVisibility(View.GONE);
        viewHolder.img_sel.setOnClickListener(this);
        viewHolder.img_sel.setTag(entity);
        if (isOpenSelModel) {
            viewHolder.img_sel.setVisibility(View.VISIBLE);
            if (entity.isSel) {
                viewHolder.img_sel.setImageResource(R.drawable.icon_checkbox_selected);
            } else {
                viewHolder.img_sel.setImageResource(R.drawable.icon_checkbox_select);
            }
        }
        return convertView;
    }

    /**
     * Keeps the given list reference as the new data source and redraws. Later changes to that
     * list show on the next redraw.
     */
    public void notifyDataSetChanged(List<LoanInfoIndexEntity> list) {
        mList = list;
        super.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        // The tag is the entity stored on the checkbox in getView.
        LoanInfoIndexEntity entity = (LoanInfoIndexEntity) view.getTag();
        // The mode check ignores taps left over after selection mode is turned off. Toggling and
        // then redrawing makes getView swap the checkbox icon.
        if (view.getId() == R.id.img_sel && isOpenSelModel) {
            entity.isSel = !entity.isSel;

            notifyDataSetChanged();
        }
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    private class ViewHolder {
        public LoanInfoIndexEntity data;
        private MyImageView img_logo;
        private TextView tv_name;
        private TextView tv_features;
        private TextView tv_loan_credit;
        private TextView tv_loan_deadline;
        private TextView tv_interest_rate;
        private MyImageView img_mask;
        private LinearLayout ll_content;
        private ImageView img_sel;
    }
}
