package com.ixronex.oranges.jobs;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.LoginActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.host.AppHost;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The known buyer of the order and after-sale tests: restarts the shop's server with its data file, logs in
 * through LoginActivity, places orders with the requests the app's checkout sends (UrlUtils: add_car,
 * save_car, put_order, order_yue_pay) and reads what the server stored through the app's requests.
 * Also reads and clicks the dialog on top of the screen.
 */
final class Buyer {

    static final String ADDRESS = "501";
    private static final OkHttpClient HTTP = new OkHttpClient();

    private Buyer() {
    }

    /** Fresh server data; orders leave the warehouse after the given seconds; logged in as the known user. */
    static void start(long shipSeconds) throws IOException {
        ship(shipSeconds);
        AppHost.resetServer();
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity login = AppHost.launch(LoginActivity.class);
        AppHost.click(login, R.id.txt_login_pwd);
        AppHost.type(login, R.id.et_email, "demo@oranges.test");
        AppHost.type(login, R.id.et_pwd, "abc123");
        AppHost.click(login, R.id.txt_login);
        AppHost.until(() -> !LoginUtil.getInfo("token").isEmpty());
        while (AppHost.nextIntent() != null) {
            // the main screen the login asked for is not needed
        }
    }

    /** The setting the server reads at each request (oranges.shipSeconds). */
    static void ship(long seconds) {
        System.setProperty("oranges.shipSeconds", String.valueOf(seconds));
    }

    static String token() {
        return LoginUtil.getInfo("token");
    }

    static String uid() {
        return LoginUtil.getInfo("userid");
    }

    /** Sends a request the way HttpModeBase.xPost does and returns the reply. */
    static JSONObject post(Object vars) {
        Request request = new Request.Builder().url(HttpModeBase.BASE_URL + "/api/apiv2.php")
                .post(new FormBody.Builder().add("vars", String.valueOf(vars)).add("version", "v1").build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The result of a request that must succeed. */
    static JSONObject ok(Object vars) {
        JSONObject reply = post(vars);
        if (reply.getIntValue("status") != 1) {
            throw new AssertionError(vars + " -> " + reply);
        }
        return reply;
    }

    /** Puts the goods (cid, size id pairs) in the cart, checks them out to the default address: {oid, order_no}. */
    static JSONObject order(String... cidSize) {
        for (int i = 0; i + 1 < cidSize.length; i += 2) {
            ok(UrlUtils.add_car(uid(), token(), cidSize[i], cidSize[i + 1], "", ""));
        }
        JSONArray checked = new JSONArray();
        for (Object shop : ok(UrlUtils.shop_car(uid(), token())).getJSONObject("result").getJSONArray("list")) {
            for (Object line : ((JSONObject) shop).getJSONArray("childs")) {
                checked.add(JSON.parseObject("{\"is_check\":1}").fluentPut("sid", ((JSONObject) line).getString("sid")));
            }
        }
        ok(UrlUtils.save_car(uid(), token(), checked.toJSONString()));
        return ok(UrlUtils.put_order(uid(), token(), ADDRESS, "", new org.json.JSONObject(), "", ""))
                .getJSONObject("result");
    }

    /** An order paid from the balance with the known payment password: {oid, order_no}. */
    static JSONObject paidOrder(String cid, String size) {
        JSONObject o = order(cid, size);
        ok(UrlUtils.order_yue_pay(token(), uid(), o.getString("order_no"), "123456"));
        return o;
    }

    /** The order as the server now has it (order_detail). */
    static JSONObject detail(String oid) {
        return ok(UrlUtils.order_detail(token(), uid(), oid)).getJSONObject("result");
    }

    static String balance() {
        return ok(UrlUtils.mymoney(token(), uid())).getString("result");
    }

    /** Taps a view that may have no click listener of its own (a check box). */
    static void tap(View v) {
        v.performClick();
        AppHost.settle();
    }

    /** The showing dialog on top (latest), its window's views. */
    static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            throw new AssertionError("no dialog showing");
        }
        return d.getWindow().getDecorView();
    }
}
