// Part of the backend replacement used by tests and the start command (a stand-in for the real backend).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Request;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.BackendServer.ok;
import static stubserver.Store.number;
import static stubserver.Store.str;

/**
 * My village, village things (type 1) and village specials (type 2) with likes and comments,
 * neighbour villages, residents and the station-head status, notices, phone numbers, the village
 * intro and the RememberFeelings ledger.
 * Tables: village_infos, village_residents, village_articles, village_zans, village_comments,
 * village_notices, village_tels, village_station_applies, village_ledger (read: users).
 */
public final class VillageRoutes {

    static final int PAGE_SIZE = 10;
    /** Residents shown by village_people (the latest ones). */
    static final int LATEST = 12;
    /** The code each user was last shown by verify (user_id -> code). */
    static final String APPLY_CODES = "station_apply_codes";
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private VillageRoutes() {
    }

    static void register(BackendServer server) {
        server.route("app/user_laifu/my_cun", VillageRoutes::myVillage);
        server.route("app/user_laifu/village_list", VillageRoutes::articles);
        server.route("app/user_laifu/lin_cun", VillageRoutes::otherVillages);
        server.route("app/user_laifu/lin_detail", VillageRoutes::otherVillage);
        server.route("app/user_laifu/say_detail", VillageRoutes::articleDetails);
        server.route("app/user_laifu/village_comment", VillageRoutes::comments);
        server.route("app/user_laifu/village_zan", VillageRoutes::zan);
        server.route("app/user_laifu/cun_comment", VillageRoutes::addComment);
        server.route("app/user_laifu/my_special", VillageRoutes::addSpecial);
        server.route("app/user_laifu/village_people", VillageRoutes::residents);
        server.route("app/user_laifu/village_all", VillageRoutes::allResidents);
        server.route("app/user_laifu/cun_list_notice", VillageRoutes::notices);
        server.route("app/user_laifu/cun_notice", VillageRoutes::addNotice);
        server.route("app/user_laifu/cun_intro", VillageRoutes::editIntro);
        server.route("app/user_laifu/conver_list", VillageRoutes::tels);
        server.route("app/user_laifu/conver_delete", VillageRoutes::deleteTel);
        server.route("app/user_laifu/station_apply_p", VillageRoutes::stationQuery);
        server.route("app/user_laifu/verify", VillageRoutes::verify);
        server.route("app/user_laifu/station_apply", VillageRoutes::stationApply);
        server.route("app/user_laifu/favor_list", VillageRoutes::ledger);
        server.route("app/user_laifu/favor_delete", VillageRoutes::deleteLedger);
    }

    // ---- helpers ----

    private static JSONObject user(Request req) {
        return AccountRoutes.user(req.store(), req.trimmed("user_id"));
    }

    private static JSONObject village(Store store, String cunId) {
        JSONObject v = cunId.isEmpty() ? null : store.find("village_infos", "cun_id", cunId);
        if (v == null) {
            throw new ApiError("村庄不存在");
        }
        return v;
    }

    private static boolean isHead(JSONObject village, String userId) {
        return !str(village, "station_user_id").isEmpty() && str(village, "station_user_id").equals(userId);
    }

    private static void checkHead(JSONObject village, String userId, String message) {
        if (!isHead(village, userId)) {
            throw new ApiError(message);
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Rows newest first by their numeric id. */
    private static List<JSONObject> newest(List<JSONObject> rows, final String idField) {
        List<JSONObject> out = new ArrayList<JSONObject>(rows);
        out.sort((a, b) -> Integer.compare(number(str(b, idField)), number(str(a, idField))));
        return out;
    }

    /** A page of a list as {"list":[...]}, with a null list past the last page (the end of paging). */
    private static JSONObject page(JSONObject list) {
        if (list.getJSONArray("list").isEmpty()) {
            list.put("list", null);
        }
        return list;
    }

    private static JSONObject data(String key, Object value) {
        JSONObject o = new JSONObject(true);
        o.put(key, value);
        return o;
    }

    private static List<JSONObject> residentsOf(Store store, String cunId) {
        return newest(store.filter("village_residents", "cun_id", cunId), "id");
    }

    private static List<JSONObject> articlesOf(Store store, String cunId, String type) {
        return newest(store.filter("village_articles",
                r -> cunId.equals(str(r, "cun_id")) && type.equals(str(r, "type"))), "article_id");
    }

    private static JSONObject article(Store store, String articleId) {
        JSONObject a = articleId.isEmpty() ? null : store.find("village_articles", "article_id", articleId);
        if (a == null) {
            throw new ApiError("内容不存在");
        }
        return a;
    }

    private static boolean liked(Store store, String articleId, String userId) {
        return !store.filter("village_zans",
                r -> articleId.equals(str(r, "article_id")) && userId.equals(str(r, "user_id"))).isEmpty();
    }

    private static String authorIsHead(Store store, JSONObject a) {
        JSONObject v = store.find("village_infos", "cun_id", str(a, "cun_id"));
        return v != null && isHead(v, str(a, "user_id")) ? "1" : "0";
    }

    private static JSONObject station(Store store, JSONObject v) {
        JSONObject s = new JSONObject(true);
        JSONObject head = null;
        for (JSONObject r : store.filter("village_residents", "cun_id", str(v, "cun_id"))) {
            if (str(r, "user_id").equals(str(v, "station_user_id"))) {
                head = r;
            }
        }
        s.put("face", str(head, "face"));
        s.put("nickname", str(head, "nickname"));
        return s;
    }

    private static JSONObject apply(Store store, String userId, String cunId) {
        List<JSONObject> rows = store.filter("village_station_applies",
                r -> userId.equals(str(r, "user_id")) && cunId.equals(str(r, "cun_id")));
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    // ---- handlers ----

    /** The user's village: header photos, name, counts, a few resident faces. */
    static Object myVillage(Request req) {
        Store store = req.store();
        JSONObject u = user(req);
        if (str(u, "cun_id").isEmpty()) {
            throw new ApiError("您暂未入驻村庄，请先入驻");
        }
        JSONObject v = village(store, str(u, "cun_id"));
        JSONObject service = Store.pick(v, "service_name", "cun_id", "cun_intro");
        service.put("photo_url", v.getJSONArray("photo_url"));
        service.put("is_station", isHead(v, str(u, "user_id")) ? "1" : "0");
        List<JSONObject> residents = residentsOf(store, str(v, "cun_id"));
        JSONArray faces = new JSONArray();
        for (JSONObject r : residents.subList(0, Math.min(5, residents.size()))) {
            faces.add(Store.pick(r, "face"));
        }
        JSONObject out = new JSONObject(true);
        out.put("count", String.valueOf(residents.size()));
        out.put("service", service);
        out.put("user_photo", faces);
        return ok(out);
    }

    /** Things (type 1, the default) or specials (type 2) of a village, newest first. */
    static Object articles(Request req) {
        Store store = req.store();
        String userId = str(user(req), "user_id");
        String type = req.has("type") ? req.trimmed("type") : "1";
        JSONArray list = new JSONArray();
        for (JSONObject a : Store.page(articlesOf(store, req.trimmed("cun_id"), type), req.intParam("p", 1), PAGE_SIZE)) {
            String id = str(a, "article_id");
            JSONObject o = Store.pick(a, "article_id", "face", "nickname", "create_time", "details", "views");
            o.put("is_station", authorIsHead(store, a));
            JSONArray photos = a.getJSONArray("photo");
            o.put("photo", photos == null || photos.isEmpty() ? null : photos);
            o.put("comment_count", String.valueOf(store.filter("village_comments", "article_id", id).size()));
            o.put("zan", String.valueOf(store.filter("village_zans", "article_id", id).size()));
            o.put("is_zan", liked(store, id, userId) ? "1" : "0");
            list.add(o);
        }
        return ok(page(data("list", list)));
    }

    /** Villages other than cun_id; a village nobody lives in has an empty cun_id. */
    static Object otherVillages(Request req) {
        Store store = req.store();
        user(req);
        String cunId = req.trimmed("cun_id");
        JSONArray list = new JSONArray();
        for (JSONObject v : Store.page(store.filter("village_infos", r -> !cunId.equals(str(r, "cun_id"))),
                req.intParam("p", 1), PAGE_SIZE)) {
            JSONObject o = Store.pick(v, "cun_id", "mt", "service_name", "paddress");
            int people = residentsOf(store, str(v, "cun_id")).size();
            if (people == 0) {
                o.put("cun_id", "");
            }
            o.put("user_name", str(station(store, v), "nickname"));
            o.put("user_count", String.valueOf(people));
            o.put("art_count", String.valueOf(articlesOf(store, str(v, "cun_id"), "1").size()));
            list.add(o);
        }
        return ok(page(data("list", list)));
    }

    static Object otherVillage(Request req) {
        Store store = req.store();
        user(req);
        JSONObject v = village(store, req.trimmed("cun_id"));
        JSONObject info = Store.pick(v, "service_name", "cun_intro", "mt");
        info.put("user_count", String.valueOf(residentsOf(store, str(v, "cun_id")).size()));
        info.put("art_count", String.valueOf(articlesOf(store, str(v, "cun_id"), "1").size()));
        JSONObject head = station(store, v);
        info.put("id", str(v, "station_user_id"));
        info.put("nickname", str(head, "nickname"));
        info.put("face", str(head, "face"));
        return ok(data("info", info));
    }

    /** One thing or special; each view counts. */
    static Object articleDetails(Request req) {
        Store store = req.store();
        String userId = str(user(req), "user_id");
        JSONObject a = article(store, req.trimmed("article_id"));
        String id = str(a, "article_id");
        a.put("views", String.valueOf(number(str(a, "views")) + 1));
        JSONObject info = Store.pick(a, "user_id", "title", "details", "views", "nickname", "create_time");
        info.put("is_station", authorIsHead(store, a));
        JSONArray photos = a.getJSONArray("photo");
        info.put("photo", photos == null ? "" : String.join(",", photos.toJavaList(String.class)));
        JSONObject counts = Store.pick(a, "face");
        counts.put("comment", String.valueOf(store.filter("village_comments", "article_id", id).size()));
        counts.put("zan_count", String.valueOf(store.filter("village_zans", "article_id", id).size()));
        counts.put("is_zan", liked(store, id, userId) ? "1" : "0");
        JSONObject out = new JSONObject(true);
        out.put("info", info);
        out.put("user", counts);
        return ok(out);
    }

    static Object comments(Request req) {
        Store store = req.store();
        user(req);
        String id = str(article(store, req.trimmed("article_id")), "article_id");
        return ok(page(Store.list(Store.page(newest(store.filter("village_comments", "article_id", id), "id"),
                req.intParam("p", 1), PAGE_SIZE), "id", "user_id", "nickname", "face", "content", "create_time")));
    }

    /** Likes the thing, or takes the like back. */
    static Object zan(Request req) {
        Store store = req.store();
        String userId = str(user(req), "user_id");
        String id = str(article(store, req.trimmed("article_id")), "article_id");
        if (liked(store, id, userId)) {
            store.table("village_zans").removeAll(store.filter("village_zans",
                    r -> id.equals(str(r, "article_id")) && userId.equals(str(r, "user_id"))));
            return ok("取消点赞", null);
        }
        JSONObject row = new JSONObject(true);
        row.put("article_id", id);
        row.put("user_id", userId);
        store.table("village_zans").add(row);
        return ok("点赞成功", null);
    }

    static Object addComment(Request req) {
        Store store = req.store();
        JSONObject u = user(req);
        String id = str(article(store, req.trimmed("article_id")), "article_id");
        String content = req.require("content", "评论内容不能为空");
        JSONObject row = Store.pick(u, "user_id", "nickname", "face");
        row.put("id", "");
        row.put("article_id", id);
        row.put("content", content);
        row.put("create_time", now());
        store.insert("village_comments", "id", row);
        return ok("评论成功", null);
    }

    /** A village special (乡愁录 entry): text and the uploaded photo addresses, comma separated. */
    static Object addSpecial(Request req) {
        Store store = req.store();
        JSONObject u = user(req);
        String cunId = str(village(store, req.trimmed("cun_id")), "cun_id");
        String details = req.require("details", "内容不能为空");
        JSONArray photos = new JSONArray();
        for (String p : req.trimmed("photos").split(",")) {
            if (!p.trim().isEmpty()) {
                photos.add(p.trim());
            }
        }
        JSONObject row = Store.pick(u, "user_id", "nickname", "face");
        row.put("article_id", "");
        row.put("cun_id", cunId);
        row.put("type", "2");
        row.put("title", "");
        row.put("details", details);
        row.put("photo", photos);
        row.put("views", "0");
        row.put("create_time", now());
        store.insert("village_articles", "article_id", row);
        return ok("发布成功", null);
    }

    /**
     * Residents and the station-head status: station_status 1 = a head is in place; cun_status 1 =
     * an application for the village is pending; my_status 0 = may apply, 1 = pending, 3 = rejected.
     */
    static Object residents(Request req) {
        Store store = req.store();
        String userId = str(user(req), "user_id");
        JSONObject v = village(store, req.trimmed("cun_id"));
        String cunId = str(v, "cun_id");
        List<JSONObject> residents = residentsOf(store, cunId);
        JSONObject mine = apply(store, userId, cunId);
        boolean pending = !store.filter("village_station_applies",
                r -> cunId.equals(str(r, "cun_id")) && "1".equals(str(r, "status"))
                        && !userId.equals(str(r, "user_id"))).isEmpty();
        JSONObject out = Store.list(residents.subList(0, Math.min(LATEST, residents.size())), "user_id", "face", "nickname");
        out.put("count", String.valueOf(residents.size()));
        out.put("station", station(store, v));
        out.put("station_status", str(v, "station_user_id").isEmpty() ? "0" : "1");
        out.put("cun_status", pending ? "1" : "0");
        out.put("my_status", mine == null ? "0" : str(mine, "status"));
        out.put("reason", str(mine, "reason"));
        return ok(out);
    }

    static Object allResidents(Request req) {
        Store store = req.store();
        user(req);
        String cunId = str(village(store, req.trimmed("cun_id")), "cun_id");
        return ok(page(Store.list(Store.page(residentsOf(store, cunId), req.intParam("p", 1), PAGE_SIZE),
                "user_id", "face", "nickname")));
    }

    static Object notices(Request req) {
        Store store = req.store();
        user(req);
        String cunId = str(village(store, req.trimmed("cun_id")), "cun_id");
        return ok(page(Store.list(Store.page(newest(store.filter("village_notices", "cun_id", cunId), "id"),
                req.intParam("p", 1), PAGE_SIZE), "face", "nickname", "content", "create_time")));
    }

    /** Only the village's head broadcasts. */
    static Object addNotice(Request req) {
        Store store = req.store();
        JSONObject u = user(req);
        JSONObject v = village(store, req.trimmed("cun_id"));
        checkHead(v, str(u, "user_id"), "只有村站长可以发布广播");
        String content = req.require("content", "内容不能为空");
        JSONObject row = Store.pick(u, "user_id", "nickname", "face");
        row.put("id", "");
        row.put("cun_id", str(v, "cun_id"));
        row.put("content", content);
        row.put("create_time", now());
        store.insert("village_notices", "id", row);
        return ok("发布成功", null);
    }

    /** Only the village's head edits the intro. */
    static Object editIntro(Request req) {
        Store store = req.store();
        JSONObject u = user(req);
        JSONObject v = village(store, req.trimmed("cun_id"));
        checkHead(v, str(u, "user_id"), "只有村站长可以修改简介");
        v.put("cun_intro", req.require("cun_intro", "简介不能为空"));
        return ok("修改成功", null);
    }

    static Object tels(Request req) {
        Store store = req.store();
        user(req);
        String cunId = str(village(store, req.trimmed("cun_id")), "cun_id");
        return ok(Store.list(store.filter("village_tels", "cun_id", cunId), "id", "name", "mobile"));
    }

    /** Only the head of the number's village deletes it. */
    static Object deleteTel(Request req) {
        Store store = req.store();
        JSONObject u = user(req);
        JSONObject tel = store.find("village_tels", "id", req.trimmed("id"));
        if (tel == null) {
            throw new ApiError("电话不存在");
        }
        checkHead(village(store, str(tel, "cun_id")), str(u, "user_id"), "只有村站长可以删除");
        store.delete("village_tels", "id", str(tel, "id"));
        return ok("删除成功", null);
    }

    /**
     * The stations (villages with a head), the towns, and the user's latest application as is_shen
     * (0 approved, 1 pending, 2 rejected).
     */
    static Object stationQuery(Request req) {
        Store store = req.store();
        String userId = str(user(req), "user_id");
        JSONArray stations = new JSONArray();
        boolean head = false;
        for (JSONObject v : store.filter("village_infos", r -> !str(r, "station_user_id").isEmpty())) {
            JSONObject o = new JSONObject(true);
            o.put("cun_name", str(v, "service_name"));
            o.put("chu_time", str(v, "station_time"));
            stations.add(o);
            head |= isHead(v, userId);
        }
        List<JSONObject> mine = store.filter("village_station_applies", "user_id", userId);
        String shen = "";
        if (!mine.isEmpty()) {
            String status = str(mine.get(mine.size() - 1), "status");
            shen = "3".equals(status) ? "2" : status;
        }
        JSONObject info = new JSONObject(true);
        info.put("is_station", head ? "1" : "0");
        info.put("station_list", stations);
        info.put("service_count", String.valueOf(stations.size()));
        info.put("dizhi_list", Store.list(store.table("towns"), "id", "name").getJSONArray("list"));
        info.put("xieyi", "村站长须为本村常住村民，负责发布本村通知、维护乡村简介和便民电话。");
        info.put("is_shen", shen);
        return ok(data("info", info));
    }

    /** A new 4-digit code for the user; the answer is its picture's address (any img/ path is served). */
    static Object verify(Request req) {
        String userId = AccountRoutes.userId(req);
        String code = String.format("%04d", AccountRoutes.RANDOM.nextInt(10000));
        req.store().map(APPLY_CODES).put(userId, code);
        System.out.println("Code for user " + userId + ": " + code);
        return ok(data("img", req.server().img("verify_" + userId + "_" + System.nanoTime() + ".png")));
    }

    /**
     * An application for the village: checks the fields and the code shown, then keeps it pending
     * (status 1) with the village's own region ids.
     */
    static Object stationApply(Request req) {
        Store store = req.store();
        String userId = AccountRoutes.userId(req);
        JSONObject row = new JSONObject(true);
        row.put("id", "");
        row.put("user_id", userId);
        row.put("cun_id", str(village(store, req.trimmed("cun_id")), "cun_id"));
        String[] required = {"service_name", "请输入姓名", "mobile", "请输入手机号", "age", "请输入年龄",
                "sex", "请选择性别", "mt", "请输入民族", "address", "请输入地址", "yyzz_photo", "请上传营业执照"};
        for (int i = 0; i < required.length; i += 2) {
            row.put(required[i], req.require(required[i], required[i + 1]));
        }
        AccountRoutes.checkMobile(str(row, "mobile"));
        if (!req.trimmed("yan").equals(store.map(APPLY_CODES).get(userId))) {
            throw new ApiError("验证码错误");
        }
        JSONObject town = store.find("towns", "id", str(store.find("villages", "id", str(row, "cun_id")), "region_id"));
        JSONObject area = store.find("homepage_regions", "area_id", str(town, "area_id"));
        row.put("prive_id", str(area, "provice_id"));
        row.put("city_id", str(area, "city_id"));
        row.put("area_id", str(town, "area_id"));
        row.put("region_id", str(town, "id"));
        for (String f : new String[]{"sn1", "sn2", "sn3"}) {
            row.put(f, req.trimmed(f));
        }
        row.put("status", "1");
        row.put("reason", "");
        store.map(APPLY_CODES).remove(userId);
        store.insert("village_station_applies", "id", row);
        return ok("提交成功，请等待审核", null);
    }

    /** The user's ledger grouped by day, newest day first, with each day's income and expense. */
    static Object ledger(Request req) {
        Store store = req.store();
        String userId = str(user(req), "user_id");
        Map<String, List<JSONObject>> days = new LinkedHashMap<String, List<JSONObject>>();
        List<JSONObject> rows = new ArrayList<JSONObject>(store.filter("village_ledger", "user_id", userId));
        rows.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        for (JSONObject r : rows) {
            days.computeIfAbsent(str(r, "date"), k -> new ArrayList<JSONObject>()).add(r);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> day : days.entrySet()) {
            BigDecimal in = BigDecimal.ZERO;
            BigDecimal out = BigDecimal.ZERO;
            JSONArray shu = new JSONArray();
            for (JSONObject r : day.getValue()) {
                BigDecimal m = new BigDecimal(str(r, "money"));
                if ("1".equals(str(r, "type"))) {
                    in = in.add(m);
                } else {
                    out = out.add(m);
                }
                shu.add(Store.pick(r, "id", "photo", "qudao", "yong", "type", "money"));
            }
            JSONObject title = new JSONObject(true);
            title.put("shijian", day.getKey());
            title.put("riqi", weekday(day.getKey()));
            title.put("shou", in.setScale(2).toPlainString());
            title.put("zhi", out.setScale(2).toPlainString());
            JSONObject group = new JSONObject(true);
            group.put("title", title);
            group.put("shu", shu);
            list.add(group);
        }
        return ok(data("list", list));
    }

    private static String weekday(String date) {
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
            return WEEK[c.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    static Object deleteLedger(Request req) {
        Store store = req.store();
        String userId = str(user(req), "user_id");
        JSONObject row = store.find("village_ledger", "id", req.trimmed("id"));
        if (row == null || !userId.equals(str(row, "user_id"))) {
            throw new ApiError("记录不存在");
        }
        store.delete("village_ledger", "id", str(row, "id"));
        return ok("删除成功", null);
    }
}
