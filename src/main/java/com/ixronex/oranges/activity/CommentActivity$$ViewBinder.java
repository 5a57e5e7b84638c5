/*
 * Wires the comment screen's views into a CommentActivity and sends their clicks to its onClick.
 * bind creates an InnerUnbinder. Its constructor looks up each required view from the source,
 * stores four of them in the activity's fields, and attaches debounced click listeners to three.
 * The unbinder keeps those three clicked views so that unbind can detach their listeners. unbind
 * works once; after it, the activity fields and the unbinder's own references are null.
 */
package com.ixronex.oranges.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.ixronex.oranges.R;

public class CommentActivity$$ViewBinder<T extends CommentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CommentActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the click listener; the activity's own field for this view is
     * cleared separately.
     */
    private View txtCommentView;

    private View ivLeftView;

    private View txtFasongView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // The comment box is both a bound field and a click source, so it is fetched once as a View,
      // cast for the field, and reused for the listener.
      view = finder.findRequiredView(source, R.id.txt_comment, "field 'txtComment' and method 'onClick'");
      target.txtComment = (TextView) finder.castView(view, R.id.txt_comment, "field 'txtComment'");
      txtCommentView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                  target.onClick(view);
                }
            });
      // The back icon and the send button have no activity field and are looked up only to attach
      // a listener; all three clicks reach the same onClick, which switches on view id.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                  target.onClick(view);
                }
            });
      view = finder.findRequiredView(source, R.id.txt_fasong, "method 'onClick'");
      txtFasongView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(
                  View view) {
                  target.onClick(view);
                }
            });
    }

    @Override
    public void unbind() {
      // A null target marks an unbinder that was already used, so a second call fails at once
      // instead of touching cleared views.
      T target = this.target;
      if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
      }

      target.txtTitle = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;
      target.txtComment = null;

      txtCommentView.setOnClickListener(null);
      txtCommentView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      txtFasongView.setOnClickListener(null);
      txtFasongView = null;

      this.target = null;
    }
  }
}
