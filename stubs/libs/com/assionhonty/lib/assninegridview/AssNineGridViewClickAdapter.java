// Stand-in for AssNineGridView 1.0.x (assionhonty) com.assionhonty.lib.assninegridview.AssNineGridViewClickAdapter.
// AssNineGridView is a fork of NineGridView, so the stand-in is the NineGridView one.
package com.assionhonty.lib.assninegridview;

import android.content.Context;

import com.lzy.ninegrid.preview.NineGridViewClickAdapter;

import java.util.List;

/**
 * Opens the large image of the tapped picture with the system's image viewer (ACTION_VIEW).
 */
public class AssNineGridViewClickAdapter extends NineGridViewClickAdapter {

    public AssNineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }
}
