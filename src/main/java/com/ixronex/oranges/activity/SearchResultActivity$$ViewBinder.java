/*
 * Binds the search result screen's views and click handlers to fields of the target, and later
 * unbinds them. bind passes the finder, target and source to InnerUnbinder. Its constructor fills
 * five target fields with views and sends taps on two more views to target.onClick. The returned
 * Unbinder reverses all of this.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.XRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchResultActivity$$ViewBinder<T extends com.ixronex.oranges.activity.SearchResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the two clickable views so unbind can clear exactly what the constructor
   * set.
   */
  protected static class InnerUnbinder<T extends com.ixronex.oranges.activity.SearchResultActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the view found by R.id.iv_left so unbind can remove its click listener.
     */
    private View view2131231658;

    /**
     * Holds the view found by R.id.search_select_btn for the same reason.
     */
    private View view2131232438;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup throws, with the quoted field name in its message, when the view is missing or
      // is not of the given type. The layout must therefore hold every id used here.
      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      target.mTotal_number = finder.findRequiredViewAsType(source, R.id.total_number, "field 'mTotal_number'", TextView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", RefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
      target.rl_nodata = finder.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658 = view;
      // The debouncing wrapper drops a tap that comes right after the previous one. Both buttons
      // go to the same onClick, which tells them apart by view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.search_select_btn, "method 'onClick'");
      view2131232438 = view;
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
      // target is nulled at the end of unbind, so a second call ends up here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;
      target.mTotal_number = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;
      target.rl_nodata = null;

      view2131231658.setOnClickListener(null);
      view2131231658 = null;
      view2131232438.setOnClickListener(null);
      view2131232438 = null;

      this.target = null;
    }
  }
}
