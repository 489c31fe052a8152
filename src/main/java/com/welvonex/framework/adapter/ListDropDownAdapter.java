/*
 * Shows each KeyValEntity's value as one text row in a drop-down list. The row at
 * checkItemPosition is drawn in a teal text colour on a white background, and every other row uses
 * a dark colour with a grey selector background.
 */
package com.welvonex.framework.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welvonex.framework.R;
import com.welvonex.framework.model.KeyValEntity;

import java.util.List;

public class ListDropDownAdapter extends BaseAdapter {
    private Context context;
    private List<KeyValEntity> list;
    /**
     * Starts at 0, so the first row is shown as checked until setCheckItem is called. A value of
     * -1 turns off all check styling.
     */
    private int checkItemPosition = 0;

    public ListDropDownAdapter(Context context, List<KeyValEntity> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Redraws straight away, so only the newly chosen row is drawn as checked.
     */
    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Unlike AdapterIndexLoan, there is no null check here, so the list must not be null.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_default_drop_down, parent, false);
            holder = new ViewHolder();
            holder.mText = convertView.findViewById(R.id.txtTitle);
            convertView.setTag(holder);
        }

        fillValue(position, holder);

        return convertView;
    }

    private void fillValue(int position, ViewHolder holder) {
        KeyValEntity entity = list.get(position);
        holder.mText.setText(entity.getVal());
        // With -1 neither branch runs, so a recycled row keeps whatever colour and background it
        // already has.
        if (checkItemPosition != -1) {
            if (checkItemPosition == position) {
                holder.mText.setTextColor(Color.parseColor("#078985"));
                holder.mText.setBackgroundResource(R.color.app_white_bk);
            } else {
                holder.mText.setTextColor(Color.parseColor("#223a50"));
                holder.mText.setBackgroundResource(R.drawable.main_list_bg_gray_down_selector);
            }
        }
    }

    /**
     * Swaps in the new list and redraws. The checked position is kept as it is, so it now points
     * at the same index in the new data.
     */
    public void notifyDataSetChanged(List<KeyValEntity> data) {
        this.list = data;
        notifyDataSetChanged();
    }

    private class ViewHolder {
        TextView mText;
    }
}
