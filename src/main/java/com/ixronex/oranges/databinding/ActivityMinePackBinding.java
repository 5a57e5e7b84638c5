/*
 * Gives typed access to the views of the activity_mine_pack layout: an image, several text views,
 * a RecyclerView, a SimpleRefreshLayout, and two nested bindings, one for the toolbar and one for
 * an empty-state layout. The static inflate and bind methods get the binding for that layout
 * through DataBindingUtil and use the default DataBindingComponent when none is passed. The
 * constructor stores each located view and registers both nested bindings as contained, so their
 * rebind requests go through this parent.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.ixronex.oranges.R;

public abstract class ActivityMinePackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView headBgIv;

  /**
   * A binding of an included layout rather than a view; the views inside it are reached through
   * its own fields.
   */
  @NonNull
  public final IncludeEmptyLayoutBinding includeEmpty;

  @NonNull
  public final TextView moneyTitleTv;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final TextView rechargeTv;

  /**
   * Only the widget is exposed; an adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rlv;

  /**
   * A type from the simplerefreshlayout library, not an Android widget.
   */
  @NonNull
  public final SimpleRefreshLayout smartLayout;

  @NonNull
  public final TopBinding toolbar;

  protected ActivityMinePackBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView headBgIv, IncludeEmptyLayoutBinding includeEmpty,
      TextView moneyTitleTv, TextView moneyTv, TextView rechargeTv, RecyclerView rlv,
      SimpleRefreshLayout smartLayout, TopBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headBgIv = headBgIv;
    this.includeEmpty = includeEmpty;
    // Registered as contained right after it is stored, so its rebind requests are passed up to
    // this binding.
    setContainedBinding(this.includeEmpty);
    this.moneyTitleTv = moneyTitleTv;
    this.moneyTv = moneyTv;
    this.rechargeTv = rechargeTv;
    this.rlv = rlv;
    this.smartLayout = smartLayout;
    this.toolbar = toolbar;
    setContainedBinding(this.toolbar);
  }

  @NonNull
  public static ActivityMinePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMinePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The view is added to root only when attachToRoot is true, as with LayoutInflater.
    return DataBindingUtil.<ActivityMinePackBinding>inflate(inflater, R.layout.activity_mine_pack, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMinePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMinePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied.
    return DataBindingUtil.<ActivityMinePackBinding>inflate(inflater, R.layout.activity_mine_pack, null, false, component);
  }

  public static ActivityMinePackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityMinePackBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Reuses a binding already stored on the view; the cast holds only for a view inflated from
    // activity_mine_pack.
    return (ActivityMinePackBinding)bind(component, view, R.layout.activity_mine_pack);
  }
}
