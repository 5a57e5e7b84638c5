/*
 * Binds UsedCouponFragment's recycler and empty-state views from source through ButterKnife, and
 * releases them on unbind. The recycler is looked up under recycler_view_coupon, not under the
 * recycler_view id that the discount coupon list uses.
 */
package com.ixronex.oranges.fragment.coupon;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class UsedCouponFragment$$ViewBinder<T extends UsedCouponFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends UsedCouponFragment> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Both lookups are required, so a missing id or a mismatched view type fails during binding.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view_coupon, "field 'recyclerView'", RecyclerView.class);
      target.mNot_data = finder.findRequiredViewAsType(source, R.id.not_data_Linear, "field 'mNot_data'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Unbinding works only once: after the first call target is null, and any further call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.mNot_data = null;

      this.target = null;
    }
  }
}
