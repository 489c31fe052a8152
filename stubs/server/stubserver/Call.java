// Part of the stand-in backend (stands in for the app's real server): one API call as a handler
// sees it: the action, the form fields, the parameters from "data", the token and its session.
package stubserver;

import java.util.Map;

public class Call {
    /** "Ctrl/action", e.g. "System/config"; "" for the visitor-session call */
    public final String act;
    /** the form fields as text ("data", "token") */
    public final Map<String, String> fields;
    /** the parameters: the JSON object in "data" (decrypted if it came encrypted) */
    public final Map<String, Object> data;
    /** data.token, else the form field token; null if neither */
    public final String token;
    /** the session of that token; null if there is none */
    public final Store.Session session;
    public final Store store;

    public Call(String act, Map<String, String> fields, Map<String, Object> data, Store store) {
        this.act = act;
        this.fields = fields;
        this.data = data;
        this.store = store;
        this.token = data.get("token") != null ? String.valueOf(data.get("token")) : fields.get("token");
        this.session = token == null ? null : store.sessions.get(token);
    }

    /** A parameter as text, or null when it was not sent. */
    public String param(String name) {
        Object value = data.get(name);
        return value == null ? null : String.valueOf(value);
    }
}
