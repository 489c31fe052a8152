// Part of the stand-in backend (stands in for the app's real server): registration, login,
// passwords and the user's own record.
package stubserver;

import java.util.Map;

public final class AccountApi {

    /** VerifyCode/sendVerifyCode: type 1 register (new mobile), 2 forgot and 3 change password. */
    public static Reply sendVerifyCode(Call call) {
        String mobile = call.param("mobile");
        String type = call.param("type");
        boolean known = call.store.users.containsKey(mobile);
        if ("1".equals(type) && known) {
            return Reply.error("1", "该手机号已注册");
        }
        if (!"1".equals(type) && !known) {
            return Reply.error("1", "该手机号未注册");
        }
        call.store.sendCode(mobile + "/" + type, mobile);
        return Reply.ok(Store.entry(), "验证码已发送");
    }

    /** Login/requestRegister: a new user, once the code sent to the mobile checks out. */
    public static Reply register(Call call) {
        String mobile = call.param("mobile");
        if (call.store.users.containsKey(mobile)) {
            return Reply.error("1", "该手机号已注册");
        }
        String inviter = call.param("inviter_mobile");
        if (inviter != null && !call.store.users.containsKey(inviter)) {
            return Reply.error("1", "推荐人不存在");
        }
        if (!call.store.checkCode(mobile + "/1", call.param("verify_code"))) {
            return Reply.error("1", "验证码错误");
        }
        call.store.addUser(mobile, call.param("password"), inviter);
        return Reply.ok(Store.entry(), "注册成功");
    }

    /** Login/login: a new session for the account, with the AES key its requests are sent in. */
    public static Reply login(Call call) {
        Map<String, Object> user = call.store.users.get(call.param("account"));
        if (user == null || !user.get("password").equals(call.param("password"))) {
            return Reply.error("1", "账号或密码错误");
        }
        Store.Session session = call.store.login((String) user.get("mobile"));
        return Reply.ok(Store.entry("token", session.token, "key", session.key));
    }

    /** Login/loginOut: the session ends. */
    public static Reply logout(Call call) {
        call.store.sessions.remove(call.token);
        return Reply.ok(Store.entry(), "已退出");
    }

    /** Login/forgotPassword: a new password, once the code of that type checks out; old sessions end. */
    public static Reply forgotPassword(Call call) {
        String mobile = call.param("mobile");
        Map<String, Object> user = call.store.users.get(mobile);
        if (user == null) {
            return Reply.error("1", "该手机号未注册");
        }
        if (!call.store.checkCode(mobile + "/" + call.param("type"), call.param("verify_code"))) {
            return Reply.error("1", "验证码错误");
        }
        user.put("password", call.param("password"));
        call.store.sessions.values().removeIf(session -> mobile.equals(session.mobile));
        return Reply.ok(Store.entry(), "密码已修改");
    }

    /** User/userInfo: the user's record as the app shows it. */
    public static Reply userInfo(Call call, Map<String, Object> user) {
        CertifyApi.review(call.store, user);
        return Reply.ok(Store.profile(user));
    }
}
