/*
 * Fills the fifteen view fields of a MyViewHolder by looking up each view id in the given source
 * through the Finder, and clears those same fields again on unbind. bind does no lookups itself:
 * it builds an InnerUnbinder, whose constructor does every lookup in one pass, and the returned
 * Unbinder keeps the holder until unbind nulls the fields and drops it.
 */
package com.ixronex.oranges.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.view.RoundAngleImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class SheQuRecyclerAdapter$MyViewHolder$$ViewBinder<T extends com.ixronex.oranges.adapter.SheQuRecyclerAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // All lookups run eagerly inside this constructor call, so a row layout that lacks any of the
    // ids fails here, when the holder is bound, and not later when a field is used.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Keeps the bound holder so that unbind can reach the same fields; a null target marks the
   * bindings as already cleared.
   */
  protected static class InnerUnbinder<T extends com.ixronex.oranges.adapter.SheQuRecyclerAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each findRequiredViewAsType call finds the view by id and casts it to the given class; the
     * quoted field text is only used in the error message when the view is missing or has the
     * wrong type.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundAngleImageView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
      target.txtType = finder.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
      target.txtContent = finder.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", ExpandableTextView.class);
      // The expandable_text id is looked up in the same source as txt_content, so the row layout
      // must contain both views.
      target.mExpandable_text = finder.findRequiredViewAsType(source, R.id.expandable_text, "field 'mExpandable_text'", TextView.class);
      target.recyclerViewImg = finder.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recyclerViewImg'", RecyclerView.class);
      target.llShop = finder.findRequiredViewAsType(source, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
      target.ivShop = finder.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", SimpleDraweeView.class);
      target.txtShopName = finder.findRequiredViewAsType(source, R.id.txt_shop_name, "field 'txtShopName'", TextView.class);
      target.txtShopContent = finder.findRequiredViewAsType(source, R.id.txt_shop_content, "field 'txtShopContent'", TextView.class);
      target.txtZan = finder.findRequiredViewAsType(source, R.id.txt_zan, "field 'txtZan'", TextView.class);
      target.txtComment = finder.findRequiredViewAsType(source, R.id.txt_comment, "field 'txtComment'", TextView.class);
      target.txtDel = finder.findRequiredViewAsType(source, R.id.txt_del, "field 'txtDel'", TextView.class);
      target.mItem = finder.findRequiredViewAsType(source, R.id.shequ_item, "field 'mItem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
      // The field is read into a local copy first, so the null check and all the clearing below
      // work on one reference.
      T target = this.target;
      // A second unbind on the same unbinder throws here, because the reference is set to null at
      // the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivIcon = null;
      target.txtName = null;
      target.txtTime = null;
      target.txtType = null;
      target.txtContent = null;
      target.mExpandable_text = null;
      target.recyclerViewImg = null;
      target.llShop = null;
      target.ivShop = null;
      target.txtShopName = null;
      target.txtShopContent = null;
      target.txtZan = null;
      target.txtComment = null;
      target.txtDel = null;
      target.mItem = null;

      // Dropping the reference is the step that makes any later unbind call fail with the
      // exception above.
      this.target = null;
    }
  }
}
