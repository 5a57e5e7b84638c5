/*
 * Hooks the two clickable views of LogisticsActivity, the carrier picker field and the confirm
 * button, to its onClick through debouncing listeners, and detaches both on unbind. The unbinder
 * keeps each view so it can clear that view's listener later, and a second unbind throws.
 */
package com.ixronex.oranges.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class LogisticsActivity$$ViewBinder<T extends com.ixronex.oranges.activity.LogisticsActivity>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.ixronex.oranges.activity.LogisticsActivity> implements Unbinder {
    protected T target;

    private View view2131231905;

    private View view2131231135;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Both lookups are required, so binding fails with the quoted description unless the layout
      // has logistics_content_tv and confirm_tv.
      view = finder.findRequiredView(source, R.id.logistics_content_tv, "method 'onClick'");
      view2131231905 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.confirm_tv, "method 'onClick'");
      view2131231135 = view;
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
      // Nulling target at the end of the first call is what makes a repeat call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");


      view2131231905.setOnClickListener(null);
      view2131231905 = null;
      view2131231135.setOnClickListener(null);
      view2131231135 = null;

      this.target = null;
    }
  }
}
