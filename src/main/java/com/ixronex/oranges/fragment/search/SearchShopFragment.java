/*
 * Shows a pageable list of search results for a keyword and lets the user favourite an item,
 * message its seller, share it and add it to the cart. Most requests go through
 * mHttpModeBase.xPost with a numeric code, and handleMessage dispatches each reply by that code,
 * updating the shared goods list and its adapter. Cart adds instead call OkGo directly in two
 * chained requests. The first page comes from the SearchResultBean handed to newInstance and later
 * pages come from search, with page and loadingMore tracking paging. scGood and the add_pos pair
 * record which item a pending reply belongs to.
 */
package com.ixronex.oranges.fragment.search;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.adapter.SearchBanderAdapter;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.base.BaseFragment;
import com.ixronex.oranges.bean.AnswerBean;
import com.ixronex.oranges.bean.CommodityBean1;
import com.ixronex.oranges.bean.MyBean;
import com.ixronex.oranges.bean.SearchResultBean;
import com.ixronex.oranges.bean.SpecBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.NtalketHelper;
import com.ixronex.oranges.util.ShareUtil;
import com.ixronex.oranges.util.ShowSharePopUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.Tools;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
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

public class SearchShopFragment extends BaseFragment {


    /**
     * Result handed in through the arguments; its brand list fills the first page without a
     * request.
     */
    private SearchResultBean bean;
    @BindView(R.id.simple_refresh)
    RefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Backing list of adapterGoods; the same instance is cleared and refilled but never replaced,
     * so the adapter keeps seeing every change.
     */
    private List<SearchResultBean.BrandAllBean> goods;
    private SearchBanderAdapter adapterGoods;
    private String bid = "";
    private int selPos = 0;
    private List<CommodityBean1> commoditys;
    /**
     * Page number of the latest search request. It is raised before a load-more and lowered again
     * when that request fails, so a failed page 3 leaves it at 2 and the next pull asks for page 3
     * again.
     */
    private int page = 1;
    private int pos = -1;
    /**
     * Item whose favourite toggle is waiting for a reply; null when none is. Further taps are
     * ignored until that reply or an error arrives.
     */
    private SearchResultBean.BrandAllBean scGood;
    /**
     * Item row and size row of the last cart add that passed the capacity check in buy; both stay
     * -1 until one does.
     */
    private int add_pos = -1;
    private int add_child_pos = -1;
    /**
     * When true, a cart add first opens the remark dialog; otherwise the item is added with an
     * empty remark.
     */
    private boolean isNeedRemark = true;
    /**
     * True from a load-more until its search reply arrives; only while it is true does an error
     * reply roll page back.
     */
    private boolean loadingMore = false;

    /**
     * Stores the result under bean and the keyword under content; initBundle reads them back under
     * the same keys.
     */
    public static SearchShopFragment newInstance(SearchResultBean bean, String content){
        SearchShopFragment fragment = new SearchShopFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean",bean);
        bundle.putString("content",content);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentViewById() {
        return R.layout.search_shop_fragment;
    }

    @Override
    protected void initBundle(Bundle b) {
        // With no arguments, both bean and content stay null.
        if (b != null){
            bean = (SearchResultBean) b.getSerializable("bean");
            content = b.getString("content");
        }
    }

    @Override
    protected void initView(View mContentView) {
        // goods has to exist before setGoodsAdapter runs, because that method clears it and
        // appends to it.
        goods = new ArrayList<>();
        commoditys = new ArrayList<>();
        lsJson = new ArrayList<SearchResultBean.BrandAllBean>();
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL, false));

        //刷新
        mSimpleRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts from page 1, so setGoodsAdapter clears the old rows when the
                // reply arrives. finishRefresh(1000) closes the header after a delay without
                // waiting for the reply, and case 258 closes it again on success.
                page = 1;
                search(content,page);
                refreshlayout.finishRefresh(1000);
            }
        });

        //加载
        mSimpleRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request is sent; the failure paths in
                // handleMessage undo this step.
                page++;
                loadingMore = true;
                search(content,page);
            }
        });

        //刷新头部
        mSimpleRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        //加载底部
        mSimpleRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    }

    @Override
    protected void initData() {
        // Fills the list from the passed result, so the first page shows without a network call.
        initData(bean);
    }

    /**
     * 搜索
     *
     * @param keyword
     */
    public void search(String keyword,int page) {
        // Posts with code 258, whose reply case 258 parses. The page used here is the parameter,
        // not the field, and the fourth argument is left empty.
        mHttpModeBase.xPost(258,
                UrlUtils.search(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token"),keyword,"",page),true);
    }

    private void setGoodsAdapter(List<SearchResultBean.BrandAllBean> list) {
        // Page 1 replaces the rows and any later page appends, for example 10 new items after 10
        // existing ones give 20 rows.
        if(page == 1) {
            goods.clear();
        }
        goods.addAll(list);
        // The adapter is created once over the same list; later calls only notify it.
        if (adapterGoods == null) {
            adapterGoods = new SearchBanderAdapter(mContext, goods);
            recyclerView.setAdapter(adapterGoods);
        } else {
            adapterGoods.notifyDataSetChanged();
        }
        // The listener is set again on every call; its callbacks read goods by position at click
        // time, not at bind time.
        adapterGoods.setOnItemClickListener(new SearchBanderAdapter.OnRecyclerViewItemClickListener() {

            @Override
            public void onScClick(int pos) {
                // Only one favourite toggle may be in flight; further taps are dropped until case
                // 260, 261 or 256 clears scGood.
                if (scGood != null) {
                    return;
                }
                scGood = goods.get(pos);
                // An item marked 1 is removed by its collection id C_id under code 261; any other
                // item is added by its Cid under code 260, and that reply supplies the new C_id.
                if(goods.get(pos).getIs_shoucang().equals("1")) {
                    mHttpModeBase.xPost(261,
                            UrlUtils.delete_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"),goods.get(pos).getC_id()),true);
                }
                else {
                    mHttpModeBase.xPost(260,
                            UrlUtils.add_collect(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), 2, "",
                                    goods.get(pos).getCid()),true);
                }
            }

            @Override
            public void onBtn2Click(int pos) {
                // The item is kept in goodBean because the reply to code 264 builds the seller
                // message from it.
                goodBean = goods.get(pos);
                mHttpModeBase.xPost(264,
                        UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")),false);

            }

            // Requests share data for the item by its brand and commodity ids; case 265 opens the
            // share popup from the reply.
            @Override
            public void onBtn3Click(int pos) {
                // 分享
                mHttpModeBase.xPost(265,
                        UrlUtils.get_commodity_share(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"),goods.get(pos).getBid(),goods.get(pos).getCid()),true);
            }

            @Override
            public void onItemClick(View view) {
            }

            // Cart adds go through toBuy, which may ask for a remark first.
            @Override
            public void onBuyClick(View view, int position,int pos,String s_id) {
                /**
                 * 添加购物车
                 */
                toBuy(view,position,pos,s_id);



            }
        });
    }

    /**
     * lsJson holds the first page's list, and content is the keyword reused for every page
     * request.
     */
    List<SearchResultBean.BrandAllBean> lsJson;
    SearchResultBean.BrandAllBean goodBean;
    String content;

    /**
     * bean must be non-null here, since its brand list is read without a check.
     */
    protected void initData(SearchResultBean bean) {
        lsJson = bean.getBrand_all();
        setGoodsAdapter(lsJson);
    }


    @Override
    public boolean handleMessage(Message msg) {
        // Each case handles the reply to the request posted with the same code; every path returns
        // false.
        switch (msg.what) {
            //提示错误
            case 256:
                // Error reply: clearing scGood unlocks favourite taps, and if a load-more was
                // pending its page is rolled back and the footer closed.
                String e = (String) msg.obj;
                ToastUtil.show(mContext, e);
                scGood = null;
                if (loadingMore) {
                    loadingMore = false;
                    page--;
                    mSimpleRefreshLayout.finishLoadMore();
                }
                break;
            case 258:
                // Reset first, so a later error reply does not roll back a page that has already
                // been answered.
                loadingMore = false;
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        mSimpleRefreshLayout.finishRefresh();
                        // A missing, empty or boolean result counts as no rows. On page 1 this
                        // clears the list; on later pages the rows stay, the footer is marked as
                        // having no more data and a toast is shown.
                        if (jsonObject.has("result") && !StringUtils.isEmpty(jsonObject.optString("result")) && !(jsonObject.opt("result") instanceof Boolean)) {
                            setGoodsAdapter(FastJsonTools.getPerson(jsonObject.optString("result"), SearchResultBean.class).getBrand_all());
                            // Closes the footer after a delay while leaving further pages
                            // loadable.
                            mSimpleRefreshLayout.finishLoadMore(1000);
                        } else {
                            mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
                            setGoodsAdapter(new ArrayList<SearchResultBean.BrandAllBean>());
                            if(page != 1) {
                                ToastUtil.show(mContext, "暂无更多数据");
                            }
                        }
                    } else {
                        // On a failed status the message is shown and a load-more's page is rolled
                        // back, but page never drops below 1.
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                        mSimpleRefreshLayout.finishLoadMore();
                        if (page > 1) {
                            page--;
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                    mSimpleRefreshLayout.finishLoadMore();
                    if (page > 1) {
                        page--;
                    }
                }
                break;

            /*收藏*/
            case 260:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "收藏成功");
                        if(scGood != null) {
                            // The result field is the new collection id, kept so that a later tap
                            // can delete this entry.
                            scGood.setIs_shoucang("1");
                            scGood.setC_id(jsonObject.optString("result"));
                            // The row is looked up again because the list may have changed since
                            // the tap; if a refresh removed the item, only the bean is updated.
                            int row = goods.indexOf(scGood);
                            if (row != -1) {
                                adapterGoods.notifyItemChanged(row);
                            }
                        }

                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                // Cleared whatever the outcome, so the next favourite tap is accepted.
                scGood = null;
                break;
            /*取消收藏*/
            case 261:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "取消收藏成功");
                        if(scGood != null) {
                            // Resets the bean to its not-collected values so the next tap goes
                            // through the add path.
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
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                scGood = null;
                break;

            /*添加购物车*/
            case 262:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        ToastUtil.show(mContext, "加入购物车成功");

                        // Uses the positions saved in buy. The num of the chosen size drops by
                        // one, and the row is redrawn only when it reaches 0: num 1 becomes 0 and
                        // redraws, while num 3 becomes 2 without a redraw.
                        if (add_pos != -1 && add_child_pos != -1){
                            if (StringUtils.toInt(goods.get(add_pos).getSize().get(add_child_pos).getNum(), 0) > 0) {
                                goods.get(add_pos).getSize().get(add_child_pos).setNum(String.valueOf(StringUtils.toInt(
                                        goods.get(add_pos).getSize().get(add_child_pos).getNum(), 0) - 1));
                                if (goods.get(add_pos).getSize().get(add_child_pos).getNum().equals("0")) {

                                    //更新
                                    adapterGoods.notifyItemChanged(add_pos);
                                }
                            }
                        }

                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                break;
            /*答案*/
            case 263:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // A non-empty array replaces the shared AppConfig.answers, and an empty
                        // one sets it to null.
                        if (jsonObject.optJSONArray("result").length() > 0) {
                            AppConfig.answers = FastJsonTools.getPersons(jsonObject.optString("result"), AnswerBean.class);
                        } else {
                            AppConfig.answers = null;
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                break;
            case 264:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // Once the profile parses, its head image URL is saved under ImageUrl in
                        // the image preferences. Then a message with goodBean's description and
                        // sku is sent to the item's seller id.
                        if(!StringUtils.isEmpty(jsonObject.optString("result"))) {
                            MyBean mybean = FastJsonTools.getPerson(jsonObject.optString("result"),MyBean.class);
                            if(mybean != null) {
                                mContext.getSharedPreferences("image",0).edit().putString("ImageUrl",mybean.getUser().getHeadimgurl()).commit();
                                String content1 = "商品描述 : " + goodBean.getContent() + "\n商品编号:" + goodBean.getSkuid();
                                NtalketHelper.sendMsg(mContext,goodBean.getSid(), content1);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                break;
            case 265:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject jRet = jsonObject.optJSONObject("result");

                        // The popup is built only when commodity is present, is not a boolean and
                        // parses to at least one entry.
                        if(jRet.has("commodity") && !(jRet.opt("commodity") instanceof Boolean)) {
                            commoditys = FastJsonTools.getPersons(jRet.optString("commodity"), CommodityBean1.class);
                            if(commoditys.size() > 0) {
                                // An empty raise_price becomes 0 before it is converted to a
                                // Double.
                                new ShowSharePopUtils(mHandler, svProgressHUD, commoditys,
                                        mContext, getChildFragmentManager(),
                                        getActivity(), new Double(jRet.optString("raise_price").equals("") ? "0" : jRet.optString("raise_price")));
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
            default:
                break;
        }
        return false;
    }

    /**
     * 规格内容，以空格分隔
     *
     * @param pos
     * @return
     */
    private String getSpec(int pos) {
        // Joins the content of every size with spaces; for sizes S and M the loop yields S M plus
        // a trailing space that trim drops, and an item with no sizes gives an empty string.
        String s = "";
        for (int i = 0; i < goods.get(pos).getSize().size(); i++) {
            s += goods.get(pos).getSize().get(i).getContent() + " ";
        }
        return s.trim();
    }

    @Override
    public void onClick(View v) {
    }


    /**
     * 分享方法
     */
    private void share(final String content, final List<String> images,
                       final String cid) {
        //分享弹出框
        NiceDialog.init()
                .setLayoutId(R.layout.pop_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // Each platform button closes the dialog, checks that the target app's
                        // package is installed and otherwise shows a toast. If it is installed,
                        // the button shows a loading HUD, copies content to the clipboard and
                        // starts ShareUtil for that platform.
                        holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    StringUtils.copyText(mContext, content);
                                    //启动分享
                                    new ShareUtil((BaseActivity) mContext, mHandler, SHARE_MEDIA.WEIXIN, content, images, cid);
                                }
                            }
                        });
                        // The remaining buttons repeat the same steps with their own package name
                        // and SHARE_MEDIA value.
                        holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                } else {
                                    SimpleHUD.showLoadingMessage(mContext, "开始分享...", false);
                                    //启动分享
                                    StringUtils.copyText(mContext, content);
                                    new ShareUtil((BaseActivity) mContext, mHandler, SHARE_MEDIA.WEIXIN_CIRCLE, content, images, cid);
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
                                    StringUtils.copyText(mContext, content);
                                    //启动分享
                                    new ShareUtil((BaseActivity) mContext, mHandler, SHARE_MEDIA.QQ, content, images, cid);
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
                                    StringUtils.copyText(mContext, content);
                                    //启动分享
                                    new ShareUtil((BaseActivity) mContext, mHandler, SHARE_MEDIA.QZONE, content, images, cid);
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
                                    StringUtils.copyText(mContext, content);
                                    //启动分享
                                    new ShareUtil((BaseActivity) mContext, mHandler, SHARE_MEDIA.SINA, content, images, cid);
                                }

                            }
                        });
                        // Cancel only closes the dialog.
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
                .show(getFragmentManager());
    }

    /**
     * Opens the remark dialog; buy runs only through OK, and Cancel re-enables the tapped view.
     */
    private void showRemakAdd(View view,int pos,int childPos,String s_id) {
        //备注弹出框

        NiceDialog.init()
                .setLayoutId(R.layout.pop_remarks_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        final EditText editText = (EditText) holder.getView(R.id.dialog_input_ext);
                        final TextView texNum = (TextView) holder.getView(R.id.text_input_number);

                        holder.setOnClickListener(R.id.cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                view.setEnabled(true);
                                view.setClickable(true);
                            }
                        });
                        holder.setOnClickListener(R.id.ok, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                buy(view,pos,childPos,s_id,editText.getText().toString());
                            }
                        });
                        editText.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before,
                                                      int count) {
                                // The counter shows the current length out of 50, for example
                                // 12/50, grey when empty and in the main colour otherwise.
                                if (editText.getText().toString().isEmpty()) {
                                    texNum.setTextColor(getResources().getColor(R.color.text_66));
                                    texNum.setText("0/50");
                                } else {
                                    texNum.setTextColor(getResources().getColor(R.color.main_color));
                                    texNum.setText(editText.getText().toString().length() + "/50");
                                }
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
                .show(getFragmentManager());

    }

    /**
     * Chooses between the remark dialog and a direct add with an empty remark.
     */
    private void toBuy(View view,int pos,int childPos,String s_id) {
        if(isNeedRemark){
            showRemakAdd(view,pos,childPos,s_id);
        } else {
            buy(view,pos,childPos,s_id,"");
        }
    }

    /**
     * Sends two chained requests: the first reads the cart count, and the second adds the item
     * only if the cart holds fewer than 50. The tapped view stays unclickable and unselected until
     * a path sets both back to true. Those paths are a full cart, a success or failed status, a
     * parse error and a network error.
     */
    private void buy(final View v, final int pos,int child_pos, final String s_id,String remark) {
        v.setClickable(false);
        v.setSelected(false);
        String vars = UrlUtils.shop_car_num(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "0", 0, 6).toString();
        // The item is captured now, so the later num update hits this bean even if goods is
        // refreshed in between.
        final SearchResultBean.BrandAllBean addItem = goods.get(pos);

        OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php").params("vars", vars, new boolean[0]).params("version", "v1", new boolean[0]).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    if (jsonObject.optInt("status") == 1) {
                        // A count of 50 or more blocks the add: 50 shows the full-cart warning,
                        // while 49 goes on to add_car.
                        if(Integer.parseInt(jsonObject.getJSONObject("result").getString("num")) >= 50) {
                            v.setClickable(true);
                            v.setSelected(true);
                            LemonHello.getWarningHello("提示", "您的购物已满，不能添加了哦!")
                                    .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                                        @Override
                                        public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                            helloView.hide();
                                        }
                                    })).show(mContext);

                        } else {
                        /*添加购物车*/
                            add_pos = pos;
                            // Saved for the case 262 handler; the callback below uses its own
                            // captured values instead.
                            add_child_pos = child_pos;
                            OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php").params("vars",
                                    UrlUtils.add_car(LoginUtil.getInfo("userid"),
                                            LoginUtil.getInfo("token"),
                                            addItem.getCid(),
                                            s_id,
                                            addItem.getMoney(),remark).toString(), new boolean[0]).params("version", "v1", new boolean[0]).execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(response.body());
                                    /*加入购物车成功回调结果集*/
                                        if (jsonObject.optInt("status") == 1) {
                                            // On success the server's message is shown and the
                                            // view re-enabled before the size count is updated.
                                            ToastUtil.show(mContext, jsonObject.getString("message"));
                                            v.setClickable(true);
                                            v.setSelected(true);

                                            // A child_pos of -1 means no size row, so nothing is
                                            // decremented. Otherwise num drops by one, and the row
                                            // redraws at the item's current index once num reaches
                                            // 0.
                                            if (child_pos != -1){
                                                if (StringUtils.toInt(addItem.getSize().get(child_pos).getNum(), 0) > 0) {
                                                    addItem.getSize().get(child_pos).setNum(String.valueOf(StringUtils.toInt(
                                                            addItem.getSize().get(child_pos).getNum(), 0) - 1));
                                                    if (addItem.getSize().get(child_pos).getNum().equals("0") && goods.indexOf(addItem) != -1) {

                                                        //更新
                                                        adapterGoods.notifyItemChanged(goods.indexOf(addItem));
                                                    }
                                                }
                                            }

                                        } else {
                                            v.setClickable(true);
                                            v.setSelected(true);
                                            LemonHello.getWarningHello("提示", jsonObject.optString("message"))
                                                    .addAction(new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                                                        @Override
                                                        public void onClick(LemonHelloView helloView, LemonHelloInfo helloInfo, LemonHelloAction helloAction) {
                                                            helloView.hide();
                                                        }
                                                    })).show(mContext);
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
                            /*添加购物车end*/
                            });

                        }
                    } else {
                        // A failed status on the count request just re-enables the view without a
                        // message.
                        v.setClickable(true);
                        v.setSelected(true);
                    }
                } catch (Exception e) {
                    // Catches any failure while reading the count reply, including a num that
                    // parseInt rejects.
                    e.printStackTrace();
                    v.setClickable(true);
                    v.setSelected(true);
                    ToastUtil.show(mContext, "网络错误！");
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Network failure of the count request; the view is re-enabled so the user can
                // retry.
                ToastUtil.show(mContext, "与服务器连接断开了，请重试!");
                v.setClickable(true);
                v.setSelected(true);
            }
        });
    }
}
