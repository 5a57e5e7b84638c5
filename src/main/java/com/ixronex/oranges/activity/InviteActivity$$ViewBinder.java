/*
 * Attaches InviteActivity's five display views (title, QR image, avatar, name and invite-code
 * text) and routes clicks on the back icon and the invite text to the same onClick, which tells
 * them apart by view id. Both click listeners are debouncing listeners. unbind nulls every field
 * and detaches both listeners, and a second call throws IllegalStateException.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ixronex.oranges.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends InviteActivity> implements Unbinder {
    protected T target;

    /**
     * This field and the next hold the two clickable views so that unbind can clear their
     * listeners.
     */
    private View view2131231658;

    private View view2131232923;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      // findRequiredViewAsType fails if the layout lacks the id or if the view is not of the
      // requested class.
      target.ivCode = finder.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
      target.ivIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", SimpleDraweeView.class);
      target.txtName = finder.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
      target.tvInviteCode = finder.findRequiredViewAsType(source, R.id.txt_invite_code, "field 'tvInviteCode'", TextView.class);
      view2131231658 = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131231658.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      // The invite text shares the activity's onClick with the back icon; the switch on the view
      // id in onClick decides the action.
      view2131232923 = finder.findRequiredView(source, R.id.txt_invite, "method 'onClick'");
      view2131232923.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    }

    @Override
    public void unbind() {
      T target = this.target;
      // A null target means the bindings were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.ivCode = null;
      target.ivIcon = null;
      target.txtName = null;
      target.tvInviteCode = null;

      // Listeners are removed before the view references are dropped so the views no longer call
      // back into the activity.
      view2131231658.setOnClickListener(null);
      view2131231658 = null;
      view2131232923.setOnClickListener(null);
      view2131232923 = null;

      this.target = null;
    }
  }
}
