/*
 * Hosts four tabs as fragments inside one container and runs the work around them: a version check
 * that can download and install a newer APK, a push-id bind, a cart badge refresh and a
 * notification-permission prompt. Tabs are switched by hiding every existing fragment and then
 * adding or showing the chosen one in a single transaction, with mTabId remembering the choice and
 * the four buttons kept in step by hand. The version reply arrives in handleMessage under code
 * 257; a newer versioncode opens the update dialog, whose buttons lead through
 * requestLocationPermission and downApk to DownloadService, while isDown blocks a second download.
 */
package com.ixronex.oranges.activity;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.base.BaseApplication;
import com.ixronex.oranges.bean.LoginAdvertisBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.fragment.CommunityFragment;
import com.ixronex.oranges.fragment.IndexFragment;
import com.ixronex.oranges.fragment.MineFragment;
import com.ixronex.oranges.fragment.ShoppingCartFragment;
import com.ixronex.oranges.service.DownloadService;
import com.ixronex.oranges.util.DeviceUtils;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.JumpUtils;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.NtalketHelper;
import com.ixronex.oranges.util.StatisticalDataUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.intef.DrawOpenInterface;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Locale;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, DrawOpenInterface {

    /**
     * Filled in by MainActivity$$ViewBinder, which throws if an id is missing from the layout, and
     * set back to null by its unbind; radioGroup is a plain LinearLayout, so the four tab buttons
     * get no automatic single selection.
     */
    @BindView(R.id.radiogroup)
    LinearLayout radioGroup;
    @BindView(R.id.txt_car_number)
    TextView txt_car_number;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_community)
    RadioButton rbCommunity;
    @BindView(R.id.rb_shoppint_cart)
    RadioButton rbShoppingCart;
    @BindView(R.id.rb_mine)
    RadioButton rbMine;
    @BindView(R.id.txt_begin_share)
    LinearLayout mBegin_share;
    @BindView(R.id.Realtive_image)
    RelativeLayout mRoot;
    @BindView(R.id.txt_jump)
    TextView mJump;
    @BindView(R.id.welcom_image)
    ImageView mImage;
    @BindView(R.id.img_begin_share)
    ImageView mImg_share;
    @BindView(R.id.new_top_id)
    RelativeLayout titleView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.nav)
    NavigationView navigationView;
    /**
     * Each tab fragment is created on its first visit in addFragment and reused afterwards; null
     * means that tab has never been shown.
     */
    private IndexFragment indexFragment;
    private CommunityFragment communityFragment;
    private ShoppingCartFragment cartFragment;
    private MineFragment mineFragment;
    /**
     * Current tab index: 0 home, 1 community, 2 cart, 3 mine, matching the cases in addFragment
     * and checkTab.
     */
    private int mTabId = 0;
    /**
     * Countdown behind the skip label; tapping txt_jump finishes it early in onClick.
     */
    private TimeCount time;
    /**
     * Supplies the jump state and target data read when the welcome image is tapped.
     */
    LoginAdvertisBean bean;
    SharedPreferences sharedPreferences;
    private FragmentManager fragmentManager;

    public static final int PERMISSIONCODE = 256;
    /**
     * Download address from the last successful version reply; stored even when no update is
     * needed, and read when a download starts.
     */
    private String apkUrl;
    /**
     * Created once by downApk and reused; onFail nulls it after unbinding so the next attempt
     * binds a fresh connection.
     */
    private ServiceConnection conn;
    /**
     * Set once a download is requested and cleared on failure or when the update dialog is closed;
     * both confirm buttons refuse to start another download while it is true.
     */
    private boolean isDown = false;

    @Override
    public void initContentView(Bundle savedInstanceState) {

        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    /**
     * Both requests go out on every return to the foreground, so the cart badge and push binding
     * follow login changes made in other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        upcarnumber();
        bindMobileId();

    }

    @Override
    public void initView() {
        // rbHome is checked first and checkTab then corrects the selection; fragmentManager must
        // be set before addFragment, which uses it. The extra "tab" picks the starting tab, 0 when
        // absent.
        rbHome.setChecked(true);
        fragmentManager = getSupportFragmentManager();
        mTabId = getIntent().getIntExtra("tab", 0);
        addFragment(mTabId);
        checkTab(mTabId);
        // Opens ShareActivity only when isLogin() returns true; otherwise the tap does nothing
        // here.
        mBegin_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    StatisticalDataUtils.statisticalData(mContext, "fast_share_method");
                    startActivity(new Intent(mContext, ShareActivity.class));
                }
            }
        });
        // Sent last, after the first fragment is in place; the reply comes back through
        // handleMessage.
        updateVersion();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // tab stays 0 when the intent is null or lacks the extra, so such an intent returns to the
        // home tab; mTabId is not updated here, unlike in switchFragment.
        int tab = 0;
        if (intent != null) {
            if (intent.hasExtra("tab")) {
                tab = intent.getIntExtra("tab", 0);

            }
        }
        addFragment(tab);
        checkTab(tab);
    }

    private void checkTab(int i) {
        // Checks only the button whose index equals i and clears the others, e.g. i = 2 checks
        // only rbShoppingCart; a value outside 0 to 3 leaves all four unchecked.
        rbHome.setChecked(i == 0);
        rbCommunity.setChecked(i == 1);
        rbShoppingCart.setChecked(i == 2);
        rbMine.setChecked(i == 3);
    }

    /**
     * 更新App
     */
    private void updateVersion() {
        Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        LogUtil.e("设备id" + DeviceUtils.getUniqueId(this) + "    userid====" + LoginUtil.getInfo("userid") + "=====");
        // The 257 tag matches the case in handleMessage that parses this reply; the local
        // versionCode is sent along so the server reply can be compared against it.
        mHttpModeBase.xPost(257, UrlUtils.version_update(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), getLocalVersion(this)), false);
    }


    public static int getLocalVersion(Context ctx) {
        // Returns the installed versionCode, or 0 when the package lookup fails, in which case any
        // server versioncode above 0 counts as newer.
        int localVersion = 0;
        try {
            PackageInfo packageInfo = ctx.getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(ctx.getPackageName(), 0);
            localVersion = packageInfo.versionCode;
            Log.e("TAG", "本软件的版本号..." + localVersion);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return localVersion;
    }

    /**
     * 绑定pushID
     */
    public void bindMobileId() {
        // Nothing is sent while newIsLogin() returns null; the reply is ignored, so a failed bind
        // is only retried on the next onResume.
        if (LoginUtil.newIsLogin() == null) {
            return;
        }

        LogUtil.e("bindMobileId  ClientId : " + LoginUtil.getInfo("GTClientId"));
        OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php")
                .params("vars", UrlUtils.bindMobileId(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), LoginUtil.getInfo("GTClientId"), BaseApplication.getVersionName(BaseApplication.getInstance()), BaseApplication.getSystemModel(), BaseApplication.getSystemVersion()).toString())
                .params("version", "messagepush")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }
                });
    }

    @Override
    public void initData() {
        // Tabs 1 to 3 need a login; when isLogin() is false the tapped button is unchecked again,
        // so the previously checked tab stays selected.
        rbHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFragment(0);
            }
        });

        rbCommunity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {

                    switchFragment(1);
                } else {
                    rbCommunity.setChecked(false);
                }
            }
        });
        rbShoppingCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {

                    switchFragment(2);

                } else {
                    rbShoppingCart.setChecked(false);
                }
            }
        });
        rbMine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    switchFragment(3);
                } else {
                    rbMine.setChecked(false);
                }
            }
        });

        // Logs in only when both userid and token are stored.
        initLorrolor();
    }

    /**
     * 切换Fragment
     *
     * @param position 标签位置
     */
    public void switchFragment(int position) {
        // Each branch records a statistics event, refreshes the cart badge, stores the tab in
        // mTabId and shows the fragment, then sets all four buttons by hand because they do not
        // share a RadioGroup. A position outside 0 to 3 does nothing.
        if (position == 0) {
            mTabId = 0;
            StatisticalDataUtils.statisticalData(this, "homepage");
            addFragment(mTabId);
            upcarnumber();

            rbCommunity.setChecked(false);
            rbMine.setChecked(false);
            rbShoppingCart.setChecked(false);
            rbHome.setChecked(true);
        } else if (position == 1) {
            StatisticalDataUtils.statisticalData(this, "community");
            upcarnumber();
            mTabId = 1;

            addFragment(mTabId);
            rbHome.setChecked(false);
            rbMine.setChecked(false);
            rbShoppingCart.setChecked(false);
            rbCommunity.setChecked(true);

        } else if (position == 2) {
            StatisticalDataUtils.statisticalData(this, "shopping_cart");
            upcarnumber();
            mTabId = 2;
            addFragment(mTabId);
            rbCommunity.setChecked(false);
            rbMine.setChecked(false);
            rbHome.setChecked(false);
            rbShoppingCart.setChecked(true);
        } else if (position == 3) {
            StatisticalDataUtils.statisticalData(this, "mine_click");
            upcarnumber();
            mTabId = 3;

            addFragment(mTabId);
            rbCommunity.setChecked(false);
            rbHome.setChecked(false);
            rbShoppingCart.setChecked(false);
            rbMine.setChecked(true);
        }
    }

    /**
     * 隐藏所有的Fragment
     *
     * @param transaction 当前事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        // Hides only fragments that already exist, so addFragment can then show or add just the
        // chosen one and exactly one tab is visible after the commit.
        if (indexFragment != null) {
            transaction.hide(indexFragment);
        }
        if (communityFragment != null) {
            transaction.hide(communityFragment);
        }
        if (cartFragment != null) {
            transaction.hide(cartFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }
    }

    public void addFragment(int i) {
        // Video players are released first so playback in the tab being hidden stops; the hide,
        // the add or show, and the status bar setup all happen before the single commit.
        JZVideoPlayer.releaseAllVideos();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        switch (i) {
            case 0:
                if (indexFragment == null) {
                    indexFragment = new IndexFragment();
                    LogUtil.e("addFragmentaddFragment");
                    transaction.add(R.id.fl_container, indexFragment);
                    // Tabs 0 to 2 use a white status bar with dark icons and push titleView below
                    // the bar; the same setup runs on first add and on each later show.
                    ImmersionBar.with(this)
                            .transparentStatusBar()
                            .statusBarColor(R.color.white)
                            .statusBarDarkFont(true)
                            .titleBarMarginTop(titleView)
                            .init();
                } else {
                    LogUtil.e("addFragmentshow");
                    transaction.show(indexFragment);
                    ImmersionBar.with(this)
                            .transparentStatusBar()
                            .statusBarColor(R.color.white)
                            .statusBarDarkFont(true)
                            .titleBarMarginTop(titleView)
                            .init();
                    // Showing a hidden fragment does not run its onResume, so it is called here to
                    // let the home tab refresh each time it returns.
                    indexFragment.onResume();
                }
                break;
            case 1:
                if (communityFragment == null) {
                    communityFragment = new CommunityFragment();
                    transaction.add(R.id.fl_container, communityFragment);
                    ImmersionBar.with(this)
                            .transparentStatusBar()
                            .statusBarColor(R.color.white)
                            .statusBarDarkFont(true)
                            .titleBarMarginTop(titleView)
                            .init();
                } else {
                    transaction.show(communityFragment);
                    ImmersionBar.with(this)
                            .transparentStatusBar()
                            .statusBarColor(R.color.white)
                            .statusBarDarkFont(true)
                            .titleBarMarginTop(titleView)
                            .init();
                }
                break;
            case 2:
                if (cartFragment == null) {
                    cartFragment = new ShoppingCartFragment();
                    ImmersionBar.with(this)
                            .transparentStatusBar()
                            .statusBarColor(R.color.white)
                            .statusBarDarkFont(true)
                            .titleBarMarginTop(titleView)
                            .init();
                    transaction.add(R.id.fl_container, cartFragment);
                } else {
                    ImmersionBar.with(this)
                            .transparentStatusBar()
                            .statusBarColor(R.color.white)
                            .statusBarDarkFont(true)
                            .titleBarMarginTop(titleView)
                            .init();
                    transaction.show(cartFragment);
                }
                break;
            case 3:
                // reset clears the bar settings left by the other tabs, including the titleView
                // margin, before the mine tab applies main_color with light icons.
                ImmersionBar.with(this).reset();

                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ImmersionBar.with(this)
                            .transparentStatusBar()
                            .statusBarColor(R.color.main_color)
                            .statusBarDarkFont(false)
                            .init();
                    transaction.add(R.id.fl_container, mineFragment);
                } else {
                    ImmersionBar.with(this)
                            .transparentStatusBar()
                            .statusBarColor(R.color.main_color)
                            .statusBarDarkFont(false)
                            .init();
                    transaction.show(mineFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets the switch go through even after the activity state has
        // been saved, where a plain commit would throw, at the cost of the change being lost if
        // the activity is then recreated.
        transaction.commitAllowingStateLoss();
    }

    @OnClick({R.id.txt_jump, R.id.welcom_image})
    @Override
    public void onClick(View v) {
        // The welcome image acts only when the jump state is "1": it hands the bean's fields to
        // JumpUtils and leaves full screen. Tapping the skip label runs onFinish at once to hide
        // the splash, then cancel stops further ticks and the timer's own finish.
        switch (v.getId()) {
            case R.id.welcom_image:

                if (bean.getJump_state().equals("1")) {

                    new JumpUtils(this, bean.getJump_state(), bean.getJump_typecode(), bean.getB_name(), bean.getCid(), bean.getBid(),
                            bean.getSrc_login_detail_img(),bean.getLogin_detail_title(),"","","","","");

                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

                }
                break;
            case R.id.txt_jump:

                time.onFinish();
                time.cancel();
                break;
        }
    }

    /**
     * Drives the skip label on the splash overlay mRoot and hides the overlay when time runs out.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {

            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            mJump.setClickable(true);

            // Subtracting 1 ms makes exact whole seconds show one less: 3000 ms left shows 2, 3001
            // shows 3, 2999 shows 2.
            mJump.setText("跳过(" + (millisUntilFinished - 1) / 1000 + ")");
        }

        @Override
        public void onFinish() {
            // Leaving full screen and hiding mRoot reveals the tabbed content underneath.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            mRoot.setVisibility(View.GONE);

        }
    }

    /**
     * Broadcasts action GuideBroadCast with extra show copied from the stored isIndexFrist flag,
     * which reads as true when it has never been stored; the update dialog's close and cancel
     * buttons call this.
     */
    public void sendBroadCast() {

        Intent intent = new Intent();
        intent.setAction("GuideBroadCast");

        sharedPreferences = getSharedPreferences("data", Context.MODE_PRIVATE);

        if (sharedPreferences.getBoolean("isIndexFrist", true)) {

            intent.putExtra("show", true);

        } else {

            intent.putExtra("show", false);
        }

        sendBroadcast(intent);

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // UMShareAPI gets every result first; resultCode 10 then moves to the cart tab with a
        // fresh badge, without changing mTabId.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == 10) {
            upcarnumber();

            addFragment(2);

            rbCommunity.setChecked(false);
            rbMine.setChecked(false);
            rbHome.setChecked(false);
            rbShoppingCart.setChecked(true);
        }
    }

    private long timeMills = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed: the first press, or any press more than 2000 ms after the last
        // toast, shows the toast and records the time; a press within 2000 ms sends the task to
        // the background instead of finishing. With timeMills starting at 0 the first press always
        // toasts; presses at 0 s and 1.5 s send it back, at 0 s and 2.5 s they toast twice.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (System.currentTimeMillis() - timeMills > 2000) {
                Toast.makeText(this, "请再按一次退出", Toast.LENGTH_SHORT).show();
                timeMills = System.currentTimeMillis();
            } else {
                moveTaskToBack(true);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Both EasyPermissions callbacks are left empty; the storage request below goes through
     * PermissionsUtil listeners instead.
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @AfterPermissionGranted(PERMISSIONCODE)
    private void requestLocationPermission(final TextView view) {

        // On API 26 and up, permission to install from unknown sources is checked first; without
        // it the user gets a prompt and the method returns, so nothing downloads until confirm is
        // tapped again. Once storage permission is held, now or through the request, downApk runs
        // only for a non-empty apkUrl.
        if (Build.VERSION.SDK_INT >= 26) {
            if (!getBaseContext().getPackageManager().canRequestPackageInstalls()) {
                LemonHello.getWarningHello("提示", "最新安卓系统升级应用需要打开允许来源权限，请先打开权限哦!")
                        .addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                            @Override
                            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                ToastUtil.show(mContext, "安装应用需要打开未知来源权限");
                                helloView.hide();
                            }
                        }))
                        .addAction(new LemonHelloAction("打开权限", new LemonHelloActionDelegate() {
                            @Override
                            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                startInstallPermissionSettingActivity();
                                helloView.hide();
                            }
                        }))
                        .show(mContext);
                return;

            }
            if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (!StringUtils.isEmpty(apkUrl)) {
                    downApk(apkUrl, view);
                    // isDown is set right after downApk, which only binds the service; the
                    // download itself starts later in onServiceConnected.
                    isDown = true;
                }
            } else {
                PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        if (!StringUtils.isEmpty(apkUrl)) {
                            downApk(apkUrl, view);
                            isDown = true;
                        }
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {

                        ToastUtil.show(mContext, "请打开存储权限");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        } else {
            if (PermissionsUtil.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                downApk(apkUrl, view);
                isDown = true;
            } else {
                PermissionsUtil.requestPermission(this, new PermissionListener() {
                    @Override
                    public void permissionGranted(@NonNull String[] permissions) {
                        downApk(apkUrl, view);
                        isDown = true;
                    }

                    @Override
                    public void permissionDenied(@NonNull String[] permissions) {

                        ToastUtil.show(mContext, "请打开存储权限");
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The settings action exists from API 26, matching the guard in requestLocationPermission
        // that leads here.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public boolean handleMessage(Message msg) {
        // 256 shows msg.obj as a toast. 257 is the version reply: with status 1 and a result
        // object, apkUrl is stored and the server versioncode compared with the local one, e.g. 12
        // against 11 opens the update dialog while 11 against 11 goes straight to the notification
        // prompt. Any other status shows the server message; a missing key throws JSONException,
        // which is logged and leaves no dialog. Always returns false.
        switch (msg.what) {
            case 256:
                String message = (String) msg.obj;
                ToastUtil.show(mContext, message);
                break;
            case 257:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        JSONObject result = object.optJSONObject("result");
                        if (result != null) {
                            int version = result.getInt("versioncode");
                            apkUrl = result.getString("android_url");
                            int localVersion = getLocalVersion(mContext);
                            if (version > localVersion) {
                                showPopu(result.getString("version_des"), result.getString("version"), result.getString("is_close"));

                            } else {
                                getNotifyPermission();
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
                break;
        }
        return false;
    }

    public void showPopu(final String version_des, final String version, final String is_close) {
        NiceDialog.init().setLayoutId(R.layout.layout_update_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(final ViewHolder holders, final BaseNiceDialog baseNiceDialog) {

                        // is_close "1" hides the close icon and the rl_no_force row and shows
                        // comfir_btn_l; any other value keeps the close icon visible.
                        if (is_close.equals("1")) {
                            holders.getView(R.id.dialog_close).setVisibility(View.GONE);
                            holders.getView(R.id.rl_no_force).setVisibility(View.GONE);
                            holders.getView(R.id.comfir_btn_l).setVisibility(View.VISIBLE);
                        } else {
                            holders.getView(R.id.dialog_close).setVisibility(View.VISIBLE);
                        }
                        // Closing or cancelling resets isDown, dismisses the dialog and sends both
                        // the guide broadcast and the notification prompt.
                        holders.setOnClickListener(R.id.dialog_close, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isDown = false;
                                baseNiceDialog.dismiss();
                                sendBroadCast();
                                getNotifyPermission();
                            }
                        });
                        final TextView view = holders.getView(R.id.comfir_btn);
                        holders.setOnClickListener(R.id.comfir_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // While isDown is true a repeat tap only shows a toast. Otherwise
                                // the cancel and close views are hidden and this button takes
                                // weight 3 of the row, then the button is handed on so its label
                                // can show download progress.
                                if (isDown) {

                                    ToastUtil.show(mContext, "正在下载呢，先别急");
                                } else {
                                    holders.getView(R.id.quxiao_btn).setVisibility(View.GONE);
                                    holders.getView(R.id.dialog_close).setVisibility(View.GONE);
                                    LinearLayout.LayoutParams braxin = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 3);
                                    view.setLayoutParams(braxin);
                                    requestLocationPermission(view);

                                }

                            }
                        });

                        final TextView comfir_btn_l = holders.getView(R.id.comfir_btn_l);
                        holders.setOnClickListener(R.id.comfir_btn_l, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isDown)
                                    ToastUtil.show(mContext, "正在下载呢，先别急");
                                else {

                                    // The comfir_btn_l button starts the same permission and
                                    // download path, reporting progress in its own label.
                                    requestLocationPermission(comfir_btn_l);
                                }
                            }
                        });
                        holders.setOnClickListener(R.id.quxiao_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isDown = false;
                                baseNiceDialog.dismiss();
                                getNotifyPermission();
                                sendBroadCast();
                            }
                        });
                        holders.setText(R.id.version_des, version_des);
                        // A server version of 2.1, for example, ends the title with (ver2.1).
                        holders.setText(R.id.versionname, "版本更新  (ver" + version + ")");
                    }
                })
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any video when the activity leaves the foreground, the same release addFragment
        // does on each tab switch.
        JZVideoPlayer.releaseAllVideos();
    }

    /**
     * 更新购物车数量
     */
    public void upcarnumber() {

        // Called on resume and on every tab switch. With status 1, a num of 3 shows the badge with
        // 3, while 0 or less hides it yet still sets the text; any other status hides it. A
        // missing result or non-numeric num throws, which is caught and logged, leaving the badge
        // as it was.
        String uid = LoginUtil.getInfo("userid");
        String token = LoginUtil.getInfo("token");

        String varsJSON = UrlUtils.shop_car_num(uid, token, "1", 0, 6).toString();

        OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php")
                .params("vars", varsJSON)
                .params("version", "v1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        try {

                            JSONObject object = new JSONObject(response.body());

                            if (object.optInt("status") == 1) {

                                JSONObject jsonObject = object.getJSONObject("result");
                                int goodsNum = Integer.parseInt(jsonObject.getString("num"));
                                if (goodsNum <= 0) {

                                    txt_car_number.setVisibility(View.GONE);

                                } else if (txt_car_number.getVisibility() == View.GONE) {
                                    txt_car_number.setVisibility(View.VISIBLE);
                                }
                                txt_car_number.setText(goodsNum + "");
                            } else {
                                txt_car_number.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }
                    }

                });
    }

    public void downApk(String url, final TextView view) {

        // conn is built only when null, so while one exists a later call rebinds it with the url
        // and view captured by the call that built it. BIND_AUTO_CREATE starts DownloadService if
        // needed, and onServiceConnected hands it the url with callbacks that drive the button
        // label.
        if (conn == null) {
            conn = new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {
                    DownloadService.DownloadBinder binder = (DownloadService.DownloadBinder) service;
                    DownloadService downloadService = binder.getService();

                    //接口回调，下载进度

                    downloadService.downApk(url, new DownloadService.DownloadCallback() {

                        @Override
                        public void onPrepare() {
                            view.setText("正在下载...");

                        }

                        @Override
                        public void onProgress(int progress) {
                            // %d%% turns progress 42 into 42%, formatted with Locale.CHINESE.
                            view.setText("当前进度：" + String.format(Locale.CHINESE, "%d%%", progress));


                        }

                        @Override
                        public void onComplete(File file) {

                            showComplete(file);

                        }

                        @Override
                        public void onFail(String message) {

                            // Failure resets isDown, unbinds and drops conn so the next tap starts
                            // from a new connection, then shows the message.
                            isDown = false;
                            unbind(mContext);
                            conn = null;
                            showFail(message);

                        }


                    });
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {

                }
            };

        }

        Intent intent = new Intent(mContext, DownloadService.class);
        mContext.bindService(intent, conn, BIND_AUTO_CREATE);
    }

    public void unbind(Context mContext) {
        // Only unbinds; conn is kept, so a caller that needs a fresh connection sets it to null
        // itself, as onFail does.
        if (conn != null) mContext.unbindService(conn);
    }

    public void showComplete(File file) {
        try {

            // The FileProvider Uri is built on every API level, so a file outside the provider's
            // configured paths throws here and the catch skips the install. From API 24 the
            // installer gets that content Uri with read permission; earlier levels get a file Uri.
            // The process ends right after the installer activity is started.
            Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileProvider", file);
            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); //兼容7.0
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                Uri uris = Uri.fromFile(file);
                intent.setDataAndType(uris, "application/vnd.android.package-archive");
            }
            startActivity(intent);
            android.os.Process.killProcess(android.os. Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initLorrolor() {
        String uid = LoginUtil.getInfo("userid");
        String token = LoginUtil.getInfo("token");
        // NtalketHelper login runs only when both token and userid are non-empty.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(uid)) {
            NtalketHelper.loginLorrolor(uid, LoginUtil.getInfo("nickname"));
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static boolean isNotificationEnabled(Context context) {

        // On API 26 and up, an importance of IMPORTANCE_NONE reports notifications as disabled
        // before the AppOps check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager.getImportance() == NotificationManager.IMPORTANCE_NONE) return false;
        }

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return true;
        }
        AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        Class<?> appOpsClass;
        try {
            // checkOpNoThrow and OP_POST_NOTIFICATION are hidden, so they are reached by reflection
            appOpsClass = Class.forName(AppOpsManager.class.getName());
            Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
            Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
            // OP_POST_NOTIFICATION is a static field, so the argument passed to get is ignored.
            int value = (int) opPostNotificationValue.get(Integer.class);
            return ((int) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any reflection failure falls through to false, which makes getNotifyPermission show its
        // prompt.
        return false;
    }

    public void showFail(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onDestroy() {
        // Unbinds before super.onDestroy while conn is still set; after a failure conn is already
        // null, so the same connection is not unbound twice.
        unbind(this);
        super.onDestroy();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void getNotifyPermission() {
        // The prompt appears only when notifications are off; its confirm action opens this app's
        // details page in system settings, using the InstalledAppDetails screen only on API 8 and
        // below.
        if (!isNotificationEnabled(this)) {
            LemonHello.getWarningHello("提示", "桔子姐邀请您打开应用通知权限，点击去打开【应用通知】-【允许打开】，体验更快捷的通知服务吧!")
                    .addAction(new LemonHelloAction("不了", new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                            helloView.hide();
                        }
                    }))
                    .addAction(new LemonHelloAction("去打开", new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                            Intent localIntent = new Intent();
                            localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (android.os.Build.VERSION.SDK_INT >= 9) {
                                localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                localIntent.setData(Uri.fromParts("package", MainActivity.this.getPackageName(), null));
                            } else if (android.os.Build.VERSION.SDK_INT <= 8) {
                                localIntent.setAction(Intent.ACTION_VIEW);
                                localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
                                localIntent.putExtra("com.android.settings.ApplicationPkgName", MainActivity.this.getPackageName());
                            }
                            MainActivity.this.startActivity(localIntent);
                            helloView.hide();
                        }
                    }))
                    .show(mContext);

        }
    }

    @Override
    public void operateDrawState() {
        // Closes the drawer when open, otherwise opens it and records the brand_list statistics
        // event, so only openings are counted.
        if (drawerLayout.isDrawerOpen(navigationView))
            drawerLayout.closeDrawer(navigationView);
        else {
            drawerLayout.openDrawer(navigationView);
            StatisticalDataUtils.statisticalData(mContext,"brand_list");
        }
    }
}
