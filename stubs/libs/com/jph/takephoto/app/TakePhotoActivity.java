// Stand-in for TakePhoto 4.x (crazycodeboy) com.jph.takephoto.app.TakePhotoActivity.
package com.jph.takephoto.app;

import android.app.Activity;

import com.jph.takephoto.model.TResult;

/**
 * Base of an activity that picks pictures: getTakePhoto() starts a pick and the result comes back
 * to takeSuccess, takeFail or takeCancel.
 */
public class TakePhotoActivity extends Activity {
    private TakePhoto takePhoto;

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhoto(this);
        }
        return takePhoto;
    }

    public void takeSuccess(TResult result) {
    }

    public void takeFail(TResult result, String msg) {
    }

    public void takeCancel() {
    }
}
