/*
 * Holds an ImageView, two labels, a TagFlowLayout and a confirm text from
 * R.layout.widget_bill_type_layout, and creates instances by inflating that layout or binding an
 * already inflated view of it. The overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate, so only the component-taking overloads reach
 * the data-binding library, each with R.layout.widget_bill_type_layout.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public abstract class WidgetBillTypeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView countGoodsTypeTv;

  @NonNull
  public final TextView goodsTypeTv;

  /**
   * The one field typed from the flowlayout library rather than the platform.
   */
  @NonNull
  public final TagFlowLayout tagFlow;

  @NonNull
  public final TextView txtConfirm;

  /**
   * countGoodsTypeTv, goodsTypeTv and txtConfirm are all TextView, so the compiler cannot catch
   * them passed in the wrong order.
   */
  protected WidgetBillTypeLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView close, TextView countGoodsTypeTv, TextView goodsTypeTv,
      TagFlowLayout tagFlow, TextView txtConfirm) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.countGoodsTypeTv = countGoodsTypeTv;
    this.goodsTypeTv = goodsTypeTv;
    this.tagFlow = tagFlow;
    this.txtConfirm = txtConfirm;
  }

  @NonNull
  public static WidgetBillTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component; otherwise identical to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetBillTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (WidgetBillTypeLayoutBinding)DataBindingUtil.<WidgetBillTypeLayoutBinding>inflate(inflater, R.layout.widget_bill_type_layout, root, attachToRoot, component);
  }

  @NonNull
  public static WidgetBillTypeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetBillTypeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container and the root's layout params go unapplied.
    return (WidgetBillTypeLayoutBinding)DataBindingUtil.<WidgetBillTypeLayoutBinding>inflate(inflater, R.layout.widget_bill_type_layout, null, false, component);
  }

  public static WidgetBillTypeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static WidgetBillTypeLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from R.layout.widget_bill_type_layout, since that id picks the binding to
    // build.
    return (WidgetBillTypeLayoutBinding)bind(component, view, R.layout.widget_bill_type_layout);
  }
}
