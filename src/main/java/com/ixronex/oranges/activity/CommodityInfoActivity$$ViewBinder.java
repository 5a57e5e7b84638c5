/*
 * Binds the product info screen's views into a CommodityInfoActivity and sends back-icon clicks to
 * its onClick. The constructor fills five TextView fields through required lookups and keeps the
 * back icon view only so unbind can remove its debounced listener. unbind clears the fields, then
 * the listener, and last the target, so a second call throws.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class CommodityInfoActivity$$ViewBinder<T extends CommodityInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommodityInfoActivity> implements Unbinder {
    protected T target;

    private View ivLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtSpec = finder.findRequiredViewAsType(source, R.id.txt_spec, "field 'txtSpec'", TextView.class);
      target.txtNo = finder.findRequiredViewAsType(source, R.id.txt_no, "field 'txtNo'", TextView.class);
      target.txtTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
      // The back icon has no activity field; it is fetched only to attach the listener that calls
      // onClick, with rapid repeat clicks debounced.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                  target.onClick(view);
                }
            });
    }

    @Override
    public void unbind() {
      // A null target means the bindings were already cleared, so the call fails before touching
      // any view.
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.txtTitle = null;
      target.txtName = null;
      target.txtSpec = null;
      target.txtNo = null;
      target.txtTime = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
