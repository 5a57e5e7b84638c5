/*
 * Shows a paged list of items found by searching for the text given in the launching Intent,
 * optionally narrowed to one shop picked from a bottom dialog. Requests go out through
 * mHttpModeBase.xPost with a numeric tag, and handleMessage handles each reply under that same
 * tag. There it fills goods, the shop list mList and the header count, then refreshes the adapter.
 * Row callbacks from SearchBanderAdapter start favourite toggles, chat, sharing and add-to-cart.
 * Add-to-cart instead uses two chained OkGo posts: a cart-count check, then the add. Shared fields
 * such as page, bid, scGood and commodityBean must be set before the request whose reply reads
 * them.
 */
package com.ixronex.oranges.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.adapter.SearchBanderAdapter;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.AnswerBean;
import com.ixronex.oranges.bean.CommodityBean1;
import com.ixronex.oranges.bean.MyBean;
import com.ixronex.oranges.bean.SearchResultBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.NtalketHelper;
import com.ixronex.oranges.util.ShareUtil;
import com.ixronex.oranges.util.ShowSharePopUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.Tools;
import com.ixronex.oranges.util.UIUtil;
import com.ixronex.oranges.view.RoundAngleImageView;
import com.ixronex.oranges.view.XRecyclerView;
import com.ixronex.oranges.widgets.CustomRefreshHeader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import info.wangchen.simplehud.SimpleHUD;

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
 * Uses mContext, mHttpModeBase, mHandler and svProgressHUD inherited from BaseActivity.
 */
public class SearchResultActivity extends BaseActivity {

    /**
     * These five view fields are filled by the generated view binder and set back to null by its
     * unbind.
     */
    @BindView(R.id.txt_title)
    TextView mTitel;
    @BindView(R.id.total_number)
    TextView mTotal_number;
    @BindView(R.id.simple_refresh)
    RefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    /**
     * Created on the first search reply and reused afterwards, always around the same goods list.
     */
    private SearchBanderAdapter adapterGoods;
    /**
     * Backing list for the result rows, shared with adapterGoods. It is changed in place so the
     * adapter sees every change, and row positions from adapter callbacks index into it.
     */
    private List<SearchResultBean.BrandAllBean> goods;
    private List<CommodityBean1> commoditys;

    /**
     * Reassigned to the brand list of the latest search reply that had rows.
     */
    List<SearchResultBean.BrandAllBean> lsJson;
    /**
     * The item whose chat button was tapped. Case 264 in handleMessage reads it when the profile
     * reply arrives.
     */
    SearchResultBean.BrandAllBean commodityBean;

    /**
     * Shop filter sent with every search. The empty string is what the all-shops option sets, and
     * it is the starting value.
     */
    private String bid = "";
    private int selPos = 0;
    /**
     * 1-based page number. Refresh and any shop choice reset it to 1; load-more increments it.
     */
    private int page = 1;
    private int pos = -1;


    /**
     * Item whose favourite toggle is waiting for a reply; null when none is. Further taps are
     * ignored until that reply or an error arrives.
     */
    private SearchResultBean.BrandAllBean scGood;
    /**
     * Search text from the Intent extra "content". It is null when the extra is absent, and it is
     * sent unchanged with every search.
     */
    private String content;
    /**
     * Number of shops in the latest search reply. While it is 0 the shop dialog is not opened.
     */
    private int count_shop;
    /**
     * Stays -1 until buy passes the cart-count check; case 262 reads it together with
     * add_child_pos.
     */
    private int add_pos = -1; //加入购物车的商品下标
    private int add_child_pos = -1; //子属性的下标
    /**
     * Copied from is_remark of each search reply. When true, adding to the cart first asks the
     * user for a remark.
     */
    private boolean isNeedRemark = false;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_result);
    }

    @Override
    public void initView() {
        mTitel.setText("搜索结果");
        // Read before initTab and initData so every search, including the first, uses it.
        content = getIntent().getStringExtra("content");
        initTab();

    }


    /**
     * Creates the three lists and wires pull-to-refresh and load-more. Both listeners call search
     * with the current content and bid; they differ only in how they change page.
     */
    private void initTab() {
        goods = new ArrayList<>();
        commoditys = new ArrayList<>();
        lsJson = new ArrayList<>();

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));


        mSimpleRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts at page 1 under the current filter, so the reply
                // replaces the shown rows.
                page = 1;
                search(content,bid,page);
                // Closes the header after 1000 ms whatever the reply is. Case 258 also closes it
                // on a successful status.
                refreshlayout.finishRefresh(1000);
            }
        });
        mSimpleRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is advanced before the request, so the page != 1 check in case 258 sees the
                // page just asked for.
                page++;
                search(content,bid,page);
            }
        });



        mSimpleRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        mSimpleRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));


    }

    @Override
    public void initData() {
        // First request: page 1 with an empty shop filter.
        search(content,bid,page);
    }

    public void search(String content,String bid,int page){
        // Tag 258 sends the reply to the search case of handleMessage. userid and token come from
        // the stored login.
        mHttpModeBase.xPost(258, UrlUtils.search(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"),content,bid,page), true);
    }


    /**
     * Appends ls to goods, creates or refreshes the adapter, and toggles the no-data panel. goods
     * is emptied first only when totalPage is 1. For example, a totalPage of 3 with 10 rows
     * already shown and 10 new ones gives 20 rows, while a totalPage of 1 leaves only the 10 new
     * ones. The row click listener is registered again on each call, replacing the previous one.
     */
    private void setGoodsAdapter(List<SearchResultBean.BrandAllBean> ls, int totalPage) {
        if (totalPage == 1) {
            goods.clear();
        }

        goods.addAll(ls);
        if (adapterGoods == null) {
            adapterGoods = new SearchBanderAdapter(mContext, goods);
            recyclerView.setAdapter(adapterGoods);

        } else {
            adapterGoods.notifyDataSetChanged();
        }
        // Checked against the whole list, so an empty page after earlier rows keeps the panel
        // hidden.
        if (goods.size() == 0) {
            rl_nodata.setVisibility(View.VISIBLE);
        } else {
            rl_nodata.setVisibility(View.GONE);
        }

        adapterGoods.setOnItemClickListener(new SearchBanderAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onBuyClick(View v, int position, int pos, String sId) {
                toBuy(v,position,pos,sId);
            }

            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onBtn2Click(int position) {
                //跳转聊天界面
                commodityBean = goods.get(position);
                // commodityBean is stored first because the chat message is sent later by case
                // 264, from the profile reply, not from this callback.
                mHttpModeBase.xPost(264, UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
            }

            @Override
            public void onBtn3Click(int position) {
                // Share data is requested under tag 265 using the row's bid and cid; case 265
                // opens the share popup.
                mHttpModeBase.xPost(265, UrlUtils.get_commodity_share(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), goods.get(position).getBid(), goods.get(position).getCid()), true);
            }

            @Override
            public void onScClick(int position) {
                if (scGood != null) {
                    return;
                }
                // Remembered so the 260/261 reply updates the item that was tapped.
                scGood = goods.get(position);
                // An is_shoucang of "1" means the row is already a favourite, so the tap removes
                // it by c_id. Any other value adds it by cid, and the reply to that add supplies
                // the new c_id.
                if (goods.get(position).getIs_shoucang().equals("1")) {
                    //已经收藏 就是取消
                    mHttpModeBase.xPost(261, UrlUtils.delete_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), goods.get(position).getC_id()), true);
                } else {
                    mHttpModeBase.xPost(260, UrlUtils.add_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), 2, "", goods.get(position).getCid()), true);

                }
            }
        });
    }

    @Override
    @OnClick({R.id.iv_left, R.id.search_select_btn})
    public void onClick(View v) {
        // Both bound buttons arrive here and are told apart by view id.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.search_select_btn:
                // count_shop is 0 before the first search reply and when a reply lists no shops.
                // In both cases only a toast is shown.
                if(count_shop == 0){
                    ToastUtil.show(this,"暂无品牌可选");
                }else{
                    initDialog();
                }

                break;
            default:
                break;
        }
    }


    /**
     * Shop list shown by the dialog. Each search reply clears and refills this same list object,
     * so a newly opened dialog shows the latest shops.
     */
    List<SearchResultBean.ShopAllBean> mList =new ArrayList<>();
    SearchResultBean bean ;

    /**
     * Opens a bottom dialog listing mList. Picking a shop stores its sid in bid, resets page and
     * searches page 1. The all option clears bid the same way, and close only dismisses the
     * dialog.
     */
    private void initDialog() {
        NiceDialog.init()
                .setLayoutId(R.layout.search_business_fragment)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        RecyclerView mRecyclerView = holder.getView(R.id.recycler_view);
                        FullyLinearLayoutManager manager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
                        mRecyclerView.setHasFixedSize(true);
                        mRecyclerView.setNestedScrollingEnabled(false);
                        mRecyclerView.setLayoutManager(manager);
                        mRecyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.line)));
                        // Rows are drawn from mList by position, so the list must not change while
                        // the dialog is shown.
                        BaseRecyclerAdapter<SearchResultBean.ShopAllBean> mAdapter = new BaseRecyclerAdapter<SearchResultBean.ShopAllBean>(mContext, mList, R.layout.search_business_recycler_item) {
                            @Override
                            public void convert(BaseRecyclerHolder holder, SearchResultBean.ShopAllBean item, int position, boolean isScrolling) {
                                holder.setText(R.id.business_recycler_item_name, mList.get(position).getShop_name());
                                RoundAngleImageView mShop_logo = (RoundAngleImageView) holder.getView(R.id.iv_icon);
                                UIUtil.loadImg(mContext, AppConfig.getImagePath(mList.get(position).getHeadimgurl()), mShop_logo, R.mipmap.logo_example);
                            }
                        };
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(RecyclerView parent, View view, int position) {
                                dialog.dismiss();
                                // bid is kept in the field so later refreshes and load-more
                                // requests stay on this shop.
                                bid = mList.get(position).getSid();
                                page = 1;
                                search(content,mList.get(position).getSid(),1);
                            }
                        });
                        holder.setOnClickListener(R.id.all_brand_linear, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                bid = "";
                                page = 1;
                                search(content,"",1);
                            }
                        });

                        holder.setOnClickListener(R.id.close_btn, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setHeight(460)
                .setShowBottom(true)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    /**
     * Dispatches on message.what, the tag given to xPost. For every parsed case, message.obj is
     * the reply body as a String. Unknown tags fall through, and false is always returned.
     */
    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            // obj is shown as a toast, and the pending favourite toggle is released so rows accept
            // taps again.
            case 256:
                ToastUtil.show(mContext, (String) message.obj);
                scGood = null;
                break;
            case 258: //搜索
                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    // A status of 1 means success; any other value shows the server's message and
                    // closes load-more.
                    if (json.optInt("status") == 1) {
                        mSimpleRefreshLayout.finishRefresh();
                        // A result that is missing, empty or a JSON boolean counts as no data, and
                        // only load-more is closed.
                        if (json.has("result") && !StringUtils.isEmpty(json.optString("result"))
                                && !(json.opt("result") instanceof Boolean)) {
                            mSimpleRefreshLayout.finishLoadMore(1000);
                            SearchResultBean bean = FastJsonTools.getPerson(json.optString("result"), SearchResultBean.class);
                            if (bean != null) {

                                if(bean.getIs_remark() == 0){
                                    isNeedRemark = false;
                                }else {
                                    isNeedRemark = true;
                                }
                                // The header shows the shop count, e.g. three shops give "品牌(3)".
                                count_shop =  bean.getShop_all().size();
                                mTotal_number.setText("品牌("+count_shop+")");
                                // Clear and addAll keep the same list object that the dialog
                                // adapter reads.
                                mList.clear();
                                mList.addAll(bean.getShop_all());
                                // pagenum from the reply goes to setGoodsAdapter as totalPage and
                                // decides whether goods is emptied first.
                                int totalPage = bean.getPagenum();
                                // An empty brand list marks the footer as having no more data. An
                                // empty list is still passed on so the no-data panel updates, and
                                // the extra toast appears only past page 1.
                                if (bean.getBrand_all().size() != 0 ) {
                                    lsJson = bean.getBrand_all();
                                    setGoodsAdapter(lsJson, totalPage);
                                } else {
                                    mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
                                    setGoodsAdapter(new ArrayList<SearchResultBean.BrandAllBean>(), totalPage);
                                    if (page != 1) {
                                        ToastUtil.show(mContext, "暂无更多数据");
                                    }
                                }
                            } else {

                                // A reply that cannot be parsed into SearchResultBean just shows
                                // the no-data panel.
                                rl_nodata.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mSimpleRefreshLayout.finishLoadMore();
                        }
                    } else {
                        mSimpleRefreshLayout.finishLoadMore();
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    mSimpleRefreshLayout.finishLoadMore();
                }
                break;
            case 260:
                try {
                    // Reply to a favourite add: result is the new collect id, stored as c_id so a
                    // later tap can remove it.
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        ToastUtil.show(mContext, "收藏成功");
                        // null means no collect tap is waiting.
                        if (scGood != null) {
                            scGood.setIs_shoucang("1");
                            scGood.setC_id(json.optString("result"));
                            // The row is looked up again at reply time. If it gives -1 the item is
                            // no longer in goods, and no row is redrawn.
                            int row = goods.indexOf(scGood);
                            if (row != -1) {
                                adapterGoods.notifyItemChanged(row);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // scGood is cleared whatever the outcome, including a parse failure, so favourite
                // taps work again.
                scGood = null;
                break;
            case 261:
                try {
                    JSONObject jobj1 = new JSONObject((String) message.obj);
                    if (jobj1.optInt("status") == 1) {
                        ToastUtil.show(mContext, "取消收藏成功");
                        if (scGood != null) {
                            scGood.setIs_shoucang("0");
                            // c_id is reset to "0" along with is_shoucang, so the next tap on this
                            // row goes down the add branch.
                            scGood.setC_id("0");
                            int row = goods.indexOf(scGood);
                            if (row != -1) {
                                adapterGoods.notifyItemChanged(row);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jobj1.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                scGood = null;
                break;

            // Cart-add reply: lowers the stock num of the size at add_child_pos in item add_pos by
            // one. The row is redrawn only when num reaches "0", e.g. "1" becomes "0" and triggers
            // notifyItemChanged, while "5" becomes "4" silently.
            case 262:
                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        ToastUtil.show(mContext, "加入购物车成功");
                        if (add_pos != -1 && add_child_pos != -1) {
                            // A num of 0 or below is left unchanged.
                            if (StringUtils.toInt(goods.get(add_pos).getSize().get(add_child_pos).getNum(), 0) > 0) {
                                goods.get(add_pos).getSize().get(add_child_pos).setNum(String.valueOf(StringUtils.toInt(goods.get(add_pos).getSize().get(add_child_pos).getNum(), 0) - 1));
                                if (goods.get(add_pos).getSize().get(add_child_pos).getNum().equals("0")) {
                                    adapterGoods.notifyItemChanged(add_pos);
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 263://咨询列表
                try {
                    JSONObject jsobj = new JSONObject((String) message.obj);
                    if (jsobj.optInt("status") == 1) {

                        if (jsobj.optJSONArray("result").length() > 0) {
                            // A non-empty result replaces AppConfig.answers with parsed AnswerBean
                            // items; an empty array sets it to null.
                            AppConfig.answers = FastJsonTools.getPersons(jsobj.optString("result"), AnswerBean.class);

                        } else {
                            AppConfig.answers = null;
                        }
                    } else {
                        ToastUtil.show(mContext, jsobj.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 264:
                try {
                    JSONObject jsonObject = new JSONObject((String) message.obj);
                    if (jsonObject.optInt("status") == 1) {
                        if (!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            MyBean bean = FastJsonTools.getPerson(jsonObject.optString("result"), MyBean.class);
                            if (bean != null) {
                                // Saves the user's avatar URL under "ImageUrl" in the "image"
                                // preferences. commit writes it synchronously before the chat
                                // message is sent.
                                mContext.getSharedPreferences("image", Context.MODE_PRIVATE).edit().putString("ImageUrl", bean.getUser().getHeadimgurl()).commit();
                                // This local content shadows the search-text field, which stays
                                // unchanged. The message combines commodityBean's content and
                                // skuid.
                                String content = "商品描述 : " + commodityBean.getContent() + "\n" +
                                        "商品编号:" + commodityBean.getSkuid();
                                // The message is sent to commodityBean's sid.
                                NtalketHelper.sendMsg(mContext, commodityBean.getSid(), content);
                            }
                        }

                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 265://获取商品分享

                try {
                    JSONObject jobj = new JSONObject((String) message.obj);
                    if (jobj.optInt("status") == 1) {
                        //分享
                        JSONObject res = jobj.optJSONObject("result");
                        // A commodity value that is missing or a JSON boolean opens nothing.
                        if (res.has("commodity") && !(res.opt("commodity") instanceof Boolean)) {
                            commoditys = FastJsonTools.getPersons(res.optString("commodity"), CommodityBean1.class);
                            if (commoditys.size() > 0) {

                                // An empty raise_price is treated as 0, e.g. "" gives 0.0 and
                                // "12.5" gives 12.5. The popup is given this activity, its handler
                                // and the HUD.
                                new ShowSharePopUtils(mHandler, svProgressHUD, commoditys, mContext, getSupportFragmentManager(), this, new Double(res.optString("raise_price").equals("") ? "0" : res.optString("raise_price")));

                            }
                        }

                    } else {
                        ToastUtil.show(mContext, jobj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }



    /**
     * Joins the content of every size of goods[pos] with single spaces and trims the result, e.g.
     * sizes "S" and "M" give "S M". An item with no sizes gives "".
     */
    private String getSpec(int pos) {
        String size = "";
        for (int j = 0; j < goods.get(pos).getSize().size(); j++) {
            size += (goods.get(pos).getSize().get(j).getContent() + " ");
        }
        return (size.trim());
    }


    /**
     * Bottom share dialog with one option per target. Each option dismisses the dialog and checks
     * that the target app's package is installed. If it is, it shows a loading HUD that cannot be
     * cancelled, copies title to the clipboard and starts ShareUtil with that target; otherwise it
     * shows a toast.
     */
    private void share(final String title, final List<String> imgs, final String webUrl) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    // The title goes to the clipboard before ShareUtil is started.
                                    StringUtils.copyText(mContext, title);
                                    new ShareUtil((BaseActivity) mContext, mHandler, SHARE_MEDIA.WEIXIN, title, imgs, webUrl);
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, title);
                                    new ShareUtil((BaseActivity) mContext, mHandler, SHARE_MEDIA.WEIXIN_CIRCLE, title, imgs, webUrl);
                                }

                            }
                        });

                        holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, title);
                                    new ShareUtil((BaseActivity) mContext, mHandler, SHARE_MEDIA.QQ, title, imgs, webUrl);
                                }


                            }
                        });

                        holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ空间");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, title);
                                    new ShareUtil((BaseActivity) mContext, mHandler, SHARE_MEDIA.QZONE, title, imgs, webUrl);
                                }

                            }
                        });

                        holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                                    ToastUtil.show(mContext, "您还没有安装微博");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, title);
                                    new ShareUtil((BaseActivity) mContext, mHandler, SHARE_MEDIA.SINA, title, imgs, webUrl);
                                }

                            }
                        });

                        holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(getSupportFragmentManager());
    }


    /**
     * Asks for a cart remark before adding. Cancel re-enables preView without adding, and OK
     * passes the typed text to buy. Outside taps cannot close the dialog, so one of these two
     * buttons must end it.
     */
    private void showRemakAdd(final View preView, int position, int pos, String s_id) {

        NiceDialog.init()
                .setLayoutId(R.layout.pop_remarks_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final EditText editText = (EditText) holder.getView(R.id.dialog_input_ext);
                        final TextView texNum = (TextView) holder.getView(R.id.text_input_number);
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                preView.setEnabled(true);
                                preView.setClickable(true);
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                                buy(preView,position,pos,s_id,editText.getText().toString());
                            }
                        });

                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // The counter shows the current length against 50. For example,
                                // "abc" shows 3/50 in main_color, and clearing the text returns to
                                // 0/50 in text_66.
                                if (editText.getText().toString().isEmpty()) {
                                    texNum.setTextColor(getResources().getColor(R.color.text_66));
                                    texNum.setText("0/50");
                                } else {
                                    texNum.setTextColor(getResources().getColor(R.color.main_color));
                                    texNum.setText(editText.getText().toString().length() + "/50");
                                }
                            }

                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                            }
                        });
                    }
                })
                .setShowBottom(false)
                .setMargin(30)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }


    /**
     *  是否直接添加购物车 还是备注
     * @param pos
     * @param pos1
     * @param s_id
     */
    private void toBuy(View preView,int pos,int pos1,String s_id){
        // isNeedRemark comes from the latest search reply, so the choice can change between pages.
        if(isNeedRemark){
            showRemakAdd(preView,pos,pos1,s_id);
        }else {
            buy(preView,pos,pos1,s_id,"");
        }
    }
    /**
     * 加入购物车
     *
     * @param pos  商品下标
     * @param pos1 选择的的第几个子类型下标
     * @param s_id
     */
    private void buy(final View v,int pos, int pos1,String s_id,String remark_textvlue) {
        //防止重复快速点击
        v.setClickable(false);
        // v stays unclickable until a callback below restores it. Each exit path sets clickable
        // and selected back to true.
        v.setSelected(false);
        // First request: fetch the current cart count before adding anything.
        final Object vars = UrlUtils.shop_car_num(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "0", 0, 6);
        // The item is captured now, so the add reply updates this object even if goods has been
        // refilled in the meantime; its row is found again with indexOf.
        final SearchResultBean.BrandAllBean addItem = goods.get(pos);
        //获取购物车数目
        OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php")
                .params("vars", vars.toString())
                .params("version", "v1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject obj = new JSONObject(response.body());
                            if (obj.optInt("status") == 1) {
                                // The cart holds at most 50: a num of 50 or more shows a warning
                                // and adds nothing, while 49 lets the add go ahead. A missing or
                                // non-numeric num is caught below and ends in a toast.
                                if (Integer.parseInt(obj.getJSONObject("result").getString("num")) >= 50) {
                                    v.setClickable(true);
                                    v.setSelected(true);
                                    LemonHello.getWarningHello("提示", "您的购物已满，不能添加了哦!")
                                            .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                                                @Override
                                                public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                    helloView.hide();
                                                }
                                            }))
                                            .show(mContext);
                                } else {

                                    // Stored before the add request so a reply under tag 262 can
                                    // find the item and size.
                                    add_pos = pos;
                                    add_child_pos = pos1;
                                    // The add is nested inside the count reply, so it only runs
                                    // after the limit check passes.
                                    OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php")
                                            .params("vars", UrlUtils.add_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), addItem.getCid(), s_id, addItem.getMoney(),remark_textvlue).toString())
                                            .params("version", "v1")
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onSuccess(Response<String> response) {
                                                    try {
                                                        JSONObject jsobj = new JSONObject(response.body());
                                                        if (jsobj.optInt("status") == 1) {
                                                            ToastUtil.show(mContext, jsobj.getString("message"));
                                                            v.setClickable(true);
                                                            v.setSelected(true);
                                                            // A pos1 of -1 means no size was chosen, so no stock
                                                            // num is lowered.
                                                            if (pos1 != -1) {
                                                                if (StringUtils.toInt(addItem.getSize().get(pos1).getNum(), 0) > 0) {
                                                                    addItem.getSize().get(pos1).setNum(String.valueOf(StringUtils.toInt(addItem.getSize().get(pos1).getNum(), 0) - 1));
                                                                    // The row is redrawn only when this size's stock
                                                                    // reaches "0" and the item is still listed.
                                                                    if (addItem.getSize().get(pos1).getNum().equals("0") && goods.indexOf(addItem) != -1) {
                                                                        adapterGoods.notifyItemChanged(goods.indexOf(addItem));
                                                                    }
                                                                }
                                                            }

                                                        } else {
                                                            // A failed add re-enables v and shows the server's
                                                            // message in a warning dialog.
                                                            v.setClickable(true);
                                                            v.setSelected(true);
                                                            LemonHello.getWarningHello("提示", jsobj.optString("message"))
                                                                    .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                                                                        @Override
                                                                        public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                                            helloView.hide();
                                                                        }
                                                                    }))
                                                                    .show(mContext);
                                                        }
                                                    } catch (JSONException e) {
                                                        e.printStackTrace();
                                                        v.setClickable(true);
                                                        v.setSelected(true);
                                                    }
                                                }

                                                @Override
                                                public void onError(Response<String> response) {
                                                    ToastUtil.show(mContext, "与服务器连接断开了，请重试!");
                                                    v.setClickable(true);
                                                    v.setSelected(true);
                                                }
                                            });
                                }
                            } else {
                                // A count reply with a status other than 1 re-enables v without
                                // any message.
                                v.setClickable(true);
                                v.setSelected(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            v.setClickable(true);
                            v.setSelected(true);
                            ToastUtil.show(mContext, "网络错误！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        ToastUtil.show(mContext, "与服务器连接断开了，请重试!");
                        v.setClickable(true);
                        v.setSelected(true);
                    }
                });
    }
}
