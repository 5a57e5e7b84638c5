/*
 * Splash screen that shows an image from the LoginAdvertisBean passed in the Intent. initView
 * starts a 4-second TimeCount that updates the skip label, and posts mGoMainTask on mRoot to open
 * MainActivity after 3 seconds. Tapping the skip label cancels that task and goes to MainActivity
 * at once, while tapping the image when jump_state is "1" cancels it and opens ShopActivity.
 * onDestroy removes the task and cancels the timer so that neither fires after the screen closes.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.LoginAdvertisBean;
import com.ixronex.oranges.util.StringUtils;

/**
 * 启动页
 * 欢迎界面
 */
public class WelcomActivity extends BaseActivity {

    @BindView(R.id.mRoot)
    RelativeLayout mRoot;
    @BindView(R.id.txt_jump)
    TextView mJump;
    @BindView(R.id.welcom_image)
    ImageView mImage;
    private TimeCount time;
    /**
     * Held so the skip and image handlers, and onDestroy, can cancel the pending move to
     * MainActivity.
     */
    private Runnable mGoMainTask;
    LoginAdvertisBean bean;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setTheme(R.style.AppWelcomeTheme);
        setContentView(R.layout.activity_welcom);
    }

    @Override
    public void initView() {
        bean = (LoginAdvertisBean) getIntent().getSerializableExtra("LoginAdvertisBean");

       StringUtils.loadImg(this,bean.getSrc_login_img(),mImage);

        time = new TimeCount(4000, 1000);
        time.start();
        goToMain();
        mJump.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mRoot.removeCallbacks(mGoMainTask);
                Intent intent=new Intent(WelcomActivity.this,MainActivity.class);
                startActivity(intent);
                finish();
            }
        });

        mImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only jump_state "1" reacts, and this branch does not call finish, so the splash
                // stays under ShopActivity; for other values the timed move to MainActivity still
                // runs.
                if(bean.getJump_state().equals("1")){
                    mRoot.removeCallbacks(mGoMainTask);
                    Intent intent=new Intent(WelcomActivity.this,ShopActivity.class);
                    intent.putExtra("isFirstGo","IS");
                    intent.putExtra("title",bean.getB_name());
                    intent.putExtra("bid",bean.getBid());
                    intent.putExtra("cid",bean.getCid());
                    startActivity(intent);
                }

            }
        });

    }

    private void goToMain() {
        // The assignment sits inside the call, so mGoMainTask is already set by the time any
        // handler removes it.
        mRoot.postDelayed(mGoMainTask = new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(WelcomActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    @Override
    protected void onDestroy() {
        mRoot.removeCallbacks(mGoMainTask);
        time.cancel();
        super.onDestroy();
    }

    @Override
    public void initData() {
    }


    @Override
    public void onClick(View v) {

    }

    //跳过倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            mJump.setClickable(true);
            // With 4000 ms left this reads 3999/1000 = 3, and with 1000 ms left it reads 0.
            mJump.setText("跳过(" + (millisUntilFinished - 1) / 1000 + ")");
        }
    }

}
