// Part of the stand-in backend (stands in for the app's real server): all its state, in memory.
// Handlers read and change it while holding its lock (StubServer dispatches one call at a time).
package stubserver;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
    /** e.g. http://127.0.0.1:8080 (no trailing slash) */
    public final String baseUrl;

    /** data of System/config (all strings) */
    public final Map<String, Object> config = new LinkedHashMap<>();
    /** data of System/versionCheck; version_name is the version code the app compares with its own */
    public final Map<String, Object> version = new LinkedHashMap<>();
    /** data of HomePage/allInfo: banners, marquee texts, the apply banner and the ad dialog */
    public final Map<String, Object> home = new LinkedHashMap<>();
    /** the card news (Article/moreCardMsgList), newest first; see_num counts Article/cumulation */
    public final List<Map<String, Object>> articles = new ArrayList<>();
    /** the help centre's questions (Article/FAQList, Article/getContent): article_id, title, content */
    public final List<Map<String, Object>> faqs = new ArrayList<>();
    /** the terms of the account-safety policy a certified user holds (User/policyInfo) */
    public final Map<String, Object> policy = new LinkedHashMap<>();
    /**
     * the promotion materials (Article/wechatList, newest first): copy texts with their pictures,
     * the first picture being the poster; see_num counts Article/cumulation
     */
    public final List<Map<String, Object>> wechats = new ArrayList<>();
    /** the number of the last message sent to a user (PromoteApi.addMessage) */
    public int lastMessageId;
    /**
     * the payment channels: cash-out fee (collect_rate of the amount plus collect_fixed_fee),
     * single cash-out limits, whether a cash-out needs an SMS code (is_collect_send_code "1");
     * opening one on a card: is_send_code "1" needs an SMS code, is_reg_send_code 1 needs the
     * user's real-name check on that channel first (BindCard/nosReg...), is_priority "1" preselected
     */
    public final List<Map<String, Object>> channels = new ArrayList<>();
    /** the bank catalog: bank_name, bank_initial (A-Z), bank_logo, hot ("1"), credit and debit ("1" = issues them) */
    public final List<Map<String, Object>> banks = new ArrayList<>();
    /** content of the lender API's qwd_getClientGlobalInfo */
    public final Map<String, Object> lenderGlobalInfo = new LinkedHashMap<>();
    /** the lender API's sessions by sessionId: challenge, expires (ms), phone (logged in, or null) */
    public final Map<String, Map<String, Object>> lenderSessions = new HashMap<>();
    /** the lender's users by phone: id, random_pswd (the password of their automatic login) */
    public final Map<String, Map<String, Object>> lenderUsers = new LinkedHashMap<>();
    /** the lender's loan classes as the app reads them (LoanClassifyListEntity.LoanClassifyEntity) */
    public final List<Map<String, Object>> loanClassifies = new ArrayList<>();
    /** the lender's loan products as the app reads them (LoanInfoIndexEntity), with their loan_classify_ids, in catalog order */
    public final List<Map<String, Object>> loanProducts = new ArrayList<>();
    /** the loan applications (qwd_applyLoan): report_order_id, phone, loan_pro_id, amount, days */
    public final List<Map<String, Object>> loanApplications = new ArrayList<>();

    /** user records by mobile */
    public final Map<String, Map<String, Object>> users = new LinkedHashMap<>();
    /** sessions by token */
    public final Map<String, Session> sessions = new HashMap<>();
    /** verification codes sent, by what they confirm (e.g. mobile + "/" + type, or an order number) */
    public final Map<String, String> codes = new HashMap<>();
    /** uploaded files by name, served at /uploads/<name> */
    public final Map<String, byte[]> uploads = new LinkedHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private long lastId = 1000;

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

        home.put("carousel", List.of(
                entry("image_url", url("/img/banner1.png"), "link_url", url("/html/banner1.html")),
                entry("image_url", url("/img/banner2.png"), "link_url", url("/html/banner2.html"))));
        home.put("plat_upgrade", List.of(entry("content", "平台升级：还款计划支持自定义日期"),
                entry("content", "新用户绑卡即可制定还款计划")));
        home.put("plat_doplan", List.of(entry("content", "用户138****8000 制定了还款计划")));
        home.put("apply_image", url("/img/apply.png"));
        home.put("apply_url", url("/html/apply.html"));
        // "0" is the value on which the app shows its ad dialog (HomeFragment.initShowDialog)
        home.put("adv_on", "0");
        home.put("adv_time", "24");
        home.put("adv_image", url("/img/adv.png"));
        home.put("adv_url", url("/html/adv.html"));
        String[][] news = {
                {"信用卡账单日与还款日的区别", "账单日和还款日"},
                {"如何提高信用卡额度", "提额技巧"},
                {"信用卡逾期的影响", "逾期须知"}};
        for (int i = 0; i < news.length; i++) {
            String id = String.valueOf(i + 1);
            articles.add(0, entry("article_id", id, "title", news[i][0], "short_title", news[i][1],
                    "image_url", url("/img/news" + id + ".png"), "link_url", url("/html/news" + id + ".html"),
                    "create_time", "2018-12-0" + id, "see_num", "0"));
        }

        String[][] faq = {
                {"如何制定还款计划？", "<p>添加信用卡后，在首页点击“智能还款”，输入还款金额并选择日期即可。</p>"},
                {"收不到验证码怎么办？", "<p>请确认手机号正确且未拦截短信，60秒后可重新获取。</p>"},
                {"提现多久到账？", "<p>提现申请提交后1个工作日内到账。</p>"}};
        for (int i = 0; i < faq.length; i++) {
            faqs.add(entry("article_id", String.valueOf(i + 101), "title", faq[i][0], "content", faq[i][1]));
        }
        policy.put("guaranteed_amount", "50000.00");
        policy.put("insurance_amount", "5000.00");
        policy.put("guarantee_object", "本人名下银行卡资金安全");

        String[] copies = {
                "信用卡还款不用愁，智能还款计划帮你轻松管理每一张卡，注册即可体验！",
                "账单日、还款日自动提醒，一张卡也能合理安排还款，告别逾期。",
                "邀请好友一起用，好友还款、收款你都有分润，升级会员还有奖励。",
                "超级会员费率更低，收款秒到账，专属客服一对一服务。"};
        for (int i = 0; i < copies.length; i++) {
            String id = String.valueOf(i + 201);
            List<Map<String, Object>> images = new ArrayList<>();
            for (int j = 1; j <= i % 3 + 1; j++) {
                images.add(entry("image_url", url("/img/poster" + id + "-" + j + ".png")));
            }
            wechats.add(0, entry("article_id", id, "content", copies[i], "create_time", "2018-12-1" + i + " 10:30",
                    "see_num", "0", "images", images));
        }

        channels.add(entry("channel", "1", "channel_name", "快捷通道", "channel_description", "秒到账，需短信验证",
                "collect_rate", "0.0060", "collect_fixed_fee", "2.00", "collect_min", "100", "collect_max", "20000",
                "is_collect_send_code", "1"));
        channels.add(entry("channel", "2", "channel_name", "大额通道", "channel_description", "大额，免短信",
                "collect_rate", "0.0055", "collect_fixed_fee", "3.00", "collect_min", "500", "collect_max", "50000",
                "is_collect_send_code", "0"));
        channels.get(0).putAll(entry("is_send_code", "1", "is_reg_send_code", 2, "is_priority", "1", "is_recommend", "1"));
        channels.get(1).putAll(entry("is_send_code", "0", "is_reg_send_code", 1, "is_priority", "0", "is_recommend", "0"));

        String[][] bankList = {
                {"工商银行", "G", "icbc", "1", "1"}, {"建设银行", "J", "ccb", "1", "1"}, {"招商银行", "Z", "cmb", "1", "1"},
                {"农业银行", "N", "abc", "1", "1"}, {"中国银行", "Z", "boc", "1", "1"}, {"交通银行", "J", "comm", "0", "1"},
                {"浦发银行", "P", "spdb", "0", "1"}, {"兴业银行", "X", "cib", "0", "1"}, {"民生银行", "M", "cmbc", "0", "1"},
                {"光大银行", "G", "ceb", "0", "1"}, {"中信银行", "Z", "citic", "0", "1"}, {"平安银行", "P", "pab", "0", "1"},
                {"广发银行", "G", "cgb", "0", "1"}, {"华夏银行", "H", "hxb", "0", "1"}, {"北京银行", "B", "bob", "0", "1"},
                {"邮政储蓄", "Y", "psbc", "0", "0"}};
        for (String[] bank : bankList) {
            banks.add(entry("bank_name", bank[0], "bank_initial", bank[1], "bank_logo", url("/img/bank_" + bank[2] + ".png"),
                    "hot", bank[3], "credit", bank[4], "debit", "1"));
        }

        lenderGlobalInfo.put("recomment_entry_hide", 0);
        LenderApi.seed(this);
    }

    /** A new id, unique on this server (card bank_id, SMS order number ...). */
    public String nextId() {
        return String.valueOf(++lastId);
    }

    /** An absolute URL on this server. */
    public String url(String path) {
        return baseUrl + path;
    }

    /** A JSON object from key, value pairs. */
    public static Map<String, Object> entry(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** One page of a list: pageIndex is 1-based, pageCount the page size (defaults 1 and 10). */
    public static <T> List<T> page(List<T> list, String pageIndex, String pageCount) {
        int size = pageCount == null ? 10 : Integer.parseInt(pageCount);
        int from = (pageIndex == null ? 0 : Integer.parseInt(pageIndex) - 1) * size;
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    /** The fields of a user record that the app reads as its UserInfoEntity. */
    static final String[] PROFILE = {"mobile", "real_name", "certify_status", "is_super", "is_common", "amount",
            "avatar_url", "share_code", "id_card", "audit_remark", "bank_card_no", "bank_name", "subbranch",
            "area_name", "bind_mobile", "province_id", "city_id", "area_id"};

    /** A new user: not certified, no membership, no balance, with its own share code. */
    public Map<String, Object> addUser(String mobile, String password, String inviterMobile) {
        Map<String, Object> user = new LinkedHashMap<>();
        for (String field : PROFILE) {
            user.put(field, "");
        }
        user.put("mobile", mobile);
        user.put("certify_status", "0");
        user.put("is_super", "0");
        user.put("is_common", "0");
        user.put("amount", "0.00");
        user.put("avatar_url", url("/img/avatar.png"));
        user.put("share_code", String.format("%06d", users.size() + 100001));
        user.put("password", password);
        user.put("inviter_mobile", inviterMobile);
        user.put("create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        users.put(mobile, user);
        return user;
    }

    /** The user's record as the app reads it (no password). */
    public static Map<String, Object> profile(Map<String, Object> user) {
        Map<String, Object> profile = new LinkedHashMap<>();
        for (String field : PROFILE) {
            profile.put(field, user.get(field));
        }
        return profile;
    }

    /** A logged-in session of this user, with a fresh AES key for its encrypted requests. */
    public Session login(String mobile) {
        Session session = newSession();
        session.mobile = mobile;
        session.key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
        return session;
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
