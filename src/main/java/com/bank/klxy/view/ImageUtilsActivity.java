/*
 * Activity with no screen of its own that runs one TakePhoto action, chosen by the biz intent
 * extra, and returns the outcome to its caller. onCreate dispatches to camera or gallery picking,
 * with or without a 500 by 300 crop, always with compression enabled. takeSuccess returns the
 * picked images as a serializable list under imgUrl, may upload the first image and forward the
 * server's data through the static imageDataList callback, and copies the first image to a fixed
 * file on a background thread. Failure and cancel also close the activity.
 */
package com.bank.klxy.view;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import com.bank.klxy.entity.JsonImageData;
import com.bank.klxy.util.ApiManager;
import com.bank.klxy.util.FilesUtils;
import com.bank.klxy.util.Utils;
import com.bank.klxy.util.common.LogUtil;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ImageUtilsActivity extends TakePhotoActivity implements Serializable {

    /**
     * Intent extra key whose value picks one of the five action strings below; any other value
     * starts no action.
     */
    public static String BIZ_KEY = "biz";
    public static String cutImgByPhoto = "cutImgByPhoto";//从拍照上面剪切图片
    public static String cutImgByLOCAL = "cutImgByLOCAL";//从相册上面拿相片剪切
    public static String takePhoto = "takePhoto";
    public static String takePhotoByLOCAL = "takePhotoByLOCAL";
    /**
     * Handled the same way as takePhotoByLOCAL: a gallery pick without cropping.
     */
    public static String takePhotoByLOCALCrop = "takePhotoByLOCALCrop";
    public static String imageIntentPathSuccess = "imgUrl";
    public static String imageIntentPathFail = "msg";
    protected static final String TAG = "FileUtil";

    private boolean isUpImage = false;
    /**
     * Most images for the multi-pick crop action, read from the LIMIT extra and defaulting to 1;
     * the other actions ignore it.
     */
    int limit;

    public static String LIMIT = "LIMIT";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String biz = getIntent().getStringExtra(BIZ_KEY);
        limit = getIntent().getIntExtra(LIMIT,1);
        Utils.logV(biz);
        if (cutImgByPhoto.equals(biz)) {
            cutImgByPhoto();
        } else if (cutImgByLOCAL.equals(biz)) {
            cutImgByLocal(limit);
        } else if (takePhoto.equals(biz)) {
            takePhoto();
        } else if (takePhotoByLOCAL.equals(biz)) {
            takePhotoByLocal();
        } else if (takePhotoByLOCALCrop.equals(biz)) {
            takePhotoByLocal();
        }
        // Makes sure the folder named by IConstant.fileImageFolder exists; the capture file names
        // below are built inside it.
        createFolder(new File(Environment.getExternalStorageDirectory().getPath(), "/cloudbusiness/Temp/Img/"));
        // Read after dispatch but used only later, in takeSuccess, to decide whether to upload.
        isUpImage = getIntent().getBooleanExtra("isUpImage", false);

    }


    /**
     * A failed creation is only logged; the caller carries on either way.
     */
    private void createFolder(File f) {
        if (!f.exists()) {
            try {
                if (f.mkdirs()) {
                    LogUtil.e(TAG, f.getAbsolutePath() + "----文件夹创建成功！");
                } else {
                    LogUtil.e(TAG, f.getAbsolutePath() + "----文件夹创建失败！");
                }
            } catch (Exception e) {
                LogUtil.e(TAG, f.getAbsolutePath() + "----文件夹创建失败---异常！");
                LogUtil.e(TAG, e.toString());
            }
        }
    }


    /**
     * Sets compression first, then a crop to 500 by 300 using the library's own crop screen.
     */
    private CropOptions initCompressAndCropConfig() {
        initCompressConfig();
        CropOptions.Builder builder = null;
        builder = new CropOptions.Builder();
        builder.setOutputX(500).setOutputY(300);
        builder.setWithOwnCrop(true);
        return builder.create();
    }

    private void initCompressConfig() {
        CompressConfig config;
        // Caps are 1024000 for size and 1024 for pixels, with quality compression turned on.
        config = new CompressConfig.Builder().setMaxSize(1024000).setMaxPixel(1024).enableQualityCompress(true).create();
        getTakePhoto().onEnableCompress(config, true);
    }

    //从拍照里面剪切图片
    private void cutImgByPhoto() {
        // The capture file is named by the current time in milliseconds, so each capture gets a
        // new file in the temp image folder.
        Uri imageUri = Uri.fromFile(new File(IConstant.fileImageFolder + System.currentTimeMillis() + ".jpg"));
        CropOptions crop = initCompressAndCropConfig();
        getTakePhoto().onPickFromCaptureWithCrop(imageUri, crop);
    }

    //从相册里面剪切图片
    private void cutImgByLocal(int limit) {
        CropOptions crop = initCompressAndCropConfig();
        getTakePhoto().onPickMultipleWithCrop(limit, crop);
    }

    private void takePhoto() {
        Uri imageUri = Uri.fromFile(new File(IConstant.fileImageFolder + System.currentTimeMillis() + ".jpg"));
        initCompressConfig();
        getTakePhoto().onPickFromCapture(imageUri);
    }

    private void takePhotoByLocal() {
        initCompressConfig();
        getTakePhoto().onPickFromGallery();
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        // A success with no images goes back to the caller as cancelled, with an empty imgUrl.
        final List<TImage> images = result.getImages();
        if (images != null && images.size() > 0) {
            Intent intent = new Intent();
            ImagesPathList list = new ImagesPathList();
            list.setPathList(images);
            intent.putExtra(imageIntentPathSuccess, list);
            // The result is set before finish, so the caller receives the full list; only the
            // first image is uploaded or copied.
            setResult(Activity.RESULT_OK, intent);
            if (isUpImage) {
                upImage(images.get(0).getCompressPath());
            }
            // The copy runs off the main thread and is not awaited, so finish below may run before
            // xintu.jpg is written; an IOException is only printed.
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        String filePath =IConstant.fileImageFolder + "xintu.jpg";
                        File file = new File(filePath);
                        FilesUtils.createFolder(file);
                        FilesUtils.copyFile(new File(images.get(0).getCompressPath()),file);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }.start();
            finish();
        } else {
            Intent intent = new Intent();
            intent.putExtra(imageIntentPathSuccess, "");
            setResult(Activity.RESULT_CANCELED, intent);
            finish();
        }
    }

    public class ImagesPathList implements Serializable {
        private List<TImage> pathList = new ArrayList<>();

        public List<TImage> getPathList() {
            return pathList;
        }

        public void setPathList(List<TImage> pathList) {
            this.pathList = pathList;
        }
    }

    /**
     * Static, so one callback is shared by every instance; upImage reports upload data through it.
     */
    public static ImageDataList imageDataList;
    public static void OnImageDataListInetface(ImageDataList data) {
        imageDataList = data;
    }

    public interface ImageDataList
    {
        void onImageData(List<JsonImageData> list);
    }

    private void upImage(String imgPath) {
        ApiManager.uploadImage(imgPath);
        // Registers the ApiManager callback after the upload starts; results move to the UI thread
        // of ApiManager's context before reaching imageDataList, and the success flag is not
        // passed on.
        ApiManager.OnImageDataListInetface(new ApiManager.ImageDataList() {
            @Override
            public void onImageData(final List<JsonImageData> imageList, boolean success) {
                ApiManager.getComtext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        imageDataList.onImageData(imageList);
                    }
                });
            }
        });
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        // The library's message goes back under the msg key with a cancelled result.
        Intent intent = new Intent();
        intent.putExtra(imageIntentPathFail, msg);
        setResult(Activity.RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void takeCancel() {
        // Closes without setting a result, so the caller gets the default cancelled result with no
        // data.
        super.takeCancel();
        finish();
    }

}
