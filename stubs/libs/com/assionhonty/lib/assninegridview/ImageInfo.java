// Stand-in for AssNineGridView 1.0.x (assionhonty) com.assionhonty.lib.assninegridview.ImageInfo.
package com.assionhonty.lib.assninegridview;

import java.io.Serializable;

/**
 * One picture of a AssNineGridView: the small image shown in the grid and the large one opened on a
 * tap.
 */
public class ImageInfo implements Serializable {
    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
