/*
 * Runs the order confirmation screen. It loads the cart grouped by shop along with the default
 * address, a coupon summary and exchange-purchase offers. It lets the user pick an address and
 * leave a remark per shop, then submits the order and collects payment by Alipay, WeChat Pay or
 * account balance. Each server call goes through mHttpModeBase with an integer code, and
 * handleMessage receives the reply under that same code and starts the next step: order creation
 * (258), then enabled payment methods (260), then the payment sheet, then a pay request. Fields
 * such as oid, order_no, paymoney, paytype, balance and pay_pwd are shared across these callbacks,
 * so earlier replies must fill them before the payment steps read them.
 */
package com.ixronex.oranges.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alipay.sdk.app.PayTask;
import com.ixronex.oranges.R;
import com.ixronex.oranges.adapter.CheckBoxAdapter;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.AddressBean;
import com.ixronex.oranges.bean.CartBean;
import com.ixronex.oranges.bean.CartGoodsBean;
import com.ixronex.oranges.bean.CouponBean;
import com.ixronex.oranges.bean.PayShow;
import com.ixronex.oranges.bean.ReplacementBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManagers;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.EncryptionUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.JniUtil;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;
import com.ixronex.oranges.util.alipay.PayInfoBean;
import com.ixronex.oranges.util.alipay.PayResult;
import com.ixronex.oranges.util.payutil.OrderInfoUtil2_0;
import com.ixronex.oranges.view.NestedRecyclerView;
import com.ixronex.oranges.view.PayPwdEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderActivity extends BaseActivity {
    /**
     * Static handle to the live instance, set in initContentView and cleared in onDestroy;
     * showInput reaches the input method service through it.
     */
    public static ConfirmOrderActivity activity;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.recycler_views)
    NestedRecyclerView recyclerView;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.txt_no_address)
    TextView txtNoAddress;
    @BindView(R.id.ll_has_address)
    LinearLayout llHasAddress;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.ima_local)
    ImageView ima_local;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.recycler_discount_coupon)
    RecyclerView mDiscountRecycler;
    @BindView(R.id.recycler_Replacement)
    RecyclerView mReplacementRecycler;

    /**
     * 优惠券下面的checkbox
     */
    @BindView(R.id.discount_chliden_Relative)
    RelativeLayout  mDiscount_relative;
    @BindView(R.id.discount_chliden_name)
    TextView  mDiscount_name;
    @BindView(R.id.discount_childen_checkbox)
    TextView  mDiscount_checkbox;
    private BaseRecyclerAdapter<Integer> discountadapter;
    private CheckBoxAdapter discountchildAdapter;
    private BaseRecyclerAdapter<CartBean> adapter;
    /**
     * Reassigned each time a shop row is bound, so it holds only the goods adapter of the most
     * recently bound row.
     */
    private BaseRecyclerAdapter<CartGoodsBean> childAdapter;

    @BindView(R.id.arrow_text)
    TextView txt_arrow;

    /**
     * Both are set by the order-creation reply (258): oid goes to order detail and to the
     * payment-result check in onResume, and order_no goes into every pay request.
     */
    private String oid, order_no;
    /**
     * paymoney is the server's amount for the created order, which the payment sheet shows and
     * compares with balance; change_mong is the price of the currently ticked exchange offer, 0
     * when none is ticked.
     */
    double paymoney = 0, change_mong;
    /**
     * Holds a single element (added in initView), so the exchange section adapter renders exactly
     * one outer row that contains the inner offer list.
     */
    List<Integer> mList=new ArrayList<>();
    private List<ReplacementBean> mReplaceList;
    private List<CartBean> list;
    private LinearLayoutManager mLayoutManager;
    PayShow payShow;
    private IWXAPI api;

    // 用户账号余额
    private double balance = 0;
    // 支付密码
    private String pay_pwd;
    /**
     * 0 means no method chosen; 1 is Alipay, 2 is WeChat and 3 is balance. The sheet's checkboxes
     * set it, and the pay reply (259) reads it.
     */
    private int paytype = 0;

    // 商品备注
    Map<String, String> msgMap = new HashMap<>();
    /**
     * Code and state of the ticked exchange offer, sent with the order; null until a box is
     * ticked, and empty strings after unticking.
     */
    String change_code,change_state;
    private NiceDialog niceDialog;

    /**
     * Set on returning with result 0x2000 or 0x2001, so later 257 replies stop overwriting the
     * address display with the server's default.
     */
    private boolean isClickCoupon = false;

    /**
     * Set only when the user leaves for recharge from the payment sheet; onResume then reopens the
     * sheet, and the submit button skips creating a second order.
     */
    private boolean isCreatedOrder = false;

    private boolean isTwo = false;
    private AddressBean addressBean;
    private String money;
    //优惠券列表请求的数据
    private List<CouponBean>  Couponlist;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_confirm_order);
        activity = this;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // An address passed in by the caller takes priority, because the 257 reply fills
            // addressBean from default_addr only when this left it null.
            addressBean = (AddressBean) extras.getSerializable("addressBean");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After a return from recharge, reopens payment with the same PayShow and amount instead
        // of creating a new order.
        if (isCreatedOrder) {
            popPay(payShow, paymoney);
        }
        // Each resume also asks the server whether oid is paid, which covers a return from an
        // external payment app; payment_result "1" jumps straight to order detail.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                PostRequest<String> request = OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php");
                request.params("vars", UrlUtils.payment_result_get(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), oid).toString())
                        .params("version", "v1");
                request.execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A parse failure, a missing result or any value other than "1" leaves the
                        // screen as it is.
                        try {
                            JSONObject jsonObj = new JSONObject(response.body());
                            JSONObject result = jsonObj.getJSONObject("result");
                            if (result != null) {
                                if(result.getString("payment_result").equals("1")){//已支付
                                if (ConfirmOrderActivity.this!= null) {
                                    toOrderDetail("NO");
                                 }
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                });
            }
        });
    }

    @Override
    public void initView() {
        txtTitle.setText("订单确认");
        list = new ArrayList<>();
        mList.add(1);
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 10, getResources().getColor(R.color.line)));
        mDiscountRecycler.setHasFixedSize(true);
        mDiscountRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mReplacementRecycler.setHasFixedSize(true);
        mReplacementRecycler.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Starts the summary (257) and exchange offers (261) requests; their results arrive in
        // handleMessage.
        iniMtData();
    }

    @Override
    public void initData() {

    }
    /**
     * The two requests are independent, so their replies can arrive in either order;
     * onActivityResult calls this again for result 0x2001.
     */
    public void iniMtData() {
        mHttpModeBase.xPost(257, UrlUtils.order(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), true);
        mHttpModeBase.xPost(261, UrlUtils.change_purchase(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), true);
    }
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                String result = (String) msg.obj;
                ToastUtil.show(mContext, result);
                break;
            case 1:
                /**
                 * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                 */
                PayResult payResult = new PayResult((String) msg.obj);
                // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                String resultStatus = payResult.getResultStatus();
                Log.e("A-resultStatus------->", resultStatus + "---->");
                // 判断resultStatus 为“9000”则代表支付成功
                if (TextUtils.equals(resultStatus, "9000")) {
                    ToastUtil.show(mContext, "支付成功");
                    first_buy();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    // “8000” 代表支付结果还在等待确认
                    ToastUtil.show(mContext, "支付结果确认中");
                    toOrderDetail("NO");
                } else {
                    // 其他值就判断为支付失败
                    ToastUtil.show(mContext, "支付失败");
                    toOrderDetail("NO");
                }
                break;
            case 2:
                ToastUtil.show(mContext, "检查结果为：" + msg.obj);
                toOrderDetail("NO");
                break;
            case 3:
                ToastUtil.show(mContext, "支付成功");
                first_buy();
                break;
            case 4:
                ToastUtil.show(mContext, "支付取消");
                toOrderDetail("NO");
                break;
            case 5:
                ToastUtil.show(mContext, "支付失败，请重试");
                toOrderDetail("NO");
                break;
            // WeChat prepay reply: the nested data.pay object supplies every PayReq field, and a
            // non-200 code only shows the server message.
            case 263:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject obj = jsonObject.optJSONObject("data").optJSONObject("pay");
                        doWeiXinPay(obj.optString("appid"), obj.optString("partnerid"), obj.optString("prepayid"), obj.optString("noncestr"), obj.optString("timestamp"), obj.optString("package"), obj.optString("sign"));
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Alipay reply: pay_string arrives already signed, so it goes straight to doneAliPay
            // and skips the local signing in doAlipay.
            case 264:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("code") == 200) {
                        JSONObject obj = jsonObject.optJSONObject("data");
                        String orderInfo = obj.optString("pay_string");
                        doneAliPay(orderInfo);
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Summary reply. shop, coupon_r and default_addr can arrive as a boolean instead of
            // data, so each is parsed only when present and not a Boolean.
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject jsonObj = jsonObject.optJSONObject("result");
                        if(jsonObj.has("shop")){
                            if(!(jsonObj.opt("shop") instanceof Boolean)){
                            list = FastJsonTools.getPersons(jsonObj.optString("shop"), CartBean.class);
                            setAdapter();
                            // all_money becomes the text that the exchange checkboxes later parse
                            // and adjust, so it must be a plain number.
                            txtTotalPrice.setText(jsonObj.optString("all_money"));
                            }
                        }
                        // Only the exact string "1" counts as having a coupon; any other value,
                        // including a missing key (optString gives ""), shows none.
                        if(jsonObj.optString("coupon_num").equals("1")){
                            txt_arrow.setText("有可用优惠券");
                        }else {
                            txt_arrow.setText("暂无可用优惠券");
                        }
                        if(jsonObj.has("coupon_r")){
                            if(!(jsonObj.opt("coupon_r") instanceof Boolean)){
                                Couponlist = FastJsonTools.getPersons(jsonObj.optString("coupon_r"), CouponBean.class);
                                setCoupons();
                            }
                        }
                        // Skipped once the user has returned from the address or coupon screens,
                        // so a chosen address is never replaced.
                        if (!isClickCoupon) {
                            if(jsonObj.has("default_addr") && !(jsonObj.opt("default_addr") instanceof Boolean)){
                                if (addressBean == null) {
                                    addressBean = FastJsonTools.getPerson(jsonObj.optString("default_addr"), AddressBean.class);
                                }
                                if (addressBean != null) {
                                    txtName.setText(addressBean.getName());
                                    txtPhone.setText(addressBean.getPhone());
                                    txtAddress.setText("收货地址：" + addressBean.getAddress());
                                    txtNoAddress.setVisibility(View.GONE);
                                    llHasAddress.setVisibility(View.VISIBLE);
                                    ima_local.setVisibility(View.VISIBLE);
                                }else {
                                    txtNoAddress.setVisibility(View.VISIBLE);
                                    llHasAddress.setVisibility(View.GONE);
                                    ima_local.setVisibility(View.GONE);
                                }
                             }else {
                                    // No usable default: the no-address prompt shows, unless an
                                    // address came with the intent, in which case only its text is
                                    // filled and the view visibility is left unchanged.
                                    if (addressBean == null) {
                                        txtNoAddress.setVisibility(View.VISIBLE);
                                        llHasAddress.setVisibility(View.GONE);
                                        ima_local.setVisibility(View.GONE);
                                    } else {
                                        txtName.setText(addressBean.getName());
                                        txtPhone.setText(addressBean.getPhone());
                                        txtAddress.setText("收货地址：" + addressBean.getAddress());
                                    }
                                }
                        }
                        // Refreshed on every summary reply; popPay compares balance with the order
                        // amount, and pay_pwd decides between setting a password and entering one.
                        balance = jsonObj.optDouble("my_money");
                        pay_pwd = jsonObj.optString("pay_pwd");
                    }else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Order created: keeps oid, order_no and the amount, then asks which payment methods
            // are enabled (260).
            case 258:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject jsonObj = jsonObject.optJSONObject("result");
                        oid = jsonObj.optString("oid");
                        order_no = jsonObj.optString("order_no");
                        paymoney = jsonObj.optDouble("money");
                        getPay_show();
                    }else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // First-purchase reply after payment: opens order detail with status "3". It adds img
            // or lottery_url only when their flag is "1" and the value is non-empty, then finishes
            // with result 0x2000.
            case 262:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject jsonObj = jsonObject.optJSONObject("result");
                        // 首次购买
                        String is_get_award = jsonObj.optString("is_get_award");
                        // 转盘抽奖
                        String is_lottery = jsonObj.optString("is_lottery");
                        String img = jsonObj.optString("img");
                        String lottery_url = jsonObj.optString("lottery_url");

                        it = new Intent(mContext, OrderDetailActivity.class);
                        it.putExtra("oid", oid);
                        it.putExtra("status", "3");
                        if (is_get_award.equals("1") && !StringUtils.isEmpty(img)) {
                            it.putExtra("img", img);
                        }
                        if (is_lottery.equals("1") && !StringUtils.isEmpty(lottery_url)) {
                            it.putExtra("lottery_url", lottery_url);
                        }
                        it.putExtra("isJustPay",true);
                        startActivity(it);

                        setResult(0x2000);
                        finish();
                    }else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Keeps PayShow in a field so onResume can reopen the sheet after a recharge.
            case 260:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        payShow = JSON.parseObject(jsonObject.optString("result"), PayShow.class);
                        popPay(payShow, paymoney);
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to the pay request (259). The branch follows paytype as it stands when the
            // reply arrives, and a failed status shows the message and still moves on to order
            // detail.
            case 259:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        if (paytype == 1) {
                            doAlipay(JSON.parseObject(jsonObject.optString("result"), PayInfoBean.class));
                        } else if (paytype == 2) {
                            JSONObject obj = new JSONObject(jsonObject.optString("result"));
                            doWeiXinPay(obj.optString("appid"), obj.optString("partnerid"), obj.optString("prepayid"), obj.optString("noncestr"), obj.optString("timestamp"), obj.optString("package"), obj.optString("sign"));
                        } else if (paytype == 3) {
                            ToastUtil.show(mContext, "支付成功");
                            first_buy();
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                        toOrderDetail("NO");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Exchange offers: the section is built only when the list is non-empty; otherwise its
            // recycler gets no adapter.
            case 261:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        mReplaceList=FastJsonTools.getPersons(jsonObject.optString("result"),ReplacementBean.class);
                        if(mReplaceList.size()!=0){
                            setReplacementAdapter();
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * Shows only the first coupon. Ticket type "2" shows its discount times 10 followed by 折, so a
     * discount of "0.8" shows 8.0折; any other type shows a minus sign before high_money.
     */
    private void setCoupons() {
            if (Couponlist.size() == 0) {
               mDiscount_relative.setVisibility(View.GONE);
            } else {
                mDiscount_relative.setVisibility(View.VISIBLE);
                mDiscount_name.setText(Couponlist.get(0).getDescribe());
                          if (Couponlist.get(0).getTicket_type().equals("2")) {
                             mDiscount_checkbox.setText(Double.parseDouble(Couponlist.get(0).getDiscount()) * 10 + "折");
                             } else {
                             mDiscount_checkbox.setText("-" + Couponlist.get(0).getHigh_money());
                             }
                    }
                }

    /**
     * Opens order detail with status "1" and neddSub passed as isneedToRec, then returns result
     * 0x2000 to the caller and closes; each call in this class passes "NO".
     */
    private void toOrderDetail(String neddSub) {
        it = new Intent(mContext, OrderDetailActivity.class);
        it.putExtra("oid", oid);
        it.putExtra("status", "1");
        it.putExtra("isneedToRec", neddSub);
        it.putExtra("isJustPay",true);
        startActivity(it);

        setResult(0x2000);
        finish();
    }

    /**
     * Sends list.size(), which counts shop groups rather than goods items, after a successful
     * payment; the 262 reply then moves on to order detail.
     */
    private void first_buy() {
        mHttpModeBase.xPost(262, UrlUtils.first_buy(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), list.size() + ""), true);
    }

    /**
     * Builds the shop list: each row binds the shop name, a remark box and a nested goods list.
     */
    private void setAdapter() {
        adapter = new BaseRecyclerAdapter<CartBean>(mContext, list, R.layout.layout_confirm_order_item) {
            @Override
            public void convert(BaseRecyclerHolder helper, final CartBean bean, final int position, boolean isScrolling) {
                helper.setVisible(R.id.order_item_bottom, true);
                helper.setText(R.id.txt_shop_name, list.get(position).getShop_name());
                EditText editText = helper.getView(R.id.txt_mjly);
                // The position tag tells the watcher which row it serves. The watcher itself is
                // stored under a second tag key, so a recycled EditText can drop its previous
                // watcher before a new one is added; otherwise one box would write remarks for
                // several shops.
                editText.setTag(position);
                Object oldWatcher = editText.getTag(R.id.txt_mjly);
                if (oldWatcher instanceof TextWatcher) {
                    editText.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                TextSwitcher watcher = new TextSwitcher(helper, bean.getBid());
                editText.addTextChangedListener(watcher);
                editText.setTag(R.id.txt_mjly, watcher);

                RecyclerView recyclerView = helper.getView(R.id.recycler_view_goods);
                recyclerView.setHasFixedSize(true);
                recyclerView.setLayoutManager(new FullyLinearLayoutManagers(mContext, LinearLayoutManager.VERTICAL, false));
                childAdapter = new BaseRecyclerAdapter<CartGoodsBean>(mContext, bean.getChilds(), R.layout.layout_order_child_item) {
                    @Override
                    public void convert(BaseRecyclerHolder childHelper, CartGoodsBean goodsBean, final int cPosition, boolean isScrolling) {
                        // Hides the divider under the last goods item of each shop.
                        if (cPosition == (bean.getChilds().size() - 1)) {
                            childHelper.setVisible(R.id.line, false);
                        } else {
                            childHelper.setVisible(R.id.line, true);
                        }
                        ImageView addImg = childHelper.getView(R.id.iv_goods);
                        String imgPath = AppConfig.getImagePath(list.get(position).getChilds().get(cPosition).getImg());
                        UIUtil.loadImg(mContext, AppConfig.getImagePath(imgPath), addImg);
                        childHelper.setText(R.id.txt_goods_name, list.get(position).getChilds().get(cPosition).getTitle());
                        childHelper.setText(R.id.txt_goods_spec, list.get(position).getChilds().get(cPosition).getContent());
                        childHelper.setText(R.id.txt_goods_price, list.get(position).getChilds().get(cPosition).getMoney());
                        // ¥ 建议价
                        if (!TextUtils.isEmpty(goodsBean.getSuggest_money()) && Double.parseDouble(list.get(position).getChilds().get(cPosition).getSuggest_money()) != 0) {
                            childHelper.setText(R.id.txt_goods_price_dg, "建议价：¥" + list.get(position).getChilds().get(cPosition).getSuggest_money());
                        } else {
                            childHelper.setText(R.id.txt_goods_price_dg, "");
                        }
                    }
                };
                recyclerView.setAdapter(childAdapter);
            }
        };
        recyclerView.setAdapter(adapter);
    }
    /**
     * Builds the exchange section: one outer row from mList holds an inner list of mReplaceList
     * offers, and each offer has a checkbox that adjusts the displayed total.
     */
    private void setReplacementAdapter() {
        replacementadapter = new BaseRecyclerAdapter<Integer>(mContext, mList, R.layout.layout_confirm_order_discount_item) {
            @Override
            public void convert(BaseRecyclerHolder helper, Integer bean, final int position, boolean isScrolling) {
                //换购
                ImageView addImg = helper.getView(R.id.img_shop_icon);
                addImg.setImageResource(R.mipmap.ico_cart_hg);
                helper.setText(R.id.txt_shop_name,"商品换购专区");
                RecyclerView recyclerview_discount = helper.getView(R.id.recycler_view_discount);
                recyclerview_discount.setHasFixedSize(true);
                recyclerview_discount.setLayoutManager(new FullyLinearLayoutManagers(mContext, LinearLayoutManager.VERTICAL, false));
                recyclerview_discount.setAdapter(new BaseRecyclerAdapter<ReplacementBean>(mContext, mReplaceList, R.layout.layout_order_discount_chliden_item) {
                    @Override
                    public void convert(BaseRecyclerHolder childHelper, ReplacementBean bean, final int itemPosition, boolean isScrolling) {
                        childHelper.setText(R.id.discount_chliden_name, mReplaceList.get(itemPosition).getDescribe());
                        childHelper.setText(R.id.discount_childen_checkbox, mReplaceList.get(itemPosition).getChange_money());
                        final CheckBox mcheckBox = childHelper.getView(R.id.discount_childen_checkbox);
                        mcheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                            @Override
                            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                // Offers whose can_use is not 1 are forced back to unchecked with
                                // a toast, so they never change the total or the selection.
                                if(mReplaceList.get(itemPosition).getCan_use()==1){
                                    if (isChecked) {
                                        change_code=mReplaceList.get(itemPosition).getChange_code();
                                        change_state=mReplaceList.get(itemPosition).getChange_state();
                                        // Ticking adds the offer price to the number currently
                                        // shown in txtTotalPrice and stores it in change_mong;
                                        // unticking subtracts change_mong and clears the
                                        // selection. For example, 100 plus an offer of 9.9 shows
                                        // 109.9, and unticking brings it back to 100, because each
                                        // step reads the total back from the text.
                                        change_mong = Double.parseDouble(mReplaceList.get(itemPosition).getChange_money());
                                        txtTotalPrice.setText(StringUtils.formatDouble(Double.parseDouble(txtTotalPrice.getText().toString())+change_mong));

                                    } else {
                                        txtTotalPrice.setText(StringUtils.formatDouble(Double.parseDouble(txtTotalPrice.getText().toString())-change_mong));
                                        change_code="";
                                        change_state="";
                                        change_mong=Double.parseDouble("0.00");
                                    }
                                }else {
                                    mcheckBox.setChecked(false);
                                    ToastUtil.show(mContext,"未达到参加活动金额");
                                }
                            }
                        });
                    }
                });
            }
        };
        mReplacementRecycler.setAdapter(replacementadapter);
    }
    private BaseRecyclerAdapter<Integer> replacementadapter;
    /**
     * Keyed by shop bid, so each shop keeps only its latest remark text; the map goes with the
     * order through put_remark.
     */
    public void saveEditData(int pos, String msg, String bid) {
        msgMap.put(bid, msg);
    }

    private double getTotalPrice() {
        double money = 0;
        for (int i = 0; i < list.size(); i++) {
            for (CartGoodsBean bean : list.get(i).getChilds()) {
                money += Double.parseDouble(bean.getMoney());
            }
        }
        return money;
    }

    @OnClick({R.id.iv_left, R.id.txt_set_order, R.id.ll_has_address, R.id.txt_no_address, R.id.coupon_relative})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Back: sends an empty_coupon_check request and closes at once with RESULT_OK.
                mHttpModeBase.xPost(263, UrlUtils.empty_coupon_check(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
                this.setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.coupon_relative:
                it = new Intent(mContext, UsedCouponActivity.class);
                // Coupon screen; its result is handled in onActivityResult by result code, not by
                // this request code.
                startActivityForResult(it, 0x1001);

                break;
            case R.id.ll_has_address:
            case R.id.txt_no_address:
                it = new Intent(mContext, AddressManageActivity.class);
                it.putExtra("isChoose", true);
                // Address list opened in choose mode; a picked address comes back as result
                // 0x2000.
                startActivityForResult(it, 0x1000);
                break;
            case R.id.txt_set_order:
                // An address is required before submitting.
                if (addressBean == null) {
                    ToastUtil.show(mContext,"请添加收货地址");
                    return;
                }
                // Once an order exists (the user went to recharge), only the payment methods are
                // fetched again, so no duplicate order is created.
                if (isCreatedOrder) {
                    getPay_show();
                } else {
                    // Couponlist stays null until a 257 reply contains coupon_r. After that, the
                    // first coupon's id is sent, or an empty id when the list is empty.
                    if(Couponlist==null){
                    mHttpModeBase.xPost(258, UrlUtils.put_order(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), addressBean.getAid(), "",UrlUtils.put_remark(msgMap),change_code,change_state), true);
                }else {
                        String couponId="";
                    if(Couponlist.size()!=0){
                        couponId = Couponlist.get(0).getId();
                    }
                    mHttpModeBase.xPost(258, UrlUtils.put_order(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), addressBean.getAid(), couponId,UrlUtils.put_remark(msgMap),change_code,change_state), true);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Branches on resultCode only; requestCode is not checked, so the same result from any
        // started screen takes the same path.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // RESULT_OK, for example after setting a payment password, reloads pay_pwd from stored
            // login info and opens the password entry dialog.
            case RESULT_OK:
                pay_pwd = LoginUtil.getInfo("pay_pwd");
                showPayDialog();
                break;
            // 0x2000 carries a chosen address, so data must be non-null here. The view update is
            // posted to the handler, and a null extra switches back to the no-address prompt.
            case 0x2000:
                if(discountchildAdapter!=null) {
                    discountchildAdapter.notifyDataSetChanged();
                }
                Log.e("KKKKK--->", JSON.toJSONString(data.getSerializableExtra("address")));
                addressBean = (AddressBean) data.getSerializableExtra("address");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (addressBean != null) {
                            txtNoAddress.setVisibility(View.GONE);
                            llHasAddress.setVisibility(View.VISIBLE);
                            ima_local.setVisibility(View.VISIBLE);
                            txtName.setText(addressBean.getName());
                            txtPhone.setText(addressBean.getPhone());
                            txtAddress.setText("收货地址：" + addressBean.getAddress());
                        }else {
                            addressBean=null;
                            ima_local.setVisibility(View.GONE);
                            llHasAddress.setVisibility(View.GONE);
                            txtNoAddress.setVisibility(View.VISIBLE);
                        }
                    }
                });
                isClickCoupon = true;
                break;
            // 0x2001 reloads the summary and offers; isClickCoupon keeps the current address on
            // screen.
            case 0x2001:
                isClickCoupon = true;
                iniMtData();
                break;
        }
    }

    /**
     * Asks which payment methods are enabled; the 260 reply opens the payment sheet.
     */
    private void getPay_show() {
        mHttpModeBase.xPost(260, UrlUtils.pay_show(LoginUtil.getInfo("token")), true);
    }

    /**
     * Shows the bottom payment sheet for amount mong. Method checkboxes appear according to the
     * PayShow flags and act as a single choice through paytype. The confirm button either takes
     * the balance password path or asks the server for signed Alipay or WeChat parameters.
     */
    private void popPay(final PayShow payShow, final double mong) {
        niceDialog = NiceDialog.init().setLayoutId(R.layout.pop_pay);
        niceDialog.setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(final ViewHolder holder, final BaseNiceDialog dialog) {
                ImageView imgClose = holder.getView(R.id.iv_close);
                TextView txtPrice = holder.getView(R.id.txt_pay_amount);
                txtPrice.setText("¥ " + mong);
                final CheckBox txtAlipay = holder.getView(R.id.txt_alipay);
                final CheckBox txtWxpay = holder.getView(R.id.txt_wxpay);
                final CheckBox txtYue = holder.getView(R.id.txt_yue);
                final TextView goRecharge = holder.getView(R.id.go_recharge);
                goRecharge.setPaintFlags(goRecharge.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                // When the balance is below the amount, a recharge link appears; using it sets
                // isCreatedOrder so onResume reopens this sheet.
                if (balance < mong) {
                    holder.getView(R.id.ll_no_money).setVisibility(View.VISIBLE);
                    goRecharge.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            isCreatedOrder = true;
                            dialog.dismiss();
                            startActivity(new Intent(ConfirmOrderActivity.this, RechargeActivity.class));
                        }
                    });
                }
                if (payShow.getAlipay() == 1) {
                    txtAlipay.setVisibility(View.VISIBLE);
                } else {
                    txtAlipay.setVisibility(View.GONE);
                }
                if (payShow.getWxpay() == 1) {
                    txtWxpay.setVisibility(View.VISIBLE);
                } else {
                    txtWxpay.setVisibility(View.GONE);
                }
                if (payShow.getMoneypay() == 1) {
                    txtYue.setVisibility(View.VISIBLE);
                } else {
                    txtYue.setVisibility(View.GONE);
                }
                String balance_str = "佣金抵扣(余额：" + balance + ")";
                SpannableStringBuilder builder = new SpannableStringBuilder(balance_str);
                // Colours the balance digits. The prefix 佣金抵扣(余额： is 8 characters, so the span
                // starts at index 8 and runs for the length of the balance string: 12.5 gives the
                // span 8 to 12, end exclusive.
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FD531E")), 8, 8 + (String.valueOf(balance)).length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                txtYue.setText(builder);
                TextView txtPay = holder.getView(R.id.txt_confirm_pay);
                // Snapshot of the balance taken when the sheet is built; the confirm check below
                // uses this copy, not later updates.
                final double balance = ConfirmOrderActivity.this.balance;
                txtAlipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checking one method unchecks the other two, which gives a single choice;
                        // unchecking leaves paytype unchanged.
                        if (isChecked) {
                            paytype = 1;
                            txtWxpay.setChecked(false);
                            txtYue.setChecked(false);
                        }
                    }
                });
                txtWxpay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            paytype = 2;
                            txtAlipay.setChecked(false);
                            txtYue.setChecked(false);
                        }
                    }
                });
                txtYue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            paytype = 3;
                            txtAlipay.setChecked(false);
                            txtWxpay.setChecked(false);
                        }
                    }
                });
                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        // Closing the sheet leaves payment undone and goes to the order detail
                        // screen.
                        toOrderDetail("NO");
                    }
                });
                txtPay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (paytype == 0) {
                            ToastUtil.show(ConfirmOrderActivity.this, "请选择支付方式");
                            return;
                        }
                        // Balance payment needs enough balance and a password. pay_pwd "0" or
                        // empty first sends the user to set one, and that screen's RESULT_OK
                        // return opens the entry dialog.
                        if (paytype == 3) {
                            if (balance < mong) {
                                ToastUtil.show(mContext, "余额不足！");
                                return;
                            }
                            if (pay_pwd.equals("0") || StringUtils.isEmpty(pay_pwd)) {
                                it = new Intent(mContext, SetCommissionPayPwdActivity.class);
                                startActivityForResult(it, 0x1000);
                            } else {
                                showPayDialog();
                            }
                        } else {
                            dialog.dismiss();
                            // Other methods: the sheet closes, the order number is signed with a
                            // timestamp in seconds, and the server is asked for WeChat (263) or
                            // Alipay (264) parameters.
                            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
                            String sign = EncryptionUtils.pay("10003", order_no, timestamp, "YOUR_PAY_SECRET");
                            if (paytype == 2) {
                                mHttpModeBase.xNewPost(263, UrlUtils.weixinPay("10003", timestamp, sign, LoginUtil.getInfo("token"), "1", order_no, "", "", ""), true);
                            } else {
                                mHttpModeBase.xNewPost(264, UrlUtils.aliPay("10003", timestamp, sign, LoginUtil.getInfo("token"), "1", order_no, "", "", ""), true);
                            }
                        }
                    }
                });
            }
        }).setOutCancel(false).setShowBottom(true).setHeight(350).show(getSupportFragmentManager());
    }

    /**
     * Password entry for balance pay. Cancel also closes the payment sheet and goes to order
     * detail. OK requires at least 6 characters, closes both dialogs and sends the entry with
     * order_no (259).
     */
    private void showPayDialog() {
        NiceDialog.init().setLayoutId(R.layout.pop_set_pay_pwd).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                final PayPwdEditText etPwd = holder.getView(R.id.et_pwd);
                etPwd.setFocusable(true);
                etPwd.setFocusableInTouchMode(true);
                etPwd.requestFocus();
                holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        if (niceDialog != null) {
                            niceDialog.dismiss();
                        }
                        toOrderDetail("NO");
                    }
                });
                holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String psd = etPwd.getText().toString().trim();
                        if (TextUtils.isEmpty(psd) || psd.length() < 6) {
                            ToastUtil.show(mContext, "请输入6位支付密码");
                            return;
                        }
                        if (niceDialog != null) {
                            niceDialog.dismiss();
                        }
                        String md5 = psd;
                        mHttpModeBase.xPost(259, UrlUtils.order_yue_pay(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), order_no, md5), true);
                        dialog.dismiss();
                    }
                });
                // The keyboard request is posted so that it runs after the dialog's view is
                // attached.
                if (dialog.getShowsDialog()) {
                    etPwd.post(new Runnable() {
                        @Override
                        public void run() {
                            showInput(etPwd);
                        }
                    });
                }
            }
        }).setWidth(270).setOutCancel(false).show(getSupportFragmentManager());
    }

    private void showInput(View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Remark watcher for one row: after each edit it reads the row position from the EditText tag
     * and stores the text under this row's shop bid.
     */
    class TextSwitcher implements TextWatcher {

        private BaseRecyclerHolder mHolder;
        private String bid;

        public TextSwitcher(BaseRecyclerHolder helper, String bid) {
            super();
            this.mHolder = helper;
            this.bid = bid;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The position tag is set in convert before this watcher is added, so the cast always
            // finds an Integer.
            int index = (int) mHolder.getView(R.id.txt_mjly).getTag();
            saveEditData(index, s.toString(), bid);
        }

    }

    /**
     * 支付宝支付业务示例
     */
    public void doAlipay(PayInfoBean payInfoBean) {
        // Builds and signs the Alipay order string locally from payInfoBean. Whether JniUtil
        // returns a non-empty key sets the ss flag, which is passed to both the parameter builder
        // and the signer.
        JniUtil jniUtil = new JniUtil();
        String priKey = jniUtil.getPubKey();
        boolean ss;
        if (priKey.length() > 0) {
            ss = true;
        } else {
            ss = false;
        }
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap("YOUR_ALIPAY_APP_ID", ss, payInfoBean);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);
        String sign = OrderInfoUtil2_0.getSign(params, priKey, ss);
        // The encoded parameters and the signature are joined with & to form the single string
        // that doneAliPay hands to PayTask.
        String orderInfo = orderParam + "&" + sign;
        doneAliPay(orderInfo);
    }

    /**
     * 支付宝支付
     */
    public void doneAliPay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs off the main thread and posts
        // the raw result string back as message 1.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                SimpleHUD.dismiss();
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                String result = alipay.pay(orderInfo, true);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 调起微信支付
     *
     */
    public void doWeiXinPay(String appId, String partnerid, String prepayid, String noncestr, String timestamp, String packgevalue, String sign) {
        SimpleHUD.dismiss();
        // The WeChat API handle is created again and registered with the reply's appId for each
        // payment; no payment result comes back through this method.
        api = WXAPIFactory.createWXAPI(mContext, null);
        api.registerApp(appId);
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packgevalue;
        request.sign = sign;
        api.sendReq(request);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so the destroyed activity no longer stays reachable through
        // it.
        activity = null;
    }
}
