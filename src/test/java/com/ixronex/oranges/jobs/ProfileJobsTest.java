/*
 * Checks the profile and settings screens of the logged-in known user end to end. Each test drives
 * an activity and then reads the outcome back from the server through call, using the stored token
 * and user id. setUp resets the server, grants storage and camera permissions and logs in before
 * every test. tearDown resets the server again, so changed passwords, settings or verification do
 * not reach other tests. Screens that return results are driven by launching the recorded Intent
 * by hand and passing their result back with receiveResult; these are the picture picker, the
 * real-name form, email verification and the pay-password screen.
 */
package com.ixronex.oranges.jobs;

import static com.ixronex.oranges.host.AppHost.app;
import static com.ixronex.oranges.host.AppHost.launch;
import static com.ixronex.oranges.host.AppHost.until;
import static com.ixronex.oranges.host.AppHost.view;
import static com.ixronex.oranges.jobs.AccountJobsTest.call;
import static com.ixronex.oranges.jobs.AccountJobsTest.shows;
import static com.ixronex.oranges.jobs.AccountJobsTest.tapShows;
import static com.ixronex.oranges.jobs.AccountJobsTest.text;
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
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.AuthRealNameActivity;
import com.ixronex.oranges.activity.AuthRealNameSuccess;
import com.ixronex.oranges.activity.LevelActivity;
import com.ixronex.oranges.activity.LoginActivity;
import com.ixronex.oranges.activity.SetCommissionPayPwdActivity;
import com.ixronex.oranges.activity.SettingActivity;
import com.ixronex.oranges.activity.UserinfoActivity;
import com.ixronex.oranges.activity.VerifyPhoneEmailNumber;
import com.ixronex.oranges.activity.WebViewActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.host.AppHost;
import com.ixronex.oranges.util.LoginUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import shopserver.ShopServer;

/**
 * Area B, profile and settings of the logged-in known user: profile, avatar, nickname, distribution
 * number, level, real-name verification and its status, pay password (change, reset after email
 * verification), markup, remark switch, cache, update check, terms and about pages, logout; and the checks
 * these rest on (wrong old pay password, mismatched repeat, wrong code, bad ID number, empty fields).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileJobsTest {

    /**
     * An 18-character ID number the server accepts. verificationChecksItsFields uses its first 17
     * characters to test the local form check, and a copy with the last character changed to test
     * the server's check.
     */
    static final String ID_NO = "110101199003074514";

    @Before
    public void setUp() throws IOException {
        AppHost.resetServer();
        // Both permissions are granted up front, so picking pictures does not stop at a permission
        // prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        AccountJobsTest.logIn();
    }

    @After
    public void tearDown() throws IOException {
        AppHost.resetServer();
    }

    // ------------------------------------------------------------------ profile

    @Test
    public void viewMyProfile() {
        Activity me = launch(UserinfoActivity.class);
        // These values belong to the known user's account on a freshly reset server.
        assertEquals("小橙", text(me, R.id.et_nickname));
        assertEquals("13800000001", text(me, R.id.et_phone));
        assertEquals("银牌会员", text(me, R.id.txt_sale_level));
        assertEquals("FX10001", text(me, R.id.txt_sale_no));
        assertEquals("未认证", text(me, R.id.txt_auth_status));
    }

    @Test
    public void changeAvatarUploadsThePicture() throws Exception {
        Activity me = launch(UserinfoActivity.class);
        AppHost.click(me, R.id.iv_avater);
        Intent pick = AppHost.nextIntent();
        // A one-colour PNG in the files directory, handed to the screen as the picked image's file
        // URI.
        File picture = picture("avatar.png", 0xFFFF8800);
        shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // ShadowToast.showedToast checks every toast shown so far, not only the latest one.
        until(() -> ShadowToast.showedToast("上传成功"));
        String url = material().getString("headimgurl");
        assertTrue(url, url.contains("/img/u/"));
        // Downloads the stored avatar with OkHttp; the byte count must equal the uploaded file's
        // length.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertEquals(picture.length(), r.body().bytes().length);
        }
    }

    @Test
    public void changeNickname() throws Exception {
        Activity me = launch(UserinfoActivity.class);
        AppHost.click(me, R.id.et_nickname);
        Dialog d = dialog();
        assertEquals("修改昵称", ((TextView) d.findViewById(R.id.title)).getText().toString());
        ((TextView) d.findViewById(R.id.et_price)).setText("  ");
        shows(d.findViewById(R.id.ok), "输入昵称");
        assertTrue(d.isShowing());
        ((TextView) d.findViewById(R.id.et_price)).setText("橙子君");
        AppHost.click(d.findViewById(R.id.ok));
        until(() -> "橙子君".equals(text(me, R.id.et_nickname)));
        assertEquals("橙子君", material().getString("nickname"));
    }

    @Test
    public void copyDistributionNumber() {
        Activity me = launch(UserinfoActivity.class);
        shows(view(me, R.id.txt_sale_no), "代购分销号已复制");
        ClipboardManager cm = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("FX10001", cm.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void viewMembershipLevel() {
        Activity me = launch(UserinfoActivity.class);
        AppHost.click(me, R.id.txt_sale_level);
        Activity level = AppHost.next();
        assertTrue(level instanceof LevelActivity);
        assertEquals("银牌会员", text(level, R.id.tv_level_name));
        assertTrue(view(level, R.id.txt_yp).isSelected());
        assertFalse(view(level, R.id.txt_jp).isSelected());
        View benefits = view(level, R.id.iv_vip_desc);
        // The benefits picture takes its height from its width at a 750:1200 ratio, in integer
        // arithmetic: a width of 750 gives 1200, and a width of 360 gives 576.
        assertEquals(benefits.getLayoutParams().width * 1200 / 750, benefits.getLayoutParams().height);
    }

    // ------------------------------------------------------------------ real-name verification

    @Test
    public void submitRealNameVerification() throws Exception {
        Activity me = launch(UserinfoActivity.class);
        AppHost.click(me, R.id.rl_auth_real_name);
        // The form is launched from the recorded Intent so its result can be passed back to the
        // profile screen.
        Intent open = AppHost.nextIntent();
        Activity auth = launch(open);
        assertTrue(auth instanceof AuthRealNameActivity);
        fillVerification(auth, "张三", ID_NO);
        AppHost.click(auth, R.id.submit_btn);
        until(auth::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        shadowOf(me).receiveResult(open, Activity.RESULT_OK, shadowOf(auth).getResultIntent());
        until(() -> "认证成功".equals(text(me, R.id.txt_auth_status)));
        // The server record holds the card name, sex "2" for the chosen 女, the Alipay account, and
        // both photo addresses under /img/u/.
        JSONObject a = call(UrlUtils.get_approve(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"))).getJSONObject("result");
        assertEquals("张三", a.getString("card_name"));
        assertEquals("2", a.getString("sex"));
        assertEquals("zs@alipay.test", a.getString("z_pay_no"));
        assertTrue(a.getString("z_img").contains("/img/u/"));
        assertTrue(a.getString("f_img").contains("/img/u/"));
    }

    @Test
    public void verificationChecksItsFields() throws Exception {
        // Opened directly with an empty status extra.
        Activity auth = launch(new Intent(app(), AuthRealNameActivity.class).putExtra("status", ""));
        // The fields are checked one at a time in form order: each submit names the first missing
        // item, so filling it moves the prompt on to the next.
        shows(view(auth, R.id.submit_btn), "请输入真实姓名");
        ((TextView) view(auth, R.id.et_name)).setText("张三");
        shows(view(auth, R.id.submit_btn), "请选择性别");
        chooseSex(auth, "女");
        shows(view(auth, R.id.submit_btn), "请输入身份证号");
        ((TextView) view(auth, R.id.et_card_no)).setText("11010119900307451");
        shows(view(auth, R.id.submit_btn), "请输入正确的身份证号");
        ((TextView) view(auth, R.id.et_card_no)).setText(ID_NO);
        shows(view(auth, R.id.submit_btn), "请选择上传身份证正面照");
        // The WeChat option only shows a toast.
        shows(view(auth, R.id.txt_wx), "暂不支持微信账号");
        // a number of the right form whose check digit is wrong is refused by the server
        fillVerification(auth, "张三", "110101199003074515");
        shows(view(auth, R.id.submit_btn), "身份证号码有误");
        assertFalse(auth.isFinishing());
        // The refused submit leaves the screen open and the profile's verification status empty.
        assertEquals("", material().getString("status"));
    }

    @Test
    public void viewVerificationStatus() throws Exception {
        // Verification is set straight through the API with sex "1", so the profile starts
        // verified and the status screen shows the male option only.
        call(UrlUtils.set_approve(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), "1", "李四", ID_NO, "",
                "ls@alipay.test", "front.png", "back.png"));
        Activity me = launch(UserinfoActivity.class);
        assertEquals("认证成功", text(me, R.id.txt_auth_status));
        AppHost.click(me, R.id.rl_auth_real_name);
        Activity status = AppHost.next();
        assertTrue(status instanceof AuthRealNameSuccess);
        until(() -> "李四".equals(text(status, R.id.et_name)));
        assertEquals(ID_NO, text(status, R.id.et_card_no));
        assertEquals("ls@alipay.test", text(status, R.id.et_pay_account));
        assertTrue(view(status, R.id.txt_male).isShown());
        assertFalse(view(status, R.id.txt_female).isShown());
        assertFalse(view(status, R.id.submit_btn).isShown());
    }

    // ------------------------------------------------------------------ pay password

    @Test
    public void changePayPassword() throws Exception {
        Activity pay = openPayPassword();
        assertEquals("修改佣金支付密码", text(pay, R.id.txt_title));
        // The first entry is checked against the current password, 123456: 111111 gives the error
        // tip, and the right one moves on to the new-password step.
        pin(pay, "111111");
        until(() -> "密码输入错误，请重新输入".equals(text(pay, R.id.tv_tip)));
        pin(pay, "123456");
        until(() -> "设置6位数字支付密码".equals(text(pay, R.id.tv_tip)));
        setNewPin(pay, "654321");
        assertTrue(payPasswordIs("654321"));
        assertFalse(payPasswordIs("123456"));
    }

    @Test
    public void resetPayPasswordAfterEmailCheck() throws Exception {
        Activity pay = openPayPassword();
        AppHost.click(pay, R.id.txt_forget_pwd);
        Intent open = AppHost.nextIntent();
        Activity verify = launch(open);
        assertTrue(verify instanceof VerifyPhoneEmailNumber);
        assertEquals("验证邮箱", text(verify, R.id.txt_title));
        assertEquals(AccountJobsTest.EMAIL, text(verify, R.id.et_phone));
        // After the code is sent, ShopServer.lastCode reads the code the test server issued for
        // this email.
        tapShows(verify, R.id.txt_code, "验证码已发送");
        String code = ShopServer.lastCode(AccountJobsTest.EMAIL);
        AccountJobsTest.enter(verify, R.id.et_code, AccountJobsTest.wrong(code));
        tapShows(verify, R.id.txt_Verify, "验证码错误或已过期");
        AccountJobsTest.enter(verify, R.id.et_code, code);
        tapShows(verify, R.id.txt_Verify, "找回密码成功");
        assertTrue(verify.isFinishing());
        // The result is passed back with no data; the pay screen then goes straight to the
        // new-password step without the old password.
        shadowOf(pay).receiveResult(open, shadowOf(verify).getResultCode(), null);
        assertEquals("设置6位数字支付密码", text(pay, R.id.tv_tip));
        setNewPin(pay, "246810");
        assertTrue(payPasswordIs("246810"));
    }

    @Test
    public void setFirstPayPasswordThenChangeModeAsksForIt() throws Exception {
        String email = AccountJobsTest.NEW_EMAIL;
        // Registers a new email account: security_code_get returns a ticket, and register uses it
        // with the server's last code. After logging in as that account, it has no pay password
        // yet.
        String ticket = call(UrlUtils.security_code_get(2, 1, "", email)).getString("result");
        call(UrlUtils.register(2, "", ShopServer.lastCode(email), email, "new123", AccountJobsTest.INVITE, ticket));
        AccountJobsTest.logIn(email, "new123");
        Activity set = launch(SettingActivity.class);
        assertEquals("未设置", text(set, R.id.txt_set_pay_pwd));
        AppHost.click(set, R.id.rl_set_pay_pwd);
        Intent open = AppHost.nextIntent();
        Activity pay = launch(open);
        assertEquals("设置佣金支付密码", text(pay, R.id.txt_title));
        setNewPin(pay, "135790");
        // Passing the result back is what turns the settings row to "已设置".
        shadowOf(set).receiveResult(open, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        assertEquals("已设置", text(set, R.id.txt_set_pay_pwd));
        assertTrue(payPasswordIs("135790"));
        // opened again from the same settings screen, it asks for the password just set
        AppHost.click(set, R.id.rl_set_pay_pwd);
        Activity again = AppHost.next();
        assertEquals("修改佣金支付密码", text(again, R.id.txt_title));
        assertEquals("请输入原支付密码", text(again, R.id.tv_tip));
    }

    // ------------------------------------------------------------------ settings

    @Test
    public void setPriceMarkup() throws Exception {
        Activity set = launch(SettingActivity.class);
        assertEquals("不加价", text(set, R.id.txt_add_price));
        AppHost.click(set, R.id.rl_add_price);
        clickText(dialog(), "自定义加价金额");
        Dialog d = dialog();
        ((TextView) d.findViewById(R.id.et_price)).setText("1000001");
        assertTrue(d.findViewById(R.id.input_error_ll).isShown());
        AppHost.click(d.findViewById(R.id.ok));
        assertTrue("a markup over 1,000,000 is not taken", d.isShowing());
        ((TextView) d.findViewById(R.id.et_price)).setText("25");
        assertFalse(d.findViewById(R.id.input_error_ll).isShown());
        AppHost.click(d.findViewById(R.id.ok));
        until(() -> "加价25元".equals(text(set, R.id.txt_add_price)));
        // The markup is stored locally as raise_price "25". A newly launched settings screen reads
        // it back as "加价25元".
        assertEquals("25", LoginUtil.getInfo("raise_price"));
        Activity again = launch(SettingActivity.class);
        assertEquals("加价25元", text(again, R.id.txt_add_price));
        AppHost.click(again, R.id.rl_add_price);
        clickText(dialog(), "不加价");
        until(() -> "不加价".equals(text(again, R.id.txt_add_price)));
        // Choosing no markup sets the server's add_price to "0".
        assertEquals("0", setting().getString("add_price"));
    }

    @Test
    public void turnOrderRemarkOffAndOn() throws Exception {
        // The remark switch starts on ("1"). A new settings screen is launched between the two
        // taps, so the second tap starts from the state the first tap saved.
        assertEquals("1", setting().getString("is_remark"));
        Activity set = launch(SettingActivity.class);
        shows(view(set, R.id.switchView), "关闭成功");
        assertEquals("0", setting().getString("is_remark"));
        set = launch(SettingActivity.class);
        shows(view(set, R.id.switchView), "开启成功");
        assertEquals("1", setting().getString("is_remark"));
    }

    @Test
    public void clearCache() throws Exception {
        // A 40 KiB file in the cache directory, so the size label is not "0K" before clearing.
        File junk = new File(app().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[40 * 1024]);
        }
        Activity set = launch(SettingActivity.class);
        assertFalse("0K".equals(text(set, R.id.txt_cache)));
        AppHost.click(set, R.id.rl_clear);
        clickText(dialog(), "确定");
        assertEquals("0K", text(set, R.id.txt_cache));
        assertFalse(junk.exists());
    }

    @Test
    public void checkForUpdates() {
        Activity set = launch(SettingActivity.class);
        assertEquals("已是最新版本", text(set, R.id.txt_set_version_txt));
        shows(view(set, R.id.txt_set_version_txt), "已是最新版本");
        // The update check shows only a toast; no dialog is left showing.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void readTermsAndAboutUs() {
        Activity set = launch(SettingActivity.class);
        assertTrue(page(set, R.id.txt_rule).endsWith("/page/terms"));
        assertTrue(page(set, R.id.txt_about_us).endsWith("/page/about"));
    }

    @Test
    public void logOut() {
        Activity set = launch(SettingActivity.class);
        AppHost.click(set, R.id.txt_quit);
        clickText(dialog(), "确定");
        // Logging out starts LoginActivity, clears the login state, sets userid and token to empty
        // strings and finishes settings.
        assertEquals(LoginActivity.class.getName(), AppHost.nextIntent().getComponent().getClassName());
        assertFalse(LoginUtil.getLoginState());
        assertEquals("", LoginUtil.getInfo("userid"));
        assertEquals("", LoginUtil.getInfo("token"));
        assertTrue(set.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    static JSONObject material() throws Exception {
        return call(UrlUtils.my_material(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"))).getJSONObject("result");
    }

    static JSONObject setting() throws Exception {
        return call(UrlUtils.setting(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"))).getJSONObject("result");
    }

    /** Whether the server takes the pay password as the current one. */
    static boolean payPasswordIs(String pwd) throws Exception {
        // A refusal from the server reaches here as an AssertionError from call and gives false;
        // any other exception propagates.
        try {
            call(UrlUtils.up_pay_pwd(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), pwd));
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    static Dialog dialog() {
        // The latest dialog must exist and be showing, otherwise the test fails here.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return d;
    }

    static void clickText(Dialog d, String text) {
        AppHost.clickText(d.getWindow().getDecorView(), text);
    }

    private static Activity openPayPassword() {
        Activity set = launch(SettingActivity.class);
        // Needs a pay password already set, as the known user has; a new account shows "未设置"
        // instead.
        assertEquals("已设置", text(set, R.id.txt_set_pay_pwd));
        AppHost.click(set, R.id.rl_set_pay_pwd);
        Activity pay = AppHost.next();
        assertTrue(pay instanceof SetCommissionPayPwdActivity);
        return pay;
    }

    /** Enters six digits into the pay-password boxes. */
    private static void pin(Activity pay, String digits) {
        ((TextView) view(pay, R.id.payEditText)).setText(digits);
    }

    /** Enters a new pay password twice (first with a mismatched repeat); the screen closes with OK. */
    private static void setNewPin(Activity pay, String digits) {
        // Traced entries: the new digits bring up "请再次输入"; 000000 as the repeat gives the mismatch
        // tip and returns to the first entry. The digits are then entered twice, as new and
        // repeat, after which the screen finishes with RESULT_OK and pay_pwd is stored locally as
        // "1".
        pin(pay, digits);
        assertEquals("请再次输入", text(pay, R.id.tv_tip));
        pin(pay, "000000");
        assertEquals("两次密码输入不一致，请重新输入新密码", text(pay, R.id.tv_tip));
        pin(pay, digits);
        pin(pay, digits);
        until(pay::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertEquals("1", LoginUtil.getInfo("pay_pwd"));
    }

    private static void chooseSex(Activity auth, String sex) {
        AppHost.click(auth, R.id.rl_sex);
        Dialog d = dialog();
        // lr_gril is chosen for 女 and lr_boy for anything else.
        AppHost.click(d.findViewById("女".equals(sex) ? R.id.lr_gril : R.id.lr_boy));
        AppHost.click(d.findViewById(R.id.ok));
        assertEquals(sex, text(auth, R.id.text_sex_name));
    }

    /** Fills the verification form: name, sex 女, ID number, Alipay account, both ID photos. */
    private static void fillVerification(Activity auth, String name, String idNo) throws Exception {
        ((TextView) view(auth, R.id.et_name)).setText(name);
        chooseSex(auth, "女");
        ((TextView) view(auth, R.id.et_card_no)).setText(idNo);
        ((TextView) view(auth, R.id.et_pay_account)).setText("zs@alipay.test");
        // Two ID photos, front then back. Each is requested by its own Intent and answered with a
        // picture of a different colour, so the two files differ.
        int[] frames = {R.id.iv_z_frame, R.id.iv_f_frame};
        for (int i = 0; i < 2; i++) {
            AppHost.click(auth, frames[i]);
            Intent pick = AppHost.nextIntent();
            File photo = picture("id" + i + ".png", i == 0 ? 0xFF3366CC : 0xFFCC6633);
            shadowOf(auth).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        }
    }

    /** Opens a page row of Settings; returns the address its web page loaded. */
    private static String page(Activity set, int row) {
        AppHost.click(set, row);
        Activity web = AppHost.next();
        assertTrue(web instanceof WebViewActivity);
        WebView w = view(web, R.id.webview);
        // The page loads later, so this waits until the shadow WebView has recorded an address.
        until(() -> shadowOf(w).getLastLoadedUrl() != null);
        return shadowOf(w).getLastLoadedUrl();
    }

    /** A small one-colour PNG picture file. */
    static File picture(String name, int color) throws IOException {
        // A 60×60 bitmap filled with one colour; PNG is lossless, so the quality value of 100 has
        // no effect.
        Bitmap b = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        File f = new File(app().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
