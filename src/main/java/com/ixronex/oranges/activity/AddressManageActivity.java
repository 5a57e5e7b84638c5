/*
 * Shows the signed-in user's shipping addresses as a paged list, where the user can search, add,
 * edit, delete, set a default or pick one. Every server call goes through mHttpModeBase.xPost with
 * a request code, and the reply comes back to handleMessage under that code. Code 257 is the list,
 * 258 covers both set-default and delete, and 256 is a failure carrying a message. pageIndex is
 * shared state: refresh resets it to 1, load-more raises it, and failure replies lower it again so
 * the next load-more asks for the same page. Adding or editing opens AddAddressActivity with
 * request 4096, and a successful return reloads page one.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.AddressBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.widgets.CustomRefreshHeader;
import com.ixronex.oranges.widgets.search.SearchFragment;
import com.ixronex.oranges.widgets.search.custom.IOnSearchClickListener;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressManageActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.simple_refresh)
    SmartRefreshLayout mSimpleRefreshLayout;
    @BindView(R.id.rl_no_address)
    RelativeLayout rl_no_address;
    @BindView(R.id.address_top_id)
    RelativeLayout address_top_id;
    @BindView(R.id.et_search)
    ImageView etSearch;

    private LinearLayoutManager mLayoutManager;
    private BaseRecyclerAdapter<AddressBean> adapter;
    /**
     * Holds the last page parsed from a list reply; the adapter keeps its own accumulated list,
     * which clickItem reads.
     */
    List<AddressBean> list = new ArrayList<>();
    /**
     * Search keyword sent with each list request; the search fragment sets it and the back icon
     * clears it when leaving search.
     */
    String name = "";
    /**
     * When true, tapping a row returns that address to the caller instead of opening the editor.
     */
    private boolean isChoose = false;
    /**
     * The progress indicator is shown only until the first list reply arrives, which turns this
     * off for later requests.
     */
    private boolean isShowProgress = true;
    /**
     * One-based page number sent as pagenum; each page holds up to 15 addresses.
     */
    private int pageIndex = 1;
    private SearchFragment searchFragment;
    private AlertView alertView;

    /**
     * Chooses which result code a picked address is returned with: 8193 when true, 8192 otherwise.
     */
    private boolean isShopping;

    /**
     * Set after a search so the back icon first clears the search instead of closing the screen.
     */
    private boolean isSearch;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address_manage);
    }

    @Override
    public void initView() {
        // Makes the status bar white with dark icons and pushes the top bar below it so the two do
        // not overlap.
        ImmersionBar.with(this).transparentStatusBar().statusBarColor(R.color.white).statusBarDarkFont(true).titleBarMarginTop(address_top_id).init();
        searchFragment = SearchFragment.newInstance();
        // Both flags default to false when the caller sends no extra, which gives the plain manage
        // mode.
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        isShopping = getIntent().getBooleanExtra("isShopping", false);
        initRefreshRv();
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch();
            }
        });
        searchFragment.setOnSearchClickListener(new IOnSearchClickListener() {
            @Override
            public void OnSearchClick(String content) {
                // Hides the empty-list panel left by an earlier empty result; a new empty first
                // page shows it again.
                rl_no_address.setVisibility(View.GONE);
                name = content;
                refresh();//内容搜索
                isSearch = true;
            }
        });
    }

    public void showSearch() {
        searchFragment.show(getSupportFragmentManager(), "SearchFragment");
    }

    @Override
    public void initData() {
        refresh();
    }

    private void initRefreshRv() {
        mLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        adapter = new BaseRecyclerAdapter<AddressBean>(mContext, R.layout.layout_address_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, AddressBean bean, int position, boolean isScrolling) {
                // Rows with a null bean are left unbound.
                if (bean != null) {
                    holder.setText(R.id.txt_name, bean.getName());
                    holder.setText(R.id.txt_phone, bean.getPhone());
                    holder.setText(R.id.txt_address, bean.getAddress());
                    setDefault_addres(bean, holder, position);
                    holder.setOnClickListener(R.id.txt_default, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A default flag of "1" marks the current default; tapping it again
                            // only shows a toast and sends no request.
                            if ("1".equals(bean.getIs_default())) {
                                ToastUtil.show(mContext, "已是默认地址");
                            } else {
                                setDefaultAddress(bean.getAid());
                            }
                        }
                    });
                    holder.setOnClickListener(R.id.txt_edit, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            it = new Intent(mContext, AddAddressActivity.class);
                            it.putExtra("AddressBean", bean);
                            // Request code 4096 makes onActivityResult reload page one when the
                            // editor returns OK with data.
                            startActivityForResult(it, 4096);
                        }
                    });
                    holder.setOnClickListener(R.id.txt_del, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showDeleteDialog(bean.getAid());
                        }
                    });
                }
            }

        };
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView parent, View view, int position) {
                clickItem(position);
            }
        });
        mSimpleRefreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));
        mSimpleRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refresh();
            }
        });
        mSimpleRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for the next page; if that request fails, handleMessage steps
                // pageIndex back.
                pageIndex++;
                getAddressList();
            }
        });
    }

    /**
     * @desc 设置默认地址的显示状态
     */
    public void setDefault_addres(AddressBean bean, BaseRecyclerHolder holder, int position) {
        // "1" means default; the same view shows either label and toggles its selected state, so
        // the layout can style both.
        if (bean.getIs_default().equals("1")) {
            holder.setText(R.id.txt_default, "默认地址");
            holder.setSelected(R.id.txt_default, true);
        } else {
            holder.setText(R.id.txt_default, "设为默认");
            holder.setSelected(R.id.txt_default, false);
        }

    }

    public void clickItem(int position) {
        // In choose mode the picked row is sent back in the "address" extra and this screen
        // closes.
        if (isChoose) {
            it = new Intent();
            // The position indexes the adapter's accumulated list, which spans all loaded pages.
            it.putExtra("address", adapter.getList().get(position));
            if (isShopping) {
                setResult(8193, it);
            } else {
                setResult(8192, it);
            }
            finish();
        } else {
            it = new Intent(mContext, AddAddressActivity.class);
            it.putExtra("AddressBean", adapter.getList().get(position));
            startActivityForResult(it, 4096);
        }

    }

    private void refresh() {
        // Starting from page 1 makes setUI clear the adapter before it adds the reply.
        pageIndex = 1;
        getAddressList();
    }

    /**
     * 获取收货地址列表
     */
    private void getAddressList() {
        try {
            // UrlUtils supplies the base params, and paging is added to them; with pageIndex 3 the
            // request asks for addresses 31 to 45.
            JSONObject params = UrlUtils.addr_list(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), name)
                    .put("pagenum", pageIndex)
                    .put("pagesize", 15);
            // The reply arrives in handleMessage as code 257, or as 256 on failure.
            mHttpModeBase.xPost(257, params, isShowProgress);
        } catch (JSONException e) {
        }
    }

    /**
     * 设为默认地址
     *
     * @param aid 地址id
     */
    private void setDefaultAddress(String aid) {
        // An empty or null id stops here with a toast, so no request is sent.
        if (TextUtils.isEmpty(aid)) {
            ToastUtil.show(mContext, "未获取到地址信息");
            return;
        }
        mHttpModeBase.xPost(258, UrlUtils.set_default_addr(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), aid), true);
    }

    private void deleteAddress(String aid) {
        if (TextUtils.isEmpty(aid)) {
            ToastUtil.show(mContext, "未获取到地址信息");
            return;
        }
        // Shares code 258 with setDefaultAddress, so both replies end in the same reload of page
        // one.
        mHttpModeBase.xPost(258, UrlUtils.delete_addr(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), aid), true);

    }

    /**
     * Runs only for a successful list reply; it ends the refresh spinner and the load-more footer.
     */
    private void setUI(List<AddressBean> newsList) {
        rl_no_address.setVisibility(View.GONE);
        mSimpleRefreshLayout.finishRefresh();
        // Page 1 replaces the list; later pages are appended after the rows already shown.
        if (pageIndex == 1) {
            adapter.clear();
        }
        adapter.addList(newsList);
        // A short page means the server has no more rows: 15 rows keep load-more open, while 7
        // rows close it with no more data.
        if (newsList.size() < 15) {
            mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mSimpleRefreshLayout.finishLoadMore();
        }

    }

    @Override
    @OnClick({R.id.iv_left, R.id.txt_add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                // Back from a search clears the keyword and reloads the full list instead of
                // closing the screen.
                if (isSearch) {
                    name="";
                    refresh();
                    isSearch = false;
                } else {
                    finish();
                }
                break;
            case R.id.txt_add_address:
                it = new Intent(mContext, AddAddressActivity.class);
                startActivityForResult(it, 4096);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with a non-null intent reloads; a cancelled editor leaves the list as
        // it was.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                switch (requestCode) {
                    case 4096:
                        refresh();
                        break;
                }
            }
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Failure reply: both spinners stop and a failed load-more is rolled back, for example
            // from page 3 to 2, so pulling up again retries page 3.
            case 256:
                mSimpleRefreshLayout.finishRefresh();
                mSimpleRefreshLayout.finishLoadMore();
                if (pageIndex > 1) {
                    pageIndex--;
                }
                String opinion2 = (String) msg.obj;
                ToastUtil.show(mContext, opinion2);
                break;
            case 257:
                // Later list requests, such as load-more and reloads, run without the progress
                // indicator.
                isShowProgress = false;
                // The keyboard is closed here because a list reply may follow a search.
                StringUtils.closeKeyBorder(mContext, etSearch);
                try {
                    JSONObject jsonobject = new JSONObject((String) msg.obj);
                    if (jsonobject.optInt("status") == 1) {
                        // A missing result and an empty result both count as no data.
                        if (!StringUtils.isEmpty(jsonobject.optString("result"))) {//判断请求下来的字符串数据 是null   还是 ""
                            list = FastJsonTools.getPersons(jsonobject.optString("result"), AddressBean.class);
                            setUI(list);
                        } else {
                            // An empty page still goes through setUI so the spinners stop and
                            // load-more closes; the empty panel appears only when page 1 is empty.
                            setUI(new ArrayList<AddressBean>());
                            if (pageIndex == 1) {
                                rl_no_address.setVisibility(View.VISIBLE);
                            }
                        }

                    } else {
                        // A status other than 1 is treated like a failure: the spinners stop and
                        // pageIndex steps back after a load-more.
                        mSimpleRefreshLayout.finishRefresh();
                        mSimpleRefreshLayout.finishLoadMore();
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        ToastUtil.show(mContext, jsonobject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject jsonobject = new JSONObject((String) msg.obj);
                    if (jsonobject.optInt("status") == 1) {
                        // Success of either set-default or delete reloads page one, so the list
                        // shows the new state.
                        refresh();
                    } else {
                        ToastUtil.show(mContext, jsonobject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        return false;
    }

    private void showDeleteDialog(final String aid) {
        // The dialog has a cancel button and one confirm button.
        alertView = new AlertView(null, "确认删除此地址？", "取消",
                null, new String[]{"确定"}, mContext, AlertView.Style.Alert,
                new com.bigkoo.alertview.OnItemClickListener() {
                    @Override
                    public void onItemClick(Object o, int position) {
                        // Only the confirm button, at position 0, leads to the delete request.
                        if (position == 0) {
                            deleteAddress(aid);
                        }
                    }
                });
        alertView.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open delete dialog first; a second back then leaves the screen.
        if (alertView != null && alertView.isShowing()) {
            alertView.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
