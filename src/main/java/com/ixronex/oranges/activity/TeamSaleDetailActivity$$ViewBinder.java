/*
 * Binds the TeamSaleDetailActivity views to their fields and sends clicks on txt_right and iv_left
 * to its onClick, then unbind reverses this. All lookups and listeners are set in the
 * InnerUnbinder constructor. The unbinder keeps the two clicked views so that unbind can detach
 * them. A second unbind throws, because the first clears the target at its end.
 */
package com.ixronex.oranges.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class TeamSaleDetailActivity$$ViewBinder<T extends TeamSaleDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and the two clicked views; the view fields exist only so unbind can remove
     * the listeners.
     */
    protected static class InnerUnbinder<T extends TeamSaleDetailActivity> implements Unbinder {
        protected T target;

        private View view2131231658;
        private View view2131232971;

        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.mTitel = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitel'", TextView.class);
            // One lookup serves both the txt_right field and its click listener. The required
            // lookup fails, naming both uses, if the id is absent.
            view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
            target.txt_right = (TextView) finder.castView(view, R.id.txt_right, "field 'txt_right'");
            view2131232971 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    // The click goes to the activity's onClick, which picks the action by view id.
                    target.onClick(p0);
                }
            });
            target.mSales_number = finder.findRequiredViewAsType(source, R.id.today_sales_number, "field 'mSales_number'", TextView.class);
            target.mTotal_Sales_number = finder.findRequiredViewAsType(source, R.id.total_sales_number, "field 'mTotal_Sales_number'", TextView.class);
            target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
            target.mDg_mong = finder.findRequiredViewAsType(source, R.id.all_dg_mong, "field 'mDg_mong'", TextView.class);
            target.mSale_mong = finder.findRequiredViewAsType(source, R.id.all_sale_mong, "field 'mSale_mong'", TextView.class);
            target.txt_dg = finder.findRequiredViewAsType(source, R.id.txt_dg, "field 'txt_dg'", TextView.class);
            target.txt_sales = finder.findRequiredViewAsType(source, R.id.txt_sales, "field 'txt_sales'", TextView.class);
            // iv_left gets no field, only a click listener.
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
            // A null target means unbind already ran, so repeating it is an error.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mTitel = null;
            target.txt_right = null;
            target.mSales_number = null;
            target.mTotal_Sales_number = null;
            target.recyclerView = null;
            target.mDg_mong = null;
            target.mSale_mong = null;
            target.txt_dg = null;
            target.txt_sales = null;

            // Listeners are detached before the references are dropped, so the views stop calling
            // into the activity after unbind.
            view2131232971.setOnClickListener(null);
            view2131232971 = null;
            view2131231658.setOnClickListener(null);
            view2131231658 = null;

            this.target = null;
        }
    }
}
