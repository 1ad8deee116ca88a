// Part of the backend replacement used by tests and the start command (a stand-in for the real backend).
package stubserver;

import com.alibaba.fastjson.JSONObject;
import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Request;

import java.util.List;

import static stubserver.BackendServer.ok;
import static stubserver.Store.str;

/**
 * Home tab: the user's messages.
 */
public final class HomeRoutes {

    static final int PAGE_SIZE = 10;

    private HomeRoutes() {
    }

    static void register(BackendServer server) {
        server.route("app/member/message", HomeRoutes::messages);
        server.route("app/member/message_read", HomeRoutes::readMessage);
    }

    static Object messages(Request req) {
        Store store = req.store();
        String userId = str(AccountRoutes.user(store, req.trimmed("user_id")), "user_id");
        List<JSONObject> rows = store.filter("member_messages", "user_id", userId);
        return ok(Store.list(Store.page(rows, req.intParam("p", 1), PAGE_SIZE),
                "id", "title", "create_time", "is_read"));
    }

    /** Marks the message read and answers it whole. */
    static Object readMessage(Request req) {
        Store store = req.store();
        String userId = str(AccountRoutes.user(store, req.trimmed("user_id")), "user_id");
        JSONObject msg = store.find("member_messages", "id", req.trimmed("id"));
        if (msg == null || !userId.equals(str(msg, "user_id"))) {
            throw new ApiError("消息不存在");
        }
        msg.put("is_read", "1");
        return ok(Store.pick(msg, "title", "content", "create_time"));
    }
}
