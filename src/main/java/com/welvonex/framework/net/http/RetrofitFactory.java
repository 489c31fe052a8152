/*
 * Builds one shared OkHttp client and one Retrofit service during static initialisation, and hands
 * out that same instance. Logging level, timeouts and base URL are all fixed at class load, so
 * later changes to Constants.IS_DEBUG or the stored URL have no effect on the existing instance.
 */
package com.welvonex.framework.net.http;

import android.util.Log;

import com.orhanobut.hawk.Hawk;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public class RetrofitFactory {
    private static final long TIMEOUT = 60;
    /**
     * A network interceptor logs each request to the debug tag, at full body level only when
     * IS_DEBUG was true at class load.
     */
    private static OkHttpClient httpClient = new OkHttpClient.Builder()
            .addNetworkInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override public void log(String message) {
                    Log.d("qwd", message);
                }
            }).setLevel(Constants.IS_DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
            .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT, TimeUnit.SECONDS)
            .build();

    /**
     * The base URL is read from Hawk once here, falling back to Constants.BASE_URL when no value
     * is stored.
     */
    private static RetrofitService retrofitService = new Retrofit.Builder()
            .baseUrl(Hawk.get("HAWK_KEY_LENDER_URL", Constants.BASE_URL))
            .client(httpClient)
            .build()
            .create(RetrofitService.class);

    public static RetrofitService getInstance() {
        return retrofitService;
    }
}
