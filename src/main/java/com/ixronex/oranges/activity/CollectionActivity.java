/*
 * Shows the user's saved brands and goods as two two-column grids, lets either one open
 * ShopActivity, and removes a saved entry after a confirm dialog. getCollect posts with code 257
 * and deleteCollect with code 258, and handleMessage parses both replies. A 257 reply refills both
 * adapters and sets which headings and containers are visible. A successful 258 reply calls
 * getCollect again, so the screen always shows the server's current list. A goods tap starts
 * ShopActivity for a result, and result code 10 from it is passed up while this screen closes.
 * Back closes an open dialog before leaving.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.BrandBean;
import com.ixronex.oranges.bean.CommodityBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyGridLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;
import com.ixronex.oranges.view.CircleImageView;
import com.ixronex.oranges.widgets.SimpleBottomView;
import com.ixronex.oranges.widgets.SimpleLoadView;
import com.ixronex.oranges.widgets.SimpleRefreshView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**我的收藏
 */
public class CollectionActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;

    @BindView(R.id.recycler_view_brand)
    RecyclerView recyclerViewBrand;
    @BindView(R.id.recycler_view_goods)
    RecyclerView recyclerViewGoods;
    @BindView(R.id.data_linear)
    LinearLayout mLinear;
    @BindView(R.id.nodata)
    TextView mNoData;
    @BindView(R.id.title_pinpai)
    TextView title_pinpai;
    /**
     * The binding annotation sits on one line and the field on the next.
     */
    @BindView(R.id.title_shop_name)//商品标题
            TextView title_shop_name;
    /**
     * Brand grid adapter; its rows set their own click listeners in convert instead of using an
     * item click listener.
     */
    private BaseRecyclerAdapter<BrandBean> bAdapter;
    private BaseRecyclerAdapter<CommodityBean> gAdapter;
    /**
     * Starts true and is cleared by the first 257 reply, so only the first load passes true to
     * xPost and later refreshes and reloads after delete pass false.
     */
    private boolean isShowProgress=true;
    /**
     * Must hold the same list as gAdapter, because goods item clicks index into it by position;
     * both are replaced from the same reply.
     */
    List<CommodityBean> commoditys=new ArrayList<>();
    /**
     * Replaced together with commoditys on every successful 257 reply.
     */
    List<BrandBean> brands=new ArrayList<>();
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collection);
    }

    @Override
    public void initView() {
        txtTitle.setText("我的收藏");

        recyclerViewBrand.setHasFixedSize(true);
        recyclerViewBrand.setNestedScrollingEnabled(false);
        // Both grids use two columns, with nested scrolling off on each.
        recyclerViewBrand.setLayoutManager(new FullyGridLayoutManager(mContext,2));
        recyclerViewBrand.addItemDecoration(new RecyclerViewDivider(mContext, 1, 2, getResources().getColor(R.color.line)));

        /**商品列表*/
        recyclerViewGoods.setHasFixedSize(true);
        recyclerViewGoods.setNestedScrollingEnabled(false);
        recyclerViewGoods.setLayoutManager(new FullyGridLayoutManager(mContext,2));
        recyclerViewGoods.addItemDecoration(new RecyclerViewDivider(mContext,
                1, 2, getResources().getColor(R.color.line)));

        /**品牌适配器*/
        bAdapter=new BaseRecyclerAdapter<BrandBean>(mContext,R.layout.layout_item_brand_clection){
            @Override
            public void convert(BaseRecyclerHolder holder, final BrandBean bean, int position, boolean isScrolling) {
                CircleImageView iv_icon=holder.getView(R.id.iv_icon);
                ImageView iv_cancel=holder.getView(R.id.iv_cancel);
                // The remove icon is made visible on every bind, so a recycled row never shows
                // without it.
                iv_cancel.setVisibility(View.VISIBLE);
                holder.setText(R.id.txt_name,bean.getB_name());
                UIUtil.loadImg(mContext,bean.getLogo(),iv_icon);
                // Brand taps use mContext.startActivity, so no result returns from this path; only
                // goods taps use request code 1 for onActivityResult.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(mContext,ShopActivity.class);
                        intent.putExtra("isFirstGo","IS");
                        intent.putExtra("title",bean.getB_name());
                        intent.putExtra("bid",bean.getBid());
                        intent.putExtra("b_classid",bean.getB_classid());
                        mContext.startActivity(intent);
                    }
                });
                //删除
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(bean.getC_id());
                    }
                });
            }
        };
        recyclerViewBrand.setAdapter(bAdapter);


        gAdapter=new BaseRecyclerAdapter<CommodityBean>(mContext,R.layout.layout_goods_collection_item){
            @Override
            public void convert(BaseRecyclerHolder holder, final CommodityBean bean, int position, boolean isScrolling) {
                SimpleDraweeView iv_goods=holder.getView(R.id.iv_goods);
                ImageView iv_cancel=holder.getView(R.id.iv_cancel);
                ImageView iv_remove=holder.getView(R.id.iv_remove);

                iv_goods.setImageURI(Uri.parse(AppConfig.getImagePath(bean.getImg())));
                holder.setText(R.id.txt_goods_name, bean.getTitle());
                holder.setText(R.id.txt_goods_price, bean.getMoney());
                //商品状态为0时已下架
                if("0".equals(bean.getStatus())){
                    iv_remove.setVisibility(View.VISIBLE);
                }else{
                    iv_remove.setVisibility(View.INVISIBLE);
                }

                //删除
                iv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDeleteDialog(bean.getC_id());
                    }
                });
            }
        };
        recyclerViewGoods.setAdapter(gAdapter);
        // Goods taps go through the adapter's item click listener and read from commoditys, unlike
        // brand taps, which capture the bean in convert.
        gAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                //商品已下架
                if(commoditys.get(position).getStatus().equals("0")){
                    ToastUtil.show(CollectionActivity.this,"该商品已下架");
                    return;
                }
                it=new Intent(mContext,ShopActivity.class);
                it.putExtra("isFirstGo","IS");
                it.putExtra("title",commoditys.get(position).getB_name());
                it.putExtra("bid",commoditys.get(position).getBid());
                it.putExtra("cid",commoditys.get(position).getCid());
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(it,1);
            }
        });

        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(false);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                getCollect();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    @Override
    public void initData() {
        getCollect();
    }

    //获取我的收藏
    private void getCollect(){
        // Code 257 links this request to the parsing branch in handleMessage.
        mHttpModeBase.xPost(257,UrlUtils.my_collect(LoginUtil.getInfo("token"),LoginUtil.getInfo("userid"))
                ,isShowProgress);
    }

    //删除收藏
    private void  deleteCollect(String c_id){
        // Code 258 marks the reply as a delete result, which reloads the list on success.
        mHttpModeBase.xPost(258,UrlUtils.delete_collect(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token"),c_id)
                ,true);
    }

    @OnClick({R.id.iv_left})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left: //返回
                finish();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 10 from the goods shop request counts; this screen then reports 10 to its
        // own caller and closes.
        if(resultCode == 10 && requestCode == 1){
            setResult(10);
            finish();
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what){
            case 256://网络错误
                SimpleHUD.dismiss();
                mSimpleRefreshLayout.onRefreshComplete();
                String obj=(String)msg.obj;
                ToastUtil.show(mContext,obj);
                break;

            case 257:
                // Cleared before parsing, so even a failed first load makes later refreshes run
                // without the progress flag.
                isShowProgress=false;
                mSimpleRefreshLayout.onRefreshComplete();
                try {
                    JSONObject json=new JSONObject((String)msg.obj);
                    if(json.optInt("status")==1){
                        // optJSONObject gives null when result is missing or not an object, and in
                        // that case the grids and visibility stay as they were.
                        JSONObject result=json.optJSONObject("result");
                        if(result!=null) {
                            brands = FastJsonTools.getPersons(result.optString("brands"), BrandBean.class);
                            commoditys = FastJsonTools.getPersons(result.optString("commoditys"), CommodityBean.class);
                            //没有数据
                            if ((commoditys.size() == 0) && (brands.size() == 0)) {
                                mNoData.setVisibility(View.VISIBLE);
                                mLinear.setVisibility(View.GONE);
                            } else {
                                mNoData.setVisibility(View.GONE);
                                mLinear.setVisibility(View.VISIBLE);
                                //品牌没有
                                if (brands.size() == 0) {
                                    title_pinpai.setVisibility(View.GONE);
                                } else {
                                    title_pinpai.setVisibility(View.VISIBLE);
                                }
                                //商品没有
                                if (commoditys.size() == 0) {
                                    title_shop_name.setVisibility(View.GONE);
                                } else {
                                    title_shop_name.setVisibility(View.VISIBLE);
                                }
                            }
                            // Both adapters are refilled from the new lists, so deleted entries
                            // disappear and commoditys stays in step with the goods grid.
                            bAdapter.clear();
                            bAdapter.addList(brands);
                            gAdapter.clear();
                            gAdapter.addList(commoditys);
                        }

                    }else{
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext,"数据解析失败");
                }
                break;

            // The delete reply does not touch the refresh layout; on success the getCollect reload
            // updates the grids through the 257 case.
            case 258:
                try {
                    JSONObject json=new JSONObject((String)msg.obj);
                    if(json.optInt("status")==1){
                        getCollect();
                    }else{
                        ToastUtil.show(mContext,json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.show(mContext,"数据解析失败");
                }
                break;

        }
        // Every case returns false, whatever the outcome.
        return false;
    }

    /**
     * Kept in a field so onBackPressed can tell whether a delete dialog is open.
     */
    private AlertView alertView;
    //删除对话框
    private void showDeleteDialog(final String c_id){
        // The dialog has a cancel button and a single other button; deleteCollect runs only for
        // position 0, the index of that single entry in the other-buttons array.
        alertView=new AlertView(null,"确认取消收藏吗？","取消",null,new String[]{"确定"},mContext
                , AlertView.Style.Alert,new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if(position==0)
                    deleteCollect(c_id);
            }
        });
        alertView.show();
    }


    @Override
    public void onBackPressed() {
        // When a dialog is showing, back only closes it; the activity closes on the next back
        // press.
        if (alertView != null && alertView.isShowing())
        {
            alertView.dismiss();
        }
        else
        {
            super.onBackPressed();
        }
    }
}
