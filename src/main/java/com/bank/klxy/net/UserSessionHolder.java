/*
 * Singleton holding the current session token, its visitor flag and the AES key used by
 * InterfaceManager and JsonCallback, with a JSON copy in shared preferences. Most getters reload
 * from preferences when the in-memory token is null, so a restarted process picks up the saved
 * session, and setSession writes through to preferences each time. It also defers an action until
 * login: doAfterLogin runs it at once when a session exists, or otherwise opens LoginActivity and
 * keeps it for operateRunnable. Visitor sessions count as logged in, since hasLogin only checks
 * for a token.
 */
package com.bank.klxy.net;

import android.content.Context;
import android.content.Intent;

import com.bank.klxy.activity.mine.account.LoginActivity;
import com.bank.klxy.entity.user.UserSession;
import com.bank.klxy.util.common.GsonUitl;
import com.bank.klxy.util.common.StringUtils;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.List;

public class UserSessionHolder {

    private static UserSessionHolder holder = new UserSessionHolder();
    public static final String KEY_PREFS_SESSION = "prefs_session";

    public static UserSessionHolder getHolder() {
        return holder;
    }

    /**
     * getFromSharePrefs copies fields into this object rather than replacing it.
     */
    private UserSession session = new UserSession();

    /**
     * 不需要session的url列表
     */
    private List<String> noneSessionUrls = new ArrayList<>();

    /**
     * 添加不需要传递session的url
     */
    public void addNoneSessionUrl(String url) {
        // Duplicates are ignored, so each URL appears once.
        if (noneSessionUrls.contains(url)) return;
        noneSessionUrls.add(url);
    }

    /**
     * 现根据url获取是否需要获取session
     *
     * @param url
     * @return
     */
    public String getSessionAsParams(String url) {
        // A null or empty URL skips the list; matching is exact, and the token is read from memory
        // without a preferences reload.
        if (StringUtils.isNoEmpty(url)) {
            for (String nessUrl :
                    noneSessionUrls) {
                if (url.equals(nessUrl)) {
                    return null;
                }
            }
        }

        return session.getSession();
    }

    public String getSession() {
        syncSessionFromLocal();
        return session.getSession();
    }

    public String getKey() {
        syncSessionFromLocal();
        return session.getKey();
    }

    /**
     * 当前有缓存则获取缓存 若无缓存则去本地获取
     */
    public void syncSessionFromLocal() {
        // Only a null token triggers a reload, so after cleanSession each read re-reads
        // preferences, which hold the cleared session.
        if (session.getSession() == null) {
            getFromSharePrefs();
        }
    }

    public void setSession(String sessionP, boolean isVisitor, String key) {
        this.session.setSession(sessionP);
        this.session.setVisitor(isVisitor);
        this.session.setKey(key);
        sessionToSharePrefs();
    }

    public boolean hasSession() {
        syncSessionFromLocal();
        return StringUtils.isNoEmpty(session.getSession());
    }

    public boolean hasLogin() {
        return hasSession();
    }

    public boolean isVisitor() {
        // Reads memory only, with no preferences reload.
        return session.isVisitor();
    }

    public boolean hasVisitorLogin() {
        return hasSession() && session.isVisitor();
    }

    public void sessionToSharePrefs() {
        if (session != null) {
            try {
                Prefs.putString(KEY_PREFS_SESSION, GsonUitl.toJson(session));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void getFromSharePrefs() {
        String userJson = Prefs.getString(KEY_PREFS_SESSION, null);
        if (StringUtils.isNoEmpty(userJson)) {
            try {
                UserSession session = GsonUitl.fromJson(userJson, UserSession.class);
                if (session != null) {
                    this.session.setSession(session.getSession());
                    this.session.setVisitor(session.isVisitor());
                    this.session.setKey(session.getKey());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void cleanSession() {
        // Keeps the visitor flag set and persists the cleared state, so hasSession stays false
        // after a restart too.
        setSession(null, true, null);
    }

    /**
     * 登录后需要执行的操作 未登录时先跳转到登录界面
     */

    private Runnable mLoginCheckRunnable;

    public void doAfterLogin(Context context, Runnable runnable) {
        if (runnable == null) return;
        // Stored before the check so operateRunnable can run it once the login screen returns; a
        // later call replaces an action not yet run.
        mLoginCheckRunnable = runnable;
        if (!getHolder().hasLogin()) {
            gotoLogin(context);
        } else {
            if (mLoginCheckRunnable != null) {
                mLoginCheckRunnable.run();
                mLoginCheckRunnable = null;
            }
        }
    }

    /**
     * 当mLoginCheckRunnable 不为空的时候执行 runnable
     */
    public void operateRunnable() {
        if (mLoginCheckRunnable != null) {
            // Cleared after running, so each deferred action runs at most once.
            mLoginCheckRunnable.run();
            mLoginCheckRunnable = null;
        }
    }

    private void gotoLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets this start from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
