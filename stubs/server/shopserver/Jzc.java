/*
 * Part of the shop's server stand-in (see ShopServer): the handlers of the newer
 * /api/v1/jzcapp/... paths, replacing the real server's signed API. Money in cents.
 * The token comes as the accessToken parameter or header.
 */
package shopserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static shopserver.ShopServer.*;

class Jzc {

    static void on(String path, Api api) {
        JZC.put(path, api);
    }

    static JSONObject list(List<?> items) {
        return o("list", new JSONArray(new ArrayList<>(items)));
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** WeChat Pay parameters for a payment (the app hands them to the WeChat SDK). */
    static JSONObject wxPay(String orderNo, long cents) {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        String ts = String.valueOf(now());
        // Unlike WeChat Pay, where the prepay id comes from its unified-order API and the sign is
        // an MD5 of the sorted key=value pairs plus the merchant key, here both are only MD5
        // hashes computed locally from the order number, amount, nonce and time, so nothing is
        // registered with WeChat.
        String prepay = "wx" + md5(orderNo + cents).substring(0, 24);
        return o("oid", orderNo, "appid", "YOUR_WECHAT_APP_ID", "partnerid", "1900000109", "prepayid", prepay,
                "noncestr", nonce, "timestamp", ts, "package", "Sign=WXPay",
                "sign", md5(prepay + nonce + ts).toUpperCase());
    }

    /** Alipay order string for a payment (the app hands it to the Alipay SDK). */
    static String aliPayString(String orderNo, long cents, String subject) {
        String biz = "{\"out_trade_no\":\"" + orderNo + "\",\"total_amount\":\"" + yuan(cents) + "\",\"subject\":\"" + subject + "\"}";
        // Unlike a real Alipay order string, which carries sign_type and more fields, URL-encodes
        // its values and is RSA-signed with the merchant key, this one is signed by an MD5 of
        // biz_content alone and sent unencoded.
        return "app_id=YOUR_ALIPAY_APP_ID&method=alipay.trade.app.pay&charset=utf-8&biz_content=" + biz
                + "&sign=" + md5(biz);
    }

    /** A brand in the drawer's live / forecast lists (GoodBean); startTime in seconds. */
    static JSONObject live(Req r, JSONObject b, boolean visible, String desc) {
        return o("id", b.getString("bid"), "name", b.getString("b_name"), "cover", r.img(b.getString("logo")),
                "icon", "", "commodityCount", b.getJSONArray("products").size(), "liveStatusDescription", desc,
                "startTime", b.getLongValue("begin"), "isVisible", visible);
    }

    static JSONObject login(Req r, JSONObject u) {
        return o("login", o("userId", u == null ? "" : u.getString("userid"), "accessToken", u == null ? "" : newToken(u),
                "nickname", u == null ? "" : u.getString("nickname")));
    }

    /** An order line as the order lists read it (OrderNewBean). */
    static JSONObject orderLine(Req r, JSONObject o, JSONObject it) {
        JSONObject b = brand(it.getString("bid"));
        return o("sale_no", o.getString("order_no"), "sku_sale_no", it.getString("oid"), "status", o.getString("status"),
                "settle_price", String.valueOf(it.getLongValue("price")),
                "suggested_price", String.valueOf(it.getLongValue("suggest_price")),
                "buyer_pay_amount", String.valueOf(o.getLongValue("money")),
                "expire_time", String.valueOf(o.getLongValue("expire")), "create_time", String.valueOf(o.getLongValue("create")),
                "buyer", o("remark", it.getString("remark")), "attr", o("attr_value", it.getString("content")),
                "live", o("cover", r.img(b.getString("logo")), "live_name", b.getString("b_name")),
                "commodity", o("code", it.getString("cid"), "cover", r.img(it.getString("img")), "desc", it.getString("title"),
                        "pic_list", new JSONArray(List.of(r.img(it.getString("img"))))));
    }

    /**
     * The text an order search looks in, by search_type as the app's OrderChooseView offers it:
     * 1 order number, 2 goods, 3 brand, 4 receiver, 5 receiver's phone, 6 remark.
     */
    static String searchField(JSONObject o, JSONObject it, String type) {
        JSONObject a = o.getJSONObject("addr");
        switch (type) {
            case "1": return o.getString("order_no") + " " + it.getString("oid");
            case "2": return it.getString("title") + " " + it.getString("content");
            case "3": return it.getString("b_name");
            case "4": return a.getString("name");
            case "5": return a.getString("phone");
            case "6": return it.getString("remark") + " " + o.getString("remark");
            default: return o.getString("order_no") + " " + it.getString("title") + " " + it.getString("b_name") + " "
                    + a.getString("name") + " " + a.getString("phone") + " " + it.getString("remark");
        }
    }

    static List<JSONObject> myOrders(JSONObject u) {
        List<JSONObject> list = all(db.getJSONArray("orders"), x -> u.getString("userid").equals(x.getString("userid"))
                && !x.getBooleanValue("deleted"));
        list.forEach(Legacy::expire);
        return list;
    }

    /** An after-sale record as the new lists and detail read it (RefundNewBean / RefundDetailBean.InfoBean). */
    static JSONObject after(Req r, JSONObject a) {
        Legacy.settle(a);
        JSONObject o = first(db.getJSONArray("orders"), x -> a.getString("order_no").equals(x.getString("order_no")));
        JSONObject it = by(o.getJSONArray("items"), "oid", a.getString("sku_sale_no"));
        JSONObject b = brand(it.getString("bid"));
        JSONArray images = new JSONArray();
        for (String k : a.getString("images").split(",")) {
            if (!k.trim().isEmpty()) {
                images.add(r.img(k.trim()));
            }
        }
        return o("sku_sale_no", a.getString("sku_sale_no"), "order_no", a.getString("order_no"),
                "after_info", o("status", a.getString("status"), "after_type", a.getString("after_type"),
                        "refund_money", String.valueOf(a.getLongValue("refund_money")),
                        "create_time", String.valueOf(a.getLongValue("create_time")),
                        "refund_time", String.valueOf(a.getLongValue("refund_time")), "images", images,
                        "refund_desc", a.getString("reason"),
                        "logistics", o("address", db.getString("platform_addr"), "receiver_name", "售后部",
                                "receiver_phone", "0571-80000000", "company_code", a.getString("transport_name"),
                                "express_no", a.getString("transport_no"), "remark", "")),
                "after_buyer", o("reason", a.getString("reason"), "remark", a.getString("remark")),
                "sale_buyer", o("remark", it.getString("remark")),
                "sale_sku_info", o("status", o.getString("status"), "settle_price", String.valueOf(it.getLongValue("price")),
                        "suggested_price", String.valueOf(it.getLongValue("suggest_price")),
                        "attr", o("attr_value", it.getString("content")), "live", o("live_name", b.getString("b_name")),
                        "commodity", o("commodity_id", it.getString("cid"), "commodity_cover", r.img(it.getString("img")),
                                "desc", it.getString("title"), "pic_list", new JSONArray(List.of(r.img(it.getString("img")))))));
    }

    static JSONObject billView(JSONObject b) {
        JSONObject v = (JSONObject) b.clone();
        v.put("amount", String.valueOf(b.getLongValue("money")));
        v.put("create_time", String.valueOf(b.getLongValue("create_time")));
        v.put("sale_no", b.getString("order_no"));
        v.put("content", b.getString("type_desc"));
        v.put("text", b.getString("pay_type_desc"));
        return v;
    }

    static JSONObject payFor(Req r) {
        JSONObject u = r.user();
        JSONObject o = Legacy.order(u, r.s("out_order_no"));
        Legacy.expire(o);
        check("1".equals(o.getString("status")), "该订单" + Legacy.statusName(o.getString("status")));
        o.put("pay_request", now());
        return o;
    }

    static void init() {
        on("/agent/phone/exists", r -> {
            check(r.s("phone").matches("1\\d{10}"), "请输入正确的手机号");
            return o("is_exists", userBy("phone", r.s("phone")) != null ? "1" : "0");
        });
        on("/agent/bind_phone_vcode/send", r -> {
            check(r.s("phone").matches("1\\d{10}"), "请输入正确的手机号");
            r.msg = "验证码已发送";
            return o("send", "1", "ticket", newCode(r.s("phone")));
        });
        on("/agent/wechat/login", r -> {
            check(!r.s("openid").isEmpty(), "微信授权失败");
            JSONObject u = userBy("openid", r.s("openid"));
            return login(r, u != null && !u.getString("phone").isEmpty() ? u : null);
        });
        Api bind = r -> {
            check(!r.s("openid").isEmpty(), "微信授权失败");
            check(r.s("phone").matches("1\\d{10}"), "请输入正确的手机号");
            JSONObject u = userBy("phone", r.s("phone"));
            JSONObject inviter = userBy("invite_code", r.s("invite_code"));
            check(r.s("invite_code").isEmpty() || inviter != null, "邀请码不存在");
            checkCode(r.s("phone"), r.s("vcode"), "");
            if (u == null) {
                String uid = id();
                u = o("userid", uid, "phone", r.s("phone"), "email", "", "pwd", "", "pay_pwd", "", "nickname", "橙友" + uid,
                        "headimgurl", "avatar.png", "balance", 0L, "level", 1, "invite_code", "OR" + uid,
                        "partition_no", "FX" + uid, "raise_price", "0", "is_remark", "0", "inviter", r.s("invite_code"),
                        "reg_time", now(), "newcomer", true);
                db.getJSONArray("users").add(u);
            }
            u.put("openid", r.s("openid"));
            u.put("unionid", r.s("unionid"));
            r.msg = "绑定成功";
            return login(r, u);
        };
        on("/agent/registered_phone/bind", bind);
        on("/agent/unregistered_phone/bind", bind);
        on("/live/onlive/all", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : Legacy.feed("5")) {
                out.add(live(r, b, true, "直播中 " + time(b.getLongValue("end")).substring(5, 16) + " 结束"));
            }
            return list(out);
        });
        on("/live/forecast/all", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject b : Legacy.feed("7")) {
                out.add(live(r, b, b.getBooleanValue("preview"), time(b.getLongValue("begin")).substring(5, 16) + " 开播"));
            }
            return list(out);
        });
        on("/live/forecast/clipboard", r -> {
            StringBuilder sb = new StringBuilder("明日预告：\n");
            for (JSONObject b : Legacy.feed("7")) {
                sb.append(time(b.getLongValue("begin")).substring(5, 16)).append(' ').append(b.getString("b_name"))
                        .append(' ').append(b.getString("b_detail")).append('\n');
            }
            return o("content", sb.toString().trim());
        });
        on("/money/list", r -> list(page(arr(r.user(), "bills").toJavaList(JSONObject.class), r.i("page_index", 1),
                r.i("page_size", 10)).stream().map(Jzc::billView).toList()));
        on("/bill/list", r -> {
            JSONObject u = r.user();
            int type = r.i("bill_search_type", 0);
            List<JSONObject> bills = all(arr(u, "bills"), b -> type == 0 || b.getIntValue("type") == type);
            if (!r.s("address_id").isEmpty()) {
                bills = bills.stream().filter(b -> {
                    JSONObject o = by(db.getJSONArray("orders"), "order_no", b.getString("order_no"));
                    return o != null && r.s("address_id").equals(o.getJSONObject("addr").getString("aid"));
                }).toList();
            }
            return list(page(bills, r.i("page_index", 1), r.i("page_size", 15)).stream().map(Jzc::billView).toList());
        });
        on("/bill/detail", r -> {
            JSONObject b = by(arr(r.user(), "bills"), "serial_no", r.s("serial_no"));
            check(b != null, "账单不存在");
            return billView(b);
        });
        on("/order/list", r -> {
            JSONObject u = r.user();
            List<JSONObject> lines = new ArrayList<>();
            String word = r.s("search_word");
            for (JSONObject o : myOrders(u)) {
                if (!r.s("status").isEmpty() && !r.s("status").equals(o.getString("status"))) {
                    continue;
                }
                for (Object x : o.getJSONArray("items")) {
                    JSONObject it = (JSONObject) x;
                    if (word.isEmpty() || searchField(o, it, r.s("search_type")).contains(word)) {
                        lines.add(orderLine(r, o, it));
                    }
                }
            }
            return list(page(lines, r.i("page_index", 1), r.i("page_size", 15)));
        });
        on("/order/unpay/list", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject o : myOrders(r.user())) {
                if ("1".equals(o.getString("status"))) {
                    JSONArray skus = new JSONArray();
                    for (Object it : o.getJSONArray("items")) {
                        skus.add(orderLine(r, o, (JSONObject) it));
                    }
                    JSONObject b = brand(o.getJSONArray("items").getJSONObject(0).getString("bid"));
                    out.add(o("sale_no", o.getString("order_no"), "status", "1", "sku_list", skus,
                            "live", o("cover", r.img(b.getString("logo")), "live_name", b.getString("b_name")),
                            "info", o("sale_no", o.getString("order_no"), "expire_time", String.valueOf(o.getLongValue("expire")),
                                    "create_time", String.valueOf(o.getLongValue("create")),
                                    "buyer_pay_amount", String.valueOf(o.getLongValue("money")))));
                }
            }
            return list(page(out, r.i("page_index", 1), r.i("page_size", 15)));
        });
        on("/saleafter/list", r -> {
            JSONObject u = r.user();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : all(db.getJSONArray("aftersales"), x -> u.getString("userid").equals(x.getString("userid"))
                    && (r.s("status").isEmpty() || r.s("status").equals(x.getString("status"))))) {
                out.add(after(r, a));
            }
            return list(page(out, r.i("page_index", 1), r.i("page_size", 15)));
        });
        on("/saleafter/inshort", r -> {
            JSONObject u = r.user();
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject a : all(db.getJSONArray("aftersales"), x -> u.getString("userid").equals(x.getString("userid"))
                    && "4".equals(x.getString("after_type")))) {
                out.add(after(r, a));
            }
            return list(page(out, r.i("page_index", 1), r.i("page_size", 15)));
        });
        on("/saleafter/detail", r -> {
            JSONObject u = r.user();
            // OrderDetailActivity opens this with the order number, the after-sale lists with the line's number.
            JSONObject a = first(db.getJSONArray("aftersales"), x -> (r.s("sku_sale_no").equals(x.getString("sku_sale_no"))
                    || r.s("sku_sale_no").equals(x.getString("order_no"))) && u.getString("userid").equals(x.getString("userid")));
            check(a != null, "售后记录不存在");
            return o("info", after(r, a));
        });
        on("/saleafter/cancel", r -> {
            JSONObject u = r.user();
            JSONObject a = first(db.getJSONArray("aftersales"), x -> (r.s("sku_sale_no").equals(x.getString("sku_sale_no"))
                    || r.s("sku_sale_no").equals(x.getString("order_no"))) && u.getString("userid").equals(x.getString("userid")));
            check(a != null, "售后记录不存在");
            check("1".equals(a.getString("status")) || "2".equals(a.getString("status")), "当前状态不能取消");
            db.getJSONArray("aftersales").remove(a);
            r.msg = "已取消售后申请";
            return "1";
        });
        on("/oss/info", r -> {
            r.user();
            String key = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            String token = UUID.randomUUID().toString().replace("-", "");
            OSS_TOKENS.add(token);
            // Instead of Alibaba Cloud OSS credentials, the config names this server's own
            // /oss/upload/ path as the endpoint and a random token, kept in OSS_TOKENS, as the
            // security token.
            String conf = o("endpoint", r.host + "/oss/upload/", "dir", "img/u/", "securityToken", token).toJSONString();
            try {
                // In the JDK, PKCS5Padding on AES pads to 16-byte blocks: the PKCS7 padding the app decrypts with.
                Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
                c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                        new IvParameterSpec(key.getBytes(StandardCharsets.UTF_8)));
                String cipher = Base64.getEncoder().encodeToString(c.doFinal(conf.getBytes(StandardCharsets.UTF_8)));
                return o("oss", o("cipher", cipher, "key", key));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        on("/user/avatar/update", r -> {
            check(!r.s("avatar").isEmpty(), "请选择头像");
            r.user().put("headimgurl", r.s("avatar"));
            return o("update", "1", "avatar", r.img(r.s("avatar")));
        });
        on("/certification/get", r -> {
            JSONObject u = r.user();
            JSONObject a = u.getJSONObject("approve");
            check(a != null, "尚未提交实名认证");
            JSONObject v = (JSONObject) a.clone();
            v.put("status", u.getString("approve_status"));
            return o("approveInfo", v);
        });
        on("/certification/add", r -> {
            JSONObject u = r.user();
            check(!r.s("card_name").isEmpty(), "请输入真实姓名");
            check(Legacy.validIdCard(r.s("card_no")), "身份证号码有误");
            check(!r.s("alipay_account").isEmpty(), "请输入支付宝账号");
            u.put("approve", o("card_name", r.s("card_name"), "card_no", r.s("card_no"), "sex", r.s("sex"),
                    "alipay_account", r.s("alipay_account"), "z_pay_no", r.s("alipay_account"), "w_pay_no", "",
                    "pic_idcard_front", r.img(r.s("pic_idcard_front")), "pic_idcard_opposite", r.img(r.s("pic_idcard_opposite")),
                    "z_img", r.img(r.s("pic_idcard_front")), "f_img", r.img(r.s("pic_idcard_opposite"))));
            u.put("approve_status", "1");
            r.msg = "认证成功";
            return o("edit", "1");
        });
        on("/invite/info", r -> {
            JSONObject u = r.user();
            long commission = 0;
            for (JSONObject f : Legacy.invitees(u)) {
                commission += Legacy.sales(f, 0, Long.MAX_VALUE)[1] / 10;
            }
            String url = Legacy.inviteUrl(r, u);
            return o("invite_code", u.getString("invite_code"), "rest_num", Math.max(0, 50 - Legacy.invitees(u).size()),
                    "return_commission", yuan(commission),
                    "share_invite_url", o("url", url, "content", "我在橙子商城购物，送你新人券", "title", "邀请你加入橙子商城",
                            "pic", r.img("logo.png")),
                    "img_info", new JSONArray(List.of(o("img", r.img("poster1.png")), o("img", r.img("poster2.png")))));
        });
        on("/invite/list", r -> {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : Legacy.invitees(r.user())) {
                boolean ordered = Legacy.sales(f, 0, Long.MAX_VALUE)[0] > 0;
                out.add(o("avatar", r.img(f.getString("headimgurl")), "phone", Legacy.maskPhone(f.getString("phone")),
                        "nickname", f.getString("nickname"), "has_order", ordered ? "1" : "0", "grow_rate", ordered ? "100" : "0",
                        "create_time", String.valueOf(f.getLongValue("reg_time"))));
            }
            return list(out);
        });
        on("/pay/weixin", r -> {
            JSONObject o = payFor(r);
            return o("pay", wxPay(o.getString("order_no"), o.getLongValue("money")));
        });
        on("/pay/alipay", r -> {
            JSONObject o = payFor(r);
            return o("pay_string", aliPayString(o.getString("order_no"), o.getLongValue("money"), "橙子商城订单"));
        });
    }
}
