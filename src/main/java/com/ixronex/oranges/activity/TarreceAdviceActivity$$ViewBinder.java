/*
 * Binds the feedback screen's title, text box, character counter and submit button to the
 * activity. Taps on the submit button and the back icon go to the activity's onClick. bind does
 * every lookup in the InnerUnbinder constructor, and unbind undoes them once.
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

public class TarreceAdviceActivity$$ViewBinder<T extends TarreceAdviceActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends TarreceAdviceActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can detach the submit button's click listener.
     */
    private View view2131232555;

    /**
     * Kept so unbind can detach the back icon's click listener.
     */
    private View view2131231658;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
      target.mAdvice_edit = finder.findRequiredViewAsType(source, R.id.edit_advice, "field 'mAdvice_edit'", EditText.class);
      // The submit view is looked up once and serves both as the mSubmit_btn field and as a click
      // target.
      view2131232555 = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmit_btn' and method 'onClick'");
      // castView throws if the view found is not a TextView, and the message names the field.
      target.mSubmit_btn = (TextView) finder.castView(view2131232555, R.id.submit_btn, "field 'mSubmit_btn'");
      view2131232555.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mSize = finder.findRequiredViewAsType(source, R.id.text_size, "field 'mSize'", TextView.class);
      view2131231658 = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Throws on a second call, since the first call sets target to null at its end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitel = null;
      target.mAdvice_edit = null;
      target.mSubmit_btn = null;
      target.mSize = null;

      view2131232555.setOnClickListener(null);
      view2131232555 = null;
      view2131231658.setOnClickListener(null);
      view2131231658 = null;

      this.target = null;
    }
  }
}
