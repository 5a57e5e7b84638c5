/*
 * Binds ForgetPwdActivity's title, email, code and two password fields plus the txt_code view.
 * Clicks on txt_code, iv_left and txt_confirm are forwarded to the activity's onClick through
 * debouncing listeners. InnerUnbinder does every lookup in its constructor. Its unbind detaches
 * the three listeners, nulls the six bound fields and the kept views, then clears target so a
 * second call throws.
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

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends ForgetPwdActivity> implements Unbinder {
    protected T target;

    /**
     * Held so unbind can remove the listener from the view that both fills txtCode and triggers
     * the code request.
     */
    private View view2131232869;

    private View view2131231658;

    private View view2131232875;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      // Found once as a View and cast for txtCode, so the field and the click listener share one
      // view.
      view2131232869 = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode' and method 'onClick'");
      target.txtCode = finder.castView(view2131232869, R.id.txt_code, "field 'txtCode'");
      view2131232869.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
      target.etPwdRepeat = finder.findRequiredViewAsType(source, R.id.et_pwd_repeat, "field 'etPwdRepeat'", EditText.class);
      // iv_left and txt_confirm have no bound field and are kept only so their listeners can be
      // removed.
      view2131231658 = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131232875 = finder.findRequiredView(source, R.id.txt_confirm, "method 'onClick'");
      view2131232875.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so this check catches a repeated call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.etEmail = null;
      target.etCode = null;
      target.txtCode = null;
      target.etPwd = null;
      target.etPwdRepeat = null;

      // The anonymous listeners capture target, so removing them stops the views from reaching the
      // activity after unbinding.
      view2131232869.setOnClickListener(null);
      view2131232869 = null;
      view2131231658.setOnClickListener(null);
      view2131231658 = null;
      view2131232875.setOnClickListener(null);
      view2131232875 = null;

      this.target = null;
    }
  }
}
