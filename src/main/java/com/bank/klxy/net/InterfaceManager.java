/*
 * Sends each API call as a multipart POST through OkGo, packing the parameters into one "data"
 * field as JSON that is sent plain, AES-encrypted with the session key, or replaced by its MD5.
 * Replies are decoded by JsonCallback into the caller's BaseResponse and routed by resultCode: "0"
 * goes to onHttpSuccess, "402" also raises AccountOffLineEvent, and every other code goes to
 * onHttpError. It also fetches the visitor session, retrying through a static listener, listener
 * field and counter, so only one such fetch can be tracked at a time.
 */
package com.bank.klxy.net;

import com.bank.klxy.config.CoreApp;
import com.bank.klxy.entity.event.AccountOffLineEvent;
import com.bank.klxy.listener.VisitorSessionGetListener;
import com.bank.klxy.util.common.NetworkUtils;
import com.bank.klxy.util.encryption.DWAESUtils;
import com.bank.klxy.util.encryption.MD5Util;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求服务器接口
 * 并获取全局的游客session
 */

public class InterfaceManager {
    /**
     * 不加密
     */
    public static final int ENCRYPT_NO = 0;
    /**
     * 使用session key 加密
     */
    public static final int ENCRYPT_INTERFACE = 1;
    /**
     * MD5 加密
     */
    public static final int ENCRYPT_INTERFACE_MD5 = 2;
    /**
     * 日志打印标签
     */
    public static final String TAG = "http";

    public static List<InterfaceNames> noNeedSessionInterfaces = new ArrayList<>();

    static {
        noNeedSessionInterfaces.add(InterfaceNames.login);
        noNeedSessionInterfaces.add(InterfaceNames.touristLogin);
    }

    /**
     * 根据接口请求服务器
     * 1 加密方式
     * 2 是否需要列表缓存
     * 3 返回实体类
     */
    public static void requestServer(String interfaceName, Map<String, String> params, final BaseResponse response, int encryptType, boolean hasCache, IListener listener) {
        checkBeforeRequest(interfaceName, params, response, encryptType, hasCache, listener);
    }

    private static void checkBeforeRequest(String interfaceName, Map<String, String> params, final BaseResponse response, int encryptType, boolean hasCache, IListener listener) {
        // Offline requests fail at once with ERROR_NONE_NETWORK; since this check comes first, a
        // null response is only caught when online.
        if (!NetworkUtils.isNetworkAvailable(CoreApp.ctx)) { // network not available
            if (listener != null) {
                listener.onHttpError(ErrorCode.ERROR_NONE_NETWORK, "网络未连接！");
            }
            return;
        }

        if (response == null) {
            // JsonCallback needs the response object both to learn the target class and to carry
            // the parsed result back.
            throw new RuntimeException("响应实体必须要指定！");
        }

        innerRequestServer(interfaceName, params, response, encryptType, hasCache, listener);
    }

    public static void innerRequestServer(String interfaceName, Map<String, String> params, final BaseResponse response, int encryptType, boolean hasCache, final IListener listener) {
        String requestUrl = getAppInterfaceUrl(interfaceName);
        String paramsJsonString = getParamsJsonStr("", params, encryptType);
        //使用okgo请求服务器
        PostRequest<BaseResponse> request = OkGo.post(requestUrl);
        // With cache on, OkGo may deliver a cached reply first and then the network one, so the
        // listener can fire twice; the key is only the URL, so different parameters to one
        // endpoint share an entry.
        if (hasCache) {
            request.cacheMode(CacheMode.FIRST_CACHE_THEN_REQUEST);
            request.cacheKey(requestUrl);
        } else {
            request.cacheMode(CacheMode.NO_CACHE);
        }
        // The whole payload is the single form field "data"; JsonCallback.onStart adds "token" as
        // a second field when a session is stored.
        request.params("data", paramsJsonString, new boolean[0]);
        request.isMultipart(true).tag(interfaceName).execute(new JsonCallback<BaseResponse>(response, encryptType) {
            @Override
            public void onSuccess(Response<BaseResponse> response) {
                // A reply without a body reaches neither listener callback.
                if (listener != null && response.body() != null) {
                    switch (response.body().getResultCode()) {
                        case "0":
                            listener.onHttpSuccess(response.body());
                            break;
                        case "402":
                            //登录失效,重新打开登录界面
                            EventBus.getDefault().post(new AccountOffLineEvent());
                            // Forwarded as an ordinary error too, so the caller's own error
                            // handling runs alongside the global offline event.
                            listener.onHttpError(response.body().getResultCode(), response.body().getMsg());
                            break;
                        default:
                            listener.onHttpError(response.body().getResultCode(), response.body().getMsg());
                            break;
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponse> response) {
                if (listener != null && response.body() != null) {
                    // Transport or parse failures are reported as ERROR_SERVER_EXCEPTION with the
                    // body's message; with no body the listener hears nothing.
                    listener.onHttpError(ErrorCode.ERROR_SERVER_EXCEPTION, response.body().getMsg());
                }
            }
        });
    }


    /**
     * Copies values in map iteration order, so a null map yields "{}"; mode 1 returns the AES
     * text, mode 2 the MD5 of the JSON, any other mode the plain JSON.
     */
    private static String getParamsJsonStr(String action, Map<String, String> params, int encryptType) {
        JSONObject jsonObject = new JSONObject();
        try {
            if (params != null) {
                for (String key : params.keySet()) {
                    jsonObject.put(key, params.get(key));
                }
            }
            String paramString = jsonObject.toString();
            if (encryptType == ENCRYPT_INTERFACE) {
                return encryptKey(paramString).toString();
            } else if (encryptType == ENCRYPT_INTERFACE_MD5) {
                return MD5Util.getMD5(paramString).toString();
            } else {
                return jsonObject.toString();
            }
        } catch (JSONException e) {
            // On a JSONException the object built so far is returned as plain JSON, whatever mode
            // was asked for.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    public static String encryptKey(String data) {
        String key = UserSessionHolder.getHolder().getKey();
        // Without a stored key, as before any session exists, the plain JSON is sent even when
        // encryption was requested.
        if (key == null) {
            return data;
        } else {
            return DWAESUtils.encrypt(key, data);
        }
    }

    public static String getAppInterfaceUrl(String interfaceName) {
        return HttpUrlTool.servicePrefixUrl + interfaceName.toString();
    }

    /**
     * 获取游客session的重试次数
     */
    private static int retryIndex;

    public static void getVisitorSession(VisitorSessionGetListener listener) {
        retryIndex = 0;
        innerGetVisitorSession(listener);
    }

    private static final int MAX_RETRY_SIZE = 5;
    private static VisitorSessionGetListener mVisitorSessionGetListener;

    private static void innerGetVisitorSession(VisitorSessionGetListener mVisitorSessionGetListener) {
        // Starting from 0 with a ">" test, attempts run at counts 0 through 5, six requests in
        // all; the sixth error pushes the count to 6 and reports onSessionGetError.
        if (retryIndex > MAX_RETRY_SIZE) {
            if (InterfaceManager.mVisitorSessionGetListener != null) {
                InterfaceManager.mVisitorSessionGetListener.onSessionGetError();
            }
            return;
        }
        // Kept in a static field because visitorSessionListener is shared; a second
        // getVisitorSession call replaces the listener for the request in flight.
        InterfaceManager.mVisitorSessionGetListener = mVisitorSessionGetListener;
        // The empty endpoint name makes the URL servicePrefixUrl itself, and the body is the plain
        // JSON "{}".
        requestServer("", null, new CommonResponse(), InterfaceManager.ENCRYPT_NO, false, visitorSessionListener);
    }

    private static IListener visitorSessionListener = new IListener() {
        @Override
        public void onHttpSuccess(BaseResponse response) {
            if (response == null) {
                innerGetVisitorSession(mVisitorSessionGetListener);
            } else {
                CommonResponse commonResponse = (CommonResponse) response;
                // Session and AES key are read from the data map and stored as a visitor session,
                // persisted before the listener is told of success.
                UserSessionHolder.getHolder().setSession(commonResponse.getValue("session"), true, commonResponse.getValue("key"));
                if (mVisitorSessionGetListener != null) {
                    mVisitorSessionGetListener.onSessionGetSuccess(commonResponse.getValue("session"));
                }
            }
        }

        @Override
        public void onHttpError(String resultCode, String msg) {
            // Having no network ends the attempts without a retry and without telling the
            // listener; other errors count one retry.
            if (resultCode == ErrorCode.ERROR_NONE_NETWORK) {
                return;
            }
            retryIndex++;
            InterfaceManager.innerGetVisitorSession(mVisitorSessionGetListener);
        }
    };

}
