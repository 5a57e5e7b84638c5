/*
 * Holds the five views of R.layout.top and creates instances by inflating that layout or binding
 * an existing view of it. Overloads without a DataBindingComponent forward to their counterpart
 * with DataBindingUtil.getDefaultComponent(), and every path ends in DataBindingUtil or the base
 * bind with R.layout.top, whose result is cast to this type.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronex.oranges.R;

public abstract class TopBinding extends ViewDataBinding {
  /**
   * Typed LinearLayout, so it takes container methods, not ImageView ones.
   */
  @NonNull
  public final LinearLayout ivLeft;

  /**
   * The layout's root view itself; the subclass fills it from binding slot 0.
   */
  @NonNull
  public final LinearLayout topId;

  @NonNull
  public final View topYingying;

  @NonNull
  public final TextView txtRight;

  @NonNull
  public final TextView txtTitle;

  /**
   * txtRight and txtTitle are both TextView, so passing them in swapped order would compile and
   * bind each field to the other view.
   */
  protected TopBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout ivLeft, LinearLayout topId, View topYingying, TextView txtRight,
      TextView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLeft = ivLeft;
    this.topId = topId;
    this.topYingying = topYingying;
    this.txtRight = txtRight;
    this.txtTitle = txtTitle;
  }

  @NonNull
  public static TopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Passing attachToRoot false with a non-null root applies the root's layout params without
    // adding the view.
    return (TopBinding)DataBindingUtil.<TopBinding>inflate(inflater, R.layout.top, root, attachToRoot, component);
  }

  @NonNull
  public static TopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach: the caller adds getRoot() to a container itself.
    return (TopBinding)DataBindingUtil.<TopBinding>inflate(inflater, R.layout.top, null, false, component);
  }

  public static TopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TopBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The view must have been inflated from R.layout.top, since that id selects the binding.
    return (TopBinding)bind(component, view, R.layout.top);
  }
}
