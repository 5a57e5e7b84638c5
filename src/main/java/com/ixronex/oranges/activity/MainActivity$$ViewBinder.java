/*
 * Connects MainActivity's view fields to its layout and sends taps on txt_jump and welcom_image to
 * the activity's onClick, then undoes both on unbind. bind only creates an InnerUnbinder, whose
 * constructor does every lookup and listener hookup. The unbinder keeps the target and the two
 * clickable views, so unbind can null each field, detach both listeners and reject a second call.
 */
package com.ixronex.oranges.activity;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends MainActivity> implements Unbinder {
    protected T target;

    /**
     * Kept apart from target.mJump because unbind nulls the target's fields first and still needs
     * this view to remove its click listener.
     */
    private View viewTxtJump;

    private View viewWelcomImage;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequiredViewAsType throws when the id is missing from source or the view is not
      // of the given class; the quoted text names the field in that error.
      target.radioGroup = finder.findRequiredViewAsType(source, R.id.radiogroup, "field 'radioGroup'", LinearLayout.class);
      target.txt_car_number = finder.findRequiredViewAsType(source, R.id.txt_car_number, "field 'txt_car_number'", TextView.class);
      target.rbHome = finder.findRequiredViewAsType(source, R.id.rb_home, "field 'rbHome'", RadioButton.class);
      target.rbCommunity = finder.findRequiredViewAsType(source, R.id.rb_community, "field 'rbCommunity'", RadioButton.class);
      target.rbShoppingCart = finder.findRequiredViewAsType(source, R.id.rb_shoppint_cart, "field 'rbShoppingCart'", RadioButton.class);
      target.rbMine = finder.findRequiredViewAsType(source, R.id.rb_mine, "field 'rbMine'", RadioButton.class);
      target.mBegin_share = finder.findRequiredViewAsType(source, R.id.txt_begin_share, "field 'mBegin_share'", LinearLayout.class);
      target.mRoot = finder.findRequiredViewAsType(source, R.id.Realtive_image, "field 'mRoot'", RelativeLayout.class);
      // The skip label needs both a field and a click handler, so it is found once as a plain
      // View, cast for the field, and kept for the listener.
      view = finder.findRequiredView(source, R.id.txt_jump, "field 'mJump' and method 'onClick'");
      target.mJump = finder.castView(view, R.id.txt_jump, "field 'mJump'");
      viewTxtJump = view;
      // The debouncing listener drops rapid repeat taps and forwards the rest to target.onClick,
      // which tells the two views apart by id.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      view = finder.findRequiredView(source, R.id.welcom_image, "field 'mImage' and method 'onClick'");
      target.mImage = finder.castView(view, R.id.welcom_image, "field 'mImage'");
      viewWelcomImage = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onClick(clicked);
        }
      });
      target.mImg_share = finder.findRequiredViewAsType(source, R.id.img_begin_share, "field 'mImg_share'", ImageView.class);
      target.titleView = finder.findRequiredViewAsType(source, R.id.new_top_id, "field 'titleView'", RelativeLayout.class);
      target.drawerLayout = finder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
      target.navigationView = finder.findRequiredViewAsType(source, R.id.nav, "field 'navigationView'", NavigationView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // target is set to null at the end of this method, so a second unbind reaches this throw
      // instead of nulling the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.radioGroup = null;
      target.txt_car_number = null;
      target.rbHome = null;
      target.rbCommunity = null;
      target.rbShoppingCart = null;
      target.rbMine = null;
      target.mBegin_share = null;
      target.mRoot = null;
      target.mJump = null;
      target.mImage = null;
      target.mImg_share = null;
      target.titleView = null;
      target.drawerLayout = null;
      target.navigationView = null;

      // Clearing the listeners drops the anonymous instances that hold the target, so the views no
      // longer point back at the activity.
      viewTxtJump.setOnClickListener(null);
      viewTxtJump = null;
      viewWelcomImage.setOnClickListener(null);
      viewWelcomImage = null;

      this.target = null;
    }
  }
}
