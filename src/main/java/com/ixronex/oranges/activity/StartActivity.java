/*
 * Shows a three-page guide in a ViewPager and then opens MainActivity. The pager builds each page
 * as a centered TextView from GUIDES, and a page-change listener shows the start button only on
 * the last page. Both the start and skip buttons lead to goToMain. It stores isFirst=false,
 * forwards the launching intent's extras and finishes this screen, so back does not return to the
 * guide.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;

/**
 * 首次启动引导页：未登录的第一次启动由 LaunchActivity 打开。翻完引导（或跳过）后记下
 * "data" 里的 isFirst=false，带着 LaunchActivity 给的 extras 进入首页。
 */
public class StartActivity extends BaseActivity {

    /**
     * The page count comes from this array's length, so adding an entry adds a page and moves the
     * start button to the new last page.
     */
    private static final String[] GUIDES = {"品牌直播特卖\n每天上新", "一键分享\n轻松赚取佣金", "正品保障\n售后无忧"};

    private ViewPager vpGuide;
    private TextView txtStart;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_start);
    }

    @Override
    public void initView() {
        vpGuide = (ViewPager) findViewById(R.id.vp_guide);
        txtStart = (TextView) findViewById(R.id.txt_start);
        txtStart.setOnClickListener(this);
        findViewById(R.id.txt_skip).setOnClickListener(this);
        vpGuide.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a plain TextView that is also returned as the page key, which is
                // why isViewFromObject compares by identity.
                TextView page = new TextView(mContext);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setText(GUIDES[position]);
                container.addView(page, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // "立即体验" shows only on the last page.
        vpGuide.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // onPageSelected is not called for the page first shown, so before any swipe the
                // button's visibility comes from the layout. With three guides, only position 2
                // shows it.
                txtStart.setVisibility(position == GUIDES.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        goToMain();
    }

    private void goToMain() {
        // apply writes the flag to disk in the background, but later reads in this process already
        // see false.
        getSharedPreferences("data", MODE_PRIVATE).edit().putBoolean("isFirst", false).apply();
        Intent intent = new Intent(mContext, MainActivity.class);
        // Copies all extras of the intent that opened this screen into the new intent.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
