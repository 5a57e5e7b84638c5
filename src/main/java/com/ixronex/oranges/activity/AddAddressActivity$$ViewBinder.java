/*
 * Connects AddAddressActivity's annotated view fields and click handling through ButterKnife. bind
 * creates an InnerUnbinder whose constructor finds each required view in source, casts it into the
 * matching target field, and attaches debouncing click listeners that all call target.onClick. The
 * unbinder keeps its own references to the four clickable views so unbind can detach their
 * listeners, null every bound field and drop the target. A second unbind throws
 * IllegalStateException.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends AddAddressActivity> implements Unbinder {
    protected T target;

    /**
     * These four fields hold the clickable views in declaration order (address_save,
     * rl_txt_address_selector, iv_left, tv_identify), kept only so unbind can remove their
     * listeners.
     */
    private View view2131230815;

    private View view2131232385;

    private View view2131231658;

    private View view2131232734;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // The findRequired calls fail with an exception when an id is absent from source, so the
      // activity layout must contain every id used here; the quoted text only feeds that error
      // message.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      // address_save is both a field and a click target, so it is found once as a plain View, kept
      // for unbind, and then cast into txtRight.
      view = finder.findRequiredView(source, R.id.address_save, "field 'txtRight' and method 'onClick'");
      target.txtRight = (TextView) finder.castView(view, R.id.address_save, "field 'txtRight'");
      view2131230815 = view;
      // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches onClick
      // once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.etName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
      target.etPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
      target.etAddress = finder.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
      target.sbDefault = finder.findRequiredViewAsType(source, R.id.sb_default, "field 'sbDefault'", SwitchButton.class);
      view = finder.findRequiredView(source, R.id.rl_txt_address_selector, "field 'rl_txt_address_selector' and method 'onClick'");
      target.rl_txt_address_selector = (RelativeLayout) finder.castView(view, R.id.rl_txt_address_selector, "field 'rl_txt_address_selector'");
      view2131232385 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mEtAddressText = finder.findRequiredViewAsType(source, R.id.et_address_text, "field 'mEtAddressText'", EditText.class);
      target.txt_address_selector = finder.findRequiredViewAsType(source, R.id.txt_address_selector, "field 'txt_address_selector'", TextView.class);
      // iv_left and tv_identify have no field in the activity; only their listener is attached,
      // and the view is stored just for unbind.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_identify, "method 'onClick'");
      view2131232734 = view;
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
      // A null target means unbind already ran; failing here stops the views below from being
      // touched twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.txtRight = null;
      target.etName = null;
      target.etPhone = null;
      target.etAddress = null;
      target.sbDefault = null;
      target.rl_txt_address_selector = null;
      target.mEtAddressText = null;
      target.txt_address_selector = null;

      // Removing the listeners stops these views from keeping the anonymous listeners, and through
      // them the activity, reachable.
      view2131230815.setOnClickListener(null);
      view2131230815 = null;
      view2131232385.setOnClickListener(null);
      view2131232385 = null;
      view2131231658.setOnClickListener(null);
      view2131231658 = null;
      view2131232734.setOnClickListener(null);
      view2131232734 = null;

      // Clearing target last is what makes any later unbind hit the check above.
      this.target = null;
    }
  }
}
