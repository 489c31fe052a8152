/*
 * Supplies one banner page: createView makes an ImageView stretched to fill, and UpdateUI loads
 * the page's URL into it with Picasso.
 */
package com.bank.klxy.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.squareup.picasso.Picasso;

/**
 * One page of the home banner: an image loaded from its URL.
 */
public class NetworkImageHolderView implements Holder<String> {
    /**
     * Set by createView and read by UpdateUI, so createView must run first; UpdateUI always drives
     * the view created last.
     */
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        Picasso.with(context).load(data).into(imageView);
    }
}
