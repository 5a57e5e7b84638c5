/*
 * Exercises browsing in the app (home feed, brand pages, search, favourites and scanned codes)
 * under Robolectric against the shop server, which is reset before each test. Tests work through
 * real views. find locates a visible view by its text, and near and row climb from that view to a
 * button in the same row or to its clickable parent. tap clicks a view and then runs the looper
 * until a condition holds, because the feed's ticking countdowns keep the looper from ever going
 * idle. Server-side effects are read by posting requests directly with call. endBrand rewrites the
 * server's brand times so that one sale has ended.
 */
package com.ixronex.oranges.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.CollectionActivity;
import com.ixronex.oranges.activity.CommodityInfoActivity;
import com.ixronex.oranges.activity.LoginActivity;
import com.ixronex.oranges.activity.MainActivity;
import com.ixronex.oranges.activity.MessageActivity;
import com.ixronex.oranges.activity.PersonalBillActivity;
import com.ixronex.oranges.activity.SearchModifyActivity;
import com.ixronex.oranges.activity.SearchResultActivity;
import com.ixronex.oranges.activity.ShopActivity;
import com.ixronex.oranges.camera.CaptureActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.host.AppHost;
import com.ixronex.oranges.util.LoginUtil;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import shopserver.ShopServer;

/** Area C, browsing: home feed, brand page, search, favourites, scanned product. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2000dp-xhdpi")
public class BrowseJobsTest {

    @Before
    public void freshServer() throws IOException {
        // Called before every test, since several tests change server data: favourites, reminders,
        // and brand times through endBrand.
        AppHost.resetServer();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void homeShowsCategoryTabsAndBrandFeedsToTheEnd() {
        Activity main = home();
        String screen = AppHost.texts(main);
        // The tab titles end in their brand counts. The refresh test expects "今日直播3" to read
        // "今日直播2" once one brand has ended.
        assertTrue(screen, screen.contains("今日直播3") && screen.contains("男装1") && screen.contains("明日预告1"));
        assertTrue(screen, screen.contains("橙意女装") && screen.contains("山野男装") && screen.contains("步履鞋包"));
        SmartRefreshLayout refresh = AppHost.view(main, R.id.refreshLayout);
        // The wait calls autoLoadMore again on each check, so further pages keep being requested
        // until it declines to start a load. The last brand must still be listed afterwards.
        assertTrue(refresh.autoLoadMore());
        AppHost.until(() -> !refresh.autoLoadMore());
        assertTrue(AppHost.texts(main).contains("步履鞋包"));
        showTab(main, "男装1");
        screen = AppHost.texts(main);
        // After moving to the 男装1 tab, only its brand is visible and the women's brand from the
        // first tab is gone.
        assertTrue(screen, screen.contains("山野男装") && !screen.contains("橙意女装"));
    }

    @Test
    public void homeRefreshShowsWhatEndedMeanwhile() throws IOException {
        Activity main = home();
        endBrand("103");
        // autoRefresh returns true when it starts a refresh. The wait then needs both the new
        // count in the tab title and the ended brand gone from the feed.
        assertTrue(((SmartRefreshLayout) AppHost.view(main, R.id.refreshLayout)).autoRefresh());
        AppHost.until(() -> AppHost.texts(main).contains("今日直播2") && !AppHost.texts(main).contains("步履鞋包"));
        assertTrue(AppHost.texts(main).contains("橙意女装"));
    }

    @Test
    public void bannerOpensItsBrand() {
        Activity main = home();
        // The banner's ViewPager is its first child. Item 0 is shown without animation so that the
        // pager's first child is the page that gets clicked.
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
        // started only peeks at the recorded intent, so nextIntent can still take it afterwards.
        tap(AppHost.view(main, R.id.iv_right), BrowseJobsTest::started);
        assertEquals(MessageActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    @Test
    public void forecastReminderIsSetAndCancelled() {
        Activity main = home();
        showTab(main, "明日预告1");
        // the button of the row shown, found again at each use
        Supplier<TextView> remind = () -> (TextView) near(main, "云朵童装", R.id.tx_yubo_order);
        assertEquals("开播提醒", remind.get().getText().toString());
        // the button answers only while the row's countdown runs
        AppHost.until(() -> ((com.ixronex.oranges.view.TimerTextView) near(main, "云朵童装", R.id.txt_countdown)).isRun());
        // Each tap waits for the label to change. The server's feed item for category "7", brand
        // "104" must then hold remindStatus "1", and "0" after the second tap.
        tap(remind.get(), () -> remind.get().getText().toString().equals("已设置提醒"));
        assertEquals("1", feedItem("7", "104").getString("remindStatus"));
        tap(remind.get(), () -> remind.get().getText().toString().equals("开播提醒"));
        assertEquals("0", feedItem("7", "104").getString("remindStatus"));
    }

    @Test
    public void brandTextIsCopiedFromTheFeed() {
        Activity main = home();
        View content = near(main, "山野男装", R.id.txt_content);
        // A long click on the brand text shows a popup. Its copy button dismisses the popup and
        // leaves the full text on the clipboard along with the toast.
        assertTrue(content.performLongClick());
        PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(R.id.btn_copy), () -> !popup.isShowing());
        assertEquals("户外休闲夹克、衬衫，纯棉面料。", clip());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }


    @Test
    public void brandPageOpensFromTheFeedAndPagesToTheEnd() {
        Activity main = home();
        // find searches the whole decor view, so the click goes to the first visible view whose
        // text is the brand name.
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
        // Tapping the title opens a dialog of live brands. Picking 山野男装 reloads the page with that
        // brand's title and products, and the first brand's products disappear.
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
        // Clicking the second thumbnail opens the preview at index 1, carrying both photos of the
        // product. The second photo's large-image URL must end in p1001_2.png.
        assertTrue(grid.getChildAt(1).performClick());
        Intent next = AppHost.nextIntent();
        assertEquals(ImagePreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(ImagePreviewActivity.CURRENT_ITEM, -1));
        List<?> photos = (List<?>) next.getSerializableExtra(ImagePreviewActivity.IMAGE_INFO);
        assertEquals(2, photos.size());
        assertTrue(((ImageInfo) photos.get(1)).getBigImageUrl().endsWith("p1001_2.png"));
    }

    @Test
    public void productIsCollectedAndUncollected() {
        Activity shop = brandPage("101");
        View star = near(shop, "宽松圆领针织开衫", R.id.iv_collection);
        tap(star, () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the toast, the star is looked up again because the row may be rebound. It must end
        // up selected while the server's list holds cid "1002".
        AppHost.until(() -> near(shop, "宽松圆领针织开衫", R.id.iv_collection).isSelected());
        assertEquals("1002", collected("commoditys").getJSONObject(0).getString("cid"));
        tap(near(shop, "宽松圆领针织开衫", R.id.iv_collection), () -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(collected("commoditys").isEmpty());
    }

    @Test
    public void customerServiceGetsTheProductText() {
        Activity shop = brandPage("101");
        tap(near(shop, "法式碎花连衣裙 收腰显瘦", R.id.txt_btn_2), () -> dialogText().contains("联系客服"));
        // The customer-service dialog carries the product name and product code in this exact
        // two-line form.
        assertTrue(dialogText(), dialogText().contains("商品描述 : 法式碎花连衣裙 收腰显瘦\n商品编号:SK1001"));
    }

    @Test
    public void searchOffersHotWordsSuggestionsAndHistory() {
        AppHost.login();
        Activity search = AppHost.launch(SearchModifyActivity.class);
        // Hot words appear before anything is typed. Typing "针织" then brings up matching product
        // suggestions.
        AppHost.until(() -> AppHost.texts(search).contains("托特包"));
        AppHost.type(search, R.id.et_search, "针织");
        AppHost.until(() -> AppHost.texts(search).contains("宽松圆领针织开衫"));
        tap(row(find(search.getWindow().getDecorView(), "宽松圆领针织开衫")));
        assertEquals("宽松圆领针织开衫", AppHost.nextIntent().getStringExtra("content"));
        Activity again = AppHost.launch(SearchModifyActivity.class);
        AppHost.until(() -> AppHost.texts(again).contains("托特包"));
        tap(row(find(again.getWindow().getDecorView(), "托特包")));
        Intent next = AppHost.nextIntent();
        assertEquals(SearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("托特包", next.getStringExtra("content"));
        // The result screen is closed by sending RESULT_CANCELED back to the search screen. settle
        // runs pending work before the history is read.
        shadowOf(again).receiveResult(next, Activity.RESULT_CANCELED, null);
        AppHost.settle();
        // History is stored newest first, with a comma after each word: "托特包", searched last,
        // comes before "宽松圆领针织开衫".
        assertEquals("托特包,宽松圆领针织开衫,", LoginUtil.getInfo(SearchModifyActivity.SEARCH_HISTORY));
        View history = AppHost.view(again, R.id.history_recycler);
        assertEquals("托特包\n宽松圆领针织开衫\n", AppHost.texts(history));
        // Deleting the history empties the list, hides re_history and stores an empty string.
        tap(AppHost.view(again, R.id.history_item_delet), () -> AppHost.texts(history).isEmpty());
        assertEquals(View.GONE, AppHost.view(again, R.id.re_history).getVisibility());
        assertEquals("", LoginUtil.getInfo(SearchModifyActivity.SEARCH_HISTORY));
    }

    @Test
    public void searchHistoryKeepsTheFiveNewestWithoutRepeats() {
        AppHost.login();
        Activity search = AppHost.launch(SearchModifyActivity.class);
        for (String word : new String[]{"a", "b", "c", "d", "e", "f", "c"}) {
            AppHost.type(search, R.id.et_search, word);
            tap(AppHost.view(search, R.id.search_btn), BrowseJobsTest::started);
            assertEquals(word, AppHost.nextIntent().getStringExtra("content"));
        }
        // Traced: after a to f only the five newest remain (f,e,d,c,b, so a is gone). Searching c
        // again moves it to the front without a second copy, giving "c,f,e,d,b,".
        assertEquals("c,f,e,d,b,", LoginUtil.getInfo(SearchModifyActivity.SEARCH_HISTORY));
        AppHost.type(search, R.id.et_search, "  ");
        tap(AppHost.view(search, R.id.search_btn));
        assertEquals("请输入要搜索的内容", ShadowToast.getTextOfLatestToast());
        // Input of only spaces counts as empty: the toast is shown and no search screen is
        // started.
        assertEquals(null, AppHost.nextIntent());
    }

    @Test
    public void searchResultsAreFilteredByBrand() {
        Activity result = searchResults("衫");
        String screen = AppHost.texts(result);
        // The count "品牌(2)" covers both brands in the results. Filtering by 山野男装 drops the other
        // brand's cardigan and keeps 牛津纺长袖衬衫.
        assertTrue(screen, screen.contains("品牌(2)") && screen.contains("宽松圆领针织开衫") && screen.contains("牛津纺长袖衬衫"));
        tap(AppHost.view(result, R.id.search_select_btn), () -> dialogText().contains("山野男装"));
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(row(find(sheet, "山野男装")), () -> !AppHost.texts(result).contains("宽松圆领针织开衫"));
        assertTrue(AppHost.texts(result).contains("牛津纺长袖衬衫"));
    }

    @Test
    public void searchWithoutResultsOffersNoBrands() {
        Activity result = searchResults("羽绒服");
        assertEquals(View.VISIBLE, AppHost.view(result, R.id.rl_nodata).getVisibility());
        tap(AppHost.view(result, R.id.search_select_btn));
        // With no results, the empty view shows and the brand filter only shows a toast instead of
        // a sheet.
        assertEquals("暂无品牌可选", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesListOpensAndRemovesThem() {
        AppHost.login();
        // One brand favourite (type 1, "102") and one product favourite (type 2, "1001") are
        // stored through the server before the screen opens.
        collect(1, "102", "");
        collect(2, "", "1001");
        Activity favs = AppHost.launch(CollectionActivity.class);
        AppHost.until(() -> AppHost.texts(favs).contains("法式碎花连衣裙 收腰显瘦"));
        assertTrue(AppHost.texts(favs).contains("山野男装"));
        tap(row(find(favs.getWindow().getDecorView(), "山野男装")));
        Intent next = AppHost.nextIntent();
        assertEquals(ShopActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("bid"));
        // Removing the product goes through a confirm dialog. Afterwards the server holds no
        // products and still holds the one brand.
        tap(near(favs, "法式碎花连衣裙 收腰显瘦", R.id.iv_cancel), () -> dialogText().contains("确认取消收藏吗？"));
        tap(row(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定")),
                () -> !AppHost.texts(favs).contains("法式碎花连衣裙 收腰显瘦"));
        assertTrue(collected("commoditys").isEmpty());
        assertEquals(1, collected("brands").size());
    }

    @Test
    public void scannedProductCodeShowsTheProduct() throws Exception {
        AppHost.login();
        CaptureActivity scanner = (CaptureActivity) AppHost.launch(new Intent(AppHost.app(), CaptureActivity.class).putExtra("type", 0));
        // "1001" is encoded as a 200 by 200 QR matrix, painted pixel by pixel into a bitmap, and
        // handed to the scanner as a camera frame. The scanner then starts the product screen.
        BitMatrix code = new QRCodeWriter().encode("1001", BarcodeFormat.QR_CODE, 200, 200);
        Bitmap frame = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 200; y++) {
                frame.setPixel(x, y, code.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        scanner.onFrame(frame);
        Activity info = AppHost.launch(AppHost.nextIntent());
        AppHost.until(() -> AppHost.texts(info).contains("商品名称：法式碎花连衣裙 收腰显瘦"));
        String screen = AppHost.texts(info);
        assertTrue(screen, screen.contains("商品尺码：S/M/L") && screen.contains("商品编号：SK1001"));
    }

    @Test
    public void unknownOrMissingProductCodeIsReported() {
        AppHost.login();
        AppHost.launch(new Intent(AppHost.app(), CommodityInfoActivity.class).putExtra("pid", "9999"));
        // An unknown pid and a missing pid each end in their own toast.
        assertEquals("未找到该商品", ShadowToast.getTextOfLatestToast());
        AppHost.launch(CommodityInfoActivity.class);
        assertEquals("未获取到商品信息", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newUserSeesThePopupOnceAndGoesToTheBill() {
        String email = "new@oranges.test";
        // A code is requested for the new email, and the result is a ticket. ShopServer.lastCode
        // reads back the code the server generated, so registration can complete within the test.
        String ticket = call(UrlUtils.security_code_get(2, 1, "", email)).getString("result");
        assertEquals(1, call(UrlUtils.register(2, "", ShopServer.lastCode(email), email, "new123", "OR10001", ticket))
                .getIntValue("status"));
        login(email, "new123");
        Activity main = feed();
        // The popup holding "去看看" appears on the new user's first feed. tx_go opens the bill
        // screen, and a second feed screen shows no such popup.
        Dialog popup = dialogOf(main, "去看看");
        tap(popup.findViewById(R.id.tx_go), BrowseJobsTest::started);
        assertEquals(PersonalBillActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        assertEquals(null, dialogOf(feed(), "去看看"));
    }

    @Test
    public void specialShopShowsItsBrand() {
        AppHost.login();
        // The page is opened by typecode "17" instead of a bid, and the brand shown must be 步履鞋包.
        Activity shop = AppHost.launch(new Intent(AppHost.app(), ShopActivity.class).putExtra("typecode", "17")
                .putExtra("isFirstGo", "IS"));
        AppHost.until(() -> AppHost.texts(shop).contains("头层牛皮托特包"));
        assertEquals("步履鞋包", ((TextView) AppHost.view(shop, R.id.txt_title)).getText().toString());
    }

    @Test
    public void soldOutSizeCannotBeChosen() {
        Activity shop = brandPage("101");
        View sizes = near(shop, "法式碎花连衣裙 收腰显瘦", R.id.flow_layout);
        tap(row(find(sizes, "L")));
        tap(near(shop, "法式碎花连衣裙 收腰显瘦", R.id.txt_buy));
        // Tapping L leaves no size chosen. Buying then only shows this toast, and the server's
        // cart count stays 0.
        assertEquals("请选择一个商品规格", ShadowToast.getTextOfLatestToast());
        assertEquals(0, call(UrlUtils.shop_car_num(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "", 0, 6))
                .getJSONObject("result").getIntValue("num"));
    }

    @Test
    public void endedBrandIsOffTheShelf() throws Exception {
        AppHost.login();
        collect(2, "", "1001");
        endBrand("101");
        Activity favs = AppHost.launch(CollectionActivity.class);
        AppHost.until(() -> AppHost.texts(favs).contains("法式碎花连衣裙 收腰显瘦"));
        tap(row(find(favs.getWindow().getDecorView(), "法式碎花连衣裙 收腰显瘦")));
        // Once brand 101 has ended, its favourite product shows this toast and starts no screen.
        // The brand page shows a dialog whose button closes the page.
        assertEquals("该商品已下架", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppHost.nextIntent());
        Activity shop = AppHost.launch(new Intent(AppHost.app(), ShopActivity.class).putExtra("bid", "101"));
        AppHost.until(() -> dialogText().contains("当前品牌已经下架"));
        tap(row(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道啦")), shop::isFinishing);
    }

    @Test
    public void browsingNeedsALogin() {
        Activity main = AppHost.launch(MainActivity.class);
        tap(AppHost.view(main, R.id.et_search), BrowseJobsTest::started);
        assertEquals(LoginActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        Activity shop = AppHost.launch(new Intent(AppHost.app(), ShopActivity.class).putExtra("bid", "101"));
        assertEquals(LoginActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        // Without a login, both the search field and the brand page send the user to
        // LoginActivity, and the brand page finishes itself.
        assertTrue(shop.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs a user in on the login screen with email and password, as a user does. */
    static void login(String email, String pwd) {
        // The permission is granted through the Robolectric application shadow before the login
        // screen is launched.
        shadowOf(AppHost.app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LoginActivity a = AppHost.launch(LoginActivity.class);
        // txt_login_pwd switches the screen to email and password login before the fields are
        // filled.
        AppHost.click(a, R.id.txt_login_pwd);
        AppHost.type(a, R.id.et_email, email);
        AppHost.type(a, R.id.et_pwd, pwd);
        AppHost.click(a, R.id.txt_login);
        // Waits until LoginUtil reports a login, then expects MainActivity to be the next started
        // screen.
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
        // The wait ends once any shown text contains 结束时间, which marks the feed rows as bound.
        AppHost.until(() -> AppHost.texts(main).contains("结束时间"));
        return main;
    }

    /** Clicks and runs the looper until done (the feed's countdowns tick each second, so it never goes quiet). */
    static void tap(View v, BooleanSupplier done) {
        // performClick returns false when no click listener ran. A wrong view therefore fails here
        // at once instead of timing out in the wait.
        assertTrue("no click on " + v, v.performClick());
        AppHost.until(done);
    }

    /** Whether the app asked for another screen. */
    static boolean started() {
        return shadowOf(AppHost.app()).peekNextStartedActivity() != null;
    }

    /** Clicks and lets the app settle. */
    static void tap(View v) {
        tap(v, () -> true);
        AppHost.settle();
    }

    /**
     * Taps a home category tab and lets the pager scroll there (frames run computeScroll on a phone); then waits
     * until the tab's feed has come as often as it was asked for (when the tab is made and when it is selected)
     * and its rows are laid out, so that no later answer binds them again.
     */
    static void showTab(Activity main, String title) {
        ViewPager vp = AppHost.view(main, R.id.vp);
        tap(find(main.getWindow().getDecorView(), title), () -> {
            // computeScroll is called by hand inside the wait, so each check moves the pager's
            // scroller forward. For example, a pager 720 px wide reaches item 1 at scrollX 720.
            vp.computeScroll();
            return vp.getScrollX() == vp.getCurrentItem() * vp.getWidth();
        });
        // AppHost.answered together with no pending layout is the point after which no late answer
        // can rebind the tab's rows.
        AppHost.until(() -> AppHost.answered() && !main.getWindow().getDecorView().isLayoutRequested());
    }

    /** The view with the id in the shown row that holds the text. */
    static View near(Activity a, String text, int id) {
        View v = find(a.getWindow().getDecorView(), text);
        // Climbs from the text's view through its ancestors and searches each subtree for the id.
        // The nearest ancestor that holds a shown view with that id wins, which is the row holding
        // the text. The climb stops at the decor view, whose parent is not a View.
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View found = v.findViewById(id);
            if (found != null && found.isShown()) {
                return found;
            }
        }
        // The failure message lists every text on the screen so a missing row can be diagnosed.
        throw new AssertionError("no row with " + text + ":\n" + AppHost.texts(a));
    }

    static View find(View v, String text) {
        // Hidden views and everything under them are skipped, so pages of the pager that are not
        // shown, and rows set gone, never match.
        if (!v.isShown()) {
            return null;
        }
        String shown = v instanceof TextView ? ((TextView) v).getText().toString().trim() : null;
        // Matches the trimmed text exactly or as its first line. For example, "山野男装\n..." matches
        // "山野男装", but "山野男装店" does not.
        if (shown != null && (shown.equals(text) || shown.startsWith(text + "\n"))) {
            return v;
        }
        // Searches depth first in child order and returns the first match.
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
        // Returns "" when no dialog exists or the latest one is no longer showing, so callers can
        // wait on contains without checking for null.
        return d == null || !d.isShowing() ? "" : AppHost.texts(d.getWindow().getDecorView());
    }

    /** The showing dialog of the screen that holds the text, or null. */
    static Dialog dialogOf(Activity a, String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The owner check keeps a dialog left over from an earlier screen from being taken for
            // this one.
            if (d.isShowing() && d.getOwnerActivity() == a && AppHost.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    static String clip() {
        ClipboardManager cm = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** The clickable row around a view. */
    static View row(View v) {
        // Climbs to the nearest clickable ancestor, or to the topmost View if none is clickable.
        // tap then fails on that view's click.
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

    static Activity searchResults(String content) {
        AppHost.login();
        Activity result = AppHost.launch(new Intent(AppHost.app(), SearchResultActivity.class).putExtra("content", content));
        // "品牌(" appears in the results header, so its presence marks the results as arrived.
        AppHost.until(() -> AppHost.texts(result).contains("品牌("));
        return result;
    }

    /** Stores a favourite for the logged-in user (type 1 brand, 2 product), as the server's add_collect does. */
    static void collect(int type, String bid, String cid) {
        // The server must answer status 1, or the test fails while still setting up.
        assertEquals(1, call(UrlUtils.add_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), type, bid, cid))
                .getIntValue("status"));
    }

    /** Makes the brand's sale lie in the past: the data file's brands, timed as at start, with this one ended. */
    static void endBrand(String bid) throws IOException {
        JSONObject data;
        // Reads the server's bundled data file anew, so every brand starts from its timing in the
        // file rather than from the server's current state.
        try (InputStream in = ShopServer.class.getResourceAsStream("/shopserver/shop-data.json")) {
            data = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        long now = System.currentTimeMillis() / 1000;
        for (Object o : data.getJSONArray("brands")) {
            JSONObject b = (JSONObject) o;
            // The ended brand began a day ago and closed an hour ago. The others are re-timed from
            // now: with begin_hours 2 and hours 5, begin is now + 7200 and end is now + 7200 +
            // 18000. The end line reads the begin that was just put, so the two lines must stay in
            // this order.
            b.put("begin", bid.equals(b.getString("bid")) ? now - 86400 : now + b.getLongValue("begin_hours") * 3600);
            b.put("end", bid.equals(b.getString("bid")) ? now - 3600 : b.getLongValue("begin") + b.getLongValue("hours") * 3600);
        }
        // Only the brands section of the server data is replaced.
        ShopServer.setData("brands", data.getJSONArray("brands").toJSONString());
    }

    /** Sends a request (vars as UrlUtils builds them) to the server, as the app does; the reply. */
    static JSONObject call(Object vars) {
        // Posts the vars string as a form field with version "v1" to /api/apiv2.php. Any
        // IOException is rethrown unchecked.
        Request request = new Request.Builder().url(AppHost.server() + "/api/apiv2.php")
                .post(new FormBody.Builder().add("vars", String.valueOf(vars)).add("version", "v1").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A brand of a home category as the server now serves it to the user. */
    static JSONObject feedItem(String mid, String bid) {
        // Returns the first brand in the category list whose bid matches. It fails with the brand
        // and category named if none does.
        for (Object o : call(UrlUtils.index_shops_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mid, 1, 6))
                .getJSONObject("result").getJSONArray("list")) {
            if (bid.equals(((JSONObject) o).getString("bid"))) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("brand " + bid + " not in category " + mid);
    }
}
