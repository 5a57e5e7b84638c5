/*
 * A RecyclerView meant for use inside a scrolling parent: it measures to the full height of its
 * items and leaves scrolling to the parent.
 */
package com.ixronex.oranges.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 放在 ScrollView 里的 RecyclerView：量出全部子项的高度，自身不滚动
 */
public class NestedRecyclerView extends RecyclerView {

    public NestedRecyclerView(Context context) {
        this(context, null);
    }

    public NestedRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With nested scrolling off it does not dispatch nested scroll events to the parent, so
        // the outer view handles scrolling alone.
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Same unbounded AT_MOST height as the list views, so every child is laid out at once.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
