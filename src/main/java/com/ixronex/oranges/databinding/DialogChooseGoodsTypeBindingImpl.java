/*
 * Concrete binding for the goods-type dialog that finds the root ConstraintLayout, four views with
 * ids and one included empty-layout binding in a single pass over the view tree. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to emptyLayout, so the
 * included layout is invalidated, queried and rebound together with the dialog. A change reported
 * by the included binding sets bit 0x1 of mDirtyFlags, and invalidateAll sets it to 0x2.
 * executeBindings clears the flags and rebinds only the included layout.
 */
package com.ixronex.oranges.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronex.oranges.R;

public class DialogChooseGoodsTypeBindingImpl extends DialogChooseGoodsTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six slots: 0 for the root, 1 for the include's binding, and 2 to 5 for the views with
        // ids. setIncludes(0, ...) places the include directly inside view slot 0, the root, and
        // inflates it from include_empty_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_empty_layout"},
            new int[] {1},
            new int[] {R.layout.include_empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.goods_type_tv, 2);
        sViewsWithIds.put(R.id.count_goods_type_tv, 3);
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.rlv, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags = -1L;

    public DialogChooseGoodsTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogChooseGoodsTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one local observable field, which onFieldChange treats as id 0, the
        // included binding.
        super(bindingComponent, root, 1
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (IncludeEmptyLayoutBinding) bindings[1]
            , (TextView) bindings[2]
            , (RecyclerView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 from onChangeEmptyLayout is
                // replaced. The value stays nonzero either way until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding too, so its views are rebound on the next pass.
        emptyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The dialog also counts as pending when only the included layout has unbound changes.
        if (emptyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Any other localFieldId falls through to false, so no rebind is requested for it.
                return onChangeEmptyLayout((IncludeEmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(IncludeEmptyLayoutBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0 marks this binding dirty and returns true. Other fields
                        // of the included binding are not reported here.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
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
        // Runs the included binding's pending work now, inside this pass.
        executeBindingsOn(emptyLayout);
    }
}
