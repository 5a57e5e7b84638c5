/*
 * Runs once per process before any screen and sets up shared services in this order: login
 * storage, the xUtils runtime and the database opened from it, Fresco, a Glide-backed image loader
 * for NineGridView, and analytics. The instance and the database are then reached through the
 * static getInstance and getDbManager. A few static helpers report version and device details.
 */
package com.ixronex.oranges.base;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixronex.oranges.R;
import com.ixronex.oranges.util.LoginUtil;
import com.lzy.ninegrid.NineGridView;
import com.umeng.commonsdk.UMConfigure;

import org.xutils.DbManager;
import org.xutils.x;

/**
 * 应用入口：初始化登录信息、数据库（xUtils）、图片加载（Fresco、九宫格）与统计
 */
public class BaseApplication extends Application {

    /** 缩略图后缀，拼在 jpg/png 图片地址之后 */
    public static String ThumbnailEnd = "?thumb=1";

    private static BaseApplication instance;
    private static RequestOptions requestOptions;
    private DbManager dbManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that getInstance works for anything the following calls start.
        instance = this;
        LoginUtil.init(this);
        // The xUtils runtime is set up before the database is opened through it.
        x.Ext.init(this);
        // The DbManager is opened once here, and getDbManager hands out this same object for the
        // life of the process.
        dbManager = x.getDb(new DbManager.DaoConfig().setDbName("oranges.db").setDbVersion(1));
        Fresco.initialize(this);
        NineGridView.setImageLoader(new NineGridView.ImageLoader() {
            @Override
            public void onDisplayImage(Context context, ImageView imageView, String url) {
                // Every nine-grid image uses the shared options, so img_jiazai shows both while
                // loading and after a failure.
                Glide.with(context).load(url).apply(getRequestOptionsInstence()).into(imageView);
            }

            @Override
            public Bitmap getCacheImage(String url) {
                // Returning null offers the grid no cached bitmap for any url.
                return null;
            }
        });
        // 友盟统计：appkey 取清单中的 UMENG_APPKEY
        UMConfigure.init(this, null, "oranges", UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public DbManager getDbManager() {
        return dbManager;
    }

    public static RequestOptions getRequestOptionsInstence() {
        // Built on first use and then shared by every caller.
        if (requestOptions == null) {
            requestOptions = new RequestOptions()
                    .placeholder(R.mipmap.img_jiazai)
                    .error(R.mipmap.img_jiazai);
        }
        return requestOptions;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Returns the device model and the Android release string straight from Build.
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
