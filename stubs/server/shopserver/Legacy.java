/*
 * Part of the shop's server stand-in (see ShopServer): the handlers of POST /api/apiv2.php, one
 * per request name ("act" in vars), replacing the real server's legacy API. Amounts are yuan text.
 */
package shopserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static shopserver.ShopServer.*;

class Legacy {

    static void on(String act, Api api) {
        LEGACY.put(act, api);
    }

    // ------------------------------------------------------------------ views

    static JSONObject userView(Req r, JSONObject u) {
        String head = r.img(u.getString("headimgurl"));
        return o("userid", u.getString("userid"), "token", u.getString("token"), "phone", u.getString("phone"),
                "email", u.getString("email"), "nickname", u.getString("nickname"), "headimgurl", head,
                // suffixes the app appends to picture addresses for the full-size and the thumbnail version
                "img_compress", "?compress=1", "img_thumbnails", "?thumb=1", "pay_pwd", hasPayPwd(u) ? "1" : "0",
                "status", u.getString("approve_status") == null ? "" : u.getString("approve_status"),
                "level", u.getString("level"), "raise_price", u.getString("raise_price"),
                "is_remark", u.getString("is_remark"), "invite_code", u.getString("invite_code"));
    }

    static boolean hasPayPwd(JSONObject u) {
        return u.getString("pay_pwd") != null && !u.getString("pay_pwd").isEmpty();
    }

    static JSONArray imgs(Req r, JSONArray names) {
        JSONArray a = new JSONArray();
        for (Object n : names) {
            a.add(r.img((String) n));
        }
        return a;
    }

    static String collectId(JSONObject u, String cid) {
        JSONObject c = u == null ? null : by(arr(u, "collects"), "cid", cid);
        return c == null ? "" : c.getString("c_id");
    }

    /** A product as the brand page, search and share read it (CommodityBean1 / BrandAllBean). */
    static JSONObject productView(Req r, JSONObject u, JSONObject p, JSONObject b) {
        JSONArray sizes = new JSONArray();
        for (Object s : p.getJSONArray("sizes")) {
            JSONObject z = (JSONObject) s;
            sizes.add(o("sid", z.getString("s_id"), "s_id", z.getString("s_id"), "content", z.getString("content"),
                    "num", z.getString("num")));
        }
        String cId = collectId(u, p.getString("cid"));
        int ts = timeStatus(b);
        return o("cid", p.getString("cid"), "bid", b.getString("bid"), "sid", b.getString("bid"), "mid", b.getString("mid"),
                "skuid", p.getString("skuid"), "content", p.getString("content"), "title", p.getString("content"),
                "money", yuan(p.getLongValue("price")), "old_money", yuan(p.getLongValue("suggest_price")),
                "suggest_money", yuan(p.getLongValue("suggest_price")), "dg_money", yuan(p.getLongValue("dg_price")),
                "img", imgs(r, p.getJSONArray("img")), "title_img", r.img(p.getJSONArray("img").getString(0)),
                "logo", r.img(b.getString("logo")), "b_name", b.getString("b_name"), "size", sizes,
                "is_shoucang", cId.isEmpty() ? "0" : "1", "c_id", cId, "status", ts == 0 ? "0" : "1",
                "time_status", String.valueOf(ts), "is_transform", "0",
                "time", Math.max(0, (ts == 1 ? b.getLongValue("begin") : b.getLongValue("end")) - now()));
    }

    /** A brand as the home feed reads it (IndexBean). */
    static JSONObject brandView(Req r, JSONObject u, JSONObject b) {
        JSONArray products = b.getJSONArray("products");
        JSONObject p0 = products.getJSONObject(0);
        JSONArray img = new JSONArray();
        for (Object p : products) {
            if (img.size() < 3) {
                img.add(r.img(((JSONObject) p).getJSONArray("img").getString(0)));
            }
        }
        int ts = timeStatus(b);
        long left = (ts == 1 ? b.getLongValue("begin") : b.getLongValue("end")) - now();
        boolean remind = u != null && arr(u, "reminds").contains(b.getString("bid"));
        return o("bid", b.getString("bid"), "b_name", b.getString("b_name"), "cid", p0.getString("cid"),
                "sid", b.getString("bid"), "skuid", p0.getString("skuid"), "b_detail", b.getString("b_detail"),
                "content", b.getString("b_detail"), "logo", r.img(b.getString("logo")),
                "title_img", r.img(b.getString("index_img")), "index_img", r.img(b.getString("index_img")), "img", img,
                "label", b.getJSONArray("label"), "begin_time", time(b.getLongValue("begin")),
                "end_time", time(b.getLongValue("end")), "time_status", String.valueOf(ts), "status", String.valueOf(ts),
                "time", Math.max(0, left), "commodity_count", String.valueOf(products.size()),
                "remindStatus", remind ? "1" : "0", "is_display", "0",
                "is_shoucang", u != null && by(arr(u, "collects"), "bid", b.getString("bid")) != null ? "1" : "0",
                "create_time", time(b.getLongValue("begin")));
    }

    static JSONObject addressView(JSONObject a) {
        return o("aid", a.getString("aid"), "name", a.getString("name"), "phone", a.getString("phone"),
                "province", a.getString("area"), "addr", a.getString("addr"),
                "address", a.getString("area") + " " + a.getString("addr"), "area", a.getString("area"),
                "is_default", a.getString("is_default"));
    }

    static Object defaultAddress(JSONObject u) {
        JSONObject a = by(arr(u, "addresses"), "is_default", "1");
        return a == null ? false : addressView(a);
    }

    /** Cart lines grouped by brand (CartBean with childs CartGoodsBean). */
    static JSONArray cartView(Req r, List<JSONObject> lines) {
        Map<String, JSONObject> shops = new LinkedHashMap<>();
        for (JSONObject line : lines) {
            JSONObject[] pb = product(line.getString("cid"));
            JSONObject p = pb[0], b = pb[1];
            JSONObject size = by(p.getJSONArray("sizes"), "s_id", line.getString("s_id"));
            JSONObject shop = shops.computeIfAbsent(b.getString("bid"), k -> o("bid", k, "shop_name", b.getString("b_name"),
                    "logo", r.img(b.getString("logo")), "childs", new JSONArray()));
            shop.getJSONArray("childs").add(o("sid", line.getString("sid"), "cid", p.getString("cid"), "bid", b.getString("bid"),
                    "title", p.getString("content"), "content", size == null ? "" : size.getString("content"),
                    "money", yuan(p.getLongValue("price")), "suggest_money", yuan(p.getLongValue("suggest_price")),
                    "img", r.img(p.getJSONArray("img").getString(0)), "img_info", imgs(r, p.getJSONArray("img")),
                    "time_status", timeStatus(b), "end_time", b.getLongValue("end") * 1000,
                    "remark", line.getString("remark"), "is_check", line.getIntValue("is_check")));
        }
        return new JSONArray(new ArrayList<>(shops.values()));
    }

    static long cartTotal(List<JSONObject> lines) {
        long sum = 0;
        for (JSONObject line : lines) {
            sum += product(line.getString("cid"))[0].getLongValue("price");
        }
        return sum;
    }

    static List<JSONObject> checkedLines(JSONObject u) {
        return all(arr(u, "cart"), x -> x.getIntValue("is_check") == 1 && timeStatus(product(x.getString("cid"))[1]) == 2);
    }

    /** Coupons the user holds: state "unused" / "used" / "expired". */
    static List<JSONObject> coupons(JSONObject u, String state) {
        long t = now();
        return all(arr(u, "coupons"), c -> state.equals(c.getBooleanValue("used") ? "used"
                : c.getLongValue("end") < t ? "expired" : "unused"));
    }

    static JSONObject couponView(JSONObject c, JSONObject u) {
        return o("id", c.getString("id"), "name", c.getString("name"), "key_no", c.getString("key_no"),
                "describe", c.getString("rule_description"), "rule_description", c.getString("rule_description"),
                "discount", yuan(c.getLongValue("discount")), "high_money", yuan(c.getLongValue("discount")),
                "require_money", yuan(c.getLongValue("high_money")), "ticket_type", c.getString("ticket_type"),
                "act_date", time(c.getLongValue("begin")), "end_date", time(c.getLongValue("end")),
                "statue", c.getBooleanValue("used") ? "1" : "0", "c_type", "1",
                "can_use", u != null && cartTotal(checkedLines(u)) >= c.getLongValue("high_money") ? "1" : "0",
                "is_check", u != null && c.getString("id").equals(u.getString("coupon_check")) ? 1 : 0);
    }

    static void giveCoupon(JSONObject u, JSONObject def) {
        JSONObject c = (JSONObject) def.clone();
        c.put("id", id());
        c.put("begin", now());
        c.put("end", now() + def.getLongValue("days") * 86400);
        c.put("used", false);
        arr(u, "coupons").add(c);
    }

    static JSONObject order(JSONObject u, String oidOrNo) {
        JSONObject o = first(db.getJSONArray("orders"), x -> (oidOrNo.equals(x.getString("oid"))
                || oidOrNo.equals(x.getString("order_no")) || by(x.getJSONArray("items"), "oid", oidOrNo) != null)
                && u.getString("userid").equals(x.getString("userid")) && !x.getBooleanValue("deleted"));
        check(o != null, "订单不存在");
        return o;
    }

    static String statusName(String s) {
        switch (s) {
            case "1": return "待付款";
            case "2": return "已取消";
            case "3": return "待发货";
            case "4": return "已失效";
            case "5": return "已出库";
            case "6": return "待收货";
            default: return "已完成";
        }
    }

    /**
     * Seconds from payment until an order leaves the warehouse (setting oranges.shipSeconds, read at each
     * use so a running server follows it); it ships after twice that.
     */
    static long shipSeconds() {
        return Long.getLong("oranges.shipSeconds", 120);
    }

    /**
     * Moves an order on with time (status codes as the app reads them: 1 待付款, 2 已取消, 3 待发货,
     * 4 已失效, 5 已出库, 6 待收货, 7 已完成): unpaid ones lapse when their time runs out, paid ones
     * leave the warehouse and then ship.
     */
    static void expire(JSONObject o) {
        boolean noAfter = by(db.getJSONArray("aftersales"), "order_no", o.getString("order_no")) == null;
        if ("1".equals(o.getString("status")) && now() > o.getLongValue("expire")) {
            o.put("status", "4");
            restock(o);
        } else if ("3".equals(o.getString("status")) && now() - o.getLongValue("pay_time") >= shipSeconds() && noAfter) {
            o.put("status", "5");
            inShort(o);
        } else if ("5".equals(o.getString("status")) && now() - o.getLongValue("pay_time") >= 2 * shipSeconds() && noAfter) {
            JSONArray carriers = db.getJSONArray("transports");
            o.put("status", "6");
            o.put("transport", "1");
            o.put("transport_name", carriers.getString(o.getIntValue("oid") % carriers.size()));
            o.put("transport_no", "YT" + o.getString("order_no").substring(2));
            o.put("send_time", now());
            JSONObject u = userBy("userid", o.getString("userid"));
            inform(u, "3", "订单已发货", "订单 " + o.getString("order_no") + " 已由" + o.getString("transport_name")
                    + "发出，单号 " + o.getString("transport_no"));
        }
    }

    /**
     * Items the platform cannot supply (sizes marked "short" in the data file) come to light when the order
     * leaves the warehouse: each becomes an out-of-stock record (after_type 4, status 4 退款中), refunded with time.
     */
    static void inShort(JSONObject o) {
        for (Object x : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) x;
            if (by(product(it.getString("cid"))[0].getJSONArray("sizes"), "s_id", it.getString("s_id")).getBooleanValue("short")) {
                db.getJSONArray("aftersales").add(0, o("sid", id(), "sku_sale_no", it.getString("oid"),
                        "order_no", o.getString("order_no"), "userid", o.getString("userid"), "status", "4",
                        "after_type", "4", "reason", "平台缺货", "remark", "", "images", "",
                        "refund_money", it.getLongValue("price"), "create_time", now(), "refund_time", 0L,
                        "transport_name", "", "transport_no", "", "return_time", 0L));
            }
        }
    }

    /** Brings the user's orders and after-sales up to date before a request reads them. */
    static void tick(JSONObject u) {
        for (JSONObject o : all(db.getJSONArray("orders"), x -> u.getString("userid").equals(x.getString("userid")))) {
            expire(o);
        }
        for (JSONObject a : all(db.getJSONArray("aftersales"), x -> u.getString("userid").equals(x.getString("userid")))) {
            settle(a);
        }
    }

    /**
     * Moves an after-sale on with time: a refund, a return whose parcel was sent, or an item the platform
     * could not supply gets refunded.
     */
    static void settle(JSONObject a) {
        // After-sale status codes as the app reads them: 1 申请中, 2 退货中 (approved, the buyer sends the
        // parcel back), 3 已退货, 4 退款中, 5 已退款, 6 已拒绝.
        boolean due = now() - Math.max(a.getLongValue("create_time"), a.getLongValue("return_time")) >= shipSeconds();
        if (due && "2".equals(a.getString("after_type")) && "1".equals(a.getString("status"))) {
            a.put("status", "2");
            inform(userBy("userid", a.getString("userid")), "4", "退货申请已通过",
                    "订单 " + a.getString("order_no") + " 的退货申请已通过，请寄回商品并填写物流单号");
        } else if (due && ("1".equals(a.getString("after_type")) && "1".equals(a.getString("status"))
                || "2".equals(a.getString("after_type")) && "3".equals(a.getString("status"))
                || "4".equals(a.getString("after_type")) && "4".equals(a.getString("status")))) {
            JSONObject u = userBy("userid", a.getString("userid"));
            long money = a.getLongValue("refund_money");
            u.put("balance", u.getLongValue("balance") + money);
            a.put("status", "5");
            a.put("refund_time", now());
            bill(u, 2, "订单退款", "退回余额", money, a.getString("order_no"));
            inform(u, "4", "退款成功", "订单 " + a.getString("order_no") + " 的退款 " + yuan(money) + " 元已退回余额");
        }
    }

    static void restock(JSONObject o) {
        for (Object x : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) x;
            JSONObject[] pb = product(it.getString("cid"));
            JSONObject size = pb == null ? null : by(pb[0].getJSONArray("sizes"), "s_id", it.getString("s_id"));
            if (size != null) {
                size.put("num", size.getIntValue("num") + 1);
            }
        }
        JSONObject u = userBy("userid", o.getString("userid"));
        JSONObject c = u == null ? null : by(arr(u, "coupons"), "id", o.getString("coupon_id"));
        if (c != null) {
            c.put("used", false);
        }
    }

    /** The order as OrderDetailActivity reads it (OrderDetailBean). */
    static JSONObject orderView(Req r, JSONObject o) {
        expire(o);
        Map<String, JSONObject> shops = new LinkedHashMap<>();
        for (Object x : o.getJSONArray("items")) {
            JSONObject it = (JSONObject) x;
            JSONObject shop = shops.computeIfAbsent(it.getString("bid"), k -> o("shop_name", it.getString("b_name"),
                    "account", it.getString("account"), "childs", new JSONArray()));
            JSONObject after = by(db.getJSONArray("aftersales"), "sku_sale_no", it.getString("oid"));
            shop.getJSONArray("childs").add(o("oid", it.getString("oid"), "title", it.getString("title"),
                    "content", it.getString("content"), "spec_info", specs(it.getString("cid")),
                    "money", yuan(it.getLongValue("price")), "suggest_money", yuan(it.getLongValue("suggest_price")),
                    "dg_money", yuan(it.getLongValue("dg_price")), "img", r.img(it.getString("img")),
                    "img_info", new JSONArray(List.of(r.img(it.getString("img")))), "remark_gou", it.getString("remark"),
                    "refund_money", after == null ? "0.00" : yuan(after.getLongValue("refund_money")),
                    "isAfterSale", after != null));
        }
        String s = o.getString("status");
        long left = "1".equals(s) ? Math.max(0, o.getLongValue("expire") - now()) : 0;
        boolean saleOpen = !"7".equals(s) || now() - o.getLongValue("sh_time") < 3 * 86400;
        JSONObject a = o.getJSONObject("addr");
        return o("oid", o.getString("oid"), "parent_oid", o.getString("oid"), "order_no", o.getString("order_no"),
                "status", s, "status_name", statusName(s), "time", left, "name", a.getString("name"),
                "phone", a.getString("phone"), "addr", a.getString("area") + " " + a.getString("addr"),
                "money", yuan(o.getLongValue("money")), "money_str", "实付款：¥" + yuan(o.getLongValue("money")),
                "can_apply", "3".equals(s) ? "1" : "0", "shop", new JSONArray(new ArrayList<>(shops.values())),
                "remark", o.getString("remark"), "create_time", time(o.getLongValue("create")),
                "order_time", time(o.getLongValue("create")),
                "pay_time", o.getLongValue("pay_time") > 0 ? time(o.getLongValue("pay_time")) : "",
                "pay_type", o.getString("pay_type"), "transport", o.getString("transport"),
                "transport_name", o.getString("transport_name"), "transport_no", o.getString("transport_no"),
                "sh_time", o.getLongValue("sh_time") > 0 ? time(o.getLongValue("sh_time")) : "",
                "sale_status", saleOpen ? "1" : "0", "show_send", "0", "isAfterSale",
                by(db.getJSONArray("aftersales"), "order_no", o.getString("order_no")) != null,
                "account", o.getJSONArray("items").getJSONObject(0).getString("account"), "reason", "", "tk_time", "");
    }

    /** A product's sizes as choices (SpecBean). */
    static JSONArray specs(String cid) {
        JSONArray out = new JSONArray();
        JSONObject[] pb = product(cid);
        for (Object z : pb == null ? new JSONArray() : pb[0].getJSONArray("sizes")) {
            out.add(o("sid", ((JSONObject) z).getString("s_id"), "s_id", ((JSONObject) z).getString("s_id"),
                    "content", ((JSONObject) z).getString("content"), "num", ((JSONObject) z).getString("num")));
        }
        return out;
    }

    static String maskPhone(String phone) {
        return phone == null || phone.length() < 11 ? String.valueOf(phone) : phone.substring(0, 3) + "****" + phone.substring(7);
    }

    static boolean validIdCard(String no) {
        if (!no.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (no.charAt(i) - '0') * w[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(no.charAt(17));
    }

    /** Money the user earned as buyer (dg) and seller (yj) in paid orders between two times. */
    static long[] sales(JSONObject u, long from, long to) {
        long yj = 0, dg = 0;
        for (JSONObject o : all(db.getJSONArray("orders"), x -> u.getString("userid").equals(x.getString("userid"))
                && x.getLongValue("pay_time") >= from && x.getLongValue("pay_time") < to)) {
            yj += o.getLongValue("money");
            for (Object it : o.getJSONArray("items")) {
                dg += ((JSONObject) it).getLongValue("dg_price");
            }
        }
        return new long[]{yj, dg};
    }

    static List<JSONObject> invitees(JSONObject u) {
        return all(db.getJSONArray("users"), x -> u.getString("invite_code").equals(x.getString("inviter")));
    }

    // ------------------------------------------------------------------ handlers

    static void init() {
        account();
        browsing();
        cart();
        orders();
        wallet();
        community();
    }

    static void account() {
        on("login_advertisement", r -> {
            JSONObject a = (JSONObject) db.getJSONObject("advert").clone();
            a.put("src_login_img", r.img(a.getString("src_login_img")));
            a.put("src_login_detail_img", r.img(a.getString("src_login_detail_img")));
            return a;
        });
        on("flashToken", r -> {
            JSONObject u = r.user();
            u.put("token_time", now());
            return o("token", u.getString("token"));
        });
        on("version_update", r -> db.getJSONObject("version"));
        on("bindMobileId", r -> {
            r.user().put("clientid", r.s("clientid"));
            return true;
        });
        on("security_code_get", r -> {
            boolean phone = r.i("type", 1) == 1;
            String target = phone ? r.s("phone") : r.s("email");
            check(phone ? target.matches("1\\d{10}") : target.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"),
                    phone ? "请输入正确的手机号" : "请输入正确的邮箱");
            JSONObject u = userBy(phone ? "phone" : "email", target);
            if (r.i("sms_type", 0) == 1) {
                check(u == null, phone ? "该手机号已注册" : "该邮箱已注册");
            } else {
                check(u != null, phone ? "该手机号未注册" : "该邮箱未注册");
            }
            r.msg = "验证码已发送";
            return newCode(target);
        });
        on("security_code_get_password", r -> {
            JSONObject u = r.user();
            boolean phone = r.i("type", 1) == 1;
            String target = phone ? r.s("phone") : r.s("email");
            check(target.equals(u.getString(phone ? "phone" : "email")), phone ? "手机号与账号不符" : "邮箱与账号不符");
            r.msg = "验证码已发送";
            return newCode(target);
        });
        on("login", r -> {
            JSONObject u;
            if (r.i("type", 1) == 1) {
                u = userBy("phone", r.s("phone"));
                check(u != null, "该手机号未注册");
                checkCode(r.s("phone"), r.s("code"), r.s("send_code"));
            } else {
                u = userBy("email", r.s("email"));
                check(u != null && r.s("pwd").equals(u.getString("pwd")), "邮箱或密码错误");
            }
            newToken(u);
            r.msg = "登录成功";
            return userView(r, u);
        });
        on("register", r -> {
            boolean phone = r.i("type", 1) == 1;
            String target = phone ? r.s("phone") : r.s("email");
            check(!target.isEmpty(), phone ? "请输入手机号" : "请输入邮箱");
            check(userBy(phone ? "phone" : "email", target) == null, phone ? "该手机号已注册" : "该邮箱已注册");
            check(phone || r.s("pwd").length() >= 6, "密码至少6位");
            JSONObject inviter = userBy("invite_code", r.s("invite_code"));
            check(r.s("invite_code").isEmpty() || inviter != null, "邀请码不存在");
            checkCode(target, r.s("code"), r.s("send_code"));
            String uid = id();
            JSONObject u = o("userid", uid, "phone", phone ? target : "", "email", phone ? "" : target, "pwd", r.s("pwd"),
                    "pay_pwd", "", "nickname", "橙友" + uid, "headimgurl", "avatar.png", "balance", 0L, "level", 1,
                    "invite_code", "OR" + uid, "partition_no", "FX" + uid, "raise_price", "0", "is_remark", "0",
                    "inviter", r.s("invite_code"), "reg_time", now(), "newcomer", true);
            db.getJSONArray("users").add(u);
            for (Object c : db.getJSONArray("coupons")) {
                if (((JSONObject) c).getBooleanValue("newcomer")) {
                    giveCoupon(u, (JSONObject) c);
                }
            }
            if (inviter != null) {
                inform(inviter, "5", "好友加入", "您邀请的好友 " + maskPhone(target) + " 已注册");
            }
            newToken(u);
            r.msg = "注册成功";
            return userView(r, u);
        });
        on("find_pwd", r -> {
            String target = r.i("type", 2) == 1 ? r.s("phone") : r.s("email");
            JSONObject u = userBy(r.i("type", 2) == 1 ? "phone" : "email", target);
            check(u != null, "账号不存在");
            check(r.s("pwd").length() >= 6, "密码至少6位");
            checkCode(target, r.s("code"), r.s("send_code"));
            u.put("pwd", r.s("pwd"));
            r.msg = "密码已重置";
            return true;
        });
        on("third_login", r -> {
            check(!r.s("uid").isEmpty(), "授权失败");
            String key = "third_" + r.s("type");
            JSONObject u = userBy(key, r.s("uid"));
            if (u == null) {
                String uid = id();
                u = o("userid", uid, key, r.s("uid"), "phone", "", "email", "", "pwd", "", "pay_pwd", "",
                        "nickname", r.s("name"), "headimgurl", r.s("icon"), "balance", 0L, "level", 1,
                        "invite_code", "OR" + uid, "partition_no", "FX" + uid, "raise_price", "0", "is_remark", "0",
                        "inviter", "", "reg_time", now());
                db.getJSONArray("users").add(u);
            }
            newToken(u);
            if (u.getString("phone").isEmpty()) {
                r.msg = "请先绑定手机号";
            }
            return userView(r, u);
        });
        on("getRongToken", r -> {
            r.extra.put("rong_token", "rong-" + r.user().getString("userid") + "-" + r.user().getString("token").substring(0, 8));
            return true;
        });
        on("my_material", r -> {
            JSONObject u = r.user();
            return o("headimgurl", r.img(u.getString("headimgurl")), "nickname", u.getString("nickname"),
                    "user_tel", u.getString("phone"), "phone", u.getString("phone"), "email", u.getString("email"),
                    "level", levelName(u), "partition_no", u.getString("partition_no"),
                    "status", u.getString("approve_status") == null ? "" : u.getString("approve_status"));
        });
        on("set_my_nick", r -> {
            check(!r.s("nickname").isEmpty() && r.s("nickname").length() <= 16, "昵称为1-16个字");
            r.user().put("nickname", r.s("nickname"));
            return r.s("nickname");
        });
        on("set_my_photo", r -> {
            check(!r.s("key").isEmpty(), "请选择头像");
            r.user().put("headimgurl", r.s("key"));
            return r.img(r.s("key"));
        });
        on("my_level", r -> {
            JSONObject u = r.user();
            return o("my_level", levelName(u), "src", r.img(db.getJSONObject("levels").getString(u.getString("level"))),
                    "width", "750", "height", "1200");
        });
        on("get_approve", r -> {
            JSONObject a = r.user().getJSONObject("approve");
            return a == null ? o("card_name", "", "card_no", "", "sex", "", "z_img", "", "f_img", "", "w_pay_no", "",
                    "z_pay_no", "") : a;
        });
        on("set_approve", r -> {
            JSONObject u = r.user();
            check(!r.s("card_name").isEmpty(), "请输入真实姓名");
            check(validIdCard(r.s("card_no")), "身份证号码有误");
            check(!r.s("z_pay_no").isEmpty(), "请输入支付宝账号");
            u.put("approve", o("card_name", r.s("card_name"), "card_no", r.s("card_no"), "sex", r.s("sex"),
                    "z_img", r.img(r.s("z_img")), "f_img", r.img(r.s("f_img")), "w_pay_no", r.s("w_pay_no"),
                    "z_pay_no", r.s("z_pay_no"), "alipay_account", r.s("z_pay_no"),
                    "pic_idcard_front", r.img(r.s("z_img")), "pic_idcard_opposite", r.img(r.s("f_img"))));
            u.put("approve_status", "1");
            r.msg = "认证成功";
            return true;
        });
        on("up_pay_pwd", r -> {
            JSONObject u = r.user();
            check(hasPayPwd(u) && r.s("pay_pwd").equals(u.getString("pay_pwd")), "原支付密码错误");
            u.put("pay_pwd_checked", now());
            return true;
        });
        on("set_pay_pwd", r -> {
            JSONObject u = r.user();
            check(r.s("pay_pwd").matches("\\d{6}"), "支付密码为6位数字");
            check(!hasPayPwd(u) || now() - u.getLongValue("pay_pwd_checked") < 600, "请先验证原支付密码");
            u.put("pay_pwd", r.s("pay_pwd"));
            u.remove("pay_pwd_checked");
            r.msg = "支付密码设置成功";
            return true;
        });
        on("up_pay_pwd_phone", r -> {
            JSONObject u = r.user();
            String target = r.s("phone").isEmpty() ? r.s("email") : r.s("phone");
            check(target.equals(u.getString("phone")) || target.equals(u.getString("email")), "手机号或邮箱与账号不符");
            checkCode(target, r.s("code"), r.s("send_code"));
            u.put("pay_pwd_checked", now());
            r.msg = "验证成功";
            return true;
        });
        on("setting", r -> {
            JSONObject u = r.user();
            return o("add_price", u.getString("raise_price"), "is_pwd", hasPayPwd(u) ? "1" : "0",
                    "is_remark", u.getString("is_remark"));
        });
        on("raise_price", r -> {
            long c = cents(r.s("price"));
            check(c >= 0 && c <= 100000000, "加价金额为0-1000000元");
            String price = yuan(c).replaceAll("\\.00$", "");
            r.user().put("raise_price", price);
            return price;
        });
        on("set_remark", r -> {
            check(r.s("is_remark").matches("[01]"), "参数错误");
            r.user().put("is_remark", r.s("is_remark"));
            return r.s("is_remark");
        });
    }

    static void browsing() {
        on("index_shop_num", r -> {
            JSONObject u = r.userOrNull();
            JSONArray list = new JSONArray();
            for (Object c : db.getJSONArray("categories")) {
                String mid = ((JSONObject) c).getString("mid");
                list.add(o("mid", mid, "content", ((JSONObject) c).getString("content"), "num", feed(mid).size()));
            }
            JSONArray slides = new JSONArray();
            for (Object b : db.getJSONArray("banners")) {
                JSONObject s = (JSONObject) ((JSONObject) b).clone();
                s.put("slide_img", r.img(s.getString("slide_img")));
                slides.add(s);
            }
            boolean newcomer = u != null && u.getBooleanValue("newcomer");
            if (newcomer) {
                u.put("newcomer", false);
            }
            return o("list", list, "slide_show", slides, "login_status", newcomer ? "1" : "0");
        });
        on("index_nav_head", r -> {
            JSONObject u = r.userOrNull();
            return o("news_count", u == null ? 0 : all(arr(u, "news"), n -> !n.getBooleanValue("read")).size()
                    + unreadNotices(u));
        });
        on("index_shops_new", r -> {
            JSONObject u = r.userOrNull();
            JSONArray list = new JSONArray();
            for (JSONObject b : page(feed(r.s("mid")), r.i("page", 1), r.i("pagesize", 6))) {
                list.add(brandView(r, u, b));
            }
            return o("list", list, "slide_show", new JSONArray());
        });
        on("messagePushRemindAdd", r -> {
            JSONObject b = brand(r.s("bid"));
            check(b != null && timeStatus(b) == 1, "该品牌不在预告中");
            JSONArray reminds = arr(r.user(), "reminds");
            reminds.remove(r.s("bid"));
            if ("1".equals(r.s("status"))) {
                reminds.add(r.s("bid"));
            }
            r.msg = "1".equals(r.s("status")) ? "已设置开播提醒" : "已取消开播提醒";
            return r.s("status");
        });
        on("get_commodity_share", r -> {
            JSONObject u = r.user();
            JSONObject b = brand(r.s("bid"));
            check(b != null, "品牌不存在");
            JSONArray goods = new JSONArray();
            for (Object p : b.getJSONArray("products")) {
                if (r.s("cid").isEmpty() || r.s("cid").equals(((JSONObject) p).getString("cid"))) {
                    goods.add(productView(r, u, (JSONObject) p, b));
                }
            }
            check(!goods.isEmpty(), "商品不存在");
            return o("commodity", goods, "raise_price", u.getString("raise_price"));
        });
        on("shop_brand", r -> {
            JSONObject b = brand(r.s("bid"));
            check(b != null, "品牌不存在");
            return brandPage(r, b);
        });
        on("specialshop_brand", r -> brandPage(r, first(db.getJSONArray("brands"), b -> b.getBooleanValue("special"))));
        on("search", r -> {
            JSONObject u = r.userOrNull();
            String q = r.s("content");
            if (q.isEmpty() && r.s("bid").isEmpty()) {
                JSONArray hot = new JSONArray();
                for (Object w : db.getJSONArray("hot_words")) {
                    hot.add(o("key_word", w));
                }
                return hot;
            }
            if (u != null && !q.isEmpty()) {
                arr(u, "searches").remove(q);
                arr(u, "searches").add(0, q);
            }
            JSONArray shops = new JSONArray(), goods = new JSONArray();
            for (Object x : db.getJSONArray("brands")) {
                JSONObject b = (JSONObject) x;
                if (timeStatus(b) != 2) {
                    continue;
                }
                boolean shopAdded = false;
                for (Object y : b.getJSONArray("products")) {
                    JSONObject p = (JSONObject) y;
                    if (p.getString("content").contains(q) || b.getString("b_name").contains(q)) {
                        if (!shopAdded) {
                            shops.add(o("sid", b.getString("bid"), "shop_name", b.getString("b_name"),
                                    "headimgurl", r.img(b.getString("logo"))));
                            shopAdded = true;
                        }
                        if (r.s("bid").isEmpty() || r.s("bid").equals(b.getString("bid"))) {
                            goods.add(productView(r, u, p, b));
                        }
                    }
                }
            }
            int size = 10;
            return o("is_remark", u == null ? "0" : u.getString("is_remark"), "shop_all", shops,
                    "brand_all", page(goods, r.i("page", 1), size), "pagenum", (goods.size() + size - 1) / size);
        });
        on("tagList", r -> {
            JSONArray list = new JSONArray();
            String q = r.s("content");
            for (Object x : db.getJSONArray("brands")) {
                JSONObject b = (JSONObject) x;
                if (!q.isEmpty() && b.getString("b_name").contains(q)) {
                    list.add(o("key_word", b.getString("b_name")));
                }
                for (Object y : b.getJSONArray("products")) {
                    if (!q.isEmpty() && ((JSONObject) y).getString("content").contains(q)) {
                        list.add(o("key_word", ((JSONObject) y).getString("content")));
                    }
                }
            }
            return o("list", list);
        });
        on("search_history", r -> {
            // SearchActivity reads "brand" as the brands to filter the search by (BrandBean).
            JSONArray brands = new JSONArray();
            for (JSONObject b : feed("5")) {
                brands.add(o("bid", b.getString("bid"), "b_name", b.getString("b_name"), "logo", r.img(b.getString("logo"))));
            }
            return o("brand", brands, "history", arr(r.user(), "searches"));
        });
        on("get_shops_by_id_new", r -> {
            JSONObject[] pb = product(r.s("sid"));
            check(pb != null, "商品不存在");
            return productView(r, r.user(), pb[0], pb[1]);
        });
        on("sweep_code", r -> {
            r.user();
            JSONObject[] pb = product(r.s("pid"));
            check(pb != null, "未找到该商品");
            StringBuilder sizes = new StringBuilder();
            for (Object s : pb[0].getJSONArray("sizes")) {
                sizes.append(sizes.length() > 0 ? "/" : "").append(((JSONObject) s).getString("content"));
            }
            return o("name", pb[0].getString("content"), "size", sizes.toString(), "product_no", pb[0].getString("skuid"),
                    "create_time", time(pb[1].getLongValue("begin")));
        });
        on("add_collect", r -> {
            JSONObject u = r.user();
            boolean goods = r.i("type", 2) == 2;
            check(goods ? product(r.s("cid")) != null : brand(r.s("bid")) != null, goods ? "商品不存在" : "品牌不存在");
            JSONObject c = goods ? by(arr(u, "collects"), "cid", r.s("cid")) : by(arr(u, "collects"), "bid", r.s("bid"));
            if (c == null) {
                c = goods ? o("c_id", id(), "cid", r.s("cid")) : o("c_id", id(), "bid", r.s("bid"));
                arr(u, "collects").add(c);
            }
            r.msg = "收藏成功";
            return c.getString("c_id");
        });
        on("delete_collect", r -> {
            JSONObject c = by(arr(r.user(), "collects"), "c_id", r.s("c_id"));
            check(c != null, "收藏不存在");
            arr(r.user(), "collects").remove(c);
            r.msg = "已取消收藏";
            return r.s("c_id");
        });
        on("my_collect", r -> {
            JSONObject u = r.user();
            JSONArray brands = new JSONArray(), goods = new JSONArray();
            for (Object x : arr(u, "collects")) {
                JSONObject c = (JSONObject) x;
                if (c.containsKey("bid")) {
                    JSONObject b = brand(c.getString("bid"));
                    brands.add(o("c_id", c.getString("c_id"), "bid", b.getString("bid"), "b_name", b.getString("b_name"),
                            "logo", r.img(b.getString("logo")), "b_classid", b.getString("mid")));
                } else {
                    JSONObject[] pb = product(c.getString("cid"));
                    goods.add(o("c_id", c.getString("c_id"), "cid", pb[0].getString("cid"), "bid", pb[1].getString("bid"),
                            "b_name", pb[1].getString("b_name"), "title", pb[0].getString("content"),
                            "img", r.img(pb[0].getJSONArray("img").getString(0)), "money", yuan(pb[0].getLongValue("price")),
                            "status", timeStatus(pb[1]) == 2 ? "1" : "0"));
                }
            }
            return o("brands", brands, "commoditys", goods);
        });
        on("advertisement_jumpgoods", r -> {
            JSONArray banners = db.getJSONArray("banners");
            int i = r.i("sort", 0);
            check(i >= 0 && i < banners.size(), "活动已结束");
            JSONObject s = (JSONObject) banners.getJSONObject(i).clone();
            s.put("slide_img", r.img(s.getString("slide_img")));
            return s;
        });
        on("get_coupons", r -> {
            JSONObject u = r.user();
            JSONObject def = by(db.getJSONArray("coupons"), "key_no", r.s("key_no"));
            check(def != null, "优惠券不存在");
            check(by(arr(u, "coupons"), "key_no", r.s("key_no")) == null, "您已领取过该优惠券");
            giveCoupon(u, def);
            r.msg = "领取成功";
            return true;
        });
    }

    /** Brands of a home category: 7 forecast, 5 all on sale, else on sale in that category. */
    static List<JSONObject> feed(String mid) {
        return all(db.getJSONArray("brands"), b -> "7".equals(mid) ? timeStatus(b) == 1
                : timeStatus(b) == 2 && ("5".equals(mid) || mid.equals(b.getString("mid"))));
    }

    static int unreadNotices(JSONObject u) {
        return db.getJSONArray("notices").size() - arr(u, "read_notices").size();
    }

    static JSONObject brandPage(Req r, JSONObject b) {
        JSONObject u = r.userOrNull();
        JSONArray goods = new JSONArray();
        for (Object p : page(b.getJSONArray("products"), r.i("page", 1), 10)) {
            goods.add(productView(r, u, (JSONObject) p, b));
        }
        return o("bid", b.getString("bid"), "b_name", b.getString("b_name"), "logo", r.img(b.getString("logo")),
                "b_detail", b.getString("b_detail"), "notice", b.getString("notice").isEmpty() ? false
                        : new JSONArray(List.of(o("bid", b.getString("bid"), "b_name", b.getString("b_name"),
                        "content", b.getString("notice")))), "sj_notice", b.getString("sj_notice"),
                "label", b.getJSONArray("label"), "account", b.getString("account"), "is_remark", b.getString("is_remark"),
                "state", timeStatus(b) == 0 ? 0 : 1, "img_info", new JSONArray(List.of(r.img(b.getString("index_img")))),
                "time_status", String.valueOf(timeStatus(b)), "end_time", time(b.getLongValue("end")), "commoditys", goods.isEmpty() ? false : goods);
    }

    static void cart() {
        on("shop_car_num", r -> o("num", arr(r.user(), "cart").size()));
        on("add_car", r -> {
            JSONObject u = r.user();
            JSONObject[] pb = product(r.s("cid"));
            check(pb != null, "商品不存在");
            check(timeStatus(pb[1]) == 2, timeStatus(pb[1]) == 1 ? "商品尚未开售" : "活动已结束");
            JSONObject size = by(pb[0].getJSONArray("sizes"), "s_id", r.s("s_id"));
            check(size != null, "请选择尺码");
            check(size.getIntValue("num") > 0, "该尺码已售罄");
            check(arr(u, "cart").size() < 50, "购物车最多50件商品");
            check(!"1".equals(pb[1].getString("is_remark")) || !r.s("remark").isEmpty(), "请填写备注");
            arr(u, "cart").add(o("sid", id(), "cid", r.s("cid"), "s_id", r.s("s_id"), "remark", r.s("remark"),
                    "is_check", 0, "time", now()));
            r.msg = "加入购物车成功";
            return o("num", arr(u, "cart").size());
        });
        on("shop_car", r -> {
            List<JSONObject> lines = arr(r.user(), "cart").toJavaList(JSONObject.class);
            int onSale = all(arr(r.user(), "cart"), x -> timeStatus(product(x.getString("cid"))[1]) == 2).size();
            return o("list", cartView(r, lines), "topMessage",
                    lines.isEmpty() ? "" : "共" + lines.size() + "件商品，" + (lines.size() - onSale) + "件已失效或未开售");
        });
        on("delet_car", r -> {
            JSONArray cart = arr(r.user(), "cart");
            int before = cart.size();
            for (String sid : r.s("sids").split(",")) {
                cart.remove(by(cart, "sid", sid.trim()));
            }
            check(cart.size() < before, "商品不在购物车中");
            r.msg = "删除成功";
            return o("num", cart.size());
        });
        on("editShopCarRemark", r -> {
            JSONObject line = by(arr(r.user(), "cart"), "sid", r.s("sid"));
            check(line != null, "商品不在购物车中");
            check(r.s("remark").length() <= 50, "备注最多50字");
            line.put("remark", r.s("remark"));
            return r.s("remark");
        });
        on("save_car", r -> {
            JSONArray cart = arr(r.user(), "cart");
            JSONArray data = JSON.parseArray(r.s("data").isEmpty() ? "[]" : r.s("data"));
            for (Object x : cart) {
                ((JSONObject) x).put("is_check", 0);
            }
            for (Object x : data) {
                JSONObject line = by(cart, "sid", ((JSONObject) x).getString("sid"));
                if (line != null) {
                    line.put("is_check", ((JSONObject) x).getIntValue("is_check"));
                }
            }
            return o("num", checkedLines(r.user()).size());
        });
        on("get_default_addr", r -> o("default_addr", defaultAddress(r.user())));
        on("order", r -> {
            JSONObject u = r.user();
            List<JSONObject> lines = checkedLines(u);
            check(!lines.isEmpty(), "请选择要结算的商品");
            long total = cartTotal(lines);
            JSONArray usable = new JSONArray();
            for (JSONObject c : coupons(u, "unused")) {
                if (total >= c.getLongValue("high_money")) {
                    usable.add(couponView(c, u));
                }
            }
            JSONObject chosen = by(arr(u, "coupons"), "id", u.getString("coupon_check") == null ? "" : u.getString("coupon_check"));
            boolean applies = chosen != null && total >= chosen.getLongValue("high_money");
            long discount = applies ? chosen.getLongValue("discount") : 0;
            // coupon_r: the coupon applied to this order (the app shows it and sends its id with put_order)
            return o("shop", cartView(r, lines), "all_money", yuan(total - discount), "coupon_num", usable.isEmpty() ? "0" : "1",
                    "coupon_r", applies ? new JSONArray(List.of(couponView(chosen, u))) : false, "default_addr", defaultAddress(u),
                    "my_money", yuan(u.getLongValue("balance")), "pay_pwd", hasPayPwd(u) ? "1" : "0");
        });
        on("change_purchase", r -> {
            r.user();
            return new JSONArray();
        });
        on("empty_coupon_check", r -> {
            r.user().remove("coupon_check");
            return true;
        });
        on("coupon_list_new", r -> {
            JSONObject u = r.user();
            long total = cartTotal(checkedLines(u));
            JSONArray can = new JSONArray(), cannot = new JSONArray();
            for (JSONObject c : coupons(u, "unused")) {
                (total >= c.getLongValue("high_money") ? can : cannot).add(couponView(c, u));
            }
            return o("can_use", can, "can_use_num", can.size(), "cannot_use", cannot, "cannot_use_num", cannot.size());
        });
        on("coupon_check", r -> {
            JSONObject u = r.user();
            JSONObject c = by(arr(u, "coupons"), "id", r.s("id"));
            check(c != null && coupons(u, "unused").contains(c), "优惠券不可用");
            check(cartTotal(checkedLines(u)) >= c.getLongValue("high_money"), "未达到优惠券使用金额");
            if (r.s("id").equals(u.getString("coupon_check"))) {
                u.remove("coupon_check");
            } else {
                u.put("coupon_check", r.s("id"));
            }
            return true;
        });
        on("put_order", r -> {
            JSONObject u = r.user();
            List<JSONObject> lines = checkedLines(u);
            check(!lines.isEmpty(), "请选择要结算的商品");
            JSONObject addr = by(arr(u, "addresses"), "aid", r.s("aid"));
            check(addr != null, "请选择收货地址");
            JSONObject remarks = JSON.parseObject(r.p.getString("remark") == null ? "{}" : r.p.getString("remark"));
            JSONArray items = new JSONArray();
            for (JSONObject line : lines) {
                JSONObject[] pb = product(line.getString("cid"));
                JSONObject size = by(pb[0].getJSONArray("sizes"), "s_id", line.getString("s_id"));
                check(size.getIntValue("num") > 0, pb[0].getString("content") + " " + size.getString("content") + " 已售罄");
            }
            for (JSONObject line : lines) {
                JSONObject[] pb = product(line.getString("cid"));
                JSONObject p = pb[0], b = pb[1];
                JSONObject size = by(p.getJSONArray("sizes"), "s_id", line.getString("s_id"));
                size.put("num", size.getIntValue("num") - 1);
                String msg = remarks == null ? null : remarks.getString(b.getString("bid"));
                items.add(o("oid", id(), "cid", p.getString("cid"), "s_id", size.getString("s_id"), "bid", b.getString("bid"),
                        "b_name", b.getString("b_name"), "account", b.getString("account"), "title", p.getString("content"),
                        "content", size.getString("content"), "price", p.getLongValue("price"),
                        "suggest_price", p.getLongValue("suggest_price"), "dg_price", p.getLongValue("dg_price"),
                        "img", p.getJSONArray("img").getString(0),
                        "remark", (line.getString("remark") + " " + (msg == null ? "" : msg)).trim()));
            }
            long total = cartTotal(lines), discount = 0;
            JSONObject coupon = r.s("coupon_id").isEmpty() ? null : by(arr(u, "coupons"), "id", r.s("coupon_id"));
            if (coupon != null) {
                check(coupons(u, "unused").contains(coupon) && total >= coupon.getLongValue("high_money"), "优惠券不可用");
                coupon.put("used", true);
                discount = coupon.getLongValue("discount");
            }
            String oid = id();
            JSONObject order = o("oid", oid, "order_no", "OR" + System.currentTimeMillis() % 100000000 + oid,
                    "userid", u.getString("userid"), "status", "1", "items", items, "money", total - discount,
                    "coupon_id", coupon == null ? "" : coupon.getString("id"), "addr", addr.clone(),
                    "remark", remarks == null ? "" : String.join(" ", remarks.values().stream().map(String::valueOf)
                            .filter(s -> !s.isEmpty()).toArray(String[]::new)),
                    "create", now(), "expire", now() + 1800, "pay_time", 0L, "pay_type", "", "transport", "",
                    "transport_name", "", "transport_no", "", "sh_time", 0L);
            db.getJSONArray("orders").add(0, order);
            arr(u, "cart").removeAll(lines);
            u.remove("coupon_check");
            inform(u, "3", "订单已提交", "订单 " + order.getString("order_no") + " 待付款，请在30分钟内完成支付");
            r.msg = "下单成功";
            return o("oid", oid, "order_no", order.getString("order_no"), "money", yuan(order.getLongValue("money")));
        });
        on("pay_show", r -> {
            JSONObject u = r.user();
            return o("alipay", 1, "wxpay", 1, "moneypay", 1, "my_money", yuan(u.getLongValue("balance")));
        });
        on("order_yue_pay", r -> {
            JSONObject u = r.user();
            JSONObject o = order(u, r.s("order_no"));
            expire(o);
            check("1".equals(o.getString("status")), "该订单" + statusName(o.getString("status")));
            check(hasPayPwd(u), "请先设置支付密码");
            check(r.s("pay_pwd").equals(u.getString("pay_pwd")), "支付密码错误");
            long money = o.getLongValue("money");
            check(u.getLongValue("balance") >= money, "余额不足，请先充值");
            u.put("balance", u.getLongValue("balance") - money);
            paid(u, o, "3");
            bill(u, 1, "订单支付", "余额支付", -money, o.getString("order_no"));
            r.msg = "支付成功";
            return true;
        });
        on("payment_result_get", r -> {
            JSONObject o = order(r.user(), r.s("oid"));
            return o("payment_result", o.getLongValue("pay_time") > 0 ? "1" : "0");
        });
        on("first_buy", r -> {
            JSONObject u = r.user();
            int paid = all(db.getJSONArray("orders"), x -> u.getString("userid").equals(x.getString("userid"))
                    && x.getLongValue("pay_time") > 0).size();
            boolean first = paid == 1;
            return o("is_get_award", first ? "1" : "0", "img", first ? r.img("award.png") : "",
                    "is_lottery", first ? "1" : "0", "lottery_url", first ? r.page("lottery") : "");
        });
        on("order_recharge", r -> {
            JSONObject u = r.user();
            long c = cents(r.s("money"));
            check(c > 0 && c <= 5000000, "充值金额为0.01-50000元");
            String no = "RC" + id();
            db.getJSONArray("recharges").add(o("order_no", no, "userid", u.getString("userid"), "money", c,
                    "pay_type", r.s("pay_type"), "paid", false));
            if ("2".equals(r.s("pay_type"))) {
                return Jzc.wxPay(no, c);
            }
            return Jzc.aliPayString(no, c, "余额充值");
        });
    }

    /** Marks an order paid (pay_type 1 Alipay, 2 WeChat, 3 balance). */
    static void paid(JSONObject u, JSONObject o, String payType) {
        o.put("status", "3");
        o.put("pay_type", payType);
        o.put("pay_time", now());
        u.put("newcomer", false);
        inform(u, "3", "支付成功", "订单 " + o.getString("order_no") + " 已支付，等待发货");
    }

    static void orders() {
        on("my_order", r -> {
            JSONObject u = r.user();
            String type = r.s("type");
            JSONArray list = new JSONArray();
            for (JSONObject o : page(all(db.getJSONArray("orders"), x -> u.getString("userid").equals(x.getString("userid"))
                    && !x.getBooleanValue("deleted")), r.i("page", 1), 15)) {
                JSONObject v = orderView(r, o);
                if (type.isEmpty() || "0".equals(type) || type.equals(v.getString("status"))) {
                    list.add(v);
                }
            }
            return list;
        });
        on("order_detail", r -> orderView(r, order(r.user(), r.s("oid"))));
        on("at_once_pay", r -> {
            JSONObject o = order(r.user(), r.s("oid"));
            expire(o);
            check("1".equals(o.getString("status")), "该订单" + statusName(o.getString("status")));
            // A string: the order lists read this reply as CommonReponse<String>.
            return o.getString("order_no");
        });
        on("cancel_order", r -> {
            JSONObject u = r.user();
            JSONObject o = order(u, r.s("order_id"));
            check("1".equals(o.getString("status")), "只能取消待付款订单");
            o.put("status", "2");
            restock(o);
            r.msg = "订单已取消";
            return true;
        });
        on("confirm_receipt", r -> {
            JSONObject o = order(r.user(), r.s("order_id"));
            check("5".equals(o.getString("status")) || "6".equals(o.getString("status")), "订单尚未发货");
            o.put("status", "7");
            o.put("sh_time", now());
            r.msg = "已确认收货";
            return true;
        });
        on("delete_order", r -> {
            JSONObject o = order(r.user(), r.s("order_id"));
            check("2".equals(o.getString("status")) || "4".equals(o.getString("status")) || "7".equals(o.getString("status")),
                    "该订单不能删除");
            o.put("deleted", true);
            r.msg = "订单已删除";
            return true;
        });
        on("editOrderAddr", r -> {
            JSONObject u = r.user();
            JSONObject o = order(u, r.s("parent_oid"));
            check("1".equals(o.getString("status")) || "3".equals(o.getString("status")), "订单已发货，不能修改地址");
            JSONObject a = by(arr(u, "addresses"), "aid", r.s("aid"));
            check(a != null, "地址不存在");
            o.put("addr", a.clone());
            r.msg = "地址已修改";
            return addressView(a);
        });
        on("editOrderRemark", r -> {
            JSONObject o = order(r.user(), r.s("oid"));
            check(r.s("remark").length() <= 50, "备注最多50字");
            JSONObject it = by(o.getJSONArray("items"), "oid", r.s("oid"));
            (it != null ? it : o).put("remark", r.s("remark"));
            return r.s("remark");
        });
        on("editOrderSpec", r -> {
            JSONObject o = order(r.user(), r.s("oid"));
            check("1".equals(o.getString("status")) || "3".equals(o.getString("status")), "订单已发货，不能更换规格");
            JSONObject it = by(o.getJSONArray("items"), "oid", r.s("oid"));
            it = it != null ? it : o.getJSONArray("items").getJSONObject(0);
            JSONObject size = by(product(it.getString("cid"))[0].getJSONArray("sizes"), "s_id", r.s("spec_id"));
            check(size != null, "规格不存在");
            check(size.getIntValue("num") > 0, "该规格已售罄");
            JSONObject old = by(product(it.getString("cid"))[0].getJSONArray("sizes"), "s_id", it.getString("s_id"));
            old.put("num", old.getIntValue("num") + 1);
            size.put("num", size.getIntValue("num") - 1);
            it.put("s_id", size.getString("s_id"));
            it.put("content", size.getString("content"));
            r.msg = "规格已更换";
            return true;
        });
        on("get_transports", r -> {
            JSONObject u = r.user();
            JSONObject o = first(db.getJSONArray("orders"), x -> r.s("transport_no").equals(x.getString("transport_no"))
                    && u.getString("userid").equals(x.getString("userid")));
            JSONObject after = by(db.getJSONArray("aftersales"), "transport_no", r.s("transport_no"));
            check(o != null || after != null, "暂无物流信息");
            long sent = o != null ? o.getLongValue("send_time") : after.getLongValue("return_time");
            JSONArray data = new JSONArray();
            data.add(o("time", time(sent), "context", "快件已揽收"));
            if (o != null && "7".equals(o.getString("status"))) {
                data.add(0, o("time", time(o.getLongValue("sh_time")), "context", "快件已签收"));
            }
            return o("transportname", o != null ? o.getString("transport_name") : after.getString("transport_name"),
                    "list", o("nu", r.s("transport_no"), "state", data.size() > 1 ? "3" : "0", "data", data));
        });
        on("get_refund_cause", r -> {
            JSONObject o = order(r.user(), r.s("oid"));
            String type = r.s("type").isEmpty() ? "1" : r.s("type");
            check(!"1".equals(type) || "3".equals(o.getString("status")), "该订单不能申请退款");
            JSONArray list = new JSONArray();
            for (Object x : db.getJSONObject("reasons").getJSONArray(type)) {
                list.add(o("reason", x));
            }
            return list;
        });
        on("apply_refund", r -> {
            JSONObject u = r.user();
            JSONObject o = order(u, r.s("oid"));
            JSONObject it = by(o.getJSONArray("items"), "oid", r.s("oid"));
            check(!r.s("reason").isEmpty(), "请选择原因");
            boolean refund = "3".equals(o.getString("status"));
            check(refund || "7".equals(o.getString("status")) && now() - o.getLongValue("sh_time") < 3 * 86400,
                    "该订单不能申请售后");
            List<JSONObject> items = it != null ? List.of(it) : o.getJSONArray("items").toJavaList(JSONObject.class);
            for (JSONObject x : items) {
                check(by(db.getJSONArray("aftersales"), "sku_sale_no", x.getString("oid")) == null, "已申请过售后");
            }
            for (JSONObject x : items) {
                db.getJSONArray("aftersales").add(0, o("sid", id(), "sku_sale_no", x.getString("oid"),
                        "order_no", o.getString("order_no"), "userid", u.getString("userid"), "status", "1",
                        "after_type", refund ? "1" : "2", "reason", r.s("reason"), "remark", r.s("remark"),
                        "images", r.s("imgs"), "refund_money", x.getLongValue("price"), "create_time", now(),
                        "refund_time", 0L, "transport_name", "", "transport_no", "", "return_time", 0L));
            }
            inform(u, "4", "售后申请已提交", "订单 " + o.getString("order_no") + " 的售后申请已提交，请等待审核");
            r.msg = "申请已提交";
            return true;
        });
        on("refund_cause", r -> {
            JSONObject u = r.user();
            JSONArray list = new JSONArray();
            for (JSONObject a : page(all(db.getJSONArray("aftersales"), x -> u.getString("userid").equals(x.getString("userid"))
                    && (r.s("status").isEmpty() || "0".equals(r.s("status")) || r.s("status").equals(x.getString("status")))),
                    r.i("page", 1), 15)) {
                list.add(afterView(r, u, a));
            }
            return list;
        });
        Api afterDetail = r -> {
            JSONObject u = r.user();
            JSONObject a = first(db.getJSONArray("aftersales"), x -> (r.s("sid").equals(x.getString("sid"))
                    || r.s("sid").equals(x.getString("sku_sale_no"))) && u.getString("userid").equals(x.getString("userid")));
            check(a != null, "售后记录不存在");
            JSONObject v = orderView(r, order(u, a.getString("order_no")));
            v.putAll(afterView(r, u, a));
            v.put("reason", a.getString("reason"));
            v.put("tk_time", a.getLongValue("refund_time") > 0 ? time(a.getLongValue("refund_time")) : "");
            return v;
        };
        on("after_order_detail", afterDetail);
        on("after_sale_detail", afterDetail);
        on("get_transport", r -> {
            r.user();
            JSONArray list = new JSONArray();
            for (Object x : db.getJSONArray("transports")) {
                list.add(o("content", x));
            }
            return list;
        });
        on("get_platform_addr", r -> {
            r.user();
            return db.getString("platform_addr");
        });
        on("after_return", r -> {
            JSONObject u = r.user();
            JSONObject a = first(db.getJSONArray("aftersales"), x -> (r.s("order_no").equals(x.getString("sku_sale_no"))
                    || r.s("order_no").equals(x.getString("order_no")) || r.s("order_no").equals(x.getString("sid")))
                    && u.getString("userid").equals(x.getString("userid")) && "2".equals(x.getString("after_type")));
            check(a != null, "售后记录不存在");
            check("2".equals(a.getString("status")), "当前状态不能填写物流");
            check(!r.s("transport_no").isEmpty(), "请填写快递单号");
            a.put("status", "3");
            a.put("transport_name", r.s("transport_type"));
            a.put("transport_no", r.s("transport_no"));
            a.put("return_time", now());
            r.msg = "物流信息已提交";
            return true;
        });
        address();
    }

    /** An after-sale record in the old list form (RefundBean). */
    static JSONObject afterView(Req r, JSONObject u, JSONObject a) {
        settle(a);
        JSONObject o = order(u, a.getString("order_no"));
        JSONObject it = by(o.getJSONArray("items"), "oid", a.getString("sku_sale_no"));
        return o("sid", a.getString("sid"), "oid", it.getString("oid"), "order_no", a.getString("order_no"),
                "title", it.getString("title"), "content", it.getString("content"), "img", r.img(it.getString("img")),
                "money", yuan(it.getLongValue("price")), "dg_money", yuan(it.getLongValue("dg_price")),
                "refund_money", yuan(a.getLongValue("refund_money")), "status", a.getString("status"),
                "transport", a.getString("transport_name"), "transport_no", a.getString("transport_no"),
                "show_send", "2".equals(a.getString("after_type")) && "2".equals(a.getString("status")) ? "1" : "0");
    }

    static void address() {
        on("addr_list", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject a : page(all(arr(r.user(), "addresses"), x -> x.getString("name").contains(r.s("name"))),
                    r.i("pagenum", 1), r.i("pagesize", 15))) {
                list.add(addressView(a));
            }
            return list;
        });
        on("edit_addr", r -> {
            JSONObject u = r.user();
            check(!r.s("name").isEmpty(), "请填写收货人");
            check(r.s("phone").matches("1\\d{10}"), "请填写正确的手机号");
            check(!r.s("area").isEmpty() && !r.s("addr").isEmpty(), "请填写收货地址");
            JSONArray list = arr(u, "addresses");
            JSONObject a = r.s("aid").isEmpty() || "0".equals(r.s("aid")) ? null : by(list, "aid", r.s("aid"));
            if (a == null) {
                check(r.s("aid").isEmpty() || "0".equals(r.s("aid")), "地址不存在");
                a = o("aid", id());
                list.add(a);
            }
            a.put("name", r.s("name"));
            a.put("phone", r.s("phone"));
            a.put("area", r.s("area"));
            a.put("addr", r.s("addr"));
            boolean def = "1".equals(r.s("is_default")) || list.size() == 1;
            if (def) {
                for (Object x : list) {
                    ((JSONObject) x).put("is_default", "0");
                }
            }
            a.put("is_default", def ? "1" : a.getString("is_default") == null ? "0" : a.getString("is_default"));
            r.msg = "保存成功";
            return addressView(a);
        });
        on("set_default_addr", r -> {
            JSONArray list = arr(r.user(), "addresses");
            JSONObject a = by(list, "aid", r.s("aid"));
            check(a != null, "地址不存在");
            for (Object x : list) {
                ((JSONObject) x).put("is_default", "0");
            }
            a.put("is_default", "1");
            r.msg = "已设为默认地址";
            return true;
        });
        on("delete_addr", r -> {
            JSONArray list = arr(r.user(), "addresses");
            JSONObject a = by(list, "aid", r.s("aid"));
            check(a != null, "地址不存在");
            list.remove(a);
            if ("1".equals(a.getString("is_default")) && !list.isEmpty()) {
                list.getJSONObject(0).put("is_default", "1");
            }
            r.msg = "删除成功";
            return true;
        });
        on("autoGetAdPhName", r -> {
            r.user();
            String text = r.s("text");
            Matcher phone = Pattern.compile("1\\d{10}").matcher(text);
            String ph = phone.find() ? phone.group() : "";
            String rest = text.replace(ph, " ").replaceAll("[，,;；:：\\s]+", " ").trim();
            Matcher m = Pattern.compile("(\\S+?(?:省|自治区))?(\\S+?(?:市|自治州))?(\\S+?(?:区|县|市))?(\\S*)").matcher("");
            String name = "", addr = rest;
            for (String part : rest.split(" ")) {
                if (part.matches("[\\u4e00-\\u9fa5]{2,4}") && !part.matches(".*[省市区县路号]$")) {
                    name = part;
                }
            }
            addr = addr.replace(name, "").replace(" ", "");
            m.reset(addr);
            check(m.matches(), "无法识别地址");
            return o("prov", m.group(1) == null ? "" : m.group(1), "city", m.group(2) == null ? "" : m.group(2),
                    "area", m.group(3) == null ? "" : m.group(3), "addr", m.group(4), "phone", ph, "name", name);
        });
    }

    static void wallet() {
        on("my", r -> {
            JSONObject u = r.user();
            String uid = u.getString("userid");
            long dayStart = now() - now() % 86400;
            long[] today = sales(u, dayStart, dayStart + 86400);
            long team = 0;
            for (JSONObject f : invitees(u)) {
                team += sales(f, 0, Long.MAX_VALUE)[0];
            }
            List<JSONObject> mine = all(db.getJSONArray("orders"), x -> uid.equals(x.getString("userid")) && !x.getBooleanValue("deleted"));
            mine.forEach(Legacy::expire);
            List<JSONObject> after = all(db.getJSONArray("aftersales"), x -> uid.equals(x.getString("userid")));
            after.forEach(Legacy::settle);
            JSONObject count = o("count1", n(after, "after_type", "4"), "count2", n(after, "status", "1"),
                    "count3", n(after, "status", "2"), "count4", n(after, "status", "3"), "count5", n(after, "status", "4"),
                    "count6", n(after, "status", "5"), "count11", n(mine, "status", "1"), "count22", n(mine, "status", "3"),
                    "count33", n(mine, "status", "5"), "count44", n(mine, "status", "6"),
                    "count99", String.valueOf(after.size() - Integer.parseInt(n(after, "status", "5"))));
            return o("user", o("headimgurl", r.img(u.getString("headimgurl")), "nickname", u.getString("nickname"),
                    "level", u.getString("level")), "dgmoney_today", yuan(today[1]), "sales_today", yuan(today[0]),
                    "sale_team_money", yuan(team), "red_bag_num", String.valueOf(coupons(u, "unused").size()), "count", count,
                    "srv_id", "10042058");
        });
        on("mymoney", r -> yuan(r.user().getLongValue("balance")));
        on("my_balance", r -> {
            JSONObject u = r.user();
            String s = u.getString("approve_status");
            return o("my_balance", yuan(u.getLongValue("balance")), "withdraw_state", "1",
                    "msg", "提现须先完成实名认证", "status", s == null || s.isEmpty() ? -1 : Integer.parseInt(s));
        });
        on("get_pay_no", r -> {
            JSONObject a = r.user().getJSONObject("approve");
            return o("w_pay_no", a == null ? "" : a.getString("w_pay_no"), "z_pay_no", a == null ? "" : a.getString("z_pay_no"));
        });
        on("withdraw_deposit", r -> {
            JSONObject u = r.user();
            check("1".equals(u.getString("approve_status")), "请先完成实名认证");
            long c = cents(r.s("money"));
            check(c > 0, "请输入提现金额");
            check(c <= u.getLongValue("balance"), "可提现余额不足");
            check(!r.s("out_type_no").isEmpty(), "请先绑定提现账号");
            checkCode(r.s("phone"), r.s("code"), r.s("send_code"));
            u.put("balance", u.getLongValue("balance") - c);
            bill(u, 6, "余额提现", "2".equals(r.s("out_type")) ? "微信" : "支付宝", -c, "");
            r.msg = "提现申请已提交";
            return yuan(u.getLongValue("balance"));
        });
        on("client_list", r -> {
            JSONObject u = r.user();
            Map<String, JSONObject> clients = new LinkedHashMap<>();
            for (JSONObject o : all(db.getJSONArray("orders"), x -> u.getString("userid").equals(x.getString("userid")))) {
                JSONObject a = o.getJSONObject("addr");
                clients.putIfAbsent(a.getString("aid"), o("aid", a.getString("aid"), "name", a.getString("name"),
                        "phone", a.getString("phone")));
            }
            return new JSONArray(new ArrayList<>(clients.values()));
        });
        on("my_red_bag_new", r -> {
            JSONObject u = r.user();
            JSONArray[] lists = {new JSONArray(), new JSONArray(), new JSONArray()};
            String[] states = {"unused", "used", "expired"};
            for (int i = 0; i < 3; i++) {
                for (JSONObject c : coupons(u, states[i])) {
                    lists[i].add(couponView(c, u));
                }
            }
            return o("unused_num", lists[0].size(), "used_num", lists[1].size(), "expired_num", lists[2].size(),
                    "unused", lists[0], "have_been_used", lists[1], "have_expired", lists[2]);
        });
        on("get_today_sales", r -> {
            // The asked days (begin_time / end_time, yyyy-MM-dd; default the last 7), the latest 31 listed.
            JSONObject u = r.user();
            java.time.LocalDate today = java.time.LocalDate.now(), last = day(r.s("end_time"), today),
                    first = day(r.s("begin_time"), last.minusDays(6));
            check(!first.isAfter(last), "开始时间大于结束时间");
            JSONArray days = new JSONArray(), months = new JSONArray();
            for (java.time.LocalDate d = first.isBefore(last.minusDays(30)) ? last.minusDays(30) : first; !d.isAfter(last); d = d.plusDays(1)) {
                long[] s = sales(u, start(d), start(d.plusDays(1)));
                days.add(o("createdate", d.toString(), "yj_money", yuan(s[0]), "dg_money", yuan(s[1])));
            }
            long[] range = sales(u, start(first), start(last.plusDays(1)));
            long[] month = sales(u, start(today.withDayOfMonth(1)), start(today.plusDays(1)));
            months.add(o("year_month", today.toString().substring(0, 7), "month_money", yuan(month[0]), "dg_money", yuan(month[1])));
            long[] t = sales(u, start(today), start(today.plusDays(1))), total = sales(u, 0, Long.MAX_VALUE);
            return o("today_yj", yuan(t[0]), "all_yj", yuan(total[0]), "all_day_yj", yuan(range[0]), "all_day_dg", yuan(range[1]),
                    "all_month_yj", yuan(month[0]), "all_month_dg", yuan(month[1]), "begin_date", first.toString(),
                    "end_date", last.toString(), "type", r.s("type"), "info", "", "list_day", days, "list_month", months);
        });
        on("my_sale_team", r -> {
            JSONObject u = r.user();
            long sale = 0, dg = 0;
            for (JSONObject f : invitees(u)) {
                long[] s = sales(f, 0, Long.MAX_VALUE);
                sale += s[0];
                dg += s[1];
            }
            String month = time(now()).substring(0, 7);
            return o("is_invite", invitees(u).isEmpty() ? "0" : "1", "this_month_money", yuan(dg / 10),
                    "sale_money_all", yuan(sale), "dg_money_all", yuan(dg), "fx_money_all", yuan(dg / 10),
                    "month_list", new JSONArray(List.of(o("year_month", month, "sale_money", yuan(sale), "dg_money", yuan(dg),
                            "fx_money", yuan(dg / 10)))));
        });
        on("my_team_detail", r -> {
            JSONObject u = r.user();
            JSONArray list = new JSONArray();
            long sale = 0, dg = 0;
            java.time.LocalDate m;
            try {
                m = java.time.YearMonth.parse(r.s("time"), java.time.format.DateTimeFormatter.ofPattern("yyyy-M")).atDay(1);
            } catch (java.time.format.DateTimeParseException e) {
                m = java.time.LocalDate.now().withDayOfMonth(1);
            }
            for (JSONObject f : invitees(u)) {
                long[] s = sales(f, start(m), start(m.plusMonths(1)));
                sale += s[0];
                dg += s[1];
                list.add(o("nickname", f.getString("nickname"), "headimgurl", r.img(f.getString("headimgurl")),
                        "sale_money", yuan(s[0]), "dg_money", yuan(s[1])));
            }
            return o("this_month_money", yuan(dg / 10), "month_sale_all", yuan(sale), "month_dg_all", yuan(dg),
                    "fx_money_all", yuan(dg / 10), "list", list);
        });
    }

    /** A yyyy-MM-dd date the app sent, or the default when it sent none. */
    static java.time.LocalDate day(String s, java.time.LocalDate def) {
        try {
            return s.isEmpty() ? def : java.time.LocalDate.parse(s);
        } catch (java.time.format.DateTimeParseException e) {
            throw new Fail(0, "日期格式有误");
        }
    }

    /** Seconds at the start of a day here. */
    static long start(java.time.LocalDate d) {
        return d.atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
    }

    static String n(List<JSONObject> list, String key, String value) {
        return String.valueOf(all(new JSONArray(new ArrayList<>(list)), x -> value.equals(x.getString(key))).size());
    }

    static void community() {
        on("get_post_type", r -> o("list", db.getJSONArray("post_types"), "list1", db.getJSONArray("post_types")));
        on("community_list_new", r -> {
            JSONObject u = r.userOrNull();
            JSONArray list = new JSONArray();
            for (Object x : db.getJSONArray("posts")) {
                JSONObject p = (JSONObject) x;
                if (!r.s("mid").isEmpty() && !r.s("mid").equals(p.getString("mid"))) {
                    continue;
                }
                list.add(p);
            }
            JSONArray out = new JSONArray();
            for (Object x : page(list, r.i("page", 1), 10)) {
                out.add(postView(r, u, (JSONObject) x));
            }
            return o("list", out);
        });
        on("praise", r -> {
            JSONObject u = r.user();
            JSONObject p = post(r.s("cid"));
            JSONArray likes = arr(p, "likes");
            likes.remove(u.getString("userid"));
            if ("1".equals(r.s("status"))) {
                likes.add(u.getString("userid"));
            }
            r.msg = "1".equals(r.s("status")) ? "点赞成功" : "已取消点赞";
            return o("praise_num", likes.size(), "is_praise", r.s("status"));
        });
        on("del_article", r -> {
            JSONObject u = r.user();
            JSONObject p = post(r.s("cid"));
            check(u.getString("userid").equals(p.getString("userid")), "只能删除自己的动态");
            db.getJSONArray("posts").remove(p);
            r.msg = "删除成功";
            return true;
        });
        Api comment = r -> {
            JSONObject u = r.user();
            JSONObject p = post(r.s("cid"));
            check(!r.s("content").isEmpty() && r.s("content").length() <= 120, "评论为1-120个字");
            check(!u.getString("userid").equals(r.s("to_userid")), "不能回复自己");
            JSONObject to = userBy("userid", r.s("to_userid"));
            JSONObject c = o("comment_id", id(), "userid", u.getString("userid"), "nickname", u.getString("nickname"),
                    "to_userid", to == null ? "" : to.getString("userid"), "to_nickname", to == null ? "" : to.getString("nickname"),
                    "content", r.s("content"), "create_time", time(now()));
            // "comment" is the coloured prefix the list shows before the text: "小橙：" or "小橙 回复 小明："
            c.put("comment", u.getString("nickname") + (to == null ? "" : " 回复 " + to.getString("nickname")) + "：");
            arr(p, "comments").add(c);
            r.msg = "评论成功";
            return c;
        };
        on("review_add_new", comment);
        on("review_add", comment);
        on("review_view", r -> {
            r.user();
            return page(arr(post(r.s("cid")), "comments"), r.i("page", 1), 20);
        });
        on("publish_article", r -> {
            JSONObject u = r.user();
            check(by(db.getJSONArray("post_types"), "mid", r.s("mid")) != null, "请选择分类");
            check(!r.s("content").isEmpty() && r.s("content").length() <= 1000, "内容为1-1000个字");
            JSONArray img = new JSONArray();
            for (String k : r.s("imgs").split(",")) {
                if (!k.trim().isEmpty()) {
                    img.add(k.trim());
                }
            }
            check(img.size() <= 9, "最多9张图片");
            JSONObject p = o("cid", id(), "mid", r.s("mid"), "userid", u.getString("userid"), "uname", u.getString("nickname"),
                    "headimgurl", u.getString("headimgurl"), "content", r.s("content"), "img", img, "create", now());
            db.getJSONArray("posts").add(0, p);
            r.msg = "发布成功";
            return p.getString("cid");
        });
        Api shareReport = r -> {
            JSONObject u = r.user();
            check(brand(r.s("bid")) != null, "品牌不存在");
            arr(u, "shares").add(o("bid", r.s("bid"), "cids", r.s("cid") + r.s("cids"), "price", r.s("price"), "time", now()));
            return true;
        };
        on("getShareCommodity", shareReport);
        on("getShareCommoditys", shareReport);
        on("get_brand_share_url", r -> {
            JSONObject u = r.user();
            JSONObject b = brand(r.s("bid"));
            check(b != null, "品牌不存在");
            // BatchShareActivity reads the link as result and title/content/img beside it
            r.extra.putAll(o("title", b.getString("b_name"), "content", b.getString("b_detail"), "img", r.img(b.getString("logo"))));
            return r.host + "/share?bid=" + b.getString("bid") + "&cids=" + r.s("cids") + "&u=" + u.getString("invite_code")
                    + "&p=" + r.s("price");
        });
        on("invite_friends", r -> {
            JSONObject u = r.user();
            return o("key_no", u.getString("invite_code"), "user", o("nickname", u.getString("nickname"),
                    "headimgurl", r.img(u.getString("headimgurl"))));
        });
        on("get_invitercode_list", r -> {
            JSONObject u = r.user();
            return new JSONArray(List.of(o("key_no", u.getString("invite_code"), "inviter_url", inviteUrl(r, u),
                    "img_info", new JSONArray(List.of(o("img", r.img("poster1.png")))))));
        });
        on("get_reward", r -> {
            check(r.user().getString("invite_code").equals(r.s("key_no")), "邀请码不存在");
            throw new Fail(0, "暂无可领取的奖励");
        });
        on("get_inviter_code_url", r -> {
            JSONObject u = r.user();
            return o("url", inviteUrl(r, u), "content", "我在橙子商城购物，送你新人券", "title", "邀请你加入橙子商城",
                    "pic", r.img("logo.png"));
        });
        on("my_news", r -> {
            JSONObject u = r.user();
            JSONArray list = new JSONArray();
            for (Object x : db.getJSONArray("news_types")) {
                JSONObject t = (JSONObject) x;
                String type = t.getString("type");
                if (arr(u, "deleted_types").contains(type)) {
                    continue;
                }
                List<JSONObject> msgs = news(u, type);
                list.add(o("type", type, "t_name", t.getString("t_name"),
                        "content", msgs.isEmpty() ? "暂无消息" : msgs.get(0).getString("title"),
                        "create_time", msgs.isEmpty() ? "" : msgs.get(0).getString("create_time"), "img", "",
                        "count", all(new JSONArray(new ArrayList<>(msgs)), m -> !m.getBooleanValue("read")).size()));
            }
            return o("list", list);
        });
        on("my_news_list", r -> {
            JSONObject u = r.user();
            List<JSONObject> msgs = page(news(u, r.s("type")), r.i("page", 1), 15);
            for (JSONObject m : msgs) {
                markRead(u, m);
            }
            return new JSONArray(new ArrayList<>(msgs));
        });
        on("my_news_detail", r -> {
            JSONObject u = r.user();
            JSONObject m = null;
            for (Object t : db.getJSONArray("news_types")) {
                for (JSONObject x : news(u, ((JSONObject) t).getString("type"))) {
                    if (r.s("news_id").equals(x.getString("news_id"))) {
                        m = x;
                    }
                }
            }
            check(m != null, "消息不存在");
            markRead(u, m);
            return o("list", new JSONArray(List.of(m)));
        });
        on("my_news_del", r -> {
            JSONObject u = r.user();
            for (String t : r.s("types").split(",")) {
                arr(u, "news").removeIf(m -> t.trim().equals(((JSONObject) m).getString("type")));
                if (!arr(u, "deleted_types").contains(t.trim())) {
                    arr(u, "deleted_types").add(t.trim());
                }
            }
            r.msg = "删除成功";
            return true;
        });
        on("add_opinion", r -> {
            JSONObject u = r.user();
            check(!r.s("content").isEmpty() && r.s("content").length() <= 1000, "反馈内容为1-1000个字");
            db.getJSONArray("feedback").add(o("userid", u.getString("userid"), "content", r.s("content"), "time", now()));
            r.msg = "感谢您的反馈";
            return true;
        });
        on("gll_rule", r -> r.page(new String[]{"faq", "faq", "rules", "join"}[Math.max(0, Math.min(3, r.i("type", 1)))]));
        on("configuration", r -> r.page(new String[]{"agreement", "agreement", "terms", "about"}[Math.max(0, Math.min(3, r.i("type", 1)))]));
    }

    static String inviteUrl(Req r, JSONObject u) {
        return r.host + "/page/agreement?invite=" + u.getString("invite_code");
    }

    static JSONObject post(String cid) {
        JSONObject p = by(db.getJSONArray("posts"), "cid", cid);
        check(p != null, "动态不存在");
        return p;
    }

    static JSONObject postView(Req r, JSONObject u, JSONObject p) {
        JSONArray likes = arr(p, "likes");
        JSONObject b = p.getString("bid") == null ? null : brand(p.getString("bid"));
        JSONArray img = imgs(r, arr(p, "img"));
        return o("cid", p.getString("cid"), "mid", p.getString("mid"), "uname", p.getString("uname"),
                "headimgurl", r.img(p.getString("headimgurl") == null ? "logo.png" : p.getString("headimgurl")),
                "content", p.getString("content"), "img", img, "title_img", img.isEmpty() ? "" : img.get(0),
                "video_url", "", "video_img", "", "c_type", "1", "t_type", "1", "sign", "",
                "is_praise", u != null && likes.contains(u.getString("userid")) ? "1" : "0", "praise_num", likes.size(),
                "review", arr(p, "comments").size(), "comment", arr(p, "comments"),
                "is_writer", u != null && u.getString("userid").equals(p.getString("userid")) ? "1" : "0",
                "create_time", time(p.getLongValue("create") > 0 ? p.getLongValue("create") : now()),
                "shop", b == null ? null : o("bid", b.getString("bid"), "b_name", b.getString("b_name"),
                        "logo", r.img(b.getString("logo")), "content", b.getString("b_detail")));
    }

    /** The user's messages of a type, newest first: notices (types 1, 2) and own messages. */
    static List<JSONObject> news(JSONObject u, String type) {
        List<JSONObject> out = new ArrayList<>();
        JSONArray notices = db.getJSONArray("notices");
        for (int i = 0; i < notices.size(); i++) {
            JSONObject n = notices.getJSONObject(i);
            if (type.equals(n.getString("type"))) {
                String nid = "N" + i;
                out.add(o("news_id", nid, "type", type, "title", n.getString("title"), "content", n.getString("content"),
                        "img", "", "create_time", time(u.getLongValue("reg_time")), "read", arr(u, "read_notices").contains(nid)));
            }
        }
        out.addAll(all(arr(u, "news"), m -> type.equals(m.getString("type"))));
        return out;
    }

    static void markRead(JSONObject u, JSONObject m) {
        if (m.getString("news_id").startsWith("N")) {
            if (!arr(u, "read_notices").contains(m.getString("news_id"))) {
                arr(u, "read_notices").add(m.getString("news_id"));
            }
        }
        JSONObject own = by(arr(u, "news"), "news_id", m.getString("news_id"));
        if (own != null) {
            own.put("read", true);
        }
        m.put("read", true);
    }
}
