/*
 * Shares a list of image URLs to the target chosen by SHARE_MEDIA and logs share events with
 * MobclickAgent. The constructor dispatches the request. WEIXIN, QQ and QZONE go to
 * ShareManager.setShareImage with a numeric index. WEIXIN_CIRCLE goes to shopshare, which
 * downloads each image with OkGo, registers it in MediaStore, writes the caption and image count
 * to SharedPreferences for AccessibilitySampleService, and then launches the com.tencent.mm app.
 * SINA goes through ShareAction, which reports back to this class's UMShareListener methods.
 * Downloads from shopshare, share and download all collect in shareFiles, and a batch counts as
 * done when that list's size equals the URL count.
 */
package com.ixronex.oranges.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.ixronex.oranges.activity.ShareActivity;
import com.ixronex.oranges.base.AppConfig;
import com.ixronex.oranges.util.pyqmoreshare.AccessibilitySampleService;
import com.ixronex.oranges.util.pyqmoreshare.LogUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import info.wangchen.simplehud.SimpleHUD;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ShareUtil implements UMShareListener {

    /**
     * Filled by asynchronous download callbacks. The constructor clears it, but running a second
     * batch on the same instance would count files left from the first batch toward the completion
     * test.
     */
    private List<File> shareFiles = new ArrayList<>();
    /**
     * One UMImage per entry, built from AppConfig.getImagePath; only the SINA branch uses it.
     */
    private UMImage[] arrays;
    private Activity mActivity;
    private Context mContext;
    private ShareManager shareManager;
    private Handler handler;


    /**
     * cid travels with every analytics event; description becomes the share text or caption.
     */
    public ShareUtil(final Activity activity, Handler handler, SHARE_MEDIA share_media, String description, List<String> imageList, String cid) {
        mContext = activity.getBaseContext();
        this.cid = cid;
        this.handler = handler;
        this.mActivity = activity;
        // The UMImage array is created only for a non-null list; a null list becomes an empty list
        // so the switch still gets a list.
        if (imageList == null) {
            imageList = new ArrayList<>();
        } else {
            arrays = new UMImage[imageList.size()];
        }
        for (int i = 0; i < imageList.size(); i++) {
            // Only the UMImage objects get the AppConfig path mapping; ShareManager and shopshare
            // receive the raw list entries.
            arrays[i] = new UMImage(mContext, AppConfig.getImagePath(imageList.get(i)));
        }

        shareFiles.clear();
        switch (share_media) {
            case WEIXIN://微信好友
                // For WEIXIN, WEIXIN_CIRCLE, QQ and QZONE, the event is logged when the share
                // starts. SINA logs it in onResult instead.
                shareNumber("WEIXIN",cid);
                Log.e("LLLLLLL", JSON.toJSONString(imageList));
                shareManager = new ShareManager(mContext);
                // The indices 0, 1 and 3 match the flag values that shopshare's switch uses for
                // the same targets.
                shareManager.setShareImage(0, imageList, description);
                break;
            case WEIXIN_CIRCLE://朋友圈
                shareNumber("WEIXIN_CIRCLE",cid);
                // Flag 2 takes the MediaStore and SharedPreferences path instead of a direct share
                // intent.
                shopshare(2, imageList, description);
                break;
            case QQ://Q好友
                shareNumber("QQ",cid);
                shareManager = new ShareManager(mContext);
                shareManager.setShareImage(1, imageList, description);
                break;
            case QZONE://Qzone空间
                shareNumber("QZONE",cid);
                shareManager = new ShareManager(mContext);
                shareManager.setShareImage(3, imageList, description);
                break;
            case SINA://新浪
                // The share outcome arrives in onResult, onCancel or onError on this instance.
                new ShareAction(activity)
                        .withText(description)
                        .withMedias(arrays)
                        .setPlatform(share_media)
                        .setCallback(this)
                        .share();
                break;
            default:
                break;
        }
    }



    /**
     * Downloads each URL with an OkGo GET. Each success appends the file to shareFiles, and the
     * callback that brings the count up to the URL count performs the share. With 3 URLs, the
     * third success to arrive triggers it, so the files are in completion order, not list order.
     * If any download fails, the count is never reached and nothing is shared.
     */
    public void shopshare(final int flag, List<String> stringList, final String Kdescription) {
        // Reverses the caller's list in place, so the requests are issued from last to first.
        Collections.reverse(stringList);
        if (flag == 2) {
            // For flag 2, ShareActivity.deleteDirWihtFile is called on the public Downloads
            // directory before any download starts.
            ShareActivity.deleteDirWihtFile(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        }
        for (int i = 0; i < stringList.size(); i++) {
            GetRequest getRequest = OkGo.get(stringList.get(i));
            // Tagging every request with the context groups the whole batch under one OkGo tag.
            getRequest.tag(mContext);
            getRequest.execute(new FileCallback() {
                @Override
                public void onSuccess(Response<File> response) {
                    Log.e("加载图片Success-->", response.message());
                    shareFiles.add(response.body());
                    // The comparison uses the list's size at callback time; the list must not
                    // change while downloads are running.
                    if (shareFiles.size() == stringList.size()) {
                        if (flag == 2) {
                            for (File file : shareFiles) {
                                ContentValues values = new ContentValues();
                                // Each file is inserted into MediaStore with its path and a fixed
                                // image/jpeg type, then a scan broadcast is sent for the returned
                                // Uri.
                                values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
                                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                                Uri uri = mContext.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                                Intent scannerIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                scannerIntent.setData(uri);
                                mContext.sendBroadcast(scannerIntent);
                            }
                            LogUtil.e("商品描述--》3 " + Kdescription);
                            // The count is capped at 9: 12 files store 9, 4 files store 4.
                            saveData(Kdescription,shareFiles.size() < 9 ? shareFiles.size() : 9);
                        } else {
                            Intent intent = new Intent();
                            switch (flag) {
                                case 0:
                                    ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                                    intent.setComponent(wx);
                                    break;
                                case 1:
                                    ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                                    intent.setComponent(qq);
                                    break;
                                case 2:
                                    ComponentName pysq = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                    intent.setComponent(pysq);
                                    intent.putExtra("Kdescription", Kdescription);
                                    break;
                                case 3:/** qq空间*/
                                    ComponentName qqKj = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                                    intent.setComponent(qqKj);
                                    break;
                                case 4:/** 微博*/
                                    ComponentName xlwb = new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.OriginalComposerActivity");
                                    intent.setComponent(xlwb);
                                    break;
                            }
                            if (shareFiles.size() > 0) {
                                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                                intent.setType("image/*");
                                ArrayList<Uri> imageUris = new ArrayList<>();
                                if (flag == 2) {
                                    imageUris.add(Uri.fromFile(shareFiles.get(0)));
                                } else {
                                    // Every downloaded file is attached, in completion order.
                                    for (File file : shareFiles) {
                                        imageUris.add(Uri.fromFile(file));
                                    }
                                }
                                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                            } else {
                                intent.setAction(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT, Kdescription);
                            }
                            info.wangchen.simplehud.SimpleHUD.dismiss();
                            // The intent is started from a base Context rather than an Activity,
                            // which needs FLAG_ACTIVITY_NEW_TASK.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                mContext.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onError(Response<File> response) {
                    super.onError(response);
                }
            });
        }

    }



    /**
     * Hands the caption and image count to AccessibilitySampleService through the "WebChat_Auto"
     * preferences, and resets the index to 0. MODE_MULTI_PROCESS makes other processes reload the
     * file when they read it.
     */
    private void saveData(String content, int count) {
        SimpleHUD.dismiss();
        // 要保存的信息
        SharedPreferences sp = mContext.getSharedPreferences("WebChat_Auto", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = sp.edit();
        // An empty caption is stored as "-".
        editor.putString("content", content.equals("") ? "-" : content);
        editor.putInt("index", 0);
        editor.putInt("count", count);// 一共发几张图片
        // The static flag is cleared before the values are committed and the app is launched.
        AccessibilitySampleService.flag = false;
        // commit() writes synchronously and reports success, so the app is launched only after the
        // values are stored.
        if (editor.commit()) {
            // 存储完毕之后跳转至微信
            openWeChatApplication();
        }

    }


    /**
     * 打开微信
     */
    private void openWeChatApplication() {
        // Uses the package's launcher intent, so the app opens on its default entry screen.
        PackageManager packageManager = mActivity.getBaseContext().getPackageManager();
        Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
        mActivity.startActivity(it);
    }

    /**
     * 下载全部图片后分享第一张
     */
    public void share(final int flag, List<String> stringList, final String Kdescription) {
        for (int i = 0; i < stringList.size(); i++) {
            PostRequest postRequest = OkGo.post(stringList.get(i));
            // Each request is tagged with its own URL rather than the context.
            postRequest.tag(stringList.get(i));
            postRequest.execute(new FileCallback() {
                @Override
                public void onSuccess(Response<File> response) {
                    shareFiles.add(response.body());
                    if (shareFiles.size() == stringList.size()) {
                        Intent intent = new Intent();
                        switch (flag) {
                            case 0:
                                ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                                intent.setComponent(wx);
                                break;
                            case 1:
                                ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                                intent.setComponent(qq);
                                break;
                            case 2:
                                ComponentName pysq = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                                intent.setComponent(pysq);
                                intent.putExtra("Kdescription", Kdescription);
                                break;
                            case 3:/** qq空间*/
                                ComponentName qqKj = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                                intent.setComponent(qqKj);
                                break;
                            case 4:/** 微博*/
                                ComponentName xlwb = new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.OriginalComposerActivity");
                                intent.setComponent(xlwb);
                                break;
                        }
                        if (shareFiles.size() > 0) {
                            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                            intent.setType("image/*");
                            ArrayList<Uri> imageUris = new ArrayList<>();
                            if (flag == 2) {
                                imageUris.add(Uri.fromFile(shareFiles.get(0)));
                            } else {
                                imageUris.add(Uri.fromFile(shareFiles.get(0)));
                            }
                            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                        } else {
                            intent.setAction(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_TEXT, Kdescription);
                        }
                        info.wangchen.simplehud.SimpleHUD.dismiss();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try {
                            mContext.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Set by the constructor and read by onResult when it logs SINA results.
     */
    String cid;



    /**
     * Sends the "item_share_number" event with the platform name and content id as attributes.
     */
    public void shareNumber(String type,String cid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("type", type);
        map.put("cid", cid);
        MobclickAgent.onEvent(mContext, "item_share_number", map);
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        info.wangchen.simplehud.SimpleHUD.dismiss();
        switch (share_media) {
            case WEIXIN://微信好友
                shareNumber("WEIXIN",cid);
                break;
            case WEIXIN_CIRCLE://朋友圈
                shareNumber("WEIXIN_CIRCLE",cid);
                break;
            case QQ://Q好友
                shareNumber("QQ",cid);
                break;
            case QZONE://Qzone空间
                shareNumber("QZONE",cid);
                break;
            case SINA://新浪
                shareNumber("SINA",cid);
                break;
        }
    }

    /**
     * Cancel and error only dismiss the HUD; neither logs an analytics event.
     */
    @Override
    public void onCancel(SHARE_MEDIA arg0) {
        info.wangchen.simplehud.SimpleHUD.dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA arg0, Throwable arg1) {
        info.wangchen.simplehud.SimpleHUD.dismiss();
    }

    @Override
    public void onStart(SHARE_MEDIA arg0) {

    }

    /**
     * Picasso loads the URL into a Target. On success, the bitmap is written as PNG at quality 100
     * to a file in the "/Oranges/" DCIM folder, named by the current millisecond time, and the
     * file is added to shareFiles.
     */
    private void download(String url) {
        Target mTarget = new Target() {

            @Override
            public void onBitmapLoaded(final Bitmap bitmap, Picasso.LoadedFrom from) {
                final File file;
                file = FileUtils.getDCIMFile("/Oranges/", System.currentTimeMillis() + ".png");
                try {
                    FileOutputStream ostream = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
                    ostream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The file is added even when writing it threw and the exception was only printed.
                shareFiles.add(file);
                Log.e("图片下载至--->", "" + file.getAbsolutePath());
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };

        Picasso.with(mContext).load(url).into(mTarget);
    }
}
