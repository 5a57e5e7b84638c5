/*
 * Watches every activity in the application to work out whether the app is in the foreground and
 * whether the chat activity is showing, and passes each change to the registered listeners. init
 * registers the single instance with the Application and adds the IM status listener. After that,
 * the static started and stopped counters decide when the app moves between foreground and
 * background. When the app goes to the background, the current conversation is left before each
 * listener is told, and each notification also reports a push device status. That report is sent
 * only when the status differs from the last one sent. An activity listed in unCheckList
 * suppresses these transitions.
 */
package cn.lorrolor.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.lorrolor.imfsm.NImLifecycleManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.imInf.utils.NLogger.NLogger;
import cn.lorrolor.push.PushManagerFactory;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * description: 定义APP的生命周期
 */
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    private static final String TAG = "app声明周期";
    /**
     * APP是否在前台
     */
    private static boolean isAppInForeground;
    /**
     * A copy-on-write set lets listeners register or unregister while a notify loop is iterating,
     * without a ConcurrentModificationException. Adding the same listener twice keeps a single
     * entry.
     */
    private static final Set<OnActivityAlterListener> LISTENERS = new CopyOnWriteArraySet<>();
    /**
     * 当前是否在聊窗界面
     */
    private static boolean sInChatWindow;


    /**
     * Created eagerly and reached only through getInstance, since the constructor is private.
     */
    private static final LifecycleHandler INSTANCE = new LifecycleHandler();

    private static int resumed;
    private static int paused;
    /**
     * started and stopped only ever increase after construction. They are compared for equality to
     * detect transitions, so their absolute values do not matter.
     */
    private static int started;
    private static int stopped;

    private long sLastAlteredIntoBackgroundTime;
    /**
     * Starts at -1, which matches neither status 0 nor 1, so the first updatePushStatus call
     * always reports.
     */
    private int lastStatus = -1;

    /**
     * 白名单
     */
    private List<String> unCheckList = new ArrayList<>();
    /**
     * Holds the result for the most recently created activity only. That result is then applied to
     * the start and stop events of whichever activity follows.
     */
    private boolean isWhiteList;
    private String chatWindowName = "cn.lorrolor.newchatwindow.ChatActivity";

    private LifecycleHandler() {
        resumed = 0;
        paused = 0;
        started = 0;
        stopped = 0;

        // Matched against getLocalClassName in onActivityCreated; any activity listed here keeps
        // start and stop from firing foreground or background changes.
        unCheckList.add("cn.lorrolor.album.ShowAlbumActivity");
    }

    /**
     * 提供外部获取实例的接口
     */
    public static LifecycleHandler getInstance() {
        return INSTANCE;
    }

    /**
     * 初始化入口
     *
     * @param application application
     */
    public void init(Application application) {
        if (application == null) {
            // A null application is rejected before anything is registered, so a failed init
            // leaves no listener behind.
            throw new NullPointerException("application is null");
        } else {
            application.registerActivityLifecycleCallbacks(INSTANCE);
            //这个是im监听
            registerListener(NImLifecycleManager.APP_STATUS_LISTENER);

            Log.i(TAG, "初始化生命周期");
        }
    }

    /**
     * 注册监听,添加回调
     *
     * @param listener listener
     */
    public void registerListener(OnActivityAlterListener listener) {
        LISTENERS.add(listener);
    }

    /**
     * 移除回调
     *
     * @param listener listener
     */
    public void removeListener(OnActivityAlterListener listener) {
        LISTENERS.remove(listener);
    }

    public boolean isInChatWindow() {
        return sInChatWindow;
    }

    public long getLastAlteredIntoBackgroundTime() {
        return sLastAlteredIntoBackgroundTime;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.i(TAG, "创建Activity" + activity.getLocalClassName());
        // Reset before matching so that a previously created whitelisted activity does not carry
        // its flag over to this one.
        isWhiteList = false;
        if (unCheckList.size() != 0) {
            for (String s : unCheckList) {
                if (s.equals(activity.getLocalClassName())) {
                    isWhiteList = true;
                    break;
                }
            }
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        //统计用来判断app的状态是前台还是后台
        if (isAppShowFromBackground() && !isWhiteList) {
            isAppInForeground = true;
            notifyForeBackAlter();
            Log.i(TAG, "Activity状态改变 进入前台" + activity.getLocalClassName());
        }

        started++;
    }


    @Override
    public void onActivityResumed(Activity activity) {

        if (activity.getLocalClassName().equals(chatWindowName)) {
            sInChatWindow = true;
            NLogger.t("聊窗监听").d(" 进入聊窗");
            notifyChatWindowAlter();
            Log.i(TAG, "Activity状态改变 进入聊窗" + activity.getLocalClassName());
        }
        resumed++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        stopped++;
        // Leaving the chat window is detected on stop rather than pause, so a dialog covering the
        // chat activity does not count as leaving.
        if (activity.getLocalClassName().equals(chatWindowName) && !isWhiteList) {
            sInChatWindow = false;
            NLogger.t("聊窗监听").d(" 退出聊窗");
            notifyChatWindowAlter();
            Log.i(TAG, "Activity状态改变 退出聊窗" + activity.getLocalClassName());
        }
        //统计用来判断app的状态是前台还是后台
        if (isAppInBackground() && !isWhiteList) {
            isAppInForeground = false;
            // Records the moment of the switch for getLastAlteredIntoBackgroundTime; the value
            // stays 0 until the first switch to the background.
            sLastAlteredIntoBackgroundTime = System.currentTimeMillis();
            notifyForeBackAlter();
            Log.i(TAG, "Activity状态改变 进入后台" + activity.getLocalClassName());
        }


    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * App是否进入后台
     *
     * @return isShow
     */
    private boolean isAppShowFromBackground() {
        return started == stopped;
    }

    /**
     * 判断应用程序是否在前台
     */
    public boolean isApplicationInForeground() {
        return isAppInForeground;
    }

    public boolean isAppInBackground() {
        return started == stopped;
    }

    /**
     * Chooses the foreground or background callback from isAppInForeground, which the caller sets
     * just before calling. On background, leaveConversation runs inside the loop, once for each
     * listener, whenever converId is non-empty.
     */
    public void notifyForeBackAlter() {
        if (LISTENERS.size() > 0) {
            for (OnActivityAlterListener listener : LISTENERS) {
                if (listener != null) {
                    if (isApplicationInForeground()) {
                        listener.onAppBackToFore();
                    } else {
                        if (!TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().converId)) {
                            SDKCoreManager.getInstance().leaveConversation(GlobalUtilFactory.getGlobalUtil().converId);
                        }
                        listener.onAppForeToBack();
                    }
                    // 同步推送最新状态
                    if (!NImLifecycleManager.isImAvaliable()) {
                        updatePushStatus(1);
                    } else {
                        updatePushStatus(0);
                    }
                }
            }
        }
    }

    /**
     * 同步推送最新状态
     *
     * @param status 0:会话期间 1:离线
     */
    private void updatePushStatus(int status) {
        // Deduplicates reports, so repeated notifications with an unchanged status cause no push
        // call.
        if (lastStatus == status) return;
        lastStatus = status;
        // 同步设备状态: 0为在线状态，1为离线状态
        if (PushManagerFactory.getInstance() != null) {
            PushManagerFactory.getInstance().reportDeviceStatus(status, 1000);
        }
    }

    private void notifyChatWindowAlter() {
        if (LISTENERS.size() > 0) {
            for (OnActivityAlterListener listener : LISTENERS) {
                if (listener != null) {
                    // Reads sInChatWindow, which the lifecycle callback sets just before calling,
                    // to pick enter or leave for every listener.
                    if (isInChatWindow()) {
                        listener.onEnterChatWindow();
                    } else {
                        listener.onLeaveChatWindow();
                    }
                }
            }
        }


    }

    /**
     * Callbacks run synchronously inside the activity lifecycle callback that triggered them, so
     * slow work here delays that activity transition.
     */
    public interface OnActivityAlterListener {
        void onAppForeToBack();//APP从前台切换到后台

        void onAppBackToFore();//APP从后台回到前台

        void onEnterChatWindow();//进入聊窗

        void onLeaveChatWindow();//退出聊窗
    }

}
