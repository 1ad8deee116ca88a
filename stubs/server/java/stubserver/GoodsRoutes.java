// Part of the backend replacement used by tests and the start command (a stand-in for the real backend).
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.BackendServer.ok;
import static stubserver.Store.number;
import static stubserver.Store.str;

/**
 * Goods details (plain, flash sale, share shop), spec prices, evaluations, flash-sale slots and
 * their goods, adding a goods to the user's share shop.
 * Flash-sale slot times are seeded as offsets in seconds from the moment the seed was loaded.
 */
public final class GoodsRoutes {

    static final int PAGE_SIZE = 10;
    /** Transient map holding "base": the clock (epoch seconds) the slot offsets count from. */
    static final String CLOCK = "goods_clock";

    private GoodsRoutes() {
    }

    static void register(BackendServer server) {
        server.route("app/my_goods/goods_info", GoodsRoutes::goodsInfo);
        server.route("app/my_goods/get_spec_price", GoodsRoutes::specPrice);
        server.route("app/uniapp/dianping_list", GoodsRoutes::evaluates);
        server.route("app/goods/goods_info", GoodsRoutes::rushGoodsInfo);
        server.route("app/small_shop/fx_goods_info", GoodsRoutes::shareGoodsInfo);
        server.route("app/small_shop/add_goods", GoodsRoutes::addShareGoods);
        server.route("app/goods/goods_rush_time_list", GoodsRoutes::rushTimes);
        server.route("app/goods/goods_rush_list", GoodsRoutes::rushGoods);
    }

    /** The goods with that id, or ApiError("商品不存在"). */
    static JSONObject goods(Store store, String goodsId) {
        JSONObject g = store.find("goods", "goods_id", goodsId);
        if (g == null) {
            throw new ApiError("商品不存在");
        }
        return g;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Epoch seconds the seeded offsets count from (set at the first request after a seed load). */
    static long clockBase(Store store) {
        Map<String, String> clock = store.map(CLOCK);
        if (!clock.containsKey("base")) {
            clock.put("base", String.valueOf(now()));
        }
        return Long.parseLong(clock.get("base"));
    }

    static long slotStart(Store store, JSONObject slot) {
        return clockBase(store) + Long.parseLong(str(slot, "start_offset"));
    }

    static long slotEnd(Store store, JSONObject slot) {
        return clockBase(store) + Long.parseLong(str(slot, "end_offset"));
    }

    /** GoodsDetailsData: {"mc_code", "info":{...}}; every details view counts one more view. */
    static JSONObject details(Request req, JSONObject g) {
        Store store = req.store();
        String goodsId = str(g, "goods_id");
        g.put("views", String.valueOf(number(str(g, "views")) + 1));

        JSONObject info = Store.pick(g, "goods_id", "title", "photo", "mall_price", "price", "fan_integral",
                "details", "sold_num", "num", "views", "shop_name", "shop_logo", "fx_jian_price");
        info.put("filter_spec", filterSpec(store, goodsId));
        JSONArray pics = new JSONArray();
        JSONArray urls = g.getJSONArray("pics");
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                JSONObject pic = new JSONObject(true);
                pic.put("photo_url", urls.getString(i));
                pics.add(pic);
            }
        }
        info.put("pic_list", pics);
        info.put("totalnum", String.valueOf(store.filter("goods_evaluates", "goods_id", goodsId).size()));

        JSONObject data = new JSONObject(true);
        data.put("mc_code", str(g, "mc_code"));
        data.put("info", info);
        return data;
    }

    /** Spec groups of the goods in seed order: [{title, items:[{item_id, item}]}], or null when it has none. */
    static JSONArray filterSpec(Store store, String goodsId) {
        Map<String, JSONArray> groups = new LinkedHashMap<String, JSONArray>();
        for (JSONObject row : store.filter("goods_spec_items", "goods_id", goodsId)) {
            String title = str(row, "title");
            if (!groups.containsKey(title)) {
                groups.put(title, new JSONArray());
            }
            groups.get(title).add(Store.pick(row, "item_id", "item"));
        }
        if (groups.isEmpty()) {
            return null;
        }
        JSONArray out = new JSONArray();
        for (Map.Entry<String, JSONArray> e : groups.entrySet()) {
            JSONObject group = new JSONObject(true);
            group.put("title", e.getKey());
            group.put("items", e.getValue());
            out.add(group);
        }
        return out;
    }

    static Object goodsInfo(Request req) {
        return ok(details(req, goods(req.store(), req.trimmed("goods_id"))));
    }

    static Object specPrice(Request req) {
        Store store = req.store();
        final String goodsId = str(goods(store, req.trimmed("goods_id")), "goods_id");
        final String key = req.require("spec_key", "请选择规格");
        List<JSONObject> specs = store.filter("goods_specs",
                r -> goodsId.equals(str(r, "goods_id")) && key.equals(str(r, "key")));
        if (specs.isEmpty()) {
            throw new ApiError("该规格不存在");
        }
        JSONObject spec = specs.get(0);
        JSONObject data = new JSONObject(true);
        data.put("src", str(spec, "src").isEmpty() ? str(goods(store, goodsId), "photo") : str(spec, "src"));
        data.put("price", str(spec, "price"));
        return ok(data);
    }

    static Object evaluates(Request req) {
        Store store = req.store();
        String goodsId = str(goods(store, req.trimmed("goods_id")), "goods_id");
        List<JSONObject> rows = store.filter("goods_evaluates", "goods_id", goodsId);
        return ok(Store.list(Store.page(rows, req.intParam("p", 1), PAGE_SIZE),
                "nickname", "face", "content", "create_time"));
    }

    /** Flash-sale details: the rush price and counts; end_time is when the current phase ends. */
    static Object rushGoodsInfo(Request req) {
        Store store = req.store();
        JSONObject g = goods(store, req.trimmed("goods_id"));
        JSONObject rush = store.find("rush_goods", "goods_id", str(g, "goods_id"));
        if (rush == null) {
            throw new ApiError("该商品未参加限时抢购");
        }
        JSONObject slot = store.find("rush_times", "time_id", str(rush, "time_id"));
        long now = now();
        long start = slotStart(store, slot);
        long end = slotEnd(store, slot);
        JSONObject data = details(req, g);
        JSONObject info = data.getJSONObject("info");
        info.put("mall_price", str(rush, "rush_price"));
        info.put("sold_num", str(rush, "sold_num"));
        info.put("is_rush", "1");
        info.put("rush_type", now < start ? "1" : now < end ? "2" : "3");
        info.put("now_time", String.valueOf(now));
        info.put("end_time", String.valueOf(now < start ? start : end));
        return ok(data);
    }

    static Object shareGoodsInfo(Request req) {
        JSONObject g = goods(req.store(), req.trimmed("goods_id"));
        JSONObject data = details(req, g);
        data.getJSONObject("info").put("fx_url", req.server().origin() + "fx/goods/" + str(g, "goods_id")
                + "?pid=" + req.trimmed("user_id"));
        return ok(data);
    }

    /** Puts the goods into the user's share shop (once). */
    static Object addShareGoods(Request req) {
        Store store = req.store();
        final String userId = str(AccountRoutes.user(store, req.trimmed("user_id")), "user_id");
        final String goodsId = str(goods(store, req.trimmed("goods_id")), "goods_id");
        List<JSONObject> have = store.filter("small_shop_goods",
                r -> userId.equals(str(r, "user_id")) && goodsId.equals(str(r, "goods_id")));
        if (!have.isEmpty()) {
            return ok("该商品已在您的小店中", null);
        }
        JSONObject row = new JSONObject(true);
        row.put("id", "");
        row.put("user_id", userId);
        row.put("goods_id", goodsId);
        row.put("create_time", String.valueOf(now()));
        store.insert("small_shop_goods", "id", row);
        return ok("添加成功", null);
    }

    static Object rushTimes(Request req) {
        Store store = req.store();
        List<JSONObject> slots = new ArrayList<JSONObject>(store.table("rush_times"));
        slots.sort((a, b) -> Integer.compare(number(str(a, "start_offset")), number(str(b, "start_offset"))));
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm");
        long now = now();
        JSONArray list = new JSONArray();
        for (JSONObject slot : slots) {
            long start = slotStart(store, slot);
            long end = slotEnd(store, slot);
            JSONObject o = new JSONObject(true);
            o.put("time_id", str(slot, "time_id"));
            o.put("time", hhmm.format(new Date(start * 1000)));
            o.put("status_name", now < start ? "即将开始" : now < end ? "抢购中" : "已结束");
            list.add(o);
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return ok(data);
    }

    static Object rushGoods(Request req) {
        Store store = req.store();
        String timeId = req.require("time_id", "请选择场次");
        if (store.find("rush_times", "time_id", timeId) == null) {
            throw new ApiError("场次不存在");
        }
        List<JSONObject> rows = new ArrayList<JSONObject>();
        for (JSONObject rush : store.filter("rush_goods", "time_id", timeId)) {
            JSONObject g = goods(store, str(rush, "goods_id"));
            JSONObject o = Store.pick(g, "goods_id", "title", "photo", "price");
            o.put("mall_price", str(rush, "rush_price"));
            o.put("sold_num", str(rush, "sold_num"));
            rows.add(o);
        }
        return ok(Store.list(Store.page(rows, req.intParam("p", 1), PAGE_SIZE),
                "goods_id", "title", "photo", "mall_price", "price", "sold_num"));
    }
}
