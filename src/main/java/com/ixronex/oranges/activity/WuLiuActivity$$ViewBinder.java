/*
 * Looks up the shipment screen's title, timeline list, status, carrier and image views by resource
 * id and stores them in the activity's fields. It also routes clicks on the back icon to the
 * activity's onClick, and unbind later clears all of these references. The views must be bound
 * before the activity reads any of them.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.view.MyListView;

public class WuLiuActivity$$ViewBinder<T extends WuLiuActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends WuLiuActivity> implements Unbinder {
    protected T target;

    /**
     * Keeps the back icon so that unbind can detach its listener, since otherwise the listener
     * would still hold the target after unbinding.
     */
    private View view2131231658;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.listView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", MyListView.class);
      target.mWuliuState = finder.findRequiredViewAsType(source, R.id.wuliustate, "field 'mWuliuState'", TextView.class);
      target.mTransport = finder.findRequiredViewAsType(source, R.id.wuliutransport, "field 'mTransport'", TextView.class);
      target.ivGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'", SimpleDraweeView.class);
      // Each required lookup expects the id to exist in the source layout, and the typed lookups
      // also expect the view to be of the given class.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658 = view;
      // The debouncing listener lets rapid repeated taps reach onClick once rather than calling
      // finish several times.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind has already run, so a second call is reported as an error
      // instead of being silently ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.listView = null;
      target.mWuliuState = null;
      target.mTransport = null;
      target.ivGoods = null;

      // The listener is detached before the stored view is dropped, so the icon no longer refers
      // back to the activity.
      view2131231658.setOnClickListener(null);
      view2131231658 = null;

      this.target = null;
    }
  }
}
