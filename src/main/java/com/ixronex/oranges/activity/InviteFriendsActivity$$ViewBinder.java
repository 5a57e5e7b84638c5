/*
 * Binds the invite-friends screen's views into its fields and sends four clickable views to its
 * one onClick handler. bind creates an InnerUnbinder, and its constructor does every lookup
 * against source through the Finder, so a missing required view fails at bind time. The unbinder
 * keeps the four click views so that unbind can detach their listeners, and it nulls the target
 * fields. unbind may run only once for each bind.
 */
package com.ixronex.oranges.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.ixronex.oranges.view.ScrollViewContainListView;

public class InviteFriendsActivity$$ViewBinder<T extends com.ixronex.oranges.activity.InviteFriendsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  /**
   * Holds the target until unbind. The four View fields exist only so that unbind can clear
   * listeners on views the target does not itself keep.
   */
  protected static class InnerUnbinder<T extends com.ixronex.oranges.activity.InviteFriendsActivity> implements Unbinder {
    protected T target;

    private View tvShowAllView;

    private View ivLeftView;

    private View tvSharePosterView;

    private View tvShareLinkView;

    protected InnerUnbinder(T target, Finder finder, Object source) {
      this.target = target;

      View view;
      // Each findRequiredViewAsType call looks up the id in source and casts it to the given
      // class. The quoted text names the field in the error raised when the view is absent.
      target.txtTitle = finder.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
      target.mListView = finder.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ScrollViewContainListView.class);
      target.mInviteCode = finder.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteCode'", TextView.class);
      target.mInviteNumber = finder.findRequiredViewAsType(source, R.id.tv_invite_number, "field 'mInviteNumber'", TextView.class);
      target.mInviteMoney = finder.findRequiredViewAsType(source, R.id.tv_invite_money, "field 'mInviteMoney'", TextView.class);
      // This view both fills mTvShowAll and gets a click listener. It is therefore fetched once
      // with findRequiredView and then cast, instead of going through findRequiredViewAsType.
      view = finder.findRequiredView(source, R.id.tv_show_all, "field 'mTvShowAll' and method 'onClick'");
      target.mTvShowAll = (TextView) finder.castView(view, R.id.tv_show_all, "field 'mTvShowAll'");
      tvShowAllView = view;
      // DebouncingOnClickListener ignores repeat clicks that arrive before its reset runs, so a
      // fast double tap reaches target.onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mLlNotFriend = finder.findRequiredViewAsType(source, R.id.ll_not_friend, "field 'mLlNotFriend'", LinearLayout.class);
      target.mLlData = finder.findRequiredViewAsType(source, R.id.ll_data, "field 'mLlData'", LinearLayout.class);
      target.textView = finder.findRequiredViewAsType(source, R.id.text, "field 'textView'", TextView.class);
      // The back arrow is bound for clicks only, so no target field receives it.
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      ivLeftView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_share_invitation_poster, "method 'onClick'");
      tvSharePosterView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_share_invitation_link, "method 'onClick'");
      tvShareLinkView = view;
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
      // target doubles as the bound flag: a second unbind finds it null and throws instead of
      // touching views that were already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.txtTitle = null;
      target.mListView = null;
      target.mInviteCode = null;
      target.mInviteNumber = null;
      target.mInviteMoney = null;
      target.mTvShowAll = null;
      target.mLlNotFriend = null;
      target.mLlData = null;
      target.textView = null;

      // The anonymous listeners capture target, so they are removed here to keep the views from
      // holding the activity after unbind.
      tvShowAllView.setOnClickListener(null);
      tvShowAllView = null;
      ivLeftView.setOnClickListener(null);
      ivLeftView = null;
      tvSharePosterView.setOnClickListener(null);
      tvSharePosterView = null;
      tvShareLinkView.setOnClickListener(null);
      tvShareLinkView = null;

      this.target = null;
    }
  }
}
