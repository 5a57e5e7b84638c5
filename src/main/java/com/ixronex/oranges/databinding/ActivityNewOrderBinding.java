/*
 * Declares the typed views of R.layout.activity_new_order (a tab strip, a pager and the toolbar
 * include's binding) and the static calls that create them. Each overload without a component
 * passes DataBindingUtil.getDefaultComponent() to the one with it. The protected constructor is
 * where a subclass for this layout fills the final fields.
 */
package com.ixronex.oranges.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixronex.oranges.R;

/**
 * Binding for R.layout.activity_new_order, shared by the order and refund lists: a toolbar
 * include, the tab strip and the pager it drives.
 */
public abstract class ActivityNewOrderBinding extends ViewDataBinding {
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final TopBinding toolbar;

  @NonNull
  public final ViewPager viewPager;

  protected ActivityNewOrderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SlidingTabLayout tabLayout, TopBinding toolbar, ViewPager viewPager) {
    // _localFieldCount sizes the base class's table of observed fields;
    // ActivityNewOrderBindingImpl passes 1, for the toolbar.
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    // Makes this binding the toolbar's container, so the include's rebind requests go through this
    // binding.
    setContainedBinding(this.toolbar);
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, a non-null root only supplies layout params; with true, the
    // inflated tree is added to it.
    return DataBindingUtil.<ActivityNewOrderBinding>inflate(inflater, R.layout.activity_new_order, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNewOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Null parent and no attach, so the caller adds getRoot() to a parent itself.
    return DataBindingUtil.<ActivityNewOrderBinding>inflate(inflater, R.layout.activity_new_order, null, false, component);
  }

  public static ActivityNewOrderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityNewOrderBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of a tree inflated from activity_new_order for the lookup by that
    // layout id to yield this type.
    return (ActivityNewOrderBinding)bind(component, view, R.layout.activity_new_order);
  }
}
