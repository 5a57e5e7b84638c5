/*
 * Looks up the views in the refund-list screen's layout, stores them in the activity's fields and
 * sends clicks on five views to the activity's onClick. Each required lookup fails if its id is
 * missing, naming the field or method in the message. InnerUnbinder keeps the clicked views in its
 * own fields so that unbind can detach their listeners after it nulls the activity's fields. A
 * second unbind is rejected.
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

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ViewBinder<T> {
  /**
   * The returned Unbinder does all the binding in its constructor. The caller must keep it and
   * call unbind once the views are no longer used.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends RefundActivity> implements Unbinder {
    protected T target;

    /**
     * The click views are held here rather than read back from target, because iv_left has no
     * target field and target's fields are nulled before the listeners are removed.
     */
    private View txtYtkClickView;

    private View txtSqtkClickView;

    private View txtTkzClickView;

    private View txtPtqhClickView;

    private View ivLeftClickView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      // One lookup serves both the field and the listener, so the view stored on target is the
      // same instance that receives the click.
      view = finder.findRequiredView(source, R.id.txt_ptqh, "field 'txtPtqh' and method 'onClick'");
      target.txtPtqh = finder.castView(view, R.id.txt_ptqh, "field 'txtPtqh'");
      txtPtqhClickView = view;
      // ButterKnife's debouncing listener passes a click to doClick only if no debounced click has
      // just been handled, so a quick double tap runs onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_sqtk, "field 'txtSqtk' and method 'onClick'");
      target.txtSqtk = finder.castView(view, R.id.txt_sqtk, "field 'txtSqtk'");
      txtSqtkClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_tkz, "field 'txtTkz' and method 'onClick'");
      target.txtTkz = finder.castView(view, R.id.txt_tkz, "field 'txtTkz'");
      txtTkzClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_ytk, "field 'txtYtk' and method 'onClick'");
      target.txtYtk = finder.castView(view, R.id.txt_ytk, "field 'txtYtk'");
      txtYtkClickView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNoData = finder.findRequiredViewAsType(source, R.id.nodata, "field 'mNoData'", TextView.class);
      // Only the click is bound for iv_left, so no cast or target field is involved and only the
      // listener view is remembered.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftClickView = view;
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
      // A null target means unbind already ran; calling it twice throws instead of silently
      // passing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.mSimpleRefreshLayout = null;
      target.recyclerView = null;
      target.txtPtqh = null;
      target.txtSqtk = null;
      target.txtTkz = null;
      target.txtYtk = null;
      target.mNoData = null;

      // The listeners capture target, so removing them stops the views from keeping the activity
      // reachable after unbinding.
      txtPtqhClickView.setOnClickListener(null);
      txtPtqhClickView = null;
      txtSqtkClickView.setOnClickListener(null);
      txtSqtkClickView = null;
      txtTkzClickView.setOnClickListener(null);
      txtTkzClickView = null;
      txtYtkClickView.setOnClickListener(null);
      txtYtkClickView = null;
      ivLeftClickView.setOnClickListener(null);
      ivLeftClickView = null;

      // Cleared last, so that a later unbind call hits the check above.
      this.target = null;
    }
  }
}
