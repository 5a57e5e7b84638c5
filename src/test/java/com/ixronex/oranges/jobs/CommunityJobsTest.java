/*
 * Drives the app end to end under Robolectric against a locally reset server. Each test logs the
 * known user in first, opens screens through the real activities, clicks views, and asserts on
 * toasts, dialogs, started intents, the clipboard and server replies. Helpers find the community
 * fragment, its category pages and post rows, and search dialogs for their edit box. Other helpers
 * fake installed packages through the shadow package manager and call the server API directly with
 * OkHttp, to seed data or check what was stored. Many tests re-open the community tab after an
 * action so the list is rebuilt from the server rather than from the view that was changed
 * locally.
 */
package com.ixronex.oranges.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.BatchShareActivity;
import com.ixronex.oranges.activity.MainActivity;
import com.ixronex.oranges.activity.PublishActivity;
import com.ixronex.oranges.activity.ShopActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.fragment.CommunityFragment;
import com.ixronex.oranges.host.AppHost;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import shopserver.ShopServer;

/** Area I: the community (posts, likes, comments, publishing), sharing with markups, inviting. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class CommunityJobsTest {

    /**
     * Text of the first post in the first category; tests use it to tell which page, row or
     * clipboard content they are looking at.
     */
    private static final String OFFICIAL = "今日主推：法式碎花连衣裙，收腰显瘦。";

    /**
     * Set by openCommunity or openInvite; showTab clicks and draws through it, so one of those
     * must run first.
     */
    private MainActivity main;

    /**
     * Runs before every test so each starts from a fresh server with the user logged in; likes,
     * comments and posts from one test cannot carry over into another.
     */
    @Before
    public void logIn() throws Exception {
        logInAsDemo();
    }

    /** Resets the server and logs the known user in through the login screen. */
    static void logInAsDemo() throws Exception {
        // Reset comes before login, so the session is made against the reset server's data.
        AppHost.resetServer();
        AppHost.login();
    }

    /** The window of the dialog shown last. */
    static View dialog() {
        // Only the newest dialog is reachable here, so callers fetch it right after the click that
        // opens it; a dialog opened from inside another replaces the outer one as the result.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void browsesPostsByCategory() {
        CommunityFragment community = openCommunity();
        // Page 0 is built when the tab opens; it holds the official post but not the brand post,
        // which belongs to the second category.
        String first = AppHost.texts(page(community, 0));
        assertTrue(first, first.contains("橙子官方") && first.contains(OFFICIAL));
        assertFalse(first.contains("防风户外夹克上新"));
        // Page 1 is read only after showTab has let its page slide fully in.
        showTab("品牌上新");
        String second = AppHost.texts(page(community, 1));
        assertTrue(second, second.contains("防风户外夹克上新，点卡片进店选购。"));
        assertFalse(second.contains(OFFICIAL));
    }

    @Test
    public void likesAndUnlikesAPost() {
        // Row 0 of page 0 is the official post, which starts with no likes on a reset server.
        TextView like = row(openCommunity(), 0, 0).findViewById(R.id.txt_zan);
        assertEquals("0", like.getText().toString());
        AppHost.click(like);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        // the server keeps the like: a fresh list shows it
        like = row(openCommunity(), 0, 0).findViewById(R.id.txt_zan);
        assertEquals("1", like.getText().toString());
        // The selected state marks that the current user has liked the post.
        assertTrue(like.isSelected());
        AppHost.click(like);
        assertEquals("取消点赞成功", ShadowToast.getTextOfLatestToast());
        like = row(openCommunity(), 0, 0).findViewById(R.id.txt_zan);
        assertEquals("0", like.getText().toString());
        assertFalse(like.isSelected());
    }

    @Test
    public void commentsOnAPostButNotOnOwnComment() {
        CommunityFragment community = openCommunity();
        comment(community, "这条裙子好看");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        View row = row(openCommunity(), 0, 0);
        assertTrue(AppHost.texts(row), AppHost.texts(row).contains("小橙：这条裙子好看"));
        assertEquals("1", ((TextView) row.findViewById(R.id.txt_comment)).getText().toString());
        // replying to one's own comment is refused before anything is sent
        Dialog before = ShadowDialog.getLatestDialog();
        AppHost.click(((RecyclerView) row.findViewById(R.id.comment_recycler)).getChildAt(0));
        assertEquals("不可以评论自己！", ShadowToast.getTextOfLatestToast());
        // The same dialog object means tapping one's own comment opened no new reply box.
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    @Test
    public void repliesToAnotherUsersComment() throws Exception {
        JSONObject friend = registerFriend();
        // Looks up the first post's cid through the API (category "1", page 1) instead of reading
        // it from the view.
        String cid = api(UrlUtils.community_list_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "1", 1))
                .getJSONObject("result").getJSONArray("list").getJSONObject(0).getString("cid");
        // The friend comments through the API, so the only comment under the post belongs to
        // another user and tapping it opens a reply box.
        api(UrlUtils.review_add_new(friend.getString("userid"), friend.getString("token"), cid, "", "有M码吗", ""));
        View row = row(openCommunity(), 0, 0);
        AppHost.click(((RecyclerView) row.findViewById(R.id.comment_recycler)).getChildAt(0));
        EditText box = editText(dialog());
        // The reply box's hint names the user being replied to, prefixed with @.
        assertEquals("@" + friend.getString("nickname"), box.getHint().toString());
        box.setText("有的");
        AppHost.clickText(dialog(), "发送");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        String comments = AppHost.texts(row(openCommunity(), 0, 0).findViewById(R.id.comment_recycler));
        // Reply rows show the replier, the reply marker, the target's nickname, then the text.
        assertTrue(comments, comments.contains("小橙 回复 " + friend.getString("nickname") + "：有的"));
    }

    @Test
    public void commentMustHoldOneTo120Characters() {
        CommunityFragment community = openCommunity();
        // An empty text is rejected by the app without a request.
        comment(community, "");
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        // new char[121] is all '\0' and replace turns each into the same character, giving 121
        // characters, one over the 120 limit.
        comment(community, new String(new char[121]).replace('\0', '好'));
        assertEquals("评论字数已超过上限", ShadowToast.getTextOfLatestToast());
        // A freshly loaded list still shows zero comments, so neither rejected text reached the
        // server.
        assertEquals("0", ((TextView) row(openCommunity(), 0, 0).findViewById(R.id.txt_comment)).getText().toString());
    }

    @Test
    public void deletesOwnPostOnly() throws Exception {
        // Publishes through the API in category "1"; the assertions below show the new post then
        // sits in row 0, ahead of the official post.
        api(UrlUtils.publish_article(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "1", "我的第一条动态", ""));
        CommunityFragment community = openCommunity();
        View mine = row(community, 0, 0);
        assertTrue(AppHost.texts(mine).contains("我的第一条动态"));
        // Row 1 is not the user's post, so its delete control is hidden.
        assertEquals(View.GONE, row(community, 0, 1).findViewById(R.id.txt_del).getVisibility());
        AppHost.click(mine.findViewById(R.id.txt_del));
        AppHost.clickText(dialog(), "确定");
        // The open page drops the post at once, and the re-opened list below confirms the server
        // removed it too while keeping the official post.
        assertFalse(AppHost.texts(page(community, 0)).contains("我的第一条动态"));
        String fresh = AppHost.texts(page(openCommunity(), 0));
        assertFalse(fresh.contains("我的第一条动态"));
        assertTrue(fresh.contains(OFFICIAL));
    }

    @Test
    public void copiesAPostsText() {
        View text = row(openCommunity(), 0, 0).findViewById(R.id.expandable_text);
        // A long press opens a popup window rather than a dialog, so the copy button is found
        // through the application's latest popup.
        text.performLongClick();
        AppHost.click(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_copy));
        ClipboardManager clipboard = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(OFFICIAL, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void opensTheLinkedShopAndTheAuthorsAvatar() {
        CommunityFragment community = openCommunity();
        showTab("品牌上新");
        // Page 1 rows carry a shop card; the started intent's bid extra identifies the brand shop
        // being opened.
        View shop = row(community, 1, 0).findViewById(R.id.ll_shop);
        assertTrue(AppHost.texts(shop).contains("山野男装"));
        AppHost.click(shop);
        Intent intent = AppHost.nextIntent();
        assertEquals(ShopActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("102", intent.getStringExtra("bid"));
        // Tapping the avatar only has to show a dialog; its content is not checked.
        AppHost.click(row(community, 1, 0).findViewById(R.id.iv_icon));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void publishesAPostWithAPhoto() throws Exception {
        PublishActivity publish = openPublish();
        AppHost.clickText(publish, "穿搭分享");
        AppHost.type(publish, R.id.et_content, "新买的夹克，很挡风");
        // The add button starts a pick intent; the test answers it below through the shadow
        // activity's receiveResult with a file URI.
        AppHost.clickText(publish, "+");
        Intent pick = AppHost.nextIntent();
        File photo = new File(AppHost.app().getCacheDir(), "jacket.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG is enough for a non-empty file whose length can be compared with what
            // the server serves back.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(publish).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        AppHost.click(publish, R.id.txt_publish);
        // Publishing runs asynchronously; waiting until the activity finishes makes the toast and
        // the stored post ready to check.
        AppHost.until(publish::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // the post is stored with the uploaded photo, which the server serves back
        JSONObject post = api(UrlUtils.community_list_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "1", 1))
                .getJSONObject("result").getJSONArray("list").getJSONObject(0);
        assertEquals("新买的夹克，很挡风", post.getString("content"));
        // The served image has the same byte length as the local file, so the upload round trip
        // kept its size.
        assertEquals(photo.length(), get(post.getJSONArray("img").getString(0)).length);
        View row = row(openCommunity(), 0, 0);
        assertTrue(AppHost.texts(row).contains("新买的夹克，很挡风"));
        assertEquals(1, ((RecyclerView) row.findViewById(R.id.recycler_view_img)).getAdapter().getItemCount());
    }

    @Test
    public void publishingChecksInputAndKeepsADraft() {
        PublishActivity publish = openPublish();
        // The checks fire in order: empty text first, then more than 1000 characters (1001 here),
        // then a missing category, each reached only after the earlier input is fixed.
        AppHost.click(publish, R.id.txt_publish);
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        AppHost.type(publish, R.id.et_content, new String(new char[1001]).replace('\0', '橙'));
        AppHost.click(publish, R.id.txt_publish);
        assertEquals("输入的字符已超过1000个", ShadowToast.getTextOfLatestToast());
        AppHost.type(publish, R.id.et_content, "周末穿搭");
        AppHost.click(publish, R.id.txt_publish);
        assertEquals("请选择帖子类型", ShadowToast.getTextOfLatestToast());
        // Leaving with the back arrow and confirming keeps the typed text as a draft, which a new
        // publish screen restores.
        AppHost.click(publish, R.id.iv_left);
        AppHost.clickText(dialog(), "确定");
        assertTrue(publish.isFinishing());
        assertEquals("周末穿搭", ((EditText) openPublish().findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void sharesOneProductsPhotosToQQWithAMarkup() {
        // The extras open brand 101's shop; the test waits until the product list shows the first
        // product before clicking.
        Activity shop = AppHost.launch(new Intent(AppHost.app(), ShopActivity.class)
                .putExtra("bid", "101").putExtra("mid", "1").putExtra("title", "橙意女装").putExtra("isFirstGo", "IS"));
        AppHost.until(() -> AppHost.texts(shop).contains("法式碎花连衣裙"));
        // the header's forwarding button opens the brand's batch share
        AppHost.click(shop, R.id.tv_forwarding_live);
        // Only the started intent is checked; the shop stays in front for the rest of the test.
        assertEquals(BatchShareActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        // Opens the share sheet for the first product, which names the brand.
        AppHost.click(shop, R.id.txt_btn_3);
        View sheet = dialog();
        assertTrue(AppHost.texts(sheet).contains("品牌：橙意女装"));
        AppHost.click(sheet.findViewById(R.id.txt_share));
        // Sharing before ticking a sharing mode is refused with a toast.
        assertEquals("请选择一种分享方式", ShadowToast.getTextOfLatestToast());
        // a one-off markup of 12 is added to the shared price (159 + 15 + 12)
        AppHost.click(sheet.findViewById(R.id.add_price));
        AppHost.clickText(dialog(), "自定义加价");
        View input = dialog();
        ((EditText) input.findViewById(R.id.et_price)).setText("12");
        AppHost.click(input.findViewById(R.id.ok));
        // The markup label shows the value with two decimal places.
        assertEquals("+¥ 12.00", ((TextView) sheet.findViewById(R.id.add_price)).getText().toString());
        ((CheckBox) sheet.findViewById(R.id.cb_all_img)).setChecked(true);
        AppHost.click(sheet.findViewById(R.id.txt_share));
        AppHost.clickText(dialog(), "QQ");
        // Without the package present the share is refused; install registers it so the next
        // attempt goes through.
        assertEquals("您还没有安装QQ", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mobileqq");
        AppHost.click(sheet.findViewById(R.id.txt_share));
        AppHost.clickText(dialog(), "QQ");
        ClipboardManager clipboard = (ClipboardManager) AppHost.app().getSystemService(Context.CLIPBOARD_SERVICE);
        // The caption is put on the clipboard, ending with the marked-up price.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().endsWith("热销价：¥186.00"));
        // The share intent is started asynchronously, so the test waits until an activity start is
        // queued.
        AppHost.until(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        Intent share = AppHost.nextIntent();
        assertEquals("com.tencent.mobileqq", share.getComponent().getPackageName());
        ArrayList<Uri> photos = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // All-photos mode sends each of the product's photos as a list, two for this product.
        assertEquals(2, photos.size());
        // the sheet moves on to the next product, which goes to QQ as one picture of its card
        ((CheckBox) sheet.findViewById(R.id.cb_one_img)).setChecked(true);
        AppHost.click(sheet.findViewById(R.id.txt_share));
        AppHost.clickText(dialog(), "QQ");
        AppHost.until(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        share = AppHost.nextIntent();
        assertEquals("com.tencent.mobileqq", share.getComponent().getPackageName());
        assertEquals("image/*", share.getType());
        assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);
    }

    @Test
    public void batchSharesABrandAsOneLinkWithAMarkup() {
        BatchShareActivity batch = openBatchShare();
        AppHost.click(batch, R.id.batch_share_button);
        assertEquals("请选择一种分享方式", ShadowToast.getTextOfLatestToast());
        // Adds a one-off markup of 8 for this share through the same price dialogs as the shop
        // sheet.
        AppHost.click(batch, R.id.batch_share_add_price);
        AppHost.clickText(dialog(), "自定义加价");
        View input = dialog();
        ((EditText) input.findViewById(R.id.et_price)).setText("8");
        AppHost.click(input.findViewById(R.id.ok));
        ((CheckBox) AppHost.view(batch, R.id.cb_one_img)).setChecked(true);
        // In one-link mode all three of the brand's products count as picked.
        assertEquals("3", ((TextView) AppHost.view(batch, R.id.share_number)).getText().toString());
        install("com.tencent.mm");
        AppHost.click(batch, R.id.batch_share_button);
        AppHost.clickText(dialog(), "微信");
        AppHost.until(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        // The share goes through a chooser; the text to send is in the intent it wraps.
        Intent chooser = AppHost.nextIntent();
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // The link carries the brand id, the picked ids and the markup as a float, so 8 appears as
        // 8.0.
        assertTrue(text, text.startsWith("橙意女装\n\n") && text.contains("/share?bid=101&cids=") && text.endsWith("&p=8.0"));
        assertTrue(text, text.contains("1001") && text.contains("1002") && text.contains("1003"));
    }

    @Test
    public void batchSharesAProductAsAPosterToQQ() {
        BatchShareActivity batch = openBatchShare();
        ((CheckBox) AppHost.view(batch, R.id.cb_all_img)).setChecked(true);
        RecyclerView list = AppHost.view(batch, R.id.recycler_view);
        AppHost.click(list.getChildAt(0).findViewById(R.id.batch_share_item));
        // In all-photos mode, tapping the first item leaves a count of one.
        assertEquals("1", ((TextView) AppHost.view(batch, R.id.share_number)).getText().toString());
        install("com.tencent.mobileqq");
        AppHost.click(batch, R.id.batch_share_button);
        AppHost.clickText(dialog(), "QQ");
        // the poster is drawn once the product's photos have loaded
        AppHost.until(() -> shadowOf(AppHost.app()).peekNextStartedActivity() != null);
        Intent share = AppHost.nextIntent();
        assertEquals("com.tencent.mobileqq", share.getComponent().getPackageName());
        ArrayList<Uri> posters = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // One picked product gives one poster file, and the file must not be empty.
        assertEquals(1, posters.size());
        assertTrue(new File(posters.get(0).getPath()).length() > 0);
    }

    @Test
    public void batchShareNeedsAPickAndCapsTheMarkup() throws Exception {
        BatchShareActivity batch = openBatchShare();
        ((CheckBox) AppHost.view(batch, R.id.cb_one_img)).setChecked(true);
        RecyclerView list = AppHost.view(batch, R.id.recycler_view);
        // Tapping each of the three rows takes the count from three to zero, so nothing is picked.
        for (int i = 0; i < 3; i++) {
            AppHost.click(list.getChildAt(i).findViewById(R.id.batch_share_item));
        }
        assertEquals("0", ((TextView) AppHost.view(batch, R.id.share_number)).getText().toString());
        AppHost.click(batch, R.id.batch_share_button);
        assertEquals("请选择要分享的商品", ShadowToast.getTextOfLatestToast());
        // the account-wide markup: over 1,000,000 is refused, a valid one is stored by the server
        AppHost.click(batch, R.id.txt_right);
        AppHost.clickText(dialog(), "自定义加价");
        View input = dialog();
        ((EditText) input.findViewById(R.id.et_price)).setText("1000001");
        // The error row appears as soon as the text is set, before ok is pressed.
        assertEquals(View.VISIBLE, input.findViewById(R.id.input_error_ll).getVisibility());
        AppHost.click(input.findViewById(R.id.ok));
        // After an over-limit value the dialog is still showing, so ok did not accept it.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((EditText) input.findViewById(R.id.et_price)).setText("5");
        AppHost.click(input.findViewById(R.id.ok));
        // The accepted value is stored locally as a float string ("5.0") and on the server as the
        // plain integer ("5").
        assertEquals("5.0", LoginUtil.getInfo("temp_raise_price"));
        assertEquals("5", api(UrlUtils.get_commodity_share(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), "101", ""))
                .optJSONObject("result").optString("raise_price"));
    }

    @Test
    public void seesInviteCodeRemainingInvitesAndInvitees() throws Exception {
        Activity invite = openInvite();
        // On a reset server the known user has this code, 50 invites left and no earnings, with
        // the empty-list placeholder shown.
        assertEquals("OR10001", text(invite, R.id.tv_invite_code));
        assertEquals("50", text(invite, R.id.tv_invite_number));
        assertEquals("￥0.00", text(invite, R.id.tv_invite_money));
        assertEquals(View.VISIBLE, AppHost.view(invite, R.id.ll_not_friend).getVisibility());
        // a friend registers with the invite code
        registerFriend();
        invite = openInvite();
        // The friend's signup uses one invite: 50 becomes 49 and the placeholder hides.
        assertEquals("49", text(invite, R.id.tv_invite_number));
        assertEquals(View.GONE, AppHost.view(invite, R.id.ll_not_friend).getVisibility());
        String friends = AppHost.texts(AppHost.view(invite, R.id.list_view));
        // The invitee is listed with a masked phone number.
        assertTrue(friends, friends.contains("138****0002") && friends.contains("否"));
    }

    @Test
    public void sharesTheInviteLinkAndPoster() {
        Activity invite = openInvite();
        AppHost.click(invite, R.id.tv_share_invitation_link);
        AppHost.clickText(dialog(), "微信");
        // Sharing the link is refused while the target package is missing.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // the poster can be saved to the phone
        AppHost.click(invite, R.id.tv_share_invitation_poster);
        // Saving the poster to the phone works without any share target installed.
        AppHost.clickText(dialog(), "保存到本地");
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        // with WeChat on the phone, the poster goes to WeChat's share screen as a picture
        install("com.tencent.mm");
        AppHost.click(invite, R.id.tv_share_invitation_poster);
        AppHost.clickText(dialog(), "微信");
        Intent share = AppHost.nextIntent();
        // The poster is sent straight to a component inside the installed package, with no chooser
        // in between.
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", share.getComponent().getClassName());
        File poster = new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
        assertTrue(poster.length() > 0);
    }

    // ------------------------------------------------------------------ helpers

    private CommunityFragment openCommunity() {
        // Launches a fresh MainActivity each time, so the list is fetched again; the tab click
        // attaches the fragment, which is then found among the manager's fragments.
        main = AppHost.launch(MainActivity.class);
        AppHost.click(main, R.id.rb_community);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CommunityFragment) {
                return (CommunityFragment) f;
            }
        }
        // Fails the test with a clear message when no community fragment is attached.
        throw new AssertionError("no community tab");
    }

    /** Picks a category tab; frames are drawn as on a phone so that its page slides fully in. */
    private void showTab(String title) {
        // The page change is animated, so the main looper is idled 40 times in 20 ms steps (800 ms
        // in all) with the screen drawn before each step.
        AppHost.clickText(main, title);
        View screen = main.getWindow().getDecorView();
        // The bitmap has the decor view's size, so each draw covers the whole screen.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 40; i++) {
            screen.draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private Activity openInvite() {
        // Goes from the mine tab to the invite screen; AppHost.next returns the activity that
        // click started.
        main = AppHost.launch(MainActivity.class);
        AppHost.click(main, R.id.rb_mine);
        AppHost.click(main, R.id.txt_invite);
        return AppHost.next();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) AppHost.view(activity, id)).getText().toString();
    }

    private static View page(CommunityFragment community, int index) {
        // Pages are the fragment's child fragments in tab order, read straight from its fragments
        // field.
        return community.fragments.get(index).getView();
    }

    private static View row(CommunityFragment community, int page, int index) {
        // getChildAt only sees rows that are laid out, so index must be a visible row; the
        // assertion turns a missing row into a named failure.
        View row = ((RecyclerView) page(community, page).findViewById(R.id.recycler_view)).getChildAt(index);
        assertNotNull("no post " + index, row);
        return row;
    }

    /** Opens the comment box of the first post and sends the text. */
    private static void comment(CommunityFragment community, String text) {
        // Always targets the first post of page 0, and reads the latest dialog again before
        // pressing send.
        AppHost.click(row(community, 0, 0).findViewById(R.id.txt_comment));
        View box = dialog();
        editText(box).setText(text);
        AppHost.clickText(dialog(), "发送");
    }

    /**
     * Depth-first search that returns the first EditText found, or null when the tree has none;
     * for a view that is not a group the loop does not run.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private PublishActivity openPublish() {
        // The publish button sits on the community fragment's own view, not inside a page.
        AppHost.click(openCommunity().getView().findViewById(R.id.iv_right));
        return (PublishActivity) AppHost.next();
    }

    private static BatchShareActivity openBatchShare() {
        // Opens brand 101's batch share with an empty cid extra.
        return (BatchShareActivity) AppHost.launch(new Intent(AppHost.app(), BatchShareActivity.class).putExtra("bid", "101").putExtra("cid", "")
                .putExtra("title", "橙意女装").putExtra("content", "春季新款").putExtra("Brandimage", "b101.png"));
    }

    /** The user to register (13800000002) signs up with the known user's invite code; the account as the server answers. */
    private static JSONObject registerFriend() throws Exception {
        // Requests a code, reads it from the test server, then registers with the returned ticket
        // and the known user's invite code, so the friend counts as that user's invitee.
        String ticket = api(UrlUtils.security_code_get(1, 1, "13800000002", "")).getString("result");
        String code = ShopServer.lastCode("13800000002");
        return api(UrlUtils.register(1, "13800000002", code, "", "", "OR10001", ticket)).getJSONObject("result");
    }

    /**
     * Registers a package with the shadow package manager so lookups by that name find it; only
     * the name is filled in.
     */
    static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(AppHost.app().getPackageManager()).installPackage(info);
    }

    /** Sends a request the way the app's UrlUtils builds it and returns the reply (for set-up and checks). */
    static JSONObject api(JSONObject vars) throws Exception {
        // Posts the JSON as the form field vars, with version v1, to the API path on the app's
        // base URL.
        Request request = new Request.Builder().url(HttpModeBase.BASE_URL + "/api/apiv2.php")
                .post(new FormBody.Builder().add("vars", vars.toString()).add("version", "v1").build()).build();
        // try-with-resources closes the response once the body has been read and parsed.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    static byte[] get(String url) throws Exception {
        // Fails the test unless the status is 200, then returns the raw body bytes.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(200, response.code());
            return response.body().bytes();
        }
    }
}
