/*
 * Shows the logged-in user's invite code, invite counts and invited-friend list, and lets the user
 * share an invite link or a poster image. initData sends two signed GET requests tagged 257 and
 * 258, and handleMessage switches on those same codes. The 257 branch stores the share fields and
 * the poster list, and the 258 branch fills the friend list through setUI. onClick reads this
 * shared state, so the poster dialog opens only after the 257 response has been parsed. The poster
 * dialog shows pages in a ViewPager, and getCurChild_vp with getViewBitmap captures the page on
 * screen, which is then saved or sent through SEND intents.
 */
package com.ixronex.oranges.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixronex.oranges.R;
import com.ixronex.oranges.adapter.ExamplePagerAdapter;
import com.ixronex.oranges.adapter.InviteFriendAdapter;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.bean.InviteFriendBean;
import com.ixronex.oranges.bean.InviteFriendImgBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.util.EncryptionUtils;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.FileUtils;
import com.ixronex.oranges.util.LoginUtil;
import com.ixronex.oranges.util.StatisticalDataUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.util.Tools;
import com.ixronex.oranges.util.pyqmoreshare.LogUtil;
import com.ixronex.oranges.view.ScrollViewContainListView;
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

public class InviteFriendsActivity extends BaseActivity {
    public com.scwang.smartrefresh.layout.SmartRefreshLayout refreshLayout;
    private InviteFriendAdapter inviteFriendAdapter;
    /**
     * Full friend list from the 258 response. setUI shows at most 20 of its entries, and the
     * show-all button hands the whole list to the adapter.
     */
    private List<InviteFriendBean> inviteFriendBeanList;
    @BindView(R.id.tv_invite_code)
    TextView mInviteCode;

    /**
     * These four share fields and invite_code are filled by the 257 response. Until it arrives
     * they keep their initial values.
     */
    private String mShareInviteUrl = "";
    private String mContent = "";
    private String mTitle = "";
    private String mPic = "";
    private String invite_code = "";

    @BindView(R.id.tv_invite_number)
    TextView mInviteNumber;

    @BindView(R.id.tv_invite_money)
    TextView mInviteMoney;

    @BindView(R.id.list_view)
    ScrollViewContainListView mListView;

    private List<InviteFriendBean> list = new ArrayList<>();
    @BindView(R.id.tv_show_all)
    TextView mTvShowAll;
    /**
     * Poster pages parsed from img_info in the 257 response. It stays null until that response
     * succeeds, and onClick uses that null to block the poster dialog.
     */
    private List<InviteFriendImgBean> mInviteFriendBeanList;
    /**
     * Created once and reused each time the poster dialog is built. convertView resets its
     * context, data and listener on every opening.
     */
    private ExamplePagerAdapter mExamplePagerAdapter = new ExamplePagerAdapter();

    private LinearLayoutManager mLayoutManager;
    @BindView(R.id.ll_not_friend)
    LinearLayout mLlNotFriend;
    @BindView(R.id.ll_data)
    LinearLayout mLlData;
    @BindView(R.id.text)
    TextView textView;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * 将ViewPager中的子View按位置进行排序,然后得到当前可见的View
     */
    public static View getCurChild_vp(ViewPager vp) {
        // Picks which of the pager's attached children is on screen, as an index into the children
        // sorted by left edge. With an offscreen limit of 1 and three children, the index is 1,
        // the middle one. At either end of the pager fewer children are attached. For five pages,
        // two children and item 0, 0 - 1 < 0 keeps index 0 (the leftmost). For item 4, 4 - 1 >= 0
        // and 2 != 5 give index 1 (the rightmost).
        int childCount = vp.getChildCount();
        int size = vp.getAdapter().getCount();
        int currentItem = vp.getCurrentItem();
        // If every page is attached (childCount equals size), currentItem is kept as is, because
        // the sorted children then match page order.
        if (childCount < vp.getOffscreenPageLimit()*2+1) {//子View数少于预加载页数*2+1时
            if (childCount != size && currentItem - vp.getOffscreenPageLimit() >= 0) {
                currentItem = vp.getOffscreenPageLimit();
            }
        } else {//默认
            currentItem = vp.getOffscreenPageLimit();
        }

        //将其子View按位置排序,即获取当前所显示页,以及其相邻页
        final List<View> views = new ArrayList<>();
        // Child order in the ViewPager need not follow page order, so the children are sorted by
        // their left position before indexing.
        for (int i = 0; i < childCount; i++) {
            views.add(vp.getChildAt(i));
        }
        Collections.sort(views, new Comparator<View>() {
            @Override
            public int compare(View lhs, View rhs) {
                if (lhs.getLeft() > rhs.getLeft()) {
                    return 1;
                } else if (lhs.getLeft() < rhs.getLeft()) {
                    return -1;
                }
                return 0;
            }
        });


        return views.get(currentItem);
    }

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_new_invite_friends);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, not only at creation, so a user who is logged out while away is
        // sent to LoginActivity and this screen closes.
        if (LoginUtil.newIsLogin() == null) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
        }
    }

    @Override
    public void initView() {
        LogUtil.e("InviteFriendsActivity"+getIntent().getIntExtra("toType",0));
        txtTitle.setText("邀请好友");

        SpannableString spannableString = new SpannableString(textView.getText().toString());
        // Colors characters 8 to 20 of the layout's text. setSpan throws if that text is shorter
        // than 20 characters, so the string in the layout must stay at least that long.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FA330C")), 8, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    @Override
    public void initData() {
        // The adapter is attached before any request is sent, because setUI and the show-all click
        // call inviteFriendAdapter.setData.
        inviteFriendAdapter = new InviteFriendAdapter(this);
        mListView.setAdapter(inviteFriendAdapter);

        // The timestamp is in seconds. The sign sn is computed from the id "10003", that timestamp
        // and the secret string, and it is sent with the token in the URL.
        String t=String.valueOf(System.currentTimeMillis() / 1000);
        String sn= EncryptionUtils.general("10003",t,"YOUR_APP_SECRET");
        // The request code 257 selects the info branch in handleMessage. A fresh timestamp and
        // sign are then built for the list request, which uses code 258.
        mHttpModeBase.xNewGet(257, UrlUtils.info(LoginUtil.getInfo("token"),"10003",t,sn), false);
        String t1=String.valueOf(System.currentTimeMillis() / 1000);
        String sn1= EncryptionUtils.general("10003",t1,"YOUR_APP_SECRET");
        mHttpModeBase.xNewGet(258, UrlUtils.list(LoginUtil.getInfo("token"),"10003",t1,sn1), false);
    }


    @Override
    @OnClick({R.id.iv_left,
            R.id.tv_share_invitation_poster,
            R.id.tv_share_invitation_link,
            R.id.tv_show_all
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_share_invitation_poster://分享邀请海报

                StatisticalDataUtils.statisticalData(mContext,"share_invitationlink");
                // The poster dialog needs the page list for the pager and for the circle count in
                // initMagicIndicator, so the tap does nothing until the 257 response has set it.
                if (mInviteFriendBeanList == null) {
                    break;
                }
                share("",
                        "",
                        "",
                        "");
                break;
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_share_invitation_link://分享邀请链接
                StatisticalDataUtils.statisticalData(mContext,"copy_invitationlink");
                // Shares the link with the fields the 257 response last stored.
                sharelink(mContent,
                        mTitle,
                        mShareInviteUrl,
                        mPic);
                break;
            case R.id.tv_show_all:
                // inviteFriendBeanList is null until a 258 response parses. Once set, the adapter
                // receives the full list and the button hides.
                if (inviteFriendBeanList != null) {
                    inviteFriendAdapter.setData(inviteFriendBeanList);
                    mTvShowAll.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void sharelink(final String mShareContent, final String HttpTitle, final String shareUrl, String image) {

        // The web media object is built once. Both share buttons capture it, so the title,
        // thumbnail and description are fixed when the dialog opens.
        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(HttpTitle);//标题
        web.setThumb(new UMImage(mContext,image));  //缩略图
        web.setDescription(mShareContent);//描述

        // svProgressHUD is dismissed before the dialog is shown.
        svProgressHUD.dismiss();
        NiceDialog.init()
                .setLayoutId(R.layout.pop_share)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // Every button dismisses the dialog first. The two buttons for
                        // SHARE_MEDIA.WEIXIN and WEIXIN_CIRCLE share through ShareAction only when
                        // the package check passes, and show a toast otherwise.
                        holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web).share();
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web).share();
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // For this button and the next two, only a failed package check
                                // has an effect, which is a toast.
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ");
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ空间");
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                                    ToastUtil.show(mContext, "您还没有安装微博");
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setOutCancel(true).setShowBottom(true).show(getSupportFragmentManager());
    }

    private void share(final String mShareText, final String HttpTitle, final String shareUrl, final String mPic) {

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(HttpTitle);//标题
        web.setThumb(new UMImage(mContext,mPic));  //缩略图
        web.setDescription(mShareText);//描述

        svProgressHUD.dismiss();
        NiceDialog.init()
                .setLayoutId(R.layout.pop_invite_friend_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // convertView runs when the dialog view is built, so the pager and
                        // indicator are set up fresh for each opening, with the poster list and
                        // share URL current at that time.
                        ViewPager mViewPager = (ViewPager) holder.getConvertView().findViewById(R.id.view_pager);
                        MagicIndicator magicIndicator = (MagicIndicator) holder.getConvertView().findViewById(R.id.magic_indicator);
                        mExamplePagerAdapter.setContext(InviteFriendsActivity.this);
                        mExamplePagerAdapter.setData(mInviteFriendBeanList,invite_code,mShareInviteUrl);
                        // A click inside a poster page closes the dialog through this listener.
                        mExamplePagerAdapter.setListener(new ExamplePagerAdapter.IOnClickListener() {
                            @Override
                            public void onClick() {
                                dialog.dismiss();
                            }
                        });
                        mViewPager.setAdapter(mExamplePagerAdapter);

                        initMagicIndicator(mViewPager,magicIndicator);
                        holder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        holder.setOnClickListener(R.id.txt_wx, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    // The file name puts the current millisecond time before the
                                    // suffix, so repeated saves do not overwrite each other. The
                                    // saved path then goes to singleShare for SHARE_MEDIA.WEIXIN.
                                    String filePath = FileUtils.saveBitmap(getViewBitmap(mViewPager), System.currentTimeMillis() + "oranges");
                                    singleShare(SHARE_MEDIA.WEIXIN, filePath);
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_pyq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (Tools.isWeixinAvilible(mContext, "com.tencent.mm")) {
                                    // The timeline share captures the visible page the same way
                                    // but goes through pyq, which also registers the image with
                                    // MediaStore.
                                    Bitmap bitmap = getViewBitmap(mViewPager);
                                    pyq(bitmap);
                                } else {
                                    ToastUtil.show(mContext, "您还没有安装微信");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_local, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                try {
                                    //调用FileUtils的saveFile方法保存图片到本地
                                    FileUtils.saveFile(getViewBitmap(mViewPager), String.valueOf(System.currentTimeMillis()), mContext);
                                    ToastUtil.show(mContext, "下载成功");
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.show(mContext, "下载失败");
                                }
                            }
                        });
                        holder.setOnClickListener(R.id.txt_qq, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.tencent.mobileqq")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ");
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.txt_dt, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.qzone")) {
                                    ToastUtil.show(mContext, "您还没有安装QQ空间");
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.txt_wb, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (!Tools.isWeixinAvilible(mContext, "com.sina.weibo")) {
                                    ToastUtil.show(mContext, "您还没有安装微博");
                                }
                            }
                        });

                        holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                }).setOutCancel(true).setShowBottom(true).show(getSupportFragmentManager());
    }

    private Bitmap getViewBitmap(ViewPager mViewPager){
        // Captures the pager page now on screen. That page must contain a RelativeLayout with id
        // rl_root, or the cast or the call on a null result fails.
        RelativeLayout rl_root = (RelativeLayout) getCurChild_vp(mViewPager).findViewById(R.id.rl_root);
        // The drawing cache must be enabled and built before getDrawingCache returns the rendered
        // pixels. createBitmap then makes the bitmap that is returned.
        rl_root.setDrawingCacheEnabled(true);

        rl_root.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(rl_root.getDrawingCache());
        return bitmap;
    }

    private void pyq(Bitmap image) {
        //先将Bitmap保存为文件，然后再分享
        try {
            // Writes the bitmap to a new image file. It then inserts a MediaStore row with the
            // file path and a JPEG MIME type, and broadcasts a scan of the returned Uri.
            File file = Tools.createImageFile(this);
            FileUtils.saveBitmappyq(image,file.getPath());
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            mContext.sendBroadcast(intent);
            Intent intent1 = new Intent();
            // The explicit component sends the SEND intent straight to the timeline share screen
            // of com.tencent.mm, with the file Uri as EXTRA_STREAM. FLAG_ACTIVITY_NEW_TASK is set
            // because the intent starts through mContext.
            ComponentName comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            intent1.setComponent(comp);
            intent1.setAction("android.intent.action.SEND");
            intent1.setType("image/*");
            intent1.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(file));
            intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent1);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void singleShare(final SHARE_MEDIA mShareType, final String filePath) {
        // new Handler() binds to the calling thread's looper, so the share runs on a later turn of
        // the main thread's queue, after the click and the dismiss that came before it.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                //准备一个分享的文件
                Uri uri = Uri.fromFile(new File(filePath));
                Intent intent = new Intent();
                ComponentName comp = null;
                // Maps the share type to an explicit activity. For any other value comp stays null
                // and the SEND intent is left for the system to resolve.
                switch (mShareType) {
                    case WEIXIN://微信好友

                        comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");//微信好友

                        break;
                    case QQ://QQ
                        comp = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");//QQ好友

                        break;
                    case WEIXIN_CIRCLE://朋友圈
                        comp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");//朋友圈

                        break;
                    case QZONE://QQ空间

                        comp = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");//QQ空间
                        break;
                    case SINA://新浪微博
                        comp = new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");//新浪微博
                        break;
                }
                //设置分享图片
                intent.setComponent(comp);
                intent.setAction("android.intent.action.SEND");
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // If the target activity is missing, ActivityNotFoundException is only logged.
                // SimpleHUD is dismissed either way.
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                SimpleHUD.dismiss();
            }
        });

    }

    private void initMagicIndicator(final ViewPager mViewPager, MagicIndicator magicIndicator) {
        ScaleCircleNavigator scaleCircleNavigator = new ScaleCircleNavigator(this);
        // One circle per poster page. mInviteFriendBeanList must be non-null here, which onClick
        // ensures before opening the dialog.
        scaleCircleNavigator.setCircleCount(mInviteFriendBeanList.size());
        scaleCircleNavigator.setNormalCircleColor(getResources().getColor(R.color.color_20000000));
        scaleCircleNavigator.setSelectedCircleColor(getResources().getColor(R.color.color_50000000));

        scaleCircleNavigator.setCircleClickListener(new ScaleCircleNavigator.OnCircleClickListener() {
            @Override
            public void onClick(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        magicIndicator.setNavigator(scaleCircleNavigator);
        // ViewPagerHelper.bind feeds page scroll and selection events to the indicator. Circle
        // clicks go the other way, through setCurrentItem.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256:
                // Code 256 carries a plain message string to show as a toast.
                String mESS = (String) msg.obj;
                ToastUtil.show(mContext, mESS);
                break;
            case 257:
                try {
                    // A response with a non-200 code shows its message field. A missing key on the
                    // 200 path throws JSONException inside getString, so fields assigned before
                    // that key keep their new values and later ones keep their old values.
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        invite_code = data.getString("invite_code");
                        String rest_num = data.getString("rest_num");
                        String return_commission = data.getString("return_commission");
                        JSONObject share_invite_url = data.getJSONObject("share_invite_url");
                        mShareInviteUrl = share_invite_url.getString("url");
                        mContent =share_invite_url.getString("content");
                        mTitle =share_invite_url.getString("title");
                        mPic =share_invite_url.getString("pic");
                        mInviteCode.setText(invite_code);
                        mInviteNumber.setText(rest_num);
                        // The commission is shown with a yen sign in front of the returned string.
                        mInviteMoney.setText("￥"+return_commission);
                        String img_info = data.optString("img_info");
                        // img_info is read with optString, so a missing key does not throw there.
                        // The parsed list then sets whether the poster dialog can open.
                        mInviteFriendBeanList = FastJsonTools.getPersons(img_info, InviteFriendImgBean.class);
                    } else {
                        String message = jsonObject.optString("message");
                        ToastUtil.show(mContext, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 258:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    int code = jsonObject.optInt("code");
                    if (code == 200) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String list = data.optString("list");
                        // The full list is kept for the show-all button, and setUI decides how
                        // much of it to show.
                        inviteFriendBeanList = FastJsonTools.getPersons(list, InviteFriendBean.class);
                        setUI(inviteFriendBeanList);
                    } else {
                        String message = jsonObject.optString("message");
                        ToastUtil.show(mContext, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        // Returns false for every message, handled or not.
        return false;
    }

    /**
     * Entries now shown in the list, at most 20. setUI clears and refills it on every call before
     * passing it to the adapter.
     */
    private List<InviteFriendBean> inviteFriendBeans = new ArrayList<>();

    private void setUI(List<InviteFriendBean> inviteFriendBeanList) {
        // Entries from an earlier response are cleared first, so a repeat response does not add to
        // the shown rows.
        if (inviteFriendBeans.size() > 0) {
            inviteFriendBeans.clear();
        }
        if (inviteFriendBeanList != null) {
            // Chooses one of three states. From 1 to 20 entries, all rows are shown and the
            // show-all button is hidden. Above 20 entries, the first 20 are shown with the button.
            // With null or an empty list, the empty-state layout is shown. For example, 25 entries
            // show 20 rows, and tapping show-all hands all 25 to the adapter.
            if (inviteFriendBeanList.size() > 0 && inviteFriendBeanList.size() < 21) {
                mTvShowAll.setVisibility(View.GONE);
                mLlNotFriend.setVisibility(View.GONE);
                mLlData.setVisibility(View.VISIBLE);
                inviteFriendBeans.addAll(inviteFriendBeanList);
            } else if (inviteFriendBeanList.size() > 20) {
                mTvShowAll.setVisibility(View.VISIBLE);
                mLlNotFriend.setVisibility(View.GONE);
                mLlData.setVisibility(View.VISIBLE);
                // Items at indexes 0 to 19 are added, and the loop stops at index 20, so exactly
                // 20 rows go to the adapter.
                for (int i = 0; i < inviteFriendBeanList.size(); i++) {
                    if (i < 20) {
                        inviteFriendBeans.add(inviteFriendBeanList.get(i));
                    }
                    if (i == 20) {
                        break;
                    }
                }
            } else {
                mLlNotFriend.setVisibility(View.VISIBLE);
                mLlData.setVisibility(View.GONE);
                mTvShowAll.setVisibility(View.GONE);
            }
        } else {
            mTvShowAll.setVisibility(View.GONE);
            mLlNotFriend.setVisibility(View.VISIBLE);
            mLlData.setVisibility(View.GONE);
        }
        inviteFriendAdapter.setData(inviteFriendBeans);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. Only a successful result dismisses the SimpleHUD loading hint.
        if (resultCode == -1 ){
            SimpleHUD.dismiss();//关闭加载提示
        }
    }
}
