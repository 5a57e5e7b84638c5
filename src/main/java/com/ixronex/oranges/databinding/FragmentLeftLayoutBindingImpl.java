/*
 * Concrete binding for the left fragment layout. One mapBindings pass over the root fills a
 * six-slot array with the root ConstraintLayout, a FrameLayout with no id entry, the included
 * empty-layout binding and three views with ids. Invalidation, pending checks, the lifecycle owner
 * and executeBindings are each passed on to emptyLayout, so the include is refreshed with its
 * host. mDirtyFlags takes 0x2 from invalidateAll and 0x1 when the included binding reports field 0
 * changed. executeBindings zeroes the flags and rebinds the include.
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
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixronex.oranges.R;

public class FragmentLeftLayoutBindingImpl extends FragmentLeftLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // setIncludes(1, ...) places the include inside view slot 1, the FrameLayout, and puts its
        // binding in slot 2. That is why bindings[2] is cast to IncludeEmptyLayoutBinding below.
        sIncludes.setIncludes(1, 
            new String[] {"include_empty_layout"},
            new int[] {2},
            new int[] {R.layout.include_empty_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.good_type_tv, 3);
        sViewsWithIds.put(R.id.order_copy_btn, 4);
        // The views with ids start at slot 3 because slots 0 to 2 are taken by the root, the
        // FrameLayout and the include.
        sViewsWithIds.put(R.id.rlv, 5);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    private long mDirtyFlags = -1L;

    public FragmentLeftLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentLeftLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (IncludeEmptyLayoutBinding) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (RecyclerView) bindings[5]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        // The FrameLayout is also tracked in a field, so its tag from mapBindings is cleared like
        // the root's.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full invalidation and overwrites any 0x1 bit left by
                // onChangeEmptyLayout.
                mDirtyFlags = 0x2L;
        }
        // Forwarded so the include is also rebound on the next pass.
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
        // The fragment also counts as pending when only the include has unbound changes.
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
        // Gives the include the same lifecycle owner as its host.
        emptyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the include, is observed, and any other id returns false.
                return onChangeEmptyLayout((IncludeEmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyLayout(IncludeEmptyLayoutBinding EmptyLayout, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Only fieldId 0 of the include sets this bit and returns true.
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
        // Executes the include's pending bindings inside this pass.
        executeBindingsOn(emptyLayout);
    }
}
