/*
 * Binds the views of RegisterActivity's layout into its fields and sends clicks on eight views to
 * its single onClick method, for the Butter Knife runtime. bind only creates an InnerUnbinder, and
 * that constructor does every lookup in one pass. The unbinder keeps the target and each view that
 * received a listener, so unbind can later null the fields and detach the listeners. The required
 * lookups fail during binding if an id is absent from the source, so the layout and the annotated
 * fields must stay in step.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.xujiaji.library.RippleCheckBox;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The finder hides where views are looked up, so the source may be an activity or a view. The
    // returned Unbinder is the only handle for releasing these bindings.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RegisterActivity> implements Unbinder {
    /**
     * Kept until unbind, which sets it to null; that null is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Each of these eight fields holds a view that got a click listener, including views with no
     * target field, so unbind can remove the listener later.
     */
    private View txtCodeView;

    private View txtCode1View;

    private View txtTypeView;

    private View txtRegisterView;

    private View registerRolerTxView;

    private View ivLeftView;

    private View txtScanCodeView;

    private View getInviteCodeBtnView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Reused for every clickable view, so one lookup serves both the typed field and the
      // listener.
      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.llPhone = finder.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      // The description string is used only in the error raised when the id is missing or the view
      // has the wrong type.
      view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode' and method 'onClick'");
      target.txtCode = (TextView) finder.castView(view, R.id.txt_code, "field 'txtCode'");
      txtCodeView = view;
      // The debouncing listener suppresses rapid repeated clicks. Every bound view forwards to the
      // same target.onClick, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.etCode1 = finder.findRequiredViewAsType(source, R.id.et_code_1, "field 'etCode1'", EditText.class);
      view = finder.findRequiredView(source, R.id.txt_code_1, "field 'txtCode1' and method 'onClick'");
      target.txtCode1 = (TextView) finder.castView(view, R.id.txt_code_1, "field 'txtCode1'");
      txtCode1View = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.llEmail = finder.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
      target.etEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
      target.etPwd = finder.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
      target.etPwdRepeat = finder.findRequiredViewAsType(source, R.id.et_pwd_repeat, "field 'etPwdRepeat'", EditText.class);
      target.etInviteCode = finder.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
      view = finder.findRequiredView(source, R.id.txt_type, "field 'txtType' and method 'onClick'");
      target.txtType = (TextView) finder.castView(view, R.id.txt_type, "field 'txtType'");
      txtTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.rippleCheckBox = finder.findRequiredViewAsType(source, R.id.rippleCheckBox, "field 'rippleCheckBox'", RippleCheckBox.class);
      view = finder.findRequiredView(source, R.id.txt_register, "field 'txt_register' and method 'onClick'");
      target.txt_register = (TextView) finder.castView(view, R.id.txt_register, "field 'txt_register'");
      txtRegisterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.register_roler_tx, "field 'register_roler_tx' and method 'onClick'");
      target.register_roler_tx = (TextView) finder.castView(view, R.id.register_roler_tx, "field 'register_roler_tx'");
      registerRolerTxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // iv_left, txt_scan_code and get_invitecode_btn have no field in the target, so only their
      // listener is bound and the view is kept here alone.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_scan_code, "method 'onClick'");
      txtScanCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.get_invitecode_btn, "method 'onClick'");
      getInviteCodeBtnView = view;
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
      // Because target is nulled at the end, a second unbind throws here instead of calling
      // setOnClickListener on views already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Clearing these drops the activity's references to its views.
      target.txtTitle = null;
      target.llPhone = null;
      target.etPhone = null;
      target.etCode = null;
      target.txtCode = null;
      target.etCode1 = null;
      target.txtCode1 = null;
      target.llEmail = null;
      target.etEmail = null;
      target.etPwd = null;
      target.etPwdRepeat = null;
      target.etInviteCode = null;
      target.txtType = null;
      target.rippleCheckBox = null;
      target.txt_register = null;
      target.register_roler_tx = null;

      // Each anonymous listener holds the target. Removing the listeners stops the views from
      // keeping the activity reachable after unbinding.
      txtCodeView.setOnClickListener(null);
      txtCodeView = null;
      txtCode1View.setOnClickListener(null);
      txtCode1View = null;
      txtTypeView.setOnClickListener(null);
      txtTypeView = null;
      txtRegisterView.setOnClickListener(null);
      txtRegisterView = null;
      registerRolerTxView.setOnClickListener(null);
      registerRolerTxView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      txtScanCodeView.setOnClickListener(null);
      txtScanCodeView = null;
      getInviteCodeBtnView.setOnClickListener(null);
      getInviteCodeBtnView = null;

      // Cleared last, so the guard above trips only after the whole release has run.
      this.target = null;
    }
  }
}
