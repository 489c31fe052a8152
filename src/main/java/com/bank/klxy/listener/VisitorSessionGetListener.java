/*
 * Pairs the two visitor-session callbacks with the details of a request to send afterwards. Both
 * callbacks do nothing by default, so a subclass, which the abstract class requires, overrides
 * only the outcomes it needs. The request details are plain mutable state: the constructor fills
 * the name, parameters, response, encryption type and cache flag, and each has its own getter and
 * setter.
 */
package com.bank.klxy.listener;

import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.InterfaceNames;

import java.util.Map;

public abstract class VisitorSessionGetListener {


    /**
     * 获取游客session成功后
     * @param session
     */
    public void onSessionGetSuccess(String session){

    }

    /**
     * 获取游客session失败
     */
    public void onSessionGetError(){

    }


    /**接下来要请求的接口名*/
    private InterfaceNames name;
    /**接下来要请求的接口的参数*/
    private Map<String,String> params;
    /**接下来要请求的接口的请求头*/
    private Map<String,String> header;
    /**接下来要请求的接口的返回callback*/
    private BaseResponse response;
    /**接下来要请求的接口的加密类型*/
    private int encryptType;
    /**接下来要请求的接口SP是否走缓存*/
    private boolean useCache;


    public VisitorSessionGetListener(InterfaceNames name, Map<String, String> params, BaseResponse response, int encryptType, boolean useCache){
        this.name = name;
        // The params map and the response object are kept by reference, so later changes the
        // caller makes to the map show up through getParams.
        this.params = params;
        this.header = header;
        this.response = response;
        this.encryptType = encryptType;
        this.useCache = useCache;
    }

    public int getEncryptType() {
        return encryptType;
    }

    public void setEncryptType(int encryptType) {
        this.encryptType = encryptType;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public InterfaceNames getName() {
        return name;
    }

    public void setName(InterfaceNames name) {
        this.name = name;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public BaseResponse getResponse() {
        return response;
    }

    public void setResponse(BaseResponse response) {
        this.response = response;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }
}
