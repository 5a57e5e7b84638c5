/*
 * A RecyclerView decoration that gives every item, the first included, a fixed gap above it or
 * below it, chosen by mFromTop. The gap is given in dp.
 */
package com.ixronex.oranges.util

import android.content.Context
import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.view.View

/**
 * 填true，上间距，false:下间距；
 * 默认保留上边距
 */
class LinearlayoutItemDec(context: Context, private val mFromTop: Boolean = true,space: Float) : RecyclerView.ItemDecoration() {
    /**
     * The dp value is converted to pixels once, when the decoration is constructed.
     */
    private val space: Int = DisplayUtil.dip2px(context,space)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        if (mFromTop) {
            outRect?.top = space
        } else {
            outRect?.bottom = space

        }
    }

}
