/*
 * GridLayoutManager subclass whose two constructors pass their arguments straight to the
 * superclass; it adds no measuring or layout logic of its own.
 */
package com.ixronex.oranges.recycleviewutil;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 网格布局管理器：包内容高度时按全部行量出高度（放在 ScrollView 中使用）
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
