/*
 * Shows the paged comment list for the item given by the "cid" extra and lets the user post a new
 * comment. initData requests a page under code 257. handleMessage parses the reply, passes it to
 * setAdapter, and advances page only when a non-empty page arrives, so pull-up asks for the next
 * unseen page and pull-down starts again at page 1. Posting goes through onClick under code 258,
 * from either the ReplyDialog or the send button; each success puts the new comment first and
 * increments num. On leaving after any post, the caller gets result 8192 with the original
 * position and num.
 */
package com.ixronex.oranges.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.ixronex.oranges.R;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.CommentBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.view.ReplyDialog;
import com.ixronex.oranges.widgets.SimpleBottomView;
import com.ixronex.oranges.widgets.SimpleLoadView;
import com.ixronex.oranges.widgets.SimpleRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论列表
 */
public class CommentActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;

    @BindView(R.id.simple_refresh)
    SimpleRefreshLayout mSimpleRefreshLayout;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.txt_comment)
    TextView txtComment;

    private BaseRecyclerAdapter<CommentBean> adapter;
    private List<CommentBean> list;
    /**
     * Next page to request, starting at 1; handleMessage raises it after each non-empty page, and
     * pull-down refresh resets it to 1. setAdapter reads it before the raise, so page == 1 there
     * means the first page is being shown.
     */
    private int page = 1;
    private String cid;
    private LinearLayoutManager mLayoutManager;
    /**
     * List position received as the "pos" extra, or -1 if that extra is absent; it is only sent
     * back in the result.
     */
    private int position; // 位置
    /**
     * Comments posted successfully while this screen is open; returned with the result so the
     * caller can update its count.
     */
    private int num;    // 评论数
    /**
     * Set after the first successful post; decides whether a result is set when leaving.
     */
    private boolean isComment;
    /**
     * Created anew on each tap of the comment box; handleMessage clears its text after a
     * successful post.
     */
    private ReplyDialog replyDialog;

    public CommentActivity() {
        num = 0;
        isComment = false;
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment);
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        txtTitle.setText("评论");

        cid = getIntent().getStringExtra("cid");
        position = getIntent().getIntExtra("pos", -1);

        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,
                2, getResources().getColor(R.color.line)));

        mSimpleRefreshLayout.setScrollEnable(true);
        mSimpleRefreshLayout.setPullUpEnable(true);
        mSimpleRefreshLayout.setPullDownEnable(true);
        mSimpleRefreshLayout.setHeaderView(new SimpleRefreshView(mContext));
        mSimpleRefreshLayout.setFooterView(new SimpleLoadView(mContext));
        mSimpleRefreshLayout.setBottomView(new SimpleBottomView(mContext));

        // Pull-down restarts at page 1, while pull-up reuses the current page, which already
        // points past the last page loaded. Both pass false as the third xPost argument, unlike
        // the first load.
        mSimpleRefreshLayout.setOnSimpleRefreshListener(new SimpleRefreshLayout.OnSimpleRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                initData(page, false);
            }

            @Override
            public void onLoadMore() {
                initData(page, false);
            }
        });

    }

    @Override
    public void initData() {
        initData(page, true);
    }

    /**
     * The page parameter shadows the field; the URL is built from the logged-in user id and token,
     * cid and that page, and the reply returns to handleMessage under code 257.
     */
    private void initData(int page, boolean isShow) {
        String url = UrlUtils.review_view(LoginUtil.getInfo("userid"),
                LoginUtil.getInfo("token"), cid, page);
        mHttpModeBase.xPost(257, url, isShow);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Code 256 carries a message string; onRefreshComplete is also called here so a pull
            // that started the request is finished even when it fails.
            case 256:
                mSimpleRefreshLayout.onRefreshComplete();
                String back = (String) msg.obj;
                ToastUtil.show(mContext, back);
                break;
            case 257:
                mSimpleRefreshLayout.onRefreshComplete();
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        // The result must exist, be non-empty, not be a JSON boolean, and be an
                        // array with at least one item; any other shape counts as no data.
                        if (obj.has("result") && !StringUtils.isEmpty(obj.optString("result"))
                                && !(obj.opt("result") instanceof Boolean)
                                && obj.optJSONArray("result").length() > 0) {
                            setAdapter(FastJsonTools.getPersons(obj.optString("result"), CommentBean
                                    .class));
                            // Raised only after setAdapter, which relies on the old value.
                            // Example: a first load of 10 items with page 1 clears and fills the
                            // list, then page becomes 2, so the next pull-up requests page 2.
                            this.page += 1;
                        } else {
                            // An empty list still goes through setAdapter so that a refresh on
                            // page 1 clears the old comments; on later pages nothing is added and
                            // page stays the same, so the next pull-up asks for that page again.
                            setAdapter(new ArrayList<CommentBean>());
                            if (page != 1) {
                                ToastUtil.show(mContext, "暂无更多数据");
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        ToastUtil.show(mContext, "评论成功");
                        if (!StringUtils.isEmpty(obj.optString("result"))) {
                            // The new comment goes in at index 0 so it shows at the top, and the
                            // whole list is redrawn because every position shifts.
                            list.add(0, FastJsonTools.getPerson(obj.optString("result"),
                                    CommentBean.class));
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                        // Counted whenever status is 1, even when the reply has no result to add
                        // to the list.
                        num++;
                        isComment = true;
                        // Clearing both the comment box and the dialog's text drops the draft that
                        // was just posted.
                        txtComment.setText("");
                        replyDialog.setContent("");
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
        return false;
    }

    private void setAdapter(List<CommentBean> datas) {
        // Only the first page replaces the list; later pages are appended.
        if (page == 1) {// 第一页
            list.clear();
        }

        list.addAll(datas);

        // The adapter is built on the first reply over the activity's list, so later calls only
        // notify it of changes.
        if (adapter == null) {
            adapter = new BaseRecyclerAdapter<CommentBean>(mContext, list, R.layout.layout_comment_item) {

                @Override
                public void convert(BaseRecyclerHolder holder, CommentBean item, int position,
                                    boolean isScrolling) {
                    // Each row reads from the activity's list at the bound position rather than
                    // from the item argument; the avatar path goes through AppConfig.getImagePath
                    // before it is parsed as a Uri.
                    holder.setSimpViewImageUri(R.id.iv_icon, Uri.parse(AppConfig.getImagePath(
                            CommentActivity.this.list.get(position).getHeadimgurl())));
                    holder.setText(R.id.txt_name, CommentActivity.this.list.get(position).getNickname());
                    holder.setText(R.id.txt_time, CommentActivity.this.list.get(position).getCreate_time());
                    holder.setText(R.id.txt_content, CommentActivity.this.list.get(position).getContent());
                }
            };

            recyclerView.setAdapter(adapter);
        } else if (page > 1) {
            // Notifies only the appended range. Example: with 10 items loaded and 5 arriving on
            // page 2, the list size is 15, the insert starts at 10 with count 5, and the view
            // scrolls to index 9, the last old item.
            adapter.notifyItemRangeInserted(list.size() - datas.size(), datas.size());
            recyclerView.smoothScrollToPosition(list.size() - datas.size() - 1);
        } else {
            // A page-1 reload replaces the whole list once the adapter exists, so a full change
            // notification is used.
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.iv_left, R.id.txt_comment, R.id.txt_fasong})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_comment:
                // The dialog starts from the draft in the comment box; cancelling hides the
                // keyboard and copies the draft back, so the text is kept between openings.
                replyDialog = new ReplyDialog(mContext);
                replyDialog.setContent(txtComment.getText().toString());
                replyDialog.setCanceledOnTouchOutside(true);
                replyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService
                                (INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(replyDialog.getWindow().getDecorView().getWindowToken(), 0);
                        replyDialog.dismiss();
                        txtComment.setText(replyDialog.getContent());
                    }
                });
                replyDialog.setOnBtnCommitClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both send paths apply the same checks: empty text is rejected, and so is
                        // text longer than 120 characters.
                        if (StringUtils.isEmpty(replyDialog.getContent())) {
                            ToastUtil.show(mContext, "请输入评论");
                        } else if (replyDialog.getContent().length() > 120) {
                            ToastUtil.show(CommentActivity.this, "评论字数已超过上限");
                        } else {
                            StringUtils.closeKeyBorder(mContext, v);
                            replyDialog.dismiss();
                            txtComment.setText(replyDialog.getContent());
                            // The comment box mirrors the sent text so it stays visible if the
                            // post fails; a successful reply under code 258 clears it.
                            mHttpModeBase.xPost(258, UrlUtils.review_add
                                    (LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), cid,
                                            replyDialog.getContent()), true);
                        }
                    }
                }).show();
                break;
            case R.id.txt_fasong:
                // Sends the text already in the comment box without opening the dialog, with the
                // same checks as the dialog's commit button.
                if (StringUtils.isEmpty(txtComment.getText().toString())) {
                    ToastUtil.show(mContext, "请输入评论");
                    return;
                }

                if (txtComment.getText().toString().length() > 120) {
                    ToastUtil.show(this, "评论字数已超过上限");
                    return;
                }

                mHttpModeBase.xPost(258, UrlUtils.review_add
                        (LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), cid,
                                txtComment.getText().toString()), true);
                break;
            case R.id.iv_left:
                // A result is set only when at least one post succeeded, carrying position as
                // received and the count of new comments; otherwise no result is set here.
                if (isComment) {
                    it = new Intent();
                    it.putExtra("position", position);
                    it.putExtra("num", num);
                    setResult(8192, it);
                }
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Same result rule as the back icon, so leaving by either route reports new comments.
        if (isComment) {
            it = new Intent();
            it.putExtra("position", position);
            it.putExtra("num", num);
            setResult(8192, it);
        }
        finish();
        super.onBackPressed();
    }
}
