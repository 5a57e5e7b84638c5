package com.ixronex.oranges.host;

import com.ixronex.oranges.base.BaseApplication;

import java.io.File;

/**
 * The app's Application as a phone installs it: the host gives the install no directory for native
 * libraries (ApplicationInfo.nativeLibraryDir is null), which Fresco's SoLoader reads at start; a phone
 * always has one. Named in robolectric.properties.
 */
public class HostApplication extends BaseApplication {

    @Override
    public void onCreate() {
        if (getApplicationInfo().nativeLibraryDir == null) {
            getApplicationInfo().nativeLibraryDir = new File(getApplicationInfo().dataDir, "lib").getPath();
        }
        super.onCreate();
    }
}
