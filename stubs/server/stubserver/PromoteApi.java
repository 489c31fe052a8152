// Part of the stand-in backend (stands in for the app's real server): the user's messages (read,
// delete), the promotion earnings and team, and the promotion materials (copy texts and posters,
// the poster with the user's invitation code), from the store.
package stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public final class PromoteApi {

    /** The profit flow types (User/selectFlowTypeList's codes): rewards for invited friends, repay and collect shares. */
    private static final String[] INVITE_TYPES = {"5", "6"};
    private static final String REPAY_TYPE = "7";
    private static final String COLLECT_TYPE = "9";

    /** Sends the user a message: type "1" system notice, "2" notification; unread, newest first. */
    public static Map<String, Object> addMessage(Store store, Map<String, Object> user, String type, String title, String content) {
        Map<String, Object> message = Store.entry("message_id", String.valueOf(++store.lastMessageId), "type", type,
                "title", title, "content", content,
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()), "read", false);
        MemberApi.records(user, "messages").add(0, message);
        return message;
    }

    /**
     * Message/setRead: message_id "0" marks all messages of the type read, another id that one
     * message; answers how many of that type stay unread.
     */
    public static Reply setRead(Call call, Map<String, Object> user) {
        String id = call.param("message_id");
        String type = call.param("type");
        if (!"0".equals(id)) {
            Map<String, Object> message = message(user, id);
            if (message == null) {
                return Reply.error("1", "消息不存在");
            }
            message.put("read", true);
            type = (String) message.get("type");
        }
        int unread = 0;
        for (Map<String, Object> message : MemberApi.records(user, "messages")) {
            if (message.get("type").equals(type)) {
                if ("0".equals(id)) {
                    message.put("read", true);
                }
                unread += Boolean.TRUE.equals(message.get("read")) ? 0 : 1;
            }
        }
        return Reply.ok(Store.entry("is_unread_msg", String.valueOf(unread)));
    }

    /** Message/deleteMsg: the message leaves the user's lists. */
    public static Reply deleteMsg(Call call, Map<String, Object> user) {
        Map<String, Object> message = message(user, call.param("message_id"));
        if (message == null) {
            return Reply.error("1", "消息不存在");
        }
        MemberApi.records(user, "messages").remove(message);
        return Reply.ok(Store.entry(), "删除成功");
    }

    private static Map<String, Object> message(Map<String, Object> user, String id) {
        for (Map<String, Object> message : MemberApi.records(user, "messages")) {
            if (message.get("message_id").equals(id)) {
                return message;
            }
        }
        return null;
    }

    /**
     * Spread/profitDetail: the user's team sizes and the profits of the income flows, today,
     * yesterday and in all, by kind (rewards for invited friends, their repayments, their collects).
     */
    public static Reply profitDetail(Call call, Map<String, Object> user) {
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        String today = day.format(new Date());
        String yesterday = day.format(new Date(System.currentTimeMillis() - 24 * 3600 * 1000L));
        // cents: [0] all, [1] today, [2] yesterday; per kind [all, today]
        long[] profit = new long[3];
        long[][] kinds = new long[3][2];
        int[] invites = new int[2];
        for (Map<String, Object> flow : MemberApi.records(user, "flows")) {
            if (!"1".equals(flow.get("type"))) {
                continue;
            }
            long cents = cents(flow);
            String date = String.valueOf(flow.get("create_time"));
            boolean isToday = date.startsWith(today);
            profit[0] += cents;
            profit[1] += isToday ? cents : 0;
            profit[2] += date.startsWith(yesterday) ? cents : 0;
            String flowType = String.valueOf(flow.get("flow_type"));
            int kind = Arrays.asList(INVITE_TYPES).contains(flowType) ? 0
                    : REPAY_TYPE.equals(flowType) ? 1 : COLLECT_TYPE.equals(flowType) ? 2 : -1;
            if (kind >= 0) {
                kinds[kind][0] += cents;
                kinds[kind][1] += isToday ? cents : 0;
            }
            if (kind == 0) {
                invites[0]++;
                invites[1] += isToday ? 1 : 0;
            }
        }
        List<Map<String, Object>> team = team(call.store, user, "1");
        return Reply.ok(Store.entry("inviter_num", team.size(),
                "inviter_parent_num", team(call.store, user, "2").size(),
                "yesterday_profit", money(profit[2]), "today_profit", money(profit[1]), "accumulate_profit", money(profit[0]),
                "today_invite_num", invites[1], "accumulate_invite_num", invites[0],
                "today_invite_profit", money(kinds[0][1]), "accumulate_invite_profit", money(kinds[0][0]),
                "today_repay_profit", money(kinds[1][1]), "accumulate_repay_profit", money(kinds[1][0]),
                "today_collect_profit", money(kinds[2][1]), "accumulate_collect_profit", money(kinds[2][0])));
    }

    private static long cents(Map<String, Object> flow) {
        return Math.round(Double.parseDouble(String.valueOf(flow.get("money"))) * 100);
    }

    private static String money(long cents) {
        return String.format("%.2f", cents / 100.0);
    }

    /** The users the user invited (type "1"), or those that they invited in turn (type "2"), newest first. */
    private static List<Map<String, Object>> team(Store store, Map<String, Object> user, String type) {
        List<Map<String, Object>> direct = invitedBy(store, Collections.singletonList(user.get("mobile")));
        if (!"2".equals(type)) {
            return direct;
        }
        List<Object> mobiles = new ArrayList<>();
        for (Map<String, Object> friend : direct) {
            mobiles.add(friend.get("mobile"));
        }
        return invitedBy(store, mobiles);
    }

    private static List<Map<String, Object>> invitedBy(Store store, List<Object> mobiles) {
        List<Map<String, Object>> invited = new ArrayList<>();
        for (Map<String, Object> other : store.users.values()) {
            if (mobiles.contains(other.get("inviter_mobile"))) {
                invited.add(0, other);
            }
        }
        return invited;
    }

    /** User/userTeam: one page of the direct (type 1) or second-level (type 2) team, and both team sizes. */
    public static Reply userTeam(Call call, Map<String, Object> user) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> friend : team(call.store, user, call.param("type"))) {
            String mobile = (String) friend.get("mobile");
            String describe = "1".equals(friend.get("is_super")) ? "超级会员" : "1".equals(friend.get("is_common")) ? "普通会员"
                    : "2".equals(friend.get("certify_status")) ? "已实名认证" : "未实名认证";
            list.add(Store.entry("avatar_url", friend.get("avatar_url"),
                    "mobile", mobile.substring(0, 3) + "****" + mobile.substring(7),
                    "create_time", friend.get("create_time"), "user_describe", describe));
        }
        return Reply.ok(Store.entry("inviter_num", String.valueOf(team(call.store, user, "1").size()),
                "inviter_parent_num", String.valueOf(team(call.store, user, "2").size()),
                "list", Store.page(list, call.param("pageIndex"), call.param("pageCount"))));
    }

    /** Article/wechatList: one page of the promotion materials (copy texts and posters alike). */
    public static Reply wechatList(Call call) {
        return Reply.ok(Store.page(call.store.wechats, call.param("pageIndex"), call.param("pageCount")));
    }

    /**
     * Article/getQrImage: the poster at image_url, one of the materials' pictures, with the user's
     * invitation code printed below it, as Base64 PNG.
     */
    public static Reply getQrImage(Call call, Map<String, Object> user) {
        String url = call.param("image_url");
        if (!isPoster(call.store, url)) {
            return Reply.error("1", "海报不存在");
        }
        try {
            BufferedImage poster = ImageIO.read(new ByteArrayInputStream(Assets.png(url.substring(url.lastIndexOf('/') + 1))));
            BufferedImage image = new BufferedImage(poster.getWidth(), poster.getHeight() + 40, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.drawImage(poster, 0, 0, null);
            g.setColor(Color.BLACK);
            drawDigits(g, (String) user.get("share_code"), 10, poster.getHeight() + 10);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            return Reply.ok(Store.entry("image_data", Base64.getEncoder().encodeToString(out.toByteArray()),
                    "image_data_html", "", "code", 0));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean isPoster(Store store, String url) {
        for (Map<String, Object> material : store.wechats) {
            for (Map<String, Object> image : (List<Map<String, Object>>) material.get("images")) {
                if (image.get("image_url").equals(url)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 3x5 pixel digits 0-9, row by row, drawn 4 times as large (no system font needed). */
    private static final String[] DIGITS = {"111101101101111", "010110010010111", "111001111100111", "111001111001111",
            "101101111001001", "111100111001111", "111100111101111", "111001001001001", "111101111101111", "111101111001111"};

    private static void drawDigits(Graphics2D g, String text, int x, int y) {
        for (char c : text.toCharArray()) {
            String bits = DIGITS[c - '0'];
            for (int i = 0; i < bits.length(); i++) {
                if (bits.charAt(i) == '1') {
                    g.fillRect(x + i % 3 * 4, y + i / 3 * 4, 4, 4);
                }
            }
            x += 16;
        }
    }
}
