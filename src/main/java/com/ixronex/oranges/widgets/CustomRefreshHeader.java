/*
 * A text-only pull-to-refresh header for the SmartRefreshLayout library: the layout calls it
 * during the pull, when refreshing starts and when it ends, and each call sets the prompt text.
 */
package com.ixronex.oranges.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * 下拉刷新头：按下拉、刷新、完成各阶段显示提示文字
 */
public class CustomRefreshHeader extends TextView implements RefreshHeader {

    public CustomRefreshHeader(Context context) {
        super(context);
        int pad = (int) (18 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setTextSize(13);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Only while the finger drags; percent reaching 1 means the pull has passed the header
        // height, so releasing starts a refresh.
        if (isDragging) {
            setText(percent >= 1 ? "释放立即刷新" : "下拉刷新");
        }
    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        setText("正在刷新...");
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        setText(success ? "刷新成功" : "刷新失败");
        // The returned value is how long in milliseconds the layout keeps the result text before
        // closing.
        return 500;
    }
}
