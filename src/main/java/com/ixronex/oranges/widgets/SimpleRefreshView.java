/*
 * Acts as the pull-down header of a refresh layout: a grey, centred TextView with 15 dp of
 * vertical padding whose text follows the stages of a pull, for pulling, past the release point
 * and refreshing.
 */
package com.ixronex.oranges.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tallalin.simplerefreshlayout.IHeaderWrapper;

/**
 * 下拉刷新头：按下拉阶段显示提示文字
 */
public class SimpleRefreshView extends TextView implements IHeaderWrapper {

    public SimpleRefreshView(Context context) {
        super(context);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setTextSize(13);
        setText("下拉刷新");
    }

    @Override
    public void pullDown() {
        setText("下拉刷新");
    }

    @Override
    public void pullDownReleasable() {
        setText("释放立即刷新");
    }

    @Override
    public void pullDownRelease() {
        // The layout does not reset this text when a refresh completes; the next drag's pullDown
        // call does.
        setText("正在刷新...");
    }

    @Override
    public View getHeaderView() {
        return this;
    }
}
