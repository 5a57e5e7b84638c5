/*
 * Concrete binding for the new order list row. It has no variables or expressions, so it only
 * locates the row's views and keeps one dirty bit. The constructor has mapBindings fill sixteen
 * slots, slot 0 being the CardView root and slots 1 to 15 the views listed in sViewsWithIds, then
 * passes those views to the base class in that class's alphabetical parameter order. Binding
 * passes only clear flag 0x1.
 */
package com.ixronex.oranges.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.TimerTextView;

public class ListItemNewOrderLayoutBindingImpl extends ListItemNewOrderLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each id gets its own slot from 1 to 15; the slot count of 16 passed to mapBindings must
        // stay one more than the highest slot here, or the array would be too short to hold them.
        sViewsWithIds.put(R.id.live_name_tv, 1);
        sViewsWithIds.put(R.id.goods_status_tv, 2);
        sViewsWithIds.put(R.id.cover_iv, 3);
        sViewsWithIds.put(R.id.tv_img_size, 4);
        sViewsWithIds.put(R.id.goods_desc_tv, 5);
        sViewsWithIds.put(R.id.goods_desc_subtitle_tv, 6);
        sViewsWithIds.put(R.id.symbol_tv, 7);
        sViewsWithIds.put(R.id.txt_goods_price, 8);
        sViewsWithIds.put(R.id.txt_goods_price_dg, 9);
        sViewsWithIds.put(R.id.tv_note, 10);
        sViewsWithIds.put(R.id.tv_modify, 11);
        sViewsWithIds.put(R.id.ll_bottom_btn, 12);
        sViewsWithIds.put(R.id.txt_status, 13);
        sViewsWithIds.put(R.id.txt_countdown, 14);
        sViewsWithIds.put(R.id.tv_go_pay, 15);
    }
    // views
    @NonNull
    private final CardView mboundView0;

    public ListItemNewOrderLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ListItemNewOrderLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by slot to match the base parameter order; for example, coverIv
        // comes first but lives in slot 3, goodsDescSubtitleTv comes second from slot 6, and
        // txtStatus comes last from slot 13.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[10]
            , (TimerTextView) bindings[14]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[13]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x1 in place of the all-ones start value, leaving hasPendingBindings true
        // until the next executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any variable id reports success because the row declares no variables and stores
        // nothing.
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
