/*
 * Turns a ScrollView into a saved image and hands that one image to a share target chosen by
 * SHARE_MEDIA, using an explicit ACTION_SEND intent. The constructor does all of the work. It
 * posts a Runnable that saves the view through ImageUtils.viewSaveToImage, builds a file Uri, sets
 * the target ComponentName for the chosen platform, and starts the activity. The optional
 * IOnShareListener is told only after a successful start. The UMShareListener callbacks do nothing
 * beyond dismissing the SimpleHUD indicator.
 */
package com.ixronex.oranges.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.ScrollView;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import info.wangchen.simplehud.SimpleHUD;

import java.io.File;

/**
 * 分享单张图片
 */

public class ShareOneImageUtil implements UMShareListener {

    /**
     * Base context of the given activity; it is passed to ImageUtils when the view is saved.
     */
    private Context mContext;

    public ShareOneImageUtil(Activity activity, SHARE_MEDIA share_media, ScrollView tv, String description, IOnShareListener iOnShareListener) {
        mContext = activity.getBaseContext();

        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one. Posting defers the capture until the current message has finished.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                String viewPath = ImageUtils.viewSaveToImage(tv, "oranges", mContext);
                Uri uri = Uri.fromFile(new File(viewPath));
                Intent intent = new Intent();
                // For a SHARE_MEDIA value without a case, no component is set, and the intent
                // stays implicit for the system to resolve.
                switch (share_media) {
                    case WEIXIN:
                        ComponentName wx = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
                        intent.setComponent(wx);
                        break;
                    case QQ:
                        ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
                        intent.setComponent(qq);
                        break;
                    case WEIXIN_CIRCLE:
                        ComponentName pysq = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                        intent.setComponent(pysq);
                        break;
                    case QZONE:/** qq空间*/
                        ComponentName qqKj = new ComponentName("com.qzone", "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                        intent.setComponent(qqKj);
                        break;
                    case SINA:/** 微博*/
                        ComponentName xlwb = new ComponentName("com.sina.weibo", "com.sina.weibo.composerinde.ComposerDispatchActivity");
                        intent.setComponent(xlwb);
                        break;
                }
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // FLAG_ACTIVITY_NEW_TASK starts the target in its own task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    SimpleHUD.dismiss();
                    return;
                }
                if (iOnShareListener != null)
                    iOnShareListener.shareEnd();
                SimpleHUD.dismiss();
            }
        });
    }

    String cid;

    /**
     * Like onCancel and onError, this only dismisses the HUD; the per-platform cases take no
     * action.
     */
    @Override
    public void onResult(SHARE_MEDIA share_media) {
        SimpleHUD.dismiss();
        switch (share_media) {
            case WEIXIN://微信好友
                break;
            case WEIXIN_CIRCLE://朋友圈
                break;
            case QQ://Q好友
                break;
            case QZONE://Qzone空间
                break;
            case SINA://新浪
                break;
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA arg0) {
        SimpleHUD.dismiss();
    }

    @Override
    public void onError(SHARE_MEDIA arg0, Throwable arg1) {
        SimpleHUD.dismiss();
    }

    @Override
    public void onStart(SHARE_MEDIA arg0) {

    }

    /**
     * Called once the share activity has started without ActivityNotFoundException.
     */
    public interface IOnShareListener {
        void shareEnd();
    }
}
