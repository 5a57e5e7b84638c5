/*
 * Declares the views that a goods_business_recycler_item binding exposes: two text views, a
 * RoundAngleImageView and an ImageView. It also provides the static methods that create one. There
 * is no include or nested binding, so the constructor only stores the four references after the
 * superclass sets up the root. The inflate overloads go through DataBindingUtil with this layout
 * and use the default component when none is passed. The bind overloads wrap a view already
 * inflated from it.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.RoundAngleImageView;

public abstract class GoodsBusinessRecyclerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView businessRecyclerItemName;

  @NonNull
  public final TextView businessSubtitle;

  @NonNull
  public final RoundAngleImageView ivIcon;

  @NonNull
  public final ImageView ivLabel;

  /**
   * Receives the views in the order the subclass casts them from its binding array.
   * _localFieldCount is passed straight to the superclass as the number of observed fields.
   */
  protected GoodsBusinessRecyclerItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView businessRecyclerItemName, TextView businessSubtitle,
      RoundAngleImageView ivIcon, ImageView ivLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.businessRecyclerItemName = businessRecyclerItemName;
    this.businessSubtitle = businessSubtitle;
    this.ivIcon = ivIcon;
    this.ivLabel = ivLabel;
  }

  @NonNull
  public static GoodsBusinessRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsBusinessRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated item
    // is also added to root.
    return (GoodsBusinessRecyclerItemBinding)DataBindingUtil.<GoodsBusinessRecyclerItemBinding>inflate(inflater, R.layout.goods_business_recycler_item, root, attachToRoot, component);
  }

  @NonNull
  public static GoodsBusinessRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GoodsBusinessRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and no attaching, so the item's root gets no layout parameters
    // from a parent.
    return (GoodsBusinessRecyclerItemBinding)DataBindingUtil.<GoodsBusinessRecyclerItemBinding>inflate(inflater, R.layout.goods_business_recycler_item, null, false, component);
  }

  public static GoodsBusinessRecyclerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GoodsBusinessRecyclerItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a goods_business_recycler_item inflation for the result to be
    // this binding type.
    return (GoodsBusinessRecyclerItemBinding)bind(component, view, R.layout.goods_business_recycler_item);
  }
}
