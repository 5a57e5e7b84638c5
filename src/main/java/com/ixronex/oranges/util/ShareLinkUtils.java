/*
 * Shows a bottom sheet of share targets; touching outside the sheet closes it. Each target button
 * is wired through the same bind helper with its platform, package name and not-installed message.
 * A tap closes the sheet, then checks that package with Tools.isWeixinAvilible. If the check
 * passes, it copies the share text to the clipboard and hands text, images and cid to ShareUtil
 * for the chosen platform. The cancel button only closes the sheet.
 */
package com.ixronex.oranges.util;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.ixronex.oranges.R;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

/**
 * 分享链接：底部弹出分享平台，文字（含短链接）先复制到剪贴板，再随图片分享到所选平台
 */
public class ShareLinkUtils {

    /**
     * The activity is passed to ShareUtil to start sharing, while the context serves the install
     * check, toasts and clipboard copy.
     */
    private final Activity mActivity;
    private final Context mContext;
    /**
     * The fragment manager the sheet is shown in.
     */
    private final FragmentManager mFragmentManager;

    public ShareLinkUtils(Activity activity, Context context, FragmentManager fragmentManager) {
        mActivity = activity;
        mContext = context;
        mFragmentManager = fragmentManager;
    }

    /**
     * Builds a new dialog on each call. The same text, images and cid are captured for whichever
     * target the user taps.
     */
    public void showLinkDailog(final String text, final List<String> images, final String cid) {
        NiceDialog.init()
                .setLayoutId(R.layout.pop_share)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
                        // WeChat chat and Moments below check the same package, so both show the
                        // same message when it is missing.
                        bind(holder, dialog, R.id.txt_wx, SHARE_MEDIA.WEIXIN, "com.tencent.mm", "您还没有安装微信");
                        bind(holder, dialog, R.id.txt_pyq, SHARE_MEDIA.WEIXIN_CIRCLE, "com.tencent.mm", "您还没有安装微信");
                        bind(holder, dialog, R.id.txt_qq, SHARE_MEDIA.QQ, "com.tencent.mobileqq", "您还没有安装QQ");
                        // Qzone is checked against its own package, independently of QQ, so either
                        // can be present without the other.
                        bind(holder, dialog, R.id.txt_dt, SHARE_MEDIA.QZONE, "com.qzone", "您还没有安装QQ空间");
                        bind(holder, dialog, R.id.txt_wb, SHARE_MEDIA.SINA, "com.sina.weibo", "您还没有安装微博");
                        // Cancel only closes the sheet; nothing is copied or shared.
                        holder.setOnClickListener(R.id.txt_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }

                    // Gives one target button its click handler; the platform, package name and
                    // message differ per target, the flow is shared.
                    private void bind(ViewHolder holder, final BaseNiceDialog dialog, int id, final SHARE_MEDIA media,
                                      final String pkg, final String notInstalled) {
                        holder.setOnClickListener(id, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The sheet closes before the check, so it is gone whether or not
                                // sharing goes ahead.
                                dialog.dismiss();
                                // When the check fails, the toast is the only effect: nothing is
                                // copied and ShareUtil is never created.
                                if (!Tools.isWeixinAvilible(mContext, pkg)) {
                                    ToastUtil.show(mContext, notInstalled);
                                    return;
                                }
                                // The text reaches the clipboard before ShareUtil is constructed,
                                // so it is already there when sharing starts.
                                StringUtils.copyText(mContext, text);
                                // The instance is not kept; the second argument is passed as null.
                                new ShareUtil(mActivity, null, media, text, images, cid);
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(mFragmentManager);
    }
}
