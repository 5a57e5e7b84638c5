/*
 * Concrete binding for R.layout.widget_order_choose_layout that finds its five id'd views once
 * through mapBindings and passes them to the parent constructor. Slot numbers come from
 * sViewsWithIds, with slot 0 the root ConstraintLayout; though some field names match the
 * bill-type binding, their slots here differ. A single dirty-flag word is set by invalidateAll and
 * cleared by executeBindings, which touches no view.
 */
package com.ixronex.oranges.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class WidgetOrderChooseLayoutBindingImpl extends WidgetOrderChooseLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots here: goods_type_tv 1, close 2, tag_flow 3, edt_order 4, txt_confirm 5; the
        // private constructor must read the same indices.
        sViewsWithIds.put(R.id.goods_type_tv, 1);
        sViewsWithIds.put(R.id.close, 2);
        sViewsWithIds.put(R.id.tag_flow, 3);
        sViewsWithIds.put(R.id.edt_order, 4);
        sViewsWithIds.put(R.id.txt_confirm, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public WidgetOrderChooseLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 6 covers root slot 0 plus slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private WidgetOrderChooseLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow parameter order: close is slot 2, edtOrder 4, goodsTypeTv 1, tagFlow 3,
        // txtConfirm 5.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (EditText) bindings[4]
            , (TextView) bindings[1]
            , (TagFlowLayout) bindings[3]
            , (TextView) bindings[5]
            );
        // Slot 0 is the root, kept privately because the parent has no field for it.
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag so setRootTag can store this binding there.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flags with 0x1 so a pass is pending after construction.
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
            // Locked like the writers; true from construction until executeBindings sets the word
            // to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; every variable id returns true.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 local fields, so no case exists and every change returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flags under the lock is the whole pass; views keep their inflated
            // state.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
