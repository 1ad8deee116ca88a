// Part of the backend replacement used by tests and the start command (a stand-in for the real backend).
package stubserver;

import com.alibaba.fastjson.JSONObject;
import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Request;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import static stubserver.AccountRoutes.userId;
import static stubserver.BackendServer.ok;
import static stubserver.Store.fmt;
import static stubserver.Store.money;
import static stubserver.Store.str;

/**
 * Share bar, the user's small shop (goods, orders, profits), disability-aid store applications,
 * the village service station, operation centres, wholesale goods, local-merchant payment, the
 * wallet, pay password and withdrawal. Balances are OrderRoutes's "balances" table.
 * Tables: shop_cates, shop_ads, shop_goods, shop_orders, dcs_applies, stations, station_profits,
 * invitations, invitation_profits, center_areas, center_applies, wholesale_goods, merchants,
 * merchant_pays, pay_passwords, bank_cards, money_logs, withdrawals
 * (read: goods, small_shop_goods, balances, member_messages).
 */
public final class ShopRoutes {
    static final int PAGE_SIZE = 10;

    private ShopRoutes() {
    }

    static void register(BackendServer server) {
        server.route("app/small_shop/sun_my_shop_type", ShopRoutes::shopCates);
        server.route("app/small_shop/sun_my_shop", ShopRoutes::shopGoods);
        server.route("app/small_shop/my_shop", ShopRoutes::myShop);
        server.route("app/small_shop/fengoods_list", ShopRoutes::cloudGoods);
        server.route("app/small_shop/shop_goods_list", ShopRoutes::shopGoodsList);
        server.route("app/small_shop/shop_goods_delete", ShopRoutes::shopGoodsDelete);
        server.route("app/small_shop/order_list", ShopRoutes::shopOrders);
        server.route("app/small_shop/my_fenhong", ShopRoutes::shopProfits);
        server.route("app/small_shop/can_list", ShopRoutes::dcsList);
        server.route("app/small_shop/zhucan_shen", ShopRoutes::dcsApply);
        server.route("app/user_laifu/service_center", ShopRoutes::station);
        server.route("app/msg/msg", ShopRoutes::stationMsg);
        server.route("app/user_laifu/set_station_zhi", ShopRoutes::stationSetInfo);
        server.route("app/user_laifu/ti_service_set", ShopRoutes::stationSet);
        server.route("app/user_laifu/center_list", ShopRoutes::invitations);
        server.route("app/user_laifu/center_get_list", ShopRoutes::invitationProfits);
        server.route("app/service_station/service_station_fenhong", ShopRoutes::stationProfits);
        server.route("app/user_laifu/area_status", ShopRoutes::centerAreas);
        server.route("app/user_laifu/center_apply", ShopRoutes::centerApply);
        server.route("app/Wholesale/goods_list", ShopRoutes::wholesaleGoods);
        server.route("app/shop/pay_log", ShopRoutes::merchantPay);
        server.route("app/user_laifu/pwd_save", ShopRoutes::payPswSave);
        server.route("app/user_laifu/binding", ShopRoutes::bankCard);
        server.route("app/user_laifu/tixian", ShopRoutes::withdraw);
        server.route("app/user_laifu/user_cash_list", ShopRoutes::withdrawals);
        server.route("app/user_laifu/my_money", ShopRoutes::wallet);
        server.route("app/user_laifu/user_money_logs", ShopRoutes::moneyLogs);
    }

    // ---- helpers ----

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** {"list":[...]} of one page (key "p") of the rows, with the given fields. */
    private static JSONObject page(Request req, List<JSONObject> rows, String... fields) {
        return Store.list(Store.page(rows, req.intParam("p", 1), PAGE_SIZE), fields);
    }

    /** Goods rows (goods_id, title, photo, mall_price) for the goods ids of the rows, in their order. */
    private static List<JSONObject> goodsOf(Store store, List<JSONObject> rows) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject r : rows) {
            JSONObject g = store.find("goods", "goods_id", str(r, "goods_id"));
            if (g != null) {
                out.add(g);
            }
        }
        return out;
    }

    private static final String[] GOODS = {"goods_id", "title", "photo", "mall_price"};

    private static BigDecimal balance(Store store, String userId) {
        return money(str(store.find("balances", "user_id", userId), "money"));
    }

    private static void setBalance(Store store, String userId, BigDecimal value) {
        JSONObject row = store.find("balances", "user_id", userId);
        if (row == null) {
            row = new JSONObject(true);
            row.put("user_id", userId);
            store.table("balances").add(row);
        }
        row.put("money", fmt(value));
    }

    /** Adds the amount to the user's balance and logs it as a profit. */
    static void credit(Store store, String userId, BigDecimal m, String title) {
        setBalance(store, userId, balance(store, userId).add(m));
        JSONObject row = new JSONObject(true);
        row.put("user_id", userId);
        row.put("title", title);
        row.put("money", fmt(m));
        row.put("ctime", now());
        store.table("money_logs").add(row);
    }

    /** Checks the pay password the request carries in "pwd". */
    private static void checkPayPsw(Request req, String userId) {
        JSONObject row = req.store().find("pay_passwords", "user_id", userId);
        if (row == null) {
            throw new ApiError("请先设置支付密码");
        }
        if (!str(row, "pwd").equals(req.trimmed("pwd"))) {
            throw new ApiError("支付密码错误");
        }
    }

    /** A positive amount from "money", at most two decimals. */
    private static BigDecimal amount(Request req, String emptyMessage) {
        String s = req.require("money", emptyMessage);
        BigDecimal m = money(s);
        if (m.signum() <= 0 || m.scale() > 2) {
            throw new ApiError("金额格式不正确");
        }
        return m;
    }

    // ---- share bar and small shop ----

    static Object shopCates(Request req) {
        userId(req);
        return ok(Store.list(req.store().table("shop_cates"), "id", "name", "photo"));
    }

    /** PreferredStoreBean: goods of the category (all when cate_id is empty) and, on page 1, the ads. */
    static Object shopGoods(Request req) {
        userId(req);
        final String cate = req.trimmed("cate_id");
        Store store = req.store();
        List<JSONObject> rows = store.filter("shop_goods", r -> cate.isEmpty() || cate.equals(str(r, "cate_id")));
        JSONObject data = page(req, goodsOf(store, rows), GOODS);
        data.put("ad_list", Store.list(store.table("shop_ads"), "photo").get("list"));
        return ok(data);
    }

    /** Profit so far: the user's shop orders' profits less their refunds. */
    private static BigDecimal shopProfit(Store store, String userId) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject o : store.filter("shop_orders", "shop_user_id", userId)) {
            sum = "1".equals(str(o, "type")) ? sum.add(money(str(o, "money"))) : sum.subtract(money(str(o, "money")));
        }
        return sum;
    }

    /** PreferredStoreBean: info {lj_price, ktx_price (the balance)} and a page of the user's shop goods. */
    static Object myShop(Request req) {
        Store store = req.store();
        String userId = userId(req);
        JSONObject data = page(req, goodsOf(store, store.filter("small_shop_goods", "user_id", userId)), GOODS);
        JSONObject info = new JSONObject(true);
        info.put("lj_price", fmt(shopProfit(store, userId)));
        info.put("ktx_price", fmt(balance(store, userId)));
        data.put("info", info);
        return ok(data);
    }

    /** Every goods the cloud warehouse holds, paged. */
    static Object cloudGoods(Request req) {
        userId(req);
        return ok(page(req, req.store().table("goods"), GOODS));
    }

    static Object shopGoodsList(Request req) {
        userId(req);
        Store store = req.store();
        String shopUser = str(AccountRoutes.user(store, req.trimmed("shop_user_id")), "user_id");
        return ok(page(req, goodsOf(store, store.filter("small_shop_goods", "user_id", shopUser)), GOODS));
    }

    static Object shopGoodsDelete(Request req) {
        final String userId = userId(req);
        final String goodsId = req.trimmed("goods_id");
        Store store = req.store();
        List<JSONObject> rows = store.filter("small_shop_goods",
                r -> userId.equals(str(r, "user_id")) && goodsId.equals(str(r, "goods_id")));
        if (rows.isEmpty()) {
            throw new ApiError("商品不在您的小店中");
        }
        store.table("small_shop_goods").removeAll(rows);
        return ok("删除成功", null);
    }

    /** type "1" profits, "2" refunds, anything else all; newest first. */
    static Object shopOrders(Request req) {
        final String userId = userId(req);
        final String type = req.trimmed("type");
        List<JSONObject> rows = req.store().filter("shop_orders", r -> userId.equals(str(r, "shop_user_id"))
                && (!"1".equals(type) && !"2".equals(type) || type.equals(str(r, "type"))));
        rows.sort((a, b) -> str(b, "ctime").compareTo(str(a, "ctime")));
        return ok(page(req, rows, "order_id", "user_name", "ctime", "type", "money", "title"));
    }

    /** Orders, estimated profit (all) and settled profit (settled "1") of today, yesterday, this and last month. */
    static Object shopProfits(Request req) {
        Store store = req.store();
        String userId = userId(req);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat month = new SimpleDateFormat("yyyy-MM");
        Calendar c = Calendar.getInstance();
        String[] keys = {"jin", "zuo", "yue", "syue"};
        String[] prefixes = new String[4];
        prefixes[0] = day.format(c.getTime());
        prefixes[2] = month.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, -1);
        prefixes[1] = day.format(c.getTime());
        c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        prefixes[3] = month.format(c.getTime());
        JSONObject info = new JSONObject(true);
        info.put("lj_price", fmt(shopProfit(store, userId)));
        info.put("ktx_price", fmt(balance(store, userId)));
        for (int i = 0; i < keys.length; i++) {
            int orders = 0;
            BigDecimal yg = BigDecimal.ZERO;
            BigDecimal js = BigDecimal.ZERO;
            for (JSONObject o : store.filter("shop_orders", "shop_user_id", userId)) {
                if (!str(o, "ctime").startsWith(prefixes[i])) {
                    continue;
                }
                BigDecimal m = "1".equals(str(o, "type")) ? money(str(o, "money")) : money(str(o, "money")).negate();
                orders++;
                yg = yg.add(m);
                if ("1".equals(str(o, "settled"))) {
                    js = js.add(m);
                }
            }
            info.put("order_" + keys[i], String.valueOf(orders));
            info.put("yg_" + keys[i], fmt(yg));
            info.put("js_" + keys[i], fmt(js));
        }
        JSONObject data = new JSONObject(true);
        data.put("info", info);
        return ok(data);
    }

    // ---- disability-aid store applications ----

    static Object dcsList(Request req) {
        String userId = userId(req);
        List<JSONObject> rows = req.store().filter("dcs_applies", "user_id", userId);
        return ok(page(req, rows, "id", "name", "phone", "photo", "status", "info", "ctime"));
    }

    /** A new application (status "1", under review). */
    static Object dcsApply(Request req) {
        String userId = userId(req);
        String name = req.require("name", "请输入店铺名称");
        String phone = req.require("phone", "请输入手机号");
        AccountRoutes.checkMobile(phone);
        String photo = req.require("photo", "请上传店铺照片");
        JSONObject row = new JSONObject(true);
        row.put("id", "");
        row.put("user_id", userId);
        row.put("name", name);
        row.put("phone", phone);
        row.put("photo", photo);
        row.put("status", "1");
        row.put("info", "");
        row.put("ctime", now());
        req.store().insert("dcs_applies", "id", row);
        return ok("提交成功，请等待审核", null);
    }

    // ---- village service station ----

    private static JSONObject ownStation(Request req) {
        JSONObject s = req.store().find("stations", "user_id", userId(req));
        if (s == null) {
            throw new ApiError("您还没有村服务站");
        }
        return s;
    }

    static Object station(Request req) {
        JSONObject data = new JSONObject(true);
        data.put("info", Store.pick(ownStation(req), "shou_num", "paddlist", "face", "is_yun", "yun_xieyi", "jujue_reason", "station_share"));
        return ok(data);
    }

    /** info.num: the user's unread messages. */
    static Object stationMsg(Request req) {
        final String userId = userId(req);
        int n = req.store().filter("member_messages", r -> userId.equals(str(r, "user_id")) && "0".equals(str(r, "is_read"))).size();
        JSONObject info = new JSONObject(true);
        info.put("num", String.valueOf(n));
        JSONObject data = new JSONObject(true);
        data.put("info", info);
        return ok(data);
    }

    static Object stationSetInfo(Request req) {
        JSONObject data = new JSONObject(true);
        data.put("info", Store.pick(ownStation(req), "name", "tel", "face", "paddlist"));
        return ok(data);
    }

    static Object stationSet(Request req) {
        JSONObject s = ownStation(req);
        String name = req.require("name", "请输入服务站名称");
        String tel = req.require("tel", "请输入联系电话");
        String face = req.require("face", "请上传服务站照片");
        s.put("name", name);
        s.put("tel", tel);
        s.put("face", face);
        return ok("保存成功", null);
    }

    static Object invitations(Request req) {
        return ok(page(req, req.store().filter("invitations", "user_id", userId(req)), "nickname", "face", "ctime"));
    }

    static Object invitationProfits(Request req) {
        return ok(page(req, req.store().filter("invitation_profits", "user_id", userId(req)), "title", "money", "ctime"));
    }

    static Object stationProfits(Request req) {
        return ok(page(req, req.store().filter("station_profits", "user_id", userId(req)), "title", "money", "ctime"));
    }

    // ---- operation centres ----

    static Object centerAreas(Request req) {
        userId(req);
        String city = req.require("city_id", "请选择城市");
        return ok(Store.list(req.store().filter("center_areas", "city_id", city), "area_id", "area_name", "status"));
    }

    /** Applies for a free area; the station's is_yun becomes "1" (under review). */
    static Object centerApply(Request req) {
        Store store = req.store();
        String userId = userId(req);
        String areaId = req.require("area_id", "请选择区县");
        JSONObject area = store.find("center_areas", "area_id", areaId);
        if (area == null || !req.trimmed("city_id").equals(str(area, "city_id"))) {
            throw new ApiError("区县不存在");
        }
        if (!"0".equals(str(area, "status"))) {
            throw new ApiError("该区县已有运营中心");
        }
        JSONObject row = new JSONObject(true);
        row.put("id", "");
        row.put("user_id", userId);
        row.put("provice_id", req.trimmed("provice_id"));
        row.put("city_id", req.trimmed("city_id"));
        row.put("area_id", areaId);
        row.put("paddlist", req.trimmed("paddlist"));
        row.put("name", req.require("name", "请输入姓名"));
        row.put("phone", req.require("phone", "请输入手机号"));
        row.put("wx_num", req.trimmed("wx_num"));
        row.put("intro", req.trimmed("intro"));
        store.insert("center_applies", "id", row);
        JSONObject station = store.find("stations", "user_id", userId);
        if (station != null) {
            station.put("is_yun", "1");
        }
        return ok("提交成功，请等待审核", null);
    }

    // ---- wholesale and local merchants ----

    static Object wholesaleGoods(Request req) {
        userId(req);
        Store store = req.store();
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject w : store.table("wholesale_goods")) {
            JSONObject g = store.find("goods", "goods_id", str(w, "goods_id"));
            if (g != null) {
                JSONObject r = Store.pick(g, GOODS);
                r.put("price", str(w, "price"));
                rows.add(r);
            }
        }
        return ok(page(req, rows, "goods_id", "title", "photo", "price", "mall_price"));
    }

    /** Pays a local merchant from the wallet balance after checking the pay password. */
    static Object merchantPay(Request req) {
        Store store = req.store();
        String userId = userId(req);
        JSONObject merchant = store.find("merchants", "id", req.trimmed("shop_id"));
        if (merchant == null) {
            throw new ApiError("商家不存在");
        }
        BigDecimal m = amount(req, "请输入支付金额");
        checkPayPsw(req, userId);
        BigDecimal left = balance(store, userId).subtract(m);
        if (left.signum() < 0) {
            throw new ApiError("余额不足");
        }
        setBalance(store, userId, left);
        JSONObject row = new JSONObject(true);
        row.put("id", "");
        row.put("user_id", userId);
        row.put("shop_id", str(merchant, "id"));
        row.put("money", fmt(m));
        row.put("ctime", now());
        store.insert("merchant_pays", "id", row);
        return ok("支付成功", null);
    }

    // ---- pay password ----

    static Object payPswSave(Request req) {
        String userId = userId(req);
        String pwd = req.trimmed("pwd");
        if (!pwd.matches("\\d{6}")) {
            throw new ApiError("支付密码须为6位数字");
        }
        JSONObject row = req.store().find("pay_passwords", "user_id", userId);
        if (row == null) {
            row = new JSONObject(true);
            row.put("user_id", userId);
            req.store().table("pay_passwords").add(row);
        }
        row.put("pwd", pwd);
        return ok("设置成功", null);
    }

    // ---- wallet and withdrawal ----

    /** BingCardBean: info {bank_name, bank_num, bank_realname, money (the balance)}, info null without a card. */
    static Object bankCard(Request req) {
        String userId = userId(req);
        JSONObject card = req.store().find("bank_cards", "user_id", userId);
        JSONObject data = new JSONObject(true);
        if (card != null) {
            JSONObject info = Store.pick(card, "bank_name", "bank_num", "bank_realname");
            info.put("money", fmt(balance(req.store(), userId)));
            data.put("info", info);
        }
        return ok(data);
    }

    /** Withdraws to the bound card: checks card, pay password and balance, lowers the balance, records it (status "3"). */
    static Object withdraw(Request req) {
        Store store = req.store();
        String userId = userId(req);
        BigDecimal m = amount(req, "请输入提现金额");
        JSONObject card = store.find("bank_cards", "user_id", userId);
        if (card == null) {
            throw new ApiError("请先绑定银行卡");
        }
        checkPayPsw(req, userId);
        BigDecimal left = balance(store, userId).subtract(m);
        if (left.signum() < 0) {
            throw new ApiError("提现金额超过可提现余额");
        }
        setBalance(store, userId, left);
        JSONObject row = new JSONObject(true);
        row.put("cash_id", "");
        row.put("user_id", userId);
        row.put("addtime", now());
        row.put("fenhong", fmt(m));
        row.put("balance", fmt(left));
        row.put("fund", "0.00");
        row.put("bank_name", str(card, "bank_name"));
        row.put("bank_num", str(card, "bank_num"));
        row.put("bank_realname", str(card, "bank_realname"));
        row.put("status", "3");
        store.insert("withdrawals", "cash_id", row);
        return ok("提现申请已提交", null);
    }

    /** Newest first. */
    static Object withdrawals(Request req) {
        List<JSONObject> rows = req.store().filter("withdrawals", "user_id", userId(req));
        rows.sort((a, b) -> Store.number(str(b, "cash_id")) - Store.number(str(a, "cash_id")));
        return ok(page(req, rows, "cash_id", "addtime", "fenhong", "balance", "fund", "bank_name", "bank_num",
                "bank_realname", "status"));
    }

    private static List<JSONObject> moneyLogs(Store store, String userId) {
        List<JSONObject> rows = store.filter("money_logs", "user_id", userId);
        rows.sort((a, b) -> str(b, "ctime").compareTo(str(a, "ctime")));
        return rows;
    }

    /** MyWalletBean: info {money (the balance), yesterday, zong_money} and the five newest money logs. */
    static Object wallet(Request req) {
        Store store = req.store();
        String userId = userId(req);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -1);
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        BigDecimal y = BigDecimal.ZERO;
        BigDecimal total = BigDecimal.ZERO;
        List<JSONObject> logs = moneyLogs(store, userId);
        for (JSONObject l : logs) {
            total = total.add(money(str(l, "money")));
            if (str(l, "ctime").startsWith(yesterday)) {
                y = y.add(money(str(l, "money")));
            }
        }
        JSONObject info = new JSONObject(true);
        info.put("money", fmt(balance(store, userId)));
        info.put("yesterday", fmt(y));
        info.put("zong_money", fmt(total));
        JSONObject data = new JSONObject(true);
        data.put("info", info);
        data.put("list", Store.list(Store.page(logs, 1, 5), "title", "money", "ctime").get("list"));
        return ok(data);
    }

    static Object moneyLogs(Request req) {
        return ok(page(req, moneyLogs(req.store(), userId(req)), "title", "money", "ctime"));
    }
}
