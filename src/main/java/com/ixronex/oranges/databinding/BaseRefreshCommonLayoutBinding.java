/*
 * Holds the views of R.layout.base_refresh_common_layout (the nodata TextView, a RecyclerView and
 * a SmartRefreshLayout), with the static inflate and bind calls for that layout. The layout has no
 * include, so the constructor just stores the three views. Every overload without a component
 * delegates with DataBindingUtil.getDefaultComponent().
 */
package com.ixronex.oranges.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding for R.layout.base_refresh_common_layout: the list of BaseRefreshFragment inside its
 * refresh layout, and the no-data note.
 */
public abstract class BaseRefreshCommonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView nodata;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  protected BaseRefreshCommonLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView nodata, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout) {
    // _localFieldCount is passed straight to the base class, which sizes its observed-field table
    // with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.nodata = nodata;
    this.recyclerView = recyclerView;
    // No contained binding is registered, since none of the three fields is an included layout's
    // binding.
    this.refreshLayout = refreshLayout;
  }

  @NonNull
  public static BaseRefreshCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseRefreshCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // attachToRoot true adds the inflated tree to root; with false, root only lends layout params.
    return DataBindingUtil.<BaseRefreshCommonLayoutBinding>inflate(inflater, R.layout.base_refresh_common_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BaseRefreshCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BaseRefreshCommonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and not attached, so the root's layout params are not resolved against a
    // container.
    return DataBindingUtil.<BaseRefreshCommonLayoutBinding>inflate(inflater, R.layout.base_refresh_common_layout, null, false, component);
  }

  public static BaseRefreshCommonLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BaseRefreshCommonLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Valid only for the root of a tree inflated from base_refresh_common_layout, because the
    // lookup is keyed by that layout id.
    return (BaseRefreshCommonLayoutBinding)bind(component, view, R.layout.base_refresh_common_layout);
  }
}
