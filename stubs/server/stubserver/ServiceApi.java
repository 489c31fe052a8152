// Part of the stand-in backend (stands in for the app's real server): the user's avatar and
// insurance policy, feedback, and the help centre's questions (FAQ).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public final class ServiceApi {

    /** User/updateAavatar: the user's new avatar, an URL the image upload handed out. */
    public static Reply updateAvatar(Call call, Map<String, Object> user) {
        String url = call.param("avatar_url");
        if (url == null || !url.startsWith(call.store.url("/uploads/"))
                || !call.store.uploads.containsKey(url.substring(url.lastIndexOf('/') + 1))) {
            return Reply.error("1", "头像图片不存在，请重新上传");
        }
        user.put("avatar_url", url);
        return Reply.ok(Store.entry(), "修改成功");
    }

    /**
     * User/policyInfo: the account-safety policy a certified user holds, in the user's real name,
     * for a year from the day the account was opened.
     */
    public static Reply policyInfo(Call call, Map<String, Object> user) {
        if (!"2".equals(user.get("certify_status"))) {
            return Reply.error("1", "完成实名认证后即可领取保单");
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(day.parse((String) user.get("create_time")));
        } catch (java.text.ParseException e) {
            throw new IllegalStateException(e);
        }
        String begin = day.format(calendar.getTime());
        calendar.add(Calendar.YEAR, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return Reply.ok(Store.entry("user_name", user.get("real_name"),
                "guaranteed_amount", call.store.policy.get("guaranteed_amount"),
                "insurance_amount", call.store.policy.get("insurance_amount"),
                "guarantee_object", call.store.policy.get("guarantee_object"),
                "begin_time", begin, "end_time", day.format(calendar.getTime()),
                "hotline", call.store.config.get("serviceTel")));
    }

    /** Feedback/send: keeps the user's suggestion and how to reach them. */
    public static Reply feedback(Call call, Map<String, Object> user) {
        String content = call.param("content");
        String contact = call.param("contact");
        if (content == null || content.trim().isEmpty() || contact == null || contact.trim().isEmpty()) {
            return Reply.error("1", "请填写反馈内容和联系方式");
        }
        MemberApi.records(user, "feedback").add(Store.entry("content", content, "contact", contact,
                "create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
        return Reply.ok(Store.entry(), "提交成功");
    }

    /** Article/FAQList: the questions' titles, the help banner and the page of all answers. */
    public static Reply faqList(Call call) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> faq : call.store.faqs) {
            list.add(Store.entry("article_id", faq.get("article_id"), "title", faq.get("title")));
        }
        return Reply.ok(Store.entry("list", list, "fqa_banner", call.store.url("/img/faq_banner.png"),
                "fqaUrl", call.store.url("/html/faq.html")));
    }

    /** Article/getContent: one question's answer as HTML. */
    public static Reply content(Call call) {
        for (Map<String, Object> faq : call.store.faqs) {
            if (faq.get("article_id").equals(call.param("article_id"))) {
                return Reply.ok(Store.entry("content", faq.get("content"), "fqaUrl", call.store.url("/html/faq.html")));
            }
        }
        return Reply.error("1", "文章不存在");
    }
}
