/*
 * Concrete binding for R.layout.list_item_new_order_unpay_layout that locates each id'd view once
 * through mapBindings and hands them to the parent constructor in its parameter order.
 * sViewsWithIds gives each view id a slot from 1 to 17 in the bindings array, with slot 0 kept for
 * the root CardView, 18 slots in all. One dirty-flag word records pending work: invalidateAll sets
 * it and asks the base class for a rebind, and executeBindings clears it without updating any
 * view.
 */
package com.ixronex.oranges.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.TimerTextView;

public class ListItemNewOrderUnpayLayoutBindingImpl extends ListItemNewOrderUnpayLayoutBinding {

    /**
     * No included layouts, so mapBindings has no include slots to fill.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps view id to slot index; each number must match the index read in the private
        // constructor, e.g. R.id.txt_countdown goes to slot 10 and bindings[10] is cast to
        // TimerTextView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_root, 1);
        sViewsWithIds.put(R.id.txt_order_no, 2);
        sViewsWithIds.put(R.id.txt_order_time, 3);
        sViewsWithIds.put(R.id.recycler_view_goods, 4);
        sViewsWithIds.put(R.id.tv_note, 5);
        sViewsWithIds.put(R.id.tv_modify, 6);
        sViewsWithIds.put(R.id.line, 7);
        sViewsWithIds.put(R.id.ll_bottom_btn, 8);
        sViewsWithIds.put(R.id.txt_status, 9);
        sViewsWithIds.put(R.id.txt_countdown, 10);
        sViewsWithIds.put(R.id.tv_go_pay, 11);
        sViewsWithIds.put(R.id.txt_contact, 12);
        sViewsWithIds.put(R.id.txt_apply_refund, 13);
        sViewsWithIds.put(R.id.txt_logistics, 14);
        sViewsWithIds.put(R.id.txt_confirm_receive, 15);
        sViewsWithIds.put(R.id.txt_go_pay, 16);
        sViewsWithIds.put(R.id.txt_after_sale, 17);
    }
    // views
    @NonNull
    private final CardView mboundView0;

    public ListItemNewOrderUnpayLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: root slot 0 plus slots 1 to 17, so it must exceed the highest slot
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ListItemNewOrderUnpayLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: line comes from slot 7,
        // llBottomBtn from 8, llRoot from 1.
        super(bindingComponent, root, 0
            , (View) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[17]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (TimerTextView) bindings[10]
            , (TextView) bindings[16]
            , (TextView) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            );
        // Slot 0 is the layout root, kept privately since the parent class has no field for it.
        this.mboundView0 = (CardView) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with 0x1 so a binding pass is pending from
        // construction onward.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every invalidation sets the same single bit; no other bit is ever set after
                // construction.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock as the writers. Returns true from construction (flags 0x1)
        // until executeBindings runs (flags 0).
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every variable id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 local fields, so there is no case to dispatch and every
        // change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags to zero under the lock is the whole pass; views keep the state set by
        // inflation.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
