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
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.AccountRoutes.userId;
import static stubserver.BackendServer.ok;
import static stubserver.GoodsRoutes.now;
import static stubserver.Store.fmt;
import static stubserver.Store.money;
import static stubserver.Store.number;
import static stubserver.Store.str;

/**
 * The goods home tab: sign-in and gift boxes, points (福豆), help-the-farmers goods, group buying
 * (goods, open groups, group orders), the coupon centre, the shop's goods search with categories
 * and keywords, and the banner.
 * Dates of seeded sign-ins and group ends are offsets (days / seconds) from the moment of the request.
 */
public final class HomePageRoutes {

    static final int PAGE_SIZE = 10;
    /** Transient map: "orders" is set once the seeded group orders were copied into the orders table. */
    static final String STATE = "homepage_state";

    private HomePageRoutes() {
    }

    static void register(BackendServer server) {
        server.route("app/sign/get_list", HomePageRoutes::signInfo);
        server.route("app/sign/signed", HomePageRoutes::sign);
        server.route("app/sign/package_list", HomePageRoutes::gifts);
        server.route("app/Integral_shop/goods_list", HomePageRoutes::pointsGoods);
        server.route("app/user_laifu/service_goods", HomePageRoutes::helpGoods);
        server.route("app/pintuan/index", HomePageRoutes::groupGoods);
        server.route("app/pintuan/detail", HomePageRoutes::groupGoodsInfo);
        server.route("app/pintuan/get_spec_price", HomePageRoutes::groupSpecPrice);
        server.route("app/pintuan/group_list", HomePageRoutes::openGroups);
        server.route("app/pintuan/get_group_photo", HomePageRoutes::groupFaces);
        server.route("app/pintuan/order", HomePageRoutes::groupOrder);
        server.route("app/pintuan/order_list", HomePageRoutes::groupOrders);
        server.route("app/pintuan/confirm_order", HomePageRoutes::confirmGroupOrder);
        server.route("app/pintuan/order_detail", HomePageRoutes::groupOrderInfo);
        server.route("app/change_point/logistic", HomePageRoutes::logistics);
        server.route("app/coupon/list", HomePageRoutes::coupons);
        server.route("app/coupon/get_coupon", HomePageRoutes::takeCoupon);
        server.route("app/Uniapp/indexBanner", HomePageRoutes::shopBanner);
        server.route("app/uniapp/cate_type1", HomePageRoutes::topCategories);
        server.route("app/uniapp/cate_type2", HomePageRoutes::subCategories);
        server.route("app/uniapp/keyword_list", HomePageRoutes::keywords);
        server.route("app/Uniapp/indexGoodsListMiao", HomePageRoutes::shopGoods);
        server.route("app/laifu/index1", HomePageRoutes::home);
        server.route("app/user_laifu/get_shou", HomePageRoutes::advs);
        server.route("app/user_laifu/get_user_dong", HomePageRoutes::news);
        server.route("app/my_config/update_version", HomePageRoutes::version);
        server.route("app/article/zhu_index", HomePageRoutes::aidBanner);
        server.route("app/article/zhu_list", HomePageRoutes::aidArticles);
    }

    private static int page(Request req, String key) {
        return req.intParam(key, 1);
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private static String time(String seconds) {
        if (seconds.isEmpty()) {
            return "";
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.parseLong(seconds) * 1000));
    }

    // ---- sign-in and points ----

    /** The date of a sign-in row: "date", or today plus "day_offset" for seeded rows. */
    private static String signDate(JSONObject row) {
        return row.containsKey("date") ? str(row, "date") : day(number(str(row, "day_offset")));
    }

    private static boolean signedOn(Store store, String userId, String date) {
        for (JSONObject row : store.filter("sign_days", "user_id", userId)) {
            if (date.equals(signDate(row))) {
                return true;
            }
        }
        return false;
    }

    /** Consecutive signed days ending yesterday. */
    private static int streakBefore(Store store, String userId) {
        int n = 0;
        while (n < 365 && signedOn(store, userId, day(-n - 1))) {
            n++;
        }
        return n;
    }

    /** Points for the n-th (1-based) day of a streak; the reward of day 7 goes on after it. */
    private static String reward(Store store, int n) {
        List<JSONObject> rewards = store.table("sign_rewards");
        return str(rewards.get(Math.min(n, rewards.size()) - 1), "integral");
    }

    /** SignBean: the seven days of the current streak window, today labelled "今日". */
    static Object signInfo(Request req) {
        Store store = req.store();
        String userId = userId(req);
        boolean today = signedOn(store, userId, day(0));
        int before = streakBefore(store, userId) % 7;
        String[] weeks = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        JSONArray list = new JSONArray();
        for (int i = 0; i < 7; i++) {
            int offset = i - before;
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, offset);
            JSONObject d = new JSONObject(true);
            d.put("day", offset == 0 ? "今日" : new SimpleDateFormat("MM.dd").format(c.getTime()));
            d.put("week", weeks[c.get(Calendar.DAY_OF_WEEK) - 1]);
            d.put("is_sign", signedOn(store, userId, day(offset)) ? "1" : "0");
            d.put("integral", reward(store, i + 1));
            list.add(d);
        }
        JSONObject data = new JSONObject(true);
        data.put("count_sign", String.valueOf(streakBefore(store, userId) + (today ? 1 : 0)));
        data.put("day_7_rule", str(store.first("sign_rules"), "day_7_rule"));
        data.put("list", list);
        return ok(data);
    }

    /**
     * Signs today: adds the day's points to the user's integral_logs (the points MineRoutes answers at
     * my_integral); every seventh day of a streak also gives a gift box. Answers SignedBean {goods_id} ("0": no gift).
     */
    static Object sign(Request req) {
        Store store = req.store();
        String userId = userId(req);
        if (signedOn(store, userId, day(0))) {
            throw new ApiError("今天已经签到过了");
        }
        int n = streakBefore(store, userId) + 1;
        String integral = reward(store, (n - 1) % 7 + 1);
        JSONObject row = new JSONObject(true);
        row.put("user_id", userId);
        row.put("date", day(0));
        row.put("integral", integral);
        store.table("sign_days").add(row);
        JSONObject log = new JSONObject(true);
        log.put("user_id", userId);
        log.put("rule_id", str(store.find("integral_rules", "code", "sign"), "id"));
        log.put("integral", integral);
        log.put("date", day(0));
        store.table("integral_logs").add(log);
        String goodsId = "0";
        if (n % 7 == 0) {
            goodsId = str(store.first("sign_rules"), "gift_goods_id");
            JSONObject gift = new JSONObject(true);
            gift.put("id", "");
            gift.put("user_id", userId);
            gift.put("week", "连续签到" + n + "天宝箱");
            gift.put("status", "1");
            gift.put("goods_id", goodsId);
            store.insert("sign_gifts", "id", gift);
        }
        JSONObject data = new JSONObject(true);
        data.put("goods_id", goodsId);
        return ok("签到成功，获得" + integral + "福豆", data);
    }

    /** SignGiftListBean: the user's boxes of one status, paged by pn. */
    static Object gifts(Request req) {
        Store store = req.store();
        final String userId = userId(req);
        final String status = req.trimmed("status");
        List<JSONObject> rows = store.filter("sign_gifts",
                r -> userId.equals(str(r, "user_id")) && status.equals(str(r, "status")));
        JSONObject data = Store.list(Store.page(rows, page(req, "pn"), PAGE_SIZE), "id", "week", "status", "goods_id");
        data.put("my_box_rule", str(store.first("sign_rules"), "my_box_rule"));
        return ok(data);
    }

    /** FudouShopListBean: the points goods, paged by p. */
    static Object pointsGoods(Request req) {
        userId(req);
        return ok(Store.list(Store.page(req.store().table("fudou_goods"), page(req, "p"), PAGE_SIZE),
                "goods_id", "title", "photo", "integral", "sold_num"));
    }

    /** HelpDisabledListBean {goods_list}: the help-the-farmers goods, paged by p. */
    static Object helpGoods(Request req) {
        Store store = req.store();
        userId(req);
        JSONArray list = new JSONArray();
        for (JSONObject row : Store.page(store.table("help_goods"), page(req, "p"), PAGE_SIZE)) {
            JSONObject g = GoodsRoutes.goods(store, str(row, "goods_id"));
            JSONObject item = Store.pick(g, "goods_id", "title", "mall_price", "price", "sold_num", "photo");
            item.put("intro", str(row, "intro"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("goods_list", list);
        return ok(data);
    }

    // ---- group buying ----

    private static JSONObject groupGoods(Store store, String goodsId) {
        JSONObject p = store.find("pintuan_goods", "goods_id", goodsId);
        if (p == null) {
            throw new ApiError("拼团商品不存在");
        }
        return p;
    }

    /** The group price of a goods line: its normal price less the group's reduction. OrderRoutes prices shop_type "5" with it. */
    static String groupPrice(Store store, String goodsId, String price) {
        BigDecimal v = money(price).subtract(money(str(groupGoods(store, goodsId), "reduce")));
        return fmt(v.signum() < 0 ? BigDecimal.ZERO : v);
    }

    private static long groupEnd(JSONObject tuan) {
        return tuan.containsKey("end_time") ? Long.parseLong(str(tuan, "end_time"))
                : now() + Long.parseLong(str(tuan, "end_offset"));
    }

    private static int need(Store store, JSONObject tuan) {
        int people = number(str(groupGoods(store, str(tuan, "goods_id")), "people"));
        return Math.max(0, people - store.filter("pintuan_members", "tuan_id", str(tuan, "tuan_id")).size());
    }

    static Object groupGoods(Request req) {
        Store store = req.store();
        userId(req);
        JSONArray list = new JSONArray();
        for (JSONObject p : Store.page(store.table("pintuan_goods"), page(req, "p"), PAGE_SIZE)) {
            JSONObject g = GoodsRoutes.goods(store, str(p, "goods_id"));
            JSONObject item = Store.pick(g, "goods_id", "title", "photo", "mall_price");
            item.put("pintuan_price", groupPrice(store, str(g, "goods_id"), str(g, "mall_price")));
            item.put("people", str(p, "people"));
            item.put("sold_num", str(p, "sold_num"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return ok(data);
    }

    /** GroupBuyingGoodsDetailsData: the goods details plus pintuan_price and people. */
    static Object groupGoodsInfo(Request req) {
        Store store = req.store();
        userId(req);
        JSONObject p = groupGoods(store, req.trimmed("goods_id"));
        JSONObject g = GoodsRoutes.goods(store, str(p, "goods_id"));
        JSONObject data = GoodsRoutes.details(req, g);
        data.getJSONObject("info").put("sold_num", str(p, "sold_num"));
        data.put("pintuan_price", groupPrice(store, str(g, "goods_id"), str(g, "mall_price")));
        data.put("people", str(p, "people"));
        return ok(data);
    }

    /** GoodsDetailsGGData for a spec: status "1" the group price, else the spec's own price. */
    static Object groupSpecPrice(Request req) {
        Store store = req.store();
        userId(req);
        final String goodsId = str(groupGoods(store, req.trimmed("goods_id")), "goods_id");
        final String key = req.require("spec_key", "请选择规格");
        List<JSONObject> specs = store.filter("goods_specs",
                r -> goodsId.equals(str(r, "goods_id")) && key.equals(str(r, "key")));
        if (specs.isEmpty()) {
            throw new ApiError("该规格不存在");
        }
        JSONObject spec = specs.get(0);
        JSONObject data = new JSONObject(true);
        data.put("src", str(spec, "src"));
        data.put("price", "1".equals(req.trimmed("status")) ? groupPrice(store, goodsId, str(spec, "price"))
                : fmt(money(str(spec, "price"))));
        return ok(data);
    }

    /** GroupBuyingGoodsDetailsListBean: the goods' groups still open (not full, not ended). */
    static Object openGroups(Request req) {
        Store store = req.store();
        userId(req);
        final String goodsId = str(groupGoods(store, req.trimmed("goods_id")), "goods_id");
        JSONArray list = new JSONArray();
        for (JSONObject t : store.filter("pintuan_tuans", "goods_id", goodsId)) {
            if (need(store, t) == 0 || groupEnd(t) <= now()) {
                continue;
            }
            JSONObject starter = store.find("users", "user_id", str(t, "user_id"));
            JSONObject item = new JSONObject(true);
            item.put("tuan_id", str(t, "tuan_id"));
            item.put("nickname", str(starter, "nickname"));
            item.put("face", str(starter, "face"));
            item.put("need", String.valueOf(need(store, t)));
            item.put("now_time", String.valueOf(now()));
            item.put("end_time", String.valueOf(groupEnd(t)));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return ok(data);
    }

    private static JSONObject tuan(Store store, String tuanId) {
        JSONObject t = store.find("pintuan_tuans", "tuan_id", tuanId);
        if (t == null) {
            throw new ApiError("该团不存在");
        }
        return t;
    }

    /** GroupBuyingGoodsDetailsFaceListBean: the members of a group and how many are still needed. */
    static Object groupFaces(Request req) {
        Store store = req.store();
        userId(req);
        JSONObject t = tuan(store, req.trimmed("tuan_id"));
        JSONArray list = new JSONArray();
        for (JSONObject m : store.filter("pintuan_members", "tuan_id", str(t, "tuan_id"))) {
            list.add(Store.pick(store.find("users", "user_id", str(m, "user_id")), "nickname", "face"));
        }
        JSONObject data = new JSONObject(true);
        data.put("need", String.valueOf(need(store, t)));
        data.put("list", list);
        return ok(data);
    }

    /** Copies the seeded group orders into the shared orders table once per seed load. */
    private static void seedOrders(Store store) {
        if (store.map(STATE).containsKey("orders")) {
            return;
        }
        store.map(STATE).put("orders", "1");
        for (JSONObject o : store.table("pintuan_orders")) {
            store.table("orders").add((JSONObject) o.clone());
        }
    }

    /**
     * Places a group order (an order of shop_type "5", priced by OrderRoutes at the group price) and
     * starts a group, or joins the open group tuan_id. Answers {order_id, money, tuan_id}.
     */
    static Object groupOrder(Request req) {
        Store store = req.store();
        seedOrders(store);
        String userId = userId(req);
        JSONObject t = null;
        if (req.has("tuan_id")) {
            t = tuan(store, req.trimmed("tuan_id"));
            if (need(store, t) == 0 || groupEnd(t) <= now()) {
                throw new ApiError("该团已结束");
            }
            for (JSONObject m : store.filter("pintuan_members", "tuan_id", str(t, "tuan_id"))) {
                if (userId.equals(str(m, "user_id"))) {
                    throw new ApiError("您已参加该团");
                }
            }
        }
        JSONObject answer = (JSONObject) OrderRoutes.addOrder(req);
        JSONObject data = answer.getJSONObject("data");
        JSONObject order = store.find("orders", "order_id", str(data, "order_id"));
        String goodsId = str(order.getJSONArray("goods").getJSONObject(0), "goods_id");
        groupGoods(store, goodsId);
        if (t == null) {
            t = new JSONObject(true);
            t.put("tuan_id", "");
            t.put("goods_id", goodsId);
            t.put("user_id", userId);
            t.put("end_time", String.valueOf(now() + 24 * 3600));
            store.insert("pintuan_tuans", "tuan_id", t);
        }
        JSONObject m = new JSONObject(true);
        m.put("tuan_id", str(t, "tuan_id"));
        m.put("user_id", userId);
        store.table("pintuan_members").add(m);
        order.put("tuan_id", str(t, "tuan_id"));
        data.put("tuan_id", str(t, "tuan_id"));
        return answer;
    }

    private static JSONObject groupOrder(Store store, String userId, String orderId) {
        JSONObject o = store.find("orders", "order_id", orderId);
        if (o == null || !userId.equals(str(o, "user_id")) || !"5".equals(str(o, "shop_type"))) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    /** GroupBuyingOrderListBean: the user's group orders, newest first, of one status ("-1": all), paged by p. */
    static Object groupOrders(Request req) {
        Store store = req.store();
        seedOrders(store);
        final String userId = userId(req);
        final String status = req.trimmed("status");
        List<JSONObject> rows = store.filter("orders", r -> userId.equals(str(r, "user_id"))
                && "5".equals(str(r, "shop_type")) && ("-1".equals(status) || status.equals(str(r, "status"))));
        rows.sort(Comparator.comparing((JSONObject r) -> number(str(r, "order_id"))).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject o : Store.page(rows, page(req, "p"), PAGE_SIZE)) {
            JSONObject line = o.getJSONArray("goods").getJSONObject(0);
            JSONObject item = new JSONObject(true);
            item.put("id", str(o, "order_id"));
            item.put("status", str(o, "status"));
            item.put("pay_time", time(str(o, "pay_time")));
            item.put("good_money", str(o, "money"));
            item.put("freight", money(str(o, "freight")).signum() == 0 ? "0" : str(o, "freight"));
            item.put("goods_name", str(line, "title"));
            item.put("price", str(line, "price"));
            item.put("num", str(line, "number"));
            item.put("photo", str(line, "photo"));
            item.put("key_name", str(line, "key_name"));
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return ok(data);
    }

    /** Confirms receipt of a shipped ("2") group order; it becomes "7" (to evaluate). */
    static Object confirmGroupOrder(Request req) {
        Store store = req.store();
        seedOrders(store);
        JSONObject o = groupOrder(store, userId(req), req.trimmed("order_id"));
        if (!"2".equals(str(o, "status"))) {
            throw new ApiError("该订单不能确认收货");
        }
        o.put("status", "7");
        return ok("确认收货成功", null);
    }

    static Object groupOrderInfo(Request req) {
        Store store = req.store();
        seedOrders(store);
        JSONObject o = groupOrder(store, userId(req), req.trimmed("order_id"));
        JSONObject line = o.getJSONArray("goods").getJSONObject(0);
        String[][] names = {{"0", "待成团"}, {"1", "待发货"}, {"2", "待收货"}, {"7", "待评价"}, {"8", "已完成"}, {"10", "补货"}};
        JSONObject data = Store.pick(o, "order_id", "tuan_id", "status", "freight", "name", "mobile", "address");
        for (String[] n : names) {
            if (n[0].equals(str(o, "status"))) {
                data.put("status_name", n[1]);
            }
        }
        data.put("goods_id", str(line, "goods_id"));
        data.put("goods_name", str(line, "title"));
        data.put("photo", str(line, "photo"));
        data.put("key_name", str(line, "key_name"));
        data.put("price", str(line, "price"));
        data.put("num", str(line, "number"));
        data.put("good_money", str(o, "money"));
        data.put("create_time", time(str(o, "create_time")));
        data.put("pay_time", time(str(o, "pay_time")));
        return ok(data);
    }

    /** The logistics of a shipped order of the user, as one line of text. */
    static Object logistics(Request req) {
        Store store = req.store();
        seedOrders(store);
        String userId = userId(req);
        JSONObject o = store.find("orders", "order_id", req.trimmed("order_id"));
        if (o == null || !userId.equals(str(o, "user_id"))) {
            throw new ApiError("订单不存在");
        }
        if (str(o, "express").isEmpty()) {
            throw new ApiError("暂无物流信息");
        }
        return ok(str(o, "express"));
    }

    // ---- coupons ----

    private static JSONObject taken(Store store, final String userId, final String tplId) {
        List<JSONObject> rows = store.filter("user_coupons",
                r -> userId.equals(str(r, "user_id")) && tplId.equals(str(r, "tpl_id")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** CouponCollectionListBean: the coupons on offer, status "1" when the user has taken it. */
    static Object coupons(Request req) {
        Store store = req.store();
        String userId = userId(req);
        JSONArray list = new JSONArray();
        for (JSONObject c : store.table("coupon_templates")) {
            if ("1".equals(str(c, "new_user"))) {
                continue;
            }
            JSONObject item = Store.pick(c, "coupon_id", "title", "reduce_price", "full_price", "expire_date");
            item.put("status", taken(store, userId, str(c, "coupon_id")) == null ? "0" : "1");
            list.add(item);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return ok(data);
    }

    /** Takes a coupon once: the user gets a usable coupon (user_coupons) for the order screen. */
    static Object takeCoupon(Request req) {
        Store store = req.store();
        String userId = userId(req);
        JSONObject c = store.find("coupon_templates", "coupon_id", req.trimmed("coupon_id"));
        if (c == null) {
            throw new ApiError("优惠券不存在");
        }
        if (taken(store, userId, str(c, "coupon_id")) != null) {
            throw new ApiError("您已经领取过该优惠券");
        }
        JSONObject u = Store.pick(c, "title", "reduce_price", "full_price", "expire_date");
        u.put("coupon_id", "");
        u.put("user_id", userId);
        u.put("status", "0");
        u.put("tpl_id", str(c, "coupon_id"));
        store.insert("user_coupons", "coupon_id", u);
        return ok("领取成功", null);
    }

    // ---- shop goods ----

    /** data: [{ad_id, photo}] */
    static Object shopBanner(Request req) {
        userId(req);
        JSONArray list = new JSONArray();
        for (JSONObject ad : req.store().table("opt_ads")) {
            list.add(Store.pick(ad, "ad_id", "photo"));
        }
        return ok(list);
    }

    static Object topCategories(Request req) {
        userId(req);
        return ok(Store.list(req.store().filter("goods_cates", "parent_id", "0"), "cate_id", "cate_name"));
    }

    static Object subCategories(Request req) {
        userId(req);
        return ok(Store.list(req.store().filter("goods_cates", "parent_id", req.trimmed("cate_id")), "cate_id", "cate_name"));
    }

    static Object keywords(Request req) {
        userId(req);
        return ok(Store.list(req.store().table("search_keywords"), "title"));
    }

    /**
     * [HomePageGoodsListBean] of the shop's goods (mall_price in cents), paged by pn: filtered by
     * keyword (in the title), cate_id (the category or its sub-categories) and price from xiao to da;
     * order 2 by sales, 3 price high to low, 4 low to high, else as listed.
     */
    static Object shopGoods(Request req) {
        final Store store = req.store();
        userId(req);
        final String keyword = req.trimmed("keyword");
        final String cateId = req.trimmed("cate_id");
        final BigDecimal low = req.has("xiao") ? money(req.trimmed("xiao")) : null;
        final BigDecimal high = req.has("da") ? money(req.trimmed("da")) : null;
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject row : store.table("opt_shop_goods")) {
            JSONObject g = GoodsRoutes.goods(store, str(row, "goods_id"));
            BigDecimal price = money(str(g, "mall_price"));
            JSONObject cate = store.find("goods_cates", "cate_id", str(row, "cate_id"));
            if ((!keyword.isEmpty() && !str(g, "title").contains(keyword))
                    || (!cateId.isEmpty() && !cateId.equals(str(cate, "cate_id")) && !cateId.equals(str(cate, "parent_id")))
                    || (low != null && price.compareTo(low) < 0) || (high != null && price.compareTo(high) > 0)) {
                continue;
            }
            rows.add(g);
        }
        String order = req.trimmed("order");
        if ("2".equals(order)) {
            rows.sort(Comparator.comparing((JSONObject g) -> number(str(g, "sold_num"))).reversed());
        } else if ("3".equals(order)) {
            rows.sort(Comparator.comparing((JSONObject g) -> money(str(g, "mall_price"))).reversed());
        } else if ("4".equals(order)) {
            rows.sort(Comparator.comparing((JSONObject g) -> money(str(g, "mall_price"))));
        }
        JSONArray list = new JSONArray();
        for (JSONObject g : Store.page(rows, page(req, "pn"), PAGE_SIZE)) {
            JSONObject item = Store.pick(g, "goods_id", "photo", "title", "sold_num", "fan_integral");
            item.put("mall_price", money(str(g, "mall_price")).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString());
            list.add(item);
        }
        return ok(list);
    }

    // ---- the tab's home data ----

    /** HomePageBean: the user's region (empty when the user has no village) and the banner. */
    static Object home(Request req) {
        Store store = req.store();
        JSONObject u = AccountRoutes.user(store, req.trimmed("user_id"));
        JSONObject info = new JSONObject(true);
        JSONObject cun = store.find("villages", "id", str(u, "cun_id"));
        if (cun != null) {
            JSONObject town = store.find("towns", "id", str(cun, "region_id"));
            info.putAll(Store.pick(store.find("homepage_regions", "area_id", str(town, "area_id")),
                    "provice_id", "provice_name", "city_id", "city_name", "area_id", "area_name"));
            info.put("town_id", str(town, "id"));
            info.put("town_name", str(town, "name"));
            info.put("cun_id", str(cun, "id"));
            info.put("cun_name", str(cun, "name"));
        }
        JSONObject data = Store.list(store.table("homepage_banners"), "photo", "app_type", "goods_id");
        data.put("info", info);
        return ok(data);
    }

    /** HomePageAdvBean: the activity tiles (list) and the help-the-farmers picture (list1). */
    static Object advs(Request req) {
        Store store = req.store();
        userId(req);
        JSONObject data = Store.list(store.filter("homepage_advs", "place", "tile"), "photo");
        data.put("list1", Store.list(store.filter("homepage_advs", "place", "help"), "photo").get("list"));
        return ok(data);
    }

    /** DongListBean: the latest user news lines. */
    static Object news(Request req) {
        userId(req);
        return ok(Store.list(req.store().table("homepage_news"), "shu"));
    }

    /** UpdataApkBean: the newest version of the app. */
    static Object version(Request req) {
        JSONObject data = new JSONObject(true);
        data.put("info", Store.pick(req.store().first("app_versions"), "version", "is_updates", "intro"));
        return ok(data);
    }

    /** Adds the new-user gift and the IM account to the my_info answer: new_juan "0" while the gift coupon is not taken. */
    static void newUserInfo(Store store, JSONObject data) {
        JSONObject info = data.getJSONObject("info");
        String userId = str(info, "user_id");
        JSONObject gift = store.find("coupon_templates", "new_user", "1");
        info.put("new_juan", gift == null || taken(store, userId, str(gift, "coupon_id")) != null ? "1" : "0");
        info.put("im_name", "yps_" + userId);
        info.put("im_pwd", "im" + userId);
        if (gift != null) {
            data.put("coupon", Store.pick(gift, "coupon_id", "reduce_price", "expire_date"));
        }
    }

    // ---- accessibility articles ----

    /** AidDisabilityListBean: the banner of the accessibility page. */
    static Object aidBanner(Request req) {
        userId(req);
        return ok(Store.list(req.store().table("aid_ads"), "photo"));
    }

    /** [HomePageNewsListBean.ListBean]: the news articles listed on the accessibility page, paged by pn. */
    static Object aidArticles(Request req) {
        Store store = req.store();
        userId(req);
        List<JSONObject> articles = new ArrayList<JSONObject>();
        for (JSONObject row : Store.page(store.table("aid_articles"), page(req, "pn"), PAGE_SIZE)) {
            articles.add(HomeRoutes.article(store, str(row, "article_id")));
        }
        return ok(HomeRoutes.rows(store, articles));
    }
}
