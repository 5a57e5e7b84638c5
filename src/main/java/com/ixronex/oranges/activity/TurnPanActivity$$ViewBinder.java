/*
 * Connects a TurnPanActivity to its layout. The title TextView, the WebView and the progress bar
 * are stored in the activity's fields, and the back view at iv_left only gets a debounced click
 * listener that calls onClick. unbind nulls the fields, detaches that listener and clears target,
 * and it throws if it is called a second time.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class TurnPanActivity$$ViewBinder<T extends TurnPanActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TurnPanActivity> implements Unbinder {
    protected T target;

    private View view2131624109;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required, so a layout missing one of these ids fails when binding.
      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      target.webView = finder.findRequiredViewAsType(source, R.id.turnPan_webview, "field 'webView'", WebView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
      // No field receives iv_left, so the view is kept in view2131624109 only to detach its
      // listener in unbind.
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

      target.mTitel = null;
      target.webView = null;
      target.progressBar = null;

      // Detaching the listener drops the view's reference back to the activity.
      view2131624109.setOnClickListener(null);
      view2131624109 = null;

      this.target = null;
    }
  }
}
