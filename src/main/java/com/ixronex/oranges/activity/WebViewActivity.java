/*
 * Shows web content in a WebView, chosen by Intent extras read in initView. initData loads content
 * directly as a URL when isHaveUrl is set, or as HTML when isHtml is set. Otherwise it asks the
 * server, keyed by type, for a URL, which the 257 case in handleMessage then loads. initWeb, run
 * from initView, keeps link navigation inside this view and turns on JavaScript, and onDestroy
 * tears the WebView down.
 */
package com.ixronex.oranges.activity;

import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加载网页
 */
public class WebViewActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * isHtml and isHaveUrl choose how content is used; both are read with a default of false when
     * the extra is missing.
     */
    private boolean isHtml = false;
    private String content;
    boolean isHaveUrl;

    String type="";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_web_view);
    }

    @Override
    public void initView() {
        type=getIntent().getStringExtra("type");
        String title = getIntent().getStringExtra("title");
        // A missing title extra gives null, so it is shown as an empty string instead.
        txtTitle.setText(null == title ? "" : title);
        isHtml = getIntent().getBooleanExtra("isHtml", false);
        content = getIntent().getStringExtra("content");
        isHaveUrl=getIntent().getBooleanExtra("isHaveUrl",false);
        initWeb();
    }

    @Override
    public void initData() {
        // isHaveUrl wins over isHtml: with both true, content is loaded as a URL and isHtml is
        // never checked.
        if(isHaveUrl){
            webView.loadUrl(content);
        }else{
            if (!isHtml) {
                getWeb();
            } else {
                // The base URL gives relative links and resources in the HTML a server origin to
                // resolve against.
                webView.loadDataWithBaseURL(HttpModeBase.BASE_URL + "/hx_kt.php?act=aboutus&do=content", content, "text/html", "utf-8", null);
            }
        }

    }

    private void initWeb() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every clicked link inside this
                // WebView.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // default handling cancels the load
                super.onReceivedSslError(view, handler, error);
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API 21, hence the version check; it blocks http
        // resources on https pages.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    private void getWeb() {
        // TextUtils.isEmpty also covers a null type when the extra was absent; with no type,
        // nothing is requested and the page stays blank.
        if (TextUtils.isEmpty(type)){
            return;
        }
        mHttpModeBase.xPost(257, UrlUtils.configuration(LoginUtil.getInfo("token"),LoginUtil.getInfo("userid"),type), true);

    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            webView.clearHistory();
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String error = (String) msg.obj;
                ToastUtil.show(mContext, error);
                break;
            case 257:
                try {
                    JSONObject jsonObject=new JSONObject((String) msg.obj);
                    if(jsonObject.optInt("status")==1) {
                        String url=jsonObject.optString("result");
                        // An empty result is ignored, leaving the page as it was.
                        if(!TextUtils.isEmpty(url)){
                            webView.loadUrl(url);
                        }
                    }else{
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
