/*
 * Lists the user's team members for one month. It requests the team detail for a year-month,
 * parses the reply into a TeamSaleDetailBean, and fills the month totals, labels and member list.
 * The chosen year and month live in static fields shared by initData, the picker listener and
 * setUI. initData starts with the current month. Picking a month stores it and sends a new
 * request, whose reply arrives in handleMessage under code 257; hint strings arrive under 256.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.TeamSaleDetailBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;

import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamSaleDetailActivity extends BaseActivity {
    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.txt_right)
    TextView txt_right;
    @BindView(R.id.today_sales_number)
    TextView mSales_number;
    @BindView(R.id.total_sales_number)
    TextView mTotal_Sales_number;//总销售
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.all_dg_mong)
    TextView mDg_mong;//本月代购
    @BindView(R.id.all_sale_mong)
    TextView mSale_mong;//本月销售额

    @BindView(R.id.txt_dg)
    TextView txt_dg;
    @BindView(R.id.txt_sales)
    TextView txt_sales;

    private LinearLayoutManager mLayoutManager;
    TeamSaleDetailBean bean;
    DatePicker picker;
    /**
     * These are static, so the selected month is shared across instances of this screen and
     * outlives each one. setUI reads month for its labels, and the picker reads both fields as its
     * starting selection.
     */
    public static int year;
    public static int month;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_team_sale_detail);
    }

    @Override
    public void initView() {
        mTitel.setText("我的团队");
        txt_right.setText("选择月份");
        txt_right.setVisibility(View.VISIBLE);
        picker = new DatePicker(this, DatePicker.YEAR_MONTH);

        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void initData() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added: March reads as 2 and is stored as 3. The
        // time string is the year, a dash and the month with no padding, so for March it ends in
        // "-3".
        month = calendar.get(Calendar.MONTH) + 1;
        initData(year + "-" + month);
    }

    /**
     * Sends the request for one year-month string under code 257, which handleMessage parses. It
     * is used for the first load and again after each pick.
     */
    public void initData(String time) {
        mHttpModeBase.xPost(257, UrlUtils.my_team_detail(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), time), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String hint = (String) msg.obj;
                ToastUtil.show(mContext, hint);
                break;
            case 257:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    int status = object.optInt("status");
                    // Only status 1 is accepted. Any other value, including a missing status read
                    // as 0, shows the server's message. Malformed JSON is only printed.
                    if (status == 1) {
                        bean = FastJsonTools.getPerson(object.optString("result"), TeamSaleDetailBean.class);
                        if (bean != null) {
                            setUI(bean);
                        }
                    } else {
                        String str = object.optString("message");
                        ToastUtil.show(mContext, str);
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


    /**
     * 设置团队成员列表的适配器
     */
    private void setMothAdapter(List<TeamSaleDetailBean.ListBean> lists) {
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<TeamSaleDetailBean.ListBean>(mContext, lists, R.layout.team_sale_detail_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, TeamSaleDetailBean.ListBean bean, int position, boolean isScrolling) {
                holder.setText(R.id.iv_name, bean.getNickname());
                holder.setText(R.id.recycler_item_sales, bean.getSale_money());
                holder.setText(R.id.recycler_item_dg, bean.getDg_money());
                ImageView iv_icon = (ImageView) holder.getView(R.id.iv_icon);
                // The row's head image path goes through AppConfig.getImagePath before it is
                // loaded into iv_icon.
                UIUtil.loadImg(TeamSaleDetailActivity.this.mContext, AppConfig.getImagePath(bean.getHeadimgurl()), iv_icon, R.mipmap.logo_example);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * The labels use the static month at the moment the reply arrives, which is the month last
     * requested; after picking month 3 they read "3月代购费" and "3月销售额".
     */
    public void setUI(TeamSaleDetailBean bean) {
        mDg_mong.setText(bean.getMonth_dg_all());
        mSale_mong.setText(bean.getMonth_sale_all());
        mSales_number.setText(bean.getThis_month_money());
        mTotal_Sales_number.setText(bean.getFx_money_all());
        txt_dg.setText(month + "月代购费");
        txt_sales.setText(month + "月销售额");
        // A new adapter replaces the previous month's member list.
        setMothAdapter(bean.getList());
    }


    @OnClick({R.id.iv_left, R.id.txt_right})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_right://选择月份
                // The picker spans 2017 to the current year and opens on the stored year and
                // month. This setup runs again on every click against the same picker instance,
                // and each run replaces the listener.
                picker.setRange(2017, Calendar.getInstance().get(Calendar.YEAR));
                picker.setSelectedItem(year, month);
                picker.setTextSize(12);
                picker.setTitleText("日期选择器");
                picker.setOffset(2);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                        // The listener's parameters shadow the static fields, so the class name is
                        // needed to store the picked values. The request then uses the picker's
                        // strings as given, not the parsed ints.
                        TeamSaleDetailActivity.year = Integer.parseInt(year);
                        TeamSaleDetailActivity.month = Integer.parseInt(month);
                        initData(year + "-" + month);
                    }
                });
                picker.setAnimationStyle(R.style.Animation_CustomPopup);
                picker.show();
                break;
            default:
                break;
        }
    }

}
