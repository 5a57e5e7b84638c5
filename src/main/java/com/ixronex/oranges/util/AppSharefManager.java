/*
 * Gives one shared preferences store, named by APP_SHAREF_INSTACE_TAG, in which saveCopyGuideTag
 * writes and isGuide reads a single boolean key.
 */
package com.ixronex.oranges.util;

import com.ixronex.oranges.base.BaseApplication;

public class AppSharefManager extends SharefUtil {

    private static final String APP_SHAREF_INSTACE_TAG = ":app_sharef_manager_juzicang";

    private static final String CORY_GUIDE_TAG = ":copy_guide_tag";

    private AppSharefManager(){
        super(BaseApplication.getInstance(), APP_SHAREF_INSTACE_TAG);
    }

    /**
     * The holder class loads, and builds the instance, on the first getInstance call. JVM class
     * initialization makes this happen once and thread-safely.
     */
    private static final class SingleHolder{
        static final AppSharefManager INSTANCE = new AppSharefManager();
    }

    public static AppSharefManager getInstance(){
        return SingleHolder.INSTANCE;
    }

    /**
     * 保存复制新手引导的标记
     * @param b
     */
    public void saveCopyGuideTag(boolean b) {
        saveData(CORY_GUIDE_TAG, b);
    }

    public boolean isGuide() {
        // Reads false until a value has been saved.
        return readBoolean(CORY_GUIDE_TAG, false);
    }
}
