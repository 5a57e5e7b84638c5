/*
 * Abstract binding for list_item_new_order_layout that exposes fifteen of its child views as
 * public final fields: mostly text views, plus an image, a LinearLayout and a TimerTextView. Code
 * reaches these views through the fields rather than by looking them up. Instances come from the
 * static inflate and bind methods, which pass the layout id to DataBindingUtil or
 * ViewDataBinding.bind and cast the result to this type. The protected constructor is filled by
 * the concrete subclass from its bindings array.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.TimerTextView;

public abstract class ListItemNewOrderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView goodsDescSubtitleTv;

  @NonNull
  public final TextView goodsDescTv;

  @NonNull
  public final TextView goodsStatusTv;

  @NonNull
  public final TextView liveNameTv;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final TextView symbolTv;

  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvImgSize;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TimerTextView txtCountdown;

  @NonNull
  public final TextView txtGoodsPrice;

  @NonNull
  public final TextView txtGoodsPriceDg;

  @NonNull
  public final TextView txtStatus;

  /**
   * The parameters follow the field names in alphabetical order, not the order of the views in the
   * layout, so a subclass must pass each view in that same order; swapping two TextView arguments
   * would still compile but bind the wrong views.
   */
  protected ListItemNewOrderLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView coverIv, TextView goodsDescSubtitleTv, TextView goodsDescTv,
      TextView goodsStatusTv, TextView liveNameTv, LinearLayout llBottomBtn, TextView symbolTv,
      TextView tvGoPay, TextView tvImgSize, TextView tvModify, TextView tvNote,
      TimerTextView txtCountdown, TextView txtGoodsPrice, TextView txtGoodsPriceDg,
      TextView txtStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverIv = coverIv;
    this.goodsDescSubtitleTv = goodsDescSubtitleTv;
    this.goodsDescTv = goodsDescTv;
    this.goodsStatusTv = goodsStatusTv;
    this.liveNameTv = liveNameTv;
    this.llBottomBtn = llBottomBtn;
    this.symbolTv = symbolTv;
    this.tvGoPay = tvGoPay;
    this.tvImgSize = tvImgSize;
    this.tvModify = tvModify;
    this.tvNote = tvNote;
    this.txtCountdown = txtCountdown;
    this.txtGoodsPrice = txtGoodsPrice;
    this.txtGoodsPriceDg = txtGoodsPriceDg;
    this.txtStatus = txtStatus;
  }

  @NonNull
  public static ListItemNewOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without a component argument, DataBindingUtil.getDefaultComponent() is used, which is the
    // app-wide default component or null if none was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemNewOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // When attachToRoot is true the row is added to root; list adapters usually pass the parent
    // with false, so the row gets layout params from the parent without being attached.
    return DataBindingUtil.<ListItemNewOrderLayoutBinding>inflate(inflater, R.layout.list_item_new_order_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNewOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemNewOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // This overload inflates with no parent, so the row's root gets no layout params from a
    // container.
    return DataBindingUtil.<ListItemNewOrderLayoutBinding>inflate(inflater, R.layout.list_item_new_order_layout, null, false, component);
  }

  public static ListItemNewOrderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemNewOrderLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // view must be the root of a list_item_new_order_layout row, the layout id handed to
    // ViewDataBinding.bind, and the result is cast to this type.
    return (ListItemNewOrderLayoutBinding)bind(component, view, R.layout.list_item_new_order_layout);
  }
}
