/*
 * Lists the user's coupons in two tabs, usable and not usable. initData posts request 257. On a
 * status-1 reply, handleMessage parses the can_use and cannot_use arrays and adds one title per
 * tab with its count. It then calls initTab, which builds one fragment per list and attaches them
 * to the ViewPager and TabLayout. Both the iv_left button and the back key set result code 0x2001
 * before closing.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.adapter.TodaySalesTabAdapter;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.CouponBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.fragment.coupon.UsedCouponFragment;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.TabUtils;
import com.ixronex.oranges.util.ToastUtil;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UsedCouponActivity extends BaseActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager vp;

    @BindView(R.id.txt_title)
    TextView txt_title;

    TodaySalesTabAdapter mTodayTabAdapter;
    /**
     * The titles must be added in the same order as fragmentList: the usable coupons first and the
     * unusable ones second.
     */
    private List<String> titles = new ArrayList<>();
    private List<Fragment> fragmentList = new ArrayList<>();

    private List<CouponBean> mCannot_useList = new ArrayList<>();
    private List<CouponBean> mCan_useList = new ArrayList<>();


    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_used_coupon);
    }

    @Override
    public void initView() {
        txt_title.setText("使用优惠券");
    }

    /**
     * Fragment index 0 shows canUseList and index 1 shows cannotUseList, matching the two titles
     * added before this call.
     */
    private void initTab(List<CouponBean> canUseList, List<CouponBean> cannotUseList) {
        fragmentList.add(UsedCouponFragment.newInstance(canUseList));
        fragmentList.add(UsedCouponFragment.newInstance(cannotUseList));
        mTodayTabAdapter = new TodaySalesTabAdapter(getSupportFragmentManager(), fragmentList, titles);
        vp.setAdapter(mTodayTabAdapter);
        vp.setCurrentItem(0);
        // ViewPager raises any limit below 1 to 1, so the other page is still kept alive.
        vp.setOffscreenPageLimit(0);
        // The indicator is posted rather than set directly, so it runs after setupWithViewPager
        // below has created the tabs.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout, 0, 0);
            }
        });

        // This call builds the tabs from the adapter's page titles, so titles must be filled
        // before initTab runs.
        tabLayout.setupWithViewPager(vp);
    }


    @Override
    public void initData() {
        mHttpModeBase.xPost(257, UrlUtils.coupon_list_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo
                ("token")), true);


    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                SimpleHUD.dismiss();
                String message = (String) msg.obj;
                ToastUtil.show(mContext, message);
                break;
            case 257:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    // Any status other than 1 only shows the server message, and then no tabs are
                    // built.
                    if (json.optInt("status") == 1) {
                        JSONObject result = json.optJSONObject("result");
                        mCan_useList = FastJsonTools.getPersons(result.optString("can_use"), CouponBean.class);
                        mCannot_useList = FastJsonTools.getPersons(result.optString("cannot_use"), CouponBean.class);
                        // For example, can_use_num "3" gives the tab title "可用优惠券（3)".
                        titles.add("可用优惠券（" + result.optString("can_use_num") + ")");
                        titles.add("不可用优惠券（" + result.optString("cannot_use_num") + ")");
                        initTab(mCan_useList,mCannot_useList);

                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @OnClick({R.id.iv_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Both exit paths return 0x2001 with it, so the caller handles the back button and
                // the back key the same way.
                setResult(0x2001, it);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(0x2001, it);
            finish();
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
