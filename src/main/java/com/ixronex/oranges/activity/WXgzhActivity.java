/*
 * A static screen that sets its header text in initView and closes itself when iv_left is tapped;
 * initData does nothing.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;

/**
 * 微信客服公众号
 */
public class WXgzhActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView txtTitle;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_wxgzh);
    }

    @Override
    public void initView() {
        txtTitle.setText("售后公众号");
    }

    @Override
    public void initData() {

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
