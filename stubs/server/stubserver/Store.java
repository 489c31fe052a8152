// Part of the stand-in backend (stands in for the app's real server): all its state, in memory.
// Handlers read and change it while holding its lock (StubServer dispatches one call at a time).
package stubserver;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** e.g. http://127.0.0.1:8080 (no trailing slash) */
    public final String baseUrl;

    /** data of System/config (all strings) */
    public final Map<String, Object> config = new LinkedHashMap<>();
    /** data of System/versionCheck; version_name is the version code the app compares with its own */
    public final Map<String, Object> version = new LinkedHashMap<>();
    /** content of the lender API's qwd_getClientGlobalInfo */
    public final Map<String, Object> lenderGlobalInfo = new LinkedHashMap<>();

    /** user records by mobile */
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** sessions by token */
    public final Map<String, Session> sessions = new HashMap<>();
    /** verification codes sent, by what they confirm (e.g. mobile + "/" + type, or an order number) */
    public final Map<String, String> codes = new HashMap<>();
    /** uploaded files by name, served at /uploads/<name> */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();

    public static class Session {
        public final String token;
        /** the user's mobile; null for a visitor session */
        public String mobile;
        /** AES key the app encrypts ENCRYPT_INTERFACE data with; null = plain JSON */
        public String key;

        Session(String token) {
            this.token = token;
        }
    }

    public Store(String baseUrl) {
        this.baseUrl = baseUrl;

        config.put("serviceTel", "4008001234");
        config.put("serviceWorktime", "09:00-18:00");
        config.put("orderAmount", "20000");
        config.put("commonPrice", "99.00");
        config.put("superPrice", "299.00");
        config.put("share_url", url("/html/share.html?code="));
        config.put("fenxiao_url", url("/html/fenxiao.html"));
        config.put("image_hostname", url("/upload"));
        config.put("image_account", "klxy");
        config.put("image_password", "klxy-upload");
        config.put("userNewPlanRate", "0.75");
        config.put("inviterSuccessFee", "10.00");
        config.put("audit_version", "1");
        config.put("apply_image_on", "1");
        config.put("payTypeHide", "0");
        config.put("bindcard_intro", "请绑定本人名下的信用卡。");
        config.put("draw_fee", "2.00");
        config.put("member_rules", "<p>会员规则</p>");
        config.put("draw_rate", "0");
        config.put("draw_intro", "每笔提现收取手续费2元，1个工作日内到账。");

        version.put("version_name", "1");
        version.put("version_code", "1.0.0");
        version.put("content", "修复已知问题。");
        version.put("forced_update", "1");
        version.put("download_url", url("/download/klxy.apk"));

        lenderGlobalInfo.put("recomment_entry_hide", 0);
    }

    /** An absolute URL on this server. */
    public String url(String path) {
        return baseUrl + path;
    }

    public Session newSession() {
        Session session = new Session(UUID.randomUUID().toString().replace("-", ""));
        sessions.put(session.token, session);
        return session;
    }

    /**
     * The SMS gateway's stand-in: makes a 6-digit code for what it confirms, keeps it, and prints
     * it on the console as the message to the phone.
     */
    public String sendCode(String purpose, String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(purpose, code);
        System.out.println("[SMS] to " + mobile + ": verification code " + code + " (" + purpose + ")");
        return code;
    }

    /** Whether this code was sent for this purpose; a matching code is used up. */
    public boolean checkCode(String purpose, String code) {
        if (code == null || !code.equals(codes.get(purpose))) {
            return false;
        }
        codes.remove(purpose);
        return true;
    }
}
