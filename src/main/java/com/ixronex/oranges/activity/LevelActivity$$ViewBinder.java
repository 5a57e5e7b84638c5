/*
 * Binds LevelActivity's annotated view fields to views found in the source and routes taps on the
 * back view to the activity's onClick. bind only creates an InnerUnbinder, and its constructor
 * does every lookup. The unbinder keeps the target and the clicked view so that unbind can later
 * null the eight fields and detach the listener. Each binding may be unbound once.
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

public class LevelActivity$$ViewBinder<T extends com.ixronex.oranges.activity.LevelActivity>
  implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.ixronex.oranges.activity.LevelActivity> implements Unbinder {
    protected T target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View view2131231658;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each required lookup fails with the quoted description if the id is absent or the view has
      // another type, so the layout must hold all eight views.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.ivLevel = finder.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
      target.txtLevelName = finder.findRequiredViewAsType(source, R.id.tv_level_name, "field 'txtLevelName'", TextView.class);
      target.txtZs = finder.findRequiredViewAsType(source, R.id.txt_zs, "field 'txtZs'", TextView.class);
      target.txtJp = finder.findRequiredViewAsType(source, R.id.txt_jp, "field 'txtJp'", TextView.class);
      target.txtYp = finder.findRequiredViewAsType(source, R.id.txt_yp, "field 'txtYp'", TextView.class);
      target.txtTp = finder.findRequiredViewAsType(source, R.id.txt_tp, "field 'txtTp'", TextView.class);
      target.ivVipDesc = finder.findRequiredViewAsType(source, R.id.iv_vip_desc, "field 'ivVipDesc'", ImageView.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658 = view;
      // The debouncing listener drops rapid repeat taps, so one burst of taps reaches onClick only
      // once.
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
      // A second unbind finds target already null and throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.ivLevel = null;
      target.txtLevelName = null;
      target.txtZs = null;
      target.txtJp = null;
      target.txtYp = null;
      target.txtTp = null;
      target.ivVipDesc = null;

      view2131231658.setOnClickListener(null);
      view2131231658 = null;

      // Clearing target last is what marks this binding as released for the check above.
      this.target = null;
    }
  }
}
