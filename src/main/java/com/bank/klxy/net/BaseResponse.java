package com.bank.klxy.net;

/**
 * A server answer: the envelope fields (resultCode, msg, requesturl), the raw "data" text and
 * the target parsed from it into getTargetDataClass() (a list of it when data is a JSON array).
 * JsonCallback fills it in.
 */
public abstract class BaseResponse<T> {
    private String resultCode;
    private String msg;
    private String act;
    private String encryptType;
    private String data;
    private Object target;

    /**
     * The class "data" is parsed into.
     */
    public abstract Class getTargetDataClass();

    public boolean isSuccess() {
        return "0".equals(resultCode);
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setAct(String act) {
        this.act = act;
    }

    public void setEncryptType(String encryptType) {
        this.encryptType = encryptType;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @SuppressWarnings("unchecked")
    public T getTarget() {
        return (T) target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }
}
