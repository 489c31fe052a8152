// Stand-in for okserver 2.x's com.lzy.okserver.download.DownloadTask: downloads one request into
// OkDownload's folder (file name = last segment of the URL path) on OkDownload's thread pool,
// telling the registered listeners on the main thread.
package com.lzy.okserver.download;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.base.Request;
import com.lzy.okserver.OkDownload;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;

public class DownloadTask implements Runnable {
    public final Progress progress = new Progress();
    private final Request<File, ? extends Request> request;
    private final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();

    public DownloadTask(String tag, Request<File, ? extends Request> request) {
        this.request = request;
        progress.tag = tag;
        progress.url = request.getUrl();
        List<String> segments = HttpUrl.get(request.getUrl()).pathSegments();
        // The name comes only from the URL's last path segment, unlike the library, which also
        // reads it from the response's Content-Disposition header.
        progress.fileName = segments.get(segments.size() - 1);
    }

    public DownloadTask priority(int priority) {
        progress.priority = priority;
        return this;
    }

    public DownloadTask extra1(Serializable extra1) {
        progress.extra1 = extra1;
        return this;
    }

    /** The library keeps saved tasks across starts; nothing here reads them back, so this keeps none. */
    public DownloadTask save() {
        return this;
    }

    public DownloadTask register(DownloadListener listener) {
        listeners.add(listener);
        return this;
    }

    public DownloadTask start() {
        progress.folder = OkDownload.getInstance().getFolder();
        progress.status = Progress.WAITING;
        OkDownload.getInstance().getThreadPool().execute(this);
        return this;
    }

    @Override
    public void run() {
        final File file = new File(progress.folder, progress.fileName);
        progress.filePath = file.getAbsolutePath();
        progress.status = Progress.LOADING;
        post(l -> l.onStart(progress));
        try (okhttp3.Response response = request.getRawCall().execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            progress.totalSize = response.body().contentLength();
            new File(progress.folder).mkdirs();
            // The file is always rewritten from byte zero, unlike the library, which resumes a
            // partly downloaded file with a range request.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress.currentSize += read;
                    progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0;
                    // onProgress is posted after every buffer read, unlike the library, which
                    // limits progress callbacks to a fixed refresh interval.
                    post(l -> l.onProgress(progress));
                }
            }
            progress.fraction = 1;
            progress.status = Progress.FINISH;
            post(l -> l.onFinish(file, progress));
        } catch (IOException e) {
            progress.exception = e;
            progress.status = Progress.ERROR;
            post(l -> l.onError(progress));
        }
    }

    private interface Event {
        void send(DownloadListener listener);
    }

    private void post(final Event event) {
        OkGo.getInstance().getDelivery().post(() -> {
            for (DownloadListener listener : listeners) {
                event.send(listener);
            }
        });
    }
}
