/*
 * Shows the details of one refund or after-sale order, with bottom buttons to copy numbers, send a
 * parcel, view logistics and contact. onResume reads the order id sid and the mode pos from the
 * launching intent and requests the detail; the reply arrives in handleMessage under what 257, is
 * parsed into bean and drawn by setUI. pos chooses the request URL (0 uses the order-detail URL, 1
 * and 2 the after-sale URL) and which rows and buttons setUI shows. bean is shared state: the
 * copy, logistics and send buttons read it, and the reply to the contact request (what 265) uses
 * it to send the order number through NtalketHelper. The send screen is started for a result, and
 * a RESULT_OK from it closes this screen with RESULT_OK as well.
 */
package com.ixronex.oranges.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.AnswerBean;
import com.ixronex.oranges.bean.CoustomServiceBean;
import com.ixronex.oranges.bean.MyBean;
import com.ixronex.oranges.bean.OrderDetailBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.NtalketHelper;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;
import com.ixronex.oranges.view.NestedRecyclerView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import info.wangchen.simplehud.SimpleHUD;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RefundDetailActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_tk_tip)
    TextView txtTkTip;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    /**
     * Bound to txt_goods_price, but setUI fills it with the order's total money.
     */
    @BindView(R.id.txt_goods_price)
    TextView txtTotalMoney;
    @BindView(R.id.recycler_view)
    NestedRecyclerView recyclerView;
    @BindView(R.id.txt_order_no)
    TextView txtOrderNo;
    @BindView(R.id.txt_order_time)
    TextView txtOrderTime;
    @BindView(R.id.txt_pay_time)
    TextView txtPayTime;
    @BindView(R.id.txt_pay_type)
    TextView txtPayType;
    @BindView(R.id.txt_receive_time)
    TextView txtReceiveTime;
    @BindView(R.id.txt_transport_no)
    TextView txtTransportNo;
    @BindView(R.id.txt_apply_refund_time)
    TextView txtApplyRefundTime;
    @BindView(R.id.txt_confirm_refund_time)
    TextView txtConfirmRefundTime;
    /**
     * Shows the order remark prefixed with 订单留言：, and is hidden when the remark is empty.
     */
    @BindView(R.id.txt_apply_refund_remark)
    TextView txt_mRemark;
    @BindView(R.id.txt_refund_reason)
    TextView txtRefundReason;
    /**
     * The ll_btn bottom bar. setUI hides the whole bar for pos 2 when show_send is not "0".
     */
    @BindView(R.id.ll_btn)
    LinearLayout bottomLl;

    /*底部按钮*/
    @BindView(R.id.txt_contact)
    TextView txtContact;
    @BindView(R.id.txt_transport)
    TextView txtTransport;
    @BindView(R.id.txt_logistics)
    TextView txtLogistics;
    /**
     * Not bound by ButterKnife; only showTransportDialog1 fills it, with that dialog's
     * txt_transport view.
     */
    TextView ndTransport;
    @BindView(R.id.order_relative)
    RelativeLayout mOrderRelative;
    @BindView(R.id.transport_relative)
    RelativeLayout mTransportRelative;

    List<CoustomServiceBean> mBeanList;

    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<OrderDetailBean.ShopBean> adapter;
    /**
     * Reassigned each time a shop row is bound, so it refers only to the goods adapter of the most
     * recently bound row.
     */
    private BaseRecyclerAdapter<OrderDetailBean.ShopBean.ChildsBean> childAdapter;
    /**
     * The order id sent to both detail URLs and to the send screen. It stays empty until onResume
     * reads it from the intent.
     */
    String sid = "";
    /**
     * The screen mode from the intent extra "pos", defaulting to 0. getOrderDetail posts a request
     * only for 0, 1 and 2, while setUI's switch has cases 0, 1, 2 and 6.
     */
    int pos = 0;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_refund_detail);
    }

    @Override
    protected void onResume() {
        // This runs on every return to the screen, so the detail is fetched again each time the
        // activity resumes.
        super.onResume();
        // A null from LoginUtil.newIsLogin() is treated as logged out: the login screen opens and
        // this one finishes.
        if (LoginUtil.newIsLogin() == null) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            finish();
        }

        // Intent extras are read only while sid is empty, so once a non-empty sid is held, later
        // resumes keep it and the stored pos.
        if (TextUtils.isEmpty(sid)) {
            pos = getIntent().getIntExtra("pos", 0);
            sid = getIntent().getStringExtra("sid");
        }
        initMyData();
    }

    @Override
    public void initView() {
        txtTitle.setText("订单详情");
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        // The outer list has one row per shop. Each row holds its own goods list in
        // recycler_view_goods, which gets a fresh child adapter every time the row is bound.
        adapter = new BaseRecyclerAdapter<OrderDetailBean.ShopBean>(mContext, R.layout.layout_confirm_order_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, final OrderDetailBean.ShopBean bean,
                                final int position, boolean isScrolling) {
                holder.setText(R.id.txt_shop_name, bean.getShop_name());
                holder.setVisible(R.id.order_item_bottom, false);
                RecyclerView recyclerViewGoods = (RecyclerView) holder.getView(R.id.recycler_view_goods);
                recyclerViewGoods.setHasFixedSize(true);
                recyclerViewGoods.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                // Rows are recycled, so the divider must be added only once per inner
                // RecyclerView. The tag under R.id.recycler_view_goods records that it was added;
                // without it, each rebind would stack another divider.
                if (recyclerViewGoods.getTag(R.id.recycler_view_goods) == null) {
                    recyclerViewGoods.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.white)));
                    recyclerViewGoods.setTag(R.id.recycler_view_goods, Boolean.TRUE);
                }
                // A shop whose goods list is null or empty gets a null adapter, so a recycled row
                // does not keep showing the previous shop's goods.
                if (bean.getChilds() == null || bean.getChilds().size() <= 0) {
                    recyclerViewGoods.setAdapter(null);
                    return;
                }
                childAdapter = new BaseRecyclerAdapter<OrderDetailBean.ShopBean.ChildsBean>(mContext, bean.getChilds(), R.layout.layout_order_detail_item) {
                    @Override
                    public void convert(BaseRecyclerHolder holder, final OrderDetailBean.ShopBean.ChildsBean childsBean, final int position, boolean isScrolling) {
                        SimpleDraweeView draweeView = (SimpleDraweeView) holder.getView(R.id.iv_goods);
                        // The img value is passed through AppConfig.getImagePath, parsed as a Uri
                        // and handed to the SimpleDraweeView.
                        draweeView.setImageURI(Uri.parse(AppConfig.getImagePath(childsBean.getImg())));
                        holder.setText(R.id.txt_goods_name, childsBean.getTitle());
                        holder.setText(R.id.txt_goods_spec, childsBean.getContent());
                        holder.setText(R.id.txt_goods_price, childsBean.getMoney());
                        // The dg_money line is blank when the value is empty or parses to zero,
                        // for example "0.00" gives 0.0. Otherwise it shows 代购费：¥ followed by the
                        // raw string, so "5" shows ¥5.
                        if (TextUtils.isEmpty(childsBean.getDg_money()) || Double.parseDouble(childsBean.getDg_money()) == 0) {
                            holder.setText(R.id.txt_goods_price_dg, "");
                        } else {
                            holder.setText(R.id.txt_goods_price_dg, "代购费：\u00A5" + childsBean.getDg_money());
                        }
                    }
                };
                recyclerViewGoods.setAdapter(childAdapter);
            }
        };
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Called from onResume rather than initData, so the fetch uses the sid and pos read there.
     */
    public void initMyData() {
        getOrderDetail();
    }

    /**
     * Both requests use what 257, so handleMessage parses either reply the same way into
     * OrderDetailBean. token and userid come from LoginUtil's stored info.
     */
    private void getOrderDetail() {
        // A missing sid only shows a toast; no request is made and the screen keeps its current
        // content.
        if (TextUtils.isEmpty(sid)) {
            ToastUtil.show(mContext, "未获取到订单信息");
            return;
        }
        if (pos == 0) {
            mHttpModeBase.xPost(257,
                    UrlUtils.after_order_detail(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), sid),
                    true);
        } else if (pos == 1 || pos == 2) {
            mHttpModeBase.xPost(257,
                    UrlUtils.after_sale_detail(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), sid),
                    true);
        }
    }

    /**
     * The most recently parsed detail. It is null until the first successful 257 reply and is
     * replaced by each later one.
     */
    OrderDetailBean bean;
    String account = "";

    /**
     * Redraws the screen from one detail. Button state is decided first, then the shop list, then
     * the optional rows: all are hidden and the switch on pos re-shows the set that mode needs.
     */
    private void setUI(OrderDetailBean bean) {
        account = bean.getAccount();
        txtName.setText(bean.getName());
        txtPhone.setText(bean.getPhone());
        txtAddress.setText("收货地址：" + bean.getAddr());
        txtTotalMoney.setText(bean.getMoney());//总计的钱数

        // show_send "0" hides the send button. The logistics button is shown only when a transport
        // number exists.
        if (bean.getShow_send() != null && bean.getShow_send().equals("0")) {
            txtTransport.setVisibility(View.GONE);
            if (bean.getTransport_no() == null || bean.getTransport_no().equals("")) {//未生成物流单号
                txtLogistics.setVisibility(View.GONE);
            } else {//已生成物流单号
                txtLogistics.setVisibility(View.VISIBLE);
                txtLogistics.setTextColor(getResources().getColor(R.color.white));
                txtLogistics.setBackground(getResources().getDrawable(R.drawable.bg_btn));
            }
        } else {
            // Otherwise, outside pos 2, an existing transport number replaces the send button with
            // the logistics button. Without a transport number, and with show_send not null, the
            // send button is offered instead. When show_send is null and there is no transport
            // number, neither branch runs and both buttons keep their current state.
            if (pos != 2) {
                if (!TextUtils.isEmpty(bean.getTransport_no())) {
                    txtTransport.setClickable(false);
                    txtTransport.setText("已寄出");
                    txtTransport.setVisibility(View.GONE);
                    txtLogistics.setVisibility(View.VISIBLE);
                    txtLogistics.setTextColor(getResources().getColor(R.color.white));
                    txtLogistics.setBackground(getResources().getDrawable(R.drawable.bg_btn));
                } else if (bean.getShow_send() != null) {
                    txtTransport.setText("寄快递");
                    txtTransport.setClickable(true);
                    txtTransport.setVisibility(View.VISIBLE);
                    txtTransport.setTextColor(getResources().getColor(R.color.white));
                    txtTransport.setBackground(getResources().getDrawable(R.drawable.bg_btn));
                    txtLogistics.setVisibility(View.GONE);
                }
            } else {
                // For pos 2 the whole ll_btn bar is hidden.
                bottomLl.setVisibility(View.GONE);
            }
        }
        // When neither action button is visible, the contact button takes the filled bg_btn style
        // with white text.
        if (txtLogistics.getVisibility() == View.GONE && txtTransport.getVisibility() == View.GONE) {
            txtContact.setTextColor(getResources().getColor(R.color.white));
            txtContact.setBackground(getResources().getDrawable(R.drawable.bg_btn));
        }

        // Only a non-empty shop list replaces the adapter's rows. A null or empty list leaves the
        // rows from an earlier reply in place.
        List<OrderDetailBean.ShopBean> shopBeanList = bean.getShop();
        if (shopBeanList != null && shopBeanList.size() > 0) {
            adapter.clear();
            adapter.addList(shopBeanList);
        }

        // Every optional row starts hidden here. A pos other than 0, 1, 2 or 6 matches no case
        // below and leaves them all hidden.
        mOrderRelative.setVisibility(View.GONE);
        txtOrderTime.setVisibility(View.GONE);
        txtPayTime.setVisibility(View.GONE);
        txtPayType.setVisibility(View.GONE);
        txtReceiveTime.setVisibility(View.GONE);
        mOrderRelative.setVisibility(View.GONE);
        txtApplyRefundTime.setVisibility(View.GONE);
        txtConfirmRefundTime.setVisibility(View.GONE);
        mTransportRelative.setVisibility(View.GONE);
        if (bean.getRemark().equals(""))
            txt_mRemark.setVisibility(View.GONE);
        else txt_mRemark.setText("订单留言：" + bean.getRemark());
        // The cases differ mainly in the transport and refund rows. Case 0 never shows the
        // transport row; case 1 shows it when a transport number exists; case 2 sets its text but
        // keeps it hidden; case 6 shows no confirm-refund time and no transport row.
        switch (pos) {
            case 0:
                mOrderRelative.setVisibility(View.VISIBLE);
                txtOrderTime.setVisibility(View.VISIBLE);
                txtPayType.setVisibility(View.VISIBLE);
                txtApplyRefundTime.setVisibility(View.VISIBLE);
                txtConfirmRefundTime.setVisibility(View.VISIBLE);
                txtPayTime.setVisibility(View.VISIBLE);
                txtOrderNo.setText("订单编号：" + bean.getOrder_no());
                txtOrderTime.setText("下单时间：" + bean.getOrder_time());
                txtRefundReason.setText("申请退款原因：" + bean.getReason());
                txtOrderNo.setText("订单编号：" + bean.getOrder_no());
                txtOrderTime.setText("下单时间：" + bean.getOrder_time());
                txtPayTime.setText("支付时间：" + bean.getPay_time());
                txtRefundReason.setText("申请退款原因：" + bean.getReason());
                // pay_type "1", "2" or "3" picks one of three payment labels. Any other value
                // leaves the row's earlier text.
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
                txtApplyRefundTime.setText("申请退款时间：" + bean.getCreate_time());
                txtPayTime.setText("支付时间：" + bean.getPay_time());
                txtConfirmRefundTime.setText("确认退款时间：" + bean.getTk_time());
                break;
            case 1:
                mOrderRelative.setVisibility(View.VISIBLE);
                txtOrderTime.setVisibility(View.VISIBLE);
                txtPayTime.setVisibility(View.VISIBLE);
                txtPayType.setVisibility(View.VISIBLE);
                txtApplyRefundTime.setVisibility(View.VISIBLE);
                txtConfirmRefundTime.setVisibility(View.VISIBLE);
                txtOrderNo.setText("订单编号：" + bean.getOrder_no());
                txtOrderTime.setText("下单时间：" + bean.getOrder_time());
                txtPayTime.setText("支付时间：" + bean.getPay_time());
                txtRefundReason.setText("申请退款原因：" + bean.getReason());
                if (!StringUtils.isEmpty(bean.getTransport_no())) {
                    mTransportRelative.setVisibility(View.VISIBLE);
                    txtTransportNo.setText("物流单号：" + bean.getTransport_no());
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
                txtApplyRefundTime.setText("申请退款时间：" + bean.getCreate_time());
                txtConfirmRefundTime.setText("确认退款时间：" + bean.getTk_time());
                break;
            case 2:
                mOrderRelative.setVisibility(View.VISIBLE);
                txtOrderTime.setVisibility(View.VISIBLE);
                txtPayTime.setVisibility(View.VISIBLE);
                txtPayType.setVisibility(View.VISIBLE);
                txtApplyRefundTime.setVisibility(View.VISIBLE);
                txtConfirmRefundTime.setVisibility(View.VISIBLE);
                if (!StringUtils.isEmpty(bean.getTransport_no())) {
                    // Inside case 2 pos is always 2, so this branch always takes the else and the
                    // transport row stays hidden.
                    if (pos != 2)
                        mTransportRelative.setVisibility(View.VISIBLE);
                    else
                        mTransportRelative.setVisibility(View.GONE);
                    txtTransportNo.setText("物流单号：" + bean.getTransport_no());
                }
                txtOrderNo.setText("订单编号：" + bean.getOrder_no());
                txtOrderTime.setText("下单时间：" + bean.getOrder_time());
                txtPayTime.setText("支付时间：" + bean.getPay_time());
                txtApplyRefundTime.setText("申请退款时间：" + bean.getCreate_time());
                txtConfirmRefundTime.setText("确认退款时间：" + bean.getTk_time());
                txtRefundReason.setText("申请退款原因：" + bean.getReason());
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
                break;
            case 6:
                mOrderRelative.setVisibility(View.VISIBLE);
                txtOrderTime.setVisibility(View.VISIBLE);
                txtPayTime.setVisibility(View.VISIBLE);
                txtPayType.setVisibility(View.VISIBLE);
                txtApplyRefundTime.setVisibility(View.VISIBLE);
                txtOrderNo.setText("订单编号：" + bean.getOrder_no());
                txtOrderTime.setText("下单时间：" + bean.getOrder_time());
                txtPayTime.setText("支付时间：" + bean.getPay_time());
                txtRefundReason.setText("申请退款原因：" + bean.getReason());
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
                txtApplyRefundTime.setText("申请退款时间：" + bean.getCreate_time());
                break;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 256 carries an error text: the loading HUD is dismissed and the text is shown as a
            // toast.
            case 256:
                SimpleHUD.dismiss();
                String errorMessage = (String) msg.obj;
                ToastUtil.show(mContext, errorMessage);
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // Only status 1 counts as success; any other status shows the reply's message.
                    if (jsonObject.optInt("status") == 1) {
                        //售后产品详情页
                        if (!TextUtils.isEmpty(jsonObject.optString("result"))) {
                            // The result string is mapped onto OrderDetailBean. If parsing yields
                            // null, the screen is left as it was.
                            bean = FastJsonTools.getPerson(jsonObject.optString("result"), OrderDetailBean.class);
                            if (bean != null) {
                                setUI(bean);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
            // 263 stores the parsed answer entries in the shared AppConfig.answers, or stores null
            // when the result array is empty.
            case 263:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        if (jsonObject.optJSONArray("result").length() > 0) {
                            AppConfig.answers = FastJsonTools.getPersons(jsonObject.optString("result"), AnswerBean.class);
                        } else {
                            AppConfig.answers = null;
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // 265 is the reply to the profile request sent by the contact button.
            case 265:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // An empty result returns early, before the head image is saved or any
                        // message is sent.
                        if (StringUtils.isEmpty(jsonObject.optString("result"))) {
                            return false;
                        }
                        MyBean result = FastJsonTools.getPerson(jsonObject.optString("result"), MyBean.class);
                        if (result != null) {
                            // Saves the user's head image URL under ImageUrl in the "image"
                            // preferences. Then, if a detail is loaded, its oid and order_no are
                            // passed to NtalketHelper.sendMsgWithOrderNo.
                            mContext.getSharedPreferences("image", Context.MODE_PRIVATE)
                                    .edit()
                                    .putString("ImageUrl", result.getUser().getHeadimgurl()).commit();//头像
                            if (bean != null) {
                                NtalketHelper.sendMsgWithOrderNo(mContext, bean.getOid(), bean.getOrder_no());
                            }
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
     * The copy, logistics and mail-out buttons read bean, so they do nothing until a detail reply
     * has arrived.
     */
    @OnClick({R.id.iv_left, R.id.transport_copy_btn, R.id.txt_transport, R.id.txt_logistics,
            R.id.order_copy_btn, R.id.txt_contact})
    @Override
    public void onClick(View v) {
        Intent intent;
        // Back and contact are let through with no detail loaded, because neither reads bean here.
        if (bean == null && v.getId() != R.id.iv_left && v.getId() != R.id.txt_contact) return;
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.order_copy_btn:
                copyText(bean.getOrder_no(), "订单号已复制");
                break;
            case R.id.transport_copy_btn:
                copyText(bean.getTransport_no(), "物流单号已复制");
                break;
            case R.id.txt_contact:
                // Contact only fetches the user profile here; the order message itself is sent
                // later from the 265 case in handleMessage.
                mHttpModeBase.xPost(265,
                        UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")),
                        false);
                break;

            case R.id.txt_logistics://查看物流
                intent = new Intent(mContext, WuLiuActivity.class);
                String no = bean.getTransport_no();
                List<OrderDetailBean.ShopBean> shopBeen = bean.getShop();
                String image = "";
                // The image passed on is the first goods item of the first shop. It is empty when
                // there are no shops, or when the first shop has no goods items.
                if (shopBeen != null && shopBeen.size() > 0) {
                    List<OrderDetailBean.ShopBean.ChildsBean> childsBeen = shopBeen.get(0).getChilds();
                    if (childsBeen != null && childsBeen.size() > 0) {
                        image = childsBeen.get(0).getImg();
                    }
                }
                // transport, transport_no and image are the extras handed to WuLiuActivity.
                intent.putExtra("transport", bean.getTransport());
                intent.putExtra("transport_no", no);
                intent.putExtra("image", image);
                startActivity(intent);
                break;

            case R.id.txt_transport:
                // The send screen receives sid and order_no. It is started with request code
                // 0x1000, which onActivityResult matches.
                intent = new Intent(mContext, TransportDialogActivity.class);
                intent.putExtra("sid", sid);
                intent.putExtra("order_no", bean.getOrder_no());
                UIUtil.startActivityForResultFadeIn(this, intent, 0x1000);
                break;
        }
    }

    /**
     * Puts the text on the clipboard as plain text with a null label, then shows the given toast.
     */
    private void copyText(String text, String toastMessage) {
        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, text);
        cm.setPrimaryClip(mClipData);
        ToastUtil.show(mContext, toastMessage);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for request 0x1000 is acted on. This screen then finishes with RESULT_OK
        // and an empty intent, passing the outcome on to the screen that opened it.
        if (resultCode == RESULT_OK && requestCode == 0x1000) {
            setResult(RESULT_OK, new Intent());
            finish();
        }
    }

    private void showTransportDialog1() {
        // Shows the pop_send_express dialog, 270 wide, which a touch outside does not close.
        // Cancel and ok both just dismiss it, and the dialog's txt_transport view is kept in
        // ndTransport.
        NiceDialog.init()
                .setLayoutId(R.layout.pop_send_express)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ndTransport = holder.getView(R.id.txt_transport);
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.txt_transport, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                    }
                })
                .setWidth(270)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }

}
