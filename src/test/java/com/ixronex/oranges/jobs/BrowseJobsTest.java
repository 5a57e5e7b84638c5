package com.ixronex.oranges.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.LoginActivity;
import com.ixronex.oranges.activity.MainActivity;
import com.ixronex.oranges.activity.MessageActivity;
import com.ixronex.oranges.activity.ShopActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.host.AppHost;
import com.ixronex.oranges.util.LoginUtil;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Area C, browsing: home feed, brand page, search, favourites, scanned product. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class BrowseJobsTest {

    // ------------------------------------------------------------------ jobs

    @Test
    public void homeShowsCategoryTabsAndBrandFeedsToTheEnd() {
        Activity main = home();
        String screen = AppHost.texts(main);
        assertTrue(screen, screen.contains("今日直播3") && screen.contains("男装1") && screen.contains("明日预告1"));
        assertTrue(screen, screen.contains("橙意女装") && screen.contains("山野男装") && screen.contains("步履鞋包"));
        SmartRefreshLayout refresh = AppHost.view(main, R.id.refreshLayout);
        assertTrue(refresh.autoLoadMore());
        AppHost.until(() -> !refresh.autoLoadMore());
        assertTrue(AppHost.texts(main).contains("步履鞋包"));
        showTab(main, "男装1");
        screen = AppHost.texts(main);
        assertTrue(screen, screen.contains("山野男装") && !screen.contains("橙意女装"));
    }

    @Test
    public void bannerOpensItsBrand() {
        Activity main = home();
        ViewPager pager = (ViewPager) ((ViewGroup) AppHost.view(main, R.id.live_banner)).getChildAt(0);
        pager.setCurrentItem(0, false);
        assertTrue(pager.getChildAt(0).performClick());
        Intent next = AppHost.nextIntent();
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("bid"));
    }

    @Test
    public void unreadCountShownAndMessageCentreOpens() {
        Activity main = home();
        TextView badge = AppHost.view(main, R.id.message_item_notread);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("2", badge.getText().toString());
        assertTrue(AppHost.view(main, R.id.iv_right).performClick());
        assertEquals(MessageActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void forecastReminderIsSetAndCancelled() {
        Activity main = home();
        showTab(main, "明日预告1");
        TextView remind = (TextView) near(main, "云朵童装", R.id.tx_yubo_order);
        assertEquals("开播提醒", remind.getText().toString());
        tap(remind, () -> remind.getText().toString().equals("已设置提醒"));
        assertEquals("1", feedItem("7", "104").getString("remindStatus"));
        tap(remind, () -> remind.getText().toString().equals("开播提醒"));
        assertEquals("0", feedItem("7", "104").getString("remindStatus"));
    }

    @Test
    public void brandTextIsCopiedFromTheFeed() {
        Activity main = home();
        View content = near(main, "山野男装", R.id.txt_content);
        assertTrue(content.performLongClick());
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.btn_copy), () -> !popup.isShowing());
        assertEquals("户外休闲夹克、衬衫，纯棉面料。", clip());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void brandPageOpensFromTheFeedAndPagesToTheEnd() {
        Activity main = home();
        assertTrue(find(main.getWindow().getDecorView(), "橙意女装").performClick());
        Intent next = AppHost.nextIntent();
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
        Activity shop = AppHost.launch(next);
        AppHost.until(() -> AppHost.texts(shop).contains("高腰阔腿牛仔裤"));
        String screen = AppHost.texts(shop);
        assertTrue(screen, screen.contains("法式碎花连衣裙 收腰显瘦") && screen.contains("159.00"));
        SmartRefreshLayout refresh = AppHost.view(shop, R.id.simple_refresh);
        assertTrue(refresh.autoLoadMore());
        AppHost.until(() -> !refresh.autoLoadMore());
        assertTrue(AppHost.texts(shop).contains("法式碎花连衣裙 收腰显瘦"));
    }

    @Test
    public void brandPageSwitchesToAnotherLiveBrand() {
        Activity shop = brandPage("101");
        tap(AppHost.view(shop, R.id.txt_title), () -> dialogText().contains("山野男装"));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(row(find(root, "山野男装")), () -> AppHost.texts(shop).contains("防风户外夹克"));
        assertEquals("山野男装", ((TextView) AppHost.view(shop, R.id.txt_title)).getText().toString());
        assertFalse(AppHost.texts(shop).contains("高腰阔腿牛仔裤"));
    }

    @Test
    public void brandDescriptionAndLabelsShownAndCopied() {
        Activity shop = brandPage("101");
        String screen = AppHost.texts(shop);
        assertTrue(screen, screen.contains("春季新款连衣裙、针织衫，全场正品，七天无理由退换。"));
        assertTrue(screen, screen.contains("正品保障") && screen.contains("七天无理由"));
        assertTrue(AppHost.view(shop, R.id.expandable_text).performLongClick());
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.btn_copy), () -> !popup.isShowing());
        assertEquals("春季新款连衣裙、针织衫，全场正品，七天无理由退换。", clip());
    }

    @Test
    public void productPhotosOpenFullScreen() {
        Activity shop = brandPage("101");
        ViewGroup grid = (ViewGroup) near(shop, "法式碎花连衣裙 收腰显瘦", R.id.recycler_view_img);
        assertTrue(grid.getChildAt(1).performClick());
        Intent next = AppHost.nextIntent();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        Activity preview = AppHost.launch(next);
        assertTrue(AppHost.texts(preview), AppHost.texts(preview).contains("2/2"));
    }

    @Test
    public void productIsCollectedAndUncollected() {
        Activity shop = brandPage("101");
        View star = near(shop, "宽松圆领针织开衫", R.id.iv_collection);
        tap(star, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.until(() -> near(shop, "宽松圆领针织开衫", R.id.iv_collection).isSelected());
        assertEquals("1002", collected("commoditys").getJSONObject(0).getString("cid"));
        tap(near(shop, "宽松圆领针织开衫", R.id.iv_collection), () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collected("commoditys").isEmpty());
    }

    @Test
    public void customerServiceGetsTheProductText() {
        Activity shop = brandPage("101");
        tap(near(shop, "法式碎花连衣裙 收腰显瘦", R.id.txt_btn_2), () -> dialogText().contains("联系客服"));
        assertTrue(dialogText(), dialogText().contains("商品描述 : 法式碎花连衣裙 收腰显瘦\n商品编号:SK1001"));
    }

    // ------------------------------------------------------------------ helpers

    /** Logs a user in on the login screen with email and password, as a user does. */
    static void login(String email, String pwd) {
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity a = AppHost.launch(LoginActivity.class);
        AppHost.click(a, R.id.txt_login_pwd);
        AppHost.type(a, R.id.et_email, email);
        AppHost.type(a, R.id.et_pwd, pwd);
        AppHost.click(a, R.id.txt_login);
        AppHost.until(() -> LoginUtil.newIsLogin() != null);
        assertEquals(MainActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    /** The home tab of the known user, once its feed has arrived. */
    static Activity home() {
        AppHost.login();
        return feed();
    }

    static Activity feed() {
        Activity main = AppHost.launch(MainActivity.class);
        AppHost.until(() -> AppHost.texts(main).contains("结束时间"));
        return main;
    }

    /** Clicks and runs the looper until done (the feed's countdowns tick each second, so it never goes quiet). */
    static void tap(View v, BooleanSupplier done) {
        assertTrue("no click on " + v, v.performClick());
        AppHost.until(done);
    }

    /** Taps a home category tab and lets the pager scroll there (frames run computeScroll on a phone). */
    static void showTab(Activity main, String title) {
        ViewPager vp = AppHost.view(main, R.id.vp);
        tap(find(main.getWindow().getDecorView(), title), () -> {
            vp.computeScroll();
            return vp.getScrollX() == vp.getCurrentItem() * vp.getWidth();
        });
        AppHost.until(() -> AppHost.texts(main).contains("结束时间") || AppHost.texts(main).contains("开始时间"));
    }

    /** The view with the id in the shown row that holds the text. */
    static View near(Activity a, String text, int id) {
        View v = find(a.getWindow().getDecorView(), text);
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = v.findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        throw new AssertionError("no row with " + text + ":\n" + AppHost.texts(a));
    }

    static View find(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        String shown = v instanceof TextView ? ((TextView) v).getText().toString().trim() : null;
        if (shown != null && (shown.equals(text) || shown.startsWith(text + "\n"))) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A brand page as the feed opens it, once its products have arrived. */
    static Activity brandPage(String bid) {
        AppHost.login();
        Activity shop = AppHost.launch(new Intent(AppHost.app(), ShopActivity.class).putExtra("bid", bid)
                .putExtra("isFirstGo", "IS"));
        AppHost.until(() -> AppHost.texts(shop).contains("建议价"));
        return shop;
    }

    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? "" : AppHost.texts(d.getWindow().getDecorView());
    }

    static String clip() {
        ClipboardManager cm = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The clickable row around a view. */
    static View row(View v) {
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The user's favourites of a kind ("brands" or "commoditys") as the server stored them. */
    static JSONArray collected(String kind) {
        return call(UrlUtils.my_collect(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")))
                .getJSONObject("result").getJSONArray(kind);
    }

    /** Sends a request (vars as UrlUtils builds them) to the server, as the app does; the reply. */
    static JSONObject call(org.json.JSONObject vars) {
        Request request = new Request.Builder().url(AppHost.server() + "/api/apiv2.php")
                .post(new FormBody.Builder().add("vars", vars.toString()).add("version", "v1").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A brand of a home category as the server now serves it to the user. */
    static JSONObject feedItem(String mid, String bid) {
        for (Object o : call(UrlUtils.index_shops_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mid, 1, 6))
                .getJSONObject("result").getJSONArray("list")) {
            if (bid.equals(((JSONObject) o).getString("bid"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("brand " + bid + " not in category " + mid);
    }
}
