/*
 * Binds the views of R.layout.activity_mine_pack and rebinds its two included layouts. The public
 * constructor has mapBindings walk the inflated tree into nine slots, the private one casts them
 * into the fields of ActivityMinePackBinding, and invalidateAll then marks everything dirty. A
 * whole-object change in either include arrives through onFieldChange and sets its bit in
 * mDirtyFlags. executeBindings clears the flags under the object lock, then runs the toolbar's
 * pending bindings, followed by the empty layout's.
 */
package com.ixronex.oranges.databinding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;

public class ActivityMinePackBindingImpl extends ActivityMinePackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine slots: 0 is the root LinearLayout, 1 and 2 take the included bindings, and 3 to 8
        // take the views located by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // Both includes sit directly under slot 0. The top binding lands in slot 1 and
        // include_empty_layout's in slot 2, matching how the private constructor casts them.
        sIncludes.setIncludes(0, 
            new String[] {"top", "include_empty_layout"},
            new int[] {1, 2},
            new int[] {R.layout.top, R.layout.include_empty_layout});
        // Each id maps to the slot the private constructor reads; for example, R.id.rlv goes to
        // slot 8 and is cast to RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.head_bg_iv, 3);
        sViewsWithIds.put(R.id.money_title_tv, 4);
        sViewsWithIds.put(R.id.money_tv, 5);
        sViewsWithIds.put(R.id.recharge_tv, 6);
        sViewsWithIds.put(R.id.smart_layout, 7);
        sViewsWithIds.put(R.id.rlv, 8);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityMinePackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMinePackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 2 observed fields, toolbar as 0 and includeEmpty as 1, matching the cases in
        // onFieldChange. The views follow the parent constructor's parameter order, not slot
        // order.
        super(bindingComponent, root, 2
            , (ImageView) bindings[3]
            , (IncludeEmptyLayoutBinding) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (RecyclerView) bindings[8]
            , (SimpleRefreshLayout) bindings[7]
            , (TopBinding) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the marker tag mapBindings used to find the root, before setRootTag records this
        // binding on root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers ran before this line, so the all-ones mDirtyFlags becomes 0x4 here
        // and a first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Invalidating the includes makes the first pass rebind them even though only this
        // binding's own bit is set.
        toolbar.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work inside either include counts even when this binding's own flags are all
        // clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((TopBinding) object, fieldId);
            case 1 :
                return onChangeIncludeEmpty((IncludeEmptyLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(TopBinding Toolbar, int fieldId) {
        // Only fieldId 0 sets bit 0x1; other ids return false, so the library requests no rebind
        // for them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(IncludeEmptyLayoutBinding IncludeEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and reset share the lock with the onChange methods, so a change reported
            // mid-pass sets a fresh bit rather than being erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): includeEmpty
        flag 2 (0x4L): null
    flag mapping end*/
}
