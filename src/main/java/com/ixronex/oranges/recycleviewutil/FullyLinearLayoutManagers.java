/*
 * A second LinearLayoutManager subclass, identical in code to FullyLinearLayoutManager: one
 * constructor that forwards every argument.
 */
package com.ixronex.oranges.recycleviewutil;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 同 FullyLinearLayoutManager，另一份用于嵌套列表
 */
public class FullyLinearLayoutManagers extends LinearLayoutManager {

    public FullyLinearLayoutManagers(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
