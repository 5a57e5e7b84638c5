/*
 * Binds the views of a phone-binding screen to an activity's fields and routes six clickable views
 * to the activity's single onClick method, then undoes all of it on request. bind is the entry
 * point: it creates an InnerUnbinder, whose constructor looks up every view by resource id in the
 * given source, casts it to the field's type and stores it on the target. The same object keeps
 * its own references to the clickable views, so unbind can clear their listeners, null the
 * activity's fields, and refuse to run twice.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.xujiaji.library.RippleCheckBox;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Each call builds a fresh InnerUnbinder, and all lookups and listener wiring happen inside
    // its constructor, so the returned object is the only handle for undoing that particular
    // binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BindPhoneActivity> implements Unbinder {
    /**
     * Kept until unbind; setting it to null is what marks these bindings as already cleared.
     */
    protected T target;

    /**
     * Clickable views are held here rather than read back from the target, because three of them
     * (ivLeft, txtScanCode, getInvitecodeBtn) have no field on the activity, yet unbind still has
     * to remove their listeners.
     */
    private View txtCode;

    private View bindTv;

    private View closeIv;

    private View ivLeft;

    private View txtScanCode;

    private View getInvitecodeBtn;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      // txt_code is both a field and a click source, so it is found once as a plain View, cast for
      // the typed field, and that same View receives the listener.
      view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode' and method 'onClick'");
      target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
      txtCode = view;
      // The debouncing listener suppresses rapid repeat clicks and then hands the view to the
      // activity's shared onClick, which switches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.etInviteCode = finder.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
      target.llCode = finder.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
      target.llInvite = finder.findRequiredViewAsType(source, R.id.ll_invite, "field 'llInvite'", LinearLayout.class);
      target.phoneTv = finder.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
      target.llCheckBox = finder.findRequiredViewAsType(source, R.id.ll_checkbox, "field 'llCheckBox'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.txt_bind, "field 'bindTv' and method 'onClick'");
      target.bindTv = finder.castView(view, R.id.txt_bind, "field 'bindTv'");
      bindTv = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.checkBox = finder.findRequiredViewAsType(source, R.id.rippleCheckBox, "field 'checkBox'", RippleCheckBox.class);
      target.llPhone = finder.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.login_close, "field 'closeIv' and method 'onClick'");
      target.closeIv = finder.castView(view, R.id.login_close, "field 'closeIv'");
      closeIv = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // iv_left is looked up only to attach the click handler; the activity has no field for it,
      // so the lookup text names just the method.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeft = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_scan_code, "method 'onClick'");
      txtScanCode = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.get_invitecode_btn, "method 'onClick'");
      getInvitecodeBtn = view;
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
      // A second unbind finds target already null and throws instead of silently returning.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.etPhone = null;
      target.etCode = null;
      target.txtCode = null;
      target.etInviteCode = null;
      target.llCode = null;
      target.llInvite = null;
      target.phoneTv = null;
      target.llCheckBox = null;
      target.bindTv = null;
      target.checkBox = null;
      target.llPhone = null;
      target.closeIv = null;

      // Each anonymous listener captures target, so clearing the listeners after the fields stops
      // the views from keeping the activity reachable.
      txtCode.setOnClickListener(null);
      txtCode = null;
      bindTv.setOnClickListener(null);
      bindTv = null;
      closeIv.setOnClickListener(null);
      closeIv = null;
      ivLeft.setOnClickListener(null);
      ivLeft = null;
      txtScanCode.setOnClickListener(null);
      txtScanCode = null;
      getInvitecodeBtn.setOnClickListener(null);
      getInvitecodeBtn = null;

      this.target = null;
    }
  }
}
