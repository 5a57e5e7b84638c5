/*
 * Binds the rules screen's title, WebView and progress bar to the activity and sends taps on the
 * back icon to its onClick. Every lookup happens in the InnerUnbinder constructor. unbind clears
 * them and may run only once.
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

public class TarreceRulerActivity$$ViewBinder<T extends TarreceRulerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TarreceRulerActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the back icon's click listener.
     */
    private View view2131231658;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      // Like the other lookups, this throws if the layout lacks the id.
      target.webView = finder.findRequiredViewAsType(source, R.id.turnPan_webview, "field 'webView'", WebView.class);
      target.progressBar = finder.findRequiredViewAsType(source, R.id.pb_loading, "field 'progressBar'", ProgressBar.class);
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
      // A second unbind fails here because the first call already set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;
      target.webView = null;
      target.progressBar = null;

      view2131231658.setOnClickListener(null);
      view2131231658 = null;

      this.target = null;
    }
  }
}
