// Stand-in for NineGridView 0.2.x (jeasonlzy) com.lzy.ninegrid.preview.NineGridViewClickAdapter.
package com.lzy.ninegrid.preview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.NineGridView;
import com.lzy.ninegrid.NineGridViewAdapter;

import java.util.List;

/**
 * Opens the large image of the tapped picture with the system's image viewer (ACTION_VIEW).
 */
public class NineGridViewClickAdapter extends NineGridViewAdapter {

    public NineGridViewClickAdapter(Context context, List<? extends ImageInfo> imageInfo) {
        super(context, imageInfo);
    }

    @Override
    protected void onImageItemClick(Context context, NineGridView nineGridView, int index, List<? extends ImageInfo> imageInfo) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(imageInfo.get(index).getBigImageUrl()), "image/*");
        context.startActivity(intent);
    }
}
