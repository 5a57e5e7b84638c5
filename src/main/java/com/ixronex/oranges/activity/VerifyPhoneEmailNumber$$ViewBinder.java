/*
 * Connects a VerifyPhoneEmailNumber screen to its layout with Butter Knife. bind hands back an
 * InnerUnbinder whose constructor looks up five views by id and stores them in the activity's
 * fields. It also attaches debounced click listeners to three of those views, and all three
 * forward to the activity's single onClick. The unbinder keeps its own references to the three
 * clickable views so that unbind can later detach their listeners. unbind then clears the
 * activity's fields and its own target, and calling it a second time throws.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class VerifyPhoneEmailNumber$$ViewBinder<T extends VerifyPhoneEmailNumber> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds target until unbind; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends VerifyPhoneEmailNumber> implements Unbinder {
    protected T target;

    private View txtCodeView;

    private View ivLeftView;

    private View txtVerifyView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.mPhone_Email = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhone_Email'", TextView.class);
      target.mPhone_icon = finder.findRequiredViewAsType(source, R.id.phone_icon, "field 'mPhone_icon'", ImageView.class);
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      // txt_code is needed both as a field and as a click source, so it is fetched once as a plain
      // View, cast for the field and kept for unbind; the description string is what a failed
      // required lookup reports.
      view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode' and method 'onClick'");
      target.txtCode = finder.castView(view, R.id.txt_code, "field 'txtCode'");
      txtCodeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.ed_code = finder.findRequiredViewAsType(source, R.id.et_code, "field 'ed_code'", EditText.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_Verify, "method 'onClick'");
      txtVerifyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mPhone_Email = null;
      target.mPhone_icon = null;
      target.txtTitle = null;
      target.txtCode = null;
      target.ed_code = null;

      // Listeners are removed before the view references are dropped, since nothing here can reach
      // those views afterwards.
      txtCodeView.setOnClickListener(null);
      txtCodeView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      txtVerifyView.setOnClickListener(null);
      txtVerifyView = null;

      this.target = null;
    }
  }
}
