/*
 * Finds the seven views of a batch share row by resource id and assigns them to the row holder's
 * fields. The holder constructor triggers this binding, so the fields are filled before the
 * adapter writes any data into them. No click listeners are attached here, so unbind only nulls
 * the fields and then clears its target.
 */
package com.ixronex.oranges.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;

public class BatchShareAdapter$MyViewHolder$$ViewBinder<T extends BatchShareAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BatchShareAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      // Each lookup expects the id to exist in the row layout and the view found there to match
      // the given class.
      target.mCheckBox = finder.findRequiredViewAsType(source, R.id.batch_share_checkbox, "field 'mCheckBox'", ImageView.class);
      target.mImageView = finder.findRequiredViewAsType(source, R.id.batch_share_image, "field 'mImageView'", ImageView.class);
      target.mName = finder.findRequiredViewAsType(source, R.id.batch_share_name, "field 'mName'", TextView.class);
      target.mSharePrice = finder.findRequiredViewAsType(source, R.id.batch_share_price, "field 'mSharePrice'", TextView.class);
      target.mShare_dg_Price = finder.findRequiredViewAsType(source, R.id.batch_share_dg_price, "field 'mShare_dg_Price'", TextView.class);
      target.mItem = finder.findRequiredViewAsType(source, R.id.batch_share_item, "field 'mItem'", RelativeLayout.class);
      target.mTvHasForwarding = finder.findRequiredViewAsType(source, R.id.tv_has_forwarding, "field 'mTvHasForwarding'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means these bindings were already cleared, so calling unbind twice throws an
      // error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.mCheckBox = null;
      target.mImageView = null;
      target.mName = null;
      target.mSharePrice = null;
      target.mShare_dg_Price = null;
      target.mItem = null;
      target.mTvHasForwarding = null;

      // Dropping the target lets the holder be collected independently of this unbinder.
      this.target = null;
    }
  }
}
