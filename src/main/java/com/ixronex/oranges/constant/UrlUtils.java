/*
 * Builds request bodies and URLs for two server styles. Most methods call req, which stores the
 * action name under act and each following name and value pair as a string; a few return that JSON
 * as text instead of the object. The signed methods call signed, which appends URL-encoded query
 * pairs to BASE_URL plus the API prefix, and commonApiSetting wraps a bare path in xUtils
 * RequestParams. Nothing here sends a request or computes a signature; time and sign come in from
 * the caller.
 */
package com.ixronex.oranges.constant;

import com.ixronex.oranges.util.HttpModeBase;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 请求参数：旧接口每个方法返回一个 JSONObject（"act" 为请求名，其余为参数），
 * 作为 vars 字段 POST 到 BASE_URL/api/apiv2.php；新接口返回签名地址或 RequestParams。
 */
public class UrlUtils {

    /** 新接口前缀 */
    private static final String API = "/api/v1/jzcapp";

    /** 请求名 + 参数名/参数值交替 */
    private static JSONObject req(String act, Object... kv) {
        // A null value becomes an empty string, a JSONObject is nested as an object, and anything
        // else is stored via String.valueOf, so numbers arrive as text: req("x", "page", 2) gives
        // {"act":"x","page":"2"}. Writing the same name twice keeps the last value, because put
        // replaces.
        JSONObject json = new JSONObject();
        try {
            json.put("act", act);
            // i + 1 < kv.length stops before a name that has no value: with 5 items, pairs 0-1 and
            // 2-3 are used and item 4 is ignored.
            for (int i = 0; i + 1 < kv.length; i += 2) {
                Object v = kv[i + 1];
                // Each name slot must hold a String, because it is cast before use.
                json.put((String) kv[i], v == null ? "" : v instanceof JSONObject ? v : String.valueOf(v));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** 签名地址：BASE_URL + 路径 + 参数名/参数值交替 */
    private static String signed(String path, Object... kv) {
        // signed("/oss/info", "appKey", "k") gives BASE_URL + "/api/v1/jzcapp/oss/info?appKey=k".
        StringBuilder sb = new StringBuilder(HttpModeBase.BASE_URL).append(API).append(path);
        for (int i = 0; i + 1 < kv.length; i += 2) {
            // Only values are encoded; names are appended as given. The first pair gets ?, later
            // ones &, an empty kv adds no query at all, and as in req a trailing name without a
            // value is dropped.
            sb.append(i == 0 ? '?' : '&').append(kv[i]).append('=').append(encode(kv[i + 1]));
        }
        return sb.toString();
    }

    private static String encode(Object v) {
        try {
            // Null encodes as an empty value; form encoding turns a space into + and / into %2F.
            return URLEncoder.encode(v == null ? "" : String.valueOf(v), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /** 新接口的请求参数，调用方再 addBodyParameter */
    public static RequestParams commonApiSetting(String path) {
        // Unlike signed, no API prefix is added, so path must carry the full route after BASE_URL.
        return new RequestParams(HttpModeBase.BASE_URL + path);
    }

    // ---------------- 签名接口 ----------------

    public static String ossinfo(String appKey, String time, String sign, String accessToken) {
        // The query order is set by this call, not by the argument order: appKey, time, sign, then
        // accessToken.
        return signed("/oss/info", "appKey", appKey, "time", time, "sign", sign, "accessToken", accessToken);
    }

    public static String info(String accessToken, String appKey, String time, String sign) {
        // accessToken comes first among the arguments but last in the query, as in the other
        // signed URLs, so callers must follow the argument order shown here.
        return signed("/invite/info", "appKey", appKey, "time", time, "sign", sign, "accessToken", accessToken);
    }

    public static String list(String accessToken, String appKey, String time, String sign) {
        // Same argument layout as info, with accessToken first; only the path differs.
        return signed("/invite/list", "appKey", appKey, "time", time, "sign", sign, "accessToken", accessToken);
    }

    public static String getCertification(String appKey, String time, String sign, String accessToken) {
        return signed("/certification/get", "appKey", appKey, "time", time, "sign", sign, "accessToken", accessToken);
    }

    public static String addCertification(String appKey, String time, String sign, String accessToken, String card_name,
                                          String sex, String card_no, String alipay_account, String pic_idcard_front,
                                          String pic_idcard_opposite) {
        // All identity fields travel in the query string, each URL-encoded; the two image values
        // are passed as the caller's strings.
        return signed("/certification/add", "appKey", appKey, "time", time, "sign", sign, "accessToken", accessToken,
                "card_name", card_name, "sex", sex, "card_no", card_no, "alipay_account", alipay_account,
                "pic_idcard_front", pic_idcard_front, "pic_idcard_opposite", pic_idcard_opposite);
    }

    public static String updateAvatar(String appKey, String time, String sign, String accessToken, String avatar) {
        // avatar is appended after the four auth pairs and encoded like them.
        return signed("/user/avatar/update", "appKey", appKey, "time", time, "sign", sign, "accessToken", accessToken,
                "avatar", avatar);
    }

    public static String weixinPay(String appKey, String time, String sign, String accessToken, String channel,
                                   String out_order_no, String expire_time, String remark, String title) {
        // Same query layout as aliPay, differing only in the path; expire_time, remark and title
        // are encoded like any other value.
        return signed("/pay/weixin", "appKey", appKey, "time", time, "sign", sign, "accessToken", accessToken,
                "channel", channel, "out_order_no", out_order_no, "expire_time", expire_time, "remark", remark, "title", title);
    }

    public static String aliPay(String appKey, String time, String sign, String accessToken, String channel,
                                String out_order_no, String expire_time, String remark, String title) {
        // The five order fields follow the four auth pairs in the same order as weixinPay.
        return signed("/pay/alipay", "appKey", appKey, "time", time, "sign", sign, "accessToken", accessToken,
                "channel", channel, "out_order_no", out_order_no, "expire_time", expire_time, "remark", remark, "title", title);
    }

    // ---------------- 启动 / 账号 ----------------

    public static JSONObject login_advertisement() {
        // Only act is set; no user fields are sent.
        return req("login_advertisement");
    }

    public static JSONObject flashToken(String token) {
        // token is the only parameter.
        return req("flashToken", "token", token);
    }

    public static JSONObject version_update(String userid, String token, Object versioncode) {
        // versioncode is an Object so that an int can be passed; req stores it as its decimal
        // string, for example 12 as "12".
        return req("version_update", "userid", userid, "token", token, "versioncode", versioncode);
    }

    public static JSONObject bindMobileId(String userid, String token, String clientid, String version, String model, String system) {
        // Six string fields; any null among them is sent as an empty string.
        return req("bindMobileId", "userid", userid, "token", token, "clientid", clientid, "version", version,
                "model", model, "system", system);
    }

    /** type 1 手机 2 邮箱；sms_type 1 注册 3 找回密码 4 登录/提现 */
    public static JSONObject security_code_get(Object type, Object sms_type, String phone, String email) {
        // Both phone and email keys are always present, and the one passed as null is sent empty.
        return req("security_code_get", "type", type, "sms_type", sms_type, "phone", phone, "email", email);
    }

    public static JSONObject security_code_get_password(Object type, String token, String userid, Object sms_type, String phone, String email) {
        // The keys of security_code_get plus token and userid, in the order written here.
        return req("security_code_get_password", "type", type, "token", token, "userid", userid, "sms_type", sms_type,
                "phone", phone, "email", email);
    }

    public static JSONObject login(Object type, String phone, String code, String email, String pwd, String send_code) {
        // One request shape serves both login kinds; fields that do not apply can be null and are
        // sent as empty strings.
        return req("login", "type", type, "phone", phone, "code", code, "email", email, "pwd", pwd, "send_code", send_code);
    }

    public static JSONObject register(Object type, String phone, String code, String email, String pwd, String invite_code, String send_code) {
        // The login keys plus invite_code, placed before send_code.
        return req("register", "type", type, "phone", phone, "code", code, "email", email, "pwd", pwd,
                "invite_code", invite_code, "send_code", send_code);
    }

    public static JSONObject find_pwd(Object type, String phone, String code, String email, String pwd, String send_code) {
        // Same keys as login under a different act.
        return req("find_pwd", "type", type, "phone", phone, "code", code, "email", email, "pwd", pwd, "send_code", send_code);
    }

    public static JSONObject third_login(Object type, String uid, String name, String icon, Object sex) {
        // type and sex are Objects, so numbers are sent in their string form.
        return req("third_login", "type", type, "uid", uid, "name", name, "icon", icon, "sex", sex);
    }

    public static JSONObject getRongToken(String userid, String token) {
        return req("getRongToken", "userid", userid, "token", token);
    }

    public static JSONObject my_material(String token, String userid) {
        return req("my_material", "token", token, "userid", userid);
    }

    public static JSONObject set_my_nick(String token, String userid, String nickname) {
        // nickname is sent as given; no length or content check is made here.
        return req("set_my_nick", "token", token, "userid", userid, "nickname", nickname);
    }

    public static JSONObject set_my_photo(String token, String userid, String key) {
        // key is the only value beyond token and userid.
        return req("set_my_photo", "token", token, "userid", userid, "key", key);
    }

    public static JSONObject my_level(String token, String userid) {
        return req("my_level", "token", token, "userid", userid);
    }

    public static JSONObject get_approve(String token, String userid) {
        return req("get_approve", "token", token, "userid", userid);
    }

    public static JSONObject set_approve(String token, String userid, Object sex, String card_name, String card_no,
                                         String w_pay_no, String z_pay_no, String z_img, String f_img) {
        // Nine pairs; sex is turned into a string, the rest are strings, and any null is sent
        // empty.
        return req("set_approve", "token", token, "userid", userid, "sex", sex, "card_name", card_name, "card_no", card_no,
                "w_pay_no", w_pay_no, "z_pay_no", z_pay_no, "z_img", z_img, "f_img", f_img);
    }

    public static JSONObject up_pay_pwd(String token, String userid, String pay_pwd) {
        // Differs from set_pay_pwd only in act; the password string goes into the JSON unchanged.
        return req("up_pay_pwd", "token", token, "userid", userid, "pay_pwd", pay_pwd);
    }

    public static JSONObject set_pay_pwd(String token, String userid, String pay_pwd) {
        return req("set_pay_pwd", "token", token, "userid", userid, "pay_pwd", pay_pwd);
    }

    public static JSONObject up_pay_pwd_phone(String userid, String token, String phone, String email, String send_code, String code) {
        // Both phone and email keys are present; send_code comes before code.
        return req("up_pay_pwd_phone", "userid", userid, "token", token, "phone", phone, "email", email,
                "send_code", send_code, "code", code);
    }

    public static JSONObject setting(String token, String userid) {
        return req("setting", "token", token, "userid", userid);
    }

    public static JSONObject raise_price(String token, String userid, Object price) {
        // price goes through String.valueOf, so 12.5 is sent as "12.5".
        return req("raise_price", "token", token, "userid", userid, "price", price);
    }

    public static String set_remark(String userid, String token, String is_remark) {
        // Returns the serialized JSON text instead of the object.
        return req("set_remark", "userid", userid, "token", token, "is_remark", is_remark).toString();
    }

    // ---------------- 首页 / 品牌 / 搜索 / 收藏 ----------------

    public static JSONObject index_shop_num(String userid, String token) {
        return req("index_shop_num", "userid", userid, "token", token);
    }

    public static JSONObject index_nav_head(String userid, String token, String content, Object status) {
        // status is an Object turned into a string; content goes as given.
        return req("index_nav_head", "userid", userid, "token", token, "content", content, "status", status);
    }

    public static JSONObject index_shops_new(String userid, String token, Object mid, Object page, Object pagesize) {
        // Paging values are Objects, so page 1 and pagesize 20 arrive as "1" and "20".
        return req("index_shops_new", "userid", userid, "token", token, "mid", mid, "page", page, "pagesize", pagesize);
    }

    public static JSONObject get_coupons(String userid, String token, String key_no) {
        return req("get_coupons", "userid", userid, "token", token, "key_no", key_no);
    }

    public static JSONObject messagePushRemindAdd(String token, String userid, Object bid, Object begin_time, Object status) {
        // begin_time is an Object and is sent in its String.valueOf form with no date formatting.
        return req("messagePushRemindAdd", "token", token, "userid", userid, "bid", bid, "begin_time", begin_time, "status", status);
    }

    public static JSONObject shop_brand(String token, String userid, Object bid, Object page, Object cid, Object mid, Object b_classid) {
        // Seven pairs in the order token, userid, bid, page, cid, mid, b_classid; a null in any
        // slot is sent as an empty string.
        return req("shop_brand", "token", token, "userid", userid, "bid", bid, "page", page, "cid", cid, "mid", mid,
                "b_classid", b_classid);
    }

    public static JSONObject specialshop_brand(String token, String userid, Object page) {
        // Only page varies besides token and userid.
        return req("specialshop_brand", "token", token, "userid", userid, "page", page);
    }

    public static JSONObject search(String userid, String token, String content, Object bid, Object page) {
        // content is sent as typed; bid may be null to send an empty value.
        return req("search", "userid", userid, "token", token, "content", content, "bid", bid, "page", page);
    }

    public static JSONObject search_history(String userid, String token) {
        return req("search_history", "userid", userid, "token", token);
    }

    public static JSONObject tagList(String userid, String token, String content) {
        return req("tagList", "userid", userid, "token", token, "content", content);
    }

    public static JSONObject get_shops_by_id_new(String userid, String token, Object sid) {
        return req("get_shops_by_id_new", "userid", userid, "token", token, "sid", sid);
    }

    public static JSONObject sweep_code(String token, String userid, Object pid) {
        return req("sweep_code", "token", token, "userid", userid, "pid", pid);
    }

    /** type 1 品牌 2 商品 */
    public static JSONObject add_collect(String userid, String token, Object type, Object bid, Object cid) {
        // bid and cid are both always present; the unused one can be passed as null to send an
        // empty string.
        return req("add_collect", "userid", userid, "token", token, "type", type, "bid", bid, "cid", cid);
    }

    public static JSONObject delete_collect(String userid, String token, Object c_id) {
        // The key is c_id, not the cid used by add_collect.
        return req("delete_collect", "userid", userid, "token", token, "c_id", c_id);
    }

    public static JSONObject my_collect(String token, String userid) {
        return req("my_collect", "token", token, "userid", userid);
    }

    public static JSONObject advertisement_jumpgoods(String userid, String token, Object type, Object sort) {
        // type and sort are Objects sent as strings.
        return req("advertisement_jumpgoods", "userid", userid, "token", token, "type", type, "sort", sort);
    }

    // ---------------- 购物车 / 下单 / 支付 ----------------

    public static String shop_car_num(String userid, String token, Object mid, Object page, Object pagesize) {
        // Returns JSON text rather than the object, like the other String-returning methods here.
        return req("shop_car_num", "userid", userid, "token", token, "mid", mid, "page", page, "pagesize", pagesize).toString();
    }

    public static JSONObject add_car(String userid, String token, Object cid, Object s_id, Object money, String remark) {
        // money is an Object, so a double keeps its Java form: 10.0 is sent as "10.0", not "10".
        return req("add_car", "userid", userid, "token", token, "cid", cid, "s_id", s_id, "money", money, "remark", remark);
    }

    public static JSONObject shop_car(String userid, String token) {
        return req("shop_car", "userid", userid, "token", token);
    }

    /** sids 以逗号分隔 */
    public static JSONObject delet_car(String userid, String token, String sids) {
        // sids travels as one string, for example "3,5"; req neither splits nor joins it.
        return req("delet_car", "userid", userid, "token", token, "sids", sids);
    }

    public static JSONObject editShopCarRemark(String token, String userid, Object sid, String remark) {
        // remark is always sent; a null remark becomes "".
        return req("editShopCarRemark", "token", token, "userid", userid, "sid", sid, "remark", remark);
    }

    /** data: [{"sid":"5","is_check":"1"},…] */
    public static JSONObject save_car(String userid, String token, String data) {
        // data is a String, so req stores the array as escaped text inside the JSON rather than as
        // a nested array.
        return req("save_car", "userid", userid, "token", token, "data", data);
    }

    public static JSONObject get_default_addr(String token, String userid) {
        return req("get_default_addr", "token", token, "userid", userid);
    }

    public static JSONObject order(String userid, String token) {
        return req("order", "userid", userid, "token", token);
    }

    public static JSONObject change_purchase(String userid, String token) {
        return req("change_purchase", "userid", userid, "token", token);
    }

    public static JSONObject empty_coupon_check(String token, String userid) {
        return req("empty_coupon_check", "token", token, "userid", userid);
    }

    public static JSONObject coupon_list_new(String userid, String token) {
        return req("coupon_list_new", "userid", userid, "token", token);
    }

    public static JSONObject coupon_check(String userid, String token, Object id) {
        return req("coupon_check", "userid", userid, "token", token, "id", id);
    }

    /** 各店铺的买家留言：bid → 留言 */
    public static JSONObject put_remark(Map<?, ?> msgMap) {
        // Builds a flat object from bid to message: keys pass through String.valueOf, so an
        // Integer 12 becomes "12", and null messages become "". If two keys turn into the same
        // text, such as Integer 12 and String "12", the one iterated last wins.
        JSONObject json = new JSONObject();
        try {
            // msgMap must not be null; entrySet is called without a check.
            for (Map.Entry<?, ?> e : msgMap.entrySet()) {
                json.put(String.valueOf(e.getKey()), e.getValue() == null ? "" : String.valueOf(e.getValue()));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static JSONObject put_order(String userid, String token, Object aid, Object coupon_id, JSONObject remark,
                                       Object change_code, Object change_state) {
        // remark is a JSONObject, matching what put_remark builds, so req nests it as an object
        // rather than text, unlike save_car's data.
        return req("put_order", "userid", userid, "token", token, "aid", aid, "coupon_id", coupon_id, "remark", remark,
                "change_code", change_code, "change_state", change_state);
    }

    public static String pay_show(String token) {
        // token is the only field.
        return req("pay_show", "token", token).toString();
    }

    public static String order_yue_pay(String token, String userid, String order_no, String pay_pwd) {
        // pay_pwd is placed in the JSON text as given.
        return req("order_yue_pay", "token", token, "userid", userid, "order_no", order_no, "pay_pwd", pay_pwd).toString();
    }

    public static JSONObject payment_result_get(String token, String userid, Object oid) {
        return req("payment_result_get", "token", token, "userid", userid, "oid", oid);
    }

    public static JSONObject first_buy(String userid, String token, String num) {
        // num is already a string and is sent unchanged.
        return req("first_buy", "userid", userid, "token", token, "num", num);
    }

    public static JSONObject order_recharge(String token, String userid, String pay_type, String money) {
        // pay_type and money are strings and are not checked here.
        return req("order_recharge", "token", token, "userid", userid, "pay_type", pay_type, "money", money);
    }

    // ---------------- 订单 / 售后 ----------------

    public static String my_order(String token, String userid, Object type, Object page) {
        // type and page are Objects, so page 1 is sent as "1"; the result is JSON text.
        return req("my_order", "token", token, "userid", userid, "type", type, "page", page).toString();
    }

    public static JSONObject order_detail(String token, String userid, Object oid) {
        return req("order_detail", "token", token, "userid", userid, "oid", oid);
    }

    public static String at_once_pay(String userid, String token, Object oid) {
        // Returns text, like my_order.
        return req("at_once_pay", "userid", userid, "token", token, "oid", oid).toString();
    }

    public static JSONObject cancel_order(String token, String userid, Object order_id) {
        // Same three keys as confirm_receipt and delete_order; only act differs.
        return req("cancel_order", "token", token, "userid", userid, "order_id", order_id);
    }

    public static JSONObject confirm_receipt(String token, String userid, Object order_id) {
        return req("confirm_receipt", "token", token, "userid", userid, "order_id", order_id);
    }

    public static JSONObject delete_order(String token, String userid, Object order_id) {
        return req("delete_order", "token", token, "userid", userid, "order_id", order_id);
    }

    public static JSONObject editOrderAddr(String userid, String token, Object parent_oid, Object aid) {
        // parent_oid and aid are both turned into strings.
        return req("editOrderAddr", "userid", userid, "token", token, "parent_oid", parent_oid, "aid", aid);
    }

    public static JSONObject editOrderRemark(String userid, String token, Object oid, String remark) {
        return req("editOrderRemark", "userid", userid, "token", token, "oid", oid, "remark", remark);
    }

    public static JSONObject editOrderSpec(String userid, String token, Object oid, Object spec_id) {
        // spec_id may be an Integer or a String; either arrives as a string.
        return req("editOrderSpec", "userid", userid, "token", token, "oid", oid, "spec_id", spec_id);
    }

    public static JSONObject get_transports(String token, String userid, String transport, String transport_no) {
        // transport and transport_no are both strings.
        return req("get_transports", "token", token, "userid", userid, "transport", transport, "transport_no", transport_no);
    }

    /** type 1 退款 2 售后 */
    public static JSONObject get_refund_cause(String token, String userid, Object type, Object oid) {
        return req("get_refund_cause", "token", token, "userid", userid, "type", type, "oid", oid);
    }

    public static JSONObject apply_refund(String token, String userid, Object oid, String reason, String remark, String imgs) {
        // imgs is one string that req does not split.
        return req("apply_refund", "token", token, "userid", userid, "oid", oid, "reason", reason, "remark", remark, "imgs", imgs);
    }

    public static JSONObject refund_cause(String token, String userid, Object status, Object page) {
        // status and page are Objects sent as strings.
        return req("refund_cause", "token", token, "userid", userid, "status", status, "page", page);
    }

    public static JSONObject after_order_detail(String token, String userid, Object sid) {
        // Takes sid like after_sale_detail; only act differs.
        return req("after_order_detail", "token", token, "userid", userid, "sid", sid);
    }

    public static JSONObject after_sale_detail(String token, String userid, Object sid) {
        return req("after_sale_detail", "token", token, "userid", userid, "sid", sid);
    }

    public static JSONObject get_transport(String token, String userid) {
        return req("get_transport", "token", token, "userid", userid);
    }

    public static JSONObject get_platform_addr(String token, String userid, Object order_no) {
        return req("get_platform_addr", "token", token, "userid", userid, "order_no", order_no);
    }

    public static JSONObject after_return(String token, String userid, Object order_no, Object transport_type, String transport_no) {
        // transport_type is an Object; transport_no is a string.
        return req("after_return", "token", token, "userid", userid, "order_no", order_no, "transport_type", transport_type,
                "transport_no", transport_no);
    }

    // ---------------- 地址 ----------------

    public static JSONObject addr_list(String token, String userid, String name) {
        // name is sent as given, or empty when null.
        return req("addr_list", "token", token, "userid", userid, "name", name);
    }

    public static JSONObject edit_addr(String token, String userid, Object aid, String addr, String name, String phone,
                                       Object is_default, String area) {
        // is_default is an Object, so true is sent as "true" and 1 as "1"; which form reaches the
        // server depends on what the caller passes.
        return req("edit_addr", "token", token, "userid", userid, "aid", aid, "addr", addr, "name", name, "phone", phone,
                "is_default", is_default, "area", area);
    }

    public static JSONObject set_default_addr(String token, String userid, Object aid) {
        // Only aid is sent beyond token and userid, as in delete_addr.
        return req("set_default_addr", "token", token, "userid", userid, "aid", aid);
    }

    public static JSONObject delete_addr(String token, String userid, Object aid) {
        return req("delete_addr", "token", token, "userid", userid, "aid", aid);
    }

    public static JSONObject autoGetAdPhName(String token, String userid, String text) {
        // text is sent unchanged.
        return req("autoGetAdPhName", "token", token, "userid", userid, "text", text);
    }

    // ---------------- 钱包 / 账单 / 优惠券 / 销售 / 团队 ----------------

    public static JSONObject my(String token, String userid) {
        return req("my", "token", token, "userid", userid);
    }

    public static String mymoney(String token, String userid) {
        // Returns JSON text rather than the object.
        return req("mymoney", "token", token, "userid", userid).toString();
    }

    public static JSONObject my_balance(String token, String userid) {
        return req("my_balance", "token", token, "userid", userid);
    }

    public static JSONObject get_pay_no(String token, String userid) {
        return req("get_pay_no", "token", token, "userid", userid);
    }

    public static JSONObject withdraw_deposit(String token, String userid, String phone, String code, Object out_type,
                                              Object out_type_no, String money, String send_code) {
        // Eight pairs; out_type and out_type_no are Objects, while money is already a string, so
        // nothing here turns it into a form like "10.0".
        return req("withdraw_deposit", "token", token, "userid", userid, "phone", phone, "code", code, "out_type", out_type,
                "out_type_no", out_type_no, "money", money, "send_code", send_code);
    }

    public static JSONObject client_list(String token, String userid) {
        return req("client_list", "token", token, "userid", userid);
    }

    public static JSONObject my_red_bag_new(String userid, String token) {
        return req("my_red_bag_new", "userid", userid, "token", token);
    }

    public static JSONObject get_today_sales(String userid, String token, Object type, String begin_time, String end_time) {
        // begin_time and end_time are strings here, unlike the Object begin_time of
        // messagePushRemindAdd.
        return req("get_today_sales", "userid", userid, "token", token, "type", type, "begin_time", begin_time,
                "end_time", end_time);
    }

    public static JSONObject my_sale_team(String userid, String token) {
        return req("my_sale_team", "userid", userid, "token", token);
    }

    public static JSONObject my_team_detail(String userid, String token, String time) {
        // time is a string sent as given.
        return req("my_team_detail", "userid", userid, "token", token, "time", time);
    }

    // ---------------- 社区 / 分享 / 邀请 ----------------

    public static JSONObject get_post_type() {
        // Only act is set.
        return req("get_post_type");
    }

    public static JSONObject community_list_new(String userid, String token, Object mid, Object page) {
        // mid and page are Objects sent as strings.
        return req("community_list_new", "userid", userid, "token", token, "mid", mid, "page", page);
    }

    /** status 1 点赞 0 取消 */
    public static JSONObject praise(String token, String userid, Object cid, String status) {
        // status is a String here, so the two values must be passed as text, not numbers.
        return req("praise", "token", token, "userid", userid, "cid", cid, "status", status);
    }

    public static JSONObject del_article(String userid, String token, Object cid) {
        return req("del_article", "userid", userid, "token", token, "cid", cid);
    }

    public static JSONObject review_add_new(String userid, String token, Object cid, Object to_userid, String content, Object comment_id) {
        // to_userid and comment_id are Objects; null for either sends an empty value.
        return req("review_add_new", "userid", userid, "token", token, "cid", cid, "to_userid", to_userid,
                "content", content, "comment_id", comment_id);
    }

    public static JSONObject review_add(String userid, String token, Object cid, String content) {
        return req("review_add", "userid", userid, "token", token, "cid", cid, "content", content);
    }

    public static String review_view(String userid, String token, Object cid, Object page) {
        // Returns JSON text.
        return req("review_view", "userid", userid, "token", token, "cid", cid, "page", page).toString();
    }

    /** imgs 为图片 key，以逗号分隔 */
    public static JSONObject publish_article(String userid, String token, Object mid, String content, String imgs) {
        return req("publish_article", "userid", userid, "token", token, "mid", mid, "content", content, "imgs", imgs);
    }

    public static JSONObject get_commodity_share(String token, String userid, Object bid, Object cid) {
        return req("get_commodity_share", "token", token, "userid", userid, "bid", bid, "cid", cid);
    }

    public static JSONObject getShareCommodity(String token, String userid, Object bid, Object cid, Object price) {
        // price goes through String.valueOf, so 9.9 is sent as "9.9".
        return req("getShareCommodity", "token", token, "userid", userid, "bid", bid, "cid", cid, "price", price);
    }

    public static JSONObject getShareCommoditys(String token, String userid, Object bid, String cids, Object price) {
        // cids is one string, like sids in delet_car.
        return req("getShareCommoditys", "token", token, "userid", userid, "bid", bid, "cids", cids, "price", price);
    }

    public static JSONObject get_brand_share_url(String token, String userid, Object bid, String cids, Object price) {
        // Same keys as getShareCommoditys under a different act.
        return req("get_brand_share_url", "token", token, "userid", userid, "bid", bid, "cids", cids, "price", price);
    }

    public static JSONObject invite_friends(String token, String userid) {
        return req("invite_friends", "token", token, "userid", userid);
    }

    public static JSONObject get_invitercode_list(String token, String userid, String page, String pagesize) {
        // page and pagesize are Strings here, unlike the Object paging parameters elsewhere.
        return req("get_invitercode_list", "token", token, "userid", userid, "page", page, "pagesize", pagesize);
    }

    public static JSONObject get_reward(String token, String userid, String key_no) {
        // Same three fields as get_inviter_code_url, but with token placed before userid.
        return req("get_reward", "token", token, "userid", userid, "key_no", key_no);
    }

    public static JSONObject get_inviter_code_url(String userid, String token, String key_no) {
        return req("get_inviter_code_url", "userid", userid, "token", token, "key_no", key_no);
    }

    // ---------------- 消息 / 反馈 / 规则 / 网页 ----------------

    public static JSONObject my_news(String userid, String token) {
        return req("my_news", "userid", userid, "token", token);
    }

    public static JSONObject my_news_list(String userid, String token, Object type, Object page) {
        // type and page are Objects sent as strings.
        return req("my_news_list", "userid", userid, "token", token, "type", type, "page", page);
    }

    public static JSONObject my_news_detail(String userid, String token, Object news_id) {
        // news_id is turned into a string.
        return req("my_news_detail", "userid", userid, "token", token, "news_id", news_id);
    }

    /** types 以逗号分隔 */
    public static JSONObject my_news_del(String userid, String token, String types) {
        return req("my_news_del", "userid", userid, "token", token, "types", types);
    }

    public static JSONObject add_opinion(String token, String userid, String content) {
        // content is sent as typed.
        return req("add_opinion", "token", token, "userid", userid, "content", content);
    }

    /** type 1 常见问题 2 平台规则 3 商家入驻 */
    public static JSONObject gll_rule(String token, String userid, Object type) {
        // Same key set as configuration; only act differs.
        return req("gll_rule", "token", token, "userid", userid, "type", type);
    }

    /** type 1 注册协议 2 使用条款 3 关于我们 */
    public static JSONObject configuration(String token, String userid, Object type) {
        return req("configuration", "token", token, "userid", userid, "type", type);
    }
}
