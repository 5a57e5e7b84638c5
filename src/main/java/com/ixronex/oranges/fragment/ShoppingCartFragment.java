/*
 * Shows the user's shopping cart as a list of shops, each with a nested list of goods, and keeps
 * checkbox state, totals and the delivery address in step with the server. Requests go through
 * mHttpModeBase.xPost with an integer tag, and handleMessage dispatches each response by that tag:
 * 257 loads the cart, 258 answers a cart save, 259 a deletion and 260 the default address. The
 * shared list of CartBean holds all selection state; row clicks, the select-all buttons, totals
 * and the JSON sent on save all read or write the is_check flags inside it. isEdit switches the
 * bottom bar between checkout and delete modes, and isJieSuan marks a save whose response should
 * open the order confirmation screen.
 */
package com.ixronex.oranges.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bigkoo.alertview.AlertView;
import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.AddressManageActivity;
import com.ixronex.oranges.activity.ConfirmOrderActivity;
import com.ixronex.oranges.activity.MainActivity;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseFragment;
import com.ixronex.oranges.bean.AddressBean;
import com.ixronex.oranges.bean.CartBean;
import com.ixronex.oranges.bean.CartGoodsBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StatisticalDataUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.TimeUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.view.SwipeMenuLayout;
import com.ixronex.oranges.view.XRecyclerView;
import com.ixronex.oranges.view.popupwindow.PopRemarks;
import com.ixronex.oranges.widgets.SimpleLoadView;
import com.ixronex.oranges.widgets.SimpleRefreshView;
import com.lzy.ninegrid.ImageInfo;
import com.lzy.ninegrid.preview.ImagePreviewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：购物车界面
 */
public class ShoppingCartFragment extends BaseFragment implements PopRemarks.OnRemarksListener {
    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;// 下拉刷新
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.iv_choose)
    ImageView ivChoose;
    @BindView(R.id.txt_total_price)
    TextView txtTotalPrice;
    @BindView(R.id.txt_settlement)
    TextView txtSettlement;
    @BindView(R.id.shoppingcar_titel_relative)
    RelativeLayout mTitel_relative;
    @BindView(R.id.shopping_car_nogoods)
    TextView mNoGoods;
    @BindView(R.id.relative_bottom)
    RelativeLayout mBottom;
    @BindView(R.id.delete_bottom)
    RelativeLayout mDelete_Bottom;
    @BindView(R.id.delete_settlement)
    TextView mDelete_btn;               //删除按钮
    @BindView(R.id.delete_iv_choose)
    ImageView mDelelteivChoose;         //全选按钮
    @BindView(R.id.notify_car_ll)
    LinearLayout notify_car_ll;
    @BindView(R.id.topMessage)
    TextView topMessage;
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;
    @BindView(R.id.ima_local)
    ImageView ima_local;
    @BindView(R.id.txt_no_address)
    TextView txtNoAddress;                              //无地址
    @BindView(R.id.ll_has_address)
    LinearLayout llHasAddress;                          //有地址
    @BindView(R.id.txt_name)
    TextView txtName;                                   //地址名称
    @BindView(R.id.txt_default)
    TextView defaultTv;
    @BindView(R.id.txt_phone)
    TextView txtPhone;                                  //手机号
    @BindView(R.id.txt_address)
    TextView txtAddress;                                //地址
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;                             //地址模块展示
    /**
     * While true, the delete bar is showing. It changes which goods a tap may check and what the
     * bottom buttons do.
     */
    private boolean isEdit = false;                     //是否是管理
    /**
     * Set just before a checkout-driven saveCart and read by the 258 response to decide whether to
     * open ConfirmOrderActivity. It is cleared there and whenever the fragment is hidden.
     */
    private boolean isJieSuan = false;                  //是否是结算
    private LinearLayoutManager mLayoutManager;         //适配器的样式
    private BaseRecyclerAdapter<CartBean> adapter;
    /**
     * Points at the goods adapter built by the most recent shop-row bind. Each row builds its own,
     * so this field is not tied to any one shop.
     */
    private BaseRecyclerAdapter<CartGoodsBean> childAdapter;
    /**
     * Shops in display order, each holding its goods. Replaced wholesale by each cart response and
     * emptied before reloads triggered by showing the fragment or returning from another screen.
     */
    private List<CartBean> list;
    private boolean isShowProgress = true;        //初始化默认显示toast
    /**
     * Reused by every image-preview tap: it is cleared, refilled and handed to the preview
     * activity.
     */
    private List<ImageInfo> mImageInfoList = new ArrayList<>();
    /**
     * Delivery address passed to the order screen. Once set, the default-address response never
     * overwrites it, so an address the user picked survives reloads.
     */
    private AddressBean addressBean;
    /**
     * Filled in by getInvalidItemIds and reported in the toast after invalid goods are cleared.
     */
    private int mFailureNum = 0;                //失效商品数量

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_shopping_cart;
    }

    @Override
    protected void initView(View view) {
        // The list must exist before setAdapter, which hands it to the adapter and whose bind code
        // reads it by position.
        list = new ArrayList<>();

        mLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);


        // Pull-down refresh starts disabled and is enabled only when the first cart response
        // arrives, so a refresh cannot begin before the initial load. Edit mode disables it again.
        mSimpleRefreshLayout.setScrollEnable(true);            //允许滑动
        mSimpleRefreshLayout.setPullUpEnable(false);	//是否允许加载更多
        mSimpleRefreshLayout.setPullDownEnable(false);	//是否允许下拉刷新
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));		//刷新View
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));     //加载View

        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {

            //自己添加的刷新事件，刷新在这里写
            @Override
            public void onRefresh() {
                // A pull-down refresh reloads the cart through the same request as the first load.
                initData();

            }

            @Override
            public void onLoadMore() {

            }
        });
        // Slides a bar up into place from one of its own heights below, over 500 ms. Used when
        // switching between the checkout and delete bars.
        mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF, 1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);

        setAdapter();
    }

    @Override
    protected void initData() {
        // The delete bar is hidden at the start of every load; the cart response then decides
        // whether the checkout bar shows.
        mDelete_Bottom.setVisibility(View.GONE);
        mHttpModeBase.xPost(257, UrlUtils.shop_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), true);

    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MineFragment");
//        当页面显示 且无地址的时候 再发起请求
        if (addressBean == null){
            // Runs on every resume while no address is held. Once addressBean is set, resumes stop
            // fetching it.
            mHttpModeBase.xPost(260, UrlUtils.get_default_addr(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }
    @Override
    public boolean handleMessage(Message msg) {
        // Only JSONException is caught. Other exceptions from handling a response, such as a money
        // value that is not a number in getTotalPrice, propagate out of handleMessage.
        try {
            switch (msg.what) {
                // Tag 256 carries error text rather than JSON. Ending the refresh here keeps the
                // indicator from staying up after a failed request.
                case 256:       // 网络连接失败
                    mSimpleRefreshLayout.onRefreshComplete();
                    String s = (String) msg.obj;
                    ToastUtil.show(mContext, s);
                    break;
                case 257:
                    /* "status": 1,
                            "message": "成功"  */
                    isShowProgress = false;
                    mSimpleRefreshLayout.onRefreshComplete(); //结束下拉
                    // From this point on, pull-down refresh is allowed.
                    mSimpleRefreshLayout.setPullDownEnable(true);
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        if (object.has("result")) {
                            JSONObject resultOb = object.getJSONObject("result");
                            // The field is replaced by a new list, so the adapter keeps showing
                            // the old data until setListData below hands this one over.
                            list = FastJsonTools.getPersons(resultOb.optString("list"), CartBean.class);
                            topMessage.setText(resultOb.optString("topMessage"));
                            if (list.size() == 0) {//显示暂无宝贝
                                mNoGoods.setVisibility(View.VISIBLE);
                                mBottom.setVisibility(View.GONE);
                                mDelete_Bottom.setVisibility(View.GONE);
                                notify_car_ll.setVisibility(View.GONE);
                                mLlAddress.setVisibility(View.GONE);
                            } else { //隐藏暂无宝贝
                                notify_car_ll.setVisibility(View.VISIBLE);

                                mLlAddress.setVisibility(View.VISIBLE);
                                mNoGoods.setVisibility(View.GONE);
                                mBottom.setVisibility(View.VISIBLE);
                                mDelete_Bottom.setVisibility(View.GONE);
                            }

                            // Each shop's checkbox is derived from its goods. A shop with no goods
                            // counts as fully checked, because isChildAllSelected starts from
                            // true.
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setBool(isChildAllSelected(i));
                            }
                        }
                        //刷新列表
                        setListData(list);
                        //每次刷新更新isAllSelected全选状态
                        if (adapter != null && list != null && list.size() != 0) {
                            //延迟更新全选按钮状态
                            if (!isBuyAllSelected()) {
                                // The header checkbox follows isBuyAllSelected, which ignores
                                // goods whose time_status is not 2, and is written 50 ms later so
                                // it lands after the rows rebind. Each row's convert sets ivChoose
                                // from isAllSelected, which would otherwise have the last word.
                                // Example: a checked status-2 good plus an unchecked status-0 good
                                // give false from isAllSelected but true here.
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivChoose.setSelected(false);

                                    }
                                }, 50);
                            } else {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        ivChoose.setSelected(true);
                                    }
                                }, 50);
                            }
                            txtTotalPrice.setVisibility(View.VISIBLE);
                            // The total counts only the checked goods of the freshly parsed list.
                            txtTotalPrice.setText("￥" + StringUtils.formatDouble(getTotalPrice()));
                            txtSettlement.setText("结算");

                        } else {
                            // Reached when the cart is empty, or when status was 1 but no result
                            // came and the old list was already empty.
                            txtTotalPrice.setText("￥0.00");
                            ivChoose.setSelected(false);
                        }
                    } else {
                        // A status other than 1 is treated like an empty cart: the server message
                        // is shown and the whole goods area is hidden.
                        ToastUtil.show(mContext, object.optString("message"));
                        mNoGoods.setVisibility(View.VISIBLE);
                        mBottom.setVisibility(View.GONE);
                        mDelete_Bottom.setVisibility(View.GONE);
                        notify_car_ll.setVisibility(View.GONE);
                        mLlAddress.setVisibility(View.GONE);
                    }
                    break;
                case 258://保存购物车
                    JSONObject o = new JSONObject((String) msg.obj);
                    if (o.optInt("status") == 1) {
                        // isJieSuan separates a checkout save from the save done when the fragment
                        // is hidden; only a checkout save opens the order screen. addressBean is
                        // passed as is and may still be null.
                        if (isJieSuan) {    //点击了结算
                            it = new Intent(mContext, ConfirmOrderActivity.class);
                            it.putExtra("addressBean", addressBean);
                            // Request code 4096 is shared with the address picker.
                            // onActivityResult reads only resultCode, so both screens are handled
                            // by the same switch.
                            startActivityForResult(it, 4096);
                            isJieSuan = false;
                        }
                    } else {
                        if (isJieSuan) {    //点击了结算
                            ToastUtil.show(mContext, o.optString("message"));
                        }
                    }
                    break;

                // 259 answers every deletion: a swipe on one good, a delete of the checked goods,
                // or clearing invalid goods. isFailureGoods picks the toast text and is reset
                // here.
                case 259:
                    JSONObject result = new JSONObject((String) msg.obj);
                    if (result.optInt("status") == 1) {
                        if (isFailureGoods){
                            ToastUtil.show(mContext,"已清理"+mFailureNum+"件无效商品");
                            isFailureGoods = false;
                        }else {
                            ToastUtil.show(mContext,"删除成功");
                        }
                        ((MainActivity) getActivity()).upcarnumber();

                        // Success always leaves edit mode and reloads. The total shown here still
                        // comes from the old list until the reload arrives.
                        isEdit = false;
                        txtRight.setText("管理");
                        txtTotalPrice.setVisibility(View.VISIBLE);
                        txtTotalPrice.setText("￥" + StringUtils.formatDouble(getTotalPrice()));
                        txtSettlement.setText("结算");
                        initData();
                    } else {
                        ToastUtil.show(mContext, result.optString("message"));
                    }
                    break;
                case 260:
                    JSONObject object2 = new JSONObject((String) msg.obj);
                    if (object2.optInt("status") == 1) {
                        JSONObject object3 = object2.optJSONObject("result");
                        // optJSONObject returns null when default_addr is not an object. When
                        // there is no address the server sends another type, which counts as no
                        // address, as does an empty object.
                        if (object3 != null) {
                            JSONObject oB = object3.optJSONObject("default_addr"); //地址为空时返回的还是数组
                            int len = oB == null ? 0 : oB.length();
                            if (object3.has("default_addr") && !(object3.opt("default_addr") instanceof Boolean) && len > 0) {
                                txtNoAddress.setVisibility(View.GONE);
                                llHasAddress.setVisibility(View.VISIBLE);
                                mLlSelect.setVisibility(View.VISIBLE);
                                ima_local.setVisibility(View.VISIBLE);
                                // An address already held, such as one picked in the address
                                // screen, takes precedence over the server's default. The text
                                // fields are still refreshed from addressBean.
                                if (addressBean == null) {
                                    addressBean = FastJsonTools.getPerson(object3.optString("default_addr"), AddressBean.class);
                                }
                                txtName.setText(addressBean.getName());
                                txtPhone.setText(addressBean.getPhone());
                                txtAddress.setText("收货地址：" + addressBean.getAddress());
                            } else {
                                // The no-address layout is applied only while no address is held,
                                // so a previously chosen address stays on screen even if the
                                // server now reports none.
                                if (addressBean == null) {
                                    txtNoAddress.setVisibility(View.VISIBLE);
                                    llHasAddress.setVisibility(View.GONE);
                                    mLlSelect.setVisibility(View.GONE);
                                    ima_local.setVisibility(View.GONE);
                                }
                            }
                        }
                    } else {
                        // The same rule applies when the request itself reports a status other
                        // than 1.
                        if (addressBean == null) {
                            txtNoAddress.setVisibility(View.VISIBLE);
                            llHasAddress.setVisibility(View.GONE);
                            mLlSelect.setVisibility(View.GONE);
                            ima_local.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        //页面隐藏状态
        if (hidden) {
            //编辑状态下点击底部TAB，清空勾选。保存购物车
            if (isEdit && list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setBool(false);
                    List<CartGoodsBean> temp = list.get(i).getChilds();
                    for (CartGoodsBean bean : temp) {
                        bean.setIs_check(0);
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
            // isJieSuan is cleared so the 258 response to this save does not open the order
            // screen. The save runs on every hide, in or out of edit mode, and sends the current
            // is_check of every good.
            isJieSuan = false;
            saveCart();
        } else {
            // Showing the fragment again always resets it to checkout mode and reloads. The list
            // is emptied first so the rows do not show stale goods while the request is pending.
            isEdit = false;
            txtRight.setText("管理");
            txtTotalPrice.setVisibility(View.VISIBLE);
            txtTotalPrice.setText("￥" + StringUtils.formatDouble(getTotalPrice()));
            txtSettlement.setText("结算");
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            initData();
        }
    }

    /**
     * Builds the two-level adapter: each shop row creates its own goods adapter over that shop's
     * childs. Every click handler reads and writes the beans through list using the captured row
     * and item positions, so those positions stay meaningful only until the next cart response
     * replaces the list.
     */
    private void setAdapter() {
        adapter = new BaseRecyclerAdapter<CartBean>(mContext, list, R.layout.layout_cart_item) {
            @Override
            public void convert(final BaseRecyclerHolder holder, final CartBean item, final int position, boolean isScrolling) {
                holder.setText(R.id.txt_shop_name, list.get(position).getShop_name());
                holder.setSelected(R.id.iv_choose, list.get(position).isBool());
                RecyclerView recyclerViewGoods = holder.getView(R.id.recycler_view_goods);
                final LinearLayoutManager goodsLayoutManager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
                recyclerViewGoods.setLayoutManager(goodsLayoutManager);
                recyclerViewGoods.setHasFixedSize(true);
                recyclerViewGoods.setNestedScrollingEnabled(false);
                // Every shop-row bind rewrites the header checkbox and the total from the whole
                // list. That is why handlers that want a different header value post it with a
                // delay.
                ivChoose.setSelected(isAllSelected());
                txtTotalPrice.setText("￥" + StringUtils.formatDouble(getTotalPrice()));
                childAdapter = new BaseRecyclerAdapter<CartGoodsBean>(mContext, item.getChilds(), R.layout.layout_cart_goods_item) {
                    @Override
                    public void convert(final BaseRecyclerHolder holder1, final CartGoodsBean item1, final int position1, boolean isScrolling) {
                        ((SwipeMenuLayout) holder1.getView(R.id.sl_item_msg)).setIos(false).setLeftSwipe(true);
                        ((TextView) holder1.getView(R.id.item_slide)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Deletes just this good by its sid; the result comes back under
                                // tag 259 like any other deletion.
                                mHttpModeBase.xPost(259, UrlUtils.delet_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), item1.getSid()), true);
                            }
                        });

                        // Hides the divider under the last good of a shop.
                        if (position1 == item.getChilds().size() - 1) {
                            holder1.setVisible(R.id.line, false);
                        } else {
                            holder1.setVisible(R.id.line, true);
                        }
                        holder1.setSelected(R.id.iv_choose, list.get(position).getChilds().get(position1).getIs_check() == 1);
                        String imaUrl = AppConfig.getImagePath(list.get(position).getChilds().get(position1).getImg());
                        holder1.setSimpViewImageUri(R.id.iv_goods, Uri.parse(imaUrl));
                        holder1.setText(R.id.txt_goods_name, list.get(position).getChilds().get(position1).getTitle());
                        holder1.setText(R.id.txt_goods_spec, list.get(position).getChilds().get(position1).getContent());

                        holder1.setText(R.id.txt_goods_price, "￥" + list.get(position).getChilds().get(position1).getMoney());

                        // The suggested price shows only when it is present and not zero. A value
                        // that is not a number throws NumberFormatException out of the bind.
                        if (!TextUtils.isEmpty(item1.getSuggest_money()) && Double.parseDouble(list.get(position).getChilds().get(position1).getSuggest_money()) != 0) {
                            holder1.setText(R.id.txt_goods_price_dg, "建议价：￥" + list.get(position).getChilds().get(position1).getSuggest_money());
                        } else {
                            holder1.setText(R.id.txt_goods_price_dg, "");
                        }
                        // Spec and end time are visible only for time_status 2. The end-time text
                        // is set in every case, and a failed format is ignored, leaving the view's
                        // previous text.
                        holder1.setVisible(R.id.txt_goods_spec, list.get(position).getChilds().get(position1).getTime_status() == 2);
                        holder1.setVisible(R.id.txt_end_time, list.get(position).getChilds().get(position1).getTime_status() == 2);
                        try {
                            holder1.setText(R.id.txt_end_time, TimeUtil.getDateStringWithFormate(list.get(position).getChilds().get(position1).getEnd_time(), "MM-dd HH:mm"));
                        } catch (Exception e) {
                        }
                        String remarks = list.get(position).getChilds().get(position1).getRemark();

                        SimpleDraweeView iv_goods = holder1.getView(R.id.iv_goods);
                        // Shows "1/N", where N is the number of img_info entries, or 0 when there
                        // are none.
                        holder1.setText(R.id.tv_img_size, "1/" + (list.get(position).getChilds().get(position1).getImg_info() == null ? 0 : list.get(position).getChilds().get(position1).getImg_info().size()));
                        // The image starts disabled and is enabled below only for time_status 2,
                        // so only those goods open the preview on tap.
                        iv_goods.setEnabled(false);
                        // A null remark leaves the remark view and the 添加/修改 label untouched.
                        if (remarks != null) {
                            if (!list.get(position).getChilds().get(position1).getRemark().isEmpty()) {
                                holder1.getView(R.id.text_remark).setVisibility(View.VISIBLE);
                                holder1.setText(R.id.text_remark, remarks);
                                holder1.setText(R.id.tv_modify, "修改");
                            } else {
                                holder1.setText(R.id.tv_modify, "添加");
                            }
                        }
                        // time_status picks the overlay: 0 shows the xiajia image, 1 the ysq image
                        // and 2 hides it. Any other value leaves the overlay as it was.
                        if (list.get(position).getChilds().get(position1).getTime_status() == 0) {
                            holder1.setImageResource(R.id.iv_xiajia, R.mipmap.xiajia);
                            holder1.setVisible(R.id.iv_xiajia, true);
                        } else if (item1.getTime_status() == 2) {
                            holder1.setVisible(R.id.iv_xiajia, false);
                            iv_goods.setEnabled(true);
                        } else if (item1.getTime_status() == 1) {
                            holder1.setImageResource(R.id.iv_xiajia, R.mipmap.ysq);
                            holder1.setVisible(R.id.iv_xiajia, true);
                        }
                        holder1.setOnClickListener(R.id.ll_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (list.size() > 0) {
                                    //如果商品失效，需要编辑状态才能勾选商品。
                                    if(!(list.get(position).getChilds().get(position1).getTime_status() == 2)&&!isEdit){
                                        return;
                                    }
                                    // Toggles is_check between 0 and 1. The shop checkbox and both
                                    // header checkboxes are then rederived from the whole list,
                                    // and the total is recomputed.
                                    list.get(position).getChilds().get(position1).setIs_check((list.get(position).getChilds().get(position1).getIs_check() == 1) ? 0 : 1);
                                    list.get(position).setBool(isChildAllSelected(position));
                                    ivChoose.setSelected(isAllSelected());
                                    mDelelteivChoose.setSelected(isAllSelected());
                                    holder1.setSelected(R.id.iv_choose, list.get(position).getChilds().get(position1).getIs_check() == 1);
                                    txtTotalPrice.setText("￥" + StringUtils.formatDouble(getTotalPrice()));
                                    childAdapter.notifyDataSetChanged();
                                    // Rebinds this shop row, which builds a fresh goods adapter
                                    // from the updated beans.
                                    adapter.notifyItemChanged(position);
                                } else {
                                    // Reached when a tap lands after the list was emptied for a
                                    // reload.
                                    ToastUtil.show(mContext, "手速太快了");
                                }
                            }
                        });
                        //添加备注
                        holder1.setOnClickListener(R.id.ll_modify, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // PopRemarks calls back onModifyNote with the same position pair
                                // and holder, and modifyNote uses them to update this row.
                                PopRemarks.getInstance().showRemakAdd(getActivity(), position, position1, holder1, list.get(position).getChilds().get(position1).getRemark(), getActivity().getSupportFragmentManager(), ShoppingCartFragment.this);
                            }
                        });
                        //添加备注
                        holder1.setOnClickListener(R.id.tv_note, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                PopRemarks.getInstance().showRemakAdd(getActivity(), position, position1, holder1, list.get(position).getChilds().get(position1).getRemark(), getActivity().getSupportFragmentManager(), ShoppingCartFragment.this);
                            }
                        });
                        //预览图片
                        holder1.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Goods without img_info do nothing. Otherwise every URL becomes
                                // an ImageInfo, and the preview opens at the first image.
                                List<String> images = list.get(position).getChilds().get(position1).getImg_info();
                                if (images != null) {
                                    if (mImageInfoList.size() > 0) {
                                        mImageInfoList.clear();
                                    }
                                    for (String imageUrl : images) {
                                        ImageInfo info = new ImageInfo();
                                        info.setBigImageUrl(imageUrl);
                                        mImageInfoList.add(info);
                                    }
                                    Intent intent1 = new Intent(getActivity(), ImagePreviewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("IMAGE_INFO", (Serializable) mImageInfoList);
                                    // 点击图片的位置
                                    bundle.putInt("CURRENT_ITEM", 0);
                                    intent1.putExtras(bundle);
                                    getActivity().startActivity(intent1);

                                    // Zero animation resources replace the default activity
                                    // transition.
                                    getActivity().overridePendingTransition(0, 0);
                                }
                            }
                        });
                    }
                };
                recyclerViewGoods.setAdapter(childAdapter);

                holder.setOnClickListener(R.id.iv_choose, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Outside edit mode only time_status 2 goods can be checked. Example: a
                        // shop with goods of status 2 and 0, toggled on, ends with the first good
                        // checked, the second unchecked and the shop checkbox off again.
                        if (!isEdit) {
                            list.get(position).setBool(!list.get(position).isBool());
                            if (list.get(position).isBool()) {
                                List<CartGoodsBean> temp = list.get(position).getChilds();
                                for (CartGoodsBean bean : temp) {
                                    if (bean.getTime_status() == 2) {
                                        bean.setIs_check(1);
                                    } else {
                                        bean.setIs_check(0);
                                        list.get(position).setBool(false);
                                    }
                                }
                            } else {
                                List<CartGoodsBean> temp = list.get(position).getChilds();
                                for (CartGoodsBean bean : temp) {
                                    bean.setIs_check(0);
                                }
                            }
                            ivChoose.setSelected(isAllSelected());
                            // Rebinds this shop row so its goods and its own checkbox reflect the
                            // new flags.
                            notifyItemChanged(position);
                        } else if (isEdit) {
                            // In edit mode every good can be checked. A shop whose goods are all
                            // checked is cleared, otherwise all its goods are checked. The shop
                            // flag itself is simply toggled.
                            list.get(position).setBool(!list.get(position).isBool());
                            if (isChildAllSelected(position)) {
                                List<CartGoodsBean> temp = list.get(position).getChilds();
                                for (CartGoodsBean bean : temp) {
                                    bean.setIs_check(0);
                                }
                            } else {
                                List<CartGoodsBean> temp = list.get(position).getChilds();
                                for (CartGoodsBean bean : temp) {
                                    bean.setIs_check(1);
                                }
                            }
                            ivChoose.setSelected(isAllSelected());
                            mDelelteivChoose.setSelected(isAllSelected());
                            notifyItemChanged(position);
                        }
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Hands the newly parsed list to the adapter, which redraws from it.
     */
    private void setListData(List<CartBean> list) {
        adapter.setData(list);
    }

    /**
     * Inflates a separate header layout and repoints the notice and address fields at views inside
     * it, replacing the ones bound from the fragment layout. Taps on its address row go to this
     * fragment's onClick.
     */
    public View addTitleView(RecyclerView parent) {

        View head = LayoutInflater.from(mContext).inflate(R.layout.shopping_view_title, parent, false);
        notify_car_ll = (LinearLayout) head.findViewById(R.id.notify_car_ll);
        topMessage = (TextView) head.findViewById(R.id.topMessage);
        mLlAddress = (LinearLayout) head.findViewById(R.id.ll_address);

        ima_local = (ImageView) head.findViewById(R.id.ima_local);

        txtNoAddress = (TextView) head.findViewById(R.id.txt_no_address);
        llHasAddress = (LinearLayout) head.findViewById(R.id.ll_has_address);

        txtName = (TextView) head.findViewById(R.id.txt_name);
        txtPhone = (TextView) head.findViewById(R.id.txt_phone);
        txtAddress = (TextView) head.findViewById(R.id.txt_address);
        mLlSelect = (LinearLayout) head.findViewById(R.id.ll_select);

        mLlAddress.setOnClickListener(this);

        return head;
    }

    // 修改备注
    public void modifyNote(final int position, final int pos, final String remark,   final BaseRecyclerHolder holder) {
       /*修改备注*/
        OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php")      // 请求方式和请求url
            .params("vars", UrlUtils.editShopCarRemark(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), list.get(position).getChilds().get(pos).getSid(), remark).toString())
            .params("version","v1")

            .execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    // The response arrives here rather than in handleMessage, because the request
                    // goes through OkGo directly. On status 1 the bean and the row's texts are
                    // updated together, using position and pos again, so they must still address
                    // the same good if the list changed meanwhile.
                    try {
                        JSONObject object = new JSONObject(response.body());
                        if (object.optInt("status") == 1) {
                            holder.setText(R.id.text_remark,remark);
                             list.get(position).getChilds().get(pos).setRemark(remark);
                             // An empty remark switches the label back to 添加; the remark text has
                             // already been set to empty above.
                             if(remark.isEmpty()){
                                 holder.setText(R.id.tv_modify, "添加");
                             }else {
                                 holder.getView(R.id.text_remark).setVisibility(View.VISIBLE);
                                 holder.setText(R.id.tv_modify, "修改");

                             }
                        } else {
                            ToastUtil.show(mContext, "备注修改失败");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    ToastUtil.show(mContext, "与服务器连接断开了，请重试!");
                }
            });
    }

    /**
     * 是否还有选中的商品
     *
     * @return
     */
    private boolean isSelected() {
        // True as soon as any good in any shop has is_check 1, and false for an empty list. Used
        // to refuse a delete or checkout when nothing is checked.
        boolean result = false;
        for (int i = 0; i < list.size(); i++) {
            if (result) {
                break;
            }
            List<CartGoodsBean> temp = list.get(i).getChilds();
            for (int j = 0; j < temp.size(); j++) {
                if (temp.get(j).getIs_check() == 1) {
                    result = true;
                    break;
                }
            }
        }
        return result;
    }

    private boolean isChildSelected(int position) {
        boolean result = false;
        for (int j = 0; j < list.get(j).getChilds().size(); j++) {
            if (list.get(position).getChilds().get(j).getIs_check() == 1) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * 单个商家是否全选
     *
     * @param position
     * @return
     */
    private boolean isChildAllSelected(int position) {
        // Starts at true, so a shop with no goods counts as fully checked.
        boolean result = true;
        for (int j = 0; j < list.get(position).getChilds().size(); j++) {
            if (list.get(position).getChilds().get(j).getIs_check() != 1) {
                result = false;
                break;
            }
        }
        return result;
    }

    /**
     * 是否全选
     *
     * @return
     */
    private boolean isAllSelected() {
        // True only if every good of every shop is checked, including goods that cannot be bought.
        // An empty list gives true.
        boolean result = true;
        for (int i = 0; i < list.size(); i++) {
            if (!result) { //如果有一个不是全选
                break;
            }

            List<CartGoodsBean> temp = list.get(i).getChilds();
            for (int j = 0; j < temp.size(); j++) {
                if (!(temp.get(j).getIs_check() == 1)) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    //全选
    private boolean isBuyAllSelected() {
        // Like isAllSelected, but only goods with time_status 2 must be checked. When every good
        // is of another status, or the list is empty, it returns the opposite of the header's
        // current state, so each iv_choose tap flips the header. Example: goods of status 0 and 1
        // with the header off give itemNum 2 and invalidItemNum 2, so the result is true.
        boolean result = true;
        int itemNum = 0;
        int invalidItemNum = 0;                             //无效商品数量
        for (int i = 0; i < list.size(); i++) {
            if (!result) { //如果有一个不是全选
                break;
            }
            List<CartGoodsBean> temp = list.get(i).getChilds();
            for (int j = 0; j < temp.size(); j++) {
                itemNum++;
                int code = temp.get(j).getTime_status();
                if ( code != 2) {
                    invalidItemNum++;
                    continue;
                } else {
                    if (!(temp.get(j).getIs_check() == 1)) {
                        result = false;
                        break;
                    }
                }
            }
        }
        if (result) {//全无效的商品，保持当前状态
            if (itemNum == invalidItemNum) {
                result = !ivChoose.isSelected();
            }
        }
        return result;
    }

    /**
     * Builds the save payload by string concatenation, one object per good with sid and is_check
     * as strings, and removes the trailing comma. Example: sids 5 and 7, checked 1 and 0, give
     * [{"sid":"5","is_check":"1"},{"sid":"7","is_check":"0"}]; an empty list gives [].
     */
    private String getOrderData() {
        String json = "";
        for (int i = 0; i < list.size(); i++) {
            List<CartGoodsBean> temp = list.get(i).getChilds();
            for (CartGoodsBean bean : temp) {
                json += "{\"sid\":\"" + bean.getSid() + "\",\"is_check\":\"" + bean.getIs_check() + "\"},";
            }
        }
        if (list.size() > 0) {
            json = json.substring(0, json.length() - 1);
            json = "[" + json + "]";
        } else {
            json = "[]";
        }
        return json;
    }

    /**
     * Comma-joined sids of the checked goods, such as "5,9". Returns an empty string when none is
     * checked.
     */
    private String getItemIds() {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            List<CartGoodsBean> temp = list.get(i).getChilds();
            for (CartGoodsBean bean : temp) {
                if (bean.getIs_check() == 1) {
                    ids += bean.getSid() + ",";
                }
            }
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * Set when the user confirms clearing invalid goods, and read by the 259 response to choose
     * the count toast.
     */
    private boolean isFailureGoods;//是否删除所有失效商品

    //获取已失效商品ID
    private String getInvalidItemIds() {
        // Collects the sid of every good whose time_status is not 2 and, as a side effect, counts
        // them into mFailureNum. Each call recounts from zero.
        mFailureNum = 0;
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            List<CartGoodsBean> temp = list.get(i).getChilds();
            for (CartGoodsBean bean : temp) {
                if (bean.getTime_status() != 2) {
                    ids += bean.getSid() + ",";
                    mFailureNum++;
                }
            }
        }
        if (ids.endsWith(",")) {
            ids = ids.substring(0, ids.length() - 1);
        }
        return ids;
    }

    /**
     * Sums the money of checked goods as doubles; for example 12.5 and 3 give 15.5, which
     * formatDouble then renders. A money value that is not a number throws NumberFormatException.
     */
    private double getTotalPrice() {
        double totalPrice = 0.00;
        for (int i = 0; i < list.size(); i++) {
            List<CartGoodsBean> temp = list.get(i).getChilds();
            for (CartGoodsBean bean : temp) {
                if (bean.getIs_check() == 1) {
                    totalPrice += Double.parseDouble(bean.getMoney());
                }
            }
        }
        return totalPrice;
    }

    /**
     * Created in initView and replayed on whichever bottom bar is being shown.
     */
    TranslateAnimation mShowAction;

    @Override
    @OnClick({R.id.txt_right, R.id.iv_choose, R.id.txt_settlement, R.id.image_delet, R.id.delete_settlement, R.id.delete_iv_choose, R.id.tv_clear_failed_goods, R.id.ll_address})
    public void onClick(View view) {
        // One handler for every bound button and for the header's address row. Each id is matched
        // by this switch, so a new button needs both an @OnClick id and a case here.
        switch (view.getId()) {
            //删除全选按钮
            case R.id.delete_iv_choose:
                // Unchecks everything when all goods are checked, otherwise checks them all.
                // Outside edit mode, check-all keeps non-2 goods unchecked and turns their shop's
                // checkbox off.
                if (isAllSelected()) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBool(false);
                        List<CartGoodsBean> temp = list.get(i).getChilds();
                        for (CartGoodsBean bean : temp) {
                            bean.setIs_check(0);
                        }
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBool(true);
                        List<CartGoodsBean> temp = list.get(i).getChilds();
                        for (CartGoodsBean bean : temp) {
                            if (isEdit){
                                bean.setIs_check(1);
                            }else {
                                if (bean.getTime_status() == 2) {
                                    bean.setIs_check(1);
                                } else {
                                    bean.setIs_check(0);
                                    list.get(i).setBool(false);
                                }
                            }
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                mDelelteivChoose.setSelected(isAllSelected());

                break;
            //删除
            case R.id.delete_settlement:
                // delete_settlement and txt_settlement behave the same. In edit mode they confirm
                // and delete the checked goods; otherwise they save the selection with isJieSuan
                // set, so the 258 response opens the order screen.
                if (isEdit) {
                    if (!(isSelected())) {
                        ToastUtil.show(mContext, "请选择要删除的商品");
                        return;
                    }
                    new AlertView(null, "确定要删除选中商品吗？", "取消", new String[]{"确定"},
                        null, mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        public void onItemClick(Object o, int position) {
                            // Only position 0, the 确定 entry, sends the delete.
                            if (position == 0) {
                                mHttpModeBase.xPost(259, UrlUtils.delet_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), getItemIds()), true);
                            }
                        }
                    }).show();
                } else {
                    if (!isSelected()) {
                        ToastUtil.show(mContext, "请选择要下单的商品");
                        return;
                    }
                    // The order screen opens only after the server confirms the save, so the order
                    // sees the same is_check flags as the list.
                    isJieSuan = true;
                    saveCart();
                }
                break;
            //结算
            case R.id.txt_settlement:

                if (isEdit) {
                    if (!(isSelected())) {
                        ToastUtil.show(mContext, "请选择要删除的商品");
                        return;
                    }
                    new AlertView(null, "确定要删除选中商品吗？", "取消", new String[]{"确定"},
                        null, mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                mHttpModeBase.xPost(259, UrlUtils.delet_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), getItemIds()), true);
                            }
                        }
                    }).show();
                } else {
                    if (!isSelected()) {
                        ToastUtil.show(mContext, "请选择要下单的商品");
                        return;
                    }
                    // Only this button records the checkout statistic.
                    StatisticalDataUtils.statisticalData(mContext, "checkout_good");
                    isJieSuan = true;
                    saveCart();
                }
                break;
            case R.id.txt_right:
                StatisticalDataUtils.statisticalData(mContext, "mananger_good");
                // With an empty cart the 管理 button does nothing. Switching mode in either
                // direction clears every check, so selections do not carry over between buying and
                // deleting.
                if (list.size() > 0) {
                    if (isEdit) {
                        isEdit = false;
                        txtRight.setText("管理");
                        mBottom.startAnimation(mShowAction); //点显示动画
                        mBottom.setVisibility(View.VISIBLE);
                        mDelete_Bottom.setVisibility(View.GONE);
                        // Pull-down refresh is allowed only outside edit mode.
                        mSimpleRefreshLayout.setPullDownEnable(true);
                    } else {
                        mSimpleRefreshLayout.setPullDownEnable(false);
                        isEdit = true;
                        txtRight.setText("完成");
                        mBottom.setVisibility(View.GONE);
                        mDelete_Bottom.startAnimation(mShowAction); //点管理 显示动画
                        mDelete_Bottom.setVisibility(View.VISIBLE);
                        mDelelteivChoose.setSelected(false);
                    }
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setBool(false);
                            List<CartGoodsBean> temp = list.get(i).getChilds();
                            for (CartGoodsBean bean : temp) {
                                bean.setIs_check(0);
                            }
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        txtTotalPrice.setText("￥0.00");
                        ivChoose.setSelected(false);
                    }

                }
                break;

            case R.id.iv_choose:
                //统计
                StatisticalDataUtils.statisticalData(mContext, "select_all_good");
                //当全选时，全部反向选择
                if (isBuyAllSelected()){
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBool(false);
                        List<CartGoodsBean> temp = list.get(i).getChilds();
                        for (CartGoodsBean bean : temp) {
                            bean.setIs_check(0);
                        }
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBool(true);
                        List<CartGoodsBean> temp = list.get(i).getChilds();
                        for (CartGoodsBean bean : temp) {
                            if (isEdit){
                                bean.setIs_check(1);
                            }else {
                                if (bean.getTime_status()==2){
                                bean.setIs_check(1);
                                }else{
                                bean.setIs_check(0);
                                list.get(i).setBool(false);
                                }
                            }
                        }
                    }
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                if (!isBuyAllSelected()) { // 延迟更新全选按钮状态
                        // Written after the delay for the same reason as in the cart response:
                        // rows rebound by notifyDataSetChanged set ivChoose from isAllSelected.
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ivChoose.setSelected(false);

                            }
                        }, 50);

                } else {
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ivChoose.setSelected(true);
                        }
                    }, 50);
                }
                break;

            case R.id.image_delet:
                // No code in this fragment makes the title bar visible again.
                mTitel_relative.setVisibility(View.GONE);
                break;

            case R.id.ll_address:
                it = new Intent(mContext, AddressManageActivity.class);
                // Both flags are passed so the address screen opens for picking. A pick comes back
                // as result 8193.
                it.putExtra("isChoose", true);
                it.putExtra("isShopping", true);
                startActivityForResult(it, 4096);
                break;

            case R.id.tv_clear_failed_goods:
                // The invalid ids are computed here only to see whether any exist, and again in
                // the confirm callback, so mFailureNum reflects the list at the moment of the
                // delete.
                if (getInvalidItemIds().isEmpty()) {
                    ToastUtil.show(mContext,"暂无失效商品");
                    isEdit = false;
                    txtRight.setText("管理");
                    txtTotalPrice.setVisibility(View.VISIBLE);
                    txtTotalPrice.setText("￥" + StringUtils.formatDouble(getTotalPrice()));
                    txtSettlement.setText("结算");
                    initData();
                } else {
                    new AlertView(null, "确定要清空失效商品吗？", "取消", new String[]{"确定"},
                            null, mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                isFailureGoods = true;
                                mHttpModeBase.xPost(259, UrlUtils.delet_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), getInvalidItemIds()), true);
                            }
                        }
                    }).show();
                }
                break;
            default:
                break;
        }
    }

    private void saveCart() {
        //保存购物车
        mHttpModeBase.xPost(258, UrlUtils.save_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), getOrderData()), isJieSuan);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode only. Any launched screen returning RESULT_OK or 8192 triggers a
        // full reset and reload, and 8193 from any screen is read as an address pick.
        switch (resultCode) {
            //返回时刷新列表
            case Activity.RESULT_OK:
            case 8192:
                isEdit = false;
                txtRight.setText("管理");
                txtTotalPrice.setVisibility(View.VISIBLE);
                txtTotalPrice.setText("￥" + StringUtils.formatDouble(getTotalPrice()));
                txtSettlement.setText("结算");
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
                break;
            case 8193:
                Log.e("KKKKK--->", JSON.toJSONString(data.getSerializableExtra("address")));
                // data must be non-null for result 8193. A missing address extra leaves
                // addressBean null, and the no-address layout is shown.
                addressBean = (AddressBean) data.getSerializableExtra("address");
                // The view updates are posted to the handler and run after this callback returns.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (addressBean != null) {
                            // Only this path updates the default badge; the default-address
                            // response leaves defaultTv as it was.
                            defaultTv.setVisibility(addressBean.isDefault() ? View.VISIBLE : View.GONE);
                            txtNoAddress.setVisibility(View.GONE);
                            llHasAddress.setVisibility(View.VISIBLE);
                            mLlSelect.setVisibility(View.VISIBLE);
                            ima_local.setVisibility(View.VISIBLE);

                            txtName.setText(addressBean.getName());
                            txtPhone.setText(addressBean.getPhone());
                            txtAddress.setText("收货地址：" + addressBean.getAddress());
                        } else {
                            addressBean = null;
                            ima_local.setVisibility(View.GONE);
                            llHasAddress.setVisibility(View.GONE);
                            mLlSelect.setVisibility(View.GONE);
                            txtNoAddress.setVisibility(View.VISIBLE);
                        }
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onModifyNote(int position, int pos, String note, BaseRecyclerHolder holder) {
        // PopRemarks callback: forwards the edited note together with the row positions and holder
        // it was opened with.
        modifyNote(position, pos,note,holder);
    }
}
