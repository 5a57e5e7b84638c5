/*
 * Binds the payment-password screen's views to the activity's fields and sends taps on the back
 * icon and the forgot-password link to the activity's onClick. bind creates an InnerUnbinder whose
 * constructor does every lookup at once. unbind later reverses them and may run only once.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.PayPwdEditText;

public class SetCommissionPayPwdActivity$$ViewBinder<T extends SetCommissionPayPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SetCommissionPayPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can detach the click listener from the back icon (R.id.iv_left).
     */
    private View view2131231658;

    /**
     * Held so unbind can detach the click listener from the forgot-password text
     * (R.id.txt_forget_pwd).
     */
    private View view2131232914;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup throws if source lacks the id, and the quoted string names the field
      // in that error.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'txtTip'", TextView.class);
      target.payEt = finder.findRequiredViewAsType(source, R.id.payEditText, "field 'payEt'", PayPwdEditText.class);
      target.mLinear_ForgetPwd = finder.findRequiredViewAsType(source, R.id.linear_forget_pwd, "field 'mLinear_ForgetPwd'", LinearLayout.class);
      view2131231658 = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      // The debouncing listener drops extra taps that arrive before the first one has been
      // handled, so a quick double tap calls onClick once.
      view2131231658.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131232914 = finder.findRequiredView(source, R.id.txt_forget_pwd, "method 'onClick'");
      view2131232914.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call fails here because the first one sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.txtTip = null;
      target.payEt = null;
      target.mLinear_ForgetPwd = null;

      // Listeners are removed before the references are dropped, so the views no longer hold the
      // anonymous listeners that capture target.
      view2131231658.setOnClickListener(null);
      view2131231658 = null;
      view2131232914.setOnClickListener(null);
      view2131232914 = null;

      this.target = null;
    }
  }
}
