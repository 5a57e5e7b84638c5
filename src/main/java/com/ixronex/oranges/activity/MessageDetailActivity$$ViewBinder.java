/*
 * Connects MessageDetailActivity's five view fields and its back arrow to views looked up in a
 * source through a Butter Knife Finder. bind creates an InnerUnbinder, and that constructor does
 * every lookup, so a missing or wrongly typed view fails when binding. Only the back arrow gets a
 * click listener, a debouncing one that passes the clicked view to target.onClick. unbind clears
 * the fields, detaches that listener and nulls target, and a second call throws
 * IllegalStateException.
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

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MessageDetailActivity> implements Unbinder {
    protected T target;

    /**
     * The back arrow has no field in the activity, so its view is kept here only so that unbind
     * can remove the listener.
     */
    private View ivLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.mTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
      target.mImageView = finder.findRequiredViewAsType(source, R.id.message_detail_iamge, "field 'mImageView'", ImageView.class);
      target.mName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'mName'", TextView.class);
      target.mContent = finder.findRequiredViewAsType(source, R.id.txt_content, "field 'mContent'", TextView.class);
      target.mTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'mTime'", TextView.class);
      View view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mTitle = null;
      target.mImageView = null;
      target.mName = null;
      target.mContent = null;
      target.mTime = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
