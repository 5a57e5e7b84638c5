/*
 * Keeps a static list of live activities in the order they were added. BaseActivity adds itself in
 * onCreate and removes itself in onDestroy. Lookups and finishing match the exact class, so a
 * subclass instance is not found by its parent class.
 */
package com.ixronex.oranges.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面栈：BaseActivity 创建时加入，销毁时移除
 */
public class AppManager {

    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** 栈中最近打开的该类界面，没有则为 null */
    public static Activity getActivity(Class<?> cls) {
        // Searching from the end returns the most recently added match.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }

    public static void finishActivity(Class<?> cls) {
        // The loop runs over a copy, so removing from activities inside it does not throw
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        // Because the list is cleared here, the later onDestroy calls find nothing to remove.
        activities.clear();
    }
}
