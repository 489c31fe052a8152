/*
 * Builds a list of day cells on SDSimpleBaseAdapter, which supplies the layout through getLayoutId
 * and fills each cell through bindData. Each cell's text colour and background depend on the
 * model's choosable, chosen and first-day flags. The activity is kept only to look up colour
 * resources.
 */
package com.bank.klxy.adapter.service;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.entity.DataTimeMode;
import com.bank.klxy.util.Adapter.SDBaseAdapter;
import com.bank.klxy.util.Adapter.SDSimpleBaseAdapter;

import java.util.List;

public class DateTimeAdapter extends SDSimpleBaseAdapter<DataTimeMode> {
    Activity activity;
    public DateTimeAdapter(List<DataTimeMode> datas, Activity context) {
        super(datas, context);
        this.activity=context;
    }

    @Override
    public void bindData(int position, View convertView, ViewGroup parent,
                         DataTimeMode model) {
        // A new holder is built on every bind, so the view lookup runs each time; nothing is
        // cached on convertView.
        ViewHolder vh = new ViewHolder(convertView);
        // With a null model the method returns before setting anything, so a recycled cell keeps
        // its previous text and colours.
        if(null==model)return;
        try {
            vh.tv_time.setText(model.getTime());
            // Every branch below sets the text colour again except the last else, which relies on
            // the value set here.
            if(model.isCanChoose()){
                vh.tv_time.setTextColor(activity.getResources().getColor(R.color.text_black));
            }else{
                vh.tv_time.setTextColor(activity.getResources().getColor(R.color.text_too));
            }
            // Precedence is choosable and chosen, then choosable, then first day. A first day that
            // cannot be chosen gets the chosen colours. A day that is neither keeps text_too on a
            // white background.
            if(model.isCanChoose()  && model.isChoose()){
                vh.tv_time.setBackgroundColor(activity.getResources().getColor(R.color.main_color));
                vh.tv_time.setTextColor(activity.getResources().getColor(R.color.white));
            }else if(model.isCanChoose()){
                vh.tv_time.setBackgroundColor(activity.getResources().getColor(R.color.white));
                vh.tv_time.setTextColor(activity.getResources().getColor(R.color.text_black));
            }else if(model.isFirstDay()){
                vh.tv_time.setBackgroundColor(activity.getResources().getColor(R.color.main_color));
                vh.tv_time.setTextColor(activity.getResources().getColor(R.color.white));
            }else{
                vh.tv_time.setBackgroundColor(activity.getResources().getColor(R.color.white));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }



    }

    @Override
    public int getLayoutId(int position, View convertView, ViewGroup parent) {
        return R.layout.item_date_time_adapter;
    }

    /**
     * Holds only the day text view, looked up through SDBaseAdapter.get.
     */
    public static class ViewHolder {
        TextView tv_time;
        public ViewHolder(final View view) {
            tv_time = SDBaseAdapter.get(R.id.tv_time, view);
        }
    }
}
