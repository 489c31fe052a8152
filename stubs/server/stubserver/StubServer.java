// The stand-in backend: stands in for the app's real server (the ?act=ApiV4/<Ctrl>/<action> API,
// the image upload, the files its URLs point at) and for the loans module's lender API. JDK only.
//
//   javac -d target/server $(find stubs/server -name '*.java') && java -cp target/server stubserver.StubServer 8080
//
// In a test: StubServer server = new StubServer().start(0); server.getBaseUrl(); ... server.stop();
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.function.Function;

public class StubServer {
    private static final String ACT_PREFIX = "ApiV4/";

    /** The API endpoints by "Ctrl/action". */
    private final Map<String, Function<Call, Reply>> api = new HashMap<>();
    /** The lender API's services by name. */
    private final Map<String, BiFunction<Store, Map<String, Object>, Map<String, Object>>> lender = new HashMap<>();

    private HttpServer http;
    private ExecutorService executor;
    private Store store;

    public StubServer() {
        // Every endpoint is registered here; member(...) marks those for a logged-in user.
        api.put("", SystemApi::visitorSession);
        api.put("System/config", SystemApi::config);
        api.put("System/versionCheck", SystemApi::versionCheck);
        api.put("VerifyCode/sendVerifyCode", AccountApi::sendVerifyCode);
        api.put("Login/requestRegister", AccountApi::register);
        api.put("Login/login", AccountApi::login);
        api.put("Login/loginOut", AccountApi::logout);
        api.put("Login/forgotPassword", AccountApi::forgotPassword);
        api.put("User/userInfo", member(AccountApi::userInfo));
        api.put("User/updateAavatar", member(ServiceApi::updateAvatar));
        api.put("User/policyInfo", member(ServiceApi::policyInfo));
        api.put("Feedback/send", member(ServiceApi::feedback));
        api.put("Article/FAQList", ServiceApi::faqList);
        api.put("Article/getContent", ServiceApi::content);
        api.put("HomePage/allInfo", ArticleApi::homeInfo);
        api.put("Article/moreCardMsgList", ArticleApi::newsList);
        api.put("Article/cumulation", ArticleApi::cumulation);
        api.put("Message/requestMessageList", member(MemberApi::messageList));
        api.put("Plan/getDonePlanCardList", member(PlanApi::cardList));
        api.put("Plan/getFee", member(PlanApi::fee));
        api.put("Plan/createPlan", member(PlanApi::createPlan));
        api.put("Plan/submitPlan", member(PlanApi::submitPlan));
        api.put("Plan/continueExec", member(PlanApi::continueExec));
        api.put("Plan/bankCardSelectPayList", member(PlanApi::payCardList));
        api.put("Plan/deletePlan", member(PlanApi::delete));
        api.put("PlanDone/planStop", member(PlanApi::stop));
        api.put("PlanDone/planRestart", member(PlanApi::restart));
        api.put("PlanDone/planEnd", member(PlanApi::end));
        api.put("PlanList/allPlanList", member(PlanApi::allPlanList));
        api.put("PlanList/bankPlanList", member(PlanApi::bankPlanList));
        api.put("PlanList/detailList", member(PlanApi::detailList));
        api.put("Spread/show", member(MemberApi::spreadShow));
        api.put("Message/setRead", member(PromoteApi::setRead));
        api.put("Message/deleteMsg", member(PromoteApi::deleteMsg));
        api.put("Spread/profitDetail", member(PromoteApi::profitDetail));
        api.put("User/userTeam", member(PromoteApi::userTeam));
        api.put("Article/wechatList", PromoteApi::wechatList);
        api.put("Article/getQrImage", member(PromoteApi::getQrImage));
        api.put("User/certify", member(CertifyApi::certify));
        api.put("User/regSendVerifycode", member(CertifyApi::regSendVerifycode));
        api.put("User/regConfirm", member(CertifyApi::regConfirm));
        api.put("User/certifyInfo", member(CertifyApi::certifyInfo));
        api.put("Bank/selectCertifyBankList", CardApi::certifyBankList);
        api.put("Bank/selectCreditBankList", CardApi::creditBankList);
        api.put("Bank/selectDebitBankList", CardApi::debitBankList);
        api.put("Bank/bankCardList", member(CardApi::bankCardList));
        api.put("Bank/setPush", member(CardApi::setPush));
        api.put("Bank/editCreditCard", member(CardApi::editCreditCard));
        api.put("Bank/deleteCard", member(CardApi::deleteCard));
        api.put("BindCard/getChannel", member(CardApi::getChannel));
        api.put("BindCard/addCreditCardSendVerifycode", member(CardApi::addCreditCardSendVerifycode));
        api.put("BindCard/addCreditCard", member(CardApi::addCreditCard));
        api.put("BindCard/nosRegSendVerifycode", member(CardApi::nosRegSendVerifycode));
        api.put("BindCard/nosRegConfirm", member(CardApi::nosRegConfirm));
        api.put("BindCard/addDebitCardSendVerifycode", member(CardApi::addDebitCardSendVerifycode));
        api.put("BindCard/addDebitCard", member(CardApi::addDebitCard));
        api.put("CollectOrder/bankCardSelectList", member(MoneyApi::bankCardSelectList));
        api.put("CollectOrder/getWithdrawMoney", member(MoneyApi::getWithdrawMoney));
        api.put("CollectOrder/sendSms", member(MoneyApi::sendSms));
        api.put("CollectOrder/confirm", member(MoneyApi::confirm));
        api.put("CollectOrder/detailList", member(MoneyApi::detailList));
        api.put("CollectOrder/show", member(MoneyApi::show));
        api.put("Bank/drawSelectList", member(MoneyApi::drawSelectList));
        api.put("Bank/withdraw", member(MoneyApi::withdraw));
        api.put("Bank/withdrawDetail", member(MoneyApi::withdrawDetail));
        api.put("Bank/selectWithdrawBankList", member(MoneyApi::selectWithdrawBankList));
        api.put("User/flowList", member(MoneyApi::flowList));
        api.put("User/selectFlowTypeList", member(MoneyApi::selectFlowTypeList));
        api.put("UserUpgrade/intro", member(UpgradeApi::intro));
        api.put("UserUpgrade/upCommon", member(UpgradeApi::upCommon));
        api.put("UserUpgrade/upSuper", member(UpgradeApi::upSuper));
        api.put("Agent/apply", member(UpgradeApi::agentApply));

        lender.put("qwd_getClientGlobalInfo", LenderApi::getClientGlobalInfo);
        lender.put("qwd_getLoanClassifyList", LenderApi::getLoanClassifyList);
        lender.put("qwd_createSession", LenderApi::createSession);
        lender.put("qwd_getSmsAuthenticationCode", LenderApi::getSmsCode);
        lender.put("ykwy_regLoginByPhoneNum", LenderApi::regLoginByPhone);
        lender.put("qwd_userLogin", LenderApi::userLogin);
        lender.put("ykwy_getLoanProList", LenderApi::loanProList);
        lender.put("qwd_getLoanProDetail", LenderApi::loanProDetail);
        lender.put("qwd_applyLoan", LenderApi::applyLoan);
    }

    /** An endpoint for a logged-in user, handed the session's user: 401 without a token, 402 with an unknown one. */
    private static Function<Call, Reply> member(BiFunction<Call, Map<String, Object>, Reply> endpoint) {
        return call -> {
            Map<String, Object> user = MemberApi.user(call);
            return user == null ? MemberApi.denied(call) : endpoint.apply(call, user);
        };
    }

    /** Listens on 127.0.0.1 at this port (0 = any free port), with a fresh store. */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort());
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** e.g. http://127.0.0.1:8080, the app's service URL (HttpUrlTool, Hawk key HAWK_KEY_SERVICE_URL) */
    public String getBaseUrl() {
        return store.baseUrl;
    }

    /** getBaseUrl() + "/", the lender API's base URL (Hawk key HAWK_KEY_LENDER_URL) */
    public String getLenderUrl() {
        return store.baseUrl + "/";
    }

    public Store getStore() {
        return store;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            boolean isPost = "POST".equals(exchange.getRequestMethod());
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            String act = queryParam(exchange.getRequestURI().getRawQuery(), "act");
            Object reply;
            synchronized (store) {
                if ("/".equals(path) && act != null) {
                    reply = api(act, body, contentType);
                } else if (isPost && "/ykwy/1".equals(path)) {
                    reply = lender(body);
                } else if (isPost && "/upload".equals(path)) {
                    reply = upload(body, contentType);
                } else {
                    reply = null;
                }
            }
            if (reply != null) {
                send(exchange, 200, "application/json; charset=utf-8", Json.write(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                file(exchange, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    /** An API call: always an envelope (HTTP 200), also for unknown actions and unreadable data. */
    private Map<String, Object> api(String act, byte[] body, String contentType) {
        if (!act.startsWith(ACT_PREFIX)) {
            return Reply.error("1", "未知接口: " + act).envelope(null);
        }
        act = act.substring(ACT_PREFIX.length());
        Map<String, String> fields = new LinkedHashMap<>();
        for (Multipart.Part part : Multipart.parse(body, contentType).values()) {
            if (part.filename == null) {
                fields.put(part.name, part.text());
            }
        }
        String dataText = fields.containsKey("data") ? fields.get("data").trim() : "{}";
        String key = null;
        if (!dataText.startsWith("{")) {
            // Sent encrypted (ENCRYPT_INTERFACE): the key is that of the token's session, and the
            // answer's data goes back encrypted with it.
            Store.Session session = fields.get("token") == null ? null : store.sessions.get(fields.get("token"));
            key = session == null ? null : session.key;
            dataText = key == null ? null : Aes.decrypt(key, dataText);
            if (dataText == null) {
                System.out.println("[api] " + act + " -> 402 (data not readable)");
                return Reply.error("402", "登录已失效，请重新登录").envelope(null);
            }
        }
        Reply reply;
        Function<Call, Reply> endpoint = api.get(act);
        if (endpoint == null) {
            reply = Reply.error("1", "未知接口: " + act);
        } else {
            try {
                reply = endpoint.apply(new Call(act, fields, Json.parseObject(dataText), store));
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.error("1", "服务器错误: " + e.getMessage());
            }
        }
        System.out.println("[api] " + act + " -> " + reply.resultCode + " " + reply.msg);
        return reply.envelope(key);
    }

    /** The lender API: routes on "service". */
    private Map<String, Object> lender(byte[] body) {
        Map<String, Object> request = Json.parseObject(new String(body, StandardCharsets.UTF_8));
        String service = String.valueOf(request.get("service"));
        BiFunction<Store, Map<String, Object>, Map<String, Object>> handler = lender.get(service);
        Map<String, Object> reply = handler == null ? LenderApi.fail(1, "未知服务: " + service) : handler.apply(store, request);
        System.out.println("[lender] " + service + " -> " + reply.get("errCode"));
        return reply;
    }

    /**
     * The image upload (Config.image_hostname): keeps each file and answers its URL, once the
     * image host's account and its password, md5(account + hostname + md5(password)), check out.
     */
    private Map<String, Object> upload(byte[] body, String contentType) {
        Map<String, Multipart.Part> parts = Multipart.parse(body, contentType);
        Map<String, Object> config = store.config;
        String password = md5("" + config.get("image_account") + config.get("image_hostname") + md5((String) config.get("image_password")));
        if (!parts.containsKey("image_account") || !parts.get("image_account").text().equals(config.get("image_account"))
                || !parts.containsKey("image_password") || !parts.get("image_password").text().equals(password)) {
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("resultCode", "1");
            reply.put("msg", "图片服务器账号或密码错误");
            return reply;
        }
        List<Object> files = new ArrayList<>();
        for (Multipart.Part part : parts.values()) {
            if (part.filename != null) {
                String name = (store.uploads.size() + 1) + "-" + part.filename;
                store.uploads.put(name, part.bytes);
                Map<String, Object> file = new LinkedHashMap<>();
                file.put("url", store.url("/uploads/" + name));
                files.add(file);
            }
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("resultCode", files.isEmpty() ? "1" : "0");
        reply.put("msg", files.isEmpty() ? "没有文件" : "ok");
        reply.put("data", files);
        return reply;
    }

    /** MD5 of the UTF-8 text as 32 lower-case hex digits. */
    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** GET of the files the server's URLs point at. */
    private void file(HttpExchange exchange, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/img/") && name.endsWith(".png")) {
            send(exchange, 200, "image/png", Assets.png(name));
        } else if (path.startsWith("/html/")) {
            send(exchange, 200, "text/html; charset=utf-8", Assets.html(name));
        } else if (path.startsWith("/download/")) {
            send(exchange, 200, "application/vnd.android.package-archive", Assets.apk(name));
        } else if (path.startsWith("/uploads/") && store.uploads.containsKey(name)) {
            String type = URLConnection.guessContentTypeFromName(name);
            send(exchange, 200, type == null ? "image/png" : type, store.uploads.get(name));
        } else {
            send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }

    private static String queryParam(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }

    /** java stubserver.StubServer [port]: serves until killed (port 8080 by default). */
    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.getBaseUrl());
    }
}
