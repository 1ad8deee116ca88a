// Part of the backend replacement used by tests and the start command (a stand-in for the real backend).
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Request;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.AccountRoutes.userId;
import static stubserver.BackendServer.ok;
import static stubserver.Store.fmt;
import static stubserver.Store.money;
import static stubserver.Store.number;
import static stubserver.Store.str;

/**
 * Cart, delivery addresses, order confirmation, freight, order creation and payment.
 * Tables: carts, addresses, user_coupons, freights, balances, pay_ways, orders (read: goods, goods_specs, rush_goods).
 */
public final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(BackendServer server) {
        server.route("app/Uniapp/cart", OrderRoutes::addCart);
        server.route("app/Uniapp/getCartList", OrderRoutes::cartList);
        server.route("app/Uniapp/cartDelete", OrderRoutes::cartDelete);
        server.route("app/Uniapp/cartUpdate", OrderRoutes::cartUpdate);
        server.route("app/Uniapp/userAddress", OrderRoutes::addressList);
        server.route("app/uniapp/save_addr", OrderRoutes::saveAddress);
        server.route("app/my_goods/add_defaule_addr", OrderRoutes::setDefaultAddress);
        server.route("app/uniapp/del_address", OrderRoutes::deleteAddress);
        server.route("app/my_goods/get_defaule_addr", OrderRoutes::defaultAddress);
        server.route("app/Uniapp/getCartOrder", OrderRoutes::confirmOrder);
        server.route("app/car/yunfei", OrderRoutes::freight);
        server.route("app/Uniapp/userAddOrder", OrderRoutes::addOrder);
        server.route("app/user_laifu/get_pay", OrderRoutes::payWays);
        server.route("app/uniapp/orderPay", OrderRoutes::pay);
    }

    // ---- helpers ----

    /** One priced order line for goods + key + num: the goods' spec price, the flash-sale price (shop_type "4") or mall_price. */
    private static JSONObject line(Store store, String goodsId, String key, int num, String shopType) {
        JSONObject g = GoodsRoutes.goods(store, goodsId);
        if (num < 1) {
            throw new ApiError("商品数量不能小于1");
        }
        String price = str(g, "mall_price");
        String keyName = "";
        if (key.isEmpty()) {
            if (!store.filter("goods_specs", "goods_id", goodsId).isEmpty()) {
                throw new ApiError("请选择商品规格");
            }
            JSONObject rush = store.find("rush_goods", "goods_id", goodsId);
            if ("4".equals(shopType) && rush != null) {
                price = str(rush, "rush_price");
            }
        } else {
            JSONObject spec = null;
            for (JSONObject s : store.filter("goods_specs", "goods_id", goodsId)) {
                if (key.equals(str(s, "key"))) {
                    spec = s;
                }
            }
            if (spec == null) {
                throw new ApiError("商品规格不存在");
            }
            price = str(spec, "price");
            keyName = str(spec, "key_name");
        }
        if ("5".equals(shopType)) {
            price = HomePageRoutes.groupPrice(store, goodsId, price);
        }
        JSONObject l = new JSONObject(true);
        l.put("goods_id", str(g, "goods_id"));
        l.put("shop_id", str(g, "shop_id"));
        l.put("shop_name", str(g, "shop_name"));
        l.put("title", str(g, "title"));
        l.put("key", key);
        l.put("key_name", keyName);
        l.put("price", fmt(money(price)));
        l.put("number", String.valueOf(num));
        l.put("photo", str(g, "photo"));
        l.put("fan_integral", str(g, "fan_integral"));
        return l;
    }

    /** The order lines from the "goods" parameter: a JSON array of {cart_id?, goods_id, key, num}. */
    private static List<JSONObject> lines(Request req, String userId) {
        JSONArray arr;
        try {
            arr = JSON.parseArray(req.trimmed("goods"));
        } catch (RuntimeException e) {
            throw new ApiError("商品信息有误");
        }
        if (arr == null || arr.isEmpty()) {
            throw new ApiError("请选择商品");
        }
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (int i = 0; i < arr.size(); i++) {
            JSONObject item = arr.getJSONObject(i);
            String cartId = str(item, "cart_id");
            if (!cartId.isEmpty()) {
                JSONObject cart = req.store().find("carts", "cart_id", cartId);
                if (cart == null || !userId.equals(str(cart, "user_id"))) {
                    throw new ApiError("购物车商品不存在");
                }
            }
            JSONObject l = line(req.store(), str(item, "goods_id"), str(item, "key"), number(str(item, "num")),
                    req.trimmed("shop_type"));
            l.put("cart_id", cartId);
            out.add(l);
        }
        return out;
    }

    private static BigDecimal goodsMoney(List<JSONObject> lines) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject l : lines) {
            sum = sum.add(money(str(l, "price")).multiply(new BigDecimal(str(l, "number"))));
        }
        return sum;
    }

    /** Freight of one line: the flat rate of its shop (freights.price), "0.00" when the shop has none. */
    private static BigDecimal lineFreight(Store store, JSONObject line) {
        JSONObject rule = store.find("freights", "shop_id", str(line, "shop_id"));
        return rule == null ? BigDecimal.ZERO : money(str(rule, "price"));
    }

    private static JSONObject address(Store store, String userId, String addressId) {
        JSONObject a = addressId.isEmpty() ? null : store.find("addresses", "address_id", addressId);
        if (a == null || !userId.equals(str(a, "user_id"))) {
            return null;
        }
        return a;
    }

    private static BigDecimal balance(Store store, String userId) {
        return money(str(store.find("balances", "user_id", userId), "money"));
    }

    private static List<JSONObject> usableCoupons(Store store, final String userId, final BigDecimal goodsMoney) {
        return store.filter("user_coupons", r -> userId.equals(str(r, "user_id")) && "0".equals(str(r, "status"))
                && money(str(r, "full_price")).compareTo(goodsMoney) <= 0);
    }

    private static JSONObject ownCart(Store store, String userId, String cartId) {
        JSONObject cart = cartId.isEmpty() ? null : store.find("carts", "cart_id", cartId);
        if (cart == null || !userId.equals(str(cart, "user_id"))) {
            throw new ApiError("购物车商品不存在");
        }
        return cart;
    }

    // ---- cart ----

    /** Adds goods (with spec key) to the cart; the same goods and key adds to the existing number. */
    static Object addCart(Request req) {
        Store store = req.store();
        String userId = userId(req);
        String goodsId = req.trimmed("goods_id");
        String key = req.trimmed("key");
        int num = req.has("num") ? number(req.trimmed("num")) : 1;
        line(store, goodsId, key, num, "0");
        for (JSONObject c : store.filter("carts", "user_id", userId)) {
            if (goodsId.equals(str(c, "goods_id")) && key.equals(str(c, "key"))) {
                c.put("num", String.valueOf(number(str(c, "num")) + num));
                return ok("加入购物车成功", null);
            }
        }
        JSONObject c = new JSONObject(true);
        c.put("cart_id", "");
        c.put("user_id", userId);
        c.put("goods_id", goodsId);
        c.put("key", key);
        c.put("num", String.valueOf(num));
        store.insert("carts", "cart_id", c);
        return ok("加入购物车成功", null);
    }

    /** CarListBean: {"list":[{shop_id, shop_name, goods:[{cart_id, goods_id, name, key, key_name, number, price, image, fan_integral}]}]}. */
    static Object cartList(Request req) {
        Store store = req.store();
        String userId = userId(req);
        Map<String, JSONObject> shops = new LinkedHashMap<String, JSONObject>();
        for (JSONObject c : store.filter("carts", "user_id", userId)) {
            JSONObject l = line(store, str(c, "goods_id"), str(c, "key"), number(str(c, "num")), "0");
            JSONObject shop = shops.get(str(l, "shop_id"));
            if (shop == null) {
                shop = new JSONObject(true);
                shop.put("shop_id", str(l, "shop_id"));
                shop.put("shop_name", str(l, "shop_name"));
                shop.put("goods", new JSONArray());
                shops.put(str(l, "shop_id"), shop);
            }
            JSONObject g = new JSONObject(true);
            g.put("cart_id", str(c, "cart_id"));
            g.put("goods_id", str(l, "goods_id"));
            g.put("name", str(l, "title"));
            g.put("key", str(l, "key"));
            g.put("key_name", str(l, "key_name"));
            g.put("number", str(l, "number"));
            g.put("price", str(l, "price"));
            g.put("image", str(l, "photo"));
            g.put("fan_integral", str(l, "fan_integral"));
            shop.getJSONArray("goods").add(g);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<Object>(shops.values())));
        return ok(data);
    }

    static Object cartDelete(Request req) {
        Store store = req.store();
        JSONObject cart = ownCart(store, userId(req), req.trimmed("cart_id"));
        store.table("carts").remove(cart);
        return ok("删除成功", null);
    }

    static Object cartUpdate(Request req) {
        Store store = req.store();
        JSONObject cart = ownCart(store, userId(req), req.trimmed("cart_id"));
        int num = number(req.trimmed("num"));
        if (num < 1) {
            throw new ApiError("商品数量不能小于1");
        }
        cart.put("num", String.valueOf(num));
        return ok("修改成功", null);
    }

    // ---- addresses ----

    private static final String[] ADDRESS_FIELDS = {"address_id", "name", "mobile", "region", "address", "is_default"};

    /** data: [{address_id, name, mobile, region, address, is_default}], the default first. */
    static Object addressList(Request req) {
        final String userId = userId(req);
        List<JSONObject> rows = req.store().filter("addresses", "user_id", userId);
        JSONArray arr = new JSONArray();
        for (JSONObject a : rows) {
            if ("1".equals(str(a, "is_default"))) {
                arr.add(0, Store.pick(a, ADDRESS_FIELDS));
            } else {
                arr.add(Store.pick(a, ADDRESS_FIELDS));
            }
        }
        return ok(arr);
    }

    /** New address; the user's first address becomes the default. */
    static Object saveAddress(Request req) {
        Store store = req.store();
        String userId = userId(req);
        String name = req.require("name", "请输入收货人");
        String mobile = req.require("mobile", "请输入手机号");
        AccountRoutes.checkMobile(mobile);
        String region = req.require("region", "请输入所在地区");
        String detail = req.require("address", "请输入详细地址");
        JSONObject a = new JSONObject(true);
        a.put("address_id", "");
        a.put("user_id", userId);
        a.put("name", name);
        a.put("mobile", mobile);
        a.put("region", region);
        a.put("address", detail);
        a.put("is_default", store.filter("addresses", "user_id", userId).isEmpty() ? "1" : "0");
        store.insert("addresses", "address_id", a);
        return ok("保存成功", null);
    }

    static Object setDefaultAddress(Request req) {
        Store store = req.store();
        String userId = userId(req);
        JSONObject a = address(store, userId, req.trimmed("address_id"));
        if (a == null) {
            throw new ApiError("地址不存在");
        }
        for (JSONObject other : store.filter("addresses", "user_id", userId)) {
            other.put("is_default", "0");
        }
        a.put("is_default", "1");
        return ok("设置成功", null);
    }

    /** Deletes the address; when it was the default, the user's first remaining address becomes the default. */
    static Object deleteAddress(Request req) {
        Store store = req.store();
        String userId = userId(req);
        JSONObject a = address(store, userId, req.trimmed("address_id"));
        if (a == null) {
            throw new ApiError("地址不存在");
        }
        store.table("addresses").remove(a);
        List<JSONObject> rest = store.filter("addresses", "user_id", userId);
        if ("1".equals(str(a, "is_default")) && !rest.isEmpty()) {
            rest.get(0).put("is_default", "1");
        }
        return ok("删除成功", null);
    }

    /** AddressDefaultBean {address_id, name, mobile, region, address}, or data null when there is none. */
    static Object defaultAddress(Request req) {
        String userId = userId(req);
        for (JSONObject a : req.store().filter("addresses", "user_id", userId)) {
            if ("1".equals(str(a, "is_default"))) {
                return ok(Store.pick(a, "address_id", "name", "mobile", "region", "address"));
            }
        }
        return ok("暂无默认地址", null);
    }

    // ---- order ----

    /** GoodsNewOrderData: {goods:[lines], goods_money, balance, downloads:[usable coupons]}. */
    static Object confirmOrder(Request req) {
        Store store = req.store();
        String userId = userId(req);
        List<JSONObject> lines = lines(req, userId);
        BigDecimal goodsMoney = goodsMoney(lines);
        JSONObject data = new JSONObject(true);
        data.put("goods", lines);
        data.put("goods_money", fmt(goodsMoney));
        data.put("balance", fmt(balance(store, userId)));
        JSONArray coupons = new JSONArray();
        for (JSONObject c : usableCoupons(store, userId, goodsMoney)) {
            coupons.add(Store.pick(c, "coupon_id", "title", "reduce_price", "expire_date"));
        }
        data.put("downloads", coupons);
        return ok(data);
    }

    /** GoodsNewOrderYunData {goods_id, you (freight), zong (line money + freight)} for one goods line. */
    static Object freight(Request req) {
        Store store = req.store();
        String userId = userId(req);
        if (address(store, userId, req.trimmed("address_id")) == null) {
            throw new ApiError("请选择收货地址");
        }
        JSONObject l = line(store, req.trimmed("goods_id"), req.trimmed("key"), number(req.trimmed("num")),
                req.trimmed("shop_type"));
        BigDecimal you = lineFreight(store, l);
        BigDecimal zong = money(str(l, "price")).multiply(new BigDecimal(str(l, "number"))).add(you);
        JSONObject data = new JSONObject(true);
        data.put("goods_id", str(l, "goods_id"));
        data.put("zong", fmt(zong));
        data.put("you", fmt(you));
        return ok(data);
    }

    /** Creates an unpaid order (status "0") and removes its cart lines; answers {order_id, money}. */
    static Object addOrder(Request req) {
        Store store = req.store();
        String userId = userId(req);
        JSONObject addr = address(store, userId, req.trimmed("address_id"));
        if (addr == null) {
            throw new ApiError("请选择收货地址");
        }
        List<JSONObject> lines = lines(req, userId);
        BigDecimal goodsMoney = goodsMoney(lines);
        BigDecimal freight = BigDecimal.ZERO;
        for (JSONObject l : lines) {
            freight = freight.add(lineFreight(store, l));
        }
        BigDecimal reduce = BigDecimal.ZERO;
        JSONObject coupon = null;
        String couponId = req.trimmed("coupon_id");
        if (!couponId.isEmpty()) {
            coupon = store.find("user_coupons", "coupon_id", couponId);
            if (coupon == null || !userId.equals(str(coupon, "user_id")) || !"0".equals(str(coupon, "status"))) {
                throw new ApiError("优惠券不可用");
            }
            if (money(str(coupon, "full_price")).compareTo(goodsMoney) > 0) {
                throw new ApiError("未满足优惠券使用条件");
            }
            reduce = money(str(coupon, "reduce_price"));
        }
        BigDecimal total = goodsMoney.add(freight).subtract(reduce);
        if (total.signum() < 0) {
            total = BigDecimal.ZERO;
        }
        JSONObject order = new JSONObject(true);
        order.put("order_id", "");
        order.put("user_id", userId);
        order.put("shop_type", req.trimmed("shop_type"));
        order.put("address_id", str(addr, "address_id"));
        order.put("name", str(addr, "name"));
        order.put("mobile", str(addr, "mobile"));
        order.put("address", str(addr, "region") + " " + str(addr, "address"));
        order.put("goods", lines);
        order.put("goods_money", fmt(goodsMoney));
        order.put("freight", fmt(freight));
        order.put("coupon_id", couponId);
        order.put("reduce_price", fmt(reduce));
        order.put("money", fmt(total));
        order.put("status", "0");
        order.put("pay_type", "");
        order.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        store.insert("orders", "order_id", order);
        if (coupon != null) {
            coupon.put("status", "1");
        }
        for (JSONObject l : lines) {
            if (!str(l, "cart_id").isEmpty()) {
                store.delete("carts", "cart_id", str(l, "cart_id"));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("order_id", str(order, "order_id"));
        data.put("money", str(order, "money"));
        return ok("下单成功", data);
    }

    /** PayWayBean {"list":[{pay_type, name}]}. */
    static Object payWays(Request req) {
        userId(req);
        return ok(Store.list(req.store().table("pay_ways"), "pay_type", "name"));
    }

    /**
     * Pays an unpaid order. WeChat Pay (code "wxpay") is absent here, so the order stays unpaid; the
     * wallet balance (code "balance") is checked, deducted and the order marked paid.
     * Answers ReleaseInforMationPayBean {order_id, status, balance}.
     */
    static Object pay(Request req) {
        Store store = req.store();
        String userId = userId(req);
        JSONObject order = store.find("orders", "order_id", req.trimmed("order_id"));
        if (order == null || !userId.equals(str(order, "user_id"))) {
            throw new ApiError("订单不存在");
        }
        if (!"0".equals(str(order, "status"))) {
            throw new ApiError("订单已支付");
        }
        JSONObject way = req.has("pay_type") ? store.find("pay_ways", "pay_type", req.trimmed("pay_type")) : null;
        if (way == null) {
            throw new ApiError("请选择支付方式");
        }
        JSONObject data = new JSONObject(true);
        data.put("order_id", str(order, "order_id"));
        if ("balance".equals(str(way, "code"))) {
            BigDecimal left = balance(store, userId).subtract(money(str(order, "money")));
            if (left.signum() < 0) {
                throw new ApiError("余额不足");
            }
            JSONObject row = store.find("balances", "user_id", userId);
            if (row == null) {
                row = new JSONObject(true);
                row.put("user_id", userId);
                store.table("balances").add(row);
            }
            row.put("money", fmt(left));
            order.put("status", "1");
            order.put("pay_type", str(way, "pay_type"));
            order.put("pay_time", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("status", "1");
            data.put("balance", fmt(left));
            return ok("支付成功", data);
        }
        data.put("status", "0");
        data.put("balance", fmt(balance(store, userId)));
        return ok("微信支付未完成，订单未支付", data);
    }
}
