/*
 * Writes each stage of a download to the error log under one tag: start, every progress update,
 * failure with its exception, and the finished file's path.
 */
package com.bank.klxy.listener;

import com.bank.klxy.util.common.LogUtil;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

import java.io.File;

/**
 * Logs how a download goes.
 */
public class LogDownloadListener extends DownloadListener {
    private static final String TAG = "LogDownloadListener";

    public LogDownloadListener() {
        // TAG is passed as this listener's tag to the download framework.
        super(TAG);
    }

    @Override
    public void onStart(Progress progress) {
        LogUtil.e(TAG, "onStart: " + progress);
    }

    @Override
    public void onProgress(Progress progress) {
        LogUtil.e(TAG, "onProgress: " + progress);
    }

    @Override
    public void onError(Progress progress) {
        // The exception carried by the Progress is logged next to it, so the cause of the failure
        // shows in the same line.
        LogUtil.e(TAG, "onError: " + progress + " " + progress.exception);
    }

    @Override
    public void onFinish(File file, Progress progress) {
        LogUtil.e(TAG, "onFinish: " + file.getAbsolutePath());
    }
}
