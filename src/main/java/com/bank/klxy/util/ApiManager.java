/*
 * Uploads image files to a configured image host in one multipart POST, shows a shared progress
 * dialog meanwhile, and hands the parsed image list to one static listener on the UI thread. All
 * state is static: the dialog, the activity it belongs to, the listener, one OkHttpClient and one
 * Gson. initDialog must have stored an activity before uploadImage, because results are posted
 * through getComtext().runOnUiThread. showDialog and dismissDialog build the dialog lazily from
 * that stored activity. Any later listener registration replaces the earlier one, so a result goes
 * to whichever listener is set when it arrives.
 */
package com.bank.klxy.util;

import com.alibaba.fastjson.JSON;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.entity.JsonImageData;
import com.bank.klxy.entity.JsonResultCode;
import com.bank.klxy.entity.other.Config;
import com.bank.klxy.util.common.XKSharePrefs;
import com.bank.klxy.view.DialogLogin;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ApiManager {

    /**
     * One dialog shared by every caller; initDialog replaces it.
     */
    private static DialogLogin mViewProgress;
    /**
     * Activity used to build the dialog and to reach its UI thread; stays null until initDialog
     * runs.
     */
    private static BaseActivity comtext;
    /**
     * Same field that OnImageDataListInetface sets; it is read at delivery time, not when the
     * upload starts.
     */
    public static ImageDataList imageDataList;//图像请求结果回调接口
    private static Gson gson = new Gson();

    public interface ImageDataList {
        void onImageData(List<JsonImageData> jsonImageDataList, boolean success);
    }

    /**
     * Every file part gets this type, whatever the file holds.
     */
    private static final MediaType MEDIA_TYPE_PNG = MediaType.parse("image/png");
    /**
     * One client for all uploads, so OkHttp can reuse its connection pool and threads.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 上传多张
     *
     * @param imgs
     */
    public static void uploadImage(String... imgs) {
        try {
            // Settings come from shared preferences; any exception from here to enqueue lands in
            // the outer catch.
            Config config = XKSharePrefs.getConfig();
            showDialog();//显示上传进度
            String image_account = config.getImage_account();
            //图片上传的密码需要二次md5加密
            String image_password = MD5Util.textToLowerMD5U32(config.getImage_account() + config.getImage_hostname() + MD5Util.textToLowerMD5U32(config.getImage_password()));
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            // Each part uses the file's base name as both field and file name, so two paths ending
            // in the same name give two parts with one field name. An empty array sends only the
            // two credential fields.
            for (int i = 0; i < imgs.length; i++) {
                File file = new File(imgs[i]);
                builder.addFormDataPart(file.getName(), file.getName(), RequestBody.create(MEDIA_TYPE_PNG, file));
            }
            // Files are only read when the request is written, so a missing file shows up later as
            // an IOException in onFailure.
            builder.addFormDataPart("image_account", image_account);
            builder.addFormDataPart("image_password", image_password);
            RequestBody requestBody = builder.build();
            // The hostname setting serves as the whole upload URL; a malformed one throws here and
            // reaches the outer catch.
            Request request = new Request.Builder()
                    .url(config.getImage_hostname())
                    .post(requestBody)
                    .build();
            // OkHttp calls both methods on its own background thread, which is why each result is
            // sent back with runOnUiThread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException throwable) {
                    System.out.println("上传失败:e.getLocalizedMessage() = " + throwable.getLocalizedMessage());
                    Utils.logE("上传失败:e.getLocalizedMessage() = " + throwable.getLocalizedMessage());
                    getComtext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                dismissDialog();
                                Utils.shortToast("图片上传失败，请重新拍照");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    dismissDialog();
                    List<JsonImageData> jsonImageDataList = null;
                    boolean success = false;
                    try {
                        // The body is read even for a non-2xx reply, so an error page is parsed
                        // too and usually fails into the catch below.
                        String str = response.body().source().readUtf8();
                        JsonResultCode resultCode = gson.fromJson(str, JsonResultCode.class);
                        //将返回的data转换为JsonImageData列表
                        jsonImageDataList = com.alibaba.fastjson.JSON.parseArray(com.alibaba.fastjson.JSON.toJSONString(resultCode.getData()), JsonImageData.class);
                        // The listener is told false when the reply is an error status, has no
                        // data or cannot be read. It is called on the UI thread.
                        success = response.isSuccessful() && jsonImageDataList != null && !jsonImageDataList.isEmpty();
                        System.out.println("上传照片成功：" + "response = " + str);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Copied into finals so the Runnable can capture them; after a parse exception
                    // they stay null and false.
                    final List<JsonImageData> result = jsonImageDataList;
                    final boolean ok = success;
                    getComtext().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (imageDataList != null) {
                                    imageDataList.onImageData(result, ok);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            // A setup failure, such as a missing config, closes the dialog and tells the listener
            // and the user.
            e.printStackTrace();
            dismissDialog();
            Utils.shortToast("图片上传失败，请重新拍照");
            // Unlike the network paths, this call is made directly on the caller's thread before
            // uploadImage returns.
            if (imageDataList != null) {
                imageDataList.onImageData(null, false);
            }
        }
    }

    public static BaseActivity getComtext(){
        return comtext;
    }

    /**
     * 加载中
     */
    public static void showDialog() {
        try {
            // If no dialog exists yet, one is built from the stored activity; every exception is
            // caught, so showDialog never throws.
            if (mViewProgress == null) {
                initDialog(comtext);
            }
            mViewProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载中
     */
    public static void initDialog(BaseActivity c) {
        // The activity is stored before the dialog is built, so it is updated even when building
        // fails.
        comtext = c;
        try {
            // A dialog still on screen is closed before being replaced, so the old one does not
            // stay visible.
            if (mViewProgress != null && mViewProgress.isShowing()) {
                mViewProgress.dismiss();
            }
            mViewProgress = new DialogLogin(c);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 关闭加载中
     */
    public static void dismissDialog() {
        try {
            // With no dialog yet, one is built only to be dismissed.
            if (mViewProgress == null) {
                initDialog(comtext);
            }
            mViewProgress.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //图像请求结果回调接口
    public static void OnImageDataListInetface(ImageDataList imageDataListener) {
        // Replaces any earlier listener; passing null stops delivery.
        imageDataList = imageDataListener;
    }
}
