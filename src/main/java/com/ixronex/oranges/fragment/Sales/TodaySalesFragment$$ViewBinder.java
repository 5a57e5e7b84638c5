/*
 * Connects TodaySalesFragment to its layout by finding eight required views by id, storing them in
 * the fragment's fields, and routing clicks on the two date TextViews to the fragment's onClick.
 * bind does no lookups itself; the InnerUnbinder constructor does all of them. That unbinder keeps
 * the two clickable views in its own fields, so unbind can detach their listeners after nulling
 * the fragment's fields. An unbinder can be used only once.
 */
package com.ixronex.oranges.fragment.Sales;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class TodaySalesFragment$$ViewBinder<T extends TodaySalesFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    protected static class InnerUnbinder<T extends TodaySalesFragment> implements Unbinder {
        protected T target;
        /**
         * view2131232852 holds the begin-time view so its listener can still be removed after
         * target.txt_begin_time is nulled.
         */
        private View view2131232852;
        private View view2131232910;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.mTime_relative = finder.findRequiredViewAsType(source, R.id.relative_time, "field 'mTime_relative'", RelativeLayout.class);
            target.txt_sales = finder.findRequiredViewAsType(source, R.id.txt_sales, "field 'txt_sales'", TextView.class);
            target.txt_refund = finder.findRequiredViewAsType(source, R.id.txt_refund, "field 'txt_refund'", TextView.class);
            target.txt_sales_number = finder.findRequiredViewAsType(source, R.id.txt_sales_number, "field 'txt_sales_number'", TextView.class);
            target.txt_refund_number = finder.findRequiredViewAsType(source, R.id.txt_refund_number, "field 'txt_refund_number'", TextView.class);
            // One lookup serves both the field and the click listener, so a missing view fails
            // once, with a description naming both uses.
            View view = finder.findRequiredView(source, R.id.txt_begin_time, "field 'txt_begin_time' and method 'onClick'");
            target.txt_begin_time = (TextView) finder.castView(view, R.id.txt_begin_time, "field 'txt_begin_time'");
            view2131232852 = view;
            // DebouncingOnClickListener ignores rapid repeated taps. Both listeners call the same
            // target.onClick, which tells the views apart by id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
            View endView = finder.findRequiredView(source, R.id.txt_end_time, "field 'txt_end_time' and method 'onClick'");
            target.txt_end_time = (TextView) finder.castView(endView, R.id.txt_end_time, "field 'txt_end_time'");
            view2131232910 = endView;
            endView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View v) {
                    target.onClick(v);
                }
            });
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A null target means unbind already ran, so a second call throws instead of touching
            // views that were already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.recyclerView = null;
            target.mTime_relative = null;
            target.txt_sales = null;
            target.txt_refund = null;
            target.txt_sales_number = null;
            target.txt_refund_number = null;
            target.txt_begin_time = null;
            target.txt_end_time = null;

            // This works after the fields above were nulled only because the views are still held
            // in this unbinder's own fields.
            view2131232852.setOnClickListener(null);
            view2131232852 = null;
            view2131232910.setOnClickListener(null);
            view2131232910 = null;

            // Clearing target makes this unbinder spent; the guard above relies on it.
            this.target = null;
        }
    }
}
