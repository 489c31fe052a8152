/*
 * Retrofit API declaration with one endpoint that posts a raw request body and returns the raw
 * response body for the caller to parse.
 */
package com.welvonex.framework.net.http;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetrofitService {

    @POST("ykwy/1")
    Call<ResponseBody> post2(@Body RequestBody body);

}
