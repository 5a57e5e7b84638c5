/*
 * Connects PictureActivity's title text, list view and back button to the views in its layout, and
 * later disconnects them. bind returns an InnerUnbinder, whose constructor does the lookups and
 * attaches a debounced click listener that calls the activity's onClick. unbind reverses that work
 * and may run only once for each binder.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class PictureActivity$$ViewBinder<T extends PictureActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PictureActivity> implements Unbinder {

    protected T target;

    /**
     * Kept so that unbind can remove the back button's listener after the activity's fields are
     * cleared.
     */
    private View ivLeftView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // A required lookup fails with the quoted field name when the id is missing or the view has
      // the wrong type.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A second unbind call lands here, because the first one sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.mListView = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;


      this.target = null;
    }
  }
}
