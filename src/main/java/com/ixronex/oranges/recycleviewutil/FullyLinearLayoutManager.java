/*
 * LinearLayoutManager subclass whose one constructor forwards orientation and reverseLayout to the
 * superclass, adding no other behavior.
 */
package com.ixronex.oranges.recycleviewutil;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 线性布局管理器：高度为包内容时按全部子项量出高度（自动测量，放在 ScrollView 中使用）
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
