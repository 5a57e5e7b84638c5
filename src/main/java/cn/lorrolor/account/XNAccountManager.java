/*
 * Holds the current user's identity plus the ntid and token the SDK sends to the account server,
 * as one shared instance per process. initNAcc sets userId, userName and logintype, and clears the
 * cached ntid and token when the user changes. getNtid and getToken then return the cached value
 * or resolve a new one. For clientType 2 they check in-memory maps, then stored config keyed by
 * GlobalUtilFactory.platformId, test the entry's age, and fall back to an HTTP call, then an
 * expired value, then the machine id. For clientType 1 the values come from the app account info
 * saved by saveAPPAccountInfo.
 */
package cn.lorrolor.account;

import android.os.Build;
import android.text.TextUtils;

import cn.lorrolor.http.NHttpUitls;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.network.imInf.utils.NLogger.NLogger;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class XNAccountManager {
    private static XNAccountManager account = null;
    /**
     * Applies only when a stored token has expiretime 0. It is measured from the "timeout" stamp
     * that saveToken writes.
     */
    private static long TOKEN_VALIDITY_PERIOD = TimeUnit.DAYS.toMillis(7);//token有效期 .长度为7天
    /**
     * Compared against the "timeout" stamp that saveNtid writes for each user entry.
     */
    private final static long NTID_VALIDITY_PERIOD = TimeUnit.DAYS.toMillis(7);//ntid有效期,长度为7天

    /**
     * Absolute expiry in milliseconds, as returned by the token server or loaded from a stored
     * token. 0 means the server gave none, so getToken does no expiry check and getTokenGet uses
     * the seven-day window.
     */
    private long expiretime;

    private String userId = null;
    private String userName = null;
    /**
     * Together with token, an empty or null value makes the getters resolve again. clientType 1
     * fills both from getAPPAccountInfo.
     */
    public String ntid = null;
    public String token = null;
    private int logintype = 0;// 0为默认用户；1为子用户
    /**
     * Each value holds token, platformId, timeout (the save time) and expiretime, in the same
     * layout saveToken writes to config.
     */
    private Map<String, JSONObject> tokenMap = new HashMap<>();//不同平台存不同的token和过期时间
    /**
     * Each array element is a one-key object mapping a userid to {ntid, type, username, timeout}.
     * After saveNtid, the array holds the current user first, followed by the other users read
     * from config.
     */
    private Map<String, JSONArray> ntidMap = new HashMap<>();//不同平台存不同的ntid
    /**
     * Only the key "app" is used. An empty map makes getAPPAccountInfo read from config.
     */
    private Map<String, JSONObject> appInfo = new HashMap<>();


    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized XNAccountManager getInstance() {
        if (account == null) {
            account = new XNAccountManager();
        }
        return account;
    }

    /**
     * Only drops the static reference. The next getInstance builds a manager with empty maps and
     * no user, while callers holding the old reference keep its state.
     */
    public void destroyInstance() {
        if (account != null) {
            account = null;
        }
    }

    /**
     * Forces the next getNtid or getToken to resolve again. Memory maps and config are left alone,
     * so that resolution can still return a stored value.
     */
    public void clearDisSiteidInfo(){
        ntid = null;
        token = null;
    }

    private XNAccountManager() {
    }

    /**
     * Returns false when GlobalUtil is unavailable or getUserId gives an empty id. In the second
     * case the fields have already been cleared, so no user is set.
     */
    public boolean initNAcc(String loginId, String userName) {
        GlobalUtil globalutil = GlobalUtilFactory.getGlobalUtil();
        if (globalutil == null) return false;

        // 如果userid传入的是空，就使用globalutil的默认userid
        if (TextUtils.isEmpty(loginId) || loginId.equals(globalutil.getDefaultUserId())) {
            loginId = globalutil.getDefaultUserId();
            logintype = 0;
        } else {
            logintype = 1;
        }

        // An unchanged id and name returns early and keeps the cached ntid and token. An empty
        // userName is compared as loginId, matching the default applied below.
        if (TextUtils.equals(userId, loginId) && TextUtils.equals(this.userName, TextUtils.isEmpty(userName) ? loginId : userName)) {
            return true;
        }
        //更换用户清空成员变量
        ntid = null;
        userId = null;
        this.userName = null;
        this.token = null;

        if (TextUtils.isEmpty(userName)) {
            userName = loginId;
        }
        String uid = globalutil.getUserId(loginId);
        if (TextUtils.isEmpty(uid)) return false;
        this.userId = uid;
        this.userName = userName;
        NLogger.t("账号中心")
                .i("初始化之后，userid = " + uid + "userName = " + userName);

        return true;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * 直接从后台获取ntid。
     *
     * @return ntid，失败时返回"machineId"
     */
    public String getNtidFromAccountCloud() {
        // Every failure path returns the literal "machineId". getNtidGet compares against that
        // string to pick its fallback.
        Map<String, Object> param = new HashMap<>();
        JSONObject p = new JSONObject();
        String url;
        try {
            //获取服务器地址
            Map<String, String> map = (Map<String, String>) SDKCoreManager.getInstance().getServer("获取ntid");
            // The base address comes from the server map key "httpServer_acount". A missing map or
            // key throws and ends in the "machineId" result.
            url = map.get("httpServer_acount") + "/guest/ntid";

        } catch (Exception e) {
            return "machineId";
        }

        try {
            p.put("siteid", GlobalUtilFactory.platformId);
            p.put("loginid", userId);
            // The encryption flag is read from config under platformId + "encryption", defaulting
            // to "0", and sent as an integer.
            String configStr = (String) SDKCoreManager.getInstance().getConfig(GlobalUtilFactory.platformId + "encryption", "0", "sdkParamData");
            p.put("encryption", Integer.parseInt(configStr));
            // Sub-users are requested with type 5, their username and the default user id as
            // guestid. The default user is requested with type 0.
            if (logintype == 1) {//将XNAccountManager的userName设置为userName字段，用于获取ntid
                p.put("username", userName);
                p.put("type", 5);
                if (GlobalUtilFactory.getGlobalUtil() != null) {
                    p.put("guestid", GlobalUtilFactory.getGlobalUtil().getDefaultUserId());
                } else {
                    return "machineId";
                }
            } else {
                p.put("type", 0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JSONObject visitorInfo = new JSONObject();
        try {
            visitorInfo.putOpt("version", "V3.2.0");
            visitorInfo.putOpt("devicetype", "android");
            visitorInfo.putOpt("osversion", Build.VERSION.SDK);
            p.put("visitorInfo", visitorInfo);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        param.put("action", "json");
        // The request body is action=json plus the assembled param object.
        param.put("param", p);
        long start = System.currentTimeMillis();
        Map<String, String> result = NHttpUitls.getInstance().doPost(url, param);
        NLogger.t("账号中心").i("网络获取ntid的地址：%s ；参数：%s  ; 结果: %s", url, param.toString(), result.toString());

        try {
            // A response is accepted only when the text under key "10" parses, has success true
            // and has a non-empty data.ntid. On success, userName is first replaced by
            // data.username, which is an empty string when that field is absent.
            if (!TextUtils.isEmpty(result.get("10"))) {
                long end = System.currentTimeMillis();
                NLogger.t("请求时间").i("网络获取到ntid的时间：" + (end - start));
                JSONObject jsonObject = new JSONObject(result.get("10"));
                boolean success = jsonObject.optBoolean("success");
                if (success) {
                    jsonObject = jsonObject.getJSONObject("data");
                    String Nid = jsonObject.optString("ntid");
                    this.userName = jsonObject.optString("username");
                    if (TextUtils.isEmpty(Nid)) {
                        return "machineId";
                    }
                    return Nid;
                } else {
                    return "machineId";
                }
            }
        } catch (Exception e) {
            return "machineId";
        }
        return "machineId";
    }

    /**
     * Issues a GET to /guest/token on the same server entry used for the ntid. It also stores
     * data.expiretime in the field before the token is checked, so a failed fetch can still change
     * expiretime.
     */
    private String getTokenFromAccountCloud() {
        try {
            SDKCoreManager.getInstance().getServer("获取token");
            //获取服务器地址
            long start = System.currentTimeMillis();
            Map<String, String> map = (Map<String, String>) SDKCoreManager.getInstance().getServer("获取ntid");
            String url = map.get("httpServer_acount") + "/guest/token";
            Map<String, String> result = NHttpUitls.getInstance().doGet(url);
            long end = System.currentTimeMillis();
            NLogger.t("账号中心").i("网络获取token的地址：%s", url);
            if (!TextUtils.isEmpty(result.get("10"))) {
                try {
                    NLogger.t("请求时间").i("网络获取到token的时间：" + (end - start));
                    JSONObject jsonObject = new JSONObject(result.get("10"));
                    jsonObject = jsonObject.getJSONObject("data");
                    String token = jsonObject.optString("token", "");
                    expiretime = jsonObject.optLong("expiretime");
                    if (TextUtils.isEmpty(token)) {
                        return "machineId";
                    }
                    return token;
                } catch (Exception e) {
                    return "machineId";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "machineId";
    }

    /**
     * Resolves again when the token is empty or the server expiry has passed. For example,
     * expiretime=1000 and now=2000 triggers a fetch, while expiretime=0 never does.
     */
    public synchronized String getToken() {
        if (TextUtils.isEmpty(token) || (expiretime != 0 && expiretime < System.currentTimeMillis())) {
            token = getTokenGet();
        }
        NLogger.t("账号中心").i("token=%s", TextUtils.isEmpty(token) ? "empty" : "***");
        return token;
    }

    /**
     * Returns null when GlobalUtil is unavailable. Any other clientType leaves token as it is.
     */
    public String getTokenGet() {
        if (GlobalUtilFactory.getGlobalUtil() == null) return null;
        if(GlobalUtilFactory.getGlobalUtil().clientType == 2) {
            String platformId = GlobalUtilFactory.platformId;
            String oldToken = null;
            //先从内存取
            JSONObject jsonObject = null;
            // Memory is checked before config. An empty config string fails to parse, leaves
            // jsonObject null, and the code goes straight to the network.
            if (tokenMap != null && tokenMap.get(platformId) != null) {
                jsonObject = tokenMap.get(platformId);
            } else {//内存没有就取配置文件
                String jsonStr = (String) SDKCoreManager.getInstance().getConfig(platformId, "", "token");
                try {
                    jsonObject = new JSONObject(jsonStr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //判断是否过期
            if (null != jsonObject) {
                long timeout = jsonObject.optLong("timeout");
                expiretime = jsonObject.optLong("expiretime");
                long now = System.currentTimeMillis();
                // With no server expiry, the token is valid for seven days from its save time. A
                // token saved eight days ago is kept only as oldToken.
                if (expiretime == 0) {
                    if (now - timeout < TOKEN_VALIDITY_PERIOD) {//有效
                        token = jsonObject.optString("token");
                    } else {//token过期,但不能清空，用以之后接口调用失败之后赋值。
                        oldToken = jsonObject.optString("token");
                    }
                } else {//后台返回的有时间，不能使用sdk统计的
                    // A server-given expiry takes priority over the saved time. An expired token
                    // is cleared so the network branch below runs.
                    if (now < expiretime) {//有效
                        token = jsonObject.optString("token");
                    } else {//token过期,但不能清空，用以之后接口调用失败之后赋值。
                        token = null;
                        oldToken = jsonObject.optString("token");
                    }
                }
            }
            //过期或没有从网络获取
            if (TextUtils.isEmpty(token)) {
                token = getTokenFromAccountCloud();
                if (token.equals("machineId")) {
                    if (TextUtils.isEmpty(oldToken)) {
                        token = GlobalUtilFactory.getGlobalUtil().getMachineId();
                    } else {
                        token = oldToken;
                    }
                } else {
                    saveToken(token);
                }
            }
        }else if(GlobalUtilFactory.getGlobalUtil().clientType == 1){
            if(TextUtils.isEmpty(token)){
                getAPPAccountInfo();
            }

        }
        return token;
    }

    /**
     * Writes the token to memory and to config. The current time becomes "timeout" for the
     * seven-day check, and the expiretime field is stored with it.
     */
    private void saveToken(String token) {
        String platformId = GlobalUtilFactory.platformId;
        if (TextUtils.isEmpty(token))
            return;
        NLogger.t("账号中心").i("保存token");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("platformId", platformId);
            jsonObject.put("timeout", System.currentTimeMillis());
            jsonObject.put("expiretime", expiretime);

            //保存到内存
            tokenMap.put(platformId, jsonObject);
            SDKCoreManager.getInstance().saveConfig(platformId, jsonObject.toString(), "token");
        } catch (Exception e) {
        }
    }

    private void saveNtid(String userid, String ntid) {
        if (!TextUtils.isEmpty(userid) && !TextUtils.isEmpty(ntid)) {
            NLogger.t("账号中心").i("保存ntid：%s ；userid：%s", ntid, userid);
        } else {
            return;
        }
        String platformId = GlobalUtilFactory.platformId;
        // The new array starts with this user's entry, and the same array object is placed in
        // ntidMap. The config merge below therefore also updates memory.
        try {
            JSONObject jsonInfo = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("ntid", ntid);//用于保存ntid
            jsonObject.put("type", logintype);//用于保存type
            jsonObject.put("username", userName);//用于保存username
            jsonObject.put("timeout", System.currentTimeMillis());
            jsonInfo.put(userid, jsonObject);//存入userid对应ntid

            JSONArray jsonArray = new JSONArray();
            jsonArray.put(jsonInfo);
            //保存到内存
            ntidMap.put(platformId, jsonArray);

            String jsonStr = (String) SDKCoreManager.getInstance().getConfig(platformId, "", "ntid");
            //配置文件中原有的记录，对比当前用户，有则不添加
            if (!TextUtils.isEmpty(jsonStr)) {
                JSONArray oldJsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < oldJsonArray.length(); i++) {
                    JSONObject taskObj = oldJsonArray.getJSONObject(i);
                    if (!taskObj.has(userid)) {
                        jsonArray.put(taskObj);
                    }
                }
            }
            SDKCoreManager.getInstance().saveConfig(platformId, jsonArray.toString(), "ntid");
        } catch (Exception e) {
        }
    }

    /**
     * Only resolves when ntid is empty. A value set by initNAcc's user change or
     * clearDisSiteidInfo clears it.
     */
    public synchronized String getNtid() {
        if (TextUtils.isEmpty(ntid)) {
            NLogger.t("账号中心").i("ntid= null get new ntid %s  userid: %s", ntid, userId);
            ntid = getNtidGet();
        }
        NLogger.t("账号中心").i("ntid=%s", ntid);
        return ntid;
    }

    public String getNtidGet() {
        GlobalUtil globalUtil = GlobalUtilFactory.getGlobalUtil();
        if (globalUtil == null) return null;
        // Falls back to account-server behavior (2) if reading clientType throws.
        int cType = 2;
        try {
            cType = GlobalUtilFactory.getGlobalUtil().clientType;
        } catch (Exception e) {

        }
        if(cType == 2) {

            String platformId = GlobalUtilFactory.platformId;
            // Without initNAcc, lookups use the default user id.
            if(TextUtils.isEmpty(userId)) {
                userId = GlobalUtilFactory.getGlobalUtil().getDefaultUserId();
            }
            String oldNtid = null;
            //先从内存取
            JSONArray jsonArray = null;
            JSONObject jsonObject = null;
            if (ntidMap != null && ntidMap.get(platformId) != null) {
                jsonArray = ntidMap.get(platformId);
            } else {//内存没有就取配置文件
                String jsonStr = (String) SDKCoreManager.getInstance().getConfig(platformId, "", "ntid");
                NLogger.t("账号中心").i("ntid = jsonstr: %s", jsonStr);
                try {
                    jsonArray = new JSONArray(jsonStr);
                } catch (Exception e) {
                }
            }
            if (jsonArray != null) {
                try {
                    // When several elements hold this userid, the last one wins.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject taskObj = jsonArray.getJSONObject(i);
                        if (taskObj.has(userId)) {
                            jsonObject = taskObj;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            //过期或没有从网络获取
            if (null != jsonObject && jsonObject.has(userId)) {
                try {
                    long timeout = 0L;
                    //从json对象中取对应的userid
                    jsonObject = jsonObject.getJSONObject(userId);
                    timeout = jsonObject.optLong("timeout", 0L);
                    // A fresh entry is returned directly for the default user, whose username is
                    // adopted. A sub-user gets it only when the current userName equals the stored
                    // one. Any other fresh entry falls through to a network request.
                    if (System.currentTimeMillis() - timeout < NTID_VALIDITY_PERIOD) {//有效
                        ntid = jsonObject.optString("ntid");
                        String jsonUserName = jsonObject.optString("username");
                        if (userId.equals(GlobalUtilFactory.getGlobalUtil().getDefaultUserId())) {
                            userName = jsonUserName;
                            return ntid;
                        } else if (!TextUtils.isEmpty(userName)) {
                            if (userName.equals(jsonUserName)) {
                                return ntid;
                            }
                        }
                    } else {//ntid过期,但不能清空，用以之后接口调用失败之后赋值。
                        oldNtid = jsonObject.optString("ntid");
                        if (TextUtils.isEmpty(userName)) {
                            userName = jsonObject.optString("username");
                        }
                        logintype = jsonObject.optInt("type");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // With a network, the order is a fresh ntid (saved), then oldNtid, then the machine
            // id. Without one, only oldNtid or the machine id is used.
            if (GlobalUtilFactory.getGlobalUtil().checkNetState()) {
                ntid = getNtidFromAccountCloud();
                if (ntid.equals("machineId")) {
                    if (!TextUtils.isEmpty(oldNtid)) {
                        ntid = oldNtid;
                    } else {
                        ntid = GlobalUtilFactory.getGlobalUtil().getMachineId();
                    }
                } else {
                    saveNtid(userId, ntid);
                }
            } else {
                if (!TextUtils.isEmpty(oldNtid)) {
                    ntid = oldNtid;
                } else {
                    ntid = GlobalUtilFactory.getGlobalUtil().getMachineId();
                }
            }
        } else if(cType == 1){
            if(TextUtils.isEmpty(ntid)){
                getAPPAccountInfo();
            }
        }
        return ntid;
    }

    /**
     * Stores the object in memory and config under "app", which is where getAPPAccountInfo reads
     * it.
     */
    public void saveAPPAccountInfo(JSONObject jsonObject) {
        if (null == jsonObject) return;
        appInfo.put("app", jsonObject);
        SDKCoreManager.getInstance().saveConfig("app", jsonObject.toString(), "app");
    }

    /**
     * Kept in the same "app" config group as the account info.
     */
    public void saveLoginStatu(boolean isLogin){
        SDKCoreManager.getInstance().saveConfig("isLogin", isLogin, "app");
    }

    /**
     * Returns false when no login flag was saved.
     */
    public boolean getLoginStatu(){
        Boolean b = (Boolean) SDKCoreManager.getInstance().getConfig("isLogin", false, "app");
        return b;
    }

    /**
     * Memory is tried before config. An empty config string throws and is caught, leaving all
     * fields unchanged. On success it sets ntid, token, userName (from "uname") and the shared
     * GlobalUtilFactory.siteId.
     */
    public void getAPPAccountInfo(){
        try {
            JSONObject jsonObject = null;
            if(appInfo == null || appInfo.size() == 0) {
                String string = (String) SDKCoreManager.getInstance().getConfig("app", "", "app");
                jsonObject = new JSONObject(string);
            } else {
                jsonObject = appInfo.get("app");
            }
            if(null != jsonObject){
                ntid = jsonObject.optString("ntid");
                token = jsonObject.optString("token");
                userName = jsonObject.optString("uname");
                GlobalUtilFactory.siteId = jsonObject.optString("siteId");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void  getUsersource(){
        // Runs on a pool thread so the HTTP GET does not block the caller.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                Map<String,String> map  = (Map<String, String>) SDKCoreManager.getInstance().getServer("");
                if(null != map){
                    // The query carries source_type_id=-1 and the siteId set by getAPPAccountInfo,
                    // on the server entry "trail_server".
                    String url = map.get("trail_server") + "/enterprises/configs/source?source_type_id=-1&siteid=" + GlobalUtilFactory.siteId;
                    Map<String,String> result = NHttpUitls.getInstance().doGet(url);
                    NLogger.t("账号中心").i("获取用户信息的url：%s; 结果：%s", url, result.toString());
                    if(!TextUtils.isEmpty(result.get("10"))){
                        try {
                            JSONObject object = new JSONObject(result.get("10"));
                            object.optJSONArray("data");
                        } catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        });

    }

    public int getLogintype() {
        return logintype;
    }
}
