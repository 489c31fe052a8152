/*
 * Callbacks for a user-info load: its start, success with data and flag, and error message.
 */
package com.bank.klxy.listener;

import com.bank.klxy.entity.user.UserInfoEntity;

public interface UserInfoGetListener {
    void onAsyncLoadStart();

    void onGetSuccess(UserInfoEntity data, boolean success);

    void onGetError(String msg);
}
