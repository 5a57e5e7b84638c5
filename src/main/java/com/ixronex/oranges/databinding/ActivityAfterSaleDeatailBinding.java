/*
 * Gives typed access to the after-sale detail screen: each final field holds one view from
 * R.layout.activity_after_sale_deatail, and toolbar holds the binding of the included top layout.
 * The fields are set once in the constructor, from values the concrete subclass picks out of the
 * inflated tree. The static inflate methods create the view tree and its binding in one step
 * through DataBindingUtil. The bind methods attach a binding to a tree that is already inflated.
 * The overloads without a DataBindingComponent pass DataBindingUtil's default component.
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
import com.ixronex.oranges.widgets.MultiImageView;

/**
 * Binding for R.layout.activity_after_sale_deatail (sic). It declares no variables: it holds
 * the views with ids and the toolbar include.
 */
public abstract class ActivityAfterSaleDeatailBinding extends ViewDataBinding {
  /**
   * The fields are final and non-null, and the constructor receives them in alphabetical order of
   * field name. Each view is cast to the declared type in the subclass, so a view of another type
   * in the layout makes that cast fail.
   */
  @NonNull
  public final TextView addressTv;

  @NonNull
  public final TextView afterSaleReasonTv;

  @NonNull
  public final TextView afterSaleTypeTv;

  @NonNull
  public final TextView attentionTv;

  @NonNull
  public final TextView cancelRequestTv;

  @NonNull
  public final TextView companyCodeTv;

  @NonNull
  public final ImageView coverIv;

  @NonNull
  public final TextView createTimeTv;

  @NonNull
  public final TextView expressNoTv;

  @NonNull
  public final TextView goodsDescSubtitleTv;

  @NonNull
  public final TextView goodsDescTv;

  /**
   * Despite the Tv ending, this field is a LinearLayout, not a TextView.
   */
  @NonNull
  public final LinearLayout llContactKeFuTv;

  @NonNull
  public final LinearLayout llImgs;

  @NonNull
  public final LinearLayout logisticsLl;

  /**
   * multi_view must be this app's MultiImageView class for the cast to succeed.
   */
  @NonNull
  public final MultiImageView multiView;

  @NonNull
  public final TextView orderCopyBtn;

  @NonNull
  public final TextView payExtraInfoTv;

  @NonNull
  public final TextView payMoneyTv;

  @NonNull
  public final TextView questionTv;

  @NonNull
  public final TextView receiverNameTv;

  @NonNull
  public final TextView receiverPhoneTv;

  @NonNull
  public final TextView returnMoneyTitleTv;

  @NonNull
  public final TextView returnTimeTv;

  @NonNull
  public final TextView saleNoTv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView toastTv;

  /**
   * This field is not a view but the binding of the included top layout. It has its own views and
   * pending bindings, which the subclass forwards to it.
   */
  @NonNull
  public final TopBinding toolbar;

  @NonNull
  public final TextView tvImgSize;

  @NonNull
  public final TextView txtAction;

  @NonNull
  public final TextView txtGoodsPrice;

  @NonNull
  public final TextView txtGoodsPriceDg;

  @NonNull
  public final TextView txtShopName;

  /**
   * _localFieldCount is the number of observed fields this binding tracks; the subclass passes 1,
   * for the toolbar. The view arguments come from the subclass's mapped array in this parameter
   * order.
   */
  protected ActivityAfterSaleDeatailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView addressTv, TextView afterSaleReasonTv,
      TextView afterSaleTypeTv, TextView attentionTv, TextView cancelRequestTv,
      TextView companyCodeTv, ImageView coverIv, TextView createTimeTv, TextView expressNoTv,
      TextView goodsDescSubtitleTv, TextView goodsDescTv, LinearLayout llContactKeFuTv,
      LinearLayout llImgs, LinearLayout logisticsLl, MultiImageView multiView,
      TextView orderCopyBtn, TextView payExtraInfoTv, TextView payMoneyTv, TextView questionTv,
      TextView receiverNameTv, TextView receiverPhoneTv, TextView returnMoneyTitleTv,
      TextView returnTimeTv, TextView saleNoTv, ImageView statusIv, TextView statusTv,
      TextView toastTv, TopBinding toolbar, TextView tvImgSize, TextView txtAction,
      TextView txtGoodsPrice, TextView txtGoodsPriceDg, TextView txtShopName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressTv = addressTv;
    this.afterSaleReasonTv = afterSaleReasonTv;
    this.afterSaleTypeTv = afterSaleTypeTv;
    this.attentionTv = attentionTv;
    this.cancelRequestTv = cancelRequestTv;
    this.companyCodeTv = companyCodeTv;
    this.coverIv = coverIv;
    this.createTimeTv = createTimeTv;
    this.expressNoTv = expressNoTv;
    this.goodsDescSubtitleTv = goodsDescSubtitleTv;
    this.goodsDescTv = goodsDescTv;
    this.llContactKeFuTv = llContactKeFuTv;
    this.llImgs = llImgs;
    this.logisticsLl = logisticsLl;
    this.multiView = multiView;
    this.orderCopyBtn = orderCopyBtn;
    this.payExtraInfoTv = payExtraInfoTv;
    this.payMoneyTv = payMoneyTv;
    this.questionTv = questionTv;
    this.receiverNameTv = receiverNameTv;
    this.receiverPhoneTv = receiverPhoneTv;
    this.returnMoneyTitleTv = returnMoneyTitleTv;
    this.returnTimeTv = returnTimeTv;
    this.saleNoTv = saleNoTv;
    this.statusIv = statusIv;
    this.statusTv = statusTv;
    this.toastTv = toastTv;
    this.toolbar = toolbar;
    // Registers the included binding as a child, so any rebind it requests is scheduled through
    // this parent binding.
    setContainedBinding(this.toolbar);
    this.tvImgSize = tvImgSize;
    this.txtAction = txtAction;
    this.txtGoodsPrice = txtGoodsPrice;
    this.txtGoodsPriceDg = txtGoodsPriceDg;
    this.txtShopName = txtShopName;
  }

  /**
   * attachToRoot follows LayoutInflater. With true, the inflated tree is added to root. With
   * false, root only supplies layout parameters, and it may be null.
   */
  @NonNull
  public static ActivityAfterSaleDeatailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is passed on to the binding adapters, and null is accepted.
   */
  @NonNull
  public static ActivityAfterSaleDeatailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityAfterSaleDeatailBinding>inflate(inflater, R.layout.activity_after_sale_deatail, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent, so the root view gets no layout parameters from one and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityAfterSaleDeatailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAfterSaleDeatailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return DataBindingUtil.<ActivityAfterSaleDeatailBinding>inflate(inflater, R.layout.activity_after_sale_deatail, null, false, component);
  }

  /**
   * view is expected to be the root of an inflated activity_after_sale_deatail tree, because the
   * result is cast to this type.
   */
  public static ActivityAfterSaleDeatailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityAfterSaleDeatailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActivityAfterSaleDeatailBinding)bind(component, view, R.layout.activity_after_sale_deatail);
  }
}
