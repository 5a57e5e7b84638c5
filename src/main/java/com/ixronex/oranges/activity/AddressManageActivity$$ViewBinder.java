/*
 * Links AddressManageActivity's bound view fields and its click handler to views found in a
 * layout, and later undoes that link. bind hands the work to InnerUnbinder. Its constructor looks
 * up each required view by id and stores it in the activity's field. It also puts debouncing click
 * listeners on the back icon and the add-address text, and both forward to the activity's onClick.
 * unbind reverses all of this, so it must run after binding and only once.
 */
package com.ixronex.oranges.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AddressManageActivity$$ViewBinder<T extends AddressManageActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddressManageActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can still detach this listener after the activity's own fields are cleared.
     */
    private View ivLeftView;

    private View txtAddAddressView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.address_top_id = finder.findRequiredViewAsType(source, R.id.address_top_id, "field 'address_top_id'", RelativeLayout.class);
      target.rl_no_address = finder.findRequiredViewAsType(source, R.id.rl_no_address, "field 'rl_no_address'", RelativeLayout.class);
      // The search trigger is bound as an ImageView, matching the field type declared in the
      // activity.
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", ImageView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // A required view: the finder fails with the quoted description when the id is absent from
      // the layout.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_add_address, "method 'onClick'");
      txtAddAddressView = view;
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
      // A second unbind finds target already null and throws, so callers must unbind exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.address_top_id = null;
      target.rl_no_address = null;
      target.etSearch = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;

      // Removing the listeners drops their reference to the activity, since each one forwards
      // clicks to target.
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      txtAddAddressView.setOnClickListener(null);
      txtAddAddressView = null;

      this.target = null;
    }
  }
}
