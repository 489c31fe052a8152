// Part of the stand-in backend (stands in for the app's real server): a handler's answer, sent in
// the app's envelope {"resultCode","msg","data"}.
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class Reply {
    public final String resultCode;
    public final String msg;
    /** a Map, List or String; null leaves "data" out */
    public final Object data;

    private Reply(String resultCode, String msg, Object data) {
        this.resultCode = resultCode;
        this.msg = msg;
        this.data = data;
    }

    public static Reply ok(Object data) {
        return new Reply("0", "操作成功", data);
    }

    public static Reply ok(Object data, String msg) {
        return new Reply("0", msg, data);
    }

    /** A failure the app shows: resultCode is not "0" (402 = session expired). */
    public static Reply error(String resultCode, String msg) {
        return new Reply(resultCode, msg, null);
    }

    /** The envelope; data is replaced by its encrypted text when key is not null. */
    Map<String, Object> envelope(String key) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("resultCode", resultCode);
        envelope.put("msg", msg);
        if (data != null) {
            boolean empty = "".equals(data);
            envelope.put("data", key == null || empty ? data : Aes.encrypt(key, Json.write(data)));
        }
        return envelope;
    }
}
