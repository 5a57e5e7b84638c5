/*
 * A countdown label measured against the monotonic elapsed-realtime clock, so wall-clock changes
 * don't alter it. setTimes fixes the end time and shows the starting value; start shows the
 * current value at once and repeats every second until the time runs out, then shows zero, stops
 * and calls onEnd.
 */
package com.ixronex.oranges.view;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

/**
 * 倒计时文字：setTimes 设剩余毫秒，start 后每秒显示“[d天 ]HH:mm:ss”，到 0 时停止并回调 onEnd
 */
public class TimerTextView extends TextView {

    public interface OnTimeListener {
        void onEnd();
    }

    private long endAt;
    private boolean run;
    private OnTimeListener listener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Remaining time is recomputed from endAt on each tick, so a late tick does not add
            // drift.
            long left = endAt - SystemClock.elapsedRealtime();
            if (left <= 0) {
                setText(format(0));
                stop();
                if (listener != null) {
                    listener.onEnd();
                }
                return;
            }
            setText(format(left));
            postDelayed(this, 1000);
        }
    };

    public TimerTextView(Context context) {
        super(context);
    }

    public TimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTimes(long millis) {
        endAt = SystemClock.elapsedRealtime() + millis;
        setText(format(millis));
    }

    public void start() {
        run = true;
        // Removes any pending tick first so repeated start calls never run two chains.
        removeCallbacks(tick);
        tick.run();
    }

    public void stop() {
        run = false;
        removeCallbacks(tick);
    }

    public boolean isRun() {
        return run;
    }

    public void setListener(OnTimeListener listener) {
        this.listener = listener;
    }

    private static String format(long millis) {
        // Seconds are rounded up, so 1500 ms shows 00:00:02; 90061000 ms is 90061 s and shows 1天
        // 01:01:01.
        long s = (millis + 999) / 1000;
        long days = s / 86400;
        String hms = String.format(Locale.CHINA, "%02d:%02d:%02d", (s % 86400) / 3600, (s % 3600) / 60, s % 60);
        return days > 0 ? days + "天 " + hms : hms;
    }
}
