/*
 * Connects the order detail screen's layout to its activity through Butter Knife. bind builds an
 * InnerUnbinder whose constructor looks up every required view in source and stores it into the
 * activity's fields. It also attaches a debouncing click listener to thirteen of these views, and
 * every one of those listeners forwards to the activity's single onClick. The unbinder keeps its
 * own references to the clickable views so that unbind can later detach each listener and null
 * every field it assigned. Binding must happen before the activity touches any of these fields,
 * and unbind may run only once per binding.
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

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.BounceScrollView;
import com.ixronex.oranges.view.NestedRecyclerView;
import com.ixronex.oranges.view.TimerTextView;

/**
 * T is bounded by OrderDetailActivity so the constructor can write the activity's view fields and
 * call its onClick directly.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups and listener wiring happen inside the constructor, so a missing or mistyped view
    // fails here, before any Unbinder is returned; the returned Unbinder is the only handle for
    // undoing the binding.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind; a null target afterwards is how a repeated unbind is detected.
   */
  protected static class InnerUnbinder<T extends OrderDetailActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these View fields keeps one clickable view, used only in unbind to remove its
     * listener.
     */
    private View payView;

    private View cancelView;

    private View contactView;

    private View applyRefundView;

    private View confirmReceiveView;

    private View logisticsView;

    private View deletOrderView;

    private View afterSaleView;

    private View imageGoView;

    /**
     * The views from here on have no activity field at all, so these references are the only
     * handle unbind has for clearing their listeners.
     */
    private View ivLeftView;

    private View orderCopyBtnView;

    private View transportCopyBtnView;

    private View llAddressView;

    /**
     * target is stored first so unbind can reach it; source is whatever root the Finder searches,
     * passed unchanged to every lookup.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Scratch variable reused for each view that also gets a click listener.
      View view;
      // findRequiredViewAsType throws if the id is absent from source or the view is not of the
      // given class; the quoted description is what appears in that error message.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.payTimeRl = finder.findRequiredViewAsType(source, R.id.rl_pay_time, "field 'payTimeRl'", LinearLayout.class);
      target.timer = finder.findRequiredViewAsType(source, R.id.txt_countdown, "field 'timer'", TimerTextView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
      target.txtAddress = finder.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
      target.txtTotalMoney = finder.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txtTotalMoney'", TextView.class);
      target.discountMoney = finder.findRequiredViewAsType(source, R.id.txt_discount_price, "field 'discountMoney'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", NestedRecyclerView.class);
      target.txtOrderNo = finder.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txtOrderNo'", TextView.class);
      target.txtOrderTime = finder.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", TextView.class);
      target.txtPayTime = finder.findRequiredViewAsType(source, R.id.txt_pay_time, "field 'txtPayTime'", TextView.class);
      target.txtPayType = finder.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
      target.txtReceiveTime = finder.findRequiredViewAsType(source, R.id.txt_receive_time, "field 'txtReceiveTime'", TextView.class);
      target.txtTransportNo = finder.findRequiredViewAsType(source, R.id.txt_transport_no, "field 'txtTransportNo'", TextView.class);
      target.txtTransportName = finder.findRequiredViewAsType(source, R.id.txt_transport_name, "field 'txtTransportName'", TextView.class);
      target.txtRemark = finder.findRequiredViewAsType(source, R.id.txt_remark, "field 'txtRemark'", TextView.class);
      // Clickable views are found untyped first so the same View can both be cast into the field
      // and receive the listener; castView throws if it is not a TextView.
      view = finder.findRequiredView(source, R.id.txt_go_pay, "field 'txtPay' and method 'onClick'");
      target.txtPay = (TextView) finder.castView(view, R.id.txt_go_pay, "field 'txtPay'");
      payView = view;
      // The listener calls the constructor's target parameter rather than this.target, so nulling
      // this.target would not stop it; unbind therefore removes each listener explicitly.
      // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a quick
      // double tap on pay reaches onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          // Every listener in this class forwards to the same onClick, so the activity must tell
          // the views apart by v.getId().
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_cancel_Order, "field 'txtCancel' and method 'onClick'");
      target.txtCancel = (TextView) finder.castView(view, R.id.txt_cancel_Order, "field 'txtCancel'");
      cancelView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_contact, "field 'txtContact' and method 'onClick'");
      target.txtContact = (TextView) finder.castView(view, R.id.txt_contact, "field 'txtContact'");
      contactView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_apply_refund, "field 'txtApplyRefund' and method 'onClick'");
      target.txtApplyRefund = (TextView) finder.castView(view, R.id.txt_apply_refund, "field 'txtApplyRefund'");
      applyRefundView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_confirm_receive, "field 'txtConfirmReceive' and method 'onClick'");
      target.txtConfirmReceive = (TextView) finder.castView(view, R.id.txt_confirm_receive, "field 'txtConfirmReceive'");
      confirmReceiveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_logistics, "field 'txtLogistics' and method 'onClick'");
      target.txtLogistics = (TextView) finder.castView(view, R.id.txt_logistics, "field 'txtLogistics'");
      logisticsView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_delet_order, "field 'txtDeletOrder' and method 'onClick'");
      target.txtDeletOrder = (TextView) finder.castView(view, R.id.txt_delet_order, "field 'txtDeletOrder'");
      deletOrderView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_after_sale, "field 'txtAfterSale' and method 'onClick'");
      target.txtAfterSale = (TextView) finder.castView(view, R.id.txt_after_sale, "field 'txtAfterSale'");
      afterSaleView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Containers without click handling use the single-step typed lookup.
      target.mOrderRelative = finder.findRequiredViewAsType(source, R.id.order_relative, "field 'mOrderRelative'", RelativeLayout.class);
      target.mTransportRelative = finder.findRequiredViewAsType(source, R.id.transport_relative, "field 'mTransportRelative'", RelativeLayout.class);
      // The arrow image is both a field and a click target like the text buttons above, but it is
      // cast to ImageView.
      view = finder.findRequiredView(source, R.id.order_detail_img_go, "field 'mImage_go' and method 'onClick'");
      target.mImage_go = (ImageView) finder.castView(view, R.id.order_detail_img_go, "field 'mImage_go'");
      imageGoView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.my_scrool_view = finder.findRequiredViewAsType(source, R.id.my_scrool_view, "field 'my_scrool_view'", BounceScrollView.class);
      target.mLlChange = finder.findRequiredViewAsType(source, R.id.ll_change, "field 'mLlChange'", LinearLayout.class);
      target.mLlBtn = finder.findRequiredViewAsType(source, R.id.ll_btn, "field 'mLlBtn'", LinearLayout.class);
      target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
      target.mLlTime = finder.findRequiredViewAsType(source, R.id.ll_timer, "field 'mLlTime'", LinearLayout.class);
      target.mIvStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
      // No activity field exists for this view, so it is only found and wired; a missing view
      // reports "method 'onClick'" in its error.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.order_copy_btn, "method 'onClick'");
      orderCopyBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.transport_copy_btn, "method 'onClick'");
      transportCopyBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_address, "method 'onClick'");
      llAddressView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // Makes a second unbind fail with a clear message instead of dereferencing the view fields
      // that the first call already nulled.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulls every field the constructor assigned so the activity stops referencing the views;
      // the four listener-only views have nothing to clear here.
      target.txtTitle = null;
      target.payTimeRl = null;
      target.timer = null;
      target.txtName = null;
      target.txtPhone = null;
      target.txtAddress = null;
      target.txtTotalMoney = null;
      target.discountMoney = null;
      target.recyclerView = null;
      target.txtOrderNo = null;
      target.txtOrderTime = null;
      target.txtPayTime = null;
      target.txtPayType = null;
      target.txtReceiveTime = null;
      target.txtTransportNo = null;
      target.txtTransportName = null;
      target.txtRemark = null;
      target.txtPay = null;
      target.txtCancel = null;
      target.txtContact = null;
      target.txtApplyRefund = null;
      target.txtConfirmReceive = null;
      target.txtLogistics = null;
      target.txtDeletOrder = null;
      target.txtAfterSale = null;
      target.mOrderRelative = null;
      target.mTransportRelative = null;
      target.mImage_go = null;
      target.my_scrool_view = null;
      target.mLlChange = null;
      target.mLlBtn = null;
      target.mTvStatus = null;
      target.mLlTime = null;
      target.mIvStatus = null;

      // Each listener is removed before its reference is dropped, because the listener itself
      // still points at the activity.
      payView.setOnClickListener(null);
      payView = null;
      cancelView.setOnClickListener(null);
      cancelView = null;
      contactView.setOnClickListener(null);
      contactView = null;
      applyRefundView.setOnClickListener(null);
      applyRefundView = null;
      confirmReceiveView.setOnClickListener(null);
      confirmReceiveView = null;
      logisticsView.setOnClickListener(null);
      logisticsView = null;
      deletOrderView.setOnClickListener(null);
      deletOrderView = null;
      afterSaleView.setOnClickListener(null);
      afterSaleView = null;
      imageGoView.setOnClickListener(null);
      imageGoView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      orderCopyBtnView.setOnClickListener(null);
      orderCopyBtnView = null;
      transportCopyBtnView.setOnClickListener(null);
      transportCopyBtnView = null;
      llAddressView.setOnClickListener(null);
      llAddressView = null;

      // Cleared last, so the guard above only trips after a completed unbind.
      this.target = null;
    }
  }
}
