/*
 * Lists friend entries: each row shows an avatar loaded through ImageUtil into a SimpleDraweeView,
 * plus the mobile number, creation time and description, with no click handling.
 */
package com.bank.klxy.adapter;

import android.support.annotation.Nullable;

import com.bank.klxy.R;
import com.bank.klxy.entity.MyFriendListEntity;
import com.bank.klxy.util.common.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class MyFriendAdapter extends BaseQuickAdapter<MyFriendListEntity, BaseViewHolder> {


    public MyFriendAdapter(@Nullable List<MyFriendListEntity> data) {
        super(R.layout.item_friend, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFriendListEntity item) {

        // The avatar URL is passed straight to ImageUtil, which loads it into the drawee view.
        ImageUtil.displayImage(item.getAvatar_url(), ((SimpleDraweeView) helper.getView(R.id.dv_avatar)));
        helper.setText(R.id.tv_phone, item.getMobile());
        helper.setText(R.id.tv_time, item.getCreate_time());
        helper.setText(R.id.tv_desc, item.getUser_describe());
    }

}
