/*
 * A plain RecyclerView subclass that adds no behaviour of its own; both constructors just pass
 * through to the parent.
 */
package com.ixronex.oranges.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 商品列表用的 RecyclerView（刷新与加载由外层刷新布局负责）
 */
public class XRecyclerView extends RecyclerView {

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
