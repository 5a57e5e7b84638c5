/*
 * Holds the close image, order EditText, a label, a TagFlowLayout and a confirm text of
 * R.layout.widget_order_choose_layout, and creates instances by inflating that layout or binding
 * an existing view of it. Overloads without a component delegate with
 * DataBindingUtil.getDefaultComponent(); the rest pass R.layout.widget_order_choose_layout to
 * DataBindingUtil or the base bind and cast the result to this type.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class WidgetOrderChooseLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  /**
   * The only field typed EditText, so it accepts text input, unlike the TextView labels.
   */
  @NonNull
  public final EditText edtOrder;

  @NonNull
  public final TextView goodsTypeTv;

  /**
   * Typed from the flowlayout library rather than the platform.
   */
  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView txtConfirm;

  /**
   * goodsTypeTv and txtConfirm share the TextView type, so swapping those two arguments compiles
   * and binds each field to the other view.
   */
  protected WidgetOrderChooseLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView close, EditText edtOrder, TextView goodsTypeTv,
      TagFlowLayout tagFlow, TextView txtConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.edtOrder = edtOrder;
    this.goodsTypeTv = goodsTypeTv;
    this.tagFlow = tagFlow;
    this.txtConfirm = txtConfirm;
  }

  @NonNull
  public static WidgetOrderChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetOrderChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (WidgetOrderChooseLayoutBinding)DataBindingUtil.<WidgetOrderChooseLayoutBinding>inflate(inflater, R.layout.widget_order_choose_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetOrderChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetOrderChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attach: the caller places getRoot() itself, and the root's layout params
    // are not applied.
    return (WidgetOrderChooseLayoutBinding)DataBindingUtil.<WidgetOrderChooseLayoutBinding>inflate(inflater, R.layout.widget_order_choose_layout, null, false, component);
  }

  public static WidgetOrderChooseLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetOrderChooseLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of R.layout.widget_order_choose_layout, since that id selects the
    // binding.
    return (WidgetOrderChooseLayoutBinding)bind(component, view, R.layout.widget_order_choose_layout);
  }
}
