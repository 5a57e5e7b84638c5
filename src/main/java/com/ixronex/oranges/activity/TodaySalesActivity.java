/*
 * Shows sales or commission totals, chosen by the "type" intent extra, with a day tab and a month
 * tab. initView sets the labels and the two tab titles, and initData requests the figures using
 * that type. A successful tag 257 reply is parsed into a TodaySalesBean. setUI then fills the two
 * figures and calls initTab, which builds one TodaySalesFragment per title from the same bean and
 * attaches the fragments to the pager and the tabs.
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
import com.ixronex.oranges.bean.TodaySalesBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.fragment.Sales.TodaySalesFragment;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.TabUtils;
import com.ixronex.oranges.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的销售额、我的佣金页面
 */
public class TodaySalesActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.today_sales)
    TextView txt_today_sales;
    @BindView(R.id.total_sales)
    TextView txt_total_sales;
    @BindView(R.id.today_sales_number)
    TextView txt_today_number;
    @BindView(R.id.total_sales_number)
    TextView txt_total_number;

    TodaySalesTabAdapter mTodayTabAdapter;
    /**
     * Read from the intent in initView and sent unchanged in the request; values other than "1" or
     * "2" keep the layout's own label texts.
     */
    private String type;  // 1 销售额   2佣金
    private TodaySalesBean bean;

    /**
     * Filled in initView, before any reply arrives, because initTab sizes the fragment list from
     * it.
     */
    private List<String> titles = new ArrayList<>();
    /**
     * Gains one fragment per title each time initTab runs.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_today_sales);
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        if ("1".equals(type)) {
            mTitel.setText("我的销售额");
            txt_today_sales.setText("今日销售额(元)");
            txt_total_sales.setText("累计销售额(元)");
        } else if ("2".equals(type)) {
            mTitel.setText("我的佣金");
            txt_today_sales.setText("今日佣金(元)");
            txt_total_sales.setText("累计佣金(元)");
        }
        // Two titles give two pages, indexed "0" and "1" when the fragments are built.
        titles.add("日账单");
        titles.add("月账单");
    }

    @Override
    public void initData() {
        // The last two arguments are sent as empty strings.
        mHttpModeBase.xPost(257, UrlUtils.get_today_sales(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), type, "", ""), true);
    }

    /**
     * 确定Tab布局和Viewpager的内容
     */
    private void initTab(TodaySalesBean mBean) {
        for (int i = 0; i < titles.size(); i++) {
            // Each fragment gets the whole bean plus its index as a string: "0" for the first
            // title and "1" for the second.
            fragmentList.add(TodaySalesFragment.newInstance(mBean, i + ""));
        }
        mTodayTabAdapter = new TodaySalesTabAdapter(getSupportFragmentManager(), fragmentList, titles);
        vp.setAdapter(mTodayTabAdapter);
        vp.setCurrentItem(0);//设置显示第几个页面
        vp.setOffscreenPageLimit(0);
        // The indicator change is posted so it runs after the tab layout has been laid out; 60 and
        // 60 are passed straight to TabUtils.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                TabUtils.setIndicator(tabLayout, 60, 60);//最后调节tablayout指示器的显示
            }
        });
        // setupWithViewPager builds the tabs from the pager's adapter, so the adapter has to be
        // set before this call.
        tabLayout.setupWithViewPager(vp);
    }

    @Override
    @OnClick(R.id.iv_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                this.finish();
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 256:
                    String message = (String) msg.obj;
                    ToastUtil.show(mContext, message);
                    break;
                case 257:
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // A null bean leaves the screen unchanged, since setUI is only called for
                        // a non-null result.
                        bean = FastJsonTools.getPerson(jsonObject.optString("result"), TodaySalesBean.class);
                        //更改中部的布局内容，包括Tablayout和Viewpager
                        if (bean != null) {
                            setUI(bean);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Returns false for every message; JSON errors are only logged.
        return false;
    }

    /**
     * 请求完成后修改布局内容
     */
    private void setUI(TodaySalesBean mBean) {
        //顶端的内容
        txt_today_number.setText(mBean.getToday_yj());
        // The same two bean fields are shown for both types; only the labels above them differ.
        txt_total_number.setText(mBean.getAll_yj());
        //中部的内容（Tablayout和Viewpager）
        initTab(mBean);
    }
}
