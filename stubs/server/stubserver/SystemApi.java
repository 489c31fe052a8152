// Part of the stand-in backend (stands in for the app's real server): the System endpoints and
// the visitor-session call, answered from the store's settings.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SystemApi {

    /** System/config: the app configuration. */
    public static Reply config(Call call) {
        return Reply.ok(call.store.config);
    }

    /** System/versionCheck (os=2): the newest version. */
    public static Reply versionCheck(Call call) {
        return Reply.ok(call.store.version);
    }

    /** "" (URL ...?act=ApiV4/): a visitor session; no key, so the app's data stays plain JSON. */
    public static Reply visitorSession(Call call) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("session", call.store.newSession().token);
        return Reply.ok(data);
    }
}
