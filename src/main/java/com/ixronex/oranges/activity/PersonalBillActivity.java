/*
 * Shows a paged list of bill entries for the address id passed in the intent, with pull-down
 * refresh, pull-up paging and a bill-type filter chosen from a dialog. Every trigger adjusts page
 * and bill_search_type and then calls getMyBill. handleMessage treats what 257, the same code
 * getMyBill passes, as the list reply; it parses the reply and hands it to setUI, which replaces
 * the list on page 1 and appends otherwise. what 256 rolls back a load-more page and shows the
 * error text. The adapter formats each entry's time, signed amount and order number, and lets the
 * user copy the number or open the entry's detail.
 */
package com.ixronex.oranges.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.BaseReponse;
import com.ixronex.oranges.bean.BillBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.JsonUtil;
import com.ixronex.oranges.util.ListData;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.TimeUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.widgets.BillTypeView;
import com.ixronex.oranges.widgets.SimpleBottomView;
import com.ixronex.oranges.widgets.SimpleLoadView;
import com.ixronex.oranges.widgets.SimpleRefreshView;
import com.google.gson.reflect.TypeToken;

import info.wangchen.simplehud.SimpleHUD;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Date;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 成员账单列表
 */
public class PersonalBillActivity extends BaseActivity {


    /**
     * Filled by PersonalBillActivity$$ViewBinder; these fields are null before binding and after
     * unbind.
     */
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.nodata)
    TextView mNoData;

    /**
     * Created in initView; setUI clears it on page 1 and appends to it on later pages.
     */
    private BaseRecyclerAdapter<BillBean> adapter;

    /** 展示数据使用 */
    private LinearLayoutManager mLayoutManager;
    // 页数
    int page = 1;
    /**
     * Null means no filter. The filter dialog sets it, pull-down refresh resets it to null, and
     * load-more keeps it.
     */
    private String bill_search_type;

    /**是否展示progress */
    private boolean isShowProgress = true;

    /**
     * Read from the "aid" intent extra in initData and sent as address_id on every request.
     */
    String aid="";

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_personal_bill);
    }

    @Override
    public void initView() {
        // Relies on the views already being bound; the title comes from the "title" intent extra.
        txtTitle.setText(getIntent().getStringExtra("title"));
        txtRight.setText("筛选");
        txtRight.setVisibility(View.VISIBLE);
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,
                2, getResources().getColor(R.color.line)));

        adapter = new BaseRecyclerAdapter<BillBean>(mContext, R.layout.layout_personal_bill_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final BillBean bean, int position, boolean isScrolling) {
                final TextView txt_content=(TextView) holder.getView(R.id.txt_content);
                final TextView txt_money=(TextView) holder.getView(R.id.txt_money);
                txt_content.setText(bean.getType_desc());
                TextView txtPayTypeTv = (TextView) holder.getView(R.id.txt_pay_type);
                txtPayTypeTv.setText(bean.getPay_type_desc());
                // Entries whose order number is empty hide the copy button, so copyText is only
                // reachable for a non-empty number.
                if (StringUtils.isEmpty(bean.getOrder_no())) {
                    holder.setText(R.id.txt_order_no, "暂无订单号");
                    holder.setVisible(R.id.copy_btn, false);
                } else {
                    holder.setText(R.id.txt_order_no, "订单号：" + bean.getOrder_no());
                    holder.setVisible(R.id.copy_btn, true);
                }

                long dates;
                // create_time holds seconds and is multiplied into milliseconds; a missing value
                // shows the current time instead.
                if (StringUtils.isEmpty(bean.getCreate_time())){
                    dates = System.currentTimeMillis();
                }else {
                    dates= Long.parseLong(bean.getCreate_time()) * 1000;
                }

                holder.setText(R.id.txt_time, TimeUtil.getDateStringWithFormate(new Date(dates),"yyyy-MM-dd HH:mm:ss"));

                BigDecimal amountAll;
                try {
                    // Divides amount by 100 to two decimals, e.g. "250" becomes 2.50. HALF_DOWN
                    // only matters on a tie such as "0.5", whose 0.005 becomes 0.00. A null or
                    // non-numeric amount falls back to BigDecimal.ZERO, which prints as 0 with no
                    // decimals.
                    amountAll = new BigDecimal(bean.getAmount()).divide(new BigDecimal(100), 2, RoundingMode.HALF_DOWN);
                } catch (Exception e) {
                    amountAll = BigDecimal.ZERO;
                }
                // Only a "+" symbol gets main_color; any other symbol, including null, gets
                // text_99.
                if("+".equals(bean.getSymbol())){
                    txt_money.setTextColor(PersonalBillActivity.this.mContext.getResources().getColor(R.color.main_color));
                }else {
                    txt_money.setTextColor(PersonalBillActivity.this.mContext.getResources().getColor(R.color.text_99));
                }

                // The symbol is prefixed as it stands, e.g. "+" and 2.50 give "+2.50".
                holder.setText(R.id.txt_money,bean.getSymbol()+amountAll);

                // Listeners are set again on every bind because holders are reused and must act on
                // the current bean.
                holder.setOnClickListener(R.id.copy_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        copyText(bean.getOrder_no());
                    }
                });

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The detail screen is opened by serial number, not by order number.
                        BillDetailActivity.open(PersonalBillActivity.this.mContext, bean.getSerial_no());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);

        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));
        // Pull-down restarts from page 1 without a filter, while pull-up asks for the next page.
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                bill_search_type = null;
                page = 1;
                getMyBill();
            }

            @Override
            public void onLoadMore() {
                // page is raised before the request; setUI or the error branch lowers it again if
                // that page yields nothing.
                page++;
                getMyBill();
            }
        });

        // The filter text is wired directly here rather than through the binder's onClick.
        txtRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBillTypeChooseDialog();
            }
        });
    }

    private void showBillTypeChooseDialog(){
        BillTypeView.showBillDialog(mContext, getSupportFragmentManager(), new BillTypeView.BillSelectInterface<String>() {
            @Override
            public void selectItem(String billType) {
                // A new filter restarts from page 1 so that setUI replaces the current list rather
                // than appending to it.
                page = 1;
                bill_search_type = billType;
                getMyBill();
            }
        });
    }

    private void copyText(String text) {
        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the primary clip with the plain text under a null label.
        cmb.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtil.show(mContext, "已复制");
    }

    @Override
    public void initData() {
        aid=getIntent().getStringExtra("aid");
        getMyBill();
    }
    /**
     * 请求接口：获得成员账单列表
     */
    private void getMyBill() {
        RequestParams requestParams = UrlUtils.commonApiSetting("/api/v1/jzcapp/bill/list");
        // Page size is fixed at 15, and page_index is the 1-based page counter.
        requestParams.addBodyParameter("page_index", page + "");
        requestParams.addBodyParameter("page_size", "15");
        requestParams.addBodyParameter("bill_search_type", bill_search_type);
        requestParams.addBodyParameter("address_id", aid);
        // isShowProgress stays true only until the first list reply arrives.
        mHttpModeBase.xNewGet(257, requestParams, isShowProgress);
    }

    /**
     * 账单接口数据展示
     *
     * @param list 数据
     */
    private void setUI(List<BillBean> list) {
        // Only page 1 clears, so refresh and filter changes replace the content while load-more
        // appends.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addList(list);
        // The empty view depends on the whole accumulated list, so an empty extra page keeps the
        // existing rows visible.
        if (adapter.getList().size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        } else {
            mNoData.setVisibility(View.GONE);
        }
        // An empty page marks the end: page is stepped back so the next pull-up asks for the same
        // index again (e.g. an empty page 4 returns page to 3), and the footer switches to
        // no-more.
        if (list == null || list.size() == 0) {
            page--;
            mSimpleRefreshLayout.showNoMore(true);
        }
    }

    @Override
    @OnClick({R.id.iv_left})
    public void onClick(View view) {
        // Only iv_left reaches here, through the binder's debounced listener.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 请求出错
            case 256:
                SimpleHUD.dismiss();
                mSimpleRefreshLayout.onRefreshComplete();
                // Only load-more pages roll back; e.g. a failed page 3 returns page to 2, so the
                // next pull-up retries page 3, while page 1 stays as it is.
                if (page > 1) {
                    page--;
                }
                String xerror = (String) msg.obj;
                ToastUtil.show(mContext, xerror);
                break;
            // 账单列表返回
            case 257:
                // Cleared on any list reply, so later requests show no progress even if this reply
                // fails to parse.
                isShowProgress = false;
                mSimpleRefreshLayout.onRefreshComplete();
                String result = (String) msg.obj;
                try {
                    // A parse failure or a null data object is caught and only logged, which
                    // leaves the list unchanged.
                    BaseReponse<ListData<BillBean>> baseReponse = (BaseReponse<ListData<BillBean>>) JsonUtil.fromJson(result, new TypeToken<BaseReponse<ListData<BillBean>>>() {
                    });
                    if (baseReponse != null) {
                        if (baseReponse.isSuccess()) {
                            setUI(baseReponse.getData().getList());
                        } else {
                            ToastUtil.show(mContext, baseReponse.getMessage());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
        return false;
    }
}
