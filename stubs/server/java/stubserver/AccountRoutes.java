// Part of the backend replacement used by tests and the start command (a stand-in for the real backend).
package stubserver;

import com.alibaba.fastjson.JSONObject;
import stubserver.BackendServer.ApiError;
import stubserver.BackendServer.Request;

import java.security.SecureRandom;
import java.util.List;

import static stubserver.BackendServer.ok;
import static stubserver.Store.str;

/** Sign-in and account routes: login (password / SMS / WeChat), codes, passwords, profile, villages. */
public final class AccountRoutes {

    /** Transient map: mobile -> last SMS code sent. */
    static final String SMS_CODES = "sms_codes";
    /** Transient map: WeChat access_token -> openid. */
    static final String WX_TOKENS = "wx_tokens";
    static final String PASSWORD_MASK = "******";

    static final SecureRandom RANDOM = new SecureRandom();

    private AccountRoutes() {
    }

    static void register(BackendServer server) {
        server.route("app/user_laifu/user_account_login", AccountRoutes::accountLogin);
        server.route("app/api/sendsms5", AccountRoutes::sendSms);
        server.route("app/api/sendsms8", AccountRoutes::sendSms);
        server.route("app/user_laifu/user_login", AccountRoutes::codeLogin);
        server.route("app/user/get_agreement_yzg", AccountRoutes::agreement);
        server.route("app/user_laifu/my_info", AccountRoutes::myInfo);
        server.route("sns/oauth2/access_token", AccountRoutes::wxAccessToken);
        server.route("app/user/wx_login", AccountRoutes::wxLogin);
        server.route("app/user/bind_mobile", AccountRoutes::bindMobile);
        server.route("app/user/set_pwd", AccountRoutes::setPassword);
        server.route("app/user_laifu/forget_password", AccountRoutes::forgetPassword);
        server.route("app/user_laifu/region_all", AccountRoutes::towns);
        server.route("app/user_laifu/cun_all", AccountRoutes::villages);
        server.route("app/user_laifu/set_info", AccountRoutes::setInfo);
    }

    // ---- shared helpers (usable by other areas) ----

    /** The user with that id, or ApiError("用户不存在"). */
    static JSONObject user(Store store, String userId) {
        JSONObject u = userId.isEmpty() ? null : store.find("users", "user_id", userId);
        if (u == null) {
            throw new ApiError("用户不存在");
        }
        return u;
    }

    /** The id of the existing user the request's "user_id" names. */
    static String userId(Request req) {
        return str(user(req.store(), req.trimmed("user_id")), "user_id");
    }

    /** "1" when the user has a village (cun_id not empty), else "0". */
    static String isBound(JSONObject u) {
        return str(u, "cun_id").isEmpty() ? "0" : "1";
    }

    /** LoginBean data: {"info":{user_id,nickname,face,sex,account,mobile,is_bind_service,password(mask)}}. */
    static JSONObject loginBean(JSONObject u) {
        JSONObject info = Store.pick(u, "user_id", "nickname", "face", "sex", "account", "mobile");
        info.put("is_bind_service", isBound(u));
        info.put("password", str(u, "password").isEmpty() ? "" : PASSWORD_MASK);
        return wrapInfo(info);
    }

    /** MineInforMationBean data: {"info":{user_id,nickname,face,sex,mobile,cun_id,cun_name,is_bind_service}}. */
    static JSONObject mineInfoBean(JSONObject u) {
        JSONObject info = Store.pick(u, "user_id", "nickname", "face", "sex", "mobile", "cun_id", "cun_name");
        info.put("is_bind_service", isBound(u));
        info.putAll(Store.pick(u, "status", "id_number", "real_name", "is_station", "is_can", "car_people", "is_new"));
        return wrapInfo(info);
    }

    private static JSONObject wrapInfo(JSONObject info) {
        JSONObject o = new JSONObject(true);
        o.put("info", info);
        return o;
    }

    /** Checks mobile+code against the last code sent (does not use it up). */
    private static void checkCode(Store store, String mobile, String code) {
        if (code.isEmpty()) {
            throw new ApiError("验证码不能为空");
        }
        String sent = store.map(SMS_CODES).get(mobile);
        if (sent == null || !sent.equals(code)) {
            throw new ApiError("验证码错误");
        }
    }

    private static void useCode(Store store, String mobile) {
        store.map(SMS_CODES).remove(mobile);
    }

    private static void checkPasswordLength(String password) {
        if (password.length() < 6 || password.length() > 16) {
            throw new ApiError("密码必须为6-16位字符");
        }
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    private static JSONObject newUser(BackendServer server, String mobile, String openid, String unionid,
                                      String nickname) {
        Store store = server.store();
        JSONObject u = new JSONObject(true);
        u.put("user_id", store.nextId("users", "user_id"));
        u.put("mobile", mobile);
        u.put("password", "");
        u.put("nickname", nickname);
        u.put("face", server.img("face_default.png"));
        u.put("sex", "0");
        u.put("account", mobile);
        u.put("cun_id", "");
        u.put("cun_name", "");
        u.put("openid", openid);
        u.put("unionid", unionid);
        return store.insert("users", "user_id", u);
    }

    // ---- handlers ----

    /** mobile + password login. */
    static Object accountLogin(Request req) {
        String mobile = req.require("mobile", "手机号不能为空");
        String password = req.param("password");
        if (password.isEmpty()) {
            throw new ApiError("密码不能为空");
        }
        JSONObject u = req.store().find("users", "mobile", mobile);
        if (u == null) {
            throw new ApiError("账号不存在");
        }
        if (str(u, "password").isEmpty() || !str(u, "password").equals(password)) {
            throw new ApiError("密码错误");
        }
        return ok("登录成功", loginBean(u));
    }

    /** Refuses a mobile that is not 11 digits beginning with 1. */
    static void checkMobile(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw new ApiError("手机号格式不正确");
        }
    }

    /** send a 6-digit code to a mobile (sendsms5: login, sendsms8: bind phone); same code store. */
    static Object sendSms(Request req) {
        String mobile = req.require("mobile", "手机号不能为空");
        checkMobile(mobile);
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        req.store().map(SMS_CODES).put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    /** mobile + SMS code login; registers unknown mobiles. */
    static Object codeLogin(Request req) {
        Store store = req.store();
        String mobile = req.require("mobile", "手机号不能为空");
        checkCode(store, mobile, req.trimmed("code"));
        useCode(store, mobile);
        JSONObject u = store.find("users", "mobile", mobile);
        if (u == null) {
            String tail = mobile.length() > 4 ? mobile.substring(mobile.length() - 4) : mobile;
            u = newUser(req.server(), mobile, "", "", "用户" + tail);
        }
        return ok("登录成功", loginBean(u));
    }

    /** agreement texts: title = privacy policy HTML, content = user agreement HTML. */
    static Object agreement(Request req) {
        JSONObject a = req.store().first("agreements");
        return ok(wrapInfo(Store.pick(a, "title", "content")));
    }

    /** profile. */
    static Object myInfo(Request req) {
        JSONObject data = mineInfoBean(user(req.store(), req.trimmed("user_id")));
        HomePageRoutes.newUserInfo(req.store(), data);
        return ok(data);
    }

    /** stand-in for WeChat's OAuth token endpoint; answers unwrapped. */
    static Object wxAccessToken(Request req) {
        Store store = req.store();
        String code = req.trimmed("code");
        // Only the code is checked, and it stays in wx_accounts, so it can be exchanged again;
        // WeChat's endpoint accepts each code once, within minutes, and also requires appid,
        // secret and grant_type, which are ignored here.
        JSONObject acc = code.isEmpty() ? null : store.find("wx_accounts", "code", code);
        if (acc == null) {
            JSONObject err = new JSONObject(true);
            err.put("errcode", 40029);
            err.put("errmsg", "invalid code");
            return err;
        }
        String token = randomHex(16);
        store.map(WX_TOKENS).put(token, str(acc, "openid"));
        JSONObject o = new JSONObject(true);
        o.put("access_token", token);
        // expires_in goes out as the string "7200", where WeChat answers a number, and nothing
        // here expires the issued token.
        o.put("expires_in", "7200");
        o.put("refresh_token", randomHex(16));
        o.put("openid", str(acc, "openid"));
        o.put("scope", "snsapi_userinfo");
        o.put("unionid", str(acc, "unionid"));
        return o;
    }

    /** WeChat login with a token issued by wxAccessToken; creates a user for a new openid. */
    static Object wxLogin(Request req) {
        Store store = req.store();
        String openid = req.trimmed("openid");
        String unionid = req.trimmed("unionid");
        String token = req.trimmed("access_token");
        String tokenOpenid = store.map(WX_TOKENS).get(token);
        if (openid.isEmpty() || tokenOpenid == null || !tokenOpenid.equals(openid)) {
            throw new ApiError("微信授权失败");
        }
        JSONObject u = store.find("users", "openid", openid);
        if (u == null) {
            u = newUser(req.server(), "", openid, unionid, "微信用户");
        } else if (str(u, "unionid").isEmpty() && !unionid.isEmpty()) {
            u.put("unionid", unionid);
        }
        return ok("登录成功", loginBean(u));
    }

    /** bind a mobile to the user after checking its code. */
    static Object bindMobile(Request req) {
        Store store = req.store();
        JSONObject u = user(store, req.trimmed("user_id"));
        String mobile = req.require("mobile", "手机号不能为空");
        checkCode(store, mobile, req.trimmed("code"));
        JSONObject other = store.find("users", "mobile", mobile);
        if (other != null && other != u) {
            throw new ApiError("该手机号已被绑定");
        }
        useCode(store, mobile);
        u.put("mobile", mobile);
        if (str(u, "account").isEmpty()) {
            u.put("account", mobile);
        }
        return ok("绑定成功", mineInfoBean(u));
    }

    /** set the password of a signed-in user. */
    static Object setPassword(Request req) {
        JSONObject u = user(req.store(), req.trimmed("user_id"));
        String password = req.param("password");
        checkPasswordLength(password);
        u.put("password", password);
        return ok("设置成功", null);
    }

    /** reset a password with an SMS code. */
    static Object forgetPassword(Request req) {
        Store store = req.store();
        String mobile = req.require("mobile", "手机号不能为空");
        JSONObject u = store.find("users", "mobile", mobile);
        if (u == null) {
            throw new ApiError("账号不存在");
        }
        checkCode(store, mobile, req.trimmed("code"));
        String password = req.param("password");
        checkPasswordLength(password);
        useCode(store, mobile);
        u.put("password", password);
        return ok("密码修改成功", null);
    }

    /** towns of an area (all towns when area_id is empty). */
    static Object towns(Request req) {
        String areaId = req.trimmed("area_id");
        List<JSONObject> rows = areaId.isEmpty() ? req.store().table("towns")
                : req.store().filter("towns", "area_id", areaId);
        return ok(Store.list(rows, "id", "name"));
    }

    /** villages of a town. */
    static Object villages(Request req) {
        String regionId = req.require("region_id", "请选择乡镇");
        return ok(Store.list(req.store().filter("villages", "region_id", regionId), "id", "name"));
    }

    /** update profile fields; empty or missing fields are left unchanged. */
    static Object setInfo(Request req) {
        Store store = req.store();
        JSONObject u = user(store, req.trimmed("user_id"));
        String cunId = req.trimmed("cun_id");
        JSONObject village = null;
        if (!cunId.isEmpty()) {
            village = store.find("villages", "id", cunId);
            if (village == null) {
                throw new ApiError("村庄不存在");
            }
        }
        if (village != null) {
            u.put("cun_id", cunId);
            u.put("cun_name", req.has("cun_name") ? req.trimmed("cun_name") : str(village, "name"));
            store.delete("village_residents", "user_id", str(u, "user_id"));
            store.insert("village_residents", "id", Store.pick(u, "id", "cun_id", "user_id", "nickname", "face"));
        } else if (req.has("cun_name")) {
            u.put("cun_name", req.trimmed("cun_name"));
        }
        for (String f : new String[]{"nickname", "sex", "face"}) {
            if (req.has(f)) {
                u.put(f, req.trimmed(f));
            }
        }
        return ok("提交成功", null);
    }
}
