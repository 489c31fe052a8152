// Part of the stand-in backend (stands in for the app's real server): real-name certification with
// a settlement debit card (User/certify, User/regSendVerifycode, User/regConfirm, User/certifyInfo).
// A submission waits for review (certify_status "1", "4" when resubmitted after a refusal); the
// review ends REVIEW_MILLIS later, at the next read of the user: the ID number's check digit and the
// card number's Luhn digit decide "2" (approved: the card becomes the user's settlement debit card)
// or "3" (refused, with the reason in audit_remark).
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CertifyApi {

    /** How long a review takes ("预计30秒内"). */
    static final long REVIEW_MILLIS = 30_000;

    /** The form fields of a certification, as User/certify and User/regConfirm take them. */
    private static final String[] FORM = {"real_name", "id_card", "bind_mobile", "province_id", "city_id", "area_id",
            "bank_name", "bank_card_no", "subbranch"};

    /** The fields of User/certifyInfo. */
    private static final String[] INFO = {"real_name", "id_card", "bank_card_no", "bank_name", "subbranch", "area_name",
            "bind_mobile", "province_id", "city_id", "area_id", "audit_remark"};

    /** Region names by id, from the app's own region list (the picker's assets/region.json). */
    private static Map<String, String> regionNames;

    /**
     * User/certify: the form (with three photo URLs from the photo screen). Without photos, a bank
     * mobile other than the account's own must be confirmed by SMS first: answer 10001.
     */
    public static Reply certify(Call call, Map<String, Object> user) {
        Reply refused = checkForm(call, user);
        if (refused != null) {
            return refused;
        }
        boolean photos = !CardApi.empty(call.param("id_card_photo")) && !CardApi.empty(call.param("id_card_back_photo"))
                && !CardApi.empty(call.param("hand_id_card_photo"));
        if (!photos && !call.param("bind_mobile").equals(user.get("mobile"))) {
            return Reply.error("10001", "请输入银行预留手机号收到的验证码");
        }
        return submit(call, user);
    }

    /** User/regSendVerifycode: an SMS order for the form, the code sent to the bank mobile. */
    public static Reply regSendVerifycode(Call call, Map<String, Object> user) {
        Reply refused = checkForm(call, user);
        if (refused != null) {
            return refused;
        }
        Map<String, Object> order = CardApi.newOrder(call, user, "certify", null, call.param("bank_card_no"),
                call.param("bind_mobile"));
        return Reply.ok(Store.entry("order_no", order.get("order_no"), "return_yinpiao_info", order.get("return_yinpiao_info")),
                "验证码已发送");
    }

    /** User/regConfirm: the form again with the code of the order named by return_yinpiao_info. */
    public static Reply regConfirm(Call call, Map<String, Object> user) {
        Reply refused = checkForm(call, user);
        if (refused == null) {
            refused = CardApi.checkOrder(call, user, "certify", null, call.param("bank_card_no"), call.param("bind_mobile"));
        }
        return refused != null ? refused : submit(call, user);
    }

    /** User/certifyInfo: the user's certification as submitted, once any due review has ended. */
    public static Reply certifyInfo(Call call, Map<String, Object> user) {
        review(call.store, user);
        Map<String, Object> info = Store.entry();
        for (String field : INFO) {
            info.put(field, user.get(field));
        }
        return Reply.ok(info);
    }

    /**
     * Ends the user's review when it is due. Called wherever the user's certify_status is read
     * (User/userInfo, User/certifyInfo).
     */
    static void review(Store store, Map<String, Object> user) {
        Object status = user.get("certify_status");
        Object due = user.get("certify_review_at");
        if (!("1".equals(status) || "4".equals(status)) || !(due instanceof Long) || System.currentTimeMillis() < (Long) due) {
            return;
        }
        String cardNo = (String) user.get("bank_card_no");
        String remark = !idCardValid((String) user.get("id_card")) ? "身份证号码有误，请核对后重新认证"
                : !CardApi.luhn(cardNo) ? "银行卡号有误，请核对后重新认证" : "";
        user.put("audit_remark", remark);
        user.put("certify_status", remark.isEmpty() ? "2" : "3");
        if (remark.isEmpty() && CardApi.findByNumber(user, "1", cardNo) == null) {
            Map<String, Object> card = CardApi.newCard(store, user, "1", (String) user.get("bank_name"), cardNo,
                    (String) user.get("bind_mobile"));
            card.putAll(Store.entry("subbranch", user.get("subbranch"), "province_id", user.get("province_id"),
                    "city_id", user.get("city_id"), "area_id", user.get("area_id"), "area_name", user.get("area_name"),
                    "settle", "1"));
        }
    }

    /** The refusal of a certification form, or null when it may be submitted. */
    private static Reply checkForm(Call call, Map<String, Object> user) {
        Object status = user.get("certify_status");
        if ("2".equals(status)) {
            return Reply.error("1", "您已完成实名认证");
        }
        if ("1".equals(status) || "4".equals(status)) {
            return Reply.error("1", "实名认证审核中，请勿重复提交");
        }
        for (String field : FORM) {
            if (!field.endsWith("_id") && CardApi.empty(call.param(field))) {
                return Reply.error("1", "请完善认证信息");
            }
        }
        return null;
    }

    /** Keeps the form on the user and starts the review. */
    private static Reply submit(Call call, Map<String, Object> user) {
        for (String field : FORM) {
            user.put(field, call.param(field) == null ? "" : call.param(field));
        }
        user.put("area_name", regionName(call.param("province_id")) + regionName(call.param("city_id"))
                + regionName(call.param("area_id")));
        for (String photo : new String[]{"id_card_photo", "id_card_back_photo", "hand_id_card_photo"}) {
            user.put(photo, call.param(photo) == null ? "" : call.param(photo));
        }
        user.put("audit_remark", "");
        user.put("certify_status", "3".equals(user.get("certify_status")) ? "4" : "1");
        user.put("certify_review_at", System.currentTimeMillis() + REVIEW_MILLIS);
        return Reply.ok(Store.entry(), "提交成功");
    }

    /** An 18-character resident ID number with a correct check character (GB 11643). */
    static boolean idCardValid(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    /** The name of a region id, "" when unknown. */
    private static synchronized String regionName(String id) {
        if (regionNames == null) {
            regionNames = new HashMap<>();
            Path file = Paths.get("src/main/assets/region.json");
            if (Files.exists(file)) {
                try {
                    for (Object region : (List<?>) Json.parse(new String(Files.readAllBytes(file), StandardCharsets.UTF_8))) {
                        Map<?, ?> map = (Map<?, ?>) region;
                        regionNames.put(String.valueOf(map.get("regionId")), String.valueOf(map.get("regionName")));
                    }
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return regionNames.getOrDefault(id, "");
    }
}
