/*
 * Shows a rules page whose address comes from the server. initView reads the "titel" and "type"
 * extras, and initData posts type to the rules endpoint with what 257. A reply with status 1 hands
 * its "result" string to initWebView as the URL to load. Other replies and what 256 errors only
 * show a toast.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class TarreceRulerActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.turnPan_webview)
    WebView webView;
    @BindView(R.id.pb_loading)
    ProgressBar progressBar;

    /**
     * Title text from the launching intent, shown in the header.
     */
    private String titel;
    /**
     * Rule kind from the launching intent, sent with the request in initData.
     */
    private String type;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_turn_pan);
    }

    @Override
    public void initView() {
        titel = getIntent().getStringExtra("titel");
        type = getIntent().getStringExtra("type");
        mTitel.setText(titel);
    }

    @Override
    public void initData() {
        mHttpModeBase.xPost(257, UrlUtils.gll_rule(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), type), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String massage = (String) msg.obj;
                ToastUtil.show(mContext, massage);
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // The result field is taken as the URL to open.
                        initWebView(jsonObject.optString("result"));
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON is only logged, and the WebView gets no page.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 展示webView
     */
    private void initWebView(String data) {
        webView.loadUrl(data);
        // Loading each link in the same view and returning true keeps every followed link inside
        // this screen instead of handing it to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        // A cached copy is used when present, even if stale, and the network only otherwise.
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // The bar is hidden once loading reaches 100, and nothing here shows it again for
                // later pages.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick(R.id.iv_left)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the WebView's resources as the screen closes.
        webView.destroy();
        super.onDestroy();
    }
}
