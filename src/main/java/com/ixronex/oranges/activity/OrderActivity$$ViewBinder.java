/*
 * Binds the order screen's views into an OrderActivity and later releases them. bind creates an
 * InnerUnbinder, and its constructor does all the work. For each resource id it looks up the view
 * in the source, stores it in the activity's field and, for clickable views, attaches a listener
 * that forwards to target.onClick. The unbinder keeps its own references to the clickable views so
 * that unbind can detach their listeners after the activity's fields are nulled. unbind can
 * succeed only once per bind.
 */
package com.ixronex.oranges.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Writes OrderActivity's package-visible fields directly, so the type bound limits it to
 * OrderActivity and its subclasses.
 */
public class OrderActivity$$ViewBinder<T extends OrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups happen in the unbinder's constructor, so a view missing from the layout fails
    // here, during binding, and not on first use.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends OrderActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the clickable view apart from target.txtDaifk so unbind can still remove its listener.
     * The other *View fields follow the same pattern, and ivLeftView exists only for this because
     * the back button has no activity field.
     */
    private View txtDaifkView;

    private View txtDaifhView;

    private View txtDaishView;

    private View txtYickView;

    private View txtAllView;

    private View txtYwcView;

    private View ivLeftView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Reused for each view that needs both a field and a listener: it is found once, cast into
      // the field, remembered, then given its listener.
      View view;
      // findRequiredViewAsType throws when the id is absent or the view is not of the given class.
      // The quoted text names the field in that error.
      target.my_order_top = finder.findRequiredViewAsType(source, R.id.my_order_top, "field 'my_order_top'", RelativeLayout.class);
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.txt_daifk, "field 'txtDaifk' and method 'onClick'");
      target.txtDaifk = (TextView) finder.castView(view, R.id.txt_daifk, "field 'txtDaifk'");
      txtDaifkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_daifh, "field 'txtDaifh' and method 'onClick'");
      target.txtDaifh = (TextView) finder.castView(view, R.id.txt_daifh, "field 'txtDaifh'");
      txtDaifhView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_daish, "field 'txtDaish' and method 'onClick'");
      target.txtDaish = (TextView) finder.castView(view, R.id.txt_daish, "field 'txtDaish'");
      txtDaishView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_yick, "field 'txtYick' and method 'onClick'");
      target.txtYick = (TextView) finder.castView(view, R.id.txt_yick, "field 'txtYick'");
      txtYickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_all, "field 'txtAll' and method 'onClick'");
      target.txtAll = (TextView) finder.castView(view, R.id.txt_all, "field 'txtAll'");
      txtAllView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_ywc, "field 'txtYwc' and method 'onClick'");
      target.txtYwc = (TextView) finder.castView(view, R.id.txt_ywc, "field 'txtYwc'");
      txtYwcView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNoData = finder.findRequiredViewAsType(source, R.id.nodata, "field 'mNoData'", TextView.class);
      // The back button only gets a listener, so it is found without a cast and nothing is stored
      // on the target.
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
      // A second unbind fails with this exception instead of running the clearing steps again on
      // already-nulled references.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.my_order_top = null;
      target.txtTitle = null;
      target.refreshLayout = null;
      target.recyclerView = null;
      target.txtDaifk = null;
      target.txtDaifh = null;
      target.txtDaish = null;
      target.txtYick = null;
      target.txtAll = null;
      target.txtYwc = null;
      target.mNoData = null;

      // Listeners are removed before the references are dropped, so the views no longer hold the
      // anonymous listeners that capture the target.
      txtDaifkView.setOnClickListener(null);
      txtDaifkView = null;
      txtDaifhView.setOnClickListener(null);
      txtDaifhView = null;
      txtDaishView.setOnClickListener(null);
      txtDaishView = null;
      txtYickView.setOnClickListener(null);
      txtYickView = null;
      txtAllView.setOnClickListener(null);
      txtAllView = null;
      txtYwcView.setOnClickListener(null);
      txtYwcView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;

      // Clearing the target last marks this unbinder as spent for the check at the top.
      this.target = null;
    }
  }
}
