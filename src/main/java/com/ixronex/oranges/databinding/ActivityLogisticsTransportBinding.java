/*
 * Gives typed access to the views of the activity_logistics_transport layout, which has no bound
 * variables, only views located by id and a nested toolbar binding. The static inflate and bind
 * methods pass the layout id to DataBindingUtil and use the default DataBindingComponent when none
 * is given. The constructor stores the located views in final fields and registers the toolbar as
 * a contained binding, so its rebinds are driven through this one.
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
import android.widget.EditText;
import android.widget.TextView;

import com.ixronex.oranges.R;

public abstract class ActivityLogisticsTransportBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmTv;

  /**
   * Exposed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View lineTop;

  @NonNull
  public final TextView logisticsContentTv;

  /**
   * The only editable field; its text is not bound, so callers must read it directly.
   */
  @NonNull
  public final EditText logisticsNoEdt;

  @NonNull
  public final TextView logisticsNoTitleTv;

  @NonNull
  public final TextView logisticsTitleTv;

  /**
   * Binding of the included top layout; its views are reached through its own fields.
   */
  @NonNull
  public final TopBinding toolbar;

  protected ActivityLogisticsTransportBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView confirmTv, View lineTop, TextView logisticsContentTv,
      EditText logisticsNoEdt, TextView logisticsNoTitleTv, TextView logisticsTitleTv,
      TopBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmTv = confirmTv;
    this.lineTop = lineTop;
    this.logisticsContentTv = logisticsContentTv;
    this.logisticsNoEdt = logisticsNoEdt;
    this.logisticsNoTitleTv = logisticsNoTitleTv;
    this.logisticsTitleTv = logisticsTitleTv;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static ActivityLogisticsTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogisticsTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The view is added to root only when attachToRoot is true, as with LayoutInflater.
    return DataBindingUtil.<ActivityLogisticsTransportBinding>inflate(inflater, R.layout.activity_logistics_transport, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityLogisticsTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLogisticsTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return DataBindingUtil.<ActivityLogisticsTransportBinding>inflate(inflater, R.layout.activity_logistics_transport, null, false, component);
  }

  public static ActivityLogisticsTransportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityLogisticsTransportBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The cast holds only for a view inflated from activity_logistics_transport.
    return (ActivityLogisticsTransportBinding)bind(component, view, R.layout.activity_logistics_transport);
  }
}
