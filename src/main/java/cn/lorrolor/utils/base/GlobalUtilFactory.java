/*
 * Static registry for SDK configuration and the per-site GlobalUtil instances. init must succeed
 * before getGlobalUtil returns anything other than null. Each siteId then lazily gets one
 * GlobalUtil, seeded from the config, and that instance is reused on every later call. The
 * remaining static fields are process-wide flags read and written across the SDK.
 */
package cn.lorrolor.utils.base;

import android.content.Context;
import android.text.TextUtils;

import cn.lorrolor.manager.SDKCoreManager;

import java.util.HashMap;
import java.util.Map;

/**
 * description: SDK工具工厂
 */
public class GlobalUtilFactory {

    private static GlobalConfig configs = null;
    private static Map<String, GlobalUtil> GlobalUtilMap = new HashMap<String, GlobalUtil>();

    public static Context appContext = null;
    public static String siteId;
    public static int appStatus = -1;

    //true:每次应用重新启动时都重新初始化sdk配置,false:关闭应用不会重新初始化sdk配置
    public static boolean isInitSDK = false;

    public static boolean isStopPush = false;

    /**
     * 是否需要同步历史消息
     */
    public static boolean isSyncHistoryMsg = true;

    public static String platformId;
    public static int encryption = 0; //加密
    public static int hasBeenListType;//初始化后是否请求了list接口

    public static boolean pushEnable = false;
    public static String pushType;

    public static boolean historyPull2Bottom = false;//用来控制拉到历史消息底部 true底部

    // 用来控制当前推送使用情况
    public static int PUSH_CHANNEL;

    //企业头像是否显示
    public static boolean enterpiseLogoVisiblity = true;

    public static boolean statusBarDarkMode;

    /**
     * 初始化方法，所有的入口都依赖于此
     *
     * @param configs
     */
    public static boolean init(GlobalConfig configs) {
        // Rejected configs leave all previous static state unchanged.
        if (configs == null) {
            return false;
        }

        if (TextUtils.isEmpty(configs.serverHeader) || TextUtils.isEmpty(configs.siteId)) {
            return false;
        }
        GlobalUtilFactory.configs = configs;
        siteId = configs.siteId;
        // Set to 1 only after a config passes both checks.
        appStatus = 1;

        return true;
    }

    /**
     * 获取全局变量对象
     */
    public static GlobalUtil getGlobalUtil() {
        if (configs == null) {
            return null;
        }

        if (TextUtils.isEmpty(siteId)) {
            return null;
        }

        // serverHeader and clientType are copied only when an instance is first created. A later
        // init with new values for the same siteId does not update the cached GlobalUtil.
        GlobalUtil globalUtil = GlobalUtilMap.get(siteId);
        if (null == globalUtil) {
            globalUtil = new GlobalUtil();
            globalUtil.serverHeader = configs.serverHeader;
            globalUtil.clientType = configs.clientType;
            GlobalUtilMap.put(siteId, globalUtil);
        }

        return globalUtil;
    }

    public static boolean checkPushEnable() {
        // True only when a push manager factory exists and push was enabled.
        return SDKCoreManager.getInstance().getPushmanagerFactory() != null && pushEnable;
    }
}
