/*
 * Binds AdvertisActivity's title text and zoomable image fields to views in its layout. It also
 * wires the back icon to a debouncing listener that forwards taps to the activity's onClick.
 * unbind clears the two fields and the listener, and it may run only once.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.ixronex.oranges.R;

public class AdvertisActivity$$ViewBinder<T extends AdvertisActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AdvertisActivity> implements Unbinder {
    protected T target;

    private View ivLeftView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Both views are required; a missing id makes the finder fail with the quoted description.
      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      target.mImageView = finder.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", SubsamplingScaleImageView.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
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
      // A second call finds target already null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;
      target.mImageView = null;

      // Detaching the listener drops its reference to the activity.
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
