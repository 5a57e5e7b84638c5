/*
 * Sits between the chat core and the chat screen, as the single object the core calls back through
 * NConverCoreListener. For outgoing messages, a sendXxxMsg method builds an NMsg stamped with
 * uiConverId. postFileACK then compresses and uploads any file on a pool thread, stores and sends
 * the message, and parks it in sendingMap until onSendStatus settles it. Incoming and history
 * payloads go through onReceiveMsg, paserReceiveMsg and the local-history parsers, which turn JSON
 * into NMsg objects. Those objects land in tempMap, the msgID-keyed list that addMsgQuenu,
 * removeSameMsg and handleHistroyMsg sort by time and push to nChatUICoreListener. init must run
 * before any callback, because it sets nContext and handler, and later code dereferences both
 * without checks.
 */
package cn.lorrolor.chatuicore;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.lorrolor.api.inf.inner.OnDefaultPlusFunctionClickListener;
import cn.lorrolor.api.inf.inner.OnRefreshCurrentMsgListener;
import cn.lorrolor.api.inf.outer.CustomGoodsUICallback;
import cn.lorrolor.api.inf.outer.OnBackBtnClickListener;
import cn.lorrolor.api.inf.outer.OnChatVideoMsgListener;
import cn.lorrolor.api.inf.outer.OnCloseBtnClickListener;
import cn.lorrolor.api.inf.outer.OnCustomButtonListener;
import cn.lorrolor.api.inf.outer.OnGoodsBtnClickListener;
import cn.lorrolor.api.inf.outer.OnHyperPageListener;
import cn.lorrolor.api.inf.outer.OnHyperUrlListener;
import cn.lorrolor.api.inf.outer.OnMsgLongClickListener;
import cn.lorrolor.api.inf.outer.OnPlusFunctionClickListener;
import cn.lorrolor.api.inf.outer.OnReceiveNMsgListener;
import cn.lorrolor.api.inf.outer.OnSendMsgResultListener;
import cn.lorrolor.api.inf.outer.OnShowCustomMsgListener;
import cn.lorrolor.api.inf.outer.OnUnreadMsgListener;
import cn.lorrolor.api.inf.outer.OnUnreadNMsgListener;
import cn.lorrolor.api.inf.outer.OnUrlClickListener;
import cn.lorrolor.api.inf.outer.XNGoodsListener;
import cn.lorrolor.conversation.NConversationManager;
import cn.lorrolor.conversation.cManager.ConversationInfo;
import cn.lorrolor.conversation.cManager.WaiterInfo;
import cn.lorrolor.conversation.msgutil.LeaveMsgSettingBody;
import cn.lorrolor.conversation.msgutil.MsgUtils;
import cn.lorrolor.conversation.send.NConversationAssociate;
import cn.lorrolor.conversation.send.RemoteEvaluationConversion;
import cn.lorrolor.conversation.send.RemoteSummaryConversation;
import cn.lorrolor.dbcenter.NDbManger;
import cn.lorrolor.filecenter.NtUploadFileManager;
import cn.lorrolor.http.NtThreadPools;
import cn.lorrolor.imfsm.NImLifecycleManager;
import cn.lorrolor.manager.SDKCoreManager;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;
import cn.lorrolor.manager.inf.outer.LorrolorGetTemplateIdsCallbak;
import cn.lorrolor.manager.io.NConverCoreListener;
import cn.lorrolor.network.imInf.utils.NLogger.NLogger;
import cn.lorrolor.nsettings.LocalConfig;
import cn.lorrolor.push.IPushManager;
import cn.lorrolor.richtext.RichTextBean;
import cn.lorrolor.servercenter.XmlParseUtil;
import cn.lorrolor.trailcollector.TrailCollector;
import cn.lorrolor.trailcollector.TrailType;
import cn.lorrolor.uiview.NPhoneEmoji;
import cn.lorrolor.utils.LifecycleHandler;
import cn.lorrolor.utils.base.GlobalConfig;
import cn.lorrolor.utils.base.GlobalUtil;
import cn.lorrolor.utils.base.GlobalUtilFactory;
import cn.lorrolor.utils.common.NtMsgUtil;
import cn.lorrolor.utils.common.ObserverTools;
import cn.lorrolor.utils.entity.NMsg;
import cn.lorrolor.utils.entity.LorrolorChatListBean;
import cn.lorrolor.utils.entity.ObMsgBean;
import cn.lorrolor.utils.imageutil.BitmapUtil;

import com.lorrolor.xnchatui.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import solid.ren.skinlibrary.SkinConfig;
import solid.ren.skinlibrary.loader.SkinManager;
import solid.ren.skinlibrary.utils.SkinFileUtils;

/**
 * Describe:消息处理模块
 */
public class NSDKMsgUtils implements NConverCoreListener {
    /**
     * Channel id registered in showNotification on Android 8 and later, with IMPORTANCE_HIGH. The
     * same constant is passed to the Notification.Builder constructor and to setChannelId, so the
     * created channel and the posted notifications always match.
     */
    private static final String PUSH_CHANNEL_ID = "DEFAULT";//安卓8系统适配
    /**
     * Name shown for the notification channel in the system settings. It is only read when
     * showNotification builds the channel on Android 8 and later.
     */
    private static final String PUSH_CHANNEL_NAME = "lorrolor_SDK";//安卓8系统适配
    /**
     * Older unread callback. paserReceiveMsg calls it for clientType 2 when a message arrives
     * while the chat window is not in front. onReceivePushMessage also calls it when a push
     * arrives with the app in the foreground.
     */
    public OnUnreadMsgListener _OnUnreadmsgListener;
    /**
     * Richer unread callback that also carries the template name, waiter id and waiter icon. It
     * shares the allMsgQuene de-duplication with the older listener, so at most one of the two
     * hears about a given msgID from paserReceiveMsg.
     */
    public OnUnreadNMsgListener _OnUnreadNmsgListener;
    public OnGoodsBtnClickListener _goodsBtnClickListener;//商品点击监听
    public CustomGoodsUICallback _customGoodsUICallback;//自定义商品样式监听
    public OnBackBtnClickListener _backBtnClickListener;
    public OnCloseBtnClickListener _closeBtnClickListener;
    public OnShowCustomMsgListener _onShowCustomMsgListener;
    public XNGoodsListener _xnGoodsListener;//获取商品信息的监听
    public OnMsgLongClickListener _OnMsgLongClickListener;//自定义 xml消息长按监听
    public OnHyperUrlListener _OnHyperMsgListener;//超链接回调
    public OnHyperPageListener _OnHyperPageListener;//超链接页面回调
    public OnPlusFunctionClickListener _OnPlusFunctionClickListener;//点击扩展按钮的回调
    public OnDefaultPlusFunctionClickListener _onDefaultPlusFuncClickListener;
    public NotifyCloseChatActivity _notifyCloseChatActivity;
    public OnReceiveNMsgListener onReceiveNMsgListener;//监听接收消息
    public OnUrlClickListener onUrlMsgClickListener;
    public OnSendMsgResultListener resultListener;
    public OnChatVideoMsgListener onChatVideoMsgListener;//监听视频聊天消息
    /**
     * Current waiter chat status. It starts at -2 until the first conversation info arrives.
     * onConversationInformation overwrites it and then normalizes it, and onConversationMemberInfo
     * compares each incoming status against it and ignores repeats.
     */
    public int supplierStatus = -2;
    /**
     * Waiter name used for the conversation header and as the prefix of notification text. It
     * becomes "more" when several online waiters are listed, and becomes the group display name
     * when a logo is present.
     */
    public String showName = "";
    /**
     * One-shot connection callback stored by loginIM. onIMStatus fires it on the first successful
     * connection and then nulls it, so later reconnects do not call it again; a failed state
     * leaves it in place.
     */
    private LorrolorCoreCallback iMCallback;
    private int msgTimeout = 30 * 1000;
    /**
     * Flag handed to onNotifyConversationInfo. It stays 1 until a conversationInfo carries
     * "newconver", and it is forced to 0 whenever isCustomer is false.
     */
    int newconver = 1;
    /**
     * Set only by init. specialTextMsg, sendRobotSwitchMsg, paserReceiveMsg and startChatVideo
     * read resources through it without a null check, so none of them may run before init.
     */
    private Context nContext = null;
    /**
     * msgID of the last robot (sys 9) message handled. A second payload with the same id returns
     * early, so the "swiftToRobot" system line is not rebuilt twice for one server message.
     */
    private String receiveSwiftmsgId = "";//判断是否转人工消息互斥
    private String receiveSwiftFaildmsgId = "";
    /**
     * Id of the conversation shown on screen. Every outgoing NMsg is stamped with it.
     * paserReceiveMsg hides any message from another conversation while it is non-empty. It is set
     * in onConversationInformation and emptied by leaveConversation and onConversationLeaved.
     */
    private String uiConverId = "";
    /**
     * Portrait url of the last waiter member parsed in onConversationInformation. It is reset to
     * "" for a member without a "portrait" key, so it never keeps a stale url from an earlier
     * member.
     */
    private String waiterIconUrl = "";
    /**
     * Sink for every UI refresh. Each call site checks it for null, so without a listener messages
     * still enter tempMap and sendingMap, but nothing is drawn.
     */
    public XNChatUICoreListener nChatUICoreListener = null;
    /**
     * Created in init on the calling thread, so it posts to that thread's Looper.
     * onConversationInformation uses it for the 400 ms delayed send of queued texts; before init
     * it is null.
     */
    private Handler handler = null;
    /**
     * The visible message list, keyed by msgID. A later message with the same id replaces the
     * earlier one, which is how receipts, resends and "logo" de-duplication work. A HashMap keeps
     * no order, so every refresh copies and sorts it by msgTime.
     */
    public Map<String, NMsg> tempMap = new HashMap<>();//缓存消息的集合
    /**
     * Pending callback from requestWaiter(callback). It resolves exactly once: successed() at the
     * end of onConversationInformation, or failed(504) at the start of onQueueInformation, and it
     * is nulled either way.
     */
    private LorrolorCoreCallback requestKFCallback;
    /**
     * Messages handed to the core and not yet confirmed. The pool thread in postFileACK puts into
     * it while onSendStatus removes from it, and Hashtable locks each of these calls. Its size
     * drives the "still sending" indicator.
     */
    public Hashtable<String, NMsg> sendingMap = new Hashtable<>();// 发送中的消息列表
    /**
     * Time of the welcome text. It is seeded with the current time on the first conversation info
     * and replaced by the msgTime of a sys 1 message in clientType 2.
     */
    public long welcomeTipTime = 0;// 欢迎语的时间
    private boolean isFirstLoadHistory = true;
    /**
     * msgIDs already turned into a notification or unread callback. This class only adds to it, so
     * each id triggers those side effects at most once for the life of this object.
     */
    private Map<String, NMsg> allMsgQuene = new LinkedHashMap<>();//存储所有消息

    /**
     * Re-entry guard for getHistoryFromNet. A call made while another is running returns null at
     * once; the finally block clears it on every exit.
     */
    private boolean syncMsg;
    /**
     * Unread count read from the stored chat list for the current target. changeUnreadNum adds the
     * number of distinct new msgIDs to it; clearUnreadMsgMap resets it to 0.
     */
    private int tempUnreadNum;//缓存客服列表未读消息数目
    /**
     * Created lazily by changeUnreadNum and keyed by msgID, so a message delivered twice adds only
     * one to the unread total.
     */
    public HashMap<String, String> unreadMsgMap;
    /**
     * Used both as the notification id and as the PendingIntent request code. It is
     * post-incremented per notification, so each one stays separate and carries its own templateId
     * extra.
     */
    private int pushNum = 1;//推送显示数

    private OnCustomButtonListener onCustomButtonListener;
    /**
     * Icon for notifications; 0 means unset. showNotification then falls back to the default
     * drawable and writes that drawable back here.
     */
    public int notifyIcon;
    /**
     * Lazily created single instance. Its constructor registers it with SDKCoreManager, so the
     * first getInstance call is what connects core callbacks to this object.
     */
    private static NSDKMsgUtils sInstance = null;

    /**
     * @param xnChatUICoreListener
     */
    public void setNChatUICoreListener(XNChatUICoreListener xnChatUICoreListener) {
        this.nChatUICoreListener = xnChatUICoreListener;
    }

    // 获取实例
    public static NSDKMsgUtils getInstance() {
        // Creation is unguarded by a lock and happens on the first call. Every later call returns
        // the same object and the same shared tempMap and sendingMap.
        if (sInstance == null) {
            sInstance = new NSDKMsgUtils();// 初始化
        }
        return sInstance;
    }

    public void setOnChatVideoMsgListener(OnChatVideoMsgListener chatVideoMsgListener) {
        this.onChatVideoMsgListener = chatVideoMsgListener;
    }

    /**
     * Registering in the constructor means core events can only reach this class after getInstance
     * has run once.
     */
    private NSDKMsgUtils() {
        // 注册监听
        SDKCoreManager.getInstance().setNSDKCoreListener(this);
    }

    public void setOnUnreadMsgListener(OnUnreadMsgListener onUnreadMsgListener) {
        this._OnUnreadmsgListener = onUnreadMsgListener;
    }

    /**
     * 初始化新的未读回调
     *
     * @param onUnreadNMsgListener
     */
    public void setOnUnreadNMsgListener(OnUnreadNMsgListener onUnreadNMsgListener) {
        this._OnUnreadNmsgListener = onUnreadNMsgListener;
    }

    public void setOnNotifyCloseChatActivity(NotifyCloseChatActivity notifyCloseChatActivity) {
        this._notifyCloseChatActivity = notifyCloseChatActivity;
    }

    public void removeOnUnreadMsgListener() {
        this._OnUnreadmsgListener = null;
    }

    public void setOnReceiveNMsgListener(OnReceiveNMsgListener onReceiveNMsgListener) {
        this.onReceiveNMsgListener = onReceiveNMsgListener;
    }

    public void removeReceiveNMsgListener() {
        if (onReceiveNMsgListener != null) {
            onReceiveNMsgListener = null;
        }
    }

    public void setSendMsgResultListener(OnSendMsgResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void removeSendMsgResultListener() {
        if (resultListener != null) {
            resultListener = null;
        }
    }

    public void setOnUrlClickListener(OnUrlClickListener onUrlMsgClickListener) {
        this.onUrlMsgClickListener = onUrlMsgClickListener;
    }

    public void removeUrlClickListener() {
        if (onUrlMsgClickListener != null) {
            onUrlMsgClickListener = null;
        }
    }

    public void setOnHyperMsgListener(OnHyperUrlListener onHyperMsgListener) {
        this._OnHyperMsgListener = onHyperMsgListener;
    }

    public void setOnHyperPageListener(OnHyperPageListener onHyperPageListener) {
        this._OnHyperPageListener = onHyperPageListener;
    }

    public void removeHyperMsgListener() {
        if (_OnHyperMsgListener != null) {
            _OnHyperMsgListener = null;
        }
    }

    public void setOnBackBtnClickListener(OnBackBtnClickListener backBtnClickListener) {
        this._backBtnClickListener = backBtnClickListener;
    }

    /**
     * 移除回退按钮监听
     */
    public void removeBackBtnClickListener() {
        if (_backBtnClickListener != null) {
            _backBtnClickListener = null;
        }
    }

    public void setOnCloseBtnClickListener(OnCloseBtnClickListener onCloseBtnClickListener) {
        this._closeBtnClickListener = onCloseBtnClickListener;
    }

    /**
     * 移除关闭按钮监听
     */
    public void removeCloseBtnClickListener() {
        if (_closeBtnClickListener != null) {
            _closeBtnClickListener = null;
        }
    }

    /**
     * 设置自定义商品样式监听
     */
    public void setCustomGoodsUI(CustomGoodsUICallback customGoodsUICallback) {
        this._customGoodsUICallback = customGoodsUICallback;
    }

    public void removeCustomGoodsUI() {
        if (_customGoodsUICallback != null) {
            _customGoodsUICallback = null;
        }
    }

    public void setOnGoodsBtnClickListener(OnGoodsBtnClickListener onGoodsBtnClickListener) {
        this._goodsBtnClickListener = onGoodsBtnClickListener;
    }

    public void setOnShowCustomMsgListener(OnShowCustomMsgListener customMsgListener) {
        this._onShowCustomMsgListener = customMsgListener;
    }

    /**
     * 设置商品信息获取监听
     */
    public void setXNGoodsListener(XNGoodsListener xnGoodsListener) {
        this._xnGoodsListener = xnGoodsListener;
    }

    public void removeXNGoodsListener() {
        if (_xnGoodsListener != null) {
            _xnGoodsListener = null;
        }
    }

    public void setOnMsgLongClickListener(OnMsgLongClickListener onMsgLongClickListener) {
        this._OnMsgLongClickListener = onMsgLongClickListener;
    }

    public void removeMsgLongClickListener() {
        if (_OnMsgLongClickListener != null) {
            _OnMsgLongClickListener = null;
        }
    }

    /***
     * 外部获取templateId回调
     * @param ccallbak
     */
    public void setOnGetTemplateIdInfos(LorrolorGetTemplateIdsCallbak ccallbak) {
        // The callback is not stored here; it goes straight to the core request, which answers it
        // directly.
        SDKCoreManager.getInstance().getTemplateInfoList(ccallbak);
    }

    public void saveConfig(String key, String value, String module) {
        SDKCoreManager.getInstance().saveConfig(key, value, module);
    }

    /**
     * 设置扩展点击事件的监听
     *
     * @param onPlusFunClickListener
     */
    public void setOnPlusFunctionClickListener(OnPlusFunctionClickListener onPlusFunClickListener) {
        this._OnPlusFunctionClickListener = onPlusFunClickListener;
    }

    /**
     * 外部设置xml中 设置文本item点击事件
     *
     * @param onDefaultPlusFunClickListener
     */
    public void setOnDefaultPlusFuncClickListener(OnDefaultPlusFunctionClickListener onDefaultPlusFunClickListener) {
        this._onDefaultPlusFuncClickListener = onDefaultPlusFunClickListener;
    }

    /**
     * 移除扩展点击监听
     */
    public void removePlusFunctionClickListener() {
        if (_OnPlusFunctionClickListener != null) {
            _OnPlusFunctionClickListener = null;
        }
    }

    /**
     * 回执文件发送
     *
     * @param tempMsg
     */
    private void postFileACK(final NMsg tempMsg) {
        // 刷新消息
        ObserverTools.getInstance(ObMsgBean.CHAT_ADAPTER).setMsg(1004, tempMsg.msgTime);
        // Template and target ids are read on the caller's thread before the task is queued. A
        // template switch that happens while the upload runs does not change the ids this message
        // is saved under.
        final String templateId = GlobalUtilFactory.getGlobalUtil().templateId;
        final String targetId = getUserId();
        // Everything below runs on a pool thread, so the send methods return at once. Their
        // addMsgQuenu call usually shows the entry before the upload has finished.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                final NMsg msg = tempMsg;
                /**
                 * 上传
                 */
                try {
                    // contentJson is the payload body that is both stored through saveMsg and sent
                    // through sendMsg. Each branch fills it with the keys the receive parsers
                    // later read back.
                    JSONObject contentJson = new JSONObject();
                    contentJson.put("createTime", msg.msgTime);
                    contentJson.put("sys", 0);
                    // isOk stays true for text and for any unlisted type, so those skip uploading
                    // and go straight to the network check below.
                    boolean isOk = true;
                    switch (msg.msgType) {
                        case 11:
                            // Text is not saved here before sending; its content goes straight to
                            // sendMsg with sendstatus 0.
                            contentJson.put("message", msg.msgContent);
                            contentJson.put("sendstatus", 0);
                            isOk = true;
                            break;
                        case 12:
                            // 处理图片上传--并改变插入msg Temp 表的中的conntent的内容，方便后续删除
                            if (GlobalUtilFactory.getGlobalUtil().netStatus == 0) {// 无网络
                                isOk = false;
                            } else {
                                // Switches on the sending indicator before the slow compress and
                                // upload steps.
                                if (nChatUICoreListener != null)
                                    nChatUICoreListener.notifySendStatus(true);
                                String imgpath = msg.filePath;
                                // GIFs are uploaded as they are, since compression would lose the
                                // animation. The suffix test is case-sensitive and only checks the
                                // end of the path.
                                if (!imgpath.endsWith("gif")) {
                                    // 对图片进行压缩
                                    BitmapUtil bitmapUtil = new BitmapUtil();
                                    // compressImage returns a new path. Writing it back to
                                    // msg.filePath makes the stored row and any later resend point
                                    // at the compressed file.
                                    imgpath = bitmapUtil.compressImage(imgpath);
                                    msg.filePath = imgpath;
                                }
                                contentJson.put("sendstatus", 0);
                                contentJson.put("sourceurl", msg.sourceUrl);
                                contentJson.put("url", msg.thumbUrl);
                                contentJson.put("size", msg.filesize);
                                contentJson.put("picpath", msg.filePath);
                                contentJson.put("picthumbpath", msg.thumbPath);
                                contentJson.put("isEmotion", msg.isemotion);
                                contentJson.put("message", msg.msgContent);
                                contentJson.put("sys", 0);//系统消息
                                // Stores a row before the upload starts, carrying whatever urls
                                // the message already has, so the message is in the database even
                                // if the upload is slow or fails.
                                SDKCoreManager.getInstance()
                                        .saveMsg(msg.subMsgType,msg.customResId,msg.msgType, contentJson
                                                        .toString(),
                                                msg.superMsgType, msg.msgID,
                                                msg.converID, templateId);
                                long imgstart = System.currentTimeMillis();
                                // 上传文件
                                String uploadResult = new NtUploadFileManager().upLoadFile(imgpath,
                                        NtUploadFileManager.FileType.PICTURE);
                                // 上传文件的日志
                                long imgend = System.currentTimeMillis();
                                // The upload time is only logged.
                                NLogger.i("图片上传耗时: " + (imgend - imgstart));
                                // An empty upload result counts as failure.
                                if (!TextUtils.isEmpty(uploadResult)) {
                                    try {
                                        // A raw text check for "url" comes before parsing. A
                                        // response without it fails the message without touching
                                        // the JSON.
                                        if (uploadResult.contains("url")) {
                                            new JSONObject();
                                            // The expected shape is
                                            // data.thumbnailImage.{url,fileName,fileSize} and
                                            // data.srcFile.url. If any of these objects is
                                            // missing, getJSONObject throws, and the catch below
                                            // marks the message failed.
                                            JSONObject uploadJsonObject = new JSONObject(uploadResult)
                                                    .getJSONObject("data");
                                            msg.thumbUrl = uploadJsonObject.getJSONObject("thumbnailImage")
                                                    .optString("url");
                                            msg.sourceUrl = uploadJsonObject.getJSONObject("srcFile")
                                                    .optString("url", "");
                                            // The message text becomes the server file name, and
                                            // the sent content carries that name as "message".
                                            msg.msgContent = uploadJsonObject.getJSONObject("thumbnailImage")
                                                    .optString("fileName");
                                            msg.filesize = uploadJsonObject.getJSONObject("thumbnailImage")
                                                    .optString("fileSize");

                                            // Writes the keys again so the content sent below
                                            // carries the server urls instead of the pre-upload
                                            // values.
                                            contentJson.put("sendstatus", 0);
                                            contentJson.put("sourceurl", msg.sourceUrl);
                                            contentJson.put("url", msg.thumbUrl);
                                            contentJson.put("size", msg.filesize);
                                            contentJson.put("picpath", msg.filePath);
                                            contentJson.put("picthumbpath", msg.thumbPath);
                                            contentJson.put("isEmotion", msg.isemotion);
                                            contentJson.put("message", msg.msgContent);
                                            isOk = true;
                                        } else
                                            isOk = false;
                                    } catch (Exception e) {
                                        isOk = false;
                                    }
                                } else
                                    isOk = false;
                            }
                            break;
                        case 13:
                            // 处理语音上传、刷新UI --并改变插入msg Temp 表的中的conntent的内容，方便后续删除
                            contentJson.put("sendstatus", 0);
                            contentJson.put("sourceurl", msg.thumbUrl);
                            contentJson.put("url", msg.sourceUrl);
                            contentJson.put("size", msg.filesize);
                            contentJson.put("path", msg.filePath);
                            contentJson.put("duration", msg.duration);
                            contentJson.put("message", msg.msgContent);
                            contentJson.put("sys", 0);

                            // 先入库
                            SDKCoreManager.getInstance().saveMsg(msg.subMsgType,msg.customResId,msg.msgType, contentJson
                                            .toString(),
                                    msg.superMsgType, msg.msgID, msg.converID,
                                    templateId, targetId);

                            // Voice goes through SDKCoreManager.uploadFile, whereas images use
                            // NtUploadFileManager directly.
                            String audioResult = SDKCoreManager.getInstance()
                                    .uploadFile(msg.filePath,
                                            NtUploadFileManager.FileType.VOICE);
                            if (!TextUtils.isEmpty(audioResult)) {
                                try {
                                    new JSONObject();
                                    JSONObject uploadJsonObject = new JSONObject(
                                            audioResult)
                                            .getJSONObject("data");
                                    // thumbUrl is the source file url. sourceUrl prefers
                                    // data.targetFile.url, and when targetFile is missing the
                                    // inner catch falls back to srcFile. With a response carrying
                                    // only srcFile, both urls end up equal.
                                    msg.thumbUrl = uploadJsonObject
                                            .getJSONObject("srcFile").optString("url", "");
                                    msg.msgContent = uploadJsonObject.getJSONObject("srcFile").optString("fileName");

                                    try {
                                        msg.sourceUrl = uploadJsonObject
                                                .getJSONObject("targetFile").optString("url", "");
                                    } catch (Exception e) {
                                        msg.sourceUrl = uploadJsonObject.getJSONObject("srcFile").optString("url", "");
                                    }

                                    contentJson.put("sendstatus", 0);
                                    contentJson.put("sourceurl", msg.thumbUrl);
                                    contentJson.put("url", msg.sourceUrl);
                                    contentJson.put("size", msg.filesize);
                                    contentJson.put("path", msg.filePath);
                                    contentJson.put("duration", msg.duration);
                                    contentJson.put("message", msg.msgContent);
                                    isOk = true;

                                } catch (Exception e) {
                                    isOk = false;
                                }
                            } else
                                isOk = false;
                            break;
                        case 14:
                            // Video content keeps the local cover path (picPath) and video path
                            // beside the urls, which matches the flat format paserReceiveMsg reads
                            // when "data" is absent.
                            contentJson.put("sendstatus", 0);
                            contentJson.put("url", msg.thumbUrl);
                            contentJson.put("picPath", msg.picPath);
                            contentJson.put("sourceurl", msg.videoUrl);
                            contentJson.put("videoPath", msg.videoPath);
                            contentJson.put("duration", msg.duration);
                            contentJson.put("message", msg.msgContent);
                            contentJson.put("sys", 0);//系统消息

                            SDKCoreManager.getInstance().saveMsg(msg.subMsgType,msg.customResId,msg.msgType, contentJson
                                            .toString(),
                                    msg.superMsgType, msg.msgID, msg.converID,
                                    templateId);
                            // Only the video file is uploaded. The cover url comes back from the
                            // server as screenshotProperties.
                            String videoResult = SDKCoreManager.getInstance()
                                    .uploadFile(msg.videoPath,
                                            NtUploadFileManager.FileType.VEDIO);
                            if (!TextUtils.isEmpty(videoResult)) {
                                try {
                                    JSONObject uploadJsonObject = new JSONObject(
                                            videoResult)
                                            .getJSONObject("data");
                                    // A missing screenshot block is tolerated, and thumbUrl keeps
                                    // its previous value. A missing srcFileProperties on the next
                                    // line is not tolerated and fails the message.
                                    try {
                                        msg.thumbUrl = uploadJsonObject
                                                .getJSONObject("screenshotProperties")
                                                .optString("url");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    JSONObject mSrcFileProperties = uploadJsonObject.getJSONObject("srcFileProperties");
                                    msg.videoUrl = mSrcFileProperties.optString("url");

                                    mSrcFileProperties.optInt("playTime", 0);

                                    // duration stays the length the caller passed to sendVideoMsg.
                                    contentJson.put("sendstatus", 0);
                                    contentJson.put("url", msg.thumbUrl);
                                    contentJson.put("picPath", msg.picPath);
                                    contentJson.put("sourceurl", msg.videoUrl);
                                    contentJson.put("videoPath", msg.videoPath);
                                    contentJson.put("duration", msg.duration);
                                    contentJson.put("message", msg.msgContent);
                                    isOk = true;
                                } catch (Exception e) {
                                    isOk = false;
                                }
                            } else
                                isOk = false;
                            break;
                        default:
                            break;
                    }
                    // Every message is registered, failed ones included. The failure branch calls
                    // onSendStatus(msgID, false), which only acts on ids it finds in sendingMap.
                    sendingMap.put(msg.msgID, msg);

                    // 网络异常,上传不成功
                    if (GlobalUtilFactory.getGlobalUtil().netStatus == 0
                            || !isOk) {
                        // Status 2 is the failed state that onSendStatus and findMsgsendStatus
                        // also use. The row is re-saved with the final content, then onSendStatus
                        // flips the list entry, writes the status, clears it from sendingMap and
                        // notifies listeners.
                        msg.sendStatus = 2;
                        SDKCoreManager.getInstance().saveMsg(msg.subMsgType,msg.customResId,msg.msgType, contentJson
                                        .toString(),
                                msg.superMsgType, msg.msgID, msg.converID,
                                templateId, targetId);
                        onSendStatus(msg.msgID, false);
                    } else {// 网络正常，上传成功
                        // On success the message stays in sendingMap until the core reports a
                        // receipt through onSendStatus. The indicator shows whether any message is
                        // still waiting.
                        SDKCoreManager.getInstance().sendMsg(msg.subMsgType,msg.customResId,msg.msgType, contentJson
                                        .toString(),
                                msg.superMsgType, msg.msgID, msg.converID,
                                msg.getFromUser(), msg.isShow);
                        if (nChatUICoreListener != null)
                            nChatUICoreListener
                                    .notifySendStatus(sendingMap.size() != 0);
                    }
                } catch (Exception e) {
                    // Any exception, including JSON errors, ends the task with only a stack trace.
                    // The message keeps whatever state the steps before it had set.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 发送默认顾客信息路径
     */
    public void sendDefaultTrail(String url) {
        SDKCoreManager.getInstance().sendDefaultTrail(url);
    }

    /**
     * 处理用户发的文本消息
     */
    public void sendTextMsg(String msgContent) {
        // Uses a fresh id and shows the message in the list.
        sendTextMsg(msgContent, MsgUtils.getMsgId(), true);
    }

    /**
     * 发送文本消息给客服 特殊消息特殊发送
     *
     * @param str
     * @return true :需要发送特殊消息,不需要去发送文本消息
     * fasle:需要去发送文本消息
     */
    private boolean specialTextMsg(String str) {
        //判断消息是否是转人工  如果是 去调用发送转人工的方法
        if (str != null && str.equals(nContext.getResources().getString(R.string.xn_swifttorobot)) &&
                getConversationManager().waiterType == 3) {
            sendRobotSwitchMsg();
            // True means the transfer request replaced the text, so the caller must not send it as
            // well.
            return true;
        }
        return false;
    }

    public void sendTextMsg(String str, String msgId, boolean isShow) {
        // An empty id drops the text silently, since tempMap and sendingMap both key on it.
        if (TextUtils.isEmpty(msgId)) return;
        if (specialTextMsg(str)) return;

        NMsg msg = createTextMsg(str, msgId);
        msg.isShow = isShow;

        // Queued before the list insert, but the upload runs asynchronously. With isShow false the
        // text is still sent, which is how business text reaches the waiter without appearing
        // locally.
        postFileACK(msg);
        if (isShow)
            addMsgQuenu(msg);
    }


    /**
     * 当前通道
     */
    public String getNtid() {
        return SDKCoreManager.getInstance().getNtid();
    }

    /**
     * 当前顾客id
     */
    public String getUserId() {
        return SDKCoreManager.getInstance().getUserId();
    }

    /***
     * 获取当前顾客的用户名
     * @return
     */
    public String getUserName() {
        return SDKCoreManager.getInstance().getUserName();
    }

    public void sendTextMsg2Net(String str, int mainType, int subType) {
        // Sends a text that carries subMsgType and customResId, and never adds it to the visible
        // list.
        NMsg msg = new NMsg();
        msg.msgType = 11;
        msg.superMsgType = 1;
        msg.subMsgType = mainType;
        msg.customResId = subType;
        msg.msgContent = NPhoneEmoji
                .encode(str);
        msg.msgID = MsgUtils.getMsgId();
        msg.msgTime = MsgUtils.getMsgTime();
        msg.converID = uiConverId;
        msg.sys = 0;
        postFileACK(msg);
    }

    /**
     * 创建左对齐的文本数据结构
     *
     * @param str
     * @return
     */
    private NMsg createLeftTextMsg(String str, String msgId) {
        // Content is a one-element rich-text array with text, textSize 14 and empty style fields.
        // superMsgType 2 is the value the receive parsers start from for incoming text.
        NMsg msg = new NMsg();
        JSONArray jsonArray = new JSONArray();
        JSONObject object;
        try {
            object = new JSONObject();
            object.put("text", str);
            object.put("textSize", 14);
            object.put("textStyles", "");
            object.put("richType", "");
            object.put("data", "");
            jsonArray.put(object);
            msg.msgContent = jsonArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        msg.msgType = 11;
        msg.superMsgType = 2;
        msg.msgID = msgId;
        msg.msgTime = MsgUtils.getMsgTime();
        msg.converID = uiConverId;
        msg.sys = 0;
        return msg;
    }

    /**
     * 创建文本类型的数据结构
     *
     * @param str
     * @param msgId
     * @return
     */
    public NMsg createTextMsg(String str, String msgId) {
        // The text is emoji-encoded before storing and sending. paserLocalHistoryMsg calls
        // NPhoneEmoji.decode on the "message" field when it rebuilds self-sent texts.
        NMsg msg = new NMsg();
        msg.msgType = 11;
        msg.superMsgType = 1;
        msg.msgContent = NPhoneEmoji
                .encode(str);
        msg.msgID = msgId;
        msg.msgTime = MsgUtils.getMsgTime();
        msg.converID = uiConverId;
        msg.sys = 0;
        return msg;
    }

    /**
     * 外部调用发送一条消息
     */
    public void showRightTextMsg(String msgcontent, int sendStatus) {
        // Sends the text as a normal outgoing message; sendStatus is not read.
        sendTextMsg(msgcontent);
    }

    /**
     * Both messages get new ids, and only the left one is shown. When savetoDb is true, the stored
     * row takes its content from the right-side text JSON, and its id, type and superMsgType 2
     * from the left one, so reloading sends it through the receive-side parser.
     */
    public void showLeftTextMsg(String msgcontent, int sendStatus, int superType, boolean savetoDb) {
        NMsg leftMsg = null;
        NMsg rightMsg = createTextMsg(msgcontent, MsgUtils.getMsgId());
        leftMsg = createLeftTextMsg(msgcontent, MsgUtils.getMsgId());
        leftMsg.sendStatus = sendStatus;
        leftMsg.savetodb = false;
        // 保存在数据库
        if (savetoDb)
            SDKCoreManager.getInstance().saveMsg(leftMsg.subMsgType,leftMsg.customResId,leftMsg.msgType, NtMsgUtil.getTextMsgJson(rightMsg)
                            .toString(),
                    leftMsg.superMsgType, leftMsg.msgID, leftMsg.converID,
                    GlobalUtilFactory.getGlobalUtil().templateId);
        addMsgQuenu(leftMsg);
    }

    /**
     * 在历史列表中显示一条text消息
     */
    public void showTextMsg(String msgcontent) {
        // Local-only line: shown with status 1, but never sent or stored.
        NMsg msg = createTextMsg(msgcontent, MsgUtils.getMsgId());
        msg.sendStatus = 1;
        addMsgQuenu(msg);
    }

    public void sendPicMsg(String localPath, String filePath, int isEmo) {
        sendPicMsg(localPath, filePath, isEmo, MsgUtils.getMsgId());
    }

    // 这个是用来重新发送图片的
    public void sendPicMsg(final String imgPath, String thumbPath,
                           int isEmo, String msgid) {
        // Passing an existing msgid on a resend lets the new entry replace the failed one in
        // tempMap, because tempMap is keyed by id.
        NMsg msg = new NMsg();
        msg.msgType = 12;
        msg.superMsgType = 1;
        msg.thumbPath = thumbPath;
        msg.filePath = imgPath;
        msg.msgTime = MsgUtils.getMsgTime();
        msg.msgID = msgid;
        msg.isemotion = isEmo;
        msg.sys = 0;
        msg.converID = uiConverId;
        postFileACK(msg);
        addMsgQuenu(msg);
    }

    public void sendVideoMsg(String videoPath, String filePath,
                             float vedioTimeLength) {
        sendVideoMsg(videoPath, filePath, vedioTimeLength, MsgUtils.getMsgId());
    }

    public void sendVideoMsg(String videoPath, String filePath, float vedioTimeLength, String msgId) {
        // The first argument becomes the cover picture path (picPath) and the second the video
        // file that postFileACK uploads.
        NMsg msg = new NMsg();
        msg.superMsgType = 1;
        msg.msgTime = MsgUtils.getMsgTime();
        msg.msgType = 14;
        msg.picPath = videoPath;
        msg.sys = 0;
        msg.videoPath = filePath;
        msg.msgID = msgId;
        msg.duration = vedioTimeLength;
        msg.converID = uiConverId;
        // With no video file, the method returns before anything is sent or shown.
        if (TextUtils.isEmpty(filePath))
            return;
        postFileACK(msg);
        addMsgQuenu(msg);
    }

    /***
     * 发送语音
     *
     * @param voicePath
     * @param duration
     */
    public void sendVoiceMsg(final String voicePath, float duration) {
        sendVoiceMsg(voicePath, duration, MsgUtils.getMsgId());
    }

    /**
     * 发送语音
     *
     * @param voicePath
     * @param duration   语音持续时间
     * @param msgId
     */
    public void sendVoiceMsg(final String voicePath, float duration, String msgId) {
        NMsg msg = new NMsg();
        msg.superMsgType = 1;
        msg.msgType = 13;
        msg.filePath = voicePath;
        msg.msgTime = MsgUtils.getMsgTime();
        msg.duration = duration;
        msg.msgID = msgId;
        msg.sys = 0;
        msg.converID = uiConverId;
        // An empty voice path returns before anything is sent or shown.
        if (TextUtils.isEmpty(voicePath))
            return;
        postFileACK(msg);
        addMsgQuenu(msg);
    }

    /**
     * 发送转人工消息
     */
    public void sendRobotSwitchMsg() {
        // Sends the transfer request, then adds a local echo line through showTextMsg. The echo is
        // not stored or sent.
        SDKCoreManager.getInstance().sendRobotSwitchArtificial(uiConverId, SDKCoreManager.getInstance().getNtid(),
                GlobalUtilFactory.getGlobalUtil().templateId);

        //这里需要本地展示一条已转人工的数据
        showTextMsg(nContext.getResources().getString(R.string.xn_swifttorobot));
    }

    /***
     * 发送系统消息
     *
     * @param nmsgid
     * @param str
     * @param msgtype
     * @return
     */
    public NMsg sendSystemMsg(String nmsgid, String str, long msgtype) {
        // 系统自带滴消息，属于个人，需要去除以前滴数据
        removeSameMsg(nmsgid);
        // The third argument is used as a timestamp, not a type.
        NMsg msg = getnMsg(nmsgid, str, msgtype);
        addMsgQuenu(msg);
        // Always returns null. Callers that assign the result to lastMsg therefore stop at their
        // null check, so system lines never reach listTemps, notifications or the unread logic.
        return null;//此处返回空
    }

    @NonNull
    private NMsg getnMsg(String nmsgid, String str, long msgtype) {
        // 0 means "use now", and any other value is taken as the message time. For example
        // getnMsg("evaluate", s, 0) is stamped with MsgUtils.getMsgTime().
        long msgSystemTime = msgtype == 0 ? MsgUtils.getMsgTime() : msgtype;
        NMsg msg = new NMsg(nmsgid);
        msg.msgType = 11;
        // superMsgType 0 marks a system line. onSendStatus never flips its status, and the unread
        // summary uses its raw message text.
        msg.superMsgType = 0;
        msg.msgContent = str;
        msg.msgID = nmsgid;
        msg.sys = 0;
        msg.msgTime = msgSystemTime;
        msg.converID = uiConverId;
        return msg;
    }

    /***
     * 发送系统消息
     *
     * @param nmsgid
     * @param str
     */
    public void sendSystemMsg(String nmsgid, String str) {
        // Lines with an empty id are dropped, because tempMap needs a key.
        if (TextUtils.isEmpty(nmsgid))
            return;
        // Every id except "logo" is shown. "logo" is shown only while enterpiseLogoVisiblity is
        // false.
        if (!"logo".equals(nmsgid) || !GlobalUtilFactory.enterpiseLogoVisiblity)
            sendSystemMsg(nmsgid, str, MsgUtils.getMsgTime());
    }

    /**
     * 发送评价信息
     *
     * @param flag
     * @param isCallBack
     * @param evaluations
     */
    public void sendValuationMsg(int flag, String isCallBack,
                                 RemoteEvaluationConversion.NtEvaluation... evaluations) {
        SDKCoreManager.getInstance().sendEvaluation(uiConverId, flag, isCallBack, evaluations);
    }

    /**
     * 根据消息的id移除
     *
     * @param msgids
     */
    public void removeSameMsg(String... msgids) {
        // Returns early on no ids or an empty list, and refreshes only when at least one id was
        // actually present.
        if (null == msgids || tempMap.size() == 0)
            return;
        boolean flag = false;
        synchronized (this) {
            for (String id : msgids) {
                if (tempMap.containsKey(id)) {
                    flag = true;
                    tempMap.remove(id);
                }
            }
            if (!flag) {
                return;
            }
            List<NMsg> chatListItems = new ArrayList<>();
            Iterator iter = tempMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                NMsg cv = (NMsg) entry.getValue();
                chatListItems.add(cv);
            }
            //按照时间从小--大， 升序
            Collections.sort(chatListItems, new Comparator<NMsg>() {
                @Override
                public int compare(NMsg o1, NMsg o2) {
                    return Long.compare(o1.msgTime, o2.msgTime);
                }
            });
            // Mode 1 with a null message tells the UI the whole list was replaced after a removal.
            if (nChatUICoreListener != null) {
                nChatUICoreListener.onNotifyFreshListview(chatListItems, null, 1);
            }
        }
    }

    /**
     * Clearing the list and then calling changeMsgStatus means any message still at status 0 comes
     * back as a failed entry, because changeMsgStatus re-adds it.
     */
    public void clearMsgquene() {
        synchronized (this) {
            if (tempMap != null && !tempMap.isEmpty()) {
                tempMap.clear();
            }
        }
        // 判断是否失败的消息
        changeMsgStatus();
    }

    /**
     * 给消息列表添加一条数据
     *
     * @param msg
     */
    public void addMsgQuenu(NMsg msg) {
        synchronized (this) {
            try {
                // Hidden messages (isShow false) never enter the list, even though postFileACK
                // still sends them.
                if (msg != null && !msg.isShow)
                    return;
                if (msg == null)
                    return;
                // clientType 1 accepts a message when its converID contains the template id or is
                // empty, when toUser is empty, or when toUser equals the global toUser. clientType
                // 2 accepts an empty or template-matching converID. Any other clientType shows
                // nothing.
                boolean checkFlag = false;
                //匹配templateId
                if (GlobalUtilFactory.getGlobalUtil().clientType == 1) {
                    if (msg.converID.contains(GlobalUtilFactory.getGlobalUtil().templateId)
                            || TextUtils.isEmpty(msg.converID)
                            || TextUtils.isEmpty(msg.toUser) || (msg.toUser.length() != 0 && msg.toUser.equals(GlobalUtilFactory.getGlobalUtil().toUser)))
                        checkFlag = true;
                } else if (GlobalUtilFactory.getGlobalUtil().clientType == 2) {

                    if (TextUtils.isEmpty(msg.converID) || msg.converID.contains(GlobalUtilFactory.getGlobalUtil().templateId))
                        checkFlag = true;
                }

                if (checkFlag) {
                    //说明不是欢迎语 需要校准处理到服务器的时间
                    if (msg.msgTime <= 0)
                        msg.msgTime = MsgUtils.getMsgTime();
                    if (GlobalUtilFactory.getGlobalUtil().clientType == 1) {
                        // For clientType 1, a second "conversationsum" line replaces the first
                        // entry whose content is a suffix of the new text. With no such entry, the
                        // new line gets id "conversationsum" plus a fresh id, so both summaries
                        // stay.
                        if (tempMap.containsKey(msg.msgID) && msg.msgID.equals("conversationsum")) {
                            boolean flag = false;
                            NMsg nMessage = null;
                            Set<Map.Entry<String, NMsg>> entrySet = tempMap.entrySet();
                            for (Map.Entry<String, NMsg> entry : entrySet) {
                                String value = entry.getValue().msgContent;
                                if (msg.msgContent.endsWith(value)) {
                                    flag = true;
                                    nMessage = entry.getValue();
                                    break;
                                }
                            }
                            if (flag) {
                                tempMap.remove(nMessage.msgID);
                            } else {
                                msg.msgID = "conversationsum" + MsgUtils.getMsgId();
                            }
                        }
                    }
                    if (GlobalUtilFactory.getGlobalUtil().clientType == 2) {
                        // For clientType 2, a message with non-zero sys removes the first entry
                        // with identical content. A repeated welcome or notice text then replaces
                        // the old copy instead of stacking.
                        if (msg.sys != 0) {
                            Set<Map.Entry<String, NMsg>> entrySet = tempMap.entrySet();
                            for (Map.Entry<String, NMsg> entry : entrySet) {
                                String value = entry.getValue().msgContent;
                                if (null != msg.msgContent && null != value && msg.msgContent.equals(value)) {
                                    tempMap.remove(entry.getValue().msgID);
                                    break;
                                }
                            }
                            if (msg.sys == 1) {//说明是欢迎消息
                                welcomeTipTime = msg.msgTime;
                            }
                        }
                    }

                    // Only one logo entry is ever kept; later ones are ignored.
                    if (msg.msgID.equals("logo") &&
                            tempMap.containsKey("logo")) {
                        return;
                    }
                    // 预测消息占位，收到其他消息时移除
                    if (tempMap.containsKey("msgPredict")) {
                        if (!msg.msgID.equals("msgPredict")) {
                            if (!msg.msgID.startsWith("as")) {
                                tempMap.remove("msgPredict");
                            }
                        } else
                            return;
                    }

                    // put replaces any entry with the same id. This is how a receipt re-add in
                    // onSendStatus updates the existing bubble.
                    tempMap.put(msg.msgID, msg);
                    List<NMsg> chatListItems = new ArrayList<>();
                    Iterator iter = tempMap.entrySet().iterator();
                    while (iter.hasNext()) {
                        Map.Entry entry = (Map.Entry) iter.next();
                        NMsg cv = (NMsg) entry.getValue();
                        //增加判断是否同一个 templateId
                        if (!TextUtils.isEmpty(cv.toUser) && !cv.toUser.contains(GlobalUtilFactory.getGlobalUtil().templateId)
                                || !TextUtils.isEmpty(cv.converID) && !cv.converID.contains(GlobalUtilFactory.getGlobalUtil().templateId)) {
                            NLogger.e("一个会话,出现两种 templateId !" +
                                    "toUser=" + cv.toUser + "; converID=" + cv.converID + "; templateId=" + GlobalUtilFactory.getGlobalUtil().templateId);
                            continue;
                        }
                        chatListItems.add(cv);
                    }
                    // Sorts by msgTime in ascending order.
                    Collections.sort(chatListItems, new Comparator<NMsg>() {
                        @Override
                        public int compare(NMsg o1, NMsg o2) {
                            if (o1.msgTime == o2.msgTime)
                                return 0;
                            if (o1.msgTime - o2.msgTime < 0)
                                return -1;
                            return 1;
                        }
                    });// 按照时间从小--大， 升序
                    if (nChatUICoreListener != null) {
                        NLogger.t("UI刷新").i("addMsgQuenu,消息内容：%s", msg.toString());
                        // Mode 2 carries the message that caused the refresh, so the UI can tell
                        // it apart from the rest of the list.
                        nChatUICoreListener.onNotifyFreshListview(chatListItems, msg, 2);
                    }
                }
            } catch (Exception e) {
                // Any exception, for example a null converID reaching contains, drops the message
                // and leaves the list as it was.
                e.printStackTrace();
            }
        }
    }

    /***
     * 显示本地历史消息
     *
     * @param msgQuene 条数
     * @param saveTodb
     */
    public boolean showHistoryMsgForDb(int msgQuene, boolean saveTodb) {
        // isVisitor always returns false in this class, so the local load always goes ahead.
        if (getInstance().isVisitor()) {
            return false;
        }
        GlobalUtilFactory.getGlobalUtil().isLoadHistory = false;
        // saveTodb is passed as getHistoryMsgFromLocal's flag. False means paging backward from
        // the oldest shown message, which is how getHistoryFromNet calls it; true loads the newest
        // rows.
        Map<String, NMsg> listHistroy = getHistoryMsgFromLocal(msgQuene, saveTodb, true);
        Log.i("本地历史消息", "数量: " + listHistroy.size() + "  内容: " + listHistroy.toString());
        handleHistroyMsg(listHistroy);
        // True when at least one local row was parsed into a message.
        return listHistroy.size() > 0;
    }

    /**
     * 获取已咨询列表，并按时间降序回调
     */
    public void showHistoryCurrentMsg(final OnRefreshCurrentMsgListener listener) {
        // Runs on a pool thread, and the listener is called there too. With no stored chats the
        // listener is not called at all.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                Map<String, LorrolorChatListBean> chatListMap = getHistoryCurrentMsgFromLocal();
                if (chatListMap != null && chatListMap.size() != 0) {
                    List<LorrolorChatListBean> chatList = new ArrayList<>();
                    for (Map.Entry<String, LorrolorChatListBean> entry : chatListMap.entrySet()) {
                        chatList.add(entry.getValue());
                    }
                    //按照时间从大--小， 降序
                    Collections.sort(chatList, new Comparator<LorrolorChatListBean>() {
                        @Override
                        public int compare(LorrolorChatListBean o1, LorrolorChatListBean o2) {
                            // Reversed arguments sort the chat list newest first.
                            return Long.compare(o2.lastMsgTime, o1.lastMsgTime);
                        }
                    });
                    NLogger.t("已咨询列表").i("最后listener=" + String.valueOf(listener));
                    listener.OnRefreshCurrentMsg(chatList);
                }
            }
        });
    }

    private void notifyShowHistoryTips(final List<NMsg> listMessage, final int flag) {
        // 定位历史评价及时间
        String historyMsgId = getConversationManager().newMsgId;
        Long historyMsgTime = getConversationManager().newMsgTime;

        long longtime = 0l;
        // When the first unread message is still in the list, the history marker sits just before
        // it, for example a message at 1000 gives 999. Otherwise longtime stays 0 and the UI gets
        // false.
        if (!TextUtils.isEmpty(historyMsgId) && tempMap.containsKey(historyMsgId)) {
            NMsg msgHis = (NMsg) tempMap
                    .get(historyMsgId);
            longtime = msgHis.msgTime - 1;
        }
        if (nChatUICoreListener != null) {
            // Mode 3 marks a history load; the marker callback follows right after the list.
            nChatUICoreListener.onNotifyFreshListview(listMessage, null, 3);
            nChatUICoreListener
                    .onNotifyFreshHistoryMsg(longtime > 0, longtime);
        }
    }

    /**
     * 处理历史消息
     */
    public synchronized int handleHistroyMsg(Map<String, NMsg> listTemps) {
        // A null map loads nothing and returns 0.
        if (null == listTemps) {
            return 0;
        }
        List<NMsg> chatListItems = new ArrayList<>();
        Iterator iter = listTemps.keySet().iterator();
        // Existing ids win, so a live or freshly sent entry is never overwritten by its older
        // history copy.
        while (iter.hasNext()) {
            String id = (String) iter.next();
            if (!tempMap.containsKey(id))
                tempMap.put(id, listTemps.get(id));
        }
        iter = tempMap.entrySet().iterator();
        while (iter.hasNext()) {
            Map.Entry entry = (Map.Entry) iter.next();
            NMsg tempMsg = (NMsg) entry.getValue();
            chatListItems.add(tempMsg);
        }
        Collections.sort(chatListItems, new Comparator<NMsg>() {
            @Override
            public int compare(NMsg o1, NMsg o2) {
                return Long.compare(o1.msgTime, o2.msgTime);
            }
        });
        notifyShowHistoryTips(chatListItems, 1);
        // Returns the size of the whole merged list, not just the number of history items added.
        // Unlike addMsgQuenu, this path does no template filtering.
        return chatListItems.size();
    }


    /**
     * listener监听，接收消息,消息入口（在线消息）
     */
    @Override
    public void onReceiveMsg(String conversationId, String jsonString) {
        // A null map selects live mode, in which messages go to addMsgQuenu, notifications and
        // unread handling.
        onReceiveMsg(conversationId, jsonString, null);
    }

    /***
     * 开始处理解析消息
     */
    public void paserReceiveMsg(String templateId, Map<String, NMsg> listTemps, JSONObject jso) {
        try {
            NImLifecycleManager.newEvent(2);

            String message = jso.optString("msgContent", "");
            // Payloads without msgContent are dropped before any state changes.
            if (TextUtils.isEmpty(message)) {
                return;
            }

            int msgType = jso.optInt("msgType", 11);
            jso.optInt("superMsgType", 1);
            String msgID = jso.optString("msgId", "");

            long msgTime = jso.optLong("msgTime", 0);
            String destUserId = jso.optString("toUsers", "");

            ConversationInfo info = null;
            boolean showMsg = true;

            // The id is accepted under either key casing.
            String converId = jso.optString("converId", "");
            if (converId.isEmpty())
                converId = jso.optString("converid", "");
            String waiterId = jso.optString("waiterId", "");
            // In live mode (listTemps null) a message is shown only if its converId contains the
            // current template id. In history mode it must start with it. For example, with
            // template "a", a live message for "b_1" is hidden.
            if (!TextUtils.isEmpty(converId)) {
                info = getConversationManager().getConversationInfo(converId);
                if (info != null)
                    info.setLastMsgTime(System.currentTimeMillis());
                if (converId.startsWith(GlobalUtilFactory.getGlobalUtil().templateId) ||
                        listTemps == null)
                    showMsg = true;
                else
                    showMsg = false;
                if (null == listTemps && !converId.contains(GlobalUtilFactory.getGlobalUtil().templateId))
                    showMsg = false;
            }
            // While a conversation is open, messages from any other conversation are hidden,
            // including ones with no converId at all.
            if (!TextUtils.isEmpty(uiConverId) && !converId.equals(uiConverId)) {
                showMsg = false;
            }

            // 10010 is handled exactly like plain text.
            if (10010 == msgType)
                msgType = 11;
            NMsg lastMsg = null;
            // msgContent must itself be a JSON object. Anything else throws, and the outer catch
            // drops the message.
            JSONObject notifyJSON = new JSONObject(message);
            String userName2 = null;
            if (notifyJSON.has("fromuser")) {
                JSONObject fromuserjson = notifyJSON.optJSONObject("fromuser");
                userName2 = fromuserjson.optString("showname", "");
            }
            /**文字*/
            if (11 == msgType) {
                int sys = notifyJSON.optInt("sys", -1);
                // sys 3 text is not shown.
                if (sys == 3) {
                    //评价的文字消息，暂不处理
                    return;
                }
                String messageTemp = message;
                // The p and br tags are stripped only when both <p> and </p> are present.
                if (messageTemp.contains("<p>") && messageTemp.contains("</p>")) {
                    messageTemp = messageTemp.replace("<p>", "");
                    messageTemp = messageTemp.replace("</p>", "");
                    messageTemp = messageTemp.replace("<br>", "");
                    messageTemp = messageTemp.replace("</br>", "");
                }

                JSONArray richTextArray = new RichTextBean().parseRichText(messageTemp);
                lastMsg = new NMsg();
                lastMsg.msgType = msgType;
                lastMsg.superMsgType = 2;
                lastMsg.msgContent = richTextArray.toString();
                lastMsg.msgID = msgID;
                lastMsg.userName = userName2;
                lastMsg.sys = sys;
                lastMsg.converID = converId;
                // One image element is enough to mark the message as mixed picture and text, which
                // changes the unread summary below.
                for (int i = 0; i < richTextArray.length(); i++) {
                    String key = richTextArray.getJSONObject(i).optString("richType");
                    if (key.equals("image")) {
                        lastMsg.isPicText = true;
                        break;
                    }
                }
                //图文混合
                int usertype = notifyJSON.optInt("usertype", 1);
                findMsgsendStatus(lastMsg, notifyJSON);
                findSuperMsgType(lastMsg, usertype);//确定图文混排的参数左右消息
            } else if (17 == msgType) {
                //“新消息”
                lastMsg = new NMsg();
                lastMsg.msgType = 17;
                lastMsg.msgID = msgID;
                lastMsg.sys = 0;
                lastMsg.msgContent = "unknown";
                lastMsg.userName = userName2;
                // Type 17 takes the open conversation's id, not the payload's.
                lastMsg.converID = uiConverId;
                if (GlobalUtilFactory.getGlobalUtil().clientType == 1) {
                    lastMsg.superMsgType = 1;
                } else {
                    lastMsg.superMsgType = 2;
                }
            } else if (12 == msgType) {// 图片
                lastMsg = new NMsg();
                lastMsg.msgType = 12;
                lastMsg.msgID = msgID;
                JSONObject picjson = new JSONObject(message);
                String photoname = picjson.optString("message");
                lastMsg.picName = photoname;
                lastMsg.msgContent = lastMsg.picName;
                lastMsg.thumbPath = picjson.optString("picthumbpath");
                lastMsg.thumbUrl = picjson.optString("url");
                lastMsg.sourceUrl = picjson.optString("sourceurl");
                lastMsg.filePath = picjson.optString("picpath");
                lastMsg.filesize = picjson.optString("size");
                lastMsg.extension = picjson.optString("extension");
                lastMsg.sys = picjson.optInt("sys");
                int usertype = picjson.optInt("usertype", 1);
                lastMsg.superMsgType = 2;
                lastMsg.userName = userName2;
                lastMsg.converID = converId;
                NLogger.t("接收图片").i("presenter,sourceUrl=" +
                        lastMsg.sourceUrl + "thumbUrl=" + lastMsg.thumbUrl);
                findMsgsendStatus(lastMsg, picjson);
                findSuperMsgType(lastMsg, usertype);//确定图文混排的参数左右消息
            } else if (13 == msgType) {// 语音
                lastMsg = new NMsg();
                lastMsg.msgType = 13;
                lastMsg.msgID = msgID;
                JSONObject audiojson = new JSONObject(message);
                String photoname = audiojson.optString("message");
                lastMsg.picName = photoname;
                lastMsg.msgContent = lastMsg.picName;
                lastMsg.thumbUrl = audiojson.optString("url");
                lastMsg.thumbPath = audiojson.optString("path");
                lastMsg.filesize = audiojson.optString("size");
                lastMsg.duration = audiojson.optInt("duration");
                lastMsg.sys = audiojson.optInt("sys");
                // Voice defaults to usertype 2, unlike images.
                int usertype = audiojson.optInt("usertype", 2);
                lastMsg.superMsgType = 2;
                lastMsg.userName = userName2;
                lastMsg.converID = converId;
                findMsgsendStatus(lastMsg, audiojson);
                findSuperMsgType(lastMsg, usertype);//确定图文混排的参数左右消息
            } else if (msgType == 14) {//视频
                JSONObject audiojson = new JSONObject(message);
                lastMsg = new NMsg();
                lastMsg.msgID = msgID;
                lastMsg.userName = userName2;
                lastMsg.msgType = 14;
                // Two layouts are accepted: a nested "data" block with srcFileProperties and
                // screenshotProperties, or the flat keys that postFileACK writes for video.
                if (audiojson.has("data")) {
                    JSONObject staffjson = audiojson.getJSONObject("data");
                    //源文件对象
                    JSONObject mSrcFileProperties = staffjson.getJSONObject("srcFileProperties");
                    try {
                        JSONObject mScreenshotProperties = staffjson.getJSONObject("screenshotProperties");
                        lastMsg.picName = mScreenshotProperties.optString("fileName");
                        lastMsg.thumbUrl = mScreenshotProperties.optString("url");
                        lastMsg.picPath = mScreenshotProperties.optString("path");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    lastMsg.videoPath = mSrcFileProperties.optString("path");
                    lastMsg.videoUrl = mSrcFileProperties.optString("url");
                } else {
                    lastMsg.thumbUrl = audiojson.optString("url");
                    lastMsg.sourceUrl = audiojson.optString("sourceurl");
                    lastMsg.duration = audiojson.optInt("duration");
                    lastMsg.videoPath = audiojson.optString("videoPath");
                    lastMsg.picPath = audiojson.optString("picPath");

                }


                // findMsgsendStatus below overwrites this with its 1/2 mapping.
                lastMsg.sendStatus = audiojson.optInt("sendstatus");
                //如果没有【usertype】 需要取默认值 这里的默认值处理客服消息 默认是2
                int usertype = audiojson.optInt("usertype", 2);
                lastMsg.converID = converId;
                findMsgsendStatus(lastMsg, audiojson);
                findSuperMsgType(lastMsg, usertype);//确定图文混排的参数左右消息
                // Video sys defaults to -1. Image and voice use optInt's default of 0.
                lastMsg.sys = audiojson.optInt("sys", -1);
            } else if (msgType == 10) {
                // Type 10 is what onRobotSwitchResult builds. For clientType 2 the failure line is
                // always added, whatever showMsg says, and only the queue notification waits for
                // showMsg. sendSystemMsg returns null, so parsing stops after this.
                if (GlobalUtilFactory.getGlobalUtil().clientType == 2) {
                    lastMsg = sendSystemMsg("swiftTRobotFailed", nContext.getResources().getString(R.string.xn_swiftTorobot), msgTime);
                    if (null != nChatUICoreListener && showMsg) {
                        nChatUICoreListener.notifyGiveUPQuene(false);
                    }
                }
            } else if (msgType == 15) {//超媒体
                lastMsg = new NMsg();
                lastMsg.userName = userName2;
                lastMsg.msgType = 15;
                lastMsg.msgID = msgID;
                lastMsg.sys = 0;
                // Positions 10 and 11 carry a snapshot. With non-empty hyperhtml on a visible
                // message the snapshot view opens and nothing is added to the list.
                int position = notifyJSON.optInt("position");
                String hyperlink_url = notifyJSON.optString("hyperurl");
                String hyperlink_html = notifyJSON.optString("hyperhtml");

                //position 为10/11的数据为快照
                if (position != 10 && position != 11) {
                    lastMsg.position = position;
                    String simpleHyperMedia = notifyJSON.optString("message");
                    // The title is the second "##" part. With one part, msgContent is left unset.
                    String[] contents = simpleHyperMedia.split("##");
                    lastMsg.hyperurl = hyperlink_url;
                    lastMsg.hyperhtml = hyperlink_html;

                    if (contents.length > 1) {
                        lastMsg.hypertext = contents[1];//目前只处理标题
                        lastMsg.msgContent = lastMsg.hypertext;
                    }
                    int usertype = notifyJSON.optInt("usertype", 1);
                    lastMsg.converID = converId;
                    findMsgsendStatus(lastMsg, notifyJSON);
                    findSuperMsgType(lastMsg, usertype);//确定超媒体点击展示的左右消息
                } else if (!TextUtils.isEmpty(hyperlink_html) && nChatUICoreListener != null && showMsg) {
                    nChatUICoreListener.notifySnapView(hyperlink_url, hyperlink_html, position);
                    return;
                }
                try {
                    // A "snaphyperhtml" field also opens the snapshot view and takes priority over
                    // adding the item to the list.
                    String snapHyperHtml = notifyJSON.optString("snaphyperhtml", "");
                    String snapHyperUrl = notifyJSON.optString("hyperUrlSnap", "");
                    NLogger.t("超媒体").i("超媒体链接html = " + snapHyperHtml);
                    if (!TextUtils.isEmpty(snapHyperHtml) && nChatUICoreListener != null && showMsg) {
                        nChatUICoreListener.notifySnapView(snapHyperUrl, snapHyperHtml, position);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Every other type is handled through its "sys" code.
                NLogger.t("接收消息ui层-系统消息").json(message);

                int sys = notifyJSON.optInt("sys", -1);
                // sys 4 in clientType 1 becomes an "evaluate" line. Without a "message" key the
                // text is the two conversation ids joined by spaces.
                if (sys == 4) {
                    String value = notifyJSON.optString("message", converId + "     "
                            + uiConverId);

                    if (GlobalUtilFactory.getGlobalUtil().clientType == 1 && !TextUtils.isEmpty(value)) {
                        // 发送跳转提示消息
                        sendSystemMsg("evaluate", value, msgTime);
                        return;
                    }
                } else if (sys == 5) {//处理评价结果消息
                    // sys 5 in clientType 2 always ends parsing here. With an open conversation,
                    // text containing "result" is ignored and anything else is reported as the
                    // evaluation result.
                    if (GlobalUtilFactory.getGlobalUtil().clientType == 2) {
                        if (!TextUtils.isEmpty(uiConverId)) {
                            String value = notifyJSON.optString("message", "");
                            if (value.contains("result")) {
                                return;
                            }
                            if (nChatUICoreListener != null && showMsg)
                                nChatUICoreListener
                                        .onNotifyEvaluatedResult(0, value, msgTime);
                        }
                        return;
                    } else if (GlobalUtilFactory.getGlobalUtil().clientType == 1
                            && !TextUtils.isEmpty(message))
                        try {
                            // clientType 1 shows the text as an "evaluate" system line. The
                            // returned null stops parsing after that.
                            String value = notifyJSON.optString("message", "");
                            lastMsg = sendSystemMsg("evaluate", value,
                                    msgTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                } else if (sys == 6) {
                    //发送跳转提示消息
                    if (GlobalUtilFactory.getGlobalUtil().clientType == 1) {
                        String value = notifyJSON.optString("message");
                        if (!TextUtils.isEmpty(value)) {
                            lastMsg = sendSystemMsg("conversationsum", value,
                                    msgTime);
                        } else {
                            lastMsg = sendSystemMsg("conversationsum", value, msgTime);
                        }
                    }
                } else if (sys == 9 && GlobalUtilFactory.getGlobalUtil().clientType == 2) {//收到机器人消息
                    String msg_sys = notifyJSON.optString("message");
                    NLogger.t("发送消息-转人工").i("robotmsg=" + msg_sys);
                    getInstance().removeSameMsg("swiftTRobotFailed", "queen", "offline", "serverfailed");
                    if (msgID.equals(receiveSwiftmsgId))
                        return;
                    receiveSwiftmsgId = msgID;
                    if (TextUtils.isEmpty(msg_sys)) {
                        return;
                    }
                    lastMsg = sendSystemMsg("swiftToRobot", msg_sys, msgTime);
                }
            }
            // position 为1000的超媒体显示在底部
            if (msgType == 15 &&
                    lastMsg.position == 1000) {
                if (nChatUICoreListener != null && showMsg)
                    nChatUICoreListener.notifyRreshButtomHyperMedia(lastMsg.hyperurl, lastMsg.hyperhtml);
                return;
            }
            // Null covers every system-line branch, because sendSystemMsg returns null.
            if (lastMsg == null) {
                return;
            }
            lastMsg.toUser = destUserId;
            // The payload time is used as is. A missing time (0) is later replaced by addMsgQuenu
            // with the current time.
            lastMsg.msgTime = msgTime;

            // History mode only collects into the map; addMsgQuenu is not called.
            if (showMsg) {
                if (listTemps == null)
                    addMsgQuenu(lastMsg);
                else {
                    listTemps.put(lastMsg.msgID, lastMsg);
                }
            }

            // 未读消息管理
            String lastMsgString2 = "";
            // Builds the one-line summary used in notifications and unread callbacks: a resource
            // label for media, the raw message for system text, and the joined text elements for
            // rich text.
            Resources resources = nContext
                    .getResources();
            if (lastMsg.msgType == 12) {
                lastMsgString2 = resources
                        .getString(R.string.nt_picture_message);
            } else if (lastMsg.msgType == 14) {
                lastMsgString2 = resources
                        .getString(R.string.nt_video_message);
            } else if (lastMsg.msgType == 15) {
                lastMsgString2 = resources
                        .getString(R.string.nt_hypermedia_message);
            } else if (lastMsg.msgType == 17) {
                lastMsgString2 = resources.getString(R.string.nt_text_message);
            } else if (lastMsg.msgType == 13) {
                lastMsgString2 = resources
                        .getString(R.string.nt_voice_message);
            } else if (lastMsg.msgType == 11) {
                // 判断是否是系统消息
                if (lastMsg.superMsgType == 0) {
                    lastMsgString2 = notifyJSON.optString("message");
                } else if (lastMsg.isPicText) {
                    JSONArray lastMsgArray = new JSONArray(lastMsg.msgContent);
                    lastMsgArray.getJSONObject(0);
                    String text = "";
                    // For mixed text, elements are joined until the first image. If no text came
                    // before it, the picture label is added. For example "hi", image, "there"
                    // gives "hi", while image, "x" gives the picture label.
                    for (int j = 0; j < lastMsgArray.length(); j++) {
                        JSONObject jsonObject = lastMsgArray.getJSONObject(j);
                        String elementStr = jsonObject.optString("text", "");
                        String richType = jsonObject.optString("richType", "");
                        if (!TextUtils.isEmpty(elementStr.trim())) {
                            text = text + elementStr;
                        } else if (TextUtils.isEmpty(elementStr.trim())
                                && richType.equals("image")) {
                            if (TextUtils.isEmpty(text.trim())) {
                                text = text
                                        + nContext.getResources()
                                        .getString(R.string.xn_function_picture);
                            }
                            break;
                        }
                    }

                    lastMsgString2 = text;
                } else {
                    JSONArray lastMsgArray = new JSONArray(lastMsg.msgContent);
                    lastMsgArray.getJSONObject(0);
                    String text = "";
                    for (int j = 0; j < lastMsgArray.length(); j++) {
                        JSONObject jsonObject = lastMsgArray.getJSONObject(j);
                        String elementStr = jsonObject.optString("text", "");
                        jsonObject.optString("richType", "");
                        if (!TextUtils.isEmpty(elementStr.trim())) {
                            text = text + elementStr;
                        }
                    }
                    lastMsgString2 = text;
                }

            }


            String templateId_tmp = "";
            try {
                // The target id is the converId up to its last "_", so "abc_123" gives "abc". A
                // converId without "_" makes substring throw, and the method returns before
                // notifications and unread handling.
                templateId_tmp = converId.substring(0, converId.lastIndexOf("_"));
            } catch (Exception ex) {
                return;
            }
            // 点击通知进入到具体的会话
            try {
                // A system notification appears only for live messages on push channel 1, when the
                // app is in the background, outside the chat window, not of type 19, and not
                // already notified for this msgID.
                if (listTemps == null && GlobalUtilFactory.PUSH_CHANNEL == 1
                        && !LifecycleHandler.getInstance().isApplicationInForeground() && lastMsg.msgType != 19
                        && !LifecycleHandler.getInstance().isInChatWindow() && !allMsgQuene.containsKey(lastMsg.msgID)) {
                    allMsgQuene.put(lastMsg.msgID, lastMsg);//如果app在后台并且不在聊天窗口 ,当消息来时遍历列表判断是否重复 显示通知
                    showNotification(templateId_tmp, showName, lastMsgString2);
                }
                if (listTemps == null) {
                    NConversationManager instance = getConversationManager();
                    //如果app在后台,或者app在前台但不在聊天窗口,则执行未读逻辑
                    if (!(LifecycleHandler.getInstance().isApplicationInForeground() && getConversationManager().chatWindowOpen)) {
                        NLogger.t("未读消息").i("templateId: %s; jso： %s", templateId_tmp, jso);
                        Map<String, LorrolorChatListBean> hasHistoryBeen =
                                null;
                        boolean type_flag = (GlobalUtilFactory.hasBeenListType == 0);
                        // The first unread message becomes the jump position used by
                        // notifyShowHistoryTips; logo, goods and history-tip entries are skipped.
                        if (getConversationManager().newMsgId == null
                                && !lastMsg.msgID.equals("logo")
                                && !lastMsg.msgID.equals("goodsinfo")
                                && !lastMsg.msgID.equals("historytip")
                                ) {
                            NLogger.t("UI刷新").i("新消息定位：%s", lastMsg.toString());
                            getConversationManager().setUnReadNewMsg(lastMsg.msgID, lastMsg.msgTime);
                        }
                        // At zero unread, the stored count for this target is loaded first, keyed
                        // by template id when hasBeenListType is 0 and by waiter id otherwise.
                        // Nothing changes if that target has no stored chat row.
                        if (instance != null && instance.unReadMsgNum == 0) {
                            hasHistoryBeen = getHistoryCurrentMsgFromLocal();
                            if (hasHistoryBeen != null && hasHistoryBeen.size() != 0 &&
                                    hasHistoryBeen.containsKey(type_flag ? templateId_tmp : waiterId)) {
                                tempUnreadNum = Integer.parseInt(hasHistoryBeen.get(type_flag ? templateId_tmp : waiterId).unReadMsgCount);
                                changeUnreadNum(instance, msgID, lastMsgString2);
                                NLogger.t("未读消息").i("templateId: %s; unreadnum： %s", type_flag ? templateId_tmp : waiterId, instance.unReadMsgNum);
                            }
                        } else if (instance != null) {
                            changeUnreadNum(instance, msgID, lastMsgString2);
                            NLogger.t("未读消息").i("templateId= %s; unreadnum= %s", templateId_tmp, instance.unReadMsgNum);
                        }
                        // clientType 2 writes the last-message row for the chat list directly,
                        // without checking whether the chat already exists.
                        if (GlobalUtilFactory.getGlobalUtil().clientType == 2) {
                            //直接存数据库 并且不需要判断在之前列表是否存在
                            NDbManger.getInstance().getNDBHelper().upDateLastMsg(templateId_tmp, instance.enterpriseName, NDbManger.getInstance().getCustListTableName(), instance.waiterId, instance.waitername, lastMsgString2, msgTime + "", 2, true);
                            // Both listener checks share allMsgQuene, and the first one adds the
                            // id, so when both listeners are set only _OnUnreadmsgListener gets a
                            // given message. An id already added by the notification branch
                            // reaches neither.
                            if (null != _OnUnreadmsgListener && !allMsgQuene.containsKey(lastMsg.msgID)) {
                                allMsgQuene.put(lastMsg.msgID, lastMsg);
                                // The platform flag is true only when a platform id is configured,
                                // list type 0 is active, and the target id contains that platform
                                // id.
                                boolean flag = (!TextUtils.isEmpty(GlobalUtilFactory.platformId)) && type_flag && templateId_tmp.contains(GlobalUtilFactory.platformId);
                                _OnUnreadmsgListener.onUnReadMsg(type_flag ? templateId_tmp : waiterId, userName2, lastMsgString2, msgTime, instance.unReadMsgNum, flag);
                            }
                            if (null != _OnUnreadNmsgListener && !allMsgQuene.containsKey(lastMsg.msgID)) {
                                allMsgQuene.put(lastMsg.msgID, lastMsg);
                                boolean flag = (!TextUtils.isEmpty(GlobalUtilFactory.platformId)) && type_flag && templateId_tmp.contains(GlobalUtilFactory.platformId);
                                _OnUnreadNmsgListener.onUnReadNMsg(type_flag ? templateId_tmp : waiterId, instance.templateName, instance.waiterId, userName2, instance.waiterIconUrl, lastMsgString2, msgTime, instance.unReadMsgNum, flag);
                            }
                        }
                    }
                }
                // A sys 4 text in clientType 1 also adds an evaluation invitation line with the
                // same text.
                if (lastMsg.sys == 4) {//消息评价
                    if (GlobalUtilFactory.getGlobalUtil().clientType == 1)
                        sendSystemMsg("inviteEvaluation",
                                lastMsg.msgContent, msgTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void changeUnreadNum(NConversationManager instance, String msgID, String lastMsgString2) {
        // Repeat ids overwrite their entry, so the total counts distinct messages. For example, a
        // stored count of 3 plus two new ids gives 5, and a third delivery of one of those ids
        // still gives 5.
        if (unreadMsgMap == null) unreadMsgMap = new HashMap<>();
        unreadMsgMap.put(msgID, lastMsgString2);
        instance.unReadMsgNum = tempUnreadNum + unreadMsgMap.size();

    }

    /***
     * 开始处理解析消息--   加载本地历史消息.
     *
     */
    public void paserLocalReceiveMsg(Map<String, NMsg> listTemps, JSONObject jso) {
        // Same parsing as paserReceiveMsg, but for stored rows: there is no showMsg filter, no
        // unread counting and no notification, so every parsed message is kept.
        try {
            String message = jso.optString("msgContent", "");

            if (TextUtils.isEmpty(message)) {
                return;
            }

            int msgType = jso.optInt("msgType", 11);
            jso.optInt("superMsgType", 1);
            String msgID = jso.optString("msgId", "");

            long msgTime = jso.optLong("msgTime", 0);
            String destUserId = jso.optString("toUsers", "");
            String converId = jso.optString("converId", "");
            if (converId.isEmpty())
                converId = jso.optString("converid", "");
            jso.optString("waiterId", "");
            // Only the conversation's last-activity time is refreshed here.
            if (!TextUtils.isEmpty(converId)) {
                ConversationInfo info = getConversationManager().getConversationInfo(converId);
                if (info != null)
                    info.setLastMsgTime(System.currentTimeMillis());
            }

            NMsg lastMsg;
            JSONObject notifyJSON = new JSONObject(message);
            String userNames = null;
            if (notifyJSON.has("fromuser")) {
                JSONObject fromuserjson = notifyJSON.optJSONObject("fromuser");
                userNames = fromuserjson.optString("showname", "");
            }
            /**文字*/
            if (11 == msgType) {
                int sys = notifyJSON.optInt("sys", -1);
                if (sys == 3) {
                    //评价的文字消息，暂不处理
                    return;
                }

                String messageTemp = message;
                if (messageTemp.contains("<p>") && messageTemp.contains("</p>")) {
                    messageTemp = messageTemp.replace("<p>", "");
                    messageTemp = messageTemp.replace("</p>", "");
                    messageTemp = messageTemp.replace("<br>", "");
                    messageTemp = messageTemp.replace("</br>", "");
                }
                JSONArray richTextArray = new RichTextBean().parseRichText(messageTemp);
                lastMsg = new NMsg();
                lastMsg.msgType = msgType;
                lastMsg.superMsgType = 2;
                lastMsg.msgContent = richTextArray.toString();
                lastMsg.msgID = msgID;
                lastMsg.userName = userNames;
                lastMsg.sys = sys;
                lastMsg.converID = converId;
                for (int i = 0; i < richTextArray.length(); i++) {
                    String key = richTextArray.getJSONObject(i).optString("richType");
                    if (key.equals("image")) {
                        lastMsg.isPicText = true;
                        break;
                    }
                }
                //图文混合
                int usertype = notifyJSON.optInt("usertype", 1);
                findMsgsendStatus(lastMsg, notifyJSON);
                findSuperMsgType(lastMsg, usertype);//确定图文混排的参数左右消息
            } else if (17 == msgType) {
                //“新消息”
                lastMsg = new NMsg();
                lastMsg.msgType = 17;
                lastMsg.msgID = msgID;
                lastMsg.sys = 0;
                lastMsg.msgContent = "unknown";
                lastMsg.userName = userNames;
                lastMsg.converID = uiConverId;
                if (GlobalUtilFactory.getGlobalUtil().clientType == 1) {
                    lastMsg.superMsgType = 1;
                } else {
                    lastMsg.superMsgType = 2;
                }
            } else if (12 == msgType) {// 图片
                lastMsg = new NMsg();
                lastMsg.msgType = 12;
                lastMsg.msgID = msgID;
                JSONObject picjson = new JSONObject(message);
                String photoname = picjson.optString("message");
                lastMsg.picName = photoname;
                lastMsg.msgContent = lastMsg.picName;
                lastMsg.thumbPath = picjson.optString("picthumbpath");
                lastMsg.thumbUrl = picjson.optString("url");
                lastMsg.sourceUrl = picjson.optString("sourceurl");
                lastMsg.filePath = picjson.optString("picpath");
                lastMsg.filesize = picjson.optString("size");
                lastMsg.extension = picjson.optString("extension");
                lastMsg.sys = picjson.optInt("sys");
                int usertype = picjson.optInt("usertype", 1);
                lastMsg.superMsgType = 2;
                lastMsg.userName = userNames;
                lastMsg.converID = converId;
                findMsgsendStatus(lastMsg, picjson);
                findSuperMsgType(lastMsg, usertype);//确定图文混排的参数左右消息
            } else if (13 == msgType) {// 语音
                lastMsg = new NMsg();
                lastMsg.msgType = 13;
                lastMsg.msgID = msgID;
                JSONObject audiojson = new JSONObject(message);
                String photoname = audiojson.optString("message");
                lastMsg.picName = photoname;
                lastMsg.msgContent = lastMsg.picName;
                lastMsg.thumbUrl = audiojson.optString("url");
                lastMsg.thumbPath = audiojson.optString("path");
                lastMsg.filesize = audiojson.optString("size");
                lastMsg.duration = audiojson.optInt("duration");
                lastMsg.sys = audiojson.optInt("sys");
                int usertype = audiojson.optInt("usertype", 2);
                lastMsg.superMsgType = 2;
                lastMsg.userName = userNames;
                lastMsg.converID = converId;
                findMsgsendStatus(lastMsg, audiojson);
                findSuperMsgType(lastMsg, usertype);//确定图文混排的参数左右消息
            } else if (msgType == 14) {//视频
                JSONObject audiojson = new JSONObject(message);
                lastMsg = new NMsg();
                lastMsg.msgID = msgID;
                lastMsg.userName = userNames;
                lastMsg.msgType = 14;
                if (audiojson.has("data")) {
                    JSONObject staffjson = audiojson.getJSONObject("data");
                    //源文件对象
                    JSONObject mSrcFileProperties = staffjson.getJSONObject("srcFileProperties");
                    try {
                        JSONObject mScreenshotProperties = staffjson.getJSONObject("screenshotProperties");
                        lastMsg.picName = mScreenshotProperties.optString("fileName");
                        lastMsg.thumbUrl = mScreenshotProperties.optString("url");
                        lastMsg.picPath = mScreenshotProperties.optString("path");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    lastMsg.videoPath = mSrcFileProperties.optString("path");
                    lastMsg.videoUrl = mSrcFileProperties.optString("url");
                } else {
                    lastMsg.thumbUrl = audiojson.optString("url");
                    lastMsg.sourceUrl = audiojson.optString("sourceurl");
                    lastMsg.duration = audiojson.optInt("duration");
                    lastMsg.videoPath = audiojson.optString("videoPath");
                    lastMsg.picPath = audiojson.optString("picPath");

                }


                lastMsg.sendStatus = audiojson.optInt("sendstatus");
                //如果没有【usertype】 需要取默认值 这里的默认值处理客服消息 默认是2
                int usertype = audiojson.optInt("usertype", 2);
                lastMsg.converID = converId;
                findMsgsendStatus(lastMsg, audiojson);
                findSuperMsgType(lastMsg, usertype);//确定图文混排的参数左右消息
                lastMsg.sys = audiojson.optInt("sys", -1);
            } else if (msgType == 10) {
                // clientType 1 ignores transfer results when reading history.
                if (GlobalUtilFactory.getGlobalUtil().clientType == 2)
                    lastMsg = sendSystemMsg("swiftTRobotFailed", nContext.getResources().getString(R.string.xn_swiftTorobot), msgTime);
                else
                    lastMsg = null;
            } else if (msgType == 15) {//超媒体
                lastMsg = new NMsg();
                lastMsg.userName = userNames;
                lastMsg.msgType = 15;
                lastMsg.msgID = msgID;
                lastMsg.sys = 0;

                String simpleHyperMedia = notifyJSON.optString("message");
                String[] contents = simpleHyperMedia.split("##");

                lastMsg.hyperurl = notifyJSON.optString("hyperurl");
                lastMsg.hyperhtml = notifyJSON.optString("hyperhtml");
                lastMsg.position = notifyJSON.optInt("position");
                //position 为10/11的快照数据不展示
                if (lastMsg.position == 10 || lastMsg.position == 11) {
                    return;
                }
                if (contents.length > 1) {
                    lastMsg.hypertext = contents[1];// 目前只处理标题
                    lastMsg.msgContent = lastMsg.hypertext;
                }
                int usertype = notifyJSON.optInt("usertype", 1);
                lastMsg.converID = converId;
                findMsgsendStatus(lastMsg, notifyJSON);
                findSuperMsgType(lastMsg, usertype);//确定超媒体点击展示的左右消息
            } else {
                NLogger.t("接收消息ui层-系统消息").json(message);
                int sys = notifyJSON.optInt("sys", -1);
                if (sys == 4) {
                    String value = notifyJSON.optString("message", converId + "     "
                            + uiConverId);
                    if (GlobalUtilFactory.getGlobalUtil().clientType == 1 && !TextUtils.isEmpty(value)) {
                        // 发送跳转提示消息
                        sendSystemMsg("evaluate", value, msgTime);
                        return;
                    }
                    lastMsg = null;

                } else if (sys == 5) {// 处理评价结果消息
                    if (GlobalUtilFactory.getGlobalUtil().clientType == 2) {
                        if (!TextUtils.isEmpty(uiConverId)) {
                            String value = notifyJSON.optString("message", "");
                            if (value.contains("result")) {
                                return;
                            }
                            if (nChatUICoreListener != null)
                                nChatUICoreListener
                                        .onNotifyEvaluatedResult(0, value, msgTime);
                        }
                        return;
                    }
                    if (GlobalUtilFactory.getGlobalUtil().clientType == 1
                            && !TextUtils.isEmpty(message)) {
                        try {
                            sendSystemMsg("evaluate", notifyJSON.optString("message", ""),
                                    msgTime);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    lastMsg = null;

                } else if (sys == 6) {
                    // 发送跳转提示消息
                    if (GlobalUtilFactory.getGlobalUtil().clientType == 1) {
                        String value = notifyJSON.optString("message");
                        if (!TextUtils.isEmpty(value)) {
                            sendSystemMsg("conversationsum",
                                    value, msgTime);
                        } else {
                            sendSystemMsg("conversationsum",
                                    value, msgTime);
                        }
                    }
                    lastMsg = null;

                } else if (sys != 3 && sys != 1 && sys == 9
                        && GlobalUtilFactory.getGlobalUtil().clientType == 2) {//收到机器人消息
                    String msg_sys = notifyJSON.optString("message");
                    NLogger.t("发送消息-转人工").i("robotmsg=" + msg_sys);
                    if (msgID.equals(receiveSwiftmsgId))
                        return;
                    receiveSwiftmsgId = msgID;
                    if (TextUtils.isEmpty(msg_sys)) {
                        return;
                    }
                    lastMsg = sendSystemMsg("swiftToRobot", msg_sys, msgTime);
                } else {
                    lastMsg = null;
                }
            }

            // position 为1000的超媒体显示在底部
            if (msgType == 15 &&
                    lastMsg.position == 1000) {
                // The bottom bar is refreshed even while reading history.
                if (nChatUICoreListener != null)
                    nChatUICoreListener.notifyRreshButtomHyperMedia(lastMsg.hyperurl, lastMsg.hyperhtml);
                return;
            }

            if (lastMsg == null) {
                return;
            }
            lastMsg.toUser = destUserId;
            lastMsg.msgTime = msgTime;
            // A null map sends the message to the live list.
            if (listTemps == null)
                addMsgQuenu(lastMsg);
            else {
                listTemps.put(lastMsg.msgID, lastMsg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * @param responseTxt  来源
     * @param responseTxt1 消息内容
     * @param listTemps    listTemps==null  实时消息，增加到列表中
     *                     listTemps!=null 历史消息，放入该集合
     */
    private void onReceiveMsg(String responseTxt, String responseTxt1, Map<String, NMsg> listTemps) {
        // With listTemps set, this is the history path used by paserHistoryMsg, so
        // onReceiveNMsgListener also hears about every network history item.
        NLogger.t("接收消息ui层-5003").json(responseTxt1);
        if (!TextUtils.isEmpty(responseTxt1)) {
            try {
                JSONObject jso = new JSONObject(responseTxt1);
                // The raw text goes to the external listener only after parsing returned normally.
                paserReceiveMsg(responseTxt, listTemps, jso);
                if (onReceiveNMsgListener != null) {
                    onReceiveNMsgListener.onReceiveNMsg(responseTxt1);
                }
            } catch (Exception e) {
                // Invalid JSON skips both parsing and the external listener.
                e.printStackTrace();
                return;
            }
        }
    }

    /***
     * 查询消息的发送状态
     */
    public void findMsgsendStatus(NMsg msg, JSONObject notifyJSON) {
        // A present status of 1 stays 1, and any other present value becomes 2 (failed). A missing
        // field means 1. For example sendstatus 0 becomes 2.
        if (notifyJSON.has("sendstatus")) {
            msg.sendStatus = notifyJSON.optInt("sendstatus", -1);
            if (msg.sendStatus != 1) {
                msg.sendStatus = 2;
            }
        } else
            msg.sendStatus = 1;
    }

    /**
     * 根据用户类型确定消息的左右显示
     */
    private void findSuperMsgType(NMsg msg, int usertype) {
        // clientType 2 puts usertype 2 on side 1 and everything else on side 2. Other client types
        // do the reverse, so the same payload lands on opposite sides for the two client types.
        if (GlobalUtilFactory.getGlobalUtil().clientType == 2) {
            if (usertype == 2) {
                msg.superMsgType = 1;
            } else {
                msg.superMsgType = 2;
            }
        } else if (usertype == 2) {
            msg.superMsgType = 2;
        } else {
            msg.superMsgType = 1;
        }
    }

    @Override
    public void onIMStatus(boolean imState, int statusCode) {
        NLogger.t("IM连接").i("状态：" + statusCode);
        // A lost connection is only logged, and the callback stays pending for the next successful
        // connect.
        if (imState) {
            if (iMCallback != null) {
                iMCallback.successed();
                iMCallback = null;
            }
        }
    }

    @Override
    public void onConversationList(String requestID, String s) {

    }

    /***
     * 会话基本信息：客服信息[昵称 签名]
     *
     * @param msgResult
     */
    @Override
    public void onConversationInformation(String fromUser, String msgResult, boolean isCustomer) {
        // Any exception ends the method, skipping the delayed send and requestKFCallback.
        try {
            NImLifecycleManager.newEvent(2);
            JSONObject jso = new JSONObject(msgResult);
            JSONObject body = jso.getJSONObject("body");
            String converId = body.optString("converid");
            NLogger.t("接收消息ui层-5001").json(msgResult);
            String curTemplateId = GlobalUtilFactory.getGlobalUtil().templateId;
            NConversationManager manager = getConversationManager();
            // Seeded only once, so a later welcome message in addMsgQuenu can still replace it.
            if (0 == welcomeTipTime) {
                welcomeTipTime = MsgUtils.getMsgTime();
            }
            // Returning here also skips the delayed sends and leaves requestKFCallback pending.
            if (!body.has("conversationInfo")) {
                return;
            }
            // Only clientType 2 reads the conversation details. Other types go straight to the
            // delayed sends.
            if (GlobalUtilFactory.getGlobalUtil().clientType == 2) {
                manager.isQueuing = false;
                ConversationInfo info = getConversationManager().getConversationInfo(converId);
                // getConversationInfo must return an entry for this converId, or this line throws
                // and the outer catch ends the method.
                info.setLastMsgTime(System.currentTimeMillis());
                info.setConverid(converId);
                info.setConversationInfo(msgResult);
                JSONArray array2 = body.getJSONObject("conversationInfo").getJSONArray("members");
                List<WaiterInfo> lists = new ArrayList<>();
                // The new list is published before it is filled, so readers of waiterList see it
                // grow while members are parsed.
                manager.waiterList = lists;
                JSONObject object = body.optJSONObject("conversationInfo");
                int convertype = 0;
                int userForbidden = 0;
                try {
                    if (null != object) {
                        String attrRequestid = object.optString("requestid");
                        String currrequestId = manager
                                .getTargetId2RequestIdMap(curTemplateId);
                        NLogger.t("接收消息ui层-5001").i("请求的requestid: " + currrequestId + "  返回的requestid: " + attrRequestid);
                        // A reply for another request is dropped only when a different local
                        // conversation id is already known. With no local conversation it is
                        // adopted.
                        if (!attrRequestid.equals(currrequestId)) {
                            try {
                                NLogger.t("接收消息ui层-5001").i("本地的会话ID : " + GlobalUtilFactory.getGlobalUtil().converId +
                                        "  返回的会话ID : " + converId);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // 不是本地当前的会话，忽略
                            if (!TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().converId) && !converId.equals(GlobalUtilFactory.getGlobalUtil().converId)) {
                                return;
                            }
                        }
                        GlobalUtil data = GlobalUtilFactory.getGlobalUtil();
                        // From here on the reply's conversation is the one shown, so
                        // paserReceiveMsg hides messages from other conversations.
                        uiConverId = converId;
                        data.converId = converId;
                        String newtemplateid = object.optString("templateid", "");
                        manager.templateName = object.optString("templatename",manager.enterpriseName);
                        // A new or different template id reloads the history for that template.
                        if(TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().templateId)||!GlobalUtilFactory.getGlobalUtil().templateId.equals(newtemplateid)){
                            GlobalUtilFactory.getGlobalUtil().templateId = object.optString("templateid", "");
                            if (nChatUICoreListener != null) {
                                nChatUICoreListener.reloadHistroy();
                            }
                        }
                        GlobalUtilFactory.getGlobalUtil().customerId = object.optString("customerid", "");
                        info.setRequestID(attrRequestid);
                        info.setTemplateid(GlobalUtilFactory.getGlobalUtil().templateId);
                    }
                    // Read even when object is null, in which case this throws and the outer catch
                    // at this level skips the rest of the parsing.
                    convertype = object.optInt("convertype", 0);//当前在线转离线
                    int evaluated = object.optInt("evaluated", 1);
                    userForbidden = object.optInt("forbiddend", 0);
                    try {
                        int status = object.optInt("status", 3);
                        // Status 5 for a known conversation removes it and returns before the UI
                        // update and the delayed sends.
                        if (5 == status && manager.conversationInfoMap.containsKey(converId)) {//说明会话过期
                            manager.removeCovnersationByConverId(converId);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    GlobalUtilFactory.getGlobalUtil().forbidden = userForbidden;
                    info.setEvaluated(evaluated);
                    try {
                        // The member list is parsed only inside this block, so a conversationInfo
                        // without "evaluatemethod" leaves the waiter list empty.
                        if (object.has("evaluatemethod") && !object.isNull("evaluatemethod")) {
                            String string = object.optString("evaluatemethod");
                            JSONObject evaluatemethod = new JSONObject(string);
                            if (evaluatemethod.has("initiative")) {
                                JSONObject initiative = evaluatemethod.optJSONObject("initiative");
                                int useable = initiative.optInt("useable");
                                JSONArray terminal = initiative.optJSONArray("terminal");
                                int length = terminal.length();
                                boolean isUseAble = false;
                                // A mode is enabled when its terminal list contains 2 and useable
                                // is non-zero. For example, terminal [1,2] with useable 1 gives
                                // true, and terminal [1] gives false.
                                for (int i = 0; i < length; i++) {
                                    if (terminal.getInt(i) == 2) {
                                        isUseAble = true;
                                    }
                                }
                                if (isUseAble && useable != 0) {
                                    info.setInitiative_evaluate(true);
                                } else {
                                    info.setInitiative_evaluate(false);
                                }
                            }
                            if (evaluatemethod.has("enforcement")) {
                                JSONObject initiative = evaluatemethod.optJSONObject("enforcement");
                                int useable = initiative.optInt("useable");
                                JSONArray terminal = initiative.optJSONArray("terminal");
                                int length = terminal.length();
                                boolean isUseAble = false;
                                for (int i = 0; i < length; i++) {
                                    if (terminal.getInt(i) == 2) {
                                        isUseAble = true;
                                    }
                                }
                                if (isUseAble && useable != 0) {
                                    info.setEnforcement_evaluate(true);
                                } else {
                                    info.setEnforcement_evaluate(false);
                                }
                            }

                            int lenth = array2.length();
                            for (int i = 0; i < lenth; i++) {
                                JSONObject member = array2.getJSONObject(i);
                                int type = member.optInt("type");

                                // Type 3 members are handled as waiters, and waiterType records 3.
                                // That is the value specialTextMsg checks.
                                if (type == 3) {
                                    manager.waiterType = 3;
                                    type = 1;
                                } else if (type == 1) {
                                    manager.waiterType = 1;
                                }
                                // Overwritten for each member, so the last member in the array
                                // sets the status carried forward.
                                supplierStatus = member.optInt("chatstatus", -1);
                                if (type == 1) {//代表是客服
                                    showName = member.optString("username", "");
                                    showName = member.optString("showname", showName);
                                    String waiterId = member.optString("userid", "");
                                    String signature = "";
                                    if (member.has("signature")) {
                                        signature = member.optString("signature", "");
                                    }
                                    if (member.has("portrait")) {
                                        waiterIconUrl = member.optString("portrait", "");
                                    } else {
                                        waiterIconUrl = "";
                                    }
                                    // Only members with chatstatus 1 are kept in the waiter list.
                                    if (supplierStatus == 1) {
                                        WaiterInfo waiterInfo = new WaiterInfo();
                                        waiterInfo.setUserId(waiterId);
                                        waiterInfo.setShowName(showName);
                                        waiterInfo.setPortrait(waiterIconUrl);
                                        waiterInfo.setChatStatus(supplierStatus);
                                        waiterInfo.setSignature(signature);
                                        lists.add(waiterInfo);
                                    }
                                    NLogger.i("当前客服状态 = %d, 客服名称 = %s", supplierStatus, showName);
                                } else if (2 == type) {
                                    if (converId
                                            .startsWith(GlobalUtilFactory.getGlobalUtil().templateId)) {
                                        NLogger.i("当前访客状态 = %d", supplierStatus);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Normalizes the status. If convertype is non-zero, 5 or 0 becomes 1; if it is
                // zero, 5 becomes 0. For example, status 0 with convertype 1 is reported as 1.
                if (0 != convertype) {
                    if (supplierStatus == 5 || supplierStatus == 0) {
                        supplierStatus = 1;
                    }
                } else {
                    if (supplierStatus == 5) {
                        supplierStatus = 0;
                    }
                }
                String logo = null;
                String kfname = null;
                String signature = null;
                try {
                    // If object is null this throws, and the catch leaves logo and signature null
                    // and kfname null.
                    logo = object.optString("logo"); //获取当前客服的头像
                    signature = object.optString("signature"); //获取当前客服的签名
                    kfname = object.optString("externalname");//获得当前客服的展示名称
                } catch (Exception e) {
                    kfname = null;
                }
                if (nChatUICoreListener != null) {
                    // Forbidden users lose the conversation entry, and the UI is sent to
                    // leave-message mode instead of the conversation header.
                    if (userForbidden == 1) {
                        // 如果用户被列入黑名单，就将会话列表中该用户删除
                        manager.removeCovnersationByConverId(converId);
                        nChatUICoreListener.notifyEnterLeavmsg();
                    } else {
                        if (object.has("newconver")) {
                            newconver = object.optInt("newconver");
                            if (!isCustomer) newconver = 0;
                        }
                        // With several waiters the name becomes "more" and the signature lists
                        // their names joined by commas, so "A" and "B" give "A,B". The shared icon
                        // is cleared.
                        if (lists.size() > 1) {
                            showName = "more";
                            String waiterSignature = "";
                            for (int i = 0; i < lists.size(); i++) {
                                waiterSignature = waiterSignature + lists.get(i).getShowName() + ",";
                            }
                            manager.waiterSignature = waiterSignature.substring(0, waiterSignature.length() - 1);
                            manager.waiterIconUrl = "";
                        }
                        if (lists.size() != 0) {
                            supplierStatus = 1;
                        }
                        //单个客服
                        if (lists.size() == 1) {
                            showName = lists.get(0).getShowName();
                            manager.waiterId = lists.get(0).getUserId();
                            manager.waiterSignature = lists.get(0).getSignature();
                            manager.waiterIconUrl = lists.get(0).getPortrait();
                            supplierStatus = 1;
                        }
                        //群组客服
                        if (!TextUtils.isEmpty(logo)) {
                            showName = kfname;
                            manager.waiterSignature = signature;
                            manager.waiterIconUrl = logo;
                        }

                        nChatUICoreListener.onNotifyConversationInfo(
                                showName, supplierStatus, newconver);
                    }
                }
            }
            // 延迟发送待发的消息
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().kfSendMsg)) {
                        showLeftTextMsg(GlobalUtilFactory.getGlobalUtil().kfSendMsg, 1, 2, false);
                        //是否将业务消息展示给客服
                        if (GlobalUtilFactory.getGlobalUtil().showWaiterMsgToVisitor)
                            sendTextMsg(GlobalUtilFactory.getGlobalUtil().kfSendMsg, MsgUtils.getMsgId(), false);
                        GlobalUtilFactory.getGlobalUtil().kfSendMsg = "";
                    }
                    if (!TextUtils.isEmpty(GlobalUtilFactory.getGlobalUtil().visitorSendMsg)) {
                        sendTextMsg(GlobalUtilFactory.getGlobalUtil().visitorSendMsg, MsgUtils.getMsgId(),
                                GlobalUtilFactory.getGlobalUtil().showVisitorSendMsg);
                        GlobalUtilFactory.getGlobalUtil().visitorSendMsg = "";
                    }
                }
            }, 400);
            // Resolves the pending requestWaiter callback exactly once.
            if (null != requestKFCallback) {
                requestKFCallback.successed();
                requestKFCallback = null;
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    // 获取客服在线状态
    @Override
    public void onConversationMemberInfo(String fromUser, String msgResult) {
        try {
            NLogger.t("接收消息ui层-5006").json(msgResult);
            JSONObject jso = new JSONObject(msgResult);
            JSONObject body = jso.getJSONObject("body");
            // The key read here is "converzid". Events for another template are ignored.
            if (checkCurrentConversation(body.optString("converzid", "")))
                return;
            JSONObject jso2 = body.getJSONObject("member");
            int tempstatus = jso2.optInt("chatstatus");
            String userId = jso2.optString("userid");
            int type = jso2.optInt("type");
            // A repeated status is ignored, so the UI only hears about changes.
            if (tempstatus == supplierStatus) {
                return;
            }
            supplierStatus = tempstatus;
            if (nChatUICoreListener != null && GlobalUtilFactory.getGlobalUtil().clientType == 2 && type == 1) {
                NConversationManager colManager = getConversationManager();
                List<WaiterInfo> mArray = colManager.waiterList;
                if (mArray != null) {
                    // Waiters whose status changed are removed from the list that the offline
                    // screen shows.
                    for (int i = 0; i < mArray.size(); i++) {
                        WaiterInfo obj = mArray.get(i);
                        // 如果有离开的，就移除，离线界面就不会显示该客服
                        if (obj.getUserId().equals(userId)) {
                            mArray.remove(i);
                        }
                    }
                }
                //刷新状态值
                if (mArray != null && mArray.size() == 1) {
                    WaiterInfo colSingleObj = mArray.get(0);
                    showName = colSingleObj.getShowName();
                    tempstatus = colSingleObj.getChatStatus();
                    colManager.waiterSignature = colSingleObj.getSignature();
                    colManager.waiterIconUrl = colSingleObj.getPortrait();
                }
                nChatUICoreListener.onNotifyConversationInfo(showName, tempstatus, 0);
            } else if (nChatUICoreListener != null && GlobalUtilFactory.getGlobalUtil().clientType == 1 && type == 2) {
                nChatUICoreListener.onNotifyVistorStatus(tempstatus);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConversationTerminated(String fromUser, String msgResult) {
        try {
            NLogger.t("接收消息ui层-5007").json(msgResult);
            JSONObject jso = new JSONObject(msgResult);
            JSONObject body = jso.getJSONObject("body");
            String reason = body.optString("reason", "");
            // A termination reason becomes a system line. With or without a reason, active
            // evaluation is turned off.
            if (!TextUtils.isEmpty(reason)) {
                sendSystemMsg("conversationTerminate", reason);
            }
            disableInitiativeEvaluation();
        } catch (Exception e) {
        }
    }

    @Override
    public void onFastQuestion(String msgResult) {
        try {
            JSONObject jso = new JSONObject(msgResult);
            JSONObject body = jso.getJSONObject("body");
            String requestid = body.optString("groupId", "");
            String groupName = body.optString("groupName", "");
            int mainTemplateId = body.optInt("groupId", 0);
            String creater = body.optString("creater", "");
            long createdTime = body.optLong("createdTime", 0);
            String updater = body.optString("updater", "");
            long updateTime = body.optLong("updateTime", 0);
        } catch (Exception e) {
        }
    }

    /**
     * 预测消息
     */
    @Override
    public void onPredictMessage(String fromUser, String msgResult) {
        try {
            NLogger.t("接收消息ui层-5004").json(msgResult);
            JSONObject jso = new JSONObject(msgResult);
            JSONObject body = jso.getJSONObject("body");
            String converId = body.optString("converid", "");
            // Predictions for other templates, and echoes of this client's own input, are ignored.
            if (checkCurrentConversation(converId))
                return;
            String sourceId = body.optString("fromuser", "");
            String content = body.optString("message", "");
            if (SDKCoreManager.getInstance().getNtid().equals(sourceId))
                return;
            if (!converId.contains(GlobalUtilFactory.getGlobalUtil().templateId))
                return;
            if (nChatUICoreListener == null) return;
            // A placeholder goes to the UI only when there is text and none is shown yet;
            // otherwise null tells the UI to clear it. tempMap is not touched here.
            if (!TextUtils.isEmpty(content) && !tempMap.containsKey("msgPredict")) {
                NMsg nMsg = new NMsg();
                nMsg.msgType = 10086;
                nMsg.msgID = "msgPredict";
                nMsg.msgTime = MsgUtils.getMsgTime();
                nMsg.superMsgType = 2;
                nMsg.converID = converId;
                nMsg.sys = 0;
                nChatUICoreListener.notifyPredict(nMsg);
            } else {
                nChatUICoreListener.notifyPredict(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSettingsInfo(String requestId, String siteId, String templateId, int autoconnect, int enable_evaluate, String initmang) {
        // Stores the connect mode and evaluation switch on the manager for later reads.
        if (getConversationManager() != null) {
            getConversationManager().autoconnect = autoconnect;
            getConversationManager().enable_evaluate = enable_evaluate;
        }
        if (nChatUICoreListener != null)
            nChatUICoreListener.onNotifySettingsInfo(siteId, templateId, initmang);
    }

    public boolean hashHistoryMsg() {
        // Checks for up to 10 of the newest local rows. The flag true means no paging start time.
        if (GlobalUtilFactory.getGlobalUtil() == null || NDbManger.getInstance().getNDBHelper() == null || isVisitor()) {
            return false;
        }
        Map<String, NMsg> listHistroy = getHistoryMsgFromLocal(10, true, true);
        return listHistroy != null && listHistroy.size() != 0;
    }

    public void updateTime() {
        SDKCoreManager.getInstance().updateTime();
    }

    /**
     * 接受排队
     */
    @Override
    public void onQueueInformation(String fromUser, String msgResult) {
        try {
            NLogger.t("接收消息ui层-5001").json(msgResult);
            // Queue information is ignored for clientType 1.
            if (GlobalUtilFactory.getGlobalUtil().clientType == 1)
                return;

            //处理创建会话和接收第一条消息的阻塞
            if (null != requestKFCallback) {
                requestKFCallback.failed(504);
                requestKFCallback = null;
            }
            NConversationManager colManager = getConversationManager();
            String curTemplateId = "";

            JSONObject jso = new JSONObject(msgResult);
            JSONObject body = jso.getJSONObject("body");
            String converIdTemplate = body.optString("templateid", "");
            // Notices whose template id does not contain the current template id are ignored.
            if (checkCurrentConversation(converIdTemplate))
                return;

            curTemplateId = GlobalUtilFactory.getGlobalUtil().templateId;
            if (TextUtils.isEmpty(curTemplateId))
                return;
            // Without a template id, the notice is matched on its requestid against the request id
            // stored for the current template.
            if (TextUtils.isEmpty(converIdTemplate)) {
                String converId = body.optString("requestid", "");
                if (body.has("forbidden") && body.optInt("forbidden", 0) == 1) {
                    // 如果用户被列入黑名单，就将会话列表中该用户删除
                    colManager.removeConversationByRequetId(converId);
                }
                if (checkCurrentConver(converId, colManager
                        .getTargetId2RequestIdMap(curTemplateId))) {
                    return;
                }
            } else {
                if (body.has("forbidden") && body.optInt("forbidden", 0) == 1) {
                    // 如果用户被列入黑名单，就将会话列表中该用户删除
                    colManager.removeConversationByTemplateId(converIdTemplate);
                }
                if (checkCurrentConver(converIdTemplate, curTemplateId)) {
                    return;
                }
            }
            // The notice text for leave-message mode is taken from "content", or reset to null
            // when the key is absent.
            if (jso.getJSONObject("body").has("content")) {
                GlobalUtilFactory.getGlobalUtil().leaveMsgNotice = jso.getJSONObject("body").optString("content", "");
            } else {
                GlobalUtilFactory.getGlobalUtil().leaveMsgNotice = null;
            }
            GlobalUtilFactory.getGlobalUtil().forbidden = 0;
            // 获取当前排队的 templatename
            String template_name = body.optString("template_name", "");
            if (!TextUtils.isEmpty(template_name)) {
                colManager.templateName = template_name;
            }
            //标记当前是在排队状态
            colManager.isQueuing = true;
            String converId = "";
            try {
                converId = body.optString("siteid", "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Falls back to the global site id when the body has none.
            if (TextUtils.isEmpty(converId)) {
                converId = GlobalUtilFactory.siteId;
            }
            colManager.sellerId = converId;
            // The current template id is replaced with the one from the notice.
            GlobalUtilFactory.getGlobalUtil().templateId = converIdTemplate;
            String waiterId = body.optString("waiterid", "");
            String waitername = body.optString("waitername", "");
            colManager.waiterId = waiterId;
            colManager.waitername = waitername;
            int qnum = body.optInt("number", 1);//默认为1
            int support = body.optInt("support", 0);
            // A forbidden user cannot send, and the UI moves to leave-message mode only when
            // queuing is not supported.
            if (body.has("forbidden") && body.optInt("forbidden", 0) == 1) {
                GlobalUtilFactory.getGlobalUtil().forbidden = 1;//用户禁止发送消息
                if (support == 0 && nChatUICoreListener != null) {
                    nChatUICoreListener.notifyEnterLeavmsg();
                }
                return;
            }
            // support 0 means no queue, so the UI moves to leave messages. support 1 reads the web
            // queue settings. Any other value does nothing.
            if (support == 0) {
                if (nChatUICoreListener != null) {
                    nChatUICoreListener.notifyEnterLeavmsg();
                }
                return;
            } else if (support == 1) {
                JSONObject queueConfig = body.getJSONObject("queueConfig");
                JSONObject web = queueConfig.getJSONObject("web");
                int shownums = web.optInt("shownums", 0);//是否显示排队人数；0-否 1-是
                int leavemessage = web.optInt("leavemessage", 0);// 排队时是否显示留言按钮； 0-不能留言 1-可以留言
                int giveupqueue = web.optInt("giveupqueue", 0);//是否显示放弃按钮；0-否 1-是
                String content = web.optString("content", "");//-排队页提示语
                if (nChatUICoreListener != null) {
                    nChatUICoreListener.onNotifyQueueInfo(qnum + "", leavemessage,
                            giveupqueue, shownums, content, waitername);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取本地历史消息 flag  true ： 新消息 false：历史消息
     */
    private Map<String, NMsg> getHistoryMsgFromLocal(int quene, boolean flag, boolean saveTodb) {
        // Returns an empty map when no database helper is available.
        Map<String, NMsg> listTemp = new LinkedHashMap<>();
        long requestStartTime = 0l;
        if (NDbManger.getInstance().getNDBHelper() == null) {
            return listTemp;
        }
        if (tempMap.size() != 0) {
            List<NMsg> lstMsgs = new ArrayList<>();
            synchronized (this) {
                for (Map.Entry<String, NMsg> entry : tempMap.entrySet()) {
                    lstMsgs.add(entry.getValue());
                }
            }
            Collections.sort(lstMsgs, new Comparator<NMsg>() {
                @Override
                public int compare(NMsg o1, NMsg o2) {
                    return Long.compare(o1.msgTime, o2.msgTime);
                }
            });
            //获取历史消息需要筛选掉 logo 否则会多请求
            if (!flag && lstMsgs.size() > 0) {
                NMsg msg_la = lstMsgs.get(0);
                if (!msg_la.msgID.equals("logo")) {
                    requestStartTime = msg_la.msgTime;
                } else if (lstMsgs.size() > 1) {
                    requestStartTime = lstMsgs.get(1).msgTime;
                }
            }
        }
        // clientType 2 reads by template id. Other types read this client's rows and the peer's
        // rows separately and merge them, and only when both queries returned lists.
        if (GlobalUtilFactory.getGlobalUtil().clientType == 2) {
            List<JSONObject> msgs = NDbManger.getInstance().getNDBHelper().selectMsg(GlobalUtilFactory.getGlobalUtil().templateId, quene, requestStartTime);
            if (msgs != null && msgs.size() > 0) {
                //说明数据库有历史消息
                listTemp = parseLocalHistoryMsgs(msgs, listTemp);
            }
        } else {
            List<JSONObject> msgsSend = NDbManger.getInstance().getNDBHelper().selectMsg(SDKCoreManager.getInstance().getNtid(), quene, requestStartTime);
            List<JSONObject> msgsRecevie = NDbManger.getInstance().getNDBHelper().selectMsg(GlobalUtilFactory.getGlobalUtil().toUser, quene, requestStartTime);
            if (msgsSend != null && msgsRecevie != null) {//数据库有历史消息
                if (msgsSend.size() + msgsRecevie.size() > 0) {
                    listTemp = parseLocalHistoryMsgs(msgsSend, listTemp);
                    listTemp = parseLocalHistoryMsgs(msgsRecevie, listTemp);
                }
            }
        }
        return listTemp;
    }

    /**
     * 获取所有会话的最后一条消息
     */
    private Map<String, LorrolorChatListBean> getHistoryCurrentMsgFromLocal() {
        Map<String, LorrolorChatListBean> chatListMap = new HashMap<>();
        // Chats are marked as platform chats only in list type 0, and only when the target id
        // contains the configured platform id.
        boolean flagHistoryMsg = (GlobalUtilFactory.hasBeenListType == 0);
        if (NDbManger.getInstance().getNDBHelper() != null) {
            NLogger.t("已咨询列表").i("--------0----------");
            List<JSONObject> lastMsgList = NDbManger.getInstance().getNDBHelper()
                    .selectLastMsg();
            if (lastMsgList != null && lastMsgList.size() > 0) {
                for (int i = 0; i < lastMsgList.size(); i++) {
                    JSONObject msgJson = lastMsgList.get(i);
                    LorrolorChatListBean chatListBean = new LorrolorChatListBean();
                    chatListBean.targetId = msgJson.optString("templateId");
                    chatListBean.targetName = msgJson.optString("waiterName");
                    if (flagHistoryMsg && !TextUtils.isEmpty(GlobalUtilFactory.platformId) && chatListBean.targetId.contains(GlobalUtilFactory.platformId)) {
                        chatListBean.isPlatform = true;
                    } else {
                        chatListBean.isPlatform = false;
                    }
                    String contentJson = null;
                    try {
                        if (!msgJson.optString("lastMsgContent").contains("]")) {
                            JSONArray msgJsonArray = new JSONArray(msgJson.optString("lastMsgContent"));
                            contentJson = msgJsonArray.getJSONObject(0).optString("text", "");
                            chatListBean.lastMsgContent = contentJson;
                        }
                    } catch (JSONException e) {
                        chatListBean.lastMsgContent = msgJson.optString("lastMsgContent");
                    }
                    if (null == contentJson) {
                        chatListBean.lastMsgContent = msgJson.optString("lastMsgContent");
                    }
                    chatListBean.templateName = msgJson.optString("templateName");
                    chatListBean.waiterId = msgJson.optString("waiterId");
                    chatListBean.targetIcon = msgJson.optString("templateIcon");
                    chatListBean.unReadMsgCount = msgJson.optString("unReadMsgCount");
                    // The stored last time must be numeric; otherwise parseLong throws out of this
                    // method.
                    chatListBean.lastMsgTime = Long.parseLong(msgJson.optString("lastMsgTime"));
                    // Keyed by target id, so a later row for the same target replaces an earlier
                    // one.
                    chatListMap.put(chatListBean.targetId, chatListBean);
                }
            } else {
                NLogger.t("已咨询列表").i("最后一条消息都是空");
            }
        } else {
            NLogger.t("已咨询列表").i("历史消息本地，数据库异常NDBHelper  is  null ");
        }
        NLogger.t("已咨询列表").i("chatListMap=" + chatListMap);
        return chatListMap;
    }

    /**
     * 拉取服务器的历史消息
     *
     * @return
     */
    public Map<String, NMsg> getHistoryFromNet() {
        // A second call while one is running gets null.
        if (syncMsg) {
            return null;
        }
        syncMsg = true;
        String stringtId = GlobalUtilFactory.siteId;
        String userID = "";
        if (GlobalUtilFactory.getGlobalUtil().clientType == 1) {
            userID = GlobalUtilFactory.getGlobalUtil().toUser;
        } else if (GlobalUtilFactory.getGlobalUtil().clientType == 2) {
            userID = SDKCoreManager.getInstance().getNtid();
        }
        // Runs network calls synchronously and sleeps while parsing, so it must not be called on
        // the UI thread.
        try {
            JSONArray arr = SDKCoreManager.getInstance().getCoversationListByUserid(stringtId, userID);
            if (arr == null)
                return null;
            // 最终集合，通知UI层显示
            Map<String, NMsg> tempList = new LinkedHashMap<>();
            int templatesize = 0;
            // Pages of 10 are read per conversation until a page is short. For example, 25
            // messages read as 10, 10, 5 and stop; 20 read as 10, 10, then an empty page that
            // stops. isLoadHistory also stops paging.
            for (int i = 0; i < arr.length(); i++) {
                String converId = arr.getString(i);
                int j = 1;
                while (true) {
                    //j 表示当前的页码数
                    List<String> itemList = SDKCoreManager.getInstance().getHistoryMsgByConverId(GlobalUtilFactory.siteId, converId, j, 10, 0);
                    Log.i("服务历史消息:", "" + itemList);
                    if (itemList != null && itemList.size() != 0) {
                        // Holds the size of the last non-empty page of a conversation in the
                        // current template. In the 25-message example it ends as 5.
                        if (converId.startsWith(GlobalUtilFactory.getGlobalUtil().templateId)) {
                            templatesize = itemList.size();
                        }
                        // 当前converId 会话的历史消息的最终集合
                        Map<String, NMsg> tempMap = paserHistoryMsg(itemList);
                        if (tempMap != null)
                            tempList.putAll(tempMap);
                        j++;
                    }
                    // 每页最多10条，不足一页或已加载历史则结束
                    if (itemList == null || itemList.size() != 10 || GlobalUtilFactory.getGlobalUtil().isLoadHistory) {
                        break;
                    }
                }
            }
            // Also loads that many older local rows into the list.
            if (templatesize > 0)
                showHistoryMsgForDb(templatesize, false);
            return tempList;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit, including the early null return, so the guard is always
            // released.
            syncMsg = false;
        }
    }

    public boolean isVisitor() {
        return false;
    }

    /***
     * 历史消息（用于解析服务器返回的历史消息）
     *
     * @param dataList
     * @return
     */
    private Map<String, NMsg> paserHistoryMsg(List<String> dataList) {
        // Empty or null input gives null rather than an empty map.
        if (null == dataList || dataList.size() == 0) {
            return null;
        }
        Map<String, NMsg> resultMap = new LinkedHashMap<>();
        int size = dataList.size();
        for (int i = 0; i < size; i++) {
            String msgResult = dataList.get(i);
            // Each item goes through the live parser in history mode, so history follows the same
            // filtering rules as live messages.
            onReceiveMsg(GlobalUtilFactory.siteId, msgResult, resultMap);
            try {
                // Sleeps 20 ms per item, so a 10-item page takes at least 200 ms.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return resultMap;
    }

    /**
     * 历史消息（用于解析数据库读取的历史消息）
     *
     * @param dataList  本地历史消息集合
     * @param resultMap 最终的结果
     * @return
     */
    private Map<String, NMsg> parseLocalHistoryMsgs(List<JSONObject> dataList, Map<String, NMsg> resultMap) {
        if (null == dataList) {
            return resultMap;
        }

        // Parsed rows are collected into the caller's map, so both queries in
        // getHistoryMsgFromLocal build one result.
        for (JSONObject msgJson : dataList) {
            paserLocalHistoryMsg(msgJson, resultMap);
        }
        NLogger.t("业务层历史消息").i("本地历史消息大小: %d   实际展示历史消息大小:  %d", dataList.size(), resultMap.size());
        return resultMap;
    }

    /**
     * 本地直接显示历史消息（格式更加单一本地存储）
     *
     * @param jso       本地获取出来的消息主体
     * @param resultMap 不断存储历史消息的结果集合
     */
    private void paserLocalHistoryMsg(JSONObject jso, Map<String, NMsg> resultMap) {
        if (jso == null)
            return;

        NMsg lastMsg = null;

        String msgType = jso.optString("msgType", "");
        String message = jso.optString("msgContent", "");
        String msgID = jso.optString("msgId", "");
        jso.optString("USER_ID", "");
        jso.optString("toUsers", "");
        String converId = jso.optString("converId", "");
        int subMsgType = jso.optInt("subMsgType",0);
        int customResId = jso.optInt("customResId",0);
        if (TextUtils.isEmpty(converId)) {
            converId = jso.optString("converid", "");
        }
        String msgTime = jso.optString("msgTime", "");
        String suptype = jso.optString("superMsgType", "");
        // The parse calls are outside any try, so a row with an empty or non-numeric type, time or
        // superMsgType throws out of this method.
        int type = Integer.parseInt(msgType);
        long msgTimeL = Long.parseLong(msgTime);
        int superMsgType = Integer.parseInt(suptype);
        switch (type) {
            case 11: {
                // Received rows (superMsgType 2) go through the full receive parser. Own and
                // system rows are rebuilt directly from their stored content.
                if (2 == superMsgType)
                    paserLocalReceiveMsg(resultMap, jso);
                else {
                    try {
                        JSONObject notifyJSON = new JSONObject(message);
                        int sys = notifyJSON.optInt("sys", -1);
                        String strTxt2 = notifyJSON.optString("message", "");
                        // Reverses the emoji encoding applied in createTextMsg.
                        message = NPhoneEmoji.decode(strTxt2.toString());
                        lastMsg = new NMsg();
                        lastMsg.msgType = 11;
                        lastMsg.superMsgType = superMsgType;
                        lastMsg.msgContent = message;
                        lastMsg.msgID = msgID;
                        lastMsg.sys = sys;
                        lastMsg.converID = converId;
                        lastMsg.msgTime = msgTimeL;
                        lastMsg.subMsgType = subMsgType;
                        lastMsg.customResId = customResId;
                        findMsgsendStatus(lastMsg, notifyJSON);
                        resultMap.put(msgID, lastMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                break;
            }
            case 12:
                if (2 == superMsgType)
                    paserLocalReceiveMsg(resultMap, jso);
                else {
                    try {
                        lastMsg = new NMsg();
                        lastMsg.msgType = 12;
                        JSONObject picjson = new JSONObject(message);
                        String photoname = picjson.optString("message");
                        lastMsg.msgID = msgID;
                        lastMsg.picName = photoname;
                        lastMsg.msgContent = lastMsg.picName;
                        lastMsg.thumbPath = picjson.optString("picthumbpath");
                        lastMsg.thumbUrl = picjson.optString("url");
                        lastMsg.sourceUrl = picjson.optString("sourceurl");
                        lastMsg.filePath = picjson.optString("picpath");
                        lastMsg.filesize = picjson.optString("size");
                        lastMsg.sys = picjson.optInt("sys");
                        lastMsg.superMsgType = superMsgType;
                        lastMsg.converID = converId;
                        lastMsg.msgTime = msgTimeL;
                        findMsgsendStatus(lastMsg, picjson);
                        resultMap.put(msgID, lastMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 13:
                if (2 == superMsgType)
                    paserLocalReceiveMsg(resultMap, jso);
                else {
                    try {
                        lastMsg = new NMsg();
                        lastMsg.msgType = 13;
                        JSONObject audiojson = new JSONObject(message);
                        String photoname = audiojson.optString("message");
                        lastMsg.msgID = msgID;
                        lastMsg.picName = photoname;
                        lastMsg.msgContent = lastMsg.picName;
                        lastMsg.thumbUrl = audiojson.optString("url");
                        lastMsg.thumbPath = audiojson.optString("path");
                        lastMsg.sourceUrl = audiojson.optString("sourceurl");
                        lastMsg.filePath = audiojson.optString("picpath");
                        lastMsg.filesize = audiojson.optString("size");
                        lastMsg.duration = audiojson.optInt("duration");
                        lastMsg.sys = audiojson.optInt("sys");
                        lastMsg.superMsgType = superMsgType;
                        lastMsg.converID = converId;
                        lastMsg.msgTime = msgTimeL;
                        findMsgsendStatus(lastMsg, audiojson);
                        resultMap.put(msgID, lastMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                break;
            case 14:
                if (2 == superMsgType)
                    paserLocalReceiveMsg(resultMap, jso);
                else {
                    try {
                        JSONObject audiojson = new JSONObject(message);
                        lastMsg = new NMsg();
                        lastMsg.thumbUrl = audiojson.optString("url");
                        lastMsg.picPath = audiojson.optString("picPath");
                        lastMsg.msgID = msgID;
                        lastMsg.msgType = 14;
                        lastMsg.videoPath = audiojson.optString("videoPath", "");
                        // Own videos restore the video url from "sourceurl", where postFileACK
                        // stored it, and no duration.
                        lastMsg.videoUrl = audiojson.optString("sourceurl");
                        //视频
                        findMsgsendStatus(lastMsg, audiojson);
                        lastMsg.converID = converId;
                        lastMsg.superMsgType = superMsgType;
                        lastMsg.msgTime = msgTimeL;
                        lastMsg.sys = audiojson.optInt("sys", -1);
                        resultMap.put(msgID, lastMsg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case 15://超媒体
                // Only received hypermedia and type 17 rows are restored.
                if (2 == superMsgType)
                    paserLocalReceiveMsg(resultMap, jso);
                break;
            case 17:
                if (2 == superMsgType)
                    paserLocalReceiveMsg(resultMap, jso);
                break;
            default:
                break;
        }
    }

    /**
     * 消息发送回执 false 失败 true 成功
     */
    @Override
    public void onSendStatus(String msgID, boolean sucess) {
        // Empty ids and ids containing "pre" are ignored.
        if (TextUtils.isEmpty(msgID))
            return;
        if (msgID.contains("pre"))
            return;
        NMsg nMsg = sendingMap.get(msgID);
        if (nMsg != null) {
            NLogger.t("消息回执")
                    .i("发送消息回执sendingMap大小: %s；msgId：%s；content：%s",
                            sendingMap.size(), msgID, nMsg.msgContent);
            // Success gives 1 and failure gives 2. The result is written to the database, the
            // message leaves sendingMap, and the indicator shows whether others are still waiting.
            if (sucess) {
                nMsg.sendStatus = 1;
            } else {
                nMsg.sendStatus = 2;
            }
            SDKCoreManager.getInstance().updateMsgStatus(msgID, nMsg.sendStatus);//将发送结果写入数据库
            sendingMap.remove(msgID);
            if (nChatUICoreListener != null) {
                nChatUICoreListener
                        .notifySendStatus(sendingMap.size() != 0);
            }
            //回执后，通知外部发送消息的结果
            if (resultListener != null) {
                // Only text messages are reported to the external result listener.
                switch (nMsg.msgType) {
                    case 11://文本类型
                        resultListener
                                .onSendMsgResult(sucess, nMsg.msgContent);
                        break;
                }
            }
            // Re-adding by the same id updates the bubble in place.
            addMsgQuenu(nMsg);
        } else {
            NLogger.t("消息回执")
                    .i("更改发送消息状态,未查到该条消息,msgid: %s", msgID);
            // A receipt for a message no longer tracked turns a failed non-system list entry into
            // a success.
            NMsg message = tempMap.get(msgID);
            if (message != null
                    && message.sendStatus == 2 &&
                    message.superMsgType != 0) {
                message.sendStatus = 1;
                if (nChatUICoreListener != null)
                    nChatUICoreListener.refreshListView();
            }
            try { //修复本地数据库消息从失败->成功
                // In this branch the row is written as 1 whatever sucess says.
                NDbManger.getInstance().getNDBHelper().upDateMsg(msgID, 1);//将发送结果写入数据库
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void changeMsgStatus() {
        NMsg value = null;
        // Only messages still at status 0 are failed, re-shown and reported. Clearing the map
        // afterwards drops every entry, whatever its status.
        for (Map.Entry<String, NMsg> entry : sendingMap.entrySet()) {
            value = entry.getValue();
            if (value.sendStatus == 0) {
                value.sendStatus = 2;
                addMsgQuenu(value);
                SDKCoreManager.getInstance().updateMsgStatus(value.msgID, value.sendStatus);
                if (resultListener != null) {
                    switch (value.msgType) {
                        case 11://文本类型
                            resultListener
                                    .onSendMsgResult(false, value.msgContent);
                            break;
                    }
                }
            }
        }
        sendingMap.clear();

    }

    /**
     * 选择商品
     *
     * @param goodsInfo
     */
    public void getGoodsInfo(final String goodsInfo) {
        // The core lookup runs on a pool thread, and showGoods is called from that thread.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                String result = SDKCoreManager.getInstance().getGoodInfo(goodsInfo);
                if (nChatUICoreListener != null) {
                    nChatUICoreListener.showGoods(result);
                }
            }
        });
    }

    @Override
    public void onInviteConversationEvaluation(String fromUser, String msgResult) {
        try {
            NLogger.t("接收消息ui层-5031").json(msgResult);
            JSONObject jso = new JSONObject(msgResult);
            JSONObject body = jso.getJSONObject("body");
            String converId = body.optString("converid", "");
            // Invitations for other templates are ignored.
            if (checkCurrentConversation(converId))
                return;
            if (nChatUICoreListener != null) {
                nChatUICoreListener.onNotifyInviteEvaluate(converId);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onSystemMessage(String fromUser, String msgResult) {
        try {
            NLogger.t("接收消息ui层-6201").json(msgResult);
            JSONObject jso = new JSONObject(msgResult);
            JSONObject body = jso.getJSONObject("body");
            String messageId = body.optString("messageid", "");
            String converId = body.optString("converid", "");
            int errortype = body.has("errortype") ? body.optInt("errortype", 1) : 1;
            long createat = body.optLong("createat", 0);
            int fromtype = body.optInt("fromtype", 0);
            int msgtype = body.optInt("msgtype", 1);
            // Only fromtype 0 with msgtype 1 is handled. errortype 3 drops the conversation and
            // starts a new waiter request on a pool thread.
            if (0 == fromtype && 1 == msgtype) {
                switch (errortype) {
                    case 3:
                        NConversationManager manager = getConversationManager();
                        manager.removeCovnersationByConverId(converId);
                        requestWaiter();
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onConversationCooperateResult(String fromUser, String msgResult) {
        try {
            JSONObject jso = new JSONObject(msgResult);
            JSONObject body = jso.getJSONObject("body");
            int type = body.optInt("cooptype", 1);
            String converId = body.optString("converid", "");
            int operation = body.optInt("operation");
            // 接收/拒绝
            String hiddenReason = body.optString("description");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConversationCooperate(String fromUser, String msgResult) {
        try {
            JSONObject jso = new JSONObject(msgResult);
            JSONObject body = jso.getJSONObject("body");
            int type = body.optInt("cooptype", 1);
            String taskid = body.optString("taskid", "");
            String converId = body.optString("converid", "");
            String vistorName = body.optString("vistorname", "");
            String hiddenReason = body.optString("description", "");
            long startTime = body.optLong("starttime", 0);
            // The expiry is in milliseconds and is passed on in whole seconds, so 90500 gives 90.
            int timeLeft = body.optInt("expiretime");
            JSONObject source = body.optJSONObject("source");
            String id = source.optString("id");
            String nickname = source.optString("nickname");
            String showName = source.optString("showname");
            String waiterIcon2 = source.optString("vistorPortrait");

            if (nChatUICoreListener != null) {
                // If the source is this client, the transfer-result prompt is shown; otherwise a
                // tip with the source's name. A missing source block throws and is caught.
                if (id.equals(SDKCoreManager.getInstance().getNtid())) {
                    //被转入者
                    nChatUICoreListener.sendTransferResult(timeLeft / 1000, taskid);
                } else
                    nChatUICoreListener.onShowTransferTip(showName, timeLeft / 1000, taskid);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /***
     * 停止服务
     */
    public void exitConversation(String converId) {
        SDKCoreManager.getInstance().exitConversation(converId);
    }

    //退出排队
    public void exitQueue(int requestID) {
        SDKCoreManager.getInstance().exitQueue(requestID);
    }

    /***
     * 离开会话
     */
    public void leaveConversation(String converId) {
        SDKCoreManager.getInstance().leaveConversation(converId);
        // Clearing the id stops filtering incoming messages by conversation.
        uiConverId = "";
    }

    /***
     * 加入会话
     */
    public void joinConversation(String converId, int requestId) {
        SDKCoreManager.getInstance().joinConversation(converId, requestId);
    }

    /**
     * 发送预测消息
     *
     * @param content
     */
    public void sendPredictMsg(String content) {
        SDKCoreManager.getInstance().predicMsg(content);
    }

    /***
     * 接受视频
     */
    public void jionVideoChat() {
        // Status 2 accepts. The confirmation text is sent to the chat as a normal text message
        // through showRightTextMsg.
        SDKCoreManager.getInstance().remoteCallBackStreamMedia(uiConverId, 2, GlobalUtilFactory.appContext.getString(R.string.nt_answer_video_chat));
        showRightTextMsg(GlobalUtilFactory.appContext.getString(R.string.nt_answer_video_chat), 1);
    }

    /***
     * 发起视频
     */
    public void startChatVideo() {
        SDKCoreManager.getInstance().remoteStreamMedia(uiConverId, 2, nContext.getResources().getString(R.string.xn_function_video_chat));
    }

    /**
     * 拒绝接受视频聊天请求
     */
    public void refuseVideoChat() {
        // Status 3 refuses, and the refusal text is also sent as a normal text message.
        SDKCoreManager.getInstance().remoteCallBackStreamMedia(uiConverId, 3, nContext.getResources().getString(R.string.nt_reject_video_chat));
        showRightTextMsg(GlobalUtilFactory.appContext.getString(R.string.nt_reject_video_chat), 1);
    }

    /**
     * 离开视频聊天
     */
    public void leaveVideoChat(String reason, long intevalTime) {
        SDKCoreManager.getInstance().remoteLeaveStreamMedia(uiConverId, reason, intevalTime);
    }

    /***
     * 获取指定用户信息
     */
    public void getUserInfo() {
        SDKCoreManager.getInstance().getUser();
    }

    public void getUserInfoList(String array) {
        SDKCoreManager.getInstance().getUserConversation(array);
    }

    /**
     * 用户的历史会话记录
     *
     * @param userid
     * @param requestId   请求id
     * @param templateIds
     */
    public void getUserHistoryConversation(int userid,
                                           int requestId, String templateIds) {
        SDKCoreManager.getInstance().getUserHistoryConversions(userid, requestId, templateIds);
    }

    /***
     * 结构化数据发送
     */
    public void sendSummary(String summarys, RemoteSummaryConversation.NtSummary... summarys1) {
        SDKCoreManager.getInstance().sendSummary(summarys, summarys1);
    }

    public void sendLeaveMsg(String msg) {
        SDKCoreManager.getInstance().sendLeaveMsg(msg);
    }

    /***
     * 快捷问题
     */
    public void getFastQuestion(String siteid, String parentid) {
        SDKCoreManager.getInstance().getFastQuestion(siteid, parentid);
    }

    @Override
    public void onUserInformation(String templateId, String msgResult) {
    }

    @Override
    public void onUserHistoryConversations(String templateId, String msgResult) {
        try {
            JSONObject jso = new JSONObject(msgResult);
            JSONObject body = jso.getJSONObject("body");
            String callbackid = body.optString("callbackid", "");
            String userid = body.optString("userid", "");
            JSONArray array = body.optJSONArray("historyConversations");

        } catch (Exception e) {
        }
    }

    @Override
    public void onGetGroupListResult(String fromUser, String msgResult) {
        try {
            JSONObject jso = new JSONObject(msgResult);
            JSONObject body = jso.getJSONObject("body");
            JSONArray array = body.optJSONArray("groups");
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = array.getJSONObject(i);
                String groupid = obj.optString("groupId", "");
                String groupName = obj.optString("groupName", "");
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onGetGroupUsersResult(String fromUser, String msgResult) {
        try {
            JSONObject jso = new JSONObject(msgResult);
            JSONObject body = jso.getJSONObject("body");
            String groupId = body.optString("groupid");
            String type = body.optString("type", "");
            JSONArray array = body.optJSONArray("users");
            int length = array.length();
            for (int i = 0; i < length; i++) {
                JSONObject obj = array.optJSONObject(i);
                int level = obj.optInt("level");
                String showName = obj.optString("showname", "");
                int memberStatus = obj.optInt("status");
                String userId = obj.optString("USER_ID", "");
                String userName = obj.optString("username");
            }
        } catch (Exception e) {
        }
    }

    /**
     * 业务协作
     *
     * @param converid
     * @param description
     * @param starttime
     * @param expiretime
     * @param templateid
     * @param cooptargets
     */
    public void sendConversationAssociate(String converid, String description, String starttime, int expiretime,
                                          String templateid, NConversationAssociate.NCooperateTargets... cooptargets) {
        SDKCoreManager.getInstance().sendConversationAssociate(converid, description, starttime, expiretime, templateid, cooptargets);
    }

    /**
     * 业务协作结果
     *
     * @param converid：会话中涉及的templateid，该会话的原协作发起方
     * @param isaccepted：1，接受
     *                      2，拒绝
     * @param description:    协作拒绝原因，可为空字符串
     * @param taskid:         任务id
     * @param userid：        协作发起方userId可为空字符串
     */
    public void sendConversationAssociateResult(String converid, int isaccepted, String description, int taskid, String userid) {

        SDKCoreManager.getInstance().sendConversationAssociateResult(converid, isaccepted, description, taskid, userid);
    }

    public void getSettingsInfo(String templateId) {
        SDKCoreManager.getInstance().getChatWinSettings(templateId);
    }

    public NConversationManager getConversationManager() {
        // Nothing is cached here; each call asks the core for its manager.
        return SDKCoreManager.getInstance().getConversationManager();
    }

    public ConversationInfo getCurrentConversationInfo() {
        // Null when no conversation is shown.
        if (TextUtils.isEmpty(uiConverId))
            return null;
        return getConversationManager().getConversationInfo(uiConverId);
    }

    public void onRequestingKf() {
        // clientType 2 shows a placeholder name with status -1 and flag -1 while the waiter
        // request is pending.
        if (nChatUICoreListener != null && GlobalUtilFactory.getGlobalUtil().clientType == 2)
            nChatUICoreListener.onNotifyConversationInfo(GlobalUtilFactory.appContext.getResources().getString(R.string.xn_sdk_kefuname), -1, -1);
    }

    @Override
    public void onNotifyErrorMsg(String type, JSONObject jObject) {
        try {
            // Errors are only logged.
            String desc = jObject.optString("description", "未查询到错误信息");
            NLogger.t("系统异常通知").e("系统错误信息", desc);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeaveMsgInfo(String siteId, String templateid, int leaveuseable, int isNotice, String noticeContent, String kfname, List<LeaveMsgSettingBody> leaveMsgSettingList) {
        // Leave-message settings are copied onto the manager, and only when the manager exists.
        NConversationManager manager = getConversationManager();
        if (manager != null) {
            manager.isNotice = isNotice;
            manager.siteId = siteId;
            manager.templateid = templateid;
            manager.leaveuseable = leaveuseable;
            manager.noticeContent = noticeContent;
            manager.kfname = kfname;
            manager.leaveMsgSettingList = leaveMsgSettingList;
        }
    }

    public void removeIMCallback() {
        if (iMCallback != null) {
            iMCallback = null;
        }
    }

    /**
     * 连接服务器
     *
     * @param callback
     */
    @Override
    public void loginIM(LorrolorCoreCallback callback) {
        // The callback is fired by onIMStatus on the first successful connection.
        iMCallback = callback;
        NLogger.t("请求客服").i("请求客服 999 连接模式: " + getConversationManager().autoconnect);
        NImLifecycleManager.newEvent(3);
        SDKCoreManager.getInstance().disableConversation();
    }

    public void requestWaiter() {
        // Starts the request on a pool thread with no callback to resolve.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                NLogger.t("请求客服").i("请求客服 333333");
                SDKCoreManager.getInstance().startChat();
            }
        });
    }

    /**
     * 请求客服
     */
    public void requestWaiter(LorrolorCoreCallback callback) {
        // Starts on the caller's thread. The callback is resolved later by
        // onConversationInformation or onQueueInformation.
        requestKFCallback = callback;
        SDKCoreManager.getInstance().startChat();
    }


    /**
     * 消息管理模块的初始化
     */
    public int init(Application application, GlobalConfig config, LorrolorCoreCallback callback) {
        // nContext and handler must be set before core init, since core callbacks may use them.
        // The Handler binds to the calling thread's Looper.
        nContext = application;
        handler = new Handler();
        //返回最终的状态码
        initSkin(nContext);
        // Returns the core's init status. Skin setup and local config loading finish later on pool
        // threads.
        int init = SDKCoreManager.getInstance().init(application, config, callback);
        getLocalConfig();
        return init;
    }

    public void getPlatFormID(Context context) {
        try {
            // A missing asset only prints the IOException.
            XmlParseUtil.parsePlatFormXml(context.getAssets().open("xnplatformconfig.xml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /***
     * 获取flash server 地址
     * @return
     */
    public String getFlashServer(Context context) {
        String result = null;
        try {
            // Returns the first key containing "@@". It returns null when no key matches or when
            // the config could not be read.
            JSONObject allServer = getAllFlashServer(context);
            Iterator<String> keys = allServer.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                if (key.contains("@@")) {
                    result = allServer.getString(key);
                    NLogger.t("服务器地址").i("服务器地址,flashserverurl=" + result);
                    return result;
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    public void init4app(Context context, GlobalConfig config) {
        initSkin(context);
        SDKCoreManager.getInstance().init4app(context, config);
    }

    public void initSkin(Context context) {
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                // Uses the application context so that no activity is held. loadSkin(null) resets
                // the skin to the default.
                SkinManager.getInstance().init(context.getApplicationContext());
                setUpSkinFile(context.getApplicationContext());
                SkinManager.getInstance().loadSkin(null);//清空皮肤是loadSkin(null)
                SkinConfig.setCanChangeStatusColor(true);
                SkinConfig.setDebug(true);
            }
        });
    }

    private void setUpSkinFile(Context context) {
        String[] file = null;
        try {
            // skinNum counts every skin asset. Old files are cleaned and renamed for each item,
            // and only missing files are copied again.
            SkinManager.getInstance().skinNum = 0;//默认初始化值
            file = context.getAssets().list("skin");
            for (String item : file) {
                File skinFile = new File(SkinFileUtils.getSkinDir(context), item);
                SkinManager.getInstance().skinNum++;
                SkinManager.getInstance().deleteOldSkinFile(item);
                SkinManager.getInstance().upDataSkinFileName(item);
                if (!skinFile.exists()) {
                    SkinFileUtils.copySkinAssetsToDir(context, item, SkinFileUtils.getSkinDir(context));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 销毁当前的消息模块
     */
    public int destroyNSDK() {
        return SDKCoreManager.getInstance().destroyNSDK();
    }

    /**
     * 登录
     *
     * @param callback
     * @tip cookieID 作为当前用户的唯一标识
     */
    private int login(String siteId, String cookieID, LorrolorCoreCallback callback) {
        // Connect mode 0 is the active mode, per the mode comment on the public overload.
        return login(siteId, cookieID, 0, callback);
    }

    /**
     * 登录
     *
     * @param callback
     * @param connectMode 0 主动连接  1  自动连接
     * @tip cookieID 作为当前用户的唯一标识
     */
    public int login(String siteId, String cookieID, int connectMode, LorrolorCoreCallback callback) {
        // Clears the visible list first, so messages from a previous login are not shown.
        clearHistoryList();
        NLogger.t("销毁").i("AutoLogin 连接了IM000aaaaaaaaaaa");
        return SDKCoreManager.getInstance()
                .login(siteId, cookieID, connectMode, callback);
    }

    /***
     * 登出
     *
     */
    public int logout() {
        return SDKCoreManager.getInstance().logout();
    }

    /**
     * @return
     */
    public int startTrail(final TrailCollector... trailCollector) {
        // The trail upload runs on a pool thread. The method returns the fixed code 20005 before
        // it completes.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                SDKCoreManager.getInstance().startAction(TrailType.none, trailCollector);
            }
        });
        return 20005;
    }

    /**
     * 返回当前消息点击的进行跳转
     */
    @Override
    public void setHyperMsg(String url) {
        // The external listener handles only urls containing "http". Other urls fall back to
        // intents, which the UI opens.
        if (_OnHyperMsgListener != null && url.contains("http")) {
            //超链接回调
            _OnHyperMsgListener.OnOpenHyperUrl(url);
        } else {
            Intent intent = new Intent();
            String pkg_str = GlobalUtilFactory.appContext.getPackageName();
            // "leavemsg" opens the leave-message screen, and any other value opens the browser
            // screen with the url as an extra.
            if (url.equals("leavemsg")) {
                intent.setAction(pkg_str + ".leaveactivity");
            } else {
                intent.setAction(pkg_str + ".exploreactivity");
                intent.putExtra("urlintextmsg", url);
            }
            if (nChatUICoreListener != null)
                nChatUICoreListener.onNotifyOpenHyperPage(intent);
        }
    }

    /**
     * 超媒体-打开新的网页content返回超链接
     */
    @Override
    public void setHyper4OpenOtherPage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        //允许外部自己处理超链接回调数据
        if (_OnHyperPageListener != null) {
            _OnHyperPageListener.OnOpenHyperPage(url);

        } else {
            try {
                JSONObject json = new JSONObject(url);
                String method = json.optString("method");
                JSONObject paramObject = json.optJSONObject("params");
                String src = paramObject.optString("src");
                Intent intent = new Intent();
                String pkg_str = GlobalUtilFactory.appContext.getPackageName();
                // "pop" opens the popup with params.src. "leavemsg" opens leave-message. Any other
                // method does nothing.
                if ("pop".equals(method)) {//自定义pop
                    intent.setAction(pkg_str + ".popHyper");
                    intent.putExtra("data", src);
                    if (null != nChatUICoreListener) {
                        nChatUICoreListener.openOtherPage4pop(intent);
                    }
                } else if (!"customWindow".equals(method) && "leavemsg".equals(method)) {
                    intent.setAction(pkg_str + ".leaveactivity");
                    if (nChatUICoreListener != null)
                        nChatUICoreListener.onNotifyOpenHyperPage(intent);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 超媒体-点击文本发送
     */
    @Override
    public void sendHyperText(String content) {
        // Hypermedia text is sent as a normal shown text message.
        sendTextMsg(content);
    }

    /**
     * 转人工结果
     */
    @Override
    public void onRobotSwitchResult(String fromUser, String msgResult) {
        try {
            NLogger.t("接收消息ui层-5026").i(msgResult);
            // Rebuilds the result as a type-10 message whose content object holds the reason, then
            // feeds it to the live parser. For clientType 2 that adds the transfer-failed line.
            JSONObject body = new JSONObject(msgResult).getJSONObject("body");
            JSONObject content = new JSONObject();
            content.put("message", body.optString("reason", ""));
            body.put("msgType", 10);
            body.put("msgContent", content);
            final String msgString = body.toString();
            getConversationManager().sellerId = GlobalUtilFactory.siteId;
            String content2 = "";
            try {
                String templateId = body.optString("templateid", "");
                String id = body.optString("waiterid", "");
                String name = body.optString("waitername", "");
                content2 = body.optString("content", "");
                // The body's "content" becomes the leave-message notice.
                GlobalUtilFactory.getGlobalUtil().leaveMsgNotice = content2;
            } catch (Exception e) {
                e.printStackTrace();
            }
            onReceiveMsg(fromUser, msgString, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onChatVideoResult(String fromUser, int status, String reason) {
        if (onChatVideoMsgListener != null) {
            onChatVideoMsgListener.onChatVideoResult(status, reason);
        }
    }

    @Override
    public void onChatVideoLeave(String userid, String converId, String reason) {
        if (onChatVideoMsgListener != null) {
            onChatVideoMsgListener.onUserLeave(converId, reason);
        }
    }

    /**
     * 判断是否是当前会话
     *
     * @param converzId
     * @param converId
     */
    private boolean checkCurrentConver(String converzId, String converId) {
        // True when the two ids differ, which makes callers return.
        return !converzId.equals(converId);
    }

    // 不属于当前模板下的会话返回true
    private boolean checkCurrentConversation(String converzId) {
        // True when the id lacks the current template id. With an empty template id every string
        // contains it, so nothing is filtered.
        return !converzId.contains(GlobalUtilFactory.getGlobalUtil().templateId);
    }

    @Override
    public void onNotifyChatVideo(String fromUser, int status, String reason) {
        if (onChatVideoMsgListener != null) {
            onChatVideoMsgListener.onStartChatVideo(status, reason);
        }
    }

    @Override
    public void onConversationLeaved() {
        // The id is cleared before evaluation is turned off, and disableInitiativeEvaluation looks
        // the conversation up by that id.
        uiConverId = "";
        disableInitiativeEvaluation();
    }

    private void disableInitiativeEvaluation() {
        // Only acts while a conversation is shown. It turns off active evaluation and tells the UI
        // helper that evaluation is done.
        ConversationInfo info = getCurrentConversationInfo();
        if (info != null) {
            info.setInitiative_evaluate(false);
            if (nChatUICoreListener != null)
                NChatUIUtil.getIns().setEvaluateSuccess(nContext);
        }

    }

    /**
     * 推送接收的消息
     */
    @Override
    public void onReceivePushMessage(String msg) {
        try {
            JSONObject jso = new JSONObject(msg);
            JSONObject bodyObj = jso.getJSONObject("body");
            JSONObject extraObj = jso.getJSONObject("extra");
            // getString throws when a key is missing. The catch then drops the push with no
            // notification.
            String text = bodyObj.getString("text");
            String title = bodyObj.getString("title");
            String templateId = extraObj.getString("templateId");
            // In the background the push becomes a system notification. In the foreground the
            // unread count goes up by one and both listeners are called.
            if (!LifecycleHandler.getInstance().isApplicationInForeground()) {
                showNotification(templateId, title, text);
            } else {
                boolean flag = (!TextUtils.isEmpty(GlobalUtilFactory.platformId)) && templateId.contains(GlobalUtilFactory.platformId);
                int unreadNum = ++getConversationManager().unReadMsgNum;
                if (_OnUnreadNmsgListener != null) {
                    _OnUnreadNmsgListener.onUnReadNMsg(templateId, "", "", "", title, text, System.currentTimeMillis(), unreadNum, flag);
                }
                if (_OnUnreadmsgListener != null) {
                    _OnUnreadmsgListener.onUnReadMsg(templateId, title, text, System.currentTimeMillis(), unreadNum, flag);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听自定义按钮
     *
     * @param listener
     */
    public void setOnCustomButtonListener(OnCustomButtonListener listener) {
        this.onCustomButtonListener = listener;
    }

    @Override
    public void setCustomButton(int positon, boolean visibility, View.OnClickListener clickListener) {

    }

    /**
     * 移除自定义按钮监听
     */
    public void removeOnCustomButtonListener() {
        if (onCustomButtonListener != null) {
            onCustomButtonListener = null;
        }
    }

    /**
     * 获取自定义按钮监听
     *
     * @return
     */
    public OnCustomButtonListener getOnCustomButtonListener() {
        return onCustomButtonListener;
    }

    /**
     * 保存NSDK本地化的信息
     *
     * @param localConfig
     */
    public void saveLocalConfig(LocalConfig localConfig) {
        // Null configs are ignored. The flag is stored and the list refreshed so name display
        // changes at once.
        if (null == localConfig) return;
        try {
            boolean isShowKfname = localConfig.isShowKFName;
            GlobalUtilFactory.getGlobalUtil().isShowKFName = isShowKfname;
            SDKCoreManager.getInstance().saveConfig("isShowKFName", isShowKfname, "localConfig");
            if (null != nChatUICoreListener) {
                nChatUICoreListener.refreshListView();
            }
        } catch (Exception e) {
            NLogger.e("saveLocalConfig抛异常");
        }

    }

    /**
     * 获取本地配置的信息
     */
    public void getLocalConfig() {
        // Reads the flag on a pool thread, so it stays at its previous value until the read
        // finishes.
        NtThreadPools.getInstance().getThread().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    GlobalUtilFactory.getGlobalUtil().isShowKFName = (Boolean) SDKCoreManager.getInstance().getConfig("isShowKFName", false, "localConfig");
                    NLogger.t("客服名字").i(GlobalUtilFactory.getGlobalUtil().isShowKFName + "");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * 获取本地配置的信息
     */
    public <T> T getConfig(String key, Object defaultVal, String modul) {
        // The type parameter is not checked here; a wrong T fails where the caller uses the value.
        return SDKCoreManager.getInstance().getConfig(key, defaultVal, modul);
    }

    /***
     * 服务器接口
     */
    public JSONObject getAllFlashServer(Context context) {
        JSONObject result = null;
        try {
            // Returns null when the asset cannot be opened.
            result = XmlParseUtil.parseXml(context.getAssets().open("xnsdkconfig.xml"));
            NLogger.t("服务器地址").json(result.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Uses the same monitor as the synchronized blocks in addMsgQuenu and removeSameMsg.
     */
    private synchronized void clearHistoryList() {
        if (tempMap != null)
            tempMap.clear();
    }

    public void changeSiteId() {
        // Tears down the core IM connection so another site can connect.
        SDKCoreManager.getInstance().destroyIMCC();
    }

    public IPushManager getPushManager() {
        return SDKCoreManager.getInstance().getPushmanagerFactory();
    }

    public void clearUnreadMsgMap() {
        // Resets the basis that changeUnreadNum adds to. The manager's unReadMsgNum is not reset
        // here.
        if (null != unreadMsgMap)
            unreadMsgMap.clear();
        tempUnreadNum = 0;
    }

    /*******************************************下面为常规推送设置，可解决由后台推送直进会话的问题******************************************************/

    private void showNotification(final String templateId, final String showName, final String lastMsgString) {
        int icon = R.drawable.nt_logo;
        try {
            NLogger.t("推送").i("推送 显示通知：" + showName + "    " + lastMsgString);
            NotificationManager manager = (NotificationManager) GlobalUtilFactory.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification.Builder builderNotification = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created on each call on Android 8 and later, and the builder is
                // tied to it.
                NotificationChannel android8channel = new NotificationChannel(PUSH_CHANNEL_ID, PUSH_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
                if (null != manager) {
                    manager.createNotificationChannel(android8channel);
                }
                builderNotification = new Notification.Builder(GlobalUtilFactory.appContext, PUSH_CHANNEL_ID);
            } else
                builderNotification = new Notification.Builder(GlobalUtilFactory.appContext);
            // An unset icon falls back to the default drawable, which is then remembered. The same
            // icon is used for the large icon.
            if (notifyIcon == 0)
                this.notifyIcon = icon;
            else icon = this.notifyIcon;
            builderNotification.setSmallIcon(icon);
            builderNotification.setTicker("您有一条新消息！");
            builderNotification.setLargeIcon(BitmapFactory.decodeResource(GlobalUtilFactory.appContext.getResources(), icon));
            GlobalUtil data = GlobalUtilFactory.getGlobalUtil();
            if (null != data)
                builderNotification.setContentTitle(data.getAppName());
            else
                builderNotification.setContentTitle("notice");
            // The text is "name:message", so "Agent" and "hi" give "Agent:hi".
            builderNotification.setContentText(String.format(Locale.getDefault(), "%s:%s", showName, lastMsgString));
            Intent intent = new Intent();
            // A click starts the activity for the app's ".NotifyClick" action with the template id
            // and the isNotifi flag.
            intent.putExtra("templateId", templateId);
            intent.putExtra("isNotifi", true);
            intent.setAction(GlobalUtilFactory.appContext.getPackageName() + ".NotifyClick");
            // FLAG_UPDATE_CURRENT refreshes the extras, and FLAG_IMMUTABLE is added on Android M
            // and later. pushNum as the request code keeps each notification's intent separate.
            int piFlags = PendingIntent.FLAG_UPDATE_CURRENT;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                piFlags |= PendingIntent.FLAG_IMMUTABLE;
            PendingIntent pendingIntent = PendingIntent.getActivity(GlobalUtilFactory.appContext, pushNum, intent,
                    piFlags);
            builderNotification.setContentIntent(pendingIntent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                builderNotification.setChannelId(PUSH_CHANNEL_ID);
            }
            Notification notification = builderNotification.build();
            // Assigning the flag removes the notification when it is tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            if (null != manager) {
                // Post-incrementing gives the next notification a new id, so earlier ones are not
                // replaced.
                manager.notify(pushNum++, notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void checkHisMsg(Map<String, NMsg> map, List<NMsg> newMsgs) {
    }
}
