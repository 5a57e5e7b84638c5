/*
 * Connects the user-info screen's views to fields on the activity and sends clicks on seven of
 * them to its single onClick method. bind passes everything to InnerUnbinder, whose constructor
 * looks up each view by id through the Finder, casts it to the field's type, and for clickable
 * views keeps a private reference and attaches a debouncing listener. unbind undoes this: it nulls
 * the activity's fields, detaches every stored listener and drops the target. It must run after
 * bind and only once, since a second call throws.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.CircleImageView;

/**
 * Binder for UserinfoActivity or a subclass; it holds no state itself, and each bind call creates
 * a fresh InnerUnbinder that owns the bindings.
 */
public class UserinfoActivity$$ViewBinder<T extends com.ixronex.oranges.activity.UserinfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The returned Unbinder is the only object that can later clear these bindings, so the caller
    // must keep it until teardown.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.ixronex.oranges.activity.UserinfoActivity>
      implements Unbinder {
    /**
     * Activity whose fields are filled; unbind sets it to null, and a null target is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * This field and the six view fields below each keep one clickable view so that unbind can
     * remove the listener attached in the constructor.
     */
    private View view2131231611;

    private View view2131231303;

    private View view2131232974;

    private View view2131232973;

    private View view2131231658;

    private View view2131232835;

    private View view2131232324;

    /**
     * findRequiredView throws when the id is absent from the source, so a layout missing any of
     * these ids fails here instead of leaving a field null; the description strings name the field
     * or method for that error.
     */
    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      // The avatar is both a field and a click target, so it is found once as a plain View, then
      // cast and also kept for listener removal.
      view = finder.findRequiredView(source, R.id.iv_avater, "field 'ivAvatar' and method 'onClick'");
      target.ivAvatar = (CircleImageView) finder.castView(view, R.id.iv_avater, "field 'ivAvatar'");
      view2131231611 = view;
      // Repeat clicks arriving before the previous one is handled are dropped; accepted clicks
      // reach the activity's onClick with the tapped view, whose id selects the action.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.et_nickname, "field 'txt_Nickname' and method 'onClick'");
      target.txt_Nickname = (TextView) finder.castView(view, R.id.et_nickname, "field 'txt_Nickname'");
      view2131231303 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtPhone = finder.findRequiredViewAsType(source, R.id.txt_phone, "field 'txtPhone'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_sale_no, "field 'txtSaleNo' and method 'onClick'");
      target.txtSaleNo = (TextView) finder.castView(view, R.id.txt_sale_no, "field 'txtSaleNo'");
      view2131232974 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.txtAuthStatus = finder.findRequiredViewAsType(source, R.id.txt_auth_status, "field 'txtAuthStatus'", TextView.class);
      target.txt_Phone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'txt_Phone'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_sale_level, "field 'txt_level' and method 'onClick'");
      target.txt_level = (TextView) finder.castView(view, R.id.txt_sale_level, "field 'txt_level'");
      view2131232973 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mRlSaleNo = finder.findRequiredViewAsType(source, R.id.rl_txt_sale_no, "field 'mRlSaleNo'", RelativeLayout.class);
      // This id and the next two bind no field, only a click handler, so just the view reference
      // is kept for unbind.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.txt_address_manage, "method 'onClick'");
      view2131232835 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.rl_auth_real_name, "method 'onClick'");
      view2131232324 = view;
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
      // The target is cleared at the end of this method, so a second call stops here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.ivAvatar = null;
      target.txt_Nickname = null;
      target.txtPhone = null;
      target.txtSaleNo = null;
      target.txtAuthStatus = null;
      target.txt_Phone = null;
      target.txt_level = null;
      target.mRlSaleNo = null;

      // Listeners are detached before the references are dropped because each anonymous listener
      // captures the target activity.
      view2131231611.setOnClickListener(null);
      view2131231611 = null;
      view2131231303.setOnClickListener(null);
      view2131231303 = null;
      view2131232974.setOnClickListener(null);
      view2131232974 = null;
      view2131232973.setOnClickListener(null);
      view2131232973 = null;
      view2131231658.setOnClickListener(null);
      view2131231658 = null;
      view2131232835.setOnClickListener(null);
      view2131232835 = null;
      view2131232324.setOnClickListener(null);
      view2131232324 = null;

      this.target = null;
    }
  }
}
