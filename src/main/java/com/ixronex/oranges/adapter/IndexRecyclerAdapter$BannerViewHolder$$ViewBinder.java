/*
 * Attaches each view field of a BannerViewHolder to the view with the matching id in a layout, and
 * clears those fields again on unbind. bind only creates an InnerUnbinder, whose constructor does
 * every lookup through the given Finder, so all fields are set by the time bind returns. The
 * returned Unbinder is the handle for releasing the views. It works once: the first unbind nulls
 * its target reference, and a second call fails at the guard.
 */
package com.ixronex.oranges.adapter;

import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.RoundAngleImageView;
import com.ixronex.oranges.view.TimerTextView;
import com.lzy.ninegrid.NineGridView;
import com.ms.square.android.expandabletextview.ExpandableTextView;

public class IndexRecyclerAdapter$BannerViewHolder$$ViewBinder<T extends IndexRecyclerAdapter.BannerViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Each bind call returns a fresh unbinder tied to this target, so every bound holder has its
    // own release handle.
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the bound holder from construction until unbind, which is the only place the reference
   * is dropped.
   */
  protected static class InnerUnbinder<T extends IndexRecyclerAdapter.BannerViewHolder> implements Unbinder {
    protected T target;

    /**
     * Every lookup is a required one, so a layout lacking one of these ids, or holding a view of
     * another type under it, fails here with a message naming the field from the third argument.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundAngleImageView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtContent = finder.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", ExpandableTextView.class);
      target.txtTimeLabel = finder.findRequiredViewAsType(source, R.id.txt_time_label, "field 'txtTimeLabel'", TextView.class);
      target.txtCountdown = finder.findRequiredViewAsType(source, R.id.txt_countdown, "field 'txtCountdown'", TimerTextView.class);
      target.llYsq = finder.findRequiredViewAsType(source, R.id.ll_ysq, "field 'llYsq'", LinearLayout.class);
      target.roundViewImg = finder.findRequiredViewAsType(source, R.id.round_view_img, "field 'roundViewImg'", RoundAngleImageView.class);
      target.recyclerViewImg = finder.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recyclerViewImg'", NineGridView.class);
      target.txtBtn1 = finder.findRequiredViewAsType(source, R.id.txt_btn_1, "field 'txtBtn1'", TextView.class);
      target.txtBtn2 = finder.findRequiredViewAsType(source, R.id.txt_btn_2, "field 'txtBtn2'", TextView.class);
      target.txtBtn3 = finder.findRequiredViewAsType(source, R.id.txt_btn_3, "field 'txtBtn3'", TextView.class);
      target.txtBtn4 = finder.findRequiredViewAsType(source, R.id.txt_btn_4, "field 'txtBtn4'", TextView.class);
      // The three label fields map to the ids label_item, label_item2 and label_item3, not to ids
      // shaped like their field names.
      target.txtLabel1 = finder.findRequiredViewAsType(source, R.id.label_item, "field 'txtLabel1'", TextView.class);
      target.txtLabel2 = finder.findRequiredViewAsType(source, R.id.label_item2, "field 'txtLabel2'", TextView.class);
      target.txtLabel3 = finder.findRequiredViewAsType(source, R.id.label_item3, "field 'txtLabel3'", TextView.class);
      target.mBlast_bottom = finder.findRequiredViewAsType(source, R.id.ll_blast_bottom, "field 'mBlast_bottom'", RelativeLayout.class);
      target.mPredict_bottom = finder.findRequiredViewAsType(source, R.id.ll_predict_bottom, "field 'mPredict_bottom'", RelativeLayout.class);
      target.mState = finder.findRequiredViewAsType(source, R.id.txt_time_state, "field 'mState'", TextView.class);
      target.mtime = finder.findRequiredViewAsType(source, R.id.txt_time, "field 'mtime'", TextView.class);
      target.rl_inorder_onclick = finder.findRequiredViewAsType(source, R.id.rl_inorder_onclick, "field 'rl_inorder_onclick'", FrameLayout.class);
      target.expandable_text = finder.findRequiredViewAsType(source, R.id.expandable_text, "field 'expandable_text'", TextView.class);
      target.tx_yubo_order = finder.findRequiredViewAsType(source, R.id.tx_yubo_order, "field 'tx_yubo_order'", TextView.class);
      target.mTvCommodityCount = finder.findRequiredViewAsType(source, R.id.txt_commodity_count, "field 'mTvCommodityCount'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran; a repeated call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling every field drops the holder's references to the inflated views.
      target.ivIcon = null;
      target.txtName = null;
      target.txtContent = null;
      target.txtTimeLabel = null;
      target.txtCountdown = null;
      target.llYsq = null;
      target.roundViewImg = null;
      target.recyclerViewImg = null;
      target.txtBtn1 = null;
      target.txtBtn2 = null;
      target.txtBtn3 = null;
      target.txtBtn4 = null;
      target.txtLabel1 = null;
      target.txtLabel2 = null;
      target.txtLabel3 = null;
      target.mBlast_bottom = null;
      target.mPredict_bottom = null;
      target.mState = null;
      target.mtime = null;
      target.rl_inorder_onclick = null;
      target.expandable_text = null;
      target.tx_yubo_order = null;
      target.mTvCommodityCount = null;

      // Cleared last, after all fields, so a later unbind call trips the guard above.
      this.target = null;
    }
  }
}
