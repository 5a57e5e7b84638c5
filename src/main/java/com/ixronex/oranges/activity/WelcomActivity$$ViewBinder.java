/*
 * Binds WelcomActivity's root layout, skip label and welcome image to mRoot, mJump and mImage with
 * typed required lookups. No click listeners are attached here, because the activity sets its own
 * in initView. unbind nulls the three fields and the target, and throws if called again.
 */
package com.ixronex.oranges.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class WelcomActivity$$ViewBinder<T extends WelcomActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WelcomActivity> implements Unbinder {
    /**
     * Null after unbind, which is how a repeated call is detected.
     */
    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mRoot = finder.findRequiredViewAsType(source, R.id.mRoot, "field 'mRoot'", RelativeLayout.class);
      target.mJump = finder.findRequiredViewAsType(source, R.id.txt_jump, "field 'mJump'", TextView.class);
      target.mImage = finder.findRequiredViewAsType(source, R.id.welcom_image, "field 'mImage'", ImageView.class);
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mRoot = null;
      target.mJump = null;
      target.mImage = null;

      this.target = null;
    }
  }
}
