// Part of the backend replacement used by tests and the start command (a stand-in for the real backend).
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Circle posts, red packets, user pages, and the upload path that the Qiniu stand-in sends files to.
 */
public final class QuanziRoutes {

    private QuanziRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("app/user_laifu/get_qiniu_token", QuanziRoutes::qiniuToken);
        server.route("qiniu/upload", QuanziRoutes::upload);
    }

    /** A fresh upload token; the upload path accepts only issued ones. */
    static Object qiniuToken(BackendServer.Request req) {
        String token = UUID.randomUUID().toString().replace("-", "");
        req.store().map("qiniu_tokens").put(token, "1");
        JSONObject data = new JSONObject(true);
        data.put("token", token);
        return BackendServer.ok(data);
    }

    /**
     * Stores the uploaded file (base64 in "file") under a new key, served back at img/&lt;key&gt;.
     * Answers as Qiniu does: {"key","hash"} or {"error"}.
     */
    static Object upload(BackendServer.Request req) {
        JSONObject out = new JSONObject(true);
        if (!req.store().map("qiniu_tokens").containsKey(req.trimmed("token"))) {
            out.put("error", "bad token");
            return out;
        }
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(req.param("file"));
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0) {
            out.put("error", "no file");
            return out;
        }
        Map<String, String> uploads = req.store().map("uploads");
        String name = req.trimmed("name").toLowerCase(Locale.ROOT);
        String ext = name.lastIndexOf('.') >= 0 ? name.substring(name.lastIndexOf('.')) : "";
        String key = req.has("key") ? req.trimmed("key").toLowerCase(Locale.ROOT) : "u" + (uploads.size() + 1) + ext;
        uploads.put(key, Base64.getEncoder().encodeToString(bytes));
        out.put("key", key);
        out.put("hash", Integer.toHexString(java.util.Arrays.hashCode(bytes)));
        return out;
    }
}
