// Stand-in for NineGridView 0.2.x (jeasonlzy) com.lzy.ninegrid.ImageInfo.
package com.lzy.ninegrid;

import java.io.Serializable;

/**
 * One picture of a NineGridView: the small image shown in the grid and the large one opened on a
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
