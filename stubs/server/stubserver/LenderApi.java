// Part of the stand-in backend (stands in for the lender API of the loans module,
// com.welvonex.framework): POST /ykwy/1 with {"sessionId","content","service"}, answered as
// {"errCode","errMsg","content"}.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LenderApi {

    /** qwd_getClientGlobalInfo: whether the recommendation entry is hidden (0 = shown). */
    public static Map<String, Object> getClientGlobalInfo(Store store, Map<String, Object> request) {
        return ok(store.lenderGlobalInfo);
    }

    public static Map<String, Object> ok(Object content) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errCode", 0);
        reply.put("errMsg", "成功");
        reply.put("content", content);
        return reply;
    }

    /** errCode 2 = session invalid, 15 = not logged in, anything else is shown as errMsg. */
    public static Map<String, Object> fail(int errCode, String errMsg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("errCode", errCode);
        reply.put("errMsg", errMsg);
        return reply;
    }
}
