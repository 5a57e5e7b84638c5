package com.ixronex.oranges.jobs;

import static com.ixronex.oranges.host.AppHost.app;
import static com.ixronex.oranges.host.AppHost.launch;
import static com.ixronex.oranges.host.AppHost.until;
import static com.ixronex.oranges.host.AppHost.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.BindPhoneActivity;
import com.ixronex.oranges.activity.ForgetPwdActivity;
import com.ixronex.oranges.activity.LoginActivity;
import com.ixronex.oranges.activity.MainActivity;
import com.ixronex.oranges.activity.RegisterActivity;
import com.ixronex.oranges.activity.WeChatAccessActivity;
import com.ixronex.oranges.activity.WebViewActivity;
import com.ixronex.oranges.camera.CaptureActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.host.AppHost;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import shopserver.ShopServer;

/**
 * Area B, account: log in by SMS code or email and password, third-party and WeChat sign-in, binding a
 * phone after WeChat, registering by phone or email (invite code typed or scanned), resetting a forgotten
 * password, calling the hotline; and the checks these rest on (wrong code or password, unknown or taken
 * phone, unknown invite code, empty fields, agreement).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    /**
     * PHONE and EMAIL both belong to the one known account, user 10001 in the login tests, and PWD
     * is its password; NEW_PHONE and NEW_EMAIL are not registered, so the register and bind flows
     * take the new-account path, and INVITE is an invite code the server accepts.
     */
    static final String PHONE = "13800000001", EMAIL = "demo@oranges.test", PWD = "abc123";
    static final String NEW_PHONE = "13800000002", NEW_EMAIL = "new@oranges.test", INVITE = "OR10001";

    @Before
    public void setUp() throws IOException {
        // Resetting before each test discards what an earlier test registered, bound or changed on
        // the server, such as the reset password.
        AppHost.resetServer();
        // Granting storage and camera up front means these permissions are already held when a
        // screen checks for them.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws IOException {
        // Resetting again afterwards leaves the server in its starting state for whatever runs
        // next.
        AppHost.resetServer();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void logInWithPhoneAndSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        enter(login, R.id.et_phone, PHONE);
        tapShows(login, R.id.txt_code, "验证码已发送");
        enter(login, R.id.et_code, ShopServer.lastCode(PHONE));
        tapShows(login, R.id.txt_login, "登录成功");
        assertStarted(MainActivity.class);
        assertLoggedInAs("10001");
    }

    @Test
    public void logInWithEmailAndPassword() {
        // logIn goes through the password tab with EMAIL and PWD and waits until MainActivity is
        // asked for.
        logIn();
        assertLoggedInAs("10001");
        assertEquals(EMAIL, LoginUtil.getInfo("email"));
    }

    @Test
    public void qqAndWeiboSignInNeedTheAppAndAnAccount() {
        LoginActivity login = launch(LoginActivity.class);
        tapShows(login, R.id.iv_qq_login, "您还没有安装QQ");
        tapShows(login, R.id.iv_wb_login, "您还没有安装微博");
        // Once the packages are installed the taps get past the not-installed toast and end in the
        // authorization failure; no screen is asked for and nobody is logged in.
        install("com.tencent.mobileqq", "com.sina.weibo");
        tapShows(login, R.id.iv_qq_login, "授权失败");
        tapShows(login, R.id.iv_wb_login, "授权失败");
        assertNull(AppHost.nextIntent());
        assertFalse(LoginUtil.getLoginState());
    }

    @Test
    public void weChatSignInOpensItsScreenAndAsksWeChat() {
        LoginActivity login = launch(LoginActivity.class);
        tapShows(login, R.id.iv_wx_login, "您还没有安装微信");
        install("com.tencent.mm");
        // With WeChat installed the tap no longer toasts but opens WeChatAccessActivity, which
        // AppHost.next returns.
        AppHost.click(login, R.id.iv_wx_login);
        Activity access = AppHost.next();
        assertTrue(access instanceof WeChatAccessActivity);
        tapShows(access, R.id.confirm_tv, "授权失败");
        assertFalse(LoginUtil.getLoginState());
    }

    @Test
    public void bindNewPhoneAfterWeChatWithInviteCode() throws Exception {
        // BindPhoneActivity is opened directly with openId and unionid extras instead of through a
        // WeChat sign-in.
        Activity bind = launch(new Intent(app(), BindPhoneActivity.class)
                .putExtra("openId", "wx-open-1").putExtra("unionid", "wx-union-1"));
        enter(bind, R.id.et_phone, NEW_PHONE);
        tap(bind, R.id.txt_bind);
        // The first tap sends a code; for an unregistered phone the screen also shows the
        // invite-code row, so the wait needs both the stored code and that row before the
        // relabelled button is checked.
        until(() -> ShopServer.lastCode(NEW_PHONE) != null && view(bind, R.id.ll_invite).isShown());
        assertEquals("确认绑定", text(bind, R.id.txt_bind));
        enter(bind, R.id.et_code, ShopServer.lastCode(NEW_PHONE));
        enter(bind, R.id.et_invite_code, INVITE);
        // With code and invite filled in, the unticked agreement is what stops the bind; ticking
        // it on the next line lets the request go through.
        tapShows(bind, R.id.txt_bind, "请勾选用户注册协议");
        tap(bind, R.id.rippleCheckBox);
        tapShows(bind, R.id.txt_bind, "登录成功");
        assertStarted(MainActivity.class);
        // Reading the profile back from the server with the new session's token and user id shows
        // the bind stored NEW_PHONE, not only that the app reported success.
        JSONObject me = call(UrlUtils.my_material(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")));
        assertEquals(NEW_PHONE, me.getJSONObject("result").getString("user_tel"));
    }

    @Test
    public void bindPhoneChecksCodeAndGoesBackAStep() {
        Activity bind = launch(new Intent(app(), BindPhoneActivity.class)
                .putExtra("openId", "wx-open-2").putExtra("unionid", "wx-union-2"));
        tapShows(bind, R.id.txt_bind, "请输入11位的手机号");
        enter(bind, R.id.et_phone, PHONE);
        tap(bind, R.id.txt_bind);
        // PHONE is registered, so after the code is sent only the code row appears and the invite
        // row stays hidden.
        until(() -> ShopServer.lastCode(PHONE) != null && view(bind, R.id.ll_code).isShown());
        assertFalse("a known phone needs no invite code", view(bind, R.id.ll_invite).isShown());
        tapShows(bind, R.id.txt_bind, "请输入4位的验证码");
        // wrong keeps the code four characters long, so it passes the screen's length check and is
        // refused by the server instead.
        enter(bind, R.id.et_code, wrong(ShopServer.lastCode(PHONE)));
        tapShows(bind, R.id.txt_bind, "验证码错误或已过期");
        assertFalse(LoginUtil.getLoginState());
        // Back leaves the code stage for the phone stage without closing the screen; only a second
        // back finishes it.
        bind.onBackPressed();
        assertTrue(view(bind, R.id.ll_phone).isShown());
        assertFalse(bind.isFinishing());
        bind.onBackPressed();
        assertTrue(bind.isFinishing());
    }

    @Test
    public void registerWithPhoneCodeAndInviteCode() throws Exception {
        Activity reg = openRegister();
        enter(reg, R.id.et_phone, NEW_PHONE);
        tapShows(reg, R.id.txt_code, "验证码已发送");
        enter(reg, R.id.et_code, ShopServer.lastCode(NEW_PHONE));
        enter(reg, R.id.et_invite_code, INVITE);
        tap(reg, R.id.rippleCheckBox);
        tapShows(reg, R.id.txt_register, "注册成功");
        assertStarted(MainActivity.class);
        assertTrue(LoginUtil.getLoginState());
        assertEquals(NEW_PHONE, LoginUtil.getInfo("phone"));
        JSONObject me = call(UrlUtils.my_material(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")));
        assertEquals(NEW_PHONE, me.getJSONObject("result").getString("user_tel"));
    }

    @Test
    public void registerWithEmailCodeAndPassword() {
        Activity reg = openRegister();
        // The email tab hides the phone form; it has its own code button and field (txt_code_1,
        // et_code_1) plus two password fields.
        AppHost.clickText(reg, "邮箱注册");
        assertTrue(view(reg, R.id.ll_email).isShown());
        assertFalse(view(reg, R.id.ll_phone).isShown());
        enter(reg, R.id.et_email, NEW_EMAIL);
        tapShows(reg, R.id.txt_code_1, "验证码已发送");
        enter(reg, R.id.et_code_1, ShopServer.lastCode(NEW_EMAIL));
        enter(reg, R.id.et_pwd, "new123");
        enter(reg, R.id.et_pwd_repeat, "new124");
        enter(reg, R.id.et_invite_code, INVITE);
        // Mismatched passwords are caught before the agreement check, which in turn comes before
        // the request is sent.
        tapShows(reg, R.id.txt_register, "密码不匹配");
        enter(reg, R.id.et_pwd_repeat, "new123");
        tapShows(reg, R.id.txt_register, "请先阅读并勾选注册协议");
        tap(reg, R.id.rippleCheckBox);
        tapShows(reg, R.id.txt_register, "注册成功");
        assertStarted(MainActivity.class);
        assertEquals(NEW_EMAIL, LoginUtil.getInfo("email"));
        // the new account logs in with its password
        logIn(NEW_EMAIL, "new123");
        assertEquals(NEW_EMAIL, LoginUtil.getInfo("email"));
    }

    @Test
    public void registerChecksPhoneInviteCodeAndAgreement() {
        Activity reg = openRegister();
        // Checks come in this order: empty phone, then a phone already registered, then the code
        // is sent; on submit a missing invite code, then the unticked agreement, and only then the
        // server's reply that OR99999 does not exist.
        tapShows(reg, R.id.txt_code, "请输入手机号码");
        enter(reg, R.id.et_phone, PHONE);
        tapShows(reg, R.id.txt_code, "该手机号已注册");
        enter(reg, R.id.et_phone, NEW_PHONE);
        tapShows(reg, R.id.txt_code, "验证码已发送");
        enter(reg, R.id.et_code, ShopServer.lastCode(NEW_PHONE));
        tapShows(reg, R.id.txt_register, "请输入邀请码");
        enter(reg, R.id.et_invite_code, "OR99999");
        tapShows(reg, R.id.txt_register, "请先阅读并勾选注册协议");
        tap(reg, R.id.rippleCheckBox);
        tapShows(reg, R.id.txt_register, "邀请码不存在");
        assertNull(AppHost.nextIntent());
        assertFalse(LoginUtil.getLoginState());
    }

    @Test
    public void scanInviteCodeFromQrPicture() throws Exception {
        Activity reg = openRegister();
        // The scan button asks for CaptureActivity; its intent is kept because the scan result
        // must later be delivered against it.
        AppHost.click(reg, R.id.txt_scan_code);
        Intent scan = AppHost.nextIntent();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Activity capture = launch(scan);
        AppHost.click(capture, R.id.txt_right);
        Intent pick = AppHost.nextIntent();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // No picker is shown; the result it would give is handed straight to the capture screen,
        // pointing at a QR picture of INVITE, which the screen decodes before finishing.
        shadowOf(capture).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qr(INVITE))));
        AppHost.settle();
        assertTrue(capture.isFinishing());
        // The capture screen's result code and intent go back to the register screen as the answer
        // to scan, and the decoded text lands in the invite field.
        shadowOf(reg).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals(INVITE, text(reg, R.id.et_invite_code));
    }

    @Test
    public void resetForgottenPasswordByEmailCode() {
        LoginActivity login = launch(LoginActivity.class);
        // The forgot-password link sits in the password tab, so that tab is opened first.
        AppHost.click(login, R.id.txt_login_pwd);
        AppHost.click(login, R.id.txt_forget);
        Activity forget = AppHost.next();
        assertTrue(forget instanceof ForgetPwdActivity);
        enter(forget, R.id.et_email, EMAIL);
        tapShows(forget, R.id.txt_code, "验证码已发送");
        enter(forget, R.id.et_code, ShopServer.lastCode(EMAIL));
        enter(forget, R.id.et_pwd, "xyz789");
        enter(forget, R.id.et_pwd_repeat, "xyz780");
        tapShows(forget, R.id.txt_confirm, "密码不匹配");
        enter(forget, R.id.et_pwd_repeat, "xyz789");
        // Success finishes the screen; the old password then fails and the new one logs in,
        // showing the server changed it.
        tapShows(forget, R.id.txt_confirm, "找回密码成功");
        assertTrue(forget.isFinishing());
        logInFails(EMAIL, PWD, "邮箱或密码错误");
        logIn(EMAIL, "xyz789");
    }

    @Test
    public void callHotlineFromLoginPage() {
        LoginActivity login = launch(LoginActivity.class);
        // The dial intent must carry exactly the number the view shows, and that number must be at
        // least seven digits or dashes.
        String number = text(login, R.id.phone_number_one);
        AppHost.click(login, R.id.phone_number_one);
        Intent dial = AppHost.nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
        assertTrue(number.matches("[0-9-]{7,}"));
        AppHost.click(login, R.id.phone_number_two);
        assertTrue(AppHost.nextIntent().getDataString().matches("tel:[0-9-]{7,}"));
    }

    @Test
    public void readRegistrationAgreement() {
        Activity reg = openRegister();
        AppHost.click(reg, R.id.register_roler_tx);
        Activity web = AppHost.next();
        assertTrue(web instanceof WebViewActivity);
        // The page loads asynchronously, so the test waits for the WebView to report a URL before
        // checking that it ends with the agreement path.
        until(() -> shadowOf((android.webkit.WebView) view(web, R.id.webview)).getLastLoadedUrl() != null);
        assertTrue(shadowOf((android.webkit.WebView) view(web, R.id.webview)).getLastLoadedUrl().endsWith("/page/agreement"));
    }

    // ------------------------------------------------------------------ error paths of logging in

    @Test
    public void phoneLoginChecksFieldsCodeAndKnownPhone() {
        LoginActivity login = launch(LoginActivity.class);
        // to the password tab and back: the phone form shows again
        AppHost.click(login, R.id.txt_login_pwd);
        AppHost.click(login, R.id.txt_login_phone);
        assertFalse(login.isFinishing());
        assertTrue(view(login, R.id.ll_phone).isShown());
        assertFalse(view(login, R.id.ll_email).isShown());
        // Both buttons refuse an empty phone; a seven-digit number fails the format check; an
        // unregistered phone is refused when a code is asked for; with a known phone the login
        // button still wants a code, and a wrong one is refused by the server.
        tapShows(login, R.id.txt_code, "请输入手机号！");
        tapShows(login, R.id.txt_login, "请输入手机号！");
        enter(login, R.id.et_phone, "1380000");
        tapShows(login, R.id.txt_code, "请输入正确的手机号！");
        enter(login, R.id.et_phone, NEW_PHONE);
        tapShows(login, R.id.txt_code, "该手机号未注册");
        enter(login, R.id.et_phone, PHONE);
        tapShows(login, R.id.txt_login, "请输入验证码！");
        tapShows(login, R.id.txt_code, "验证码已发送");
        enter(login, R.id.et_code, wrong(ShopServer.lastCode(PHONE)));
        tapShows(login, R.id.txt_login, "验证码错误或已过期");
        assertNull(AppHost.nextIntent());
        assertFalse(LoginUtil.getLoginState());
    }

    @Test
    public void passwordLoginChecksFieldsAndPassword() {
        // Each logInFails opens a fresh LoginActivity, so every case starts with empty fields; the
        // empty-email check precedes the format check and then the password check, and a wrong
        // password and an unknown email get the same reply.
        logInFails("", "", "请输入邮箱账号");
        logInFails("demo.oranges.test", PWD, "邮箱格式不正确");
        logInFails(EMAIL, "", "请输入密码");
        logInFails(EMAIL, "abc124", "邮箱或密码错误");
        logInFails("nobody@oranges.test", PWD, "邮箱或密码错误");
        assertFalse(LoginUtil.getLoginState());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in as the known user through LoginActivity's password tab, as a user does. */
    static void logIn() {
        logIn(EMAIL, PWD);
    }

    static void logIn(String email, String pwd) {
        // Every call launches its own LoginActivity, so it can follow a failed attempt or another
        // test's earlier steps.
        passwordLogin(email, pwd, "登录成功");
        assertStarted(MainActivity.class);
    }

    /** A password login that must fail with the toast; no screen opens. */
    static void logInFails(String email, String pwd, String toast) {
        passwordLogin(email, pwd, toast);
        // A null next intent means the failed login asked for no screen, MainActivity included.
        assertNull(AppHost.nextIntent());
    }

    private static void passwordLogin(String email, String pwd, String toast) {
        LoginActivity login = launch(LoginActivity.class);
        // The email and password fields belong to the password tab, which has to be opened before
        // they are filled.
        AppHost.click(login, R.id.txt_login_pwd);
        enter(login, R.id.et_email, email);
        enter(login, R.id.et_pwd, pwd);
        tapShows(login, R.id.txt_login, toast);
    }

    static void assertLoggedInAs(String userid) {
        assertTrue(LoginUtil.getLoginState());
        assertEquals(userid, LoginUtil.getInfo("userid"));
        // A non-empty token shows the session from the server was stored along with the user id.
        assertFalse(LoginUtil.getInfo("token").isEmpty());
    }

    static void assertStarted(Class<? extends Activity> cls) {
        // Starting the next screen can wait on a server reply, so this waits until some start is
        // recorded before reading which class it names.
        until(() -> shadowOf(app()).peekNextStartedActivity() != null);
        assertEquals(cls.getName(), AppHost.nextIntent().getComponent().getClassName());
    }

    /**
     * Types into a field, without waiting (a code countdown keeps the looper busy) and without focus (a
     * focused field's blinking cursor would too).
     */
    static void enter(Activity a, int id, String s) {
        ((TextView) view(a, id)).setText(s);
    }

    static void tap(Activity a, int id) {
        View v = view(a, id);
        // performClick returns false when the view has no click listener, so the assertion catches
        // a tap on a view that does nothing.
        assertTrue(v.performClick());
    }

    static void tapShows(Activity a, int id, String toast) {
        shows(view(a, id), toast);
    }

    /**
     * Clicks a view (of a screen or a dialog) and waits for a toast (a check's or the server's reply); it
     * must be the given one. The Umeng SDK's own start-up toast, which may come at any time, is passed over.
     */
    static void shows(View v, String toast) {
        // Resetting first makes shownToastCount and showedToast count only the toasts raised after
        // this point.
        ShadowToast.reset();
        assertTrue(v.performClick());
        // The wait ends on the expected toast or on any other toast except the SDK start-up one,
        // so an unexpected message stops the wait and fails below with its text.
        until(() -> ShadowToast.showedToast(toast) || ShadowToast.shownToastCount() > 0
                && !ShadowToast.getTextOfLatestToast().startsWith("SDK 初始化失败"));
        assertTrue("toast: " + ShadowToast.getTextOfLatestToast(), ShadowToast.showedToast(toast));
    }

    static String text(Activity a, int id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    static String wrong(String code) {
        // Only the first character changes and the length stays: "1234" becomes "2234" and "9876"
        // becomes "0876", so the result always differs from the real code; the code must be
        // non-null and non-empty.
        return code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1);
    }

    static void install(String... packages) {
        for (String p : packages) {
            // A PackageInfo holding only the package name is enough for Robolectric's package
            // manager to list the package as installed.
            PackageInfo info = new PackageInfo();
            info.packageName = p;
            shadowOf(app().getPackageManager()).installPackage(info);
        }
    }

    private static Activity openRegister() {
        LoginActivity login = launch(LoginActivity.class);
        AppHost.click(login, R.id.txt_register);
        Activity reg = AppHost.next();
        assertTrue(reg instanceof RegisterActivity);
        return reg;
    }

    /** A QR code picture holding the text, as a PNG file. */
    private static File qr(String text) throws Exception {
        // The matrix is asked for at 240 by 240, matching the bitmap, so each cell maps to one
        // pixel: set cells become opaque black, clear ones opaque white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap b = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                b.setPixel(x, y, m.get(x, y) ? 0xFF000000 : 0xFFFFFFFF);
            }
        }
        // The file goes into the cache directory under a fixed name, so each call overwrites the
        // previous picture.
        File f = new File(app().getCacheDir(), "invite-qr.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Asks the shop's server directly (legacy API), to see what it stored. */
    static JSONObject call(JSONObject vars) throws Exception {
        // Posts the JSON as the form field vars, with version v1, to apiv2.php on the same base
        // URL the app uses through HttpModeBase.
        Request request = new Request.Builder().url(HttpModeBase.BASE_URL + "/api/apiv2.php")
                .post(new FormBody.Builder().add("vars", vars.toString()).add("version", "v1").build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject reply = new JSONObject(response.body().string());
            // Status 1 is required; any other reply fails with the whole reply as the message.
            assertEquals(reply.toString(), 1, reply.optInt("status"));
            return reply;
        }
    }
}
