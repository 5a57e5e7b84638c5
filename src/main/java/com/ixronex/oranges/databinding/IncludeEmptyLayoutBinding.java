/*
 * Declares the binding for R.layout.include_empty_layout: the emptyIv image and a bindable
 * emptyTip string, with static inflate and bind calls for that layout. Subclasses implement
 * setEmptyTip. getEmptyTip reads the protected mEmptyTip field, which is null until something
 * assigns it.
 */
package com.ixronex.oranges.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixronex.oranges.R;

/**
 * Binding for R.layout.include_empty_layout, the empty-list placeholder included by other
 * layouts. Variable emptyTip (BR.emptyTip) is the text shown under emptyIv.
 */
public abstract class IncludeEmptyLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyIv;

  @Bindable
  protected String mEmptyTip;

  protected IncludeEmptyLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyIv = emptyIv;
  }

  public abstract void setEmptyTip(@Nullable String emptyTip);

  @Nullable
  public String getEmptyTip() {
    // Returns the field as stored, or null until a subclass sets it.
    return mEmptyTip;
  }

  @NonNull
  public static IncludeEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, a non-null root only supplies layout params to the placeholder's
    // root.
    return DataBindingUtil.<IncludeEmptyLayoutBinding>inflate(inflater, R.layout.include_empty_layout, root, attachToRoot, component);
  }

  @NonNull
  public static IncludeEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IncludeEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, detached; attaching getRoot() is up to the caller.
    return DataBindingUtil.<IncludeEmptyLayoutBinding>inflate(inflater, R.layout.include_empty_layout, null, false, component);
  }

  public static IncludeEmptyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IncludeEmptyLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Only the root of a tree inflated from include_empty_layout yields this type, since the
    // lookup is keyed by that layout id.
    return (IncludeEmptyLayoutBinding)bind(component, view, R.layout.include_empty_layout);
  }
}
