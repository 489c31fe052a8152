/*
 * Result callbacks for InterfaceManager requests: success only for resultCode "0", otherwise an
 * error code and message.
 */
package com.bank.klxy.net;

public interface IListener {
    void onHttpSuccess(BaseResponse response);

    void onHttpError(String resultCode, String msg);
}
