/*
 * Binds the refund-apply screen's views into the activity's fields and sends clicks on the carrier
 * selector and the apply button to the activity's onClick, then undoes all of it on unbind. bind
 * does no lookups itself; the InnerUnbinder constructor does them right away. The unbinder keeps
 * the target and the two clickable views so that unbind can clear the listeners and fields later.
 * A second unbind throws.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class RefundApplyActivity$$ViewBinder<T extends RefundApplyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The returned Unbinder is the only handle for releasing these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RefundApplyActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the carrier selector's click listener.
     */
    private View view2131233008;

    private View viewRefundApplyBtn;

    /**
     * Butter Knife's required lookups throw when an id is missing from source, so the layout must
     * contain every id used here.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
      View view;
      // The carrier view is looked up as a plain View first because the same object is cast into
      // the field and also gets the listener.
      view = finder.findRequiredView(source, R.id.txt_transport, "field 'txtTransport' and method 'onClick'");
      target.txtTransport = (TextView) finder.castView(view, R.id.txt_transport, "field 'txtTransport'");
      view2131233008 = view;
      // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches onClick
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mPhone = finder.findRequiredViewAsType(source, R.id.refund_apply_phone, "field 'mPhone'", TextView.class);
      target.mAddr = finder.findRequiredViewAsType(source, R.id.refund_apply_address, "field 'mAddr'", TextView.class);
      target.etTransportNo = finder.findRequiredViewAsType(source, R.id.et_transport_no, "field 'etTransportNo'", EditText.class);
      target.mService_mong = finder.findRequiredViewAsType(source, R.id.refund_apply_service_mong, "field 'mService_mong'", TextView.class);
      target.mlinear = finder.findRequiredView(source, R.id.linear, "field 'mlinear'");
      target.mRelative = finder.findRequiredViewAsType(source, R.id.service_relative, "field 'mRelative'", RelativeLayout.class);
      target.txt_apply_details = finder.findRequiredViewAsType(source, R.id.refund_apply_details, "field 'txt_apply_details'", TextView.class);
      view = finder.findRequiredView(source, R.id.refund_apply_btn, "field 'mApply_btn' and method 'onClick'");
      target.mApply_btn = (TextView) finder.castView(view, R.id.refund_apply_btn, "field 'mApply_btn'");
      viewRefundApplyBtn = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      // A null target means unbind already ran, so a repeated call fails loudly instead of passing
      // silently.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.txtTransport = null;
      target.mPhone = null;
      target.mAddr = null;
      target.etTransportNo = null;
      target.mService_mong = null;
      target.mlinear = null;
      target.mRelative = null;
      target.txt_apply_details = null;
      target.mApply_btn = null;

      // The listeners are cleared so the views stop holding references back to the target.
      view2131233008.setOnClickListener(null);
      view2131233008 = null;
      viewRefundApplyBtn.setOnClickListener(null);
      viewRefundApplyBtn = null;

      // Clearing target last marks this unbinder as used.
      this.target = null;
    }
  }
}
