/*
 * Backs a ViewPager whose page count is the length of the titles array. Each page is an
 * OfficialFragment built from the CateBean at the same index and handed the shared
 * SmartRefreshLayout. Before the pager asks for pages, setTitles and setCates must be called, with
 * no fewer categories than titles. destroyItem does nothing, and setPrimaryItem records the shown
 * page for getCurrentFragment.
 */
package com.ixronex.oranges.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ixronex.oranges.bean.CateBean;
import com.ixronex.oranges.fragment.community.OfficialFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class SheQuFixPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = null;
    private String[] titles;
    private List<CateBean> cateList;
    Context mContext;

    private SmartRefreshLayout smartRefreshLayout;

    public SheQuFixPagerAdapter(Context mContext, FragmentManager fm, SmartRefreshLayout smartRefreshLayout) {
        super(fm);
        this.mContext = mContext;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setCates(List<CateBean> cateList) {
        this.cateList = cateList;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The category's mid is passed to OfficialFragment.newInstance with null as the second
        // argument. FragmentPagerAdapter calls getItem only when its FragmentManager holds no
        // fragment for this position yet.
        OfficialFragment fragment = OfficialFragment.newInstance(cateList.get(position).getMid(), null);
        // Every page gets the same refresh layout instance, which the caller passed to the
        // constructor.
        fragment.smartRefreshLayout = this.smartRefreshLayout;
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // Titles decide the page count, so getItem reads cateList at indices up to titles.length -
        // 1.
        return titles.length;
    }

    /**
     * 不销毁Fragment
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    /**
     * 重写instantiateItem方法，出现异常时继续抛出
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = null;
        try {
            // The catch throws the same exception again, so any failure propagates just as it
            // would from the superclass call.
            fragment = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            throw e;
        }
        return fragment;
    }

    private OfficialFragment currentFragment;

    /**
     * 重写setPrimaryItem方法，获取到当前的Fragment对象
     */
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem only returns OfficialFragment instances.
        currentFragment = (OfficialFragment)object;
        super.setPrimaryItem(container, position, object);
    }

    /**
     * 返回当前的Fragment对象
     */
    public OfficialFragment getCurrentFragment() {
        // Returns null until the pager first calls setPrimaryItem.
        return currentFragment;
    }
}
