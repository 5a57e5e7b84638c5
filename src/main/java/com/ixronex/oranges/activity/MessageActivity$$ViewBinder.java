/*
 * Connects MessageActivity's bound fields and its click handler to views looked up in a source
 * through a Butter Knife Finder, and undoes that wiring later. bind returns an InnerUnbinder, and
 * that constructor does every lookup, so a required view that is missing or of the wrong type
 * fails at bind time rather than on first use. The back arrow and the right-hand text button both
 * call target.onClick through debouncing listeners, so the activity tells them apart by view id.
 * unbind clears the four fields, detaches both listeners and nulls target, and a second call
 * throws.
 */
package com.ixronex.oranges.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageActivity> implements Unbinder {
    protected T target;

    /**
     * The activity has no field for this view or for the back arrow, so both views are kept here
     * only so unbind can remove their listeners.
     */
    private View txtRightView;

    private View ivLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      View view;
      // One lookup serves both the mRight field and the click listener, so the found view is cast
      // instead of being looked up a second time.
      view = finder.findRequiredView(source, R.id.txt_right, "field 'mRight' and method 'onClick'");
      target.mRight = finder.castView(view, R.id.txt_right, "field 'mRight'");
      txtRightView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
      target.mLlMessage = finder.findRequiredViewAsType(source, R.id.ll_no_message, "field 'mLlMessage'", LinearLayout.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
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
      // A null target means unbind has already run, so a repeated unbind is reported as an error
      // instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.mRight = null;
      target.txt_title = null;
      target.mLlMessage = null;

      txtRightView.setOnClickListener(null);
      txtRightView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
