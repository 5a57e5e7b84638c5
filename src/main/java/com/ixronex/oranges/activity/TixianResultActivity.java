/*
 * Shows whether a withdrawal request succeeded, using the boolean "result" extra to pick the
 * title, image and message, and closes itself when any of its three buttons is pressed.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;

/**
 * 提现结果
 */
public class TixianResultActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_again)
    TextView txtAgain;
    @BindView(R.id.txt_result)
    TextView txtResult;
    @BindView(R.id.iv_result)
    ImageView ivResult;

    private boolean result;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tixian_result);
    }

    @Override
    public void initView() {
        // A missing extra reads as false, so the failure layout is shown unless the caller passes
        // true; TixianActivity passes true only after a successful reply.
        result = getIntent().getBooleanExtra("result", false);
        if (result) {
            txtTitle.setText("申请成功");
            ivResult.setImageResource(R.mipmap.sqcg);
            txtResult.setText("你的提现申请提交成功,\n预计1-2个工作日内到账");
            // The retry text is hidden on success and shown on failure.
            txtAgain.setVisibility(View.GONE);
        } else {
            txtTitle.setText("申请失败");
            ivResult.setImageResource(R.mipmap.sqsb);
            txtResult.setText("你的提现申请提交失败");
            txtAgain.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing is loaded here; everything the screen shows comes from the intent in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    @OnClick({R.id.iv_left, R.id.txt_again, R.id.txt_go_home})
    public void onClick(View view) {
        // All three buttons only finish this screen; none of them opens another activity.
        switch (view.getId()) {
            case R.id.iv_left:
                TixianResultActivity.this.finish();
                break;
            case R.id.txt_go_home:
                TixianResultActivity.this.finish();
                break;
            case R.id.txt_again:
                TixianResultActivity.this.finish();
                break;
        }
    }

}
