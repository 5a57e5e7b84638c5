/*
 * Wires CollectionActivity's title, refresh layout, brand and goods lists, data container, empty
 * label and the two section headings from a Finder source, and routes debounced clicks on iv_left
 * to the activity's onClick. The InnerUnbinder constructor does every lookup at once. unbind nulls
 * the same eight fields, detaches the click listener and clears the target, so calling it a second
 * time throws IllegalStateException.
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

import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.ixronex.oranges.R;

public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the target and the clickable view, because unbind needs both to undo what the
   * constructor set.
   */
  protected static class InnerUnbinder<T extends CollectionActivity> implements Unbinder {
    protected T target;

    private View ivLeftView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails immediately if the layout lacks the id or the view has another
      // type, and the quoted text names the field in that error.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.recyclerViewBrand = finder.findRequiredViewAsType(source, R.id.recycler_view_brand, "field 'recyclerViewBrand'", RecyclerView.class);
      target.recyclerViewGoods = finder.findRequiredViewAsType(source, R.id.recycler_view_goods, "field 'recyclerViewGoods'", RecyclerView.class);
      target.mLinear = finder.findRequiredViewAsType(source, R.id.data_linear, "field 'mLinear'", LinearLayout.class);
      target.mNoData = finder.findRequiredViewAsType(source, R.id.nodata, "field 'mNoData'", TextView.class);
      target.title_pinpai = finder.findRequiredViewAsType(source, R.id.title_pinpai, "field 'title_pinpai'", TextView.class);
      target.title_shop_name = finder.findRequiredViewAsType(source, R.id.title_shop_name, "field 'title_shop_name'", TextView.class);
      // The description names the method this view feeds, and it is used only in the missing-view
      // error.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      // The debouncing listener ignores clicks that follow too soon after a previous one, so
      // finish is not called repeatedly from a double tap.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override public void unbind() {
      T target = this.target;
      // this.target is set to null at the end of unbind, which is how a repeated unbind is
      // detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Every field the constructor assigned is nulled here, so the activity keeps no views after
      // unbinding; a field added to the constructor needs a matching line in this block.
      target.txtTitle = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerViewBrand = null;
      target.recyclerViewGoods = null;
      target.mLinear = null;
      target.mNoData = null;
      target.title_pinpai = null;
      target.title_shop_name = null;

      // Removing the listener breaks the reference the view would otherwise hold to the target
      // through the anonymous class.
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      this.target = null;
    }
  }
}
