/*
 * Connects the view holder's annotated fields to the views in an inflated row. bind builds an
 * InnerUnbinder, whose constructor looks up each view by id and assigns it to the target. unbind
 * later clears those same fields, and it can run only once per bind.
 */
package com.ixronex.oranges.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.RoundAngleImageView;
import com.ixronex.oranges.view.TimerTextView;

public class NoticeRecyclerAdapter$MyViewHolder$$ViewBinder<T extends NoticeRecyclerAdapter.MyViewHolder> implements ViewBinder<T> {
  /**
   * ButterKnife.bind reaches this from the holder constructor. All lookups happen eagerly here, so
   * a missing view shows up when the holder is created rather than when a field is first used.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends NoticeRecyclerAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup is required: if the layout lacks the id, or the view is not of the stated class,
     * the Finder throws and puts the quoted field name in its message. The row layout must
     * therefore contain all thirteen ids.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundAngleImageView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.ivSc = finder.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivSc'", ImageView.class);
      target.txtContent = finder.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
      target.txtTimeLabel = finder.findRequiredViewAsType(source, R.id.txt_time_label, "field 'txtTimeLabel'", TextView.class);
      target.txtCountdown = finder.findRequiredViewAsType(source, R.id.txt_countdown, "field 'txtCountdown'", TimerTextView.class);
      target.llYsq = finder.findRequiredViewAsType(source, R.id.ll_ysq, "field 'llYsq'", LinearLayout.class);
      target.recyclerViewImg = finder.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recyclerViewImg'", RecyclerView.class);
      target.txtEndTime = finder.findRequiredViewAsType(source, R.id.txt_end_time, "field 'txtEndTime'", TextView.class);
      target.txtPublishTime = finder.findRequiredViewAsType(source, R.id.txt_publish_time, "field 'txtPublishTime'", TextView.class);
      target.txtBtn1 = finder.findRequiredViewAsType(source, R.id.txt_btn_1, "field 'txtBtn1'", TextView.class);
      target.txtBtn2 = finder.findRequiredViewAsType(source, R.id.txt_btn_2, "field 'txtBtn2'", TextView.class);
      target.txtBtn3 = finder.findRequiredViewAsType(source, R.id.txt_btn_3, "field 'txtBtn3'", TextView.class);
    }

    @Override public void unbind() {
      // The field is read into a local so the null check and the clearing act on one reference. A
      // second unbind throws instead of silently doing nothing.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.ivIcon = null;
      target.txtName = null;
      target.ivSc = null;
      target.txtContent = null;
      target.txtTimeLabel = null;
      target.txtCountdown = null;
      target.llYsq = null;
      target.recyclerViewImg = null;
      target.txtEndTime = null;
      target.txtPublishTime = null;
      target.txtBtn1 = null;
      target.txtBtn2 = null;
      target.txtBtn3 = null;

      // Dropping the reference releases the holder and also arms the guard above for any later
      // call.
      this.target = null;
    }
  }
}
