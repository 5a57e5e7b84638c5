/*
 * Binds the sales screen's title, tab layout, pager and four summary texts into a
 * TodaySalesActivity, and makes the back arrow call its onClick. bind returns an InnerUnbinder
 * that does the lookups in its constructor. Its unbind clears the seven fields, removes the one
 * listener and clears target. A second call to unbind throws.
 */
package com.ixronex.oranges.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class TodaySalesActivity$$ViewBinder<T extends TodaySalesActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TodaySalesActivity> implements Unbinder {
    protected T target;

    private View ivLeftClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      // Field names differ from their ids here: txt_today_sales is bound to today_sales and holds
      // a label, while txt_today_number is bound to today_sales_number and holds the figure.
      target.txt_today_sales = finder.findRequiredViewAsType(source, R.id.today_sales, "field 'txt_today_sales'", TextView.class);
      target.txt_total_sales = finder.findRequiredViewAsType(source, R.id.total_sales, "field 'txt_total_sales'", TextView.class);
      target.txt_today_number = finder.findRequiredViewAsType(source, R.id.today_sales_number, "field 'txt_today_number'", TextView.class);
      target.txt_total_number = finder.findRequiredViewAsType(source, R.id.total_sales_number, "field 'txt_total_number'", TextView.class);
      // The back arrow has no field, so its view is kept only so unbind can remove the listener.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftClickView = view;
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
      // target also serves as the flag that shows unbinding has already happened.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;
      target.tabLayout = null;
      target.vp = null;
      target.txt_today_sales = null;
      target.txt_total_sales = null;
      target.txt_today_number = null;
      target.txt_total_number = null;

      // Removing the listener drops the reference that the anonymous listener holds to target.
      ivLeftClickView.setOnClickListener(null);
      ivLeftClickView = null;

      this.target = null;
    }
  }
}
