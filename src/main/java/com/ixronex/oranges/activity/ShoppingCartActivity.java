/*
 * Shows the cart as a list of shops, each with a nested list of goods, where the user picks goods
 * to check out or, in edit mode, to delete. Requests go out through mHttpModeBase.xPost with a
 * message code, and their replies reach handleMessage under the same code: 257 loads the cart, 258
 * saves check states before ordering, 259 answers every delete and 260 loads the default address.
 * Row binders, select-all handlers and the price and selection helpers read and change the
 * is_check flags in list, then notify the adapter and recompute the total.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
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
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PopRemarks.OnRemarksListener so the remark popup opened from a goods row can hand its
 * text back through onModifyNote.
 */
public class ShoppingCartActivity extends BaseActivity implements PopRemarks.OnRemarksListener {

    @BindView(R.id.txt_right)
    TextView txtRight;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;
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
    RelativeLayout mBottom; //购买区域
    @BindView(R.id.delete_bottom)
    RelativeLayout mDelete_Bottom; //删除区域
    @BindView(R.id.delete_settlement)
    TextView mDelete_btn; //购物车删除
    @BindView(R.id.delete_iv_choose)
    ImageView mDelelteivChoose; //删除商品全选
    @BindView(R.id.notify_car_ll)
    LinearLayout notify_car_ll;//提醒购物车的接口里面的总数，时间，状态
    @BindView(R.id.topMessage)
    TextView topMessage;//角标：上面商品总数   下面：没有商品有注销商品任何一种状态
    @BindView(R.id.ll_address)
    LinearLayout mLlAddress;//地址
    @BindView(R.id.ima_local)
    ImageView ima_local;//定位图标
    @BindView(R.id.txt_no_address)
    TextView txtNoAddress;//无默认地址
    @BindView(R.id.ll_has_address)
    LinearLayout llHasAddress;//有默认地址
    @BindView(R.id.txt_default)
    TextView defaultTv;
    @BindView(R.id.txt_name)
    TextView txtName;
    @BindView(R.id.txt_phone)
    TextView txtPhone;
    @BindView(R.id.txt_address)
    TextView txtAddress;
    @BindView(R.id.ll_select)
    LinearLayout mLlSelect;//选择地址
    @BindView(R.id.ll_back)
    LinearLayout mLlBack; //返回
    /**
     * false is buy mode and true is edit mode; txt_right toggles it, and a successful delete, a
     * clear with no invalid goods, or a returning result of 8192 or RESULT_OK set it back to
     * false.
     */
    private boolean isEdit = false; //是否是编辑

    /**
     * Replaced by each successful cart load and passed to the adapter; every helper below walks it
     * shop by shop, then good by good.
     */
    private List<CartBean> list;
    /**
     * Slide-in animation shared by the buy bar and the delete bar when txt_right switches mode.
     */
    TranslateAnimation mShowAction;

    private BaseRecyclerAdapter<CartBean> adapter;
    /**
     * Overwritten each time a shop row binds, so it refers to the nested adapter of the most
     * recently bound shop.
     */
    private BaseRecyclerAdapter<CartGoodsBean> childAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * Set just before saveCart() on checkout so the 258 reply opens the order screen; saveCart()
     * also passes it as the third xPost argument.
     */
    private boolean isJieSuan = false;

    private boolean isShowProgress = true;

    /**
     * Address shown in the header; once set, by the default-address reply or by a pick from the
     * address screen, the 260 reply no longer replaces it and onResume stops asking for it.
     */
    private AddressBean addressBean; //地址类

    /**
     * Reused for every preview launch: cleared and refilled from the tapped good's img_info just
     * before it is put into the intent.
     */
    private List<ImageInfo> mImageInfoList = new ArrayList<>();

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_shopping_cart);
    }

    /**
     * Creates list before setAdapter(), which hands that list to the new adapter.
     */
    @Override
    public void initView() {
        list = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mLayoutManager.setSmoothScrollbarEnabled(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        mSimpleRefreshLayout.setScrollEnable(true);
        // Pull-up is never enabled here; pull-down stays off until the first cart reply turns it
        // on in case 257, and edit mode turns it off again.
        mSimpleRefreshLayout.setPullUpEnable(false);
        mSimpleRefreshLayout.setPullDownEnable(false);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mLlBack.setVisibility(View.VISIBLE);
        //刷新加载更多
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-down reloads the whole cart.
                initData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        // Slides the view from one of its own heights below into its resting place; all fractions
        // are relative to the animated view, over the 500 ms set below.
        mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
                TranslateAnimation.RELATIVE_TO_SELF, 0.0f, TranslateAnimation.RELATIVE_TO_SELF,
                1.0f, TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(500);
        // Called last so list already exists when the adapter is built.
        setAdapter();

    }

    /**
     * Hides the delete bar first; which bars show after the reply is decided in case 257 from
     * whether the cart has goods.
     */
    @Override
    public void initData() {
        mDelete_Bottom.setVisibility(View.GONE); //初始化getshopcar的接口数据
        mHttpModeBase.xPost(257, UrlUtils.shop_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token")), true);
    }

    /**
     * Cases are keyed by the what codes passed to xPost, and every path returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // 256 carries an error text in obj; the refresh spinner is stopped here as well so a
            // failed pull-down does not stay open.
            case 256://错误的message
                mSimpleRefreshLayout.onRefreshComplete();
                String error = (String) msg.obj;
                ToastUtil.show(mContext, error);
                break;
            case 257://加载数据
                isShowProgress = false;
                mSimpleRefreshLayout.onRefreshComplete();
                // Enables pull-down now that a cart has loaded, undoing the setting from initView.
                mSimpleRefreshLayout.setPullDownEnable(true);
                String result = (String) msg.obj;
                try {
                    JSONObject object = new JSONObject(result);
                    int status = object.optInt("status");
                    // Only status 1 counts as success; any other status shows the server's message
                    // and hides the cart areas as for an empty cart.
                    if (status == 1) {
                        // Without a result key the previous list is kept and simply rebound below.
                        if (object.has("result")) {
                            JSONObject jsonObject = object.getJSONObject("result");
                            // The list text is parsed into CartBean objects that replace the whole
                            // previous list.
                            list = FastJsonTools.getPersons(jsonObject.optString("list"), CartBean.class);
                            topMessage.setText(jsonObject.optString("topMessage"));
                            if (list.size() == 0) {
                                mNoGoods.setVisibility(View.VISIBLE);
                                mBottom.setVisibility(View.GONE);
                                mDelete_Bottom.setVisibility(View.GONE);
                                notify_car_ll.setVisibility(View.GONE); //无商品的时候不显示
                                mLlAddress.setVisibility(View.GONE);
                            } else {
                                notify_car_ll.setVisibility(View.VISIBLE); //有商品的时候显示
                                mLlAddress.setVisibility(View.VISIBLE);
                                mNoGoods.setVisibility(View.GONE);
                                mBottom.setVisibility(View.VISIBLE);
                                mDelete_Bottom.setVisibility(View.GONE);
                            }
                            // Shop flags are recomputed from the goods: a shop is marked only when
                            // every one of its goods has is_check 1, so goods with is_check 1 and
                            // 0 give false.
                            for (int i = 0; i < list.size(); i++) {
                                list.get(i).setBool(isChildAllSelected(i));
                            }
                        }
                        setListData(list);
                        // With no goods the total is zeroed and the header checkbox cleared
                        // without consulting the selection helpers.
                        if (adapter == null || list == null || list.size() == 0) {
                            txtTotalPrice.setText("¥0.00");
                            ivChoose.setSelected(false);
                        } else {
                            // Applied after 50 ms so it lands after the rows rebind, since each
                            // shop bind in convert sets ivChoose from isAllSelected(), which also
                            // counts goods that cannot be bought.
                            if (!isBuyAllSelected()) {   //是否有可下单的购买商品是选中的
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
                            txtTotalPrice.setText("¥" + StringUtils.formatDouble(getTotalPrice()));
                            txtSettlement.setText("结算");
                        }
                    } else {
                        String message = object.optString("message");
                        ToastUtil.show(mContext, message);
                        mNoGoods.setVisibility(View.VISIBLE);
                        mBottom.setVisibility(View.GONE);
                        mDelete_Bottom.setVisibility(View.GONE);
                        notify_car_ll.setVisibility(View.GONE); //无商品的时候不显示
                        mLlAddress.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258://保存购物车
                String message = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    if (jsonObject.optInt("status") == 1) {
                        // Navigation and the error toast both depend on isJieSuan, so a reply that
                        // arrives with the flag cleared changes nothing.
                        if (isJieSuan) {
                            // The order screen gets the address currently shown, which is null
                            // when none is known; its result comes back to onActivityResult under
                            // request code 4096.
                            Intent it = new Intent(mContext, ConfirmOrderActivity.class);
                            it.putExtra("addressBean", addressBean);
                            startActivityForResult(it, 4096);
                            // Reset only on success; after a failed save the flag stays true until
                            // the next checkout sets it again.
                            isJieSuan = false;
                        }
                    } else {
                        if (isJieSuan) {
                            ToastUtil.show(mContext, jsonObject.optString("message"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Shared reply for swipe delete, bulk delete and clearing invalid goods;
            // isFailureGoods marks the clear case, and mFailureNum holds the count from the last
            // getInvalidItemIds() call.
            case 259:
                String msgs = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(msgs);
                    if (jsonObject.optInt("status") == 1) {
                        if (isFailureGoods) {
                            ToastUtil.show(mContext, "已清理" + mFailureNum + "件无效商品");
                            isFailureGoods = false;
                        } else {
                            ToastUtil.show(mContext, "删除成功");
                        }
                        // Returns to buy mode before reloading; the total here is computed from
                        // the list as it was before the delete, and the reload then recomputes it.
                        isEdit = false;
                        txtRight.setText("管理");
                        txtTotalPrice.setVisibility(View.VISIBLE);
                        txtTotalPrice.setText("¥" + StringUtils.formatDouble(getTotalPrice()));
                        txtSettlement.setText("结算");
                        initData();
                    } else {
                        String messages = jsonObject.optString("message");
                        ToastUtil.show(mContext, messages);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Default-address reply; when an address is already known, the no-address branches do
            // nothing and the has-address branch only redraws the known one.
            case 260:
                String data = (String) msg.obj;
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject jsonObject1 = jsonObject.optJSONObject("result");
                        // optJSONObject returns null when default_addr is missing or is not an
                        // object, which counts as no address, as does an empty object.
                        if (jsonObject1 != null) {
                            JSONObject jsonObject2 = jsonObject1.optJSONObject("default_addr");
                            int length1 = jsonObject2 == null ? 0 : jsonObject2.length();
                            // Three shapes count as no address: a missing key, a boolean value
                            // such as false, or an object with no fields, where length1 is 0.
                            if (!jsonObject1.has("default_addr") || jsonObject1.opt("default_addr") instanceof Boolean || length1 <= 0) {
                                if (addressBean == null) {
                                    txtNoAddress.setVisibility(View.VISIBLE);
                                    llHasAddress.setVisibility(View.GONE);
                                    mLlSelect.setVisibility(View.GONE);
                                    ima_local.setVisibility(View.GONE);
                                }
                            } else {
                                txtNoAddress.setVisibility(View.GONE);
                                llHasAddress.setVisibility(View.VISIBLE);
                                mLlSelect.setVisibility(View.VISIBLE);
                                ima_local.setVisibility(View.VISIBLE);
                                if (addressBean == null) {
                                    // Only the first known address comes from the reply; an
                                    // address the user already picked is kept and just redrawn.
                                    addressBean = FastJsonTools.getPerson(jsonObject1.optString("default_addr"), AddressBean.class);
                                }
                                txtName.setText(addressBean.getName());
                                txtPhone.setText(addressBean.getPhone());
                                txtAddress.setText("收货地址：" + addressBean.getAddress());
                            }
                        }

                    } else {
                        if (addressBean == null) {
                            txtNoAddress.setVisibility(View.VISIBLE);
                            llHasAddress.setVisibility(View.GONE);
                            mLlSelect.setVisibility(View.GONE);
                            ima_local.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    /**
     * Asks for the default address under code 260 only while none is known, so coming back to this
     * screen after one is set sends no request.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (addressBean == null) {
            mHttpModeBase.xPost(260, UrlUtils.get_default_addr(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
        }
    }

    /**
     * Each shop row builds a fresh layout manager and child adapter for its nested goods list on
     * every bind, so the goods rows show the cart model as it was when the shop row last bound.
     */
    private void setAdapter() {
        adapter = new BaseRecyclerAdapter<CartBean>(mContext, list, R.layout.layout_cart_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, CartBean item, final int position, boolean isScrolling) {
                holder.setText(R.id.txt_shop_name, list.get(position).getShop_name());
                // The shop checkbox mirrors the shop's bool flag, which the load and the click
                // handlers keep in step with its goods.
                holder.setSelected(R.id.iv_choose, list.get(position).isBool());
                RecyclerView view = holder.getView(R.id.recycler_view_goods);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                view.setLayoutManager(layoutManager);
                view.setHasFixedSize(true);
                view.setNestedScrollingEnabled(false);
                // Every shop bind also refreshes the header checkbox and the total, which is why
                // case 257 and the iv_choose handler set ivChoose again after a delay.
                ivChoose.setSelected(isAllSelected());
                txtTotalPrice.setText("¥" + StringUtils.formatDouble(getTotalPrice()));
                // Replaces the childAdapter field; the listeners below capture position, item and
                // pos from this bind.
                childAdapter = new BaseRecyclerAdapter<CartGoodsBean>(mContext, item.getChilds(), R.layout.layout_cart_goods_item) {
                    @Override
                    public void convert(final BaseRecyclerHolder cHolder, final CartGoodsBean child, final int pos, boolean isScrolling) {
                        ((SwipeMenuLayout) cHolder.getView(R.id.sl_item_msg))
                                .setIos(false).setLeftSwipe(true);
                        ((TextView) cHolder.getView(R.id.item_slide)).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The swipe-out delete removes one good by its sid without a
                                // confirmation and goes through the 259 reply like a bulk delete.
                                mHttpModeBase.xPost(259, UrlUtils.delet_car(LoginUtil.getInfo("userid"),
                                        LoginUtil.getInfo("token"), child.getSid()), true);
                            }
                        });
                        // The divider under the last good of a shop is hidden; with three goods
                        // only pos 2 loses it.
                        if (pos == item.getChilds().size() - 1) {
                            cHolder.setVisible(R.id.line, false);
                        } else {
                            cHolder.setVisible(R.id.line, true);
                        }
                        // is_check 1 means checked; any other value shows the box unchecked.
                        cHolder.setSelected(R.id.iv_choose, list.get(position).getChilds().get(pos).getIs_check() == 1);
                        cHolder.setSimpViewImageUri(R.id.iv_goods, Uri.parse(AppConfig.getImagePath(list.get(position).getChilds().get(pos).getImg())));
                        cHolder.setText(R.id.txt_goods_name, list.get(position).getChilds().get(pos).getTitle());
                        cHolder.setText(R.id.txt_goods_spec, list.get(position).getChilds().get(pos).getContent());
                        cHolder.setText(R.id.txt_goods_price, "¥" + list.get(position).getChilds().get(pos).getMoney());
                        // The suggested price shows only when the text is present and parses to a
                        // non-zero number; otherwise the field is blanked so a recycled row does
                        // not keep an old value.
                        if (!TextUtils.isEmpty(child.getSuggest_money()) && Double.parseDouble(list.get(position).getChilds().get(pos).getSuggest_money()) != 0) {
                            cHolder.setText(R.id.txt_goods_price_dg, "建议价：¥" + list.get(position).getChilds().get(pos).getSuggest_money());
                        } else {
                            cHolder.setText(R.id.txt_goods_price_dg, "");
                        }
                        // Spec and end time are shown only for goods in time_status 2.
                        cHolder.setVisible(R.id.txt_goods_spec, list.get(position).getChilds().get(pos).getTime_status() == 2); //规格在正常销售时显示，
                        cHolder.setVisible(R.id.txt_end_time, list.get(position).getChilds().get(pos).getTime_status() == 2);
                        // If the end time cannot be formatted, the exception is swallowed and the
                        // text keeps whatever the row showed before.
                        try {
                            cHolder.setText(R.id.txt_end_time, TimeUtil.getDateStringWithFormate(list.get(position).getChilds().get(pos).getEnd_time(), "MM-dd HH:mm"));
                        } catch (Exception e) {
                        }
                        final String remark = list.get(position).getChilds().get(pos).getRemark();
                        SimpleDraweeView simple_image_view = cHolder.getView(R.id.iv_goods);
                        // The label reads 1/N, where N is the number of img_info entries, or 0
                        // when img_info is null; three images give 1/3.
                        cHolder.setText(R.id.tv_img_size, 1 + "/" + (list.get(position).getChilds().get(pos).getImg_info() == null ? 0 : list.get(position).getChilds().get(pos).getImg_info().size()));
                        // Disabled here and enabled only for time_status 2 below, so only those
                        // goods open the image preview.
                        simple_image_view.setEnabled(false);
                        // A null remark leaves both labels as they were; an empty one only sets
                        // the button to the add text.
                        if (remark != null) {
                            if (!list.get(position).getChilds().get(pos).getRemark().isEmpty()) {
                                cHolder.getView(R.id.text_remark).setVisibility(View.VISIBLE);
                                cHolder.setText(R.id.text_remark, remark);
                                cHolder.setText(R.id.tv_modify, "修改");
                            } else {
                                cHolder.setText(R.id.tv_modify, "添加");
                            }
                        }
                        // Status 0 and status 1 each get their own badge image, status 2 hides the
                        // badge, and any other value leaves the badge as the recycled row had it.
                        if (list.get(position).getChilds().get(pos).getTime_status() == 0) {
                            cHolder.setImageResource(R.id.iv_xiajia, R.mipmap.xiajia);
                            cHolder.setVisible(R.id.iv_xiajia, true);
                        } else if (child.getTime_status() == 2) {
                            cHolder.setVisible(R.id.iv_xiajia, false);
                            simple_image_view.setEnabled(true);
                        } else if (child.getTime_status() == 1) {
                            cHolder.setImageResource(R.id.iv_xiajia, R.mipmap.ysq);
                            cHolder.setVisible(R.id.iv_xiajia, true);
                        }
                        // Tapping a good toggles is_check between 0 and 1, but only for goods in
                        // time_status 2 or in edit mode; the shop flag, both header checkboxes and
                        // the total are then recomputed.
                        cHolder.setOnClickListener(R.id.ll_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Guards a tap after the cart was emptied, as onActivityResult
                                // clears list before reloading; such a tap only shows a toast.
                                if (list.size() > 0) {
                                    if (list.get(position).getChilds().get(pos).getTime_status() == 2 || isEdit) {
                                        list.get(position).getChilds().get(pos).setIs_check(list.get(position).getChilds().get(pos).getIs_check() == 1 ? 0 : 1);
                                        list.get(position).setBool(isChildAllSelected(position));
                                        ivChoose.setSelected(isAllSelected());
                                        mDelelteivChoose.setSelected(isAllSelected());
                                        cHolder.setSelected(R.id.iv_choose, list.get(position).getChilds().get(pos).getIs_check() == 1);
                                        txtTotalPrice.setText("¥" + StringUtils.formatDouble(getTotalPrice()));
                                        childAdapter.notifyDataSetChanged();
                                        // Rebinding the shop row rebuilds its nested adapter, so
                                        // its goods rows pick up the new state.
                                        adapter.notifyItemChanged(position);
                                    }
                                } else {
                                    ToastUtil.show(mContext, "手速太快了");
                                }
                            }
                        });
                        // The modify button and the note view open the same remark popup with this
                        // row's indices and holder; the popup answers through onModifyNote.
                        cHolder.setOnClickListener(R.id.ll_modify, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopRemarks.getInstance().
                                        showRemakAdd(ShoppingCartActivity.this,
                                                position, pos, cHolder, list.get(position).getChilds().get(pos).getRemark(),
                                                getSupportFragmentManager(), ShoppingCartActivity.this);
                            }
                        });
                        cHolder.setOnClickListener(R.id.tv_note, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PopRemarks.getInstance().
                                        showRemakAdd(ShoppingCartActivity.this,
                                                position, pos, cHolder, list.get(position).getChilds().get(pos).getRemark(),
                                                getSupportFragmentManager(), ShoppingCartActivity.this);
                            }
                        });
                        cHolder.setOnClickListener(R.id.iv_goods, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Goods without img_info open nothing.
                                List<String> img_info = list.get(position).getChilds().get(pos).getImg_info();
                                if (img_info != null) {
                                    if (mImageInfoList.size() > 0) {
                                        mImageInfoList.clear();
                                    }
                                    for (String info : img_info) {
                                        ImageInfo imageInfo = new ImageInfo();
                                        imageInfo.setBigImageUrl(info);
                                        mImageInfoList.add(imageInfo);
                                    }
                                    Intent intent = new Intent(ShoppingCartActivity.this, ImagePreviewActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("IMAGE_INFO", (Serializable) mImageInfoList);
                                    // The preview always starts at the first image and opens
                                    // without a transition animation.
                                    bundle.putInt("CURRENT_ITEM", 0);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    overridePendingTransition(0, 0);
                                }
                            }
                        });
                    }
                };
                view.setAdapter(childAdapter);
                // In buy mode the tap flips the shop flag: if it becomes true, goods in
                // time_status 2 are checked and the rest unchecked, with the flag reset to false
                // when any such rest exists; if it becomes false, every good in the shop is
                // unchecked. Goods with statuses 2 and 0 end with the first checked and the flag
                // false.
                holder.setOnClickListener(R.id.iv_choose, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!isEdit) {
                            list.get(position).setBool(!list.get(position).isBool());
                            if (list.get(position).isBool()) {
                                for (CartGoodsBean bean : list.get(position).getChilds()) {
                                    if (bean.getTime_status() == 2) {
                                        bean.setIs_check(1);
                                    } else {
                                        bean.setIs_check(0);
                                        list.get(position).setBool(false);
                                    }
                                }
                            } else {
                                for (CartGoodsBean bean : list.get(position).getChilds()) {
                                    bean.setIs_check(0);
                                }
                            }
                            ivChoose.setSelected(isAllSelected());
                            // Rebinding this row redraws its goods and, through convert, the
                            // header checkbox and the total.
                            notifyItemChanged(position);
                        } else if (isEdit) {
                            list.get(position).setBool(!list.get(position).isBool());
                            if (isChildAllSelected(position)) {
                                for (CartGoodsBean bean : list.get(position).getChilds()) {
                                    bean.setIs_check(0);
                                }
                            } else {
                                for (CartGoodsBean bean : list.get(position).getChilds()) {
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
     * Replaces the adapter's data with the given list; the only caller passes the list field.
     */
    private void setListData(List<CartBean> list) {
        adapter.setData(list);
    }

    /**
     * Posts the remark edit directly with OkGo instead of mHttpModeBase, so the reply lands in
     * these callbacks and not in handleMessage. On status 1 the holder and the model get the new
     * text; an empty remark turns the button back to the add text and leaves the remark view's
     * visibility as it was.
     */
    public void modifyNote(final int position, final int pos, final String remark, final BaseRecyclerHolder cHolder) {
        OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php")
                .params("vars", UrlUtils.editShopCarRemark(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), list.get(position).getChilds().get(pos).getSid(), remark).toString())
                .params("version", "v1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.optInt("status") == 1) {
                                cHolder.setText(R.id.text_remark, remark);
                                list.get(position).getChilds().get(pos).setRemark(remark);
                                if (remark.isEmpty()) {
                                    cHolder.setText(R.id.tv_modify, "添加");
                                } else {
                                    cHolder.getView(R.id.text_remark).setVisibility(View.VISIBLE);
                                    cHolder.setText(R.id.tv_modify, "修改");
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
     * 是否有一个已选中  有购买，有删除
     */

    private boolean isSelected() {
        // Stops at the first good with is_check 1 and ignores time_status; an empty cart gives
        // false, so checkout and delete then show a toast instead of sending a request.
        boolean isSelected = false;

        for (int i = 0; i < list.size() && !isSelected; i++) {
            for (int j = 0; j < list.get(i).getChilds().size(); j++) {
                if (list.get(i).getChilds().get(j).getIs_check() == 1) {
                    isSelected = true;
                    break;
                }
            }
        }

        return isSelected;
    }

    /**
     * 判断多个商家底下的子item是否有一个是选中的状态
     */
    private boolean isChildSelected(int position) {
        boolean isChildSelected = false;
        for (int i = 0; i < list.get(i).getChilds().size(); i++) {
            if (list.get(position).getChilds().get(i).getIs_check() == 1) {
                isChildSelected = true;
                break;
            }
        }
        return isChildSelected;
    }

    /**
     * 是否全选  删除时使用
     */

    private boolean isAllSelected() {
        // Ignores time_status: true only when every good in every shop has is_check 1, so an empty
        // cart, or shops with no goods, also give true.
        boolean isBuyAllSelected = true;
        for (int i = 0; i < list.size() && isBuyAllSelected; i++) {
            for (int j = 0; j < list.get(i).getChilds().size(); j++) {
                if (list.get(i).getChilds().get(j).getIs_check() != 1) {
                    isBuyAllSelected = false;
                    break;
                }
            }
        }
        return isBuyAllSelected;
    }

    /**
     * 判断是否有可下单的购买商品是选中的
     */
    private boolean isBuyAllSelected() {

        // Returns false as soon as a good in time_status 2 is unchecked; the counts gathered up to
        // that point are not used then.
        boolean isBuyAllSelected = true; //是否包含有正常商品，并且都是被选中的
        int shopCarNumber = 0;//购物车所有的商品总数
        int failureNumber = 0;//失效商品的数量
        // Items not in time_status 2 are counted but never block. The outer loop stops at the
        // first unchecked item.
        for (int i = 0; i < list.size() && isBuyAllSelected; i++) {
            for (int j = 0; j < list.get(i).getChilds().size(); j++) {
                shopCarNumber++;
                if (list.get(i).getChilds().get(j).getTime_status() != 2) {
                    failureNumber++;
                } else if (list.get(i).getChilds().get(j).getIs_check() != 1) {
                    isBuyAllSelected = false;
                    break;
                }
            }
        }

        if (!isBuyAllSelected) {
            return isBuyAllSelected;
        } else if (shopCarNumber == failureNumber) { //购物车的商品==购物车的失效商品
            return !ivChoose.isSelected();
        }

        return isBuyAllSelected;
    }

    /**
     * reason：某个商家底下的商品是否全部选中
     */
    private boolean isChildAllSelected(int postion) {
        // A shop with no goods gives true; otherwise the result is false at the first good whose
        // is_check is not 1.
        boolean isAllSelected = false;
        for (int j = 0; j < list.get(postion).getChilds().size(); j++) {
            if (list.get(postion).getChilds().get(j).getIs_check() != 1) {
                return isAllSelected;
            }
        }
        isAllSelected = true;
        return isAllSelected;
    }

    /**
     * Builds the JSON array for save_car by string concatenation, one object per good with sid and
     * is_check both quoted as strings; goods 5 checked and 7 unchecked give
     * [{"sid":"5","is_check":"1"},{"sid":"7","is_check":"0"}], and an empty list gives [].
     */
    private String getOrderData() {
        String result = "";
        for (int i = 0; i < list.size(); i++) {
            for (CartGoodsBean bean : list.get(i).getChilds()) {
                result += "{\"sid\":" + "\"" + bean.getSid() + "\"" + "," + "\"is_check\":" + "\"" + bean.getIs_check() + "\"" + "},";
            }
        }
        // The trailing comma from the loop is cut before the brackets are added.
        result = list.size() > 0 ? "[" + result.substring(0, result.length() - 1) + "]" : "[]";
        return result;
    }

    /**
     * Comma-joined sids of the checked goods with the trailing comma removed, so goods 5 and 9
     * give 5,9 and nothing checked gives an empty string.
     */
    private String getItemIds() {
        String result = "";
        for (int i = 0; i < list.size(); i++) {
            for (CartGoodsBean bean : list.get(i).getChilds()) {
                if (bean.getIs_check() == 1) {
                    result += bean.getSid() + ",";
                }
            }
        }
        result = result.endsWith(",") ? result.substring(0, result.length() - 1) : result;

        return result;
    }

    /**
     * 本地计算条目中不是正常状态的cartId，并以逗号拼接
     */
    private String getInvalidItemIds() {
        // Also resets and recounts mFailureNum, so the count shown after a clear comes from the
        // call made when the user confirms.
        mFailureNum = 0;//清空
        String result = "";
        for (int i = 0; i < list.size(); i++) {
            for (CartGoodsBean bean : list.get(i).getChilds()) {
                if (bean.getTime_status() != 2) {
                    result += bean.getSid() + ",";
                    mFailureNum++;
                }
            }
        }
        result = result.endsWith(",") ? result.substring(0, result.length() - 1) : result;

        return result;
    }

    /**
     * Sums the money text of checked goods as doubles without looking at time_status, so money
     * 12.5 and 3 give 15.5, which callers format with StringUtils.formatDouble.
     */
    private double getTotalPrice() {
        double price = 0.0;
        for (int i = 0; i < list.size(); i++) {
            for (CartGoodsBean bean : list.get(i).getChilds()) {
                if (bean.getIs_check() == 1) {
                    price += Double.parseDouble(bean.getMoney());
                }
            }
        }
        return price;
    }

    /**
     * Set just before the confirmed clear request so the 259 reply shows the count toast, then
     * reset in that reply.
     */
    private boolean isFailureGoods; //是否点击了清理无效商品按钮
    /**
     * Written only by getInvalidItemIds().
     */
    private int  mFailureNum = 0;//失效商品的数量

    @Override
    @OnClick({R.id.txt_right, R.id.iv_choose, R.id.txt_settlement, R.id.image_delet,
            R.id.delete_settlement, R.id.delete_iv_choose,R.id.ll_back,R.id.tv_clear_failed_goods
    ,R.id.ll_address})
    public void onClick(View v) {
        switch (v.getId()) {
            // Select-all of the delete bar: if every good is checked it unchecks all; otherwise
            // edit mode checks every good, while buy mode checks only goods in time_status 2, as
            // the shop toggle does.
            case R.id.delete_iv_choose: //删除全选
                if (isAllSelected()) {//是否是全选状态   之前是全选
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBool(false);
                        for (CartGoodsBean bean : list.get(i).getChilds()) {
                            bean.setIs_check(0);
                        }
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBool(true);
                        for (CartGoodsBean bean : list.get(i).getChilds()) {
                            if (isEdit) {
                                bean.setIs_check(1);
                            } else {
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
                // Applied at once rather than delayed, since shop binds never touch
                // mDelelteivChoose.
                mDelelteivChoose.setSelected(isAllSelected());
                break;
            // Edit mode asks for confirmation, then deletes the checked goods by sid through 259;
            // buy mode records a checkout event and saves the check states, whose 258 reply opens
            // the order screen.
            case R.id.delete_settlement: //删除
                if (isEdit) {
                    if (!isSelected()) {
                        ToastUtil.show(mContext, "请选择要删除的商品");
                        return;
                    }
                    new AlertView(null, "确定要删除选中商品吗？", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            // Position 0 is the first entry of the others array, the confirm
                            // button; any other answer sends nothing.
                            if (position == 0) {
                                /*删除购物车中的商品*/
                                mHttpModeBase.xPost(259,
                                        UrlUtils.delet_car(LoginUtil.getInfo("userid"),
                                                LoginUtil.getInfo("token"), getItemIds()), true);
                            }
                        }
                    }).show();
                } else {
                    if (!isSelected()) {
                        ToastUtil.show(mContext, "请选择要下单的商品");
                        return;
                    }
                    StatisticalDataUtils.statisticalData(mContext, "checkout_good");
                    // Set before saveCart(), which passes it along and whose reply reads it.
                    isJieSuan = true;
                    saveCart();
                }
                break;
            // Hides the title banner; nothing in this class shows it again.
            case R.id.image_delet: // 提醒信息
                mTitel_relative.setVisibility(View.GONE);
                break;
            case R.id.iv_choose: //购买全选
                StatisticalDataUtils.statisticalData(mContext, "select_all_good");
                // Toggles based on the buy-side test, which skips items not in time_status 2.
                if (isBuyAllSelected()) {//是否是全选状态   之前是全选
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBool(false);
                        for (CartGoodsBean bean : list.get(i).getChilds()) {
                            bean.setIs_check(0);
                        }
                    }
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setBool(true);
                        for (CartGoodsBean bean : list.get(i).getChilds()) {
                            if (isEdit) {
                                bean.setIs_check(1);
                            } else {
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
                // Checked again after the change and applied after 50 ms so it overrides what the
                // rebinding shop rows set through convert.
                if (!isBuyAllSelected()) {   //是否有可下单的购买商品是选中的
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
            // Same flow as delete_settlement, but without the checkout event.
            case R.id.txt_settlement:  //结算
                if (isEdit) {
                    if (!isSelected()) {
                        ToastUtil.show(mContext, "请选择要删除的商品");
                        return;
                    }
                    new AlertView(null, "确定要删除选中商品吗？", "取消", new String[]{"确定"}, null, mContext, AlertView.Style.Alert, new com.bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                /*删除购物车中的商品*/
                                mHttpModeBase.xPost(259,
                                        UrlUtils.delet_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), getItemIds()), true);
                            }
                        }
                    }).show();
                } else {
                    if (!isSelected()) {
                        ToastUtil.show(mContext, "请选择要下单的商品");
                        return;
                    }
                    isJieSuan = true;
                    saveCart();
                }
                break;
            // Opens the address manager in choose mode under request code 4096; a picked address
            // comes back with result code 8193.
            case R.id.ll_address://地址
                Intent it = new Intent(mContext, AddressManageActivity.class);
                it.putExtra("isChoose", true);
                it.putExtra("isShopping", true);
                startActivityForResult(it, 4096);
                break;
            case R.id.ll_back: //返回
                finish();
                break;
            // Switches between buy and edit mode only when the cart has goods; each switch clears
            // every check so selections never carry across modes, and pull-down is allowed only in
            // buy mode.
            case R.id.txt_right: //管理
                StatisticalDataUtils.statisticalData(mContext, "mananger_good");
                if (list.size() > 0) {
                    if (isEdit) {
                        isEdit = false;
                        txtRight.setText("管理");
                        mBottom.startAnimation(mShowAction);
                        mBottom.setVisibility(View.VISIBLE);
                        mDelete_Bottom.setVisibility(View.GONE);
                        mSimpleRefreshLayout.setPullDownEnable(true);
                    } else {
                        mSimpleRefreshLayout.setPullDownEnable(false);
                        isEdit = true;
                        txtRight.setText("完成");
                        mBottom.setVisibility(View.GONE);
                        mDelete_Bottom.startAnimation(mShowAction);
                        mDelete_Bottom.setVisibility(View.VISIBLE);
                        mDelelteivChoose.setSelected(false);
                    }
                    if (list == null || list.size() <= 0) {
                        txtTotalPrice.setText("¥0.00");
                        ivChoose.setSelected(false);
                    } else {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setBool(false);
                            for (CartGoodsBean bean : list.get(i).getChilds()) {
                                bean.setIs_check(0);
                            }
                        }
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
                break;
            // With no invalid goods it acts like a finished delete: back to buy mode and a reload.
            // Otherwise a confirmed dialog deletes every good not in time_status 2 through 259.
            case R.id.tv_clear_failed_goods://清理失效商品
                if (getInvalidItemIds().isEmpty()) {
                    ToastUtil.show(mContext, "暂无失效商品");
                    isEdit = false;
                    txtRight.setText("管理");
                    txtTotalPrice.setVisibility(View.VISIBLE);
                    txtTotalPrice.setText("¥" + StringUtils.formatDouble(getTotalPrice()));
                    /*没数据的情况下，还是叫结算*/
                    txtSettlement.setText("结算");

                    initData();
                } else {
                    new AlertView(null, "确定要清空失效商品吗？", "取消", new String[]
                            {"确定"}, null, mContext, AlertView.Style.Alert, new com
                            .bigkoo.alertview.OnItemClickListener() {
                        @Override
                        public void onItemClick(Object o, int position) {
                            if (position == 0) {
                                isFailureGoods = true;
                                /*清理失效商品*/
                                mHttpModeBase.xPost(259,
                                        UrlUtils.delet_car(LoginUtil.getInfo("userid"),
                                                LoginUtil.getInfo("token"), getInvalidItemIds()), true);
                            }
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * Sends every good's sid and check state, not only the checked ones, under code 258, with
     * isJieSuan as the third argument.
     */
    private void saveCart() {
        mHttpModeBase.xPost(258, UrlUtils.save_car(LoginUtil.getInfo("userid"),
                LoginUtil.getInfo("token"), getOrderData()), isJieSuan);
    }

    /**
     * 用于更新地址
     *
     * @param requestCode 请求码
     * @param resultCode  返回值
     * @param data        传递的数据
     */

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode alone, so any screen started here that returns 8193, 8192 or
        // RESULT_OK runs the matching branch whatever the request code was.
        switch (resultCode) {
            case 8193:
                // Logs the returned address as JSON before storing it.
                Log.e("KKKKK--->", JSON.toJSONString(data.getSerializableExtra("address")));
                // A missing address extra leaves addressBean null, and the posted runnable then
                // shows the no-address state.
                addressBean = (AddressBean) data.getSerializableExtra("address");
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (addressBean != null) {
                            // The default tag is shown or hidden only on this path, from
                            // isDefault().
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
            case 8192:
            // Resets to buy mode and computes the total from the old list first, then empties list
            // so the old rows go away before initData() reloads the cart.
            case RESULT_OK: //刷新列表

                isEdit = false;
                txtRight.setText("管理");
                txtTotalPrice.setVisibility(View.VISIBLE);
                txtTotalPrice.setText("¥" + StringUtils.formatDouble(getTotalPrice()));
                txtSettlement.setText("结算");
                list.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                initData();
                break;
            default:
                break;
        }
    }

    /**
     * Called by PopRemarks once the user submits a remark; it passes the row indices and holder on
     * to modifyNote, which sends the request.
     */
    @Override
    public void onModifyNote(int position, int pos, String str, BaseRecyclerHolder cHolder) {
        modifyNote(position, pos, str, cHolder);
    }
}
