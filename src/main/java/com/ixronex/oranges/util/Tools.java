package com.ixronex.oranges.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 杂项工具：应用是否安装、手机号校验、图片文件
 */
public class Tools {

    /**
     * Whether the app with package name pkg (WeChat, QQ, Weibo...) is installed.
     */
    public static boolean isWeixinAvilible(Context context, String pkg) {
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Checks an 11-digit mainland mobile number starting with 1; a wrong one is toasted.
     */
    public static boolean isPhone(Context context, String phone) {
        if (phone != null && phone.matches("^1\\d{10}$")) {
            return true;
        }
        ToastUtil.showWaringToast(context, "请输入正确的手机号！");
        return false;
    }

    /**
     * A new empty .jpg file in the app's pictures directory.
     */
    public static File createImageFile(Context context) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getFilesDir();
        dir.mkdirs();
        return File.createTempFile("JPEG_" + System.currentTimeMillis() + "_", ".jpg", dir);
    }

    /**
     * Downloads the image at url into the share image directory and asks the media scanner to
     * list it. Blocks, so it runs off the main thread. Returns null when the download fails.
     */
    public static File saveImageToSdCard(Context context, String url, int flag, int index) {
        File dir = new File(ShareImageUtils.storePath);
        dir.mkdirs();
        File file = new File(dir, "share_" + flag + "_" + index + "_" + System.currentTimeMillis() + ".jpg");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                conn.disconnect();
                return null;
            }
            try (InputStream in = conn.getInputStream();
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
            } finally {
                conn.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            file.delete();
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
