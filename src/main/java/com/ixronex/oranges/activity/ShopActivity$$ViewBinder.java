/*
 * Connects a ShopActivity instance to its layout through ButterKnife and later disconnects it.
 * bind creates an InnerUnbinder, and its constructor does all the work at once: it looks up each
 * required view by id from source and stores it in the matching field of target. It also gives
 * four views a debounced click listener that forwards to target.onClick. unbind reverses this by
 * nulling the same fields and removing those listeners, and it can run only once.
 */
package com.ixronex.oranges.activity;

import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.DragFloatActionButton;
import com.ixronex.oranges.view.XRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopActivity$$ViewBinder<T extends ShopActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The returned object is the only handle that can undo the bindings, so the caller must
        // keep it until teardown.
        return new ShopActivity$$ViewBinder.InnerUnbinder(target, finder, source);
    }

    protected static class InnerUnbinder<T extends ShopActivity> implements Unbinder {
        /**
         * Set to null by unbind; a null value is how a second unbind call is detected.
         */
        protected T target;

        /**
         * Each of the four View fields keeps a view that received a click listener, so unbind can
         * remove that listener without looking the view up again.
         */
        private View view2131231663;

        private View view2131231354;

        private View view2131231635;

        private View view2131231809;

        /**
         * Each lookup passes a description naming the field or method, so a missing or wrongly
         * typed view fails with a message pointing at that member. The local view variable is
         * reused for each view that also gets a listener.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source) {
            this.target = target;

            View view;
            target.rl = finder.findRequiredViewAsType(source, R.id.rl, "field 'rl'", FrameLayout.class);
            target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SmartRefreshLayout.class);
            target.recyclerViewGoods = finder.findRequiredViewAsType(source, R.id.recycler_view_goods, "field 'recyclerViewGoods'", XRecyclerView.class);
            // Views that need both a field and a click handler are fetched once with
            // findRequiredView and then cast, so the same instance gets the listener.
            view = finder.findRequiredView(source, R.id.iv_go_shoppingcar, "field 'mShoppingcar' and method 'onClick'");
            target.mShoppingcar = (ImageView) finder.castView(view, R.id.iv_go_shoppingcar, "field 'mShoppingcar'");
            view2131231635 = view;
            // DebouncingOnClickListener drops a click that arrives before the previous one has
            // been handled. It then calls target.onClick, which chooses the action by the clicked
            // view's id.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
            view = finder.findRequiredView(source, R.id.floatBtn, "field 'mFloatBtn' and method 'onClick'");
            target.mFloatBtn = (DragFloatActionButton) finder.castView(view, R.id.floatBtn, "field 'mFloatBtn'");
            view2131231354 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
            target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
            target.buttonBarLayout = finder.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'buttonBarLayout'", ButtonBarLayout.class);
            target.tx_car_count = finder.findRequiredViewAsType(source, R.id.tx_car_count, "field 'tx_car_count'", TextView.class);
            target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
            view = finder.findRequiredView(source, R.id.iv_menu, "field 'iv_menu' and method 'onClick'");
            target.iv_menu = (ImageView) finder.castView(view, R.id.iv_menu, "field 'iv_menu'");
            view2131231663 = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClick(clicked);
                }
            });
            target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
            target.rl_nodata = finder.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rl_nodata'", RelativeLayout.class);
            // ll_back has no field on the activity and is bound only for its click handler, so
            // this private field is the only reference kept to it.
            view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
            view2131231809 = view;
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
            // A second unbind, or one after the bindings were cleared, fails fast instead of
            // touching views that are already released.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.rl = null;
            target.mSimpleRefreshLayout = null;
            target.recyclerViewGoods = null;
            target.mShoppingcar = null;
            target.mFloatBtn = null;
            target.toolbar = null;
            target.buttonBarLayout = null;
            target.tx_car_count = null;
            target.iv_back = null;
            target.iv_menu = null;
            target.txt_title = null;
            target.rl_nodata = null;

            // Removing the listeners drops the anonymous classes that hold target, so the views no
            // longer keep the activity reachable.
            view2131231635.setOnClickListener(null);
            view2131231635 = null;
            view2131231354.setOnClickListener(null);
            view2131231354 = null;
            view2131231663.setOnClickListener(null);
            view2131231663 = null;
            view2131231809.setOnClickListener(null);
            view2131231809 = null;

            // Cleared last so the guard above trips on any later call.
            this.target = null;
        }
    }
}
