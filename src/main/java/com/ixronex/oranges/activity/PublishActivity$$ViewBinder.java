/*
 * Wires PublishActivity's title, text input, image RecyclerView and category grid to their layout
 * views, and sends the back and publish buttons to the activity's onClick. bind returns an
 * InnerUnbinder, which does all lookups in its constructor. Each click listener is debounced, so
 * several quick taps in a row lead to one onClick. unbind clears the four fields, detaches both
 * listeners and drops the target, and it throws if called again.
 */
package com.ixronex.oranges.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.MyGridView;

public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends PublishActivity> implements Unbinder {

    protected T target;

    /**
     * Both clickable views are held here because the activity keeps no field for them, yet unbind
     * must reach them to remove their listeners.
     */
    private View ivLeftView;
    private View txtPublishView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.etContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
      target.rvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImg'", RecyclerView.class);
      target.gridView = finder.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
      // The same view variable is reused for each button, so each one is saved to its own field
      // before the next lookup overwrites it.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_publish, "method 'onClick'");
      txtPublishView = view;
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
      // After the first unbind the target is null, so a second call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.etContent = null;
      target.rvImg = null;
      target.gridView = null;

      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      txtPublishView.setOnClickListener(null);
      txtPublishView = null;


      this.target = null;
    }
  }
}
