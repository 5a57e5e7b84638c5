/*
 * Binds AssetManageActivity's title and balance text views, then puts debounced click listeners on
 * the back and withdraw views that forward to target.onClick. The unbinder keeps the target and
 * both clickable views so unbind can null the fields and remove the listeners, which it allows
 * only once.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class AssetManageActivity$$ViewBinder<T extends AssetManageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder's constructor does the binding, so the fields are set when this returns.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AssetManageActivity> implements Unbinder {
    protected T target;

    /**
     * Back view (R.id.iv_left), kept for unbind to detach.
     */
    private View view2131231658;

    /**
     * Withdraw view (R.id.txt_tixian), kept for unbind to detach.
     */
    private View view2131233002;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Fails with the quoted description if the id is missing or the view is not a TextView.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtYue = finder.findRequiredViewAsType(source, R.id.txt_yue, "field 'txtYue'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658 = view;
      // Debouncing drops extra clicks until the current click has been handled.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_tixian, "method 'onClick'");
      view2131233002 = view;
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
      // A repeated unbind throws, because target was cleared the first time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.txtTitle = null;
      target.txtYue = null;

      view2131231658.setOnClickListener(null);
      view2131231658 = null;
      view2131233002.setOnClickListener(null);
      view2131233002 = null;

      this.target = null;
    }
  }
}
