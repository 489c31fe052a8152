// Stand-in for Fresco 1.x com.facebook.drawee.backends.pipeline.Fresco.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

/**
 * SimpleDraweeView here loads through Glide, which needs no set-up, so there is nothing to
 * initialize.
 */
public class Fresco {

    public static void initialize(Context context) {
    }
}
