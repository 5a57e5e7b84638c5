/*
 * Shows sales or commission totals and a list of per-day or per-month rows for a TodaySalesBean
 * passed in through arguments. mid "0" selects day mode with an editable date range, and mid "1"
 * selects month mode with the range hidden. initBundle must fill bean and mid before initView and
 * initData read them. The two date views share one DatePicker. A valid pick calls getData, which
 * posts with request code 257. handleMessage then parses the reply, replaces bean, and rebuilds
 * the day totals and list.
 */
package com.ixronex.oranges.fragment.Sales;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseFragment;
import com.ixronex.oranges.bean.TodaySalesBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.TimeUtils;
import com.ixronex.oranges.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TodaySalesFragment extends BaseFragment {
    @BindView(R.id.txt_sales)
    TextView txt_sales;
    @BindView(R.id.txt_refund)
    TextView txt_refund;
    @BindView(R.id.txt_sales_number)
    TextView txt_sales_number;
    @BindView(R.id.txt_refund_number)
    TextView txt_refund_number;
    @BindView(R.id.txt_begin_time)
    TextView txt_begin_time;
    @BindView(R.id.txt_end_time)
    TextView txt_end_time;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.relative_time)
    RelativeLayout mTime_relative;

    private LinearLayoutManager mLayoutManager;
    private List<String> mList = new ArrayList<>();
    /**
     * Only the day-mode adapter is kept in a field. The month adapter is local and is never
     * rebuilt.
     */
    BaseRecyclerAdapter<TodaySalesBean.ListDayBean> Dayadapter;
    TodaySalesBean bean;
    String mid;
    DatePicker picker;
    String begin_time;
    /**
     * end_time is set once in initView from the first bean. It stays the upper limit for both
     * pickers, even after reloads replace bean.
     */
    String end_time;
    // 新建实例
    public static TodaySalesFragment newInstance(TodaySalesBean bean, String id) {

        // initBundle reads back the keys "bean" and "mid", so these names must stay in sync.
        Bundle args = new Bundle();
        args.putSerializable("bean", bean);
        args.putString("mid", id);
        TodaySalesFragment fragment = new TodaySalesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        // With a null bundle, bean and mid stay null, and initView then throws on its first use of
        // bean.
        if (bundle != null) {
            bean = (TodaySalesBean) bundle.getSerializable("bean");
            mid = bundle.getString("mid");
        }
    }

    @Override
    protected void initView(View v) {
        end_time = bean.getEnd_date();
        txt_begin_time.setText(bean.getBegin_date());
        txt_end_time.setText(bean.getEnd_date());
        // Any mid other than "0" or "1" leaves the range row at its layout default.
        if(mid.equals("0")){
            mTime_relative.setVisibility(View.VISIBLE);
        }else if(mid.equals("1")){
            mTime_relative.setVisibility(View.GONE);
        }
        picker = new DatePicker(getActivity());
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        //列表不自行滚动，由外层布局统一滚动
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);

    }

    @Override
    protected void initData() {
        // Type "1" labels the totals as sales and refund, and type "2" as commission and
        // purchasing fee. Any other type keeps the layout text.
        if (bean.getType().equals("1")) {
            txt_sales.setText("销售额");
            txt_refund.setText("退款");
        } else if (bean.getType().equals("2")) {
            txt_sales.setText("佣金");
            txt_refund.setText("代购费");
        }
        // Both modes fill the same two number views: day mode from the all_day fields, month mode
        // from the all_month fields.
        if(mid.equals("0")){//日详情
            txt_sales_number.setText(bean.getAll_day_yj());
            txt_refund_number.setText(bean.getAll_day_dg());
            setDayAdapter(bean.getList_day());
        }else if(mid.equals("1")){//月详情
            txt_sales_number.setText(bean.getAll_month_yj());
            txt_refund_number.setText(bean.getAll_month_dg());
            setMothAdapter(bean.getList_month());
        }

    }
    //月
    private void setMothAdapter(final List<TodaySalesBean.ListMonthBean> list_day) {
        // Each month row shows the year-month, the month money and the dg money.
        BaseRecyclerAdapter adapter = new BaseRecyclerAdapter<TodaySalesBean.ListMonthBean>(mContext, list_day, R.layout.today_sales_recycler_item) {

            @Override
            public void convert(BaseRecyclerHolder holder, TodaySalesBean.ListMonthBean item, int position, boolean isScrolling) {
                holder.setText(R.id.recycler_item_time, item.getYear_month());//日期
                holder.setText(R.id.recycler_item_sales, item.getMonth_money());//销售额
                holder.setText(R.id.recycler_item_refund, item.getDg_money());//退款
            }
        };

        recyclerView.setAdapter(adapter);
    }

    //日
    private void setDayAdapter(final List<TodaySalesBean.ListDayBean> ListDayBean) {
        // Every call builds a new adapter and replaces the previous one. Reloads from
        // handleMessage come through here.
        Dayadapter = new BaseRecyclerAdapter<TodaySalesBean.ListDayBean>(mContext, ListDayBean, R.layout.today_sales_recycler_item) {

            @Override
            public void convert(BaseRecyclerHolder holder, TodaySalesBean.ListDayBean item, int position, boolean isScrolling) {
                holder.setText(R.id.recycler_item_time, item.getCreatedate());//日期
                holder.setText(R.id.recycler_item_sales, item.getYj_money());//销售额
                holder.setText(R.id.recycler_item_refund, item.getDg_money());//退款
            }
        };
        recyclerView.setAdapter(Dayadapter);
    }

    //开始日期定义器
    @SuppressLint("ResourceAsColor")
    public void popBeginTime() {
        //选择时间控件
        picker.setRange(2016, Integer.parseInt(TimeUtils.getYear(end_time)));
        // The preselected date comes from bean, which handleMessage replaces after each successful
        // reload. Integer.parseInt throws if TimeUtils returns a non-numeric part.
        picker.setSelectedItem(Integer.parseInt(TimeUtils.getYear(bean.getBegin_date())),Integer.parseInt(TimeUtils.getMonth(bean.getBegin_date())),Integer.parseInt(TimeUtils.getDay(bean.getBegin_date())));
        picker.setTextSize(12);
        picker.setTitleText("日期选择器");
        picker.setOffset(2);
        // The picker is shared, so each popup installs its own listener. The popup opened last
        // decides which field a pick updates.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked date goes first and the shown end date second. A false result is
                // reported as a start later than the end.
                if(!TimeUtils.comparTime(year + "-" + month + "-" + day,txt_end_time.getText().toString())){
                    ToastUtil.show(mContext,"开始时间大于结束时间");
                    return;
                }
                // The start is also checked against end_time, the limit captured in initView.
                if(!TimeUtils.comparTime(year + "-" + month + "-" + day, end_time)){
                    ToastUtil.show(mContext,"开始时间大于最终查询日期");
                    return;
                }
                // The text changes only after both checks pass. The request then uses the two
                // dates as displayed.
                txt_begin_time.setText(year + "-" + month + "-" + day);
                getData(txt_begin_time.getText().toString(),txt_end_time.getText().toString());
            }
        });
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.show();
    }

    //结束日期定义器
    @SuppressLint("ResourceAsColor")
    public void popEndTime() {
        //选择时间控件
        picker.setRange(2016, Integer.parseInt(TimeUtils.getYear(end_time)));
        // The end picker preselects bean's end date, with the same year range as the begin picker.
        picker.setSelectedItem(Integer.parseInt(TimeUtils.getYear(bean.getEnd_date())),Integer.parseInt(TimeUtils.getMonth(bean.getEnd_date())),Integer.parseInt(TimeUtils.getDay(bean.getEnd_date())));
        picker.setTextSize(12);
        picker.setTitleText("日期选择器");
        picker.setOffset(2);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Here the current start goes first and the picked end second, so the same
                // start-before-end rule applies.
                if(!TimeUtils.comparTime(txt_begin_time.getText().toString(),year + "-" + month + "-" + day)){
                    ToastUtil.show(mContext,"开始时间大于结束时间");
                    return;
                }
                if(!TimeUtils.comparTime(year+"-" + month+"-" + day, end_time)){
                    ToastUtil.show(mContext,"结束时间大于最终查询日期");
                    return;
                }
                txt_end_time.setText(year+"-" + month+"-" + day);
                getData(txt_begin_time.getText().toString(),txt_end_time.getText().toString());
            }
        });
        picker.setAnimationStyle(R.style.Animation_CustomPopup);
        picker.show();
    }

    public void getData(String begintime,String endtime) {
        // Code 257 is the value handleMessage matches for this reply. The user id and token come
        // from LoginUtil, and the type comes from the current bean.
        mHttpModeBase.xPost(257, UrlUtils.get_today_sales(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), bean.getType(),begintime,endtime), true);
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // For code 256, msg.obj holds the error text to show.
            case 256://获取失败
                String errorMsg = (String) msg.obj;
                ToastUtil.show(mContext, errorMsg);
                break;
            case 257://业绩、销售额
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // optInt gives 0 when status is absent, so such replies take the else branch
                    // and show "message".
                    int status = jsonObject.optInt("status");

                    if (status == 1) {
                        String result = jsonObject.optString("result");
                        TodaySalesBean parsed = FastJsonTools.getPerson(result, TodaySalesBean.class);
                        // If parsing yields null, the old bean and views stay as they were.
                        if (parsed != null) {
                            bean = parsed;
                            // A reload always refills the day totals and day list, matching the
                            // date range that only day mode shows.
                            txt_sales_number.setText(bean.getAll_day_yj());
                            txt_refund_number.setText(bean.getAll_day_dg());
                            setDayAdapter(bean.getList_day());
                            // info is shown as a toast only when it is non-empty.
                            if (!bean.getInfo().equals("")) {
                                ToastUtil.show(mContext, bean.getInfo());
                            }

                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));

                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the views keep their previous content.
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }

    @OnClick({R.id.txt_begin_time, R.id.txt_end_time})
    @Override
    public void onClick(View v) {
        // Both ids reach here through the listeners set up in TodaySalesFragment$$ViewBinder.
        switch (v.getId()) {
            case R.id.txt_begin_time://开始时间
                popBeginTime();
                break;
            case R.id.txt_end_time://结束时间
                popEndTime();
                break;
            default:
                break;
        }
    }

    @Override
    protected int setContentViewById() {
        // This layout must contain every id the binder looks up, or binding throws.
        return R.layout.today_sales_fragment;
    }
}
