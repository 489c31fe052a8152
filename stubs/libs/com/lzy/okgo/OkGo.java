// Stand-in for OkGo 3.x (com.lzy.okgo.OkGo), which no registry serves: requests are built here and
// handed to OkHttp 3; callbacks come on the main thread; a small file cache serves the cache modes.
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;

public class OkGo {
    private static final OkGo instance = new OkGo();

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private final Handler delivery = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private Application context;

    public static OkGo getInstance() {
        return instance;
    }

    public OkGo init(Application app) {
        context = app;
        return this;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Runs on the main thread. */
    public Handler getDelivery() {
        return delivery;
    }

    /** Where requests run (one call at a time per request: cache first, then the network). */
    public ExecutorService getExecutor() {
        return executor;
    }

    /** The body cached under this key, or null. */
    public byte[] getCache(String cacheKey) {
        File file = cacheFile(cacheKey);
        try {
            return file.exists() ? Files.readAllBytes(file.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }

    public void putCache(String cacheKey, byte[] body) {
        File file = cacheFile(cacheKey);
        try {
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), body);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private File cacheFile(String cacheKey) {
        try {
            return new File(new File(context.getCacheDir(), "okgo"), URLEncoder.encode(cacheKey, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
