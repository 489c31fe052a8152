/*
 * Sends backend calls as JSON POSTs whose envelope names the service, and reports either an entity
 * parsed from the reply's content or a numeric failure code to the caller's callback. A reply with
 * errCode 2 creates a new session and resends the same request. A reply with errCode 15 on any
 * service but logout creates a session, logs in with the stored account, then resends, and opens
 * the login screen if either step fails. Session values pass between these steps through
 * PreferenceManager, so each must be stored before the next envelope is built.
 */
package com.welvonex.framework.netmanager;

import android.content.Intent;
import android.text.TextUtils;

import com.welvonex.framework.activity.LoginPhoneCodeActivity;
import com.welvonex.framework.application.QDFApplication;
import com.welvonex.framework.interfaces.AppReqInterfaces;
import com.welvonex.framework.log.Logger;
import com.welvonex.framework.model.LoginEntity;
import com.welvonex.framework.net.http.RetrofitFactory;
import com.welvonex.framework.net.model.SessionEntity;
import com.welvonex.framework.net.utils.GsonHelper;
import com.welvonex.framework.net.utils.NetJsonHelper;
import com.welvonex.framework.preferences.PreferenceManager;
import com.welvonex.framework.util.coder.Coder;
import com.welvonex.framework.util.coder.HexUtil;

import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class RetrofitManager {

    /**
     * entityClass is the type the reply's content string is converted to. reqInterface may be
     * null, in which case results and failures are dropped.
     */
    public static void post(final String serviceName,
			                final JSONObject content,
			                final AppReqInterfaces reqInterface,
			                final Class<?> entityClass) {
		// Anything thrown while building or enqueuing the request is reported as -100 with the
		// exception's message.
		try {
			//公共参数接口
			JSONObject globalJSONObj = NetJsonHelper.getGlobalJSONObject(content);

			// 将接口写入
			globalJSONObj.put("service", serviceName);

			Logger.d(serviceName, "请求接口：" + serviceName);
			Logger.d(serviceName, "请求内容：" + globalJSONObj.toString());

			MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
            RequestBody body = RequestBody.create(mediaType,globalJSONObj.toString());

			// enqueue returns at once, and the callbacks below run later when the reply or a
			// transport failure arrives.
			Call<ResponseBody> call = RetrofitFactory.getInstance().post2(body);
			call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                    //取消请求
                    call.cancel();

                    ResponseBody body = response.body();

                    // A non-success HTTP status closes the error body and is reported as -400, the
                    // same code as a refused connection.
                    if (!response.isSuccessful()) {
                        ResponseBody errorBody = response.errorBody();
                        if (errorBody != null)
                            errorBody.close();
                        if (reqInterface != null)
                            reqInterface.onFail(-400, "网络连接异常，请检查您的网络状态");
                        return;
                    }

                    // Set just before onSuccess is called, so an exception thrown inside the
                    // caller's own onSuccess is not reported to it a second time as a failure.
                    boolean delivered = false;
                    try {
                        String s = body.string();
                        Logger.d(serviceName, "请求结果：" + s);
                        JSONObject resultObj = new JSONObject(s);

                        // Missing errCode or errMsg keys throw JSONException and end as -405.
                        final int errCode = resultObj.getInt("errCode");
                        final String errMsg = resultObj.getString("errMsg");

                        //正常返回
                        if (errCode == 0) {
                            String content = resultObj.getString("content");

                            GsonHelper<?> gh = new GsonHelper<Object>();
                            // A failed conversion here is any non-JSON exception and ends as -403,
                            // even though the request itself succeeded.
                            Object dataEntity = gh.fromJsonToEntity(content, (Type) entityClass);

                            if (reqInterface != null) {
                                delivered = true;
                                reqInterface.onSuccess(dataEntity);
                            }
                        } else if (errCode == 2) {
                            //请求session
                            postSession(serviceName, content, reqInterface, entityClass, null);
                            return;
                        } else if (errCode == 15 && !"qwd_userLogout".equals(serviceName)) {
                            //自动登录
                            automaticLogin(serviceName, content, reqInterface, entityClass);
                            return;
                        } else {
                            if (reqInterface != null) {
                                reqInterface.onFail(errCode, errMsg);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (reqInterface == null || delivered)
                            return;

                        // For example, a reply body that is not a JSON object gives -405 "数据格式有误",
                        // while any other exception gives -403.
                        if (e instanceof JSONException) {
                            String s = "数据格式有误";
                            reqInterface.onFail(-405, s);
                        } else {
                            String s = "业务方法不存在";
                            reqInterface.onFail(-403, s);
                        }
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {

                    //取消请求
                    call.cancel();
                    Logger.d("RetrofitManager_onFailure",t.toString());

                    if (reqInterface == null)
                        return;

                    // Timeout gives -402, refused connection -400, unknown host -401,
                    // HttpException -400, and any other throwable -100 with its own message.
                    if (t instanceof SocketTimeoutException) {
                        reqInterface.onFail(-402, "网络连接超时，请检查您的网络状态");
                    } else if (t instanceof ConnectException) {
                        reqInterface.onFail(-400, "网络连接异常，请检查您的网络状态");
                    } else if (t instanceof UnknownHostException) {
                        reqInterface.onFail(-401, "与服务器连接失败");
                    } else if (t instanceof HttpException) {
                        reqInterface.onFail(-400, "网络连接异常，请检查您的网络状态");
                    } else {
                        reqInterface.onFail(-100, t.getMessage());
                    }
                }
            });
		} catch (Exception e) {
			e.printStackTrace();
			if (reqInterface != null){
                reqInterface.onFail(-100, e.getMessage());
            }
		}
	}

    /**
     * Creates a session only and reports the resulting SessionEntity, or the failure, to
     * reqInterface.
     */
    public static void postSession(final AppReqInterfaces reqInterface) {
        postSession(null, null, null, null, reqInterface);
    }

    /**
     * Two roles. When currService is non-empty, the session is a step before resending that
     * request, and failures go to currReqInterface. Otherwise the outcome goes to reqInterface
     * alone.
     */
    private static void postSession(final String currService,
                                    final JSONObject currContent,
                                    final AppReqInterfaces currReqInterface,
                                    final Class<?> entityClass,
                                    final AppReqInterfaces reqInterface) {
        // Posted with empty content. The envelope still gets whatever session id is currently
        // stored and the default fields.
        post("qwd_createSession", new JSONObject(), new AppReqInterfaces() {
            @Override
            public void onSuccess(Object dataEntity) {
                // The cast holds because SessionEntity.class is passed as the entity type below.
                SessionEntity se = (SessionEntity) dataEntity;
                // These are stored before the resend so that the resent request's envelope picks
                // up the new session id. The stored challenge is what a later login hashes with
                // the password.
                PreferenceManager.getDefault().setSessionId(se.sessionId);
                PreferenceManager.getDefault().setChallenge(se.challenge);
                PreferenceManager.getDefault().setPubkeyExp(se.pub_key_exp);
                PreferenceManager.getDefault().setPubkeyModulus(se.pub_key_modulus);
                PreferenceManager.getDefault().setToken(se.userToken);

                if (!TextUtils.isEmpty(currService)){
                    post(currService, currContent, currReqInterface, entityClass);
                }else if (reqInterface != null){
                    reqInterface.onSuccess(dataEntity);
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                if (!TextUtils.isEmpty(currService)){
                    if (currReqInterface != null){
                        currReqInterface.onFail(errCode, errMsg);
                    }
                }else if (reqInterface != null){
                    reqInterface.onFail(errCode, errMsg);
                }
            }
        }, SessionEntity.class);
    }

    //跳转登录界面
    private static void toLoginActivity() {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the application
        // context, not from an Activity.
        Intent intent = new Intent(QDFApplication.getAppContext(), LoginPhoneCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        QDFApplication.getAppContext().startActivity(intent);
    }

    //自动重新登录
    private static void automaticLogin(final String currService,final JSONObject currContent,
                                      final AppReqInterfaces currReqInterface, final Class<?> entityClass) {
        // A failure of either the session step or the login step opens the login screen, and
        // currReqInterface is never told of that failure.
        postSession(new AppReqInterfaces() {
            @Override
            public void onSuccess(Object dataEntity) {
                login(currService , currContent , currReqInterface , entityClass);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                toLoginActivity();
            }
        });
    }

    private static void login(final String currService, final JSONObject currContent,
                              final AppReqInterfaces reqInterface, final Class<?> entityClass) {

        String userAccount= PreferenceManager.getDefault().getUserAccount();
        // The challenge read here is the one just stored by the preceding postSession, so this
        // must run after that call succeeds.
        String loginPass= HexUtil.bytesToHexString(Coder.encryptMD5( PreferenceManager.getDefault().getLoginPass()+PreferenceManager.getDefault().getChallenge())); //密码拼接 challenge 后取 MD5

        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("username",userAccount);
            jsonObject.put("password",loginPass);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The LoginEntity reply is not inspected. Any success simply resends the original request
        // with its original callback.
        post("qwd_userLogin", jsonObject, new AppReqInterfaces() {

            @Override
            public void onSuccess(Object dataEntity) {
                post(currService, currContent, reqInterface, entityClass);
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                toLoginActivity();
            }

        }, LoginEntity.class);

    }
}
