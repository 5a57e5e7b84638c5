/*
 * Binds AfterSaleActivity's views and click handlers. bind creates an InnerUnbinder whose
 * constructor finds each view in source, checks its type and stores it in the activity's fields.
 * It then puts debounced click listeners on the back and confirm views, and both listeners forward
 * to target.onClick. The unbinder keeps the target and those two views so that unbind can later
 * null the fields and remove the listeners. Binding always comes first, and unbind may run only
 * once.
 */
package com.ixronex.oranges.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.view.MyGridView;

public class AfterSaleActivity$$ViewBinder<T extends AfterSaleActivity> implements ViewBinder<T> {
  /**
   * All binding happens in the unbinder's constructor, so the activity's fields are already set
   * when this returns.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AfterSaleActivity> implements Unbinder {
    /**
     * Cleared by unbind, which then serves as the marker that bindings are gone.
     */
    protected T target;

    /**
     * Back view (R.id.iv_left), kept only so unbind can remove its listener.
     */
    private View view2131231658;

    /**
     * Confirm view (R.id.txt_confirm), kept only so unbind can remove its listener.
     */
    private View view2131232875;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails with the quoted description when the id is missing from
      // source or the view has another type, so every id below must exist in the layout with a
      // matching class.
      target.mTxt_titel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTxt_titel'", TextView.class);
      target.mOrder_no = finder.findRequiredViewAsType(source, R.id.txt_order_no, "field 'mOrder_no'", TextView.class);
      target.mIV_goods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIV_goods'", SimpleDraweeView.class);
      target.mGoods_name = finder.findRequiredViewAsType(source, R.id.txt_goods_name, "field 'mGoods_name'", TextView.class);
      target.mGoods_spec = finder.findRequiredViewAsType(source, R.id.txt_goods_spec, "field 'mGoods_spec'", TextView.class);
      target.mGoods_price = finder.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'mGoods_price'", TextView.class);
      target.mGoods_price_dg = finder.findRequiredViewAsType(source, R.id.txt_goods_price_dg, "field 'mGoods_price_dg'", TextView.class);
      target.mTotel_moneg = finder.findRequiredViewAsType(source, R.id.after_sale_totelmoneg, "field 'mTotel_moneg'", TextView.class);
      target.realMoney = finder.findRequiredViewAsType(source, R.id.after_sale_real, "field 'realMoney'", TextView.class);
      target.gridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
      target.rvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
      target.mRemake = finder.findRequiredViewAsType(source, R.id.et_remake, "field 'mRemake'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658 = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been handled,
      // so a fast double tap calls onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_confirm, "method 'onClick'");
      view2131232875 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call finds target already null and throws, so each unbinder must be unbound
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mTxt_titel = null;
      target.mOrder_no = null;
      target.mIV_goods = null;
      target.mGoods_name = null;
      target.mGoods_spec = null;
      target.mGoods_price = null;
      target.mGoods_price_dg = null;
      target.mTotel_moneg = null;
      target.realMoney = null;
      target.gridView = null;
      target.rvImg = null;
      target.mRemake = null;

      // Removing the listeners drops the views' references to these anonymous classes, which hold
      // the target.
      view2131231658.setOnClickListener(null);
      view2131231658 = null;
      view2131232875.setOnClickListener(null);
      view2131232875 = null;

      this.target = null;
    }
  }
}
