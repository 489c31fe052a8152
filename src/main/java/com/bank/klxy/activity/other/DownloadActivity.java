/*
 * Downloads an APK from a URL passed in the intent and hands the saved file to Utils.installNormal
 * for installation. newInstance stores the URL under the "urlDownload" extra, initIntent reads it
 * back into urlDownload, and initViews starts the OkGo GET request only when that value is
 * non-empty. Progress updates are ignored, and the result is reported to the user by toast.
 */
package com.bank.klxy.activity.other;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.bank.klxy.R;
import com.bank.klxy.activity.base.BaseActivity;
import com.bank.klxy.config.MyApplication;
import com.bank.klxy.util.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * 下载apk
 */
public class DownloadActivity extends BaseActivity{

    private String urlDownload;

    public static void newInstance(Context context,String urlDownload) {
        Intent intent = new Intent(context, DownloadActivity.class);
        // A null URL is left out of the intent, so initIntent reads null and no download starts.
        if(null != urlDownload){
            intent.putExtra("urlDownload", urlDownload);
        }
        context.startActivity(intent);
    }

    @Override
    public int bringContentViewId() {
        return R.layout.activity_download;
    }

    @Override
    public void initConstants() {

    }

    @Override
    public void initIntent() {
        urlDownload = getIntent().getStringExtra("urlDownload");
    }

    @Override
    public void initViews() {
        if(!TextUtils.isEmpty(urlDownload)){
            // FileCallback saves the response body under the file name "ykwy.apk"; tagging with
            // this activity groups the request under it in OkGo.
            OkGo.<File>get(urlDownload).tag(this).execute(new FileCallback("ykwy.apk") {
                @Override
                public void downloadProgress(Progress progress) {

                }

                @Override
                public void onSuccess(Response<File> response) {
                    File file = response.body();
                    if(null != file){
                        showToast("下载完成!");
                        // A null body counts as a failure, so installation is only attempted with
                        // a real file.
                        Utils.installNormal(MyApplication.getApplication(),file);
                    } else {
                        showToast("下载失败!");
                    }
                }
            });
        }
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void setupData() {

    }

}
