/*
 * Declares the views that a fragment_left_layout binding exposes: two text views, a RecyclerView
 * and a nested binding for the included empty layout. It also provides the static factory methods.
 * Each inflate overload goes through DataBindingUtil with R.layout.fragment_left_layout and uses
 * the default component when none is passed. The bind overloads attach a binding to a view already
 * inflated from that layout. Field values come from a concrete subclass through the protected
 * constructor.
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

public abstract class FragmentLeftLayoutBinding extends ViewDataBinding {
  @NonNull
  public final IncludeEmptyLayoutBinding emptyLayout;

  @NonNull
  public final TextView goodTypeTv;

  @NonNull
  public final TextView orderCopyBtn;

  @NonNull
  public final RecyclerView rlv;

  protected FragmentLeftLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, IncludeEmptyLayoutBinding emptyLayout, TextView goodTypeTv,
      TextView orderCopyBtn, RecyclerView rlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyLayout = emptyLayout;
    // Sets this binding as the container of the included binding so the two are rebound together.
    // It reads the field, so it must come after the assignment above.
    setContainedBinding(this.emptyLayout);
    this.goodTypeTv = goodTypeTv;
    this.orderCopyBtn = orderCopyBtn;
    this.rlv = rlv;
  }

  @NonNull
  public static FragmentLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated view
    // is also added to root.
    return (FragmentLeftLayoutBinding)DataBindingUtil.<FragmentLeftLayoutBinding>inflate(inflater, R.layout.fragment_left_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentLeftLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLeftLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and no attaching, so the root view gets no layout parameters
    // from a parent.
    return (FragmentLeftLayoutBinding)DataBindingUtil.<FragmentLeftLayoutBinding>inflate(inflater, R.layout.fragment_left_layout, null, false, component);
  }

  public static FragmentLeftLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentLeftLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a fragment_left_layout inflation for the result to be this
    // binding type.
    return (FragmentLeftLayoutBinding)bind(component, view, R.layout.fragment_left_layout);
  }
}
