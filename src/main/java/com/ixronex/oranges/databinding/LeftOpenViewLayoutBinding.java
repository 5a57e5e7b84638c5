/*
 * Abstract binding for left_open_view_layout that exposes its close image, sliding tab layout and
 * view pager as public final fields. The static inflate and bind methods all pass that layout id
 * to DataBindingUtil or ViewDataBinding.bind and return the result cast to this type. The
 * protected constructor fills the fields. The overloads that take no component use
 * DataBindingUtil.getDefaultComponent().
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
import android.widget.ImageView;

import com.flyco.tablayout.SlidingTabLayout;
import com.ixronex.oranges.R;

public abstract class LeftOpenViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeDrawIv;

  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * The subclass passes the three views taken from its bindings array; _localFieldCount is the
   * number of observed fields the superclass tracks, which the subclass gives as zero.
   */
  protected LeftOpenViewLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView closeDrawIv, SlidingTabLayout tabLayout,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeDrawIv = closeDrawIv;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public static LeftOpenViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeftOpenViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<LeftOpenViewLayoutBinding>inflate(inflater, R.layout.left_open_view_layout, root, attachToRoot, component);
  }

  @NonNull
  public static LeftOpenViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LeftOpenViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With no parent and attachToRoot false, the inflated root gets no layout params from a
    // container and must be attached by the caller.
    return DataBindingUtil.<LeftOpenViewLayoutBinding>inflate(inflater, R.layout.left_open_view_layout, null, false, component);
  }

  public static LeftOpenViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LeftOpenViewLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view should be the root view of left_open_view_layout, the layout id handed to
    // ViewDataBinding.bind here.
    return (LeftOpenViewLayoutBinding)bind(component, view, R.layout.left_open_view_layout);
  }
}
