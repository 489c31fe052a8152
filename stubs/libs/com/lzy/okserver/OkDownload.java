// Stand-in for okserver 2.x's com.lzy.okserver.OkDownload: download tasks into one folder, run on
// its own thread pool.
package com.lzy.okserver;

import android.os.Environment;

import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class OkDownload {
    private static final OkDownload instance = new OkDownload();

    private String folder = Environment.getExternalStorageDirectory() + File.separator + "download";
    private final ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(3, Integer.MAX_VALUE, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    public static OkDownload getInstance() {
        return instance;
    }

    /** A new task for this request, known by tag; it downloads into the folder set here. */
    public static DownloadTask request(String tag, Request<File, ? extends Request> request) {
        return new DownloadTask(tag, request);
    }

    public OkDownload setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public String getFolder() {
        return folder;
    }

    /** The pool the tasks run on (setCorePoolSize sets how many run at once). */
    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }
}
