// Stand-in for TakePhoto 4.x (crazycodeboy) com.jph.takephoto.model.TImage.
package com.jph.takephoto.model;

import java.io.Serializable;

/**
 * One picked picture: the path of its (compressed) file.
 */
public class TImage implements Serializable {
    private String compressPath;

    public TImage(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getCompressPath() {
        return compressPath;
    }
}
