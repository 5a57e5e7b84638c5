/*
 * Gets Umeng push credentials from a push server, sets up Umeng and vendor push, and reports this
 * device's push binding back to that server. registerPush starts queryAppSecret, which posts from
 * a pool thread. A device-type 1 entry that enables push leads to configPush on the main thread,
 * then initPush, whose token callback calls reportPushInfo, which finally schedules an "open"
 * device status report. The static deviceToken, the per-site deviceTokenMap, the handler and the
 * global PUSH_CHANNEL and pushEnable flags carry state between these steps. unRegisterPush posts a
 * device removal, retrying after failures.
 */
package cn.lorrolor.ntalkerchatpush;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.imInf.utils.NLogger.NLogger;
import cn.lorrolor.ntalkerchatpush.umpush.report.PushReportTaskManager;
import cn.lorrolor.push.IPushManager;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.util.HashMap;
import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton that holds the push token and the Umeng agent shared by the registration,
 * report and removal flows.
 */
public class PushManager implements IPushManager, PushUrlSuffix {

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile PushManager instance;
    private PushAgent mPushAgent;
    /**
     * Stays null until queryAppSecret creates it on the main looper; configPush posts to it and is
     * reached only through queryAppSecret.
     */
    Handler handler = null;
    /**
     * Maps a platformId to the token registered for it; registerPush reads it to skip sites that
     * already have a token.
     */
    Map<String, String> deviceTokenMap = new HashMap<>();
    /**
     * Static and shared by every flow here; once it is non-empty, initPush returns early and the
     * report and removal requests send this value.
     */
    private static String deviceToken;

    private PushManager() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from building two
     * instances.
     */
    public static PushManager getInstance() {
        if (instance == null) {
            synchronized (PushManager.class) {
                if (instance == null) {
                    instance = new PushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Umeng setup is posted to the main thread because queryAppSecret calls this from a pool
     * thread.
     */
    private void configPush(final Context context, final String appKey, final String uMsgSecret, final String xkey,
                            final String xsecret, final String mkey, final String msecret) {

        handler.post(new Runnable() {
            @Override
            public void run() {

                // Uses the app key and message secret from the server entry and registers the
                // device as a phone.
                UMConfigure.init(context, appKey, "Android1", UMConfigure.DEVICE_TYPE_PHONE, uMsgSecret);
                mPushAgent = PushAgent.getInstance(context);
                mPushAgent.setNotificationPlaySound(1);
                mPushAgent.setMessageHandler(new UmengMessageHandler() {
                    @Override
                    public void dealWithCustomMessage(final Context context, final UMessage uMessage) {

                    }

                    @Override
                    public void dealWithNotificationMessage(Context context, UMessage uMessage) {
                        // Logs every notification message and forwards its raw JSON to the core
                        // only when PUSH_CHANNEL is 2. After reportDeviceStatus is called with a
                        // value other than 1, the channel is 1 and messages are only logged.
                        NLogger.t("推送").i("推送-----接收消息 = " + uMessage.getRaw().toString() + ";PUSH_CHANNEL = " + GlobalUtilFactory.PUSH_CHANNEL);
                        if (GlobalUtilFactory.PUSH_CHANNEL == 2) {
                            JSONObject jsonObject = uMessage.getRaw();
                            SDKCoreManager.getInstance().onRecievePushMsg(jsonObject.toString());
                        }

                    }

                    @Override
                    public Notification getNotification(Context context, UMessage uMessage) {
                        // Keeps Umeng's default notification building.
                        return super.getNotification(context, uMessage);
                    }
                });
                mPushAgent.onAppStart();
                MiPushRegistar.register(context, xsecret, xkey);
                // The cast needs an Application instance; GlobalUtilFactory.appContext is passed
                // here, and any other Context type throws ClassCastException.
                HuaWeiRegister.register((Application) context);

                // Token registration runs only after the agent and vendor channels are set up in
                // the lines above.
                initPush(context);
            }

        });

    }

    /**
     * Registers with Umeng only while no token is held, so repeated calls after a success do
     * nothing.
     */
    public void initPush(Context context) {
        if (!TextUtils.isEmpty(deviceToken)) {
            NLogger.i("deviceToken已存在, 不需要重复获取");
            return;
        } else {
            NLogger.i("deviceToken不存在, 需要获取");
            mPushAgent = PushAgent.getInstance(context);
            // 注册推送服务
            mPushAgent.register(new IUmengRegisterCallback() {
                @Override
                public void onSuccess(String token) {
                    // Stores the token both statically and under the current platformId, so a
                    // later registerPush for the same site skips the server query.
                    deviceToken = token;
                    deviceTokenMap.put(GlobalUtilFactory.platformId, deviceToken);
                    NLogger.i("deviceToken获取 成功, 上报推送信息: " + token);
                    reportPushInfo();
                }

                // A failed registration leaves deviceToken empty, so a later initPush call will
                // try again.
                @Override
                public void onFailure(String s, String s1) {
                }
            });
        }
    }

    @Override
    public void reportPushInfo() {

        try {
            // The channel is switched to 2 before the empty-token check, so it changes even when
            // nothing is reported.
            GlobalUtilFactory.PUSH_CHANNEL = 2;
            if (TextUtils.isEmpty(deviceToken)) {
                NLogger.t("推送").i("友盟deviceToken 空, 不上报推送绑定信息");
                return;
            }

            final JSONObject params = new JSONObject();

            params.put("userid", SDKCoreManager.getInstance().getNtid());
            params.put("devicetoken", deviceToken);
            // apppushtype 1 and devicetype 1 match the server entry that queryAppSecret accepts
            // before push gets configured.
            params.put("apppushtype", 1);
            params.put("devicetype", 1);

            GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
            if (globalUtil==null) {
                NLogger.t("推送").e("reportPushInfo  globalUtil is null");
                return;
            }
            params.put("appid", globalUtil.getAppPageName());
            // The HTTP post runs on a pool thread; the params object is built beforehand on the
            // caller's thread.
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                public void run() {
                    try {

                        Map<String, Object> map1 = new HashMap<>();
                        map1.put("action", "json");
                        map1.put("param", params);
                        // Without a configured pushServer the report is silently skipped.
                        if (SDKCoreManager.getInstance().getServer("推送").get("pushServer") == null)
                            return;

                        Map<String, Object> objMap = NHttpUitls.getInstance()
                                .doPost(SDKCoreManager.getInstance().getServer("推送").get("pushServer") +
                                                "/imstatus/reportPushInfo",
                                        map1);

                        // In doPost's result map, key "10" holds the response body on success and
                        // key "20" holds the error text.
                        String successData = (String) objMap.get("10");
                        NLogger.t("推送").i("请求url:" + SDKCoreManager.getInstance().getServer("推送").get("pushServer") + "/imstatus/reportPushInfo" + "   上报im接口 请求体params:" + map1.toString());
                        //推送信息上报成功
                        if (!TextUtils.isEmpty(successData)) {
                            NLogger.t("推送").i("推送信息 返回数据: " + successData);
                            NLogger.t("推送").i("推送信息上报成功 一秒以后, 上报开启推送");
                            // Only a successful report schedules the "open" status, with a delay
                            // of 1000 ms (one second).
                            reportDeviceStatus(1, 1000);
                        } else {
                            String error = (String) objMap.get("20");
                            NLogger.t("推送").e("推送信息上报失败" + error);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (Exception e) {

        }


    }


    /**
     * Asks the push server which push setup applies to this site and, if it is enabled, starts
     * configPush.
     */
    private void queryAppSecret() {
        NLogger.t("推送").i("获取秘钥");
        try {

            // The handler is created here, before the background request, so configPush can post
            // to the main thread when the response arrives.
            handler = new Handler(Looper.getMainLooper());
            final JSONObject params = new JSONObject();
            params.put("siteid", GlobalUtilFactory.platformId);
            NtThreadPools.getInstance().getThread().execute(new Runnable() {
                public void run() {
                    try {
                        Map<String, Object> map = new HashMap<>();
                        map.put("action", "json");
                        map.put("param", params);


                        String pushServer = (String) SDKCoreManager.getInstance().getServer("推送").get("pushServer");
                        // An empty server address ends the query without changing pushEnable.
                        if(TextUtils.isEmpty(pushServer)){
                            return;
                        }
                        NLogger.t("推送").i("push的地址pushServer="+pushServer);
                        String url = pushServer + "/imstatus/queryAppSecret";
                        Map<String, Object> objMap = NHttpUitls.getInstance().doPost(url, map);
                        String successData = (String) objMap.get("10");
                        NLogger.t("推送").i("请求url=" + url + " , 上报im接口 请求体params:" + map.toString());

                        if (!TextUtils.isEmpty(successData)) {
                            NLogger.t("推送").i("push返回数据");

                            JSONObject jsonObject = new JSONObject(successData);
                            int result = jsonObject.optInt("code");
                            // Any code other than 200 ends processing, leaving pushEnable as it
                            // was.
                            if (result != 200) {
                                return;
                            }
                            JSONArray array = jsonObject.optJSONArray("data");
                            if (array == null) {
                                return;
                            }
                            PushAppSecretBean appSecretBean = null;
                            // Each entry must carry all ten fields; a missing one makes getString
                            // or getInt throw, and the catch below only logs that push is
                            // unavailable.
                            for (int i = 0; i < array.length(); i++) {
                                appSecretBean = new PushAppSecretBean();
                                appSecretBean.appkey = array.getJSONObject(i).getString("appkey");
                                appSecretBean.mastersecret = array.getJSONObject(i).getString("mastersecret");
                                appSecretBean.apppushtype = array.getJSONObject(i).getInt("apppushtype");
                                appSecretBean.devicetype = array.getJSONObject(i).getInt("devicetype");
                                appSecretBean.usecret = array.getJSONObject(i).getString("usecret");
                                appSecretBean.url = array.getJSONObject(i).getString("url");
                                appSecretBean.xkey = array.getJSONObject(i).getString("xkey");
                                appSecretBean.xsecret = array.getJSONObject(i).getString("xsecret");
                                appSecretBean.mkey = array.getJSONObject(i).getString("mkey");
                                appSecretBean.msecret = array.getJSONObject(i).getString("msecret");
                                // Only entries with devicetype 1 are acted on. For example,
                                // {devicetype:1, apppushtype:1} enables push and configures it,
                                // while apppushtype 0 or any other value disables push and
                                // returns.
                                if (1 == appSecretBean.devicetype) {
                                    if (0 == appSecretBean.apppushtype) {
                                        GlobalUtilFactory.pushEnable = false;
                                        NLogger.t("推送").i("推送服务不可用");
                                        return;
                                    } else if (1 == appSecretBean.apppushtype) {
                                        NLogger.t("推送").i("推送服务可用, 注册友盟push");
                                        GlobalUtilFactory.pushEnable = true;
                                        configPush(GlobalUtilFactory.appContext, appSecretBean.appkey, appSecretBean.usecret,
                                                appSecretBean.xkey, appSecretBean.xsecret, appSecretBean.mkey,
                                                appSecretBean.msecret);
                                    } else {
                                        GlobalUtilFactory.pushEnable = false;
                                        NLogger.t("推送").i("推送服务不可用");
                                        return;
                                    }
                                    // Stops at the first devicetype 1 entry, so any later entries
                                    // are ignored.
                                    break;
                                }
                            }

                        } else {
                            String error = (String) objMap.get("20");
                            NLogger.t("推送").e("push返回数据" + error);
                        }
                    } catch (Exception e) {
                        NLogger.t("推送").i("推送服务不可用");
                        e.printStackTrace();
                    }


                }
            });


        } catch (Exception e) {
            NLogger.t("推送").i("推送服务不可用");
            e.printStackTrace();
        }
    }


    /**
     * 注册push
     */
    @Override
    public void registerPush(Context context) {
        GlobalUtilFactory.PUSH_CHANNEL = 2;
        // A site with a recorded token is not queried again; a site without one starts the
        // credential query.
        if (TextUtils.isEmpty(deviceTokenMap.get(GlobalUtilFactory.platformId))) {
            queryAppSecret();
        }else {
            NLogger.t("推送").i("改站点已经注册推送");
        }
    }

    @Override
    public void unRegisterPush(String userId,String siteId) {
        removeDeviceStatus(userId,siteId);
    }

    @Override
    public void reportDeviceStatus(int openOrClose, long delayMillis) {
        // 1 means open and selects channel 2; any other value selects channel 1, which stops
        // notification forwarding.
        if (1 == openOrClose) {
            GlobalUtilFactory.PUSH_CHANNEL = 2;
        } else {
            GlobalUtilFactory.PUSH_CHANNEL = 1;
        }
        PushReportTaskManager.report(openOrClose, delayMillis);

    }

    private void removeDeviceStatus(final String ntid,final String siteId) {

        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        // Returns early only when a GlobalUtil exists and reports no network; with a null
        // GlobalUtil the removal still runs.
        if (globalUtil!=null&&!globalUtil.checkNetState()){
            NLogger.t("推送").e("removeDeviceStatus  network is now available");
            return;
        }

        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            // Lives in the anonymous Runnable, so it persists across the recursive run calls
            // below.
            int failCount = 0;

            public void run() {

                try {
                    // 注销失败时重试, 超过次数后停止
                    if (failCount > 3) {
                        return;
                    }
                    JSONObject params = new JSONObject();


                    params.put("userid", ntid);
                    // Sends the static token, which is null if registration never succeeded.
                    params.put("devicetoken", deviceToken);
                    params.put("siteid", siteId);

                    if (SDKCoreManager.getInstance().getServer("推送").get("pushServer") == null)
                        return;
                    Map<String, Object> map = new HashMap<>();
                    map.put("action", "json");
                    map.put("param", params);
                    Map<String, Object> objMap = NHttpUitls.getInstance().doPost(
                            SDKCoreManager.getInstance().getServer("推送").get("pushServer")
                                    + "/imstatus/removeDeviceStatus",
                            map);

                    String successData = (String) objMap.get("10");
                    NLogger.t("推送").i("请求url:" + SDKCoreManager.getInstance().getServer("推送").get("pushServer") + "/imstatus/reportDeviceStatus" + "   请求体params:" + map.toString() + "   push返回数据成功" + successData);

                    if (!TextUtils.isEmpty(successData)) {
                        NLogger.t("推送").i("推送注销成功");
                    } else {
                        NLogger.t("推送").i("推送注销失败");
                        failCount++;
                        // The retry is an immediate recursive call on the same pool thread, with
                        // no delay between attempts.
                        run();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    failCount++;
                    run();
                }

            }
        });
    }

    /**
     * Returns null or empty until a Umeng registration has succeeded.
     */
    public String getDeviceToken() {
        return deviceToken;
    }

}
