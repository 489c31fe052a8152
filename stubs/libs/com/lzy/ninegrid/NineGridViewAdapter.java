// Stand-in for NineGridView 0.2.x (jeasonlzy) com.lzy.ninegrid.NineGridViewAdapter.
package com.lzy.ninegrid;

import android.content.Context;

import java.util.List;

/**
 * The pictures of a NineGridView and what a tap on one of them does.
 */
public class NineGridViewAdapter {
    protected Context context;
    private List<? extends ImageInfo> imageInfo;

    public NineGridViewAdapter(Context context, List<? extends ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<? extends ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /**
     * Called when the picture at index is tapped. Does nothing here.
     */
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<? extends ImageInfo> imageInfo) {
    }
}
