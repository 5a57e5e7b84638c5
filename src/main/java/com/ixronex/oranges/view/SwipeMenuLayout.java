/*
 * A row that reveals menu buttons by horizontal dragging: the first child fills the width, and the
 * other children are placed just off the right edge or, when leftSwipe is false, just off the left
 * edge. Dragging changes the layout's own scroll offset, held between 0 and the menus' combined
 * width (or its negative), and on release it snaps open or shut. The gesture is taken from the
 * children once the finger has moved horizontally past the touch slop, and the parent is then told
 * not to take it until release. When ios is on and the menu is open, a touch on the content is
 * taken by this layout so a tap closes the menu instead of reaching the content.
 */
package com.ixronex.oranges.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 侧滑菜单行：第一个子视图是内容（占满宽度），其余子视图是菜单按钮，排在内容右侧（leftSwipe）或左侧；
 * 横向拖动露出菜单，松手时过半展开、否则收起。ios 为 true 时菜单展开期间点内容只收起菜单。
 */
public class SwipeMenuLayout extends ViewGroup {

    private boolean ios = true;
    private boolean leftSwipe = true;
    /**
     * Sum of the visible menu children's widths, recomputed on every measure.
     */
    private int menuWidth;
    private float downX;
    /**
     * Last x used for scrolling; downX stays at the touch start for the slop checks.
     */
    private float lastX;
    private boolean dragging;
    private final int touchSlop;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public SwipeMenuLayout setIos(boolean ios) {
        this.ios = ios;
        return this;
    }

    public SwipeMenuLayout setLeftSwipe(boolean leftSwipe) {
        this.leftSwipe = leftSwipe;
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                // The content child takes exactly the given width and its height becomes the row's
                // height; menu children are then forced to that same height.
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
                height = child.getMeasuredHeight();
            } else {
                measureChild(child, MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                menuWidth += child.getMeasuredWidth();
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        // Menu children start at x = width, just past the content, for right-side menus, or at
        // -menuWidth for left-side ones, then run side by side.
        int left = leftSwipe ? width : 0;
        if (!leftSwipe) {
            left = -menuWidth;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (i == 0) {
                child.layout(0, 0, child.getMeasuredWidth(), child.getMeasuredHeight());
            } else {
                child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
                left += child.getMeasuredWidth();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                // When open in ios mode, a down over the content is intercepted so the content
                // never sees the tap.
                if (ios && getScrollX() != 0 && isOnContent(ev)) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (!dragging) {
                    return true;
                }
                // A finger moving left raises the scroll offset: with lastX 300 and x 280, the
                // scroll goes up by 20 and the right menu slides in by 20px.
                int next = (int) (getScrollX() + lastX - ev.getX());
                lastX = ev.getX();
                int min = leftSwipe ? 0 : -menuWidth;
                int max = leftSwipe ? menuWidth : 0;
                scrollTo(Math.max(min, Math.min(max, next)), 0);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release without a drag closes the menu, which is how a tap closes it in ios
                // mode.
                if (!dragging) {
                    scrollTo(0, 0);
                } else {
                    // Snaps open only past half the menu width: with menuWidth 200, releasing at
                    // 120 opens to 200, while 100 or less closes.
                    boolean open = Math.abs(getScrollX()) > menuWidth / 2;
                    scrollTo(open ? (leftSwipe ? menuWidth : -menuWidth) : 0, 0);
                }
                dragging = false;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isOnContent(MotionEvent ev) {
        // Converts the touch into content coordinates, where the content occupies 0 to width. With
        // width 1000 and scroll 200, a touch at 700 maps to 900 (content) and one at 850 maps to
        // 1050 (menu).
        float x = ev.getX() + getScrollX();
        return x >= 0 && x < getWidth();
    }
}
