/*
 * Shows each promotional copy entry's creation date and the first of its images, loaded with
 * Picasso, or an empty image when it has none.
 */
package com.bank.klxy.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bank.klxy.R;
import com.bank.klxy.entity.WeChatCopywriterEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 推广海报列表
 */
public class PromotionPosterAdapter extends BaseQuickAdapter<WeChatCopywriterEntity, BaseViewHolder> {

    /**
     * This field hides the base adapter's mContext, so convert uses the context passed to the
     * constructor.
     */
    private Context mContext;

    public PromotionPosterAdapter(Context context, List<WeChatCopywriterEntity> list) {
        super(R.layout.adapter_promotion_poster, list);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WeChatCopywriterEntity item) {
        helper.setText(R.id.tv_date, item.getCreate_time());
        ImageView imageView = helper.getView(R.id.image_promotion);
        // Only the first image of the list is displayed.
        if (item.getImages().size() != 0) {
            WeChatCopywriterEntity.ImagesBean images = item.getImages().get(0);
            String imgUrl = images.getImage_url();
            Picasso.with(mContext).load(imgUrl).into(imageView);

        } else {
            // Cancels any pending load for this recycled view, so an earlier row's image cannot
            // arrive after the drawable is cleared.
            Picasso.with(mContext).cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }
    }

}
