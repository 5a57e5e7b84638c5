/*
 * Signs the user in with WeChat through the Umeng SDK and routes them by the server's answer.
 * Tapping confirm asks Umeng for WeChat user info. authAuthListener takes the openid and unionid
 * from that info, keeps them in fields and sends a login request tagged 0x106 through
 * mHttpModeBase. The reply comes back through handleMessage, which parses it as
 * BaseReponse<loginBean>. It either stores the session and opens MainActivity, or opens
 * BindPhoneActivity with the saved ids when no userId came back. The lifecycle overrides pass
 * activity results, saved state and release on to UMShareAPI.
 */
package com.ixronex.oranges.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.util.Log
import com.ixronex.oranges.R
import com.ixronex.oranges.base.AppManager
import com.ixronex.oranges.base.BaseBindActivity
import com.ixronex.oranges.bean.BaseReponse
import com.ixronex.oranges.bean.loginBean
import com.ixronex.oranges.databinding.ActivityWechatAccessBinding
import com.ixronex.oranges.util.JsonUtil
import com.ixronex.oranges.util.LoginUtil
import com.ixronex.oranges.util.NtalketHelper
import com.ixronex.oranges.util.ToastUtil
import com.google.gson.reflect.TypeToken
import com.gyf.barlibrary.ImmersionBar
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

class WeChatAccessActivity : BaseBindActivity<ActivityWechatAccessBinding>() {

    companion object {
        @JvmStatic
        fun open(context: Context) {
            context.startActivity(Intent(context, WeChatAccessActivity::class.java))
        }
    }

    override fun initView() {
        initBar()
        mBinding.confirmTv.setOnClickListener {
            UMShareAPI.get(this)
                .setShareConfig(UMShareConfig().isNeedAuthOnGetUserInfo(true));
            UMShareAPI.get(this).getPlatformInfo(
                this,
                SHARE_MEDIA.WEIXIN, authAuthListener
            )

        }
        mBinding.closeTv.setOnClickListener {
            finish()
        }
    }

    private fun initBar() {
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .titleBarMarginTop(mBinding.closeTv)
            .init()
    }

    override fun handleMessage(msg: Message?): Boolean {
        // Only replies tagged 0x106, the tag weiChatLogin passes to its request, are handled here;
        // every other message goes straight to the base handler.
        if (null != msg && msg.what == 0x106) {
            try {
                val result = msg.obj as String
                val temp = JsonUtil.fromJson<BaseReponse<loginBean>>(result,
                    object : TypeToken<BaseReponse<loginBean>>() {})
                if (null != temp) {
                    // A successful reply with null data also ends silently and leaves the activity open.
                    if (temp.isSuccess && temp.data == null) {
                        return super.handleMessage(msg)
                    }
                    if (temp.isSuccess) {
                        if (temp.data!!.login != null) {
                            // A null login object and an empty or null userId both lead to
                            // BindPhoneActivity with the openId and unionid saved by weiChatLogin;
                            // only a non-empty userId logs in directly.
                            if (TextUtils.isEmpty(temp.data!!.login?.userId)) {
                                BindPhoneActivity.open(this, openId, unionid)
                            } else {
                                loainSuccess(temp)
                            }
                        } else {
                            BindPhoneActivity.open(this, openId, unionid)
                        }
                        finish()
                    } else {
                        // A failed reply shows the server message and leaves this screen open so
                        // the user can tap confirm again.
                        ToastUtil.show(mContext, temp.message)
                    }
                }
            } catch (e: Exception) {
                // A bad cast or parse failure is only printed, then control falls through to the
                // base handler.
                try {
                    e.printStackTrace()
                } catch (e2: java.lang.Exception) {
                    e2.printStackTrace()
                }

            }

        }
        return super.handleMessage(msg)
    }

    /**
     * These are set by weiChatLogin before the request is sent and read again in handleMessage, so
     * they must hold the ids of the login still in flight.
     */
    private var unionid: String? = null
    private var openId: String? = null
    private fun weiChatLogin(openId: String?, unionid: String?) {
        this.openId = openId
        this.unionid = unionid
        mHttpModeBase.weiChatLogin(0x106, "YOUR_WECHAT_APP_ID", unionid, openId, true)
    }

    /**
     * Receives the result of getPlatformInfo; for WeChat the map holds the user's ids.
     */
    private val authAuthListener = object : UMAuthListener {

        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            Log.i("abc",data.keys.toString())
            when(platform){
                SHARE_MEDIA.WEIXIN->{
                    // A key missing from the map gives null, which is passed on to the request as
                    // it is.
                    weiChatLogin(data["openid"], data["unionid"])
                }
                else -> {}
            }
            // The Umeng authorization for the platform is deleted after every completion, WeChat
            // or not, once its data has been taken.
            UMShareAPI.get(mContext).deleteOauth(
                this@WeChatAccessActivity, platform,
                null
            )
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            ToastUtil.show(mContext, "取消授权")
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            ToastUtil.show(mContext, "授权失败")
            Log.i("abc",t.message ?: "")
        }

        override fun onStart(platform: SHARE_MEDIA?) {

        }

    }

    private val authListener = object : UMAuthListener {

        // On WeChat completion this listener asks for platform info, so the ids arrive later
        // through authAuthListener.
        override fun onComplete(platform: SHARE_MEDIA, action: Int, data: MutableMap<String, String>) {
            Log.i("abc",data.keys.toString())
            when(platform){
                SHARE_MEDIA.WEIXIN->{
                    UMShareAPI.get(this@WeChatAccessActivity)
                        .getPlatformInfo(
                            this@WeChatAccessActivity, SHARE_MEDIA.WEIXIN,
                            authAuthListener
                        )
                }
                else -> {}
            }
            UMShareAPI.get(mContext).deleteOauth(
                this@WeChatAccessActivity, platform,
                null
            )
        }

        override fun onCancel(platform: SHARE_MEDIA, action: Int) {
            ToastUtil.show(mContext, "取消授权")
        }

        override fun onError(platform: SHARE_MEDIA, action: Int, t: Throwable) {
            ToastUtil.show(mContext, "授权失败")
            Log.i("abc",t.message ?: "")
        }

        override fun onStart(platform: SHARE_MEDIA?) {

        }

    }
    private fun loainSuccess(body: BaseReponse<loginBean>?) {
        LoginUtil.setLoginState(true)
        // The access token and userId are stored before the Lorrolor login, which also reads the
        // nickname from LoginUtil.
        var token = body?.data?.login?.accessToken
        LoginUtil.setInfo("token", token)
        // The token variable is reused to carry the userId into the "userid" entry.
        token = body?.data?.login?.userId
        LoginUtil.setInfo("userid", token)
        NtalketHelper.loginLorrolor(
            body?.data?.login?.userId,
            LoginUtil.getInfo("nickname")
        )
        ToastUtil.show(mContext, "登录成功")
        toMainActivity()

    }

    private fun toMainActivity() {
        // The activities that AppManager tracks are finished before MainActivity is started.
        AppManager.finishAllActivity()
        val intent = Intent(mContext, MainActivity::class.java)
        startActivity(intent)
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Umeng needs this forward to deliver the WeChat authorization result to the listeners
        // above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        UMShareAPI.get(this).release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        UMShareAPI.get(this).onSaveInstanceState(outState)
    }

    override fun initData() {

    }

    override fun requestLayoutId(): Int {
        return R.layout.activity_wechat_access
    }
}
