/*
 * Shows the signed-in user's invite codes in a paged list. Each code can be copied, shared as a
 * link, shared as a poster image, or redeemed for a reward. List and reward requests go out
 * through mHttpModeBase with codes 257 and 258, and handleMessage parses the replies, fills the
 * shared list and stops the host activity's refresh layout. A row's share buttons call
 * sharepPoster, which copies that row's code, images and inviter URL into fields before asking the
 * server for share text, and the dialog it then opens reads those fields. Poster sharing draws the
 * visible ViewPager page into a bitmap and sends it to WeChat or saves it to storage.
 */
package com.ixronex.oranges.fragment.child;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.InviteFriendsActivity;
import com.ixronex.oranges.adapter.ExamplePagerAdapter;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.base.BaseFragment;
import com.ixronex.oranges.bean.InviteFriendsBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerAdapter;
import com.ixronex.oranges.recycleviewutil.BaseRecyclerHolder;
import com.ixronex.oranges.recycleviewutil.FullyLinearLayoutManager;
import com.ixronex.oranges.recycleviewutil.RecyclerViewDivider;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.FileUtils;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.QRCodeUtil;
import com.ixronex.oranges.util.StatisticalDataUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.Tools;
import com.ixronex.oranges.util.pyqmoreshare.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import info.wangchen.simplehud.SimpleHUD;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ScaleCircleNavigator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Paging state lives in page and list, and every load goes through initData, so callers set page
 * first and handleMessage uses it to decide whether to replace or append rows.
 */
public class InterviewFrendsFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Stays null until the first non-empty page-1 reply, when handleMessage calls setAdapter.
     */
    private BaseRecyclerAdapter<InviteFriendsBean.ResultBean.ListBean> adapter;
    /**
     * Rows on screen; filled in place: cleared and refilled for page 1, appended to for later
     * pages, never reassigned.
     */
    List<InviteFriendsBean.ResultBean.ListBean> list = new ArrayList<>();
    private LinearLayoutManager mLayoutManager;
    /**
     * 1-based page number sent with each list request, which asks for 10 rows per page.
     */
    int page = 1;
    TextView mCode_txt;
    /**
     * Code of the row last acted on; written by sharepPoster and by a tap on a code label, read by
     * the share dialog and by createQrCode's result dialog.
     */
    String key_no;

    /**
     * Written only by createQrCode, which also makes shareList a one-element list holding this
     * same file.
     */
    private String filePath;
    List<File> shareList;

    /**
     * Poster images for the chosen row; their count sets the number of indicator circles in the
     * poster dialog.
     */
    private List<InviteFriendsBean.ResultBean.ListBean.ImgInfoBear> mImgInfoBears;
    /**
     * One instance reused by every poster dialog; share calls setData on it each time, so it shows
     * the row sharepPoster stored last.
     */
    private ExamplePagerAdapter mExamplePagerAdapter = new ExamplePagerAdapter();
    private String inviter_url;
    /**
     * Holds the dialog last opened by showDialog.
     */
    BaseNiceDialog show;

    /**
     * page is raised before the request so the reply is appended; if that page comes back empty,
     * handleMessage tells the refresh layout there is no more data.
     */
    public void onMyLoadMore() {
        page++;
        initData();
    }

    /**
     * Back to page 1 so handleMessage replaces the rows instead of appending.
     */
    public void onMyRefresh() {
        page = 1;
        initData();
    }

    @Override
    protected int setContentViewById() {
        return R.layout.new_nestrecleview_layout;
    }

    @Override
    protected void initView(View rootView) {
        mLayoutManager = new FullyLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list does not dispatch nested-scroll events to the
        // enclosing container.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(mLayoutManager);
        // Vertical divider between rows, built with thickness argument 2 and the line colour
        // resource.
        recyclerView.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL,
                2, getResources().getColor(R.color.line)));

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Builds the row binder; handleMessage calls this once, on the first page-1 reply that has
     * rows.
     */
    public void setAdapter() {
        adapter = new BaseRecyclerAdapter<InviteFriendsBean.ResultBean.ListBean>(mContext, list,
                R.layout.invitefriends_recycler_item) {
            @Override
            public void convert(BaseRecyclerHolder holder, InviteFriendsBean.ResultBean.ListBean item,
                                final int position, boolean isScrolling) {
                // The holder is kept out of recycling, so the listeners bound for this position
                // stay attached to this row's views.
                holder.setIsRecyclable(false);

                mCode_txt = holder.getView(R.id.invitefriends_code);
                // the shared field is overwritten by every bind, so this row keeps its own view
                final TextView codeTxt = mCode_txt;
                TextView useBtn = holder.getView(R.id.invitefriends_use_btn);
                TextView usedBtn = holder.getView(R.id.invitefriends_used_btn);
                TextView copyBtn = holder.getView(R.id.copy_btn);
                RelativeLayout rootBtn= holder.getView(R.id.rl_root);
                mCode_txt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The name here resolves to the fragment field, since the local of the
                        // same name is declared further down.
                        key_no = item.getKey_no();
                    }
                });
                TextView receiveBtn = holder.getView(R.id.invitefriends_receive_btn);
                TextView receivedBtn = holder.getView(R.id.invitefriends_received_btn);
                String key_no = item.getKey_no();
                // The label text is the fixed prefix plus the code, e.g. code AB12 shows as "邀请码：
                // AB12".
                mCode_txt.setText("邀请码： " + key_no);
//长按复制号码
                rootBtn.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                    // Copies the whole label text, prefix included, so for code AB12 the clipboard
                    // gets "邀请码： AB12".
                    copyText(codeTxt.getText().toString(), "邀请码已复制");
                    // Returning false reports the long press as not consumed.
                    return false;
                    }
                });
                mCode_txt.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        copyText(codeTxt.getText().toString(), "邀请码已复制");
                        return false;
                    }
                });
                copyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticalDataUtils.statisticalData(mContext,"copy_invitationlink");
                        // Type 1 makes sharepPoster open the link-share dialog.
                        sharepPoster(position, 1);
                    }
                });
                useBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticalDataUtils.statisticalData(mContext,"share_invitationlink");
                        // Type 2 makes sharepPoster open the poster dialog.
                        sharepPoster(position, 2);
                    }
                });
                receiveBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row is read from list when the button is tapped, using the position
                        // captured at bind time.
                        getReceiveCommission(list.get(position).getKey_no());
                    }
                });
            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * 分享海报
     *
     * @param type 1复制 2 分享
     */
    private void sharepPoster(final int position, final int type) {
        // These three fields must be set before the request, because share reads them later while
        // it builds the poster dialog.
        key_no = list.get(position).getKey_no();
        mImgInfoBears = list.get(position).getImg_info();
        inviter_url = list.get(position).getInviter_url();
        // The request carries a vars string built from the stored userid, token and this row's
        // code, plus the API version.
        OkGo.<String>post("https://api.app.example/api/api.hxrc.php")
                .params("vars", UrlUtils.get_inviter_code_url(LoginUtil.getInfo("userid"), LoginUtil.getInfo("token"), key_no)
                        .toString())
                .params("version", "v1")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            // Status 1 carries the share url, content, title and pic; 406 logs the
                            // user out; any other status shows the server's message.
                            if (object.getInt("status") == 1) {
                                JSONObject result = object.getJSONObject("result");

                                String url = result.getString("url");
                                String content = result.getString("content");
                                String title = result.getString("title");
                                String pic = result.getString("pic");

                                // Type 2 opens the poster dialog; any other type opens the link
                                // dialog.
                                if (type == 2) {
                                    share(content, title, url, pic);
                                } else {
                                    sharelink(content, title, url, pic);
                                }
                            } else if (object.getInt("status") == 406) {
                                ((BaseActivity) getActivity()).outLogin();
                            } else {
                                ToastUtil.showWaringToast(mContext, object.getString("message"));
                            }
                        } catch (Exception e) {
                            // Any exception raised while parsing or handling the reply, such as a
                            // missing key, ends in the same generic warning toast.
                            e.printStackTrace();
                            ToastUtil.showWaringToast(mContext, "服务器异常！");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Transport or HTTP failures show a maintenance toast; nothing else is
                        // retried.
                        ToastUtil.showWaringToast(mContext, "服务器维护中，请稍后再试！");
                    }
                });
    }

    private void copyText(String code, String toast) {
        ClipboardManager myClipboard;
        myClipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData myClip;
        // The clip is created with a null label and only the plain text.
        myClip = ClipData.newPlainText(null, code);
        myClipboard.setPrimaryClip(myClip);
        ToastUtil.show(mContext, toast);
    }

    @Override
    public void initData() {
        getInviteFriend();
    }

    //获取邀请码列表
    private void getInviteFriend() {
        // Code 257 is the same value handleMessage switches on to parse this reply; the page
        // number goes as a string with a fixed page size of "10".
        mHttpModeBase.xPost(257, UrlUtils.get_invitercode_list(LoginUtil.getInfo("token"),
                LoginUtil.getInfo("userid"), page + "", "10"), false);
    }

    //领取奖励
    private void getReceiveCommission(String keyno) {
        // Message 258 delivers the reply. On success the list is reloaded through getInviteFriend
        // starting again from page 1.
        mHttpModeBase.xPost(258, UrlUtils.get_reward(LoginUtil.getInfo("token"),
                LoginUtil.getInfo("userid"), keyno), true);
    }

    /**
     * Writes a QR image for myurl into a new file and then shows it with the current code in a
     * dialog.
     */
    private void createQrCode(final String myurl) {
        //获取文件存放地址
        filePath = FileUtils.getFileRoot(mContext) + File.separator
                + "qr_" + System.currentTimeMillis() + ".jpg";

        shareList = new ArrayList<>();
        shareList.add(new File(filePath));
        // The QR image is built on a worker thread, and the dialog is opened back on the UI thread
        // through runOnUiThread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //生成二维码
                boolean result = QRCodeUtil.createQRImage(myurl, 480, 480,
                        BitmapFactory.decodeResource(getResources(), R.mipmap.logo),
                        filePath);
                // If creation fails, no dialog is shown and nothing is reported.
                if (result) {
                    getActivity().runOnUiThread(new Runnable() {
                        public void run() {
                            if (shareList != null && shareList.size() > 0) {
                                // key_no is read when this runnable runs, so it holds whatever
                                // code the field has at that moment.
                                showDialog(key_no, shareList.get(0).getAbsolutePath());
                            }
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Dispatches on the request code: 257 is the invite list, 256 a plain message string, 258
        // a reward claim.
        switch (msg.what) {
            case 257:
                // A detached fragment has no host activity to cast, so the reply is dropped.
                if (getActivity() == null) {
                    return false;
                }
                // Both refresh and load-more are finished whatever started the request, so the
                // spinner stops even when the reply is an error.
                if (((InviteFriendsActivity) getActivity()).refreshLayout != null) {
                    ((InviteFriendsActivity) getActivity()).refreshLayout.finishRefresh(0);
                    ((InviteFriendsActivity) getActivity()).refreshLayout.finishLoadMore(0);
                }
                try {
                    JSONObject object = new JSONObject((String) msg.obj);
                    // optInt yields 0 for a missing status, so such replies fall to the message
                    // toast.
                    if (object.optInt("status") == 1) {
                        // The result string is parsed as a list of rows; an empty or absent result
                        // gives an empty or null list.
                        List<InviteFriendsBean.ResultBean.ListBean> personList =
                                FastJsonTools.getPersons(object.optString("result", ""),
                                        InviteFriendsBean.ResultBean.ListBean.class);
                        if (personList != null && personList.size() > 0) {
                            // On page 1 the no-data view is hidden and the rows replace the old
                            // ones; on first use the adapter is created before they are added.
                            if (page == 1) {
                                goneNodata();
                                if (adapter == null) {
                                    setAdapter();
                                    list.addAll(personList);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    list.clear();
                                    list.addAll(personList);
                                    adapter.notifyDataSetChanged();
                                }
                            } else {
                                // Later pages are appended and the whole adapter is notified.
                                list.addAll(personList);
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty page 1 shows the no-data view; an empty later page marks
                            // the end of paging.
                            if (page == 1) {
                                showNodata("");
                            } else {
                                if (((InviteFriendsActivity) getActivity()).refreshLayout != null) {
                                    ((InviteFriendsActivity) getActivity()).refreshLayout.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    // JSON errors are only logged; the refresh layout was already finished above.
                    LogUtil.e("JSONException" + e);
                    e.printStackTrace();
                }
                break;
            case 256:
                // For code 256 the message object is already the text to show.
                String msg_info = (String) msg.obj;
                ToastUtil.show(mContext, msg_info);
                break;
            //领取奖励
            case 258:
                try {
                    // A successful reward claim reloads the list from page 1, so the claimed row
                    // shows its new state.
                    JSONObject object = new JSONObject((String) msg.obj);
                    if (object.optInt("status") == 1) {
                        ToastUtil.show(mContext, "领取成功");
                        page = 1;
                        getInviteFriend();
                    } else {
                        ToastUtil.show(mContext, object.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Every branch, the detached case included, returns false.
        return false;
    }

    @Override
    protected void showNodata(String message) {
        // The message argument only goes to the base class; the label set here is always the fixed
        // no-invite-code text.
        super.showNodata(message);
        layoutView.findViewById(R.id.nest_nodata_re).setVisibility(View.VISIBLE);
        ((TextView) layoutView.findViewById(R.id.nodata_text)).setText("暂无邀请码");
    }

    @Override
    protected void goneNodata() {
        super.goneNodata();
        // Hides the same no-data container that showNodata makes visible.
        layoutView.findViewById(R.id.nest_nodata_re).setVisibility(View.GONE);
    }

    /**
     * 微信分享海报弹窗
     *
     * @param title
     * @param content
     * @param url
     */
    private void share(final String content, final String title, final String url, final String pic) {
        UMWeb web = new UMWeb(url); //切记切换为自己的地址
        web.setTitle(title);//标题
        UMImage image = new UMImage(mContext, pic);
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述

        // The progress HUD is dismissed before the bottom dialog opens.
        svProgressHUD.dismiss();
        NiceDialog.init().setLayoutId(R.layout.pop_invite_friend_share).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                final ViewPager mViewPager = (ViewPager) holder.getConvertView().findViewById(R.id.view_pager);
                MagicIndicator indicator = (MagicIndicator) holder.getConvertView().findViewById(R.id.magic_indicator);

                // The pager shows the images, code and inviter URL that sharepPoster stored for
                // the chosen row.
                mExamplePagerAdapter.setContext(getActivity());
                mExamplePagerAdapter.setData(mImgInfoBears, key_no, inviter_url);
                // Tapping a poster page closes the dialog.
                mExamplePagerAdapter.setListener(new ExamplePagerAdapter.IOnClickListener() {
                    @Override
                    public void onClick() {
                        dialog.dismiss();
                    }
                });
                mViewPager.setAdapter(mExamplePagerAdapter);
                // Binds the indicator to this pager; one circle per image in mImgInfoBears.
                initMagicIndicator(mViewPager, indicator);

                // A tap on the dialog's root view closes it.
                holder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                //微信分享
                holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // Tools.isWeixinAvilible is called with the package name of the target
                        // app.
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                        } else {
                            // Draws the current poster page into a bitmap, saves it under a
                            // timestamp plus "oranges", then sends the saved file to WeChat
                            // through singleShare.
                            String path = FileUtils.saveBitmap(getViewBitmap(mViewPager), System.currentTimeMillis() + "oranges");
                            singleShare(SHARE_MEDIA.WEIXIN, path);
                        }
                    }
                });
                //朋友圈分享
                holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                        } else {
                            // The poster bitmap goes to pyq, which saves it and opens the WeChat
                            // Moments composer.
                            Bitmap bitmap = getViewBitmap(mViewPager);
                            pyq(bitmap);
                        }
                    }
                });
                //保存到本地
                holder.setOnClickListener(R.id.txt_local, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        try {
                            // The snapshot is saved under the current timestamp; an IOException
                            // shows the failure toast instead of the success one.
                            FileUtils.saveFile(getViewBitmap(mViewPager), String.valueOf(System.currentTimeMillis()), mContext);
                            ToastUtil.show(mContext, "下载成功");
                        } catch (IOException e) {
                            e.printStackTrace();
                            ToastUtil.show(mContext, "下载失败");
                        }
                    }
                });
                //QQ分享
                holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                            ToastUtil.show(mContext, "您还没有安装QQ");
                        }
                    }
                });
                //QQ空间
                holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                            ToastUtil.show(mContext, "您还没有安装QQ空间");
                        }
                    }
                });
                //微博分享
                holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                            ToastUtil.show(mContext, "您还没有安装微博");
                        }
                    }
                });
                // Cancel closes the dialog without sharing.
                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(getChildFragmentManager());
    }

    /**
     * 分享链接
     *
     * @param content
     * @param title
     * @param url
     */
    private void sharelink(String content, String title, final String url, String pic) {
        UMWeb web = new UMWeb(url); //切记切换为自己的地址
        web.setTitle(title);//标题
        UMImage image = new UMImage(mContext, pic);
        web.setThumb(image);  //缩略图
        web.setDescription(content);//描述
        svProgressHUD.dismiss();
        // Unlike the poster dialog, WeChat and Moments here send the UMWeb link card built above
        // through ShareAction.
        NiceDialog.init().setLayoutId(R.layout.pop_share).setConvertListener(new ViewConvertListener() {
            @Override
            public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                //微信分享
                holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                        } else {
                            // mContext is cast to Activity for ShareAction, so the fragment must
                            // be hosted by an Activity context.
                            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN)
                                    .withMedia(web)
                                    .share();
                        }
                    }
                });
                //朋友圈分享
                holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                            ToastUtil.show(mContext, "您还没有安装微信");
                        } else {
                            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                    .withMedia(web)
                                    .share();
                        }
                    }
                });
                //QQ分享
                holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                            ToastUtil.show(mContext, "您还没有安装QQ");
                        }
                    }
                });
                //QQ空间
                holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                            ToastUtil.show(mContext, "您还没有安装QQ空间");
                        }
                    }
                });
                //微博分享
                holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                            ToastUtil.show(mContext, "您还没有安装微博");
                        }
                    }
                });
                holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(getChildFragmentManager());
    }

    private Bitmap getViewBitmap(ViewPager mViewPager) {
        // Takes the rl_root view of the pager page currently on screen, found by getCurChild_vp.
        RelativeLayout rl = getCurChild_vp(mViewPager).findViewById(R.id.rl_root);
        // The drawing cache is turned on and built so getDrawingCache returns a bitmap of the view
        // as it is drawn now.
        rl.setDrawingCacheEnabled(true);
        rl.buildDrawingCache();
        Bitmap viewBitmap = Bitmap.createBitmap(rl.getDrawingCache());
        return viewBitmap;
    }


    /**
     * Saves the poster bitmap to a new image file, registers it with the media store and opens the
     * WeChat Moments share screen with that file.
     */
    private void pyq(Bitmap bitmap) {
        try {
            // An IOException from creating or writing the file only prints a stack trace, and no
            // share screen opens.
            File file = Tools.createImageFile(getActivity());
            //将定制的bitmap存储到手机中
            FileUtils.saveBitmappyq(bitmap, file.getPath());
            //通知系统媒体库更新
            ContentValues values = new ContentValues();
            // A MediaStore row is inserted with the file path and JPEG MIME type, and the returned
            // content URI is then sent to the media scanner.
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
            Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            scannerIntent.setData(uri);
            mContext.sendBroadcast(scannerIntent);

            Intent intent = new Intent();
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent.setComponent(comp);
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("image/*");
            Uri uri1 = Uri.fromFile(file);
            intent.putExtra(Intent.EXTRA_STREAM, uri1);
            // FLAG_ACTIVITY_NEW_TASK lets the launch work from the fragment's context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initMagicIndicator(final ViewPager mViewPager, MagicIndicator indicator) {
        ScaleCircleNavigator circleNavigator = new ScaleCircleNavigator(getActivity());
        // One circle per poster image; mImgInfoBears must be non-null, which sharepPoster's stored
        // row supplies.
        circleNavigator.setCircleCount(mImgInfoBears.size());
        circleNavigator.setNormalCircleColor(getResources().getColor(R.color.color_20000000));
        circleNavigator.setSelectedCircleColor(getResources().getColor(R.color.color_50000000));
        // Tapping a circle moves the pager to that page, and ViewPagerHelper.bind keeps the
        // selected circle in step as the pager scrolls.
        circleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        indicator.setNavigator(circleNavigator);
        ViewPagerHelper.bind(indicator, mViewPager);
    }


    /**
     * Sends the image file at path01 straight to the chosen app's share activity.
     */
    private void singleShare(SHARE_MEDIA share_media, final String path01) {
        // The work is posted to a Handler on the calling thread's looper, so it runs after the
        // current click handling has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                Uri uri = Uri.fromFile(new File(path01));

                Intent shareIntent = new Intent();
                ComponentName comp = null;
                // Each supported platform maps to a fixed package and activity; any other value
                // leaves comp null, so the intent stays an implicit image send.
                switch (share_media) {
                    case WEIXIN:
                        comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                        break;
                    case QQ:
                        comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                        break;
                    case WEIXIN_CIRCLE:
                        comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                        break;
                    case QZONE:
                        comp = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                        break;
                    case SINA:
                        comp = new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
                        break;

                }
                shareIntent.setComponent(comp);
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    // A missing target activity is caught and only logged.
                    getActivity().startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                // The HUD is dismissed after the launch attempt, whether or not it succeeded.
                SimpleHUD.dismiss();
            }
        });
    }

    /**
     * 获取当前显示的childView,注意第一第二个参数的坑
     *
     * @param pager
     * @return
     */
    public static View getCurChild_vp(ViewPager pager) {
        // Maps the current item to an index among the pager's attached children. With offscreen
        // limit L, at most 2L+1 children exist; when fewer exist, the current page is at index
        // currentIndex if all pages are attached or if it is within L of the start, otherwise at
        // index L. Example with 5 pages and L=1: current 2 has 3 children, so index 1; current 0
        // has 2 children and 0-1<0, so index 0; current 4 has 2 children and 4-1>=0, so index 1.
        int childCount = pager.getChildCount();
        int totalCount = pager.getAdapter().getCount();
        int currentIndex = pager.getCurrentItem();
        int offScreenPage;
        if (childCount < pager.getOffscreenPageLimit() * 2 + 1) {
            if (childCount == totalCount) {
                offScreenPage = currentIndex;
            } else if (currentIndex - pager.getOffscreenPageLimit() < 0) {
                offScreenPage = currentIndex;
            } else {
                offScreenPage = pager.getOffscreenPageLimit();
            }
            ;
        } else {
            offScreenPage = pager.getOffscreenPageLimit();
        }
        List<View> childViews = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View v = pager.getChildAt(i);
            childViews.add(v);
        }
        // Children are sorted by left edge because getChildAt order need not follow page order;
        // after sorting, the index chosen above picks the current page.
        Collections.sort(childViews, new Comparator<View>() {
            @Override
            public int compare(View o1, View o2) {
                if (o1.getLeft() > o2.getLeft()) {
                    return 1;
                } else if (o1.getLeft() < o2.getLeft()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        return childViews.get(offScreenPage);
    }

    /**
     * 生成邀请码图片
     *
     * @param imgUrl
     */
    private void showDialog(final String code_text, final String imgUrl) {
        // Opens a centered, non-cancelable dialog showing the code and the QR image read from
        // imgUrl; only the delete button closes it.
        show = NiceDialog.init()
                .setLayoutId(R.layout.dialog_interviewcode_view)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        ImageView imageView = (ImageView) holder.getView(R.id.code_img);
                        holder.setText(R.id.code_text, code_text);
                        // The image is loaded from the local file path, not from the network.
                        imageView.setImageBitmap(FileUtils.getLoacalBitmap(imgUrl));

                        // The delete view is the only control that dismisses this dialog, since
                        // outside taps are turned off below.
                        holder.getView(R.id.dialog_delete).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                    }
                })
                .setOutCancel(false)
                .setShowBottom(false)
                .show(getChildFragmentManager());
    }

}
