/*
 * Connects the four view fields of the fragment to views in a layout and later clears them again.
 * bind creates an InnerUnbinder, and that constructor finds each view by its id through the Finder
 * and checks its type before storing it. Its unbind sets those same fields back to null.
 */
package com.ixronex.oranges.fragment.child;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SheQuFragment$$ViewBinder<T extends SheQuFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SheQuFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required. The description string names the field in the error that the
      // Finder reports when the view is missing or has the wrong type.
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", RefreshLayout.class);
      target.llNotice = finder.findRequiredViewAsType(source, R.id.ll_notice, "field 'llNotice'", LinearLayout.class);
      target.txtNotice = finder.findRequiredViewAsType(source, R.id.txt_notice, "field 'txtNotice'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second call fails here because the first one cleared target, so unbind may run only once
      // for each binding.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSimpleRefreshLayout = null;
      target.llNotice = null;
      target.txtNotice = null;
      target.recyclerView = null;

      this.target = null;
    }
  }
}
