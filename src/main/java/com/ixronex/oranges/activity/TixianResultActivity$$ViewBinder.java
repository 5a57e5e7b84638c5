/*
 * Binds the withdrawal result screen's title, image, result text and retry text into a
 * TixianResultActivity. Clicks on the retry text, the back arrow and the go-home text are routed
 * to its onClick. The InnerUnbinder created by bind keeps those three clickable views. Its unbind
 * detaches their listeners, clears the four fields and marks itself used.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class TixianResultActivity$$ViewBinder<T extends TixianResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * target is set in the constructor and cleared as the last step of unbind, so a null target
   * means the bindings are already gone.
   */
  protected static class InnerUnbinder<T extends TixianResultActivity> implements Unbinder {
    protected T target;

    private View txtAgainClickView;

    private View ivLeftClickView;

    private View txtGoHomeClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A missing id in activity_tixian_result raises an exception naming the field instead of
      // leaving the field null.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.ivResult = finder.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
      target.txtResult = finder.findRequiredViewAsType(source, R.id.txt_result, "field 'txtResult'", TextView.class);
      // txt_again is both a field and a click source, so one lookup feeds the cast field and the
      // stored click view.
      view = finder.findRequiredView(source, R.id.txt_again, "field 'txtAgain' and method 'onClick'");
      target.txtAgain = (TextView) finder.castView(view, R.id.txt_again, "field 'txtAgain'");
      txtAgainClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // iv_left and txt_go_home bind only a click, with no field on the activity.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_go_home, "method 'onClick'");
      txtGoHomeClickView = view;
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
      // Calling unbind a second time fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.ivResult = null;
      target.txtResult = null;
      target.txtAgain = null;

      // Each listener captures target, so removing it stops the view from holding the activity.
      txtAgainClickView.setOnClickListener(null);
      txtAgainClickView = null;
      ivLeftClickView.setOnClickListener(null);
      ivLeftClickView = null;
      txtGoHomeClickView.setOnClickListener(null);
      txtGoHomeClickView = null;

      this.target = null;
    }
  }
}
