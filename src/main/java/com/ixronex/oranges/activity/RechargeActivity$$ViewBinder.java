/*
 * Connects a RechargeActivity's view fields and click handling. bind creates an InnerUnbinder,
 * whose constructor looks up each required view in the source, assigns it to the target's fields
 * and attaches debounced listeners. Those listeners send clicks on the confirm button and on the
 * left icon to target.onClick. unbind reverses all of this: it nulls the fields, detaches both
 * listeners and drops the target, so a second call throws.
 */
package com.ixronex.oranges.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the two clickable views so that unbind can clear exactly what the
   * constructor set up.
   */
  protected static class InnerUnbinder<T extends RechargeActivity> implements Unbinder {
    protected T target;

    private View view2131232876;

    private View view2131231658;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.input_money = finder.findRequiredViewAsType(source, R.id.input_money, "field 'input_money'", EditText.class);
      target.recyclerViewBrand = finder.findRequiredViewAsType(source, R.id.recycle_money_choise, "field 'recyclerViewBrand'", RecyclerView.class);
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txt_alipay = finder.findRequiredViewAsType(source, R.id.txt_alipay, "field 'txt_alipay'", CheckBox.class);
      // The confirm button is looked up once as a plain View, so one reference serves both the
      // cast field and the listener registration; the lookup fails if the view is missing.
      view = finder.findRequiredView(source, R.id.txt_confirm_pay, "field 'txt_confirm_pay' and method 'onClick'");
      target.txt_confirm_pay = (TextView) finder.castView(view, R.id.txt_confirm_pay, "field 'txt_confirm_pay'");
      view2131232876 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txt_wxpay = finder.findRequiredViewAsType(source, R.id.txt_wxpay, "field 'txt_wxpay'", CheckBox.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658 = view;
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
      // target is nulled at the end of unbind, so this check rejects a second unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.input_money = null;
      target.recyclerViewBrand = null;
      target.txtTitle = null;
      target.txt_alipay = null;
      target.txt_confirm_pay = null;
      target.txt_wxpay = null;

      // Each anonymous listener captures target, so detaching it stops the views from keeping the
      // activity reachable after unbinding.
      view2131232876.setOnClickListener(null);
      view2131232876 = null;
      view2131231658.setOnClickListener(null);
      view2131231658 = null;

      this.target = null;
    }
  }
}
