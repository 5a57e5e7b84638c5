/*
 * Shows a fixed list of given fragments as pager pages, with titles from titles. The page count is
 * titles.length while pages come from fragments, so setFragments and setTitles must both be called
 * before use, and fragments needs at least as many entries as titles. destroyItem does nothing, so
 * pages once created stay attached.
 */
package com.ixronex.oranges.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class IndexFixPagerAdapter extends FragmentPagerAdapter {
    //管理子Fragment
    private String[] titles;
    private List<Fragment> fragments = null;

    public IndexFixPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    public void setTitles(String[] titles) {
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        //根据位置返回对应的Fragment实例
        return fragments.get(position);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        //标记ViewPager的当前页面
        super.setPrimaryItem(container, position, object);
    }

    @Override
    public int getCount() {
        //返回fragment页的数量
        return titles.length;
    }

    /**
     * Any exception is rethrown unchecked, so a null page is never returned.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment f = null;
        try {
            f = (Fragment) super.instantiateItem(container, position);
        } catch (Exception e) {
            throw new IllegalStateException("Cannot instantiate page " + position, e);
        }
        return f;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面，保留已创建的Fragment
    }

    @Override
    public CharSequence getPageTitle(int position) {
        //设置Fragment页的标题
        return titles[position];
    }
}
