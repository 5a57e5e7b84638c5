/*
 * Binds the real-name result screen's views to its fields and wires two debounced click handlers,
 * and later undoes that binding. bind creates an InnerUnbinder whose constructor does all the
 * lookups against the given source, so the activity's fields are filled once bind returns. unbind
 * clears every field and listener and then drops the target, so each InnerUnbinder can unbind only
 * once.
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

public class AuthRealNameSuccess$$ViewBinder<T extends com.ixronex.oranges.activity.AuthRealNameSuccess> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new AuthRealNameSuccess$$ViewBinder.InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the activity from bind until unbind; a null target marks bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.ixronex.oranges.activity.AuthRealNameSuccess> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can detach the submit button's listener without looking the view up
     * again.
     */
    private View view2131232555;

    private View view2131231658;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // These are required lookups, so a layout missing any of these ids fails during binding
      // instead of leaving a null field for later code to trip on.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", TextView.class);
      target.etNo = finder.findRequiredViewAsType(source, R.id.et_card_no, "field 'etNo'", TextView.class);
      target.ivZ = finder.findRequiredViewAsType(source, R.id.iv_z, "field 'ivZ'", ImageView.class);
      target.ivF = finder.findRequiredViewAsType(source, R.id.iv_f, "field 'ivF'", ImageView.class);
      target.img_z = finder.findRequiredViewAsType(source, R.id.img_z, "field 'img_z'", ImageView.class);
      target.img_f = finder.findRequiredViewAsType(source, R.id.img_f, "field 'img_f'", ImageView.class);
      target.txtMale = finder.findRequiredViewAsType(source, R.id.txt_male, "field 'txtMale'", TextView.class);
      target.txtFemale = finder.findRequiredViewAsType(source, R.id.txt_female, "field 'txtFemale'", TextView.class);
      target.etPayAccount = finder.findRequiredViewAsType(source, R.id.et_pay_account, "field 'etPayAccount'", TextView.class);
      // The submit view is fetched once and used both for the cast into mSubmit_btn and for the
      // listener, so the field and the clickable view are the same instance.
      view = finder.findRequiredView(source, R.id.submit_btn, "field 'mSubmit_btn' and method 'onClick'");
      target.mSubmit_btn = (TextView) finder.castView(view, R.id.submit_btn, "field 'mSubmit_btn'");
      view2131232555 = view;
      // The debouncing listener drops rapid repeat taps before they reach the activity's shared
      // onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      // The back icon gets a click handler but no field, so only the stored view reference tracks
      // it.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Calling unbind a second time lands here, because the last step below sets target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.etName = null;
      target.etNo = null;
      target.ivZ = null;
      target.ivF = null;
      target.img_z = null;
      target.img_f = null;
      target.txtMale = null;
      target.txtFemale = null;
      target.etPayAccount = null;
      target.mSubmit_btn = null;

      // Removing the listeners breaks the link from the views to the activity held by the
      // anonymous listeners.
      view2131232555.setOnClickListener(null);
      view2131232555 = null;
      view2131231658.setOnClickListener(null);
      view2131231658 = null;

      this.target = null;
    }
  }
}
