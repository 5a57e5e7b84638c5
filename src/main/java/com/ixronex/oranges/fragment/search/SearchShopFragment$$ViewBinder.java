/*
 * Looks up the refresh layout and the result list in the given source through the Finder and
 * assigns them to the fragment's fields. The returned unbinder later sets both fields and its own
 * target to null, so each binding can be undone only once.
 */
package com.ixronex.oranges.fragment.search;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SearchShopFragment$$ViewBinder<T extends SearchShopFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchShopFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", RefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call finds the target already cleared and throws rather than doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
