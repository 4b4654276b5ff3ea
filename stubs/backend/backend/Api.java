// Stand-in for the app's server (not available): the api handlers of BackendServer. Read-only content comes from
// data.json; users, SMS codes, comments, likes, favourites, follows, goods, orders, sign-ins and claims live in memory.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

class Api {
    @SuppressWarnings("serial")
    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static JsonObject db;
    static JsonArray users, comments, questions, goods;
    static final List<JsonObject> orders = new ArrayList<>(), claims = new ArrayList<>(), integralLog = new ArrayList<>();
    static final Map<String, String> codes = new HashMap<>(), cards = new HashMap<>();
    static final List<String> reports = new ArrayList<>();
    static final Set<String> likes = new HashSet<>(), favs = new HashSet<>(), follows = new HashSet<>(), signs = new HashSet<>(),
            gotCoupons = new HashSet<>();
    static final Random RND = new Random();
    static int seq, dayShift;
    static String host = "", uid = "";

    static synchronized void load(JsonObject data) {
        db = data;
        users = arr("users");
        comments = arr("comments");
        questions = arr("questions");
        goods = arr("goods");
        for (List<?> l : List.of(orders, claims, integralLog, reports)) l.clear();
        for (Map<?, ?> m : List.of(codes, cards)) m.clear();
        for (Set<?> s : List.of(likes, favs, follows, signs, gotCoupons)) s.clear();
        seq = 10000;
        dayShift = 0;
    }

    static String shell() {
        String s = System.getProperty("TSGAME_SHELL", System.getenv("TSGAME_SHELL"));
        return s == null || s.isEmpty() ? "aop" : s;
    }

    static JsonObject env(boolean ok, String msg, JsonElement data) {
        return with(null, "state", ok ? "ok" : "fail", "msg", msg, "code", ok ? 200 : 400, "message", msg,
                "data", data == null ? JsonNull.INSTANCE : data);
    }

    static JsonObject ok(JsonElement data) {
        return env(true, "ok", data);
    }

    // ---- small helpers ----

    static JsonArray arr(String name) {
        return db.getAsJsonArray(name);
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String k) {
        try {
            return (int) Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(Map<String, String> p, String k, int def) {
        try {
            return Integer.parseInt(p.get(k));
        } catch (Exception e) {
            return def;
        }
    }

    /** A param that is set and not "0", else "". */
    static String opt(Map<String, String> p, String k) {
        String v = p.getOrDefault(k, "");
        return v.equals("0") ? "" : v;
    }

    static void check(boolean bad, String msg) {
        if (bad) throw new Fail(msg);
    }

    static String req(Map<String, String> p, String k, String msg) {
        check(p.getOrDefault(k, "").isEmpty(), msg);
        return p.get(k);
    }

    /** A copy of base (or a new object) with the key/value pairs added; plain-number strings go out as numbers. */
    static JsonObject with(JsonObject base, Object... kv) {
        JsonObject o = base == null ? new JsonObject() : base.deepCopy();
        for (int n = 0; n < kv.length; n += 2) {
            Object v = kv[n + 1];
            String t = String.valueOf(v);
            o.add((String) kv[n], v instanceof JsonElement ? (JsonElement) v : v instanceof Number ? new JsonPrimitive((Number) v)
                    : v instanceof Boolean ? new JsonPrimitive((Boolean) v)
                    : t.matches("0|-?[1-9][0-9]{0,8}") ? new JsonPrimitive(Long.parseLong(t)) : new JsonPrimitive(t));
        }
        return o;
    }

    static JsonObject obj(Object... kv) {
        return with(null, kv);
    }

    static JsonObject find(JsonArray a, String k, String v) {
        for (JsonElement e : a) if (s(e.getAsJsonObject(), k).equals(v)) return e.getAsJsonObject();
        return null;
    }

    static JsonArray where(Iterable<? extends JsonElement> a, Predicate<JsonObject> f) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) if (f.test(e.getAsJsonObject())) r.add(e);
        return r;
    }

    static JsonArray map(JsonArray a, Function<JsonObject, JsonElement> f) {
        JsonArray r = new JsonArray();
        for (JsonElement e : a) r.add(f.apply(e.getAsJsonObject()));
        return r;
    }

    static JsonArray sort(JsonArray a, String key, boolean desc) {
        List<JsonElement> c = new ArrayList<>(a.asList());
        c.sort(Comparator.comparingDouble(e -> (desc ? -1 : 1) * (double) i(e.getAsJsonObject(), key)));
        JsonArray r = new JsonArray();
        c.forEach(r::add);
        return r;
    }

    static JsonArray page(JsonArray a, Map<String, String> p) {
        int size = num(p, "pagecount", num(p, "pageCount", 10)), from = (Math.max(1, num(p, "page", 1)) - 1) * size;
        JsonArray r = new JsonArray();
        for (int n = from; n < Math.min(a.size(), from + size); n++) r.add(a.get(n));
        return r;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today(int plus) {
        return LocalDate.now().plusDays(dayShift + plus).toString();
    }

    /** Base64 text (the client encodes `content`) back to plain text; anything else is kept as sent. */
    static String text(String v) {
        try {
            byte[] b = Base64.getDecoder().decode(v.trim());
            if (Base64.getEncoder().encodeToString(b).equals(v.trim())) return new String(b, StandardCharsets.UTF_8);
        } catch (Exception ignored) {
            // not Base64
        }
        return v;
    }

    static JsonArray pics(List<String> files) {
        JsonArray a = new JsonArray();
        for (String f : files) a.add(obj("pic_path", host + "/upload/" + (++seq) + ".png", "high_pic_path", host + "/upload/" + seq + ".png"));
        return a;
    }

    // ---- users ----

    static JsonObject user(String id) {
        return find(users, "uid", String.valueOf(id));
    }

    static JsonObject me(Map<String, String> p) {
        JsonObject u = user(p.get("uid"));
        return u != null && !s(u, "token").isEmpty() && s(u, "token").equals(p.get("token")) ? u : null;
    }

    static JsonObject need(JsonObject me) {
        check(me == null, "请先登录");
        return me;
    }

    static boolean mine(JsonObject x) {
        return s(x, "uid").equals(uid);
    }

    /** The LhhUserInfoVo.DataBean shape (password left out). */
    static JsonObject userVo(JsonObject u) {
        JsonObject o = with(obj("token", "", "auth", "", "mobile", "", "real_name", "", "idcard", "", "id_card", "", "tgid", "",
                "user_icon", "", "integral", 0, "invite_type", 0, "is_special", 0, "adult", "0", "pingtaibi", "0"));
        u.entrySet().forEach(e -> o.add(e.getKey(), e.getValue()));
        o.remove("password");
        return o;
    }

    static JsonObject login(JsonObject u) {
        // One token per user, kept across logins so a stored auto-login auth stays valid.
        if (s(u, "token").isEmpty()) {
            String t = UUID.randomUUID().toString().replace("-", "");
            u.addProperty("token", t);
            u.addProperty("auth", t);
        }
        return env(true, "登录成功", userVo(u));
    }

    static JsonObject pub(JsonObject u) {
        return obj("uid", i(u, "uid"), "username", s(u, "username"), "user_nickname", s(u, "user_nickname"), "user_icon",
                s(u, "user_icon"), "friend", follows.contains(uid + ":" + s(u, "uid")) ? 1 : 0, "is_friend",
                follows.contains(uid + ":" + s(u, "uid")) ? 1 : 0, "ranking", i(u, "integral"));
    }

    static JsonObject newUser(String username, String password, String mobile, String tgid) {
        check(password == null || password.length() < 6, "密码至少6位");
        JsonObject u = obj("uid", ++seq, "username", username, "password", password, "mobile", mobile, "user_nickname", username, "integral", 0,
                "tgid", new JsonPrimitive(tgid));
        users.add(u);
        return login(u);
    }

    static void checkCode(Map<String, String> p) {
        String c = codes.get(p.get("mobile"));
        check(c == null || !c.equals(p.get("code")), "验证码错误");
        codes.remove(p.get("mobile"));
    }

    static JsonObject sendCode(String mobile) {
        String c = String.format("%06d", RND.nextInt(1000000));
        codes.put(mobile, c);
        return env(true, "验证码已发送：" + c, obj("code", new JsonPrimitive(c), "mobile", mobile));
    }

    // ---- games, goods, comments ----

    static JsonObject rawGame(String id) {
        return find(arr("games"), "gameid", String.valueOf(id));
    }

    static JsonObject gameOf(Map<String, String> p, String key) {
        JsonObject g = rawGame(p.get(key));
        check(g == null, "游戏不存在");
        return g;
    }

    static JsonArray forGame(String list, String id) {
        return where(arr(list), x -> s(x, "gameid").equals(id));
    }

    /** The union of GameInfoVo, AuditGameInfoVo, AopGameInfoVo, AopTradeGoodInfoVo1, MainGame(Type) and TradeMainGoodInfoVo1 keys. */
    static JsonObject game(JsonObject g) {
        String id = s(g, "gameid"), icon = s(g, "gameicon");
        JsonObject label = obj("label_name", s(g, "labels"), "text_color", "#FF6B24", "bgcolor", "#FF6B24");
        JsonArray labels = new JsonArray(), shots = new JsonArray(), qs = where(questions, q -> s(q, "gameid").equals(id));
        labels.add(label);
        shots.add(icon);
        int answers = 0;
        for (JsonElement q : qs) answers += q.getAsJsonObject().getAsJsonArray("answerlist").size();
        JsonObject o = with(g, "gameSummary", s(g, "game_summary"), "gameDescription", s(g, "game_description"), "videoUrl",
                s(g, "video_url"), "game_intro", s(g, "game_summary"), "info", s(g, "game_summary"), "introduce", s(g, "game_description"),
                "genre_name_str", s(g, "genre_str"), "gamename1", s(g, "gamename"), "gamename2", s(g, "game_suffix"), "otherGameName", s(g, "other_name"),
                "game_labels", labels, "top_labels", labels, "first_label", label, "screenshot", shots, "goods_pic", shots,
                "pic_list", with(new JsonArray(), obj("pic_path", icon, "high_pic_path", icon)), "gid", id, "trade_id", id,
                "goods_price", s(g, "price"), "goods_title", s(g, "gamename"), "client_size", 300, "add_time", "2024-01-01",
                "sort_hot", i(g, "play_count"), "extend_info", new JsonObject(), "game_download_url", host + "/download/app.apk",
                "play_user_count", i(g, "play_count") / 3, "comment_count", forGame("comments", id).size(), "question_count", qs.size(),
                "answer_count", answers, "is_favorite", favs.contains(uid + ":" + id) ? 1 : 0, "is_deny", 0, "free", 0,
                "coupon_list", forGame("coupons", id), "cardlist", map(forGame("cards", id), Api::card));
        o.add("user_followed", o.get("is_favorite"));
        // a game card (page_type + param) leads to the game's detail, which JumpHelper opens by param.gameid
        o.addProperty("page_type", "game_detail");
        o.add("param", obj("gameid", i(g, "gameid"), "game_type", i(g, "game_type")));
        o.addProperty("label_name", s(g, "labels"));
        for (String k : ("bg_pic bgPic new_pic pic video_pic videoPic screenshot1 screenshot2 screenshot3 screenshot4 screenshot5 "
                + "pic1 pic2 pic3 pic4 pic5 pic6").split(" ")) o.addProperty(k, icon);
        return o;
    }

    static JsonArray with(JsonArray a, JsonElement e) {
        a.add(e);
        return a;
    }

    static JsonObject card(JsonObject c) {
        String code = cards.get(uid + ":" + s(c, "cardid"));
        return obj("cardid", i(c, "cardid"), "gameid", i(c, "gameid"), "title", s(c, "title"), "content", s(c, "content"),
                "card", code == null ? "" : code, "is_get_card", code == null ? 0 : 1, "remain", c.getAsJsonArray("codes").size(),
                "cardname", s(c, "title"), "cardcontent", s(c, "content"), "libaokucun", c.getAsJsonArray("codes").size());
    }

    static JsonArray games(Map<String, String> p) {
        String kw = p.getOrDefault("kw", ""), genre = opt(p, "genre_id"), type = opt(p, "game_type"), typeid = opt(p, "typeid");
        JsonArray a = where(arr("games"), g -> (genre.isEmpty() || s(g, "genre_id").equals(genre))
                && (type.isEmpty() || s(g, "game_type").equals(type)) && (typeid.isEmpty() || s(g, "typeid").equals(typeid))
                && (s(g, "gamename") + s(g, "game_suffix") + s(g, "genre_str")).contains(kw));
        String order = p.getOrDefault("order", p.getOrDefault("orderby", ""));
        a = order.startsWith("new") ? sort(a, "gameid", true) : order.isEmpty() ? a : sort(a, "play_count", true);
        return map(page(a, p), Api::game);
    }

    /** Trade goods: the AopTradeGoodInfoVo/MainPage item shape, or (audit) AuditTradeGoodInfoVo with goods_pic as one string. */
    static JsonObject good(JsonObject g, boolean audit) {
        JsonObject o = g.deepCopy(), gm = rawGame(s(g, "gameid"));
        for (String k : "gamename gameicon game_type genre_str game_summary game_suffix need_rmb discount coupon_amount play_count".split(" ")) {
            o.addProperty(k, s(gm, k));
        }
        for (String k : "bg_pic screenshot1 screenshot2 screenshot3 screenshot4 screenshot5".split(" ")) o.addProperty(k, s(gm, "gameicon"));
        for (String k : "count_down game_is_close endTime goods_type can_bargain ds profit_rate trade_time verify_time has_xh_passwd plat_id"
                .split(" ")) o.addProperty(k, 0);
        JsonArray gp = g.getAsJsonArray("goods_pic"), pic = new JsonArray(), pl = new JsonArray();
        for (JsonElement e : gp) {
            pic.add(obj("pid", pic.size() + 1, "pic_path", e.getAsString(), "pic_width", 720, "pic_height", 1280));
            pl.add(obj("pic_path", e.getAsString(), "high_pic_path", e.getAsString()));
        }
        String first = gp.size() > 0 ? gp.get(0).getAsString() : "";
        return with(o, "pic", pic, "pic_list", pl, "server_str", s(g, "server_info"), "is_seller", mine(g) ? 1 : 0, "isSelled",
                i(g, "goods_status") == 10 ? 1 : 0, "fail_reason", "", "xh_pay_game_total", s(g, "xh_pay_total"),
                "game_labels", new JsonArray(), "goods_pic", audit ? new JsonPrimitive(first) : gp, "goods_pic1", first,
                "goods_pic2", gp.size() > 1 ? gp.get(1).getAsString() : "");
    }

    static JsonObject goodOf(Map<String, String> p) {
        JsonObject x = find(goods, "gid", String.valueOf(p.get("gid")));
        check(x == null, "商品不存在");
        return x;
    }

    static JsonObject reply(JsonObject r) {
        JsonObject to = user(s(r, "to_uid"));
        return with(r, "community_info", pub(user(s(r, "uid"))), "to_community_info", pub(to), "tonickname", s(to, "user_nickname"));
    }

    static JsonObject comment(JsonObject c) {
        JsonObject ci = pub(user(s(c, "uid"))), g = rawGame(s(c, "gameid"));
        return with(c, "community_info", ci, "user_nickname", s(ci, "user_nickname"), "user_icon", s(ci, "user_icon"),
                "comment_time", i(c, "release_time"), "me_like", likes.contains(uid + ":" + s(c, "cid")) ? 1 : 0, "reply_count",
                c.getAsJsonArray("reply_list").size(), "comment_layout_type", 1, "gamename", s(g, "gamename"), "gameicon",
                s(g, "gameicon"), "genre_str", s(g, "genre_str"), "genre_name_str", s(g, "genre_str"), "game_type", i(g, "game_type"),
                "reply_list", map(c.getAsJsonArray("reply_list"), Api::reply));
    }

    static JsonObject commentOf(Map<String, String> p) {
        JsonObject c = find(comments, "cid", String.valueOf(p.get("cid")));
        check(c == null, "评论不存在");
        return c;
    }

    static JsonObject question(JsonObject q) {
        JsonArray al = map(q.getAsJsonArray("answerlist"), a -> with(a, "community_info", pub(user(s(a, "uid")))));
        JsonObject g = rawGame(s(q, "gameid"));
        return with(q, "answerlist", al, "a_count", al.size(), "last_answer_time", al.size() == 0 ? 0
                : i(al.get(al.size() - 1).getAsJsonObject(), "add_time"), "community_info", pub(user(s(q, "uid"))),
                "gamename", s(g, "gamename"), "gameicon", s(g, "gameicon"));
    }

    /** Replaces "@name" strings of a data.json template with the (enriched) collection of that name. */
    static JsonElement fill(JsonElement t) {
        if (t.isJsonPrimitive() && t.getAsString().startsWith("@")) {
            String n = t.getAsString().substring(1);
            // "@comments" (the home's comment showcase) lists game comments: a card opens its game
            return n.equals("games") ? map(arr(n), Api::game)
                    : n.equals("comments") ? map(where(comments, c -> rawGame(s(c, "gameid")) != null), Api::comment)
                    : n.equals("goods") || n.equals("audit_goods") ? map(where(goods, g -> i(g, "goods_status") == 3), g -> good(g, n.startsWith("audit")))
                    : db.get(n).deepCopy();
        }
        if (t.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement e : t.getAsJsonArray()) a.add(fill(e));
            return a;
        }
        if (!t.isJsonObject()) return t;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> e : t.getAsJsonObject().entrySet()) o.add(e.getKey(), fill(e.getValue()));
        return o;
    }

    static JsonObject order(String kind, Object total, Object... kv) {
        String id = "O" + (++seq);
        JsonObject o = with(obj(kv), "id", id, "orderid", id, "kind", kind, "uid", uid, "status", 0, "total", String.valueOf(total),
                "total_price", String.valueOf(total), "createtime", now(), "pay_url", host + "/pay?orderid=" + id);
        orders.add(o);
        return ok(o);
    }

    static JsonObject orderOf(String id) {
        for (JsonObject o : orders) if (s(o, "orderid").equals(id)) return o;
        return null;
    }

    static synchronized boolean markPaid(String id) {
        JsonObject o = orderOf(id), acc = o == null ? null : find(arr("accounts"), "gameid", s(o, "gameid"));
        if (o == null || i(o, "status") != 0) return false;
        o.addProperty("status", 1);
        if (s(o, "kind").equals("trade")) find(goods, "gid", s(o, "gid")).addProperty("goods_status", 10);
        if (acc != null) o.addProperty("account", s(acc, "username"));
        if (acc != null) o.addProperty("password", s(acc, "password"));
        if (s(o, "kind").equals("rent")) {
            uid = s(o, "uid");
            claim(rawGame(s(o, "gameid")), o);
        }
        return true;
    }

    static JsonObject claim(JsonObject g, JsonObject rent) {
        JsonObject acc = find(arr("accounts"), "gameid", s(g, "gameid"));
        check(acc == null, "暂无可领取的账号");
        JsonObject c = with(acc, "uid", uid, "gamename", s(g, "gamename"), "gameicon", s(g, "gameicon"), "logtime", String.valueOf(now()),
                "game_download_url", host + "/download/app.apk", "hire_hour", rent == null ? "0" : s(rent, "hire_hour"),
                "hire_price", rent == null ? "0" : s(rent, "total"), "hire_time", rent == null ? "" : String.valueOf(now()), "rent", rent != null);
        claims.add(c);
        return c;
    }

    static int countSigns() {
        int n = 0;
        for (String k : signs) if (k.startsWith(uid + ":")) n++;
        return n;
    }

    /** Consecutive signed days ending today (or yesterday when today is not signed yet). */
    static int streak() {
        int from = signs.contains(uid + ":" + today(0)) ? 0 : 1, n = 0;
        while (signs.contains(uid + ":" + today(-from - n))) n++;
        return n;
    }

    static JsonObject init() {
        String sh = shell();
        JsonObject in = db.getAsJsonObject("init"), v = in.getAsJsonObject(sh);
        check(v == null, "未知的壳: " + sh);
        JsonObject cfg = in.getAsJsonObject("config").deepCopy();
        v.getAsJsonObject("config").entrySet().forEach(e -> cfg.add(e.getKey(), e.getValue()));
        return ok(with(v, "config", cfg, "shell", sh, "extra_tags", v.get("index_module"), "app_style", new JsonObject()));
    }

    // ---- dispatch ----

    static synchronized JsonObject call(String name, Map<String, String> p, List<String> files, String base) {
        host = base;
        JsonObject me = me(p), u, g, c, x;
        uid = me == null ? "" : s(me, "uid");
        String api = db.getAsJsonObject("alias").has(name) ? db.getAsJsonObject("alias").get(name).getAsString() : name, k;
        boolean on;
        JsonArray a;
        switch (api) {
            case "market_init":
                return init();
            // -- account --
            case "login":
                u = find(users, "username", req(p, "username", "请输入账号"));
                u = u != null ? u : find(users, "mobile", p.get("username"));
                check(u == null, "账号不存在");
                check(!s(u, "password").equals(p.get("password")), "密码错误");
                return login(u);
            case "auto_login":
                u = user(p.get("uid"));
                check(u == null || s(u, "auth").isEmpty() || !s(u, "auth").equals(p.get("auth")), "登录已失效，请重新登录");
                return login(u);
            case "get_userinfo":
                return ok(userVo(need(me)));
            case "get_code":
                return sendCode(req(p, "mobile", "请输入手机号"));
            case "trade_get_code":
                check(s(need(me), "mobile").isEmpty(), "请先绑定手机号");
                return sendCode(s(me, "mobile"));
            case "mobile_register":
                checkCode(p);
                check(find(users, "mobile", p.get("mobile")) != null || find(users, "username", p.get("mobile")) != null, "该手机号已注册");
                return newUser(p.get("mobile"), p.get("password"), p.get("mobile"), p.getOrDefault("tgid", ""));
            case "account_register":
                check(find(users, "username", req(p, "username", "请输入账号")) != null, "账号已存在");
                check(!String.valueOf(p.get("password")).equals(p.get("repassword")), "两次输入的密码不一致");
                return newUser(p.get("username"), p.get("password"), "", p.getOrDefault("tgid", ""));
            case "get_pwd":
                checkCode(p);
                u = find(users, "mobile", p.get("mobile"));
                check(u == null, "该手机号未注册");
                k = p.getOrDefault("newpwd", p.get("password"));
                check(k == null || k.length() < 6, "密码至少6位");
                u.addProperty("password", k);
                return env(true, "密码已重置", null);
            case "bound_mobile":
                need(me);
                checkCode(p);
                u = find(users, "mobile", p.get("mobile"));
                check(u != null && u != me, "该手机号已绑定其他账号");
                // type 2 (the unbind screen) frees the number.
                me.addProperty("mobile", "2".equals(p.get("type")) ? "" : p.get("mobile"));
                return env(true, "绑定成功", userVo(me));
            case "user_cancel":
                check(!s(need(me), "password").equals(p.get("password")), "密码错误");
                users.remove(me);
                return env(true, "账号已注销", null);
            case "user_nick_apply":
                need(me).addProperty("user_nickname", req(p, "nickname", "请输入昵称"));
                return env(true, "修改成功", null);
            case "user_icon_apply":
                check(files.isEmpty(), "请选择头像");
                need(me).addProperty("user_icon", s(pics(files).get(0).getAsJsonObject(), "pic_path"));
                return env(true, "修改成功", obj("user_icon", s(me, "user_icon")));
            case "cert_add":
                need(me);
                k = p.getOrDefault("real_name", p.getOrDefault("sfzname", ""));
                String id = p.getOrDefault("idcard", p.getOrDefault("sfzid", ""));
                check(k.isEmpty() || id.length() != 18, "请输入正确的姓名和身份证号");
                me.addProperty("real_name", k);
                me.addProperty("idcard", id);
                me.addProperty("id_card", id);
                me.addProperty("adult", "1");
                return env(true, "认证成功", null);
            case "realname_check":
                return ok(obj("is_real", s(need(me), "idcard").isEmpty() ? 0 : 1, "real_name", s(me, "real_name"), "idcard", s(me, "idcard")));
            // -- home, lists, games --
            case "market_game_news_qq":
                return ok(map(page(arr("news"), p), n -> with(n, "pic2", s(n, "pic"), "pic3", s(n, "pic"))));
            case "gamelist":
            case "market_qa_ranking":
            case "trade_user_game":
            case "market2024_gamelist_page":
            case "gamelist_page":
            case "market2024_gamelist_jx":
            case "gamelist_jx":
            case "getMarketGame":
            case "getTradeMainGoodInfo":
                if (api.equals("getTradeMainGoodInfo")) p.put("order", p.getOrDefault("orderby", "hot"));
                return ok(where(games(p), y -> opt(p, "gameid").isEmpty() || s(y, "gameid").equals(p.get("gameid"))));
            case "coupon_648": // the 648 coupon games carry their coupon as pft
                return ok(map(games(p), y -> with(y, "pft", s(y, "coupon_amount"))));
            case "market_game_card":
                return ok(where(games(p), y -> y.getAsJsonArray("cardlist").size() > 0));
            case "getGameTypes":
                Set<String> seen = new HashSet<>();
                // game_type carries the type's name (the hall's type tabs show it)
                return ok(map(where(games(new HashMap<>()), y -> seen.add(s(y, "typeid"))),
                        y -> with(y, "game_type", s(find(arr("game_types"), "game_type", s(y, "typeid")), "game_type_name"))));
            case "gameinfo":
            case "market2024_gameinfo":
            case "findTradeGood":
                g = gameOf(p, api.equals("findTradeGood") ? "trade_id" : "gameid");
                return ok(with(game(g), "like_game_list", map(where(arr("games"), y -> y != g), Api::game)));
            case "game_favorite":
                need(me);
                k = uid + ":" + s(gameOf(p, "gameid"), "gameid");
                // game_favorite puts the game in (whatever its type param), game_favorite_cancel takes it out.
                on = name.equals("game_favorite");
                favs.remove(k);
                if (on) favs.add(k);
                return env(true, on ? "收藏成功" : "已取消收藏", obj("is_favorite", on ? 1 : 0));
            case "sub_community_page_data":
                a = "1".equals(p.get("sort")) ? sort(comments, "like_count", true) : sort(comments, "release_time", true);
                return ok(map(page(a, p), y -> {
                    JsonObject cm = comment(y), gm = rawGame(s(y, "gameid")), r = obj("user_info", cm.get("community_info"), "comment_info", cm);
                    if (gm != null) r.add("gameinfo", game(gm)); // a post without a game has no gameinfo
                    return r;
                }));
            case "community_user_center":
                u = user(p.getOrDefault("user_id", uid));
                check(u == null, "用户不存在");
                String who = s(u, "uid");
                a = where(comments, y -> s(y, "uid").equals(who));
                int praised = 0;
                for (JsonElement e : a) praised += i(e.getAsJsonObject(), "like_count");
                JsonArray track = map(where(arr("games"), y -> favs.contains(who + ":" + s(y, "gameid"))), y -> with(game(y), "game_client", "android"));
                return ok(obj("community_info", pub(u), "community_stat", obj("answer_verify_count", 0, "comment_verify_count", a.size(),
                        "be_praised_count", praised, "faxian_count", a.size()), "game_track_count", track.size(), "game_track_list", track));
            case "module_circle_data":
                // Circles are games: "user" the ones the user follows (favourites), "recommended" all.
                return ok(obj("user", map(where(arr("games"), y -> favs.contains(uid + ":" + s(y, "gameid"))), Api::game),
                        "recommended", map(arr("games"), Api::game)));
            case "market_friend_recommend_list":
                on = name.equals("market_my_friends");
                if (on) need(me);
                final boolean my = on;
                return ok(page(map(where(users, y -> !mine(y) && (!my || follows.contains(uid + ":" + s(y, "uid")))), Api::pub), p));
            case "market_friend_add":
                u = user(req(p, "friend_uid", "请选择好友"));
                check(u == null, "用户不存在");
                check(u == need(me), "不能关注自己");
                k = uid + ":" + s(u, "uid");
                // type 1 follows, 2 unfollows, anything else toggles.
                on = !"2".equals(p.get("type")) && ("1".equals(p.get("type")) || !follows.contains(k));
                follows.remove(k);
                if (on) follows.add(k);
                return env(true, on ? "关注成功" : "已取消关注", obj("friend", on ? 1 : 0));
            case "marketv2_kaifu":
                a = map(arr("servers"), y -> {
                    JsonObject gm = rawGame(s(y, "gameid"));
                    return with(y, "gamename", s(gm, "gamename"), "gameicon", s(gm, "gameicon"), "game_type", i(gm, "game_type"), "genre_str",
                            s(gm, "genre_str"), "begintime", now() / 86400 * 86400 + 86400L * (i(y, "day") + dayShift) + 36000);
                });
                if (name.equals("serverlist")) return ok(page(where(a, y -> (opt(p, "game_type").isEmpty() || s(y, "game_type").equals(p.get("game_type")))
                        && (opt(p, "dt").isEmpty() || Instant.ofEpochSecond(y.get("begintime").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate().toString().equals(p.get("dt")))), p));
                return ok(obj("today", where(a, y -> i(y, "day") == 0), "tomorrow", where(a, y -> i(y, "day") == 1), "new", where(a, y -> i(y, "day") < 0)));
            // -- comments, Q&A, user content --
            case "comment_game_list":
                if (p.containsKey("cid")) return ok(comment(commentOf(p)));
                String gid = opt(p, "gameid").matches("\\d+") ? p.get("gameid") : "", by = p.getOrDefault("user_id", "");
                a = where(comments, y -> (gid.isEmpty() || s(y, "gameid").equals(gid)) && (by.isEmpty() || s(y, "uid").equals(by)));
                a = sort(a, "hot".equals(p.get("sort")) || "1".equals(p.get("sort")) ? "like_count" : "release_time", true);
                return ok(map(page(a, p), Api::comment));
            case "comment_like":
                need(me);
                c = commentOf(p);
                k = uid + ":" + s(c, "cid");
                on = likes.add(k);
                if (!on) likes.remove(k);
                c.addProperty("like_count", i(c, "like_count") + (on ? 1 : -1));
                return env(true, on ? "点赞成功" : "已取消点赞", name.equals("comment_like")
                        ? obj("me_like", on ? 1 : 0, "like_count", i(c, "like_count")) : new JsonPrimitive(s(c, "like_count")));
            case "comment_add":
                need(me);
                // gameid 100000 is the audit2 "share life" post, which belongs to no game.
                k = !name.equals("comment_add") ? "0" : "100000".equals(p.get("gameid")) ? "100000" : s(gameOf(p, "gameid"), "gameid");
                c = obj("cid", ++seq, "gameid", k, "uid", uid, "content", text(req(p, "content", "请输入内容")), "release_time", now(),
                        "like_count", 0, "view_count", 0, "reply_list", new JsonArray(), "pic_list", pics(files));
                comments.add(c);
                return env(true, "发布成功", obj("cid", i(c, "cid")));
            case "comment_reply_add":
                need(me);
                c = commentOf(p);
                x = find(c.getAsJsonArray("reply_list"), "rid", p.getOrDefault("to_rid", p.getOrDefault("rid", "")));
                JsonObject r = obj("rid", ++seq, "cid", i(c, "cid"), "uid", uid, "to_uid", s(x != null ? x : c, "uid"),
                        "content", text(req(p, "content", "请输入内容")), "reply_time", now(), "like_count", 0);
                c.getAsJsonArray("reply_list").add(r);
                return env(true, "回复成功", reply(r));
            case "comment_reply_list":
                return ok(page(map(commentOf(p).getAsJsonArray("reply_list"), Api::reply), p));
            case "comment_user_list":
                u = user(p.getOrDefault("user_id", uid));
                check(u == null, "用户不存在");
                String cu = s(u, "uid");
                a = sort(where(comments, y -> s(y, "uid").equals(cu)), "release_time", true);
                return ok(obj("community_info", with(pub(u), "comment_count", a.size()), "list", map(page(a, p), Api::comment)));
            case "comment_my_question_list":
            case "comment_question_answer_center":
                String w = p.getOrDefault("user_id", uid);
                Predicate<JsonObject> answered = q -> where(q.getAsJsonArray("answerlist"), y -> s(y, "uid").equals(w)).size() > 0;
                a = where(questions, name.equals("comment_my_answer_list") ? answered : q -> s(q, "uid").equals(w));
                if (api.equals("comment_my_question_list")) return ok(page(map(a, Api::question), p));
                return ok(obj("question_count", a.size(), "answer_count", where(questions, answered).size(), "comment_count",
                        where(comments, y -> s(y, "uid").equals(w)).size(), "community_info", obj("question_verify_count", a.size(),
                        "answer_verify_count", where(questions, answered).size())));
            case "comment_game_question_list":
                g = gameOf(p, "gameid");
                return ok(with(game(g), "can_question", 1, "game_play_count", i(g, "play_count"), "question_list",
                        page(map(where(questions, q -> s(q, "gameid").equals(s(g, "gameid"))), Api::question), p)));
            case "comment_question_info":
                x = find(questions, "qid", String.valueOf(p.get("qid")));
                check(x == null, "问题不存在");
                x = question(x);
                return ok(with(x, "answerlist", page(x.getAsJsonArray("answerlist"), p)));
            case "comment_question_add":
                need(me);
                questions.add(obj("qid", ++seq, "gameid", s(gameOf(p, "gameid"), "gameid"), "uid", uid, "content",
                        text(req(p, "content", "请输入内容")), "add_time", now(), "answerlist", new JsonArray()));
                return env(true, "提问成功", obj("qid", seq));
            // -- trade -- (goods_status as the app reads it: 3 on sale, 10 sold, -2 taken off)
            // scene normal: goods on sale; trends (成交动态): goods sold; user_all / user_buy: mine / bought by me
            case "trade_goods_list":
            case "tradeapi":
                String scene = p.getOrDefault("scene", "normal"), gm = opt(p, "gameid");
                Set<String> bought = new HashSet<>();
                for (JsonObject o : orders) if (mine(o) && i(o, "status") == 1) bought.add(s(o, "gid"));
                a = where(goods, y -> (scene.equals("user_all") ? mine(y) : scene.equals("user_buy") ? bought.contains(s(y, "gid"))
                        : i(y, "goods_status") == (scene.equals("trends") ? 10 : 3)) && (gm.isEmpty() || s(y, "gameid").equals(gm)));
                a = p.getOrDefault("orderby", "").contains("price") ? sort(a, "goods_price", false) : sort(a, "show_time", true);
                a = page(a, p); // an empty trade_goods_list page answers no data, as the trade lists read it
                return ok(a.isEmpty() && api.equals("trade_goods_list") ? null : map(a, y -> good(y, api.equals("trade_goods_list"))));
            case "trade_goods_info":
                x = goodOf(p);
                return ok(with(good(x, true), "gamename1", s(rawGame(s(x, "gameid")), "gamename"), "genre_list",
                        s(rawGame(s(x, "gameid")), "genre_str"), "client_type", 1, "package_size", 300, "xh_passwd", ""));
            case "trade_goods_off":
                x = goodOf(p);
                check(!s(x, "uid").equals(s(need(me), "uid")), "只能下架自己的商品");
                check(i(x, "goods_status") == 10, "商品已售出");
                x.addProperty("goods_status", -2);
                return env(true, "商品已下架", null);
            case "trade_add_check":
                check(s(need(me), "mobile").isEmpty(), "请先绑定手机号");
                return ok(null);
            case "trade_goods_add":
                need(me);
                check(num(p, "price", 0) <= 0, "请输入正确的价格");
                if (name.equals("trade_goods_edit")) {
                    x = goodOf(p);
                    check(!mine(x), "商品不存在");
                } else {
                    g = p.containsKey("gameid") ? rawGame(p.get("gameid")) : find(arr("games"), "gamename", p.getOrDefault("game_name", ""));
                    check(g == null, "请选择游戏");
                    x = obj("gid", ++seq, "gameid", i(g, "gameid"), "uid", uid, "xh_pay_total", num(p, "pay_amount", 0), "goods_pic", new JsonArray());
                    goods.add(x);
                }
                for (JsonElement e : pics(files)) x.getAsJsonArray("goods_pic").add(s(e.getAsJsonObject(), "pic_path"));
                for (Map.Entry<String, JsonElement> e : with(null, "goods_price", num(p, "price", 0), "goods_title", p.getOrDefault("title",
                        p.getOrDefault("game_name", "账号出售")), "goods_description", p.getOrDefault("goods_description", p.getOrDefault("content", "")),
                        "server_info", p.getOrDefault("game_server", ""), "goods_status", 3, "show_time", now()).entrySet()) x.add(e.getKey(), e.getValue());
                return env(true, "商品已上架", obj("gid", i(x, "gid")));
            case "trade_goods_order":
                need(me);
                x = goodOf(p);
                check(mine(x), "不能购买自己的商品");
                check(i(x, "goods_status") != 3, "商品已售出或已下架");
                return order("trade", i(x, "goods_price"), "gid", s(x, "gid"), "gameid", s(x, "gameid"), "pay_type", p.getOrDefault("pay_type", ""));
            case "trade_pay_cancel":
                need(me);
                x = orderOf(String.valueOf(p.get("orderid")));
                check(x == null || !mine(x), "订单不存在");
                check(i(x, "status") != 0, "订单不能取消");
                x.addProperty("status", 2);
                return env(true, "订单已取消", null);
            // -- claim account, rent, coupons, gifts --
            case "market_get_account":
            case "createOrder":
                need(me);
                g = gameOf(p, api.equals("createOrder") ? "trade_id" : "gameid");
                int h = Math.max(api.equals("createOrder") ? 0 : 1, num(p, "hire_hour", 0));
                if (p.containsKey("hire_hour") || api.equals("createOrder")) {
                    Object total = p.containsKey("lease_price") ? p.get("lease_price") : h > 0
                            ? String.format("%.2f", h * Double.parseDouble(s(g, "rent_price"))) : s(g, "price");
                    return order(h > 0 ? "rent" : "market", total, "gameid", s(g, "gameid"), "trade_id", s(g, "gameid"), "hire_hour", h,
                            "pay_type", p.getOrDefault("pay_type", ""), "good_type", num(p, "good_type", 4), "gamename", s(g, "gamename"),
                            "icon", s(g, "gameicon"), "price", s(g, "price"), "num", 1, "title", s(g, "gamename"), "name", s(g, "gamename"),
                            "is_lease", h > 0 ? 1 : 0);
                }
                for (JsonObject y : claims) if (mine(y) && s(y, "gameid").equals(s(g, "gameid")) && !y.get("rent").getAsBoolean()) return env(true, "您已领取过该游戏账号", y);
                return env(true, "领取成功", claim(g, null));
            case "market_get_account_log":
                need(me);
                return ok(page(where(claims, y -> mine(y) && y.get("rent").getAsBoolean() == name.equals("getRentList")), p));
            case "getOrders":
                need(me);
                return ok(page(map(where(orders, o -> mine(o) && !s(o, "kind").equals("trade")), o -> {
                    JsonObject gg = rawGame(s(o, "gameid"));
                    int hh = i(o, "hire_hour"); // the app's options: 5 is 10 hours, 10 a day (我的订单 shows them so)
                    return with(o, "trade_info", obj("account", s(o, "account"), "password", s(o, "password"), "gameid", i(o, "gameid"),
                            "gamename", s(gg, "gamename"), "gameicon", s(gg, "gameicon"), "hire_hour", hh, "is_lease",
                            i(o, "is_lease"), "expire_time", i(o, "createtime") + 3600L * (hh == 10 ? 24 : hh == 5 ? 10 : hh)));
                }), p));
            case "getcard":
                check(s(need(me), "mobile").isEmpty(), "请先绑定手机号");
                c = find(arr("cards"), "cardid", String.valueOf(p.get("cardid")));
                check(c == null, "礼包不存在");
                k = uid + ":" + s(c, "cardid");
                if (!cards.containsKey(k)) {
                    check(c.getAsJsonArray("codes").size() == 0, "礼包已领完");
                    cards.put(k, c.getAsJsonArray("codes").remove(0).getAsString());
                }
                return env(true, "领取成功", card(c));
            case "market_coupon_list":
                return ok(page(map(where(arr("coupons"), y -> opt(p, "genre_id").isEmpty() || s(rawGame(s(y, "gameid")), "genre_id")
                        .equals(p.get("genre_id"))), y -> {
                    JsonObject gg = rawGame(s(y, "gameid"));
                    return with(y, "gamename", s(gg, "gamename"), "gameicon", s(gg, "gameicon"), "game_summary", s(gg, "game_summary"));
                }), p));
            case "gameinfo_part_coupon":
            case "coupon_list":
                return ok(forGame("coupons", p.get("gameid")));
            case "vip_member_info":
                x = fill(db.getAsJsonObject("pages").get(api)).getAsJsonObject();
                for (JsonElement e : x.getAsJsonArray("coupon_list")) {
                    e.getAsJsonObject().addProperty("has_get", gotCoupons.contains(uid + ":vip:" + s(e.getAsJsonObject(), "coupon_id")) ? "yes" : "no");
                }
                return ok(x);
            case "vip_coupon_get":
            case "coupon_get":
                need(me);
                k = uid + (api.equals("coupon_get") ? ":game:" : ":vip:") + p.get("coupon_id");
                check(!gotCoupons.add(k), "您已领取过该优惠券");
                return env(true, "领取成功", null);
            case "new_game_starting_list":
                a = map(arr("coupons"), y -> obj("gameinfo", game(rawGame(s(y, "gameid"))), "coupon_list", with(new JsonArray(), obj("coupon_id",
                        i(y, "id"), "amount", s(y, "amount"), "coupon_name", s(y, "use_cdt"), "remain_days", s(y, "expiry"), "status",
                        gotCoupons.contains(uid + ":game:" + s(y, "id")) ? 10 : 1))));
                return ok(obj("coupon_data", a, "game_data", with(new JsonArray(), obj("name", "今日首发", "list", map(arr("games"), Api::game)))));
            case "try_game_info":
                x = find(db.getAsJsonObject("pages").getAsJsonArray("try_game_list"), "tid", p.getOrDefault("tid", ""));
                check(x == null, "活动不存在");
                return ok(x);
            // -- tasks, sign-in --
            case "community_newbie_tasklist":
                return ok(arr("tasks"));
            case "community_sign":
                k = s(need(me), "uid") + ":" + today(0);
                check(!signs.add(k), "今日已签到");
                me.addProperty("integral", i(me, "integral") + 10);
                integralLog.add(obj("uid", uid, "add_time", now(), "amount", 10, "remark", "每日签到", "type_name", "签到"));
                return env(true, "签到成功", obj("integral", 10, "total", i(me, "integral")));
            case "community_sign_page":
                need(me);
                boolean v2 = name.endsWith("v2"), done = signs.contains(uid + ":" + today(0));
                int dow = LocalDate.now().plusDays(dayShift).getDayOfWeek().getValue();
                a = new JsonArray();
                for (int d = 1; d <= 7; d++) {
                    int sg = signs.contains(uid + ":" + today(d - dow)) ? 1 : 0;
                    a.add(v2 ? obj("week_num", d, "is_signed", sg == 1, "reward_integral", 10) : obj("day_time", today(d - dow), "integral", 10,
                            "is_sign", sg, "is_today", d == dow ? 1 : 0, "today", d == dow, "tomorrow", d == dow + 1));
                }
                if (v2) {
                    return ok(obj("today_is_signed", done, "member_total", users.size(), "day_task_finished", done ? 1 : 0,
                            "try_game_reward", 20, "xr_task_end", false, "xr_banner", s(db, "newbie_banner"), "sign_list", a, "hd_block", arr("banners")));
                }
                return ok(obj("integral", i(me, "integral"), "sign_integral", 10, "continued_days", streak(), "signed_days", countSigns(),
                        "sign_illustration", obj("title", "每天签到可得10积分", "title2", "", "ad_pic", ""), "sign_list", a, "ad_pic", "", "title", "签到有礼", "title2", "连续签到奖励更多",
                        "is_sign", done ? 1 : 0));
            case "community_integral_list":
                need(me);
                // type 1 income, 2 expense
                return ok(page(where(integralLog, y -> mine(y) && "2".equals(p.get("type")) == i(y, "amount") < 0), p));
            case "ptb_record_list":
                need(me);
                // the platform currency (平台币) records; type 1 income, 2 expense
                return ok(page(where(arr("ptb_records"), y -> mine(y) && "2".equals(p.get("type")) == i(y, "amount") < 0), p));
            // -- messages, forum, cloud --
            case "message_list":
                return ok(map(arr("messages"), m -> with(m, "uid", uid)));
            case "topic":
                a = map(comments, y -> {
                    JsonObject cm = comment(y);
                    return with(cm, "tid", i(y, "cid"), "cate_id", 1, "title", s(y, "content"), "summary", s(y, "content"), "nickname",
                            s(cm, "user_nickname"), "icon", s(cm, "user_icon"), "add_time", i(y, "release_time"), "pic", new JsonArray(), "own", mine(y) ? 1 : 0);
                });
                if (name.equals("topic")) return ok(page(a, p));
                x = find(a, "tid", p.getOrDefault("tid", "1"));
                check(x == null, "帖子不存在");
                return ok(x);
            case "topicAction":
            case "topicReport":
            case "cloud_hangup_start":
            case "cloud_hangup_offline":
                return ok(null);
            case "report_register":
            case "report_payment":
                reports.add(p.get("report"));
                return ok(null);
            case "replyLike":
                return ok(obj("operation", "like"));
            case "game_index":
                // The audit game lists' load-more (pagecount set) asks for the next page of the type's games.
                if (p.containsKey("pagecount")) return ok(obj("selected_list", games(p)));
                // otherwise the whole index page below
            default:
                JsonElement t = db.getAsJsonObject("pages").get(api);
                check(t == null, "未知接口: " + name);
                return ok(t.isJsonArray() && p.containsKey("page") ? page(fill(t).getAsJsonArray(), p) : fill(t));
        }
    }
}
