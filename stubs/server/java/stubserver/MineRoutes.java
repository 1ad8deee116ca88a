// Part of the backend replacement used by tests and the start command (a stand-in for the real backend).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.AccountRoutes.userId;
import static stubserver.BackendServer.ok;
import static stubserver.Store.number;
import static stubserver.Store.str;

/**
 * Mine tab: order counts and the order list with its actions, the village station, real-name
 * certification, coupons, points, invitations, new-user goods and binding a bank card (ShopRoutes answers the bound card).
 * Tables: order_history (orders placed before this run, same shape as OrderRoutes's orders),
 * cun_stations, coupon_history, integral_rules, integral_logs, integral_roles, user_invitations,
 * newuser_goods, bank_cities (read and written: users, orders, user_coupons, ShopRoutes's bank_cards; read: goods, villages).
 */
public final class MineRoutes {

    static final int ORDER_PAGE_SIZE = 10;
    static final int NEWUSER_PAGE_SIZE = 4;

    private MineRoutes() {
    }

    static void register(BackendServer server) {
        server.route("app/uniapp/order_count", MineRoutes::orderCount);
        server.route("app/Uniapp/orderList", MineRoutes::orderList);
        server.route("app/my_order/cancel_order", MineRoutes::cancelOrder);
        server.route("app/my_order/ok_order", MineRoutes::confirmOrder);
        server.route("app/my_order/apply_back_money", MineRoutes::applyBack);
        server.route("app/user_laifu/cun_station_info", MineRoutes::cunStation);
        server.route("app/user_laifu/app_user_auth", MineRoutes::certify);
        server.route("app/coupon/coupon_list", MineRoutes::coupons);
        server.route("app/coupon/old_coupon_list", MineRoutes::oldCoupons);
        server.route("app/user_laifu/my_integral", MineRoutes::integral);
        server.route("app/user_laifu/promoting", MineRoutes::promote);
        server.route("app/user_laifu/subordinate", MineRoutes::invitations);
        // The home page's goods list shares this path; it keeps answering every hd_type but "6".
        final BackendServer.Handler goodsList = server.handler("app/Uniapp/indexGoodsListMiao");
        server.route("app/Uniapp/indexGoodsListMiao", req -> goodsList != null && !"6".equals(req.trimmed("hd_type"))
                ? goodsList.handle(req) : newUserGoods(req));
        server.route("app/user_laifu/hee_city_list", MineRoutes::bankCities);
        server.route("app/user_laifu/binding_page", MineRoutes::bindBankCard);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    // ---- orders ----

    /** The user's orders: this run's (newest first), then the earlier ones. */
    private static List<JSONObject> orders(Store store, String userId) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        List<JSONObject> placed = store.filter("orders", "user_id", userId);
        for (int i = placed.size() - 1; i >= 0; i--) {
            out.add(placed.get(i));
        }
        out.addAll(store.filter("order_history", "user_id", userId));
        return out;
    }

    private static JSONObject ownOrder(Request req) {
        String userId = userId(req);
        String orderId = req.trimmed("order_id");
        for (JSONObject o : orders(req.store(), userId)) {
            if (orderId.equals(str(o, "order_id"))) {
                return o;
            }
        }
        throw new ApiError("订单不存在");
    }

    /** Moves the order from status `from` to `to`, or answers `wrong`. */
    private static JSONObject move(Request req, String from, String to, String wrong) {
        JSONObject o = ownOrder(req);
        if (!from.equals(str(o, "status"))) {
            throw new ApiError(wrong);
        }
        o.put("status", to);
        return o;
    }

    /** OrderCountBean {count:{goods_order_0, _1, _2, _8}}: orders of the user in each status. */
    static Object orderCount(Request req) {
        List<JSONObject> rows = orders(req.store(), userId(req));
        JSONObject count = new JSONObject(true);
        for (String s : new String[]{"0", "1", "2", "8"}) {
            int n = 0;
            for (JSONObject o : rows) {
                if (s.equals(str(o, "status"))) {
                    n++;
                }
            }
            count.put("goods_order_" + s, String.valueOf(n));
        }
        JSONObject data = new JSONObject(true);
        data.put("count", count);
        return ok(data);
    }

    /** data: [{order_id, status, money, create_time, goods:[{title, photo, number}]}]; status "0" = all, paged by p. */
    static Object orderList(Request req) {
        final String status = req.trimmed("status");
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject o : orders(req.store(), userId(req))) {
            if (status.isEmpty() || "0".equals(status) || status.equals(str(o, "status"))) {
                rows.add(o);
            }
        }
        JSONArray arr = new JSONArray();
        for (JSONObject o : Store.page(rows, req.intParam("p", 1), ORDER_PAGE_SIZE)) {
            JSONObject item = Store.pick(o, "order_id", "status", "money", "create_time");
            JSONArray goods = new JSONArray();
            JSONArray lines = o.getJSONArray("goods");
            for (int i = 0; lines != null && i < lines.size(); i++) {
                goods.add(Store.pick(lines.getJSONObject(i), "title", "photo", "number"));
            }
            item.put("goods", goods);
            arr.add(item);
        }
        return ok(arr);
    }

    /** Cancels an unpaid order and gives its coupon back. */
    static Object cancelOrder(Request req) {
        JSONObject o = move(req, "0", "4", "只有待付款的订单可以取消");
        JSONObject coupon = req.store().find("user_coupons", "coupon_id", str(o, "coupon_id"));
        if (coupon != null) {
            coupon.put("status", "0");
        }
        return ok("订单已取消", null);
    }

    static Object confirmOrder(Request req) {
        move(req, "2", "3", "只有待收货的订单可以确认收货");
        return ok("确认收货成功", null);
    }

    static Object applyBack(Request req) {
        move(req, "1", "8", "只有待发货的订单可以申请退款");
        return ok("退款申请已提交", null);
    }

    // ---- station, certification ----

    /** CunStationBean {info:{status, name, phone, cun_name}}; status "0" when the village has no station. */
    static Object cunStation(Request req) {
        Store store = req.store();
        userId(req);
        String cunId = req.trimmed("cun_id");
        JSONObject station = store.find("cun_stations", "cun_id", cunId);
        JSONObject info = Store.pick(station, "status", "name", "phone");
        if (station == null) {
            info.put("status", "0");
        }
        info.put("cun_name", str(store.find("villages", "id", cunId), "name"));
        JSONObject data = new JSONObject(true);
        data.put("info", info);
        return ok(data);
    }

    /** Stores real name and id number; the user's status becomes "1" (under review). */
    static Object certify(Request req) {
        JSONObject u = AccountRoutes.user(req.store(), req.trimmed("user_id"));
        String realName = req.require("real_name", "请输入真实姓名");
        String idNumber = req.require("id_number", "请输入身份证号");
        if (!idNumber.matches("\\d{17}[\\dXx]")) {
            throw new ApiError("身份证号格式不正确");
        }
        if ("1".equals(str(u, "status")) || "2".equals(str(u, "status"))) {
            throw new ApiError("已提交过实名认证");
        }
        u.put("real_name", realName);
        u.put("id_number", idNumber.toUpperCase());
        u.put("status", "1");
        return ok("提交成功，请等待审核", null);
    }

    // ---- coupons ----

    private static final String[] COUPON_FIELDS = {"coupon_id", "title", "reduce_price", "full_price", "expire_date"};

    /** MyCouponCollectionListBean {list}: the user's unused coupons that have not expired. */
    static Object coupons(Request req) {
        final String userId = userId(req);
        final String today = today();
        return ok(Store.list(req.store().filter("user_coupons", r -> userId.equals(str(r, "user_id"))
                && "0".equals(str(r, "status")) && str(r, "expire_date").compareTo(today) >= 0), COUPON_FIELDS));
    }

    /** MyCouponCollectionHistoryListBean {list}: used coupons (status "1") and expired ones (status "2"). */
    static Object oldCoupons(Request req) {
        final String userId = userId(req);
        final String today = today();
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject c : req.store().filter("user_coupons", "user_id", userId)) {
            JSONObject row = Store.pick(c, COUPON_FIELDS);
            if ("1".equals(str(c, "status"))) {
                row.put("status", "1");
                rows.add(row);
            } else if (str(c, "expire_date").compareTo(today) < 0) {
                row.put("status", "2");
                rows.add(row);
            }
        }
        for (JSONObject c : req.store().filter("coupon_history", "user_id", userId)) {
            JSONObject row = Store.pick(c, COUPON_FIELDS);
            row.put("status", str(c, "status"));
            rows.add(row);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", rows);
        return ok(data);
    }

    // ---- points, invitations ----

    /**
     * MyIntegralListBean: info {user_int (sum of the user's points history), user_is_sign, user_sign_int,
     * int_roles} and the ways to earn points, each with is_end "1" once today's points reach int_limit.
     */
    static Object integral(Request req) {
        Store store = req.store();
        String userId = userId(req);
        String today = today();
        List<JSONObject> logs = store.filter("integral_logs", "user_id", userId);
        int total = 0;
        for (JSONObject l : logs) {
            total += number(str(l, "integral"));
        }
        JSONArray list = new JSONArray();
        String signToday = "0";
        for (JSONObject rule : store.table("integral_rules")) {
            int got = 0;
            for (JSONObject l : logs) {
                if (str(rule, "id").equals(str(l, "rule_id")) && today.equals(str(l, "date"))) {
                    got += number(str(l, "integral"));
                }
            }
            if ("sign".equals(str(rule, "code"))) {
                signToday = String.valueOf(got);
            }
            JSONObject item = Store.pick(rule, "id", "title", "content", "integral", "int_limit");
            item.put("is_end", got >= number(str(rule, "int_limit")) ? "1" : "0");
            list.add(item);
        }
        JSONObject info = new JSONObject(true);
        info.put("user_int", String.valueOf(total));
        info.put("user_is_sign", "0".equals(signToday) ? "0" : "1");
        info.put("user_sign_int", signToday);
        info.put("int_roles", str(store.first("integral_roles"), "content"));
        JSONObject data = new JSONObject(true);
        data.put("info", info);
        data.put("list", list);
        return ok(data);
    }

    /** MyPromoteBean {info:{invite_num, integral}}: how many the user invited and the points earned by it. */
    static Object promote(Request req) {
        List<JSONObject> rows = req.store().filter("user_invitations", "inviter_id", userId(req));
        int points = 0;
        for (JSONObject r : rows) {
            points += number(str(r, "integral"));
        }
        JSONObject info = new JSONObject(true);
        info.put("invite_num", String.valueOf(rows.size()));
        info.put("integral", String.valueOf(points));
        JSONObject data = new JSONObject(true);
        data.put("info", info);
        return ok(data);
    }

    static Object invitations(Request req) {
        return ok(Store.list(req.store().filter("user_invitations", "inviter_id", userId(req)),
                "user_id", "nickname", "face", "addtime"));
    }

    // ---- new-user goods ----

    /** hd_type "6": data [{goods_id, title, photo, mall_price (new-user price), price}], paged by pn. */
    static Object newUserGoods(Request req) {
        Store store = req.store();
        if (!"6".equals(req.trimmed("hd_type"))) {
            throw new ApiError("活动类型不存在");
        }
        JSONArray arr = new JSONArray();
        for (JSONObject n : Store.page(store.table("newuser_goods"), req.intParam("pn", 1), NEWUSER_PAGE_SIZE)) {
            JSONObject g = GoodsRoutes.goods(store, str(n, "goods_id"));
            JSONObject item = Store.pick(g, "goods_id", "title", "photo", "price");
            item.put("mall_price", str(n, "price"));
            arr.add(item);
        }
        return ok(arr);
    }

    // ---- bank card ----

    static Object bankCities(Request req) {
        return ok(Store.list(req.store().table("bank_cities"), "id", "name"));
    }

    /** Binds (or replaces) the user's card. */
    static Object bindBankCard(Request req) {
        Store store = req.store();
        String userId = userId(req);
        String realName = req.require("bank_realname", "请输入持卡人姓名");
        String num = req.require("bank_num", "请输入银行卡号");
        if (!num.matches("\\d{12,19}")) {
            throw new ApiError("银行卡号格式不正确");
        }
        String bank = req.require("bank_name", "请输入开户银行");
        if (store.find("bank_cities", "id", req.trimmed("city_id")) == null) {
            throw new ApiError("请选择开户城市");
        }
        JSONObject card = store.find("bank_cards", "user_id", userId);
        if (card == null) {
            card = new JSONObject(true);
            card.put("user_id", userId);
            store.table("bank_cards").add(card);
        }
        card.put("bank_realname", realName);
        card.put("bank_num", num);
        card.put("bank_name", bank);
        card.put("city_id", req.trimmed("city_id"));
        return ok("绑定成功", null);
    }
}
