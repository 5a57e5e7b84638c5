/*
 * Robolectric tests drive the app's launch screen, main tabbed screen, brand drawer, push routing,
 * guide overlays, and update and notification dialogs against a local shop server reached through
 * AppHost. Most tests launch an activity through AppHost and then read the next started intent to
 * check where the app would go, launching that intent only when the following screen itself is
 * checked. Login state, the "data" shared preferences and data set with ShopServer.setData carry
 * across the steps of one test. Tests that change the server restore it in a finally block with
 * AppHost.resetServer, and a null read after a navigation shows that no further screen was
 * started.
 */
package com.ixronex.oranges.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.FxRuleActivity;
import com.ixronex.oranges.activity.LaunchActivity;
import com.ixronex.oranges.activity.LoginActivity;
import com.ixronex.oranges.activity.MainActivity;
import com.ixronex.oranges.activity.SettingActivity;
import com.ixronex.oranges.activity.ShareActivity;
import com.ixronex.oranges.activity.ShopActivity;
import com.ixronex.oranges.activity.StartActivity;
import com.ixronex.oranges.bean.LoginAdvertisBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.host.AppHost;
import com.ixronex.oranges.service.DownloadService;
import com.ixronex.oranges.util.LoginUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import shopserver.ShopServer;

/** Area A: start, main shell, routing, guides. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Returns the class name of the next started activity, or null when none is waiting. It
     * expects an explicit component on that intent, since getComponent is dereferenced without a
     * check.
     */
    private static String nextScreen() {
        Intent next = AppHost.nextIntent();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * Counts the latest dialog only while it is showing. A dialog dismissed during an earlier
     * launch therefore reads as null, which is what lets a test assert that a fresh launch raised
     * no prompt.
     */
    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static MainActivity loggedInMain() {
        // Login comes before launch so the activity reads the logged-in state when it is created.
        AppHost.login();
        return AppHost.launch(MainActivity.class);
    }

    @Test
    public void firstRunShowsGuideThenLaterRunsOpenMain() {
        AppHost.launch(LaunchActivity.class);
        Intent next = AppHost.nextIntent();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // the server's start-up advert travels on
        assertEquals("橙意女装", ((LoginAdvertisBean) next.getSerializableExtra("LoginAdvertisBean")).getB_name());
        // The captured intent is launched as is, so the start screen receives the advert extra the
        // launch screen attached.
        Activity start = AppHost.launch(next);
        AppHost.click(start, R.id.txt_skip);
        assertEquals(MainActivity.class.getName(), nextScreen());
        // The flag defaults to true, so reading false proves that skipping wrote it.
        assertFalse(AppHost.app().getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("isFirst", true));

        // On the second launch the stored flag sends the app straight to the main screen,
        // bypassing the guide.
        AppHost.launch(LaunchActivity.class);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void loggedInFirstRunOpensMain() {
        AppHost.login();
        AppHost.launch(LaunchActivity.class);
        assertEquals(MainActivity.class.getName(), nextScreen());
    }

    @Test
    public void serverDownStillOpensMainWithTheError() throws Exception {
        AppHost.server();
        ShopServer.stop();
        try {
            // With the server stopped, the launch must still reach the main screen and show the
            // connection-error toast.
            Activity launch = AppHost.launch(LaunchActivity.class);
            assertEquals(MainActivity.class.getName(), nextScreen());
            assertEquals("与服务器连接断开了，请重试!", ShadowToast.getTextOfLatestToast());
            // both start-up requests fail, but the main screen opens once and the splash closes
            AppHost.settle();
            assertNull(nextScreen());
            assertTrue(launch.isFinishing());
        } finally {
            // Restarts the server so later tests find it running.
            AppHost.resetServer();
        }
    }

    @Test
    public void tabsShowServerDataAndNeedLogin() {
        MainActivity main = AppHost.launch(MainActivity.class);
        String home = AppHost.texts(main);
        assertTrue(home, home.contains("今日直播3") && home.contains("明日预告1"));
        // The banner ViewPager is the first child of the live_banner container, and its two pages
        // come from the server's data.
        ViewPager banners = (ViewPager) ((ViewGroup) AppHost.view(main, R.id.live_banner)).getChildAt(0);
        assertEquals(2, banners.getAdapter().getCount());
        // Logged out, each of these three tabs starts the login screen instead of switching, and
        // the home radio button stays checked.
        for (int tab : new int[]{R.id.rb_community, R.id.rb_shoppint_cart, R.id.rb_mine}) {
            AppHost.click(main, tab);
            assertEquals(LoginActivity.class.getName(), nextScreen());
            assertTrue(AppHost.<RadioButton>view(main, R.id.rb_home).isChecked());
        }

        main = loggedInMain();
        AppHost.click(main, R.id.rb_community);
        assertTrue(AppHost.texts(main).contains("穿搭分享"));
        AppHost.click(main, R.id.rb_shoppint_cart);
        assertTrue(AppHost.texts(main).contains("购物车是空的"));
        AppHost.click(main, R.id.rb_mine);
        assertTrue(AppHost.texts(main).contains("小橙"));
        // Once logged in, switching tabs starts no other screen.
        assertNull(nextScreen());
    }

    @Test
    public void cartBadgeShowsTheServersCount() throws Exception {
        MainActivity main = loggedInMain();
        assertEquals(View.GONE, AppHost.view(main, R.id.txt_car_number).getVisibility());
        // Adds an item to the cart by posting straight to the server's API with the logged-in
        // user's id and token, bypassing the UI. Reselecting the home tab then refreshes the badge
        // from 0 (hidden) to "1".
        FormBody body = new FormBody.Builder().add("version", "v1").add("vars", UrlUtils.add_car(
                LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "1002", "10021", "", "").toString()).build();
        new OkHttpClient().newCall(new Request.Builder().url(AppHost.server() + "/api/apiv2.php").post(body).build())
                .execute().close();
        AppHost.click(main, R.id.rb_home);
        TextView badge = AppHost.view(main, R.id.txt_car_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void newerVersionOnServerAsksToUpdate() throws Exception {
        try {
            // The test expects versioncode 2 to count as newer than the installed build. With
            // is_close "0" the update is optional: the close icon is visible and cancel dismisses
            // the dialog.
            ShopServer.setData("version", "{\"versioncode\":2,\"version\":\"1.1.0\",\"version_des\":\"修复问题\","
                    + "\"android_url\":\"\",\"is_close\":\"0\"}");
            AppHost.launch(MainActivity.class);
            Dialog update = dialog();
            assertTrue(AppHost.texts(update.getWindow().getDecorView()).contains("版本更新  (ver1.1.0)"));
            assertEquals(View.VISIBLE, update.findViewById(R.id.dialog_close).getVisibility());
            AppHost.click(update.findViewById(R.id.quxiao_btn));
            assertFalse(update.isShowing());

            // With is_close "1" the update is forced: the close icon and the no-force row are
            // hidden, leaving only the confirm button.
            ShopServer.setData("version", "{\"versioncode\":2,\"version\":\"1.1.0\",\"version_des\":\"必须更新\","
                    + "\"android_url\":\"" + AppHost.server() + "/img/oranges.apk\",\"is_close\":\"1\"}");
            AppHost.launch(MainActivity.class);
            update = dialog();
            assertEquals(View.GONE, update.findViewById(R.id.dialog_close).getVisibility());
            assertEquals(View.GONE, update.findViewById(R.id.rl_no_force).getVisibility());
            assertEquals(View.VISIBLE, update.findViewById(R.id.comfir_btn_l).getVisibility());
            // the only way on: download the package and hand it to the installer
            Application app = AppHost.app();
            // These shadows allow package installs, grant storage permission and make binding
            // DownloadService return a binder from a Robolectric-built service, so the download
            // can really run.
            shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
            shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                    Robolectric.setupService(DownloadService.class).onBind(null));
            AppHost.click(update.findViewById(R.id.comfir_btn_l));
            // The download runs asynchronously, so the test polls until an activity start has been
            // recorded.
            AppHost.until(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent install = AppHost.nextIntent();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
        } finally {
            AppHost.resetServer();
        }
    }

    @Test
    public void notificationsOffAsksToAllowThem() {
        // With notifications enabled, the first launch raises no prompt.
        AppHost.launch(MainActivity.class);
        assertNull(dialog());

        // the user turns the app's notifications off in the phone's settings
        shadowOf((NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .setImportance(NotificationManager.IMPORTANCE_NONE);
        // After notifications are turned off, a fresh launch raises the prompt. Its button opens
        // this package's app-details settings and dismisses the dialog.
        MainActivity main = AppHost.launch(MainActivity.class);
        Dialog ask = dialog();
        assertTrue(AppHost.texts(ask.getWindow().getDecorView()).contains("桔子姐邀请您打开应用通知权限"));
        AppHost.clickText(ask.getWindow().getDecorView(), "去打开");
        Intent settings = AppHost.nextIntent();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());
        assertFalse(ask.isShowing());
    }

    /** Runs the app, drawing the screen's frames as a phone does (drawers and pages slide as frames are drawn). */
    private static void drawUntil(Activity activity, BooleanSupplier done) {
        View decor = activity.getWindow().getDecorView();
        // The bitmap is sized to the laid-out decor view. Drawing into it on every poll advances
        // the animations, and Bitmap.createBitmap throws if the decor still has zero width or
        // height.
        Canvas screen = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        AppHost.until(() -> {
            decor.draw(screen);
            return done.getAsBoolean();
        });
    }

    /**
     * Opens the drawer from the left icon and draws frames until the nav panel reports fully open,
     * since the drawer only slides while frames are drawn.
     */
    private static MainActivity openDrawer() {
        MainActivity main = loggedInMain();
        AppHost.click(main, R.id.iv_left);
        DrawerLayout drawer = AppHost.view(main, R.id.drawer_layout);
        drawUntil(main, () -> drawer.isDrawerOpen(AppHost.view(main, R.id.nav)));
        return main;
    }

    @Test
    public void brandDrawerListsLiveAndForecastBrands() {
        MainActivity main = openDrawer();
        String live = AppHost.texts(main);
        // The live list shows live brands only, so the forecast brand must be absent until the
        // forecast tab is chosen.
        assertTrue(live, live.contains("共3件商品") && live.contains("橙意女装") && !live.contains("云朵童装"));
        AppHost.clickText(main, "山野男装");
        Intent shop = AppHost.nextIntent();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        // The bid and mid extras come from the server's entry for the tapped live brand.
        assertEquals("102", shop.getStringExtra("bid"));
        assertEquals("5", shop.getStringExtra("mid"));

        // A fresh logged-in main screen is used for the forecast half, so state left from the
        // first drawer does not carry over.
        MainActivity again = openDrawer();
        AppHost.clickText(again, "预告");
        drawUntil(again, () -> AppHost.texts(again).contains("云朵童装"));
        AppHost.clickText(again, "云朵童装");
        // Forecast brands show a toast instead of opening a shop.
        assertEquals("商品不可预览，直播开始再来吧！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyForecastFromDrawer() {
        MainActivity main = openDrawer();
        AppHost.clickText(main, "预告");
        drawUntil(main, () -> AppHost.texts(main).contains("复制预告"));
        AppHost.clickText(main, "复制预告");
        // Waits for the confirmation toast before reading the clipboard.
        AppHost.until(() -> "预告已复制，可直接去粘贴".equals(ShadowToast.getTextOfLatestToast()));
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        String text = cm.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(text, text.startsWith("明日预告") && text.contains("云朵童装"));
    }

    @Test
    public void shareButtonNeedsLoginThenOpensShare() {
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.click(main, R.id.txt_begin_share);
        assertEquals(LoginActivity.class.getName(), nextScreen());

        main = loggedInMain();
        AppHost.click(main, R.id.txt_begin_share);
        assertEquals(ShareActivity.class.getName(), nextScreen());
    }

    private static Intent push(String type) {
        // Builds the intent a push would deliver to FxRuleActivity, with toType 1 and the
        // ActivityType that picks the target. In these tests "14" reaches settings and "16"
        // reaches the cart.
        return new Intent(AppHost.app(), FxRuleActivity.class).putExtra("toType", 1).putExtra("ActivityType", type);
    }

    @Test
    public void pushOpensItsScreenOrLoginFirst() {
        // Logged out, the push starts only the login screen and the routing activity finishes
        // itself.
        Activity rule = AppHost.launch(push("14"));
        assertEquals(LoginActivity.class.getName(), nextScreen());
        assertNull(nextScreen());
        assertTrue(rule.isFinishing());

        AppHost.login();
        AppHost.launch(push("14"));
        assertEquals(SettingActivity.class.getName(), nextScreen());
        AppHost.launch(push("16"));
        // The cart's started intent is launched so its empty-cart text can be checked.
        Activity cart = AppHost.launch(AppHost.nextIntent());
        assertTrue(AppHost.texts(cart).contains("购物车是空的"));
    }

    /**
     * Finds a guide overlay by the class-name suffix MaskView among the decor view's direct
     * children, returning null when none is attached.
     */
    private static View guide(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i).getClass().getName().endsWith("MaskView")) {
                return decor.getChildAt(i);
            }
        }
        return null;
    }

    private static void tap(View v) {
        // A down and an up at (10, 10) in the view's own coordinates make one tap. settle then
        // lets the app add or remove the next overlay.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        AppHost.settle();
    }

    @Test
    public void firstVisitOfMineShowsGuideOnce() {
        MainActivity main = loggedInMain();
        AppHost.click(main, R.id.rb_mine);
        View first = guide(main);
        assertNotNull(first);
        tap(first);
        View second = guide(main);
        // The second overlay must be a different view object, proving the first was replaced
        // rather than left in place.
        assertTrue(second != null && second != first);
        tap(second);
        AppHost.until(() -> guide(main) == null);
        // The flag defaults to true, so false shows the guide recorded that it has been seen and
        // will not show again.
        assertFalse(main.getSharedPreferences("data", Context.MODE_PRIVATE).getBoolean("isMineFrist", true));
    }

    @Test
    public void doubleBackLeavesTheApp() {
        MainActivity main = AppHost.launch(MainActivity.class);
        // The first back press only shows the confirm toast and keeps the task in front. The
        // second press moves the task to the back.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("请再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(shadowOf(main).isTaskMovedToBack());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(shadowOf(main).isTaskMovedToBack());
    }
}
