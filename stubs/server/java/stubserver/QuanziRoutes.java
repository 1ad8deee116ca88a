// Part of the backend replacement used by tests and the start command (a stand-in for the real backend).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Request;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import static stubserver.AccountRoutes.userId;
import static stubserver.BackendServer.ok;
import static stubserver.Store.fmt;
import static stubserver.Store.money;
import static stubserver.Store.str;

/**
 * Circle posts, welfare (red-packet) posts with comments, likes and claims, user pages with
 * follows and business cards, the release of a red-packet post, and the upload path that the
 * Qiniu stand-in sends files to.
 */
public final class QuanziRoutes {
    static final int PAGE_SIZE = 5;

    private QuanziRoutes() {
    }

    public static void register(BackendServer server) {
        server.route("app/user_laifu/get_qiniu_token", QuanziRoutes::qiniuToken);
        server.route("qiniu/upload", QuanziRoutes::upload);
        server.route("app/quanzi/quan_list", QuanziRoutes::circleList);
        server.route("app/quanzi/zan", QuanziRoutes::circleZan);
        server.route("app/quanzi/cate_list", QuanziRoutes::circleCates);
        server.route("app/quanzi/quan_add", QuanziRoutes::circleAdd);
        server.route("app/laifu/thread_info", QuanziRoutes::postInfo);
        server.route("app/laifu/thread_ping_list", QuanziRoutes::comments);
        server.route("app/laifu/thread_post_zan", QuanziRoutes::postZan);
        server.route("app/laifu/thread_ping_tj", QuanziRoutes::comment);
        server.route("app/laifu/hongbao_lingqu", QuanziRoutes::claim);
        server.route("app/laifu/hongbao_ling_list", QuanziRoutes::claims);
        server.route("app/laifu/user_hongbao_info", QuanziRoutes::myPacketInfo);
        server.route("app/laifu/hongbao_shou_list", QuanziRoutes::received);
        server.route("app/laifu/hongbao_fa_list", QuanziRoutes::sent);
        server.route("app/laifu/juli", QuanziRoutes::nearby);
        server.route("app/laifu/fabu_type", QuanziRoutes::releaseTypes);
        server.route("app/laifu/fabu", QuanziRoutes::release);
        server.route("app/user_laifu/is_pwd", QuanziRoutes::hasPayPassword);
        server.route("app/user_laifu/check_pwd", QuanziRoutes::checkPayPassword);
        server.route("app/yong/guan", QuanziRoutes::follow);
        server.route("app/user_laifu/look_user_info", QuanziRoutes::userInfo);
        server.route("app/yong/mingp", QuanziRoutes::card);
        server.route("app/yong/mingp_tj", QuanziRoutes::saveCard);
        server.route("app/yong/yong_info", QuanziRoutes::earnings);
        server.route("app/yong/user_share", QuanziRoutes::share);
    }

    // ---- uploads ----

    /** A fresh upload token; the upload path accepts only issued ones. */
    static Object qiniuToken(Request req) {
        // The upload token is a random hex UUID recorded in the store, unlike Qiniu, whose upload
        // tokens are signed from an access key and an encoded upload policy. Here the only check
        // is that the string was issued, and nothing shown removes it after an upload.
        String token = UUID.randomUUID().toString().replace("-", "");
        req.store().map("qiniu_tokens").put(token, "1");
        JSONObject data = new JSONObject(true);
        data.put("token", token);
        return ok(data);
    }

    /**
     * Stores the uploaded file (base64 in "file") under a new key, served back at img/&lt;key&gt;.
     * Answers as Qiniu does: {"key","hash"} or {"error"}.
     */
    static Object upload(Request req) {
        JSONObject out = new JSONObject(true);
        if (!req.store().map("qiniu_tokens").containsKey(req.trimmed("token"))) {
            out.put("error", "bad token");
            return out;
        }
        byte[] bytes;
        try {
            // The file comes as base64 text in the "file" parameter, unlike Qiniu's form upload,
            // which takes the raw bytes as a multipart "file" part. Text that is not valid base64
            // is treated like an empty file.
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
        // Without a "key" parameter, the key is "u" plus the upload count plus the lowercased
        // extension, for example "u3.png". Qiniu instead uses the file's hash as the key when none
        // is given.
        String key = req.has("key") ? req.trimmed("key").toLowerCase(Locale.ROOT) : "u" + (uploads.size() + 1) + ext;
        uploads.put(key, Base64.getEncoder().encodeToString(bytes));
        out.put("key", key);
        // The hash is the hex of Java's Arrays.hashCode over the bytes, not Qiniu's etag, which is
        // derived from SHA-1 digests of the content. Equal files still get equal hashes, but the
        // value will not match what Qiniu would return.
        out.put("hash", Integer.toHexString(Arrays.hashCode(bytes)));
        return out;
    }

    // ---- circle ----

    static Object circleList(Request req) {
        Store store = req.store();
        String me = req.trimmed("user_id");
        List<JSONObject> rows = newestFirst(store.table("circle_posts"));
        JSONArray list = new JSONArray();
        for (JSONObject p : Store.page(rows, req.intParam("p", 1), PAGE_SIZE)) {
            JSONObject o = Store.pick(p, "article_id", "nickname", "face", "cate_name", "create_time", "details", "photo");
            String id = str(p, "article_id");
            o.put("zan", String.valueOf(store.filter("circle_zans", "article_id", id).size()));
            o.put("is_zan", liked(store, "circle_zans", "article_id", id, me) ? "1" : "0");
            list.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return ok(data);
    }

    static Object circleZan(Request req) {
        String me = userId(req);
        JSONObject p = req.store().find("circle_posts", "article_id", req.trimmed("article_id"));
        if (p == null) {
            throw new ApiError("帖子不存在");
        }
        return ok(toggle(req.store(), "circle_zans", "article_id", str(p, "article_id"), me) ? "点赞成功" : "已取消点赞", null);
    }

    static Object circleCates(Request req) {
        return ok(Store.list(req.store().table("circle_cates"), "cate_id", "cate_name"));
    }

    static Object circleAdd(Request req) {
        Store store = req.store();
        JSONObject u = AccountRoutes.user(store, req.trimmed("user_id"));
        JSONObject cate = store.find("circle_cates", "cate_id", req.require("cate_id", "请选择标签"));
        if (cate == null) {
            throw new ApiError("标签不存在");
        }
        JSONObject p = new JSONObject(true);
        p.put("user_id", str(u, "user_id"));
        p.put("nickname", str(u, "nickname"));
        p.put("face", str(u, "face"));
        p.put("cate_id", str(cate, "cate_id"));
        p.put("cate_name", str(cate, "cate_name"));
        p.put("details", req.require("details", "请输入内容"));
        p.put("photo", req.trimmed("photo"));
        p.put("create_time", now());
        store.insert("circle_posts", "article_id", p);
        return ok("发布成功", null);
    }

    // ---- welfare posts ----

    static Object postInfo(Request req) {
        Store store = req.store();
        String me = req.trimmed("user_id");
        JSONObject p = post(store, req.trimmed("post_id"));
        String id = str(p, "post_id");
        JSONObject poster = AccountRoutes.user(store, str(p, "user_id"));
        JSONObject info = Store.pick(p, "post_id", "user_id", "details", "money", "photo", "title", "url");
        info.put("face", str(poster, "face"));
        info.put("nickname", str(poster, "nickname"));
        info.put("ping_num", String.valueOf(store.filter("post_comments", "post_id", id).size()));
        info.put("zan_num", String.valueOf(store.filter("post_zans", "post_id", id).size()));
        info.put("zan_status", liked(store, "post_zans", "post_id", id, me) ? "1" : "2");
        info.put("status", status(store, p));
        JSONArray ling = new JSONArray();
        for (JSONObject c : store.filter("post_claims", "post_id", id)) {
            ling.add(Store.pick(c, "user_id", "face"));
        }
        JSONObject data = new JSONObject(true);
        data.put("info", info);
        data.put("ling_list", ling);
        return ok(data);
    }

    static Object comments(Request req) {
        Store store = req.store();
        String id = str(post(store, req.trimmed("post_id")), "post_id");
        List<JSONObject> rows = store.filter("post_comments", "post_id", id);
        Collections.reverse(rows);
        return ok(pageOrNull(rows, req, "user_id", "face", "nickname", "content", "create_time"));
    }

    static Object postZan(Request req) {
        String me = userId(req);
        String id = str(post(req.store(), req.trimmed("post_id")), "post_id");
        return ok(toggle(req.store(), "post_zans", "post_id", id, me) ? "点赞成功" : "已取消点赞", null);
    }

    static Object comment(Request req) {
        Store store = req.store();
        JSONObject u = AccountRoutes.user(store, req.trimmed("user_id"));
        String id = str(post(store, req.trimmed("post_id")), "post_id");
        JSONObject c = new JSONObject(true);
        c.put("post_id", id);
        c.put("user_id", str(u, "user_id"));
        c.put("nickname", str(u, "nickname"));
        c.put("face", str(u, "face"));
        c.put("content", req.require("content", "评论内容不能为空"));
        c.put("create_time", now());
        store.insert("post_comments", "comment_id", c);
        return ok("评论成功", null);
    }

    /** Claims one share of the red packet: each user once, while shares are left. */
    static Object claim(Request req) {
        Store store = req.store();
        JSONObject u = AccountRoutes.user(store, req.trimmed("user_id"));
        JSONObject p = post(store, req.trimmed("post_id"));
        String id = str(p, "post_id");
        if ("3".equals(status(store, p))) {
            throw new ApiError("红包已过期");
        }
        List<JSONObject> done = store.filter("post_claims", "post_id", id);
        for (JSONObject c : done) {
            if (str(u, "user_id").equals(str(c, "user_id"))) {
                throw new ApiError("您已经领取过这个红包了");
            }
        }
        int left = Store.number(str(p, "num")) - done.size();
        if (left <= 0) {
            throw new ApiError("红包已领完");
        }
        BigDecimal remaining = money(str(p, "money"));
        for (JSONObject c : done) {
            remaining = remaining.subtract(money(str(c, "money")));
        }
        BigDecimal share = left == 1 ? remaining : remaining.divide(BigDecimal.valueOf(left), 2, RoundingMode.DOWN);
        JSONObject c = new JSONObject(true);
        c.put("post_id", id);
        c.put("user_id", str(u, "user_id"));
        c.put("nickname", str(u, "nickname"));
        c.put("face", str(u, "face"));
        c.put("money", fmt(share));
        c.put("create_time", now());
        store.table("post_claims").add(c);
        ShopRoutes.credit(store, str(u, "user_id"), share, "领取红包");
        return ok("恭喜您领取到" + fmt(share) + "元", null);
    }

    static Object claims(Request req) {
        Store store = req.store();
        String id = str(post(store, req.trimmed("post_id")), "post_id");
        List<JSONObject> rows = store.filter("post_claims", "post_id", id);
        JSONObject data = pageOrNull(rows, req, "user_id", "face", "nickname", "money", "create_time");
        JSONObject info = new JSONObject(true);
        info.put("count", String.valueOf(rows.size()));
        data.put("info", info);
        return ok(data);
    }

    static Object myPacketInfo(Request req) {
        Store store = req.store();
        JSONObject u = AccountRoutes.user(store, req.trimmed("user_id"));
        String me = str(u, "user_id");
        BigDecimal in = BigDecimal.ZERO;
        for (JSONObject c : store.filter("post_claims", "user_id", me)) {
            in = in.add(money(str(c, "money")));
        }
        BigDecimal out = BigDecimal.ZERO;
        for (JSONObject p : visiblePosts(store, me)) {
            out = out.add(money(str(p, "money")));
        }
        JSONObject info = Store.pick(u, "nickname", "face");
        info.put("shou", fmt(in));
        info.put("fa", fmt(out));
        JSONObject data = new JSONObject(true);
        data.put("info", info);
        return ok(data);
    }

    static Object received(Request req) {
        Store store = req.store();
        String me = userId(req);
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject c : newestFirst(store.filter("post_claims", "user_id", me))) {
            JSONObject p = store.find("posts", "post_id", str(c, "post_id"));
            JSONObject poster = store.find("users", "user_id", str(p, "user_id"));
            JSONObject o = Store.pick(c, "post_id", "money", "create_time");
            o.put("nickname", str(poster, "nickname"));
            o.put("face", str(poster, "face"));
            rows.add(o);
        }
        return ok(pageOrNull(rows, req, "post_id", "nickname", "face", "money", "create_time"));
    }

    /** The user's paid welfare posts, newest first, dated as the home page's timeline shows them. */
    static Object sent(Request req) {
        Store store = req.store();
        String userId = str(AccountRoutes.user(store, req.trimmed("user_id")), "user_id");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject p : newestFirst(visiblePosts(store, userId))) {
            String date = str(p, "create_time");
            JSONObject o = Store.pick(p, "post_id", "details", "money");
            o.put("y", date.startsWith(today.substring(0, 4)) ? "0" : date.substring(0, 4));
            o.put("jt", date.startsWith(today) ? "今天" : "0");
            o.put("m", Integer.parseInt(date.substring(5, 7)) + "月");
            o.put("d", date.substring(8, 10));
            o.put("ping_num", String.valueOf(store.filter("post_comments", "post_id", str(p, "post_id")).size()));
            o.put("img", str(p, "photo").split(",")[0]);
            rows.add(o);
        }
        return ok(pageOrNull(rows, req, "post_id", "y", "jt", "d", "m", "details", "ping_num", "img", "money"));
    }

    /**
     * Paid red packets with shares left whose range covers the place: type 0 within 1 km of the
     * post, 4 the same district, 3 the same city, 1 the same province. x is the longitude, y the
     * latitude.
     */
    static Object nearby(Request req) {
        Store store = req.store();
        userId(req);
        double lng = Double.parseDouble(req.require("x", "请选择位置"));
        double lat = Double.parseDouble(req.require("y", "请选择位置"));
        JSONArray list = new JSONArray();
        for (JSONObject p : newestFirst(visiblePosts(store, null))) {
            if (!"1".equals(status(store, p))) {
                continue;
            }
            double m = distance(lat, lng, Double.parseDouble(str(p, "lat")), Double.parseDouble(str(p, "lng")));
            String type = str(p, "type");
            boolean covers = "0".equals(type) ? m <= 1000
                    : "4".equals(type) ? str(p, "qu_name").equals(req.trimmed("qu_name"))
                    : "3".equals(type) ? str(p, "shi_name").equals(req.trimmed("shi_name"))
                    : "1".equals(type) && str(p, "sheng_name").equals(req.trimmed("sheng_name"));
            if (!covers) {
                continue;
            }
            JSONObject poster = store.find("users", "user_id", str(p, "user_id"));
            JSONObject o = Store.pick(p, "post_id", "details", "money");
            o.put("nickname", str(poster, "nickname"));
            o.put("face", str(poster, "face"));
            o.put("juli", m < 1000 ? Math.round(m) + "米" : String.format(Locale.ROOT, "%.1f公里", m / 1000));
            o.put("status", "1");
            list.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return ok(data);
    }

    static Object releaseTypes(Request req) {
        return ok(Store.list(req.store().table("post_types"), "type", "name"));
    }

    /** Stores an unpaid welfare post with its order; paying the order (orderPay) publishes it. */
    static Object release(Request req) {
        Store store = req.store();
        String me = userId(req);
        String details = req.require("details", "请输入福利内容");
        BigDecimal total = money(req.require("money", "请输入红包金额"));
        int num = req.intParam("num", 0);
        if (total.signum() <= 0) {
            throw new ApiError("红包金额必须大于0");
        }
        if (num < 1) {
            throw new ApiError("请输入红包个数");
        }
        if (total.compareTo(new BigDecimal("0.01").multiply(BigDecimal.valueOf(num))) < 0) {
            throw new ApiError("每个红包至少0.01元");
        }
        if (store.find("post_types", "type", req.require("type", "请选择红包范围")) == null) {
            throw new ApiError("请选择红包范围");
        }
        req.require("lat", "请选择位置");
        JSONObject p = new JSONObject(true);
        p.put("user_id", me);
        p.put("details", details);
        p.put("photo", req.trimmed("photo"));
        p.put("title", req.trimmed("title"));
        p.put("url", req.trimmed("url"));
        p.put("money", fmt(total));
        p.put("num", String.valueOf(num));
        for (String f : new String[]{"type", "addr", "lat", "lng", "sheng_name", "shi_name", "qu_name"}) {
            p.put(f, req.trimmed(f));
        }
        p.put("create_time", now());
        store.insert("posts", "post_id", p);
        JSONObject order = new JSONObject(true);
        order.put("user_id", me);
        order.put("order_type", "hongbao");
        order.put("post_id", str(p, "post_id"));
        order.put("money", fmt(total));
        order.put("status", "0");
        order.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        store.insert("orders", "order_id", order);
        p.put("order_id", str(order, "order_id"));
        JSONObject data = Store.pick(order, "order_id", "post_id", "money");
        return ok("提交成功，请支付", data);
    }

    static Object hasPayPassword(Request req) {
        String me = userId(req);
        if (req.store().find("pay_passwords", "user_id", me) == null) {
            throw new ApiError("请先设置支付密码");
        }
        return ok("已设置支付密码", null);
    }

    static Object checkPayPassword(Request req) {
        String me = userId(req);
        JSONObject row = req.store().find("pay_passwords", "user_id", me);
        if (row == null || !str(row, "pwd").equals(req.trimmed("pwd"))) {
            throw new ApiError("支付密码错误");
        }
        return ok("支付密码正确", null);
    }

    // ---- user pages ----

    static Object follow(Request req) {
        Store store = req.store();
        String me = userId(req);
        String other = str(AccountRoutes.user(store, req.trimmed("b_user_id")), "user_id");
        if (me.equals(other)) {
            throw new ApiError("不能关注自己");
        }
        for (JSONObject f : store.filter("follows", "user_id", me)) {
            if (other.equals(str(f, "b_user_id"))) {
                store.table("follows").remove(f);
                return ok("已取消关注", null);
            }
        }
        JSONObject f = new JSONObject(true);
        f.put("user_id", me);
        f.put("b_user_id", other);
        store.table("follows").add(f);
        return ok("关注成功", null);
    }

    /** Another user's profile; a look by someone else counts as a visit. */
    static Object userInfo(Request req) {
        Store store = req.store();
        String me = req.trimmed("user_id");
        JSONObject u = AccountRoutes.user(store, req.trimmed("look_user_id"));
        String id = str(u, "user_id");
        JSONObject profile = store.find("user_profiles", "user_id", id);
        if (profile == null) {
            profile = new JSONObject(true);
            profile.put("user_id", id);
            profile.put("gxqm", "");
            profile.put("visitor_num", "0");
            store.table("user_profiles").add(profile);
        }
        if (!me.isEmpty() && !me.equals(id)) {
            profile.put("visitor_num", String.valueOf(Store.number(str(profile, "visitor_num")) + 1));
        }
        boolean following = false;
        for (JSONObject f : store.filter("follows", "user_id", me)) {
            following |= id.equals(str(f, "b_user_id"));
        }
        JSONObject info = Store.pick(u, "user_id", "nickname", "face");
        info.put("gxqm", str(profile, "gxqm"));
        info.put("visitor_num", str(profile, "visitor_num"));
        info.put("dynamic_num", String.valueOf(visiblePosts(store, id).size()));
        info.put("follow_num", String.valueOf(store.filter("follows", "user_id", id).size()));
        info.put("fans_num", String.valueOf(store.filter("follows", "b_user_id", id).size()));
        info.put("is_follow", following ? "1" : "0");
        JSONObject data = new JSONObject(true);
        data.put("user_info", info);
        return ok(data);
    }

    /** The user's business card; status "1" when the user has none. */
    static Object card(Request req) {
        Store store = req.store();
        String id = userId(req);
        JSONObject c = store.find("cards", "user_id", id);
        JSONObject info;
        if (c == null) {
            info = new JSONObject(true);
            for (String f : new String[]{"gz", "yong_id", "mingpian_content", "mingpian_tu", "mingpian_url", "mingpian_title"}) {
                info.put(f, "");
            }
            info.put("status", "1");
        } else {
            info = Store.pick(c, "gz", "yong_id", "status", "mingpian_content", "mingpian_tu", "mingpian_url", "mingpian_title");
        }
        JSONObject data = new JSONObject(true);
        data.put("info", info);
        return ok(data);
    }

    /** Saves the user's business card; a new card is shown on the user's page (status "4"). */
    static Object saveCard(Request req) {
        Store store = req.store();
        String id = userId(req);
        String title = req.require("mingpian_title", "请输入名片标题");
        String content = req.require("mingpian_content", "请输入名片介绍");
        JSONObject c = store.find("cards", "user_id", id);
        if (c == null) {
            c = new JSONObject(true);
            c.put("user_id", id);
            c.put("gz", "0");
            c.put("status", "4");
            store.insert("cards", "yong_id", c);
        }
        c.put("mingpian_title", title);
        c.put("mingpian_url", req.trimmed("mingpian_url"));
        c.put("mingpian_content", content);
        c.put("mingpian_tu", req.trimmed("mingpian_tu"));
        return ok("保存成功", null);
    }

    static Object earnings(Request req) {
        Store store = req.store();
        userId(req);
        List<JSONObject> rows = newestFirst(store.filter("card_shares", "yong_id", req.trimmed("id")));
        return ok(pageOrNull(rows, req, "face", "nickname", "liu", "money"));
    }

    /** Records the user's share of a card; each user earns the card's share reward once. */
    static Object share(Request req) {
        Store store = req.store();
        JSONObject u = AccountRoutes.user(store, req.trimmed("user_id"));
        JSONObject c = store.find("cards", "yong_id", req.require("yong_id", "分享不存在"));
        if (c == null) {
            throw new ApiError("分享不存在");
        }
        for (JSONObject s : store.filter("card_shares", "yong_id", str(c, "yong_id"))) {
            if (str(u, "user_id").equals(str(s, "user_id"))) {
                throw new ApiError("您已经分享过了");
            }
        }
        JSONObject s = new JSONObject(true);
        s.put("yong_id", str(c, "yong_id"));
        s.put("user_id", str(u, "user_id"));
        s.put("nickname", str(u, "nickname"));
        s.put("face", str(u, "face"));
        s.put("liu", "0");
        s.put("money", str(c, "share_money"));
        s.put("create_time", now());
        store.table("card_shares").add(s);
        ShopRoutes.credit(store, str(u, "user_id"), money(str(c, "share_money")), "分享奖励");
        JSONObject data = new JSONObject(true);
        data.put("money", str(c, "share_money"));
        return ok("分享成功，获得" + str(c, "share_money") + "元", data);
    }

    // ---- helpers ----

    private static JSONObject post(Store store, String postId) {
        JSONObject p = store.find("posts", "post_id", postId);
        if (p == null) {
            throw new ApiError("帖子不存在");
        }
        return p;
    }

    /** Welfare posts whose order is paid (seeded posts have none), of one user or all (null). */
    private static List<JSONObject> visiblePosts(Store store, String userId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject p : store.table("posts")) {
            if (userId != null && !userId.equals(str(p, "user_id"))) {
                continue;
            }
            JSONObject order = store.find("orders", "order_id", str(p, "order_id"));
            if (str(p, "order_id").isEmpty() || "1".equals(str(order, "status"))) {
                out.add(p);
            }
        }
        return out;
    }

    /** "3" expired, "2" every share claimed, "1" shares left. */
    private static String status(Store store, JSONObject p) {
        if ("1".equals(str(p, "expired"))) {
            return "3";
        }
        int claimed = store.filter("post_claims", "post_id", str(p, "post_id")).size();
        return claimed >= Store.number(str(p, "num")) ? "2" : "1";
    }

    private static boolean liked(Store store, String table, String idField, String id, String userId) {
        for (JSONObject z : store.filter(table, idField, id)) {
            if (userId.equals(str(z, "user_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Adds the user's like, or removes it when there is one; true when added. */
    private static boolean toggle(Store store, String table, String idField, String id, String userId) {
        for (JSONObject z : store.filter(table, idField, id)) {
            if (userId.equals(str(z, "user_id"))) {
                store.table(table).remove(z);
                return false;
            }
        }
        JSONObject z = new JSONObject(true);
        z.put(idField, id);
        z.put("user_id", userId);
        store.table(table).add(z);
        return true;
    }

    private static List<JSONObject> newestFirst(List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<JSONObject>(rows);
        Collections.reverse(out);
        return out;
    }

    /** {"list": the page's rows} with list null past the last row, which ends the screens' paging. */
    private static JSONObject pageOrNull(List<JSONObject> rows, Request req, String... fields) {
        List<JSONObject> page = Store.page(rows, req.intParam("p", 1), PAGE_SIZE);
        JSONObject data = Store.list(page, fields);
        if (page.isEmpty()) {
            data.put("list", null);
        }
        return data;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static double distance(double lat1, double lng1, double lat2, double lng2) {
        double x = Math.toRadians(lng2 - lng1) * Math.cos(Math.toRadians((lat1 + lat2) / 2));
        double y = Math.toRadians(lat2 - lat1);
        return Math.sqrt(x * x + y * y) * 6371000d;
    }
}
