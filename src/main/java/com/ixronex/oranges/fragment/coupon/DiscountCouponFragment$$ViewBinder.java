/*
 * Binds the views of a DiscountCouponFragment to its fields through ButterKnife's Finder, and
 * clears them again. bind returns an InnerUnbinder whose constructor looks up the recycler,
 * refresh layout and empty-state views in source. Its unbind sets those fields to null so the
 * fragment no longer holds them.
 */
package com.ixronex.oranges.fragment.coupon;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.ixronex.oranges.R;

public class DiscountCouponFragment$$ViewBinder<T extends DiscountCouponFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends DiscountCouponFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup is required, so a missing id or a view of the wrong type fails here instead of
      // later in initView.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.mNot_data = finder.findRequiredViewAsType(source, R.id.not_data_Linear, "field 'mNot_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is cleared at the end of unbind, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.mSimpleRefreshLayout = null;
      target.mNot_data = null;

      this.target = null;
    }
  }
}
