// Stand-in for AssNineGridView 1.0.x (assionhonty) com.assionhonty.lib.assninegridview.AssNineGridViewClickAdapter.
package com.assionhonty.lib.assninegridview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

/**
 * Opens the large image of the tapped picture with the system's image viewer (ACTION_VIEW).
 */
public class AssNineGridViewClickAdapter extends AssNineGridViewAdapter {

    public AssNineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, AssNineGridView nineGridView, int index, List<ImageInfo> imageInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(imageInfo.get(index).getBigImageUrl()), "image/*");
        context.startActivity(intent);
    }
}
