// Part of the stand-in backend (stands in for the app's real server): the membership upgrade
// (intro, and the pay orders of upCommon / upSuper) and the agent application.
package stubserver;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class UpgradeApi {

    /** UserUpgrade/intro: the banner, the member levels as the config prices them, the rules. */
    public static Reply intro(Call call, Map<String, Object> user) {
        Map<String, Object> config = call.store.config;
        return Reply.ok(Store.entry("upgrade_banner", call.store.url("/img/upgrade.png"),
                "register_user_describe", "注册即可使用信用卡还款、收款服务。",
                "common_user_describe", "完成实名认证即成为普通会员，免费享受智能还款。",
                "super_user_describe", "支付" + config.get("superPrice") + "元升级超级会员，享受更低费率和推广分润。",
                "agent_describe", "成为代理商，发展团队获得更高收益。",
                "member_rules", config.get("member_rules")));
    }

    /** UserUpgrade/upCommon: a pay order for the common membership. */
    public static Reply upCommon(Call call, Map<String, Object> user) {
        return order(call, user, "common");
    }

    /** UserUpgrade/upSuper: a pay order for the super membership. */
    public static Reply upSuper(Call call, Map<String, Object> user) {
        return order(call, user, "super");
    }

    /**
     * A new unpaid order in the user's "orders", with what the chosen pay SDK needs to pay it:
     * type 1 the Alipay order string, type 2 the WeChat pay request (JSON text). The payment
     * itself happens between the app and the pay service; nothing tells this server of it.
     */
    private static Reply order(Call call, Map<String, Object> user, String level) {
        if (!"2".equals(user.get("certify_status"))) {
            return Reply.error("1", "请先完成实名认证");
        }
        if ("1".equals(user.get("is_super")) || "common".equals(level) && "1".equals(user.get("is_common"))) {
            return Reply.error("1", "您已是该等级会员，无需重复升级");
        }
        String type = call.param("type");
        String hide = String.valueOf(call.store.config.get("payTypeHide"));
        if (!"1".equals(type) && !"2".equals(type) || "1".equals(type) && "2".equals(hide) || "2".equals(type) && "1".equals(hide)) {
            return Reply.error("1", "暂不支持该支付方式");
        }
        String price = String.valueOf(call.store.config.get("common".equals(level) ? "commonPrice" : "superPrice"));
        String subject = "common".equals(level) ? "普通会员升级" : "超级会员升级";
        List<Map<String, Object>> orders = MemberApi.records(user, "orders");
        String orderNo = "VIP" + System.currentTimeMillis() + orders.size();
        orders.add(Store.entry("order_no", orderNo, "level", level, "money", price, "pay_type", type,
                "status", "0", "create_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        if ("1".equals(type)) {
            return Reply.ok(Store.entry("alipay_data", "app_id=2018000000000000&method=alipay.trade.app.pay&charset=utf-8"
                    + "&biz_content={\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + price
                    + "\",\"subject\":\"" + subject + "\"}"));
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String fields = "appid=wx0000000000000000&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1500000000&prepayid="
                + orderNo + "&timestamp=" + timestamp;
        return Reply.ok(Store.entry("wx_data", Json.write(Store.entry("appid", "wx0000000000000000",
                "partnerid", "1500000000", "prepayid", orderNo, "package", "Sign=WXPay", "noncestr", nonce,
                "timestamp", timestamp, "sign", md5(fields).toUpperCase()))));
    }

    /**
     * Agent/apply: keeps the application in the user's "agent_applies" while one is waiting for
     * review; a second one is refused. No data in the answer (the app reads it as a String).
     */
    public static Reply agentApply(Call call, Map<String, Object> user) {
        List<Map<String, Object>> applies = MemberApi.records(user, "agent_applies");
        for (Map<String, Object> apply : applies) {
            if ("0".equals(apply.get("status"))) {
                return Reply.error("1", "您已提交过申请，请耐心等待审核");
            }
        }
        String name = call.param("name");
        String mobile = call.param("mobile");
        if (name == null || name.isEmpty() || mobile == null || !mobile.matches("1\\d{10}")) {
            return Reply.error("1", "请填写正确的姓名和手机号");
        }
        Map<String, Object> apply = Store.entry("status", "0");
        for (String field : new String[]{"name", "mobile", "wx", "qq", "province_id", "city_id", "area_id", "corporate", "remark"}) {
            apply.put(field, call.param(field));
        }
        applies.add(apply);
        return Reply.ok("", "申请提交成功");
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
