/*
 * Finds each view of one community feed row by its id in the given source, casts it to the field's
 * declared type, and stores it in the matching field of the row holder. bind does every lookup at
 * once by building an InnerUnbinder, and the unbinder it returns is the only way to release those
 * views. unbind sets every bound field back to null and then forgets the holder, so each binding
 * can be cleared only once.
 */
package com.ixronex.oranges.fragment.community;

import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import cn.jzvd.JZVideoPlayerStandard;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;
import com.ixronex.oranges.view.CircleImageView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class OfficialAdapter$MyViewHolder$$ViewBinder<T extends com.ixronex.oranges.fragment.community.OfficialAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The holder's fields are filled before this returns, so the caller can use them as soon as
    // bind completes.
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends com.ixronex.oranges.fragment.community.OfficialAdapter.MyViewHolder> implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    protected T target;

    /**
     * Each lookup is required: ButterKnife fails the bind if the id is not found in the source or
     * the view is not of the requested class. The quoted field name only labels that failure.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", CircleImageView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtTime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
      target.txtType = finder.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);
      target.txtContent = finder.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", ExpandableTextView.class);
      // The ExpandableTextView library gives its inner text view the id expandable_text, so this
      // field reaches the text view inside txtContent and not a separate row view.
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
      target.mCommentRecycler = finder.findRequiredViewAsType(source, R.id.comment_recycler, "field 'mCommentRecycler'", RecyclerView.class);
      target.mImage_Relative = finder.findRequiredViewAsType(source, R.id.relative_title_image, "field 'mImage_Relative'", ConstraintLayout.class);
      target.mTitle_image = finder.findRequiredViewAsType(source, R.id.title_image, "field 'mTitle_image'", ImageView.class);
      target.mVideo_icon = finder.findRequiredViewAsType(source, R.id.videoplayer, "field 'mVideo_icon'", JZVideoPlayerStandard.class);
      target.mIcon_offical = finder.findRequiredViewAsType(source, R.id.icon_offical, "field 'mIcon_offical'", ImageView.class);
    }

    @Override
    public void unbind() {
      // Reads the field into a local so the null check and the clearing below all use the same
      // reference.
      T target = this.target;
      // A second unbind, or one after the target was cleared, ends here with an exception and
      // changes nothing.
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
      target.mCommentRecycler = null;
      target.mImage_Relative = null;
      target.mTitle_image = null;
      target.mVideo_icon = null;
      target.mIcon_offical = null;

      // Cleared last, only after every view field is null, so the holder is fully released before
      // the unbinder drops it.
      this.target = null;
    }
  }
}
