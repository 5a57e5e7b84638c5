package com.ixronex.oranges.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.ixronex.oranges.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return new InnerUnbinder<>(target, finder, source);
  }

  protected static class InnerUnbinder<T extends IndexFragment> implements Unbinder {
    private View view2131690074;

    private View view2131690114;

    private View view2131690122;

    private View view2131690125;

    protected T target;

    protected InnerUnbinder(final T target, Finder finder, Object source) {
      this.target = target;

      View view;
      target.tabLayout = finder.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
      target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
      target.banner = finder.findRequiredViewAsType(source, R.id.live_banner, "field 'banner'", Banner.class);
      target.index_titel = finder.findRequiredViewAsType(source, R.id.index_titel, "field 'index_titel'", RelativeLayout.class);
      target.vp = finder.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
      view = finder.findRequiredView(source, R.id.et_search, "field 'et_search' and method 'onClick'");
      target.et_search = finder.castView(view, R.id.et_search, "field 'et_search'");
      view2131690114 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.mNotRead = finder.findRequiredViewAsType(source, R.id.message_item_notread, "field 'mNotRead'", TextView.class);
      target.mImg_msg = finder.findRequiredViewAsType(source, R.id.message_item_image, "field 'mImg_msg'", ImageView.class);
      view = finder.findRequiredView(source, R.id.coupon_icon, "field 'mCoupon_icon' and method 'onClick'");
      target.mCoupon_icon = finder.castView(view, R.id.coupon_icon, "field 'mCoupon_icon'");
      view2131690122 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      target.nodata_re = finder.findRequiredViewAsType(source, R.id.nodata_re, "field 'nodata_re'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.iv_left, "method 'onClick'");
      view2131690074 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_right, "method 'onClick'");
      view2131690125 = view;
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
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      target.tabLayout = null;
      target.refreshLayout = null;
      target.banner = null;
      target.index_titel = null;
      target.vp = null;
      target.et_search = null;
      target.mNotRead = null;
      target.mImg_msg = null;
      target.mCoupon_icon = null;
      target.nodata_re = null;

      view2131690114.setOnClickListener(null);
      view2131690114 = null;
      view2131690122.setOnClickListener(null);
      view2131690122 = null;
      view2131690074.setOnClickListener(null);
      view2131690074 = null;
      view2131690125.setOnClickListener(null);
      view2131690125 = null;

      this.target = null;
    }
  }
}
