/*
 * Gives typed access to the views of the activity_bill_detail layout and holds the BillDetailBean
 * that is shown in it. The static inflate and bind methods get a binding for that layout through
 * DataBindingUtil, and use the default DataBindingComponent when none is passed. The constructor
 * receives views that are already located and stores each one in a final field. It also registers
 * the nested toolbar binding as contained, so the toolbar is driven through this binding. The bean
 * is written only through the abstract setBean, which leaves it to the subclass how a change
 * reaches the views, while getBean just reads the stored field.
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
import android.widget.TextView;

import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.BillDetailBean;

public abstract class ActivityBillDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView billDetailMoneyTv;

  @NonNull
  public final TextView billDetailStateTv;

  @NonNull
  public final TextView billDetailTitleTv;

  @NonNull
  public final TextView copyBtn;

  @NonNull
  public final TextView createTimeTitleTv;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final TextView detailContentTitleTv;

  @NonNull
  public final TextView detailContentTv;

  @NonNull
  public final TextView orderNoTitleTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final TextView payTypeTitleTv;

  @NonNull
  public final TextView payTypeTv;

  @NonNull
  public final TextView serialNoTitleTv;

  @NonNull
  public final TextView serialNoTv;

  /**
   * This is a binding of the included top layout, not a plain view, and it has bindings of its own
   * that are run from this one.
   */
  @NonNull
  public final TopBinding toolbar;

  @Bindable
  protected BillDetailBean mBean;

  protected ActivityBillDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView billDetailMoneyTv, TextView billDetailStateTv,
      TextView billDetailTitleTv, TextView copyBtn, TextView createTimeTitleTv,
      TextView createTimeTv, TextView detailContentTitleTv, TextView detailContentTv,
      TextView orderNoTitleTv, TextView orderNoTv, TextView payTypeTitleTv, TextView payTypeTv,
      TextView serialNoTitleTv, TextView serialNoTv, TopBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.billDetailMoneyTv = billDetailMoneyTv;
    this.billDetailStateTv = billDetailStateTv;
    this.billDetailTitleTv = billDetailTitleTv;
    this.copyBtn = copyBtn;
    this.createTimeTitleTv = createTimeTitleTv;
    this.createTimeTv = createTimeTv;
    this.detailContentTitleTv = detailContentTitleTv;
    this.detailContentTv = detailContentTv;
    this.orderNoTitleTv = orderNoTitleTv;
    this.orderNoTv = orderNoTv;
    this.payTypeTitleTv = payTypeTitleTv;
    this.payTypeTv = payTypeTv;
    this.serialNoTitleTv = serialNoTitleTv;
    this.serialNoTv = serialNoTv;
    this.toolbar = toolbar;
    // Marks the toolbar as nested in this binding, so its rebind requests are passed up to this
    // parent instead of being scheduled on their own.
    setContainedBinding(this.toolbar);
  }

  /**
   * The subclass stores the bean, sets its dirty bit and requests a rebind; null is accepted and
   * shows empty texts on the next bind.
   */
  public abstract void setBean(@Nullable BillDetailBean bean);

  @Nullable
  public BillDetailBean getBean() {
    return mBean;
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default component, which is null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // DataBindingUtil inflates the layout and returns the binding for it; as with LayoutInflater,
    // the view is added to root only when attachToRoot is true.
    return DataBindingUtil.<ActivityBillDetailBinding>inflate(inflater, R.layout.activity_bill_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBillDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and without attaching, so no parent layout params are applied to the
    // root view.
    return DataBindingUtil.<ActivityBillDetailBinding>inflate(inflater, R.layout.activity_bill_detail, null, false, component);
  }

  public static ActivityBillDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBillDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Reuses the binding already stored on the view, or creates one; the cast holds only for a
    // view inflated from activity_bill_detail.
    return (ActivityBillDetailBinding)bind(component, view, R.layout.activity_bill_detail);
  }
}
