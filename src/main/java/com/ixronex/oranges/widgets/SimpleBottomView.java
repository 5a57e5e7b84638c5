/*
 * Shows a grey, centred end-of-list text below a refresh layout's content, with 15 dp of vertical
 * padding converted to pixels through the display density; showBottom resets the same text the
 * constructor sets.
 */
package com.ixronex.oranges.widgets;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.tallalin.simplerefreshlayout.IBottomWrapper;

/**
 * 列表到底时显示的“没有更多了”
 */
public class SimpleBottomView extends TextView implements IBottomWrapper {

    public SimpleBottomView(Context context) {
        super(context);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        setPadding(0, pad, 0, pad);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#999999"));
        setTextSize(13);
        setText("没有更多了");
    }

    @Override
    public void showBottom() {
        setText("没有更多了");
    }

    @Override
    public View getBottomView() {
        // The wrapper is its own view, so the layout adds and hides this TextView directly.
        return this;
    }
}
