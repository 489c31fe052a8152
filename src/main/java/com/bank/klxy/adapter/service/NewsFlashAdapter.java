/*
 * Shows news articles with image, title, short title, time and view count. Tapping a row opens the
 * article link in WebActivity under the title "用卡快讯" (card-use news) and then reports the view to
 * Article/cumulation. If the response carries see_num, that count is written back into the same
 * item and the list is redrawn.
 */
package com.bank.klxy.adapter.service;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.bank.klxy.R;
import com.bank.klxy.activity.common.WebActivity;
import com.bank.klxy.entity.service.NewsFlashEntity;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.CommonResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.common.ImageUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFlashAdapter extends BaseQuickAdapter<NewsFlashEntity, BaseViewHolder> {
    private Context context;

    public NewsFlashAdapter(Context context, @Nullable List<NewsFlashEntity> data) {
        super(R.layout.item_newsflash, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, final NewsFlashEntity item) {
        ImageUtil.displayImage(item.getImage_url(), (SimpleDraweeView) holder.getView(R.id.img_news));
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_short_title, item.getShort_title());
        holder.setText(R.id.tv_create_time, item.getCreate_time());
        holder.setText(R.id.tv_see_num, item.getSee_num());
        holder.getView(R.id.rl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The web screen opens first and the count request follows; the request is sent
                // whether or not the page loads.
                WebActivity.newIntent(context, item.getLink_url(), "用卡快讯");
                cumulation(item);
            }
        });

    }

    /**
     * item is final so the callback can update this same entity instance in the adapter's data.
     */
    private void cumulation(final NewsFlashEntity item){
        Map<String, String> map = new HashMap<>();
        map.put("token", UserSessionHolder.getHolder().getSession());
        // Unlike the message requests, which send "2", this one sends encryptionType "0".
        map.put("encryptionType", "0");
        map.put("article_id", item.getArticle_id());

        InterfaceManager
                .requestServer("Article/cumulation", map, new BaseResponse() {
                    @Override
                    public Class getTargetDataClass() {
                        return CommonResponse.class;
                    }
                }, 0, false, new IListener() {
                    @Override
                    public void onHttpSuccess(BaseResponse baseResponse) {
                        JSONObject obj = null;
                        try {
                            // The response data is parsed as a JSON object. If see_num is missing,
                            // nothing changes; if parsing fails, the error is printed and the
                            // count stays as it was.
                            obj = new JSONObject(baseResponse.getData());
                            if(obj.has("see_num")){
                                item.setSee_num(obj.getString("see_num"));
                                // Rebinds every row, not just the tapped one, to show the new
                                // count.
                                notifyDataSetChanged();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    // Failures are ignored, so the old count stays on screen.
                    @Override
                    public void onHttpError(String errCode, String info) {

                    }
                });

    }
}
