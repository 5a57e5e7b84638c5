/*
 * Connects a MineFragment to the views of a layout and wires up its clicks. bind returns an
 * InnerUnbinder whose constructor looks up each view in source through finder. It stores the typed
 * views into the fragment's fields and attaches a debouncing listener that forwards clicks to
 * target.onClick. The unbinder keeps its own reference to each view that got a listener, since
 * most of them have no matching field on the fragment; unbind uses these to detach the listeners
 * later. Calls go bind, then unbind once: a second unbind throws because the target reference has
 * already been cleared.
 */
package com.ixronex.oranges.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;

/**
 * Implements ButterKnife's ViewBinder contract for MineFragment and its subclasses; it holds no
 * state itself, since all of it lives in the returned unbinder.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // All lookups and listener wiring happen eagerly inside the constructor, so a required view
    // missing from source fails during bind rather than on the first click.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Owns the binding between one fragment instance and its views; being static, it holds no
   * reference to the outer binder object.
   */
  protected static class InnerUnbinder<T extends MineFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null here as the marker that the
     * bindings were already cleared.
     */
    protected T target;

    /**
     * Each View field below holds a view that received a click listener, kept only so unbind can
     * remove that listener; views bound purely as fields, such as the text counters, need no entry
     * here.
     */
    private View ivMineIconView;
    private View ivSettingView;
    private View txtDfkRelativeView;
    private View txtDfhRelativeView;
    private View txtDshRelativeView;
    private View txtYwcRelativeView;
    private View llAllRefundView;
    private View llReturnView;
    private View llOutView;
    private View llRefundedView;
    private View llRefundingView;
    private View llBackView;
    private View llApplyView;
    private View txtCollectView;
    private View txtPersonalBillView;
    private View txtClientBillView;
    private View txtAssetManageView;
    private View tvAddressManageView;
    private View txtInviteView;
    private View txtContactView;
    private View txtWxshView;
    private View txtSjrzView;
    private View llTodaySalesView;
    private View llDiscountCouponView;
    private View rechargeTxView;
    private View rlTxtOutboundView;
    private View llCommissionView;
    private View llTeamCommissionView;
    private View llAllOrderView;

    /**
     * Every lookup uses findRequiredView or findRequiredViewAsType, which fail when the id is
     * absent from source; the quoted description names the field or method so the failure points
     * at the binding that broke.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // This view is both assigned to a field and given a click handler, so it is found once as a
      // plain View and then cast, rather than looked up twice.
      view = finder.findRequiredView(source, R.id.iv_mine_icon, "field 'ivIcon' and method 'onClick'");
      // castView infers the target type from the assignment, here the SimpleDraweeView declared on
      // the fragment.
      target.ivIcon = finder.castView(view, R.id.iv_mine_icon, "field 'ivIcon'");
      ivMineIconView = view;
      // DebouncingOnClickListener calls doClick only for clicks it does not treat as repeats, so a
      // quick double tap does not run onClick twice; every handler in this constructor forwards to
      // the same target.onClick, which branches on the view id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // Passing the clicked view through lets the single onClick tell all the bound views
          // apart by id.
          target.onClick(p0);
        }
      });
      // Display-only views are looked up and cast to TextView in one call; a view of another type
      // at that id makes the cast fail during bind.
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtSales = finder.findRequiredViewAsType(source, R.id.txt_sales_volume, "field 'txtSales'", TextView.class);
      target.txtCommission = finder.findRequiredViewAsType(source, R.id.txt_commission, "field 'txtCommission'", TextView.class);
      target.txtTeamCommission = finder.findRequiredViewAsType(source, R.id.txt_team_commission, "field 'txtTeamCommission'", TextView.class);
      target.txtOutNum = finder.findRequiredViewAsType(source, R.id.txt_out_num, "field 'txtOutNum'", TextView.class);
      target.backNum = finder.findRequiredViewAsType(source, R.id.txt_back_num, "field 'backNum'", TextView.class);
      target.returnNum = finder.findRequiredViewAsType(source, R.id.txt_return_num, "field 'returnNum'", TextView.class);
      target.txtApplyNum = finder.findRequiredViewAsType(source, R.id.txt_apply_num, "field 'txtApplyNum'", TextView.class);
      target.txtRefundingNum = finder.findRequiredViewAsType(source, R.id.txt_refunding_num, "field 'txtRefundingNum'", TextView.class);
      target.txtRefundedNum = finder.findRequiredViewAsType(source, R.id.txt_refunded_num, "field 'txtRefundedNum'", TextView.class);
      target.mDfk_Num = finder.findRequiredViewAsType(source, R.id.txt_dfk_number, "field 'mDfk_Num'", TextView.class);
      target.mDfh_Num = finder.findRequiredViewAsType(source, R.id.txt_dfh_number, "field 'mDfh_Num'", TextView.class);
      target.mYck_Num = finder.findRequiredViewAsType(source, R.id.txt_yck_number, "field 'mYck_Num'", TextView.class);
      target.mDsh_Num = finder.findRequiredViewAsType(source, R.id.txt_dsh_number, "field 'mDsh_Num'", TextView.class);
      target.mYwc_Num = finder.findRequiredViewAsType(source, R.id.txt_ywc_number, "field 'mYwc_Num'", TextView.class);
      target.mDiscount_coupon = finder.findRequiredViewAsType(source, R.id.txt_discount_coupon, "field 'mDiscount_coupon'", TextView.class);
      // Same pattern as the avatar: the settings icon becomes the mSetting field, which the
      // fragment also uses to post its guide overlay, and it reports clicks as well.
      view = finder.findRequiredView(source, R.id.iv_setting, "field 'mSetting' and method 'onClick'");
      target.mSetting = finder.castView(view, R.id.iv_setting, "field 'mSetting'");
      ivSettingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.vip_level_img = finder.findRequiredViewAsType(source, R.id.vip_level_img, "field 'vip_level_img'", ImageView.class);
      target.mTvInsteadPurchaseMoney = finder.findRequiredViewAsType(source, R.id.txt_instead_purchase_money, "field 'mTvInsteadPurchaseMoney'", TextView.class);
      // From here on each view is bound only for its click, so only the local reference is stored
      // and no fragment field is touched.
      view = finder.findRequiredView(source, R.id.ll_all_order, "method 'onClick'");
      llAllOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These four entries each open the order screen with a different pos value in the fragment's
      // onClick; their count badges are bound separately above as TextView fields.
      view = finder.findRequiredView(source, R.id.txt_dfk_relative, "method 'onClick'");
      txtDfkRelativeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_dfh_relative, "method 'onClick'");
      txtDfhRelativeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_dsh_relative, "method 'onClick'");
      txtDshRelativeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_ywc_relative, "method 'onClick'");
      txtYwcRelativeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_all_refund, "method 'onClick'");
      llAllRefundView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_out, "method 'onClick'");
      llOutView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_apply, "method 'onClick'");
      llApplyView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_refunding, "method 'onClick'");
      llRefundingView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_refunded, "method 'onClick'");
      llRefundedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_collect, "method 'onClick'");
      txtCollectView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_personal_bill, "method 'onClick'");
      txtPersonalBillView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_client_bill, "method 'onClick'");
      txtClientBillView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_asset_manage, "method 'onClick'");
      txtAssetManageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_sjrz, "method 'onClick'");
      txtSjrzView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_invite, "method 'onClick'");
      txtInviteView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_contact, "method 'onClick'");
      txtContactView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_wxsh, "method 'onClick'");
      txtWxshView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_today_sales, "method 'onClick'");
      llTodaySalesView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_discount_coupon, "method 'onClick'");
      llDiscountCouponView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_commission, "method 'onClick'");
      llCommissionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_team_commission, "method 'onClick'");
      llTeamCommissionView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.recharge_tx, "method 'onClick'");
      rechargeTxView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_address_manage, "method 'onClick'");
      tvAddressManageView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_txt_outbound, "method 'onClick'");
      rlTxtOutboundView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // ll_back and ll_return are wired last but, like the others, appear in the fragment's
      // @OnClick id list, so the same switch handles them.
      view = finder.findRequiredView(source, R.id.ll_back, "method 'onClick'");
      llBackView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_return, "method 'onClick'");
      llReturnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Reverses the constructor: clears the fragment's view fields, detaches and forgets every
     * click listener, then drops the target.
     */
    @Override
    public void unbind() {
      T target = this.target;
      // Guards against a second unbind, which would otherwise dereference the already-nulled view
      // references below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields stops the fragment from holding on to these views once its layout is
      // gone; fragment code that touches them after this point sees null.
      target.ivIcon = null;
      target.txtName = null;
      target.txtSales = null;
      target.txtCommission = null;
      target.txtTeamCommission = null;
      target.txtOutNum = null;
      target.backNum = null;
      target.returnNum = null;
      target.txtApplyNum = null;
      target.txtRefundingNum = null;
      target.txtRefundedNum = null;
      target.mDfk_Num = null;
      target.mDfh_Num = null;
      target.mYck_Num = null;
      target.mDsh_Num = null;
      target.mYwc_Num = null;
      target.mDiscount_coupon = null;
      target.mSetting = null;
      target.vip_level_img = null;
      target.mTvInsteadPurchaseMoney = null;

      // Removing each listener breaks the link from the view back to the anonymous listener and,
      // through it, to target; the local reference is then dropped as well.
      ivMineIconView.setOnClickListener(null);
      ivMineIconView = null;
      ivSettingView.setOnClickListener(null);
      ivSettingView = null;
      txtDfkRelativeView.setOnClickListener(null);
      txtDfkRelativeView = null;
      txtDfhRelativeView.setOnClickListener(null);
      txtDfhRelativeView = null;
      txtDshRelativeView.setOnClickListener(null);
      txtDshRelativeView = null;
      txtYwcRelativeView.setOnClickListener(null);
      txtYwcRelativeView = null;
      llAllRefundView.setOnClickListener(null);
      llAllRefundView = null;
      llOutView.setOnClickListener(null);
      llOutView = null;
      llApplyView.setOnClickListener(null);
      llApplyView = null;
      llRefundingView.setOnClickListener(null);
      llRefundingView = null;
      llRefundedView.setOnClickListener(null);
      llRefundedView = null;
      txtCollectView.setOnClickListener(null);
      txtCollectView = null;
      txtPersonalBillView.setOnClickListener(null);
      txtPersonalBillView = null;
      txtClientBillView.setOnClickListener(null);
      txtClientBillView = null;
      txtAssetManageView.setOnClickListener(null);
      txtAssetManageView = null;
      txtSjrzView.setOnClickListener(null);
      txtSjrzView = null;
      txtInviteView.setOnClickListener(null);
      txtInviteView = null;
      txtContactView.setOnClickListener(null);
      txtContactView = null;
      txtWxshView.setOnClickListener(null);
      txtWxshView = null;
      llTodaySalesView.setOnClickListener(null);
      llTodaySalesView = null;
      llDiscountCouponView.setOnClickListener(null);
      llDiscountCouponView = null;
      llCommissionView.setOnClickListener(null);
      llCommissionView = null;
      llTeamCommissionView.setOnClickListener(null);
      llTeamCommissionView = null;
      rechargeTxView.setOnClickListener(null);
      rechargeTxView = null;
      tvAddressManageView.setOnClickListener(null);
      tvAddressManageView = null;
      rlTxtOutboundView.setOnClickListener(null);
      rlTxtOutboundView = null;
      llBackView.setOnClickListener(null);
      llBackView = null;
      llReturnView.setOnClickListener(null);
      llReturnView = null;
      // This view was wired third in the constructor but is released last; the order of release
      // does not matter because each view is handled independently.
      llAllOrderView.setOnClickListener(null);
      llAllOrderView = null;

      // Cleared last; from here on a repeated unbind hits the guard above.
      this.target = null;
    }
  }
}
