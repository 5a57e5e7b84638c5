/*
 * Binds CoustomServerActivity's title, three name text views and the telephone number view. It
 * also attaches a debouncing click listener to nine views, each forwarding the clicked view to the
 * activity's single onClick, which tells them apart by id. bind hands the work to InnerUnbinder,
 * whose constructor finds every view. Its unbind removes each listener, nulls the activity's
 * fields and its own view references, then clears target so it can run only once.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class CoustomServerActivity$$ViewBinder<T extends CoustomServerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends CoustomServerActivity> implements Unbinder {
    protected T target;

    /**
     * One field per clicked view, so unbind can remove the listener from exactly the view it was
     * set on.
     */
    private View view2131232583;

    private View view2131231658;

    private View view2131232252;

    private View view2131232254;

    private View view2131232253;

    private View view2131232585;

    private View view2131232586;

    private View view2131231131;

    private View view2131231668;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // Each required lookup fails at bind time if the id is missing from the layout or the view
      // is not a TextView.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mName_one = finder.findRequiredViewAsType(source, R.id.txt_cs_name_one, "field 'mName_one'", TextView.class);
      target.mName_two = finder.findRequiredViewAsType(source, R.id.txt_cs_name_two, "field 'mName_two'", TextView.class);
      target.mName_three = finder.findRequiredViewAsType(source, R.id.txt_cs_name_three, "field 'mName_three'", TextView.class);
      // telephone_number is both a bound field and a click source. It is looked up once as a plain
      // View and then cast for the field, so both uses share one view.
      view2131232583 = finder.findRequiredView(source, R.id.telephone_number, "field 'mTelephone_number' and method 'onClick'");
      target.mTelephone_number = finder.castView(view2131232583, R.id.telephone_number, "field 'mTelephone_number'");
      // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap does not run
      // onClick twice.
      view2131232583.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // iv_left, the three relative_cs rows, the two terrace rows, common_question_relative and
      // iv_online_service have no bound field. They are kept only so their listeners can be
      // removed in unbind.
      view2131231658 = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131232252 = finder.findRequiredView(source, R.id.relative_cs_one, "method 'onClick'");
      view2131232252.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131232254 = finder.findRequiredView(source, R.id.relative_cs_two, "method 'onClick'");
      view2131232254.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131232253 = finder.findRequiredView(source, R.id.relative_cs_three, "method 'onClick'");
      view2131232253.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131232585 = finder.findRequiredView(source, R.id.terrace_advise_relative, "method 'onClick'");
      view2131232585.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131232586 = finder.findRequiredView(source, R.id.terrace_rule_relative, "method 'onClick'");
      view2131232586.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131231131 = finder.findRequiredView(source, R.id.common_question_relative, "method 'onClick'");
      view2131231131.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view2131231668 = finder.findRequiredView(source, R.id.iv_online_service, "method 'onClick'");
      view2131231668.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is nulled at the end of unbind, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields drops the activity's references to its views once unbinding is done.
      target.txtTitle = null;
      target.mName_one = null;
      target.mName_two = null;
      target.mName_three = null;
      target.mTelephone_number = null;

      // Listeners are removed before their views are dropped because each anonymous listener
      // captures the target activity.
      view2131232583.setOnClickListener(null);
      view2131232583 = null;
      view2131231658.setOnClickListener(null);
      view2131231658 = null;
      view2131232252.setOnClickListener(null);
      view2131232252 = null;
      view2131232254.setOnClickListener(null);
      view2131232254 = null;
      view2131232253.setOnClickListener(null);
      view2131232253 = null;
      view2131232585.setOnClickListener(null);
      view2131232585 = null;
      view2131232586.setOnClickListener(null);
      view2131232586 = null;
      view2131231131.setOnClickListener(null);
      view2131231131 = null;
      view2131231668.setOnClickListener(null);
      view2131231668 = null;

      // Clearing target last makes this unbinder unusable from here on.
      this.target = null;
    }
  }
}
