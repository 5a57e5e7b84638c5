/*
 * Supplies one LiveFragment page per category for a pager, with the page count and tab titles
 * taken from titles. getItem builds each page from the category's mid and the shared refresh
 * layout; setPrimaryItem records the shown page for getCurrentFragment; destroyItem does nothing,
 * so pages once made stay attached. setTitles and setCates must be called, with matching lengths,
 * before the pager asks for pages.
 */
package com.ixronex.oranges.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.ixronex.oranges.bean.TitleBean;
import com.ixronex.oranges.fragment.child.LiveFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class HomeTableAdapter extends FragmentPagerAdapter {
    //分类标题
    private String[] titles;
    private LiveFragment currentFragment;
    private List<Fragment> fragments = null;
    private List<TitleBean> cateList;
    SmartRefreshLayout refreshLayout;
    public HomeTableAdapter(FragmentManager fm,SmartRefreshLayout refreshLayout) {
        super(fm);
        this.refreshLayout =refreshLayout;
    }
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }
    public void setCates(List<TitleBean> catelist) {
        this.cateList = catelist;
    }
    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The mid must parse as a decimal int, e.g. "12" gives 12; anything else throws
        // NumberFormatException.
        return LiveFragment.newInstance(Integer.parseInt(cateList.get(position).getMid()),refreshLayout);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // The cast holds because getItem only creates LiveFragment pages; the value is null until
        // the pager first picks a page.
        currentFragment= (LiveFragment) object;
        super.setPrimaryItem(container, position, object);
    }

    public LiveFragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = null;
        try {
            // Any exception is passed on to the caller rather than returning a null page.
            f = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面，保留已创建的Fragment
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

}
