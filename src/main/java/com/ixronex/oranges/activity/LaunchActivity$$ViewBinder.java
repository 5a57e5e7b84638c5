/*
 * Binds LaunchActivity's root LinearLayout, whose postDelayed schedules the move to the next
 * screen. unbind nulls that field and drops the target, and a repeated call throws
 * IllegalStateException.
 */
package com.ixronex.oranges.activity;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class LaunchActivity$$ViewBinder<T extends LaunchActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LaunchActivity> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mRoot = finder.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target shows the bindings were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRoot = null;

      this.target = null;
    }
  }
}
