/*
 * Concrete binding for activity_logistics_transport. Its layout has no expressions, so it only
 * maps the view tree and keeps the nested toolbar binding in step. mapBindings fills an 8-slot
 * array, and the constructor takes each view from it. invalidateAll and toolbar field changes set
 * bits in mDirtyFlags under the object lock, and executeBindings clears those bits and executes
 * the toolbar.
 */
package com.ixronex.oranges.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.ixronex.oranges.R;

public class ActivityLogisticsTransportBindingImpl extends ActivityLogisticsTransportBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // 8 slots in all: the root is at 0, the included top layout at 1, and the views located by id
    // at 2 to 7.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
            new String[] {"top"},
            new int[] {1},
            new int[] {com.ixronex.oranges.R.layout.top});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.line_top, 2);
    sViewsWithIds.put(R.id.logistics_title_tv, 3);
    sViewsWithIds.put(R.id.logistics_content_tv, 4);
    sViewsWithIds.put(R.id.logistics_no_title_tv, 5);
    sViewsWithIds.put(R.id.logistics_no_edt, 6);
    sViewsWithIds.put(R.id.confirm_tv, 7);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

	public ActivityLogisticsTransportBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
	}
  private ActivityLogisticsTransportBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The argument order must match the base constructor, for example slot 7 is the confirm text
    // and slot 2 the line view; the 1 counts the toolbar as observed local field 0.
    super(bindingComponent, root, 1
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[2]
        , (android.widget.TextView) bindings[4]
        , (android.widget.EditText) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[3]
        , (com.ixronex.oranges.databinding.TopBinding) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Only the root has its tag cleared, because it is the one view kept here beyond the base
    // class fields.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Starts dirty, so the first pass executes the toolbar.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit; it keeps hasPendingBindings true until the next
      // executeBindings.
      mDirtyFlags = 0x2L;
    }
    toolbar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Also reports pending work while the toolbar has unbound changes.
    if (toolbar.hasPendingBindings()) {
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
  public void setLifecycleOwner(@Nullable android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on, so the included toolbar observes with the same lifecycle.
    toolbar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeToolbar((com.ixronex.oranges.databinding.TopBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeToolbar(com.ixronex.oranges.databinding.TopBinding Toolbar, int fieldId) {
    // A change of the toolbar's field 0 sets bit 0x1, and returning true reports that change as
    // handled.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The bits are cleared without being tested, because the only work here is executing the
      // toolbar, which happens on every pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    executeBindingsOn(toolbar);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): toolbar
      flag 1 (0x2L): null
    flag mapping end*/
}
