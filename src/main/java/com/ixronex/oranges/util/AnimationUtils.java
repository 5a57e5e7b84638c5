/*
 * Starts or stops endless pulsing scale animations on a view. The two pulse methods differ only in
 * how long one pass takes.
 */
package com.ixronex.oranges.util;

import android.view.View;
import android.view.animation.ScaleAnimation;

public class AnimationUtils {

    /**
     * 心跳
     * @param view
     */
    public static void heartAnimation(View view){
        // Shrinks the view to 70% around the point 70% across and 70% down, then grows it back in
        // REVERSE mode, so one full beat takes 1800 ms.
        ScaleAnimation sa = new ScaleAnimation(1f, 0.7f, 1f, 0.7f, ScaleAnimation.RELATIVE_TO_SELF, 0.7f, ScaleAnimation.RELATIVE_TO_SELF, 0.7f);
        sa.setDuration(900);
        sa.setRepeatCount(ScaleAnimation.INFINITE);
        sa.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(sa);
    }

    /**
     * 优惠券缩放
     * @param view
     */
    public static void CouponAnimation(View view){
        // Same pulse as heartAnimation but faster: 500 ms each way, 1000 ms a beat.
        ScaleAnimation sa = new ScaleAnimation(1f, 0.7f, 1f, 0.7f, ScaleAnimation.RELATIVE_TO_SELF, 0.7f, ScaleAnimation.RELATIVE_TO_SELF, 0.7f);
        sa.setDuration(500);
        sa.setRepeatCount(ScaleAnimation.INFINITE);
        sa.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(sa);
    }

    /**
     * 清除动画
     * @param view
     */
    public static void clearAnimation(View view){
        // Stops whichever pulse was started on this view.
        view.clearAnimation();
    }
}
