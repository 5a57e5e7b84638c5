/*
 * Runs a search screen that shows recent searches and hot-search tags, suggests keywords as the
 * user types, and opens SearchResultActivity for the chosen term. History is stored as one
 * comma-joined string under SEARCH_HISTORY through LoginUtil. initView reads that string into
 * mHistoryList and copies it into mList, which backs the history tags. Every way to start a search
 * (the IME search key, the search button, a history tag, a hot tag or a suggestion row) calls
 * saveSearchHistory and then search. Server replies arrive in handleMessage by request code: 257
 * for hot searches, requested in initData, and 258 for suggestions, requested on each text change.
 */
package com.ixronex.oranges.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.HotSearchBean;
import com.ixronex.oranges.bean.SearchListBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.view.BounceScrollView;
import com.ixronex.oranges.view.SearchEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;
import com.zhy.view.flowlayout.TagView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchModifyActivity extends BaseActivity {


    private LayoutInflater mInflater;
    /**
     * 设置缓存的类型key
     */
    public static String SEARCH_HISTORY = "HistoryList";
    /**
     * 设置流式布局Adapter
     */
    TagAdapter mHistoryAdapter;
    /**
     * 热搜列表转换类
     */
    List<HotSearchBean> mHotSearchList;
    List<SearchListBean> mSearchList;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.et_search)
    SearchEditText et_search;
    @BindView(R.id.hotsearch_flowlayout)
    TagFlowLayout mFlowLayout;
    @BindView(R.id.history_recycler)
    TagFlowLayout mHistory_recycler;
    private BaseRecyclerAdapter<SearchListBean> mListAdapter;
    private GridLayoutManager mLayoutManager;
    private List<String> mHistoryList;
    private List<String> mList = new ArrayList<>();
    @BindView(R.id.scroll_view)
    BounceScrollView scrollView;
    private int pageNum = 1;
    @BindView(R.id.history_item_delet)
    ImageView img_delet;
    @BindView(R.id.re_history)
    RelativeLayout re_history;
    private String content;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_modify);
    }

    @Override
    public void initView() {
        mSearchList = new ArrayList<>();
        mInflater = LayoutInflater.from(this);
        // The stored string ends with a comma, and String.split drops trailing empty pieces. For
        // example, "a,b," gives ["a","b"].
        String[] array = LoginUtil.getInfo(SEARCH_HISTORY).split(",");
        mHistoryList = new ArrayList<>(Arrays.asList(array));
        // An empty stored value splits into a single empty entry. Clearing it lets the history
        // section stay hidden when there is no history.
        if (mHistoryList.size() == 1 && mHistoryList.get(0).equals("")) {
            mHistoryList.clear();
        }
        // mList is a separate list from mHistoryList. The history adapter is built on mList, so
        // later refreshes change mList in place.
        mList.addAll(mHistoryList);

        if (mList.size() == 0) {
            re_history.setVisibility(View.GONE);
        } else {
            re_history.setVisibility(View.VISIBLE);
        }
        mHistoryAdapter = new TagAdapter<String>(mList) {
            @Override
            public View getView(FlowLayout parent, int position, String tag) {
                // attachToRoot is false, so the parent only supplies layout params and the flow
                // layout adds the view itself.
                TextView tv = (TextView) mInflater.inflate(R.layout.hotsearch_tag_text, mFlowLayout,
                        false);
                tv.setText(tag);
                return tv;
            }
        };
        mHistory_recycler.setAdapter(mHistoryAdapter);
        mHistory_recycler.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(TagView view, int position, FlowLayout parent) {


                // Position indexes mList, the same list the history adapter draws from.
                String content = mList.get(position);
                saveSearchHistory(content);
                search(content);
                return false;
            }
        });
        img_delet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mList != null && mList.size() > 0) {
                    // The list is cleared in place instead of being replaced, so the adapter built
                    // on it shows no tags after notifyDataChanged.
                    mList.clear();
                    re_history.setVisibility(View.GONE);
                    // The stored history is wiped too, so the next saveSearchHistory starts from
                    // an empty string.
                    LoginUtil.setInfo(SEARCH_HISTORY, "");
                    mHistoryAdapter.notifyDataChanged();
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a search. Other editor actions are
                // ignored.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = et_search.getText().toString().trim();
                    if (!StringUtils.isEmpty(content)) {
                        saveSearchHistory(content);
                        search(content);
                    } else {
                        ToastUtil.show(SearchModifyActivity.this, "请输入要搜索的内容");
                    }
                }
                return false;
            }
        });
        // Every text change, including deleting back to empty, sends a new suggestion request
        // (code 258).
        et_search.addTextChangedListener(mTextWatcher);
        //流式布局

        mFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(TagView view, int position, FlowLayout parent) {
                // mHotSearchList is only set when the 257 reply fills the hot tags, so it exists
                // by the time a tag can be clicked.
                String content = mHotSearchList.get(position).getKey_word();
                saveSearchHistory(content);
                search(content);
                return false;
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setLayoutManager(new FullyLinearLayoutManager(mContext, RecyclerView.VERTICAL, false));

        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.line)));

    }

    /**
     * 保存搜索字段
     *
     * @param content
     */
    private void saveSearchHistory(String content) {
        // Empty terms are never stored.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // The history is read again from storage, not from mList, so it is rebuilt even after the
        // clear button emptied the tags.
        String[] array = LoginUtil.getInfo(SEARCH_HISTORY).split(",");
        mHistoryList = new ArrayList<>(Arrays.asList(array));
        // split always returns at least one element, so this branch runs on every call.
        if (mHistoryList.size() > 0) {
            for (int i = 0; i < mHistoryList.size(); i++) {
                // Removes an existing copy of the term so that it moves to the front instead of
                // appearing twice.
                if (content.equals(mHistoryList.get(i))) {
                    mHistoryList.remove(i);
                    break;
                }
            }
            mHistoryList.add(0, content);
            // This caps history at five entries by dropping the oldest. For example, with stored
            // "e,d,c,b,a," and a new term "f", the list becomes [f,e,d,c,b,a] and then
            // [f,e,d,c,b].
            if (mHistoryList.size() > 5) {
                mHistoryList.remove(mHistoryList.size() - 1);
            }
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mHistoryList.size(); i++) {
                // Each entry gets a trailing comma, so stored "b,a," plus the term "a" becomes
                // "a,b,". Starting from empty storage, the list is [term, ""] and is written as
                // "term,,".
                builder.append(mHistoryList.get(i) + ",");
            }
            LoginUtil.setInfo(SEARCH_HISTORY, builder.toString());
        } else {
            LoginUtil.setInfo(SEARCH_HISTORY, (content + ","));
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0x1000 is the request code that search passes to startActivityForResult, so this runs on
        // return from the result screen.
        if (requestCode == 0x1000) {
            mList.clear();
            // mHistoryList is not read again here. It is whatever saveSearchHistory last built,
            // which may still hold the empty entry left from empty storage.
            if (mHistoryList.size() == 1 && mHistoryList.get(0).equals("")) {
                mHistoryList.clear();
            }
            // This handles the first save from empty storage, when the list is [term, ""].
            // Removing the empty entry leaves just the term.
            if (mHistoryList.size() == 2 && mHistoryList.get(1).equals("")) {
                mHistoryList.remove(1);
            }
            mList.addAll(mHistoryList);
            // The section is only made visible here and never hidden, since a search just added a
            // term.
            if (mList.size() > 0) {
                re_history.setVisibility(View.VISIBLE);
            }
            mHistoryAdapter.notifyDataChanged();

        }
    }

    /**
     * 搜索框监听方法
     */
    TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            getList(s.toString());
        }

        @SuppressLint("ResourceAsColor")
        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * 进行搜索操作的方法
     *
     * @param content 可以是EditText的内容，也可以是热搜或者搜索历史的item
     */
    public void search(String content) {
        Intent intent = new Intent(this, SearchResultActivity.class);
        intent.putExtra("content", content);
        // A result is requested so that onActivityResult can refresh the history tags when the
        // user comes back.
        startActivityForResult(intent, 0x1000);
    }

    public void getList(String content) {
        // Request code 258 routes the reply to the suggestion case in handleMessage.
        mHttpModeBase.xPost(258, UrlUtils.tagList(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), content), false);
    }


    @Override
    public void initData() {

        // Request code 257 routes the reply to the hot-search case in handleMessage.
        mHttpModeBase.xPost(257, UrlUtils.search(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), "", "", 0), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {

            case 257:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    int status = json.optInt("status");

                    if (status == 1) {
                        JSONArray array = json.optJSONArray("result");
                        // optJSONArray returns null unless "result" is a JSON array. The further
                        // checks also reject an empty or boolean result.
                        if (array != null && json.has("result") && !StringUtils.isEmpty(json.optString("result")) && !(json.opt("result") instanceof Boolean)) {
                            // The hot tags are replaced only when the array has items, so an empty
                            // reply leaves the earlier tags in place.
                            if (array.length() > 0) {
                                mHotSearchList = FastJsonTools.getPersons(json.optString("result"), HotSearchBean.class);
                                setAdapter(mHotSearchList);
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
           break;
            case 258:
                try {
                    JSONObject json = new JSONObject((String) msg.obj);
                    int status = json.optInt("status");

                    if (status == 1) {
                        // For suggestions, "result" is an object that holds the items under
                        // "list".
                        JSONObject array = json.optJSONObject("result");
                        // If "list" is missing, empty or boolean, setListAdapter is not called and
                        // the screen stays as it was.
                        if (array != null && array.has("list") && !StringUtils.isEmpty(array.optString("list")) && !(array.opt("list") instanceof Boolean)) {
                            mSearchList = FastJsonTools.getPersons(array.optString("list"), SearchListBean.class);
                            setListAdapter(mSearchList);
                        }
                    } else {
                        ToastUtil.show(mContext, json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
          break;
        }
        return false;
    }

    private void setListAdapter(final List<SearchListBean> mSearchList) {
        // With no suggestions, the list is hidden and the scroll view with history and hot tags
        // comes back. With suggestions, the two views swap.
        if (mSearchList.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            scrollView.setVisibility(View.GONE);
            // Each reply builds a new adapter over that reply's list.
            mListAdapter = new BaseRecyclerAdapter<SearchListBean>(mContext, mSearchList, R.layout.search_list_item) {
                @Override
                public void convert(BaseRecyclerHolder holder, SearchListBean item, final int position, boolean isScrolling) {
                    holder.setText(R.id.txt_keybord, item.getKey_word());
                    holder.setOnClickListener(R.id.item_linear, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // This reads the parameter list captured by this adapter, not the
                            // field. A later reply therefore cannot change which term a row stands
                            // for.
                            String content = mSearchList.get(position).getKey_word();
                            saveSearchHistory(content);
                            search(content);
                        }
                    });
                }
            };
            recyclerView.setAdapter(mListAdapter);
        }
    }


    @OnClick({R.id.search_btn, R.id.iv_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_btn:
                String content = et_search.getText().toString().trim();
                // Applies the same empty check as the keyboard search key, so both paths behave
                // alike.
                if (!StringUtils.isEmpty(content)) {
                    saveSearchHistory(content);
                    search(content);
                } else {
                    ToastUtil.show(this, "请输入要搜索的内容");
                }
                break;
            case R.id.iv_left:
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // The keyboard is hidden before finishing so it does not stay on screen over the
                // previous screen.
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(getWindow().getDecorView().getApplicationWindowToken(), 0);
                    //隐藏软键盘
                }

                finish();
                break;
        }
    }

    /**
     * 刷新设置显示标签的方法
     * @param data
     */
    public void setAdapter(List<HotSearchBean> data) {
        // A new TagAdapter is set on every call, which replaces all hot tags with the new data.
        mFlowLayout.setAdapter(new TagAdapter<HotSearchBean>(data) {
            @Override
            public View getView(FlowLayout parent, int position, HotSearchBean o) {
                //设置布局为TextView
                TextView tv = (TextView) mInflater.inflate(R.layout.hotsearch_tag_text, mFlowLayout,
                        false);
                // Each tag shows only the keyword. A click looks the item up again in
                // mHotSearchList by position.
                tv.setText(o.getKey_word());
                return tv;
            }
        });
    }

}
