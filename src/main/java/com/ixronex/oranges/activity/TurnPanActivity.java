/*
 * Shows a web page inside the app, with the title and address taken from the launching intent. For
 * the title "幸运大转盘", the user id is appended to the address. Links tapped in the page load in the
 * same WebView. JavaScript is enabled and the cache is preferred. A progress bar tracks loading
 * and is hidden once the page reaches 100.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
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
import com.ixronex.oranges.util.LoginUtil;

public class TurnPanActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.turnPan_webview)
    WebView webView;
    @BindView(R.id.pb_loading)
    ProgressBar progressBar;

    private String titel;
    String url = "";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_turn_pan);
    }

    @Override
    public void initView() {
        titel = getIntent().getStringExtra("titel");
        // titel.equals below needs the "titel" extra. The title comparison must match the intent
        // text exactly.
        mTitel.setText(titel);
        //根据titel取出对应的链接
        if (titel.equals("幸运大转盘")) {
            // The user id is appended directly to the end of imageurl, with no separator added.
            url = getIntent().getStringExtra("imageurl") + LoginUtil.getInfo("userid");
        } else {
            url = getIntent().getStringExtra("imageurl");
        }
        //这里的url为获得的url
        webView.loadUrl(url);
        webView.setWebViewClient(new WebViewClient(){
              @Override
              public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
                  view.loadUrl(url);
                    return true;
              }
        });

        WebSettings webSettings = webView.getSettings();
        //设置能够解析Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // After the bar is hidden, nothing here makes it visible again, so later link
                // loads show no progress.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });


    }

    @Override
    public void initData() {

    }

    @OnClick({R.id
            .iv_left
    })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy, while the activity is still being torn
        // down.
        webView.destroy();
        super.onDestroy();
    }

}
