/*
 * Shows the signed-in user's orders in a pull-to-refresh list filtered by a status tab, and drives
 * payment of unpaid orders. Tab clicks, resume, refresh, load-more and returns from the detail
 * screen all call getOrderList. Its reply arrives in handleMessage under code 257, and setUI
 * merges it into the adapter according to page. Paying chains replies through handleMessage:
 * balance (258), at-once pay (259), then pay options (260), which open PopPay. PopPay's callbacks
 * start balance, WeChat or Alipay payment, and the balance and Alipay results reload the list.
 * Fields such as page, type, order_no, payMoney and balance carry state between these asynchronous
 * steps.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.OrderBean;
import com.ixronex.oranges.bean.PayShow;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.EncryptionUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;
import com.ixronex.oranges.util.WxPayUtil;
import com.ixronex.oranges.util.alipay.AliPay;
import com.ixronex.oranges.util.alipay.PayInfoBean;
import com.ixronex.oranges.util.alipay.PayResult;
import com.ixronex.oranges.util.pyqmoreshare.LogUtil;
import com.ixronex.oranges.view.TimerTextView;
import com.ixronex.oranges.view.popupwindow.PopPay;
import com.ixronex.oranges.widgets.CustomRefreshHeader;
import com.gyf.barlibrary.ImmersionBar;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import info.wangchen.simplehud.SimpleHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PopPay.OnPayListener so the popup opened under message 260 can hand the chosen
 * payment method back through onPayYue and onOrderPayData.
 */
public class OrderActivity extends BaseActivity implements PopPay.OnPayListener {
    @BindView(R.id.my_order_top)
    RelativeLayout my_order_top;
    // 标题
    @BindView(R.id.txt_title)
    TextView txtTitle;
    // 刷新
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * The outer list of orders; each row builds its own nested list of that order's items.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    // 待付款
    @BindView(R.id.txt_daifk)
    TextView txtDaifk;
    // 待发货
    @BindView(R.id.txt_daifh)
    TextView txtDaifh;
    @BindView(R.id.txt_daish)
    TextView txtDaish;
    @BindView(R.id.txt_yick)
    TextView txtYick;
    @BindView(R.id.txt_all)
    TextView txtAll;
    @BindView(R.id.txt_ywc)
    TextView txtYwc;
    /**
     * Holds the orders on screen. setUI empties it on page 1 and appends to it on later pages.
     */
    private BaseRecyclerAdapter<OrderBean> adapter;
    private LinearLayoutManager mLayoutManager;
    /**
     * One-based page index sent with each list request. Tab clicks, refresh and onResume reset it
     * to 1, and only load-more increments it.
     */
    int page = 1;
    /**
     * Status code sent to the server, derived from pos by getType; for example pos 3 gives "5".
     */
    String type = "0";
    /**
     * Tab headers indexed by pos for setHead. The order of this array, not the layout, decides
     * which header a given pos highlights.
     */
    private TextView[] tvs;
    @BindView(R.id.nodata)
    TextView mNoData;
    /**
     * Scratch list refilled on each item-image tap before it is passed to the preview screen.
     */
    private List<ImageInfo> mImageInfoList = new ArrayList<>();
    private boolean isShowProgress = true;
    /**
     * Reused buffer: setUI clears it, fills it with the orders that have a status, then hands it
     * to the adapter.
     */
    private List<OrderBean> orderBeans = new ArrayList<OrderBean>();
    /**
     * Selected tab index. It is seeded from the "pos" extra (default 0) and changed by header
     * clicks.
     */
    private int pos;
    /**
     * Once true, expired orders bound later in this activity's life no longer trigger a reload; no
     * code here sets it back to false.
     */
    private boolean isExpiredRefetched;
    /**
     * Balance text from the latest 258 reply; it is passed to the payment popup.
     */
    private String balance;
    /**
     * payMoney, oid and order_no are captured when a pay button is clicked and read later by the
     * popup and the pay requests. They always describe the last order whose pay button was tapped.
     */
    private String payMoney;
    private String oid;
    private String order_no;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order);
    }

    @Override
    public void initView() {
        // Makes the status bar white with dark icons, and lets ImmersionBar add top margin to
        // my_order_top so the header sits below the status bar.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .titleBarMarginTop(my_order_top)
                .init();
        txtTitle.setText("我的订单");
        // 状态list
        tvs = new TextView[]{txtAll, txtDaifh, txtYick, txtDaish, txtYwc, txtDaifk};
        // The caller picks the opening tab. setHead must run after tvs is built, and getType turns
        // the index into the status code for requests.
        pos = getIntent().getIntExtra("pos", 0);
        setHead(pos);
        type = getType(pos);
        // 定制layout
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Adds a divider in R.color.line between order rows.
        RecyclerViewDivider divider = new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,2,
                getResources().getColor(R.color.line));
        recyclerView.addItemDecoration(divider);
        //定制adapter
        adapter = new BaseRecyclerAdapter<OrderBean>(mContext, R.layout.layout_order_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final OrderBean bean, final int position, boolean isScrolling) {
                // Each bind gives the nested list a new layout manager and adapter built from this
                // order's children, so a recycled row shows only the current order's items.
                RecyclerView recyclerView = holder.getView(R.id.recycler_view_goods);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(new BaseRecyclerAdapter<OrderBean.ChildsBean>(mContext, bean.getChilds(), R.layout.layout_order_child_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, final OrderBean.ChildsBean child, int childPosition, boolean isScrolling) {
                        // Hides the divider under the last child only. With 3 children, position 2
                        // hides it and positions 0 and 1 show it.
                        if (childPosition == bean.getChilds().size() - 1){
                            // 当前最后一条数据 隐藏分割线
                            holder.setVisible(R.id.line, false);
                        } else {
                            holder.setVisible(R.id.line, true);
                        }
                        ImageView ivGoods = holder.getView(R.id.iv_goods);
                        UIUtil.loadImg(mContext, AppConfig.getImagePath(child.getImg()), ivGoods);
                        holder.setText(R.id.txt_goods_name, child.getTitle());
                        holder.setText(R.id.txt_goods_spec, child.getContent());
                        holder.setText(R.id.txt_goods_price, child.getMoney());
                        List<String> img_info = child.getImg_info();
                        // Set only when img_info exists; for example 4 images give "1/4".
                        if (img_info != null)
                            holder.setText(R.id.tv_img_size, "1/" + img_info.size());
                        // An empty or zero suggested price blanks the field; otherwise "59.9"
                        // shows as 建议价：¥59.9. parseDouble throws on a non-numeric string.
                        if (TextUtils.isEmpty(child.getSuggest_money()) || Double.parseDouble(child.getSuggest_money()) == 0.0) {
                            holder.setText(R.id.txt_goods_price_dg, "");
                        } else
                            holder.setText(R.id.txt_goods_price_dg, "建议价：" + "¥" + child.getSuggest_money());

                        holder.setOnClickListener(R.id.rl_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unpaid orders (status "1") open details with the parent order's
                                // oid, looked up from the adapter by row position. Other statuses
                                // use the child's own oid.
                                if ("1".equals(bean.getStatus())) {
                                    toOrderDetail(adapter.getList().get(position).getOid(), bean.getStatus());
                                } else
                                    toOrderDetail(child.getOid(), bean.getStatus());
                            }
                        });

                        holder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A child without image info ignores the tap.
                                List<String> img_info = child.getImg_info();
                                if (img_info == null) {
                                    return;
                                }
                                // The shared list is emptied so one preview never includes images
                                // from an earlier tap.
                                if (mImageInfoList.size() > 0) {
                                    mImageInfoList.clear();
                                }
                                for (String url : img_info) {
                                    ImageInfo info = new ImageInfo();
                                    info.setBigImageUrl(url);
                                    mImageInfoList.add(info);
                                }

                                Intent intent = new Intent(OrderActivity.this, ImagePreviewActivity.class);
                                Bundle bundle = new Bundle();
                                // The list is passed as Serializable, and the preview starts at
                                // index 0.
                                bundle.putSerializable("IMAGE_INFO", (Serializable) mImageInfoList);
                                bundle.putInt("CURRENT_ITEM", 0);// 预览第一张图片
                                intent.putExtras(bundle);
                                startActivity(intent);
                                // Passing 0 and 0 suppresses the open and close transition
                                // animations.
                                overridePendingTransition(0, 0);
                            }
                        });
                    }
                });
                TextView txt_status = holder.getView(R.id.txt_status);
                TimerTextView txt_countdown = holder.getView(R.id.txt_countdown);
                TextView txt_go_pay = holder.getView(R.id.txt_go_pay);
                TextView txt_contact = holder.getView(R.id.txt_contact);
                TextView apply_refund = holder.getView(R.id.txt_apply_refund);
                TextView confirm_receive = holder.getView(R.id.txt_confirm_receive);
                TextView logistics = holder.getView(R.id.txt_logistics);
                TextView txt_after_sale = holder.getView(R.id.txt_after_sale);
                LinearLayout bottom_btn = holder.getView(R.id.ll_bottom_btn);
                TextView txt_order_no = holder.getView(R.id.txt_order_no);
                TextView txtPay = holder.getView(R.id.tv_go_pay);
                // Every optional footer view is hidden first because holders are recycled. Each
                // status case below then shows only the views it needs.
                txt_status.setVisibility(View.GONE);
                txt_countdown.setVisibility(View.GONE);
                txt_go_pay.setVisibility(View.GONE);
                txt_contact.setVisibility(View.GONE);
                apply_refund.setVisibility(View.GONE);
                confirm_receive.setVisibility(View.GONE);
                logistics.setVisibility(View.GONE);
                txt_after_sale.setVisibility(View.GONE);
                txtPay.setVisibility(View.GONE);
                // "0" and statuses without a case leave the footer views above hidden.
                switch (bean.getStatus()){
                    case "0":
                        break;
                    case "1":
                        bottom_btn.setVisibility(View.VISIBLE);
                        txt_status.setVisibility(View.VISIBLE);
                        txt_status.setText("支付剩余时间");
                        txt_countdown.setVisibility(View.VISIBLE);
                        txt_go_pay.setVisibility(View.VISIBLE);
                        txtPay.setVisibility(View.VISIBLE);
                        // The server's remaining time is in seconds; "90" becomes 90000 ms for the
                        // timer. The product is an int, and parseInt throws on a non-numeric
                        // string.
                        int time = Integer.parseInt(bean.getTime())*1000;
                        if (time > 0){
                            txtPay.setBackground(mContext.getResources().getDrawable(R.drawable.bg_go_pay_btn_1));
                            txt_countdown.setTimes(time);
                            // Rebinding a row whose timer is already running only updates its
                            // time; it does not restart the timer or add another listener.
                            if (!txt_countdown.isRun()){
                                txt_countdown.start();
                                txt_countdown.setListener(new TimerTextView.OnTimeListener() {
                                    @Override
                                    public void onEnd() {
                                        // When the countdown ends, the pay button gets the same
                                        // background as in the expired branch below.
                                        txtPay.setBackground(mContext.getResources().getDrawable(R.drawable.bg_go_pay_btn));

                                    }
                                });
                            }
                        } else {
                            // Zero or negative remaining time: the button gets the expired
                            // background and the status reads that the order was cancelled unpaid.
                            txtPay.setBackground(mContext.getResources().getDrawable(R.drawable.bg_go_pay_btn));
                            txt_status.setText("活动结束　未支付取消");
                            txt_countdown.setVisibility(View.GONE);
                            txt_go_pay.setVisibility(View.GONE);
                            // Fetched again only once: a reply that still shows the order unpaid
                            // binds it here again.
                            if (!isExpiredRefetched) {
                                isExpiredRefetched = true;
                                // Resets to the first page so the reload replaces the list instead
                                // of appending to it.
                                page=1;
                                getOrderList();
                            }

                        }
                        txtPay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.e("txtPay=======");
                                // Reads the order from the adapter at click time using the bound
                                // position, and fills the pay fields that goPay and the popup use
                                // later.
                                OrderBean orderBean = adapter.getList().get(position);
                                OrderBean.ChildsBean childsBean = orderBean.getChilds().get(pos);
                                order_no = orderBean.getOrder_no();
                                payMoney = childsBean.getMoney();
                                oid = orderBean.getOid();
                                goPay(oid);

                            }
                        });
                        break;
                    // Statuses "3", "5", "6" and "9" show the order number and hide the bottom
                    // buttons; these match the codes getType sends.
                    case "3":
                        txt_order_no.setVisibility(View.VISIBLE);
                        bottom_btn.setVisibility(View.GONE);
                        break;
                    case "5":
                        txt_order_no.setVisibility(View.VISIBLE);
                        bottom_btn.setVisibility(View.GONE);
                        break;
                    case "6":
                        txt_order_no.setVisibility(View.VISIBLE);
                        bottom_btn.setVisibility(View.GONE);
                        break;
                    case "9":
                        txt_order_no.setVisibility(View.VISIBLE);
                        bottom_btn.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
                holder.setText(R.id.txt_order_no, "订单编号："+bean.getOrder_no());
                holder.setText(R.id.txt_order_time, bean.getCreatetime());
            }
        };
        recyclerView.setAdapter(adapter);
        // Pull-down resets page to 1 and reloads. Pull-up advances page, and setUI appends that
        // page.
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                LogUtil.e("RefreshLayoutsetOnRefreshListener");
                page = 1;
                getOrderList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                LogUtil.e("RefreshLayoutsetOnLoadMoreListener");
                // The next page number is committed before the request is sent.
                page++;
                getOrderList();
            }
        });

    }

    @Override
    public void initData() {

    }

    /**
     * Selects the header at index pos and clears all the others; for example pos 2 selects
     * txtYick. A pos outside 0..5 leaves every header unselected.
     */
    private void setHead(int pos) {
        for (int i = 0; i < tvs.length; i++) {
            if (i == pos) {
                tvs[pos].setSelected(true);
            } else
                tvs[i].setSelected(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1. Because initData is empty, this also
        // performs the first load.
        page = 1;
        getOrderList();
    }

    private void getOrderList() {
        // Request code 257 routes the reply to the list branch of handleMessage. Token and userid
        // come from the stored login.
        String url = UrlUtils.my_order(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), type, page);
        mHttpModeBase.xPost(257, url, true);
    }

    /**
     * Merges one page of orders: page 1 empties the adapter first, and later pages append. Orders
     * with a null status are dropped, so 10 returned with 2 null statuses adds 8.
     */
    private void setUI(List<OrderBean> beans) {
        if (page == 1) {
            adapter.clear();
        }
        if (orderBeans.size()>0)
            orderBeans.clear();
        for (OrderBean obean:beans){
            if (obean.getStatus()!=null)
                orderBeans.add(obean);
        }
        adapter.addList(orderBeans);
        // The empty view checks the adapter's whole list, so an empty later page keeps the earlier
        // rows and stays hidden.
        if (adapter.getList().size() == 0) {
            mNoData.setVisibility(View.VISIBLE);
        } else
            mNoData.setVisibility(View.GONE);
        // Stores the first returned order's pay_pwd in the login store, even if that order was
        // filtered out above.
        if (beans.size() > 0)
            LoginUtil.setInfo("pay_pwd", beans.get(0).getPay_pwd());
    }

    /**
     * 获取订单类型
     */
    private String getType(int position) {
        // Maps a tab index to the server status code and also writes it to the type field. 0 and
        // any unknown index give "1".
        switch (position) {
            case 0://全部
                type = "1";
                break;
            case 1://待发货(已付款).
                type = "3";
                break;
            case 2:
                type = "9";
                break;
            case 3://待收货
                type = "5";
                break;
            case 4://已完成
                type = "6";
                break;
            default:
                type = "1";
                break;
        }
        return type;
    }

    private void toOrderDetail(String oid, String status) {
        // it is an inherited field. Request code 0x1000 lets onActivityResult reload the list when
        // the detail screen returns RESULT_OK.
        it = new Intent(mContext, OrderDetailActivity.class);
        it.putExtra("status", status);
        it.putExtra("oid", oid);
        startActivityForResult(it, 0x1000);
    }

    private void goPay(String oId) {
        // Balance (258) is requested before the pay request (259). A successful 259 reply then
        // fetches pay options, and the popup they open reads balance.
        getMyMoney();
        String url = UrlUtils.at_once_pay(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), oId);
        mHttpModeBase.xPost(259, url, true);
    }

    private void getMyMoney() {
        String url = UrlUtils.mymoney(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"));
        mHttpModeBase.xPost(258, url, true);
    }

    /**
     * Its reply (260) opens the payment popup.
     */
    private void getPay_show() {
        String url = UrlUtils.pay_show(LoginUtil.getInfo("token"));
        mHttpModeBase.xPost(260, url, true);
    }
    /**
     * Every tab click resets page to 1, recomputes type and reloads the list; the back button
     * finishes the activity.
     */
    @OnClick({R.id.iv_left
            , R.id.txt_all
            , R.id.txt_daifh
            , R.id.txt_daifk
            , R.id.txt_daish
            , R.id.txt_yick
            , R.id.txt_ywc})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.txt_all:
                pos = 0; page = 1;isShowProgress = true;type = getType(pos);
                setHead(0);getOrderList();
                break;
            case R.id.txt_daifh:
                pos = 1; page = 1; isShowProgress = true;type = getType(pos);
                setHead(1);getOrderList();
                break;
            case R.id.txt_daifk:
                pos = 0; page = 1; isShowProgress = true;type = getType(pos);
                setHead(0); getOrderList();break;
            case R.id.txt_daish:
                pos = 3; page = 1;isShowProgress = true;type = getType(pos);
                setHead(3);getOrderList();   break;
            case R.id.txt_yick:
                pos = 2;page = 1; isShowProgress = true; type = getType(pos);
                setHead(2); getOrderList();
                break;
            case R.id.txt_ywc:
                pos = 4; page = 1; isShowProgress = true; type = getType(pos);
                setHead(4); getOrderList();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only returns from the detail screen with RESULT_OK reload, and they reuse the current
        // page and type.
        if (resultCode == RESULT_OK && requestCode == 0x1000){
            getOrderList();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dispatches replies by the request code given to xPost or xNewPost, with 256 carrying an
        // error text. Each other branch parses msg.obj as JSON and toasts the server message on
        // failure; a JSONException is only printed.
        switch (msg.what) {
            case 256:
                // The error path stops the HUD and both refresh animations so the list does not
                // stay in a loading state.
                SimpleHUD.dismiss();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                ToastUtil.show(mContext, (String) msg.obj);
                break;
            case 257:
                // Both animations end on every list reply, successful or not.
                isShowProgress = false;
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    // These endpoints report success as status 1; the ones answered under 263 and
                    // 264 use code 200.
                    if (object.optInt("status") == 1) {
                        if (!TextUtils.isEmpty(object.optString("result"))) {
                            List<OrderBean> beans = FastJsonTools.getPersons(object.optString("result"), OrderBean.class);
                            if (beans != null) {
                                setUI(beans);
                            }
                        }
                    } else
                        ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        balance = object.optString("result");
                    } else
                        ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        // Only a successful pay request moves the flow on to fetching pay options.
                        getPay_show();
                    } else
                        ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 260:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        // Parsed with fastjson. The popup gets the amount and order number
                        // captured at click, the last known balance, and this activity as its
                        // listener.
                        PayShow payshow = com.alibaba.fastjson.JSONObject.parseObject(object.optString("result"), PayShow.class);
                        PopPay.getInstance().popPay(this, payshow, payMoney, order_no, balance, getSupportFragmentManager(), this);
                    } else
                        ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 261:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        if ("1".equals(pay_type)) {
                            PayInfoBean bean = FastJsonTools.getPerson(object.optString("result"), PayInfoBean.class);
                            if (bean != null) {
                                AliPay aliPay = new AliPay(this, bean, new AliPay.PayCallback() {
                                    @Override
                                    public void paySuc() {
                                        getOrderList();
                                    }

                                    @Override
                                    public void payFailed() {
                                    }
                                });
                                aliPay.doAliPay();
                            }
                        } else if ("2".equals(pay_type)) {
                            JSONObject object1 = new JSONObject(object.optString("result"));
                            new WxPayUtil(mContext).doWxPay(object1.optString("appid"), object1.optString("partnerid")
                                    , object1.optString("prepayid"), object1.optString("noncestr")
                                    , object1.optString("timestamp"), object1.optString("package")
                                    , object1.optString("sign"));
                        }
                    } else
                        ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 262:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        // Successful balance payment toasts the server message and reloads the
                        // list.
                        ToastUtil.show(mContext, object.optString("message"));
                        getOrderList();
                    } else
                        ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 263:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("code") == 200) {
                        // WeChat parameters are read from data.pay and handed to WxPayUtil as they
                        // are.
                        JSONObject jsonObject = object.optJSONObject("data").optJSONObject("pay");
                        new WxPayUtil(mContext).doWxPay(jsonObject.optString("appid"), jsonObject.optString("partnerid")
                                , jsonObject.optString("prepayid"), jsonObject.optString("noncestr")
                                , jsonObject.optString("timestamp"), jsonObject.optString("package")
                                , jsonObject.optString("sign"));
                    } else
                        ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 264:
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("code") == 200) {
                        JSONObject jsonObject = object.optJSONObject("data");
                        // The Alipay order string goes to doneAliPay, which runs the SDK call on a
                        // separate thread.
                        final String orderInfo = jsonObject.optString("pay_string");
                        doneAliPay(orderInfo);
                    } else
                        ToastUtil.show(mContext, object.optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case SDK_PAY_FLAG: {
                // Result posted back from the Alipay pay thread.
                PayResult payResult = new PayResult((String) msg.obj);
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                String resultInfo = payResult.getResult();
                String resultStatus = payResult.getResultStatus();
                Log.e("A-resultStatus------->", resultStatus + "---->");
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                    ToastUtil.show(mContext, "支付成功");
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    ToastUtil.show(mContext, "支付结果确认中");
                } else {

                    ToastUtil.show(mContext, "支付失败");
                }
                // Whatever the outcome, the list reloads so the order states shown come from the
                // server.
                getOrderList();
                break;
            }
        }
        return false;
    }
    /**
     * 支付宝支付
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * The SDK call runs on a new thread, and its result string returns to handleMessage through
     * mHandler as SDK_PAY_FLAG.
     */
    private void doneAliPay(final String orderInfo) {
        Runnable aliPayRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);

            }
        };
        // 必须异步调用
        Thread payThread = new Thread(aliPayRunnable);
        payThread.start();
    }

    /**
     * 余额支付
     */
    private void payYue(String orderNo, String walletPwd) {
        // An empty order number, for example before any pay button was clicked, is rejected
        // locally with a toast.
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.show(mContext, "未获得到订单信息");
            return;
        }
        String url = UrlUtils.order_yue_pay(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), orderNo, walletPwd);
        // The reply returns as 262.
        mHttpModeBase.xPost(262, url, true);
    }

    private String pay_type;

    /**
     * Remembers the pay type, then signs the order number with the current time in seconds. It
     * posts to the WeChat endpoint for "2" (reply 263) and to the Alipay endpoint for any other
     * value (reply 264).
     */
    private void getOrderPayData(String payType, String orderNo) {
        pay_type = payType;
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.show(mContext, "未获得到订单信息");
            return;
        }
        // Milliseconds divided by 1000 give whole seconds; 1700000000123 becomes "1700000000".
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String sign = EncryptionUtils.pay("10003", orderNo, time, "YOUR_PAY_SIGN_KEY");
        if (pay_type.equals("2")) {//微信支付
            String url = UrlUtils.weixinPay("10003",time, sign, LoginUtil.getInfo("token"), "1", orderNo,"","","");
            mHttpModeBase.xNewPost(263, url, true);
        } else {
            String url = UrlUtils.aliPay("10003",time, sign, LoginUtil.getInfo("token"), "1", orderNo,"","","");
            mHttpModeBase.xNewPost(264, url, true);
        }
    }

    @Override
    public void onPayYue(String paypwd) {
        // Both popup callbacks use order_no from the last pay-button click.
        payYue(order_no, paypwd);
    }

    @Override
    public void onOrderPayData(String paytype) {
        getOrderPayData(paytype, order_no);
    }
}
