/*
 * Collects small app and system queries: reading a whole InputStream into a String, and reading
 * this app's version code and version name from PackageManager through the BaseApplication
 * instance. It also checks whether a given package is installed by scanning the installed package
 * list. The version getters catch any exception and return 0 or "" in its place.
 */
package com.ixronex.oranges.util;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixronex.oranges.base.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * 版本与应用信息工具类
 */
public class VersionUtil {
    /**
     * Copies the stream in 1024-byte chunks until read returns -1, then decodes all bytes with the
     * platform default charset; the stream is not closed here.
     */
    public static String read(InputStream inputStream) throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];

        int length = 0;

        while ((length = inputStream.read(buffer)) != -1) {
            outputStream.write(buffer, 0, length);
        }
        return new String(outputStream.toByteArray());
    }

    public static int getAppVersion() {
        // Stays 0 if the package lookup throws, so callers get 0 instead of an exception.
        int versionCodeR = 0;
        Application application = BaseApplication.getInstance();//获取Android 系统的 Application 对象
        try {//获取包管理器，通过PackageManager获取应用程序包的信息,版本号
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            versionCodeR = packageInfo.versionCode;

        } catch (Exception e) {//获取异常
            e.printStackTrace();
        }

        return versionCodeR;
    }

    /**
     * 获取App版本名称
     *
     * @return
     */
    public static String getAppVersionName() {
        // Stays "" if the lookup throws.
        String name = "";
        Application application = BaseApplication.getInstance();//获取Android 系统的 Application 对象
        try {//获取包管理器，通过PackageManager获取应用程序包的信息,版本名称
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 0);
            name = packageInfo.versionName;

        } catch (Exception e) {//获取异常
            e.printStackTrace();
        }

        return name;
    }

    /**
     * 判断手机中是否安装某个应用程序
     *
     * @param appPackName 应用程序包名称
     * @return 如果返回真代表已经安装
     */
    public static boolean isAppInstall(Context context, String appPackName) {
        // Uses the given context rather than BaseApplication, unlike the version getters.
        PackageManager pm = context.getPackageManager();//包管理器,获取所有的应用程序
        List<PackageInfo> appList = pm.getInstalledPackages(0);// 获取所有的应用程序
        if (appList != null) {
            for (int i = 0; i < appList.size(); i++) {//将所有的包信息,循环遍历
                PackageInfo pi = appList.get(i);//应用程序的包信息
                // The match is exact and case-sensitive, and the loop returns on the first hit; a
                // null appPackName never matches, so the result is false.
                if (pi.packageName.equals(appPackName)) {//获得包名
                    return true;
                }
            }
        }
        return false;
    }
}
