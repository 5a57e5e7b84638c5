/*
 * Shares typed text to one social platform. When the screen opens, initData copies the first
 * clipboard item into the input box. Each platform button then runs onClick, which checks the
 * trimmed text and maps the button id to a SHARE_MEDIA value before handing the text to ShareUtil.
 * The back arrow only closes the screen, and a static helper empties a directory tree.
 */
package com.ixronex.oranges.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.base.BaseActivity;
import com.ixronex.oranges.util.ShareUtil;
import com.ixronex.oranges.util.ToastUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * 一键分享（首页悬浮按钮）：把输入框里的文字（打开时取剪贴板里复制的内容）经 ShareUtil
 * 分享到所点的平台。
 */
public class ShareActivity extends BaseActivity {

    private EditText edtContent;

    @Override
    public void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_share);
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.txt_title)).setText("一键分享");
        edtContent = (EditText) findViewById(R.id.edt_share_content);
        // The back arrow and all five platform buttons share this activity's onClick, which tells
        // them apart by view id.
        int[] ids = {R.id.iv_left, R.id.share_wx, R.id.share_pyq, R.id.share_qq, R.id.share_qzone, R.id.share_sina};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // getSystemService may return null and an empty clipboard gives a null clip, so both are
        // checked before item 0 is read.
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText turns a non-text clip item, such as a URI, into text, so the box is
            // filled even when the copied item is not plain text.
            edtContent.setText(clip.getItemAt(0).coerceToText(mContext));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_left) {
            finish();
            return;
        }
        // Input made only of whitespace is empty after trim, so nothing is shared.
        String content = edtContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.show(mContext, "请输入要分享的内容");
            return;
        }
        SHARE_MEDIA media;
        if (id == R.id.share_wx) {
            media = SHARE_MEDIA.WEIXIN;
        } else if (id == R.id.share_pyq) {
            media = SHARE_MEDIA.WEIXIN_CIRCLE;
        } else if (id == R.id.share_qq) {
            media = SHARE_MEDIA.QQ;
        } else if (id == R.id.share_qzone) {
            media = SHARE_MEDIA.QZONE;
        } else {
            media = SHARE_MEDIA.SINA;
        }
        new ShareUtil(this, mHandler, media, content, null, "");
    }

    /**
     * 清空目录：删除其中的文件和子目录，目录本身保留。
     */
    public static void deleteDirWihtFile(File dir) {
        // listFiles gives null for a path that is not a directory or cannot be read, so such input
        // does nothing.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Subdirectories are emptied first because File.delete removes a directory only when
            // it is empty.
            if (file.isDirectory()) {
                deleteDirWihtFile(file);
            }
            file.delete();
        }
    }
}
