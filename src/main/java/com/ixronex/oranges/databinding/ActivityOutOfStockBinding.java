/*
 * Holds the views of R.layout.activity_out_of_stock (a FrameLayout container and the toolbar
 * include's binding), plus static inflate and bind calls that create it for that layout. Calls
 * without a component delegate to their counterparts with DataBindingUtil.getDefaultComponent().
 */
package com.ixronex.oranges.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixronex.oranges.R;

/**
 * Binding for R.layout.activity_out_of_stock: the toolbar include and the fragment container.
 */
public abstract class ActivityOutOfStockBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TopBinding toolbar;

  protected ActivityOutOfStockBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameContainer, TopBinding toolbar) {
    // _localFieldCount is the number of observed fields; ActivityOutOfStockBindingImpl passes 1,
    // for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.toolbar = toolbar;
    // Ties the toolbar include's rebind requests to this binding, which becomes its container.
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static ActivityOutOfStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOutOfStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout params.
    return DataBindingUtil.<ActivityOutOfStockBinding>inflate(inflater, R.layout.activity_out_of_stock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOutOfStockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOutOfStockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and returns a detached tree; attaching getRoot() is left to the
    // caller.
    return DataBindingUtil.<ActivityOutOfStockBinding>inflate(inflater, R.layout.activity_out_of_stock, null, false, component);
  }

  public static ActivityOutOfStockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOutOfStockBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Succeeds only for the root of a tree inflated from activity_out_of_stock, since the lookup
    // is keyed by that layout id.
    return (ActivityOutOfStockBinding)bind(component, view, R.layout.activity_out_of_stock);
  }
}
