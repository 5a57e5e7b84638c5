/*
 * Connects a TransportDialogActivity to its layout. The constructor looks up five required views
 * by id and stores them in the activity's fields, and sends clicks on three of them to the
 * activity's single onClick. unbind undoes each of these steps. The layout must already be set
 * when binding runs, because the required lookups fail if a view is absent. unbind can run only
 * once: it nulls target, and a second call throws.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class TransportDialogActivity$$ViewBinder<T extends TransportDialogActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TransportDialogActivity> implements Unbinder {
    protected T target;

    private View view2131624175;

    private View view2131624176;

    private View view2131624178;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      view = finder.findRequiredView(source, R.id.txt_transport, "field 'txtTransport' and method 'onClick'");
      target.txtTransport = finder.castView(view, R.id.txt_transport, "field 'txtTransport'");
      // Kept so unbind can detach the listener later, because the activity field alone would be
      // nulled first.
      view2131624175 = view;
      // The debouncing listener lets a quick double tap reach onClick once, and all three views
      // pass their own view in so onClick can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.cancel, "field 'txtCancel' and method 'onClick'");
      target.txtCancel = finder.castView(view, R.id.cancel, "field 'txtCancel'");
      view2131624176 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ok, "field 'txtOk' and method 'onClick'");
      target.txtOk = finder.castView(view, R.id.ok, "field 'txtOk'");
      view2131624178 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These two views are only stored and get no click listener, so unbind only has to null
      // their fields.
      target.mAddr = finder.findRequiredViewAsType(source, R.id.txt_addr, "field 'mAddr'", TextView.class);
      target.etTransportNo = finder.findRequiredViewAsType(source, R.id.et_transport_no, "field 'etTransportNo'", EditText.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind finds target already null and fails here instead of touching the cleared
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTransport = null;
      target.txtCancel = null;
      target.txtOk = null;
      target.mAddr = null;
      target.etTransportNo = null;

      // Removing the listeners stops the views from keeping a reference to the activity after it
      // is unbound.
      view2131624175.setOnClickListener(null);
      view2131624175 = null;
      view2131624176.setOnClickListener(null);
      view2131624176 = null;
      view2131624178.setOnClickListener(null);
      view2131624178 = null;

      // Nulling target last marks the binder as spent for the guard above.
      this.target = null;
    }
  }
}
