// Stand-in for SimpleRefreshLayout, the class missing from the bundled com.tallalin.simplerefreshlayout
// package (beside its IHeaderWrapper / IFooterWrapper / IBottomWrapper); written from its callers.
package com.tallalin.simplerefreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Pull-to-refresh container. Its content is the first child from the layout; the header wrapper sits above it, the footer and bottom
 * wrappers below. Pulling down past the header height calls onRefresh, pulling up past the footer
 * height calls onLoadMore; after showNoMore(true) a pull-up shows the bottom view instead, until the
 * next refresh. With scrolling enabled, a direction whose pull is disabled still follows the finger
 * and springs back without calling anything.
 */
public class SimpleRefreshLayout extends ViewGroup {

    /**
     * Both callbacks fire only after the layout has moved into its open state. The caller must end
     * them with onRefreshComplete or onLoadMoreComplete, since no new drag starts while either is
     * running.
     */
    public interface OnSimpleRefreshListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Stays null if the layout is built in code without children, and then no drag ever starts.
     */
    private View mContent;
    private IHeaderWrapper mHeader;
    private IFooterWrapper mFooter;
    private IBottomWrapper mBottom;
    private OnSimpleRefreshListener mListener;
    private boolean mPullDownEnable = true, mPullUpEnable = true, mScrollEnable = true;
    private boolean mRefreshing, mLoading, mNoMore, mDragging, mPullDown, mReleasable;
    /**
     * A translation shared by every child: a positive value reveals the header above, a negative
     * one the footer and bottom view below.
     */
    private int mOffset;
    /**
     * Reset when a drag starts, so the offset counts from that point rather than from the original
     * touch.
     */
    private float mDownY;
    private final int mTouchSlop;

    public SimpleRefreshLayout(Context context) {
        this(context, null);
    }

    public SimpleRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) mContent = getChildAt(0);
    }

    public void setPullDownEnable(boolean enable) {
        mPullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        mPullUpEnable = enable;
    }

    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }

    public void setHeaderView(IHeaderWrapper header) {
        if (mHeader != null) removeView(mHeader.getHeaderView());
        mHeader = header;
        // Added after the content, so getChildAt(0) in onFinishInflate is unaffected; onLayout
        // tells the header apart by identity, not by index.
        addView(header.getHeaderView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setFooterView(IFooterWrapper footer) {
        if (mFooter != null) removeView(mFooter.getFooterView());
        mFooter = footer;
        addView(footer.getFooterView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setBottomView(IBottomWrapper bottom) {
        if (mBottom != null) removeView(mBottom.getBottomView());
        mBottom = bottom;
        addView(bottom.getBottomView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Stays hidden until showNoMore(true); it shares the footer's slot below the content.
        bottom.getBottomView().setVisibility(INVISIBLE);
    }

    public void setOnSimpleRefreshListener(OnSimpleRefreshListener listener) {
        mListener = listener;
    }

    /** Ends a refresh, and a load-more if one is running, and closes header / footer. */
    public void onRefreshComplete() {
        // Cleared before onLoadMoreComplete so that its final move(0) is not skipped.
        mRefreshing = false;
        onLoadMoreComplete();
    }

    public void onLoadMoreComplete() {
        if (mLoading) {
            mLoading = false;
            if (mFooter != null) mFooter.pullUpFinish();
        }
        // If a refresh is still open, ending a load-more leaves the header showing.
        if (!mRefreshing) move(0);
    }

    /** true: no more to load; a pull-up shows the bottom view until the next refresh. */
    public void showNoMore(boolean noMore) {
        mNoMore = noMore;
        if (mBottom != null) mBottom.getBottomView().setVisibility(noMore ? VISIBLE : INVISIBLE);
        if (mFooter != null) mFooter.getFooterView().setVisibility(noMore ? INVISIBLE : VISIBLE);
        // Footer and bottom view are laid out at the same place, so when both exist exactly one of
        // them is visible.
        if (noMore && mBottom != null) mBottom.showBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the content sets the layout's size; the other children are measured so their
        // heights are ready for layout and for the release thresholds.
        int w = 0, h = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (child == mContent) {
                w = child.getMeasuredWidth();
                h = child.getMeasuredHeight();
            }
        }
        setMeasuredDimension(resolveSize(w + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(h + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The header hangs just above the top padding and every non-content child just below the
        // bottom padding, all outside the visible area until translated.
        int left = getPaddingLeft(), top = getPaddingTop(), bottom = b - t - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth(), ch = child.getMeasuredHeight();
            if (mHeader != null && child == mHeader.getHeaderView()) child.layout(left, top - ch, left + cw, top);
            else if (child == mContent) child.layout(left, top, left + cw, top + ch);
            else child.layout(left, bottom, left + cw, bottom + ch);
            // Reapplying the offset keeps an open header or footer in place across a relayout.
            child.setTranslationY(mOffset);
        }
    }

    private void move(int offset) {
        mOffset = offset;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setTranslationY(offset);
    }

    private static int height(View view) {
        // At least 1, so a view not yet laid out, with height 0, cannot make a drag releasable
        // from its very first pixel.
        return Math.max(view.getHeight(), 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        // Handling touches here, before the children see them, lets a drag take over even after
        // the content has consumed the down event.
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = e.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = e.getY() - mDownY;
                // A drag begins only when nothing is running, the content exists and the finger
                // has passed the touch slop.
                if (!mDragging && !mRefreshing && !mLoading && mContent != null && Math.abs(dy) > mTouchSlop) {
                    float x = e.getX() - mContent.getLeft(), y = e.getY() - mContent.getTop();
                    // Pulling down needs content that can no longer scroll up (direction -1), and
                    // pulling up needs content that can no longer scroll down; in either case that
                    // direction's pull or scrolling in general must be enabled.
                    if (dy > 0 && (mPullDownEnable || mScrollEnable) && !canScroll(mContent, -1, x, y)
                            || dy < 0 && (mPullUpEnable || mScrollEnable) && !canScroll(mContent, 1, x, y)) {
                        mDragging = true;
                        mPullDown = dy > 0;
                        mReleasable = false;
                        mDownY = e.getY();
                        if (mPullDown && mPullDownEnable && mHeader != null) mHeader.pullDown();
                        if (!mPullDown && mPullUpEnable && !mNoMore && mFooter != null) mFooter.pullUp();
                        if (!mPullDown && mPullUpEnable && mNoMore && mBottom != null) mBottom.showBottom();
                        // A copy of the event sent as a cancel tells the children their gesture
                        // has ended, so they drop any press or scroll state before the layout
                        // takes over.
                        MotionEvent cancel = MotionEvent.obtain(e);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (mDragging) {
                    // The content follows at half the finger's travel: 200 px of drag gives an
                    // offset of 100, which is past a 45 px header.
                    int d = (int) ((e.getY() - mDownY) / 2);
                    // Clamped so a drag cannot cross past its starting point into the other
                    // direction.
                    move(mPullDown ? Math.max(d, 0) : Math.min(d, 0));
                    boolean releasable = releasable();
                    // Wrappers are told only when the state changes. mReleasable starts false and
                    // turns true only after releasable() found the wrapper non-null, so the calls
                    // below never reach a null wrapper.
                    if (releasable != mReleasable) {
                        mReleasable = releasable;
                        if (mPullDown) {
                            if (releasable) mHeader.pullDownReleasable();
                            else mHeader.pullDown();
                        } else {
                            if (releasable) mFooter.pullUpReleasable();
                            else mFooter.pullUp();
                        }
                    }
                    // Consumed, so the children get no move events during a drag.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // A cancel is treated like a release, so a cancelled drag past the threshold
                    // still starts a refresh or a load-more.
                    if (releasable()) {
                        if (mPullDown) startRefresh();
                        else startLoadMore();
                    } else {
                        move(0);
                    }
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /** Whether letting go now starts a refresh / load-more. */
    private boolean releasable() {
        // A disabled pull or a missing wrapper is never releasable, so the drag only springs back;
        // a pull-up also stops being releasable once no-more is set.
        if (mPullDown) return mPullDownEnable && mHeader != null && mOffset >= height(mHeader.getHeaderView());
        return mPullUpEnable && !mNoMore && mFooter != null && -mOffset >= height(mFooter.getFooterView());
    }

    private void startRefresh() {
        mRefreshing = true;
        // A refresh clears no-more, so the footer reappears for the next pull-up.
        showNoMore(false);
        // Holds the header open at its own height while the listener works.
        move(height(mHeader.getHeaderView()));
        mHeader.pullDownRelease();
        if (mListener != null) mListener.onRefresh();
    }

    private void startLoadMore() {
        mLoading = true;
        // Holds the footer open at its own height, as a negative offset, until onLoadMoreComplete.
        move(-height(mFooter.getFooterView()));
        mFooter.pullUpRelease();
        if (mListener != null) mListener.onLoadMore();
    }

    /** Whether v, or a view inside it under (x, y) (in v's coordinates), can scroll that way. */
    private static boolean canScroll(View v, int direction, float x, float y) {
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Children are checked from last to first, the topmost drawn first, and only those
            // under the point count; the point is shifted by the group's scroll and the child's
            // position into the child's frame.
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                View c = g.getChildAt(i);
                float cx = x + g.getScrollX() - c.getLeft(), cy = y + g.getScrollY() - c.getTop();
                if (c.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < c.getWidth() && cy < c.getHeight()
                        && canScroll(c, direction, cx, cy)) return true;
            }
        }
        return false;
    }
}
