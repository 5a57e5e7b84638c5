/*
 * Shows a tab strip and pager with one OfficialFragment page per category, all sharing a single
 * pull-to-refresh layout. initData posts request 257, and the case for 257 in handleMessage parses
 * the category lists, builds tab titles from cateList and calls initTab to create the pages and
 * attach the adapter and tabs. Refresh and load-more gestures are passed to the page currently
 * shown. Page changes stop playing videos and reset the no-more-data state. The right-hand icon
 * opens the publish screen with the category list.
 */
package com.ixronex.oranges.fragment;

import android.content.Intent;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.ixronex.oranges.R;
import com.ixronex.oranges.activity.PublishActivity;
import com.ixronex.oranges.base.BaseFragment;
import com.ixronex.oranges.bean.CateBean;
import com.ixronex.oranges.constant.UrlUtils;
import com.ixronex.oranges.fragment.community.OfficialFragment;
import com.ixronex.oranges.util.FastJsonTools;
import com.ixronex.oranges.util.StringUtils;
import com.ixronex.oranges.util.ToastUtil;
import com.ixronex.oranges.widgets.CustomRefreshHeader;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp)
    ViewPager vp;

    private String[] titles;
    /**
     * Created by the first initTab and only appended to; its size is the adapter's page count.
     */
    public List<Fragment> fragments = null;

    private HomeTableAdapter fixPagerAdapter;
    private List<CateBean> cateList;
    private List<CateBean> cateList1;

    int qq = 0;


    @Override
    protected int setContentViewById() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initView(View rootView) {
        refreshLayout.setRefreshHeader(new CustomRefreshHeader(mContext));

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {


            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader footer, boolean success) {
                super.onHeaderFinish(footer, success);

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more goes to the current page through onMyReflash(false), and the footer is
                // closed after 2000 ms whether or not that page has finished.
                if (fixPagerAdapter != null && vp != null && fixPagerAdapter.getCount() > 0) {

                    // The cast holds because initTab and getItem add only OfficialFragment
                    // instances.
                    OfficialFragment currentFragment = (OfficialFragment) fixPagerAdapter.getItem(vp.getCurrentItem());
                    currentFragment.onMyReflash(false);
                    refreshLayout.finishLoadMore(2000);
                } else {
                    Log.e("fixPagerAdapter||vp", "空OnLoadMore-----》");

                }

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same guard as load-more, but with no pages yet finishRefresh is never called
                // here.
                if (fixPagerAdapter != null && vp != null && fixPagerAdapter.getCount() > 0) {
                    OfficialFragment currentFragment = (OfficialFragment) fixPagerAdapter.getItem(vp.getCurrentItem());
                    //由当前页的 fragment 自己刷新数据
                    currentFragment.onMyReflash(true);
                    refreshLayout.finishRefresh(2000);
                }

            }
        });
        // Starts empty, so a reply without a usable list gives zero titles and zero tabs rather
        // than failing at cateList.size().
        cateList = new ArrayList<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so the tracked page time covers only the period while
        // the fragment is resumed.
        MobclickAgent.onPageStart("CommunityFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("CommunityFragment");
    }


    /**
     * Needs titles to be filled to the same length as cateList first, as handleMessage does,
     * because the tab layout reads titles by page index.
     */
    private void initTab() {
        if (fragments == null) {
            fragments = new ArrayList<Fragment>();
        }
        for (int i = 0; i < cateList.size(); i++) {
            fragments.add(OfficialFragment.newInstance(cateList.get(i).getMid(), refreshLayout));
        }
        fixPagerAdapter = new HomeTableAdapter(getChildFragmentManager());
        vp.setAdapter(fixPagerAdapter);
        vp.setCurrentItem(0);
        // ViewPager treats limits below 1 as 1, so the neighbouring pages are still kept loaded.
        vp.setOffscreenPageLimit(0);
        tabLayout.setViewPager(vp, titles);
        tabLayout.setViewPager(vp, titles);

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Clears the no-more-data flag so the newly chosen page can load more again.
                refreshLayout.resetNoMoreData();
            }

            @Override
            public void onTabReselect(int position) {
                refreshLayout.resetNoMoreData();
            }
        });
        // Page events come back to the OnPageChangeListener methods of this fragment below.
        vp.setOnPageChangeListener(this);
    }

    @Override
    @OnClick(R.id.iv_right)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:

                // Hands the current categories to the publish screen; request code 1 tags the
                // result.
                it = new Intent(mContext, PublishActivity.class);
                it.putExtra("cates", (Serializable) cateList);
                startActivityForResult(it, 1);

                break;
        }
    }

    @Override
    protected void initData() {
        // Id 257 matches the case in handleMessage that parses the category reply.
        mHttpModeBase.xPost(257, UrlUtils.get_post_type(), true);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 256://请求失败；
                // For a failed request, msg.obj holds the text shown to the user.
                String str = (String) msg.obj;
                ToastUtil.show(mContext, str);
                break;
            case 257:
                try {
                    JSONObject jsonObject = new JSONObject((String) msg.obj);
                    // Status 1 means success; any other status shows the reply's message instead.
                    if (jsonObject.optInt("status") == 1) {
                        JSONObject result = jsonObject.optJSONObject("result");
                        // A list is taken only when it is non-empty and not a JSON boolean. For
                        // example, {"list": false} is skipped and the previous cateList is kept.
                        if (!StringUtils.isEmpty(result.optString("list")) && !(result.opt("list") instanceof Boolean)) {
                            cateList = FastJsonTools.getPersons(result.optString("list"), CateBean.class);
                        }
                        if (!StringUtils.isEmpty(result.optString("list1")) && !(result.opt("list1") instanceof Boolean)) {
                            cateList1 = FastJsonTools.getPersons(result.optString("list1"), CateBean.class);
                        }
                        // Titles follow cateList order, so three categories fill titles[0..2] and
                        // tab i shows the content of category i.
                        titles = new String[cateList.size()];
                        for (int i = 0; i < cateList.size(); i++) {
                            titles[i] = cateList.get(i).getContent();
                        }

                        initTab();
                    } else {

                        ToastUtil.show(mContext, jsonObject.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Moving to another page stops any video still playing from the page just left.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Runs on every drag, settle and idle change, so a page never keeps a stale no-more-data
        // state while swiping.
        refreshLayout.resetNoMoreData();
    }

    /**
     * Serves pages from the fragments list; the empty destroyItem leaves pages that have been
     * created in place.
     */
    class HomeTableAdapter extends FragmentPagerAdapter {
        public HomeTableAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments.get(position) == null) {
                String mid = cateList.get(position).getMid();
                fragments.add(OfficialFragment.newInstance(mid, refreshLayout));
            }
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexed like fragments, so titles must have at least as many entries as there are
            // pages.
            return titles[position];
        }

        /**
         * 不销毁页面，已加载的 Fragment 保持不变。
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }
    }

}
