// Part of the stand-in backend (stands in for the app's real server): the home page data, the
// card news and the promotion materials' counters, from the store.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ArticleApi {

    /** HomePage/allInfo: banners, marquee, apply banner and ad dialog settings. */
    public static Reply homeInfo(Call call) {
        return Reply.ok(call.store.home);
    }

    /** Article/moreCardMsgList: one page of the card news. */
    public static Reply newsList(Call call) {
        return Reply.ok(Store.page(call.store.articles, call.param("pageIndex"), call.param("pageCount")));
    }

    /** Article/cumulation: counts one more reading of the news article or promotion material and answers the new count. */
    public static Reply cumulation(Call call) {
        List<Map<String, Object>> articles = new ArrayList<>(call.store.articles);
        articles.addAll(call.store.wechats);
        for (Map<String, Object> article : articles) {
            if (article.get("article_id").equals(call.param("article_id"))) {
                String seeNum = String.valueOf(Integer.parseInt((String) article.get("see_num")) + 1);
                article.put("see_num", seeNum);
                return Reply.ok(Store.entry("see_num", seeNum));
            }
        }
        return Reply.error("1", "文章不存在");
    }
}
