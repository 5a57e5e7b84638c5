/*
 * Holds the SDK's runtime state for one site as public mutable fields covering session, chat UI,
 * storage paths and network status, plus helpers for identifiers, input checks and device details.
 * GlobalUtilFactory creates and caches one instance per siteId, and many helpers read
 * GlobalUtilFactory.appContext, which must be set before they are called. The machine ID is
 * persisted through SDKCoreManager config so it stays stable across launches. getUserId and
 * getUserName apply their checks only while the stored encryption flag for the current platformId
 * is 0.
 */
package cn.lorrolor.utils.base;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.imInf.utils.NLogger.NLogger;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * description: sdk全局工具
 */
public class GlobalUtil implements Serializable {

    //是否在聊天窗口显示客服名称（默认true）
    public boolean isShowKFName = true;
    public String serverHeader = "";// server头
    public String xfyunAppKey = "YOUR_XFYUN_APP_KEY";// 讯飞appkey
    public int clientType = 2;// 客户类型：online 2、phone 3
    public String customerId = "";// 访客的customerId
    public String templateId = "";// 访客进入哪个templateId的list : 1-默认客服；2-质检专员
    public int forbidden = 0;// forbidden则是客户被拉黑，无法发消息给后台，发消息按钮置灰
    public Bitmap waiterIcon = null;// 客服头像
    public String leaveMsgNotice = null;// 留言提示语
    public int vistorIcon = 0;// 访客头像

    // server时间跟本地时间相差多久（正：server的时间比本地时间早；负：本地时间比server时间早）
    public long serverTime_correct = 0;

    public int unreadNum = 1;
    // 对外传递的通路
    public int functype = 0;
    // 高级版的角色(0:访客，1:管理员)
    public int ulevel;
    public String appVersion = "3.0";// 默认的版本名称

    public String goodsDetailUrl; // 商品链接
    public int pageLevel = 1; // 咨询页面 （0:商品，1：其他）

    public volatile String videoTaskId; //音视频taskid

    public String erpparam = "";
    public String snapHtml;
    public String snapUrl;

    public Bitmap vistorPortrait;

    public Map<String, String> hyperdata;//高级传入参数

    // ========================= 文件存放路径 =========================
    private String path = Environment.getExternalStorageDirectory().getAbsolutePath();
    public String picdir = path + "/xnstorage/picture/source/";
    public String picthumbdir = path + "/xnstorage/picture/thumb/";
    public String audiodir = path + "/xnstorage/audio/";
    public String videodir = path + "/xnstorage/video/";
    public String filedir = path + "/xnstorage/file/";
    public String picdir_download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/xnstorage/source/";
    public String picthumbdir_download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/xnstorage/thumb/";
    public String audiodir_download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC) + "/xnstorage/";
    public String videodir_download = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES) + "/xnstorage/";
    public String kfSendMsg = ""; // 客服首先发送消息
    public boolean showVisitorSendMsg = true; // 是否显示客服首先发送的消息
    public boolean showWaiterMsgToVisitor = false; // 是否显示客服如果首先发送消息
    public String visitorSendMsg = ""; // 访客首先发送消息

    /**
     * 当前网络状态:0断开连接 1连接
     */
    public int netStatus = -1;
    public boolean initSuccess = false; // 标识是否初始化正常了
    public volatile String toUser = "";// 发消息的目标（对方）
    public String converId = "";// 当前聊窗的会话id
    public String phone = "";// 用户的电话号码
    public int startConverModel = 0;// 聊窗类型 0:总窗聊天窗口 1:拨打电话 2:单独打开聊窗
    public boolean isDebug = true;
    public boolean isNIMOK = false;
    public String startPageUrl = "";// 启动UI（主UI、new一个UI、推送启动UI页面）页面url
    public String startPageTitle = "";// 启动的UI页面标题
    public volatile boolean isAvailableInviteEvaluate = true;// 是否有邀请评价发起
    private String trail_sid = "";
    public boolean isLoadHistory = false;// 是否正在获取历史消息
    private String trailSignId = ""; // 客服标识
    public boolean initListFinish = false;

    private int historyDataMode;// 消息历史记录数据模式

    /**
     * ulevel为0时返回0，否则返回1
     */
    public int getUserLevel() {
        return (ulevel == 0) ? 0 : 1;
    }

    /**
     * Returns a millisecond timestamp used as a session id. It is created on first use and
     * replaced once it is more than four hours old. Because trail_sid is private and only assigned
     * timestamps here, Long.parseLong always gets a numeric string.
     */
    public String getTrail_sid() {
        if (TextUtils.isEmpty(trail_sid)) {
            /*
             * 首次需要本地生产一个sid
             */
            trail_sid = String.valueOf(System.currentTimeMillis());
            return trail_sid;

        } else {
            /*
             * 超过4小时，需要重新创建
             */
            long trail_sid_long = Long.parseLong(trail_sid);
            long current_sid = System.currentTimeMillis();
            long duration = current_sid - trail_sid_long;
            // Four hours is 14,400,000 ms, which fits in an int. A sid made at time t is replaced
            // by the current time on the first call after t+4h.
            if (duration > 1000 * 60 * 60 * 4) {
                trail_sid = String.valueOf(current_sid);
            }
        }
        return trail_sid;
    }

    /**
     * Builds "Android_<release>_<model>" and falls back to a fixed text on any exception.
     */
    public String getDeviceInfo() {
        String deviceInfo = null;

        try {
            if (Build.VERSION.RELEASE != null) {
                deviceInfo = "Android_" + Build.VERSION.RELEASE;
            }

            if (Build.MODEL != null) {
                deviceInfo += "_" + Build.MODEL;
            }

            // Catches a missing or near-empty result so that callers always receive some device
            // text.
            if ((deviceInfo == null) || (deviceInfo.length() < 2))
                deviceInfo = "Android unkonwn device";

        } catch (Exception e) {
            e.printStackTrace();
            deviceInfo = "Android unkonwn device";
        }
        return deviceInfo;
    }

    public GlobalUtil() {

    }

    /**
     * 创建文件夹
     *
     * @param dirPaths
     */
    public void createFileDirs(String... dirPaths) {
        // Only missing directories are created, and mkdirs also creates any missing parent
        // directories.
        for (String dirPath : dirPaths) {
            File f = new File(dirPath);
            if (!f.exists()) {
                f.mkdirs();
            }
        }
    }

    /**
     * 获取屏幕的px宽度
     */
    public int getScreenWidth() {
        // Returns 0 instead of failing when appContext has not been set yet; the same holds for
        // getScreenHeight.
        int screenWidth = 0;
        if (GlobalUtilFactory.appContext != null) {
            DisplayMetrics displayMetrics = GlobalUtilFactory.appContext.getResources().getDisplayMetrics();
            screenWidth = displayMetrics.widthPixels;
        }
        return screenWidth;
    }

    public int getScreenHeight() {
        int screenHeight = 0;
        if (GlobalUtilFactory.appContext != null) {
            screenHeight = GlobalUtilFactory.appContext.getResources().getDisplayMetrics().heightPixels;
        }
        return screenHeight;
    }

    // =================== 参数校验 ===================
    /* [a-zA-Z0-9_@.-] */
    public boolean checkUserid(String sUserid) {
        // The * quantifier lets an empty string pass. A null argument throws NullPointerException,
        // because matches is called on it.
        return sUserid.matches("[a-zA-Z0-9_@.-]*");
    }

    /* [a-zA-Z0-9_\u4e00-\u9fa5@._-] */
    public boolean checkUserName(String sUserName) {
        return sUserName.matches("[a-zA-Z0-9_\u4e00-\u9fa5@._-]*");
    }

    /* 非空、包含下划线且只含[a-zA-Z0-9_] */
    public boolean checkAppid(String appid) {
        // For example, "abc_123" passes, "abc123" fails for lacking an underscore, and "ab-_1"
        // fails on the hyphen.
        if (TextUtils.isEmpty(appid)) {
            return false;
        }
        if (!appid.contains("_")) {
            return false;
        }
        return appid.matches("[a-zA-Z0-9_]*");
    }

    public long getTime_millis() {
        return System.currentTimeMillis();
    }

    public String getTime(long time) {

        // A new formatter is created on each call, so no SimpleDateFormat state is shared between
        // threads. It uses the default time zone and locale.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat.format(new Date(time));

    }

    /**
     * Reads the persisted machine ID, or generates a 32-character hex UUID and saves it, so that
     * later calls return the same value.
     */
    public String getMachineId() {
        String machineId = (String) SDKCoreManager.getInstance().getConfig("machineid", "", "NMachineid");
        NLogger.t("机器码").i("本地机器码" + machineId);
        if (!TextUtils.isEmpty(machineId)) {
            return machineId;
        } else {
            String uuid = UUID.randomUUID().toString().replace("-", "");
            SDKCoreManager.getInstance().saveConfig("machineid", uuid, "NMachineid");
            return uuid;
        }
    }

    /**
     * @param filetype 1:audio 2:video
     */
    public String getVideoTaskId(int filetype) {
        Random ran = new Random();
        // nextInt(89999) yields 0 to 89998, so taskId is a six-digit number from 100000 to 189998.
        // With converId "c1", a random value of 42 and filetype 1, the result is "c11000421".
        String taskId = "" + (ran.nextInt(89999) + 100000);
        return converId + taskId + filetype;
    }

    public String getAppPageName() {
        String packageName = GlobalUtilFactory.appContext.getPackageName();
        return packageName;
    }

    /**
     * Returns null when the lookup fails, including when the label is a literal string rather than
     * a resource, because labelRes is then 0 and getString throws.
     */
    public String getAppName() {
        String appName = null;
        try {
            Context context = GlobalUtilFactory.appContext;
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int lableRes = packageInfo.applicationInfo.labelRes;
            appName = context.getResources().getString(lableRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appName;
    }

    public String getDefaultLanguage() {
        return GlobalUtilFactory.appContext.getResources().getConfiguration().locale.getDisplayLanguage();
    }

    /**
     * 获取设备的IMEI
     */
    public String getImei() {
        // Any exception, such as a missing phone permission, falls back to the persisted machine
        // ID.
        String deviceId;

        try {
            TelephonyManager tm = (TelephonyManager) GlobalUtilFactory.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            deviceId = getMachineId();
        }
        return deviceId;
    }

    /**
     * 判断uid是否有效
     */
    public String getUserId(String userId) {
        // The check runs only when the stored encryption value for this platformId is "0", which
        // is also the default. An invalid id shows a toast and returns "", and a valid id is cut
        // to 60 characters.
        if (Integer.parseInt((String) SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId + "encryption", "0", "sdkParamData")) == 0 && !TextUtils.isEmpty(userId)) {
            if (!checkUserid(userId)) {
                showToast("20003, uid非法");
                return "";
            }

            if (userId.length() > 60) {
                userId = userId.substring(0, 60);
            }
        }

        return userId;
    }

    /**
     * 校验昵称
     *
     * @param userName
     */
    public String getUserName(String userName) {
        // Unlike getUserId, an invalid name returns the marker "xnerror" instead of an empty
        // string, and valid names are cut to 128 characters.
        if (Integer.parseInt((String) SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId + "encryption", "0", "sdkParamData")) == 0) {
            if (!checkUserName(userName)) {
                showToast("username 非法");
                return "xnerror";
            }

            if (userName.length() > 128) {
                userName = userName.substring(0, 128);
            }
        }

        return userName;
    }

    /**
     * 返回默认的用户id
     */
    public String getDefaultUserId() {
        return getMachineId();
    }

    /**
     * 回收imageview的bitmap
     *
     * @param view
     */
    public void recyleImageView(View view) {
        // Only an ImageView showing a live BitmapDrawable is affected; other views and drawables
        // are left as they are.
        if (view == null) {
            return;
        }
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
                if (bmp != null && !bmp.isRecycled()) {
                    ((ImageView) view).setImageBitmap(null);
                    bmp.recycle();
                }
            }
        }
    }

    /**
     * 判断当前网络状态
     */
    public boolean checkNetState() {
        // Updates netStatus as a side effect. A missing service or any exception counts as
        // disconnected.
        try {
            ConnectivityManager connectivity = (ConnectivityManager) GlobalUtilFactory.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                netStatus = 1;
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        netStatus = 0;
        return false;
    }

    private void showToast(final String str) {
        // A Toast must be shown on the main looper, so calls from other threads are posted to a
        // main-thread Handler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(GlobalUtilFactory.appContext, str, Toast.LENGTH_SHORT).show();
        } else {
            Handler handlerpush = new Handler(Looper.getMainLooper());
            handlerpush.post(new Runnable() {

                @Override
                public void run() {
                    try {
                        Toast.makeText(GlobalUtilFactory.appContext, str, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }

    }

    public String getTrailSignId() {
        return trailSignId;
    }

    public void setTrailSignId(String trailSignId) {
        this.trailSignId = trailSignId;
    }

    public void setHistoryDataMode(int historyDataMode){
        this.historyDataMode = historyDataMode;
    }

    public int getHistoryDataMode(){
        return historyDataMode;
    }
}
