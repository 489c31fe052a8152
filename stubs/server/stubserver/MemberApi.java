// Part of the stand-in backend (stands in for the app's real server): the logged-in user's
// messages and promotion page, computed from that user's records in the store.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class MemberApi {

    /** The user of the call's session, or null when the call must be refused (see denied). */
    static Map<String, Object> user(Call call) {
        return call.session == null || call.session.mobile == null ? null : call.store.users.get(call.session.mobile);
    }

    /** 401 when no token came at all, 402 when the token names no logged-in session. */
    static Reply denied(Call call) {
        return call.token == null ? Reply.error("401", "请先登录") : Reply.error("402", "登录已失效，请重新登录");
    }

    /** One of the user's record lists ("messages", "cards", "plans", "flows"), made on first use. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> records(Map<String, Object> user, String name) {
        return (List<Map<String, Object>>) user.computeIfAbsent(name, k -> new ArrayList<Map<String, Object>>());
    }

    /** Message/requestMessageList: one page of the messages of a type, and how many are unread. */
    public static Reply messageList(Call call, Map<String, Object> user) {
        List<Map<String, Object>> ofType = new ArrayList<>();
        int unread = 0;
        for (Map<String, Object> message : records(user, "messages")) {
            if (message.get("type").equals(call.param("type"))) {
                ofType.add(Store.entry("message_id", message.get("message_id"), "title", message.get("title"),
                        "content", message.get("content"), "create_time", message.get("create_time")));
                unread += Boolean.TRUE.equals(message.get("read")) ? 0 : 1;
            }
        }
        return Reply.ok(Store.entry("list", Store.page(ofType, call.param("pageIndex"), call.param("pageCount")),
                "is_unread_msg", String.valueOf(unread)));
    }

    /** Spread/show: the promotion banner, the latest earnings (income flows) as marquee lines and their totals. */
    public static Reply spreadShow(Call call, Map<String, Object> user) {
        List<Map<String, Object>> heads = new ArrayList<>();
        long today = 0;
        long total = 0;
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        for (Map<String, Object> flow : records(user, "flows")) {
            if (!"1".equals(flow.get("type"))) {
                continue;
            }
            long cents = Math.round(Double.parseDouble((String) flow.get("money")) * 100);
            total += cents;
            today += String.valueOf(flow.get("create_time")).startsWith(date) ? cents : 0;
            heads.add(0, Store.entry("flow_type_str", flow.get("flow_type_str") + " +" + flow.get("money") + "元"));
        }
        return Reply.ok(Store.entry("banner_pic", call.store.url("/img/spread.png"),
                "banner_content", "<p>推荐好友注册并升级会员，即可获得分润奖励。</p>",
                "profit_head", heads,
                "profit_group", Store.entry("today_profit", String.format("%.2f", today / 100.0),
                        "accumulate_profit", String.format("%.2f", total / 100.0))));
    }
}
