/*
 * Connects a RefundDetailActivity to its layout through ButterKnife. bind returns an
 * InnerUnbinder, and that object's constructor does all the work: it looks up each required view
 * in source and writes it into the activity's fields. For six views it also attaches a debouncing
 * click listener that forwards to the activity's onClick. The unbinder keeps its own references to
 * those six clickable views so that unbind can detach their listeners after clearing the
 * activity's fields. Unbinding works once: target is set to null at the end, and a second call
 * throws.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.NestedRecyclerView;

/**
 * T is bounded to RefundDetailActivity so the binder can write that activity's package-private
 * view fields directly and call its onClick.
 */
public class RefundDetailActivity$$ViewBinder<T extends com.ixronex.oranges.activity.RefundDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Every lookup runs inside the returned object's constructor, so a required view missing from
    // the layout makes bind itself fail rather than some later access.
    return new InnerUnbinder<T>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.ixronex.oranges.activity.RefundDetailActivity> implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that null is also how a repeated
     * unbind is detected.
     */
    protected T target;

    /**
     * Holds the txt_contact view so unbind can remove its click listener. The five View fields
     * below do the same, in order, for txt_transport, txt_logistics, iv_left, order_copy_btn and
     * transport_copy_btn.
     */
    private View view2131232879;

    private View view2131233008;

    private View view2131232932;

    private View view2131231658;

    private View view2131232078;

    private View view2131232675;

    /**
     * The quoted descriptions passed with each lookup name the field or method that needed the
     * view. They only word the failure when a lookup misses.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      // A reused scratch variable for each view that gets a click listener, whether or not it is
      // also stored in a field.
      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.txtTkTip = finder.findRequiredViewAsType(source, R.id.txt_tk_tip, "field 'txtTkTip'", TextView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
      target.txtAddress = finder.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", TextView.class);
      // The field name and the id differ here: txtTotalMoney is bound to txt_goods_price.
      target.txtTotalMoney = finder.findRequiredViewAsType(source, R.id.txt_goods_price, "field 'txtTotalMoney'", TextView.class);
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", NestedRecyclerView.class);
      target.txtOrderNo = finder.findRequiredViewAsType(source, R.id.txt_order_no, "field 'txtOrderNo'", TextView.class);
      target.txtOrderTime = finder.findRequiredViewAsType(source, R.id.txt_order_time, "field 'txtOrderTime'", TextView.class);
      target.txtPayTime = finder.findRequiredViewAsType(source, R.id.txt_pay_time, "field 'txtPayTime'", TextView.class);
      target.txtPayType = finder.findRequiredViewAsType(source, R.id.txt_pay_type, "field 'txtPayType'", TextView.class);
      target.txtReceiveTime = finder.findRequiredViewAsType(source, R.id.txt_receive_time, "field 'txtReceiveTime'", TextView.class);
      target.txtTransportNo = finder.findRequiredViewAsType(source, R.id.txt_transport_no, "field 'txtTransportNo'", TextView.class);
      target.txtApplyRefundTime = finder.findRequiredViewAsType(source, R.id.txt_apply_refund_time, "field 'txtApplyRefundTime'", TextView.class);
      target.txtConfirmRefundTime = finder.findRequiredViewAsType(source, R.id.txt_confirm_refund_time, "field 'txtConfirmRefundTime'", TextView.class);
      // txt_mRemark is bound to the txt_apply_refund_remark view.
      target.txt_mRemark = finder.findRequiredViewAsType(source, R.id.txt_apply_refund_remark, "field 'txt_mRemark'", TextView.class);
      target.txtRefundReason = finder.findRequiredViewAsType(source, R.id.txt_refund_reason, "field 'txtRefundReason'", TextView.class);
      target.bottomLl = finder.findRequiredViewAsType(source, R.id.ll_btn, "field 'bottomLl'", LinearLayout.class);
      // Views that are both fields and click targets are found untyped first and then cast. One
      // lookup therefore serves the field, the unbinder's own copy and the listener.
      view = finder.findRequiredView(source, R.id.txt_contact, "field 'txtContact' and method 'onClick'");
      target.txtContact = (TextView) finder.castView(view, R.id.txt_contact, "field 'txtContact'");
      view2131232879 = view;
      // DebouncingOnClickListener ignores further clicks until the current one has been
      // dispatched, so near-simultaneous taps reach onClick once. Each listener passes the clicked
      // view on so onClick can switch on its id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_transport, "field 'txtTransport' and method 'onClick'");
      target.txtTransport = (TextView) finder.castView(view, R.id.txt_transport, "field 'txtTransport'");
      view2131233008 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_logistics, "field 'txtLogistics' and method 'onClick'");
      target.txtLogistics = (TextView) finder.castView(view, R.id.txt_logistics, "field 'txtLogistics'");
      view2131232932 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // These two layouts are looked up only as fields and get no listener.
      target.mOrderRelative = finder.findRequiredViewAsType(source, R.id.order_relative, "field 'mOrderRelative'", RelativeLayout.class);
      target.mTransportRelative = finder.findRequiredViewAsType(source, R.id.transport_relative, "field 'mTransportRelative'", RelativeLayout.class);
      // iv_left, order_copy_btn and transport_copy_btn get only listeners. The activity has no
      // field for them, so the unbinder's own field is the only reference kept here.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.order_copy_btn, "method 'onClick'");
      view2131232078 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.transport_copy_btn, "method 'onClick'");
      view2131232675 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    /**
     * Call this at most once per bind. The null check on target turns a second call into an
     * IllegalStateException rather than a NullPointerException on the already cleared view fields.
     */
    @Override
    public void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // After these assignments the activity's view fields are null, so activity code that touches
      // them must not run after unbind.
      target.txtTitle = null;
      target.txtTkTip = null;
      target.txtName = null;
      target.txtPhone = null;
      target.txtAddress = null;
      target.txtTotalMoney = null;
      target.recyclerView = null;
      target.txtOrderNo = null;
      target.txtOrderTime = null;
      target.txtPayTime = null;
      target.txtPayType = null;
      target.txtReceiveTime = null;
      target.txtTransportNo = null;
      target.txtApplyRefundTime = null;
      target.txtConfirmRefundTime = null;
      target.txt_mRemark = null;
      target.txtRefundReason = null;
      target.bottomLl = null;
      target.txtContact = null;
      target.txtTransport = null;
      target.txtLogistics = null;
      target.mOrderRelative = null;
      target.mTransportRelative = null;

      // Each anonymous listener captures target, so removing the listeners stops the views from
      // keeping the activity reachable.
      view2131232879.setOnClickListener(null);
      view2131232879 = null;
      view2131233008.setOnClickListener(null);
      view2131233008 = null;
      view2131232932.setOnClickListener(null);
      view2131232932 = null;
      view2131231658.setOnClickListener(null);
      view2131231658 = null;
      view2131232078.setOnClickListener(null);
      view2131232078 = null;
      view2131232675.setOnClickListener(null);
      view2131232675 = null;

      // target is cleared last so the check at the top of this method rejects any further call.
      this.target = null;
    }
  }
}
