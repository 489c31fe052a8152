// Stand-in for AssNineGridView 1.0.x (assionhonty) com.assionhonty.lib.assninegridview.AssNineGridViewAdapter.
package com.assionhonty.lib.assninegridview;

import android.content.Context;

import java.util.List;

/**
 * The pictures of an AssNineGridView and what a tap on one of them does.
 */
public class AssNineGridViewAdapter {
    protected Context context;
    private List<ImageInfo> imageInfo;

    public AssNineGridViewAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        this.imageInfo = imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    /**
     * Called when the picture at index is tapped. Does nothing here.
     */
    protected void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
    }
}
