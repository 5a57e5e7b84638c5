/*
 * Acts as the pull-up footer of a refresh layout: a grey, centred TextView with 15 dp of vertical
 * padding whose text changes at each stage, for pulling, past the release point, loading and
 * finished.
 */
package com.ixronex.oranges.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tallalin.simplerefreshlayout.IFooterWrapper;

/**
 * 上拉加载脚：按上拉阶段显示提示文字
 */
public class SimpleLoadView extends TextView implements IFooterWrapper {

    public SimpleLoadView(Context context) {
        super(context);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setTextSize(13);
        setText("上拉加载更多");
    }

    @Override
    public void pullUp() {
        setText("上拉加载更多");
    }

    @Override
    public void pullUpReleasable() {
        setText("释放立即加载");
    }

    @Override
    public void pullUpRelease() {
        setText("正在加载...");
    }

    @Override
    public void pullUpFinish() {
        // Called when a running load-more ends; this text stays until the next drag's pullUp call
        // resets it.
        setText("加载完成");
    }

    @Override
    public View getFooterView() {
        return this;
    }
}
