/*
 * Binds the views of a TeamSaleActivity layout to its fields and routes clicks on four views to
 * its onClick. bind creates an InnerUnbinder, whose constructor does every lookup and sets every
 * listener at once. The unbinder keeps the target and the clicked views so that unbind can null
 * the fields and detach the listeners. Unbinding works once: a second unbind throws.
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

import com.ixronex.oranges.R;

public class TeamSaleActivity$$ViewBinder<T extends TeamSaleActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target and each view that got a click listener; the view fields are kept only so
     * unbind can remove those listeners.
     */
    protected static class InnerUnbinder<T extends TeamSaleActivity> implements Unbinder {
        protected T target;

        private View view2131231658;
        private View view2131232971;
        private View view2131232405;
        private View view2131231187;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
            // txt_right is looked up once and used both as the mRight field and as a click source.
            // The description names both uses for the error raised when the id is missing from the
            // source.
            view = finder.findRequiredView(source, R.id.txt_right, "field 'mRight' and method 'onClick'");
            // castView checks the found view against TextView and fails with the field name if the
            // layout holds another type there.
            target.mRight = (TextView) finder.castView(view, R.id.txt_right, "field 'mRight'");
            view2131232971 = view;
            // Every listener forwards to the same target.onClick, which tells the views apart by
            // id. The debouncing base ignores repeat clicks that arrive before the first one is
            // handled.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            target.mSales_number = finder.findRequiredViewAsType(source, R.id.today_sales_number, "field 'mSales_number'", TextView.class);
            target.mTotal_Sales_number = finder.findRequiredViewAsType(source, R.id.total_sales_number, "field 'mTotal_Sales_number'", TextView.class);
            target.mTeam_total_sales = finder.findRequiredViewAsType(source, R.id.txt_team_number, "field 'mTeam_total_sales'", TextView.class);
            target.mTeam_total_dg = finder.findRequiredViewAsType(source, R.id.txt_sales_number, "field 'mTeam_total_dg'", TextView.class);
            target.mTotal_Sales_yj = finder.findRequiredViewAsType(source, R.id.txt_refund_number, "field 'mTotal_Sales_yj'", TextView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.mCreat_Linear = finder.findRequiredViewAsType(source, R.id.creat_team_Linear, "field 'mCreat_Linear'", LinearLayout.class);
            target.mTeam_Linear = finder.findRequiredViewAsType(source, R.id.team_sale_Linear, "field 'mTeam_Linear'", LinearLayout.class);
            // iv_left has no field in the activity and is bound only for its click, so the
            // description names just the method.
            view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
            view2131231658 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.sale_rule_relative, "method 'onClick'");
            view2131232405 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onClick(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.creat_team_btn, "method 'onClick'");
            view2131231187 = view;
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
            // target is cleared at the end of unbind, so a null here means unbind already ran; a
            // second call is an error rather than a no-op.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTitel = null;
            target.mRight = null;
            target.mSales_number = null;
            target.mTotal_Sales_number = null;
            target.mTeam_total_sales = null;
            target.mTeam_total_dg = null;
            target.mTotal_Sales_yj = null;
            target.recyclerView = null;
            target.mCreat_Linear = null;
            target.mTeam_Linear = null;

            // Each listener is removed before its view reference is dropped, so the views stop
            // calling into the activity after unbind.
            view2131232971.setOnClickListener(null);
            view2131232971 = null;
            view2131231658.setOnClickListener(null);
            view2131231658 = null;
            view2131232405.setOnClickListener(null);
            view2131232405 = null;
            view2131231187.setOnClickListener(null);
            view2131231187 = null;

            // Cleared last, so a later unbind call fails at the null check.
            this.target = null;
        }
    }
}
