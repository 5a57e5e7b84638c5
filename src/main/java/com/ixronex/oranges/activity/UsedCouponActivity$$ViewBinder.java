/*
 * Connects a UsedCouponActivity to its layout. The TabLayout, the ViewPager and the title TextView
 * are stored in the activity's fields, and iv_left only gets a debounced click listener that
 * forwards to onClick. unbind clears the fields and that listener and then nulls target, so a
 * second unbind throws.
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

public class UsedCouponActivity$$ViewBinder<T extends UsedCouponActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UsedCouponActivity> implements Unbinder {
    protected T target;

    private View view2131624109;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // These are required lookups, so a layout missing one of the ids fails during binding.
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.view_pager, "field 'vp'", ViewPager.class);
      target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
      // iv_left is kept only in view2131624109, which is the single reference unbind uses to
      // remove its listener.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131624109 = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabLayout = null;
      target.vp = null;
      target.txt_title = null;

      // Removing the listener keeps the view from holding on to the activity after unbinding.
      view2131624109.setOnClickListener(null);
      view2131624109 = null;

      this.target = null;
    }
  }
}
