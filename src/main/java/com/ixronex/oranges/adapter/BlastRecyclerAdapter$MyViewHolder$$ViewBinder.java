/*
 * Connects each view field of the list row holder to the view with the matching id in the row
 * layout, and later clears those fields. bind() does no lookup itself; it builds an InnerUnbinder,
 * whose constructor finds every view and keeps the holder. unbind() sets the same fields back to
 * null and forgets the holder, so the calls must come in the order bind then unbind, and unbind
 * only once per bind.
 */
package com.ixronex.oranges.adapter;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.RoundAngleImageView;
import com.ixronex.oranges.view.TimerTextView;

public class BlastRecyclerAdapter$MyViewHolder$$ViewBinder<T extends BlastRecyclerAdapter.MyViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends BlastRecyclerAdapter.MyViewHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws when the id is absent from the source or the view there is not of the
     * given class, so a layout missing any of these ids fails when the holder is built rather than
     * on first use. The quoted text names the field in that error.
     */
    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundAngleImageView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.txtContent = finder.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
      target.txtTimeLabel = finder.findRequiredViewAsType(source, R.id.txt_time_label, "field 'txtTimeLabel'", TextView.class);
      target.txtCountdown = finder.findRequiredViewAsType(source, R.id.txt_countdown, "field 'txtCountdown'", TimerTextView.class);
      target.llYsq = finder.findRequiredViewAsType(source, R.id.ll_ysq, "field 'llYsq'", LinearLayout.class);
      target.recyclerViewImg = finder.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recyclerViewImg'", RecyclerView.class);
      target.txtBtn1 = finder.findRequiredViewAsType(source, R.id.txt_btn_1, "field 'txtBtn1'", TextView.class);
      target.txtBtn2 = finder.findRequiredViewAsType(source, R.id.txt_btn_2, "field 'txtBtn2'", TextView.class);
      target.txtBtn3 = finder.findRequiredViewAsType(source, R.id.txt_btn_3, "field 'txtBtn3'", TextView.class);
      target.mBlast_bottom = finder.findRequiredViewAsType(source, R.id.ll_blast_bottom, "field 'mBlast_bottom'", LinearLayout.class);
      target.mPredict_bottom = finder.findRequiredViewAsType(source, R.id.ll_predict_bottom, "field 'mPredict_bottom'", LinearLayout.class);
      target.mConsultBtn = finder.findRequiredViewAsType(source, R.id.txt_btn_consult, "field 'mConsultBtn'", TextView.class);
      target.mShareBtn = finder.findRequiredViewAsType(source, R.id.txt_btn_share, "field 'mShareBtn'", TextView.class);
      target.txtLabel1 = finder.findRequiredViewAsType(source, R.id.label_item, "field 'txtLabel1'", TextView.class);
      target.txtLabel2 = finder.findRequiredViewAsType(source, R.id.label_item2, "field 'txtLabel2'", TextView.class);
      target.txtLabel3 = finder.findRequiredViewAsType(source, R.id.label_item3, "field 'txtLabel3'", TextView.class);
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call fails here instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      // Nulling the fields lets the row's views be released even while the holder object itself
      // stays referenced.
      target.ivIcon = null;
      target.txtName = null;
      target.txtContent = null;
      target.txtTimeLabel = null;
      target.txtCountdown = null;
      target.llYsq = null;
      target.recyclerViewImg = null;
      target.txtBtn1 = null;
      target.txtBtn2 = null;
      target.txtBtn3 = null;
      target.mBlast_bottom = null;
      target.mPredict_bottom = null;
      target.mConsultBtn = null;
      target.mShareBtn = null;
      target.txtLabel1 = null;
      target.txtLabel2 = null;
      target.txtLabel3 = null;

      // Clearing the target is what makes the check above fail on any later call.
      this.target = null;
    }
  }
}
