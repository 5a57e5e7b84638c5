// Stand-in for the customer-service chat SDK (cn.lorrolor), not served here; replaces its Lorrolor entry
// point. The visitor's login state is kept here; the chat service itself cannot be reached, so
// startChat tells the user so in a dialog (a Toast without an activity), quoting the visitor's message.
package cn.lorrolor.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import cn.lorrolor.manager.bean.ChatParamsBody;
import cn.lorrolor.manager.inf.outer.LorrolorCoreCallback;

public class Lorrolor {

    private static final Lorrolor INSTANCE = new Lorrolor();

    private boolean loggedIn;
    private String uid;
    private String name;

    public static Lorrolor getInstance() {
        return INSTANCE;
    }

    public void login(String uid, String name, LorrolorCoreCallback callback) {
        this.uid = uid;
        this.name = name;
        loggedIn = true;
        if (callback != null) {
            callback.successed();
        }
    }

    public void logout() {
        loggedIn = false;
        uid = null;
        name = null;
    }

    public boolean hasLogin(String uid, String name) {
        return loggedIn && TextUtils.equals(this.uid, uid) && TextUtils.equals(this.name, name);
    }

    public void startChat(Context context, ChatParamsBody body) {
        String message = "在线客服在此不可用。";
        if (body != null && !TextUtils.isEmpty(body.visitorSendMsg)) {
            message += "\n\n您的消息：" + body.visitorSendMsg;
        }
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context)
                    .setTitle("联系客服")
                    .setMessage(message)
                    .setPositiveButton("知道了", null)
                    .show();
        } else {
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }
}
