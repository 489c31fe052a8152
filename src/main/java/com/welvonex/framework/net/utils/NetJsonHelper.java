/*
 * Wraps a request's content object in an envelope that carries the stored session id, first
 * filling in default values for any of six fields the caller left absent or null. The caller's
 * content object is modified in place rather than copied, and a JSONException is only printed, so
 * a partly built envelope can still be returned.
 */
package com.welvonex.framework.net.utils;

import com.welvonex.framework.application.QDFApplication;
import com.welvonex.framework.preferences.PreferenceManager;
import com.welvonex.framework.util.ApplicationUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装网络请求的 json 对象
 * 
 */
public class NetJsonHelper {
	/**
	 * 请求正文信息 "{sessionId:'',content:a}"
	 */
	public static JSONObject getGlobalJSONObject(JSONObject jsonObject){
		JSONObject jo = new JSONObject();
		try {
			jo.put("sessionId", PreferenceManager.getDefault()
					.getSessionId());
			
			// isNull is true both for a missing key and for an explicit JSON null, so a value the
			// caller set is kept and only gaps get the default.
			if(jsonObject.isNull("access_channel_code")){
				jsonObject.put("access_channel_code",
						"yongkawuyou");
			}
			if(jsonObject.isNull("app_version_code")){
				jsonObject.put("app_version_code",
						"1800");
			}
			
			if(jsonObject.isNull("package_name")){
				jsonObject.put("package_name" ,
						QDFApplication.getAppContext().getPackageName());
			}
			
			if(jsonObject.isNull("client_type")){
				jsonObject.put("client_type", "1");
			}
			
			if(jsonObject.isNull("product_type")){
				jsonObject.put("product_type", "1");
			}
			
			if(jsonObject.isNull("imei")){
				jsonObject.put("imei", ApplicationUtil.getAndroidId());
			}
			
			// Content is attached last, so the envelope carries every default filled in above.
			jo.put("content", jsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jo;
	}
}
