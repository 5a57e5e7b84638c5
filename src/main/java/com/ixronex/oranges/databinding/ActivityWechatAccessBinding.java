/*
 * Holds the two text views of R.layout.activity_wechat_access, closeTv and confirmTv, and the
 * static inflate and bind calls for that layout. Each call without a component passes
 * DataBindingUtil.getDefaultComponent() to its counterpart.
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
import android.widget.TextView;

import com.ixronex.oranges.R;

public abstract class ActivityWechatAccessBinding extends ViewDataBinding {
  @NonNull
  public final TextView closeTv;

  @NonNull
  public final TextView confirmTv;

  protected ActivityWechatAccessBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView closeTv, TextView confirmTv) {
    // This layout has no included layout, so unlike the toolbar layouts no contained binding is
    // registered; ActivityWechatAccessBindingImpl passes 0 observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.closeTv = closeTv;
    this.confirmTv = confirmTv;
  }

  @NonNull
  public static ActivityWechatAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWechatAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, a non-null root only supplies layout params.
    return DataBindingUtil.<ActivityWechatAccessBinding>inflate(inflater, R.layout.activity_wechat_access, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWechatAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWechatAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Produces a detached tree with a null parent; the caller attaches getRoot().
    return DataBindingUtil.<ActivityWechatAccessBinding>inflate(inflater, R.layout.activity_wechat_access, null, false, component);
  }

  public static ActivityWechatAccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityWechatAccessBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Works only on the root of a tree inflated from activity_wechat_access, as the lookup is
    // keyed by that layout id.
    return (ActivityWechatAccessBinding)bind(component, view, R.layout.activity_wechat_access);
  }
}
