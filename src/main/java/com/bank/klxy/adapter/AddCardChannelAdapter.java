/*
 * Shows binding channels as a single-choice list, where each row has a check image and the channel
 * name. Tapping a row toggles its item; when it selects, it first clears every other item's flag.
 * It then redraws the list and posts a SelectChannelEvent for the tapped item through the host
 * activity. The selection lives only in each entity's select flag in getData(), and convert
 * redraws the check image from those flags.
 */
package com.bank.klxy.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.BindCardChannelEntity;
import com.bank.klxy.event.SelectChannelEvent;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class AddCardChannelAdapter extends BaseQuickAdapter<BindCardChannelEntity, BaseViewHolder> {

    /**
     * These view fields are overwritten on every convert call, so they always refer to the row
     * bound last, not to a given row.
     */
    private ImageView img_select;
    private TextView tv_name;
    /**
     * Must be a BaseActivity, since it is cast to one both for resources and for postEvent.
     */
    private Context context;

    public AddCardChannelAdapter(Context context, @Nullable List<BindCardChannelEntity> data) {
        super(R.layout.item_addcard_channel, data);
        this.context = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, BindCardChannelEntity item) {
        img_select = helper.getView(R.id.img_select);
        tv_name = helper.getView(R.id.tv_name);
        if (item.isSelect()) {
            img_select.setBackgroundResource(R.mipmap.registered_choose);
        } else {
            img_select.setBackgroundResource(R.mipmap.registered_nochoose);
        }

        helper.setText(R.id.tv_name, item.getChannel_name())
        ;
        tv_name.setTextColor(((BaseActivity) context).getResources().getColor(R.color.commonText));
        helper.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping a selected row deselects it, so the event posted below can carry an item
                // whose flag is now false.
                if (item.isSelect()) {
                    img_select.setBackgroundResource(R.mipmap.registered_nochoose);
                    item.setSelect(false);
                    notifyDataSetChanged();

                } else {
                    img_select.setBackgroundResource(R.mipmap.registered_choose);
                    // Clearing every flag before setting the tapped one keeps at most one item
                    // selected. notifyDataSetChanged then rebinds each row's image from these
                    // flags.
                    for (BindCardChannelEntity rentP : getData()) {
                        rentP.setSelect(false);
                    }
                    item.setSelect(true);
                    notifyDataSetChanged();
                }
                ((BaseActivity) context).postEvent(new SelectChannelEvent(item));
            }
        });

    }

}
