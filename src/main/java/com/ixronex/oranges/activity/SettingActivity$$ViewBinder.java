/*
 * Binds the settings screen's views to its fields and routes clicks on nine views to the screen's
 * single onClick method, then undoes all of it on unbind. bind only creates an InnerUnbinder, and
 * its constructor does every lookup at once, so the layout must already be inflated in the source.
 * The unbinder keeps the target and each clicked view so that unbind can later remove the
 * listeners and null the fields. Because unbind nulls the target, it can run only once per bind.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ch.ielse.view.SwitchView;

import com.ixronex.oranges.R;

/**
 * Holds no state of its own, so each bind call returns a fresh unbinder that owns its own view
 * references.
 */
public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the bindings for one target; a null target marks the bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends SettingActivity> implements Unbinder {
    protected T target;

    /**
     * These references point to the views that received click listeners and are kept only so that
     * unbind can detach those listeners.
     */
    private View txtSetVersionTxtView;

    private View ivLeftView;

    private View txtSyncView;

    private View rlClearView;

    private View txtRuleView;

    private View txtAboutUsView;

    private View rlAddPriceView;

    private View rlSetPayPwdView;

    private View txtQuitView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails with the quoted description if the id is missing from source,
      // and castView fails the same way if the view is not of the field's type.
      view = finder.findRequiredView(source, R.id.txt_title, "field 'txtTitle'");
      target.txtTitle = (TextView) finder.castView(view, R.id.txt_title, "field 'txtTitle'");
      view = finder.findRequiredView(source, R.id.txt_cache, "field 'txtCache'");
      target.txtCache = (TextView) finder.castView(view, R.id.txt_cache, "field 'txtCache'");
      view = finder.findRequiredView(source, R.id.txt_add_price, "field 'txtAddPrice'");
      target.txtAddPrice = (TextView) finder.castView(view, R.id.txt_add_price, "field 'txtAddPrice'");
      view = finder.findRequiredView(source, R.id.txt_set_pay_pwd, "field 'txtSetPayPwd'");
      target.txtSetPayPwd = (TextView) finder.castView(view, R.id.txt_set_pay_pwd, "field 'txtSetPayPwd'");
      // This view is bound twice, as the txtversion field and as a click source, so it is also in
      // the unbind listener list.
      view = finder.findRequiredView(source, R.id.txt_set_version_txt, "field 'txtversion' and method 'onClick'");
      target.txtversion = (TextView) finder.castView(view, R.id.txt_set_version_txt, "field 'txtversion'");
      txtSetVersionTxtView = view;
      // Every listener forwards to the same target.onClick, which tells the views apart by their
      // id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.switchView, "field 'switchView'");
      target.switchView = (SwitchView) finder.castView(view, R.id.switchView, "field 'switchView'");
      // From here on the views only feed onClick, and no target field is set for them.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_sync, "method 'onClick'");
      txtSyncView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_clear, "method 'onClick'");
      rlClearView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_rule, "method 'onClick'");
      txtRuleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_about_us, "method 'onClick'");
      txtAboutUsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_add_price, "method 'onClick'");
      rlAddPriceView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_set_pay_pwd, "method 'onClick'");
      rlSetPayPwdView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_quit, "method 'onClick'");
      txtQuitView = view;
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
      // A second unbind on the same unbinder ends here, because the first call nulls the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // The target's view fields are cleared first and the target reference last, so the activity
      // no longer holds the views after unbind.
      target.txtTitle = null;
      target.txtCache = null;
      target.txtAddPrice = null;
      target.txtSetPayPwd = null;
      target.txtversion = null;
      target.switchView = null;

      // Each listener is removed before its stored reference is dropped, so the views stop calling
      // into the target.
      txtSetVersionTxtView.setOnClickListener(null);
      txtSetVersionTxtView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      txtSyncView.setOnClickListener(null);
      txtSyncView = null;
      rlClearView.setOnClickListener(null);
      rlClearView = null;
      txtRuleView.setOnClickListener(null);
      txtRuleView = null;
      txtAboutUsView.setOnClickListener(null);
      txtAboutUsView = null;
      rlAddPriceView.setOnClickListener(null);
      rlAddPriceView = null;
      rlSetPayPwdView.setOnClickListener(null);
      rlSetPayPwdView = null;
      txtQuitView.setOnClickListener(null);
      txtQuitView = null;

      this.target = null;
    }
  }
}
