/*
 * OkGo callback that turns a code-msg-data JSON reply into the caller's BaseResponse: it copies
 * resultCode, msg and requesturl, decrypts data when the request used session-key encryption, and
 * parses data into the response's target class, or an ArrayList of it for JSON arrays. The same
 * response object is filled and returned, so one instance serves one request. The two
 * single-argument constructors skip the envelope and parse the whole body into the given type.
 */
package com.bank.klxy.net;

import android.text.TextUtils;

import com.bank.klxy.util.common.GsonUitl;
import com.bank.klxy.util.common.LogUtil;
import com.bank.klxy.util.common.StringUtils;
import com.bank.klxy.util.encryption.DWAESUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * <p>描述：自定义Json回调，结果是统一的code-msg-data数据格式</p>
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    public static final String INVALID_SESSION = "1000";
    private Type type;
    private Class<T> clazz;
    private BaseResponse mResponseClass;
    /**
     * String form of InterfaceManager's mode number; "1" means session-key AES.
     */
    private String encryptType;

    public JsonCallback(BaseResponse responseClass, int encryptType) {
        mResponseClass = responseClass;
        this.encryptType = encryptType + "";
    }

    @SuppressWarnings("unused")
    public JsonCallback(Type type) {
        this.type = type;
    }

    @SuppressWarnings("unused")
    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * 请求开始前 若存在session则添加token参数
     *
     * @param request
     */
    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Added to every request while a session is stored, so callers that also put "token" in
        // their params send it both here and inside data.
        if (!TextUtils.isEmpty(UserSessionHolder.getHolder().getSession())) {
            request.params("token", UserSessionHolder.getHolder().getSession());
        }
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        ResponseBody body = response.body();
        // A missing body gives null, which InterfaceManager's onSuccess treats as nothing to
        // report.
        if (body == null) return null;
        return parseJsonString(body.string());
    }

    private T parseJsonString(String responseString) {
        try {
            // Without a response object the raw body goes to Gson, using type when set and clazz
            // otherwise.
            if (mResponseClass == null) return (T) GsonUitl.fromJson(responseString, type != null ? type : clazz);
            JSONObject jsonObject = new JSONObject(responseString);
            // Missing envelope fields become null instead of failing the parse.
            String resultCode = jsonObject.has("resultCode") ? jsonObject.getString("resultCode") : null;
            String msg = jsonObject.has("msg") ? jsonObject.getString("msg") : null;
            String requestUrl = jsonObject.has("requesturl") ? jsonObject.getString("requesturl") : null;
            mResponseClass.setAct(requestUrl);
            mResponseClass.setMsg(msg);
            mResponseClass.setEncryptType(encryptType);
            mResponseClass.setResultCode(resultCode);
            String targetData = jsonObject.has("data") ? jsonObject.getString("data") : null;
            // Decryption is tried only when data is not already bracketed JSON: "{...}" or "[...]"
            // passes through, any other non-empty string is decrypted with the stored key, and an
            // empty decrypt result keeps the original text.
            if (!TextUtils.isEmpty(encryptType) && encryptType.equals("1")) {
                if (StringUtils.isNoEmpty(targetData) &&
                        !((targetData.startsWith("{") && targetData.endsWith("}")) ||
                                (targetData.startsWith("[") && targetData.endsWith("]")))) {
                    String targetDataDecrypt = DWAESUtils.decrypt(UserSessionHolder.getHolder().getKey(), targetData);
                    if (StringUtils.isNoEmpty(targetDataDecrypt)) {
                        targetData = targetDataDecrypt;
                    }
                }
                LogUtil.json("http-response-decrypted", targetData);
            }
            mResponseClass.setData(targetData);
            Object target = null;
            // A JSON array is parsed as an ArrayList of the target class whatever the resultCode,
            // via a hand-built ParameterizedType.
            if (StringUtils.isNoEmpty(targetData) && (targetData.startsWith("[") && targetData.endsWith("]"))) {
                Type type = new ParameterizedType() {
                    @Override
                    public Type[] getActualTypeArguments() {
                        return new Type[]{mResponseClass.getTargetDataClass()};
                    }

                    @Override
                    public Type getOwnerType() {
                        return ArrayList.class;
                    }

                    @Override
                    public Type getRawType() {
                        return ArrayList.class;
                    }
                };
                target = GsonUitl.fromJson(mResponseClass.getData(), type);
            } else {
                // Objects are parsed from data only when resultCode is "0"; other codes parse an
                // empty string instead.
                if ("0".equals(resultCode))
                    target = GsonUitl.fromJson(mResponseClass.getData(), mResponseClass.getTargetDataClass());
                else {
                    target = GsonUitl.fromJson("", mResponseClass.getTargetDataClass());
                }


            }
            mResponseClass.setTarget(target);
            return (T) mResponseClass;
        } catch (Exception e) {
            // Any failure in parsing or decrypting surfaces from convertResponse as one
            // IllegalStateException.
            throw new IllegalStateException("json解析异常");
        }
    }
}
