// Stand-in for OkGo 3.x's com.lzy.okgo.request.base.Request: collects url, params, tag and cache
// settings; execute() runs the call through OkHttp 3 off the main thread and delivers the
// callbacks on the main thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.ResponseBody;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    protected Object tag;
    protected CacheMode cacheMode = CacheMode.NO_CACHE;
    protected String cacheKey;

    public Request(String url) {
        this.url = url;
        this.cacheKey = url;
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** A value replaces an earlier one under the same key. */
    public R params(String key, String value, boolean... isReplace) {
        params.put(key, value);
        return self();
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return self();
    }

    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return self();
    }

    public String getUrl() {
        return url;
    }

    /** The OkHttp request for the url and params collected so far. */
    protected abstract okhttp3.Request generateRequest();

    public Call getRawCall() {
        return OkGo.getInstance().getOkHttpClient().newCall(generateRequest());
    }

    /**
     * onStart runs now, before the request is built (so it may still add params). Then, on a
     * worker thread: the cached body (FIRST_CACHE_THEN_REQUEST) goes to onCacheSuccess, and the
     * network answer to onSuccess, or to onError with a null body on failure, HTTP 404 or 5xx.
     */
    public void execute(final AbsCallback<T> callback) {
        callback.onStart(this);
        final Call call = getRawCall();
        OkGo.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                boolean useCache = cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST;
                if (useCache) {
                    byte[] cached = OkGo.getInstance().getCache(cacheKey);
                    if (cached != null) {
                        try {
                            okhttp3.Response raw = new okhttp3.Response.Builder().request(call.request())
                                    .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                                    .body(ResponseBody.create(MediaType.parse("application/json"), cached)).build();
                            deliver(callback, new Response<>(callback.convertResponse(raw), null), true);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
                try (okhttp3.Response raw = call.execute()) {
                    if (raw.code() == 404 || raw.code() >= 500) {
                        deliver(callback, new Response<T>(null, new IllegalStateException("HTTP " + raw.code())), false);
                        return;
                    }
                    okhttp3.Response toConvert = raw;
                    if (useCache) {
                        byte[] body = raw.body().bytes();
                        OkGo.getInstance().putCache(cacheKey, body);
                        toConvert = raw.newBuilder().body(ResponseBody.create(raw.body().contentType(), body)).build();
                    }
                    deliver(callback, new Response<>(callback.convertResponse(toConvert), null), false);
                } catch (Throwable e) {
                    deliver(callback, new Response<T>(null, e), false);
                }
            }
        });
    }

    private void deliver(final AbsCallback<T> callback, final Response<T> response, final boolean fromCache) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (fromCache) {
                    callback.onCacheSuccess(response);
                } else if (response.getException() == null) {
                    callback.onSuccess(response);
                } else {
                    callback.onError(response);
                }
            }
        });
    }
}
