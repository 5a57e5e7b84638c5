/*
 * Shows one order, fetched by the oid in the launching intent, and lets the user act on it
 * according to its status: pay, cancel, confirm receipt, refund, after-sale, delete, change
 * address or spec, and edit per-item remarks. Most requests go out through mHttpModeBase.xPost or
 * xNewPost with a numeric tag, and handleMessage switches on that tag to parse the JSON reply; a
 * few calls use OkGo directly with inline callbacks. The 257 reply stores bean and calls setUI,
 * which sets status and currentDetailBean; the nested item adapters read both when they bind their
 * buttons. A payment runs 273, then 10012 (PopPay), then either balance payment (262) or a signed
 * third-party request (277/278), and success refetches the detail and calls first_buy (4353).
 */
package com.ixronex.oranges.activity;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.bigkoo.alertview.AlertView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.AddressBean;
import com.ixronex.oranges.bean.AnswerBean;
import com.ixronex.oranges.bean.MyBean;
import com.ixronex.oranges.bean.OrderDetailBean;
import com.ixronex.oranges.bean.PayShow;
import com.ixronex.oranges.bean.ReasonBean;
import com.ixronex.oranges.bean.SpecBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.controllers.OrderOldState;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.EncryptionUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.NtalketHelper;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;
import com.ixronex.oranges.util.WxPayUtil;
import com.ixronex.oranges.util.alipay.AliPay;
import com.ixronex.oranges.util.alipay.PayInfoBean;
import com.ixronex.oranges.util.alipay.PayResult;
import com.ixronex.oranges.util.pyqmoreshare.LogUtil;
import com.ixronex.oranges.view.BounceScrollView;
import com.ixronex.oranges.view.NestedRecyclerView;
import com.ixronex.oranges.view.PayPwdEditText;
import com.ixronex.oranges.view.TimerTextView;
import com.ixronex.oranges.view.popupwindow.ChangeSpecificationsPopupWindow;
import com.ixronex.oranges.view.popupwindow.PopPay;
import com.ixronex.oranges.view.popupwindow.PopRemarks;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import info.wangchen.simplehud.SimpleHUD;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情页面
 * 支付通知页面
 */

public class OrderDetailActivity extends BaseActivity implements PopPay.OnPayListener, PopRemarks.OnRemarksListener, ChangeSpecificationsPopupWindow.OnChangeSpecificationsClickListener{
    @BindView(R.id.txt_order_no)
    TextView txtOrderNo;
    @BindView(R.id.txt_receive_time)
    TextView txtReceiveTime;
    @BindView(R.id.txt_logistics)
    TextView txtLogistics;
    @BindView(R.id.txt_contact)
    TextView txtContact;
    /**
     * Bound to the txt_goods_price view but used for the paid total, filled from getMoney_str() in
     * setUI.
     */
    @BindView(R.id.txt_goods_price)
    TextView txtTotalMoney;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.transport_relative)
    RelativeLayout mTransportRelative;
    @BindView(R.id.order_relative)
    RelativeLayout mOrderRelative;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.recycler_view)
    NestedRecyclerView recyclerView;
    /**
     * Shared order state. oid comes from the intent, reason is set by the popReason list, payMoney
     * is copied from the bean and balance from the 260 reply. pay_type is set by getOrderPayData
     * and read by case 261, order_no is set in setUI, and account is the first shop's account.
     */
    String oid ="",reason = "",payMoney = "",balance = "",pay_type = "",order_no = "",account = "";
    @BindView(R.id.txt_order_time) TextView txtOrderTime;
    @BindView(R.id.txt_pay_time) TextView txtPayTime;
    @BindView(R.id.txt_transport_name) TextView txtTransportName;
    @BindView(R.id.txt_transport_no) TextView txtTransportNo;
    @BindView(R.id.txt_pay_type) TextView txtPayType;
    @BindView(R.id.iv_status) ImageView mIvStatus;
    @BindView(R.id.ll_change) LinearLayout mLlChange;
    @BindView(R.id.ll_timer) LinearLayout mLlTime;
    @BindView(R.id.tv_status) TextView mTvStatus;
    @BindView(R.id.txt_discount_price) TextView discountMoney;
    @BindView(R.id.txt_countdown) TimerTextView timer;
    @BindView(R.id.txt_confirm_receive) TextView txtConfirmReceive;
    @BindView(R.id.txt_remark) TextView txtRemark;
    @BindView(R.id.txt_after_sale) TextView txtAfterSale;
    @BindView(R.id.txt_delet_order) TextView txtDeletOrder;
    @BindView(R.id.ll_btn) LinearLayout mLlBtn;
    @BindView(R.id.txt_go_pay) TextView txtPay;
    @BindView(R.id.txt_apply_refund) TextView txtApplyRefund;
    @BindView(R.id.txt_cancel_Order) TextView txtCancel;
    @BindView(R.id.rl_pay_time) LinearLayout payTimeRl;
    /**
     * Outer list with one row per shop; each row builds its own nested adapter for that shop's
     * goods.
     */
    private BaseRecyclerAdapter<OrderDetailBean.ShopBean> adapter;
    private List<OrderDetailBean.ShopBean> shopBeanList ;
    /**
     * Replaced every time a shop row binds, so it refers to whichever shop was bound last.
     */
    private BaseRecyclerAdapter<OrderDetailBean.ShopBean.ChildsBean> childAdapter;
    /**
     * Set in setUI; the nested updateSaleDetail does nothing while this is still null.
     */
    private OrderDetailBean currentDetailBean;
    /**
     * Stays null until an address is picked in AddressManageActivity; once it is set, setUI stops
     * writing the server's name, phone and address over the picked one.
     */
    private AddressBean addressBean;
    int paytype;
    @BindView(R.id.my_scrool_view) BounceScrollView my_scrool_view;
    /**
     * Most recent order parsed from the 257 reply; the click handlers and the 265/275 cases read
     * it, so they depend on that reply having arrived.
     */
    OrderDetailBean bean;
    /**
     * Both come from intent extras; Lottery_url can also be replaced by the 4353 first-buy reply.
     */
    private String Dialogimg,Lottery_url;
    @BindView(R.id.order_detail_img_go) ImageView mImage_go;
    private LinearLayoutManager mLayoutManager;
    private WindowManager.LayoutParams params;
    /**
     * status drives which buttons the item rows show; parent_oid identifies the order when the
     * address is edited.
     */
    private String status , parent_oid;
    /**
     * Overwritten each time a child row binds, so the logistics screen receives the image of the
     * last bound child.
     */
    private String img;
    private String transport, transport_no;
    /**
     * Gates the address row: true only when setUI decides the order is in status 1 or 3 with a
     * single shop holding at most one child.
     */
    private boolean isChangClick;
    /**
     * When true, back navigation goes to MainActivity instead of returning a result to the caller.
     */
    private boolean isJustPay;
    /**
     * Cached refund reasons; once loaded, the refund button reopens popReason without another
     * request.
     */
    List<ReasonBean> reasonList;
    /**
     * Static handle to the live instance, set in initContentView and cleared in onDestroy;
     * orderCancel and the back paths start activities through it.
     */
    public static OrderDetailActivity activity;
    private AlertView alertView;
    int count = 0;
    /**
     * Set true by the first message handleMessage receives; the delayed payment check in onResume
     * shows its toast only while this is still false.
     */
    volatile boolean isNotify = false;
    /**
     * Shop count of the loaded order, sent as a string to the first_buy request.
     */
    private int size;
    /**
     * Set when an Alipay result reports success; onBackPressed then returns RESULT_OK to the
     * caller.
     */
    private boolean paySucceeded = false;
    /**
     * Reused across taps: cleared and refilled with the tapped child's large image URLs before the
     * preview opens.
     */
    private List<ImageInfo> mImageInfoList = new ArrayList<>();
    @Override
    public void initContentView(Bundle bundle) {
        setContentView(R.layout.activity_order_detail);
        // The static handle is set as soon as the layout is in place, before any request is made.
        activity = this;
    }

    @Override
    protected void onResume() {
        // Runs on every resume, so returning from another screen refetches the order detail and
        // the balance.
        super.onResume();
        // Without a login session it opens LoginActivity and finishes this screen.
        if(LoginUtil.newIsLogin() == null){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
        // Re-read from the intent on every resume, so the screen keeps showing the order it was
        // launched for.
        oid = getIntent().getStringExtra("oid");
        isJustPay = getIntent().getBooleanExtra("isJustPay",false);
        Log.e("KKKKKKKKKK---->","______进入啦!");
        initMData();

        // Two seconds after resuming, asks the server for the payment result of this oid. A
        // "payment_result" of "1" shows a success toast only if no handler message has arrived
        // yet. A missing "result" object or a parse failure is caught and ignored.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                   OkGo.<String>post(HttpModeBase.BASE_URL+"/api/apiv2.php")
                           .params("vars",UrlUtils.payment_result_get(
                                   LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), oid).toString())
                           .params("version","v1")
                           .execute(new StringCallback() {
                               @Override
                               public void onSuccess(Response<String> response) {
                                   try {
                                       JSONObject json = new JSONObject(response.body());
                                       JSONObject data = json.getJSONObject("result");
                                       if (data != null){
                                           String paymentStatus = data.getString("payment_result");
                                           if (paymentStatus.equals("1") && !isNotify){
                                               ToastUtil.show(OrderDetailActivity.this, "支付成功!");
                                           }
                                       }

                                   }catch (Exception e){

                                   }
                               }
                           });
            }
        },2000);
    }
    @Override
    public void initView() {
        // Outer recycler of shops; FullyLinearLayoutManager is used because this list sits inside
        // the BounceScrollView.
        txtTitle.setText("订单详情");
        mLayoutManager = new FullyLinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext,LinearLayoutManager.VERTICAL,10,this.getResources().getColor(R.color.line)));
        adapter = new BaseRecyclerAdapter<OrderDetailBean.ShopBean>(mContext,R.layout.layout_confirm_order_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final OrderDetailBean.ShopBean bean, final int position, boolean isScrolling) {
                // Defaults status to "0" when a row binds before setUI has run, so the comparisons
                // below match no state and leave every action button hidden.
                if(status==null){status="0";}
                LogUtil.e(JSON.toJSONString(bean));
                	// The per-shop footer used on the order-confirm screen is hidden here.
                	holder.getView(R.id.order_item_bottom).setVisibility(View.GONE);
                View shopContact = holder.getView(R.id.ll_contact_ke_fu);
                shopContact.setVisibility(View.VISIBLE);
                shopContact.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Fetches the user's profile with tag 265; that reply sends the order
                        // summary to customer service through NtalketHelper.
                        mHttpModeBase.xPost(265,
                                UrlUtils.my(
                            LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")),true);
                    }
                });
                holder.setText(R.id.txt_shop_name,bean.getShop_name());
                RecyclerView mrecyclerView = (RecyclerView)holder.getView(R.id.recycler_view_goods);
                        mrecyclerView.setHasFixedSize(true);
                        mrecyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                        // Holders are recycled, so the view tag marks a nested list that already
                        // has its divider; without it, every rebind would add one more decoration.
                        if (mrecyclerView.getTag(R.id.recycler_view_goods) == null) {
                            mrecyclerView.addItemDecoration(new RecyclerViewDivider(mContext,LinearLayoutManager.VERTICAL,2,OrderDetailActivity.this.getResources().getColor(R.color.white)));
                            mrecyclerView.setTag(R.id.recycler_view_goods, Boolean.TRUE);
                        }
                        if(bean.getChilds()!=null && bean.getChilds().size()>0){
                            // A new child adapter is made on each bind, holding this shop's childs
                            // list.
                            childAdapter = new BaseRecyclerAdapter<OrderDetailBean.ShopBean.ChildsBean>(mContext,bean.getChilds(),R.layout.layout_order_detail_item) {
                                @Override
                                public void convert(final BaseRecyclerHolder cHolder, final OrderDetailBean.ShopBean.ChildsBean child, final int pos, boolean flag) {
                                    SimpleDraweeView draweeView = (SimpleDraweeView) cHolder.getView(R.id.iv_goods);
                                                    // The image path from the child is resolved through
                                                    // AppConfig before it is loaded into the Fresco
                                                    // view.
                                                    draweeView.setImageURI(Uri.parse(AppConfig.getImagePath(child.getImg())));
                                        img = child.getImg();
                                    cHolder.setText(R.id.txt_goods_name,child.getTitle());
                                        cHolder.setText(R.id.txt_goods_spec,child.getContent());
                                        cHolder.setText(R.id.txt_goods_price,child.getMoney());

                                    LinearLayout mLogisticsAndAfterSales = (LinearLayout) cHolder.getView(R.id.ll_logistics_and_after_sales);
                                    TextView tvAfterSalesDetail = (TextView)cHolder.getView(R.id.tv_after_sales_detail);
                                    TextView tvReplaceSpecifications = (TextView)cHolder.getView(R.id.tv_replace_specifications);
                                    TextView tvApplyRefund = (TextView)cHolder.getView(R.id.tv_apply_refund);
                                    TextView tvGoPay = (TextView)cHolder.getView(R.id.tv_go_pay);
                                    TextView tvOkLookLogistics = (TextView)cHolder.getView(R.id.tv_ok_look_logistics);
                                    TextView tvApplyAfterSales = (TextView)cHolder.getView(R.id.tv_apply_after_sales);

                                    // All six action buttons are reset to GONE first because
                                    // recycled holders may still show buttons from a previous
                                    // bind.
                                    tvAfterSalesDetail.setVisibility(View.GONE);
                                    tvReplaceSpecifications.setVisibility(View.GONE);
                                    tvApplyRefund.setVisibility(View.GONE);
                                    tvGoPay.setVisibility(View.GONE);
                                    tvOkLookLogistics.setVisibility(View.GONE);
                                    tvApplyAfterSales.setVisibility(View.GONE);

                                    // PAY_DONE shows refund and spec change, WAIT_RECEIVING shows
                                    // the receipt button and logistics, and RECEIVED shows
                                    // logistics and after-sale; any other status leaves them all
                                    // hidden.
                                    if(OrderOldState.PAY_DONE.getState().equals(status)) {
                                        tvApplyRefund.setVisibility(View.VISIBLE);
                                        tvReplaceSpecifications.setVisibility(View.VISIBLE);
                                    }else if(OrderOldState.WAIT_RECEIVING.getState().equals(status)){
                                        tvGoPay.setVisibility(View.VISIBLE);
                                        tvOkLookLogistics.setVisibility(View.VISIBLE);
                                    }else if(OrderOldState.RECEIVED.getState().equals(status)){
                                        tvOkLookLogistics.setVisibility(View.VISIBLE);
                                        tvApplyAfterSales.setVisibility(View.VISIBLE);
                                    }

                                    // A suggested price that is empty or parses to zero is
                                    // cleared. For example, "0.00" gives an empty label and "12.5"
                                    // gives "建议价：¥12.5". A non-numeric string makes parseDouble
                                    // throw.
                                    if(TextUtils.isEmpty(child.getSuggest_money())|| Double.parseDouble(child.getSuggest_money())==0.00){
                                        cHolder.setText(R.id.txt_goods_price_dg, "");
                                    }else{
                                        cHolder.setText(R.id.txt_goods_price_dg,"建议价："+"¥"+child.getSuggest_money());
                                    }

                                        // Swaps the logistics row for the after-sale detail button
                                        // when the whole order is in after-sale.
                                        updateSaleDetail(mLogisticsAndAfterSales, tvAfterSalesDetail);

                                    // A non-empty remark is shown with a "修改" label; null or empty
                                    // shows "添加" instead.
                                    String remark = child.getRemark_gou();
                                    if (remark != null){
                                        if(!remark.isEmpty()) {
                                            cHolder.getView(R.id.text_remark).setVisibility(View.VISIBLE);
                                            cHolder.setText(R.id.text_remark, remark);
                                            cHolder.setText(R.id.tv_modify, "修改");
                                        }else{
                                            cHolder.setText(R.id.tv_modify, "添加");
                                        }
                                    }else {
                                        cHolder.setText(R.id.tv_modify, "添加");
                                    }
                                    final TextView mTvRemark = (TextView)cHolder.getView(R.id.text_remark);
                                    // Both the modify row and the note label open the same remark
                                    // editor, passing the shop position and the child position;
                                    // the edited text comes back through onModifyNote.
                                    cHolder.setOnClickListener(R.id.ll_modify, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            PopRemarks.getInstance().showRemakAdd(OrderDetailActivity.this, position, pos, cHolder,                                             mTvRemark.getText().toString(), getSupportFragmentManager(), OrderDetailActivity.this);
                                        }
                                    });
                                    cHolder.setOnClickListener(R.id.tv_note, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PopRemarks.getInstance()
                                                .showRemakAdd(OrderDetailActivity.this, position, pos, cHolder,                                             mTvRemark.getText().toString(), getSupportFragmentManager(), OrderDetailActivity.this);
                                    }
                                });
                                    cHolder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // A null image list does nothing; otherwise the shared
                                            // list is rebuilt and the preview opens at the first
                                            // image.
                                            List<String> imgList = child.getImg_info();
                                            if (imgList != null){
                                                    if (mImageInfoList.size() > 0){
                                                        mImageInfoList.clear();
                                                    }
                                                for (String s : imgList){
                                                    ImageInfo imageInfo = new ImageInfo();
                                                    imageInfo.setBigImageUrl(s);
                                                    mImageInfoList.add(imageInfo);
                                                }
                                                Intent mIntent = new Intent(OrderDetailActivity.this, ImagePreviewActivity.class);
                                                Bundle mBundle = new Bundle();
                                                mBundle.putSerializable("IMAGE_INFO", (Serializable) mImageInfoList);
                                                mBundle.putInt("CURRENT_ITEM", 0);
                                                mIntent.putExtras(mBundle);
                                                startActivity(mIntent);
                                                // Passing 0 for both animations opens the preview
                                                // without a transition.
                                                overridePendingTransition(0, 0);
                                            }
                                        }
                                    });

                                    tvOkLookLogistics.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Logistics uses the order-level transport fields
                                            // cached in handleMessage, not values from this child.
                                            Intent mIntent = new Intent(mContext,WuLiuActivity.class);
                                            mIntent.putExtra("transport", transport);
                                            mIntent.putExtra("transport_no", transport_no);
                                            mIntent.putExtra("image", img);
                                            startActivity(mIntent);
                                        }
                                    });

                                    tvApplyAfterSales.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // A sale_status of "0" blocks after-sale with a toast;
                                            // otherwise AfterSaleActivity gets the oid and the
                                            // whole order bean, and this screen finishes.
                                            if(OrderDetailActivity.this.bean.getSale_status().equals("0")){
                                                ToastUtil.show(OrderDetailActivity.this,"该商品已确认收货超过3天，不能申请售后");
                                            }else{
                                                it = new Intent(OrderDetailActivity.this, AfterSaleActivity.class);
                                                it.putExtra("oid",oid);
                                                it.putExtra("OrderDetailBean",OrderDetailActivity.this.bean);
                                                startActivity(it);
                                                finish();
                                            }
                                        }
                                    });

                                    tvGoPay.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // Shown in the waiting-for-receipt state and opens the
                                            // receipt confirmation, which posts confirm_receipt
                                            // with tag 259.
                                            showConfirmDialog(oid);

                                        }
                                    });
                                    tvReplaceSpecifications.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Passes this child's own oid and spec list, so the
                                            // spec popup edits this item line; the choice returns
                                            // through onOkClick.
                                            replaceSpecifications(cHolder.getView(R.id.tv_replace_specifications), child.getOid(), child.getSpec_info());
                                        }
                                    });

                                    tvApplyRefund.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Refund for a single item uses type "1" and the
                                            // child's oid; the reasons reply (258) then opens
                                            // popReason.
                                            getRefundCause("1",child.getOid());
                                        }
                                    });

                                    }
                                    //更新售后详情
                                private void updateSaleDetail(LinearLayout mLogisticsAndAfterSales, TextView tvAfterSalesDetail) {
                                    // Does nothing until setUI has stored the order. In after-sale
                                    // it hides the logistics row and shows the detail button; the
                                    // click listener is attached either way.
                                    if (currentDetailBean == null) return;
                                    if (currentDetailBean.isAfterSale()) {
                                        mLogisticsAndAfterSales.setVisibility(View.GONE);
                                        tvAfterSalesDetail.setVisibility(View.VISIBLE);
                                    }
                                    tvAfterSalesDetail.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // After-sale detail is looked up by the order number,
                                            // not by the oid.
                                            AfterSaleDetailActivity.open(mContext, currentDetailBean.getOrder_no());
                                        }
                                    });
                                }
                            };
                            mrecyclerView.setAdapter(childAdapter);
                        } else {
                            // A shop with no children gets a null adapter so a recycled holder
                            // does not keep showing another shop's goods.
                            mrecyclerView.setAdapter(null);
                        }
            }
        };
        recyclerView.setAdapter(adapter);
    }

    private void replaceSpecifications(View view, String oid, List<SpecBean> specs) {
        // The popup reports the chosen spec to this activity through onOkClick, which posts tag
        // 276.
        ChangeSpecificationsPopupWindow mPopupWindow = new ChangeSpecificationsPopupWindow(this, oid, specs, this);
        mPopupWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        //窗口背景颜色渐变
        params = getWindow().getAttributes();
        // Dims the window behind the popup to 70% opacity; the dismiss listener restores full
        // opacity.
        params.alpha = 0.7f;
        getWindow().setAttributes(params);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                params = getWindow().getAttributes();
                params.alpha = 1f;
                getWindow().setAttributes(params);
            }
        });
    }

    /**
     * Reads the optional reward image and lottery URL passed by the caller, then starts the two
     * requests the screen needs.
     */
    public void initMData() {

        Dialogimg = getIntent().getStringExtra("img");
        Lottery_url = getIntent().getStringExtra("lottery_url");

        if (Dialogimg != null && !StringUtils.isEmpty(Dialogimg) ){
            showNewUserCommissDialog(Dialogimg);
            // The image extra is removed after the dialog is shown, so the next onResume, which
            // calls this again, does not show it a second time; the lottery URL is kept, so its
            // button stays visible.
            getIntent().removeExtra("img");
        }
        if (Lottery_url != null && !StringUtils.isEmpty(Lottery_url) ){
            mImage_go.setVisibility(View.VISIBLE);
        }

        // Detail (257) and balance (260) are requested independently, and their replies may arrive
        // in either order.
        getOrderDetail();
        getMyMoney();
    }

    private void getOrderDetail(){
        // The third argument is true for this request; the 257 case dismisses svProgressHUD when
        // the reply arrives.
        mHttpModeBase.xPost(257,
                UrlUtils.order_detail(LoginUtil.getInfo("token"),LoginUtil.getInfo("userid"),oid),true);
    }

    //获得余额
    private void getMyMoney(){
        mHttpModeBase.xPost(260,
                UrlUtils.mymoney(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")),true);
    }
    @SuppressLint("ResourceAsColor")
    private void setUI(OrderDetailBean bean){
		// status and currentDetailBean are set before the adapter is refilled, because binding the
		// rows reads both.
		status = bean.getStatus();
		currentDetailBean = bean;

		order_no = bean.getOrder_no();
        //设置地址
		if(addressBean==null){
			txtName.setText(bean.getName());
			txtPhone.setText(bean.getPhone());
			txtAddress.setText(bean.getAddr());
		}
        txtTotalMoney.setText(String.format("实付价%s", bean.getMoney_str()));
        payMoney = bean.getMoney();

        String can_apply = bean.getCan_apply();
        // "0" clears and "1" sets the refund button's selected state; any other value, including
        // null, leaves it as it was.
        if (can_apply != null && can_apply.equals("0")){
            txtApplyRefund.setSelected(false);
        }else if (can_apply != null && can_apply.equals("1")){
            txtApplyRefund.setSelected(true);
        }

        shopBeanList = bean.getShop();
        // A null shop list counts as 0 shops for first_buy.
        size = shopBeanList == null ? 0 : shopBeanList.size();
        parent_oid = bean.getParent_oid();

        // An empty or null shop list leaves the adapter's previous rows in place; otherwise the
        // rows are replaced with the new list.
        if (shopBeanList!=null && shopBeanList.size()>0){
            account = shopBeanList.get(0).getAccount();
            adapter.clear();
            adapter.addList(shopBeanList);
        }

        //修改规格    只有一个商家一个商品的情况下可以点击更换规格
        if(status.equals("1") || status.equals("3")){
        	if(shopBeanList != null && shopBeanList.size()>1){
                mLlChange.setVisibility(View.GONE);
                isChangClick = false;
            }else{
        		if(shopBeanList!=null && !shopBeanList.isEmpty()){
        			if(shopBeanList.get(0).getChilds()!=null && shopBeanList.get(0).getChilds().size()>1){
        				mLlChange.setVisibility(View.GONE);
                        isChangClick = false;
                    }else{
                        mLlChange.setVisibility(View.VISIBLE);
                        isChangClick = true;
                    }
                }
            }
        }else{
            mLlChange.setVisibility(View.GONE);
            isChangClick = false;
        }
        //隐藏所有操作按钮
        mOrderRelative.setVisibility(View.GONE);
        txtOrderTime.setVisibility(View.GONE);
        txtPayTime.setVisibility(View.GONE);
        txtPayType.setVisibility(View.GONE);
        txtReceiveTime.setVisibility(View.GONE);
        txtTransportName.setVisibility(View.GONE);
        mTransportRelative.setVisibility(View.GONE);
        txtRemark.setVisibility(View.GONE);
        txtContact.setVisibility(View.GONE);
        txtApplyRefund.setVisibility(View.GONE);
        txtPay.setVisibility(View.GONE);
        txtCancel.setVisibility(View.GONE);
        txtConfirmReceive.setVisibility(View.GONE);
        txtLogistics.setVisibility(View.GONE);
        txtAfterSale.setVisibility(View.GONE);
        txtDeletOrder.setVisibility(View.GONE);
        mLlBtn.setVisibility(View.GONE);

		// getRemark() must not be null here; an empty remark keeps the message row hidden.
		if(!bean.getRemark().equals("")){
			txtRemark.setVisibility(View.VISIBLE);
			txtRemark.setText("订单留言："+bean.getRemark());
		}

        if(OrderOldState.GO_PAY.getState().equals(bean.getStatus())){
			//待付款
			long times =bean.getTime()*1000;

            if (times > 0){
                mTvStatus.setText("待付款");
                timer.setTimes(times);       //设置起始时间
                // The timer is started only if it is not already running, so refetching the detail
                // does not restart the countdown or add a second listener.
                if (!timer.isRun()) {
                    timer.start();        //开始计时
                    timer.setListener(new TimerTextView.OnTimeListener() {
                        @Override
                        public void onEnd() {
                            // When the countdown reaches zero, the close alert is shown and the
                            // status icon changes to closed.
                            orderCancel();
                            mIvStatus.setImageResource(R.mipmap.icon_close);
                        }
                    });
                }
    		}else{
    			// A remaining time of zero or less stops any running countdown instead of starting
    			// one.
    			timer.stop();
    		}
            mIvStatus.setImageResource(R.mipmap.icon_obligation);

            mLlBtn.setVisibility(View.VISIBLE);
            mOrderRelative.setVisibility(View.VISIBLE);
            txtOrderTime.setVisibility(View.VISIBLE);
            txtOrderNo.setText("订单编号："+bean.getOrder_no());
            txtOrderTime.setText("下单时间："+bean.getOrder_time());
            txtCancel.setVisibility(View.VISIBLE);
            txtPay.setVisibility(View.VISIBLE);

            View view = LayoutInflater.from(this).inflate(R.layout.layout_confirm_order_item,null);
            View bottomLayout = view.findViewById(R.id.order_item_bottom);
            bottomLayout.setVisibility(View.VISIBLE);

			
		}else if(OrderOldState.EFFICACY_VALID.getState().equals(bean.getStatus())){
			//已失效
            mTvStatus.setText("已失效");

			// Expired and cancelled orders hide the timer and the status icon and reveal no action
			// buttons.
			mLlTime.setVisibility(View.GONE);
            mIvStatus.setVisibility(View.GONE);
		}else if(OrderOldState.CANCEL.getState().equals(bean.getStatus())){
			//已取消
            mTvStatus.setText("已取消");
            mLlTime.setVisibility(View.GONE);
            mIvStatus.setVisibility(View.GONE);
            mLlTime.setVisibility(View.GONE);
		}else if(OrderOldState.PAY_DONE.getState().equals(bean.getStatus())
                || OrderOldState.WAIT_RECEIVING.getState().equals(bean.getStatus())){
			//已付款 / 待收货
            mTvStatus.setText("待收货");
            mIvStatus.setImageResource(R.mipmap.icon_shouhuo);
            mLlTime.setVisibility(View.GONE);
            mOrderRelative.setVisibility(View.VISIBLE);
            txtOrderTime.setVisibility(View.VISIBLE);
            txtPayTime.setVisibility(View.VISIBLE);
            txtPayType.setVisibility(View.VISIBLE);
            txtTransportName.setVisibility(View.VISIBLE);
            mTransportRelative.setVisibility(View.VISIBLE);

			txtOrderNo.setText("订单编号："+bean.getOrder_no());
			txtOrderTime.setText("下单时间："+bean.getOrder_time());
			txtPayTime.setText("支付时间："+bean.getPay_time());
			txtTransportName.setText("物流公司："+bean.getTransport_name());
			txtTransportNo.setText("物流单号："+bean.getTransport_no());
			
			// Codes "1", "2" and "3" map to Alipay, WeChat and balance; any other code leaves the
			// label's previous text.
			switch (bean.getPay_type()) {
			case "1":
				txtPayType.setText("支付方式：支付宝");
				break;
			case "2":
				txtPayType.setText("支付方式：微信");
				break;
			case "3":
				txtPayType.setText("支付方式：余额");
				break;
			}

			txtContact.setVisibility(View.VISIBLE);
            txtLogistics.setVisibility(View.VISIBLE);
            txtConfirmReceive.setVisibility(View.VISIBLE);

		}else if(OrderOldState.RECEIVED.getState().equals(bean.getStatus())){
			//已完成
            mTvStatus.setText("已完成");
            mIvStatus.setImageResource(R.mipmap.icon_wancheng);
            mLlTime.setVisibility(View.GONE);
            mOrderRelative.setVisibility(View.VISIBLE);
            txtOrderTime.setVisibility(View.VISIBLE);
            txtPayTime.setVisibility(View.VISIBLE);
            txtPayType.setVisibility(View.VISIBLE);
            txtTransportName.setVisibility(View.VISIBLE);
            mTransportRelative.setVisibility(View.VISIBLE);
            txtReceiveTime.setVisibility(View.VISIBLE);

			txtOrderNo.setText("订单编号："+bean.getOrder_no());
			txtOrderTime.setText("下单时间："+bean.getOrder_time());
			txtPayTime.setText("支付时间："+bean.getPay_time());
			txtTransportName.setText("物流公司："+bean.getTransport_name());
			txtTransportNo.setText("物流单号："+bean.getTransport_no());
			txtReceiveTime.setText("收货时间："+bean.getSh_time());
            // A closed after-sale window only restyles the button in grey; the click handler still
            // checks sale_status and shows the toast.
            if(bean.getSale_status().equals("0")){
                txtAfterSale.setBackgroundResource(R.drawable.bg_sale_after_btn);
                txtAfterSale.setTextColor(getResources().getColor(R.color.text_66));
            }


			switch (bean.getPay_type()) {
			case "1":
				txtPayType.setText("支付方式：支付宝");
				break;
			case "2":
				txtPayType.setText("支付方式：微信");
				break;
			case "3":
				txtPayType.setText("支付方式：余额");
				break;
			}

            txtAfterSale.setVisibility(View.VISIBLE);
            txtDeletOrder.setVisibility(View.VISIBLE);

		}else if(OrderOldState.OUTBUND.getState().equals(bean.getStatus())){
			//已出库
            mTvStatus.setText("已出库");
            mIvStatus.setImageResource(R.mipmap.icon_chuku);
            mLlTime.setVisibility(View.GONE);
            mOrderRelative.setVisibility(View.VISIBLE);
            txtOrderTime.setVisibility(View.VISIBLE);
            txtPayTime.setVisibility(View.VISIBLE);
            txtPayType.setVisibility(View.VISIBLE);

            txtOrderNo.setText("订单编号："+bean.getOrder_no());
            txtOrderTime.setText("下单时间："+bean.getOrder_time());
            txtPayTime.setText("支付时间："+bean.getPay_time());

			
			switch (bean.getPay_type()) {
			case "1":
				txtPayType.setText("支付方式：支付宝");
				break;
			case "2":
				txtPayType.setText("支付方式：微信");
				break;
			case "3":
				txtPayType.setText("支付方式：余额");
				break;
			}
		}
    }


    //订单超时未支付自动关闭
    private void orderCancel(){
        // The alert has a single "确定" button at position 0, which returns to MainActivity.
        AlertView alert = new AlertView("订单关闭", "订单超时未支付被系统关闭，如仍需购买请重新下单", null, new String[]{
                "确定"}, null, mContext,
                AlertView.Style.Alert,
                new com.bigkoo.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if(position==0){
                            it = new Intent(mContext, MainActivity.class);
                            // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity
                            // and removes the activities above it, this one included.
                            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            activity.startActivity(it);
                        }
                    }
                });
        alert.show();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The back key is consumed here with true; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return isCosumenBackKey();
        }
        return false;

    }

    private boolean isCosumenBackKey(){
        // After a fresh payment, back opens MainActivity without finishing this activity directly;
        // otherwise it returns RESULT_OK so the caller can refresh.
        if (isJustPay){
            it = new Intent(mContext, MainActivity.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(it);
        }else {
            setResult(RESULT_OK,new Intent());
            finish();
        }
        return true;
    }
    @OnClick({R.id.iv_left,R.id.ll_address,R.id.order_copy_btn,R.id.transport_copy_btn,R.id.txt_contact,
            R.id.txt_go_pay,R.id.txt_cancel_Order, R.id.txt_confirm_receive,R.id.txt_logistics,R.id.order_detail_img_go , R.id.txt_apply_refund , R.id.txt_after_sale,R.id.txt_delet_order})
    @Override
    public void onClick(View v) {
        // Butter Knife routes clicks for the ids listed in @OnClick to this switch.
        switch (v.getId()){
            case R.id.iv_left:
                // Unlike the back key, this button finishes the activity in both cases.
                if (isJustPay){
                    it = new Intent(mContext, MainActivity.class);
                    it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    it.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(it);
                }else {
                    setResult(RESULT_OK,new Intent());
                }
                finish();
                break;
            case R.id.ll_address:
                // Address change is ignored unless setUI allowed it; the pick returns through
                // onActivityResult, which checks result code 8193 and not the 4096 request code.
                if(!isChangClick){
                    return;
                }
                it  = new Intent(mContext,AddressManageActivity.class);
                it.putExtra("isChoose",true);
                it.putExtra("isShopping",true);
				startActivityForResult(it, 4096);
				break;
			// 复制订单号
			case R.id.order_copy_btn:
				// Copies from the last loaded bean, so it needs the 257 reply to have arrived.
				copyText(bean.getOrder_no(), "订单号已复制");
                break;
            case R.id.order_detail_img_go:
                // Opens the lottery page with the URL from the intent or from the first-buy reply.
                it = new Intent(mContext, TurnPanActivity.class);
                it.putExtra("titel","锦鲤大礼包");
                it.putExtra("imageurl",Lottery_url);
                startActivity(it);
                break;
			// 复制物流单号
			case R.id.transport_copy_btn:
				copyText(bean.getTransport_no(), "物流单号已复制");
                break;
            case R.id.txt_after_sale:
                // Same after-sale gate as the item rows: "0" blocks, anything else opens
                // AfterSaleActivity and finishes.
                if(bean.getSale_status().equals("0")){
                    ToastUtil.show(this,"该商品已确认收货超过3天，不能申请售后");
                }else{
                    it = new Intent(this, AfterSaleActivity.class);
                    it.putExtra("oid",oid);
                    it.putExtra("OrderDetailBean",bean);
                    startActivity(it);
                    finish();
                }
                break;

            case R.id.txt_apply_refund:
                // Reuses cached reasons if present; otherwise requests them for the whole order
                // with type "1".
                if (reasonList != null && reasonList.size()>0){
                    popReason();
                }else {
                    getRefundCause("1",oid);
                }

                break;
            case R.id.txt_go_pay:

                 // Refreshes the balance, then posts at_once_pay (273); a successful reply
                 // requests the pay-method settings (10012), which open PopPay.
                 getMyMoney();
                 mHttpModeBase.xPost(273,
                        UrlUtils.at_once_pay(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), oid),true);
                break;
            case R.id.txt_cancel_Order:
                // The cancel dialog's single button posts cancel_order with tag 264.
                showCancelDialog(oid);

                break;
            case R.id.txt_confirm_receive:
                showConfirmDialog(oid);
                break;
            case R.id.txt_contact:
                // Same profile lookup as the item contact button but with tag 275 and false as the
                // third argument; both replies are handled the same way.
                mHttpModeBase.xPost(275, UrlUtils.my(
                        LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
                break;
            case R.id.txt_delet_order:
                // Deletion also uses tag 264, so a success finishes the screen with RESULT_OK just
                // like a cancellation.
                deleteOreder(oid);
                break;
            case R.id.txt_logistics:
                // Needs the transport fields cached from the 257 reply; before that they are null.
                Intent intent = new Intent(mContext,WuLiuActivity.class);
                intent.putExtra("transport", transport);
                intent.putExtra("transport_no", transport_no);
                intent.putExtra("image", img);
                startActivity(intent);
                break;
        }
    }

	private void copyText(String text, String msg) {
		// Puts the text on the system clipboard with no label and confirms with a toast.
		ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(CLIPBOARD_SERVICE);
		ClipData clipData = ClipData.newPlainText(null, text);
		clipboardManager.setPrimaryClip(clipData);
        ToastUtil.show(mContext, msg);
	}

    // 再次确认
    private void showConfirmDialog(final String oid ) {
        // Stored in alertView so onBackPressed can close it; only "确定" (position 0) confirms
        // receipt.
        alertView = new AlertView(null,
                "确认收货吗？", "取消", null, new String[]{"确定"}, mContext, AlertView.Style.Alert,
                new com.bigkoo.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            confirmReceipt(oid);
                        }
                    }
                });
        alertView.show();
    }
    // 再次确认
    private void showCancelDialog(final String oid ) {
        // Single-button dialog; position 0 posts cancel_order for the given oid.
        alertView = new AlertView("订单关闭", "订单超时未支付被系统关闭，如仍需\n购买请重新下单。", null, null, new String[]{"确定"}, mContext, AlertView.Style.Alert,
                new com.bigkoo.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        if (position == 0) {
                            cancelOreder(oid);
                        }
                    }
                });
        alertView.show();
    }

    //确认收货
	private void confirmReceipt(String order_id){
		// Shares tag 259 with applyRefund; a success in either finishes with RESULT_OK.
		mHttpModeBase.xPost(259,
	                UrlUtils.confirm_receipt(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),order_id),true);
	}

    //获取退款原因列表
	private String orderNo = "";
    private void getRefundCause(String type,String orderNo){
        // After a fresh payment the activity's own oid replaces the passed id, so an item-level
        // request becomes a whole-order one.
        if (isJustPay){
            orderNo = oid;
        }
        this.orderNo = orderNo;
       mHttpModeBase.xPost(258, UrlUtils.get_refund_cause(
                LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), type, orderNo), true);

    }
    // 申请退款
    private void applyRefund(String order_no,String reason){
        // Sends the chosen reason for orderNo; the last two arguments are sent empty.
        mHttpModeBase.xPost(259,
                UrlUtils.apply_refund(LoginUtil.getInfo("token"),LoginUtil.getInfo("userid"),order_no,reason,
                        "",""), true);
    }
    //商品支付
    private void getOrderPayData(String payment_type, String order_nos){
        // Stored so the 261 reply case knows which payment method the user chose.
        this.pay_type = payment_type;
        final String order_no = order_nos;

        // An empty order number stops here with a toast, before any signature is built.
        if (TextUtils.isEmpty(order_no)){
            ToastUtil.show(mContext,"未获得到订单信息");
            return;
        }

        // Seconds since the epoch; for example, 12345678 ms gives "12345". The same value goes
        // into both the signature and the request.
        String timeStamp = String.valueOf(System.currentTimeMillis()/1000);
        // EncryptionUtils.pay signs the fixed first argument, the order number, the timestamp and
        // the key; the identical fixed value and timestamp are sent with the request so the server
        // can check the signature.
        final String encryption = EncryptionUtils.pay("10003", order_no, timeStamp,"PAY_SIGN_KEY_PLACEHOLDER");

        // "2" goes to the WeChat endpoint (277) and any other code to the Alipay endpoint (278);
        // both replies use the "code"/"data" shape.
        if(this.pay_type.equals("2")){
            mHttpModeBase.xNewPost(277, UrlUtils.weixinPay("10003", timeStamp, encryption, LoginUtil.getInfo("token"),"1",
                    order_no,"","",""),true);
        }else{
            mHttpModeBase.xNewPost(278, UrlUtils.aliPay("10003", timeStamp, encryption, LoginUtil.getInfo("token"), "1",
                    order_no,"","",""), true);
        }

    }
    
    //取消订单
    private void cancelOreder(String order_id){
        // Tag 264 is shared with deleteOreder, so the reply handling is identical.
        mHttpModeBase.xPost(264,
                UrlUtils.cancel_order(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),order_id),true);
    }

    //删除订单
    private void deleteOreder(String order_id){
        mHttpModeBase.xPost(264,
                UrlUtils.delete_order(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),order_id),true);
    }

    //余额支付
    private void payYue(String order_nos, String pay_pwd){
        String order_no = order_nos;
        // An empty order number stops with a toast and no request.
        if(TextUtils.isEmpty(order_no)){
            ToastUtil.show(mContext,"未获得到订单信息");
            return;
        }
        // The reply (262) refetches the order and calls first_buy on success.
        mHttpModeBase.xPost(262,
                UrlUtils.order_yue_pay(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), order_no,pay_pwd),true);
    }
    @Override
    public boolean handleMessage(Message msg) {
        // Any incoming message counts as a notification and suppresses the delayed payment-result
        // toast from onResume.
        isNotify = true;
        switch (msg.what){
            case 257:
                // Dismisses the progress HUD shown while the order detail was loading.
                svProgressHUD.dismiss();
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    // Status 1 with a non-empty result that parses is the success path. A null
                    // bean, an empty result, another status or malformed JSON each show a warning
                    // whose button closes the screen.
                    if(json.optInt("status")==1){
                    	if(!TextUtils.isEmpty(json.optString("result"))){
                            bean = FastJsonTools.getPerson(json.optString("result"), OrderDetailBean.class);
                            if(bean!=null){
								my_scrool_view.setVisibility(View.VISIBLE);
								// Logistics fields are cached before setUI so the logistics
								// buttons can use them.
								transport = bean.getTransport();
                                transport_no = bean.getTransport_no();
                                setUI(bean);
                            }else{
                                LemonHello.getWarningHello("提示", json.optString("message"))
                                        .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                                            @Override
                                            public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                helloView.hide();
                                                finish();
                                            }
                                        })).show(this.mContext);
                            }
                    	}else{
                            LemonHello.getWarningHello("提示", json.optString("message"))
                                    .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                                        @Override
                                        public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                            helloView.hide();
                                            finish();
                                        }
                                    })).show(this.mContext);
                    	}
                    }else {
                        LemonHello.getWarningHello("提示", json.optString("message"))
                                .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                                    @Override
                                    public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                        helloView.hide();
                                        finish();
                                    }
                                })).show(this.mContext);
                    }
                }catch (JSONException e){
                    LemonHello.getWarningHello("提示", "商品不存在！")
                            .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                                @Override
                                public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                    helloView.hide();
                                    finish();
                                }
                            })).show(this.mContext);

                    e.printStackTrace();
                }

                break;
            // Code 3 is treated as payment success: the detail is refetched and first_buy is
            // called. Codes 4 and 5 only show cancel and failure toasts.
            case 3:
                ToastUtil.show(mContext,"支付成功");
                getOrderDetail();
                first_buy();
                break;
            case 4:
                ToastUtil.show(mContext,"支付取消");
                break;
            case 5:
                ToastUtil.show(mContext,"支付失败，请重试");
                break;
            case 256:
                // The message object is shown as-is in a toast.
                SimpleHUD.dismiss();
                String jsons = (String) msg.obj;
                ToastUtil.show(mContext,jsons);
                break;
            case 258:
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    if (json.optInt("status") == 1){
                        if (!TextUtils.isEmpty(json.optString("result"))){
                            reasonList = FastJsonTools.getPersons(json.optString("result"),ReasonBean.class);
                            // The reasons dialog opens only when the parsed list has entries.
                            if (reasonList != null && reasonList.size()>0){
                                popReason();
                            }
                        }else {
                            ToastUtil.show(mContext,json.optString("message"));
                        }
                    }else {
                        ToastUtil.show(mContext,json.optString("message"));
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }

                break;
            case 259:
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    // Shared by confirm receipt and refund; on success the screen finishes with
                    // RESULT_OK, and the server message is shown in both outcomes.
                    if (json.optInt("status") == 1){
                        //成功后返回上一个界面
                        setResult(RESULT_OK,new Intent());
                        finish();
                    }
                    ToastUtil.show(mContext,json.optString("message"));
                }catch (JSONException e){
                    e.printStackTrace();
                }

                break;
            case 260:
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    if (json.optInt("status") == 1){
                        // The balance is kept as the raw result string and later passed to PopPay.
                        balance = json.optString("result");
                    }else {
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }

                break;
            case 262:
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    if (json.optInt("status") == 1){
                        // Balance payment succeeded: the order is refetched so setUI shows the
                        // paid status.
                        ToastUtil.show(mContext,json.optString("message"));
                        getOrderDetail();
                        first_buy();
                    }else {
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }

                break;
            case 265:
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    if(json.optInt("status")==1){
                        if (!StringUtils.isEmpty(json.optString("result"))) {
                            MyBean myBean = FastJsonTools.getPerson(json.optString("result"), MyBean.class);
                            if (myBean != null) {
                                // Saves the user's avatar URL under "ImageUrl" in the "image"
                                // preferences; commit() writes synchronously before the order
                                // summary is sent to customer service.
                                mContext.getSharedPreferences("image", Context.MODE_PRIVATE).edit().putString("ImageUrl", myBean.getUser().getHeadimgurl()).commit();
                                // The summary carries the order number and the recipient's name
                                // and phone from the loaded bean, and it is sent keyed by the
                                // bean's oid.
                                String info = "订单编号：" + bean.getOrder_no() + "\n" + "收件人姓名：" + bean.getName() + "\n" + "收件人手机号：" + bean.getPhone();
                                NtalketHelper.sendMsg(mContext, bean.getOid(), info);
                            }
                        }
                    }else{
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }

                break;
            case 275:
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    if(json.optInt("status")==1){
                        if (!StringUtils.isEmpty(json.optString("result"))) {
                            MyBean myBean = FastJsonTools.getPerson(json.optString("result"), MyBean.class);
                            if (myBean != null) {
                                // Same handling as case 265.
                                mContext.getSharedPreferences("image", Context.MODE_PRIVATE).edit().putString("ImageUrl", myBean.getUser().getHeadimgurl()).commit();
                                String info = "订单编号：" + bean.getOrder_no() + "\n" + "收件人姓名：" + bean.getName() + "\n" + "收件人手机号：" + bean.getPhone();
                                NtalketHelper.sendMsg(mContext, bean.getOid(), info);
                            }
                        }
                    }else{
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }

                break;
            case 276:
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    if(json.optInt("status")==1){
                        // Spec change accepted: the detail is refetched so the item rows show the
                        // new spec.
                        ToastUtil.show(mContext,"修改成功");
                        getOrderDetail();
                    }else{
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }

                break;
            case 264:
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    // A successful cancel or delete returns RESULT_OK and closes the screen.
                    if(json.optInt("status")==1){
                        ToastUtil.show(mContext,"操作成功");
                        setResult(RESULT_OK,new Intent());
                        finish();
                    }else{
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }

                break;
            case 261:
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    if(json.optInt("status")==1){
                        // This reply format uses "status" and "result". A pay_type of "1" builds
                        // an AliPay from PayInfoBean, whose success callback marks paySucceeded
                        // and refetches; "2" passes the result object's fields to WxPayUtil.
                        if("1".equals(pay_type)){

                           PayInfoBean payBean = FastJsonTools.getPerson(json.optString("result"), PayInfoBean.class);
                           if(payBean!=null) {
                               AliPay mAliPay = new AliPay(this, payBean, new AliPay.PayCallback() {
                                   @Override
                                   public void paySuc() {
                                       paySucceeded = true;
                                       getOrderDetail();
                                       first_buy();
                                   }

                                   @Override
                                   public void payFailed() {

                                   }
                               });
                               mAliPay.doAliPay();
                           }
                        }else if("2".equals(pay_type)){
                            JSONObject result = new JSONObject(json.optString("result"));
                            WxPayUtil mWxPayUtil = new WxPayUtil(mContext);
                            mWxPayUtil.doWxPay(result.optString("appid"),result.optString("partnerid"),result.optString("prepayid"),
                                    result.optString("noncestr"),result.optString("timestamp"),result.optString("package"),
                                    result.optString("sign"));
                        }
                    }else{
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }

                break;
            case 278:

                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // This newer format reports success as "code" 200 and carries the order string
                    // in data.pay_string, which is handed to the Alipay SDK on a background
                    // thread.
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        String pay_string = data.optString("pay_string");
                        doneAliPay(pay_string);
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            case 277:
                try {
                    JSONObject jsonObject = new JSONObject((String)msg.obj);
                    // The WeChat parameters sit in data.pay and are passed in the order doWxPay
                    // expects.
                    if (jsonObject.optInt("code") == 200){
                        JSONObject data = jsonObject.optJSONObject("data");
                        JSONObject result = data.optJSONObject("pay");
                        WxPayUtil mWxPayUtil = new WxPayUtil(mContext);
                        mWxPayUtil.doWxPay(result.optString("appid"),
                                result.optString("partnerid"),
                                result.optString("prepayid"),
                                result.optString("noncestr"),
                                result.optString("timestamp"),
                                result.optString("package"),
                                result.optString("sign"));
                    }else {
                        ToastUtil.show(mContext,jsonObject.optString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;
            case 1:
                // Posted by doneAliPay's worker thread with the raw result string from the SDK.
                PayResult payResult = new PayResult((String) msg.obj);

                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultInfo = payResult.getResult();

                String resultStatus = payResult.getResultStatus();
                Log.e("A-resultStatus------->",resultStatus+"---->");
                // 判断resultStatus 为9000则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show(mContext,"支付成功");
                    paySucceeded = true;

                    getOrderDetail();
                    first_buy();
                } else if (TextUtils.equals(resultStatus, "8000")){
                    ToastUtil.show(mContext,"支付结果确认中");
                } else {
                    // 其他值就可以判断为支付失败
                    ToastUtil.show(mContext,"支付失败");
                }

                break;
            case 10012:
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    if (json.optInt("status") == 1){
                        // Parsed with fastjson, then PopPay opens with the amount, order number
                        // and balance; the user's choice returns through onPayYue or
                        // onOrderPayData.
                        PayShow showPayBean = com.alibaba.fastjson.JSONObject.parseObject(json.optString("result"), PayShow.class);
                        PopPay.getInstance().popPay(this,showPayBean,payMoney,order_no,balance,getSupportFragmentManager(),this);
                    }else {
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }

                break;
            case 4353:

                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    if (json.optInt("status") == 1){
                        // The local img shadows the field of the same name. The lottery button
                        // shows when is_lottery is "1" and a URL is present, and the reward dialog
                        // shows when is_get_award is "1" and an image is present.
                        JSONObject data = json.optJSONObject("result");
                        String img  = data.optString("img");
                        String is_get_award = data.optString("is_get_award");
                        String is_lottery = data.optString("is_lottery");
                        Lottery_url = data.optString("lottery_url");
                        if (is_lottery.equals("1") && !StringUtils.isEmpty(Lottery_url)){
                            mImage_go.setVisibility(View.VISIBLE);
                        }
                        if (is_get_award.equals("1") && !StringUtils.isEmpty(img)){
                               showNewUserCommissDialog(img);
                        }

                    }else {
                        ToastUtil.show(mContext , json.optString("message"));
                    }

                }catch (JSONException e){
                    e.printStackTrace();
                }
            break;
            case 263:    // 提问回答
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    if(json.optInt("status")==1){
                        // Answers are stored in the static AppConfig.answers; an empty array
                        // resets it to null.
                        if(json.optJSONArray("result").length() > 0) {
                            AppConfig.answers = FastJsonTools.getPersons(json.optString("result"), AnswerBean.class);
                        } else {
                            AppConfig.answers = null;
                        }
                    }else{
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 273:
                try {
                    JSONObject json = new JSONObject((String)msg.obj);
                    if (json.optInt("status") == 1){
                        // at_once_pay succeeded, so the pay-method settings are requested next
                        // (10012).
                        getPay_show();
                    }else {
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                }
                break;

                default:
                break;
        }
        // Returning false here, regardless of the case handled.
        return false;
    }

    /**
     * 调起支付宝支付
     */
    private void doneAliPay(final String payInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread; the result is
        // sent to mHandler with what = 1, which handleMessage reads as an Alipay result.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(OrderDetailActivity.this);
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        new Thread(payRunnable).start();
    }
    /**
     *    支付方式选择弹窗
     */
    private void popPay(final PayShow showPayBean,final String backPayMoney,final String userMoney) {
        NiceDialog.init().setLayoutId(R.layout.pop_pay).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                ImageView iv = (ImageView) holder.getView(R.id.iv_close);
                TextView txt_pay_amoount = (TextView) holder.getView(R.id.txt_pay_amount);
                final CheckBox txtAlipay = (CheckBox) holder.getView(R.id.txt_alipay);
                final CheckBox txtWxpay = (CheckBox) holder.getView(R.id.txt_wxpay);
                final CheckBox txtYue = (CheckBox) holder.getView(R.id.txt_yue);
                TextView goPohne = (TextView)holder.getView(R.id.go_recharge);
                goPohne.getPaint().setFlags(goPohne.getPaint().getFlags() | Paint.UNDERLINE_TEXT_FLAG);
                TextView txtPay = (TextView) holder.getView(R.id.txt_confirm_pay);
                txt_pay_amoount.setText("¥ " + backPayMoney);
                SpannableStringBuilder style = new SpannableStringBuilder("佣金抵扣(余额：" + userMoney + ")");
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FD531E")), 8, (String.valueOf(userMoney).length() + 8), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtYue.setText(style);
                if(Double.parseDouble(userMoney)<Double.parseDouble(backPayMoney)){
                    holder.getView(R.id.ll_no_money).setVisibility(View.VISIBLE);

                    goPohne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(OrderDetailActivity.this,RechargeActivity.class));
                            dialog.dismiss();
                        }
                    });
                }
                if (showPayBean.getAlipay() == 1) {
                    txtAlipay.setVisibility(View.VISIBLE);
                } else {
                    txtAlipay.setVisibility(View.GONE);
                }
                if (showPayBean.getWxpay() == 1) {
                    txtWxpay.setVisibility(View.VISIBLE);
                } else {
                    txtWxpay.setVisibility(View.GONE);
                }
                if (showPayBean.getMoneypay() == 1) {
                    txtYue.setVisibility(View.VISIBLE);
                } else {
                    txtYue.setVisibility(View.GONE);
                }
                txtYue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        if(checked){
                            paytype = 3 ;
                            txtAlipay.setChecked(false);
                            txtWxpay.setChecked(false);
                        }
                    }
                });
                txtAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        if(checked){
                            paytype = 1 ;
                            txtWxpay.setChecked(false);
                            txtYue.setChecked(false);
                        }
                    }
                });
                txtWxpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                        if(checked){
                            paytype = 2 ;
                            txtAlipay.setChecked(false);
                            txtYue.setChecked(false);
                        }
                    }
                });
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                txtPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(paytype==0){
                            ToastUtil.show(OrderDetailActivity.this,"请选择支付方式");
                            return;
                        }
                        if(paytype == 3){
                            if (Double.parseDouble(payMoney) != 0 || txtYue.isChecked()) {
                            	String pay_pwd = LoginUtil.getInfo("pay_pwd");
                                if (LoginUtil.getInfo("pay_pwd").equals("0")) {
                                    it = new Intent(mContext, SetCommissionPayPwdActivity.class);
                                    startActivity(it);
                                }else{
                                    if (Double.parseDouble(userMoney) < Double.parseDouble(payMoney)){
                                        ToastUtil.show(mContext,"佣金余额不足");
                                        return;
                                    }
                                    showPayDialog(payMoney);
                                }
                            }
                        }else{
                             getOrderPayData(paytype + "", order_no);
                        }
                        dialog.dismiss();
                    }
                });
            }
        }).setOutCancel(false).setShowBottom(true).setHeight(350).show(getSupportFragmentManager());

    }
    /**
     * Bottom dialog listing the cached reasons; tapping a row checks only that reason and stores
     * its text in reason, and confirm sends the refund for orderNo.
     */
    private void popReason(){
        NiceDialog.init().setLayoutId(R.layout.pop_refund_reason).setConvertListener(new ViewConvertListener() {

            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycler_view_reason);
                recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
                recyclerView.addItemDecoration(new RecyclerViewDivider(mContext,LinearLayoutManager.VERTICAL,2,OrderDetailActivity.this.getResources().getColor(R.color.line)));
                recyclerView.setAdapter(new BaseRecyclerAdapter<ReasonBean>(mContext,reasonList,R.layout.layout_reason_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, ReasonBean item, int position, boolean isScrolling) {
                        TextView mTextView = (TextView)holder.getView(R.id.txt_reason);
                        mTextView.setText(item.getReason());
                        mTextView.setSelected(item.isChecked());
                        mTextView.setTag(position);
                        mTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The row index comes from the view tag set at bind time, and
                                // notifyDataSetChanged redraws the selected states.
                                int position = (int) v.getTag();
                                for (int i=0 ; i<reasonList.size() ; i++) {
                                    reasonList.get(i).setChecked(position == i ? true : false);
                                    reason = reasonList.get(position).getReason();
                                }
                                notifyDataSetChanged();

                            }
                        });
                    }
                });
                holder.setOnClickListener(R.id.close, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.txt_confirm, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // reason keeps its last value between dialogs, so a reason chosen earlier
                        // still counts if the user confirms without tapping one.
                        if (StringUtils.isEmpty(reason)){
                            ToastUtil.show(mContext,"请选择退货理由");
                            return;
                        }else {
                            applyRefund(orderNo,reason);
                            dialog.dismiss();
                        }
                    }
                });
            }
        }).setShowBottom(true).setOutCancel(true).show(getSupportFragmentManager());

    }

    private void showPayDialog(final String money) {
        NiceDialog.init().setLayoutId(R.layout.pop_set_pay_pwd).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                // Custom six-digit password field; shorter or empty input is rejected with a toast
                // before payYue is called with the current order number.
                final PayPwdEditText et_pwd = (PayPwdEditText) holder.getView(R.id.et_pwd);
                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pay_pwda = et_pwd.getText().toString().trim();
                        if(TextUtils.isEmpty(pay_pwda) || pay_pwda.length() < 6){
                            ToastUtil.show(mContext,"请输入6位支付密码");
                            return;
                        }
                        payYue(order_no ,pay_pwda);

                        dialog.dismiss();
                    }
                });

            }
        }).setWidth(270).setOutCancel(false).show(getSupportFragmentManager());
    }

    /**
     * 获取支付界面数据
     */
    private void getPay_show() {
        // Reply tag 10012 opens PopPay with the enabled payment methods.
        mHttpModeBase.xPost(10012,
                UrlUtils.pay_show(LoginUtil.getInfo("token") ),true);
    }
    //首次消费
    private void first_buy() {
        // Sends the shop count as a string; for example, an order with 2 shops sends "2". The
        // reply is handled by case 4353.
        mHttpModeBase.xPost(4353,
                UrlUtils.first_buy(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token"),String.valueOf(size)),true);

    }

    //显示新用户获赠佣金
    private void showNewUserCommissDialog(final String ImageUrl){
        // Cannot be closed by tapping outside; the check button closes it and opens
        // AssetManageActivity. The image falls back to img_new_user while loading or on failure.
        NiceDialog.init().setLayoutId(R.layout.dialog_new_user_commission).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                    holder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                holder.setOnClickListener(R.id.go_check_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        startActivity(new Intent(OrderDetailActivity.this,AssetManageActivity.class));

                    }
                });
                ImageView mImageView = (ImageView)holder.getView(R.id.dialog_bg_image);
                UIUtil.loadImg(mContext, AppConfig.getImagePath(ImageUrl), mImageView, R.mipmap.img_new_user);
            }
        }).setOutCancel(false).show(getSupportFragmentManager());
    }
    //显示转盘

    private void showLotteryDialog(final String Web_url,final String ImageUrl){
        NiceDialog.init().setLayoutId(R.layout.dialog_is_lottery).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                holder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                           if (ImageUrl!=null && !StringUtils.isEmpty(ImageUrl)){
                               showNewUserCommissDialog(ImageUrl);
                           }
                    }
                });

                WebView webview = (WebView)holder.getView(R.id.lottery_web);
                webview.loadUrl(Web_url);
                webview.setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                WebSettings settings = webview.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                webview.setWebChromeClient(new WebChromeClient(){
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                    }
                });
            }
        }).setOutCancel(false).show(getSupportFragmentManager());

    }

    @Override
    public void onBackPressed() {
        // An open confirm or cancel dialog is closed first, and the screen stays. Otherwise
        // RESULT_OK is returned only if a payment succeeded, then the activity finishes.
        if(alertView!=null&&alertView.isShowing()){
            alertView.dismiss();
        }else{
            if (paySucceeded) {
                setResult(RESULT_OK,new Intent());
            }
            finish();
            super.onBackPressed();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle so the finished activity is not kept referenced.
        activity = null;
    }
	/**
	 * Called by PopPay when balance payment is chosen and a password entered; pays for the current
	 * order_no.
	 */
	@Override
	public void onPayYue(String password) {
		payYue(order_no ,password);
	}

	/**
	 * Called by PopPay for third-party methods; the code string decides between the WeChat (277)
	 * and Alipay (278) requests.
	 */
	@Override
	public void onOrderPayData(String paytype) {
		getOrderPayData(paytype , order_no);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 8193 from the address picker is handled; other results, including
		// cancel, are ignored.
		if(resultCode == 8193){
			Log.e("KKKKK--->", JSON.toJSONString(data.getSerializableExtra("address")));
			addressBean = (AddressBean) data.getSerializableExtra("address");
			// Posted to the handler so the address request starts after this callback has
			// returned; it is sent for parent_oid, the whole order.
			mHandler.post(new Runnable() {
				@Override
				public void run() {
					if (addressBean != null){
						editOrderAddr(parent_oid,addressBean.getAid());
						}
					}
			});
		}
	}

    private void editOrderAddr(String mparent_oid , String addr_id){
        // Calls the API directly with OkGo instead of through mHttpModeBase, so the reply never
        // reaches handleMessage.
        OkGo.<String>post(HttpModeBase.BASE_URL+"/api/apiv2.php")
                .params("vars",UrlUtils.editOrderAddr(
                        LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mparent_oid ,addr_id).toString())
                .params("version","v1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            // On success the header shows the picked address, and because
                            // addressBean is now set, later setUI calls keep it instead of the
                            // server's.
                            if(json.optInt("status")==1){
                                txtName.setText(addressBean.getName());
                                txtPhone.setText(addressBean.getPhone());
                                txtAddress.setText(addressBean.getAddress());
                            }else{
                                ToastUtil.show(mContext,json.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error shows a reconnect toast, and the displayed address is
                        // left unchanged.
                        ToastUtil.show(mContext, "与服务器连接断开了，请重试!");
                    }
                });
    }

	@Override
	public void onModifyNote(int index, int position, String msg, BaseRecyclerHolder cHolder) {
		// index is the shop position and position the child position that the row passed to
		// PopRemarks; together they select the item line whose oid is sent.
		String oid = shopBeanList.get(index).getChilds().get(position).getOid();
		modifyNote(oid,msg,cHolder);
	}

	public void modifyNote(String oid,final String msg,final BaseRecyclerHolder cHolder) {
		// Also bypasses handleMessage: on success the bound holder is updated in place without
		// refetching the order.
		OkGo.<String>post(HttpModeBase.BASE_URL+"/api/apiv2.php")
                .params("vars",UrlUtils.editOrderRemark(
                        LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), oid ,msg).toString())
                .params("version","v1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject json = new JSONObject(response.body());
                            if(json.optInt("status")==1){
                                cHolder.setText(R.id.text_remark, msg);
                                // An empty remark sets the label back to "添加" and the text to
                                // empty, without changing the remark view's visibility.
                                if (msg.isEmpty()) {
                                    cHolder.setText(R.id.tv_modify, "添加");
                                } else {
                                    cHolder.getView(R.id.text_remark).setVisibility(View.VISIBLE);
                                    cHolder.setText(R.id.tv_modify, "修改");
                                }
                            }else{
                                ToastUtil.show(mContext,json.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error only shows a toast, and the holder keeps its previous
                        // remark.
                        ToastUtil.show(mContext, "与服务器连接断开了，请重试!");
                    }
                });
	}
    @Override
    public void onOkClick(String oid, String spec_id) {
        // Sends the chosen spec for that item line with tag 276; a success refetches the order.
        mHttpModeBase.xPost(276,
                UrlUtils.editOrderSpec(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), oid, spec_id), true);
    }
}
