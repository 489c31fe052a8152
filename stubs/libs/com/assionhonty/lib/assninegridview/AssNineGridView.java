// Stand-in for AssNineGridView 1.0.x (assionhonty) com.assionhonty.lib.assninegridview.AssNineGridView.
// AssNineGridView is a fork of NineGridView, so the stand-in is the NineGridView one.
package com.assionhonty.lib.assninegridview;

import android.content.Context;
import android.util.AttributeSet;

import com.lzy.ninegrid.NineGridView;

/**
 * Lays out up to 9 square pictures of the adapter in a grid, as NineGridView does.
 */
public class AssNineGridView extends NineGridView {

    public AssNineGridView(Context context) {
        super(context);
    }

    public AssNineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AssNineGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
