/*
 * Binds NotifyMessageActivity's refresh layout, list, title and back button with ButterKnife, and
 * later undoes that. bind builds an InnerUnbinder, whose constructor finds each view in source,
 * writes it into the target's fields and sends back-button taps to target.onClick. unbind nulls
 * those fields and removes the listener, so it belongs after one bind and only once.
 */
package com.ixronex.oranges.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.ixronex.oranges.R;

public class NotifyMessageActivity$$ViewBinder<T extends NotifyMessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NotifyMessageActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener it sets.
     */
    private View view2131231658;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws, naming the field, if the id is absent or the view has the
      // wrong type.
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658 = view;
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
      // A second call throws, because the first one nulls target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;
      target.mTitle = null;

      view2131231658.setOnClickListener(null);
      view2131231658 = null;

      this.target = null;
    }
  }
}
