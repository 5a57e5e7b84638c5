/*
 * A drawer panel with two tabs, each backed by a GoodListFragment (arguments 0 and 1) inside a
 * ViewPager linked to a tab strip. Construction pads the top by the status bar height, builds the
 * titles and fragments, and wires the adapter. The page listener is registered only while the view
 * is attached and refreshes a fragment when its page is selected. The close icon asks the hosting
 * context to toggle the drawer if it implements DrawOpenInterface. The context must be a
 * FragmentActivity, both for the adapter's fragment manager and for the padding call.
 */
package com.ixronex.oranges.widgets

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.ixronex.oranges.databinding.LeftOpenViewLayoutBinding
import com.ixronex.oranges.fragment.left.GoodListFragment
import com.ixronex.oranges.util.intef.DrawOpenInterface
import com.gyf.barlibrary.ImmersionBar

class DrawOpenLeftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: LeftOpenViewLayoutBinding by lazy {
        return@lazy LeftOpenViewLayoutBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
    private lateinit var titles: Array<String>

    /**
     * Starts empty and is replaced in initData; its order must match titles, since both are
     * indexed by page position.
     */
    private var fragmentList = arrayListOf<Fragment>()

    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                // The range guard skips indices outside the list; the cast holds because initData
                // fills the list only with GoodListFragment.
                if (position in 0..fragmentList.size - 1) {
                    (fragmentList.get(position) as GoodListFragment).onRefresh()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        }

    private fun initView() {
        // The status bar height is added as top padding so the panel content sits below the bar.
        this.setPadding(0, ImmersionBar.getStatusBarHeight(context as FragmentActivity), 0, 0)
        initData()
    }

    private fun initData() {
        titles = arrayOf("直播", "预告")
        fragmentList = arrayListOf(
            GoodListFragment.newInstance(0),
            GoodListFragment.newInstance(1)
        )
        binding.viewPager.adapter = fragmentAdapter
        // This runs before onAttachedToWindow adds the listener, so selecting page 0 here does not
        // call onRefresh.
        binding.viewPager.currentItem = 0
        binding.tabLayout.setViewPager(binding.viewPager, titles)
        binding.closeDrawIv.setOnClickListener {
            // An explicit cast is needed because context is a Java getter, which Kotlin cannot
            // smart-cast.
            if (context is DrawOpenInterface) {
                (context as DrawOpenInterface).operateDrawState()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Adding on attach and removing on detach keeps the listener from being registered twice
        // across reattachments.
        binding.viewPager.addOnPageChangeListener(pageChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.viewPager.removeOnPageChangeListener(pageChangeListener)
    }

    private fun getSupportFragmentManager(): FragmentManager {
        if (context is FragmentActivity) {
            return (context as FragmentActivity).supportFragmentManager
        } else {
            // The adapter initializer calls this before init, so a non-FragmentActivity context
            // fails here first.
            throw IllegalArgumentException("context is not fragmentActivity")
        }
    }

    /**
     * Property initializers and init blocks run in source order; this must stay above init, or
     * initData would see a null adapter.
     */
    private val fragmentAdapter = object : FragmentStatePagerAdapter(getSupportFragmentManager()) {

        override fun getItem(position: Int): Fragment {
            return fragmentList.get(position)
        }

        override fun getCount(): Int {
            return fragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // titles and fragmentList both hold two entries, so every valid position has a title.
            return titles[position]
        }
    }

    init {
        initView()
    }

}
