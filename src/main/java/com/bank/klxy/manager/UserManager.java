/*
 * Holds the current user's profile in a static field shared through one singleton, with a JSON
 * copy in shared preferences and refreshes from the server's "User/userInfo" endpoint. Reads go
 * through getCachedUserEntity, which reloads from preferences whenever the in-memory entity lacks
 * detail, so a freshly started process still sees the last saved profile. Server results pass
 * through setUserInfo, which replaces the in-memory entity and then writes it back, keeping memory
 * and preferences in step. The request takes its token from UserSessionHolder, so a session must
 * exist first; userOrVisitorLogin obtains a visitor session when none is stored.
 */
package com.bank.klxy.manager;

import com.bank.klxy.entity.user.UserInfoEntity;
import com.bank.klxy.event.UserDataEvent;
import com.bank.klxy.listener.UserInfoGetListener;
import com.bank.klxy.listener.VisitorSessionGetListener;
import com.bank.klxy.net.BaseResponse;
import com.bank.klxy.net.IListener;
import com.bank.klxy.net.InterfaceManager;
import com.bank.klxy.net.UserSessionHolder;
import com.bank.klxy.util.common.GsonUitl;
import com.bank.klxy.util.common.StringUtils;
import com.bank.klxy.util.common.Toasts;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserManager {
    /**
     * Created eagerly; the profile itself lives in the static mUserEntity, so every caller of
     * getManager shares one profile.
     */
    private static UserManager manager = new UserManager();
    public static final String HAWK_KEY_LAST_PHONE_NUMBER_ACCOUNT = "HAWK_KEY_LAST_PHONE_NUMBER_ACCOUNT";
    private static final String KEY_PREFS_USER = "user_detail";
    /**
     * Starts as an empty entity rather than null, so the first read fails hasDetail and falls
     * through to the preferences copy.
     */
    private static UserInfoEntity mUserEntity = new UserInfoEntity();

    public static UserManager getManager() {
        return manager;
    }

    /**
     * 获取缓存的用户信息
     * 若内存中的信息不完整 则从sharedprefs中同步
     *
     * @return
     */
    public UserInfoEntity getCachedUserEntity() {
        syncUserFromLocal();
        return mUserEntity;
    }

    /**
     * 手动异步的获取的用户信息
     * 若本地缓存的数据完整 则把本地数据同步获取 否则,从服务器异步的获取用户信息
     *
     * @param userInfoGetListener
     */
    public void getUserEntityAsync(final UserInfoGetListener userInfoGetListener) {
        final UserInfoEntity cachedEntity = getCachedUserEntity();
        // A complete cached profile is reported synchronously with no network call; otherwise
        // onAsyncLoadStart fires before the request so the caller can show progress.
        if (cachedEntity != null && cachedEntity.hasDetail()) {
            if (userInfoGetListener != null) {
                userInfoGetListener.onGetSuccess(cachedEntity, true);
            }
            return;
        } else {
            if (userInfoGetListener != null) {
                userInfoGetListener.onAsyncLoadStart();
            }
            getUserFromServer(new IListener() {
                @Override
                public void onHttpSuccess(BaseResponse response) {
                    // The target was parsed as UserInfoEntity because getUserFromServer's response
                    // declares that class; non-"0" result codes arrive at onHttpError instead.
                    UserInfoEntity responseEntity = (UserInfoEntity) response.getTarget();
                    if (responseEntity != null) {
                        // Saving before notifying means the listener and any later
                        // getCachedUserEntity call see the same entity.
                        setUserInfo(responseEntity);
                        if (userInfoGetListener != null) {
                            userInfoGetListener.onGetSuccess(responseEntity, true);
                        }
                    } else {
                        if (userInfoGetListener != null) {
                            userInfoGetListener.onGetError("接口返回空数据！");
                        }
                    }
                }

                @Override
                public void onHttpError(String resultCode, String msg) {
                    if (userInfoGetListener != null) {
                        userInfoGetListener.onGetError(msg);
                    }
                }
            });
        }
    }

    /**
     * 已有session则跳过
     * 否则调用游客登录接口
     */
    public void userOrVisitorLogin() {
        // hasSession reads through to preferences, so a session saved in an earlier run counts and
        // no visitor request is made.
        if (UserSessionHolder.getHolder().hasSession()) {
            return;
        }
        visiterLogin(null);
    }

    /**
     * 清除当前session 登录为访客用户
     */
    public void visiterLogin(VisitorSessionGetListener listener) {
        // Clearing first means JsonCallback.onStart finds no session and sends no token with the
        // visitor request, and the stored session stays empty until the new one arrives.
        UserSessionHolder.getHolder().cleanSession();
        InterfaceManager.getVisitorSession(listener);
    }

    /**
     * 从服务器异步的获取用户信息
     *
     * @param listener
     */
    public void getUserFromServer(final IListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        // The anonymous BaseResponse tells JsonCallback to parse the data field into
        // UserInfoEntity; the body is encrypted with the session key and caching is off.
        InterfaceManager.requestServer("User/userInfo", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return UserInfoEntity.class;
            }
        }, InterfaceManager.ENCRYPT_INTERFACE, false, listener);
    }

    /**
     * 从服务器异步的获取用户信息
     *
     * @param showToast 请求失败时是否显示错误信息
     */
    public void getUserFromServer(final boolean showToast) {
        // Sends the same request as the listener overload, but handles the result itself instead
        // of passing it on.
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSessionHolder.getHolder().getSession());
        params.put("encryptionType", "2");
        InterfaceManager.requestServer("User/userInfo", params, new BaseResponse() {
            @Override
            public Class getTargetDataClass() {
                return UserInfoEntity.class;
            }
        }, InterfaceManager.ENCRYPT_INTERFACE, false, new IListener() {
            @Override
            public void onHttpSuccess(BaseResponse response) {
                UserInfoEntity responseEntity = (UserInfoEntity) response.getTarget();
                if (responseEntity != null) {
                    setUserInfo(responseEntity);
                    // Posting UserDataEvent after saving lets subscribers re-read
                    // getCachedUserEntity and find the new data; a null target neither saves nor
                    // posts.
                    EventBus.getDefault().post(new UserDataEvent());
                }
            }

            @Override
            public void onHttpError(String resultCode, String msg) {
                // Errors, including ERROR_NONE_NETWORK when offline, are dropped silently unless
                // showToast is set.
                if (showToast) {
                    Toasts.showToast(msg);
                }
            }
        });
    }

    /**
     * 从服务器异步获取数据后更新本地用户信息
     *
     * @param mUserEntity
     */
    public void setUserInfo(UserInfoEntity mUserEntity) {
        // A null argument is ignored, so it cannot wipe the current profile.
        if (mUserEntity == null) return;
        // The parameter shadows the static field, hence the class-qualified assignment.
        UserManager.mUserEntity = mUserEntity;
        userToSharePrefs();
    }

    /**
     * 强制将用户的信息同步到本地
     */
    public void sync() {
        // For callers that changed the entity returned by getCachedUserEntity in place; such
        // changes otherwise live only in memory.
        userToSharePrefs();
    }

    /**
     * 将sharedprefs中的json信息同步到 entity中
     */
    public void syncUserFromLocal() {
        // Only an incomplete profile is reloaded, so an entity that already has detail is never
        // overwritten by the stored copy.
        if (mUserEntity == null || !mUserEntity.hasDetail()) {
            getFromSharePrefs();
        }
    }

    /**
     * 把用户实体类转化成json 保存到sharedprefs中
     */
    public void userToSharePrefs() {
        if (mUserEntity == null) return;
        try {
            // Serialization failures are printed and swallowed; the in-memory entity is unchanged
            // either way.
            Prefs.putString(KEY_PREFS_USER, GsonUitl.toJson(mUserEntity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 把sharedprefs中的用户字符串转换成实体类
     */
    public void getFromSharePrefs() {
        String userJson = Prefs.getString(KEY_PREFS_USER, null);
        // No stored JSON, a parse exception or a null result all leave mUserEntity untouched.
        if (StringUtils.isNoEmpty(userJson)) {
            try {
                UserInfoEntity entity = GsonUitl.fromJson(userJson, UserInfoEntity.class);
                if (entity != null) {
                    mUserEntity = entity;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用户退出登录 清除本地的用户信息
     */
    public void clearUserInfo() {
        // Stores null in place of the JSON so getFromSharePrefs finds nothing to load; memory is
        // reset to an empty entity rather than null so readers need no null check.
        Prefs.putString(KEY_PREFS_USER, null);
        mUserEntity = new UserInfoEntity();
    }
}
