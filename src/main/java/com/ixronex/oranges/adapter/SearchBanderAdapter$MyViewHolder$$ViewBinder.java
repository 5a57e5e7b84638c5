/*
 * Copies each of the nineteen @BindView fields of a SearchBanderAdapter.MyViewHolder out of an
 * inflated row, and later sets them back to null. bind creates an InnerUnbinder, whose constructor
 * does every lookup through the Finder right away. The returned Unbinder keeps the holder so that
 * unbind can clear the same fields. A second unbind on the same object throws.
 */
package com.ixronex.oranges.adapter;

import android.widget.ImageView;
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class SearchBanderAdapter$MyViewHolder$$ViewBinder<T extends SearchBanderAdapter.MyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // Nothing is cached here, so each call to bind looks up every view again. The caller keeps
        // the returned Unbinder if it wants to release the views later.
        return new InnerUnbinder<>(target, finder, source);
    }
    
    protected static class InnerUnbinder<T extends SearchBanderAdapter.MyViewHolder> implements Unbinder {
        /**
         * Set to null on the first unbind, and that null marks the binding as cleared.
         */
        protected T target;
        
        /**
         * The target field is set before any lookup. If a lookup fails partway through, the fields
         * assigned up to that point stay set on the holder.
         */
        protected InnerUnbinder(T target, Finder finder, Object source) {
            this.target = target;
            
            // findRequiredViewAsType fails when the id is missing from source or the view has the
            // wrong type. The quoted field name is the description that appears in that failure
            // message.
            target.ivIcon = (RoundAngleImageView) finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundAngleImageView.class);
            target.txtName = (TextView) finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
            target.ivSc = (ImageView) finder.findRequiredViewAsType(source, R.id.iv_collection, "field 'ivSc'", ImageView.class);
            target.txtContent = (ExpandableTextView) finder.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", ExpandableTextView.class);
            target.rlTime = (RelativeLayout) finder.findRequiredViewAsType(source, R.id.rl_time, "field 'rlTime'", RelativeLayout.class);
            target.txtTimeLabel = (TextView) finder.findRequiredViewAsType(source, R.id.txt_time_label, "field 'txtTimeLabel'", TextView.class);
            target.txtCountdown = (TimerTextView) finder.findRequiredViewAsType(source, R.id.txt_countdown, "field 'txtCountdown'", TimerTextView.class);
            target.llPrice = (LinearLayout) finder.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
            target.txtPrice = (TextView) finder.findRequiredViewAsType(source, R.id.txt_price, "field 'txtPrice'", TextView.class);
            target.txtOldPrice = (TextView) finder.findRequiredViewAsType(source, R.id.txt_old_price, "field 'txtOldPrice'", TextView.class);
            target.txtDgPrice = (TextView) finder.findRequiredViewAsType(source, R.id.txt_dg_price, "field 'txtDgPrice'", TextView.class);
            // The description string uses this field's name exactly as it stands, underscores
            // included, to match the holder.
            target.txt_dg_jianyi_price = (TextView) finder.findRequiredViewAsType(source, R.id.txt_dg_jianyi_price, "field 'txt_dg_jianyi_price'", TextView.class);
            target.llYsq = (LinearLayout) finder.findRequiredViewAsType(source, R.id.ll_ysq, "field 'llYsq'", LinearLayout.class);
            target.recyclerViewImg = (NineGridView) finder.findRequiredViewAsType(source, R.id.recycler_view_img, "field 'recyclerViewImg'", NineGridView.class);
            target.txtBtn2 = (TextView) finder.findRequiredViewAsType(source, R.id.txt_btn_2, "field 'txtBtn2'", TextView.class);
            target.txtBtn3 = (TextView) finder.findRequiredViewAsType(source, R.id.txt_btn_3, "field 'txtBtn3'", TextView.class);
            target.llSpec = (LinearLayout) finder.findRequiredViewAsType(source, R.id.ll_spec, "field 'llSpec'", LinearLayout.class);
            target.tagFlowLayout = (TagFlowLayout) finder.findRequiredViewAsType(source, R.id.flow_layout, "field 'tagFlowLayout'", TagFlowLayout.class);
            target.txtBuy = (TextView) finder.findRequiredViewAsType(source, R.id.txt_buy, "field 'txtBuy'", TextView.class);
        }
        
        @Override
        public void unbind() {
            // The field is copied to a local so that the null check and all the assignments below
            // act on one reference.
            T target = this.target;
            // Calling unbind twice reaches this line with null and throws IllegalStateException
            // instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            
            // Nulling each field drops the holder's references to the row's views. Every field
            // bound in the constructor is cleared here in the same order.
            target.ivIcon = null;
            target.txtName = null;
            target.ivSc = null;
            target.txtContent = null;
            target.rlTime = null;
            target.txtTimeLabel = null;
            target.txtCountdown = null;
            target.llPrice = null;
            target.txtPrice = null;
            target.txtOldPrice = null;
            target.txtDgPrice = null;
            target.txt_dg_jianyi_price = null;
            target.llYsq = null;
            target.recyclerViewImg = null;
            target.txtBtn2 = null;
            target.txtBtn3 = null;
            target.llSpec = null;
            target.tagFlowLayout = null;
            target.txtBuy = null;
            
            // This runs last, after the fields are cleared, so the next unbind call hits the check
            // above.
            this.target = null;
        }
    }
}
