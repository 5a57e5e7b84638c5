/*
 * Looks up SearchActivity's views in a source by id, stores them in the activity's fields and
 * sends clicks on the brand and back views to the activity's onClick. bind creates an
 * InnerUnbinder, and its constructor does all the lookups. The returned unbinder may be called
 * once: it clears those fields and removes the listeners it set.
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
import com.ixronex.oranges.view.SearchEditText;

public class SearchActivity$$ViewBinder<T extends com.ixronex.oranges.activity.SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and both clicked views so that unbind can remove exactly the listeners the
   * constructor added.
   */
  protected static class InnerUnbinder<T extends com.ixronex.oranges.activity.SearchActivity> implements Unbinder {
    protected T target;

    private View view2131232854;

    private View view2131232848;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.etSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", SearchEditText.class);
      // txt_brand is first fetched untyped because the same view is stored in a field and also
      // given a click listener; castView then types it for the field.
      view = finder.findRequiredView(source, R.id.txt_brand, "field 'txtBrand' and method 'onClick'");
      target.txtBrand = finder.castView(view, R.id.txt_brand, "field 'txtBrand'");
      view2131232854 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // txt_back gets only a listener and no field, so unbind has nothing to null on the activity
      // for it.
      view = finder.findRequiredView(source, R.id.txt_back, "method 'onClick'");
      view2131232848 = view;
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
      // A second unbind finds target already null and throws instead of returning quietly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.etSearch = null;
      target.txtBrand = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;

      view2131232854.setOnClickListener(null);
      view2131232854 = null;
      view2131232848.setOnClickListener(null);
      view2131232848 = null;

      this.target = null;
    }
  }
}
