/*
 * Wires ConfirmOrderActivity's view fields and click handling to a layout through Butter Knife's
 * Finder. bind creates an InnerUnbinder, and its constructor looks up each required view by id and
 * casts it into the target's field. It also attaches a DebouncingOnClickListener to five views,
 * and each of these forwards the tapped view to target.onClick. The unbinder keeps its own
 * references to those five clickable views. unbind nulls every bound field on the target and then
 * detaches those listeners. Binding must come before unbind, and unbind may run only once per
 * binder.
 */
package com.ixronex.oranges.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.NestedRecyclerView;

public class ConfirmOrderActivity$$ViewBinder<T extends ConfirmOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup happens in the constructor, so a required view that is absent from the layout
    // fails here, before the activity touches any bound field.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound target and the clickable views; a null target marks the bindings as already
   * released.
   */
  protected static class InnerUnbinder<T extends ConfirmOrderActivity> implements Unbinder {
    protected T target;

    /**
     * Clickable views are kept here as well as on the target because iv_left, txt_set_order and
     * coupon_relative have no target field, yet their listeners still have to be removed on
     * unbind.
     */
    private View view2131232939;

    private View view2131231837;

    private View view2131231167;

    private View view2131231658;

    private View view2131232981;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_views, "field 'recyclerView'", NestedRecyclerView.class);
      target.txtTotalPrice = finder.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
      // txt_no_address is both a field and a click source, so it is found untyped first and then
      // cast, and the same View reference is kept for listener removal.
      view = finder.findRequiredView(source, R.id.txt_no_address, "field 'txtNoAddress' and method 'onClick'");
      target.txtNoAddress = (TextView) finder.castView(view, R.id.txt_no_address, "field 'txtNoAddress'");
      view2131232939 = view;
      // The debouncing listener drops rapid repeat taps before forwarding the view, and
      // target.onClick then dispatches on the view's id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_has_address, "field 'llHasAddress' and method 'onClick'");
      target.llHasAddress = (LinearLayout) finder.castView(view, R.id.ll_has_address, "field 'llHasAddress'");
      view2131231837 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.ima_local = finder.findRequiredViewAsType(source, R.id.ima_local, "field 'ima_local'", ImageView.class);
      target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
      target.txtAddress = finder.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
      target.mDiscountRecycler = finder.findRequiredViewAsType(source, R.id.recycler_discount_coupon, "field 'mDiscountRecycler'", RecyclerView.class);
      target.mReplacementRecycler = finder.findRequiredViewAsType(source, R.id.recycler_Replacement, "field 'mReplacementRecycler'", RecyclerView.class);
      target.mDiscount_relative = finder.findRequiredViewAsType(source, R.id.discount_chliden_Relative, "field 'mDiscount_relative'", RelativeLayout.class);
      target.mDiscount_name = finder.findRequiredViewAsType(source, R.id.discount_chliden_name, "field 'mDiscount_name'", TextView.class);
      target.mDiscount_checkbox = finder.findRequiredViewAsType(source, R.id.discount_childen_checkbox, "field 'mDiscount_checkbox'", TextView.class);
      target.txt_arrow = finder.findRequiredViewAsType(source, R.id.arrow_text, "field 'txt_arrow'", TextView.class);
      // Click-only view: no target field receives it, so this unbinder holds the only reference.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_set_order, "method 'onClick'");
      view2131232981 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.coupon_relative, "method 'onClick'");
      view2131231167 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // Copies the target into a local so the null check and the clearing below act on one value;
      // a second unbind call throws instead of passing silently.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.recyclerView = null;
      target.txtTotalPrice = null;
      target.txtNoAddress = null;
      target.llHasAddress = null;
      target.txtName = null;
      target.ima_local = null;
      target.txtPhone = null;
      target.txtAddress = null;
      target.mDiscountRecycler = null;
      target.mReplacementRecycler = null;
      target.mDiscount_relative = null;
      target.mDiscount_name = null;
      target.mDiscount_checkbox = null;
      target.txt_arrow = null;

      // Listeners are removed before the references are dropped, so the views stop holding the
      // anonymous listeners that capture the target.
      view2131232939.setOnClickListener(null);
      view2131232939 = null;
      view2131231837.setOnClickListener(null);
      view2131231837 = null;
      view2131231658.setOnClickListener(null);
      view2131231658 = null;
      view2131232981.setOnClickListener(null);
      view2131232981 = null;
      view2131231167.setOnClickListener(null);
      view2131231167 = null;

      // Clearing target last is what makes any later unbind hit the IllegalStateException above.
      this.target = null;
    }
  }
}
