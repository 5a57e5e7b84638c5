/*
 * Binds the views of a SearchModifyActivity layout to its fields and sends clicks on the search
 * button and the back icon to the activity's onClick. bind passes all the work to InnerUnbinder,
 * whose constructor does every lookup at once. It keeps the target and the two clicked views so
 * that unbind can clear them later. unbind can run only once per binding, because a second call
 * finds the target already null and throws.
 */
package com.ixronex.oranges.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.BounceScrollView;
import com.ixronex.oranges.view.SearchEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

@SuppressWarnings("unchecked")
public class SearchModifyActivity$$ViewBinder<T extends SearchModifyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind creates a new InnerUnbinder, so each binding holds its own target and listener
    // references.
    return new InnerUnbinder(target, finder, source);
  }

  protected static class InnerUnbinder<T extends SearchModifyActivity> implements Unbinder {
    /**
     * Kept only so unbind can detach the listener from the search button.
     */
    private View view2131232430;

    /**
     * Kept only so unbind can detach the listener from the back icon.
     */
    private View view2131231658;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // findRequiredViewAsType fails if the id is not in source or the view has another type. The
      // quoted text names the field in that error message.
      target.et_search = finder.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", SearchEditText.class);
      target.mHistory_recycler = finder.findRequiredViewAsType(source, R.id.history_recycler, "field 'mHistory_recycler'", TagFlowLayout.class);
      target.mFlowLayout = finder.findRequiredViewAsType(source, R.id.hotsearch_flowlayout, "field 'mFlowLayout'", TagFlowLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      target.scrollView = finder.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", BounceScrollView.class);
      target.img_delet = finder.findRequiredViewAsType(source, R.id.history_item_delet, "field 'img_delet'", ImageView.class);
      target.re_history = finder.findRequiredViewAsType(source, R.id.re_history, "field 're_history'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.search_btn, "method 'onClick'");
      view2131232430 = view;
      // DebouncingOnClickListener ignores a second click that arrives right after the first, so a
      // quick double tap does not start two searches.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658 = view;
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
      // A null target means the bindings are already cleared, so a repeated unbind stops here
      // instead of clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.et_search = null;
      target.mHistory_recycler = null;
      target.mFlowLayout = null;
      target.recyclerView = null;
      target.scrollView = null;
      target.img_delet = null;
      target.re_history = null;

      // The listeners are removed before the view references are dropped, so the views no longer
      // reach the activity through the anonymous listeners.
      view2131232430.setOnClickListener(null);
      view2131232430 = null;
      view2131231658.setOnClickListener(null);
      view2131231658 = null;

      this.target = null;
    }
  }
}
