/*
 * Wraps the Lorrolor chat SDK: it logs users in and out and opens chat pages with a fixed template
 * id, optionally carrying a goods id and a prefilled visitor message. Each public chat entry point
 * first calls isLoginedLorrolor. If the user is not logged in, it logs in with the stored userid
 * and phone and opens the chat only from the success callback; otherwise it opens the chat at
 * once.
 */
package com.ixronex.oranges.util

import android.content.Context
import android.text.TextUtils

import cn.lorrolor.api.Lorrolor
import cn.lorrolor.manager.bean.ChatParamsBody
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback

import com.ixronex.oranges.util.intef.Callback
import com.ixronex.oranges.util.pyqmoreshare.LogUtil

object NtalketHelper {

    /**
     * This template id is set on every ChatParamsBody built here.
     */
    const val SETTING_ID_ONE = "fe_1000_template_9999"

    @JvmStatic
    fun loginLorrolor(uid: String?, userName: String?) {
        // Two-argument calls resolve to this overload, which delegates to the three-argument
        // version with a null callback.
        loginLorrolor(uid, userName, null)
    }


    @JvmStatic
    fun loginLorrolor(uid: String?, userName: String?, callBack: Callback<Boolean>? = null) {
        //用户名为空时默认游客

        var name = userName
        // Null or empty names fall back to "游客"; isLoginedLorrolor applies the same fallback so its
        // check matches this login.
        if (TextUtils.isEmpty(userName)) {
            name = "游客"
        }
        Lorrolor.getInstance().login(uid, name, object : LorrolorCoreCallback() {

            // A failure only logs. The callback is not invoked, so a chat page waiting on this
            // login is never opened.
            override fun failed(errorCode: Int) {
                LogUtil.e("Lorrolor--failed")
            }

            override fun successed() {
                callBack?.onCall(true)
                LogUtil.e("Lorrolor--successed")
            }

        })
    }

    @JvmStatic
    fun openTalkPage(context: Context) {

        if (!isLoginedLorrolor()) {
            // The phone is passed as the user name, matching the name that isLoginedLorrolor
            // checks.
            loginLorrolor(LoginUtil.getInfo("userid"), LoginUtil.getInfo("phone"), object : Callback<Boolean> {
                override fun onCall(t: Boolean) {
                    val body = ChatParamsBody()
                    body.templateId = SETTING_ID_ONE
                    Lorrolor.getInstance().startChat(context, body)
                }


            })
        } else {
            val body = ChatParamsBody()
            body.templateId = SETTING_ID_ONE
            Lorrolor.getInstance().startChat(context, body)

        }
    }

    @JvmStatic
    fun sendMsgWithOrderNo(context: Context, goodId: String?, orderNo: String?) {

        if (!isLoginedLorrolor()) {
            loginLorrolor(LoginUtil.getInfo("userid"), LoginUtil.getInfo("phone"), object : Callback<Boolean> {
                override fun onCall(t: Boolean) {
                    // This calls the private overload, which is told apart by its parameter order
                    // (goodId, orderNo, context).
                    sendMsgWithOrderNo(goodId, orderNo, context)
                }
            })
        } else {
            sendMsgWithOrderNo(goodId, orderNo, context)
        }
    }

    private fun sendMsgWithOrderNo(goodId: String?, orderNo: String?, context: Context) {
        val body = ChatParamsBody()
        body.goodsId = goodId
        body.templateId = SETTING_ID_ONE
        // A null orderNo appears as the text "null" in the message, because of Kotlin string
        // templates.
        body.visitorSendMsg = "订单编号：$orderNo"

        Lorrolor.getInstance().startChat(context, body)
    }

    @JvmStatic
    fun sendMsg(context: Context, goodId: String?, extra: String?) {
        if (!isLoginedLorrolor()) {
            loginLorrolor(LoginUtil.getInfo("userid"), LoginUtil.getInfo("phone"), object : Callback<Boolean> {
                override fun onCall(t: Boolean) {
                    senMsg(goodId, extra, context)
                }
            })
        } else {
            senMsg(goodId, extra, context)
        }
    }

    private fun senMsg(goodId: String?, extra: String?, context: Context) {
        val body = ChatParamsBody()
        body.goodsId = goodId
        body.templateId = SETTING_ID_ONE
        // extra is used unchanged as the visitor's prefilled message and may be null.
        body.visitorSendMsg = extra

        Lorrolor.getInstance().startChat(context, body)
    }


    @JvmStatic
    fun loginOutLorrolor() {
        Lorrolor.getInstance().logout()
    }


    @JvmStatic
    fun isLoginedLorrolor(): Boolean {
        val phone = LoginUtil.getInfo("phone")
        // Must use the same name fallback as loginLorrolor or hasLogin would compare a different
        // name.
        val name = if (TextUtils.isEmpty(phone)) "游客" else phone
        // Uses the same userid as the login calls, so a stored user whose login succeeded reads as
        // logged in.
        return Lorrolor.getInstance().hasLogin(LoginUtil.getInfo("userid"), name)
    }
}
