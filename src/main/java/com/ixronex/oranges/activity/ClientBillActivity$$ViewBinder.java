/*
 * Wires ClientBillActivity's title, refresh layout, list and empty-state label from a Finder
 * source, and routes debounced clicks on the iv_left view to the activity's onClick. bind does all
 * lookups at once in the InnerUnbinder constructor, and unbind reverses them; unbind throws
 * IllegalStateException if it runs a second time.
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

public class ClientBillActivity$$ViewBinder<T extends ClientBillActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable view so that unbind can later clear exactly what the
   * constructor set.
   */
  protected static class InnerUnbinder<T extends ClientBillActivity> implements Unbinder {
    protected T target;

    private View ivLeftView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequiredViewAsType call fails at bind time if the id is absent or has the wrong
      // type, and the string names the field in that error.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.mNoData = finder.findRequiredViewAsType(source, R.id.nodata, "field 'mNoData'", TextView.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      // DebouncingOnClickListener drops clicks that arrive too soon after an earlier one, so a
      // quick double tap on iv_left calls onClick only once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so this check is what makes a repeated unbind fail.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;
      target.mNoData = null;

      // ivLeftView is kept only so the listener can be detached here; without it the view would
      // still hold a reference back to the activity.
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
