/*
 * Binds FxRuleActivity's title TextView and sends clicks on the left icon to the activity's
 * onClick through a debouncing listener. unbind clears the title field, detaches that listener and
 * drops the target, so calling unbind a second time throws IllegalStateException.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class FxRuleActivity$$ViewBinder<T extends FxRuleActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends FxRuleActivity> implements Unbinder {
    protected T target;

    private View view2131231658;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      // The clickable view is kept in a field only so that unbind can remove its listener later.
      view2131231658 = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A cleared target marks an earlier unbind, so a repeated call fails here before touching
      // any view.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;

      view2131231658.setOnClickListener(null);
      view2131231658 = null;

      this.target = null;
    }
  }
}
