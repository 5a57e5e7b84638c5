/*
 * Holds typed references to the seventeen id'd views of R.layout.list_item_new_order_unpay_layout
 * and offers static ways to obtain them. Callers either inflate the layout through one of the
 * inflate overloads, which hand the layout id to DataBindingUtil, or attach to an already inflated
 * view of it with bind. Every overload without a DataBindingComponent forwards to its counterpart
 * with DataBindingUtil.getDefaultComponent(), so the paired forms differ only in the component
 * used. The final fields are filled once, by a subclass constructor, and never change afterwards.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.TimerTextView;

public abstract class ListItemNewOrderUnpayLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout llBottomBtn;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final RecyclerView recyclerViewGoods;

  /**
   * tvGoPay and txtGoPay are two distinct views; the subclass fills them from different binding
   * slots, 11 and 16.
   */
  @NonNull
  public final TextView tvGoPay;

  @NonNull
  public final TextView tvModify;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView txtAfterSale;

  @NonNull
  public final TextView txtApplyRefund;

  @NonNull
  public final TextView txtConfirmReceive;

  @NonNull
  public final TextView txtContact;

  /**
   * The only field typed as a project view class rather than a platform or support widget.
   */
  @NonNull
  public final TimerTextView txtCountdown;

  @NonNull
  public final TextView txtGoPay;

  @NonNull
  public final TextView txtLogistics;

  @NonNull
  public final TextView txtOrderNo;

  @NonNull
  public final TextView txtOrderTime;

  @NonNull
  public final TextView txtStatus;

  /**
   * Stores each view in the order given. Most parameters are TextView, so a subclass passing two
   * of them in swapped order would still compile but bind each field to the other view.
   */
  protected ListItemNewOrderUnpayLayoutBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, View line, LinearLayout llBottomBtn, LinearLayout llRoot,
      RecyclerView recyclerViewGoods, TextView tvGoPay, TextView tvModify, TextView tvNote,
      TextView txtAfterSale, TextView txtApplyRefund, TextView txtConfirmReceive,
      TextView txtContact, TimerTextView txtCountdown, TextView txtGoPay, TextView txtLogistics,
      TextView txtOrderNo, TextView txtOrderTime, TextView txtStatus) {
    // _localFieldCount tells the base class how many observable fields it must track; the subclass
    // in this package passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.line = line;
    this.llBottomBtn = llBottomBtn;
    this.llRoot = llRoot;
    this.recyclerViewGoods = recyclerViewGoods;
    this.tvGoPay = tvGoPay;
    this.tvModify = tvModify;
    this.tvNote = tvNote;
    this.txtAfterSale = txtAfterSale;
    this.txtApplyRefund = txtApplyRefund;
    this.txtConfirmReceive = txtConfirmReceive;
    this.txtContact = txtContact;
    this.txtCountdown = txtCountdown;
    this.txtGoPay = txtGoPay;
    this.txtLogistics = txtLogistics;
    this.txtOrderNo = txtOrderNo;
    this.txtOrderTime = txtOrderTime;
    this.txtStatus = txtStatus;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static ListItemNewOrderUnpayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemNewOrderUnpayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast holds only if the binding that DataBindingUtil maps to this layout id is of this
    // type.
    return (ListItemNewOrderUnpayLayoutBinding)DataBindingUtil.<ListItemNewOrderUnpayLayoutBinding>inflate(inflater, R.layout.list_item_new_order_unpay_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemNewOrderUnpayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemNewOrderUnpayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so the root's layout params are not applied
    // and the caller must add getRoot() to a container itself.
    return (ListItemNewOrderUnpayLayoutBinding)DataBindingUtil.<ListItemNewOrderUnpayLayoutBinding>inflate(inflater, R.layout.list_item_new_order_unpay_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new tree.
   */
  public static ListItemNewOrderUnpayLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ListItemNewOrderUnpayLayoutBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Passes the layout id to ViewDataBinding's static bind, which selects the binding class for
    // that id; a view from another layout would not match.
    return (ListItemNewOrderUnpayLayoutBinding)bind(component, view, R.layout.list_item_new_order_unpay_layout);
  }
}
