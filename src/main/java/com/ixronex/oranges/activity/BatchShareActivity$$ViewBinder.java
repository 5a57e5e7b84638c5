/*
 * Binds the views of BatchShareActivity's layout into its fields and attaches its onClick to three
 * clickable views; unbind undoes all of it. bind only creates an InnerUnbinder, and that
 * constructor does every lookup and listener hookup. The unbinder keeps the three clickable views
 * so that unbind can detach their listeners. unbind may run only once, because it clears the
 * target reference that it checks first.
 */
package com.ixronex.oranges.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class BatchShareActivity$$ViewBinder<T extends BatchShareActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Each instance serves one bind: the constructor fills every bound field of target, and unbind
   * nulls those same fields.
   */
  protected static class InnerUnbinder<T extends BatchShareActivity> implements Unbinder {
    protected T target;

    /**
     * view, view1 and view2 hold the add-price text, the right title text and the back icon. They
     * are the three views that get listeners, and unbind needs them to remove those listeners.
     */
    private View view;

    private View view1;

    private View view2;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each lookup is required. A missing id or a view of the wrong type makes binding fail here,
      // and the quoted description names the field or method it was bound for.
      target.recyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
      view = finder.findRequiredView(source, R.id.batch_share_add_price, "field 'mAddPrice' and method 'onClick'");
      target.mAddPrice = (TextView) finder.castView(view, R.id.batch_share_add_price, "field 'mAddPrice'");
      this.view = view;
      // All three clickable views forward to the same target.onClick, which tells them apart by
      // view id; the debouncing listener calls doClick in place of onClick.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mShare_btn = finder.findRequiredViewAsType(source, R.id.batch_share_button, "field 'mShare_btn'", TextView.class);
      target.mTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'mTitle'", TextView.class);
      target.txt_name = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
      target.txt_title = finder.findRequiredViewAsType(source, R.id.txt_shop_title, "field 'txt_title'", TextView.class);
      target.txt_content = finder.findRequiredViewAsType(source, R.id.txt_content, "field 'txt_content'", TextView.class);
      target.txt_old_price = finder.findRequiredViewAsType(source, R.id.txt_old_price, "field 'txt_old_price'", TextView.class);
      target.txt_price = finder.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
      target.txt_rule = finder.findRequiredViewAsType(source, R.id.txt_rule, "field 'txt_rule'", TextView.class);
      target.image_1 = finder.findRequiredViewAsType(source, R.id.image_1, "field 'image_1'", ImageView.class);
      target.image_2 = finder.findRequiredViewAsType(source, R.id.image_2, "field 'image_2'", ImageView.class);
      target.image_3 = finder.findRequiredViewAsType(source, R.id.image_3, "field 'image_3'", ImageView.class);
      target.image_4 = finder.findRequiredViewAsType(source, R.id.image_4, "field 'image_4'", ImageView.class);
      target.image_5 = finder.findRequiredViewAsType(source, R.id.image_5, "field 'image_5'", ImageView.class);
      target.image_6 = finder.findRequiredViewAsType(source, R.id.image_6, "field 'image_6'", ImageView.class);
      target.tv = finder.findRequiredViewAsType(source, R.id.textView, "field 'tv'", ScrollView.class);
      target.cb_allImage = finder.findRequiredViewAsType(source, R.id.cb_all_img, "field 'cb_allImage'", CheckBox.class);
      target.cb_oneImage = finder.findRequiredViewAsType(source, R.id.cb_one_img, "field 'cb_oneImage'", CheckBox.class);
      target.mShare_number = finder.findRequiredViewAsType(source, R.id.share_number, "field 'mShare_number'", TextView.class);
      view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
      target.txt_right = (TextView) finder.castView(view, R.id.txt_right, "field 'txt_right'");
      this.view1 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The back icon has no field in the activity, so only its click listener is bound and
      // remembered.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      this.view2 = view;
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
      // target also serves as the bound marker: it is nulled at the end of unbind, so a second
      // call throws here instead of touching views that are already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.recyclerView = null;
      target.mAddPrice = null;
      target.mShare_btn = null;
      target.mTitle = null;
      target.txt_name = null;
      target.txt_title = null;
      target.txt_content = null;
      target.txt_old_price = null;
      target.txt_price = null;
      target.txt_rule = null;
      target.image_1 = null;
      target.image_2 = null;
      target.image_3 = null;
      target.image_4 = null;
      target.image_5 = null;
      target.image_6 = null;
      target.tv = null;
      target.cb_allImage = null;
      target.cb_oneImage = null;
      target.mShare_number = null;
      target.txt_right = null;

      // Removing the listeners drops the views' references to the anonymous listeners, which
      // capture target.
      view.setOnClickListener(null);
      view = null;
      view1.setOnClickListener(null);
      view1 = null;
      view2.setOnClickListener(null);
      view2 = null;

      this.target = null;
    }
  }
}
