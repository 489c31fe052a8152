// Stand-in for OkGo 3.x's com.lzy.okgo.callback.FileCallback: saves the response body as a file
// in the external storage's Download folder, reporting downloadProgress on the main thread.
package com.lzy.okgo.callback;

import android.os.Environment;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileName;

    public FileCallback(String destFileName) {
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // OkGo's FileConvert defaults to a "download" folder at the external storage root, not the
        // public Downloads directory.
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        folder.mkdirs();
        File file = new File(folder, destFileName);
        long total = response.body().contentLength();
        long current = 0;
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                current += read;
                // This posts after every buffer read, where the library spaces its progress
                // updates out in time.
                postProgress(file, total, current, Progress.LOADING);
            }
        }
        postProgress(file, total, current, Progress.FINISH);
        return file;
    }

    private void postProgress(File file, long total, long current, int status) {
        final Progress progress = new Progress();
        progress.folder = file.getParent();
        progress.fileName = file.getName();
        progress.filePath = file.getAbsolutePath();
        progress.totalSize = total;
        progress.currentSize = current;
        progress.fraction = status == Progress.FINISH ? 1 : total > 0 ? (float) current / total : 0;
        progress.status = status;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(progress);
            }
        });
    }
}
