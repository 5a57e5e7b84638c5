/*
 * Shows a paged feed of community posts for one mid value. Each post row supports like, delete,
 * comment, reply, text copy, avatar view and shop navigation. initData posts a page request
 * through OkGo, and its callback hands the parsed rows to setAdapter, which either replaces or
 * appends rows depending on page. Row actions call mHttpModeBase.xPost with a numeric code after
 * first saving the target row in pos, posDel or commentPosition. handleMessage later matches the
 * reply by that same code and updates the saved row in place. A scroll listener releases any
 * playing video in rows that leave the screen, and refresh or load-more is driven from outside
 * through onMyReflash and the SmartRefreshLayout given to newInstance.
 */
package com.ixronex.oranges.fragment.community;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.ShopActivity;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.base.BaseFragment;
import com.ixronex.oranges.bean.CommunityBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.HttpModeBase;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.PictureSelectUtil;
import com.ixronex.oranges.util.SharepreferenceUtils;
import com.ixronex.oranges.util.SoftKeyBoardListener;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.view.ReplyDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficialFragment extends BaseFragment {

    /**
     * Rows backing the adapter, which action handlers index by adapter position. setAdapter clears
     * it when page is 1 and appends otherwise.
     */
    private List<CommunityBean> list = new ArrayList<>();
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.rl_nodata)
    RelativeLayout emptyRl;
    /**
     * Sent with every list request, and read from the arguments in initBundle.
     */
    private String mid = "";
    private OfficialAdapter adapter;
    /**
     * Page sent by the last list request. A value of 1 makes setAdapter replace the rows and stops
     * the no-more-data notice from showing.
     */
    private int page = 1;
    /**
     * pos is the row whose like request is pending. posDel is the row chosen for deletion. Each is
     * -1 when nothing is pending, and handleMessage skips the update in that case.
     */
    private int pos = -1, posDel = -1;

    /**
     * Set by newInstance instead of being stored in the arguments, so it can be null. Every use
     * checks for that first.
     */
    public SmartRefreshLayout smartRefreshLayout;
    private AlertView alertView;//删除弹框
    private ReplyDialog replyDialog;
    CommunityBean.CommentBean mCommentBean;
    IntentFilter intentFilter;
    BroadcastReceiver broadcastReceiver;
    View convertView;
    JZVideoPlayerStandard jzVideoPlayer;


    /**
     * Puts mid into the argument Bundle, which initBundle reads back. The refresh layout is
     * assigned directly to the field.
     */
    public static OfficialFragment newInstance(String mid, SmartRefreshLayout smartRefreshLayout) {
        OfficialFragment warehouseManageFragment = new OfficialFragment();
        Bundle bundle = new Bundle();
        bundle.putString("mid", mid);
        warehouseManageFragment.smartRefreshLayout = smartRefreshLayout;
        warehouseManageFragment.setArguments(bundle);
        return warehouseManageFragment;
    }


    @Override
    protected void initBundle(Bundle bundle) {
        if (bundle != null) {
            mid = bundle.getString("mid");
        }
    }

    @Override
    protected int setContentViewById() {
        return R.layout.official_fragment;
    }

    @Override
    protected void initView(View view) {
        // Registers the "PubLish" receiver against mContext. onDestroy unregisters the same
        // instance, so the two calls must stay paired.
        intentFilter = new IntentFilter();
        intentFilter.addAction("PubLish");
        broadcastReceiver = new Receiver();
        mContext.registerReceiver(broadcastReceiver, intentFilter);
        list = new ArrayList<>();
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.line)));
        // Tracks which rows are visible so that a video can be released when its row scrolls off
        // the top or the bottom.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearManager.findFirstVisibleItemPosition();
                    int childCount = linearManager.getChildCount();
                    // Scrolling down, for example when the first visible index moves from 0 to 1,
                    // releases any video in the previously saved top child. The new first and last
                    // children are then saved for the next comparison.
                    if (_firstItemPosition < firstItemPosition) {
                        _firstItemPosition = firstItemPosition;
                        _lastItemPosition = lastItemPosition;
                        GCView(fistView);
                        fistView = recyclerView.getChildAt(0);
                        lastView = recyclerView.getChildAt(childCount - 1);

                    } else if (_lastItemPosition > lastItemPosition) {
                        _firstItemPosition = firstItemPosition;
                        _lastItemPosition = lastItemPosition;
                        GCView(lastView);
                        fistView = recyclerView.getChildAt(0);
                        lastView = recyclerView.getChildAt(childCount - 1);
                    }
                }
            }
        });
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.official_list_item, null);
    }


    /**
     * Does nothing for a null view or for a row without a player. For a player, only currentState
     * 3 or 7 triggers the release, and releaseAllVideos stops every player, not just this one.
     */
    public void GCView(View view) {
        if (view == null) {
            return;
        }
        if (view.findViewById(R.id.videoplayer) != null) {
            JZVideoPlayerStandard jz = (JZVideoPlayerStandard) view.findViewById(R.id.videoplayer);
            if (jz != null) {
                if (jz.currentState == 3 || jz.currentState == 7) {
                    jz.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
                    JZVideoPlayer.releaseAllVideos();
                }
            }
        }
    }

    @Override
    protected void initData() {
        initData(page, false);
    }


    /**
     * When isSeaChe is true, resets to page 1, reloads and closes the refresh header. Otherwise it
     * requests the next page, so its rows are appended.
     */
    public void onMyReflash(boolean isSeaChe) {
        if (isSeaChe) {//下啦
            page = 1;
            initData();
            if (smartRefreshLayout != null) {
                smartRefreshLayout.finishRefresh(1000);//完成刷新
            }
        } else {//又啦
            page++;
            initData(page, false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OfficialFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the fragment leaves the foreground.
        JZVideoPlayer.releaseAllVideos();
        MobclickAgent.onPageEnd("OfficialFragment");
    }

    /**
     * Holds the rows parsed from the latest response before setAdapter merges them into list.
     */
    List<CommunityBean> lsJson = new ArrayList<>();

    private void initData(int mPage, boolean isSeaChe) {
        // The "vars" parameter carries userid, token, mid and the page number, as built by
        // UrlUtils.
        OkGo.<String>post(HttpModeBase.BASE_URL + "/api/apiv2.php").params("vars", UrlUtils.community_list_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), mid, mPage).toString()).params
                ("version", "v1").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    JSONObject jsonObject = new JSONObject(response.body());
                    // Only status 1 is treated as success. Any other status shows the server's
                    // "message" text and leaves the rows unchanged.
                    if (jsonObject.optInt("status") == 1) {
                        if (smartRefreshLayout != null) {
                            smartRefreshLayout.finishRefresh();
                        }
                        JSONObject rels = jsonObject.optJSONObject("result");
                        // A missing "list", an empty string or a boolean value are all handled as
                        // "no rows".
                        if (rels.has("list") && !StringUtils.isEmpty(rels.optString("list")) && !(rels.opt("list") instanceof Boolean)) {
                            if (rels.optJSONArray("list").length() > 0) {
                                // Parses the JSON array into beans. setAdapter then appends them,
                                // or replaces the rows when page is 1.
                                lsJson = FastJsonTools.getPersons(rels.optString("list"), CommunityBean.class);
                                setAdapter(lsJson);
                                if (smartRefreshLayout != null) {
                                    smartRefreshLayout.finishLoadMore(1000);//加载完成
                                }
                            } else {
                                // An empty page still goes through setAdapter, so a first-page
                                // refresh clears the old rows and shows the empty view.
                                lsJson = new ArrayList<>();
                                setAdapter(lsJson);
                                if (page != 1 && smartRefreshLayout != null) {
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();//给出no moredate的提示
                                }
                            }
                        } else {//无数据
                            lsJson = new ArrayList<>();
                            setAdapter(lsJson);
                            if (page != 1 && smartRefreshLayout != null) {
                                smartRefreshLayout.finishLoadMoreWithNoMoreData();//给出no moredate的提示
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * The reply comes back as code 259. showDeleteDialog sets posDel before calling this, so the
     * handler knows which row to remove.
     */
    private void delArticle(String cid) {
        mHttpModeBase.xPost(259, UrlUtils.del_article(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), cid), true);
    }


    /**
     * Handles replies to the xPost requests by their code: 258 for the like toggle, 259 for delete
     * and 261 for a new comment. Code 256 only shows its text as a toast.
     */
    @Override
    public boolean handleMessage(Message msg) {
        JSONObject jsonObject = null;
        switch (msg.what) {
            case 256:
                ToastUtil.show(mContext, (String) msg.obj);
                break;
            case 258://点赞 取消点赞
                try {
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        if (pos != -1) {
                            // The local state flips only after the server confirms. For example,
                            // is_praise "1" with praise_num "5" becomes "0" and "4", and the
                            // reverse adds one.
                            if (list.get(pos).getIs_praise().equals("1")) {//取消点赞
                                ToastUtil.show(mContext, "取消点赞成功");
                                list.get(pos).setIs_praise("0");
                                list.get(pos).setPraise_num(StringUtils.toInt(list.get(pos).getPraise_num(), 1) - 1 + "");
                            } else {//点赞
                                ToastUtil.show(mContext, "点赞成功");
                                list.get(pos).setIs_praise("1");
                                list.get(pos).setPraise_num(StringUtils.toInt(list.get(pos).getPraise_num(), 0) + 1 + "");
                            }
                            adapter.notifyItemChanged(pos);
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 259://删除文章
                try {
                    jsonObject = new JSONObject((String) msg.obj);
                    if (jsonObject.optInt("status") == 1) {
                        // Removes the row saved by showDeleteDialog. posDel is then reset to -1 so
                        // a repeated reply cannot remove another row.
                        if (posDel != -1 && list != null && list.size() > 0) {
                            list.remove(posDel);
                            adapter.notifyDataSetChanged();
                            posDel = -1;
                        }
                    } else {
                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 261://评论
                JSONObject obj = null;
                try {
                    obj = new JSONObject((String) msg.obj);
                    if (obj.optInt("status") == 1) {
                        // The server returns the new comment as "result". It is appended to the
                        // comments of the row saved in commentPosition, and only that row is
                        // redrawn.
                        mCommentBean = FastJsonTools.getPerson(obj.optString("result"), CommunityBean.CommentBean.class);
                        list.get(commentPosition).getComment().add(mCommentBean);
                        adapter.notifyItemChanged(commentPosition);
                        ToastUtil.show(mContext, "评论成功");
                    } else {
                        ToastUtil.show(mContext, obj.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returns false for every code, including ones that are not handled here.
        return false;
    }

    private LinearLayoutManager mLayoutManager;
    /**
     * _firstItemPosition starts at -1, so the first scroll that shows index 0 already counts as
     * moving down and records the edge children.
     */
    private int _lastItemPosition;
    private int _firstItemPosition = -1;
    private View fistView, lastView;


    /**
     * Merges one page of rows into list, creates the adapter only on the first call and toggles
     * the empty view from its item count. The click listener is set again on each call and reads
     * from list, so the positions it receives must index list.
     */
    private void setAdapter(List<CommunityBean> lsJson) {
        // A first page replaces the rows, while later pages append to them.
        if (page == 1) {
            list.clear();
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        list.addAll(lsJson);
        if (mContext == null) {
            Log.e("MCOn", "空-------->");
        }

        // The adapter holds this same list instance, so later calls only need
        // notifyDataSetChanged.
        if (adapter == null) {
            adapter = new OfficialAdapter(mContext, list);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        //如果数据为空 展示控件暂无消息
        final boolean empty = adapter.getItemCount() == 0;
        emptyRl.setVisibility(empty ? View.VISIBLE : View.GONE);
        adapter.setOnItemClickListener(new OfficialAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view) {

            }

            @Override
            public void onShopClick(int pos) {
                // Opens the row's shop, passing its name as the title and its bid.
                it = new Intent(mContext, ShopActivity.class);
                it.putExtra("isFirstGo", "IS");
                it.putExtra("title", list.get(pos).getShop().getB_name());
                it.putExtra("bid", list.get(pos).getShop().getBid());
                startActivity(it);
            }

            @Override
            public void onZanClick(int pos) {
                // Saves the row so that the 258 reply can update it.
                OfficialFragment.this.pos = pos;
                // Sends "0" when the row is already liked and "1" otherwise, asking the server to
                // invert the current state.
                mHttpModeBase.xPost(258, UrlUtils.praise(LoginUtil.getInfo("token"), LoginUtil.getInfo("userid"), list.get(pos).getCid(), list.get
                        (pos).getIs_praise().equals("1") ? "0" : "1"), true);
            }

            @Override
            public void onIconClick(int pos) {
                List<String> strings = new ArrayList<>();
                // Shows the row's avatar as a one-item picture list starting at index 0.
                strings.add(AppConfig.getImagePath(list.get(pos).getHeadimgurl()));
                PictureSelectUtil.show((Activity) mContext, 0, (List<String>) strings);
            }

            @Override
            public void onDeleteItem(int pos) {
                //弹框提示是否删除
                showDeleteDialog(list.get(pos).getCid(), pos);
            }

            @Override
            public void onCommentItem(final int pos) {
                // A top-level comment passes empty userid, nickname and comment_id, so it targets
                // the post itself.
                commentPosition=pos;
                //弹出评论
                showCommentDialog("", "", list.get(pos).getCid(), "");
            }

            @Override
            public void onRecyclerItem(int pos) {
                commentPosition=pos;
                // The index of the tapped comment inside the row is read from preferences under
                // "position". The reply then addresses that comment's author and comment_id.
                int position = SharepreferenceUtils.getInt(mContext, "position");
                showCommentDialog(list.get(pos).getComment().get(position).getUserid(), list.get(pos).getComment().get(position).getNickname(), list.get(pos).getCid(), list.get(pos).getComment().get(position).getComment_id());
            }

            @Override
            public void onContentItem(int pos, View view) {
                // The copy popup is created on first use and reused after that. The tapped text is
                // kept so the copy button can put it on the clipboard.
                if (mPopupWindow == null) {
                    initPopupWindow();
                }
                mPopupWindow.showAsDropDown(view);
                mCopiedText = ((TextView) view).getText().toString();
            }
        });
    }

    /**
     * Row that the 261 comment reply is appended to. It is set by onCommentItem and onRecyclerItem
     * before the dialog opens.
     */
    private int commentPosition = -1;

    //弹出评论
    public void showCommentDialog(final String userid, final String nickname, final String cid, final String comment_id) {
        // Replying to a comment written by the logged-in user is refused before any dialog is
        // built.
        if (userid.equals(LoginUtil.getInfo("userid"))) {
            ToastUtil.show(mContext, "不可以评论自己！");
            return;
        }


        // A new dialog is built for each comment, and it shows "@nickname" as the hint only when a
        // nickname is given.
        replyDialog = new ReplyDialog(mContext);
        if (!StringUtils.isEmpty(nickname)) {
            replyDialog.setHintText("@" + nickname);
        }
        replyDialog.setCanceledOnTouchOutside(true);
        replyDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                InputMethodManager imm = (InputMethodManager)
                        mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(replyDialog.getWindow().getDecorView().getWindowToken(), 0);
                replyDialog.dismiss();
            }
        });
        // Hiding the soft keyboard also dismisses the reply dialog.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                replyDialog.dismiss();
            }
        });
        replyDialog.setOnBtnCommitClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blank input or more than 120 characters is rejected with a toast. For example,
                // 121 characters is refused and 120 is sent.
                if (StringUtils.isEmpty(replyDialog.getContent())) {
                    ToastUtil.show(mContext, "请输入评论");
                } else if (replyDialog.getContent().length() > 120) {
                    ToastUtil.show(mContext, "评论字数已超过上限");
                } else {
                    StringUtils.closeKeyBorder(mContext, v);
                    replyDialog.dismiss();
                    // cid, the replied-to userid and comment_id are sent along with the text, and
                    // the reply is handled as code 261.
                    mHttpModeBase.xPost(261, UrlUtils.review_add_new(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), cid, userid, replyDialog.getContent(), comment_id), true);
                }
            }
        }).show();

    }


    PopupWindow mPopupWindow;

    /**
     * Builds the focusable, outside-touchable copy popup once. Its button copies mCopiedText and
     * then closes the popup.
     */
    private void initPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.layout_copy_popup_window, null);
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

        TextView mBtnCopy = (TextView) view.findViewById(R.id.btn_copy);
        mBtnCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyText(mCopiedText);
                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                    mPopupWindow.dismiss();
                }
            }
        });
    }

    String mCopiedText;

    //复制文字到剪贴板
    private void copyText(String text) {
        // Puts the text on the clipboard as an unlabeled plain-text clip and echoes it in a toast.
        ClipboardManager mClipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText(null, text);
        mClipboardManager.setPrimaryClip(mClipData);
        ToastUtil.show(mContext, text);
    }


    //是否删除
    private void showDeleteDialog(final String cid, final int delpostion) {
        //弹框
        alertView = new AlertView(null, "确认删除吗？", "取消", null,
                new String[]{"确定"}, mContext, AlertView.Style.Alert, new OnItemClickListener() {
            // Only position 0 deletes. posDel is set before the request goes out so that the 259
            // reply removes the right row.
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                    posDel = delpostion;
                    //删除文章
                    delArticle(cid);
                }
            }
        });
        alertView.show();
    }

    @Override
    public void onClick(View v) {
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For result code 8192, adds the returned "num" to the review count of the returned row.
        // For example, a review of "3" with num 2 becomes "5", and a position of -1 changes
        // nothing.
        if (resultCode == 8192) {
            int position = data.getIntExtra("position", -1);
            int num = data.getIntExtra("num", 0);
            if (position != -1) {
                list.get(position).setReview(StringUtils.toInt(list.get(position).getReview(), 0) + num + "");
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the registerReceiver call in initView.
        if (broadcastReceiver!= null) {
            mContext.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Handles the "PubLish" broadcast registered in initView by reading its boolean "success"
     * extra.
     */
    public class Receiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            boolean message = bundle.getBoolean("success");
        }
    }
}
