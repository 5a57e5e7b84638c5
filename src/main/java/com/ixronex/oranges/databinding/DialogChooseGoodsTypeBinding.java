/*
 * Declares the views that a dialog_choose_goods_type binding exposes: a close image, two text
 * views, a RecyclerView and a nested binding for the included empty layout. It also supplies the
 * static ways to obtain one. The inflate overloads inflate the layout through DataBindingUtil and
 * use the default component when none is passed. The bind overloads wrap a view already inflated
 * from that layout. A concrete subclass supplies the view references through the protected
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
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronex.oranges.R;

public abstract class DialogChooseGoodsTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countGoodsTypeTv;

  @NonNull
  public final IncludeEmptyLayoutBinding emptyLayout;

  @NonNull
  public final TextView goodsTypeTv;

  @NonNull
  public final RecyclerView rlv;

  protected DialogChooseGoodsTypeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView close, TextView countGoodsTypeTv,
      IncludeEmptyLayoutBinding emptyLayout, TextView goodsTypeTv, RecyclerView rlv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.countGoodsTypeTv = countGoodsTypeTv;
    this.emptyLayout = emptyLayout;
    // Makes this binding the container of the included empty-layout binding so the two are rebound
    // together. It reads the field, so it must come after the assignment above.
    setContainedBinding(this.emptyLayout);
    this.goodsTypeTv = goodsTypeTv;
    this.rlv = rlv;
  }

  @NonNull
  public static DialogChooseGoodsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChooseGoodsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only supplies layout parameters. With true, the inflated view
    // is also added to root.
    return (DialogChooseGoodsTypeBinding)DataBindingUtil.<DialogChooseGoodsTypeBinding>inflate(inflater, R.layout.dialog_choose_goods_type, root, attachToRoot, component);
  }

  @NonNull
  public static DialogChooseGoodsTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogChooseGoodsTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with a null parent and no attaching, so the root view gets no layout parameters
    // from a parent.
    return (DialogChooseGoodsTypeBinding)DataBindingUtil.<DialogChooseGoodsTypeBinding>inflate(inflater, R.layout.dialog_choose_goods_type, null, false, component);
  }

  public static DialogChooseGoodsTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DialogChooseGoodsTypeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a dialog_choose_goods_type inflation for the result to be this
    // binding type.
    return (DialogChooseGoodsTypeBinding)bind(component, view, R.layout.dialog_choose_goods_type);
  }
}
