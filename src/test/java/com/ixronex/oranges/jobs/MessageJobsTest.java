/*
 * Drives the message centre, announcement and notification screens, customer-service centre,
 * feedback form and web-page screens through Robolectric while logged in as the demo user. Each
 * test checks what a screen shows and, where something changes, what the server then holds. Most
 * tests reach a screen by clicking from an earlier one and take the started activity with
 * AppHost.next, or take only the started Intent with AppHost.nextIntent when the launch itself is
 * what is checked. The helpers row and text read values out of laid-out views. loadedUrl and page
 * read the address a web view loaded and then fetch that address, so the page content can be
 * checked.
 */
package com.ixronex.oranges.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.AdvertisActivity;
import com.ixronex.oranges.activity.CoustomServerActivity;
import com.ixronex.oranges.activity.MainActivity;
import com.ixronex.oranges.activity.MessageDetailActivity;
import com.ixronex.oranges.activity.NotifyMessageActivity;
import com.ixronex.oranges.activity.OfficAnnounActvity;
import com.ixronex.oranges.activity.SettingActivity;
import com.ixronex.oranges.activity.ShopActivity;
import com.ixronex.oranges.activity.TarreceAdviceActivity;
import com.ixronex.oranges.activity.TarreceRulerActivity;
import com.ixronex.oranges.activity.WXgzhActivity;
import com.ixronex.oranges.activity.WebViewActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.host.AppHost;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.JumpUtils;
import com.ixronex.oranges.util.LoginUtil;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

/** Area J: messages and notices, feedback, rules and web pages, customer service. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class MessageJobsTest {

    /**
     * Runs before every test, so each test starts with a logged-in session; later checks build
     * server requests from the stored userid and token.
     */
    @Before
    public void logIn() throws Exception {
        CommunityJobsTest.logInAsDemo();
    }

    @Test
    public void messageCentreShowsCategoriesWithUnreadMarks() {
        // row fails with every text on screen if the category is missing, so a wrong name shows up
        // at once.
        Activity messages = openMessages();
        View notices = row(messages, "官方公告");
        assertEquals("平台春季上新公告", text(notices, R.id.message_item_content));
        // The unread mark is visible while a category holds an unread message and GONE when it
        // holds none, as the empty order category below shows.
        assertEquals(View.VISIBLE, notices.findViewById(R.id.message_item_notread).getVisibility());
        View orders = row(messages, "订单消息");
        assertEquals("暂无消息", text(orders, R.id.message_item_content));
        assertEquals(View.GONE, orders.findViewById(R.id.message_item_notread).getVisibility());
        assertEquals("消息已读...", text(row(messages, "系统消息"), R.id.message_item_content));
    }

    @Test
    public void deletesAMessageCategory() throws Exception {
        Activity messages = openMessages();
        // Edit mode puts a check box on each row; the tick must be visible before it can be
        // tapped.
        AppHost.clickText(messages, "编辑");
        CheckBox tick = row(messages, "订单消息").findViewById(R.id.iv_choose);
        assertEquals(View.VISIBLE, tick.getVisibility());
        Buyer.tap(tick);
        AppHost.clickText(messages, "删除");
        assertFalse(AppHost.texts(messages).contains("订单消息"));
        assertTrue(AppHost.texts(messages).contains("官方公告"));
        // The deletion is also checked on the server: the list fetched with the stored user id and
        // token must have lost the category and keep four entries.
        JSONArray left = CommunityJobsTest.api(UrlUtils.my_news(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")))
                .getJSONObject("result").getJSONArray("list");
        assertEquals(4, left.length());
        assertFalse(left.toString().contains("订单消息"));
    }

    @Test
    public void readsAnAnnouncementAndItsDetail() {
        // Opening the announcement marks it read. The last assertion opens a fresh message centre,
        // so it sees the state after reading and not the old screen.
        AppHost.click(row(openMessages(), "官方公告"));
        Activity notices = AppHost.next();
        assertTrue(notices instanceof OfficAnnounActvity);
        assertEquals("官方公告", text(notices, R.id.txt_title));
        assertTrue(AppHost.texts(notices).contains("春季新品陆续上线，敬请关注。"));
        AppHost.click(notices, R.id.linear_detail);
        Activity detail = AppHost.next();
        assertTrue(detail instanceof MessageDetailActivity);
        assertEquals("平台春季上新公告", text(detail, R.id.txt_name));
        assertEquals("春季新品陆续上线，敬请关注。", text(detail, R.id.txt_content));
        // read now: the category's unread mark is gone
        assertEquals(View.GONE, row(openMessages(), "官方公告").findViewById(R.id.message_item_notread).getVisibility());
    }

    @Test
    public void readsNotificationsOfAType() throws Exception {
        // Placing an order creates the order notification; its order_no is kept to match the exact
        // notification text.
        String orderNo = Buyer.order("1002", "10021").getString("order_no");
        Activity messages = openMessages();
        View orders = row(messages, "订单消息");
        assertEquals("订单已提交", text(orders, R.id.message_item_content));
        assertEquals(View.VISIBLE, orders.findViewById(R.id.message_item_notread).getVisibility());
        AppHost.click(orders);
        Activity list = AppHost.next();
        assertTrue(list instanceof NotifyMessageActivity);
        assertEquals("订单消息", text(list, R.id.txt_title));
        assertTrue(AppHost.texts(list).contains("订单 " + orderNo + " 待付款，请在30分钟内完成支付"));
        // Visiting the type's notification list clears that category's unread mark.
        assertEquals(View.GONE, row(openMessages(), "订单消息").findViewById(R.id.message_item_notread).getVisibility());
    }

    @Test
    public void onlineChatSaysItIsUnavailable() {
        Activity service = openService();
        AppHost.click(service, R.id.relative_cs_one);
        // The dialog appears later, so the test waits until the latest dialog exists and is
        // showing before it reads the dialog's texts.
        AppHost.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(AppHost.texts(CommunityJobsTest.dialog()).contains("在线客服在此不可用。"));
        // Opening the service centre stores the user's avatar address in the "image" shared
        // preferences under ImageUrl; if it was never stored, the empty default fails the endsWith
        // check.
        String avatar = AppHost.app().getSharedPreferences("image", Context.MODE_PRIVATE).getString("ImageUrl", "");
        assertTrue(avatar, avatar.endsWith("/img/avatar_10001.png"));
    }

    @Test
    public void callsTheHotline() {
        AppHost.click(openService(), R.id.telephone_number);
        // Only the recorded Intent is checked, because Robolectric does not start the next screen
        // by itself: ACTION_DIAL with a tel: URI opens the dialer without placing a call.
        Intent dial = AppHost.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-80000000", dial.getDataString());
    }

    @Test
    public void sendsFeedback() throws Exception {
        AppHost.click(openService(), R.id.terrace_advise_relative);
        Activity advice = AppHost.next();
        assertTrue(advice instanceof TarreceAdviceActivity);
        // Submitting an empty box only shows a toast, and the screen stays open.
        AppHost.click(advice, R.id.submit_btn);
        assertEquals("请输入要提交的建议", ShadowToast.getTextOfLatestToast());
        AppHost.type(advice, R.id.edit_advice, "希望多上一些童装品牌");
        // The counter shows the typed length over the limit. The typed suggestion has 10
        // characters, so it reads "10/1000".
        assertEquals("10/1000", text(advice, R.id.text_size));
        AppHost.click(advice, R.id.submit_btn);
        // Waiting on isFinishing covers the server round trip; only after that is the thank-you
        // toast read.
        AppHost.until(advice::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsCutAt1000Characters() {
        Activity advice = AppHost.launch(TarreceAdviceActivity.class);
        EditText box = AppHost.view(advice, R.id.edit_advice);
        // new char[1000] holds 1000 '\0' characters; replacing each one gives a text exactly at
        // the limit.
        AppHost.type(advice, R.id.edit_advice, new String(new char[1000]).replace('\0', '好'));
        // The caret goes to the end, then append adds a 1001st character. The screen refuses it
        // with a toast and keeps 1000 characters.
        box.setSelection(1000);
        box.append("多");
        assertEquals("您已经超出字数限制", ShadowToast.getTextOfLatestToast());
        assertEquals(1000, box.getText().length());
    }

    @Test
    public void readsRulesFaqAndMerchantJoinPages() throws Exception {
        Activity service = openService();
        // Rules and FAQ both open TarreceRulerActivity, each with its own path. The merchant-join
        // page is reached from the mine tab.
        AppHost.click(service, R.id.terrace_rule_relative);
        assertPage(AppHost.next(), "平台规则", "/page/rules", "售后须在确认收货后3天内申请。");
        AppHost.click(service, R.id.common_question_relative);
        assertPage(AppHost.next(), "常见问题解答", "/page/faq", "下单后多久发货");
        // mine() launches a new MainActivity, so this click comes from that screen and not from
        // the service centre.
        AppHost.click(mine(), R.id.txt_sjrz);
        assertPage(AppHost.next(), "商家入驻", "/page/join", "请联系平台招商");
    }

    @Test
    public void opensWebPagesFromSettingsAndLinks() throws Exception {
        Activity settings = AppHost.launch(SettingActivity.class);
        // About-us uses the general WebViewActivity and its webview, not the rules screen's
        // turnPan_webview.
        AppHost.click(settings, R.id.txt_about_us);
        Activity about = AppHost.next();
        assertTrue(about instanceof WebViewActivity);
        assertEquals("关于我们", text(about, R.id.txt_title));
        String url = loadedUrl(about, R.id.webview);
        assertTrue(url, url.endsWith("/page/about"));
        // page fetches the loaded address itself, proving the server serves this text at that
        // address.
        assertTrue(page(url).contains("橙子商城：品牌特卖平台。"));
        // an H5 link (jump code 100) loads its address as given
        new JumpUtils(settings, "1", "100", "", "", "", "", "", "", "", "", "春季活动", HttpModeBase.BASE_URL + "/page/lottery");
        Activity h5 = AppHost.next();
        assertEquals("春季活动", text(h5, R.id.txt_title));
        assertEquals(HttpModeBase.BASE_URL + "/page/lottery", loadedUrl(h5, R.id.webview));
    }

    @Test
    public void followsAnActivityImageToItsShop() {
        MainActivity main = AppHost.launch(MainActivity.class);
        // Jump code 16 opens the activity-image screen with the given image address and title.
        new JumpUtils(main, "1", "16", "", "", "", HttpModeBase.BASE_URL + "/img/advert_detail.png", "春季上新", "1", "", "0", "", "");
        Activity advert = AppHost.next();
        assertTrue(advert instanceof AdvertisActivity);
        assertEquals("春季上新", text(advert, R.id.txt_title));
        // Tapping the image of a running activity records a shop Intent with bid 101; the shop is
        // not launched here.
        AppHost.click(advert, R.id.image_view);
        Intent shop = AppHost.nextIntent();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("101", shop.getStringExtra("bid"));
        // an activity that is over says so
        new JumpUtils(main, "1", "16", "", "", "", "", "旧活动", "1", "", "9", "", "");
        AppHost.click(AppHost.next(), R.id.image_view);
        assertEquals("活动已结束", ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppHost.nextIntent());
    }

    @Test
    public void showsTheAfterSaleOfficialAccountPage() {
        AppHost.click(mine(), R.id.txt_wxsh);
        Activity page = AppHost.next();
        assertTrue(page instanceof WXgzhActivity);
        assertEquals("售后公众号", text(page, R.id.txt_title));
    }

    // ------------------------------------------------------------------ helpers

    /** The message centre, opened from the bell on the home page. */
    private static Activity openMessages() {
        // Always launches a fresh MainActivity, so each call shows the message centre as the
        // server has it at that moment.
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.click(main, R.id.iv_right);
        return AppHost.next();
    }

    /** The customer-service centre, opened from the "mine" tab. */
    private static Activity openService() {
        AppHost.click(mine(), R.id.txt_contact);
        Activity service = AppHost.next();
        assertTrue(service instanceof CoustomServerActivity);
        return service;
    }

    /**
     * Launches a new MainActivity on each call and switches it to the mine tab.
     */
    private static MainActivity mine() {
        MainActivity main = AppHost.launch(MainActivity.class);
        AppHost.click(main, R.id.rb_mine);
        return main;
    }

    /** The row of the message centre whose category name is the given one. */
    private static View row(Activity messages, String name) {
        // Only rows that are laid out are searched, because getChildCount counts child views, not
        // adapter items. A category scrolled off screen would not be found; the tall
        // w360dp-h1600dp screen leaves room for more rows.
        RecyclerView list = AppHost.view(messages, R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(text(list.getChildAt(i), R.id.message_item_name))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no " + name + " in\n" + AppHost.texts(messages));
    }

    /**
     * Searches the whole window, starting from its decor view.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        TextView v = root.findViewById(id);
        // A missing id fails here as an assertion instead of a NullPointerException further on.
        assertNotNull(v);
        return v.getText().toString();
    }

    private static String loadedUrl(Activity activity, int id) {
        WebView web = AppHost.view(activity, id);
        // The web view loads later, so this waits until the shadow WebView has recorded an
        // address; getLastLoadedUrl is the most recent loadUrl address.
        AppHost.until(() -> shadowOf(web).getLastLoadedUrl() != null);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** A rules page: its title, the address loaded (from the server's gll_rule) and what that page says. */
    private static void assertPage(Activity activity, String title, String path, String says) throws Exception {
        assertTrue(activity instanceof TarreceRulerActivity);
        assertEquals(title, text(activity, R.id.txt_title));
        // The rules screen shows its page in turnPan_webview, not in webview.
        String url = loadedUrl(activity, R.id.turnPan_webview);
        assertTrue(url, url.endsWith(path));
        assertTrue(page(url).contains(says));
    }

    private static String page(String url) throws Exception {
        // The bytes are decoded as UTF-8 so the Chinese text can be matched.
        return new String(CommunityJobsTest.get(url), StandardCharsets.UTF_8);
    }
}
