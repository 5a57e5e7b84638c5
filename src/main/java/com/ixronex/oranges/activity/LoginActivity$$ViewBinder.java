/*
 * Connects a LoginActivity instance to its layout. bind hands the activity, a Finder and the view
 * source to a new InnerUnbinder, whose constructor finds each view by resource id, stores it in
 * the activity's package-visible fields, and attaches click listeners that all forward to the
 * activity's single onClick. The returned Unbinder keeps the target and every clickable view, so
 * unbind can null the fields, detach each listener and drop its own references. The fields are
 * usable only after bind, and unbind may run once per binding, since a second call finds target
 * null and throws.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

/**
 * The bound T lets the binder serve LoginActivity or a subclass, because every access goes through
 * fields and onClick declared on LoginActivity.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring happen in the constructor; the caller must keep the returned
    // Unbinder to undo them.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends LoginActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as the sign that bindings are
     * already cleared.
     */
    protected T target;

    /**
     * These View fields exist only for views that got a listener, so unbind can reach each one to
     * remove it.
     */
    private View txtLoginPhoneView;

    private View txtLoginPwdView;

    private View txtCodeView;

    private View txtForgetView;

    private View phoneNumberOneView;

    private View phoneNumberTwoView;

    private View txtLoginView;

    private View ivWbLoginView;

    private View ivQqLoginView;

    private View ivWxLoginView;

    private View txtRegisterView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Throws if the id is absent from source; the description names the field and method that
      // needed the view, for the exception message.
      view = finder.findRequiredView(source, R.id.txt_login_phone, "field 'txtLoginPhone' and method 'onClick'");
      // Casts the found View to the field's declared type, so a layout view of the wrong type
      // fails here rather than on later use.
      target.txtLoginPhone = finder.castView(view, R.id.txt_login_phone, "field 'txtLoginPhone'");
      txtLoginPhoneView = view;
      // The debouncing base suppresses clicks fired in quick succession, so a double tap reaches
      // onClick once; onClick tells the views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_login_pwd, "field 'txtLoginPwd' and method 'onClick'");
      target.txtLoginPwd = finder.castView(view, R.id.txt_login_pwd, "field 'txtLoginPwd'");
      txtLoginPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // Views used only as fields need one typed lookup and no stored View, since they carry no
      // listener to remove.
      target.llPhone = finder.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.llCode = finder.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      target.llEmail = finder.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
      target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
      view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode' and method 'onClick'");
      target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
      txtCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llPwd = finder.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
      target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
      target.rlForget = finder.findRequiredViewAsType(source, R.id.rl_forget, "field 'rlForget'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.txt_forget, "field 'txtForget' and method 'onClick'");
      target.txtForget = finder.castView(view, R.id.txt_forget, "field 'txtForget'");
      txtForgetView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.phone_number_one, "field 'mPhone_num_one' and method 'onClick'");
      target.mPhone_num_one = finder.castView(view, R.id.phone_number_one, "field 'mPhone_num_one'");
      phoneNumberOneView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.phone_number_two, "field 'mPhone_num_two' and method 'onClick'");
      target.mPhone_num_two = finder.castView(view, R.id.phone_number_two, "field 'mPhone_num_two'");
      phoneNumberTwoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // From here the views only trigger onClick and have no field on the activity, so the View is
      // stored solely for unbinding.
      view = finder.findRequiredView(source, R.id.txt_login, "method 'onClick'");
      txtLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_wb_login, "method 'onClick'");
      ivWbLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_qq_login, "method 'onClick'");
      ivQqLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_wx_login, "method 'onClick'");
      ivWxLoginView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_register, "method 'onClick'");
      txtRegisterView = view;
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
      // Reached by a second unbind on the same object, because the last step below sets target to
      // null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After this the activity's view fields read null, so code touching them after unbind must
      // check for it.
      target.txtLoginPhone = null;
      target.txtLoginPwd = null;
      target.llPhone = null;
      target.etPhone = null;
      target.llCode = null;
      target.etCode = null;
      target.llEmail = null;
      target.etEmail = null;
      target.txtCode = null;
      target.llPwd = null;
      target.etPwd = null;
      target.rlForget = null;
      target.txtForget = null;
      target.mPhone_num_one = null;
      target.mPhone_num_two = null;

      // Removing each listener drops the anonymous class, which holds target, from the view;
      // nulling the field frees the view from this object too.
      txtLoginPhoneView.setOnClickListener(null);
      txtLoginPhoneView = null;
      txtLoginPwdView.setOnClickListener(null);
      txtLoginPwdView = null;
      txtCodeView.setOnClickListener(null);
      txtCodeView = null;
      txtForgetView.setOnClickListener(null);
      txtForgetView = null;
      phoneNumberOneView.setOnClickListener(null);
      phoneNumberOneView = null;
      phoneNumberTwoView.setOnClickListener(null);
      phoneNumberTwoView = null;
      txtLoginView.setOnClickListener(null);
      txtLoginView = null;
      ivWbLoginView.setOnClickListener(null);
      ivWbLoginView = null;
      ivQqLoginView.setOnClickListener(null);
      ivQqLoginView = null;
      ivWxLoginView.setOnClickListener(null);
      ivWxLoginView = null;
      txtRegisterView.setOnClickListener(null);
      txtRegisterView = null;

      // Set last so the guard above rejects any further call.
      this.target = null;
    }
  }
}
