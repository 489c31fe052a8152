// Stand-in for TakePhoto 4.x (crazycodeboy) com.jph.takephoto.model.TResult.
package com.jph.takephoto.model;

import java.util.ArrayList;

/**
 * The pictures a pick gave.
 */
public class TResult {
    private ArrayList<TImage> images;

    public TResult(ArrayList<TImage> images) {
        this.images = images;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
