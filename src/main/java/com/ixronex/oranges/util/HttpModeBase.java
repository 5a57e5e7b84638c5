/*
 * Sends form POSTs and query GETs to the shop server with OkHttp, and turns each outcome into a
 * Message for the Handler given at construction. The public methods build a Request, and send
 * enqueues it, optionally showing a loading HUD. finish then posts to the handler to dismiss the
 * HUD and deliver the text. A successful reply arrives with what set to the caller's request code;
 * any failure arrives with what set to ERROR and a message text. The token from LoginUtil is
 * attached as an accessToken header on the xNewGet and xNewPost requests.
 */
package com.ixronex.oranges.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import org.xutils.common.util.KeyValue;
import org.xutils.http.RequestParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import info.wangchen.simplehud.SimpleHUD;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求：每个回复以 Message 发回给构造时的 Handler，what = 调用时的请求码，obj = 回复正文；
 * 请求失败时 what = 256，obj = 错误文字。
 */
public class HttpModeBase {

    /** 服务器地址，取自系统属性 oranges.server（指向本机的商城服务） */
    public static String BASE_URL = System.getProperty("oranges.server", "http://127.0.0.1:8686");

    /**
     * The what code for every failure, so callers' own request codes must differ from it for
     * failures to be told apart.
     */
    public static final int ERROR = 256;

    /**
     * Static, so every HttpModeBase instance shares one connection pool and the same timeouts.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Receives every result, and finish posts to it, so the HUD dismissal and delivery run on this
     * handler's thread.
     */
    private final Handler mHandler;
    private final Context mContext;

    /**
     * A null context only disables the loading HUD; send checks it before showing.
     */
    public HttpModeBase(Handler handler, Context context) {
        this.mHandler = handler;
        this.mContext = context;
    }

    /** 旧接口：POST BASE_URL/api/apiv2.php，表单字段 vars 与 version=v1 */
    public void xPost(int what, Object vars) {
        xPost(what, vars, false);
    }

    public void xPost(int what, Object vars, boolean showProgress) {
        FormBody body = new FormBody.Builder()
                .add("vars", String.valueOf(vars))
                .add("version", "v1")
                .build();
        // vars is sent as its String.valueOf text, so a null vars posts the literal "null".
        send(what, new Request.Builder().url(BASE_URL + "/api/apiv2.php").post(body).build(), showProgress);
    }

    /** 新接口 GET：完整的签名地址，或 UrlUtils.commonApiSetting 得到的参数 */
    public void xNewGet(int what, Object urlOrParams, boolean showProgress) {
        // A null or unparsable address is reported through deliver directly, skipping send, so no
        // HUD is shown and the error is queued from the caller's thread.
        HttpUrl url = toUrl(urlOrParams);
        if (url == null) {
            deliver(ERROR, "请求地址错误");
            return;
        }
        // RequestParams fields are appended as query parameters on top of any already in its URI;
        // a plain URL string is used as it stands.
        if (urlOrParams instanceof RequestParams) {
            HttpUrl.Builder b = url.newBuilder();
            for (KeyValue kv : fields((RequestParams) urlOrParams)) {
                b.addQueryParameter(kv.key, kv.getValueStr());
            }
            url = b.build();
        }
        // headers runs after the URL is final so the params' headers and the token apply to this
        // request.
        send(what, headers(new Request.Builder().url(url).get(), urlOrParams).build(), showProgress);
    }

    public void xNewGet(int what, Object urlOrParams) {
        xNewGet(what, urlOrParams, false);
    }

    /** 新接口 POST：参数作表单发送（签名地址的参数留在地址里） */
    public void xNewPost(int what, Object urlOrParams, boolean showProgress) {
        HttpUrl url = toUrl(urlOrParams);
        if (url == null) {
            deliver(ERROR, "请求地址错误");
            return;
        }
        // An empty form is still posted when a plain URL string is given; its parameters stay in
        // the query string.
        FormBody.Builder form = new FormBody.Builder();
        if (urlOrParams instanceof RequestParams) {
            for (KeyValue kv : fields((RequestParams) urlOrParams)) {
                form.add(kv.key, kv.getValueStr());
            }
        }
        send(what, headers(new Request.Builder().url(url).post(form.build()), urlOrParams).build(), showProgress);
    }

    public void xNewPost(int what, Object urlOrParams) {
        xNewPost(what, urlOrParams, false);
    }

    /** 微信登录：回复 data.login 含 userId / accessToken（未绑定手机时 userId 为空） */
    public void weiChatLogin(int what, String appid, String unionid, String openid, boolean showProgress) {
        // Null ids are sent as empty strings, because FormBody rejects null values.
        FormBody body = new FormBody.Builder()
                .add("appid", appid == null ? "" : appid)
                .add("unionid", unionid == null ? "" : unionid)
                .add("openid", openid == null ? "" : openid)
                .build();
        send(what, new Request.Builder().url(BASE_URL + "/api/v1/jzcapp/agent/wechat/login").post(body).build(), showProgress);
    }

    private static HttpUrl toUrl(Object urlOrParams) {
        if (urlOrParams instanceof RequestParams) {
            return HttpUrl.parse(((RequestParams) urlOrParams).getUri());
        }
        // Any object's toString is parsed; HttpUrl.parse gives null for text that is not an http
        // or https URL, which callers turn into ERROR.
        return urlOrParams == null ? null : HttpUrl.parse(urlOrParams.toString());
    }

    /** 参数中值非空的字符串参数 */
    private static List<KeyValue> fields(RequestParams params) {
        // Keeps only entries with both key and value set, so a null parameter is dropped rather
        // than sent as text.
        List<KeyValue> list = new ArrayList<>();
        for (Object o : params.getStringParams()) {
            KeyValue kv = (KeyValue) o;
            if (kv.key != null && kv.value != null) {
                list.add(kv);
            }
        }
        return list;
    }

    private static Request.Builder headers(Request.Builder builder, Object urlOrParams) {
        // Read on every request, so a login or logout takes effect on the next call without
        // rebuilding anything.
        String token = LoginUtil.getInfo("token");
        if (urlOrParams instanceof RequestParams) {
            for (Object o : ((RequestParams) urlOrParams).getHeaders()) {
                KeyValue h = (KeyValue) o;
                if (h.value != null) {
                    builder.header(h.key, h.getValueStr());
                }
            }
        }
        // Set after the params' headers, and header() replaces earlier values, so a stored token
        // overrides any accessToken the params carried.
        if (token != null && !token.isEmpty()) {
            builder.header("accessToken", token);
        }
        return builder;
    }

    private void send(final int what, Request request, final boolean showProgress) {
        // The HUD is shown on the calling thread, so send with showProgress must be called from
        // the UI thread.
        if (showProgress && mContext != null) {
            SimpleHUD.showLoadingMessage(mContext, "加载中...", true);
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(showProgress, ERROR, "与服务器连接断开了，请重试!");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    // string() reads the whole body and closes it, so the response needs no
                    // separate close; a missing body is treated as "".
                    text = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    finish(showProgress, ERROR, "与服务器连接断开了，请重试!");
                    return;
                }
                // An HTTP error status is reported as ERROR with the code, and its body text is
                // discarded.
                if (response.isSuccessful()) {
                    finish(showProgress, what, text);
                } else {
                    finish(showProgress, ERROR, "服务器异常(" + response.code() + ")");
                }
            }
        });
    }

    /**
     * Posting first lets the HUD be dismissed on the handler's thread before deliver queues the
     * result message behind it.
     */
    private void finish(final boolean showProgress, final int what, final String text) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (showProgress) {
                    SimpleHUD.dismiss();
                }
                deliver(what, text);
            }
        });
    }

    /**
     * Message.obtain reuses a pooled Message targeted at mHandler; sending it queues the message
     * for that handler's handleMessage.
     */
    private void deliver(int what, String text) {
        Message msg = Message.obtain(mHandler, what, text);
        mHandler.sendMessage(msg);
    }
}
