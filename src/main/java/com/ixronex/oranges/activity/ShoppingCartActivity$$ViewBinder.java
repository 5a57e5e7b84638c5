/*
 * Wires ShoppingCartActivity's views for Butter Knife. bind() creates an InnerUnbinder whose
 * constructor looks up each required view in the source and stores it in the activity's
 * package-visible fields. For the clickable views it also attaches debounced listeners that all
 * forward to the activity's single onClick(View). unbind() on the same object reverses that work,
 * clearing the activity's fields and removing every listener it attached. Lookups run in a fixed
 * order and stop at the first id the layout lacks, so the layout must contain every id listed here
 * before any of them can be used.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.tallalin.simplerefreshlayout.SimpleRefreshLayout;
import com.ixronex.oranges.R;
import com.ixronex.oranges.view.XRecyclerView;

/**
 * Generic over T so the binder also serves subclasses of the activity; it holds no state itself,
 * and all per-binding state lives in the unbinder it returns.
 */
public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> implements ViewBinder<T>
{

    public ShoppingCartActivity$$ViewBinder()
    {
    }

    @Override
    public butterknife.Unbinder bind(Finder finder, final T target, Object source)
    {
        // The returned unbinder is the only handle that can undo this binding, so the caller has
        // to keep it until the views are torn down.
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Keeps the target and every view that got a click listener, because unbind() needs those
     * exact views to remove the listeners again.
     */
    protected static class InnerUnbinder<T extends ShoppingCartActivity> implements Unbinder
    {

        /**
         * One field per clickable view; views bound only as target fields are not kept here, since
         * they carry no listener to remove.
         */
        private View ivChooseClickView;
        private View imageDeletClickView;
        private View txtRightClickView;
        private View txtSettlementClickView;
        private View deleteSettlementClickView;
        private View deleteIvChooseClickView;
        private View tvClearFailedGoodsClickView;
        private View llAddressClickView;
        private View llBackClickView;

        /**
         * Each step assigns a target field, attaches a listener, or both; the description strings
         * passed to the finder are what the failure reports when an id is missing or the view has
         * another type.
         */
        protected InnerUnbinder(final T target, Finder finder, Object source)
        {
            // Set first so unbind() can tell a second call by a null target; the listeners below
            // capture the final parameter, not this field.
            this.target = target;
            // The click view is stored in its field inside the same expression that casts it into
            // the target field, so the field and the listener always refer to the same view.
            target.txtRight = (TextView) finder.castView(txtRightClickView = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'"), R.id.txt_right, "field 'txtRight'");
            // A debouncing listener drops a repeated tap that arrives before it re-enables itself,
            // so a fast double tap reaches onClick once.
            txtRightClickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // findRequiredViewAsType checks the class as well, so a layout that uses another
            // widget type for this id fails here instead of at first use.
            target.mSimpleRefreshLayout = (SimpleRefreshLayout) finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
            target.recyclerView = (XRecyclerView) finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
            target.ivChoose = (ImageView) finder.castView(ivChooseClickView = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onClick'"), R.id.iv_choose, "field 'ivChoose'");
            ivChooseClickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.txtTotalPrice = (TextView) finder.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
            target.txtSettlement = (TextView) finder.castView(txtSettlementClickView = finder.findRequiredView(source, R.id.txt_settlement, "field 'txtSettlement' and method 'onClick'"), R.id.txt_settlement, "field 'txtSettlement'");
            txtSettlementClickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.mTitel_relative = (RelativeLayout) finder.findRequiredViewAsType(source, R.id.shoppingcar_titel_relative, "field 'mTitel_relative'", RelativeLayout.class);
            target.mNoGoods = (TextView) finder.findRequiredViewAsType(source, R.id.shopping_car_nogoods, "field 'mNoGoods'", TextView.class);
            target.mBottom = (RelativeLayout) finder.findRequiredViewAsType(source, R.id.relative_bottom, "field 'mBottom'", RelativeLayout.class);
            target.mDelete_Bottom = (RelativeLayout) finder.findRequiredViewAsType(source, R.id.delete_bottom, "field 'mDelete_Bottom'", RelativeLayout.class);
            target.mDelete_btn = (TextView) finder.castView(deleteSettlementClickView = finder.findRequiredView(source, R.id.delete_settlement, "field 'mDelete_btn' and method 'onClick'"), R.id.delete_settlement, "field 'mDelete_btn'");
            deleteSettlementClickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.mDelelteivChoose = (ImageView) finder.castView(deleteIvChooseClickView = finder.findRequiredView(source, R.id.delete_iv_choose, "field 'mDelelteivChoose' and method 'onClick'"), R.id.delete_iv_choose, "field 'mDelelteivChoose'");
            deleteIvChooseClickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.notify_car_ll = (LinearLayout) finder.findRequiredViewAsType(source, R.id.notify_car_ll, "field 'notify_car_ll'", LinearLayout.class);
            target.topMessage = (TextView) finder.findRequiredViewAsType(source, R.id.topMessage, "field 'topMessage'", TextView.class);
            target.mLlAddress = (LinearLayout) finder.castView(llAddressClickView = finder.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onClick'"), R.id.ll_address, "field 'mLlAddress'");
            llAddressClickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            target.ima_local = (ImageView) finder.findRequiredViewAsType(source, R.id.ima_local, "field 'ima_local'", ImageView.class);
            target.txtNoAddress = (TextView) finder.findRequiredViewAsType(source, R.id.txt_no_address, "field 'txtNoAddress'", TextView.class);
            target.llHasAddress = (LinearLayout) finder.findRequiredViewAsType(source, R.id.ll_has_address, "field 'llHasAddress'", LinearLayout.class);
            target.defaultTv = (TextView) finder.findRequiredViewAsType(source, R.id.txt_default, "field 'defaultTv'", TextView.class);
            target.txtName = (TextView) finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
            target.txtPhone = (TextView) finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
            target.txtAddress = (TextView) finder.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
            target.mLlSelect = (LinearLayout) finder.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
            target.mLlBack = (LinearLayout) finder.castView(llBackClickView = finder.findRequiredView(source, R.id.ll_back, "field 'mLlBack' and method 'onClick'"), R.id.ll_back, "field 'mLlBack'");
            llBackClickView.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View view) {
                    target.onClick(view);
                }
            });
            // image_delet and tv_clear_failed_goods get a listener but no target field, so only
            // their click views are stored.
            imageDeletClickView = finder.findRequiredView(source, R.id.image_delet, "method 'onClick'");
            imageDeletClickView.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onClick(p0);
                }
            });
            tvClearFailedGoodsClickView = finder.findRequiredView(source, R.id.tv_clear_failed_goods, "method 'onClick'");
            tvClearFailedGoodsClickView.setOnClickListener(new DebouncingOnClickListener()
            {
                @Override
                public void doClick(View p0)
                {
                    target.onClick(p0);
                }
            });
        }

        /**
         * Must run at most once; afterwards the target holds no bound views and no listener
         * attached here captures the activity.
         */
        @Override
        public void unbind() {
            T target = this.target;
            // The constructor sets target and the end of this method clears it, so null means the
            // bindings were already removed.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }

            // Nulling the fields drops the activity's references into the view tree; activity code
            // reading these fields afterwards sees null.
            target.txtRight = null;
            target.mSimpleRefreshLayout = null;
            target.recyclerView = null;
            target.ivChoose = null;
            target.txtTotalPrice = null;
            target.txtSettlement = null;
            target.mTitel_relative = null;
            target.mNoGoods = null;
            target.mBottom = null;
            target.mDelete_Bottom = null;
            target.mDelete_btn = null;
            target.mDelelteivChoose = null;
            target.notify_car_ll = null;
            target.topMessage = null;
            target.mLlAddress = null;
            target.ima_local = null;
            target.txtNoAddress = null;
            target.llHasAddress = null;
            target.defaultTv = null;
            target.txtName = null;
            target.txtPhone = null;
            target.txtAddress = null;
            target.mLlSelect = null;
            target.mLlBack = null;
            // Each listener is removed before its field is cleared, because the listener's
            // captured target keeps the activity reachable from the view.
            llBackClickView.setOnClickListener(null);
            llBackClickView = null;
            llAddressClickView.setOnClickListener(null);
            llAddressClickView = null;
            imageDeletClickView.setOnClickListener(null);
            imageDeletClickView = null;
            deleteIvChooseClickView.setOnClickListener(null);
            deleteIvChooseClickView = null;
            deleteSettlementClickView.setOnClickListener(null);
            deleteSettlementClickView = null;
            txtSettlementClickView.setOnClickListener(null);
            txtSettlementClickView = null;
            ivChooseClickView.setOnClickListener(null);
            ivChooseClickView= null;
            tvClearFailedGoodsClickView.setOnClickListener(null);
            tvClearFailedGoodsClickView = null;
            txtRightClickView.setOnClickListener(null);
            txtRightClickView = null;
            // Cleared last so the check above fails on any later call.
            this.target = null;
        }

        /**
         * Protected so a subclass binder can read the bound target.
         */
        protected T target;
    }

}
