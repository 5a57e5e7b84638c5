/*
 * Shows a paged vertical list of shops for one category, with a placeholder layout when the list
 * is empty, and lets each row open a shop, a share page or a message. The selected index from the
 * arguments becomes mid, and initData posts a page request whose reply arrives in handleMessage
 * case 261. setAdapter then replaces or extends the list depending on page. Refresh and load-more
 * reset or advance page, and failListRequest rolls it back on failure. Share and profile requests
 * started from row buttons come back as cases 260 and 258, and pageStarted pairs the analytics
 * page start and end calls across resume, pause and visibility changes.
 */
package com.ixronex.oranges.fragment.child;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.BatchShareActivity;
import com.ixronex.oranges.activity.ShopActivity;
import com.ixronex.oranges.adapter.IndexRecyclerAdapter;
import com.ixronex.oranges.base.BaseFragment;
import com.ixronex.oranges.bean.CommodityBean1;
import com.ixronex.oranges.bean.IndexBean;
import com.ixronex.oranges.bean.LiveBannerBean;
import com.ixronex.oranges.bean.MyBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.fragment.IndexFragment;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.NtalketHelper;
import com.ixronex.oranges.util.ShowSharePopUtils;
import com.ixronex.oranges.util.StatisticalDataUtils;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.view.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.recyclerview.adapters.AlphaInAnimationAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播
 */
public class LiveFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    XRecyclerView recyclerView;
    @BindView(R.id.rl_nodata)
    RelativeLayout rl_nodata;
    public IndexRecyclerAdapter adapter;
    /**
     * Backing list handed to the adapter once and then changed in place, so notifyDataSetChanged
     * alone shows new rows.
     */
    public List<IndexBean> list;
    public List<CommodityBean1> commoditys;
    public LinearLayoutManager mLayoutManager;
    /**
     * Set by the third row button and read in case 258 to build the message text, so that reply
     * depends on a prior click.
     */
    IndexBean currentGood;
    /**
     * 类别id
     */
    public String mid;
    /**
     * 传过来的index
     */
    public int selectedIndex = 0;
    /**
     * 第几页
     */
    public int page = 1;
    /**
     * True from initData until a 261 or 256 message arrives, so the error case rolls page back
     * only when a list request was outstanding, not for share or profile requests.
     */
    private boolean listLoading;
    /**
     * Lets onPageStart and onPageEnd run once each per visible period, because onResume and
     * onPause are also called by hand from setUserVisibleHint.
     */
    private boolean pageStarted;
    /**
     * 创建Fragment的方法
     */
    public static LiveFragment newInstance(int index, SmartRefreshLayout refreshLayout) {
        LiveFragment fragment = new LiveFragment();
        //创建Bundle对象
        Bundle args = new Bundle();
        //向Bundle传数据
        args.putInt("selectedIndex", index);
        fragment.refreshLayout = refreshLayout;
        //将Bundle对象给Fragment
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * May be null; every use of it below is null-checked.
     */
    public RefreshLayout refreshLayout;

    /**
     * Only adopts the given layout when none is held yet, so one passed to newInstance is kept.
     */
    public void onMyLoadMore(RefreshLayout refreshlayout) {
        if(this.refreshLayout==null)this.refreshLayout = refreshlayout;
        // Incremented before the request. An empty load still leaves page advanced.
        page++;
        initData(page,false);
    }

    public void onMyRefresh(RefreshLayout refreshlayout) {
       if(this.refreshLayout==null)this.refreshLayout = refreshlayout;
        // Page 1 makes setAdapter clear the list before adding the reply, so refresh replaces
        // rather than appends.
        page = 1;
        initData(page,false);
    }
    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            // Falls back to 0 when the key is absent.
            selectedIndex = bundle.getInt("selectedIndex", 0);
        }
        // The string form of the index, for example 3 gives "3"; sent as the category in every
        // list request and compared with "7" in the row handlers.
        mid = String.valueOf(selectedIndex);
    }

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_live;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void initView(View view) {
        list = new ArrayList<>();
        commoditys = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {
        // Loads the current page, which is 1 on a newly made fragment.
        initData(page,false);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            Log.i("getUserVisibleHint", this.getClass().getSimpleName());
        }
        // Starts the analytics page only when the fragment is both resumed and visible, and only
        // once until onPause ends it.
        if (getUserVisibleHint() && !pageStarted) {
            pageStarted = true;
            MobclickAgent.onPageStart("LiveFragment");//统计页面
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageStarted) {
            pageStarted = false;
            MobclickAgent.onPageEnd("LiveFragment");
        }
    }
    /**
     * 商圈店铺   请求
     *
     * @param page
     */
    private void initData(int page, boolean refresh) {
        // Set before posting so a later 256 error can be matched to this request.
        listLoading = true;
        // Asks for page page of category mid, six items per page, with the stored user id and
        // token; message code 261 selects the list case in handleMessage.
        mHttpModeBase.xPost(261, UrlUtils.index_shops_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mid, page, 6), false);
    }

    /**
     * Undoes the increment from onMyLoadMore so the next load-more asks for the same page again,
     * e.g. page 3 fails, becomes 2, and the retry requests 3; page 1 is never lowered to 0.
     */
    private void failListRequest() {
        if (page > 1) page--;
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }
    /**
     * Filled from slide_show in case 261; the image URLs collected there are kept only in a local
     * list.
     */
    public List<LiveBannerBean> bannersList = new ArrayList<LiveBannerBean>();
    @Override
    public boolean handleMessage(Message msg) {
        JSONObject jsonObj;
        switch (msg.what) {
            case 256:    //错误
                String errorMsg = (String) msg.obj;
                ToastUtil.show(mContext, errorMsg);
                // Only a failure while the list request is pending rolls back page and stops the
                // refresh animation.
                if (listLoading) {
                    listLoading = false;
                    failListRequest();
                }
                break;
            case 261:   //数据
                // Cleared before parsing, so an error that arrives later does not roll page back
                // for a request that was answered.
                listLoading = false;
                try {
                    jsonObj = new JSONObject((String) msg.obj);
                    Log.i("initData", jsonObj.toString());
                    int status = jsonObj.optInt("status");
                    // Any other status shows the server message and rolls page back like an error.
                    if (status == 1) {
                        IndexFragment indexFragment = (IndexFragment) getParentFragment();
                        // Responses are dropped, without finishing the refresh, unless this
                        // fragment sits inside an IndexFragment. Since newInstance passes the
                        // layout only as a field, a recreated fragment has none until
                        // onMyLoadMore or onMyRefresh supplies one, so its calls are skipped.
                        if(indexFragment==null)break;
                        if(refreshLayout!=null){
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadMore();
                        }
                        JSONObject object = jsonObj.optJSONObject("result");
                        // The list is taken only when the key exists, its text is non-empty, it is
                        // not a boolean and it parses as a non-empty array; otherwise an empty
                        // list still goes to setAdapter so the placeholder updates. Example: an
                        // empty page 1 clears the list and shows the placeholder, while an empty
                        // page 2 leaves the list as is and tells the footer there is no more data.
                        if (object.has("list") && !StringUtils.isEmpty(object.optString("list")) && !(object.opt("list") instanceof Boolean) && object.optJSONArray("list") != null && object.optJSONArray("list").length() > 0) {
                            setAdapter(FastJsonTools.getPersons(object.optString("list"), IndexBean.class));
                        } else {
                            setAdapter(new ArrayList<IndexBean>());
                            if(page != 1 && refreshLayout != null) refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        // Same checks as for list, so a boolean or empty slide_show skips banner
                        // parsing.
                        if(object.has("slide_show")&& !StringUtils.isEmpty(object.optString("slide_show")) && !(object.opt("slide_show") instanceof Boolean)&& object.optJSONArray("slide_show").length() > 0)
                        {
                            bannersList = FastJsonTools.getPersons(object.optString("slide_show"), LiveBannerBean.class);
                        List<String> bannerImages = new ArrayList<String>();
                            for (int i = 0; i < bannersList.size(); i++) {
                                bannerImages.add(bannersList.get(i).getSlide_img());
                            }

                    }
                    }else {
                        ToastUtil.show(mContext, jsonObj.optString("message"));
                        failListRequest();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to the share button's request: on success it stores raise_price and, when
            // there are commodities, opens the share popup with them.
            case 260:

                try {
                    jsonObj = new JSONObject((String) msg.obj);
                    int status = jsonObj.optInt("status");
                    if (status == 1) {
                        JSONObject object = jsonObj.optJSONObject("result");
                        // Stored before the commodity check, so it is saved even when no popup is
                        // shown.
                        LoginUtil.setInfo("raise_price", object.optString("raise_price"));
                        if (object.has("commodity") && !(object.opt("commodity") instanceof Boolean)) {
                            commoditys = FastJsonTools.getPersons(object.optString("commodity"), CommodityBean1.class);
                            if (commoditys.size() > 0) {
                                // An empty raise_price is read as "0" so the Double conversion
                                // succeeds, e.g. "" gives 0.0 and "12.5" gives 12.5.
                                new ShowSharePopUtils(mHandler, svProgressHUD, commoditys, mContext, getChildFragmentManager(), getActivity(), new Double(object.optString("raise_price").equals("") ? "0" : object.optString("raise_price")));
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // Reply to the profile request that onBtn3Click sends only when mid is "7".
            case 258:   //个人数据
                try {
                    jsonObj = new JSONObject((String) msg.obj);
                    int status = jsonObj.optInt("status");
                    if (status == 1) {
                        if (!StringUtils.isEmpty(jsonObj.optString("result"))) {
                            MyBean bean = FastJsonTools.getPerson(jsonObj.optString("result"), MyBean.class);
                            if (bean != null) {
                                SharedPreferences sharedPreferences = mContext.getSharedPreferences("image", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // The head image URL is saved under ImageUrl in the "image"
                                // preferences before the message goes out.
                                editor.putString("ImageUrl", bean.getUser().getHeadimgurl());
                                editor.commit();
                                // Uses the row saved in currentGood, so it needs a prior
                                // onBtn3Click; the text carries that row's detail and skuid and is
                                // sent to its sid.
                                String text = "商品描述 : " + currentGood.getB_detail() + "\n" + "商品编号:" + currentGood.getSkuid();
                                NtalketHelper.sendMsg(mContext, currentGood.getSid(), text);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
        return false;
    }

    /**
     * Page 1 replaces the contents and later pages append, e.g. six rows from page 1 plus four
     * from page 2 give ten.
     */
    private void setAdapter(List<IndexBean> list) {
        if (page == 1)
            this.list.clear();
        this.list.addAll(list);
        // The placeholder follows the combined list size, so an empty later page keeps the rows
        // already shown.
        if (this.list.size() == 0) {
           rl_nodata.setVisibility(View.VISIBLE);
        } else {
            rl_nodata.setVisibility(View.GONE);
        }
        // The first call wraps the adapter in a 500 ms fade-in adapter and sets it on the recycler
        // view; later calls only finish the refresh and notify, since the adapter holds the same
        // list.
        if (adapter == null) {
            adapter = new
                    IndexRecyclerAdapter(mContext, this.list, mid);
            AlphaInAnimationAdapter animationAdapter = new AlphaInAnimationAdapter(adapter);
            animationAdapter.setDuration(500);
            recyclerView.setAdapter(animationAdapter);
        } else {
            if(refreshLayout!=null){
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
            }
            adapter.notifyDataSetChanged();
        }
        // The listener is set again on every call, and each handler reads the current list by
        // position.
        adapter.setOnItemClickListener(new IndexRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onBtn1Click(int position) {//店铺
                // Stops here when isLogin reports no login.
                if (!isLogin(getContext())) return;
                // With mid "7", a row whose is_display is "1" shows a toast instead of opening the
                // shop.
                if (mid.equals("7") && LiveFragment.this.list.get(position).getIs_display().equals("1")) {
                    ToastUtil.show(mContext, R.string.product_cannot_be_previewed);
                    return;
                }
                HashMap<String, String> map = new HashMap<>();
                map.put("b_name", LiveFragment.this.list.get(position).getB_name());
                // Records a statistics event carrying the shop name before opening the shop page.
                StatisticalDataUtils.statisticalData(getActivity(), "broadcast_detail", map);
                it = new Intent(mContext, ShopActivity.class);
                it.putExtra("isFirstGo","IS");
                it.putExtra("title", LiveFragment.this.list.get(position).getB_name());
                it.putExtra("bid", LiveFragment.this.list.get(position).getBid());
                it.putExtra("cid", LiveFragment.this.list.get(position).getCid());
                it.putExtra("mid", mid);
                startActivityForResult(it, 1);
            }

            @Override
            public void onBtn2Click(int position) {//分享
                // Posts with code 260, so the reply is handled by the share case in handleMessage.
                mHttpModeBase.xPost(260, UrlUtils.get_commodity_share(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), LiveFragment.this.list.get(position).getBid(), LiveFragment.this.list.get(position).getCid()), true);
            }

            @Override
            public void onBtn3Click(int position) {//问大牌
                currentGood = LiveFragment.this.list.get(position);
                // With mid "7" the profile is fetched first and the message is sent from case 258;
                // any other category opens the shop page without the login or display checks of
                // onBtn1Click.
                if (mid.equals("7")) {
                    mHttpModeBase.xPost(258, UrlUtils.my(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid")), false);
                } else {
                    it = new Intent(mContext, ShopActivity.class);
                    it.putExtra("isFirstGo","IS");
                    it.putExtra("title", LiveFragment.this.list.get(position).getB_name());
                    it.putExtra("bid", LiveFragment.this.list.get(position).getBid());
                    it.putExtra("cid", LiveFragment.this.list.get(position).getCid());
                    it.putExtra("mid", mid);
                    startActivityForResult(it, 1);
                }
            }

            @Override
            public void onBtn4Click(int position) {//分享
                // Same display rule as onBtn1Click, but without a login check.
                if (mid.equals("7") && LiveFragment.this.list.get(position).getIs_display().equals("1")) {
                    ToastUtil.show(mContext, R.string.product_cannot_be_previewed);
                    return;
                }
                it = new Intent(mContext, BatchShareActivity.class);
                it.putExtra("title", LiveFragment.this.list.get(position).getB_name());
                it.putExtra("bid", LiveFragment.this.list.get(position).getBid());
                it.putExtra("cid", LiveFragment.this.list.get(position).getCid());
                it.putExtra("content", LiveFragment.this.list.get(position).getB_detail());
                it.putExtra("Brandimage", LiveFragment.this.list.get(position).getTitle_img());
                startActivityForResult(it, 1);
                // The detail text is also passed to StringUtils.copyText after the share page is
                // started.
                StringUtils.copyText(mContext, LiveFragment.this.list.get(position).getB_detail());
            }

            @Override
            public void onBtn5Click(int position) {
                it = new Intent(mContext, ShopActivity.class);
                it.putExtra("isFirstGo","IS");
                it.putExtra("title", LiveFragment.this.list.get(position).getB_name());
                it.putExtra("bid", LiveFragment.this.list.get(position).getBid());
                it.putExtra("cid", LiveFragment.this.list.get(position).getCid());
                it.putExtra("mid", mid);
                startActivityForResult(it, 1);
            }

            @Override
            public void onItemClick(View view) {
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser && isResumed()) {
            onResume();
        } else if (!isVisibleToUser) {
            Log.i("setUserVisibleHint", this.getClass().getSimpleName());
            onPause();
        }
    }
}
