/*
 * Builds the item views for a marquee. Each ComplexItemEntity gets a newly inflated layout with a
 * title and a second title, and an empty text hides its view instead of leaving a blank line.
 */
package com.bank.klxy.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.entity.ComplexItemEntity;
import com.gongwen.marqueen.MarqueeFactory;
import com.zhy.autolayout.AutoLinearLayout;

public class ComplexViewMF extends MarqueeFactory<AutoLinearLayout, ComplexItemEntity> {
    private LayoutInflater inflater;

    public ComplexViewMF(Context mContext) {
        super(mContext);
        // The inflater is created once, from the constructor's context.
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public AutoLinearLayout generateMarqueeItemView(ComplexItemEntity data) {
        // Inflated with no parent, so the root's layout attributes are not applied here.
        AutoLinearLayout mView = (AutoLinearLayout) inflater.inflate(R.layout.complex_view, null);
        // TextUtils.isEmpty treats null and "" the same, so either one hides the view.
        if (TextUtils.isEmpty(data.getTitle())) {
            mView.findViewById(R.id.title).setVisibility(View.GONE);
        } else {
            ((TextView) mView.findViewById(R.id.title)).setText(data.getTitle());
        }
        if (TextUtils.isEmpty(data.getSecondTitle())){
            mView.findViewById(R.id.secondTitle).setVisibility(View.GONE);
        }else {
            ((TextView) mView.findViewById(R.id.secondTitle)).setText(data.getSecondTitle());
        }
        return mView;
    }

}
