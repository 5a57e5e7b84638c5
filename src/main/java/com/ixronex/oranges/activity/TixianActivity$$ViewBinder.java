/*
 * Binds the withdrawal screen's views and click handlers into a TixianActivity and later releases
 * them. bind creates an InnerUnbinder, and its constructor does every lookup against the source.
 * It stores each view that gets a listener, and unbind reverses all of this exactly once. Four
 * views, txt_code, txt_wx, the back arrow and the confirm text, send their clicks to the
 * activity's single onClick, which switches on the view id.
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

public class TixianActivity$$ViewBinder<T extends TixianActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target and the clickable views so unbind can detach exactly the listeners the
   * constructor attached; target also serves as the flag that shows unbinding has already
   * happened.
   */
  protected static class InnerUnbinder<T extends TixianActivity> implements Unbinder {
    protected T target;

    private View txtCodeClickView;

    private View txtWxClickView;

    private View ivLeftClickView;

    private View txtConfirmClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup throws an exception naming the field when the layout lacks the id, so
      // a renamed id in activity_tixian breaks binding at startup instead of leaving a null field.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mBand_phone = finder.findRequiredViewAsType(source, R.id.txt_band_phone, "field 'mBand_phone'", TextView.class);
      target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
      // txt_code is both a field and a click source, so the view is found once, cast for the
      // field, and kept for unbind.
      view = finder.findRequiredView(source, R.id.txt_code, "field 'txtCode' and method 'onClick'");
      target.txtCode = (TextView) finder.castView(view, R.id.txt_code, "field 'txtCode'");
      txtCodeClickView = view;
      // The debouncing listener drops a repeat click that comes in before the previous one has
      // been handled, so a double tap does not send two code requests.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.etCode = finder.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
      target.etMoney = finder.findRequiredViewAsType(source, R.id.et_withdraw_money, "field 'etMoney'", EditText.class);
      target.txtYue = finder.findRequiredViewAsType(source, R.id.txt_yue, "field 'txtYue'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_wx, "field 'txtWx' and method 'onClick'");
      target.txtWx = (TextView) finder.castView(view, R.id.txt_wx, "field 'txtWx'");
      txtWxClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtZfb = finder.findRequiredViewAsType(source, R.id.txt_zfb, "field 'txtZfb'", TextView.class);
      // The back arrow and the confirm text have no fields on the activity, so the only reference
      // stored is the view kept for unbind.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_confirm, "method 'onClick'");
      txtConfirmClickView = view;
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
      // A second unbind call fails here because the first call cleared target at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.mBand_phone = null;
      target.txtPhone = null;
      target.txtCode = null;
      target.etCode = null;
      target.etMoney = null;
      target.txtYue = null;
      target.txtWx = null;
      target.txtZfb = null;

      // Listeners are removed before the references are dropped so the views stop holding the
      // anonymous listeners, which capture target.
      txtCodeClickView.setOnClickListener(null);
      txtCodeClickView = null;
      txtWxClickView.setOnClickListener(null);
      txtWxClickView = null;
      ivLeftClickView.setOnClickListener(null);
      ivLeftClickView = null;
      txtConfirmClickView.setOnClickListener(null);
      txtConfirmClickView = null;

      this.target = null;
    }
  }
}
