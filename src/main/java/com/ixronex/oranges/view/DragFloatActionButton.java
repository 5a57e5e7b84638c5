/*
 * Lets a floating button be dragged with the finger while staying inside its parent's bounds; a
 * touch that never moves past the system touch slop counts as a click instead. Movement is applied
 * as translation, so the button's layout position is unchanged and only its drawn offset moves.
 * The down position is refreshed after each applied move, so each move event adds only the
 * distance since the previous one.
 */
package com.ixronex.oranges.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

/**
 * 可拖动的悬浮按钮：拖动时跟随手指（不出父布局），没有拖动的轻点当作点击
 */
public class DragFloatActionButton extends TextView {

    private float downX;
    private float downY;
    private boolean dragging;
    /**
     * Distance in pixels, scaled for the display, that a finger may travel before the gesture
     * counts as a drag.
     */
    private final int touchSlop;

    public DragFloatActionButton(Context context) {
        this(context, null);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view itself moves under the finger,
                // which would shift view-local coordinates on every translation.
                downX = event.getRawX();
                downY = event.getRawY();
                dragging = false;
                setPressed(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // Euclidean distance from the down point; once past the slop the gesture stays a
                // drag until the next down, and the pressed look is dropped.
                if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                    dragging = true;
                    setPressed(false);
                }
                if (dragging) {
                    View parent = (View) getParent();
                    // Clamps the new translation so the button's edges stay within the parent: it
                    // may range from -left (flush with the parent's left edge) to parentWidth -
                    // right. For example left 100, right 200 and a 1080px parent give a range of
                    // -100 to 880.
                    float x = Math.max(-getLeft(), Math.min(parent.getWidth() - getRight(), getTranslationX() + dx));
                    float y = Math.max(-getTop(), Math.min(parent.getHeight() - getBottom(), getTranslationY() + dy));
                    setTranslationX(x);
                    setTranslationY(y);
                    downX = event.getRawX();
                    downY = event.getRawY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (!dragging) {
                    // Only a touch that never became a drag fires the click listener.
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture just clears the pressed state and never clicks.
                setPressed(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
