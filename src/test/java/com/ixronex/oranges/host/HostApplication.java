package com.ixronex.oranges.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;

import com.ixronex.oranges.base.BaseApplication;

import java.io.File;

/**
 * The app's Application on a phone as the host sets it up (named in robolectric.properties): the host
 * gives the install no directory for native libraries (ApplicationInfo.nativeLibraryDir is null), which
 * Fresco's SoLoader reads at start, and reports the app's notifications as enabled but of importance
 * "none"; a phone has the directory and, with notifications on, reports the default importance.
 */
public class HostApplication extends BaseApplication {

    @Override
    public void onCreate() {
        if (getApplicationInfo().nativeLibraryDir == null) {
            getApplicationInfo().nativeLibraryDir = new File(getApplicationInfo().dataDir, "lib").getPath();
        }
        shadowOf(getSystemService(NotificationManager.class)).setImportance(NotificationManager.IMPORTANCE_DEFAULT);
        super.onCreate();
    }
}
