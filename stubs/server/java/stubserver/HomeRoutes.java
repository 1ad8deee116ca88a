// Part of the backend replacement used by tests and the start command (a stand-in for the real backend).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import static stubserver.BackendServer.ok;
import static stubserver.Store.number;
import static stubserver.Store.str;

/**
 * Home tab: the front page, news and video articles by category with search, details (each view
 * counts), likes that toggle, comments that append, the sign-classroom banner, enterprises,
 * caring people and the user's messages. An article with a video address is a video.
 */
public final class HomeRoutes {

    static final int PAGE_SIZE = 10;
    static final String[] LIST_FIELDS = {"article_id", "cate", "title", "photo", "c_time", "comment", "views",
            "create_time", "profiles", "video_photo", "zan"};

    private HomeRoutes() {
    }

    static void register(BackendServer server) {
        server.route("app/member/message", HomeRoutes::messages);
        server.route("app/member/message_read", HomeRoutes::readMessage);
        server.route("app/my_news/yzg_index", HomeRoutes::home);
        server.route("app/my_news/get_type", HomeRoutes::types);
        server.route("app/my_news/get_news_list", HomeRoutes::news);
        server.route("app/my_news/detail", HomeRoutes::detail);
        server.route("app/my_news/zan", HomeRoutes::zan);
        server.route("app/my_news/comment", HomeRoutes::comment);
        server.route("app/my_news/comment_list", HomeRoutes::comments);
        server.route("app/quanzi/shouyu_banner", HomeRoutes::classroomBanner);
        server.route("app/quanzi/qiye_list", req -> ok(Store.list(req.store().table("enterprises"),
                "logo", "ming", "dizhi", "cate_name")));
        server.route("app/quanzi/aixin_list", req -> ok(Store.list(req.store().table("caring_people"),
                "face", "name", "content")));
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

    static JSONObject article(Store store, String articleId) {
        JSONObject a = store.find("articles", "article_id", articleId);
        if (a == null) {
            throw new ApiError("文章不存在");
        }
        return a;
    }

    static boolean isVideo(JSONObject a) {
        return !str(a, "video").isEmpty();
    }

    /** A list row: the article with its category name and its comment and like counts. */
    static JSONObject row(Store store, JSONObject a) {
        String id = str(a, "article_id");
        JSONObject o = Store.pick(a, LIST_FIELDS);
        o.put("cate", str(store.find("news_types", "cate_id", str(a, "cate_id")), "cate_name"));
        o.put("comment", String.valueOf(store.filter("article_comments", "article_id", id).size()));
        o.put("zan", String.valueOf(store.filter("article_zans", "article_id", id).size()));
        return o;
    }

    static JSONArray rows(Store store, List<JSONObject> articles) {
        JSONArray out = new JSONArray();
        for (JSONObject a : articles) {
            out.add(row(store, a));
        }
        return out;
    }

    static Object home(Request req) {
        Store store = req.store();
        JSONObject data = new JSONObject(true);
        JSONObject ad = store.find("home_ads", "place", "ad");
        data.put("ad", ad == null ? null : Store.pick(ad, "goods_id", "photo", "app_type"));
        JSONArray banners = new JSONArray();
        for (JSONObject b : store.filter("home_ads", "place", "banner")) {
            banners.add(Store.pick(b, "goods_id", "photo", "app_type"));
        }
        data.put("ad_list", banners);
        data.put("article_list", rows(store, Store.page(store.filter("articles", a -> !isVideo(a)), 1, 4)));
        data.put("video_list", rows(store, Store.page(store.filter("articles", HomeRoutes::isVideo), 1, 2)));
        return ok(data);
    }

    static Object types(Request req) {
        return ok(Store.list(req.store().table("news_types"), "cate_id", "cate_name"));
    }

    /**
     * Articles of the category (all when cate_id is empty) whose title holds the keyword; a page
     * past the end has a null list, which is what ends the app's paging.
     */
    static Object news(Request req) {
        Store store = req.store();
        final String cateId = req.trimmed("cate_id");
        final String keyword = req.trimmed("keyword");
        List<JSONObject> found = store.filter("articles",
                a -> (cateId.isEmpty() || cateId.equals(str(a, "cate_id"))) && str(a, "title").contains(keyword));
        JSONArray rows = rows(store, Store.page(found, req.intParam("pn", 1), PAGE_SIZE));
        JSONObject data = new JSONObject(true);
        data.put("list", rows.isEmpty() ? null : rows);
        return ok(data);
    }

    static Object detail(Request req) {
        Store store = req.store();
        final JSONObject a = article(store, req.trimmed("article_id"));
        final String id = str(a, "article_id");
        a.put("views", String.valueOf(number(str(a, "views")) + 1));
        JSONObject detail = row(store, a);
        detail.put("ping_num", detail.remove("comment"));
        detail.put("video", str(a, "video"));
        detail.put("content", str(a, "content"));
        final String userId = req.trimmed("user_id");
        detail.put("is_click", store.filter("article_zans",
                z -> id.equals(str(z, "article_id")) && userId.equals(str(z, "user_id"))).isEmpty() ? "0" : "1");
        detail.put("fx_url", req.server().origin() + "fx/news/" + id);
        JSONObject data = new JSONObject(true);
        data.put("detail", detail);
        data.put("comment_list", commentRows(store, id, 1));
        data.put("article_list", rows(store, Store.page(store.filter("articles",
                o -> str(o, "cate_id").equals(str(a, "cate_id")) && !id.equals(str(o, "article_id"))), 1, 3)));
        return ok(data);
    }

    /** Likes the article, or takes the like back when the user has liked it already. */
    static Object zan(Request req) {
        Store store = req.store();
        final String userId = str(AccountRoutes.user(store, req.trimmed("user_id")), "user_id");
        final String id = str(article(store, req.trimmed("article_id")), "article_id");
        List<JSONObject> mine = store.filter("article_zans",
                z -> id.equals(str(z, "article_id")) && userId.equals(str(z, "user_id")));
        if (!mine.isEmpty()) {
            store.table("article_zans").removeAll(mine);
            return ok("已取消点赞", null);
        }
        JSONObject z = new JSONObject(true);
        z.put("article_id", id);
        z.put("user_id", userId);
        store.table("article_zans").add(z);
        return ok("点赞成功", null);
    }

    static Object comment(Request req) {
        Store store = req.store();
        JSONObject user = AccountRoutes.user(store, req.trimmed("user_id"));
        String id = str(article(store, req.trimmed("article_id")), "article_id");
        String content = req.require("content", "评论内容不能为空");
        JSONObject c = new JSONObject(true);
        c.put("id", "");
        c.put("article_id", id);
        c.put("user_id", str(user, "user_id"));
        c.put("content", content);
        c.put("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        store.insert("article_comments", "id", c);
        return ok("评论成功", null);
    }

    /** Newest first, with the writer's nickname and face. */
    static JSONArray commentRows(Store store, String articleId, int page) {
        List<JSONObject> all = new ArrayList<JSONObject>(store.filter("article_comments", "article_id", articleId));
        Collections.reverse(all);
        JSONArray out = new JSONArray();
        for (JSONObject c : Store.page(all, page, PAGE_SIZE)) {
            JSONObject u = store.find("users", "user_id", str(c, "user_id"));
            JSONObject o = Store.pick(c, "content", "create_time");
            o.put("nickname", str(u, "nickname"));
            o.put("face", str(u, "face"));
            out.add(o);
        }
        return out;
    }

    static Object comments(Request req) {
        Store store = req.store();
        String id = str(article(store, req.trimmed("article_id")), "article_id");
        JSONObject data = new JSONObject(true);
        data.put("list", commentRows(store, id, req.intParam("pn", 1)));
        return ok(data);
    }

    static Object classroomBanner(Request req) {
        return ok(Store.list(req.store().table("classroom_banners"), "photo"));
    }
}
