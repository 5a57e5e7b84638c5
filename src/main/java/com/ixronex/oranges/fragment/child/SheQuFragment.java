/*
 * Shows a paged community feed of articles for the mid given in the arguments. It supports
 * pull-to-refresh, load-more, likes, comment counts, deletion and copying of text. Requests go out
 * through mHttpModeBase.xPost with a numeric tag, and handleMessage switches on the same numbers:
 * 257 for the list, 258 for a like toggle, 259 for a delete, and 256 for errors. The page counter,
 * the loadingMore flag and the pending indexes pos and posDel carry state from a request to its
 * reply.
 */
package com.ixronex.oranges.fragment.child;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.CommentActivity;
import com.ixronex.oranges.activity.ShopActivity;
import com.ixronex.oranges.adapter.SheQuRecyclerAdapter;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseFragment;
import com.ixronex.oranges.bean.ArticleBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.PictureSelectUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SheQuFragment extends BaseFragment {

    @BindView(R.id.simple_refresh)
    RefreshLayout mSimpleRefreshLayout;

    @BindView(R.id.ll_notice)
    LinearLayout llNotice;

    @BindView(R.id.txt_notice)
    TextView txtNotice;

    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private SheQuRecyclerAdapter adapter;

    /**
     * The adapter is built over this list, which is created once in initView. After that it is
     * only cleared, filled or trimmed in place, and then the adapter is notified.
     */
    private List<ArticleBean> list;
    private String mid = "";
    /**
     * This is the 1-based page number of the feed. Refresh and onResume reset it to 1, load-more
     * increments it, and failLoadMore steps it back.
     */
    private int page = 1;
    private AlertView alertView;
    /**
     * These hold the index into list of the row whose like (pos) or delete (posDel) request is
     * still in flight. Both start at -1, and the matching reply in handleMessage reads them.
     */
    private int pos = -1, posDel = -1;
    /**
     * This is true from a load-more gesture until its reply succeeds or fails, so failLoadMore
     * only undoes a page increment that load-more made.
     */
    private boolean loadingMore = false;

    /**
     * Puts mid into the argument bundle, where initBundle reads it back.
     */
    public static SheQuFragment newInstance(String mid) {
        SheQuFragment fragment = new SheQuFragment();

        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initBundle(Bundle bundle) {
        // Without a bundle, mid keeps its initial empty string.
        if (bundle != null) {
            mid = bundle.getString("mid");
        }
    }

    @Override
    protected void initView(View view) {

        // The popup is built before any row can be tapped, because onContentItem shows it
        // directly.
        initPopupWindow();

        list = new ArrayList<>();

        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.line)));

        mSimpleRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh starts over from page 1. The header stops after a fixed 1000 ms delay,
                // not when the reply arrives.
                page = 1;
                initData(page, false);
                refreshlayout.finishRefresh(1000);
            }
        });
        mSimpleRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is raised before the request is sent. If the request fails,
                // failLoadMore lowers it again, so page 3 goes back to 2.
                page++;
                loadingMore = true;
                initData(page, false);
            }
        });
        mSimpleRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        mSimpleRefreshLayout.setRefreshFooter(new ClassicsFooter(mContext));
    }

    @Override
    public void onResume() {
        super.onResume();
        // This requests page 1 again, which replaces the list rather than appending to it.
        page = 1;
        initData(page, false);
        MobclickAgent.onPageStart("SheQuFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SheQuFragment"); //统计页面
    }

    /**
     * The page parameter shadows the field, and callers pass the field's value. The boolean goes
     * to xPost unchanged, and every call site here passes false.
     */
    private void initData(int page, boolean b) {
        mHttpModeBase.xPost(257, UrlUtils.community_list_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mid, page), b);
    }

    /**
     * Sends a delete request tagged 259. Its reply uses posDel, which showDeleteDialog sets just
     * before calling here.
     */
    private void delArticle(String cid) {
        mHttpModeBase.xPost(259, UrlUtils.del_article(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), cid), true);
    }

    @Override
    protected int setContentViewById() {
        return R.layout.fragment_shequ;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {

            case 256://错误提示

                String errMsg = (String) message.obj;
                ToastUtil.show(mContext, errMsg);
                // An error also undoes a pending load-more, so the counter does not skip a page.
                failLoadMore();

                break;
            case 257:

                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        // On success any load-more is marked finished before the page is applied.
                        loadingMore = false;
                        JSONObject jo = json.optJSONObject("result");

                        // The list key may be missing, empty or the boolean false instead of an
                        // array. Each of those cases falls to the else branch and is handled like
                        // an empty page.
                        if (jo.has("list") && !StringUtils.isEmpty(jo.optString("list")) && !(jo.opt("list") instanceof Boolean)) {
                            if (jo.optJSONArray("list").length() > 0) {
                                lsJson.clear();
                                // The parsed articles become lsJson, and setAdapter merges them
                                // into list.
                                lsJson = FastJsonTools.getPersons(jo.optString("list"), ArticleBean.class);
                                setAdapter(lsJson);
                                mSimpleRefreshLayout.finishLoadMore(1000);
                            } else {
                                lsJson = new ArrayList<>();
                                setAdapter(lsJson);

                                // On page 1 an empty result only shows an empty feed. On later
                                // pages it ends load-more with no more data and shows a toast.
                                if (page != 1) {
                                    mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
                                    ToastUtil.show(mContext, "已加载全部");
                                }
                            }
                        } else {
                            lsJson = new ArrayList<>();
                            setAdapter(lsJson);
                            if (page != 1) {
                                mSimpleRefreshLayout.finishLoadMoreWithNoMoreData();
                                ToastUtil.show(mContext, "已加载全部");
                            }
                        }

                        // firstgonggao is read as an object, and its content fills the notice bar.
                        // When it is missing or empty, the bar is hidden.
                        if (jo.has("firstgonggao") && !StringUtils.isEmpty(jo.optString("firstgonggao"))) {
                            llNotice.setVisibility(View.VISIBLE);
                            txtNotice.setText(jo.optJSONObject("firstgonggao").optString("content"));
                        } else {
                            llNotice.setVisibility(View.GONE);
                        }

                    } else {

                        // A status other than 1 shows the server message and undoes any pending
                        // load-more.
                        ToastUtil.show(mContext, json.optString("message"));
                        failLoadMore();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:

                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        // pos was set by onZanClick. The reply only confirms the request, so the
                        // local flag and count are flipped here. For example, is_praise "1" with
                        // praise_num "5" becomes "0" and "4", and "0" with "5" becomes "1" and
                        // "6".
                        if (pos != -1) {
                            if (list.get(pos).getIs_praise().equals("1")) {
                                ToastUtil.show(mContext, "取消点赞成功");
                                list.get(pos).setIs_praise("0");
                                list.get(pos).setPraise_num(String.valueOf(StringUtils.toInt(list.get(pos).getPraise_num(), 1) - 1));
                            } else {
                                ToastUtil.show(mContext, "点赞成功");
                                list.get(pos).setIs_praise("1");
                                list.get(pos).setPraise_num(String.valueOf(StringUtils.toInt(list.get(pos).getPraise_num(), 0) + 1));

                            }
                            // Only the changed row is redrawn.
                            adapter.notifyItemChanged(pos);
                        }
                    } else {

                        ToastUtil.show(mContext, json.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259:

                try {
                    JSONObject json = new JSONObject((String) message.obj);
                    if (json.optInt("status") == 1) {
                        // posDel comes from a confirmed dialog. After that row is removed, posDel
                        // is reset to -1, so a repeated reply removes nothing.
                        if (posDel != -1) {

                            if (null != list && list.size() > 0) {
                                list.remove(posDel);
                                adapter.notifyDataSetChanged();
                                posDel = -1;
                            }

                        }
                    } else {

                        ToastUtil.show(mContext, json.optString("message"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returning false reports the message as not consumed.
        return false;
    }

    /**
     * Holds the most recently parsed page. setAdapter copies its items into list.
     */
    List<ArticleBean> lsJson = new ArrayList<>();

    private void failLoadMore() {
        // Undoes a load-more that did not succeed: page drops by one and the footer stops, so the
        // next swipe asks for the same page again. When loadingMore is false nothing happens, so
        // errors during a refresh leave page alone.
        if (loadingMore) {
            loadingMore = false;
            page--;
            mSimpleRefreshLayout.finishLoadMore();
        }
    }

    private void setAdapter(List<ArticleBean> json) {
        // Page 1 replaces the feed and later pages append to it. For example, with 10 rows shown
        // and 5 new ones on page 2, list grows to 15, rows 10 to 14 are reported as inserted, and
        // the view scrolls to row 9, the last old row.
        if (page == 1) {
            list.clear();
        }
        list.addAll(json);
        // The adapter is created on the first result and reused afterwards, so later changes reach
        // it only through the notify calls.
        if (adapter == null) {
            adapter = new SheQuRecyclerAdapter(mContext, list);
            recyclerView.setAdapter(adapter);
        } else {
            if (page <= 1) {
                adapter.notifyDataSetChanged();
            } else {
                if (list.size() > 0) {
                    adapter.notifyItemRangeInserted(list.size() - json.size(), json.size());
                    recyclerView.smoothScrollToPosition(list.size() - json.size() - 1);
                }
            }
        }

        // The listener is set again after every result. Each callback uses the adapter position to
        // index list.
        adapter.setOnItemClickListener(new SheQuRecyclerAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v) {

            }

            @Override
            public void onShopClick(int position) {
                it = new Intent(mContext, ShopActivity.class);
                it.putExtra("isFirstGo", "IS");
                it.putExtra("title", list.get(position).getShop().getB_name());
                it.putExtra("bid", list.get(position).getShop().getBid());
                startActivity(it);
            }

            @Override
            public void onZanClick(int position) {
                // The index is remembered so the 258 reply knows which row to update. The request
                // asks for the opposite of the current state: "0" if the article is liked and "1"
                // otherwise.
                pos = position;
                mHttpModeBase.xPost(258, UrlUtils.praise(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), list.get(position).getCid(), list.get(position).getIs_praise().equals("1") ? "0" : "1"), true);
            }

            @Override
            public void onCommentClick(int position) {
                it = new Intent(new Intent(mContext, CommentActivity.class));
                it.putExtra("cid", list.get(position).getCid());
                it.putExtra("pos", position);
                // Opens the comment screen for this cid with request code 4096. The screen's
                // result is handled in onActivityResult.
                startActivityForResult(it, 4096);
            }

            @Override
            public void onIconClick(int position) {
                // Builds a one-item list holding the author's avatar path and opens it in the
                // picture viewer at index 0. This local name hides the field, so the field is
                // reached through SheQuFragment.this.list.
                List<String> list = new ArrayList<>();
                list.add(AppConfig.getImagePath(SheQuFragment.this.list.get(position).getHeadimgurl()));
                PictureSelectUtil.show((Activity) mContext, 0, list);
            }

            @Override
            public void onDeleteItem(int position) {
                showDeleteDialog(SheQuFragment.this.list.get(position).getCid(), position);
            }

            @Override
            public void onContentItem(int position, View v) {
                // The popup opens under the tapped text view. Its text is saved so that the copy
                // button can put it on the clipboard.
                mPopupWindow.showAsDropDown(v);
                mCopiedText = ((TextView) v).getText().toString();
            }
        });
    }

    PopupWindow mPopupWindow;

    private void initPopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.layout_copy_popup_window, null);
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // A background drawable is set, even with no bitmap, so that touches outside the popup can
        // dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));


        Button mCopyButton = contentView.findViewById(R.id.btn_copy);
        mCopyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the text saved by the last onContentItem, then closes the popup if it is
                // still showing.
                copyText(mCopiedText);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });

    }

    String mCopiedText;

    /**
     * Puts the text on the system clipboard as plain text with no label and echoes it in a toast.
     */
    private void copyText(String text) {
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, text);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtil.show(mContext, text);
    }

    private void showDeleteDialog(final String cid, final int i) {
        alertView = new AlertView(null, "确认删除吗？", "取消", null, new String[]{"确定"}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Only item 0, the single button in the destructive array, records posDel and
                // sends the delete.
                if (position == 0) {
                    posDel = i;
                    delArticle(cid);
                }
            }
        });
        alertView.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 8192 is handled. The returned number of new comments is added to that
        // row's review count, so review "3" with num 2 becomes "5". This local pos hides the field
        // used for likes. Without a "position" extra it stays -1 and nothing changes.
        if (resultCode == 8192) {
            int pos = data.getIntExtra("position", -1);

            int num = data.getIntExtra("num", 0);
            if (pos != -1) {

                int re = StringUtils.toInt(list.get(pos).getReview(), 0) + num;
                list.get(pos).setReview(String.valueOf(re));
                adapter.notifyItemChanged(pos);
            }
        }
    }

    @Override
    public void onClick(View view) {

    }
}
