// Stand-in for OkGo 3.x's com.lzy.okgo.callback.AbsCallback: the callback a request is executed
// with. convertResponse runs on a worker thread; the on* methods run on the main thread.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    /** Before the request is built and sent. */
    public void onStart(Request<T, ? extends Request> request) {
    }

    /** Turns the OkHttp response into the body handed to onSuccess / onCacheSuccess. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;

    public abstract void onSuccess(Response<T> response);

    /** The body cached under the request's cache key (FIRST_CACHE_THEN_REQUEST). */
    public void onCacheSuccess(Response<T> response) {
    }

    /** The request failed, or the response could not be converted; body() is null. */
    public void onError(Response<T> response) {
        if (response.getException() != null) {
            response.getException().printStackTrace();
        }
    }

    /** Download progress (FileCallback). */
    public void downloadProgress(Progress progress) {
    }
}
