/*
 * Shows the user's coupons in three tabs: unused, used and expired. initData posts the coupon
 * request with code 257. When handleMessage gets a 257 reply with status 1, it builds the three
 * tab titles with their counts and replaces the three coupon lists with the parsed arrays. Only
 * after that does it call initTab to create the pager. A 256 message carries an error text, which
 * is shown as a toast. Titles and fragments are added in the same order: unused, used, expired.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.adapter.TodaySalesTabAdapter;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.GetCouponBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.fragment.coupon.DiscountCouponFragment;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.TabUtils;
import com.ixronex.oranges.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.txt_title)
    TextView mTitel;
    /**
     * Filled by handleMessage before initTab runs, then given to the adapter as the tab labels.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();
    TodaySalesTabAdapter mTodayTabAdapter;
    /**
     * These lists start empty and are replaced, not appended to, when a reply arrives. initTab
     * reads whatever references they hold at that moment, so it must run after the assignments.
     */
    List<GetCouponBean> mUnusedList = new ArrayList<>();
    List<GetCouponBean> mUsedList = new ArrayList<>();
    List<GetCouponBean> mExpiredList = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_coupon);
    }

    @Override
    public void initView() {
        mTitel.setText("优惠券");
    }

    /**
     * Runs only from a successful reply, after titles and the three lists are filled. Each
     * fragment receives the list reference current at this point.
     */
    private void initTab() {
        fragmentList.add(DiscountCouponFragment.newInstance(mUnusedList));
        fragmentList.add(DiscountCouponFragment.newInstance(mUsedList));
        fragmentList.add(DiscountCouponFragment.newInstance(mExpiredList));
        mTodayTabAdapter = new TodaySalesTabAdapter(getSupportFragmentManager(), fragmentList, titles);
        vp.setAdapter(mTodayTabAdapter);
        vp.setCurrentItem(0);
        vp.setOffscreenPageLimit(0);
        // Posted so TabUtils.setIndicator runs on a later pass of the main thread, after
        // setupWithViewPager below has created the tabs it adjusts.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout,30,30);
            }
        });
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    public void initData() {
        // Code 257 is the one handleMessage matches to parse the coupons. The user id and token
        // come from LoginUtil.
        mHttpModeBase.xPost(257, UrlUtils.my_red_bag_new(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token")),true);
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
                    JSONObject json = new JSONObject((String) msg.obj);
                    if (json.optInt("status") == 1) {
                        JSONObject str = json.optJSONObject("result");
                       // getString throws JSONException if a count is absent, which skips the rest
                       // of this branch, including initTab. Example: unused_num 3 gives the title
                       // 未使用(3).
                       titles.add("未使用" + "(" + str.getString("unused_num") + ")");
                        titles.add("已使用" + "(" + str.getString("used_num") + ")");
                        titles.add("已过期" + "(" + str.getString("expired_num") + ")");
                        // The three arrays come from the unused, have_been_used and have_expired
                        // keys, in the same order as the titles above.
                        mUnusedList = FastJsonTools.getPersons(str.optString("unused"), GetCouponBean.class);
                        mUsedList = FastJsonTools.getPersons(str.optString("have_been_used"), GetCouponBean.class);
                        mExpiredList= FastJsonTools.getPersons(str.optString("have_expired"), GetCouponBean.class);
                        initTab();
                    }
                    // The server message is shown for every reply that parses, whatever its
                    // status.
                    ToastUtil.show(mContext,json.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    @OnClick({R.id.iv_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The back arrow just closes the screen.
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
