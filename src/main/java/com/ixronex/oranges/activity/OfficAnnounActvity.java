/*
 * Shows a paged list of announcements of one type, titled with the name from the launching Intent;
 * tapping an item opens its detail screen. Pull-down resets page to 1 and reloads, pull-up
 * requests the current page, and initData sends the first request. handleMessage parses each reply
 * and passes the items to setAdapter, which appends them to the shared list or replaces it. page
 * moves forward only after a non-empty reply, so an empty or failed load-more asks for the same
 * page again.
 */
package com.ixronex.oranges.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.MessageListBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.UIUtil;
import com.ixronex.oranges.view.RoundAngleImageView;
import com.ixronex.oranges.widgets.SimpleBottomView;
import com.ixronex.oranges.widgets.SimpleLoadView;
import com.ixronex.oranges.widgets.SimpleRefreshView;

import info.wangchen.simplehud.SimpleHUD;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficAnnounActvity extends BaseActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;

    private LinearLayoutManager mLayoutManager;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_offic_announ_actvity);
    }

    private String type;
    private String name;

    @BindView(R.id.txt_title)
    TextView mTitle;

    @Override
    public void initView() {
        Intent intent = getIntent();
        // Read here because initData and every refresh send this type with the request.
        type = intent.getStringExtra("type");
        name = intent.getStringExtra("name");
        mTitle.setText(name);
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);

        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                // Setting page to 1 first makes setAdapter clear the old rows when the reply
                // lands.
                page = 1;
                initClick(type, page);
            }

            @Override
            public void onLoadMore() {
                // page is not advanced here; handleMessage already moved it past the last page
                // that loaded.
                initClick(type, page);
            }
        });
    }

    @Override
    public void initData() {
        initClick(type, page);
    }

    private void initClick(String type,int pageIndex) {
        // Tags the request with 257, the code handleMessage handles as the list reply; user id and
        // token come from LoginUtil.
        mHttpModeBase.xPost(257, UrlUtils.my_news_list(LoginUtil.getInfo("userid"),LoginUtil.getInfo("token"),type,pageIndex), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 257:
                    // Called before the JSON parse so the spinner stops even if parsing throws and
                    // the catch below swallows the error.
                    mSimpleRefreshLayout.onRefreshComplete();
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        boolean has = jsonObject.has("result");
                        // Only a non-empty JSON array is parsed; a missing, boolean, object or
                        // empty-array result goes to the else branch.
                        if (has && !StringUtils.isEmpty(jsonObject.optString("result")) && !(jsonObject.opt("result") instanceof Boolean) && jsonObject.optJSONArray("result") != null && jsonObject.optJSONArray("result").length() > 0) {
                            List<MessageListBean> sl = FastJsonTools.getPersons(jsonObject.optString("result"), MessageListBean.class);
                            setAdapter(sl);
                            page++;
                        } else {
                            // The empty list still reaches setAdapter so a refresh that returns
                            // nothing clears the old rows; on load-more, where page is above 1, a
                            // no-more-data toast follows.
                            setAdapter(new ArrayList<MessageListBean>());
                            if (page != 1) {
                                ToastUtil.show(mContext, "暂无更多数据");
                            }
                        }
                    } else {
                        // A status other than 1 shows the reply's message field.
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                    break;
                case 256:
                    // onRefreshComplete also ends a running load-more.
                    mSimpleRefreshLayout.onRefreshComplete();
                    SimpleHUD.dismiss();
                    String s1 = (String) msg.obj;
                    ToastUtil.show(mContext, s1);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Next page to request; it starts at 1 and returns to 1 only on pull-down.
     */
    int page = 1;
    int pagesize = 6;
    List<MessageListBean> list = new ArrayList<>();
    BaseRecyclerAdapter adapter;

    private void setAdapter(List<MessageListBean> new_list) {
        // Only a refresh or the first load, both at page 1, drop the old rows.
        if (page == 1) {
            list.clear();
        }
        list.addAll(new_list);

        // Example: the first reply with 6 items adds them, creates the adapter and page becomes 2.
        // A load-more reply with 4 makes list size 10, calls notifyItemRangeInserted(6, 4) and
        // scrolls to position 5, the last old row. A refresh at page 1 refills list and calls
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<MessageListBean>(mContext, list,
                    R.layout.announcement_recycler_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, MessageListBean item, final int position, boolean isScrolling) {
                    holder.setText(R.id.txt_time, list.get(position).getCreate_time());
                    holder.setText(R.id.txt_name, list.get(position).getTitle());
                    holder.setText(R.id.txt_content, list.get(position).getContent());
                    // Rows read from list by position, and the image comes from the item's img
                    // value.
                    RoundAngleImageView imageView = (RoundAngleImageView) holder.getView(R.id.iv_icon);
                    UIUtil.loadImg(mContext, list.get(position).getImg(), imageView);
                    // Tapping an item's detail area opens MessageDetailActivity with that item's
                    // news_id.
                    holder.setOnClickListener(R.id.linear_detail, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(OfficAnnounActvity.this, MessageDetailActivity.class);
                            intent.putExtra("news_id", list.get(position).getNews_id());
                            startActivity(intent);
                        }
                    });
                }
            };
            recyclerView.setAdapter(adapter);
        } else if (page > 1) {
            adapter.notifyItemRangeInserted(list.size() - new_list.size(), new_list.size());
            recyclerView.smoothScrollToPosition(list.size() - new_list.size() - 1);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_left})
    @Override
    public void onClick(View v) {
        // Called by the binder's debounced back-button listener.
        switch (v.getId()) {
            //代表第一个按钮，返回
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
