/*
 * Shows a product list that can be searched and filtered by brand, with pull-to-refresh, load-more
 * and, for each item, favourite, add-to-cart and share actions. Requests go out through
 * mHttpModeBase.xPost with a numeric code, and replies come back to handleMessage under that same
 * code. There they update the brand list, the goods list, an item's favourite state or a size's
 * stock. page is the next page to request: the first load, a refresh, a keyboard search and a
 * brand pick reset it to 1. Each non-empty search reply passes through setGoodsAdapter before page
 * moves on. scGood and add_pos/add_child_pos carry context from a tap to its reply.
 */
package com.ixronex.oranges.activity;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.ixronex.oranges.R;
import com.ixronex.oranges.adapter.ShopRecyclerAdapter;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.AnswerBean;
import com.ixronex.oranges.bean.BrandBean;
import com.ixronex.oranges.bean.CommodityBean1;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.ShareManager;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.view.SearchEditText;
import com.ixronex.oranges.widgets.SimpleBottomView;
import com.ixronex.oranges.widgets.SimpleLoadView;
import com.ixronex.oranges.widgets.SimpleRefreshView;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
   SearchEditText etSearch;
    @BindView(R.id.txt_brand)
    TextView txtBrand;

    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ShareManager shareManager;
    private OptionsPickerView pvNoLinkOptions;
    /**
     * Index of the last picked brand, used to open the picker on it again.
     */
    private int selPos = 0;
    /**
     * Next page to request. 1 means the list will be replaced and higher values append to it. It
     * moves on only after a non-empty result.
     */
    private int page = 1;
    /**
     * bid of the picked brand, copied from brands when a brand is selected.
     */
    private String bid = "";
    private int pos = -1;
    /**
     * Item whose favourite toggle is waiting for a reply; null when none is. Further taps are
     * ignored until that reply or an error arrives.
     */
    private CommodityBean1 scGood;
    /**
     * Outer and inner index of the item size last sent to the cart, read by the 262 reply to lower
     * that size's stock; -1 until the first buy tap.
     */
    private int add_pos = -1,add_child_pos = -1;
    private List<BrandBean> brands;
    private List<CommodityBean1> goods;
    private ShopRecyclerAdapter adapterGoods;
    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search);
    }

    @Override
    public void initView() {
        brands = new ArrayList<>();
        goods = new ArrayList<>();
        shareManager = new ShareManager(mContext);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.line)));
        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        //设置上拉加载View
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        //设置在底部的显示的view
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));
        initListener();
    }
/**
 * Both refresh callbacks use page. A refresh restarts at 1, while load-more asks for whatever page
 * the last non-empty reply left, e.g. 3 after pages 1 and 2 have arrived.
 */
private void initListener(){
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                search(page,true);
            }

            @Override
            public void onLoadMore() {
                search(page,true);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               // Only the keyboard's search action starts a new query. Returning false leaves the
               // editor's default handling of the action in place.
               if (actionId == EditorInfo.IME_ACTION_SEARCH){
                   page = 1;
                   search(page,true);
               }
                return false;
            }
        });
}
    @Override
    public void initData() {
        // The brand list for the picker comes from the search history reply (257), and the first
        // page of goods is requested right after it.
        mHttpModeBase.xPost(257, UrlUtils.search_history(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token")), true);
        page = 1;
        search(page,true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // 256 error, 257 search history, 258 search, 260 add collect, 261 delete collect, 262 add to cart, 263 answers
        switch (msg.what) {
            case 256:
                // An error ends any refresh or load animation and clears scGood, so a failed
                // favourite request does not block later favourite taps.
                mSimpleRefreshLayout.onRefreshComplete();
                String message = (String) msg.obj;
                ToastUtil.show(mContext, message);
                scGood = null;
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject result = jsonObject.optJSONObject("result");
                        // brands is replaced only when the reply has a brand key. An entry
                        // labelled 全部 with an empty bid goes first, so picker index 0 is always
                        // that entry.
                        if (result != null && result.has("brand")) {
                            brands.clear();
                            BrandBean all = new BrandBean();
                            all.setB_name("全部");
                            all.setBid("");
                            brands.add(all);
                            brands.addAll(FastJsonTools.getPersons(result.optString("brand"), BrandBean.class));
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                // The refresh animation ends whatever the reply holds, even when it fails to
                // parse.
                mSimpleRefreshLayout.onRefreshComplete();
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // The result must be a JSON array with at least one element. A missing
                        // key, an empty string, a boolean such as false or an empty array all take
                        // the else branch.
                        if (jsonObject.has("result") && !StringUtils.isEmpty(jsonObject.optString("result")) && !(jsonObject.opt("result") instanceof Boolean) && jsonObject.optJSONArray("result") != null && jsonObject.optJSONArray("result").length() > 0) {
                            setGoodsAdapter(FastJsonTools.getPersons(jsonObject.optString("result"), CommodityBean1.class));
                            // page moves on only after setGoodsAdapter, because that method needs
                            // page to still name the page just loaded to choose between replacing
                            // and appending.
                            page++;
                        } else {
                            // An empty list still runs setGoodsAdapter. On page 1 the old goods
                            // are cleared and the list shows empty; on later pages nothing is
                            // added and the user is told there is no more data.
                            setGoodsAdapter(new ArrayList<CommodityBean1>());
                            if (page != 1) {
                                ToastUtil.show(mContext, "暂无更多数据");
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 260:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "收藏成功");
                        if (scGood != null){
                        scGood.setIs_shoucang("1");
                        // The c_id from the result is kept so that a later tap can delete this
                        // favourite by that id.
                        scGood.setC_id(jsonObject.optString("result"));
                        // The row is looked up again instead of being kept from the tap, because a
                        // page-1 reload may have cleared goods in the meantime; indexOf then
                        // returns -1 and no row is redrawn.
                        int row = goods.indexOf(scGood);
                        if (row != -1) {
                            adapterGoods.notifyItemChanged(row);
                        }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // scGood is cleared after success, failure or an unparseable reply alike, which
                // allows favourite taps again.
                scGood = null;
                break;
            case 261:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "取消收藏成功");
                        if (scGood != null){
                            scGood.setIs_shoucang("0");
                            scGood.setC_id("0");
                            int row = goods.indexOf(scGood);
                            if (row != -1) {
                                adapterGoods.notifyItemChanged(row);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                scGood = null;
                break;
            case 262:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "加入购物车成功");
                        if (add_pos != -1 && add_child_pos != -1){
                            // The chosen size's stock num is lowered by one as an integer. For
                            // example, "3" becomes "2" with no redraw, while "1" becomes "0" and
                            // only then is the item redrawn. A num of 0 or less is left unchanged.
                            if (StringUtils.toInt(goods.get(add_pos).getSize().get(add_child_pos).getNum(),0)>0){
                                goods.get(add_pos).getSize().get(add_child_pos).setNum(String.valueOf(StringUtils.toInt(goods.get(add_pos).getSize().get(add_child_pos).getNum(),0)-1));
                                if (goods.get(add_pos).getSize().get(add_child_pos).getNum().equals("0")){
                                    adapterGoods.notifyItemChanged(add_pos);
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 263:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // A non-empty answer array replaces the shared AppConfig.answers, and an
                        // empty one sets it to null.
                        if (jsonObject.optJSONArray("result").length() > 0) {
                            AppConfig.answers = FastJsonTools.getPersons(jsonObject.optString("result"), AnswerBean.class);
                        }else {
                            AppConfig.answers = null;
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

    @Override
    @OnClick({R.id.txt_back, R.id.txt_brand})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_back:
               finish();
                break;
            case R.id.txt_brand:
               // The picker is built only after the 257 reply has filled brands; until then the
               // user gets a toast instead.
               if (brands != null && brands.size() > 0){
                   pvNoLinkOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
                       @Override
                       public void onOptionsSelect(int options1, int option2, int options3, View v) {

                           // Picking a brand stores its index and bid, puts its name on the button
                           // and restarts the search at page 1.
                           selPos = options1;
                           bid = brands.get(options1).getBid();
                           txtBrand.setText("搜索品牌：" + brands.get(options1).getB_name());
                           page = 1;
                           search(page,true);
                       }
                   }).setSelectOptions(selPos).setCancelColor(mContext.getResources().getColor(R.color.text_99))
                           .setSubmitColor(mContext.getResources().getColor(R.color.main_color))
                           .isCenterLabel(true).build();
                   // brands is the only column; the two null arguments leave the second and third
                   // picker columns empty.
                   pvNoLinkOptions.setNPicker(brands, null, null);

                   pvNoLinkOptions.show();
               }else {
                   ToastUtil.show(mContext,"未获取到品牌信息");
               }
                break;
        }
    }

    /**
     * Merges a page of results into goods, which the adapter shares. Example: with 10 goods shown
     * and page 2 returning 10, goods grows to 20, items 10 to 19 are reported as inserted and the
     * list scrolls to item 9, the last old one. On page 1 goods is cleared first and the whole set
     * is redrawn. The first call creates the adapter.
     */
    private void setGoodsAdapter(List<CommodityBean1> vip) {
        if (page == 1) {
            goods.clear();
        }
        goods.addAll(vip);
        if(adapterGoods == null) {
            adapterGoods = new ShopRecyclerAdapter(mContext,goods);
            recyclerView.setAdapter(adapterGoods);
        } else {
            if(page > 1) {
                adapterGoods.notifyItemRangeInserted(goods.size() - vip.size(), vip.size());
                recyclerView.smoothScrollToPosition(goods.size() - vip.size() - 1);
            } else {
                adapterGoods.notifyDataSetChanged();
            }
        }
        // The click listener is set again on every call and replaces the previous one. Its
        // callbacks index into goods by adapter position.
        adapterGoods.setOnItemClickListener(new ShopRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onBtn2Click(int pos) {
                mHttpModeBase.xPost(264, UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
                mHttpModeBase.xPost(4353, UrlUtils.get_shops_by_id_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"),goods.get(pos).getSid()), false);

            }

            @Override
            public void onBtn3Click(int pos) {
                alertShare(2,pos);
            }

            @Override
            public void onScClick(int pos) {
                // Only one favourite request may be pending, so taps made while scGood is set are
                // dropped.
                if (scGood != null) {
                    return;
                }
                // The item is recorded before the request so the reply can find it.
                scGood = goods.get(pos);
                // An item whose is_shoucang is "1" is removed from favourites by its c_id (reply
                // 261); any other value adds it by cid (reply 260).
                if (goods.get(pos).getIs_shoucang().equals("1")){
                    mHttpModeBase.xPost(261, UrlUtils.delete_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"),goods.get(pos).getC_id()), true);

                }else {
                    mHttpModeBase.xPost(260, UrlUtils.add_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), 2,"",goods.get(pos).getCid()), true);

                }
            }

            @Override
            public void onBuyClick(View v, int pos, int child_pos,String specString,View view) {

                // The indices are stored before the request so the 262 reply can find the size; a
                // second buy before that reply overwrites them.
                add_pos = pos;
                add_child_pos = child_pos;
                mHttpModeBase.xPost(262, UrlUtils.add_car(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"),goods.get(pos).getCid(),specString,goods.get(pos).getMoney(),""), true);

            }
        });
    }


    /**
     * Joins the content of each of the item's sizes with single spaces and trims the end, so sizes
     * S and M give "S M". An item with no sizes gives an empty string.
     */
    private String getSpec(int pos){
        String spec = "";
        for (int i = 0 ; i < goods.get(pos).getSize().size();i++){
            spec += goods.get(pos).getSize().get(i).getContent()+" ";
        }
        return spec.trim();
    }
    /**
     * Shows a share dialog for goods item pos. Type 1 shares the image with the plain content. Any
     * other type adds a price of money plus the user's raise_price and, when present, the size
     * list on a second line.
     */
    private void alertShare(final int type, final int pos) {
        // The dialog is 270 wide, and setOutCancel(false) keeps a tap outside it from closing it.
        NiceDialog.init().setLayoutId(R.layout.pop_alert_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

                        TextView txt_title = holder.getView(R.id.ok);
                        // The title shows the raise only when it is non-zero after truncation to
                        // an int. A raise_price of "5.8" shows "+5元", while "0.5" shows plain 分享.
                        if (type == 1 || new Double(LoginUtil.getInfo("raise_price")).intValue() == 0) {
                            txt_title.setText("分享");
                        } else {
                            txt_title.setText("分享(+" + new Double(LoginUtil.getInfo("raise_price")).intValue() + "元)");
                        }
                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is closed before sharing starts, and a loading
                                // message stays up while it runs.
                                dialog.dismiss();
                                SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                if (type == 1) {
                                    shareManager.setShareImage(goods.get(pos).getImg(), goods.get(pos).getContent());
                                } else {

                                    // The shared price adds the full raise_price, not the
                                    // truncated value in the title. Money "12.5" with a raise of
                                    // "5.8" gives 18.3, passed through formatDouble.
                                    double price = Double.parseDouble(goods.get(pos).getMoney()) + Double.parseDouble(LoginUtil.getInfo("raise_price"));
                                    if (StringUtils.isEmpty(SearchActivity.this.getSpec(pos))) {
                                        shareManager.setShareImage(goods.get(pos).getImg(), goods.get(pos).getContent() + " - ¥" + StringUtils.formatDouble(price));
                                    } else {
                                        shareManager.setShareImage(goods.get(pos).getImg(), goods.get(pos).getContent() +
                                                " - ¥" + StringUtils.formatDouble(price) + "\n" + SearchActivity.this.getSpec(pos));
                                    }

                                }
                            }
                        });
                    }
                })

                .setWidth(270)
                .setOutCancel(false)
                .show(getSupportFragmentManager());
    }
    private void search(int page, boolean showDialog) {
    }
}
