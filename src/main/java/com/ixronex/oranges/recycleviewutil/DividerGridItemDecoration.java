/*
 * Grid divider that reserves dividerHeight pixels to the right of and below every cell and fills
 * those strips with one color.
 */
package com.ixronex.oranges.recycleviewutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分隔线：每格右侧与下方留出 dividerHeight 并涂上颜色
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int dividerHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DividerGridItemDecoration(Context context, int dividerHeight, int color) {
        this.dividerHeight = dividerHeight;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, dividerHeight, dividerHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The right strip runs down to bottom plus dividerHeight to fill the corner; for
            // example, a cell at x 0..100, y 0..100 with height 4 gets a right strip at x
            // 100..104, y 0..104 and a bottom strip at x 0..100, y 100..104.
            c.drawRect(child.getRight(), child.getTop(), child.getRight() + dividerHeight, child.getBottom() + dividerHeight, paint);
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + dividerHeight, paint);
        }
    }
}
