/*
 * Connects a ShoppingCartFragment to its inflated views. The InnerUnbinder constructor looks up
 * each view by id in the given source through the Finder and stores it in the matching field of
 * the fragment. For eight of the ids it also installs a DebouncingOnClickListener that forwards to
 * the fragment's single onClick(View). The unbinder keeps its own references to those eight
 * clicked views, since two of them have no fragment field, so that unbind can detach their
 * listeners. bind must run before the fragment touches any bound field, and unbind may run only
 * once, after which every bound field is null.
 */
package com.ixronex.oranges.fragment;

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
 * Entry point. bind does no lookups itself and returns the unbinder, whose constructor does all of
 * them, so the returned object is the only handle for undoing the binding.
 */
public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new InnerUnbinder<>(target, finder, source);
    }

    /**
     * Holds the target plus the views that received listeners. The target field also serves as the
     * "still bound" flag that unbind checks.
     */
    protected static class InnerUnbinder<T extends ShoppingCartFragment> implements Unbinder {
    protected T target;

    /**
     * One field for each view that got a click listener. These are written in the constructor and
     * cleared in unbind, separately from the fragment's own fields.
     */
    private View txtRightView;

    private View ivChooseView;

    private View txtSettlementView;

    private View deleteSettlementView;

    private View deleteIvChooseView;

    private View llAddressView;

    private View imageDeletView;

    private View clearFailedGoodsView;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent from source, and the description string
        // names the field and method in that error. A layout change that drops this id therefore
        // stops binding here instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.txt_right, "field 'txtRight' and method 'onClick'");
        target.txtRight = finder.castView(view, R.id.txt_right, "field 'txtRight'");
        txtRightView = view;
        // DebouncingOnClickListener drops a click that arrives before the main thread has handled
        // the previous debounced click. That gate is shared by all debounced listeners, so two
        // bound buttons tapped in the same frame produce one onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType looks up and casts in one call. Views bound this way get no
        // listener, so they need no entry among the unbinder's own fields.
        target.mSimpleRefreshLayout = finder.findRequiredViewAsType(source, R.id.simple_refresh, "field 'mSimpleRefreshLayout'", SimpleRefreshLayout.class);
        target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
        view = finder.findRequiredView(source, R.id.iv_choose, "field 'ivChoose' and method 'onClick'");
        target.ivChoose = finder.castView(view, R.id.iv_choose, "field 'ivChoose'");
        ivChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtTotalPrice = finder.findRequiredViewAsType(source, R.id.txt_total_price, "field 'txtTotalPrice'", TextView.class);
        view = finder.findRequiredView(source, R.id.txt_settlement, "field 'txtSettlement' and method 'onClick'");
        target.txtSettlement = finder.castView(view, R.id.txt_settlement, "field 'txtSettlement'");
        txtSettlementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mTitel_relative = finder.findRequiredViewAsType(source, R.id.shoppingcar_titel_relative, "field 'mTitel_relative'", RelativeLayout.class);
        target.mNoGoods = finder.findRequiredViewAsType(source, R.id.shopping_car_nogoods, "field 'mNoGoods'", TextView.class);
        target.mBottom = finder.findRequiredViewAsType(source, R.id.relative_bottom, "field 'mBottom'", RelativeLayout.class);
        target.mDelete_Bottom = finder.findRequiredViewAsType(source, R.id.delete_bottom, "field 'mDelete_Bottom'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.delete_settlement, "field 'mDelete_btn' and method 'onClick'");
        target.mDelete_btn = finder.castView(view, R.id.delete_settlement, "field 'mDelete_btn'");
        deleteSettlementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.delete_iv_choose, "field 'mDelelteivChoose' and method 'onClick'");
        target.mDelelteivChoose = finder.castView(view, R.id.delete_iv_choose, "field 'mDelelteivChoose'");
        deleteIvChooseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.notify_car_ll = finder.findRequiredViewAsType(source, R.id.notify_car_ll, "field 'notify_car_ll'", LinearLayout.class);
        target.topMessage = finder.findRequiredViewAsType(source, R.id.topMessage, "field 'topMessage'", TextView.class);
        view = finder.findRequiredView(source, R.id.ll_address, "field 'mLlAddress' and method 'onClick'");
        target.mLlAddress = finder.castView(view, R.id.ll_address, "field 'mLlAddress'");
        llAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ima_local = finder.findRequiredViewAsType(source, R.id.ima_local, "field 'ima_local'", ImageView.class);
        target.txtNoAddress = finder.findRequiredViewAsType(source, R.id.txt_no_address, "field 'txtNoAddress'", TextView.class);
        target.llHasAddress = finder.findRequiredViewAsType(source, R.id.ll_has_address, "field 'llHasAddress'", LinearLayout.class);
        target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
        target.defaultTv = finder.findRequiredViewAsType(source, R.id.txt_default, "field 'defaultTv'", TextView.class);
        target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
        target.txtAddress = finder.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
        target.mLlSelect = finder.findRequiredViewAsType(source, R.id.ll_select, "field 'mLlSelect'", LinearLayout.class);
        // image_delet and tv_clear_failed_goods are bound for clicks only. The fragment has no
        // field for them, so the unbinder's own reference is the only way unbind can reach them.
        view = finder.findRequiredView(source, R.id.image_delet, "method 'onClick'");
        imageDeletView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_clear_failed_goods, "method 'onClick'");
        clearFailedGoodsView = view;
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
        // A second unbind finds target null and throws here, instead of dereferencing views that
        // were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the fragment's fields lets the views be collected while the fragment instance
        // lives on. Any code that reads these fields after this point gets null.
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
        target.txtName = null;
        target.defaultTv = null;
        target.txtPhone = null;
        target.txtAddress = null;
        target.mLlSelect = null;

        // Each listener is removed before its reference is dropped, so a stale view can no longer
        // call back into the fragment.
        txtRightView.setOnClickListener(null);
        txtRightView = null;
        ivChooseView.setOnClickListener(null);
        ivChooseView = null;
        txtSettlementView.setOnClickListener(null);
        txtSettlementView = null;
        deleteSettlementView.setOnClickListener(null);
        deleteSettlementView = null;
        deleteIvChooseView.setOnClickListener(null);
        deleteIvChooseView = null;
        llAddressView.setOnClickListener(null);
        llAddressView = null;
        imageDeletView.setOnClickListener(null);
        imageDeletView = null;
        clearFailedGoodsView.setOnClickListener(null);
        clearFailedGoodsView = null;

        // Cleared last, after the listeners are gone, which arms the guard at the top for any
        // later call.
        this.target = null;
    }
  }
}
