// Stand-in for TakePhoto 4.x (crazycodeboy) com.jph.takephoto.app.TakePhoto.
package com.jph.takephoto.app;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * There is no camera or gallery here: every pick "takes" a plain grey picture, written as a JPEG
 * into the activity's cache directory (cropped to the asked size, then held to the compress
 * limits), and hands it to the activity. Like a real pick, the result arrives after the calling
 * code has returned, posted to the main thread.
 */
public class TakePhoto {
    // The size of a picture when no crop size is asked for.
    private static final int PHOTO_WIDTH = 800;
    private static final int PHOTO_HEIGHT = 600;

    private final TakePhotoActivity activity;
    private CompressConfig compressConfig;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        this.compressConfig = config;
    }

    /**
     * The picture is written to the cache directory, not to outPutUri.
     */
    public void onPickFromCapture(Uri outPutUri) {
        pick(null);
    }

    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        pick(options);
    }

    public void onPickFromGallery() {
        pick(null);
    }

    /**
     * One picture is picked; with a limit below 1 nothing can be, and the pick is cancelled.
     */
    public void onPickMultipleWithCrop(int limit, CropOptions options) {
        if (limit < 1) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    activity.takeCancel();
                }
            });
            return;
        }
        pick(options);
    }

    private void pick(final CropOptions options) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ArrayList<TImage> images = new ArrayList<>();
                try {
                    images.add(new TImage(writePicture(options)));
                } catch (IOException e) {
                    activity.takeFail(new TResult(images), e.getMessage());
                    return;
                }
                activity.takeSuccess(new TResult(images));
            }
        });
    }

    private String writePicture(CropOptions options) throws IOException {
        int width = options != null && options.getOutputX() > 0 ? options.getOutputX() : PHOTO_WIDTH;
        int height = options != null && options.getOutputY() > 0 ? options.getOutputY() : PHOTO_HEIGHT;
        int quality = 100;
        if (compressConfig != null && compressConfig.getMaxPixel() > 0) {
            float scale = (float) compressConfig.getMaxPixel() / Math.max(width, height);
            if (scale < 1) {
                width = Math.max(1, Math.round(width * scale));
                height = Math.max(1, Math.round(height * scale));
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        // Quality compression lowers the JPEG quality until the file fits in maxSize bytes.
        while (compressConfig != null && compressConfig.isEnableQualityCompress()
                && bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        bitmap.recycle();
        File file = new File(activity.getCacheDir(), "takephoto_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
        return file.getAbsolutePath();
    }
}
