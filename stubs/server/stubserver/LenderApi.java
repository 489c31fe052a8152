// Part of the stand-in backend (stands in for the lender API of the loans module,
// com.welvonex.framework): POST /ykwy/1 with {"sessionId","content","service"}, answered as
// {"errCode","errMsg","content"}.
package stubserver;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class LenderApi {

    /** How long a session lasts, in seconds (SessionEntity.expire_time). */
    static final long SESSION_SECONDS = 7200;
    static final int NOT_LOGGED_IN = 15;
    /** The lender's public key, handed out with each session (the app keeps it, unused). */
    private static final RSAPublicKey KEY;

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KEY = (RSAPublicKey) generator.generateKeyPair().getPublic();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** qwd_getClientGlobalInfo: whether the recommendation entry is hidden (0 = shown). */
    public static Map<String, Object> getClientGlobalInfo(Store store, Map<String, Object> request) {
        if (session(store, request) == null) {
            return sessionInvalid();
        }
        return ok(store.lenderGlobalInfo);
    }

    /**
     * qwd_getLoanClassifyList: the loan classes with the md5 of their list; none when the app's
     * md5_hash is that of the list it has already.
     */
    public static Map<String, Object> getLoanClassifyList(Store store, Map<String, Object> request) {
        if (session(store, request) == null) {
            return sessionInvalid();
        }
        String hash = UpgradeApi.md5(Json.write(store.loanClassifies));
        return ok(Store.entry("loan_classify_list", hash.equals(text(content(request), "md5_hash")) ? List.of() : store.loanClassifies,
                "md5_hash", hash));
    }

    /** qwd_createSession: a new session with its login challenge. */
    public static Map<String, Object> createSession(Store store, Map<String, Object> request) {
        String sessionId = UUID.randomUUID().toString().replace("-", "");
        Map<String, Object> session = Store.entry("challenge", UUID.randomUUID().toString().replace("-", "").substring(0, 8),
                "expires", System.currentTimeMillis() + SESSION_SECONDS * 1000, "phone", null);
        store.lenderSessions.put(sessionId, session);
        return ok(Store.entry("sessionId", sessionId, "challenge", session.get("challenge"), "userToken", "",
                "expire_time", SESSION_SECONDS, "pub_key_exp", KEY.getPublicExponent().toString(16), "pub_key_modulus", KEY.getModulus().toString(16)));
    }

    /** qwd_getSmsAuthenticationCode (opt_type 6: log in, registering a new phone): sends a code. */
    public static Map<String, Object> getSmsCode(Store store, Map<String, Object> request) {
        if (session(store, request) == null) {
            return sessionInvalid();
        }
        String phone = text(content(request), "phone_num");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail(1, "手机号码格式有误");
        }
        store.sendCode("lender/" + phone, phone);
        return ok(Store.entry());
    }

    /**
     * ykwy_regLoginByPhoneNum: once the code checks out, the phone (registered now if new) is
     * logged in on the session, with a new random password for later automatic logins.
     */
    public static Map<String, Object> regLoginByPhone(Store store, Map<String, Object> request) {
        Map<String, Object> session = session(store, request);
        if (session == null) {
            return sessionInvalid();
        }
        Map<String, Object> content = content(request);
        String phone = text(content, "phone_num");
        if (!store.checkCode("lender/" + phone, text(content, "sms_authentication_code"))) {
            return fail(1, "验证码错误或已过期");
        }
        Map<String, Object> user = store.lenderUsers.computeIfAbsent(phone,
                k -> Store.entry("id", String.valueOf(store.lenderUsers.size() + 1)));
        user.put("random_pswd", UUID.randomUUID().toString().replace("-", ""));
        session.put("phone", phone);
        return ok(Store.entry("id", user.get("id"), "random_pswd", user.get("random_pswd")));
    }

    /** qwd_userLogin: the automatic login, password = md5(random_pswd + the session's challenge). */
    public static Map<String, Object> userLogin(Store store, Map<String, Object> request) {
        Map<String, Object> session = session(store, request);
        if (session == null) {
            return sessionInvalid();
        }
        Map<String, Object> content = content(request);
        Map<String, Object> user = store.lenderUsers.get(text(content, "username"));
        if (user == null || !UpgradeApi.md5(user.get("random_pswd") + "" + session.get("challenge")).equals(text(content, "password"))) {
            return fail(1, "登录信息已失效，请重新登录");
        }
        session.put("phone", text(content, "username"));
        return ok(Store.entry("id", user.get("id"), "random_pswd", user.get("random_pswd")));
    }

    /**
     * ykwy_getLoanProList: one page of the products of the chosen class (loan_classify_id) that
     * can lend within the chosen amount (loan_credit 1-5) and term (loan_deadline 1-4) ranges, by
     * the catalog's order or, for order_type 1, by yearly rate, lowest first.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> loanProList(Store store, Map<String, Object> request) {
        if (session(store, request) == null) {
            return sessionInvalid();
        }
        Map<String, Object> content = content(request);
        int credit = (int) number(content, "loan_credit");
        int deadline = (int) number(content, "loan_deadline");
        long classify = number(content, "loan_classify_id");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> product : store.loanProducts) {
            if (classify > 0 && !((List<Integer>) product.get("loan_classify_ids")).contains((int) classify)) {
                continue;
            }
            if (credit > 0 && credit < CREDIT_RANGES.length && !overlaps(CREDIT_RANGES[credit], (Long) product.get("loan_min_credit") / 100, (Long) product.get("loan_max_credit") / 100)) {
                continue;
            }
            int days = (Integer) product.get("loan_deadline_type") == 2 ? 30 : 1;
            if (deadline > 0 && deadline < DEADLINE_RANGES.length && !overlaps(DEADLINE_RANGES[deadline], (Integer) product.get("loan_min_deadline") * days, (Integer) product.get("loan_max_deadline") * days)) {
                continue;
            }
            found.add(product);
        }
        if (number(content, "order_type") == 1) {
            found.sort(Comparator.comparingDouble(p -> (Double) p.get("loan_year_rate")));
        }
        Map<String, Object> query = content.get("query_param") instanceof Map ? (Map<String, Object>) content.get("query_param") : Store.entry();
        long pageNum = Math.max(number(query, "page_num"), 1);
        long pageSize = number(query, "page_size") > 0 ? number(query, "page_size") : 30;
        long timestamp = number(query, "timestamp") > 0 ? number(query, "timestamp") : System.currentTimeMillis();
        return ok(Store.entry("query_param", Store.entry("page_num", pageNum, "page_size", pageSize, "timestamp", timestamp),
                "loan_pro_list", Store.page(found, String.valueOf(pageNum), String.valueOf(pageSize)),
                "loan_pro_list_count", found.size()));
    }

    /** yuan ranges of LoanQuotaEnum 1-5 and day ranges of LoanTermEnum 1-4 (a month is 30 days) */
    private static final long[][] CREDIT_RANGES = {null, {0, 2000}, {2001, 5000}, {5001, 10000}, {10001, 50000}, {50001, Long.MAX_VALUE}};
    private static final long[][] DEADLINE_RANGES = {null, {0, 30}, {30, 180}, {180, 360}, {361, Long.MAX_VALUE}};

    private static boolean overlaps(long[] range, long min, long max) {
        return min <= range[1] && max >= range[0];
    }

    /** qwd_getLoanProDetail: the product. */
    public static Map<String, Object> loanProDetail(Store store, Map<String, Object> request) {
        if (session(store, request) == null) {
            return sessionInvalid();
        }
        Map<String, Object> product = product(store, text(content(request), "loan_pro_id"));
        return product == null ? fail(1, "该产品已下架") : ok(Store.entry("loan_pro", product));
    }

    /**
     * qwd_applyLoan (logged in only): records the application of the session's phone; for a
     * merchant-backstage product (cooperation_type 3) the amount (fen) and term must lie within
     * the product's. Answers the partner's page for the other types.
     */
    public static Map<String, Object> applyLoan(Store store, Map<String, Object> request) {
        Map<String, Object> session = session(store, request);
        if (session == null) {
            return sessionInvalid();
        }
        if (session.get("phone") == null) {
            return fail(NOT_LOGGED_IN, "请先登录");
        }
        Map<String, Object> content = content(request);
        Map<String, Object> product = product(store, text(content, "loan_pro_id"));
        if (product == null) {
            return fail(1, "该产品已下架");
        }
        if ((Integer) product.get("apply_is_full") == 1) {
            return fail(1, "申请人数已满");
        }
        Map<String, Object> application = Store.entry("report_order_id", "R" + (store.loanApplications.size() + 1001),
                "phone", session.get("phone"), "loan_pro_id", product.get("loan_pro_id"));
        if ((Integer) product.get("cooperation_type") == 3) {
            long amount = number(content, "apply_loan_amount");
            long days = number(content, "apply_loan_days");
            if (amount < (Long) product.get("loan_min_credit") || amount > (Long) product.get("loan_max_credit")
                    || days < (Integer) product.get("loan_min_deadline") || days > (Integer) product.get("loan_max_deadline")) {
                return fail(1, "借款金额或期限超出产品范围");
            }
            application.put("apply_loan_amount", amount);
            application.put("apply_loan_days", days);
            application.put("apply_source", number(content, "apply_source"));
        }
        store.loanApplications.add(application);
        return ok(Store.entry("process_code", 0, "cooperation_url", product.get("cooperation_url"),
                "report_order_id", application.get("report_order_id")));
    }

    /**
     * The lender's loan classes, and its catalog: a landing-page, a backstage, a registration and
     * a full product.
     */
    static void seed(Store store) {
        String[] classes = {"低息贷款", "分期借贷", "小额速贷", "一定能贷"};
        for (int i = 0; i < classes.length; i++) {
            store.loanClassifies.add(Store.entry("loan_classify_id", i + 1, "loan_classify_name", classes[i],
                    "loan_classify_logo", store.url("/img/classify" + (i + 1) + ".png"), "loan_product_type", 1));
        }
        Map<String, Object> p = product(store, "闪电借", 1, 500, 5000, 1, 7, 30, 1, 0.05, 0.05, 18.0);
        p.put("loan_pro_slogan", "3分钟审核，最快当天到账");
        p.put("hot_label", "放款快");
        p.put("loan_need_data", List.of("二代身份证件", "手机运营商"));
        p.put("loan_classify_ids", List.of(3, 4));
        p = product(store, "安心贷", 3, 1000, 20000, 2, 3, 12, 2, 1.5, 1.5, 18.0);
        p.put("loan_pro_slogan", "按月分期，轻松还款");
        p.put("service_fee_rate", 2.0);
        p.put("be_staged", 1);
        p.put("pre_loan_visit", 1);
        p.put("run_address_name", "上海市");
        p.put("loan_condition", List.of("年满22周岁", "持有本人信用卡"));
        p.put("loan_need_data", List.of("二代身份证件", "信用卡"));
        p.put("loan_process", List.of("在线申请", "实名制认证", "待审核", "待放款"));
        p.put("loan_classify_ids", List.of(2));
        p = product(store, "薪金贷", 2, 20000, 100000, 2, 12, 36, 3, 9.6, 14.4, 14.4);
        p.put("hot_label", "额度高");
        p.put("be_staged", 1);
        p.put("loan_classify_ids", List.of(1, 2));
        p = product(store, "急用钱", 1, 1000, 3000, 1, 14, 14, 1, 0.1, 0.1, 36.5);
        p.put("apply_is_full", 1);
        p.put("loan_classify_ids", List.of(3));
    }

    /** A product in the catalog; amounts in yuan here, kept in fen as the app reads them. */
    static Map<String, Object> product(Store store, String name, int cooperationType, long minYuan, long maxYuan,
                                       int deadlineType, int minDeadline, int maxDeadline,
                                       int rateType, double minRate, double rate, double yearRate) {
        String id = String.valueOf(store.loanProducts.size() + 1);
        Map<String, Object> p = Store.entry("loan_pro_id", id, "loan_pro_logo_url", store.url("/img/loan" + id + ".png"),
                "loan_pro_name", name, "loan_pro_slogan", "", "recommend_desc", "", "agency_fee", 0.0,
                "loan_year_rate", yearRate, "loan_rate_type", rateType, "loan_rate", rate, "min_loan_rate", minRate,
                "loan_deadline_type", deadlineType, "loan_min_deadline", minDeadline, "loan_max_deadline", maxDeadline,
                "loan_deadline_str", minDeadline == maxDeadline ? String.valueOf(maxDeadline) : minDeadline + "-" + maxDeadline,
                "loan_min_credit", minYuan * 100, "loan_max_credit", maxYuan * 100,
                "loan_credit_str", minYuan == maxYuan ? String.valueOf(maxYuan) : minYuan + "-" + maxYuan,
                "loan_process", List.of(), "loan_need_data", List.of(), "loan_condition", List.of(),
                "apply_is_full", 0, "hot_label", "", "run_address_name", "",
                "cooperation_type", cooperationType, "cooperation_url", cooperationType == 3 ? "" : store.url("/html/loan" + id + ".html"),
                "be_staged", 0, "pre_loan_visit", 0, "apply_required_data", "", "service_fee_rate", 0.0,
                "loan_classify_ids", List.of());
        store.loanProducts.add(p);
        return p;
    }

    private static Map<String, Object> product(Store store, String id) {
        for (Map<String, Object> product : store.loanProducts) {
            if (product.get("loan_pro_id").equals(id)) {
                return product;
            }
        }
        return null;
    }

    /** The request's session, or null when it is unknown or expired (an expired one is dropped). */
    private static Map<String, Object> session(Store store, Map<String, Object> request) {
        Object sessionId = request.get("sessionId");
        Map<String, Object> session = sessionId == null ? null : store.lenderSessions.get(String.valueOf(sessionId));
        if (session != null && (Long) session.get("expires") < System.currentTimeMillis()) {
            store.lenderSessions.remove(String.valueOf(sessionId));
            return null;
        }
        return session;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> content(Map<String, Object> request) {
        return request.get("content") instanceof Map ? (Map<String, Object>) request.get("content") : Store.entry();
    }

    private static String text(Map<String, Object> map, String key) {
        return map.get(key) == null ? null : String.valueOf(map.get(key));
    }

    private static long number(Map<String, Object> map, String key) {
        return map.get(key) instanceof Number ? ((Number) map.get(key)).longValue() : 0;
    }

    private static Map<String, Object> sessionInvalid() {
        return fail(2, "会话已失效");
    }

    public static Map<String, Object> ok(Object content) {
        Map<String, Object> reply = new java.util.LinkedHashMap<>();
        reply.put("errCode", 0);
        reply.put("errMsg", "成功");
        reply.put("content", content);
        return reply;
    }

    /** errCode 2 = session invalid, 15 = not logged in, anything else is shown as errMsg. */
    public static Map<String, Object> fail(int errCode, String errMsg) {
        Map<String, Object> reply = new java.util.LinkedHashMap<>();
        reply.put("errCode", errCode);
        reply.put("errMsg", errMsg);
        return reply;
    }
}
